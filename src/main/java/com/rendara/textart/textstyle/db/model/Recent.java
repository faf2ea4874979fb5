/*
 * Holds one recent entry: id, name, category number, content text and parser number.
 */
package com.rendara.textart.textstyle.db.model;

/**
 * A row of the `recent` table; Gson fills it from the remote JSON by field name.
 */
public class Recent {
    public long id;
    public String name;
    public int category;
    public String content;
    public int parser;
}
