/*
 * Same flow as CacheSizeCalculator, but measuring the activity's external cache directory. The
 * folder size is computed on whatever thread calls run, while the subtitle update and
 * notifyItemChanged are posted to the UI thread.
 */
package app.ui.background;

import app.main.w.ViewUtils;

public class ExternalCacheSizeCalculator implements Runnable{
    public final int position;
    public final SettingsDialogFragment owner;

    public ExternalCacheSizeCalculator(SettingsDialogFragment owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        final long folderSize = ViewUtils.getFolderSize(owner.activity.getExternalCacheDir());
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The row update is skipped while getAdapter() returns null. position must be a
                // valid index in settingItems.
                if(owner.getAdapter() != null) {
                    owner.settingItems.get(position).subtitle = ViewUtils.formatSize(folderSize);
                    owner.adapter.notifyItemChanged(position);
                }
            }
        });
    }
}
