package com.drasazo.vivuvideo.visualizer.painters.modifier

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.painters.Painter

/**
 * Draws its painters in the order given, as one painter.
 */
class Compose(vararg painters: Painter) : ModifierPainter() {

    init {
        setPainters(painters.toList())
    }
}
