/*
 * Parses trimmed text as a decimal int: " 42 " gives 42, while null, "4.2" or out-of-range text
 * gives defValue.
 */
package com.solnorio.android.common;

/**
 * Text to number conversion with a fallback.
 */
public class WeConverters {

    public static int convert(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
