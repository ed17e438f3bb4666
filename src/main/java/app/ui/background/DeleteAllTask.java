package app.ui.background;

import app.util.ViewUtils;

import java.io.File;

/**
 * Class which deletes all files from the saved location.
 *
 * @see DeleteAllClickListener
 */
public class DeleteAllTask implements Runnable {

    /**
     * Instance of host delete all click listener
     */
    public final DeleteAllClickListener listener;

    /**
     * Create new class instance.
     *
     * @param listener Instance of host delete all click listener
     */
    public DeleteAllTask(DeleteAllClickListener listener) {
        // The saved location is read inside run on the worker thread, so the directory cleared is
        // the one stored when the task starts.
        this.listener = listener;
    }

    /**
     * Starts executing the active part of the class' code.
     */
    @Override
    public void run() {
        // Delete files
        ViewUtils.clearDirectory(new File(
                ViewUtils.getSavedLocation(
                        listener.fragment.activity)));

        // Update UI.
        listener.fragment.activity.runOnUiThread(new DeleteAllCallback(this));
    }
}
