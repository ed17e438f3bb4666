/*
 * Wraps a base painter in a chain of group painters, each stage taking the previous list through
 * setPainters and yielding the list for the next stage. From the inside out, the order is: delay
 * animation, blur thickness, outline, then fade or spin, offset, fixed-angle rotation and zoom.
 * The first four stages are optional and depend on the spectrum settings and the caller's flags.
 * The last three are always added, and constraintSize decides whether they take the spectrum's
 * values or neutral ones.
 */
package app.executor;

import app.animation.Animation;
import app.draw.GroupPainter;
import app.draw.Painter;
import app.draw.painters.AnimatedGroup;
import app.draw.painters.FadePainter;
import app.draw.painters.OffsetPainter;
import app.draw.painters.OutlinePainter;
import app.draw.painters.RotatingGroupPainter;
import app.draw.painters.ScaledGroupPainter;
import app.draw.painters.ThicknessPainter;
import app.player.SpectrumInfo;

import java.util.List;

public final class SpectrumPainters {
    public final static SpectrumPainters INSTANCE = new SpectrumPainters();

    public final List<Painter> buildPainters(
        SpectrumInfo spectrumInfo,
        Painter painter,
        boolean blur,
        boolean rotating,
        boolean constraintSize
    ) {
        List<Painter> painters = c.d.b.b.d.p.d_2.d(painter);

        // The durations shrink as delay grows: delay 2 gives 5000 for animX and twice that, 10000,
        // for animY. A delay of 7 or more gives zero or a negative value.
        if (spectrumInfo.delay > 0) {
            AnimatedGroup x = new AnimatedGroup(null, null, 3);
            Animation animX = x.animX;
            animX.setDuration((7 - spectrumInfo.delay) * 1000);
            Animation animY = x.animY;
            animY.setDuration((7 - spectrumInfo.delay) * 1000 * 2);
            x.setPainters(painters);
            painters = c.d.b.b.d.p.d_2.d(x);
        }
        // Blur needs both the caller's flag and a positive blur amount in the settings.
        if (blur && spectrumInfo.blur > 0) {
            GroupPainter blurred = new ThicknessPainter(0,
                    0, 0.0f, 0.0f, 0.0f,
                    spectrumInfo.blur, 0.0f, 95);
            blurred.setPainters(painters);
            painters = c.d.b.b.d.p.d_2.d(blurred);
        }

        if (spectrumInfo.outline) {
            GroupPainter outline = new OutlinePainter(0, 0, 0.0f,
                    0, 15);
            outline.setPainters(painters);
            painters = c.d.b.b.d.p.d_2.d(outline);
        }

        // Fade and spin exclude each other: when fade is set, rotationSpeed is not used.
        if (rotating) {
            if (spectrumInfo.rotate) {
                if (spectrumInfo.fade) {
                    GroupPainter fade = new FadePainter(0,
                            0, 0.0f, 0.0f, 0.0f,
                            0.0f, 0.0f, 95);
                    fade.setPainters(painters);
                    painters = c.d.b.b.d.p.d_2.d(fade);
                } else {
                    GroupPainter rotated = new RotatingGroupPainter(
                            0.0f, 0.0f, spectrumInfo.rotationSpeed,
                            0.0f, 11);
                    rotated.setPainters(painters);
                    painters = c.d.b.b.d.p.d_2.d(rotated);
                }
            }
        }
        // With constraintSize, the offsets are divided by zoom, so offsetX 100 at zoom 2 becomes
        // 50. Without it, they reduce to 0 / 1 = 0.
        GroupPainter center = new OffsetPainter(
                (constraintSize ? spectrumInfo.offsetX : 0) / (constraintSize ? spectrumInfo.zoom : 1),
                (constraintSize ? spectrumInfo.offsetY : 0) / (constraintSize ? spectrumInfo.zoom : 1));
        center.setPainters(painters);
        List<Painter> rotation = c.d.b.b.d.p.d_2.d(center);
        // A zero speed with the spectrum's angle gives a fixed tilt, and without constraintSize,
        // no tilt.
        GroupPainter rotationGroup = new RotatingGroupPainter(
                0.0f, 0.0f, 0.0f,
                constraintSize ? spectrumInfo.angle : 0.0f, 3);
        rotationGroup.setPainters(rotation);
        List<Painter> zoom = c.d.b.b.d.p.d_2.d(rotationGroup);
        // This is the outermost stage, so the zoom applies to everything built above. Without
        // constraintSize, the scale is 1 on both axes.
        GroupPainter scaledGroupPainter = new ScaledGroupPainter(
                constraintSize ? spectrumInfo.zoom : 1,
                constraintSize ? spectrumInfo.zoom : 1, 0.0f,
                0.0f, 12);
        scaledGroupPainter.setPainters(zoom);
        return c.d.b.b.d.p.d_2.d(scaledGroupPainter);
    }

    // Bits 4, 8 and 0x10 of defaultsMask select the default values of blur, rotating and constraintSize
    public static List<Painter> buildPaintersWithDefaults(SpectrumPainters instance, SpectrumInfo spectrumInfo, Painter painter,
            boolean blur, boolean rotating, boolean constraintSize, int defaultsMask) {
        // A set bit overrides the argument. For example, a mask of 0x0C forces blur to true and
        // rotating to false, and keeps the caller's constraintSize.
        return instance.buildPainters(spectrumInfo, painter, (defaultsMask & 4) != 0 ? true : blur,
                (defaultsMask & 8) != 0 ? false : rotating, (defaultsMask & 0x10) != 0 ? true : constraintSize);
    }
}
