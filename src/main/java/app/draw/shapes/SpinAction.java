package app.draw.shapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Rotates the canvas by -60 degrees about the current origin before ArcAction applies its flip.
 */
public final class SpinAction extends Lambda implements Function0 {

    public SpinAction(SegmentSpinAction owner) {
        super(0);
        this.owner = owner;
    }

    public final SegmentSpinAction owner;

    @Override
    public Object invoke() {
        WaveEffect.Draw draw = owner.owner.owner.owner.owner;
        draw.effect().withRotation(
                draw.canvas,
                -60.0f, 0.0f,
                0.0f, new ArcAction(
                        this));
        return Unit.INSTANCE;
    }
}
