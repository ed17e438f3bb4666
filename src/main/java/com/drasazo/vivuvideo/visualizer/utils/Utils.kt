/*
 * Shared helpers for the visualizer: error-level logging, the infix on operator that wraps
 * painters in modifier painters, preset modifier chains, random values, and scaling by screen
 * width against a 1080-pixel base.
 */
package com.drasazo.vivuvideo.visualizer.utils

import android.util.Log
import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.painters.modifier.Beat
import com.drasazo.vivuvideo.visualizer.painters.modifier.Rotate
import com.drasazo.vivuvideo.visualizer.painters.modifier.Shake
import java.util.Random

object Utils {
    fun <T> Array<T>.toLog() {
        Log.e(
            "AndroidRuntime",
            this.joinToString(" ") + " "
        )
    }

    fun <T> T.log() {
        Log.e(
            "AndroidRuntime",
            this.toString() + " "
        )
    }

    /**
     * Hands this painter to the modifier and returns the modifier, so a on Beat() on Shake()
     * yields Shake wrapping Beat wrapping a.
     */
    infix fun Painter.on(painter: ModifierPainter): Painter {
        painter.setPainters(listOf(this))
        return painter
    }

    /**
     * Plain forms of the extensions in this object, for callers that write Utils.on(a, b) and
     * Utils.listOf(p). The JVM names differ from the extensions', whose signatures are the same.
     */
    @JvmName("onPainter")
    fun on(painter: Painter, modifier: ModifierPainter): Painter = painter on modifier

    @JvmName("onPainters")
    fun on(painters: List<Painter>, modifier: ModifierPainter): List<Painter> = painters on modifier

    @JvmName("onScreenWidth")
    fun on(value: Float, screenWidth: Float): Float = value.on(screenWidth)

    @JvmName("listOfPainter")
    fun listOf(painter: Painter): List<Painter> = kotlin.collections.listOf(painter)

    /**
     * Wraps the whole list in one modifier and returns that modifier as a single-element list.
     */
    infix fun List<Painter>.on(painter: ModifierPainter): List<Painter> {
        painter.setPainters(this)
        return listOf(painter)
    }

    /**
     * Every modifier gets the same painter, so the modifiers come back side by side, not nested.
     */
    infix fun Painter.on(painter: List<ModifierPainter>): List<Painter> {
        painter.forEach { it.setPainters(listOf(this)) }
        return painter
    }

    fun Painter.beatShake() = this on Beat(alpha = 2.2f) on Shake()

    fun List<Painter>.rotate() = this on Rotate(startAngle = 0f, rotateSpeed = 90f)

    fun Painter.beat() = this on Beat(alpha = 1.8f)

    fun List<Painter>.beatShake() = this on Beat(alpha = 2.2f) on Shake()

    fun List<Painter>.beat() = this on Beat(alpha = 1.8f)


    fun Painter.listOf(): List<Painter> {
        return listOf(this)
    }

    /**
     * The result lies from min up to, but not including, max, and Random.nextInt throws unless max
     * is greater than min.
     */
    fun random(min: Int, max: Int) = Random().nextInt(max - min) + min

    fun random(min: Float, max: Float) = Random().nextFloat() * (max - min) + min

    /**
     * True when nextInt(2) returns 0, which is about half the time.
     */
    fun random() = Random().nextInt(2) % 2 == 0

    fun Array<Painter.FftModel>.deepCopy(): Array<Painter.FftModel> =
        this.map { it.copy() }.toTypedArray()

    /**
     * Scales a size designed for a 1080-pixel width; for example, 540f on 2160f gives 1080f.
     */
    fun Float.on(screenWidth : Float) = this * (screenWidth / 1080f)

    /**
     * Uses the inverse ratio, 1080 over screenWidth; for example, 100L on 2160L gives 50.
     */
    fun Long.on(screenWidth : Long) = (this * (1080.0 / screenWidth)).toLong()
}
