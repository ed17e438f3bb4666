/*
 * Receives the player callbacks it overrides and, except for the playback-state callback c(int),
 * hands each one unchanged to the matching static method of c3. Only states 3 and 4 reach this
 * class's own logic: state 3 reports the current duration to onDuration, and state 4 fires
 * onFinished, with each skipped when its callback is null. VideoPlayer.prepare creates it with
 * that VideoPlayer and passes it to player.a.
 */
package app.player;

import c.d.b.a.a2;
import c.d.b.a.a3;
import c.d.b.a.b3;
import c.d.b.a.c3;
import c.d.b.a.i4.y;
import c.d.b.a.p2;
import c.d.b.a.q2;
import c.d.b.a.q3;
import c.d.b.a.r3;
import c.d.b.a.y2;

import g.l.a.a;
import g.l.a.l_2;

import java.util.List;

public class PlayerListener implements c.d.b.a.b3.d_2 {

    /**
     * Read only to get the duration when state 3 arrives.
     */
    public final VideoPlayer player;
    /**
     * Either callback may be null, and its state is then ignored.
     */
    public final a onFinished;
    public final l_2 onDuration;

    public PlayerListener(VideoPlayer player,
                          a onFinished,
                          l_2 onDuration) {
        this.player = player;
        this.onFinished = onFinished;
        this.onDuration = onDuration;
    }

    @Override
    public void a(int i) {
        // Forwards with this listener as the first argument, so any handling of this event is up
        // to c3, not this class.
        c3.a(this, i);
    }

    @Override
    public void a(int i, int j) {
        c3.a(this, i, j);
    }

    @Override
    public void a(int i, boolean flag) {
        c3.a(this, i, flag);
    }

    @Override
    public void a(boolean flag) {
        c3.d(this, flag);
    }

    @Override
    public void a(p2 item, int i) {
        c3.a(this, item, i);
    }

    @Override
    public void a(r3 tracks) {
        c3.a(this, tracks);
    }

    @Override
    public void a(b3.e_2 oldPosition, b3.e_2 newPosition, int i) {
        c3.a(this, oldPosition, newPosition, i);
    }

    @Override
    public void a(y size) {
        c3.a(this, size);
    }

    @Override
    public void a(q3 timeline, int i) {
        c3.a(this, timeline, i);
    }

    @Override
    public void a(q2 metadata) {
        c3.a(this, metadata);
    }

    @Override
    public void a(y2 error) {
        c3.a(this, error);
    }

    @Override
    public void a(c.d.b.a.d4.d_2 group) {
        c3.a(this, group);
    }

    @Override
    public void a(b3 source, b3.c_2 events) {
        c3.a(this, source, events);
    }

    @Override
    public void a(a2 info) {
        c3.a(this, info);
    }

    @Override
    public void a(a3 parameters) {
        c3.a(this, parameters);
    }

    @Override
    public void a(b3.b commands) {
        c3.a(this, commands);
    }

    @Override
    @Deprecated
    public void a(List<c.d.b.a.d4.b> list) {
        c3.a(this, list);
    }

    @Override
    @Deprecated
    public void b(int i) {
        c3.b(this, i);
    }

    @Override
    public void b(y2 error) {
        c3.b(this, error);
    }

    @Override
    @Deprecated
    public void b(boolean flag) {
        // Watch the name shift here: b(boolean) forwards to c3.c, while c(boolean) and d(boolean)
        // below go to c3.a and c3.b, so any renaming must keep these pairings.
        c3.c(this, flag);
    }

    @Override
    public void b(boolean flag, int i) {
        c3.a(this, flag, i);
    }

    @Override
    public void c(int playbackState) {

        // Any other state value passes through the switch without effect.
        switch (playbackState) {
            case 3: // ready
                if (onDuration != null) {
                    // getDuration narrows the player's long duration to int; the duration is
                    // reported again on every call with state 3, not only the first.
                    onDuration.a(player.getDuration());
                }
                break;
            case 4: // ended
                if (onFinished != null) {
                    onFinished.a();
                }
                break;
        }
    }

    @Override
    public void c(boolean flag) {
        c3.a(this, flag);
    }

    @Override
    public void d(boolean flag) {
        c3.b(this, flag);
    }

    @Override
    public void a() {
        c3.a(this);
    }
    @Override
    public void a(float f) {
        c3.a(this, f);
    }
    @Override
    public void a(c.d.b.a.a4.a value) {
        c3.a(this, value);
    }
    @Deprecated
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        c3.b(this, playWhenReady, playbackState);
    }

    @Deprecated
    @Override
    public void b() {
        c3.b(this);
    }

}
