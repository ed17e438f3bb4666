package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import app.draw.audio.visualizer.painter.Painter2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Draws the lines once as they are, then shifts the canvas and starts the rotate-and-flip chain
 * for a second copy.
 */
public final class SegmentSpinAction extends Lambda implements Function0 {

    public SegmentSpinAction(SegmentAction owner) {
        super(0);
        this.owner = owner;
    }

    public final SegmentAction owner;

    @Override
    public Object invoke() {
        for (float[] line : (ArrayList<float[]>) this.owner.owner.owner.owner.lines) {
            WaveEffect.Draw draw = this.owner.owner.owner.owner;
            WaveEffect effect = draw.effect();
            int mode = effect.mode;
            Canvas canvas = draw.canvas;
            Paint paint = effect.activePaint();
            if (mode == 1) {
                canvas.drawPoints(line, paint);
                continue;
            }
            canvas.drawLines(line, paint);
        }

        WaveEffect.Draw draw = this.owner.owner.owner.owner;
        Painter2 painter = draw.effect();
        Canvas canvas = draw.canvas;
        // The shift is scaled 1 on x and 1.7 on y. For example, an offset of 10 moves the canvas
        // by (-10, -17).
        float shift = -draw.offset;
        painter.withTranslation(
                canvas,
                1.0f * shift,
                shift * 1.7f, new SpinAction(
                        this));
        return Unit.INSTANCE;
    }
}
