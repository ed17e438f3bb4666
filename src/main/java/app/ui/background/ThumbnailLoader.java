package app.ui.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import app.editor2.EditorUtils;
import app.player.IndexedBitmap;

import com.pelvitec.videorecorder.R;

/**
 * Class which loads thumbnail from given file path.
 *
 * @see BackgroundDialogFragment
 */
public class ThumbnailLoader implements Runnable {
    
    /**
     * Instance of dialog fragment
     */
    public final BackgroundDialogFragment fragment;
    
    /**
     * Thumbnail file path
     */
    public final String filePath;
    
    /**
     * Create new class instance.
     *
     * @param fragment Instance of dialog fragment
     * @param filePath Thumbnail file path
     */
    public ThumbnailLoader(BackgroundDialogFragment fragment, String filePath) {
        // The run method works off the UI thread and writes fragment.thumbnail there; views are
        // only changed inside the runOnUiThread block.
        this.fragment = fragment;
        this.filePath = filePath;
    }
    
    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        // Decode image at given file path.
        fragment.thumbnail = BitmapFactory.decodeFile(filePath);
        
        // Get thumbnail of image.
        fragment.thumbnail = ThumbnailUtils.extractThumbnail(
                fragment.thumbnail, fragment.thumbnailSize,
                fragment.thumbnailSize);
        
        // Update UI.
        fragment.activity.runOnUiThread(new Runnable() {
            
            /**
             * Starts executing the active part of the class' code.
             */
            @Override
            public void run() {
                // Stop rotation.
                fragment.thumbnailView.clearAnimation();
                // This clears the spinner started by the dialog before the custom item is added,
                // so the header stops spinning even when the decode produced nothing.
                fragment.thumbnailView.setImageResource(R.drawable.ic_null);
                
                // Add new item.
                fragment.items.add(
                        new IndexedBitmap(0, fragment.thumbnail,
                                EditorUtils.getDefaultBackgroundType(
                                        fragment.activity) == 2));
                // The custom item is appended after all built-in items, so its position is size
                // minus one; it starts selected only when the stored type is 2.
                fragment.adapter.b(fragment.items.size() - 1);
            }
        });
    }
}
