package com.drasazo.vivuvideo.visualizer.painters.modifier

/**
 * MID sends particles out from the centre; the others move them along one axis.
 */
enum class ParticlePosition {
    MID,
    VERTICAL,
    HORIZONTAL,
    DIAGONAL
}
