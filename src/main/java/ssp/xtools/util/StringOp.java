package ssp.xtools.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * String operation (String utilities).
 */
public class StringOp
{
	/**
	 * Constants name the padding side: FILL_LEADING pads before the text (right-aligned),
	 * FILL_TRAILING after it (left-aligned).
	 */
	public static final int FILL_CENTER   = 0; 
	public static final int FILL_LEADING  = 1; 
	public static final int FILL_TRAILING = 2;

	/**
	 * Constructor.
	 */
	private StringOp()
	{
	}

    /**
     * NaN and -0.0 also yield '-'.
     */
    public static char getSign(double value)
    {
        // zero yields '-'
        return (value > 0) ? '+' : '-';
    }

	/**
	 * Method convertArray converts a string with comma-separated values 
	 * into an array of values.
	 * 
	 * @param s String
	 * @return boolean[] Values.
	 */
	public static boolean[] convertArray(String s)
	{
        return toBooleanArray(s);
	}
	
    /**
     * Method convertArray converts an array of values
     * into a string with comma-separated values.
     * 
     * @param values boolean[] Values.
     * @return String
     */
    public static String convertArray(boolean[] values)
    {
        return toString(values);
    }

    public static boolean[] toBooleanArray(String s)
    {
        // Tokens are not trimmed and Boolean.valueOf accepts only "true" ignoring case: "true,
        // true" gives {true, false}. Trailing empty tokens are dropped by split.
        String[] tokens = s.split(",");
        boolean[] values = new boolean[tokens.length];
        for (int i=0; i<values.length; i++)
        {
            values[i] = Boolean.valueOf(tokens[i]);
        }
        return values;
    }

    public static String toString(boolean[] values)
    {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<values.length; i++)
        {
            sb.append(values[i]);
            if (i != values.length-1)
            {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static String[] toStringArray(String s)
    {
        // Same split rules: no trimming, trailing empty tokens dropped.
        return s.split(",");
    }

    /**
     * Joins without escaping; a token containing a comma becomes two tokens when split again.
     */
    public static String toString(String[] tokens)
    {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<tokens.length; i++)
        {
            sb.append(tokens[i]);
            if (i < tokens.length-1)
            {
                sb.append(",");
            }
        }
        return sb.toString();
    }
    
	/**
	 * Tokenizes String around '=' and returns left and right side.
	 * 
	 * @param s String to be tokenized.
	 * @return String[] Left and right side.
	 *         If there is no '=', s is returned in both entries.
	 */
    public static String[] separate(String s)
    {
        String[] parts = new String[2];
        // Splits at the first '=' only: "a=b=c" gives "a" and "b=c".
        int pos = s.indexOf('=');
        if (pos == -1)
        {
            parts[0] = s;
            parts[1] = s;
        }
        else
        {
            parts[0] = s.substring(0, pos);
            parts[1] = s.substring(pos+1);
        }
        return parts;
    }

    /**
     * Returns the n-th token of a string
     * (uses '=' as delimiter).
     * 
     * @param s String to be tokenized.
     * @param n Number of token (0,1,2).
     * @return String Token.
     */
    public static String getToken(String s, int n)
    {
        // Unlike separate, every '=' splits: "a=b=c" gives "b" for n = 1. An n beyond the last
        // token gives an empty string.
        String[] tokens = s.split("=");
        if (n < tokens.length)
        {
            return tokens[n];
        }
        return "";
    }

	/**
	 * Method reduceChar.
	 * 
	 * @param s String
	 * @param c char
	 * @return String
	 */
    public static String reduceChar(String s, char c)
    {
        boolean cont = true;
        int last = s.length()-1;
        int i = 0;
        while (cont)
        {
            // i stops at the last index, so at least one character remains: "0012" gives "12",
            // "000" gives "0".
            if ((i < last) && (s.charAt(i) == c))
            {
                i++;
            }
            else
            {
                cont = false;
            }
        }
        return s.substring(i);
    }

    /**
     * Same behaviour as reduceChar.
     */
    public static String reduce(String s, char c)
    {
        boolean cont = true;
        int last = s.length()-1;
        int i = 0;
        while (cont)
        {
            if ((i < last) && (s.charAt(i) == c))
            {
                i++;
            }
            else
            {
                cont = false;
            }
        }
        return s.substring(i);
    }

	/**
	 * Method addChar pads a string with a given character up to length n 
	 * at the given position (FILL_LEADING, FILL_CENTER or FILL_TRAILING).
	 * <p>
	 * NOTE:<br>
	 * Does NOT truncate longer strings (unlike fit).
	 *  
	 * @param s String
	 * @param n int
	 * @param c char
	 * @param fillPosition int One of these: FILL_CENTER, FILL_LEADING, FILL_TRAILING.
	 * @return String
	 */
    public static String addChar(String s, int n, char c, int fillPosition)
    {
        return StringOp.format(s, n, false, c, fillPosition);
    }

    /**
     * Method add pads a string with a given character up to length n 
     * at the given position (FILL_LEADING, FILL_CENTER or FILL_TRAILING).
     * <p>
     * (Alias to addChar)
     * @param s String
     * @param n int
     * @param c char
     * @param fillPosition int One of these: FILL_CENTER, FILL_LEADING, FILL_TRAILING.
     * @return String
     */
    public static String add(String s, int n, char c, int fillPosition)
    {
        return StringOp.format(s, n, false, c, fillPosition);
    }

    /**
     * Method createString creates a new String from a character.
     * The string is left-aligned.
     * 
     * @param c Fill character.
     * @param n Length.
     * @return String
     */
    public static String createString(char c, int n)
    {
        return StringOp.format("", n, false, c, FILL_TRAILING);
    }

    /**
     * Method create creates a new String from a character.
     * The string is left-aligned.
     * <p>
     * (Alias to createString)
     * 
     * @param c Fill character.
     * @param n Length.
     * @return String
     */
    public static String create(char c, int n)
    {
        return StringOp.format("", n, false, c, FILL_TRAILING);
    }

	/**
	 * Method fitString fits a string to a given length by truncating 
	 * or filling with spaces.
	 * 
	 * @param s String
	 * @param n int
	 * @param fillPosition int One of these: FILL_CENTER, FILL_LEADING, FILL_TRAILING.
	 * @return String
	 */
    public static String fitString(String s, int n, int fillPosition)
    {
        return StringOp.format(s, n, true, ' ', fillPosition);
    }

	public static String fitString(String s, int n)
    {
        return StringOp.format(s, n, true, ' ', FILL_TRAILING);
    }

    /**
     * Method fit fits a string str[n] to a given length by truncating 
     * or filling with spaces. String is left, middle or right aligned.
     * 
     * @param s String
     * @param n int
     * @param fillPosition int One of these: FILL_LEADING, FILL_CENTER, FILL_TRAILING.
     * @return String
     */
    public static String fit(String s, int n, int fillPosition)
    {
        return StringOp.format(s, n, true, ' ', fillPosition);
    }

    /**
     * Method fit fits a string str to a given length by truncating 
     * or filling with spaces. String is left aligned.
     * <p>
     * (Alias to fitString)
     * 
     * @param s String
     * @param n int
     * @return String
     */
    public static String fit(String s, int n)
    {
        return StringOp.format(s, n, true, ' ', FILL_TRAILING);
    }

    /**
     * Method fit creates a string with n[i] digits from an integer.
     * String is right-aligned. 
     * 
     * @param num int
     * @param n int
     * @return String
     */
    public static String fit(int num, int n)
    {
        // Zero-pads to at least n digits and never truncates: fit(7, 3) gives "007", fit(12345, 3)
        // stays "12345".
        return StringOp.format(String.valueOf(num), n, false, '0', FILL_LEADING);
    }

    /**
     * Method fit creates a string with n[i] digits from an integer.
     * String is right-aligned. 
     * 
     * @param c char
     * @param num int
     * @param n int
     * @return String
     */
    public static String fit(int num, char c, int n)
    {
        return StringOp.format(String.valueOf(num), n, false, c, FILL_LEADING);
    }
    
	/**
	 * Method cut. The returned string has max. length n.
	 * 
	 * @param s String
	 * @param n int
	 * @return String
	 */
    public static String cut(String s, int n)
    {
        // n must not be negative, or substring throws.
        return s.substring(0, Math.min(s.length(), n));
    }

	/**
	 * Method extractString extracts a substring of a string when a given string is found.
	 * <br>The extracted substring is of length n or shorter if the string end is reached. 
	 * If the given string is not found, the method returns <code>null</code>.
	 * 
	 * @param s String
	 * @param find String
	 * @param n int
	 * @return String
	 */
    public static String extractString(String s, String find, int n)
    {
        int idx = s.indexOf(find);
        if (idx != -1)
        {
            // The n characters follow the first match: ("id=42;x", "id=", 2) gives "42".
            int start = idx + find.length();
            return s.substring(start, Math.min(start + n, s.length()));
        }
        return null;
    }

    /**
     * Method extract extracts a substring of a string when a given string is found.
     * <br>The extracted substring is of length n or shorter if the string end is reached. 
     * If the given string is not found, the method returns <code>null</code>.
     * <p>
     * (Alias to extractString)
     * 
     * @param s String
     * @param find String
     * @param n int
     * @return String
     */
    public static String extract(String s, String find, int n)
    {
        int idx = s.indexOf(find);
        if (idx != -1)
        {
            int start = idx + find.length();
            return s.substring(start, Math.min(start + n, s.length()));
        }
        return null;
    }
    
    /**
     * Method dateFormat creates a string from a given integer value,
     * padded with leading zeros up to minDigits.
     * 
     * @param n int
     * @param minDigits int
     * @return String
     */
    public static String dateFormat(int n, int minDigits)
    {
        // For example (5, 2) gives "05"; longer numbers are kept whole.
        return StringOp.format(String.valueOf(n), minDigits, false, '0', FILL_LEADING);
    }

	/**
	 * Method format.
	 * 
	 * @param s String
	 * @param n int
	 * @param truncate boolean
	 * @param c char
	 * @param fillPosition int One of these: FILL_LEADING, FILL_CENTER, FILL_TRAILING.
	 * @return String
	 */
    public static String format(String s, int n, boolean truncate, char c, int fillPosition)
    {
        String newStr = s;
        // width is the number of fill characters; zero or negative means no padding.
        int width   = n - s.length();
        if (width > 0)
        {
            int len1 = width;
            if (fillPosition == FILL_CENTER)
            {
                len1 = width / 2;
            }
            else
            if (fillPosition == FILL_TRAILING)
            {
                len1 = 0;
            } 
            int len2 = width;
            if (fillPosition == FILL_CENTER)
            {
                // The odd extra character goes after the text: "ab" centred to 7 gets two fill
                // characters before and three after.
                len2 = width / 2 + width % 2;
            }
            else
            if (fillPosition == FILL_LEADING)
            {
                len2 = 0;
            }
            StringBuilder buf = new StringBuilder();
            for (int i=0; i<len1; i++)
            {
                buf.append(c);
            }
            buf.append(s);
            for (int i=0; i<len2; i++)
            {
                buf.append(c);
            }
            newStr = buf.toString();
        }
        else
        if ((width < 0) && truncate)
        {
            // The result is exactly n long including "...": "abcdefgh" to 6 gives "abc...". For n
            // of 3 or less, s is returned untruncated.
            if (n > 3)
            {
                newStr = s.substring(0, n-3) + "...";
            }
        }
        return newStr;
    }

    /**
     * Method format.
     * 
     * @param x double
     * @param pattern String
     * @return String
     */
    public static String format(double x, String pattern)
    {
        // UK symbols fix '.' as decimal separator and ',' for grouping regardless of the default
        // locale; NaN is spelled out instead of the locale symbol.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.UK);
        dfs.setNaN("NaN");
        DecimalFormat df = new DecimalFormat(pattern, dfs);
        // HALF_UP instead of DecimalFormat's default HALF_EVEN: 0.125 with "#0.00" gives "0.13",
        // not "0.12".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(x);
    }

    /**
     * Method format
     * 
     * @param x Number to be formatted.
     * @param decimals Standard number of digits after the decimal point (adaptive to the left).
     * @return String Formatted number.
     */
    public static String format(double x, int decimals)
    {
        StringBuilder buf = new StringBuilder();
        // "#0" keeps at least one integer digit: 0.5 with 2 decimals gives "0.50"; decimals 0
        // gives "#0" with no decimal point.
        buf.append("#0");
        if (decimals != 0) buf.append(".");
        for (int i=0; i<decimals; i++)
        {
            buf.append("0");
        }
        return format(x, buf.toString());
    }

    /**
     * 
     * @param x Number to be formatted.
     * @param decimals Standard number of digits after the decimal point (adaptive to the left).
     * @param length Minimum length of result (including fill characters).
     * @param c Fill character.
     * @param fillPosition Fill position (FILL_LEADING, FILL_CENTER or FILL_TRAILING). 
     * @return String Formatted number.
     */
    public static String format(double x, int decimals, int length, char c, int fillPosition)
    {
        return format(format(x, decimals), length, false, c, fillPosition);
    }

    public static String format(double x, int decimals, int length)
    {
        // Right-aligned with spaces and never truncated: (3.14159, 2, 8) gives "    3.14".
        return format(format(x, decimals), length, false, ' ', FILL_LEADING);
    }
}
