/*
 * Stateless singleton that casts its argument to Integer, forwards it to
 * RecordScreen.handleProgress and returns null.
 */
package app.editor;

public final class ProgressCallback implements g.l.a.l_2 {

    public static final ProgressCallback INSTANCE = new ProgressCallback();

    private ProgressCallback() {
    }

    @Override
    public final Object a(Object obj) {
        RecordScreen.handleProgress((Integer) obj);
        return null;
    }
}
