package app.draw.shapes;

public final class RotateDrawAction extends g.l.b.e_2 implements g.l.a.a {
    public final DrawPathAction context;

    public RotateDrawAction(DrawPathAction context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object a() {
        TriangleRenderer.SideAction side = context.context;
        // The canvas turns −60° about its current origin before the next side is drawn, so each
        // side is turned from the one before.
        side.owner.rotate(side.canvas,
                -60f,
                0f, 0f,
                new RotatedPathAction(this)
        );

        return g.h_2.a;
    }

}
