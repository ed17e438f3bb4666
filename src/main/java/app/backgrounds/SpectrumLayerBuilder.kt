/*
 * Turns per-style SpectrumInfo settings into trees of Painter objects. SpectrumLayerBuilder keeps
 * no fields. buildProjectLayers takes the SpectrumInfo selected by
 * EditorVariables.spectrumPosition and nests the background bitmap inside a scale wrapper, then
 * optional animation, thickness and outline wrappers, and can append a particle painter driven by
 * the playback state's owner settings. buildSpectrumLayers fills a fixed table of 37 layer lists,
 * one per style index, reading listSpectrumInfo at that same index and handing most of the work to
 * the layer factories in app.executor. Many circular styles share one recipe: a start-angle
 * rotation, an optional shake or spin wrapper, and a centre bitmap with its own optional wrapper,
 * all combined through SpectrumLayerFactory.buildPainters.
 */
package app.backgrounds

import android.graphics.Bitmap
import android.graphics.Paint
import app.draw.GroupPainter
import app.draw.Painter
import app.painter.bitmap.BitmapPainter
import app.draw.bitmap.ScaledBitmapPainter
import app.painter.bitmap.XRayPainter
import app.draw.painters.AnimatedGroup
import app.draw.painters.EffectChain
import app.draw.painters.OffsetPainter
import app.draw.painters.OutlinePainter
import app.draw.painters.ParticleDirection
import app.draw.painters.ParticlePainter
import app.draw.painters.ParticlePosition
import app.draw.painters.RotatingGroupPainter
import app.draw.painters.ScaledGroupPainter
import app.draw.painters.ShakePainter
import app.draw.painters.ThicknessPainter
import app.draw.shapes.FftPathRenderer
import app.draw.shapes.RadialSpokes
import app.draw.shapes.TickGrid
import app.draw.shapes.WaveShape
import app.editor.config.EditorVariables
import app.executor.BarSpectrumLayers
import app.executor.CircleSpectrumLayers
import app.executor.GlowPainterFactory
import app.executor.SideLinePainterFactory
import app.executor.SpectrumBarLayers
import app.executor.SpectrumLayerFactory
import app.executor.SpectrumPainters
import app.executor.SquareSpectrumLayers
import app.executor.TriangleSpectrumLayers
import app.executor.WaveSpectrumLayers
import app.player.PlaybackState
import app.player.SpectrumInfo

/**
 * Builds the painter layers for the project background and for the
 * spectrum styles.
 */
class SpectrumLayerBuilder {

    /**
     * Builds layers for the project background + particle elements.
     */
    fun buildProjectLayers(
        projectInfo: PlaybackState,
        listSpectrumInfo: ArrayList<SpectrumInfo>,
        bitmap: Bitmap,
        bitmapXRay: Bitmap,
        particleBitmap: Bitmap
    ): List<Painter> {
        // Reads the settings of the currently selected style through the global
        // EditorVariables.spectrumPosition; that index must lie within listSpectrumInfo or this
        // throws IndexOutOfBoundsException, and no other entry is consulted for the background.
        val si = listSpectrumInfo[EditorVariables.spectrumPosition]

        // XRayPainter, which also receives bitmapXRay, is used only when useXRay is set; otherwise
        // bitmapXRay is ignored and a plain BitmapPainter draws bitmap.
        val baseLayers: List<Painter> = if (si.useXRay) {
            listOf(XRayPainter(bitmap, bitmapXRay))
        } else {
            listOf(BitmapPainter(bitmap))
        }

        // Each later step replaces layers with a one-element list whose wrapper owns the previous
        // list as its painters, so the nesting from inside out is base, 1.05 scale, animation,
        // thickness, outline; reordering the blocks changes which effect wraps which.
        var layers: List<Painter> = listOf(
            ScaledGroupPainter(1.05f, 1.05f).apply {
                painters = baseLayers
            }
        )

        // Add animation if needed
        if (si.delaySeconds > 0) {
            // Both durations shrink as delaySeconds grows: for delaySeconds 3, animX runs (8 - 3)
            // * 1000 = 5000 ms and animY twice that, 10000 ms, so the vertical period is always
            // double the horizontal one.
            val anim = AnimatedGroup().apply {
                animX.duration = (8 - si.delaySeconds) * 1000L
                animY.duration = 2 * (8 - si.delaySeconds) * 1000L
                painters = layers
            }
            layers = listOf(anim)
        }

        // Only a positive thickness adds this wrapper, and the painter receives half the setting,
        // so a thickness of 6 becomes 3.
        if (si.thickness > 0f) {
            val thickness = si.thickness / 2f
            layers = listOf(
                ThicknessPainter(thickness = thickness).apply {
                    painters = layers
                }
            )
        }
        // Outline is applied last, so it encloses the thickness and animation wrappers as well as
        // the scaled background.
        if (si.outlined) {
            layers = listOf(OutlinePainter().apply { painters = layers })
        }

        // Add the particle layer on top of the background
        if (projectInfo.owner.enabled) {
            // Capacity 2 matches the content: layers holds exactly one wrapper at this point, and
            // the particle painter is appended after it, so the particles come last in the
            // returned list.
            val elementLayers = ArrayList<Painter>(2).apply {
                addAll(layers)
                // Both distance bounds come from count, stroke is a third of size (size 9 gives
                // stroke 3), growth is 1.5 only when scaled and otherwise 0, and alpha and opacity
                // are fixed at 255 and 100.
                add(
                    ParticlePainter(
                        particleBitmap,
                        position = when (projectInfo.owner.code) {
                            // Owner code picks the particle lane: 9 gives MID, 1 and 2 VERTICAL, 3
                            // and 4 HORIZONTAL, and any other value, including 5 to 8, DIAGONAL.
                            9 -> ParticlePosition.MID
                            1, 2 -> ParticlePosition.VERTICAL
                            3, 4 -> ParticlePosition.HORIZONTAL
                            else -> ParticlePosition.DIAGONAL
                        },
                        direction = when (projectInfo.owner.code) {
                            // The same code separately picks the direction: 2, 4 and 6 run
                            // NEGATIVE, 7 and 8 the two mirror modes, anything else POSITIVE; code
                            // 4 thus yields HORIZONTAL with NEGATIVE, and code 7 yields DIAGONAL
                            // with MIRROR_POS.
                            2, 4, 6 -> ParticleDirection.NEGATIVE
                            7 -> ParticleDirection.MIRROR_POS
                            8 -> ParticleDirection.MIRROR_NEG
                            else -> ParticleDirection.POSITIVE
                        },
                        delta = projectInfo.owner.speed,
                        minDistance = projectInfo.owner.count,
                        maxDistance = projectInfo.owner.count,
                        stroke = projectInfo.owner.size / 3f,
                        size = projectInfo.owner.size,
                        alpha = 255,
                        opacity = 100,
                        growth = if (projectInfo.owner.scaled) 1.5f else 0f,
                        scatter = projectInfo.owner.drift,
                        direct = projectInfo.owner.flipped
                    )
                )
            }

            // toList copies the elements into a new read-only list, so the mutable ArrayList built
            // above is not handed out.
            layers = elementLayers.toList()
        }

        // With particles disabled this is the single outermost wrapper; with them enabled it is
        // that wrapper followed by the particle painter.
        return layers
    }

    /**
     * Builds the painter layers for each of the 37 spectrum styles.
     */
    fun buildSpectrumLayers(
        listSpectrumInfo: ArrayList<SpectrumInfo>,
        bitmapSquare: Bitmap,
        bitmapCircle: Bitmap,
        bitmapCircleDisc: Bitmap,
        bitmapTriangle: Bitmap,
        shadowed: Boolean
    ): List<List<Painter>> {

        // Every slot starts as an empty list and each block below overwrites exactly its own index
        // from listSpectrumInfo at that same index, so the input list needs at least 37 entries or
        // a read throws.
        val list = Array<List<Painter>>(37) { listOf() }

        // -- 0)
        list[0] = CircleSpectrumLayers.createProjectLayers(
            listSpectrumInfo[0],
            bitmapCircle,
            Paint.Style.FILL,
            shadowed
        )

        // -- 1)
        list[1] = CircleSpectrumLayers.createProjectLayers(
            listSpectrumInfo[1],
            bitmapCircle,
            Paint.Style.STROKE,
            shadowed
        )

        // -- 2)
        val info2 = listSpectrumInfo[2]
        // Style 2 stacks a stroked circle layer with color 0 at 1.1 times the radius and four
        // side-bar painters at 1.1, 1.0, 0.9 and 0.8 times the radius, coloured color4 down to
        // color; with radius 100 the bars sit at 110, 100, 90 and 80.
        val bars2 = EffectChain(
            CircleSpectrumLayers.createLayerPainter(
                info2, radius = info2.radius * 1.1f, style = Paint.Style.STROKE, color = 0, shadowed = shadowed
            ),
            SpectrumBarLayers.createSidePainter(info2, info2.radius * 1.1f, info2.color4),
            SpectrumBarLayers.createSidePainter(info2, info2.radius * 1.0f, info2.color3),
            SpectrumBarLayers.createSidePainter(info2, info2.radius * 0.9f, info2.color2),
            SpectrumBarLayers.createSidePainter(info2, info2.radius * 0.8f, info2.color)
        )
        // This wrapper is given rpm 0 and a start angle of 90 degrees when rotated, else 0;
        // rotationSpeed is passed only to the optional outer wrapper built next, which takes this
        // one as its only child.
        val rotated2 = RotatingGroupPainter(bars2, rpm = 0f, startAngle = if (info2.rotated) 90f else 0f)
        val spectrum2: Painter
        // animateSpectrum decides whether a motion wrapper is added; shake takes precedence, so a
        // style with shake set gets ShakePainter and its rotationSpeed is not used here.
        if (info2.animateSpectrum) {
            val motion: GroupPainter =
                if (info2.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info2.rotationSpeed)
            motion.painters = listOf(rotated2)
            spectrum2 = motion
        } else {
            spectrum2 = rotated2
        }
        // The centre bitmap is wrapped apart from the spectrum: animateCenter adds a freshly built
        // motion painter, so centre and spectrum never share one wrapper instance and are toggled
        // independently.
        var center2: Painter = ScaledBitmapPainter(bitmapCircle, info2.scale)
        if (info2.animateCenter) {
            val motion: GroupPainter =
                if (info2.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info2.rotationSpeed)
            motion.painters = listOf(center2)
            center2 = motion
        }
        // The spectrum goes before the centre bitmap in the chain, and buildPainters gets only
        // shadowed by name, leaving its other parameters at their defaults.
        list[2] = SpectrumLayerFactory.buildPainters(info2, EffectChain(spectrum2, center2), shadowed = shadowed)

        // -- 3)
        val info3 = listSpectrumInfo[3]
        // Style 3 uses two circle layers instead of bars: one at 1.1 times the radius in color2
        // with the shadow flag, and one at 0.9 times the radius with every other argument at its
        // default; the wrapping below repeats style 2's recipe.
        val dots3 = EffectChain(
            CircleSpectrumLayers.createLayerPainter(
                info3, radius = info3.radius * 1.1f, color = info3.color2, shadowed = shadowed
            ),
            CircleSpectrumLayers.createLayerPainter(info3, radius = info3.radius * 0.9f)
        )
        val rotated3 = RotatingGroupPainter(dots3, rpm = 0f, startAngle = if (info3.rotated) 90f else 0f)
        val spectrum3: Painter
        if (info3.animateSpectrum) {
            val motion: GroupPainter =
                if (info3.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info3.rotationSpeed)
            motion.painters = listOf(rotated3)
            spectrum3 = motion
        } else {
            spectrum3 = rotated3
        }
        var center3: Painter = ScaledBitmapPainter(bitmapCircle, info3.scale)
        if (info3.animateCenter) {
            val motion: GroupPainter =
                if (info3.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info3.rotationSpeed)
            motion.painters = listOf(center3)
            center3 = motion
        }
        list[3] = SpectrumLayerFactory.buildPainters(info3, EffectChain(spectrum3, center3), shadowed = shadowed)

        // -- 4)
        val info4 = listSpectrumInfo[4]
        // Style 4 is style 2 with two side-bar rings instead of four, at 1.1 times the radius in
        // color2 and 0.9 times in color, over the same stroked circle layer with color 0.
        val bars4 = EffectChain(
            CircleSpectrumLayers.createLayerPainter(
                info4, radius = info4.radius * 1.1f, style = Paint.Style.STROKE, color = 0, shadowed = shadowed
            ),
            SpectrumBarLayers.createSidePainter(info4, info4.radius * 1.1f, info4.color2),
            SpectrumBarLayers.createSidePainter(info4, info4.radius * 0.9f, info4.color)
        )
        val rotated4 = RotatingGroupPainter(bars4, rpm = 0f, startAngle = if (info4.rotated) 90f else 0f)
        val spectrum4: Painter
        if (info4.animateSpectrum) {
            val motion: GroupPainter =
                if (info4.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info4.rotationSpeed)
            motion.painters = listOf(rotated4)
            spectrum4 = motion
        } else {
            spectrum4 = rotated4
        }
        var center4: Painter = ScaledBitmapPainter(bitmapCircle, info4.scale)
        if (info4.animateCenter) {
            val motion: GroupPainter =
                if (info4.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info4.rotationSpeed)
            motion.painters = listOf(center4)
            center4 = motion
        }
        list[4] = SpectrumLayerFactory.buildPainters(info4, EffectChain(spectrum4, center4), shadowed = shadowed)

        // -- 5)
        list[5] = CircleSpectrumLayers.createSimpleProjectLayers(
            listSpectrumInfo[5],
            bitmapCircle,
            Paint.Style.FILL,
            shadowed
        )

        // -- 6)
        val info6 = listSpectrumInfo[6]
        val grid6 = TickGrid().apply {
            radius = info6.radius
            scale = info6.scale
            rotated = info6.rotated
            // Inside apply, rotated is the grid's own property assigned on the line above, so
            // sampleCount depends on that assignment coming first: a rotated grid uses 495 samples
            // and an unrotated one 2000.
            sampleCount = if (rotated) 495 else 2000
            density = info6.density
            paint.color = info6.color
            paint.strokeWidth = info6.strokeWidth
            // roundCap selects Paint.Cap.ROUND; otherwise the cap falls back to SQUARE.
            paint.strokeCap = if (info6.roundCap) Paint.Cap.ROUND else Paint.Cap.SQUARE
            side = info6.side
        }
        // The tick grid is layered with a stroked circle layer of color 0 at the default radius,
        // then wrapped exactly like styles 2 to 4.
        val shapes6 = EffectChain(
            CircleSpectrumLayers.createLayerPainter(
                info6, style = Paint.Style.STROKE, color = 0, shadowed = shadowed
            ),
            grid6
        )
        val rotated6 = RotatingGroupPainter(shapes6, rpm = 0f, startAngle = if (info6.rotated) 90f else 0f)
        val spectrum6: Painter
        if (info6.animateSpectrum) {
            val motion: GroupPainter =
                if (info6.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info6.rotationSpeed)
            motion.painters = listOf(rotated6)
            spectrum6 = motion
        } else {
            spectrum6 = rotated6
        }
        var center6: Painter = ScaledBitmapPainter(bitmapCircle, info6.scale)
        if (info6.animateCenter) {
            val motion: GroupPainter =
                if (info6.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info6.rotationSpeed)
            motion.painters = listOf(center6)
            center6 = motion
        }
        list[6] = SpectrumLayerFactory.buildPainters(info6, EffectChain(spectrum6, center6), shadowed = shadowed)

        // -- 7)
        list[7] = CircleSpectrumLayers.createSimpleProjectLayers(
            listSpectrumInfo[7],
            bitmapCircle,
            Paint.Style.STROKE, shadowed
        )

        // -- 8)
        list[8] = WaveSpectrumLayers.createWaveProjectLayers(
            listSpectrumInfo[8],
            bitmapCircle,
            shadowed
        )

        // -- 9)
        list[9] = WaveSpectrumLayers.createWaveProjectLayers(
            listSpectrumInfo[9],
            bitmapCircleDisc,
            shadowed
        )

        // -- 10)
        list[10] = BarSpectrumLayers.createBarProjectLayers(
            listSpectrumInfo[10],
            bitmapCircleDisc,
            shadowed
        )

        // -- 11)
        list[11] = BarSpectrumLayers.createBarProjectLayers(
            listSpectrumInfo[11],
            bitmapCircle,
            shadowed
        )

        // -- 12)
        list[12] = SquareSpectrumLayers.createSideBarLayers(
            listSpectrumInfo[12],
            bitmapSquare,
            Paint.Style.FILL,
            shadowed
        )

        // -- 13)
        list[13] = SquareSpectrumLayers.createSideBarLayers(
            listSpectrumInfo[13],
            bitmapSquare,
            Paint.Style.STROKE,
            shadowed
        )

        // -- 14)
        list[14] = SquareSpectrumLayers.createShadedSideBarLayers(
            listSpectrumInfo[14],
            bitmapSquare,
            2,
            Paint.Style.FILL,
            shadowed
        )

        // -- 15)
        list[15] = SquareSpectrumLayers.createShadedSideBarLayers(
            listSpectrumInfo[15],
            bitmapSquare,
            1,
            Paint.Style.STROKE,
            shadowed
        )

        // -- 16)
        list[16] = TriangleSpectrumLayers.createSideWaveLayers(
            listSpectrumInfo[16],
            bitmapTriangle,
            Paint.Style.FILL,
            shadowed
        )

        // -- 17)
        list[17] = TriangleSpectrumLayers.createSideWaveLayers(
            listSpectrumInfo[17],
            bitmapTriangle,
            Paint.Style.STROKE,
            shadowed
        )

        // -- 18)
        list[18] = TriangleSpectrumLayers.createShadedSideWaveLayers(
            listSpectrumInfo[18],
            bitmapTriangle,
            2,
            Paint.Style.FILL,
            shadowed
        )

        // -- 19)
        list[19] = TriangleSpectrumLayers.createShadedSideWaveLayers(
            listSpectrumInfo[19],
            bitmapTriangle,
            1,
            Paint.Style.STROKE,
            shadowed
        )

        // -- 20)
        val info20 = listSpectrumInfo[20]
        // The glow scale is the centre bitmap's scale plus 0.022, so with scale 0.5 the glow uses
        // 0.522 while the bitmap stays at 0.5.
        val glow20 = GlowPainterFactory.createGlowPainter(info20, info20.scale + 0.022f, shadowed)
        // spectrum20 is a var because the motion wrapper, when present, replaces it and holds the
        // start-angle rotation as its only child.
        var spectrum20: Painter =
            RotatingGroupPainter(glow20, rpm = 0f, startAngle = if (info20.rotated) 90f else 0f)
        if (info20.animateSpectrum) {
            val motion: GroupPainter =
                if (info20.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info20.rotationSpeed)
            motion.painters = listOf(spectrum20)
            spectrum20 = motion
        }
        var center20: Painter = ScaledBitmapPainter(bitmapCircle, info20.scale)
        if (info20.animateCenter) {
            val motion: GroupPainter =
                if (info20.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info20.rotationSpeed)
            motion.painters = listOf(center20)
            center20 = motion
        }
        list[20] = SpectrumLayerFactory.buildPainters(info20, EffectChain(spectrum20, center20), shadowed = shadowed)

        // -- 21)
        val info21 = listSpectrumInfo[21]
        // The prebuilt circle layers go straight to buildPainters, with two positional false flags
        // before shadowed.
        list[21] = SpectrumLayerFactory.buildPainters(
            info21,
            SpectrumPainters.createCircleProjectLayers(
                info21,
                bitmapCircle,
                shadowed
            ),
            false, false, shadowed
        )

        // -- 22) Frame tilted by 45 degrees and square bitmap
        val info22 = listSpectrumInfo[22]
        // The frame gets radius 0 and a minimumThreshold of 1.42 times the scale, 0.71 for scale
        // 0.5, while the square bitmap beside it uses the plain scale.
        val frame22 = CircleSpectrumLayers.createLayerPainter(
            info22, radius = 0f, minimumThreshold = info22.scale * 1.42f,
            style = Paint.Style.STROKE, color = 0, shadowed = shadowed
        )
        // The 45 degree start angle is fixed for this style whatever info22.rotated says, and
        // neither frame nor bitmap receives a motion wrapper.
        val tilted22 = RotatingGroupPainter(rpm = 0f, startAngle = 45f)
        tilted22.painters = listOf(frame22)
        list[22] = SpectrumLayerFactory.buildPainters(
            info22,
            EffectChain(
                tilted22,
                ScaledBitmapPainter(bitmapSquare, info22.scale)
            ),
            outlined = true, shadowed = shadowed
        )

        // -- 23) Frame and circle bitmap
        val info23 = listSpectrumInfo[23]
        // Circle variant of style 22: the frame threshold equals the scale unchanged and there is
        // no tilt wrapper.
        list[23] = SpectrumLayerFactory.buildPainters(
            info23,
            EffectChain(
                CircleSpectrumLayers.createLayerPainter(
                    info23, radius = 0f, minimumThreshold = info23.scale,
                    style = Paint.Style.STROKE, color = 0, shadowed = shadowed
                ),
                ScaledBitmapPainter(bitmapCircle, info23.scale)
            ),
            outlined = true, shadowed = shadowed
        )

        // -- 24)
        val info24 = listSpectrumInfo[24]
        // Styles 24 to 27 share one layout: circle layers plus a second painter inside an
        // OffsetPainter whose second argument is 0.3 unshadowed and 0.45 shadowed here, dropping
        // to 0.4 shadowed for styles 26 and 27.
        val circle24 = SpectrumPainters.createCircleProjectLayers(info24, bitmapCircle, shadowed)
        val bars24 = BarSpectrumLayers.createSideBarProjectLayers(info24, shadowed)
        val offset24 = OffsetPainter(0f, if (shadowed) .45f else .3f)
        offset24.painters = listOf(bars24)
        list[24] = SpectrumLayerFactory.buildPainters(
            info24,
            EffectChain(circle24, offset24),
            false, false, shadowed
        )

        // -- 25)
        val info25 = listSpectrumInfo[25]
        val circle25 = SpectrumPainters.createCircleProjectLayers(info25, bitmapCircle, shadowed)
        val lines25 = SideLinePainterFactory.createSideLineLayers(info25, shadowed)
        val offset25 = OffsetPainter(0f, if (shadowed) .45f else .3f)
        offset25.painters = listOf(lines25)
        list[25] = SpectrumLayerFactory.buildPainters(
            info25,
            EffectChain(circle25, offset25),
            false, false, shadowed
        )

        // -- 26)
        val info26 = listSpectrumInfo[26]
        val circle26 = SpectrumPainters.createCircleProjectLayers(info26, bitmapCircle, shadowed)
        val ribbon26 = BarSpectrumLayers.createSideRibbonLayers(info26, shadowed)
        val offset26 = OffsetPainter(0f, if (shadowed) .4f else .3f)
        offset26.painters = listOf(ribbon26)
        list[26] = SpectrumLayerFactory.buildPainters(
            info26,
            EffectChain(circle26, offset26),
            false, false, shadowed
        )

        // -- 27)
        val info27 = listSpectrumInfo[27]
        val circle27 = SpectrumPainters.createCircleProjectLayers(info27, bitmapCircle, shadowed)
        // The wave takes its stroke width from info27 only when shadowed and from
        // EditorVariables.defaultStrokeWidth otherwise; the shadow layer, with zero x and y
        // offsets, is set only in the shadowed case.
        val wave27 = WaveShape().apply {
            radius = info27.radius        // Radius
            rotated = info27.rotated
            density = info27.density
            paint.color = info27.color    // Color
            paint.strokeWidth = if (shadowed) info27.strokeWidth else EditorVariables.defaultStrokeWidth
            if (shadowed) {
                paint.setShadowLayer(info27.shadowRadius, 0f, 0f, info27.shadowColor)
            }
        }
        val offset27 = OffsetPainter(0f, if (shadowed) .4f else .3f)
        offset27.painters = listOf(wave27)
        list[27] = SpectrumLayerFactory.buildPainters(
            info27,
            EffectChain(circle27, offset27),
            false, false, shadowed
        )

        // -- 28)
        val info28 = listSpectrumInfo[28]
        // Styles 28 to 31 reuse the side painters of styles 24 to 27 without the circle layers or
        // the offset, and set outlined = true instead.
        list[28] = SpectrumLayerFactory.buildPainters(
            info28, BarSpectrumLayers.createSideBarProjectLayers(
                info28,
                shadowed
            ),
            outlined = true, shadowed = shadowed
        )

        // -- 29)
        val info29 = listSpectrumInfo[29]
        list[29] = SpectrumLayerFactory.buildPainters(
            info29, SideLinePainterFactory.createSideLineLayers(
                info29,
                shadowed
            ),
            outlined = true, shadowed = shadowed
        )

        // -- 30)
        val info30 = listSpectrumInfo[30]
        list[30] = SpectrumLayerFactory.buildPainters(
            info30, BarSpectrumLayers.createSideRibbonLayers(
                info30,
                shadowed
            ),
            outlined = true, shadowed = shadowed
        )

        // -- 31)
        val info31 = listSpectrumInfo[31]
        list[31] = SpectrumLayerFactory.buildPainters(
            info31,
            WaveShape().apply {
                radius = info31.radius        // Radius
                rotated = info31.rotated
                density = info31.density
                paint.color = info31.color    // Color
                // Same stroke-width and shadow rule as the style 27 wave.
                paint.strokeWidth = if (shadowed) info31.strokeWidth else EditorVariables.defaultStrokeWidth
                if (shadowed) {
                    paint.setShadowLayer(info31.shadowRadius, 0f, 0f, info31.shadowColor)
                }
            },
            outlined = true, shadowed = shadowed
        )

        // -- 32)
        val info32 = listSpectrumInfo[32]
        // Style 32 draws four stroked rings, at 1.1 times the radius, the default radius, 0.9 and
        // 0.8 times, coloured color4 down to color and all thresholded at the scale; every ring
        // gets shaded = shadowed, but only the outermost receives the shadowed flag.
        val rings32 = EffectChain(
            CircleSpectrumLayers.createLayerPainter(
                info32, radius = info32.radius * 1.1f, minimumThreshold = info32.scale,
                style = Paint.Style.STROKE, color = info32.color4, shadowed = shadowed, shaded = shadowed
            ),
            CircleSpectrumLayers.createLayerPainter(
                info32, minimumThreshold = info32.scale,
                style = Paint.Style.STROKE, color = info32.color3, shaded = shadowed
            ),
            CircleSpectrumLayers.createLayerPainter(
                info32, radius = info32.radius * 0.9f, minimumThreshold = info32.scale,
                style = Paint.Style.STROKE, color = info32.color2, shaded = shadowed
            ),
            CircleSpectrumLayers.createLayerPainter(
                info32, radius = info32.radius * 0.8f, minimumThreshold = info32.scale,
                style = Paint.Style.STROKE, color = info32.color, shaded = shadowed
            )
        )
        val rotated32 = RotatingGroupPainter(rings32, rpm = 0f, startAngle = if (info32.rotated) 90f else 0f)
        val spectrum32: Painter
        if (info32.animateSpectrum) {
            val motion: GroupPainter =
                if (info32.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info32.rotationSpeed)
            motion.painters = listOf(rotated32)
            spectrum32 = motion
        } else {
            spectrum32 = rotated32
        }
        // Styles 32 and 33 have no centre bitmap, so only the spectrum wrapper is passed to
        // buildPainters.
        list[32] = SpectrumLayerFactory.buildPainters(info32, spectrum32, shadowed = shadowed)

        // -- 33)
        val info33 = listSpectrumInfo[33]
        // A single stroked ring at the default radius and colour, with both shadowed and shaded
        // following the caller's flag.
        val ring33 = CircleSpectrumLayers.createLayerPainter(
            info33, minimumThreshold = info33.scale,
            style = Paint.Style.STROKE, shadowed = shadowed, shaded = shadowed
        )
        val rotated33 = RotatingGroupPainter(ring33, rpm = 0f, startAngle = if (info33.rotated) 90f else 0f)
        val spectrum33: Painter
        if (info33.animateSpectrum) {
            val motion: GroupPainter =
                if (info33.shake) ShakePainter(strength = 0f) else RotatingGroupPainter(rpm = info33.rotationSpeed)
            motion.painters = listOf(rotated33)
            spectrum33 = motion
        } else {
            spectrum33 = rotated33
        }
        list[33] = SpectrumLayerFactory.buildPainters(info33, spectrum33, shadowed = shadowed)

        // -- 34)
        val info34 = listSpectrumInfo[34]
        // Unlike style 20, the glow uses the plain scale and gets only the start-angle rotation,
        // with no motion wrapper or centre bitmap.
        val glow34 = GlowPainterFactory.createGlowPainter(info34, info34.scale, shadowed)
        list[34] = SpectrumLayerFactory.buildPainters(
            info34,
            RotatingGroupPainter(glow34, rpm = 0f, startAngle = if (info34.rotated) 90f else 0f),
            outlined = true, shadowed = shadowed
        )

        // -- 35)
        val info35 = listSpectrumInfo[35]
        // The FFT path takes radius, scale, rotation, density and side from info35; as for the
        // style 27 and 31 waves, stroke width and shadow depend on shadowed.
        val path35 = FftPathRenderer().apply {
            radius = info35.radius        // Radius
            scale = info35.scale
            rotated = info35.rotated
            density = info35.density
            paint.color = info35.color    // Color

            if (shadowed) {
                paint.setShadowLayer(info35.shadowRadius, 0f, 0f, info35.shadowColor)
            }

            paint.strokeWidth = if (shadowed) info35.strokeWidth else EditorVariables.defaultStrokeWidth
            side = info35.side
        }
        // When rotated, the path starts at -96 degrees instead of the 90 used by the other rotated
        // styles, and buildPainters is called with invert = true.
        list[35] = SpectrumLayerFactory.buildPainters(
            info35,
            RotatingGroupPainter(path35, rpm = 0f, startAngle = if (info35.rotated) -96f else 0f),
            invert = true, shadowed = shadowed
        )

        // -- 36)
        val info36 = listSpectrumInfo[36]
        // Style 36 skips buildPainters and ignores shadowed, so it gets no shadow, outline or
        // wrapper; it is a single stroked spokes painter using info36's own stroke width in every
        // case.
        list[36] = listOf(RadialSpokes().apply {
            radius = info36.radius        // Radius
            density = info36.density
            paint.style = Paint.Style.STROKE
            paint.color = info36.color    // Color
            paint.strokeWidth = info36.strokeWidth
        })

        // asList returns a fixed-size List view backed by the array, so callers cannot add or
        // remove slots from the 37 styles.
        return list.asList()
    }
}
