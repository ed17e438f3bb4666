package app.ui.background;

import android.view.View;

import app.popup.ConfirmDialog;

import com.pelvitec.videorecorder.R;

/**
 * Class which deletes all files from the saved location.
 *
 * @see app.ui.background.SettingsDialogFragment
 */
public class DeleteAllClickListener implements View.OnClickListener {
    
    /**
     * Instance of host dialog fragment
     */
    public final SettingsDialogFragment fragment;
    
    /**
     * Instance of confirm dialog
     */
    public final ConfirmDialog confirmDialog;
    
    /**
     * Position to update
     */
    public final int position;
    
    /**
     * Create new class instance.
     *
     * @param fragment      Instance of host dialog fragment
     * @param confirmDialog Instance of confirm dialog
     * @param position      Position to update
     */
    public DeleteAllClickListener(SettingsDialogFragment fragment,
            ConfirmDialog confirmDialog, int position) {
        // The position is held until DeleteAllCallback runs, so it must still point at the delete
        // all files row when deletion ends.
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
        this.position = position;
    }
    
    /**
     * Called when the view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Dismiss dialog.
        confirmDialog.dismiss();
        
        // Update settings.
        fragment.settingItems.get(position).summary = fragment.a(R.string.deleting);
        // The confirm dialog is closed and the row shows the deleting text before the thread
        // starts; the size is recalculated only after deletion finishes.
        fragment.adapter.a(position);
        
        // Start from new thread.
        new Thread(new DeleteAllTask(this)).start();
    }
}
