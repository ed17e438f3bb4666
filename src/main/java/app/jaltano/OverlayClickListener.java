package app.jaltano;

import android.view.View;

import app.utils.ViewUtils;

/**
 * Closes the center photo panel when clicked.
 */
public class OverlayClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;

    /**
     * Instantiates a new Overlay click listener.
     *
     * @param panel the panel
     */
    public OverlayClickListener(JaltaNoDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before closing so it does not outlive the panel.
        ViewUtils.hideKeyboard(view);
        panel.finish(false, false);
    }
}
