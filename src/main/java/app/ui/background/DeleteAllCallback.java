package app.ui.background;

/**
 * Class which updates delete all files item value.
 *
 * @see DeleteAllTask
 */
public class DeleteAllCallback implements Runnable {

    /**
     * Instance of host delete all task
     */
    public final DeleteAllTask task;

    /**
     * Create new class instance.
     *
     * @param task Instance of host delete all task
     */
    public DeleteAllCallback(DeleteAllTask task) {
        // This runs on the UI thread after deletion. If fragment.j() is null it stops; otherwise
        // the file size row is recalculated on another thread.
        this.task = task;
    }

    /**
     * Starts executing the active part of the class' code.
     */
    @Override
    public void run() {
        // Return immediately if dialog is closed.
        if (task.listener.fragment.j() == null)
            return;

        // Update item value.
        SettingsDialogFragment.refreshFileSize(
                task.listener.fragment,
                task.listener.position);
    }
}
