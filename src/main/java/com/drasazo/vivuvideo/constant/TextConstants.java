/*
 * Integer codes for the two text-option modes, insert text and center photo design.
 */
package com.drasazo.vivuvideo.constant;

public class TextConstants {
    public static final int TEXT_OPTIONS_INSERT_TEXT = 1;
    public static final int TEXT_OPTIONS_CENTER_PHOTO_DESIGN = 2;
}
