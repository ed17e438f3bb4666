/*
 * Runnable that sums the size of the cache directory at ViewUtils.getCacheDirPath. It then posts
 * to the UI thread to write the formatted size as the subtitle of the settings row at position and
 * refresh that row.
 */
package app.ui.background;

import java.io.File;

import app.main.w.ViewUtils;

public class CacheSizeCalculator implements Runnable{
    public final int position;

    public final SettingsDialogFragment owner;

    public CacheSizeCalculator(SettingsDialogFragment owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        final long folderSize = ViewUtils.getFolderSize(new File(ViewUtils.getCacheDirPath(owner.activity)));

        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The update is skipped when the owner's adapter is null. position must be a valid
                // index in settingItems.
                if(owner.adapter != null) {
                    owner.settingItems.get(position).subtitle = ViewUtils.formatSize(folderSize);
                    owner.adapter.notifyItemChanged(position);
                }
            }
        });
    }
}
