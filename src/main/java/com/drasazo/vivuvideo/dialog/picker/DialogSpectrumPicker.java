/*
 * Shows a dialog with a grid of animated spectrum visualizer previews and reports which one the
 * user picks. onCreateDialog inflates the layout, starts a banner ad, then runs initUI and
 * initListener. initUI builds scaled square, circle, disc and triangle bitmaps on a background
 * thread, then attaches painter lists to every VisualizerView in the grid on the UI thread. A pick
 * goes back through onIntActionListener as a zero-based index, or SpectrumConstants.NO_USE for the
 * no-use button, and every dismissal calls onAnyScreenActionListener. The current selection and
 * the visible page come from static VivuVariable fields, so the page choice carries over to the
 * next dialog.
 */
package com.drasazo.vivuvideo.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.constant.SpectrumConstants;
import com.drasazo.vivuvideo.list.ListSpectrum;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.drasazo.vivuvideo.util.PathParser;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.visualizer.painters.Painter;
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper;
import com.drasazo.vivuvideo.visualizer.views.VisualizerView;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.OnIntActionListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSpectrumPickerBinding;

import java.util.ArrayList;
import java.util.List;

public class DialogSpectrumPicker extends DialogFragment implements View.OnClickListener {
    private DialogSpectrumPickerBinding binding;
    /**
     * Not final because the background thread in initUI replaces it with a resized copy, which
     * then serves as the source for the circle and both triangle bitmaps.
     */
    private Bitmap bitmapSquare;
    /**
     * Obtained on the UI thread inside initUI; its fftAudioProcessor feeds every preview in the
     * grid.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set in onCreateDialog before initUI runs, because initUI's background thread reads it for
     * screen width and resources.
     */
    private Activity activity;

    private final ArrayList<SpectrumInfo> listSpectrumInfo;
    private final OnIntActionListener onIntActionListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSpectrumPicker(ArrayList<SpectrumInfo> listSpectrumInfo,
                                Bitmap bitmapSquare,
                                OnIntActionListener onIntActionListener,
                                OnAnyScreenActionListener onAnyScreenActionListener) {
        this.listSpectrumInfo = listSpectrumInfo;
        this.bitmapSquare = bitmapSquare;
        this.onIntActionListener = onIntActionListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    /**
     * All four targets route to onClick below, which dispatches on the view id; binding must
     * already be inflated.
     */
    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.ivNoUse.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
    }

    private void initUI() {
        // Grays out the no-use button when no spectrum is currently selected, marking it as the
        // active choice.
        if (VivuVariable.spectrumPosition == SpectrumConstants.NO_USE) {
            AlphaHelper.setAlphaGray(binding.ivNoUse);
        }

        // Bitmap decoding, resizing and cropping run off the UI thread; views are touched only
        // inside the runOnUiThread block.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Integer division sets the side length: a 1080 px wide screen gives 1080 / 12 =
                // 90 px for this and the disc bitmap.
                bitmapSquare = BitmapUtils.resizeBitmap(bitmapSquare, ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.getScreenWidth(activity) / 12);
                Bitmap bitmapCircle = BitmapUtils.createBitmapCircle(bitmapSquare);
                Bitmap bitmapCircleDisc = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, VivuVariable.spectrumDiscIcon), ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.getScreenWidth(activity) / 12);
                // The path data is scaled to the resized square's width and height, then used to
                // crop that square.
                Bitmap bitmapTriangle = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmapSquare, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(PathParser.createPathFromPathData("M1,21H23L12,2"), bitmapSquare.getWidth(), bitmapSquare.getHeight()));
                Bitmap bitmapTriangleReverse = com.drasazo.vivuvideo.util.BitmapUtils.getTriangleBitmap(bitmapSquare);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Four cells per row height: with a 1080 px screen and padding_normal of
                        // 32 px, (1080 - 64) / 4 = 254 px.
                        int itemHeight = (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2) / 4;
                        mediaPlayer = MediaPlayer.getInstance(activity);

                        // One helper for all previews, so every cell draws from the same FFT data.
                        VisualizerHelper visualizerHelper = new VisualizerHelper(mediaPlayer.fftAudioProcessor);
                        List<List<Painter>> listSpectrum = new ListSpectrum().getListSpectrum(listSpectrumInfo, bitmapSquare, bitmapCircle, bitmapCircleDisc, bitmapTriangle, bitmapTriangleReverse, false);
                        // Walks two levels: each child of layoutVisualizer must be a LinearLayout
                        // row whose children are RelativeLayout cells with a VisualizerView first;
                        // any other view type throws ClassCastException.
                        for (int i = 0; i < binding.layoutVisualizer.getChildCount(); i++) {
                            LinearLayout linearLayoutParent = (LinearLayout) binding.layoutVisualizer.getChildAt(i);
                            for (int j = 0; j < linearLayoutParent.getChildCount(); j++) {
                                RelativeLayout relativeLayoutParent = (RelativeLayout) linearLayoutParent.getChildAt(j);
                                relativeLayoutParent.getLayoutParams().height = itemHeight;
                                relativeLayoutParent.requestLayout();

                                // The content description holds the 1-based spectrum number
                                VisualizerView spectrum = (VisualizerView) relativeLayoutParent.getChildAt(0);
                                // Scaling enlarges the drawing without changing the cell's layout
                                // size.
                                spectrum.setScaleX(1.3f);
                                spectrum.setScaleY(1.3f);
                                // A description of "3" selects listSpectrum.get(2); a non-numeric
                                // description throws NumberFormatException and one larger than the
                                // list size throws IndexOutOfBoundsException.
                                spectrum.setPainterList(visualizerHelper, listSpectrum.get(Integer.parseInt(spectrum.getContentDescription().toString()) - 1));

                                // Grays out the cell whose zero-based index matches the stored
                                // selection.
                                if (VivuVariable.spectrumPosition == Integer.parseInt(spectrum.getContentDescription().toString()) - 1) {
                                    AlphaHelper.setAlphaGray(relativeLayoutParent);
                                }

                                spectrum.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reports the same zero-based index used to pick the
                                        // painters, then dismisses, which triggers onDismiss.
                                        onIntActionListener.onAction(Integer.parseInt(spectrum.getContentDescription().toString()) - 1);
                                        dismiss();
                                    }
                                });
                            }
                        }
                        // When the flag says the second page was last shown, the dialog reopens on
                        // it: rows 6 to 10 visible, 1 to 5 hidden and a left arrow.
                        if (!VivuVariable.firstPageSpectrum) {
                            binding.layout1.setVisibility(View.GONE);
                            binding.layout2.setVisibility(View.GONE);
                            binding.layout3.setVisibility(View.GONE);
                            binding.layout4.setVisibility(View.GONE);
                            binding.layout5.setVisibility(View.GONE);
                            binding.layout6.setVisibility(View.VISIBLE);
                            binding.layout7.setVisibility(View.VISIBLE);
                            binding.layout8.setVisibility(View.VISIBLE);
                            binding.layout9.setVisibility(View.VISIBLE);
                            binding.layout10.setVisibility(View.VISIBLE);
                            binding.ivMore.setImageResource(R.drawable.ic_arrow_left);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Tapping the background or the close icon dismisses without reporting a choice.
        if (v.getId() == R.id.layout_parent) {
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.iv_no_use) {
            onIntActionListener.onAction(SpectrumConstants.NO_USE);
            dismiss();
        } else if (v.getId() == R.id.iv_more) {
            // A true flag means the first page is showing, so this branch switches to the second.
            if (VivuVariable.firstPageSpectrum) {
                binding.layout1.setVisibility(View.GONE);
                binding.layout2.setVisibility(View.GONE);
                binding.layout3.setVisibility(View.GONE);
                binding.layout4.setVisibility(View.GONE);
                binding.layout5.setVisibility(View.GONE);
                binding.layout6.setVisibility(View.VISIBLE);
                binding.layout7.setVisibility(View.VISIBLE);
                binding.layout8.setVisibility(View.VISIBLE);
                binding.layout9.setVisibility(View.VISIBLE);
                binding.layout10.setVisibility(View.VISIBLE);
                binding.ivMore.setImageResource(R.drawable.ic_arrow_left);
            } else {
                binding.layout1.setVisibility(View.VISIBLE);
                binding.layout2.setVisibility(View.VISIBLE);
                binding.layout3.setVisibility(View.VISIBLE);
                binding.layout4.setVisibility(View.VISIBLE);
                binding.layout5.setVisibility(View.VISIBLE);
                binding.layout6.setVisibility(View.GONE);
                binding.layout7.setVisibility(View.GONE);
                binding.layout8.setVisibility(View.GONE);
                binding.layout9.setVisibility(View.GONE);
                binding.layout10.setVisibility(View.GONE);
                binding.ivMore.setImageResource(R.drawable.ic_arrow_right);
            }
            // Flipped after the swap so the flag matches the visible page; being static, initUI
            // reads it to restore that page next time.
            VivuVariable.firstPageSpectrum = !VivuVariable.firstPageSpectrum;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Must be captured before initUI starts its thread.
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setStatusBarColor(Color.BLACK);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DialogSpectrumPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, AdmobAds.getAdSize(activity), getString(R.string.ads_id_banner_spectrum_picker), true, null);

        // Grid cells get their click listeners only when the background work finishes, so they do
        // nothing until then; initListener covers the fixed buttons right away.
        initUI();
        initListener();

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal path, before the superclass handling.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
