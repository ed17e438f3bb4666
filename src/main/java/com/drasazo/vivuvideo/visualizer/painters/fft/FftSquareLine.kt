package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractFft
import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractLine
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * One horizontal spoke per sample, stacked down the left side of a centred square of side radiusR
 * × the shorter canvas side, and again turned 180 degrees along its right side. fftType
 * FFT_TYPE_DOT draws only the spoke tips.
 */
class FftSquareLine(var fftType: Int = AbstractFft.FFT_TYPE_LINE) : AbstractLine() {

    var radiusR: Float = 0.3F

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val extent = radiusR * width
        // Worked example: an extent of 324 with 64 samples gives a spacing of 5.0625.
        val spacing = extent / num
        val inset = width / 1080f * 8f
        val lift = width / 1080f * 5f
        val lines = FloatArray(num * 4)
        val tips = FloatArray(num * 2)
        var count = 0
        for (index in 0 until num) {
            val length = width / 1080f * curve(index.toDouble())
            // Samples below invalidRange produce no spoke.
            if (length < invalidRange) continue
            val y = index * spacing
            lines[count * 4] = 0f
            lines[count * 4 + 1] = y
            lines[count * 4 + 2] = -maxOf(length, 0f)
            lines[count * 4 + 3] = y
            tips[count * 2] = -maxOf(length, 0f)
            tips[count * 2 + 1] = y
            count++
        }

        fun drawSpokes() {
            if (fftType == FFT_TYPE_DOT) {
                canvas.drawPoints(tips, 0, count * 2, activePaint())
            } else {
                canvas.drawLines(lines, 0, count * 4, activePaint())
            }
        }

        canvas.save()
        canvas.translate(canvas.width / 2f, canvas.height / 2f)
        // Centres the column about the middle, offset left by the inset and lifted 5 units at the
        // 1080 reference.
        canvas.translate(-extent / 2 - inset, lift - extent / 2)
        drawSpokes()
        // The pivot subtracts the same lift, so the copy turns about the canvas centre.
        canvas.scale(-1f, -1f, inset + extent / 2, extent / 2 - lift)
        drawSpokes()
        canvas.restore()
    }
}
