/*
 * Duplicates an image layer inside the container. A new ImageView gets the source's bitmap and a
 * fresh numeric content description from the static IntentKeys.photoCount counter. It also gets a
 * copy of each stored setting listed below, plus the source's color filter, id, alpha, animation
 * marker, scale, rotation and a shifted position. It then receives its own ControlsCallback and
 * ZoomTouchListener and is added to the container. The name setting is read with a key built from
 * the source's content description, so the copy gets its own description before any of its
 * settings are saved.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import app.editor.config.IntentKeys;
import app.editor2.EditorUtils;
import app.ui.listener.EditorHost;
import app.ui.widget.touch.ZoomTouchListener;
import app.util.ViewUtils;

public class ImageCloneClick implements View.OnClickListener{
    public final RelativeLayout container;
    public final View topView;
    public final View bottomView;
    public final ImageView sourceImage;
    public final ImageView targetImage;
    public final FragmentManager fragmentManager;
    public final Activity activity;
    public final EditorHost overlayHost;

    public ImageCloneClick(Activity activity, FragmentManager fragmentManager, RelativeLayout container, View topView, View bottomView, ImageView sourceImage, ImageView targetImage, EditorHost overlayHost) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.topView = topView;
        this.bottomView = bottomView;
        this.sourceImage = sourceImage;
        this.targetImage = targetImage;
        this.overlayHost = overlayHost;
    }

    @Override
    public void onClick(View view) {
        // Pre-increment means the counter is raised before use: for example, a count of 3 becomes
        // 4 and the copy's content description is "4".
        IntentKeys.photoCount++;
        ImageView imageView = new ImageView(activity);
        // -2 is LayoutParams.WRAP_CONTENT for both width and height, and the rule centers the copy
        // before the translation below moves it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        // The source's drawable must be a BitmapDrawable or this cast throws; the copy wraps the
        // same Bitmap object that the source shows.
        imageView.setImageBitmap(((BitmapDrawable) sourceImage.getDrawable()).getBitmap());
        imageView.setContentDescription(IntentKeys.photoCount + "");
        EditorUtils.saveViewPathSetting(activity, imageView, EditorUtils.getViewPathSetting(activity, sourceImage));
        EditorUtils.saveViewUriSetting(activity, imageView, EditorUtils.getViewUriSetting(activity, sourceImage));
        // The name value is read straight from preferences under filePathEraserKey plus the
        // source's content description, unlike the neighbouring EditorUtils getters.
        EditorUtils.saveViewNameSetting(activity, imageView, ViewUtils.readPref(activity, IntentKeys.filePathEraserKey + sourceImage.getContentDescription()));
        EditorUtils.saveColorSetting(activity, imageView, EditorUtils.getColorSetting(activity, sourceImage));
        // The source's padding setting is stored as the copy's view length setting.
        EditorUtils.saveViewLengthSetting(activity, imageView, EditorUtils.getPaddingSetting(activity, sourceImage));
        EditorUtils.saveSpacingSetting(activity, imageView, EditorUtils.getSpacingSetting(activity, sourceImage));
        EditorUtils.saveRotationSetting(activity, imageView, EditorUtils.getRotationSetting(activity, sourceImage));
        EditorUtils.saveViewIndexSetting(activity, imageView, EditorUtils.getViewIndexSetting(activity, sourceImage));
        EditorUtils.saveOpacitySetting(activity, imageView, EditorUtils.getOpacitySetting(activity, sourceImage));
        // Runs only after every setting above has been stored for the copy.
        EditorUtils.applyPhotoBackground(activity, imageView);
        imageView.setColorFilter(sourceImage.getColorFilter());
        imageView.setId(sourceImage.getId());
        imageView.setAlpha(sourceImage.getAlpha());
        // the scroll bar fade duration carries the view's animation resource, -1 for none
        imageView.setScrollBarFadeDuration(sourceImage.getScrollBarFadeDuration());
        if (imageView.getScrollBarFadeDuration() != -1) {
            ViewUtils.animate(activity, imageView, imageView.getScrollBarFadeDuration());
        }
        // shift the copy a little so it does not cover the original
        int offset = activity.getResources().getDisplayMetrics().widthPixels / 24;
        // On a 1080-pixel-wide screen the offset is 1080 / 24 = 45 pixels (integer division),
        // added on both axes so the copy sits down and to the right of the source.
        imageView.setTranslationX(sourceImage.getTranslationX() + offset);
        imageView.setTranslationY(sourceImage.getTranslationY() + offset);
        imageView.setScaleX(sourceImage.getScaleX());
        imageView.setScaleY(sourceImage.getScaleY());
        imageView.setRotation(sourceImage.getRotation());
        // The copy gets its own callback instance, wired to the same target image, container, top
        // and bottom views and host as the source.
        ControlsCallback controlsCallback = new ControlsCallback(activity, fragmentManager, imageView, targetImage, container, topView, bottomView, overlayHost);
        // The copy gets a new listener instance with the floats 0.1f and 3.0f passed unchanged;
        // the source's listener is not reused.
        ZoomTouchListener zoomTouchListener = new ZoomTouchListener(container, controlsCallback, 0.1f, 3.0f);
        imageView.setOnTouchListener(zoomTouchListener);
        // Added last, after every property is set; in a RelativeLayout a later child draws above
        // earlier ones, so the copy appears on top.
        container.addView(imageView);
    }
}
