/*
 * Sets spectrum rotation and related switches: check rows for the audio spectrum and
 * enableJaltaNo, an auto-rotate toggle, and a rotate-speed seek bar from 1 to 30. g(Bundle)
 * inflates and checks every view, builds a SpectrumRotateBinding, shows the current SpectrumInfo
 * flags as checkbox icons and enabled states, and wires the listeners. Each toggle in onClick
 * flips one boolean in the shared settings, calls updateListener.onStart() and redraws its icon;
 * speed changes go through RotateSeekListener in the same way. The two availability flags decide
 * whether their rows are enabled and clickable, and autoRotate disables manual speed. On dismissal
 * the DismissListener is called before the superclass.
 */
package app.spectrum.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import app.main.listener.DismissListener;
import app.main.util.ViewUtils;
import app.player.SpectrumInfo;
import app.ui.binding.SpectrumRotateBinding;
import app.ui.listener.extra.TimerCallback;
import com.pelvitec.videorecorder.R;
import f.j.d.c_2;

public class SpectrumRotateDialog extends c_2 implements View.OnClickListener {

    public Activity activity;
    /**
     * Set in g(Bundle) and read by onClick and RotateSeekListener, so neither may run before it.
     */
    public SpectrumRotateBinding binding;

    /**
     * Held by reference. The toggles and the speed listener change it in place, and nothing is
     * restored on dismiss.
     */
    public final SpectrumInfo settings;
    public final TimerCallback updateListener;
    public final DismissListener dismissListener;

    public SpectrumRotateDialog(SpectrumInfo settings, TimerCallback updateListener, DismissListener dismissListener) {
        super();
        this.settings = settings;
        this.updateListener = updateListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        this.activity = this.g();
        Dialog dialog = ViewUtils.createDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with no parent, so the layout's root becomes the dialog content. It must be a
        // RelativeLayout because of the cast when the binding is built.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_set_spectrum_rotate, null,false);

        // every view of the layout is required, the first missing one is reported
        ImageView ivEnableAudioSpectrum = view.findViewById(R.id.iv_enable_audio_spectrum);
        if (ivEnableAudioSpectrum == null) {
            throw new NullPointerException("Missing required view with ID: ivEnableAudioSpectrum");
        }
        ImageView ivEnableAuto = view.findViewById(R.id.iv_enable_auto);
        if (ivEnableAuto == null) {
            throw new NullPointerException("Missing required view with ID: ivEnableAuto");
        }
        ImageView ivEnableJaltaNo = view.findViewById(R.id.iv_enable_center_photo);
        if (ivEnableJaltaNo == null) {
            throw new NullPointerException("Missing required view with ID: ivEnableJaltaNo");
        }
        RelativeLayout layoutAuto = view.findViewById(R.id.layout_auto);
        if (layoutAuto == null) {
            throw new NullPointerException("Missing required view with ID: layoutAuto");
        }
        RelativeLayout layoutEnableAudioSpectrum = view.findViewById(R.id.layout_enable_audio_spectrum);
        if (layoutEnableAudioSpectrum == null) {
            throw new NullPointerException("Missing required view with ID: layoutEnableAudioSpectrum");
        }
        RelativeLayout layoutEnableJaltaNo = view.findViewById(R.id.layout_enable_center_photo);
        if (layoutEnableJaltaNo == null) {
            throw new NullPointerException("Missing required view with ID: layoutEnableJaltaNo");
        }
        RelativeLayout layoutParent = view.findViewById(R.id.layout_parent);
        if (layoutParent == null) {
            throw new NullPointerException("Missing required view with ID: layoutParent");
        }
        LinearLayout layoutSeekBar = view.findViewById(R.id.layout_seek_bar);
        if (layoutSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: layoutSeekBar");
        }
        RelativeLayout layoutSeekBarAdjust = view.findViewById(R.id.layout_seek_bar_adjust);
        if (layoutSeekBarAdjust == null) {
            throw new NullPointerException("Missing required view with ID: layoutSeekBarAdjust");
        }
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: scrollView");
        }
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: seekBar");
        }
        TextView tvAuto = view.findViewById(R.id.tv_auto);
        if (tvAuto == null) {
            throw new NullPointerException("Missing required view with ID: tvAuto");
        }
        TextView tvEnableAudioSpectrum = view.findViewById(R.id.tv_enable_audio_spectrum);
        if (tvEnableAudioSpectrum == null) {
            throw new NullPointerException("Missing required view with ID: tvEnableAudioSpectrum");
        }
        TextView tvEnableJaltaNo = view.findViewById(R.id.tv_enable_center_photo);
        if (tvEnableJaltaNo == null) {
            throw new NullPointerException("Missing required view with ID: tvEnableJaltaNo");
        }
        TextView tvSeekBar = view.findViewById(R.id.tv_seek_bar);
        if (tvSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: tvSeekBar");
        }
        TextView tvSeekBarValue = view.findViewById(R.id.tv_seek_bar_value);
        if (tvSeekBarValue == null) {
            throw new NullPointerException("Missing required view with ID: tvSeekBarValue");
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        View viewLine = view.findViewById(R.id.view_line);
        if (viewLine == null) {
            throw new NullPointerException("Missing required view with ID: viewLine");
        }

        // Built only after every lookup has passed, so none of its view fields is null.
        binding = new SpectrumRotateBinding((RelativeLayout) view, ivEnableAudioSpectrum, ivEnableAuto,
                ivEnableJaltaNo, layoutAuto, layoutEnableAudioSpectrum, layoutEnableJaltaNo, layoutParent,
                layoutSeekBar, layoutSeekBarAdjust, scrollView, seekBar, tvAuto, tvEnableAudioSpectrum,
                tvEnableJaltaNo, tvSeekBar, tvSeekBarValue, tvTitle, viewLine);
        dialog.setContentView(binding.rootView);
        dialog.show();

        // init
        binding.ivEnableAudioSpectrum.setImageResource(settings.enableAudioSpectrum ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        binding.ivEnableJaltaNo.setImageResource(settings.enableJaltaNo ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);

        // Availability sets only the enabled state of the label and icon. Whether the row reacts
        // to taps is decided separately when the listeners are attached.
        binding.tvEnableAudioSpectrum.setEnabled(settings.audioSpectrumAvailable);
        binding.ivEnableAudioSpectrum.setEnabled(settings.audioSpectrumAvailable);
        ViewUtils.applyTextEnabledState(binding.tvEnableAudioSpectrum);
        ViewUtils.applyEnabledState(binding.ivEnableAudioSpectrum);

        // The enableJaltaNo row follows jaltaNoAvailable in the same way.
        binding.tvEnableJaltaNo.setEnabled(settings.jaltaNoAvailable);
        binding.ivEnableJaltaNo.setEnabled(settings.jaltaNoAvailable);
        ViewUtils.applyTextEnabledState(binding.tvEnableJaltaNo);
        ViewUtils.applyEnabledState(binding.ivEnableJaltaNo);

        // setMin exists only from API 26. Below that the bar can reach 0, which RotateSeekListener
        // ignores and snaps back to 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBar.setMin(1);
        }
        binding.seekBar.setMax(30);
        // rotateSpeed is truncated to an int and clamped to the bar's range; e.g. 45 shows as 30.
        // The settings keep 45 until the bar is moved, because the listener is attached later.
        binding.seekBar.setProgress((int) settings.rotateSpeed);
        // The bar and its adjust row are disabled while autoRotate is true. The layout_auto case
        // in onClick repeats these steps, so the two places must stay in step.
        binding.seekBar.setEnabled(!settings.autoRotate);
        binding.tvSeekBarValue.setText(String.valueOf(binding.seekBar.getProgress()));
        binding.layoutSeekBarAdjust.setEnabled(!settings.autoRotate);
        ViewUtils.applyEnabledState(binding.layoutSeekBarAdjust);

        if (settings.autoRotate) {
            binding.ivEnableAuto.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            binding.ivEnableAuto.setImageResource(R.drawable.ic_checkbox_uncheck);
        }

        // The cast requires the scroll view's background to be a LayerDrawable; any other drawable
        // throws ClassCastException.
        LayerDrawable background = (LayerDrawable) binding.scrollView.getBackground();
        ViewUtils.tintBackground(activity, background);
        ViewUtils.setNormalBackground(activity, binding.tvTitle);

        // Rows get the clickable background only when available, matching the listeners attached
        // below.
        if (settings.audioSpectrumAvailable) {
            ViewUtils.setClickableBackground(activity, binding.layoutEnableAudioSpectrum);
        } else {
            ViewUtils.setNormalBackground(activity, binding.layoutEnableAudioSpectrum);
        }
        if (settings.jaltaNoAvailable) {
            ViewUtils.setClickableBackground(activity, binding.layoutEnableJaltaNo);
        } else {
            ViewUtils.setNormalBackground(activity, binding.layoutEnableJaltaNo);
        }
        ViewUtils.setNormalBackground(activity, binding.layoutSeekBar);

        // text color
        ViewUtils.setTextColor(activity, binding.tvTitle);
        ViewUtils.setTextColor(activity, binding.tvEnableAudioSpectrum);
        ViewUtils.setTextColor(activity, binding.tvEnableJaltaNo);
        ViewUtils.setTextColor(activity, binding.tvSeekBar);
        ViewUtils.setTextColor(activity, binding.tvSeekBarValue);
        ViewUtils.setTextColor(activity, binding.tvAuto);

        ViewUtils.tintImage(activity, binding.ivEnableAudioSpectrum);
        ViewUtils.tintImage(activity, binding.ivEnableJaltaNo);
        ViewUtils.tintImage(activity, binding.ivEnableAuto);
        // seek bar
        ViewUtils.tintSeekBar(activity, binding.seekBar);
        ViewUtils.setLineColor(activity, binding.viewLine);

        binding.layoutParent.setOnClickListener(this);
        // A null listener leaves an unavailable row inert. Availability is read only here, so a
        // change to it while the dialog is open takes effect only when g(Bundle) runs again.
        binding.layoutEnableAudioSpectrum.setOnClickListener(settings.audioSpectrumAvailable ? this : null);
        binding.layoutEnableJaltaNo.setOnClickListener(settings.jaltaNoAvailable ? this : null);
        // The auto-rotate row is always clickable, whatever the availability flags.
        binding.layoutAuto.setOnClickListener(this);
        // Attached after setProgress above, so seeding the bar does not call RotateSeekListener.
        binding.seekBar.setOnSeekBarChangeListener(new RotateSeekListener(this));
        ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each toggle flips one flag, calls updateListener.onStart() so the change is published at
        // once, then redraws its icon. The audio spectrum and enableJaltaNo cases fire only if
        // their rows were available when the dialog was created.
        switch (v.getId()) {
            case R.id.layout_auto:
                // Turning autoRotate on disables the speed bar and its row, and turning it off
                // re-enables them; both follow the flag's new value.
                settings.autoRotate = !settings.autoRotate;
                updateListener.onStart();
                binding.seekBar.setEnabled(!settings.autoRotate);
                binding.layoutSeekBarAdjust.setEnabled(!settings.autoRotate);
                ViewUtils.applyEnabledState(binding.layoutSeekBarAdjust);
                binding.ivEnableAuto.setImageResource(settings.autoRotate ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
                break;
            case R.id.layout_enable_audio_spectrum:
                settings.enableAudioSpectrum = !settings.enableAudioSpectrum;
                updateListener.onStart();
                binding.ivEnableAudioSpectrum.setImageResource(settings.enableAudioSpectrum ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
                break;
            case R.id.layout_enable_center_photo:
                settings.enableJaltaNo = !settings.enableJaltaNo;
                updateListener.onStart();
                binding.ivEnableJaltaNo.setImageResource(settings.enableJaltaNo ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
                break;
            case R.id.layout_parent:
                a(false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The DismissListener runs before the superclass dismissal handling.
        dismissListener.onDismiss();
        super.onDismiss(dialog);
    }
}
