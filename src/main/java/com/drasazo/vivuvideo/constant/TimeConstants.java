/*
 * Defines two integer modes for a time counter, counting down or counting up.
 */
package com.drasazo.vivuvideo.constant;

public class TimeConstants {
    public static final int COUNT_DOWN = 1;
    public static final int COUNT_UP = 2;
}
