/*
 * Builds the painter lists that draw a visualizer frame: a background chain and a table of
 * spectrum presets. getListBackground reads the global VivuVariable.spectrumPosition to pick one
 * SpectrumInfo, starts from a background painter, combines it through `on` with a fixed Scale and
 * optional Shake, Beat and Glitch modifiers, then appends a particle painter. getListSpectrum
 * builds every spectrum preset up front, one entry per fixed index into listSpectrumInfo. The
 * class keeps no fields, so its only shared state is that global position and the lists passed in.
 */
package com.drasazo.vivuvideo.list

import android.graphics.Bitmap
import android.graphics.Paint

import com.drasazo.vivuvideo.constant.ParticlePositionConstants
import com.drasazo.vivuvideo.model.ProjectInfo
import com.drasazo.vivuvideo.model.SpectrumInfo
import com.drasazo.vivuvideo.util.SpectrumPreset
import com.drasazo.vivuvideo.variable.VivuVariable
import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.painters.misc.Background
import com.drasazo.vivuvideo.visualizer.painters.misc.BackgroundXRay
import com.drasazo.vivuvideo.visualizer.painters.modifier.Beat
import com.drasazo.vivuvideo.visualizer.painters.modifier.Glitch
import com.drasazo.vivuvideo.visualizer.painters.modifier.Particle
import com.drasazo.vivuvideo.visualizer.painters.modifier.ParticleDirection
import com.drasazo.vivuvideo.visualizer.painters.modifier.ParticlePosition
import com.drasazo.vivuvideo.visualizer.painters.modifier.Scale
import com.drasazo.vivuvideo.visualizer.painters.modifier.Shake
import com.drasazo.vivuvideo.visualizer.utils.Utils
import com.drasazo.vivuvideo.visualizer.utils.Utils.on

/**
 * Holds no state of its own, so each call builds fresh painters from its arguments and the global
 * spectrum position.
 */
class ListSpectrum {

    /**
     * The background look comes from the selected spectrum's settings, while the particle layer
     * comes from the project's particle settings; particleBitmap is only used when particles are
     * enabled.
     */
    fun getListBackground(
        projectInfo: ProjectInfo,
        listSpectrumInfo: ArrayList<SpectrumInfo>,
        bitmap: Bitmap,
        bitmapXRay: Bitmap,
        particleBitmap: Bitmap,
    ): List<Painter> {
        // The index comes from shared global state rather than a parameter, so a position outside
        // listSpectrumInfo throws IndexOutOfBoundsException.
        val spectrumInfo: SpectrumInfo =
            listSpectrumInfo[VivuVariable.spectrumPosition]
        var painters: List<Painter>
        // Only the flash setting makes use of bitmapXRay; without flash the plain Background gets
        // just the main bitmap.
        if (spectrumInfo.flash()) {
            painters = Utils.listOf(BackgroundXRay(bitmap, bitmapXRay))
        } else {
            painters = Utils.listOf(Background(bitmap))
        }
        // Scale is applied every time, and the optional modifiers below are combined through `on`
        // after it, in this order: Scale, Shake, Beat, Glitch.
        painters = painters.on(Scale(1.05f, 1.05f))
        if (spectrumInfo.shakeBackground() > 0) {
            // A stronger shake setting gives a shorter (faster) animation
            painters = painters.on(
                Shake().also {
                    // Worked example: a shake setting of 3 gives 6000 for X and 12000 for Y. The Y
                    // duration is always twice the X duration, so the two axes do not repeat in
                    // step.
                    it.animX.duration =
                        (9 - spectrumInfo.shakeBackground()) * 1000L
                    it.animY.duration =
                        (9 - spectrumInfo.shakeBackground()) * 1000L * 2
                }
            )
        }
        // Any positive beat setting turns the modifier on; a value of 0 or below leaves it out.
        if (spectrumInfo.beatBackground() > 0) {
            // Dividing by the float 2f keeps halves, so a setting of 3 gives an amplification of
            // 1.5 rather than 1.
            painters = painters.on(
                Beat(amplification = spectrumInfo.beatBackground() / 2f)
            )
        }
        // Glitch is a plain on/off switch with no strength parameter.
        if (spectrumInfo.glitchBackground()) {
            painters = painters.on(
                Glitch()
            )
        }
        // Particle is added with +=, which makes a new list with the particle as its own element,
        // so it is not passed through `on` like the modifiers above. Both countX and countY take
        // num, which gives a num by num grid. The size setting drives both scale and random X
        // translation: a size of 6 gives a scale of 6 and a translation of 2. Alpha stays between
        // 100 and 255, and rotation is either 1.5 or 0.
        if (projectInfo.particleInfo().enable()) {
            // Position code: 9 centred, 1-2 vertical, 3-4 horizontal, otherwise diagonal;
            // 2, 4 and 6 move backwards, 7 and 8 are mirrored
            painters += Particle(
                particleBitmap,
                if (projectInfo.particleInfo().position() == ParticlePositionConstants.FROM_MID) ParticlePosition.MID
                else if (projectInfo.particleInfo()
                        .position() == ParticlePositionConstants.FROM_TOP || projectInfo.particleInfo().position() == ParticlePositionConstants.FROM_BOTTOM
                ) ParticlePosition.VERTICAL
                else if (projectInfo.particleInfo()
                        .position() == ParticlePositionConstants.FROM_LEFT || projectInfo.particleInfo().position() == ParticlePositionConstants.FROM_RIGHT
                ) ParticlePosition.HORIZONTAL
                else ParticlePosition.DIAGONAL,
                if (projectInfo.particleInfo()
                        .position() == ParticlePositionConstants.FROM_BOTTOM || projectInfo.particleInfo()
                        .position() == ParticlePositionConstants.FROM_RIGHT || projectInfo.particleInfo().position() == ParticlePositionConstants.FROM_BOTTOM_LEFT
                ) ParticleDirection.NEGATIVE
                else if (projectInfo.particleInfo().position() == ParticlePositionConstants.FROM_TOP_RIGHT) ParticleDirection.MIRROR_POS
                else if (projectInfo.particleInfo().position() == ParticlePositionConstants.FROM_BOTTOM_RIGHT) ParticleDirection.MIRROR_NEG
                else ParticleDirection.POSITIVE,
                speed = projectInfo.particleInfo().speed(),
                countY = projectInfo.particleInfo().num(),
                countX = projectInfo.particleInfo().num(),
                randomTranslationX = projectInfo.particleInfo().size() / 3f,
                scale = projectInfo.particleInfo().size().toFloat(),
                maxAlpha = 255,
                minAlpha = 100,
                rotate = if (projectInfo.particleInfo().rotate()) 1.5f else 0f,
                onBeat = projectInfo.particleInfo().onBeatAmplifier(),
                blink = projectInfo.particleInfo().blink()
            )
        }
        // The result holds the combined background chain and, when enabled, the particle painter
        // after it.
        return painters
    }

    /**
     * Result entry i is always built from listSpectrumInfo[i] for i from 0 to 40. The caller must
     * therefore pass at least 41 SpectrumInfo items, or this throws IndexOutOfBoundsException. The
     * same index space is what getListBackground selects from with spectrumPosition.
     */
    fun getListSpectrum(
        listSpectrumInfo: ArrayList<SpectrumInfo>,
        bitmapSquare: Bitmap,
        bitmapCircle: Bitmap,
        bitmapCircleDisc: Bitmap,
        bitmapTriangle: Bitmap,
        bitmapTriangleReverse: Bitmap,
        isFullSize: Boolean,
    ): List<List<Painter?>> {
        // Order is fixed, and an entry's position is its identity. Entries 0–11 are circle and
        // disc styles: bitmapCircleDisc is used only at 9 and 10, and bitmapCircle everywhere
        // else. Entries 12–15 use the square bitmap, 16–19 the triangle bitmap and 20–23 the
        // reversed triangle bitmap. Within each of those groups, FILL and STROKE versions come in
        // pairs, and the FILL lineOrDot gets 2 where the STROKE one gets 1. Entries 24–31 take an
        // image bitmap, and 32–40 take none. Every entry receives the same isFullSize flag.
        return listOf(
            SpectrumPreset.CircleFftWave.quadWave(
                listSpectrumInfo[0],
                bitmapCircle,
                Paint.Style.FILL,
                isFullSize
            ),
            SpectrumPreset.CircleFftWave.quadWave(
                listSpectrumInfo[1],
                bitmapCircle,
                Paint.Style.STROKE,
                isFullSize
            ),
            SpectrumPreset.CircleFftBar.quadBar(listSpectrumInfo[2], bitmapCircle, isFullSize),
            SpectrumPreset.CircleFftWave.doubleWave(listSpectrumInfo[3], bitmapCircle, isFullSize),
            SpectrumPreset.CircleFftBar.doubleBar(listSpectrumInfo[4], bitmapCircle, isFullSize),
            SpectrumPreset.CircleFftWave.singleWave(
                listSpectrumInfo[5],
                bitmapCircle,
                Paint.Style.FILL,
                isFullSize
            ),
            SpectrumPreset.CircleFftBar.singleBar(listSpectrumInfo[6], bitmapCircle, isFullSize),
            SpectrumPreset.CircleFftWave.singleWave(
                listSpectrumInfo[7],
                bitmapCircle,
                Paint.Style.STROKE,
                isFullSize
            ),
            SpectrumPreset.FftWave.discRotate(listSpectrumInfo[8], bitmapCircle, isFullSize),
            SpectrumPreset.FftWave.discRotate(listSpectrumInfo[9], bitmapCircleDisc, isFullSize),
            SpectrumPreset.FftLine.discRotate(listSpectrumInfo[10], bitmapCircleDisc, isFullSize),
            SpectrumPreset.FftLine.discRotate(listSpectrumInfo[11], bitmapCircle, isFullSize),

            SpectrumPreset.SquareFft.wave(
                listSpectrumInfo[12],
                bitmapSquare,
                Paint.Style.FILL,
                isFullSize
            ),
            SpectrumPreset.SquareFft.wave(
                listSpectrumInfo[13],
                bitmapSquare,
                Paint.Style.STROKE,
                isFullSize
            ),
            SpectrumPreset.SquareFft.lineOrDot(
                listSpectrumInfo[14],
                bitmapSquare,
                2,
                Paint.Style.FILL,
                isFullSize
            ),
            SpectrumPreset.SquareFft.lineOrDot(
                listSpectrumInfo[15],
                bitmapSquare,
                1,
                Paint.Style.STROKE,
                isFullSize
            ),
            SpectrumPreset.TriangleFft.wave(
                listSpectrumInfo[16],
                bitmapTriangle,
                Paint.Style.FILL,
                isFullSize
            ),
            SpectrumPreset.TriangleFft.wave(
                listSpectrumInfo[17],
                bitmapTriangle,
                Paint.Style.STROKE,
                isFullSize
            ),
            SpectrumPreset.TriangleFft.lineOrDot(
                listSpectrumInfo[18],
                bitmapTriangle,
                2, Paint.Style.FILL, isFullSize
            ),
            SpectrumPreset.TriangleFft.lineOrDot(
                listSpectrumInfo[19],
                bitmapTriangle,
                1, Paint.Style.STROKE, isFullSize
            ),
            SpectrumPreset.RhombusFft.wave(
                listSpectrumInfo[20],
                bitmapTriangleReverse,
                Paint.Style.FILL, isFullSize
            ),
            SpectrumPreset.RhombusFft.wave(
                listSpectrumInfo[21],
                bitmapTriangleReverse,
                Paint.Style.STROKE, isFullSize
            ),
            SpectrumPreset.RhombusFft.lineOrDot(
                listSpectrumInfo[22],
                bitmapTriangleReverse,
                2, Paint.Style.FILL, isFullSize
            ),
            SpectrumPreset.RhombusFft.lineOrDot(
                listSpectrumInfo[23],
                bitmapTriangleReverse,
                1, Paint.Style.STROKE, isFullSize
            ),

            SpectrumPreset.CircleFftLine.lineIcon(listSpectrumInfo[24], bitmapCircle, isFullSize),
            SpectrumPreset.DiscFft.discOnly(listSpectrumInfo[25], bitmapCircle, isFullSize),
            SpectrumPreset.ImageFft.square(listSpectrumInfo[26], bitmapSquare, isFullSize),
            SpectrumPreset.ImageFft.circle(listSpectrumInfo[27], bitmapCircle, isFullSize),
            SpectrumPreset.DiscFft.line(listSpectrumInfo[28], bitmapCircle, isFullSize),
            SpectrumPreset.DiscFft.bar(listSpectrumInfo[29], bitmapCircle, isFullSize),
            SpectrumPreset.DiscFft.stroke(listSpectrumInfo[30], bitmapCircle, isFullSize),
            SpectrumPreset.DiscFft.analog(listSpectrumInfo[31], bitmapCircle, isFullSize),
            SpectrumPreset.FftLine.singleLine(listSpectrumInfo[32], isFullSize),
            SpectrumPreset.FftBar.singleBar(listSpectrumInfo[33], isFullSize),
            SpectrumPreset.FftLine.stroke(listSpectrumInfo[34], isFullSize),
            SpectrumPreset.FftLine.analog(listSpectrumInfo[35], isFullSize),
            SpectrumPreset.CircleFftWave.quadWave(listSpectrumInfo[36], isFullSize),
            SpectrumPreset.CircleFftWave.singleWave(listSpectrumInfo[37], isFullSize),
            SpectrumPreset.CircleFftLine.line(listSpectrumInfo[38], isFullSize),
            SpectrumPreset.CircleFftBar.singleBar(listSpectrumInfo[39], isFullSize),
            SpectrumPreset.CircleFftWave.empty(listSpectrumInfo[40]),
        )

    }


}
