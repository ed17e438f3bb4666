/*
 * Single change callback that receives two ints and a float value.
 */
package app.ui.listener;

public abstract interface SeekListener {
    public abstract void onValueChanged(int first, int second, float value);
}
