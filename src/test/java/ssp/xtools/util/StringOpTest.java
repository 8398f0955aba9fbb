/*
 * Checks StringOp helpers for padding and cutting to a width, rounding numbers half up, converting
 * arrays to and from comma text, splitting at '=', and trimming or extracting parts of strings.
 */
package ssp.xtools.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringOpTest
{
    @Test
    public void fitsFillsCutsAndCreatesStrings()
    {
        // The result is six characters long: three kept plus "...".
        assertEquals("abc...", StringOp.fit("abcdefgh", 6));
        assertEquals("ab  ", StringOp.fitString("ab", 4));
        assertEquals("  ab", StringOp.fit("ab", 4, StringOp.FILL_LEADING));
        // Three padding spaces are split one before and two after.
        assertEquals(" ab  ", StringOp.fitString("ab", 5, StringOp.FILL_CENTER));
        assertEquals("**ab", StringOp.addChar("ab", 4, '*', StringOp.FILL_LEADING));
        // A string already longer than the width is returned unchanged, not cut.
        assertEquals("abcdefgh", StringOp.add("abcdefgh", 4, '*', StringOp.FILL_TRAILING));
        assertEquals("---", StringOp.create('-', 3));
        assertEquals("ab", StringOp.cut("abcd", 2));
        // Numbers are padded with zeros, or with the given character, to width 3.
        assertEquals("007", StringOp.fit(7, 3));
        assertEquals("**7", StringOp.fit(7, '*', 3));
    }

    @Test
    public void formatsNumbersHalfUpWithPointAndSigns()
    {
        // Half-up rounding turns 0.125 into 0.13 and 2.5 into 3, where half-even would give 0.12
        // and 2.
        assertEquals("0.13", StringOp.format(0.125, 2));
        assertEquals("3", StringOp.format(2.5, 0));
        // Width 9 pads "1234.50" with two leading spaces.
        assertEquals("  1234.50", StringOp.format(1234.5, 2, 9));
        assertEquals("1.5**", StringOp.format(1.5, 1, 5, '*', StringOp.FILL_TRAILING));
        assertEquals("05", StringOp.dateFormat(5, 2));
        // Zero gets the minus sign; any positive value gets plus.
        assertEquals('-', StringOp.getSign(0));
        assertEquals('+', StringOp.getSign(0.1));
    }

    @Test
    public void convertsSeparatesReducesAndExtracts()
    {
        assertArrayEquals(new boolean[] { true, false }, StringOp.convertArray("true,false"));
        assertEquals("true,false", StringOp.convertArray(new boolean[] { true, false }));
        assertEquals("a,b", StringOp.toString(StringOp.toStringArray("a,b")));
        assertArrayEquals(new String[] { "key", "value" }, StringOp.separate("key=value"));
        // Text without '=' yields the whole text as both key and value.
        assertArrayEquals(new String[] { "key", "key" }, StringOp.separate("key"));
        assertEquals("c", StringOp.getToken("a=b=c", 2));
        // A token index past the last part gives an empty string.
        assertEquals("", StringOp.getToken("a=b", 2));
        // Leading fill characters are removed, but an all-zero string keeps one zero.
        assertEquals("120", StringOp.reduce("00120", '0'));
        assertEquals("0", StringOp.reduceChar("000", '0'));
        assertEquals("", StringOp.reduce("", '0'));
        assertEquals("", StringOp.reduceChar("", '0'));
        assertEquals("val", StringOp.extract("key=value", "key=", 3));
        // The length is capped by the text: only "ue" follows "val", so two characters come back.
        assertEquals("ue", StringOp.extractString("key=value", "val", 5));
        // A marker not found in the text gives null.
        assertNull(StringOp.extract("key=value", "none", 3));
    }
}
