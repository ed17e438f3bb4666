/*
 * Builds ready-to-draw painter stacks for each audio-spectrum visualizer style from the settings
 * read off a SpectrumInfo. Each preset creates one or more fft painters and sets their
 * amplification, radius, bar count, colours, stroke and side from spectrumInfo. Many presets pair
 * a transparent copy that carries the shadow layer with a coloured copy, and add a SimpleIcon that
 * draws the supplied bitmap. The pieces are grouped with Compose and wrapped in Rotate,
 * BeatRotate, Beat or Move through Utils.on, and most public presets end by handing their painter
 * to BaseFft.applyConfig, which adds shake, beat, glitch and rotation and then the final position,
 * angle and scale. The isFullSize flag switches between the configured look and a preview form
 * that drops the shadow layers, uses VivuVariable.spectrumBarWidthPreview for some widths and
 * neutralises the final transform. The objects hold no fields, so every call builds fresh painters
 * and only the passed bitmap is shared.
 */
package com.drasazo.vivuvideo.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint

import com.drasazo.vivuvideo.model.SpectrumInfo
import com.drasazo.vivuvideo.variable.VivuVariable
import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.painters.fft.FftAnalog
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCBar
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCLine
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCWave
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCircle
import com.drasazo.vivuvideo.visualizer.painters.fft.FftCircleWave
import com.drasazo.vivuvideo.visualizer.painters.fft.FftSquareLine
import com.drasazo.vivuvideo.visualizer.painters.fft.FftSquareWave
import com.drasazo.vivuvideo.visualizer.painters.fft.FftTriangleLine
import com.drasazo.vivuvideo.visualizer.painters.fft.FftTriangleWave
import com.drasazo.vivuvideo.visualizer.painters.fft.SideExclusion
import com.drasazo.vivuvideo.visualizer.painters.fft.TriangleType
import com.drasazo.vivuvideo.visualizer.painters.misc.SimpleIcon
import com.drasazo.vivuvideo.visualizer.painters.modifier.AbsoluteMove
import com.drasazo.vivuvideo.visualizer.painters.modifier.Beat
import com.drasazo.vivuvideo.visualizer.painters.modifier.BeatRotate
import com.drasazo.vivuvideo.visualizer.painters.modifier.Compose
import com.drasazo.vivuvideo.visualizer.painters.modifier.Glitch
import com.drasazo.vivuvideo.visualizer.painters.modifier.Move
import com.drasazo.vivuvideo.visualizer.painters.modifier.Rotate
import com.drasazo.vivuvideo.visualizer.painters.modifier.Scale
import com.drasazo.vivuvideo.visualizer.painters.modifier.Shake
import com.drasazo.vivuvideo.visualizer.utils.Utils

/**
 * Namespace that groups the preset families; each nested object holds stateless builder functions,
 * so callers reach them as SpectrumPreset.CircleFftWave.singleWave(...) and so on.
 */
object SpectrumPreset {

    /**
     * Shared last step for the presets: it turns one composed painter into the final list by
     * stacking the global effect layers in a fixed order.
     */
    object BaseFft {
        /**
         * Layers are added innermost first: Shake, Beat, Glitch, then auto or fixed-speed
         * rotation, then Move, a static Rotate by angle() and finally Scale, so the scale wraps
         * everything else. enableBeat and enableRotate let callers that already put a beat or a
         * spin on parts of their own tree skip the whole-tree version. enableRotate defaults to
         * false, so rotateSpectrum() is honoured here only for callers that pass true. With
         * isFullSize false the last three layers become Move(0, 0), a 0-degree Rotate and Scale(1,
         * 1).
         */
        fun applyConfig(
            spectrumInfo: SpectrumInfo, painter: Painter,
            enableBeat: Boolean = true,
            enableRotate: Boolean = false,
            isFullSize: Boolean = true
        ): List<Painter> {
            // Starts from a one-element list; each Utils.on below takes the current list and one
            // effect, and its result replaces composePainter, so the effects nest in the order the
            // ifs run.
            var composePainter = Utils.listOf(painter)

            // Shake is added only for a positive shake level; a level of zero adds no shake layer
            // at all rather than a zero-strength one.
            if (spectrumInfo.shakeSpectrum() > 0)
                composePainter = Utils.on(composePainter, Shake().apply {
                    // Higher levels give shorter durations: level 3 gives (9 - 3) * 1000 = 6000
                    // for the X animation, and the Y duration is set to double that, 12000.
                    animX.duration = (9 - spectrumInfo.shakeSpectrum()) * 1000
                    animY.duration = ((9 - spectrumInfo.shakeSpectrum()) * 1000 * 2)
                })

            // beatSpectrum() serves both as the on/off test and as Beat's duration, so 0 disables
            // it; DiscFft passes enableBeat = false here because its disc already carries its own
            // Beat.
            if (enableBeat && spectrumInfo.beatSpectrum() > 0f)
                composePainter =
                    Utils.on(composePainter, Beat(duration = spectrumInfo.beatSpectrum()))

            // Glitch is a plain boolean toggle and takes no parameters from spectrumInfo.
            if (spectrumInfo.glitchSpectrum())
                composePainter = Utils.on(composePainter, Glitch())

            // Rotation needs both the caller's enableRotate and the user's rotateSpectrum();
            // rotateAuto() then picks BeatRotate, otherwise a steady Rotate at rotatePM() speed.
            // The icon-based circle presets keep enableRotate false because they already spin the
            // ring and the icon separately inside their own trees.
            if (enableRotate && spectrumInfo.rotateSpectrum())
                composePainter = if (spectrumInfo.rotateAuto()) {
                    Utils.on(composePainter, BeatRotate())
                } else {
                    Utils.on(composePainter, Rotate(speed = spectrumInfo.rotatePM()))
                }

            // Final placement: Move gets xR and yR divided by scale, the same factor that the
            // outer Scale receives. For example, xR 0.2, yR -0.1 and scale 2 give Move(0.1, -0.05)
            // inside Rotate(z = angle) inside Scale(2, 2). The static Rotate uses speed 0, so
            // angle() acts as a fixed turn rather than a spin.
            return Utils.on(
                Utils.on(
                    Utils.on(
                        composePainter,
                        Move(
                            x = (if (isFullSize) spectrumInfo.xR() else 0f) / (if (isFullSize) spectrumInfo.scale() else 1f),
                            y = (if (isFullSize) spectrumInfo.yR() else 0f) / (if (isFullSize) spectrumInfo.scale() else 1f)
                        )
                    ),
                    Rotate(speed = 0f, z = if (isFullSize) spectrumInfo.angle() else 0f)
                ),
                Scale(
                    x = if (isFullSize) spectrumInfo.scale() else 1f,
                    y = if (isFullSize) spectrumInfo.scale() else 1f
                )
            )
        }
    }

    /**
     * Circular waveform presets built on FftCircleWave; the multi-layer forms stack several waves
     * of one radius with stepped amplification and different colours, most of them with the icon
     * bitmap in the middle.
     */
    object CircleFftWave {
        /**
         * Bare stroked circle wave that takes only amplification, bar count, colour and width from
         * spectrumInfo. Radius, mirror, side and endHz keep FftCircleWave's own values, and the
         * result is returned without applyConfig, so no shake, beat, move or scale is added.
         */
        fun empty(spectrumInfo: SpectrumInfo): List<Painter> = Utils.listOf(
            FftCircleWave().apply {
                ampR = spectrumInfo.amplification()
                num = spectrumInfo.barNum()
                paint.apply {
                    style = Paint.Style.STROKE
                    color = spectrumInfo.color()
                    strokeWidth = spectrumInfo.barWidth()
                }
            }
        )

        /**
         * Configures one FftCircleWave layer; every visual argument defaults to the spectrumInfo
         * value, so callers override only what differs per layer, such as amplification, radius,
         * colour, style or shadow. CircleFftBar, RhombusFft and ImageFft also reuse it, often with
         * Color.TRANSPARENT and shadow on, or with amplification 0.
         */
        fun singleWaveForMix(
            spectrumInfo: SpectrumInfo,
            amplification: Float = spectrumInfo.amplification(),
            radius: Float = spectrumInfo.radius(),
            numNew: Int = spectrumInfo.barNum(),
            paintStyle: Paint.Style = Paint.Style.FILL,
            color: Int = spectrumInfo.color(),
            shadow: Boolean = false,
            strokeWidth: Float = spectrumInfo.barWidth(),
            isFullSize: Boolean = true
        ): Painter =
            FftCircleWave().apply {
                ampR = amplification
                radiusR = radius
                // mirror() is read twice, here and for endHz, so both settings always agree within
                // one layer.
                mirror = spectrumInfo.mirror()
                // Mirrored mode caps the analysed range at endHz 495, otherwise 2000; CircleFftBar
                // and CircleFftLine use the same pair.
                endHz = if (spectrumInfo.mirror()) 495 else 2000
                num = numNew
                paint.apply {
                    style = paintStyle
                    this.color = color
                    // The shadow layer is added only when asked, with zero x and y offsets, using
                    // shadowRadius() and colorShadow() from the settings.
                    if (shadow) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                    // In preview the shared preview width replaces whatever strokeWidth argument
                    // was passed, so per-layer widths only matter in full size.
                    this.strokeWidth = if (isFullSize) strokeWidth else VivuVariable.spectrumBarWidthPreview
                    // barRound() chooses round or square stroke ends; the same rule repeats in
                    // most builders below.
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                // side comes straight from spectrumInfo and is not overridable through the
                // parameters.
                side = spectrumInfo.side()
            }

        /**
         * Ring of one circle wave around the icon bitmap. The wave and the icon spin
         * independently: rotateSpectrum() governs the wave and rotateIcon() the icon, each using
         * BeatRotate when rotateAuto() is set and a Rotate at rotatePM() otherwise.
         */
        fun singleWave(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            paintStyle: Paint.Style,
            isFullSize: Boolean
        ): List<Painter> {
            // For STROKE and any other non-FILL style the radius is pulled in by barWidth / 900:
            // radius 0.3 with barWidth 9 gives 0.29, while FILL keeps 0.3. Shadow is tied to
            // isFullSize, so previews draw none.
            val composePainter = Compose(
                Rotate(
                    singleWaveForMix(
                        spectrumInfo,
                        radius = if (paintStyle == Paint.Style.FILL) spectrumInfo.radius()
                        else spectrumInfo.radius() - spectrumInfo.barWidth() / 900f,
                        paintStyle = paintStyle,
                        shadow = isFullSize,
                        isFullSize = isFullSize
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // The static mirror turn of 90 degrees (0 when not mirrored) sits inside,
                        // and the optional spin wraps outside it.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    },
                SimpleIcon(
                    bitmapCircle,
                    spectrumInfo.radius()
                ).let {
                    // The icon's spin is decided apart from the wave's, so the picture can turn
                    // while the ring stays still, or the reverse.
                    if (spectrumInfo.rotateIcon())
                        if (spectrumInfo.rotateAuto()) {
                            Utils.on(it, BeatRotate())
                        } else {
                            Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                        }
                    else
                        it
                }
            )
            // enableRotate stays false here because the rotation choices were already applied to
            // the ring and the icon one by one.
            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }

        /**
         * Icon-less variant: the same mirrored, optionally spinning wave, but always stroked and
         * at the unadjusted radius.
         */
        fun singleWave(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ): List<Painter> {
            val composePainter =
                Rotate(
                    singleWaveForMix(
                        spectrumInfo,
                        radius = spectrumInfo.radius(),
                        paintStyle = Paint.Style.STROKE,
                        shadow = isFullSize,
                        isFullSize = isFullSize
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // Same rotation rule as the icon variant; with no icon, rotateIcon() is
                        // not read at all.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    }
            // applyConfig still adds shake, beat, glitch and the final placement, with its own
            // rotation left off.
            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }

        /**
         * Two waves in one rotated group: an outer layer at 1.1 times amplification in color2()
         * and an inner layer at 0.9 times in color(); amplification 2 gives 2.2 and 1.8.
         */
        fun doubleWave(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ): List<Painter> {
            // Neither layer receives isFullSize or a paint style, so both take the
            // singleWaveForMix defaults of FILL and the full barWidth; only the shadow follows
            // isFullSize, and only on the outer layer.
            val composePainter = Compose(
                Rotate(
                    Compose(
                        singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 1.1f,
                            color = spectrumInfo.color2(),
                            shadow = isFullSize
                        ),
                        singleWaveForMix(spectrumInfo, spectrumInfo.amplification() * 0.9f)
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // Both layers share one Rotate, so the mirror turn and any spin move them
                        // together as one unit.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    },
                SimpleIcon(
                    bitmapCircle,
                    spectrumInfo.radius()
                ).let {
                    // The icon reads its own rotateIcon() switch, as in singleWave.
                    if (spectrumInfo.rotateIcon())
                        if (spectrumInfo.rotateAuto()) {
                            Utils.on(it, BeatRotate())
                        } else {
                            Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                        }
                    else
                        it
                }
            )
            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }

        /**
         * Four stacked waves with amplification factors 1.1, 1.0, 0.9 and 0.8 and colours
         * color4(), color3(), color2() and color(); with amplification 2 the layers use 2.2, 2.0,
         * 1.8 and 1.6. Every layer uses the style-dependent radius described for singleWave, and
         * only the first, largest layer gets the shadow.
         */
        fun quadWave(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            paintStyle: Paint.Style,
            isFullSize: Boolean
        ): List<Painter> {
            // Compose lists the layers from the largest, shadowed one in color4() down to the
            // smallest in the base colour.
            val composePainter = Compose(
                Rotate(
                    Compose(
                        singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 1.1f,
                            radius = if (paintStyle == Paint.Style.FILL) spectrumInfo.radius()
                            else spectrumInfo.radius() - spectrumInfo.barWidth() / 900f,
                            paintStyle = paintStyle,
                            color = spectrumInfo.color4(),
                            shadow = isFullSize,
                            isFullSize = isFullSize
                        ),
                        singleWaveForMix(
                            spectrumInfo,
                            radius = if (paintStyle == Paint.Style.FILL) spectrumInfo.radius()
                            else spectrumInfo.radius() - spectrumInfo.barWidth() / 900f,
                            paintStyle = paintStyle,
                            color = spectrumInfo.color3(),
                            isFullSize = isFullSize
                        ),
                        singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 0.9f,
                            radius = if (paintStyle == Paint.Style.FILL) spectrumInfo.radius()
                            else spectrumInfo.radius() - spectrumInfo.barWidth() / 900f,
                            paintStyle = paintStyle,
                            color = spectrumInfo.color2(),
                            isFullSize = isFullSize
                        ),
                        singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 0.8f,
                            radius = if (paintStyle == Paint.Style.FILL) spectrumInfo.radius()
                            else spectrumInfo.radius() - spectrumInfo.barWidth() / 900f,
                            paintStyle = paintStyle,
                            color = spectrumInfo.color(),
                            isFullSize = isFullSize
                        )
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // The spin wraps the whole four-layer group at once, outside the mirror
                        // turn.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    },
                SimpleIcon(
                    bitmapCircle,
                    spectrumInfo.radius()
                ).let {
                    // The icon's spin is again independent of the wave group's.
                    if (spectrumInfo.rotateIcon())
                        if (spectrumInfo.rotateAuto()) {
                            Utils.on(it, BeatRotate())
                        } else {
                            Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                        }
                    else
                        it
                }
            )

            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }

        /**
         * Icon-less quad form: the same four colour and amplification steps, all stroked at the
         * plain radius, with only the outermost layer shadowed in full size.
         */
        fun quadWave(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ): List<Painter> {
            val composePainter =
                Rotate(
                    Compose(
                        singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 1.1f,
                            radius = spectrumInfo.radius(),
                            paintStyle = Paint.Style.STROKE,
                            color = spectrumInfo.color4(),
                            shadow = isFullSize,
                            isFullSize = isFullSize
                        ),
                        singleWaveForMix(
                            spectrumInfo,
                            radius = spectrumInfo.radius(),
                            paintStyle = Paint.Style.STROKE,
                            color = spectrumInfo.color3(),
                            isFullSize = isFullSize
                        ),
                        singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 0.9f,
                            radius = spectrumInfo.radius(),
                            paintStyle = Paint.Style.STROKE,
                            color = spectrumInfo.color2(),
                            isFullSize = isFullSize
                        ),
                        singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 0.8f,
                            radius = spectrumInfo.radius(),
                            paintStyle = Paint.Style.STROKE,
                            color = spectrumInfo.color(),
                            isFullSize = isFullSize
                        )
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // As in the icon form, rotateSpectrum() spins the whole group here, so
                        // applyConfig below keeps its rotation off.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    }

            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }
    }

    /**
     * Straight-bar presets built from two FftLine painters with fftType 3. The painter class is
     * written fully qualified because inside SpectrumPreset the plain name FftLine resolves to the
     * nested preset object below.
     */
    object FftBar {
        /**
         * Returns a transparent shadow layer and a coloured bar layer as one Compose; both get the
         * same amplification, mirror, endHz 2000, bar count and side.
         */
        fun singleBarForMix(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ): Painter = Compose(
            com.drasazo.vivuvideo.visualizer.painters.fft.FftLine().apply {
                fftType = 3
                paint.apply {
                    style = Paint.Style.STROKE
                    color = Color.TRANSPARENT
                    // Only this transparent layer carries the shadow, and only in full size.
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                    strokeWidth = spectrumInfo.barWidth()
                }
                // Amplification is doubled unless side() equals "ab": amplification 1.5 stays 1.5
                // for "ab" and becomes 3.0 for any other side value.
                ampR = if (spectrumInfo.side().equals("ab")) spectrumInfo.amplification() else spectrumInfo.amplification() * 2f
                mirror = spectrumInfo.mirror()
                endHz = 2000
                num = spectrumInfo.barNum()
                side = spectrumInfo.side()
            },
            com.drasazo.vivuvideo.visualizer.painters.fft.FftLine().apply {
                fftType = 3
                paint.apply {
                    style = Paint.Style.STROKE
                    color = spectrumInfo.color()
                    strokeWidth = spectrumInfo.barWidth()
                }
                ampR = if (spectrumInfo.side().equals("ab")) spectrumInfo.amplification() else spectrumInfo.amplification() * 2f
                mirror = spectrumInfo.mirror()
                endHz = 2000
                num = spectrumInfo.barNum()
                side = spectrumInfo.side()
            }
        )

        /**
         * Full bar preset; unlike the icon-based circle presets it lets applyConfig add
         * rotateSpectrum() rotation to the whole bar. DiscFft.bar reuses singleBarForMix without
         * this wrapper.
         */
        fun singleBar(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ) =
            singleBarForMix(spectrumInfo, isFullSize = isFullSize)
                .let { BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize) }
    }

    /**
     * Circular bar presets: the icon-less singleBar uses FftCBar, while the icon forms combine a
     * transparent stroked circle wave with one or more FftCircle rings from the private builder.
     */
    object CircleFftBar {
        /**
         * Builds one FftCircle ring; unlike singleWaveForMix it sets no paint style, no shadow and
         * no preview width, so the style stays at the painter's own default.
         */
        private fun singleBarForMix(
            spectrumInfo: SpectrumInfo,
            amplification: Float = spectrumInfo.amplification(),
            color: Int = spectrumInfo.color()
        ) =
            FftCircle().apply {
                ampR = amplification
                radiusR = spectrumInfo.radius()
                mirror = spectrumInfo.mirror()
                endHz = if (spectrumInfo.mirror()) 495 else 2000
                num = spectrumInfo.barNum()
                paint.color = color
                paint.strokeWidth = spectrumInfo.barWidth()
                paint.strokeCap =
                    if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                side = spectrumInfo.side()
            }

        /**
         * Icon-less ring of FftCBar bars, turned -96 degrees when mirrored and 0 otherwise; here
         * the shadow sits on the coloured paint itself.
         */
        fun singleBar(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ): List<Painter> {
            val composePainter =
                Rotate(
                    FftCBar().apply {
                        ampR = spectrumInfo.amplification()
                        radiusR = spectrumInfo.radius()
                        mirror = spectrumInfo.mirror()
                        num = spectrumInfo.barNum()
                        paint.apply {
                            color = spectrumInfo.color()
                            if (isFullSize) setShadowLayer(
                                spectrumInfo.shadowRadius(),
                                0f,
                                0f,
                                spectrumInfo.colorShadow()
                            )
                            strokeWidth = if (isFullSize) spectrumInfo.barWidth() else VivuVariable.spectrumBarWidthPreview
                        }
                        side = spectrumInfo.side()
                    },
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) -96f else 0f
                )
            // The positional true fills enableBeat; enableRotate keeps its false default, so
            // neither rotateSpectrum() nor rotateIcon() is read on this path.
            return BaseFft.applyConfig(spectrumInfo, composePainter, true, isFullSize = isFullSize)
        }

        /**
         * Ring of FftCircle bars around the icon, paired with a transparent stroked circle wave
         * that holds the shadow in full size. Only the shadow follows isFullSize; neither ring
         * receives it, so both keep barWidth in preview.
         */
        fun singleBar(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ): List<Painter> {
            val composePainter = Compose(
                Rotate(
                    Compose(
                        CircleFftWave.singleWaveForMix(
                            spectrumInfo,
                            paintStyle = Paint.Style.STROKE,
                            color = Color.TRANSPARENT,
                            shadow = isFullSize
                        ),
                        singleBarForMix(
                            spectrumInfo,
                            spectrumInfo.amplification()
                        )
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // The mirror turn and any spin cover the wave and the bars together, so
                        // they stay aligned while turning.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    },
                SimpleIcon(
                    bitmapCircle,
                    spectrumInfo.radius()
                ).let {
                    // The icon's spin is chosen by rotateIcon() alone.
                    if (spectrumInfo.rotateIcon())
                        if (spectrumInfo.rotateAuto()) {
                            Utils.on(it, BeatRotate())
                        } else {
                            Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                        }
                    else
                        it
                }
            )

            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }

        /**
         * Two bar rings, 1.1 times amplification in color2() and 0.9 times in color(), with the
         * transparent wave also set to 1.1, the same as the outer ring.
         */
        fun doubleBar(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ): List<Painter> {
            val composePainter = Compose(
                Rotate(
                    Compose(
                        CircleFftWave.singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 1.1f,
                            paintStyle = Paint.Style.STROKE,
                            color = Color.TRANSPARENT,
                            shadow = isFullSize
                        ),
                        singleBarForMix(
                            spectrumInfo,
                            spectrumInfo.amplification() * 1.1f,
                            spectrumInfo.color2()
                        ),
                        singleBarForMix(
                            spectrumInfo,
                            spectrumInfo.amplification() * 0.9f
                        )
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // One spin covers the wave and both bar rings.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    },
                SimpleIcon(
                    bitmapCircle,
                    spectrumInfo.radius()
                ).let {
                    // Icon spin follows the same rotateIcon() rule as the other icon presets.
                    if (spectrumInfo.rotateIcon())
                        if (spectrumInfo.rotateAuto()) {
                            Utils.on(it, BeatRotate())
                        } else {
                            Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                        }
                    else
                        it
                }
            )

            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }

        /**
         * Four bar rings at 1.1, 1.0, 0.9 and 0.8 times amplification in color4(), color3(),
         * color2() and color(), listed after one transparent stroked wave at 1.1 that holds the
         * shadow setting; amplification 1 gives 1.1, 1.0, 0.9 and 0.8.
         */
        fun quadBar(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ): List<Painter> {
            val composePainter = Compose(
                Rotate(
                    Compose(
                        CircleFftWave.singleWaveForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 1.1f,
                            paintStyle = Paint.Style.STROKE,
                            color = Color.TRANSPARENT,
                            shadow = isFullSize
                        ),
                        singleBarForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 1.1f,
                            color = spectrumInfo.color4()
                        ),
                        singleBarForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() ,
                            color = spectrumInfo.color3()
                        ),
                        singleBarForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 0.9f,
                            color = spectrumInfo.color2()
                        ),
                        singleBarForMix(
                            spectrumInfo,
                            amplification = spectrumInfo.amplification() * 0.8f,
                            color = spectrumInfo.color()
                        )
                    ),
                    speed = 0f,
                    z = if (spectrumInfo.mirror()) 90f else 0f
                )
                    .let {
                        // The spin covers the wave and all four rings at once.
                        if (spectrumInfo.rotateSpectrum())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(it, BeatRotate())
                            } else {
                                Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            it
                    },
                SimpleIcon(
                    bitmapCircle,
                    spectrumInfo.radius()
                ).let {
                    // The icon keeps its own rotateIcon() choice.
                    if (spectrumInfo.rotateIcon())
                        if (spectrumInfo.rotateAuto()) {
                            Utils.on(it, BeatRotate())
                        } else {
                            Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                        }
                    else
                        it
                }
            )

            return BaseFft.applyConfig(spectrumInfo, composePainter, isFullSize = isFullSize)
        }
    }

    /**
     * Horizontal waveform preset with an icon; the two FftWave layers share endHz 750 and the side
     * and middle margins, and the painter class again needs its full name because FftWave here is
     * this object.
     */
    object FftWave {
        /**
         * Builds a zero-amplification FftCWave ring just inside the icon radius (radius 0.3 gives
         * 0.29) on a fixed 0.5 Beat, then a transparent shadowed FftWave and the coloured FftWave,
         * and composes those with the icon, which is sized 0.3 in preview. The ring's radius does
         * not switch for preview, unlike the icon's.
         */
        fun discRotate(spectrumInfo: SpectrumInfo,
                          bitmapCircle: Bitmap,
                          isFullSize: Boolean
        ) = Compose(
            Utils.on(
                FftCWave(radiusR = spectrumInfo.radius() - 0.01f, ampR = 0f).apply {
                    paint.apply {
                        style = Paint.Style.STROKE
                        strokeWidth = spectrumInfo.barWidth()
                        color = Color.TRANSPARENT
                        if (isFullSize) setShadowLayer(
                            spectrumInfo.shadowRadius(),
                            0f,
                            0f,
                            spectrumInfo.colorShadow()
                        )
                    }
                },
                Beat(duration = 0.5f)
            ),
            com.drasazo.vivuvideo.visualizer.painters.fft.FftWave().apply {
                paint.apply {
                    style = Paint.Style.STROKE
                    color = Color.TRANSPARENT
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                }
                paint.strokeWidth = spectrumInfo.barWidth()
                ampR = spectrumInfo.amplification()
                mirror = spectrumInfo.mirror()
                // The margins and endHz match the coloured layer below; the shadow layer does not
                // set baseHeight, so only that differs in geometry settings.
                shouldSideMargin = true
                shouldMiddleMargin = true
                endHz = 750
                num = spectrumInfo.barNum()
                side = spectrumInfo.side()
            },
            com.drasazo.vivuvideo.visualizer.painters.fft.FftWave().apply {
                shouldSideMargin = true
                shouldMiddleMargin = true
                endHz = 750
                // baseHeight is 2.5 when side() is "ab" and 5 for any other side value.
                baseHeight =
                    if (spectrumInfo.side().equals("ab")) 2.5f
                    else 5f
                ampR = spectrumInfo.amplification()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    // barFill() switches the coloured wave between filled and outlined; the shadow
                    // layer is always stroked.
                    style = if (spectrumInfo.barFill()) Paint.Style.FILL else Paint.Style.STROKE
                    color = spectrumInfo.color()
                    strokeWidth = spectrumInfo.barWidth()
                }
                side = spectrumInfo.side()
            }
        )
            .let {
                // The icon joins after the wave group and is the only part that takes the
                // rotateIcon() spin; applyConfig adds no spin because rotation stays off there.
                Compose(
                    it,
                    SimpleIcon(bitmapCircle, if (isFullSize) spectrumInfo.radius() else 0.3f).let { icon ->
                        if (spectrumInfo.rotateIcon())
                            if (spectrumInfo.rotateAuto()) {
                                Utils.on(icon, BeatRotate())
                            } else {
                                Utils.on(icon, Rotate(speed = spectrumInfo.rotatePM()))
                            }
                        else
                            icon
                    }
                )
            }
            .let { BaseFft.applyConfig(spectrumInfo, it, isFullSize = isFullSize) }
    }

    /**
     * Line-style presets: the icon disc with line bars, plus the plain line, stroke and analog
     * shapes. The *ForMix builders return bare painters that DiscFft places next to its disc.
     */
    object FftLine {
        /**
         * Like FftWave.discRotate but with three spectrum layers: the transparent ring on Beat 1,
         * a transparent filled FftWave on Beat 0.5 holding the shadow, and a coloured FftLine with
         * no beat. The shadowed FftWave sets no bar count, so it uses its own default num while
         * the FftLine uses barNum().
         */
        fun discRotate(spectrumInfo: SpectrumInfo,
                          bitmapCircle: Bitmap,
                          isFullSize: Boolean) =
            Compose(
                Utils.on(
                    FftCWave(radiusR = spectrumInfo.radius() - 0.01f, ampR = 0f).apply {
                        paint.apply {
                            style = Paint.Style.STROKE
                            strokeWidth = spectrumInfo.barWidth()
                            color = Color.TRANSPARENT
                            if (isFullSize) setShadowLayer(
                                spectrumInfo.shadowRadius(),
                                0f,
                                0f,
                                spectrumInfo.colorShadow()
                            )
                        }
                    },
                    Beat(duration = 1f)
                ),
                Utils.on(
                    com.drasazo.vivuvideo.visualizer.painters.fft.FftWave().apply {
                        shouldSideMargin = true
                        shouldMiddleMargin = true
                        endHz = 750
                        ampR = spectrumInfo.amplification()
                        mirror = spectrumInfo.mirror()
                        paint.apply {
                            style = Paint.Style.FILL
                            color = Color.TRANSPARENT
                            strokeWidth = spectrumInfo.barWidth()
                            if (isFullSize) setShadowLayer(
                                spectrumInfo.shadowRadius(),
                                0f,
                                0f,
                                spectrumInfo.colorShadow()
                            )
                        }
                        side = spectrumInfo.side()
                    },
                    Beat(duration = 0.5f)
                ),
                com.drasazo.vivuvideo.visualizer.painters.fft.FftLine().apply {
                    // This coloured layer sets no paint style and no shadow; its margins and endHz
                    // 750 match the transparent wave above.
                    shouldSideMargin = true
                    shouldMiddleMargin = true
                    endHz = 750
                    ampR = spectrumInfo.amplification()
                    mirror = spectrumInfo.mirror()
                    num = spectrumInfo.barNum()
                    paint.apply {
                        color = spectrumInfo.color()
                        strokeWidth = spectrumInfo.barWidth()
                        strokeCap =
                            if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                    }
                    side = spectrumInfo.side()
                }
            )
                .let {
                    // The icon is sized 0.3 in preview and full radius otherwise, with its own
                    // rotateIcon() spin.
                    Compose(
                        it,
                        SimpleIcon(
                            bitmapCircle,
                            if (isFullSize) spectrumInfo.radius() else 0.3f
                        ).let { icon ->
                            if (spectrumInfo.rotateIcon())
                                if (spectrumInfo.rotateAuto()) {
                                    Utils.on(icon, BeatRotate())
                                } else {
                                    Utils.on(icon, Rotate(speed = spectrumInfo.rotatePM()))
                                }
                            else
                                icon
                        }
                    )
                }
                .let { BaseFft.applyConfig(spectrumInfo, it, isFullSize = isFullSize) }

        /**
         * Horizontal line bars over a transparent FftWave that carries the shadow in full size.
         * Both double the amplification unless side() is "ab", as in FftBar.singleBarForMix, and
         * only the FftLine sets the bar count.
         */
        fun singleLineForMix(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ): Painter = Compose(
            com.drasazo.vivuvideo.visualizer.painters.fft.FftWave().apply {
                ampR = if (spectrumInfo.side().equals("ab")) spectrumInfo.amplification() else spectrumInfo.amplification() * 2f
                mirror = spectrumInfo.mirror()
                endHz = 2000
                paint.apply {
                    color = Color.TRANSPARENT
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                }
                side = spectrumInfo.side()
            },
            com.drasazo.vivuvideo.visualizer.painters.fft.FftLine().apply {
                ampR = if (spectrumInfo.side().equals("ab")) spectrumInfo.amplification() else spectrumInfo.amplification() * 2f
                mirror = spectrumInfo.mirror()
                endHz = 2000
                num = spectrumInfo.barNum()
                paint.apply {
                    color = spectrumInfo.color()
                    strokeWidth = spectrumInfo.barWidth()
                    strokeCap = if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                side = spectrumInfo.side()
            }
        )

        /**
         * Standalone line preset with applyConfig's rotateSpectrum() rotation enabled.
         */
        fun singleLine(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ) =
            singleLineForMix(spectrumInfo, isFullSize = isFullSize)
                .let { BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize) }

        /**
         * Two FftWave outlines with endHz 350 and maxWidth set, the transparent one carrying the
         * shadow in full size. Unlike the line and bar builders, the amplification is not doubled
         * for sides other than "ab".
         */
        fun strokeForMix(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ): Painter = Compose(
            com.drasazo.vivuvideo.visualizer.painters.fft.FftWave().apply {
                ampR = spectrumInfo.amplification()
                mirror = spectrumInfo.mirror()
                endHz = 350
                num = spectrumInfo.barNum()
                paint.apply {
                    style = Paint.Style.STROKE
                    color = Color.TRANSPARENT
                    strokeWidth = spectrumInfo.barWidth()
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                }
                side = spectrumInfo.side()
                // maxWidth is set on both layers so the shadow copy and the coloured copy use the
                // same width setting.
                maxWidth = true
            },
            com.drasazo.vivuvideo.visualizer.painters.fft.FftWave().apply {
                ampR = spectrumInfo.amplification()
                mirror = spectrumInfo.mirror()
                endHz = 350
                num = spectrumInfo.barNum()
                paint.apply {
                    style = Paint.Style.STROKE
                    color = spectrumInfo.color()
                    strokeWidth = spectrumInfo.barWidth()
                }
                side = spectrumInfo.side()
                maxWidth = true
            }
        )

        /**
         * Standalone stroke preset; like singleLine it lets applyConfig apply rotateSpectrum().
         */
        fun stroke(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ) =
            strokeForMix(spectrumInfo, isFullSize = isFullSize)
                .let { BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize) }

        /**
         * Single FftAnalog painter; the shadow sits on the coloured paint itself rather than on a
         * transparent copy, and preview drops it and uses the preview width.
         */
        fun analogForMix(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ): Painter =
            FftAnalog().apply {
                ampR = spectrumInfo.amplification()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    color = spectrumInfo.color()
                    strokeWidth = if (isFullSize) spectrumInfo.barWidth() else VivuVariable.spectrumBarWidthPreview
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                }
            }

        /**
         * Standalone analog preset with applyConfig rotation enabled.
         */
        fun analog(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ) =
            analogForMix(spectrumInfo, isFullSize = isFullSize)
                .let { BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize) }
    }

    /**
     * Circular line presets from FftCLine, with or without an icon.
     */
    object CircleFftLine {
        /**
         * Private builder whose radius and isFullSize have defaults so lineIcon can push the ring
         * outward. Mirror picks endHz 495, otherwise 2000, and preview drops the shadow and uses
         * the preview width.
         */
        private fun singleLine(
            spectrumInfo: SpectrumInfo,
            radius: Float = spectrumInfo.radius(),
            isFullSize: Boolean = true
        ) =
            FftCLine().apply {
                ampR = spectrumInfo.amplification()
                radiusR = radius
                mirror = spectrumInfo.mirror()
                endHz = if (spectrumInfo.mirror()) 495 else 2000
                num = spectrumInfo.barNum()
                paint.apply {
                    color = spectrumInfo.color()
                    strokeWidth = if (isFullSize) spectrumInfo.barWidth() else VivuVariable.spectrumBarWidthPreview
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                }
                side = spectrumInfo.side()
            }

        /**
         * Plain ring: a 90-degree mirror turn, then applyConfig with enableRotate true, so here
         * rotateSpectrum() spins the ring through applyConfig rather than inside the tree.
         */
        fun line(
            spectrumInfo: SpectrumInfo,
            isFullSize: Boolean
        ) =
            singleLine(spectrumInfo, isFullSize = isFullSize)
                .let { Rotate(it, speed = 0f, z = if (spectrumInfo.mirror()) 90f else 0f) }
                .let { BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize) }

        /**
         * Ring placed 0.022 outside the icon radius (radius 0.3 gives 0.322), passed with
         * isFullSize positionally, with its own rotateSpectrum() spin beside an icon with its own
         * rotateIcon() spin. applyConfig's rotation stays off, so neither part gets a second
         * whole-group spin.
         */
        fun lineIcon(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ) = Compose(
            singleLine(spectrumInfo, spectrumInfo.radius() + 0.022f, isFullSize)
                .let {
                    Rotate(it, speed = 0f, z = if (spectrumInfo.mirror()) 90f else 0f)
                        .let { rotated ->
                            if (spectrumInfo.rotateSpectrum())
                                if (spectrumInfo.rotateAuto()) {
                                    Utils.on(rotated, BeatRotate())
                                } else {
                                    Utils.on(rotated, Rotate(speed = spectrumInfo.rotatePM()))
                                }
                            else
                                rotated
                        }
                },
            SimpleIcon(bitmapCircle, spectrumInfo.radius())
                .let {
                    if (spectrumInfo.rotateIcon())
                        if (spectrumInfo.rotateAuto()) {
                            Utils.on(it, BeatRotate())
                        } else {
                            Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                        }
                    else
                        it
                })
            .let {
                BaseFft.applyConfig(spectrumInfo, it, isFullSize = isFullSize)
            }
    }

    /**
     * Square-outline presets around the icon, built on FftSquareWave and FftSquareLine.
     */
    object SquareFft {
        /**
         * Coloured square wave in the caller's paint style, with the shadow on the same paint,
         * composed with the icon at the spectrum radius. applyConfig handles rotation for the
         * whole group, icon included, and the icon is not resized for preview.
         */
        fun wave(
            spectrumInfo: SpectrumInfo,
            bitmap: Bitmap,
            paintStyle: Paint.Style,
            isFullSize: Boolean
        ) = Compose(
            FftSquareWave().apply {
                ampR = spectrumInfo.amplification()
                radiusR = spectrumInfo.radius()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    style = paintStyle
                    color = spectrumInfo.color()
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                    strokeWidth = spectrumInfo.barWidth()
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                side = spectrumInfo.side()
            },
            SimpleIcon(bitmap, spectrumInfo.radius())
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }

        /**
         * A transparent FftSquareWave in shadowPaintStyle carries the shadow, and an FftSquareLine
         * built with the caller's fftType draws the coloured marks; both share radius, mirror, bar
         * count and side. The icon always uses radius(), in preview as well.
         */
        fun lineOrDot(
            spectrumInfo: SpectrumInfo,
            bitmap: Bitmap,
            fftType: Int,
            shadowPaintStyle: Paint.Style,
            isFullSize: Boolean
        ) = Compose(
            FftSquareWave().apply {
                ampR = spectrumInfo.amplification()
                radiusR = spectrumInfo.radius()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    style = shadowPaintStyle
                    color = Color.TRANSPARENT
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                    strokeWidth = spectrumInfo.barWidth()
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                side = spectrumInfo.side()
            },
            FftSquareLine(fftType = fftType).apply {
                ampR = spectrumInfo.amplification()
                radiusR = spectrumInfo.radius()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    color = spectrumInfo.color()
                    strokeWidth = spectrumInfo.barWidth()
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                side = spectrumInfo.side()
            },
            SimpleIcon(bitmap, spectrumInfo.radius())
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }
    }

    /**
     * Triangle-outline presets around the icon, mirroring the SquareFft structure with
     * FftTriangleWave and FftTriangleLine.
     */
    object TriangleFft {
        /**
         * Coloured triangle wave in the caller's paint style with the shadow on the same paint,
         * plus the icon; applyConfig spins the whole group.
         */
        fun wave(
            spectrumInfo: SpectrumInfo,
            bitmap: Bitmap,
            paintStyle: Paint.Style,
            isFullSize: Boolean
        ) = Compose(
            FftTriangleWave().apply {
                ampR = spectrumInfo.amplification()
                radiusR = spectrumInfo.radius()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    style = paintStyle
                    color = spectrumInfo.color()
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                    strokeWidth = spectrumInfo.barWidth()
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                side = spectrumInfo.side()
            },
            SimpleIcon(bitmap, spectrumInfo.radius())
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }

        /**
         * Transparent FftTriangleWave in shadowPaintStyle for the shadow, then an FftTriangleLine
         * built with the caller's fftType for the coloured marks, then the icon at the spectrum
         * radius.
         */
        fun lineOrDot(
            spectrumInfo: SpectrumInfo,
            bitmap: Bitmap,
            fftType: Int,
            shadowPaintStyle: Paint.Style,
            isFullSize: Boolean
        ) = Compose(
            FftTriangleWave().apply {
                ampR = spectrumInfo.amplification()
                radiusR = spectrumInfo.radius()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    style = shadowPaintStyle
                    color = Color.TRANSPARENT
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                    strokeWidth = spectrumInfo.barWidth()
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                side = spectrumInfo.side()
            },
            FftTriangleLine(fftType = fftType).apply {
                ampR = spectrumInfo.amplification()
                radiusR = spectrumInfo.radius()
                mirror = spectrumInfo.mirror()
                num = spectrumInfo.barNum()
                paint.apply {
                    color = spectrumInfo.color()
                    strokeWidth = spectrumInfo.barWidth()
                    strokeCap =
                        if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                }
                side = spectrumInfo.side()
            },
            SimpleIcon(bitmap, spectrumInfo.radius())
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }
    }

    /**
     * Rhombus preset: two triangle waves, each turned 180 degrees and shifted by AbsoluteMove(0,
     * 110), around a filled four-point circle wave with amplification 0 at 1.25 times the radius,
     * with the icon between them. radius 0.4 puts that circle wave at 0.5.
     */
    object RhombusFft {
        fun wave(
            spectrumInfo: SpectrumInfo,
            bitmap: Bitmap,
            paintStyle: Paint.Style,
            isFullSize: Boolean
        ) = Compose(
            Utils.on(
                Utils.on(
                    FftTriangleWave().apply {
                        // The bottom side is excluded and the right triangle type is used, at
                        // 0.835 times the spectrum radius: radius 0.4 gives 0.334. This
                        // transparent copy holds the shadow in full size.
                        sideExclusion = SideExclusion.BOTTOM
                        triangleType = TriangleType.RIGHT
                        ampR = spectrumInfo.amplification()
                        radiusR = spectrumInfo.radius() * 0.835f
                        mirror = spectrumInfo.mirror()
                        num = spectrumInfo.barNum()
                        paint.apply {
                            style = paintStyle
                            color = Color.TRANSPARENT
                            if (isFullSize) setShadowLayer(
                                spectrumInfo.shadowRadius(),
                                0f,
                                0f,
                                spectrumInfo.colorShadow()
                            )
                            strokeWidth = spectrumInfo.barWidth()
                            strokeCap =
                                if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                        }
                        side = spectrumInfo.side()
                    },
                    Rotate(speed = 0f, z = 180f)
                ),
                AbsoluteMove(0f, 110f)
            ),
            CircleFftWave.singleWaveForMix(
                spectrumInfo,
                0f,
                spectrumInfo.radius() * 1.25f,
                4,
                Paint.Style.FILL,
                spectrumInfo.color(),
                shadow = isFullSize
            ),
            SimpleIcon(bitmap, spectrumInfo.radius()),
            Utils.on(
                Utils.on(
                    FftTriangleWave().apply {
                        // The coloured copy repeats the shadow copy's geometry and both wrappers,
                        // but sets no shadow layer.
                        sideExclusion = SideExclusion.BOTTOM
                        triangleType = TriangleType.RIGHT
                        ampR = spectrumInfo.amplification()
                        radiusR = spectrumInfo.radius() * 0.835f
                        mirror = spectrumInfo.mirror()
                        num = spectrumInfo.barNum()
                        paint.apply {
                            style = paintStyle
                            color = spectrumInfo.color()
                            strokeWidth = spectrumInfo.barWidth()
                            strokeCap =
                                if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                        }
                        side = spectrumInfo.side()
                    },
                    Rotate(speed = 0f, z = 180f)
                ),
                AbsoluteMove(0f, 110f)
            )
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }

        /**
         * Same rhombus layout as wave, but the coloured layer is an FftTriangleLine built with the
         * caller's fftType and the transparent shadow copy uses shadowPaintStyle.
         */
        fun lineOrDot(
            spectrumInfo: SpectrumInfo,
            bitmap: Bitmap,
            fftType: Int,
            shadowPaintStyle: Paint.Style,
            isFullSize: Boolean
        ) = Compose(
            Utils.on(
                Utils.on(
                    FftTriangleWave().apply {
                        sideExclusion = SideExclusion.BOTTOM
                        triangleType = TriangleType.RIGHT
                        ampR = spectrumInfo.amplification()
                        radiusR = spectrumInfo.radius() * 0.835f
                        mirror = spectrumInfo.mirror()
                        num = spectrumInfo.barNum()
                        paint.apply {
                            style = shadowPaintStyle
                            color = Color.TRANSPARENT
                            if (isFullSize) setShadowLayer(
                                spectrumInfo.shadowRadius(),
                                0f,
                                0f,
                                spectrumInfo.colorShadow()
                            )
                            strokeWidth = spectrumInfo.barWidth()
                            strokeCap =
                                if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                        }
                        side = spectrumInfo.side()
                    },
                    Rotate(speed = 0f, z = 180f)
                ),
                AbsoluteMove(0f, 110f)
            ),
            CircleFftWave.singleWaveForMix(
                spectrumInfo,
                0f,
                spectrumInfo.radius() * 1.25f,
                4,
                Paint.Style.FILL,
                spectrumInfo.color(),
                shadow = isFullSize
            ),
            SimpleIcon(bitmap, spectrumInfo.radius()),
            Utils.on(
                Utils.on(
                    FftTriangleLine(fftType = fftType).apply {
                        // The line layer repeats the bottom exclusion, right triangle type and
                        // 0.835 radius of the shadow copy so both sit under the same 180-degree
                        // turn and AbsoluteMove.
                        sideExclusion = SideExclusion.BOTTOM
                        triangleType = TriangleType.RIGHT
                        ampR = spectrumInfo.amplification()
                        radiusR = spectrumInfo.radius() * 0.835f
                        mirror = spectrumInfo.mirror()
                        num = spectrumInfo.barNum()
                        paint.apply {
                            color = spectrumInfo.color()
                            strokeWidth =  spectrumInfo.barWidth()
                            strokeCap =
                                if (spectrumInfo.barRound()) Paint.Cap.ROUND else Paint.Cap.SQUARE
                        }
                        side = spectrumInfo.side()
                    },
                    Rotate(speed = 0f, z = 180f)
                ),
                AbsoluteMove(0f, 110f)
            )
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }
    }

    /**
     * Image presets: the icon bitmap composed with a zero-amplification transparent stroked circle
     * wave that carries the shadow in full size.
     */
    object ImageFft {
        /**
         * Square image: the wave uses 1.42 times the spectrum radius and a 45-degree turn; radius
         * 0.3 gives 0.426. Unlike RhombusFft, the bar count keeps the default barNum().
         */
        fun square(
            spectrumInfo: SpectrumInfo,
            bitmapSquare: Bitmap,
            isFullSize: Boolean
        ) = Compose(
            Utils.on(
                CircleFftWave.singleWaveForMix(
                    spectrumInfo,
                    0f,
                    spectrumInfo.radius() * 1.42f,
                    paintStyle = Paint.Style.STROKE,
                    color = Color.TRANSPARENT,
                    shadow = isFullSize
                ),
                Rotate(speed = 0f, z = 45f)
            ),
            SimpleIcon(bitmapSquare, spectrumInfo.radius())
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }

        /**
         * Circle image: the same structure as square, but the wave sits at the plain radius with
         * no turn.
         */
        fun circle(
            spectrumInfo: SpectrumInfo,
            bitmapCirce: Bitmap,
            isFullSize: Boolean
        ) = Compose(
            CircleFftWave.singleWaveForMix(
                spectrumInfo,
                0f,
                spectrumInfo.radius(),
                paintStyle = Paint.Style.STROKE,
                color = Color.TRANSPARENT,
                shadow = isFullSize
            ),
            SimpleIcon(bitmapCirce, spectrumInfo.radius())
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableRotate = true, isFullSize = isFullSize)
            }
    }

    /**
     * Disc presets: a private disc builder combined with one of the horizontal FftLine or FftBar
     * shapes offset along y, with beat and rotation kept off in applyConfig.
     */
    object DiscFft {
        /**
         * Private disc: the icon, an outer FftCWave ring at the icon radius and an inner ring at a
         * quarter of it with triple stroke width, all in color(). Radius 0.4 and barWidth 5 give
         * rings at 0.4 and 0.1 with widths 5 and 15. Preview fixes the radius at 0.3 and uses the
         * preview width.
         */
        private fun disc(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ): Painter = Compose(
            SimpleIcon(bitmapCircle, if (isFullSize) spectrumInfo.radius() else 0.3f),
            FftCWave(radiusR = if (isFullSize) spectrumInfo.radius() else 0.3f, ampR = 0f).apply {
                paint.apply {
                    style = Paint.Style.STROKE
                    strokeWidth = if (isFullSize) spectrumInfo.barWidth() else VivuVariable.spectrumBarWidthPreview
                    color = spectrumInfo.color()
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                }
            },
            FftCWave(radiusR = (if (isFullSize) spectrumInfo.radius() else 0.3f) / 4f, ampR = 0f).apply {
                paint.apply {
                    style = Paint.Style.STROKE
                    strokeWidth = (if (isFullSize) spectrumInfo.barWidth() else VivuVariable.spectrumBarWidthPreview) * 3f
                    color = spectrumInfo.color()
                    if (isFullSize) setShadowLayer(
                        spectrumInfo.shadowRadius(),
                        0f,
                        0f,
                        spectrumInfo.colorShadow()
                    )
                }
            }
        )
            .let {
                // The icon spin wraps the whole disc, rings included, not just the bitmap.
                if (spectrumInfo.rotateIcon())
                    if (spectrumInfo.rotateAuto()) {
                        Utils.on(it, BeatRotate())
                    } else {
                        Utils.on(it, Rotate(speed = spectrumInfo.rotatePM()))
                    }
                else
                    it
            }.let {
                // The beat is applied here to the disc only; public callers pass enableBeat =
                // false, so the Beat appears once and never covers the spectrum placed beside the
                // disc. A beatSpectrum() of 0 leaves the disc without one.
                if (spectrumInfo.beatSpectrum() > 0f) Utils.on(it, Beat(duration = spectrumInfo.beatSpectrum()))
                else it
            }

        /**
         * Disc alone; applyConfig adds shake, glitch and placement but neither beat nor rotation.
         */
        fun discOnly(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ) =
            disc(spectrumInfo, bitmapCircle, isFullSize = isFullSize)
                .let {
                    BaseFft.applyConfig(spectrumInfo, it, enableBeat = false, enableRotate = false, isFullSize = isFullSize)
                }

        /**
         * Disc plus FftLine.singleLineForMix offset by Move(0, 0.45), or 0.3 in preview; the line
         * gets no beat or spin of its own.
         */
        fun line(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ) = Compose(
            disc(spectrumInfo, bitmapCircle, isFullSize = isFullSize),
            Utils.on(FftLine.singleLineForMix(spectrumInfo, isFullSize = isFullSize), Move(0f, if (isFullSize) 0.45f else 0.3f))
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableBeat = false, enableRotate = false, isFullSize = isFullSize)
            }

        /**
         * Disc plus FftBar.singleBarForMix with the same 0.45 offset, or 0.3 in preview.
         */
        fun bar(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ) = Compose(
            disc(spectrumInfo, bitmapCircle, isFullSize = isFullSize),
            Utils.on(FftBar.singleBarForMix(spectrumInfo, isFullSize = isFullSize), Move(0f, if (isFullSize) 0.45f else 0.3f))
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableBeat = false, enableRotate = false, isFullSize = isFullSize)
            }

        /**
         * Disc plus FftLine.strokeForMix offset by 0.4, or 0.3 in preview.
         */
        fun stroke(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ) = Compose(
            disc(spectrumInfo, bitmapCircle, isFullSize = isFullSize),
            Utils.on(FftLine.strokeForMix(spectrumInfo, isFullSize = isFullSize), Move(0f, if (isFullSize) 0.4f else 0.3f))
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableBeat = false, enableRotate = false, isFullSize = isFullSize)
            }

        /**
         * Disc plus FftLine.analogForMix offset by 0.4, or 0.3 in preview; as in the other disc
         * forms, applyConfig adds no beat or rotation.
         */
        fun analog(
            spectrumInfo: SpectrumInfo,
            bitmapCircle: Bitmap,
            isFullSize: Boolean
        ) = Compose(
            disc(spectrumInfo, bitmapCircle, isFullSize = isFullSize),
            Utils.on(FftLine.analogForMix(spectrumInfo, isFullSize = isFullSize), Move(0f, if (isFullSize) 0.4f else 0.3f))
        )
            .let {
                BaseFft.applyConfig(spectrumInfo, it, enableBeat = false, enableRotate = false, isFullSize = isFullSize)
            }
    }
}
