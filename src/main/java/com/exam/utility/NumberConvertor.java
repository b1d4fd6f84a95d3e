/*
 * Both public calls share one shifter that moves each digit by the distance between the two zero
 * characters. Digit order, length and every non-digit character stay as they were.
 */
package com.exam.utility;

/**
 * Converts the digits of a text between ASCII (0-9) and Devanagari (U+0966 to U+096F); every
 * other character is kept. For example "Q 12" becomes "Q १२" and back.
 */
public class NumberConvertor {
    private static final char DEVANAGARI_ZERO = '\u0966';

    public static String AsciiToDevnagiri(String text) {
        return shiftDigits(text, '0', DEVANAGARI_ZERO);
    }

    public static String DevnagiriToAscii(String text) {
        return shiftDigits(text, DEVANAGARI_ZERO, '0');
    }

    private static String shiftDigits(String text, char fromZero, char toZero) {
        // A null text gives null back instead of throwing.
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // A char counts as a digit when it lies in fromZero..fromZero+9. For '7' going to
            // Devanagari, '7' - '0' is 7, and U+0966 plus 7 gives U+096D.
            builder.append(c >= fromZero && c <= fromZero + 9 ? (char) (toZero + (c - fromZero)) : c);
        }
        return builder.toString();
    }
}
