/*
 * Shows an effect picker dialog built from PhotoEffectDialogBinding, then starts an
 * EffectPreviewTask thread that renders the preview thumbnails and fills the list. The dialog
 * holds the source bitmap, the selected effect index and a TouchMarker callback. EffectPreviewTask
 * reads these and updates them when an item is tapped. On dismissal the dialog reports to the
 * callback owner's presenter.
 */
package app.effect.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.PhotoEffectDialogBinding;
import app.ui.listener.extra.TouchMarker;
import app.ui.listeners.ThumbnailClickListener;

import lib.common.util.ViewUtils;

import com.pelvitec.videorecorder.R;

import f.j.d.c_2;

public class EffectDialog extends c_2 implements View.OnClickListener {

    public final Bitmap sourceBitmap;
    public final TouchMarker callback;
    /**
     * Compared with item positions 0 to 7 in EffectPreviewTask, so a starting value outside that
     * range leaves no item highlighted; each tap on a different item overwrites it.
     */
    public int selectedIndex;
    public PhotoEffectDialogBinding binding;
    public Activity activity;
    public Dialog dialog;

    public EffectDialog(Bitmap sourceBitmap, int selectedIndex, TouchMarker callback) {
        this.sourceBitmap = sourceBitmap;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        dialog = ViewUtils.createStyledDialog(activity,
                R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = PhotoEffectDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.rootLayout);
        dialog.show();
        ViewUtils.applyLayerBackground(activity, (LayerDrawable) binding.scrollView.getBackground());
        // The task reads activity, dialog and binding, so it must start only after all three are
        // assigned above.
        new Thread(new EffectPreviewTask(this)).start();
        binding.parentLayout.setOnClickListener(this);
        ViewUtils.startSlideIn(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (view.getId() == R.id.layout_parent) {
            this.a(false, false);
        }
    }

    /**
     * Notifies the callback owner's presenter before the superclass handling runs; callback must
     * be a ThumbnailClickListener.Marker, as it is cast here without a check.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((ThumbnailClickListener.Marker) callback).owner.presenter.onEffectDialogDismissed();
        super.onDismiss(dialog);
    }
}
