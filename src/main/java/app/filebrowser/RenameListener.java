/*
 * Handles the text entered in a rename sheet. It trims the name and renames the file within its
 * parent folder. On success it closes the sheet and reports the new File to the listener.
 */
package app.filebrowser;

import android.app.Activity;

import app.main.StringIds;
import app.main.callback.FileCallback;
import app.actionsheet.InputSheet;
import app.main.ui.actionsheet.input.TextEntryListener;
import app.main.util.ViewUtils;

import java.io.File;

public class RenameListener implements TextEntryListener {
    public final InputSheet callback;
    public final File file;
    public final Activity activity;
    public final FileCallback listener;

    public RenameListener(File file, InputSheet callback, Activity activity, FileCallback listener) {
        this.file = file;
        this.callback = callback;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTextEntered(String newName) {
        newName = newName.trim();
        // An unchanged name just closes the sheet and leaves the disk untouched.
        if(newName.equals(file.getName())) {
            callback.dismiss();
        } else {
            File newPath=new File(new StringBuilder().append(file.getParent()).append(File.separator).append(newName).toString());
            // If the target exists, the sheet stays open, with a message chosen by whether the
            // source is a file or a folder. An empty name resolves to the parent folder itself,
            // which exists, so it also ends here.
            if(newPath.exists()) {
                ViewUtils.showMessage(activity, activity.getString(file.isFile() ? StringIds.file_existed : StringIds.folder_already_exist));
            } else {
                // The sheet is dismissed before the listener is told. If the rename fails, the
                // sheet stays open behind the error.
                if(file.renameTo(newPath)) {
                    callback.dismiss();
                    listener.onFileChanged(newPath);
                } else {
                    ViewUtils.showRenameError(activity);
                }
            }
        }
    }
}
