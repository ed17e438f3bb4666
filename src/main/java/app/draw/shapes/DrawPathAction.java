package app.draw.shapes;

import android.graphics.Canvas;

public final class DrawPathAction extends g.l.b.e_2 implements g.l.a.a {
    public final TriangleRenderer.SideAction context;

    public DrawPathAction(TriangleRenderer.SideAction context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object a() {
        Canvas canvas = context.canvas;
        TriangleRenderer owner = context.owner;
        // This draws the current side under the transform built up so far, using the scaled paint.
        canvas.drawPath(owner.path, owner.getScaledPaint());

        // The offset is the negated stroke width, applied 1× horizontally and 1.5× vertically,
        // before the rotation step runs.
        float size = -context.strokeWidth;
        owner.translate(context.canvas,
                1 * size, size * 1.5f,
                new RotateDrawAction(this)
        );

        return g.h_2.a;
    }

}
