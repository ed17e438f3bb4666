/*
 * Shows two seek bars that set a CircularProgressBar's background width and progress width, with
 * applied values kept between 2 and 50. The layout is inflated and its views are looked up one by
 * one; once all eleven are found they are wrapped in a DialogSetTwoSeekBarBinding, the dialog is
 * shown and the bars are seeded from EditorDefaults. BackgroundWidthListener and
 * ProgressWidthListener then apply each change to the bar, EditorDefaults and the value labels, so
 * the next dialog opens at the last widths. Tapping the parent layout calls a(false, false), and
 * dismissal notifies the DismissListener.
 */
package app.progress.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.editor.config.EditorDefaults;
import app.ui.binding.DialogSetTwoSeekBarBinding;

import lib.common.listener.DismissListener;
import lib.common.util.ViewUtils;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.pelvitec.videorecorder.R;

import f.j.d.c_2;

public class ProgressWidthDialog extends c_2 implements View.OnClickListener {

    public final CircularProgressBar progressBar;
    public final DismissListener listener;
    public DialogSetTwoSeekBarBinding binding;
    public Activity activity;

    public ProgressWidthDialog(CircularProgressBar progressBar, DismissListener listener) {
        this.progressBar = progressBar;
        this.listener = listener;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        Dialog dialog = ViewUtils.createStyledDialog(activity,
                R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with a null parent and not attached, so the dialog receives the root only
        // through setContentView below.
        RelativeLayout rootView = (RelativeLayout) dialog.getLayoutInflater().inflate(R.layout.dialog_set_progress_bar_width, null, false);
        // Views are bound by hand; the first missing one is named in the exception
        String missingId;
        // The lookups run in this order and stop at the first null, so if both scroll_view and
        // tv_title are missing only "scrollView" is reported.
        LinearLayout layout1 = rootView.findViewById(R.id.layout_background);
        if (layout1 != null) {
            RelativeLayout layout2 = rootView.findViewById(R.id.layout_parent);
            if (layout2 != null) {
                LinearLayout layout3 = rootView.findViewById(R.id.layout_progress_bar);
                if (layout3 != null) {
                    ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
                    if (scrollView != null) {
                        SeekBar seek1 = rootView.findViewById(R.id.seek_bar_background);
                        if (seek1 != null) {
                            SeekBar seek2 = rootView.findViewById(R.id.seek_bar_progress_bar);
                            if (seek2 != null) {
                                TextView tv12 = rootView.findViewById(R.id.tv_background);
                                if (tv12 != null) {
                                    TextView tv13 = rootView.findViewById(R.id.tv_progress_bar);
                                    if (tv13 != null) {
                                        TextView tv14 = rootView.findViewById(R.id.tv_seek_bar_background);
                                        if (tv14 != null) {
                                            TextView tvSeekBarProgressBar = rootView.findViewById(R.id.tv_seek_bar_progress_bar);
                                            if (tvSeekBarProgressBar != null) {
                                                TextView tvTitle = rootView.findViewById(R.id.tv_title);
                                                if (tvTitle != null) {
                                                    // Reached only when every lookup succeeded; any null
                                                    // drops to the throw at the end instead.
                                                    this.binding = new DialogSetTwoSeekBarBinding(rootView, layout1, layout2, layout3, scrollView, seek1, seek2, tv12, tv13, tv14, tvSeekBarProgressBar, tvTitle);
                                                    dialog.setContentView(this.binding.rootLayout);
                                                    dialog.show();
                                                    // setMin exists only from API 26; on older devices
                                                    // the bars start at 0, and the listeners' checks for
                                                    // values of 2 or more, together with their snap-back
                                                    // on release, keep the applied width at least 2.
                                                    if (Build.VERSION.SDK_INT >= 26) {
                                                        this.binding.seekBarOne.setMin(2);
                                                    }
                                                    this.binding.seekBarOne.setMax(50);
                                                    // The listeners are attached only after seeding, so
                                                    // these setProgress calls do not write back to
                                                    // EditorDefaults. The label reads getProgress rather
                                                    // than the stored value because setProgress clamps
                                                    // to the range, so a stored 60 shows as 50.
                                                    this.binding.seekBarOne.setProgress(EditorDefaults.progressBarWidthBackground);
                                                    this.binding.textThree.setText(String.valueOf(this.binding.seekBarOne.getProgress()));
                                                    if (Build.VERSION.SDK_INT >= 26) {
                                                        this.binding.seekBarTwo.setMin(2);
                                                    }
                                                    this.binding.seekBarTwo.setMax(50);
                                                    // Seeded the same way, from
                                                    // EditorDefaults.progressBarWidth.
                                                    this.binding.seekBarTwo.setProgress(EditorDefaults.progressBarWidth);
                                                    this.binding.textFour.setText(String.valueOf(this.binding.seekBarTwo.getProgress()));
                                                    ViewUtils.applyLayerBackground(activity, (LayerDrawable) this.binding.scrollView.getBackground());
                                                    ViewUtils.applyTextTint(activity, this.binding.textFive);
                                                    ViewUtils.applyTextTint(activity, this.binding.layoutOne);
                                                    ViewUtils.applyTextTint(activity, this.binding.layoutTwo);
                                                    ViewUtils.applyTextStyle((Context) activity, this.binding.textFive);
                                                    ViewUtils.applyTextStyle((Context) activity, this.binding.textOne);
                                                    ViewUtils.applyTextStyle((Context) activity, this.binding.textTwo);
                                                    ViewUtils.applyTextStyle((Context) activity, this.binding.textThree);
                                                    ViewUtils.applyTextStyle((Context) activity, this.binding.textFour);
                                                    ViewUtils.applySeekBarStyle((Context) activity, this.binding.seekBarOne);
                                                    ViewUtils.applySeekBarStyle((Context) activity, this.binding.seekBarTwo);
                                                    this.binding.parentLayout.setOnClickListener(this);
                                                    // Each listener keeps this dialog and reads its
                                                    // progressBar and binding, both of which are set by
                                                    // this point.
                                                    this.binding.seekBarOne.setOnSeekBarChangeListener(new BackgroundWidthListener(this));
                                                    this.binding.seekBarTwo.setOnSeekBarChangeListener(new ProgressWidthListener(this));
                                                    ViewUtils.startSlideIn(activity, this.binding.scrollView, R.anim.slide_up_in);
                                                    return dialog;
                                                }
                                                missingId = "tvTitle";
                                            } else {
                                                missingId = "tvSeekBarProgressBar";
                                            }
                                        } else {
                                            missingId = "tvSeekBarBackground";
                                        }
                                    } else {
                                        missingId = "tvProgressBar";
                                    }
                                } else {
                                    missingId = "tvBackground";
                                }
                            } else {
                                missingId = "seekBarProgressBar";
                            }
                        } else {
                            missingId = "seekBarBackground";
                        }
                    } else {
                        missingId = "scrollView";
                    }
                } else {
                    missingId = "layoutProgressBar";
                }
            } else {
                missingId = "layoutParent";
            }
        } else {
            missingId = "layoutBackground";
        }
        // Reached only through a failed lookup; the message names the missing view in binding
        // style, so a missing tv_seek_bar_background gives "tvSeekBarBackground".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // Only the parent layout is registered with this listener, so other ids are ignored.
        if (view.getId() == R.id.layout_parent) {
            a(false, false);
        }
    }

    /**
     * The listener is told before the superclass handling runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.listener.onDismiss();
        super.onDismiss(dialog);
    }
}
