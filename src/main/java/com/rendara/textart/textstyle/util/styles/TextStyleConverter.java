/*
 * Replaces each letter or digit of a text with the character at the same position in a style's
 * alphabet string. One lazily created instance holds a map from the 37 ALPHABET characters to
 * their indexes, filled once in the constructor and only read afterwards.
 */
package com.rendara.textart.textstyle.util.styles;

import android.text.TextUtils;

import com.rendara.textart.textstyle.db.model.Style;

import java.util.HashMap;
import java.util.Locale;

public class TextStyleConverter {
    private static TextStyleConverter instance;

    private HashMap<Character, Integer> charIndexMap = new HashMap<>();

    private static final String ALPHABET = "abcdefghijklmn\u00f1opqrstuvwxyz1234567890";

    private TextStyleConverter() {
        for (int i = 0; i < ALPHABET.length(); i++) {
            charIndexMap.put(ALPHABET.charAt(i), i);
        }
    }

    public static synchronized TextStyleConverter getInstance() {
        if(instance == null) {
            instance = new TextStyleConverter();
        }
        return instance;
    }

    public String convertWithStyle(String text, Style style) {
        return convert(text, style.content);
    }

    public String convert(String text, String alphabet) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        // Uppercase input is folded with the root locale before lookup, so I stays i everywhere.
        text = text.toLowerCase(Locale.ROOT);
        int length = alphabet.length();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // With alphabet "xyz", input "Abd" becomes "abd". a (0) gives x, b (1) gives y, and d
            // (3) is past length 3 so it is kept: "xyd". Because ñ holds index 14, o maps to
            // position 15.
            if (!charIndexMap.containsKey(ch) || charIndexMap.get(ch) >= length) {
                sb.append(ch);
            } else {
                sb.append(alphabet.charAt(charIndexMap.get(ch)));
            }
        }

        return sb.toString();
    }
}
