package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is the innermost step of the WaveEffect chain. It draws the Draw's lines after the
 * translation, the -60 degree rotation and the flip applied by the enclosing actions. Mode 1 draws
 * them as points.
 */
public final class NestedLineDrawAction extends Lambda implements Function0 {

    public NestedLineDrawAction(ArcAction owner) {
        super(0);
        this.owner = owner;
    }

    public final ArcAction owner;

    @Override
    public Object invoke() {
        // The owner hops must match the depth of the action chain in order to reach the same Draw.
        for (float[] line : (ArrayList<float[]>) this.owner.owner.owner.owner.owner.owner.owner.lines) {
            WaveEffect.Draw draw = this.owner.owner.owner.owner.owner.owner.owner;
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
        return Unit.INSTANCE;
    }
}
