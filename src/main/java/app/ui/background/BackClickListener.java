package app.ui.background;

import android.view.View;

import app.util.ViewUtils;

/**
 * Class which closes the dialog on back button click.
 *
 * @see BackgroundDialogFragment
 */
public class BackClickListener implements View.OnClickListener {
    
    /**
     * Instance of dialog fragment
     */
    public final BackgroundDialogFragment dialog;
    
    /**
     * Create new class instance.
     *
     * @param dialog Instance of dialog fragment
     */
    public BackClickListener(BackgroundDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Called when the view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The click goes to ViewUtils.handleClick before dialog.a(false, false) is called; keep
        // this order so both happen on every back press.
        ViewUtils.handleClick(v);
        dialog.a(false, false);
    }
}
