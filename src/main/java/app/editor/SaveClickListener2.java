package app.editor;

import android.view.View;

import app.utils.ViewUtils;

/**
 * Closes the subscription dialog when clicked.
 */
public class SaveClickListener2 implements View.OnClickListener {

    /**
     * The Screen.
     */
    public final SubscriptionDialog screen;

    /**
     * Instantiates a new Save click listener.
     *
     * @param screen the screen
     */
    public SaveClickListener2(SubscriptionDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so it does not stay open after the dialog goes away.
        ViewUtils.hideKeyboard(view);
        screen.finish(false, false);
    }
}
