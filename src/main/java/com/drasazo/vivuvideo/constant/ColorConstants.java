/*
 * Holds one integer sentinel value, 1000, that marks the absence of a color.
 */
package com.drasazo.vivuvideo.constant;

public class ColorConstants {
    public static final int COLOR_NULL = 1000;
}
