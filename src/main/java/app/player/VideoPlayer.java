/*
 * Wraps a player held in a static field and shared by every instance. The constructor builds it
 * from a z1 subclass whose override puts a g0, wired to this object's MediaCache, into the out
 * list before super adds its own entries. prepare swaps in a new PlayerListener from inside a
 * coroutine, and the other methods read or drive the shared player. Each constructor call
 * overwrites the static player, while getInstance constructs only on its first call.
 */
package app.player;

import android.content.Context;
import android.os.Handler;

import app.audio.processing.MediaCache;
import app.executor.ExecuteOnMainBlock;

import c.d.b.a.b3;
import c.d.b.a.d2;
import c.d.b.a.e2;
import c.d.b.a.h3;
import c.d.b.a.v3.c0;
import c.d.b.a.v3.g0;
import c.d.b.a.v3.q;
import c.d.b.a.v3.u;
import c.d.b.a.z1;
import c.d.b.a.z3.s;
import c.d.b.a.z3.w;

import d.a.d0;
import d.a.f1;
import d.a.s0;
import d.a.t;
import d.a.v0;
import d.a.y;
import d.a.z0;

import g.l.a.l_2;

import java.util.ArrayList;

public class VideoPlayer {

    public MediaCache cache;
    public static VideoPlayer instance;
    public b3.d_2 listener;

    public VideoPlayer(Context context) {

        if (cache == null || player == null) {
            cache = new MediaCache();

            z1 renderersFactory = new z1(context) {
                @Override
                public void a(Context context,
                              int extensionRendererMode,
                              w mediaCodecSelector,
                              boolean enableDecoderFallback,
                              c.d.b.a.v3.w audioSink,
                              Handler eventHandler,
                              u audioRendererEventListener,
                              ArrayList<h3> out) {

                    c0.g_2 sinkBuilder = new c0.g_2();
                    q capabilities = q.a(context);
                    if (capabilities == null) {
                        // A null from q.a ends the factory call with a NullPointerException before
                        // anything is added to out.
                        throw new NullPointerException();
                    }

                    sinkBuilder.a = capabilities;
                    sinkBuilder.b = new c0.i_2(new MediaCache[]{VideoPlayer.this.cache});

                    c0 defaultTrackSelector = sinkBuilder.a();

                    // Added before super.a runs, so this entry comes first in out.
                    out.add(new g0(
                            context,
                            s.b.a_4,
                            mediaCodecSelector,
                            enableDecoderFallback,
                            eventHandler,
                            audioRendererEventListener,
                            defaultTrackSelector
                    ));

                    super.a(context,
                            extensionRendererMode,
                            mediaCodecSelector,
                            enableDecoderFallback,
                            audioSink,
                            eventHandler,
                            audioRendererEventListener,
                            out);
                }
            };

            d2.b builder = new d2.b(context, renderersFactory);

            c.c.w.a.c(!builder.B);
            builder.B = true;
            player = new e2(builder, null);
        }
    }

    /**
     * Builds the single instance lazily; the context is used only on the first call and ignored
     * after that.
     */
    public static VideoPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPlayer(context);
        }
        return instance;
    }

    public int getPosition() {
        return (int) player.w();
    }

    public void prepare(g.l.a.a<Void> onComplete, l_2<Integer, Void> onDuration) {
        g.l.a.a task = () -> {

            // On a repeated call, the previous listener is handed to player.b before a new
            // PlayerListener replaces it in the field and is given to player.a.
            if (listener != null) {
                player.b(listener);
            }

            listener = new PlayerListener(this, onComplete, onDuration);

            player.a(listener);
            return null;
        };

        // Launch the task in a coroutine scope built on the dispatcher
        g.j.f_2 dispatcher = d0.a;
        // A v0 is added only when the dispatcher has no element under the s0.e key; otherwise the
        // dispatcher is used as it is.
        d.a.a.e_2 scope = new d.a.a.e_2(dispatcher.get(s0.e) == null ? dispatcher.plus(new v0(null)) : dispatcher);
        ExecuteOnMainBlock block = new ExecuteOnMainBlock(task, null);
        y start = y.DEFAULT;
        g.j.f_2 coroutineContext = t.a(scope, g.j.h_2.f);
        d.a.b coroutine;
        // start was just set to DEFAULT, so this takes the else branch and builds an f1.
        if (start == y.LAZY) {
            coroutine = new z0(coroutineContext, block);
        } else {
            coroutine = new f1(coroutineContext, true);
        }
        coroutine.a(start, coroutine, block);
    }

    public void seekTo(int position) {

        // The state is read before the seek; when it was 4, which PlayerListener treats as ended,
        // player.b() is also called after moving.
        int _playbackState = player.i();

        player.a(position);

        // 4: playback has ended
        if (_playbackState == 4) {
            player.b();
        }
    }

    /**
     * Static, so every VideoPlayer object acts on whichever player the most recent constructor
     * built.
     */
    public static d2 player;

    public int getDuration() {
        return (int) player.getDuration();
    }

    public boolean isPlaying() {
        return player.l();
    }

    public void resume() {

        // The position is read before player.a(true) and applied again afterwards; a position of 0
        // skips the second call.
        long position = player.w();

        player.a(true);

        if (position > 0) {
            player.a(position);
        }
    }
}
