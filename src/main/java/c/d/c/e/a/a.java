package c.d.c.e.a;

import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Future;

/**
 * A {@link Future} that tests should not mock.
 */
@DoNotMock("Use the methods in Futures (like immediateFuture) or SettableFuture")
public interface a<V> extends Future<V>  {
}
