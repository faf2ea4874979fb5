/*
 * Holds one stored character entry: a numeric id and its text.
 */
package com.rendara.textart.textstyle.db.model;

/**
 * A row of the `character` table; Gson fills it from the remote JSON by field name.
 */
public class Character {
    public long id;
    public String content;
}
