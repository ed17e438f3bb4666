package app.draw.painters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.app.ui.render.draw.BasePainter;
import com.app.ui.render.draw.DiagonalFlipPainter;
import com.app.ui.render.draw.DiagonalMirrorPainterA;
import com.app.ui.render.draw.DiagonalMirrorPainterB;
import com.app.ui.render.draw.DiagonalPainter;
import com.app.ui.render.draw.Painter;
import com.app.ui.render.helper.DrawHelper;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Painter that renders particles
 */
public final class ParticlePainter extends BasePainter {
	public final Bitmap bitmap;
	public ParticlePosition position;
	public ParticleDirection direction;
	public float size;
	public int count;
	public int segments;
	public int rangeMin;
	public int rangeMax;
	public int alpha;
	public int delay;
	public float scale;
	public float growth;
	public float wobble;
	public boolean mirrorX;
	public boolean mirrorY;
	public Paint paint;
	public float screenWidth;
	public Painter.Particle[] particles;
	public float speedX;
	public float speedY;
	public float initialSpeedX;
	public float initialSpeedY;
	public float lastAngle;
	public float diagonalScale;
	
	/**
	 * Each bit of defaults replaces the argument in that position with its default, starting at
	 * 0x2 for position. Bit 0x1 is never read, so the bitmap is always used as given. Example:
	 * 0x18 forces size 2 and count 200.
	 */
	public ParticlePainter(Bitmap particle, ParticlePosition position, ParticleDirection direction, float size,
		int count, int segments, int rangeMin, int rangeMax, float speedX, float speedY, int alpha, int delay,
		float scale, float growth, float wobble, boolean mirrorX, boolean mirrorY, int defaults) {
		// Each set bit of "defaults" makes the matching argument take its default value
		painters = Collections.emptyList();
		bitmap = particle;
		this.position = (defaults & 0x2) != 0 ? ParticlePosition.MID : position;
		this.direction = (defaults & 0x4) != 0 ? ParticleDirection.POSITIVE : direction;
		this.size = (defaults & 0x8) != 0 ? 2f : size;
		this.count = (defaults & 0x10) != 0 ? 200 : count;
		this.segments = (defaults & 0x20) != 0 ? 80 : segments;
		this.rangeMin = (defaults & 0x40) != 0 ? 60 : rangeMin;
		this.rangeMax = (defaults & 0x80) != 0 ? 115 : rangeMax;
		this.speedX = (defaults & 0x100) != 0 ? 0f : speedX;
		this.speedY = (defaults & 0x200) != 0 ? 1f : speedY;
		this.alpha = (defaults & 0x400) != 0 ? 255 : alpha;
		this.delay = (defaults & 0x800) != 0 ? 0 : delay;
		this.scale = (defaults & 0x1000) != 0 ? 0f : scale;
		this.growth = (defaults & 0x2000) != 0 ? 1f : growth;
		this.wobble = (defaults & 0x4000) != 0 ? 0f : wobble;
		this.mirrorX = (defaults & 0x8000) != 0 ? false : mirrorX;
		this.mirrorY = (defaults & 0x10000) != 0 ? false : mirrorY;
		
		// Save initial speeds for stretching
		initialSpeedX = this.speedX;
		initialSpeedY = this.speedY;
		
		diagonalScale = 1f;
		
		paint = new Paint();
		paint.setFilterBitmap(true);
	}
	
	@Override
	public Paint getPaint() {
		return paint;
	}
	
	@Override
	public void draw(Canvas canvas, DrawHelper helper) {
		// Adjust sizes
		screenWidth = Math.min(canvas.getWidth(), canvas.getHeight());
		// screenWidth is the shorter canvas side. Speeds and scales are divided by 1080, so a 720
		// side gives a factor of 0.667.
		float screenMaxSize = Math.max(canvas.getWidth(), canvas.getHeight());
		
		// Make sure the whole screen is covered
		if (position == ParticlePosition.DIAGONAL) {
			// Get screen diagonal length
			double distance = Math.hypot(canvas.getWidth(), canvas.getHeight());
			// Get scaling factor
			diagonalScale = (float) (distance / canvas.getHeight()) + 0.1f;
		} else {
			// Only DIAGONAL enlarges the canvas. On 1080x1920 the factor is hypot(1080,1920)/1920
			// + 0.1, about 1.247. Keeping 1 here also makes movementSpeed fall back to 1 in
			// drawSided.
			diagonalScale = 1f;
		}
		
		// Generate particles
		if (particles == null || particles.length != count) {
			// Particles are rebuilt only when missing or when count changes. A new size or screen
			// size alone keeps the existing particles.
			Painter.Particle[] particles = new Painter.Particle[count];
			for (int i = 0; i < count; i++) {
				// Particle(size) supplies the base speed. The start delay is up to count*12 - 1
				// divided by speed/5, so faster particles wait less; count 200 at speed 5 waits up
				// to 2399.
				Painter.Particle p = new Painter.Particle(size);
				p.distance = -1f;
				// Random start delay
				p.delay = new Random().nextInt(count * 12) / (p.speed / 5);
				p.rotationDirection = Math.random() - 0.5 > 0 ? 1f : -1f;
				// Random speed between 40% and 100% of the base speed
				double random = Math.random();
				double maxSpeed = p.speed;
				double minSpeed = maxSpeed / 2.5;
				// Example: base speed 10 gives 4..10, which becomes 2.67..6.67 on a 720 side.
				p.speed = screenWidth / 1080f * (float) ((maxSpeed - minSpeed) * random + minSpeed);
				p.screenSize = screenWidth;
				particles[i] = p;
			}
			this.particles = particles;
		}
		
		for (Painter painter : this.painters) {
			painter.draw(canvas, helper);
		}
	}
	
	@Override
	public void drawSided(final Canvas canvas, DrawHelper helper) {
		float width = canvas.getWidth();
		float height = canvas.getHeight();
		
		// speedX here is the value left by the previous call, since it is reassigned further down.
		// Example: a 1080 side, a 40 px bitmap and speedX 0 give 25.
		final float transY = screenWidth / 1080f * 25f + screenWidth / 1080f * (bitmap.getHeight() * speedX);
		
		// Calculate angle
		final Ref.FloatRef angle = new Ref.FloatRef();
		angle.element = (float) g.i.b.a(helper.getRange(rangeMin, rangeMax));
		// Values of 20 or less, and NaN, fall to 0, which removes the movement boost below.
		if (!(angle.element > 20)) {
			angle.element = 0;
		}
		// A repeated value counts as no rotation
		if (angle.element == lastAngle) {
			angle.element = 0;
		} else {
			lastAngle = angle.element;
		}
		
		// Calculate sweeping segment size
		final float sweepSize = (float) (2 * Math.PI) / segments;
		
		// Variables
		String order;
		
		// moveX and moveY are fractions of the canvas size used as translation. MID moves the
		// origin to the centre, the other positions keep it at the corner.
		float moveX = 0.5f;
		float moveY;
		
		final Ref.FloatRef size = new Ref.FloatRef();
		// The MID start radius is half the diagonal plus half the bitmap height. On 1080x1920 with
		// a 40 px bitmap that is about 1101.5 + 20.
		size.element = (float) Math.hypot(height / 2, width / 2) + bitmap.getHeight() / 2f;
		
		// For VERTICAL and HORIZONTAL, MIRROR_POS and MIRROR_NEG draw the same as POSITIVE.
		if (position != ParticlePosition.MID) {
			if (position == ParticlePosition.DIAGONAL) {
				switch (direction) {
					case POSITIVE:
						order = "dia";
						break;
					case NEGATIVE:
						order = "dib";
						break;
					case MIRROR_POS:
						order = "dma";
						break;
					case MIRROR_NEG:
						order = "dmb";
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				// Speeds are divided by the same factor later passed to scale(), which enlarges
				// the canvas.
				speedX = initialSpeedX / diagonalScale;
				speedY = initialSpeedY / diagonalScale;
			} else if (direction == ParticleDirection.NEGATIVE) {
				order = position != ParticlePosition.VERTICAL ? "m" : "b";
			} else {
				order = "a";
			}
			
			// Start offscreen
			if (position != ParticlePosition.HORIZONTAL) {
				// The travel length is the height (the width for HORIZONTAL) plus transY, so
				// particles start off screen.
				size.element = height + transY;
			} else {
				size.element = width + transY;
			}
			
			moveX = 0;
			moveY = 0;
		} else {
			order = "a";
			moveY = 0.5f;
		}
		
		// Restoring the configured speeds keeps divided speeds from lingering after leaving
		// DIAGONAL.
		if (position != ParticlePosition.DIAGONAL) {
			speedX = initialSpeedX;
			speedY = initialSpeedY;
		}
		float scaleFactor = diagonalScale;
		
		// Example: 200 particles across 1080 px are 5.4 px apart.
		final float particleOffsetX = width / count;
		final float particleOffsetY = height / count;
		
		// Each call changes particle state (delay, distance, alpha, matrix), so every call
		// advances all particles by one step.
		Function1<String, Unit> it = new Function1<String, Unit>() {
			@Override
			public Unit invoke(String side) {
				int i = 0;
				int segment = 0;
				
				for (Painter.Particle part : particles) {
					if (position == ParticlePosition.MID) {
						part.applySettings(speedX, speedY, alpha, delay, scale * (screenWidth / 1080f), size.element, bitmap
							.getHeight(), bitmap.getWidth(), 360f / segments * segment + 90f, wobble, mirrorX, mirrorY);
					} else {
						part.applySettings(speedX, speedY, alpha, delay, screenWidth / 1080f * scale, size.element, bitmap
							.getHeight(), bitmap.getWidth(), 1f, wobble, mirrorX, mirrorY);
					}
					
					float rotationSpeed = angle.element;
					// Example: diagonalScale 1.247 gives 2.494, and each per-frame step is divided
					// by it.
					float movementSpeed = diagonalScale == 1f ? 1f : (diagonalScale * 2f);
					float particleWidth = bitmap.getWidth();
					float particleHeight = bitmap.getHeight();
					
					// While the delay is positive, the particle stays at distance 0 and invisible.
					// Reaching 0 applies startAlpha once, and -1 stops this branch from repeating.
					if (part.delay > 0) {
						part.delay += -1;
						part.distance = 0;
						part.alpha = 0;
					} else {
						// Start
						if (part.delay == 0) {
							part.alpha = part.startAlpha;
							part.delay = -1;
						}
						// Destroy particle
						if (part.getDistance() > part.maxDistance) {
							part.distance = -1;
						} else {
							// Update movement
							float movement = part.screenSize / 1080f * (rotationSpeed / 8f) / movementSpeed * part.speed;
							float boost = part.acceleration * 0.36f * movement;
							
							// Update position
							part.distance = part.speed / movementSpeed + boost + part.getDistance();
							
							// Update alpha
							part.alpha = part.alphaSpeed * 1.2f / movementSpeed
								+ (part.alphaSpeed > 0 ? 0.09f * boost : 0.09f * -boost) + part.alpha;
							
							// The smaller of startAlpha and endAlpha is always passed first.
							if (part.startAlpha < part.endAlpha) {
								part.alpha = c.d.b.b.d.p.d_2.a(part.alpha, part.startAlpha, part.endAlpha);
							} else {
								part.alpha = c.d.b.b.d.p.d_2.a(part.alpha, part.endAlpha, part.startAlpha);
							}
							
							// Update rotation
							float pivotX = particleWidth / 2 + part.posX;
							float pivotY = particleHeight / 2 + part.posY;
							
							part.matrix.postRotate(part.rotationSpeed * part.rotationDirection, pivotX, pivotY);
							
							// Update scale
							float scaleBase = part.scaleSpeed / movementSpeed + 1f;
							// A scaleSpeed of 0 or less flips the boost sign, so the boost shrinks
							// the particle too.
							if (!(part.scaleSpeed + 1f > 1f)) {
								boost = -boost;
							}
							float scaleSize = boost * 0.0009f + scaleBase;
							
							// Scaling stops once the accumulated currentScale reaches maxScale.
							if (part.currentScale < part.maxScale) {
								part.matrix.postScale(scaleSize, scaleSize, pivotX, pivotY);
								part.currentScale *= scaleSize;
							}
							
							// Update pulsing
							if (part.pulse < 0.1) {
								// pulse bounces between about 0.1 and 1.01, and flip changes sign
								// at each low point.
								part.shrinking = false;
								part.flip = -part.flip;
							} else if (part.pulse > 1.01) {
								part.shrinking = true;
							}
							
							float scaleNeg = -part.pulseSpeed;
							float possibleShrinkSize = part.shrinking ? scaleNeg : part.pulseSpeed;
							// The step is enlarged below 0.2 and damped above 0.8. Example:
							// pulseSpeed 0.05 at pulse 0.5 while growing multiplies pulse by 1.05.
							float shrinkSize = part.pulse < 0.2 ? (possibleShrinkSize * 1.2f)
								: (part.pulse > 0.8 ? (possibleShrinkSize * 0.4f) : possibleShrinkSize);
							part.pulse *= 1f + shrinkSize;
							
							if (part.skewEnabled) {
								if (!part.skewVertical) {
									part.skewX = part.skewSource.next();
									part.skewY = 0;
								} else {
									part.skewY = part.skewSource.next();
									part.skewX = 0;
								}
								
								part.matrix.postSkew(part.skewX, part.skewY, pivotX, pivotY);
								
								float scale = part.flipX ? part.flip * (1f + shrinkSize) : 1f;
								float scale2 = !part.flipX ? part.flip * (1f + shrinkSize) : 1f;
								
								part.matrix.preScale(scale, scale2, particleWidth / 2, particleHeight / 2);
							}
							
							if (part.mirrored) {
								part.matrix.preScale(part.flip * (1f + shrinkSize), part.flip * (1f + shrinkSize),
									particleWidth / 2, particleHeight / 2);
							}
						}
					}
					
					// Calculate position
					float xPos = 0;
					float yPos = 0;
					
					// At distance 0 the offset is -size.element, one full travel length behind the
					// start.
					float positionDiff = (part.getDistance() * growth) - size.element;
					
					if (position == ParticlePosition.MID) {
						// Half the bitmap size is subtracted so the bitmap is centred on the
						// circle point.
						float[] result = ParticlePainter.this.pointOnCircle(positionDiff + size.element, sweepSize * segment);
						xPos = result[0] - bitmap.getWidth() / 2; // Offset to fit bitmap
						yPos = result[1] - bitmap.getHeight() / 2;
						part.setPosition(xPos, yPos);
					} else {
						if (position == ParticlePosition.HORIZONTAL) {
							xPos = positionDiff;
							yPos = i * particleOffsetY;
							part.setPosition(xPos, yPos);
						} else {
							xPos = i * particleOffsetX;
							yPos = positionDiff;
							part.setPosition(xPos, yPos);
						}
					}
					
					// The one shared Paint gets each particle's alpha just before that particle is
					// drawn. The cast truncates the value.
					ParticlePainter.this.paint.setAlpha((int) part.alpha);
					
					canvas.drawBitmap(bitmap, part.matrix, paint);
					
					// Calculate next segment to chose
					segment++;
					// segment runs from 0 to segments inclusive before wrapping.
					if (segment > segments) {
						segment = 0;
					}
					i++;
				}
				return Unit.INSTANCE;
			}
		};
		
		// a: as is, b: flipped vertically, m: mirrored horizontally, d*: diagonal variants
		canvas.save();
		// Every transform below sits between save() and restore(), so child painters draw on the
		// untransformed canvas.
		switch (order) {
			case "a":
				canvas.translate(canvas.getWidth() * moveX, canvas.getHeight() * moveY);
				it.invoke(order);
				break;
			case "b":
				canvas.scale(1f, -1f, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
				canvas.translate(canvas.getWidth() * moveX, canvas.getHeight() * moveY);
				it.invoke(order);
				break;
			case "m":
				canvas.scale(-1f, 1f, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
				canvas.translate(canvas.getWidth() * moveX, canvas.getHeight() * moveY);
				it.invoke(order);
				break;
			case "ab":
				canvas.translate(canvas.getWidth() * moveX, canvas.getHeight() * moveY);
				it.invoke("a");
				canvas.scale(1f, -1f);
				it.invoke("b");
				break;
			case "dia": {
				// atan(width/height) in degrees, about 29.4 on 1080x1920. Its sign differs between
				// variants.
				double rotation = -Math.toDegrees((float) Math.atan(canvas.getWidth() / 2f / (canvas.getHeight() / 2f)));
				Function0<Unit> body = new DiagonalPainter(this, canvas, rotation, moveX, moveY, it, order);
				scale(canvas, scaleFactor, scaleFactor, 0f, 0f, body);
				break;
			}
			case "dib": {
				double rotation = Math.toDegrees((float) Math.atan(canvas.getWidth() / 2f / (canvas.getHeight() / 2f)));
				// Scaling by -1 on both axes about the centre turns the canvas by 180 degrees
				// before the diagonal body runs.
				canvas.scale(-1f, -1f, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
				Function0<Unit> body = new DiagonalFlipPainter(this, canvas, rotation, moveX, moveY, it, order);
				scale(canvas, scaleFactor, scaleFactor, 0f, 1f, body);
				break;
			}
			case "dma": {
				double rotation = Math.toDegrees((float) Math.atan(canvas.getWidth() / 2f / (canvas.getHeight() / 2f)));
				Function0<Unit> body = new DiagonalMirrorPainterA(this, canvas, rotation, moveX, moveY, it, order);
				scale(canvas, scaleFactor, scaleFactor, 1f, 0f, body);
				break;
			}
			case "dmb": {
				double rotation = -Math.toDegrees((float) Math.atan(canvas.getWidth() / 2f / (canvas.getHeight() / 2f)));
				canvas.scale(-1f, -1f, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
				Function0<Unit> body = new DiagonalMirrorPainterB(this, canvas, rotation, moveX, moveY, it, order);
				scale(canvas, scaleFactor, scaleFactor, 1f, 1f, body);
				break;
			}
			default:
				break;
		}
		canvas.restore();
		
		for (Painter painter : this.painters) {
			painter.drawSided(canvas, helper);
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
