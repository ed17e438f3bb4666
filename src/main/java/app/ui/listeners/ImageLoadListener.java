/*
 * Adds a picked photo as an image layer and records its per-view settings. The trigger ImageView
 * spins and is disabled while a background thread decodes the file to the screen width, and the
 * result is posted back to the UI thread. On success, the global IntentKeys.photoCount numbers the
 * new layer. Its path, spacing and rotation settings are saved, its background is applied, and a
 * gesture callback opens the image layer menu on long press. A null bitmap shows an error instead.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callbacks.media.MediaPickListener;
import app.editor.config.IntentKeys;
import app.editor2.EditorUtils;
import app.media.MediaItem;
import app.ui.listener.EditorHost;
import app.ui.widget.touch.GestureTouchListener;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

import f.j.d.r;

import java.io.File;
import java.util.ArrayList;

public class ImageLoadListener implements MediaPickListener {
    private final ImageView imageView;
    private final Activity activity;
    /**
     * This value is saved as the new layer's rotation setting; MenuClickListener passes the
     * player's duration here.
     */
    private final int index;
    private final RelativeLayout container;
    private final r fragmentManager;
    private final View primaryView;
    private final View secondaryView;
    private final EditorHost listener;

    public ImageLoadListener(ImageView imageView, Activity activity, int index, RelativeLayout container, r fragmentManager, View primaryView, View secondaryView, EditorHost listener) {
        this.imageView = imageView;
        this.activity = activity;
        this.index = index;
        this.container = container;
        this.fragmentManager = fragmentManager;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.listener = listener;
    }

    @Override
    public void onItemPicked(MediaItem item) {
        // The path is captured once, so the decode and all three settings writes use the same
        // path.
        File file = item.file;
        imageView.setImageResource(R.drawable.ic_spinner);
        imageView.setEnabled(false);
        ViewUtils.startAnimation(activity, imageView, R.anim.rotate_spinner);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding runs off the UI thread, so every view change is posted back through
                // runOnUiThread.
                Bitmap bitmap = ViewUtils.decodeBitmap(file.getPath(), ViewUtils.getScreenWidth(activity));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The trigger is restored before the null check, so it is usable again
                        // even after a failed decode.
                        imageView.clearAnimation();
                        imageView.setImageResource(R.drawable.ic_done);
                        imageView.setEnabled(true);
                        if (bitmap != null) {
                            // photoCount is incremented before it is written as the content
                            // description, so each new layer gets the next number.
                            IntentKeys.photoCount++;

                            // This local shadows the imageView field; inside the callbacks below,
                            // ImageLoadListener.this.imageView is needed to reach the trigger.
                            ImageView imageView = new ImageView(activity);

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(13);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setAdjustViewBounds(true);
                            imageView.setImageBitmap(bitmap);
                            imageView.setContentDescription(String.valueOf(IntentKeys.photoCount));

                            // The path, uri and name settings all receive the same file path
                            // string.
                            EditorUtils.saveViewPathSetting(activity, imageView, file.getPath());
                            EditorUtils.saveViewUriSetting(activity, imageView, file.getPath());
                            EditorUtils.saveViewNameSetting(activity, imageView, file.getPath());
                            // Spacing starts at 0 and rotation at index; MenuClickListener reads
                            // both back, formats them with formatDuration and seeks the player to
                            // the spacing value.
                            EditorUtils.saveSpacingSetting(activity, imageView, 0);
                            EditorUtils.saveRotationSetting(activity, imageView, index);

                            EditorUtils.applyPhotoBackground(activity, imageView);

                            imageView.setId(activity.getColor(R.color.transparent));
                            imageView.setScrollBarFadeDuration(-1);
                            imageView.setOnTouchListener(new GestureTouchListener(container, new GestureTouchListener.Callback() {
                                @Override
                                public void onLongPress() {
                                    // The new layer goes first and the trigger second, the same
                                    // order ControlsCallback uses.
                                    EditorUtils.showImageLayerMenu(activity, fragmentManager, imageView,
                                            ImageLoadListener.this.imageView, container, primaryView, secondaryView, listener);
                                }

                                @Override
                                public void onControlsVisibilityChanged(boolean showPrimaryView, boolean showSecondaryView) {
                                    primaryView.setVisibility(showPrimaryView ? View.VISIBLE : View.GONE);
                                    secondaryView.setVisibility(showSecondaryView ? View.VISIBLE : View.GONE);
                                }

                                @Override
                                public void onHideControls() {
                                    if (primaryView.getVisibility() == View.VISIBLE) {
                                        primaryView.setVisibility(View.GONE);
                                    }
                                    if (secondaryView.getVisibility() == View.VISIBLE) {
                                        secondaryView.setVisibility(View.GONE);
                                    }
                                }
                            }, 0.1f, 3.0f));

                            // The layer is added only after its touch listener and settings are in
                            // place.
                            container.addView(imageView);
                        } else {
                            ViewUtils.showError(activity);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Multiple picks are ignored; only onItemPicked creates a layer.
     */
    @Override
    public void onItemsPicked(ArrayList<MediaItem> items) {

    }
}
