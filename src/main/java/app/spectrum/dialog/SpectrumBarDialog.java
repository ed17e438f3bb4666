/*
 * Inflates a settings layout, checks that each required view exists, wraps them in a
 * SpectrumBarBinding, and seeds two seek bars and two checkbox rows from a shared SpectrumInfo.
 * The quantity bar runs 8 to 250 and the size bar 1 to 30; SizeSeekListener and
 * QuantitySeekListener keep those floors where SeekBar.setMin is absent and write changes back
 * into settings. onClick toggles the fill and roundness flags, swaps their checkbox icons and
 * calls renderer.onStart(), while a click on the parent layout calls a(false, false). Each
 * control's enabled state comes from the matching flag in settings, and onDismiss reports to
 * dismissCallback.
 */
package app.spectrum.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

import com.pelvitec.videorecorder.R;

import app.main.util.DismissListener;
import app.main.view.ViewUtils;
import app.player.SpectrumInfo;
import app.ui.binding.SpectrumBarBinding;
import app.ui.listener.extra.TimerCallback;
import f.j.d.c_2;

public class SpectrumBarDialog extends c_2 implements View.OnClickListener {


    /**
     * Shared with the seek listeners, which write barQuantity and barSize into it; onClick writes
     * fill and roundness.
     */
    public final SpectrumInfo settings;
    public final TimerCallback renderer;
    public final DismissListener dismissCallback;
    public Activity activity;
    /**
     * Assigned in g(Bundle) before any listener is attached; the listeners and onClick read views
     * from it.
     */
    public SpectrumBarBinding binding;


    public SpectrumBarDialog(SpectrumInfo settings, TimerCallback renderer,
                             DismissListener dismissCallback) {
        this.settings = settings;
        this.renderer = renderer;
        this.dismissCallback = dismissCallback;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        ImageView imageView;
        int res;
        // Only the three ids below are handled; a click from any other view falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.layout_parent:
                a(false, false);
                break;
            case R.id.layout_fill:
                // The flag flips first and the icon follows the new value, so fill going from
                // false to true shows ic_checkbox_checked.
                settings.fill = !settings.fill;
                imageView = binding.ivEnableFill;
                res = (settings.fill) ? R.drawable.ic_checkbox_checked
                    : R.drawable.ic_checkbox_uncheck;
                imageView.setImageResource(res);
                renderer.onStart();
                break;
            case R.id.layout_roundness:
                settings.roundness = !settings.roundness;
                imageView = binding.ivEnableRoundness;
                res = (settings.roundness) ? R.drawable.ic_checkbox_checked
                    : R.drawable.ic_checkbox_uncheck;
                imageView.setImageResource(res);
                renderer.onStart();
                break;
        }
    }


    /**
     * Builds, but does not throw, the exception for a missing view; the message ends with the
     * given name, e.g. tvSize.
     */
    private static NullPointerException missingView(String name) {
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        Dialog dialog = ViewUtils.createDialog(activity, R.style.dialog_anim_fade_in_out);
        // ColorDrawable(0) is fully transparent, leaving only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflated with a null parent and attachToRoot false, so the root is attached later by
        // setContentView.
        View root = dialog.getLayoutInflater()
            .inflate(R.layout.dialog_set_spectrum_bar, null, false);
        // Every view of the layout is required; the first missing one is reported
        ImageView ivEnableFill = root.findViewById(R.id.iv_enable_fill);
        if (ivEnableFill == null) throw missingView("ivEnableFill");
        ImageView ivEnableRoundness = root.findViewById(R.id.iv_enable_roundness);
        if (ivEnableRoundness == null) throw missingView("ivEnableRoundness");
        RelativeLayout layoutFill = root.findViewById(R.id.layout_fill);
        if (layoutFill == null) throw missingView("layoutFill");
        RelativeLayout layoutParent = root.findViewById(R.id.layout_parent);
        if (layoutParent == null) throw missingView("layoutParent");
        LinearLayout layoutQuantity = root.findViewById(R.id.layout_quantity);
        if (layoutQuantity == null) throw missingView("layoutQuantity");
        RelativeLayout layoutRoundness = root.findViewById(R.id.layout_roundness);
        if (layoutRoundness == null) throw missingView("layoutRoundness");
        LinearLayout layoutSize = root.findViewById(R.id.layout_size);
        if (layoutSize == null) throw missingView("layoutSize");
        ScrollView scrollView = root.findViewById(R.id.scroll_view);
        if (scrollView == null) throw missingView("scrollView");
        SeekBar seekBarQuantity = root.findViewById(R.id.seek_bar_quantity);
        if (seekBarQuantity == null) throw missingView("seekBarQuantity");
        SeekBar seekBarSize = root.findViewById(R.id.seek_bar_size);
        if (seekBarSize == null) throw missingView("seekBarSize");
        TextView tvFill = root.findViewById(R.id.tv_fill);
        if (tvFill == null) throw missingView("tvFill");
        TextView tvQuantity = root.findViewById(R.id.tv_quantity);
        if (tvQuantity == null) throw missingView("tvQuantity");
        TextView tvRoundness = root.findViewById(R.id.tv_roundness);
        if (tvRoundness == null) throw missingView("tvRoundness");
        TextView tvSeekBarQuantity = root.findViewById(R.id.tv_seek_bar_quantity);
        if (tvSeekBarQuantity == null) throw missingView("tvSeekBarQuantity");
        TextView tvSeekBarSize = root.findViewById(R.id.tv_seek_bar_size);
        if (tvSeekBarSize == null) throw missingView("tvSeekBarSize");
        TextView tvSize = root.findViewById(R.id.tv_size);
        if (tvSize == null) throw missingView("tvSize");
        TextView tvTitle = root.findViewById(R.id.tv_title);
        if (tvTitle == null) throw missingView("tvTitle");
        // The root is cast to RelativeLayout, so the layout's top element must be one or this
        // throws ClassCastException.
        binding = new SpectrumBarBinding((RelativeLayout) root,
            ivEnableFill, ivEnableRoundness, layoutFill, layoutParent, layoutQuantity,
            layoutRoundness, layoutSize, scrollView, seekBarQuantity, seekBarSize,
            tvFill, tvQuantity, tvRoundness, tvSeekBarQuantity, tvSeekBarSize,
            tvSize, tvTitle);
        dialog.setContentView(binding.rootView);
        dialog.show();
        // SeekBar.setMin is only available from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarQuantity.setMin(8);
        }
        // Below API 26 the minimum stays 0, so the floor of 8 is kept only by SizeSeekListener.
        binding.seekBarQuantity.setMax(250);
        // setProgress clamps to the bar's range, so a stored 300 shows 250 while settings keeps
        // 300 until the bar moves.
        binding.seekBarQuantity.setProgress(settings.barQuantity);

        // The label reads back the clamped progress rather than settings.barQuantity, so it
        // matches the bar.
        binding.tvSeekBarQuantity.setText(String
            .valueOf(binding.seekBarQuantity.getProgress()));
        // With quantityEnabled false, both the bar and its row stop taking touch input.
        binding.seekBarQuantity.setEnabled(settings.quantityEnabled);
        binding.layoutQuantity.setEnabled(settings.quantityEnabled);
        ViewUtils.refreshEnabledState(binding.layoutQuantity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarSize.setMin(1);
        }
        binding.seekBarSize.setMax(30);
        // The int cast truncates toward zero, so a barSize holding 4.9 would seed progress 4.
        binding.seekBarSize.setProgress((int) settings.barSize);

        binding.tvSeekBarSize.setText(String.valueOf(binding.seekBarSize.getProgress()));
        binding.seekBarSize.setEnabled(settings.sizeEnabled);
        binding.layoutSize.setEnabled(settings.sizeEnabled);
        ViewUtils.refreshEnabledState(binding.layoutSize);
        // The checkbox icons reflect the stored flags; onClick swaps them later between the same
        // two drawables.
        final int idRoundedCheckBg = (settings.roundness) ?
            R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck;
        binding.ivEnableRoundness.setImageResource(idRoundedCheckBg);
        // Only the row is disabled, not its icon; a disabled row gets no touch clicks, so onClick
        // cannot toggle roundness while roundnessEnabled is false.
        binding.layoutRoundness.setEnabled(settings.roundnessEnabled);
        ViewUtils.refreshEnabledState(binding.layoutRoundness);
        final int idColoredCheckBg =
            (settings.fill) ? R.drawable.ic_checkbox_checked :
                R.drawable.ic_checkbox_uncheck;
        binding.ivEnableFill.setImageResource(idColoredCheckBg);
        binding.layoutFill.setEnabled(settings.fillEnabled);
        ViewUtils.refreshEnabledState(binding.layoutFill);
        // The scroll view's background must be a LayerDrawable, or this cast throws
        // ClassCastException.
        ViewUtils.applyBackgroundColor(
            activity,
            (LayerDrawable) binding.scrollView.getBackground()
        );
        ViewUtils.applySectionStyle(activity, binding.tvTitle);
        ViewUtils.applySectionStyle(activity, binding.layoutQuantity);
        ViewUtils.applySectionStyle(activity, binding.layoutSize);
        // The roundness and fill rows are the click targets and get the clickable style; the
        // title, quantity and size rows get the section style.
        ViewUtils.applyClickableStyle(activity, binding.layoutRoundness);
        ViewUtils.applyClickableStyle(activity, binding.layoutFill);
        ViewUtils.applyTextColor(activity, binding.tvTitle);
        ViewUtils.applyTextColor(activity, binding.tvQuantity);
        ViewUtils.applyTextColor(activity, binding.tvSeekBarQuantity);
        ViewUtils.applyTextColor(activity, binding.tvSize);
        ViewUtils.applyTextColor(activity, binding.tvSeekBarSize);
        ViewUtils.applyTextColor(activity, binding.tvRoundness);
        ViewUtils.applyTextColor(activity, binding.tvFill);
        ViewUtils.applySeekBarColor(activity, binding.seekBarQuantity);
        ViewUtils.applySeekBarColor(activity, binding.seekBarSize);
        ViewUtils.applyIconTint(activity, binding.ivEnableRoundness);
        ViewUtils.applyIconTint(activity, binding.ivEnableFill);


        // Listeners are attached after all seeding, so the setProgress calls above neither write
        // back into settings nor call the renderer.
        binding.layoutParent.setOnClickListener(this);
        // The quantity bar gets SizeSeekListener, which writes barQuantity with a floor of 8; the
        // size bar gets QuantitySeekListener, which writes barSize with a floor of 1.
        binding.seekBarQuantity.setOnSeekBarChangeListener(new SizeSeekListener(this));
        binding.seekBarSize.setOnSeekBarChangeListener(new QuantitySeekListener(this));
        binding.layoutRoundness.setOnClickListener(this);
        binding.layoutFill.setOnClickListener(this);
        ViewUtils
            .playAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // dismissCallback hears of the dismissal before the superclass handling runs.
        dismissCallback.onDismiss();
        super.onDismiss(dialog);
    }
}
