/*
 * Builds ready-made lists of visualizer painters, one factory per visual style, grouped into
 * nested objects by layout: line, bar, circle, image, triangle and square. Each factory creates
 * new painter instances and tunes their fields and Paint inside an apply or also block. It then
 * attaches modifiers with Utils.on, Utils.beat or Utils.beatShake and returns a List<Painter>.
 * Composite circle presets call the single-layer factories, join their lists with +, and wrap the
 * result in further modifiers and one Sequential. Apart from the bitmaps passed in, nothing is
 * kept between calls, so each call returns its own painter objects.
 */
package com.drasazo.vivuvideo.visualizer.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCPoint
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCircle
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCircleWave
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCircleWaveRgb
import com.drasazo.vivuvideo.visualizer.painters.fft.FftLine
import com.drasazo.vivuvideo.visualizer.painters.fft.FftSquareLine
import com.drasazo.vivuvideo.visualizer.painters.fft.FftSquareWave
import com.drasazo.vivuvideo.visualizer.painters.fft.FftTriangleLine
import com.drasazo.vivuvideo.visualizer.painters.fft.FftTriangleWave
import com.drasazo.vivuvideo.visualizer.painters.fft.FftWave
import com.drasazo.vivuvideo.visualizer.painters.fft.FftWaveRgb
import com.drasazo.vivuvideo.visualizer.painters.misc.SimpleIcon
import com.drasazo.vivuvideo.visualizer.painters.modifier.Beat
import com.drasazo.vivuvideo.visualizer.painters.modifier.BeatRotate
import com.drasazo.vivuvideo.visualizer.painters.modifier.Move
import com.drasazo.vivuvideo.visualizer.painters.modifier.Particle
import com.drasazo.vivuvideo.visualizer.painters.modifier.Rotate
import com.drasazo.vivuvideo.visualizer.painters.modifier.Sequential

/**
 * Stateless holder of preset factories; the suppressions cover deprecated calls, factories with no
 * callers in this file, and members that could be private.
 */
@Suppress("DEPRECATION", "unused", "MemberVisibilityCanBePrivate")
object Preset {
    /**
     * Presets built on FftWave and FftWaveRgb, each wrapped with a Beat modifier through Utils.on.
     */
    object LineFft {
        /**
         * The color argument is not read; the wave keeps its Paint color and only changes its fill
         * style, base height, margin and mirror flags.
         */
        fun wave(color:Int = Color.WHITE): List<Painter> {
            return listOf(
                Utils.on(FftWave().apply { baseHeight = 3f
                    shouldMiddleMargin = false
                    paint.style = Paint.Style.FILL
                    mirror = true}, Beat())
            )
        }
        /**
         * Returns two entries: the wave painter first, then the icon under BeatRotate. The icon
         * entry follows the wave in the list.
         */
        fun waveIcon(color:Int = Color.WHITE, bitmap: Bitmap): List<Painter> {
            return listOf(
                Utils.on(FftWave().apply {
                                        side = "ab"
                    baseHeight = 3f
                    shouldMiddleMargin = false
                    paint.style = Paint.Style.FILL
                    mirror = true

                    // The color is set after the style, so the fill is transparent and the
                    // 30-pixel red shadow layer with zero offset is the only added paint effect.
                    paint.color = Color.TRANSPARENT
                    paint.setShadowLayer(30f, 0f, 0f, Color.RED)
                }, Beat()),
                Utils.on(SimpleIcon(bitmap, 0.22f), BeatRotate())
            )
        }

        /**
         * Same settings as wave plus side "ab", a lengthRatio of 0.5 and a rotation of 360 / 10 =
         * 36 degrees; CircleFft.doubleWaveWithLineWave appends this list.
         */
        fun rotatedWaveAb(color:Int = Color.WHITE): List<Painter> {
            return listOf(
                Utils.on(FftWave().apply {
                    side = "ab"
                    lengthRatio = 0.5f
                    // 360f / 10f evaluates to 36f.
                    rotation = 360f / 10f
                    baseHeight = 3f
                    shouldMiddleMargin = false
                    paint.style = Paint.Style.FILL
                    mirror = true
                }, Beat())
            )
        }
        /**
         * Stroke-only wave with side margins on and side "ab"; the middle margin and mirror flags
         * keep FftWave's own values.
         */
        fun stroke(): List<Painter> {
            return listOf(Utils.on(FftWave().apply{
                shouldSideMargin = true
                side = "ab"
                paint.style= Paint.Style.STROKE }, Beat()))
        }
        /**
         * Unlike stroke, this keeps FftWave's default side and margins and adds the beat-rotated
         * icon at 0.22f.
         */
        fun strokeIcon(bitmap: Bitmap): List<Painter> {
            return listOf(
                Utils.on(FftWave().apply { paint.style = Paint.Style.STROKE }, Beat()),
                Utils.on(SimpleIcon(bitmap, 0.22f), BeatRotate())
            )
        }
        /**
         * RGB counterpart of strokeIcon: the same icon entry, with FftWaveRgb in place of FftWave.
         */
        fun rgbStroke(bitmap: Bitmap): List<Painter> {
            return listOf(
                Utils.on(FftWaveRgb().apply{ paint.style = Paint.Style.STROKE }, Beat()),
                Utils.on(SimpleIcon(bitmap, 0.22f), BeatRotate())
            )
        }
        /**
         * Filled, mirrored RGB wave with the icon; the middle margin is left at its default,
         * unlike rgbWave.
         */
        fun rgbWaveIcon(bitmap: Bitmap): List<Painter> {
            return listOf(
                Utils.on(FftWaveRgb().apply { paint.style = Paint.Style.FILL; mirror = true  }, Beat()),
                Utils.on(SimpleIcon(bitmap, 0.22f), BeatRotate())
            )
        }
        /**
         * Filled, mirrored RGB wave with no middle margin and no icon.
         */
        fun rgbWave(): List<Painter> {
            return listOf(
                Utils.on(FftWaveRgb().apply{shouldMiddleMargin = false; paint.style = Paint.Style.FILL; mirror = true  }, Beat())
            )
        }
    }

    /**
     * Presets built on FftLine; line, bar and dot return the bare painter with no modifier
     * attached.
     */
    object BarFft {
        fun line(): List<Painter> {
            // Mirrored line with no middle margin; every other FftLine field keeps its default.
            return listOf(FftLine().also { it.shouldMiddleMargin = false; it.mirror = true })
        }
        /**
         * 50 stroked bars using fftType 3, mirrored, with a base height of 3.
         */
        fun bar(): List<Painter> {
            return listOf(FftLine().also {
                it.baseHeight = 3f
                it.paint.style = Paint.Style.STROKE
                it.num = 50
                it.shouldMiddleMargin = false
                it.fftType = 3
                it.mirror = true
            })
        }
        /**
         * 90 stroked points using fftType 1 with endHz capped at 1000; mirror is not set here,
         * unlike bar.
         */
        fun dot(): List<Painter> {
            return listOf(FftLine().also {
                it.baseHeight = 3f
                it.paint.style = Paint.Style.STROKE
                it.num = 90
                it.endHz = 1000
                it.shouldMiddleMargin = false
                it.fftType = 1
            })
        }
        /**
         * Utils.on is called with a whole list and a Move, and its result is returned directly as
         * List<Painter>. Inside, the line beats and the icon gets BeatRotate followed by
         * Move(0.005f, 0f). The outer Move(0f, 0.3f) then applies to both entries.
         */
        fun beatLine(bitmap: Bitmap): List<Painter> {
            return Utils.on(listOf(
                Utils.on(FftLine().also {
                    // ampR 1.2 on a mirrored line with side "ab" and side margins on.
                    it.ampR = 1.2f
                    it.mirror = true
                    it.side = "ab"
                    it.shouldSideMargin = true
                }, Beat())
                ,Utils.on(
                    Utils.on(SimpleIcon(bitmap, 0.18f), BeatRotate()),
                    Move(0.005f, 0f)
                )
            ), Move(0f, 0.3f))
        }
        /**
         * Modifiers nest: FftLine is first wrapped with Beat, and that result is wrapped again
         * with a Particle that draws the particle bitmap (speed 0.1, frameDie 4, ampR 0.7).
         */
        fun particleLine(bitmap: Bitmap, particle: Bitmap): List<Painter> {
            return listOf(
                Utils.on(
                    Utils.on(FftLine(), Beat()),
                    Particle(particle, speed = 0.1f, frameDie = 4f, ampR = 0.7f)
                ),
                Utils.on(SimpleIcon(bitmap, 0.22f), BeatRotate())
            )
        }
    }

    /**
     * Circular presets: single layers are each wrapped with Rotate(degree = 90f), and most add
     * Utils.beatShake and a SimpleIcon at 0.35f.
     */
    object CircleFft {
        /**
         * Every call evaluates the default Paint() anew, so callers that omit paint never share
         * one.
         */
        fun wave(color:Int = Color.WHITE, ampR: Float = 0.7f, paint: Paint = Paint()): List<Painter> {
            return listOf(Utils.on(FftCircleWave().also {
                // paint.set copies every attribute of the given Paint first. The lines after it
                // then override amplitude, color, radius and style, so the color argument wins
                // over the paint's own color; reversing the order would let set erase them.
                it.paint.set(paint)
                it.ampR = ampR
                it.paint.color = color
                it.radiusR = 0.35f
                it.paint.style = Paint.Style.FILL_AND_STROKE
            }, Rotate(degree = 90f)))
        }
        /**
         * Same as wave, plus a 30-pixel shadow layer in the layer's own color with zero offset;
         * quadWave uses it for its outermost layer.
         */
        fun waveShadow(color:Int = Color.WHITE, ampR: Float = 0.7f, paint: Paint = Paint()): List<Painter> {
            return listOf(Utils.on(FftCircleWave().also {
                it.paint.set(paint)
                it.ampR = ampR
                it.paint.color = color
                it.radiusR = 0.35f
                it.paint.style = Paint.Style.FILL_AND_STROKE
                it.paint.setShadowLayer(30f, 0f, 0f, color)
            }, Rotate(degree = 90f)))
        }
        /**
         * Side "b" with base height 6, wrapped in Utils.beatShake. Because of that,
         * quadWaveReverse shakes layers that already carry their own beatShake.
         */
        fun waveReverse(color:Int = Color.WHITE, ampR: Float = 1f): List<Painter> {
            return Utils.beatShake(listOf(Utils.on(FftCircleWave().also {
                it.ampR = ampR
                it.side = "b"
                it.paint.color = color
                it.radiusR = 0.35f
                it.baseHeight = 6f
            }, Rotate(degree = 90f))))
        }
        /**
         * Same wave setup as wave; the ring and an icon at 0.35f are shaken together by a single
         * beatShake.
         */
        fun waveIcon(bitmap: Bitmap, color:Int = Color.WHITE, ampR: Float = 0.7f, paint: Paint = Paint()): List<Painter> {
            return Utils.beatShake(listOf(
                Utils.on(FftCircleWave().also {
                    it.paint.set(paint)
                    it.ampR = ampR
                    it.paint.color = color
                    it.radiusR = 0.35f
                    it.paint.style = Paint.Style.FILL_AND_STROKE
                }, Rotate(degree = 90f)),
                SimpleIcon(bitmap, 0.35f)
            ))
        }
        /**
         * The default paint reads the earlier color parameter, so color only takes effect when
         * paint is omitted; a caller-supplied paint keeps its own color. The same holds for bar.
         */
        fun barIcon(bitmap: Bitmap, color:Int = Color.WHITE, ampR: Float = 1f, paint: Paint = Paint().also { it.color = color }): List<Painter> {
            return Utils.beatShake(listOf(
                Utils.on(FftCircle().also {
                    it.paint.set(paint)
                    it.ampR = ampR
                    it.paint.strokeWidth = 9f
                    it.num = 107
                    it.baseHeight = 6f
                    it.radiusR = 0.338f
                }, Rotate(degree = 90f)),
                SimpleIcon(bitmap, 0.35f)
            ))
        }
        /**
         * 107 bars with stroke width 9, base height 6 and radiusR 0.338, beat-shaken; each bar
         * call returns its own beatShake wrapper.
         */
        fun bar(color:Int = Color.WHITE, ampR: Float = 1f, paint: Paint = Paint().also { it.color = color }): List<Painter> {
            return Utils.beatShake(listOf(Utils.on(FftCircle().also {
                it.paint.set(paint)
                it.ampR = ampR
                it.paint.strokeWidth = 9f
                it.num = 107
                it.baseHeight = 6f
                it.radiusR = 0.338f
            }, Rotate(degree = 90f))))
        }
        /**
         * Joins doubleWave with the 36-degree line wave from LineFft; ampR and paint are passed to
         * neither part.
         */
        fun doubleWaveWithLineWave(bitmap: Bitmap, color1:Int = Color.WHITE, color2:Int = Color.BLACK, ampR: Float = 0.7f, paint: Paint = Paint()): List<Painter> {
            return doubleWave(bitmap, color1, color2) + LineFft.rotatedWaveAb()
        }
        /**
         * 80 lines with fftType 2, stroke width 5 and side "b", rotated and beat-shaken, with no
         * icon.
         */
        fun lineReverse(color:Int = Color.WHITE): List<Painter> {
            return Utils.beatShake(listOf(Utils.on(FftCircle().also {
                it.fftType = 2
                it.paint.color = color
                it.paint.strokeWidth = 5f
                it.side = "b"
                it.num = 80
                it.baseHeight = 3f
                it.radiusR = 0.35f
            }, Rotate(degree = 90f))))
        }
        /**
         * 25 stroked bars with fftType 3, base height 4 and side "b".
         */
        fun barReverse(color:Int = Color.WHITE): List<Painter> {
            return Utils.beatShake(listOf(Utils.on(FftCircle().also {
                it.fftType = 3
                it.paint.color = color
                it.paint.strokeWidth = 5f
                it.paint.style = Paint.Style.STROKE
                it.num = 25
                it.baseHeight = 4f
                it.radiusR = 0.35f
                it.side = "b"
            }, Rotate(degree = 90f))))
        }
        /**
         * Stroked FftCPoint ring at radiusR 0.35 with an icon; paint.set runs before the style
         * override so the stroke style stays.
         */
        fun dot(bitmap: Bitmap, paint: Paint = Paint()): List<Painter> {
            return Utils.beatShake(listOf(
                Utils.on(FftCPoint().also {
                    it.paint.set(paint)
                    it.radiusR = 0.35f
                    it.paint.style = Paint.Style.STROKE
                }, Rotate(degree = 90f)),
                SimpleIcon(bitmap, 0.35f)
            ))
        }
        /**
         * Stroked wave at radiusR 0.375, slightly outside the 0.35f used by the other circle
         * rings, with an icon.
         */
        fun strokeWave(bitmap: Bitmap, paint: Paint = Paint()): List<Painter> {
            return Utils.beatShake(listOf(
                Utils.on(FftCircleWave().also {
                    it.paint.set(paint)
                    it.paint.style = Paint.Style.STROKE
                    it.radiusR = 0.375f
                }, Rotate(degree = 90f)),
                SimpleIcon(bitmap, 0.35f)
            ))
        }
        /**
         * Stroked RGB ring with waveDistance 2.8 plus an icon.
         */
        fun rgbStrokeWave(bitmap: Bitmap): List<Painter> {
            return Utils.beatShake(listOf(
                Utils.on(FftCircleWaveRgb().also {
                    it.paint.style = Paint.Style.STROKE
                    it.radiusR = 0.35f
                    it.waveDistance = 2.8f
                }, Rotate(degree = 90f)),
                SimpleIcon(bitmap, 0.35f)
            ))
        }
        /**
         * Filled RGB ring plus an icon, keeping FftCircleWaveRgb's default side.
         */
        fun rgbWave(bitmap: Bitmap): List<Painter> {
            return Utils.beatShake(listOf(
                Utils.on(FftCircleWaveRgb().also {
                    it.paint.style = Paint.Style.FILL
                    it.radiusR = 0.35f
                }, Rotate(degree = 90f)),
                SimpleIcon(bitmap, 0.35f)
            ))
        }
        /**
         * Filled RGB ring with side "b" and base height 6, and no icon.
         */
        fun rgbWaveReverse(): List<Painter> {
            return Utils.beatShake(listOf(
                Utils.on(FftCircleWaveRgb().also {
                    it.paint.style = Paint.Style.FILL
                    it.radiusR = 0.35f
                    it.side = "b"
                    it.baseHeight = 6f
                }, Rotate(degree = 90f))
            ))
        }

        /**
         * Builds the color2 layer at ampR 0.9, then the color1 layer at 0.7, each with its own
         * Rotate(90). Utils.on adds one more Rotate() over both, the icon is appended, and
         * beatShake wraps all three. Sequential then holds them, so the result has exactly one
         * entry.
         */
        fun doubleWave(bitmapCircle: Bitmap, color1:Int, color2:Int): List<Painter> {
            return listOf(Sequential(Utils.beatShake(Utils.on(
                    wave(color2, 0.9f) +
                    wave(color1, 0.7f)
                , Rotate()) + SimpleIcon(bitmapCircle, 0.35f))))
        }

        /**
         * Four rings with amplitudes 1.2, 1.1, 1.0 and 0.9, the first with a shadow. The outer
         * wrapper is Utils.beat, not beatShake, and no inner layer carries beatShake.
         */
        fun quadWave(bitmapCircle: Bitmap, color1:Int, color2:Int, color3:Int, color4:Int): List<Painter> {
            return listOf(Sequential(Utils.beat(Utils.on(
                    waveShadow(color1, 1.2f) +
                    wave(color2, 1.1f) +
                    wave(color3, 1.0f) +
                    wave(color4, 0.9f)
            , Rotate()) + SimpleIcon(bitmapCircle, 0.35f))))
        }
        /**
         * Amplitudes 1, 0.9, 0.8 and 0.7; each bar list already includes beatShake, and the outer
         * beatShake wraps it again along with the icon.
         */
        fun quadBar(bitmapCircle: Bitmap, color1:Int, color2:Int, color3:Int, color4:Int): List<Painter> {
            return listOf(Sequential(Utils.beatShake(Utils.on(
                bar(color1, 1f) +
                bar(color2, 0.9f) +
                bar(color3, 0.8f) +
                bar(color4, 0.7f)
            , Rotate()) + SimpleIcon(bitmapCircle, 0.35f))))
        }
        /**
         * Reverse counterpart of quadBar: amplitudes 1.0 down to 0.7, each inner layer already
         * beat-shaken, then the extra Rotate, the icon and the outer beatShake.
         */
        fun quadWaveReverse(bitmapCircle: Bitmap, color1:Int, color2:Int, color3:Int, color4:Int): List<Painter> {
            return listOf(Sequential(Utils.beatShake(Utils.on(
                waveReverse(color1, 1.0f) +
                waveReverse(color2, 0.9f) +
                waveReverse(color3, 0.8f) +
                waveReverse(color4, 0.7f)
            , Rotate()) + SimpleIcon(bitmapCircle, 0.35f))))
        }
    }

    /**
     * Icon-centred presets in which Utils.beatShake takes a single SimpleIcon, not a list.
     */
    object ImageFft {
        fun square(bitmap: Bitmap): List<Painter> = listOf(Utils.beatShake(SimpleIcon(bitmap, 0.35f)))
        /**
         * Move is built here from a whole painter list and two offsets, 0 and 0.5. LineFft.wave(0)
         * receives 0 as its color, which that factory does not read.
         */
        fun squareBottomWave(bitmap: Bitmap): List<Painter> = listOf(Utils.beatShake(SimpleIcon(bitmap, 0.35f)), Move(LineFft.wave(0), 0f, 0.5f))
        fun squareBottomBar(bitmap: Bitmap): List<Painter> = listOf(Utils.beatShake(SimpleIcon(bitmap, 0.35f)), Move(BarFft.line(), 0f, 0.5f))
    }

    /**
     * Triangle presets: neonLines and neonWaves differ only in stroke or fill style, and lines and
     * dots differ only in fftType 2 or 1. None of the four draws either bitmap argument.
     */
    object TriangleFft {
        fun neonLines(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftTriangleWave().also { it.paint.style = Paint.Style.STROKE; it.paint.strokeWidth = 9f }))
        }
        fun neonWaves(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftTriangleWave().also { it.paint.style = Paint.Style.FILL; it.paint.strokeWidth = 9f }))
        }
        /**
         * fftType is passed to the constructor, while num 34 and stroke width 7.5 are set
         * afterwards.
         */
        fun lines(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftTriangleLine(fftType = 2).also { it.paint.style = Paint.Style.STROKE; it.num = 34; it.paint.strokeWidth = 7.5f }))
        }
        fun dots(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftTriangleLine(fftType = 1).also {
                it.paint.style = Paint.Style.STROKE
                it.num = 34
                it.paint.strokeWidth = 7.5f
                }))
        }
    }

    /**
     * Square counterparts of the triangle presets, with the same paired settings and the same
     * unread bitmap arguments.
     */
    object SquareFft {
        fun neonLines(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftSquareWave().also {
                it.paint.style = Paint.Style.STROKE
                it.paint.strokeWidth = 9f
            }))
        }
        fun neonWaves(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftSquareWave().also {
                it.paint.style = Paint.Style.FILL
                it.paint.strokeWidth = 9f
            }))
        }
        /**
         * 34 stroked lines using fftType 2 at stroke width 7.5; dots below repeats this with
         * fftType 1.
         */
        fun lines(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftSquareLine(fftType = 2).also {
                it.paint.style = Paint.Style.STROKE
                it.num = 34
                it.paint.strokeWidth = 7.5f
            }))
        }
        fun dots(bitmap: Bitmap, defaultBitmap: Bitmap): List<Painter> {
            return listOf(Utils.beatShake(FftSquareLine(fftType = 1).also {
                it.paint.style = Paint.Style.STROKE
                it.num = 34
                it.paint.strokeWidth = 7.5f
            }))
        }
    }
}
