/*
 * Positions the spectrum with three seek bars: horizontal offset, vertical offset and angle, each
 * seeded from a field of the shared SpectrumInfo. g(Bundle) inflates the layout by hand, checks
 * every child view, wraps them in a SpectrumPositionBinding, maps the current settings onto the
 * bars and applies theme colors. Value changes go to OffsetXSeekListener, OffsetYSeekListener and
 * AngleSeekListener, and clicks on the outer layout go to DismissClickListener. Each of these is
 * given this dialog, which exposes settings, binding and updateListener as public fields. On
 * dismissal the DismissListener runs before the superclass handling.
 */
package app.spectrum.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import app.main.listener.DismissListener;
import app.main.util.ViewUtils;
import app.player.SpectrumInfo;
import app.ui.binding.SpectrumPositionBinding;
import app.ui.listener.extra.TimerCallback;
import com.pelvitec.videorecorder.R;
import f.j.d.c_2;

public class SpectrumPositionDialog extends c_2 {

    public Activity activity;
    public SpectrumPositionBinding binding;

    /**
     * Read to seed the three bars and their labels. It is held by reference, not copied.
     */
    public final SpectrumInfo settings;
    public final TimerCallback updateListener;
    public final DismissListener dismissListener;

    public SpectrumPositionDialog(SpectrumInfo settings, TimerCallback updateListener, DismissListener dismissListener) {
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
        // Inflated with no parent, so the layout's own root becomes the dialog content. That root
        // must be a RelativeLayout because of the cast when the binding is built.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_set_spectrum_position, null, false);

        // every view of the layout is required, the first missing one is reported
        LinearLayout layoutAngle = view.findViewById(R.id.layout_angle);
        if (layoutAngle == null) {
            throw new NullPointerException("Missing required view with ID: layoutAngle");
        }
        RelativeLayout layoutParent = view.findViewById(R.id.layout_parent);
        if (layoutParent == null) {
            throw new NullPointerException("Missing required view with ID: layoutParent");
        }
        LinearLayout layoutX = view.findViewById(R.id.layout_x);
        if (layoutX == null) {
            throw new NullPointerException("Missing required view with ID: layoutX");
        }
        LinearLayout layoutY = view.findViewById(R.id.layout_y);
        if (layoutY == null) {
            throw new NullPointerException("Missing required view with ID: layoutY");
        }
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: scrollView");
        }
        SeekBar seekBarAngle = view.findViewById(R.id.seek_bar_angle);
        if (seekBarAngle == null) {
            throw new NullPointerException("Missing required view with ID: seekBarAngle");
        }
        SeekBar seekBarX = view.findViewById(R.id.seek_bar_x);
        if (seekBarX == null) {
            throw new NullPointerException("Missing required view with ID: seekBarX");
        }
        SeekBar seekBarY = view.findViewById(R.id.seek_bar_y);
        if (seekBarY == null) {
            throw new NullPointerException("Missing required view with ID: seekBarY");
        }
        TextView tvAngle = view.findViewById(R.id.tv_angle);
        if (tvAngle == null) {
            throw new NullPointerException("Missing required view with ID: tvAngle");
        }
        TextView tvSeekBarValueAngle = view.findViewById(R.id.tv_seek_bar_value_angle);
        if (tvSeekBarValueAngle == null) {
            throw new NullPointerException("Missing required view with ID: tvSeekBarValueAngle");
        }
        TextView tvSeekBarValueX = view.findViewById(R.id.tv_seek_bar_value_x);
        if (tvSeekBarValueX == null) {
            throw new NullPointerException("Missing required view with ID: tvSeekBarValueX");
        }
        TextView tvSeekBarValueY = view.findViewById(R.id.tv_seek_bar_value_y);
        if (tvSeekBarValueY == null) {
            throw new NullPointerException("Missing required view with ID: tvSeekBarValueY");
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        TextView tvX = view.findViewById(R.id.tv_x);
        if (tvX == null) {
            throw new NullPointerException("Missing required view with ID: tvX");
        }
        TextView tvY = view.findViewById(R.id.tv_y);
        if (tvY == null) {
            throw new NullPointerException("Missing required view with ID: tvY");
        }

        // The binding is built only after every lookup has passed, so none of its view fields is
        // null.
        binding = new SpectrumPositionBinding((RelativeLayout) view, layoutAngle, layoutParent, layoutX, layoutY,
                scrollView, seekBarAngle, seekBarX, seekBarY, tvAngle, tvSeekBarValueAngle, tvSeekBarValueX,
                tvSeekBarValueY, tvTitle, tvX, tvY);
        dialog.setContentView(binding.rootView);
        dialog.show();

        // set max
        binding.seekBarX.setMax(100);
        binding.seekBarY.setMax(100);
        binding.seekBarAngle.setMax(360);

        // set progress
        binding.seekBarX.setProgress(settings.offsetX == 0.0f ? 50 : (int) (settings.offsetX * 100 + 50));
        // Same mapping as X with the test inverted; e.g. offsetY -0.25 gives 25.
        binding.seekBarY.setProgress(settings.offsetY != 0.0f ? (int) (settings.offsetY * 100 + 50) : 50);
        // The angle maps to progress as angle + 180, so -180 to 180 degrees spans 0 to 360; e.g.
        // -90 gives 90.
        binding.seekBarAngle.setProgress(settings.angle == 0.0f ? 180 : (int) (settings.angle + 180));

        // set progress text
        binding.tvSeekBarValueX.setText(String.valueOf(settings.offsetX));
        binding.tvSeekBarValueY.setText(String.valueOf(settings.offsetY));
        binding.tvSeekBarValueAngle.setText(String.valueOf((int) settings.angle));

        // set background
        LayerDrawable background = (LayerDrawable) binding.scrollView.getBackground();
        ViewUtils.tintBackground(activity, background);
        ViewUtils.setNormalBackground(activity, binding.tvTitle);
        ViewUtils.setNormalBackground(activity, binding.layoutX);
        ViewUtils.setNormalBackground(activity, binding.layoutY);
        ViewUtils.setNormalBackground(activity, binding.layoutAngle);

        // set color text
        ViewUtils.setTextColor(activity, binding.tvTitle);
        ViewUtils.setTextColor(activity, binding.tvX);
        ViewUtils.setTextColor(activity, binding.tvY);
        ViewUtils.setTextColor(activity, binding.tvAngle);
        ViewUtils.setTextColor(activity, binding.tvSeekBarValueX);
        ViewUtils.setTextColor(activity, binding.tvSeekBarValueY);
        ViewUtils.setTextColor(activity, binding.tvSeekBarValueAngle);

        // seek bar
        ViewUtils.tintSeekBar(activity, binding.seekBarX);
        ViewUtils.tintSeekBar(activity, binding.seekBarY);
        ViewUtils.tintSeekBar(activity, binding.seekBarAngle);

        // Listeners are attached last, after the bars are seeded, so the initial setProgress calls
        // reach no listener.
        binding.layoutParent.setOnClickListener(new DismissClickListener(this));
        binding.seekBarX.setOnSeekBarChangeListener(new OffsetXSeekListener(this));
        binding.seekBarY.setOnSeekBarChangeListener(new OffsetYSeekListener(this));
        binding.seekBarAngle.setOnSeekBarChangeListener(new AngleSeekListener(this));

        ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The DismissListener runs before the superclass dismissal handling.
        dismissListener.onDismiss();
        super.onDismiss(dialog);
    }
}
