package app.draw.shapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Draws the owner's point array with its active paint. It is run inside a scaled canvas, so the
 * points appear mirrored.
 */
public final class PointDrawAction extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        SideBarShape.SideDraw draw = this.owner;
        draw.canvas.drawPoints(draw.points, draw.shape().activePaint());
        return Unit.INSTANCE;
    }

    public PointDrawAction(SideBarShape.SideDraw owner) {
        super(0);
        this.owner = owner;
    }

    public final SideBarShape.SideDraw owner;
}
