package app.draw.shapes;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Draws the shape's path again with the active paint, inside the flip set up by PathFillArcAction.
 */
public final class PathFillAction extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        PathShape.PathDraw draw = this.owner.owner;
        Canvas canvas = draw.canvas;
        PathShape shape = draw.shape();
        canvas.drawPath(shape.path, shape.activePaint());
        return Unit.INSTANCE;
    }

    public PathFillAction(PathFillArcAction owner) {
        super(0);
        this.owner = owner;
    }

    public final PathFillArcAction owner;
}
