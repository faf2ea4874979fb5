/*
 * Turns plain text into decorated Unicode by building an HTML string and parsing it with
 * Html.fromHtml into a Spanned. stylize puts a sample word in place of empty input, and applyStyle
 * picks one of 92 numbered styles, 0 to 91. Each style passes the text to one of a few builders:
 * one shifts letters into a run of code points, one looks letters up in a StyleTables array, and
 * the rest place entity strings before, after or around each character. The builders send spaces
 * and line breaks through appendCharOrBreak, which turns them into &nbsp; and <br/>. They escape
 * ordinary characters so that they are not read as markup.
 */
package com.rendara.textart.textstyle.util.styles;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Has only static members and keeps no state between calls.
 */
public class HtmlTextStyler {

    /**
     * Maps a lowercase Latin letter to 0–25, and ñ shares slot 13 with n, so in every letter-based
     * style ñ looks the same as n. Any other character, uppercase letters included, gives -1, so
     * callers lowercase the text first.
     */
    private static int letterIndex(char letter) {
        switch (letter) {
            case 'a': return 0;
            case 'b': return 1;
            case 'c': return 2;
            case 'd': return 3;
            case 'e': return 4;
            case 'f': return 5;
            case 'g': return 6;
            case 'h': return 7;
            case 'i': return 8;
            case 'j': return 9;
            case 'k': return 10;
            case 'l': return 11;
            case 'm': return 12;
            case 'n': return 13;
            case '\u00f1': return 13;
            case 'o': return 14;
            case 'p': return 15;
            case 'q': return 16;
            case 'r': return 17;
            case 's': return 18;
            case 't': return 19;
            case 'u': return 20;
            case 'v': return 21;
            case 'w': return 22;
            case 'x': return 23;
            case 'y': return 24;
            case 'z': return 25;
            default: return -1;
        }
    }

    /**
     * Null and empty text both become the sample word before styling. An index outside 0–91
     * matches no case and gives an empty Spanned.
     */
    public static Spanned stylize(String text, int styleIndex) {
        if (TextUtils.isEmpty(text))  {
            text = "COOL";
        }

        // applyStyle must run first, because the numeric entities it writes only become real
        // characters when toSpanned parses the string.
        return toSpanned(applyStyle(styleIndex, text));
    }

    private static Spanned toSpanned(String styledString) {
        // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(styledString, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(styledString);
    }

    private static String applyStyle(int styleIndex, String text) {
        // Stays empty when no case matches, so an unknown index gives no text rather than an
        // exception.
        String result = "";
        switch (styleIndex) {
            case 0: {
                // The only style that passes true, so the zero-width entity follows every shifted
                // letter here and in no other style.
                result = shiftLetters(text, 0x1F1E6, true);
                break;
            }
            case 1: {
                // Example: 'b' has index 1, so it becomes 0x24D0 + 1 = 9425, written "&#9425;".
                result = shiftLettersPlain(text, 0x24D0);
                break;
            }
            case 2: {
                result = shiftLettersPlain(text, 0x24B6);
                break;
            }
            case 3: {
                result = mapLetterTable(text, StyleTables.squaredLetters);
                break;
            }
            case 4: {
                result = mapLetterTable(text, StyleTables.circledLetters);
                break;
            }
            case 5: {
                result = mapLetterTable(text, StyleTables.negativeSquaredLetters);
                break;
            }
            case 6: {
                // Passes exactly the two styles that bracketChars needs. "a" comes out as "[",
                // both entities, "a", both entities, "]".
                result = bracketChars(text, "&#818;", "&#773;"); // low line & overline
                break;
            }
            case 7: {
                // Example: 'a' gives 0xFF41 + 0 = 65345, so the output is "&#65345;". 'z' gives
                // 65345 + 25 = 65370.
                result = shiftLettersPlain(text, 0xFF41);
                break;
            }
            case 8: {
                result = shiftLettersPlain(text, 0xFF21);
                break;
            }
            case 9: {
                result = mapLetterTable(text, StyleTables.greekLookalikes);
                break;
            }
            case 10: {
                result = mapLetterTable(text, StyleTables.ipaLetters);
                break;
            }
            case 11: {
                result = mapLetterTable(text, StyleTables.smallCapsLetters);
                break;
            }
            case 12: {
                result = shiftLettersPlain(text, 0x249C);
                break;
            }
            case 13: {
                result = mapLetterTable(text, StyleTables.parenthesizedLetters);
                break;
            }
            case 14: {
                // The same string is passed twice, so each character is preceded by it twice and
                // the text ends with two more copies. Case 49 passes it only once.
                result = wrapCharsAround(text, "&#11837;", "&#11837;");
                break;
            }
            case 15: {
                result = wrapCharsAround(text, "&#11838;", "&#11838;");
                break;
            }
            case 16: {
                result = appendAfterEach(text, "&#851;", "&#829;");
                break;
            }
            case 17: {
                result = wrapCharsBoth(text, "&#12302;", "&#12303;");
                break;
            }
            case 18: {
                result = wrapCharsBoth(text, "&#12310;", "&#12311;");
                break;
            }
            case 19: {
                result = wrapCharsBoth(text, "&#12312;", "&#12313;");
                break;
            }
            case 20: {
                result = wrapCharsBoth(text, "&#12314;", "&#12315;");
                break;
            }
            case 21: {
                result = wrapCharsBoth(text, "&#12298;", "&#12299;");
                break;
            }
            case 22: {
                result = wrapCharsBoth(text, "&#12308;", "&#12309;");
                break;
            }
            case 23: {
                result = wrapCharsBoth(text, "&#12304;", "&#12305;");
                break;
            }
            case 24: {
                result = mapLetterTable(text, StyleTables.superscriptLetters);
                break;
            }
            case 25: {
                result = wrapChars(text, "&#823;"); // short solidus overlay
                break;
            }
            case 26: {
                result = wrapChars(text, "&#824;"); // long solidus overlay
                break;
            }
            case 27: {
                result = appendAfterChars(text, "&#8427;", true); // long double solidus overlay
                break;
            }
            case 28: {
                result = wrapChars(text, "&#804;"); // diaeresis below
                break;
            }
            case 29: {
                result = wrapChars(text, "&#776;"); // above diaeresis
                break;
            }
            case 30: {
                result = wrapChars(text, "&#819;"); // double low line
                break;
            }
            case 31: {
                result = wrapChars(text, "&#816;"); // tilde below
                break;
            }
            case 32: {
                // The same entity is used on both sides, so each visible character sits between
                // two copies of it.
                result = wrapCharsBoth(text, "&#820;", "&#820;");
                break;
            }
            case 33: {
                result = wrapChars(text, "&#771;"); // tilde above
                break;
            }
            case 34: {
                result = wrapChars(text, "&#838;");
                break;
            }
            case 35: {
                result = wrapChars(text, "&#805;"); // below rings
                break;
            }
            case 36: {
                result = wrapCharsBoth(text, "&#822;", "&#822;");
                break;
            }
            case 37: {
                result = wrapChars(text, "&#851;");
                break;
            }
            case 38: {
                result = wrapChars(text, "&#829;");
                break;
            }
            case 39: {
                result = wrapChars(text, "&#857;");
                break;
            }
            case 40: {
                result = wrapChars(text, "&#859;");
                break;
            }
            case 41: {
                result = wrapChars(text, "&#784;");
                break;
            }
            case 42: {
                result = wrapChars(text, "&#850;");
                break;
            }
            case 43: {
                result = wrapChars(text, "&#783;");
                break;
            }
            case 44: {
                result = wrapChars(text, "&#782;");
                break;
            }
            case 45: {
                result = wrapChars(text, "&#779;");
                break;
            }
            case 46: {
                result = wrapChars(text, "&#811;");
                break;
            }
            case 47: {
                result = wrapChars(text, "&#858;");
                break;
            }
            case 48: {
                result = wrapChars(text, "&#830;");
                break;
            }
            case 49: {
                // A single string goes before each visible character and once more after the last
                // one.
                result = wrapCharsAround(text, "&#11837;");
                break;
            }
            case 50: {
                result = wrapCharsAround(text, "&#11838;");
                break;
            }
            case 51: {
                // Lowercased with the default locale here, while the shift and table builders use
                // Locale.ROOT.
                result = wrapCharsBoth(text.toLowerCase(), "&#9790;", "&#9789;");
                break;
            }
            case 52: {
                result = wrapCharsBoth(text.toLowerCase(), "&#10214;", "&#10215;");
                break;
            }
            case 53: {
                result = wrapCharsBoth(text.toLowerCase(), "&#10181;", "&#10182;");
                break;
            }
            case 54: {
                result = wrapCharsBoth(text.toLowerCase(), "&#9886;", "&#9887;");
                break;
            }
            case 55: {
                result = wrapCharsBoth(text.toLowerCase(), "&#8880;", "&#8881;");
                break;
            }
            case 56: {
                // Uppercased first, so the capitals are decorated. Letters are not remapped in
                // this style.
                result = wrapCharsAround(text.toUpperCase(), "&#9483;");
                break;
            }
            case 57: {
                // With true, an &nbsp; follows each mark, so "ab" gives a, mark, &nbsp;, b, mark,
                // &nbsp;.
                result = appendAfterChars(text, "&#4038;", true);
                break;
            }
            case 58: {
                result = wrapChars(text.toUpperCase(), "&#3864;");
                break;
            }
            case 59: {
                result = wrapChars(text.toLowerCase(), "&#8416;");
                break;
            }
            case 60: {
                result = wrapCharsBoth(text, "&#9556;", "&#9559;");
                break;
            }
            case 61: {
                result = wrapCharsBoth(text, "&#9562;", "&#9565;");
                break;
            }
            case 62: {
                result = wrapCharsBoth(text, "&#9568;", "&#9571;");
                break;
            }
            case 63: {
                result = wrapCharsBoth(text, "&#9567;", "&#9570;");
                break;
            }
            case 64: {
                result = wrapCharsBoth(text, "&#9581;", "&#9582;");
                break;
            }
            case 65: {
                result = wrapCharsBoth(text, "&#9584;", "&#9583;");
                break;
            }
            case 66: {
                result = wrapCharsBoth(text, "&#10999;", "&#11000;");
                break;
            }
            case 67: {
                result = wrapCharsAround(text, "&#8747;");
                break;
            }
            case 68: {
                result = wrapCharsBoth(text, "&#4057;", "&#4058;");
                break;
            }
            case 69: {
                result = wrapChars(text, "&#3970;");
                break;
            }
            case 70: {
                result = wrapChars(text, "&#3962;");
                break;
            }
            case 71: {
                result = wrapChars(text, "&#836;");
                break;
            }
            case 72: {
                result = wrapChars(text, "&#842;");
                break;
            }
            case 73: {
                result = wrapChars(text, "&#1454;");
                break;
            }
            case 74: {
                // All three strings go before each uppercased character, in the order given, and
                // nothing comes after it.
                result = wrapCharsWithAll(text.toUpperCase(), "&#3670;", "&#1763;", "&#1756;");
                break;
            }
            case 75: {
                result = wrapChars(text, "&#845;");
                break;
            }
            case 76: {
                result = mapLetterTable(text, StyleTables.thaiLookalikes);
                break;
            }
            case 77: {
                result = mapLetterTable(text, StyleTables.syllabicLookalikes);
                break;
            }
            case 78: {
                result = mapLetterTable(text, StyleTables.mathLetters);
                break;
            }
            case 79: {
                result = mapLetterTable(text, StyleTables.cjkLookalikes);
                break;
            }
            case 80: {
                result = mapLetterTable(text, StyleTables.scriptLetters);
                break;
            }
            case 81: {
                result = mapLetterTable(text, StyleTables.chineseLookalikes);
                break;
            }
            case 82: {
                result = mapLetterTable(text, StyleTables.hebrewLookalikes);
                break;
            }
            case 83: {
                result = mapLetterTable(text, StyleTables.smallLetters);
                break;
            }
            case 84: {
                result = mapLetterTable(text, StyleTables.currencyLetters);
                break;
            }
            case 85: {
                result = mapLetterTable(text, StyleTables.cherokeeLookalikes);
                break;
            }
            case 86: {
                result = appendAfterChars(text, "&#1160;", true);
                break;
            }
            case 87: {
                result = appendAfterChars(text, "&#1161;", true);
                break;
            }
            case 88: {
                result = spaceOutChars(text);
                break;
            }
            case 89: {
                result = appendCombining(text);
                break;
            }
            case 90: {
                // Both strings go before every visible character, in order, and once more at the
                // end. So "ab" gives both, a, both, b, both.
                result = wrapCharsAround(text, "&#8261;", "&#8262;");
                break;
            }
            case 91: {
                result = wrapChars(text, "&#845;");
                break;
            }
        }
        return result;
    }

    /**
     * Each character is preceded by a zero-width entity and four &nbsp;. The mark is added only
     * after characters that are not spaces or line breaks. Padding after the loop closes the run.
     * For example, "a" gives "&#8203;" + 4×&nbsp; + "a&#8418;" + 5×&nbsp; + "&#8203;".
     */
    private static String spaceOutChars(String text) {
        StringBuilder sb = new StringBuilder();

        char[] chars = text.toCharArray();
        for (char c : chars) {
            // Written before every character, spaces and line breaks included. A space therefore
            // becomes this padding followed by its own &nbsp;.
            sb.append("&#8203;&nbsp;&nbsp;&nbsp;&nbsp;");
            if (appendChar(c, sb)) {
                sb.append("&#8418;"); // enclosing screen
            }
        }
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&#8203;");

        return sb.toString();
    }

    private static String shiftLettersPlain(String text, int startChar) {
        return shiftLetters(text, startChar, false);
    }

    /**
     * Letters become numeric entities at startChar + index, written in decimal. For example, 'c'
     * with startChar 0x24D0 (9424) gives "&#9426;". This assumes the 26 target code points are
     * consecutive. Non-letters go through appendChar unchanged, apart from spaces and line breaks.
     */
    private static String shiftLetters(String text, int startChar, boolean addZeroWidthJoiner) {
        // Locale.ROOT keeps lowercasing the same whatever the device language, so 'I' always
        // becomes 'i' and reaches index 8.
        String lowerCase = text.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();

        char[] chars = lowerCase.toCharArray();
        for (char c : chars) {
            // Uses the lowercased character, so uppercase input is shifted as well.
            int letterIndex = letterIndex(c);
            if (letterIndex >= 0) {
                sb.append("&#")
                        .append(letterIndex + startChar)
                        .append(';');
                // Only case 0 passes true. Every other caller comes through shiftLettersPlain with
                // false.
                if (addZeroWidthJoiner) {
                    sb.append("&#8203;");
                }
            } else {
                // The result is ignored. Digits and punctuation are kept escaped, while spaces and
                // breaks become &nbsp; and <br/>.
                appendChar(c, sb);
            }
        }

        return sb.toString();
    }

    private static String wrapChars(String text, String character) {
        return appendAfterChars(text, character, false);
    }

    /**
     * Only characters other than spaces and line breaks are wrapped. For example, "a b" gives
     * before+a+after, &nbsp;, before+b+after.
     */
    private static String wrapCharsBoth(String text, String before, String after) {
        StringBuilder sb = new StringBuilder();

        char[] chars = text.toCharArray();
        for (char c : chars) {
            // With breakOnly true, the helper writes spaces and breaks itself and leaves other
            // characters to this loop, so the before string can go ahead of them.
            if (appendCharOrBreak(c, sb, true)) {
                sb.append(before).append(htmlChar(c)).append(after);
            }
        }

        return sb.toString();
    }

    /**
     * The mark follows each character that is not a space or line break. With
     * emptySpaceForNonBreaking, an &nbsp; follows every mark as well.
     */
    private static String appendAfterChars(String text, String character, boolean emptySpaceForNonBreaking) {
        StringBuilder sb = new StringBuilder();

        char[] chars = text.toCharArray();
        for (char c : chars) {
            // appendChar has already written the escaped character, so the mark lands after it.
            // For spaces and breaks it returns false, and no mark is added.
            if (appendChar(c, sb)) {
                sb.append(character);
                if (emptySpaceForNonBreaking) {
                    sb.append("&nbsp;");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Like wrapCharsAround but with no closing run. Every given string goes before each visible
     * character, in order, and nothing follows the last one.
     */
    private static String wrapCharsWithAll(String text, String... characters) {
        StringBuilder sb = new StringBuilder();

        char[] chars = text.toCharArray();
        for (char c : chars) {
            if (appendCharOrBreak(c, sb, true)) {
                for (String ch : characters) {
                    sb.append(ch);
                }
                sb.append(htmlChar(c));
            }
        }

        return sb.toString();
    }

    /**
     * Appends the escaped character itself. Callers use the result to decide whether to add a mark
     * after it.
     */
    private static boolean appendChar(char c, StringBuilder sb) {
        return appendCharOrBreak(c, sb, false);
    }

    // The character as HTML text, so that <, > and & are shown rather than read as markup.
    private static String htmlChar(char c) {
        return TextUtils.htmlEncode(String.valueOf(c));
    }

    // Writes line breaks and spaces as HTML; returns true for any other character,
    // which is appended, escaped, unless breakOnly is set.
    private static boolean appendCharOrBreak(char c, StringBuilder sb, boolean breakOnly) {
        // \n and \r each give their own <br/>, so a \r\n pair produces two breaks.
        if (c == '\n' || c == '\r') {
            sb.append("<br/>");
        } else if (c == ' ') {
            sb.append("&nbsp;");
        } else {
            if (!breakOnly) {
                sb.append(htmlChar(c));
            }
            // Returns true whether or not the character was appended. Callers that set breakOnly
            // must append the character themselves.
            return true;
        }
        return false;
    }

    /**
     * Each character other than a space or line break is followed by the mark and three &nbsp;.
     */
    private static String appendCombining(String text) {
        StringBuilder sb = new StringBuilder();

        char[] chars = text.toCharArray();
        for (char c : chars) {
            if (appendCharOrBreak(c, sb, true)) {
                // Example: "ab" gives a&#8415; and three &nbsp;, then b&#8415; and three &nbsp;. A
                // space in the text adds one more &nbsp;.
                sb.append(htmlChar(c)).append("&#8415;&nbsp;&nbsp;&nbsp;");
            }
        }

        return sb.toString();
    }

    /**
     * Adds every given string, in order, after each character other than a space or line break.
     * Case 16 passes two strings.
     */
    private static String appendAfterEach(String text, String... characters) {
        StringBuilder sb = new StringBuilder();

        char[] chars = text.toCharArray();
        for (char c : chars) {
            if (appendChar(c, sb)) {
                for (String ch : characters) {
                    sb.append(ch);
                }
            }
        }

        return sb.toString();
    }

    /**
     * The strings go before every character other than a space or line break, and once more after
     * the loop, so the last character is closed too. For example, "ab" with X gives "XaXbX", and
     * "a b" gives "Xa&nbsp;XbX".
     */
    private static String wrapCharsAround(String text, String... characters) {
        StringBuilder sb = new StringBuilder();
        char[] chars = text.toCharArray();
        for (char c : chars) {
            if (appendCharOrBreak(c, sb, true)) {
                for (String ch : characters) {
                    sb.append(ch);
                }
                sb.append(htmlChar(c));
            }
        }
        // Runs even when the text is all spaces, so "  " still gives two &nbsp; followed by the
        // strings once.
        for (String ch : characters) {
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Puts each visible character in square brackets, with both styles, in order, just inside each
     * bracket.
     */
    private static String bracketChars(String text, String... styles) {
        // Only exactly two styles are handled. With any other count, the text is returned as
        // given, without the usual &nbsp; or <br/> conversion.
        if (styles.length == 2) {
            StringBuilder sb = new StringBuilder();
            char[] chars = text.toCharArray();
            for (char c : chars) {
                if (appendCharOrBreak(c, sb, true)) {
                    sb.append("[")
                            .append(styles[0]).append(styles[1]);  // composition as style
                    sb.append(htmlChar(c));  // letter itself
                    sb.append(styles[0]).append(styles[1]).append("]");  // composition as style
                }
            }
            text = sb.toString();
        }
        return text;
    }

    /**
     * Replaces each letter a–z, and ñ as n, with the table entry at its index. The table needs at
     * least 26 entries, or a later letter throws. Entries are appended unescaped, so any entities
     * or tags in them are parsed by Html.fromHtml.
     */
    private static String mapLetterTable(String text, String[] table) {
        String lowerCase = text.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (char c : lowerCase.toCharArray()) {
            int letterIndex = letterIndex(c);
            if (letterIndex >= 0) {
                sb.append(table[letterIndex]);
            } else {
                // Non-letters, including digits and punctuation, are kept and escaped. Spaces and
                // breaks become &nbsp; and <br/>.
                appendChar(c, sb);
            }
        }
        return sb.toString();
    }
}
