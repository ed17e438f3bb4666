package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractFft
import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractLine
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * One line per sample standing out of each side of a centred triangle (see FftTriangleWave);
 * fftType FFT_TYPE_DOT draws only the line tips.
 */
class FftTriangleLine(var fftType: Int = AbstractFft.FFT_TYPE_LINE) : AbstractLine() {

    var radiusR: Float = 0.3F
    var sideExclusion: SideExclusion = SideExclusion.NONE
    var triangleType: TriangleType = TriangleType.EQUILATERAL

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val lines = FloatArray(num * 4)
        val tips = FloatArray(num * 2)
        // The left side is shifted (-1×, -1.7×) the stroke offset from the base, the right side
        // mirrored.
        val offset = width / 1080f * 8f
        val shifts = floatArrayOf(0f, 0f, offset, -offset * 1.7f, -offset, -offset * 1.7f)
        triangleSides(canvas, width * radiusR, triangleType, sideExclusion, shifts) { length ->
            val step = length / num
            var count = 0
            for (index in 0 until num) {
                val len = width / 1080f * curve(index.toDouble())
                if (len < invalidRange) continue
                val x = (index + 0.5f) * step
                lines[count * 4] = x
                lines[count * 4 + 1] = 0f
                lines[count * 4 + 2] = x
                lines[count * 4 + 3] = maxOf(len, 0f)
                tips[count * 2] = x
                tips[count * 2 + 1] = maxOf(len, 0f)
                count++
            }
            if (fftType == FFT_TYPE_DOT) {
                canvas.drawPoints(tips, 0, count * 2, activePaint())
            } else {
                canvas.drawLines(lines, 0, count * 4, activePaint())
            }
        }
    }
}
