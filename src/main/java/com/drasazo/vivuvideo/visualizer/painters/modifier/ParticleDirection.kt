/*
 * Sets the particles' travel direction; the MIRROR values split particles over both diagonals, for
 * DIAGONAL only.
 */
package com.drasazo.vivuvideo.visualizer.painters.modifier

enum class ParticleDirection {
    POSITIVE,
    NEGATIVE,
    MIRROR_POS,
    MIRROR_NEG
}
