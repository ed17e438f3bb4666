/*
 * Singleton implementation of g.l.a.l_2 whose method a ignores its argument and always returns
 * null.
 */
package app.ui.listeners;

public final class NullIntegerMapper implements g.l.a.l_2 {
    public static final NullIntegerMapper INSTANCE = new NullIntegerMapper();

    private NullIntegerMapper(){
    }

    @Override
    public final Object a(Object it) {
        return null;
    }
}
