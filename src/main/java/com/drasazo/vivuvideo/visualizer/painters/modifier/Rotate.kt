package app.draw.painters;

import android.graphics.Canvas;

import com.app.ui.render.draw.BasePainter;
import com.app.ui.render.draw.Painter;
import com.app.ui.render.helper.DrawHelper;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RotatingGroupPainter extends BasePainter {
	// Variables
	public float angle;
	public float pivotX;
	public float pivotY;
	public float speed;
	public float offset;
	
	/**
	 * Bits 1, 2, 4 and 8 default pivotX, pivotY, speed and offset, in that order.
	 */
	public RotatingGroupPainter(float pivotX, float pivotY, float speed, float offset, int defaults) {
		// Each set bit of "defaults" makes the matching argument take its default value
		setPainters(Collections.<Painter>emptyList());
		this.pivotX = (defaults & 1) != 0 ? 0.5f : pivotX;
		this.pivotY = (defaults & 2) != 0 ? 0.5f : pivotY;
		this.speed = (defaults & 4) != 0 ? 1f : speed;
		this.offset = (defaults & 8) != 0 ? 0f : offset;
	}
	
	/**
	 * Bit 1 belongs to the painter argument and is never read, so the same defaults sit one bit
	 * higher, at 2, 4, 8 and 0x10.
	 */
	public RotatingGroupPainter(Painter painter, float pivotX, float pivotY, float speed, float offset, int defaults) {
		// Each set bit of "defaults" makes the matching argument take its default value
		this.setPainters(Collections.singletonList(painter));
		this.pivotX = (defaults & 2) != 0 ? 0.5f : pivotX;
		this.pivotY = (defaults & 4) != 0 ? 0.5f : pivotY;
		this.speed = (defaults & 8) != 0 ? 1f : speed;
		this.offset = (defaults & 0x10) != 0 ? 0f : offset;
	}
	
	@Override
	public void draw(Canvas canvas, DrawHelper helper) {
		for (Painter painter : this.painters) {
			painter.draw(canvas, helper);
		}
	}
	
	@Override
	public void drawSided(final Canvas canvas, final DrawHelper helper) {
		final class RotationBody implements Function0<Unit> {
			@Override
			public Unit invoke() {
				for (Painter painter : painters) {
					painter.drawSided(canvas, helper);
				}
				return Unit.INSTANCE;
			}
		}
		
		// The angle advances only after drawing, so the first frame is drawn at the offset alone.
		rotate(canvas, this.angle + this.offset, this.pivotX, this.pivotY, new RotationBody());
		
		if (this.speed != 0) {
			// Each frame adds speed/10 degrees; speed 1 takes 3600 frames per turn. Java's % keeps
			// the sign, so a negative speed keeps the angle negative.
			this.angle = (this.angle + this.speed / 10) % 360;
		}
	}
	
	public List<? extends Painter> painters;
	
	@Override
	public List<Painter> getPainters() {
		return (List<Painter>) this.painters;
	}
	
	@Override
	public void setPainters(List<? extends Painter> painters) {
		this.painters = painters;
	}
}
