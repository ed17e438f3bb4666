/*
 * Opens a spectrum picker on click, choosing by settings.enabled. When it is true, the presenter
 * is dismissed and a loading indicator shown, ten drawable resources are decoded on a new thread
 * into 128 by 128 thumbnails, and then on the UI thread the loader is hidden and a five-column
 * ActionSheet2 is built with one item per thumbnail through EditorUtils.showBitmapSheet. When it
 * is false, a MediaPickerDialog opens instead, wrapped around a SpectrumCallback that keeps a
 * reference to this listener so later steps can reach host, activity, state and callback. The
 * state must be a ScreenRecordState, as it is cast to one for the loading calls.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;

import app.actionsheet.ActionSheet2;
import app.common.DismissListener;
import app.editor.RecordScreen;
import app.editor.ScreenRecordState;
import app.editor2.EditorUtils;
import app.media.picker.MediaPickerDialog;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.ui.listener.RecordState;
import app.ui.listener.extra.ClickMarker;
import app.util.ViewUtils;

import f.j.d.r;

import com.pelvitec.videorecorder.R;

public class SpectrumClickListener implements View.OnClickListener {

    public final SpectrumInfo settings;
    public final ActionSheet presenter;
    /**
     * Cast to ScreenRecordState for showLoading and hideLoading, so another RecordState type
     * throws ClassCastException on the enabled path.
     */
    public final RecordState state;
    public final Activity activity;
    public final ClickMarker callback;
    /**
     * Host for the dialogs opened from this listener; SpectrumCallback reads it back through its
     * listener field.
     */
    public final r host;

    public SpectrumClickListener(SpectrumInfo settings, ActionSheet presenter, RecordState state, Activity activity, ClickMarker callback, r host) {
        this.settings = settings;
        this.presenter = presenter;
        this.state = state;
        this.activity = activity;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The presenter is dismissed only on this branch; the media-picker branch leaves it as it
        // is.
        if (settings.enabled) {
            presenter.dismiss();
            ((ScreenRecordState) state).screen.showLoading();
            // Decoding ten images is done on a separate thread so the UI thread stays free while
            // the loading indicator is shown.
            new Thread(new Runnable() {
                public void run() {

                    // Each drawable is reduced to a 128 by 128 thumbnail, so the sheet items stay
                    // small whatever the resource size.
                    final Bitmap bitmap = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum), 128, 128);
                    final Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_2), 128, 128);
                    final Bitmap bitmap3 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_3), 128, 128);
                    final Bitmap bitmap4 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_4), 128, 128);
                    final Bitmap bitmap5 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_5), 128, 128);
                    final Bitmap bitmap6 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_6), 128, 128);
                    final Bitmap bitmap7 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_7), 128, 128);
                    final Bitmap bitmap8 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_8), 128, 128);
                    final Bitmap bitmap9 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_9), 128, 128);
                    final Bitmap bitmap10 = ThumbnailUtils.extractThumbnail(ViewUtils.loadBitmap(activity, R.drawable.disc_spectrum_10), 128, 128);

                    // Views may only be changed on the UI thread, so hiding the loader and
                    // building the sheet are posted back to it once all ten thumbnails exist.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            RecordScreen.hideLoading(((ScreenRecordState) state).screen);
                            ActionSheet2 sheet = new ActionSheet2(activity);
                            // Five columns with ten items lays the choices out in two rows of
                            // five.
                            sheet.columns = 5;
                            sheet.itemPadding = activity.getResources().getDimensionPixelSize(R.dimen.padding_normal_half);
                            // Each call gets both the thumbnail for display and the drawable
                            // resource id it came from, with the same state and callback for every
                            // item.
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap, R.drawable.disc_spectrum, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap2, R.drawable.disc_spectrum_2, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap3, R.drawable.disc_spectrum_3, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap4, R.drawable.disc_spectrum_4, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap5, R.drawable.disc_spectrum_5, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap6, R.drawable.disc_spectrum_6, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap7, R.drawable.disc_spectrum_7, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap8, R.drawable.disc_spectrum_8, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap9, R.drawable.disc_spectrum_9, state, callback);
                            EditorUtils.showBitmapSheet(activity, sheet, bitmap10, R.drawable.disc_spectrum_10, state, callback);
                            // Restoring the presenter here mirrors the dismiss at the start of the
                            // enabled branch.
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
                    });
                }
            }).start();
        } else if (ViewUtils.canShowDialog(host, MediaPickerDialog.class.getSimpleName())) {
            // The callback receives this listener so later steps can reach host, activity, state
            // and callback through it.
            new MediaPickerDialog(new SpectrumCallback(SpectrumClickListener.this)).show(host, MediaPickerDialog.class.getSimpleName());
        }
    }
}
