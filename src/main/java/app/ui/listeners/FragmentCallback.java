/*
 * Holds the OpenDialogClickListener that created it, so code given this callback can reach that
 * listener's activity, host and callback.
 */
package app.ui.listeners;

import app.ui.listener.DialogCallback;

public class FragmentCallback implements DialogCallback {

    // Outer = OpenDialogClickListener
    public final OpenDialogClickListener owner;

    public FragmentCallback(OpenDialogClickListener owner) {
        this.owner = owner;
    }
}
