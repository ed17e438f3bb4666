/*
 * Runs on the UI thread after FolderLoader has filled picker.entries. It re-enables both dialog
 * buttons and hides the loading indicator. It binds a new FileAdapter over the entries and
 * restores any scroll position saved for the loaded directory. Last, it calls the optional load
 * callback.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdelix.R;
import com.valdelix.adapter.FileAdapter;
import com.valdelix.helper.AlphaHelper;

public class FolderPopulateTask implements Runnable {
    public final FolderLoader loader;

    public FolderPopulateTask(FolderLoader folderLoader) {
        this.loader = folderLoader;
    }

    @Override
    public void run() {
        this.loader.picker.leftButton.setEnabled(true);
        this.loader.picker.rightButton.setEnabled(true);
        AlphaHelper.setAlpha(this.loader.picker.leftButton);
        AlphaHelper.setAlpha(this.loader.picker.rightButton);
        this.loader.picker.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
        this.loader.picker.loadingView.stopLoading();
        // A size of exactly 1 means only FolderLoader's header row exists, so the folder shows no
        // visible children and the empty view appears.
        this.loader.picker.dialog.findViewById(R.id.empty).setVisibility(this.loader.picker.entries.size() == 1 ? View.VISIBLE : View.GONE);
        DialogFilePicker filePickerDialog = this.loader.picker;
        // A new adapter is built on every load; it also routes item events back to the picker.
        filePickerDialog.adapter = new FileAdapter(filePickerDialog.activity, this.loader.picker.entries, this.loader.picker.getResources().getDimensionPixelSize(R.dimen.file_icon_size));
        this.loader.picker.adapter.listener = this.loader.picker;
        this.loader.picker.recyclerView.setLayoutManager(new LinearLayoutManager(this.loader.picker.activity));
        this.loader.picker.recyclerView.setAdapter(this.loader.picker.adapter);
        // Saved positions are keyed by directory path; UpClickListener removes the key when
        // leaving a folder upward.
        if (this.loader.picker.scrollPositions.containsKey(this.loader.dir.getPath())) {
            this.loader.picker.recyclerView.getLayoutManager().scrollToPosition(this.loader.picker.scrollPositions.get(this.loader.dir.getPath()));
        }
        // The callback may be null; UpClickListener passes null.
        if (this.loader.callback != null) {
            this.loader.callback.onLoaded();
        }
    }

}
