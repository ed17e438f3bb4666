/*
 * Holds one integer constant, 40, named NO_USE for spectrum code.
 */
package com.drasazo.vivuvideo.constant;

public class SpectrumConstants {
    public static final int NO_USE = 40;
}
