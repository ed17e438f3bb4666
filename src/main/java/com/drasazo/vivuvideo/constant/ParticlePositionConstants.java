/*
 * Integer codes for the start positions of particles. The eight edge and corner directions take
 * the values 1 to 8, and the middle takes 9.
 */
package com.drasazo.vivuvideo.constant;

public class ParticlePositionConstants {
    public final static int FROM_MID = 9;
    public final static int FROM_TOP = 1;
    public final static int FROM_BOTTOM = 2;
    public final static int FROM_LEFT = 3;
    public final static int FROM_RIGHT = 4;
    public final static int FROM_TOP_LEFT = 5;
    public final static int FROM_BOTTOM_LEFT = 6;
    public final static int FROM_TOP_RIGHT = 7;
    public final static int FROM_BOTTOM_RIGHT = 8;
}
