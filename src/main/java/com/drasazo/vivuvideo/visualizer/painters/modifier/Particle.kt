package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

import java.util.Random

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Particles of a bitmap crossing the canvas: countY particles, spread over countX columns (rows
 * for HORIZONTAL, directions for MID). VERTICAL falls from the top (NEGATIVE rises from the
 * bottom), HORIZONTAL runs from the left (NEGATIVE from the right), MID flies out of the centre,
 * DIAGONAL falls along the canvas diagonal (MIRROR_POS and MIRROR_NEG along both diagonals).
 * Speed 1..10 is the base speed, each particle taking 40 % to 100 % of it, raised by onBeat × the
 * bass level; alpha goes from maxAlpha to minAlpha along the way (blinking when blink), each
 * particle sways sideways by up to randomTranslationX, turns by rotate degrees per frame and is
 * drawn at scale × its bitmap size, all on a 1080-pixel reference.
 */
class Particle(
    var bitmap: Bitmap,
    var position: ParticlePosition = ParticlePosition.MID,
    var direction: ParticleDirection = ParticleDirection.POSITIVE,
    var speed: Float = 1f,
    var countY: Int = 200,
    var countX: Int = 200,
    var randomTranslationX: Float = 0f,
    var scale: Float = 1f,
    var maxAlpha: Int = 255,
    var minAlpha: Int = 100,
    var rotate: Float = 0f,
    var onBeat: Float = 0f,
    var blink: Boolean = false
) : ModifierPainter() {

    override var paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val matrix = Matrix()
    private val random = Random()
    private val level = BeatLevel()
    private var particles: Array<Item> = emptyArray()
    private var travel = 0f
    private var unit = 1f

    private class Item(
        var distance: Float,
        var delay: Int,
        var speed: Float,
        var rotation: Float,
        var rotationDirection: Float,
        var phase: Float
    )

    override fun modify(canvas: Canvas, helper: VisualizerHelper) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        unit = min(width, height) / 1080f
        val size = max(bitmap.width, bitmap.height) * scale * unit
        // The distance a particle travels before it starts again, from just off one edge to just
        // past the other (for MID, from the centre to past the corners).
        travel = when (position) {
            ParticlePosition.MID -> hypot(width / 2, height / 2) + size
            ParticlePosition.HORIZONTAL -> width + 2 * size
            ParticlePosition.VERTICAL -> height + 2 * size
            ParticlePosition.DIAGONAL -> hypot(width, height) + 2 * size
        }
        // Particles are rebuilt only when the count changes; each waits a random delay first.
        if (particles.size != countY) {
            particles = Array(max(countY, 0)) {
                Item(0f, random.nextInt(max(countY, 1) * 12) / max(speed.toInt(), 1), 0f, 0f,
                    if (random.nextBoolean()) 1f else -1f, random.nextFloat() * 6.2831855f)
            }
            particles.forEach { it.speed = (0.4f + 0.6f * random.nextFloat()) * speed * 1.5f }
        }
        val boost = 1f + onBeat * level.next(helper)
        val frames = 60f / fps
        for (p in particles) {
            if (p.delay > 0) {
                p.delay--
                continue
            }
            p.distance += p.speed * boost * unit * frames
            p.rotation += rotate * p.rotationDirection * frames
            p.phase += 0.05f * frames
            if (p.distance > travel) {
                p.distance = 0f
            }
        }
    }

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        canvas.save()
        when (position) {
            ParticlePosition.MID -> {
                canvas.translate(width / 2, height / 2)
                drawParticles(canvas, 0f, 0f)
            }
            ParticlePosition.VERTICAL -> {
                if (direction == ParticleDirection.NEGATIVE) canvas.scale(1f, -1f, width / 2, height / 2)
                drawParticles(canvas, width, height)
            }
            ParticlePosition.HORIZONTAL -> {
                if (direction == ParticleDirection.NEGATIVE) canvas.scale(-1f, 1f, width / 2, height / 2)
                drawParticles(canvas, width, height)
            }
            ParticlePosition.DIAGONAL -> {
                // The canvas is turned by atan(width / height) about its centre, and the
                // particles fall straight down a square as wide as the diagonal, which covers it.
                val turn = Math.toDegrees(atan(width / height).toDouble()).toFloat()
                val diagonal = hypot(width, height)
                val turns = when (direction) {
                    ParticleDirection.POSITIVE -> floatArrayOf(-turn)
                    ParticleDirection.NEGATIVE -> floatArrayOf(180f - turn)
                    ParticleDirection.MIRROR_POS -> floatArrayOf(-turn, turn)
                    ParticleDirection.MIRROR_NEG -> floatArrayOf(180f - turn, 180f + turn)
                }
                for ((i, degrees) in turns.withIndex()) {
                    canvas.save()
                    canvas.rotate(degrees, width / 2, height / 2)
                    canvas.translate((width - diagonal) / 2, (height - diagonal) / 2)
                    drawParticles(canvas, diagonal, diagonal, i, turns.size)
                    canvas.restore()
                }
            }
        }
        canvas.restore()
        painters.forEach { it.draw(canvas, helper) }
    }

    /**
     * Draws every part-th particle starting at first: MID around the origin, the others
     * falling down (rightward for HORIZONTAL) a width × height area.
     */
    private fun drawParticles(canvas: Canvas, width: Float, height: Float, first: Int = 0, part: Int = 1) {
        val drawScale = scale * unit
        val size = max(bitmap.width, bitmap.height) * drawScale
        val columns = max(countX, 1)
        for (i in first until particles.size step part) {
            val p = particles[i]
            if (p.delay > 0) continue
            val progress = (p.distance / travel).coerceIn(0f, 1f)
            var alpha = maxAlpha + (minAlpha - maxAlpha) * progress
            if (blink) alpha *= 0.5f + 0.5f * sin(p.phase * 4f)
            paint.alpha = alpha.toInt().coerceIn(0, 255)
            val sway = sin(p.phase) * randomTranslationX * 10f * unit
            val x: Float
            val y: Float
            when (position) {
                ParticlePosition.MID -> {
                    // Directions are spread evenly over the columns.
                    val angle = Math.toRadians((360.0 / columns) * (i % columns) + 90.0)
                    x = (p.distance * cos(angle)).toFloat() + sway
                    y = (p.distance * sin(angle)).toFloat()
                }
                ParticlePosition.HORIZONTAL -> {
                    x = p.distance - size
                    y = height / columns * (i % columns) + sway
                }
                else -> {
                    x = width / columns * (i % columns) + sway
                    y = p.distance - size
                }
            }
            matrix.reset()
            matrix.postScale(drawScale, drawScale)
            matrix.postRotate(p.rotation, size / 2, size / 2)
            matrix.postTranslate(x - size / 2, y - size / 2)
            canvas.drawBitmap(bitmap, matrix, paint)
        }
    }
}
