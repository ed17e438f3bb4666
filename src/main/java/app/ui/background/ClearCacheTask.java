package app.ui.background;

import app.util.ViewUtils;

/**
 * Class which clears cache from external storage.
 *
 * @see SettingsDialogFragment
 */
public class ClearCacheTask implements Runnable {
    
    /**
     * Instance of host dialog fragment
     */
    public final SettingsDialogFragment fragment;
    
    /**
     * Position to update
     */
    public final int position;
    
    /**
     * Create new class instance.
     *
     * @param fragment Instance of host dialog fragment
     * @param position Position to update
     */
    public ClearCacheTask(SettingsDialogFragment fragment, int position) {
        // The run method works on a worker thread and clears the external cache directory there.
        // It then posts ClearCacheCallback so the row at position is updated on the UI thread.
        this.fragment = fragment;
        this.position = position;
    }
    
    /**
     * Starts executing the active part of the class' code.
     */
    @Override
    public void run() {
        // Delete cache.
        ViewUtils.clearDirectory(fragment.activity.getExternalCacheDir());
        
        // Update UI.
        fragment.activity.runOnUiThread(new ClearCacheCallback(this));
    }
}
