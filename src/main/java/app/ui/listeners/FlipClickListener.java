/*
 * Swaps the presenter for a two-column ActionSheet2 that offers horizontal and vertical flip, each
 * previewed on a square thumbnail of the stored bitmap. Tapping an item toggles the matching
 * static flag in EditorDefaults and has the holder, cast to FilterCallback, reload its filters.
 * The presenter is restored when the sheet closes.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;

import app.actionsheet.ActionSheet2;
import app.common.DismissListener;
import app.editor.FilterCallback;
import app.editor.config.EditorDefaults;
import app.popup.ActionSheet;
import app.ui.listener.extra.ClickMarker;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

public class FlipClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Bitmap bitmap;
    public final Activity activity;
    public final ClickMarker holder;

    public FlipClickListener(ActionSheet presenter, Bitmap bitmap, Activity activity, ClickMarker holder) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();
        // Thumbnail side is a quarter of the screen width, for example 1080 pixels wide gives a
        // 270 by 270 image shared by both previews.
        Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, ViewUtils.getScreenWidth(activity) / 4, ViewUtils.getScreenWidth(activity) / 4);
        ActionSheet2 sheet = new ActionSheet2(activity);
        sheet.columns = 2;
        // The default cancel button is hidden and a close button is added in its place.
        sheet.cancelHidden = true;
        sheet.addCloseButton();
        sheet.customBackground = true;
        // flipBitmap gets true here and false for the vertical item below, so each preview shows
        // its own flip already applied.
        sheet.addImageItemEnabled(ViewUtils.flipBitmap(newBitmap, true), activity.getString(R.string.flip_horizontal), true, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XOR with true toggles the flag, so tapping twice returns the image to its
                // original orientation.
                EditorDefaults.flipHorizontal ^= true;
                ((FilterCallback)holder).loadFilters();
            }
        });
        sheet.addImageItemEnabled(ViewUtils.flipBitmap(newBitmap, false), activity.getString(R.string.flip_vertical), true, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles independently of the horizontal flag, so both flips can be on together.
                EditorDefaults.flipVertical ^= true;
                ((FilterCallback)holder).loadFilters();
            }
        });

        sheet.dismissListener = new DismissListener() {
            public void onDismiss() {
                presenter.restore();
            }

            @Override
            public void onShow() {

            }
        };
        sheet.show();
    }
}
