/*
 * Adds a picked photo as a movable layer on a RelativeLayout. When an item is picked, the trigger
 * ImageView shows a spinning placeholder and is disabled while a background thread decodes the
 * file to the screen width. The result is posted back to the UI thread, where the trigger gets a
 * done icon. A decoded bitmap becomes a new ImageView whose GestureTouchListener opens an
 * ActionSheet of editing actions on long press and toggles leftView and rightView on visibility
 * events. A null bitmap shows an error instead.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.media.MediaItem;
import app.popup.ActionSheet;
import app.ui.widget.touch.GestureTouchListener;
import app.callbacks.media.MediaPickListener;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

import f.j.d.r;

import java.util.ArrayList;

public class BitmapLoader implements MediaPickListener {
    private final ImageView imageView;
    private final Activity activity;
    private final RelativeLayout container;
    /**
     * Only passed on to ThumbnailLoadClickListener when the layer menu is built.
     */
    private final r fragmentManager;
    /**
     * leftView and rightView are shared by the gesture callbacks of every layer this loader
     * creates.
     */
    private final View leftView;
    private final View rightView;

    public BitmapLoader(ImageView imageView, Activity activity, RelativeLayout container, r fragmentManager, View leftView, View rightView) {
        this.imageView = imageView;
        this.activity = activity;
        this.container = container;
        this.fragmentManager = fragmentManager;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    @Override
    public void onItemPicked(MediaItem item) {
        imageView.setImageResource(R.drawable.ic_spinner);
        // Keeps the trigger from being clicked again until the decode result arrives; it is
        // re-enabled in both the success and the error branch.
        imageView.setEnabled(false);
        ViewUtils.startAnimation(activity, imageView, R.anim.rotate_spinner);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding runs off the UI thread with the screen width in pixels as the target
                // width, so all view changes are posted back through runOnUiThread.
                Bitmap sBg = ViewUtils.decodeBitmap(item.file.getPath(), ViewUtils.getScreenWidth(activity));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped and the trigger restored before the null check,
                        // so a failed decode still leaves the trigger usable.
                        imageView.clearAnimation();
                        imageView.setImageResource(R.drawable.ic_done);
                        imageView.setEnabled(true);
                        if (sBg != null) {
                            ImageView thumb = new ImageView(activity);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(13);
                            thumb.setLayoutParams(layoutParams);
                            thumb.setAdjustViewBounds(true);
                            thumb.setImageBitmap(sBg);
                            thumb.setId(activity.getColor(R.color.transparent));
                            thumb.setOnTouchListener(new GestureTouchListener(container, new GestureTouchListener.Callback() {
                                @Override
                                public void onLongPress() {
                                    // thumb is the layer being edited and imageView2 is the
                                    // trigger button; both are handed to the menu handlers under
                                    // these names.
                                    Activity activity = BitmapLoader.this.activity;
                                    r fragmentManager = BitmapLoader.this.fragmentManager;
                                    ImageView imageView = thumb;
                                    ImageView imageView2 = BitmapLoader.this.imageView;
                                    RelativeLayout container = BitmapLoader.this.container;

                                    ActionSheet editor = new ActionSheet(activity);
                                    editor.cancelable = true;

                                    // Every item except delete receives the sheet itself so its
                                    // handler can hide or restore it; delete uses the shorter
                                    // addItem overload with a RemoveViewListener over the
                                    // container and the layer.
                                    editor.addItem(R.drawable.ic_upload, activity.getString(R.string.choose_photo), true, false, new ThumbnailLoadClickListener(fragmentManager, imageView2, activity, imageView, editor));
                                    editor.addItem(R.drawable.ic_scale, activity.getString(R.string.size), true, false, new TextDialogClickListener(editor, activity, imageView));
                                    editor.addItem(R.drawable.ic_color, activity.getString(R.string.color), true, false, new ImageDialogClickListener(editor, activity, imageView));
                                    editor.addItem(R.drawable.ic_opacity, activity.getString(R.string.opacity), true, false, new ImageOptionClickListener(editor, activity, imageView));
                                    editor.addItem(R.drawable.ic_rotate, activity.getString(R.string.angle), true, false, new ImageViewDialogListener(editor, activity, imageView));
                                    editor.addItem(R.drawable.ic_flip_horizontal, activity.getString(R.string.flip), true, false, new ImageViewPopupListener(editor, activity, imageView));
                                    editor.addItem(R.drawable.ic_trash, activity.getString(R.string.delete), new RemoveViewListener(container, imageView));

                                    editor.show();
                                }

                                @Override
                                public void onControlsVisibilityChanged(boolean showPrimaryView, boolean showSecondaryView) {
                                    // Each flag maps directly: true shows the view, and false sets
                                    // it to GONE, so it takes no layout space.
                                    leftView.setVisibility(showPrimaryView ? View.VISIBLE : View.GONE);
                                    rightView.setVisibility(showSecondaryView ? View.VISIBLE : View.GONE);
                                }

                                @Override
                                public void onHideControls() {
                                    // Only views that are currently visible are changed; views
                                    // that are already hidden are left alone.
                                    if (leftView.getVisibility() == View.VISIBLE) {
                                        leftView.setVisibility(View.GONE);
                                    }
                                    if (rightView.getVisibility() == View.VISIBLE) {
                                        rightView.setVisibility(View.GONE);
                                    }
                                }
                            }, 0.1f, 2.0f));
                            // The view is added only after its touch listener is set, and a newly
                            // added child of the RelativeLayout is drawn above the earlier ones.
                            container.addView(thumb);
                        } else {
                            ViewUtils.showError(activity);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Multiple picks are ignored; only onItemPicked adds a layer.
     */
    @Override
    public void onItemsPicked(ArrayList<MediaItem> items) {

    }
}
