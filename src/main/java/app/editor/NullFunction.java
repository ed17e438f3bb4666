/*
 * Shared singleton whose a method ignores its argument and returns null.
 */
package app.editor;

import g.l.a.l_2;

public final class NullFunction implements l_2 {
    public static final NullFunction INSTANCE = new NullFunction();

    public final Object a(Object o) {
        return null;
    }

    private NullFunction() {
    }
}
