package app.draw.shapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Flips the canvas on both axes about (span / 2, 0), then draws the lines through
 * NestedLineDrawAction.
 */
public final class ArcAction extends Lambda implements Function0 {

    public ArcAction(SpinAction owner) {
        super(0);
        this.owner = owner;
    }

    public final SpinAction owner;

    @Override
    public Object invoke() {
        WaveEffect.Draw draw = owner.owner.owner.owner.owner.owner;
        draw.effect().withScale(
                draw.canvas,
                -1.0f, -1.0f,
                draw.span / 2.0f, 0.0f,
                new NestedLineDrawAction(this));
        return Unit.INSTANCE;
    }
}
