package app.draw.painters;

/**
 * MIRROR_POS and MIRROR_NEG change drawing only in DIAGONAL position.
 */
public enum ParticleDirection {
	POSITIVE,
	NEGATIVE,
	MIRROR_POS,
	MIRROR_NEG
}
