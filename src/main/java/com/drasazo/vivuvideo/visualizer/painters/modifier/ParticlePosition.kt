package app.draw.painters;

/**
 * MID places particles on a circle; the others move them along one axis.
 */
public enum ParticlePosition {
	MID,
	VERTICAL,
	HORIZONTAL,
	DIAGONAL
}
