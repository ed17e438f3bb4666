package app.draw.painters;

import android.graphics.Canvas;

import app.clock.face.render.painter.Painter;
import app.clock.face.render.painter.Painter2;
import app.clock.face.render.support.Animation2;
import app.clock.face.render.support.DrawHelper;

import g.h_2;
import g.l.b.d_2;
import g.l.b.e_2;

import java.util.List;

/**
 * A painter group which draws its painters shifted by animated fractions
 * of the canvas width and height.
 */
public final class AnimatedGroup extends Painter{
    public Animation2 animX;
    public Animation2 animY;
    public List<? extends Painter2> painters;

    @Override public void update(Canvas canvas, DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");
        for (Painter2 p : painters) {
            p.update(canvas, helper);
        }
    }

    @Override public List<Painter2> getPainters() {
        return (List<Painter2>) painters;
    }

    @Override public void draw(final Canvas canvas, final DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");
        // Always save the canvas at the beginning of the
        // draw call and restore it at the end.

        canvas.save();
        // The thread name is queried but not used.
        Thread.currentThread().getName();

        // Draws all painters of this group once the canvas is translated.
        final class DrawPainters extends e_2 implements g.l.a.a {
            @Override public Object a() {
                for (Painter2 p : painters) {
                    p.draw(canvas, helper);
                }
                return h_2.a;
            }

            DrawPainters() {
                super(0);
            }
        }

        // Offsets are fractions of the canvas size. An animation value of 0.02 on a 400 px wide
        // canvas moves the painters 8 px.
        drawTranslated(canvas, canvas.getWidth() * animX.getValue(), canvas.getHeight() * animY.getValue(), new DrawPainters());
        // The restore pairs with the save above, so this translation does not carry over to
        // painters drawn after the group.
        canvas.restore();
    }

    @Override public void setPainters(List<? extends Painter2> painters) {
        d_2.b(painters, "<set-?>");
        this.painters = painters;
    }

    public AnimatedGroup(Animation2 animX, Animation2 animY, int flags) {
        super();
        // Flag bit 1 replaces the passed animX with a default animation through 0, 0.02, 0, -0.02,
        // 0 with duration 16000. Bit 2 does the same for animY.
        if ((flags & 1) != 0) {
            animX = Animation2.Companion.create(0.0f, 0.02f, 0.0f, -0.02f, 0.0f);
            animX.setDuration(16000L);
        }
        if ((flags & 2) != 0) {
            animY = Animation2.Companion.create(0.0f, 0.02f, 0.0f, -0.02f, 0.0f);
            animY.setDuration(16000L);
        }
        d_2.b(animX, "animX");
        d_2.b(animY, "animY");
        g.i.d_2 painters = g.i.d_2.f;
        d_2.b(painters, "painters");
        d_2.b(animX, "animX");
        d_2.b(animY, "animY");
        // The constructor takes no painters. The group starts with this list, and callers replace
        // it through setPainters.
        setPainters(painters);
        this.animX = animX;
        this.animY = animY;
    }
}
