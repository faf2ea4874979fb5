/*
 * A serializable style entry whose string form is its text, which starts as an empty string rather
 * than null.
 */
package com.rendara.textart.textstyle.ui.style;

import java.io.Serializable;

public class StyleItem implements Serializable {
    public int kind;
    public String text = "";
    public String label;
    public long id;


    @Override
    public String toString() {
        return text;
    }
}
