/*
 * Lets the user pick one image from the device as the default background and turns it into a
 * selectable custom entry in the background grid. A click opens a media picker unless one is
 * already showing. A single pick shows a spinner, then a worker thread decodes and scales the
 * image, saves a large copy and reads the previous background path. Back on the UI thread it
 * stores the new type and path, marks the custom item as the only selection, scrolls to it,
 * deletes the old file and refreshes the main background. It relies on the fragment's
 * thumbnailView, items, adapter, thumbnailSize and binding, which the fragment's g sets up before
 * it attaches this listener.
 */
package app.ui.background;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundImages;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.listener.media.MediaPickListener;
import app.main.StringIds;
import app.media.model.MediaItem;
import app.media.picker.MediaPickerDialog;
import app.player.IndexedBitmap;
import app.text.Strings;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.MainActivity$SettingsListener$Callback;
import com.pelvitec.videorecorder.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Class which shows user media picker window.
 *
 * @see BackgroundDialogFragment
 */
public class ImagePickListener implements View.OnClickListener {
    
    /**
     * Instance of dialog fragment
     */
    public final BackgroundDialogFragment fragment;
    
    /**
     * Create new class instance.
     *
     * @param fragment Instance of dialog fragment
     */
    public ImagePickListener(BackgroundDialogFragment fragment) {
        // The fragment is kept so the picker callbacks can reach its views, item list and adapter
        // long after this click returns.
        this.fragment = fragment;
    }
    
    /**
     * Called when the view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Return immediately if child dialog is visible.
        if (!ViewUtils.canShowDialog(fragment.i(),
                MediaPickerDialog.class.getSimpleName())) return;
        
        // Create new media picker dialog instance.
        MediaPickerDialog dialog = new MediaPickerDialog(
                new MediaPickListener() {
                    
                    /**
                     * Called when single media has been picked.
                     *
                     * @param mediaItem Picked media item
                     */
                    @Override
                    public void onMediaPicked(MediaItem mediaItem) {
                        
                        // Show rotating spinner.
                        fragment.thumbnailView.setImageResource(
                                R.drawable.ic_spinner);
                        // The spinner keeps turning until the UI runnable below clears it, whether
                        // or not saving succeeds.
                        ViewUtils.startAnimation(
                                fragment.activity, fragment.thumbnailView,
                                R.anim.rotate_spinner);
                        
                        // Start from new thread.
                        new Thread(new Runnable() {
                            
                            /**
                             * Starts executing the active part of the class'
                             * code.
                             */
                            @Override
                            public void run() {
                                
                                // Decode picked image to bitmap.
                                final Bitmap thumbnail = ViewUtils.prepareBitmap(
                                        ViewUtils.decodeBitmap(
                                                mediaItem.file.getPath(),
                                                ViewUtils.getScreenWidth(fragment.activity) * 2));
                                
                                // Get thumbnail of image with fixed size.
                                fragment.thumbnail = ThumbnailUtils.extractThumbnail(
                                        thumbnail, fragment.thumbnailSize,
                                        fragment.thumbnailSize);
                                // Both bitmaps come from the same decoded image:
                                // fragment.thumbnail, at thumbnailSize square, goes into the grid,
                                // while this 1080 by 1080 copy is what gets written to storage.
                                // fragment.thumbnail is set here on the worker thread and read
                                // later by the UI runnable.
                                final Bitmap largeBitmap = ThumbnailUtils.extractThumbnail(
                                        thumbnail, 1080, 1080);
                                
                                // Get new background image file path.
                                final String path = ViewUtils.saveBitmap(
                                        fragment.activity,
                                        Strings.appendTwoStrings(
                                                new StringBuilder().append(
                                                        fragment.activity.getExternalFilesDir(
                                                                Environment.DIRECTORY_PICTURES)),
                                                File.separator, ".background").replaceAll((FormatUtils.getExternalStoragePath() + File.separator),
                                                ""), largeBitmap, 78);
                                // The previous path is read before the UI runnable stores the new
                                // one, so that file can still be found and deleted afterwards.
                                final String oldPath = EditorUtils.getDefaultBackgroundPath(
                                        fragment.activity);
                                
                                // Update UI.
                                fragment.activity.runOnUiThread(new Runnable() {
                                    
                                    /**
                                     * Starts executing the active part of the
                                     * class' code.
                                     */
                                    @Override
                                    public void run() {
                                        // Stop rotation.
                                        fragment.thumbnailView.clearAnimation();
                                        // Stopping the animation and swapping in the empty
                                        // drawable hides the spinner on both outcomes below.
                                        fragment.thumbnailView.setImageResource(
                                                R.drawable.ic_null);
                                        
                                        // Update settings if the saving was successful.
                                        if (path != null) {
                                            // Type 2 marks a custom image; the fragment's
                                            // onItemClick writes 1 for a built-in background.
                                            ViewUtils.putInt(
                                                    fragment.activity,
                                                    "DEFAULT_BACKGROUND_TYPE",
                                                    2);
                                            // The stored path is what
                                            // EditorUtils.getDefaultBackgroundPath returns the
                                            // next time the dialog opens, where ThumbnailLoader
                                            // loads it again.
                                            ViewUtils.putString(
                                                    fragment.activity,
                                                    "DEFAULT_BACKGROUND_FILE_PATH",
                                                    path);
                                            
                                            // Deselect other background.
                                            for (int i = 0;
                                                 i < fragment.items.size(); i++) {
                                                // Every item is cleared first, including an earlier
                                                // custom one, so the item marked below ends up as
                                                // the only selection.
                                                fragment.items.get(i).selected = false;
                                                fragment.adapter.a(i);
                                            }
                                            
                                            // Create or update item.
                                            if (fragment.items.size() >
                                                    new BackgroundImages().getBackgroundIds().size()) {
                                                // A list longer than the built-in count already
                                                // holds a custom item at its end. With 10 built-ins,
                                                // a size of 11 means index 10 is reused and gets the
                                                // new thumbnail.
                                                fragment.items.get(fragment.items.size() -
                                                        1).bitmap = fragment.thumbnail;
                                                // Selection is set after the loop above so this item
                                                // alone stays selected.
                                                fragment.items.get(fragment.items.size() -
                                                        1).selected = true;
                                                // Only the reused last position is passed to the
                                                // adapter; the list size is unchanged in this
                                                // branch.
                                                fragment.adapter.a(fragment.items.size() - 1);
                                            } else {
                                                // With no custom item yet, one is appended as
                                                // selected. Its bitmap is non-null, which the
                                                // fragment's onItemClick uses to tell it apart from
                                                // built-ins and store type 2 when it is tapped
                                                // later.
                                                fragment.items.add(
                                                        new IndexedBitmap(
                                                                0, fragment.thumbnail,
                                                                true));
                                                // The new index is passed to the adapter after the
                                                // add, so it matches the item just appended.
                                                fragment.adapter.b(fragment.items.size() - 1);
                                            }
                                            
                                            // Scroll down to last item.
                                            RecyclerView recyclerView = fragment.binding.recyclerView;
                                            // In both branches the custom item sits at the last
                                            // index, so scrolling there brings it into view.
                                            int lastPosition = fragment.items.size() - 1;
                                            if (!recyclerView.D) {
                                                // The layout manager is read directly and asked to
                                                // smooth scroll to the last index.
                                                RecyclerView.LayoutManager layoutManager = recyclerView.mLayout;
                                                // The fragment's g sets a two-column
                                                // StaggeredGridLayoutManager before this listener
                                                // can fire, so this branch only logs if that setup
                                                // never ran.
                                                if (layoutManager == null) {
                                                    Log.e("RecyclerView",
                                                            "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                                                } else {
                                                    // The recycler view's own state object is passed
                                                    // along with the target position.
                                                    layoutManager.smoothScrollToPosition(
                                                            recyclerView, recyclerView.mState, lastPosition);
                                                }
                                            }
                                            
                                            // Delete old background image file.
                                            new Thread(
                                                    new Runnable() {
                                                        
                                                        /**
                                                         * Starts executing the
                                                         * active part of the
                                                         * class' code.
                                                         */
                                                        @Override
                                                        public void run() {
                                                            // Deleting on a separate thread keeps file work off
                                                            // the UI thread; it runs after the new path is
                                                            // stored, so the settings no longer name the file
                                                            // being removed.
                                                            ViewUtils.deleteFile(new File(oldPath));
                                                        }
                                                    })
                                                    .start();
                                            
                                            // Apply the new background.
                                            MainActivity.refreshBackground(
                                                    ((MainActivity$SettingsListener$Callback) fragment.host).this$0.val$activity);
                                        } else {
                                            // A null result from saveBitmap leaves the type, path
                                            // and selection unchanged; only an error message is
                                            // shown.
                                            ViewUtils.showMessage(
                                                    fragment.activity,
                                                    fragment.activity.getString(
                                                            StringIds.error_storage));
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                    
                    /**
                     * Called when multiple media has been picked.
                     *
                     * @param mediaItems Picked media items
                     */
                    @Override
                    public void onMediasPicked(ArrayList<MediaItem> mediaItems) {
                    }
                });
        
        // Show dialog.
        dialog.a(fragment.i(), MediaPickerDialog.class.getSimpleName());
    }
}
