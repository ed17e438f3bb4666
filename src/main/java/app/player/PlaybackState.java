/*
 * Mutable holder of one playback state: an index, paused, loaded and repeat flags, and the
 * ParticleInfo it belongs to.
 */
package app.player;

public class PlaybackState {

    //*** Attrs
    public int index;
    public boolean paused;
    public boolean loaded;
    public boolean repeat;
    public ParticleInfo owner;

    public PlaybackState(int index, boolean paused, boolean loaded, boolean repeat, ParticleInfo owner) {
        this.index = index;
        this.paused = paused;
        this.loaded = loaded;
        this.repeat = repeat;
        this.owner = owner;
    }
}
