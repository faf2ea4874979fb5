/*
 * Converts text character by character through a JSON lookup map, given directly or taken from a
 * Style's content. All callers share one lazily created instance.
 */
package com.rendara.textart.textstyle.util.styles;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendara.textart.textstyle.db.model.Style;

import java.lang.reflect.Type;
import java.util.HashMap;

public class TextStyleConverter2 {

    private static TextStyleConverter2 instance;

    private TextStyleConverter2() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance. The object has no
     * fields, so each call depends only on its arguments.
     */
    public static synchronized TextStyleConverter2 getInstance() {
        if (instance == null) {
            instance = new TextStyleConverter2();
        }

        return instance;
    }

    public String convert(String input, Style style) {
        return convertWithMap(input, style.content);
    }

    /**
     * The map is parsed on every call, before the input is checked. A map that fails to parse
     * gives "", as one that parses to null does.
     */
    public String convertWithMap(String input, String map) {
        // The anonymous TypeToken subclass keeps the generic types, which Gson needs to turn JSON
        // property names into Character keys.
        Type type = new com.google.gson.reflect.TypeToken<HashMap<Character, String>>() {}.getType();
        HashMap<Character, String> styleMap;

        try {
            styleMap = new Gson().fromJson(map, type);
        } catch (Exception e) {
            return "";
        }

        if (TextUtils.isEmpty(input) || styleMap == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            // Characters missing from the map are kept as they are, so a partial map changes only
            // the characters it lists.
            if (styleMap.containsKey(c)) {
                sb.append(styleMap.get(c));
            }
            else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
