package app.draw.shapes;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Draws the path once, then again rotated 180 degrees about (inset + extent / 2, extent / 2),
 * which gives a point-symmetric pair.
 */
public final class PathFillArcAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        PathShape.PathDraw draw = this.owner;
        Canvas canvas = draw.canvas;
        PathShape shape = draw.shape();
        canvas.drawPath(shape.path, shape.activePaint());
        float half = shape.extent / 2;
        shape.withScale(canvas, -1.0f, -1.0f, draw.inset + half, half, new PathFillAction(this));
        return Unit.INSTANCE;
    }
    public PathFillArcAction(PathShape.PathDraw owner) {
        super(0);
        this.owner = owner;

    }

    public final PathShape.PathDraw owner;
}
