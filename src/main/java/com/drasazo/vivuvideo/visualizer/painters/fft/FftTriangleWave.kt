package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import visualizer.render.BarRenderer;
import app.helper.DrawHelper;

public final class TriangleRenderer extends BarRenderer {
    public float sizeRatio;
    public final Matrix matrix;

    public TriangleRenderer(float sizeRatio, int defaults) {
        // The superclass is built with every default bit set.
        super(null, 0, 0, 0, null, null, false, 0.0F, 0, false, false, false, 0.0F, 8191);
        // Only bit 1 of defaults is read. It sets the triangle side to 0.3 of the canvas size.
        this.sizeRatio = (defaults & 1) != 0 ? 0.3f : sizeRatio;
        matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas, DrawHelper helper) {
        float size = this.canvasSize * sizeRatio;
        double openingAngle = 60.0;
        // This is tan(60°)·size/2 ≈ 0.866·size, the height of an equilateral triangle; size 300
        // gives ≈ 259.8. It is passed on as height.
        float openingAngleCos = (float) (Math.tan(Math.toRadians(openingAngle)) * (size / 2));

        // Index it lands at x = it·step, so it == xScale reaches the full side length.
        float svg_w_step = size / xScale;

        float size_unit = this.canvasSize / 1080f;
        float px_stroke_width = size_unit * 8f;

        path.moveTo(0f, 0f);

        // Bars start at index 4 and the loop includes xScale. If xScale is below 4, the path holds
        // only the moveTo.
        int it = 4;
        int last = xScale;
        if (4 <= last) {
            while (true) {
                float len = size_unit * (float) getInterpolation().a(it);

                // Values below strokeOffset add no vertex at all.
                if (!(len < strokeOffset)) {
                    // When filled, the last vertex is pinned to y = 0 so the side ends on its
                    // baseline.
                    if (paint.getStyle() != Paint.Style.STROKE && it == xScale) {
                        path.lineTo(it * svg_w_step, 0f);
                    } else {
                        // Filled shapes keep at least the stroke width in height; stroked ones are
                        // only clamped to zero.
                        if (paint.getStyle() != Paint.Style.STROKE) {
                            if (len < getScaledPaint().getStrokeWidth() / 1.0) {
                                len = getScaledPaint().getStrokeWidth() / 1.0f;
                            }
                        } else if (len < 0) {
                            len = 0f;
                        }

                        path.lineTo(it * svg_w_step, len);
                    }
                }
                if (it == last) {
                    break;
                }
                it++;
            }
        }

        int px_factor = Math.min(canvas.getWidth(), canvas.getHeight());
        float scaledSize = px_factor * sizeRatio;

        matrix.postTranslate(-scaledSize / 2, -scaledSize / 2);

        drawSides(canvas, "a",
                0.5f, 0.5f,
                new SideAction(this, canvas, size, openingAngleCos, px_stroke_width)
        );

        // Clearing the matrix and the path here makes the next frame start from an identity matrix
        // and an empty path.
        matrix.reset();

        path.rewind();
    }

    @Override
    public void calc(Canvas canvas, DrawHelper helper) {
        super.calc(canvas, helper);
    }

    /** Moves the canvas to the first triangle side and starts drawing the sides. */
    public static final class SideAction extends g.l.b.e_2 implements g.l.a.l_2 {
        public final TriangleRenderer owner;
        public final Canvas canvas;
        public final float size;
        public final float height;
        public final float strokeWidth;

        public SideAction(TriangleRenderer owner, Canvas canvas, float size, float height, float strokeWidth) {
            super(1);
            this.owner = owner;
            this.canvas = canvas;
            this.size = size;
            this.height = height;
            this.strokeWidth = strokeWidth;
        }

        @Override
        public Object a(Object side) {
            // This shifts left by half a side and down by half the height plus the stroke, to the
            // first side's start point.
            owner.translate(canvas, -size / 2f, height / 2 + strokeWidth, new DrawPathAction(this));
            return g.h_2.a;
        }
    }
}
