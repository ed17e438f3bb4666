package app.draw.painters;

import android.graphics.Canvas;

import com.app.ui.render.draw.BasePainter;
import com.app.ui.render.draw.Painter;
import com.app.ui.render.helper.DrawHelper;

import java.util.Collections;
import java.util.List;

public final class ScaledGroupPainter extends BasePainter {
	// Variables
	public float scaleX;
	public float scaleY;
	public float pivotX;
	public float pivotY;
	
	/**
	 * Bits 1, 2, 4 and 8 default scaleX, scaleY, pivotX and pivotY, in that order.
	 */
	public ScaledGroupPainter(float scaleX, float scaleY, float pivotX, float pivotY, int defaults) {
		super();
		
		// Each set bit of "defaults" makes the matching argument take its default value
		setPainters(Collections.<Painter>emptyList());
		this.scaleX = (defaults & 1) != 0 ? 1f : scaleX;
		this.scaleY = (defaults & 2) != 0 ? 1f : scaleY;
		this.pivotX = (defaults & 4) != 0 ? 0.5f : pivotX;
		this.pivotY = (defaults & 8) != 0 ? 0.5f : pivotY;
	}
	
	@Override
	public void draw(Canvas canvas, DrawHelper helper) {
		for (Painter p : this.painters) {
			p.draw(canvas, helper);
		}
	}
	
	@Override
	public void drawSided(Canvas canvas, DrawHelper helper) {
		// save() and restore() keep this scale from reaching painters drawn afterwards. draw()
		// applies no scaling.
		canvas.save();
		
		// Pivots are fractions of the canvas size, so 0.5 on a width of 1080 scales about x = 540.
		canvas.scale(this.scaleX, this.scaleY, pivotX * canvas.getWidth(), pivotY * canvas.getHeight());
		for (Painter painter : this.painters) {
			painter.drawSided(canvas, helper);
		}
		
		canvas.restore();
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
