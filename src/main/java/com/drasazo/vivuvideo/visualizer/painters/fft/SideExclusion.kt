package com.drasazo.vivuvideo.visualizer.painters.fft

/**
 * The side of a triangle painter that is left undrawn.
 */
enum class SideExclusion {
    NONE,
    BOTTOM
}
