package app.ui.background;

/**
 * Class which updates clear cache item value.
 *
 * @see ClearCacheTask
 */
public class ClearCacheCallback implements Runnable {
    
    /**
     * Instance of host clear cache task
     */
    public final ClearCacheTask task;
    
    /**
     * Create new class instance.
     *
     * @param task Instance of host clear cache task
     */
    public ClearCacheCallback(ClearCacheTask task) {
        // This runs on the UI thread after clearing. If fragment.j() is null it stops; otherwise
        // the size is recomputed on yet another thread.
        this.task = task;
    }
    
    /**
     * Starts executing the active part of the class' code.
     */
    @Override
    public void run() {
        // Return immediately if dialog is closed.
        if (task.fragment.j() == null)
            return;
        
        // Update item value.
        SettingsDialogFragment.refreshCacheSize(task.fragment, task.position);
    }
}
