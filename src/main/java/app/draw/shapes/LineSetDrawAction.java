package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Repeats the line set inside the flip set up by LineSetArcAction. Mode 1 draws each entry as
 * points; other modes draw them as line segments.
 */
public final class LineSetDrawAction extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        for (float[] line : this.owner.owner.lines) {
            SpokeShape.SpokeDraw draw = this.owner.owner;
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
        return Unit.INSTANCE;
    }

    public LineSetDrawAction(LineSetArcAction owner) {
        super(0);
        this.owner = owner;
    }

    public final LineSetArcAction owner;
}
