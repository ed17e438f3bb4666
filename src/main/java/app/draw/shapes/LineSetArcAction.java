package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Draws the spoke lines once, then draws them again after scaling by -1 on both axes. This rotates
 * the copy 180 degrees about the pivot.
 */
public final class LineSetArcAction extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        for (float[] line : this.owner.lines) {
            SpokeShape.SpokeDraw draw = this.owner;
            SpokeShape shape = draw.shape();
            int mode = shape.mode;
            Canvas canvas = draw.canvas;
            Paint paint = shape.activePaint();
            if (mode == 1) {
                canvas.drawPoints(line, paint);
                continue;
            }
            canvas.drawLines(line, paint);
        }
        SpokeShape.SpokeDraw draw = this.owner;
        SpokeShape shape = draw.shape();
        Canvas canvas = draw.canvas;
        float half = shape.extent / 2;
        // The pivot y subtracts the same 5-unit lift that SpokeDraw adds. For example, canvasSize
        // 1080 and extent 324 give a pivot of (170, 157).
        shape.withScale(
                canvas,
                -1.0f, -1.0f,
                draw.inset + half, half - shape.canvasSize / 1080.0f * 5.0f,
                new LineSetDrawAction(this));
        return Unit.INSTANCE;
    }

    public LineSetArcAction(SpokeShape.SpokeDraw owner) {
        super(0);
        this.owner = owner;
    }

    public final SpokeShape.SpokeDraw owner;

}
