/*
 * Shows a panel of photo effect tiles for one bitmap and reports effect changes and dismissal to a
 * DismissListener. onCreateDialog builds and shows the dialog and fills binding and dialog. It
 * then starts a ThumbnailLoader thread that reads those fields to render the tiles and add them,
 * so both must be set before the thread starts. Tapping the outer layout dismisses the dialog, and
 * onDismiss notifies the listener before the framework's own dismissal handling.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.main.u.DismissListener;
import app.main.w.ViewUtils;
import app.ui.binding.PhotoEffectDialogBinding;

import com.pelvitec.videorecorder.R;

public class EffectDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Called without a null check in onDismiss, so it must not be null. ThumbnailLoader also calls
     * its onChanged when an effect is chosen.
     */
    public final DismissListener dismissListener;
    public Activity activity;
    public final Bitmap thumbnail;
    public PhotoEffectDialogBinding binding;
    public Dialog dialog;

    public EffectDialogFragment(Bitmap thumbnail, DismissListener dismissListener) {
        this.thumbnail = thumbnail;
        this.dismissListener = dismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = ViewUtils.createStyledDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = PhotoEffectDialogBinding.inflate(dialog.getLayoutInflater());

        dialog.setContentView(binding.getRoot());
        dialog.show();

        ScrollView scrollView = binding.scrollView;
        ViewUtils.tintLayerDrawable(activity, (LayerDrawable) scrollView.getBackground());

        // The filters run on this thread, and the loader posts all tile creation back through
        // activity.runOnUiThread.
        new Thread(new ThumbnailLoader(this)).start();
        binding.layoutParent.setOnClickListener(this);
        ViewUtils.playSlideUpAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_parent) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        dismissListener.onDismiss();
        super.onDismiss(dialog);
    }
}
