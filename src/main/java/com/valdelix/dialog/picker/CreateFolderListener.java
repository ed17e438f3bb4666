/*
 * Handles the name entered in a create-folder sheet. It makes one new folder inside the given
 * folder and reports it to the listener, or shows why it could not.
 */
package com.valdelix.dialog.picker;

import android.app.Activity;

import java.io.File;

import com.valdelix.R;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.helper.PopupViewHelper;
import com.valdelix.view.actionsheet.ActionSheetInput;
import com.valdelix.view.actionsheet.callback.OnInputActionListener;

import com.valdelix.helper.ToastHelper;

public class CreateFolderListener implements OnInputActionListener {
    public final Activity activity;
    public final File folder;
    public final ActionSheetInput callback;
    public final OnFileActionListener listener;

    public CreateFolderListener(File folder, Activity activity, ActionSheetInput callback, OnFileActionListener listener) {
        this.folder = folder;
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk(String folderName) {
        // The name is joined as entered, without trimming.
        File newFile = new File(folder.getPath() + "/" + folderName);
        // If the name is taken, the sheet stays open so another name can be tried.
        if(newFile.exists()) {
            PopupViewHelper.showMessage(activity, activity.getString(R.string.folder_already_exist));
        } else {
            // Dismissed before the attempt, so later failures appear as toasts rather than in the
            // sheet.
            callback.dismiss();
            try {
                // mkdir creates only this one level. A false result shows the cannot-write toast,
                // and a thrown exception shows its own message instead.
                if(newFile.mkdir()) {
                    listener.onAction(newFile);
                } else {
                    ToastHelper.toastShort(activity, activity.getString(R.string.cannot_write_file));
                }
            } catch (Exception e) {
                ToastHelper.toastShort(activity, e.getMessage());
            }
        }
    }
}
