/*
 * Resolution levels as ordered integers, from SD at 1 to FULL_HD at 3.
 */
package com.drasazo.vivuvideo.constant;

public class ResolutionConstants {
    public static final int SD = 1;
    public static final int HD = 2;
    public static final int FULL_HD = 3;
}
