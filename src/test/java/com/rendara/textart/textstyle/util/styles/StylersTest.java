/*
 * Robolectric tests for the text stylers. The first test runs every HtmlTextStyler index on a
 * sample, and another shows that markup characters survive as text. The rest cover
 * TextStyleConverter's 37-position alphabet and TextStyleConverter2's JSON character map.
 */
package com.rendara.textart.textstyle.util.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StylersTest {

    /**
     * Thirty-seven entries in the converter's order. The ñ slot keeps a plain ñ, so that letter
     * comes back unchanged.
     */
    private static final String CIRCLED = "\u24d0\u24d1\u24d2\u24d3\u24d4\u24d5\u24d6\u24d7\u24d8\u24d9"
            + "\u24da\u24db\u24dc\u24dd\u00f1\u24de\u24df\u24e0\u24e1\u24e2\u24e3\u24e4\u24e5\u24e6"
            + "\u24e7\u24e8\u24e9\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u24ea";

    @Test
    public void htmlStylerRendersEveryIndexOfSampleText() {
        String sample = "Hello world 12";
        // Indices 0 to 91: each must give non-empty text that differs from the sample, so no style
        // may be a no-op.
        for (int index = 0; index < 92; index++) {
            String styled = HtmlTextStyler.stylize(sample, index).toString();
            assertTrue("style " + index, !styled.isEmpty() && !styled.equals(sample));
        }
    }

    @Test
    public void htmlStylerShowsMarkupCharactersOfTheText() {
        // '<', '>' and '&' come back as literal characters, not read as markup; style 1 circles
        // only the letters.
        assertEquals("\u24d0<\u24d1>&\u24d2", HtmlTextStyler.stylize("a<b>&c", 1).toString());
        // Style 17 wraps every character in corner brackets, markup characters included.
        assertEquals("\u300ea\u300f\u300e<\u300f\u300e&\u300f", HtmlTextStyler.stylize("a<&", 17).toString());
    }

    @Test
    public void alphabetConverterReadsThirtySevenPositionsKeepsUnknownAndShortAlphabet() {
        TextStyleConverter converter = TextStyleConverter.getInstance();
        // n, ñ, o sit at 13-15; z at 26; 1..9 then 0 at 27-36; upper case folds
        assertEquals("\u24dd\u00f1\u24de\u24e9\u2460\u2468\u24ea", converter.convert("N\u00f1OZ190", CIRCLED));
        // Characters outside the alphabet, such as '-', 'é', space and '!', are kept as they are.
        assertEquals("\u24d0-\u00e9 !", converter.convert("a-\u00e9 !", CIRCLED));
        // With only the first 26 entries (a to y, ñ included), 'z' at 26 and '9' at 35 have no
        // entry and stay plain.
        assertEquals("\u24d0\u24e8z9", converter.convert("ayz9", CIRCLED.substring(0, 26)));
    }

    @Test
    public void mapConverterGivesNothingForBadMapAndKeepsUnmappedChars() {
        TextStyleConverter2 converter = TextStyleConverter2.getInstance();
        // A key longer than one character makes the whole result empty, not a partial conversion.
        assertEquals("", converter.convertWithMap("ab", "{\"ab\":\"x\"}"));
        // 'a' maps to 'X'; '-' and 'b' have no key and are kept.
        assertEquals("X-b", converter.convertWithMap("a-b", "{\"a\":\"X\"}"));
    }
}
