/*
 * Wraps R.layout.dialog_set_spectrum_size in final typed fields: three LinearLayout containers,
 * three SeekBars with matching TextViews, a ScrollView and a title. Inflation always ends in bind,
 * which looks up each child by id. If a child is missing, bind throws a NullPointerException
 * naming the first one; otherwise it fills the private constructor. Several field names do not
 * match their ids: every field with JaltaNo in its name is bound to an id containing center_photo,
 * so searches by field name will not find the XML entry.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads. All
 * fields are final and set once.
 */
public final class DialogSetSpectrumSizeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutBoth;

    /**
     * Bound to R.id.layout_center_photo.
     */
    @NonNull
    public final LinearLayout layoutJaltaNo;

    /**
     * This is the root view itself, the same object getRoot returns, not a separate child.
     */
    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final LinearLayout layoutSpectrum;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SeekBar seekBarBoth;

    /**
     * Bound to R.id.seek_bar_center_photo.
     */
    @NonNull
    public final SeekBar seekBarJaltaNo;

    @NonNull
    public final SeekBar seekBarSpectrum;

    @NonNull
    public final TextView tvBoth;

    /**
     * Bound to R.id.tv_center_photo.
     */
    @NonNull
    public final TextView tvJaltaNo;

    /**
     * Bound to R.id.tv_seek_bar_value_center_photo.
     */
    @NonNull
    public final TextView tvSeekBarValueJaltaNo;

    @NonNull
    public final TextView tvSeekBarValueSpectrum;

    @NonNull
    public final TextView tvSpectrum;

    @NonNull
    public final TextView tvTitle;

    private DialogSetSpectrumSizeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutBoth, @NonNull LinearLayout layoutJaltaNo,
            @NonNull RelativeLayout layoutParent, @NonNull LinearLayout layoutSpectrum,
            @NonNull ScrollView scrollView, @NonNull SeekBar seekBarBoth,
            @NonNull SeekBar seekBarJaltaNo, @NonNull SeekBar seekBarSpectrum,
            @NonNull TextView tvBoth, @NonNull TextView tvJaltaNo,
            @NonNull TextView tvSeekBarValueJaltaNo, @NonNull TextView tvSeekBarValueSpectrum,
            @NonNull TextView tvSpectrum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.layoutBoth = layoutBoth;
        this.layoutJaltaNo = layoutJaltaNo;
        this.layoutParent = layoutParent;
        this.layoutSpectrum = layoutSpectrum;
        this.scrollView = scrollView;
        this.seekBarBoth = seekBarBoth;
        this.seekBarJaltaNo = seekBarJaltaNo;
        this.seekBarSpectrum = seekBarSpectrum;
        this.tvBoth = tvBoth;
        this.tvJaltaNo = tvJaltaNo;
        this.tvSeekBarValueJaltaNo = tvSeekBarValueJaltaNo;
        this.tvSeekBarValueSpectrum = tvSeekBarValueSpectrum;
        this.tvSpectrum = tvSpectrum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the concrete RelativeLayout, so callers can use it without casting.
        return rootView;
    }

    @NonNull
    public static DialogSetSpectrumSizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetSpectrumSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here so the inflater returns the layout's own root, which bind
        // needs. parent is still given so that suitable layout params are created.
        View root = inflater.inflate(R.layout.dialog_set_spectrum_size, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetSpectrumSizeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view that was not found.
            id = R.id.layout_both;
            LinearLayout layoutBoth = ViewBindings.findChildViewById(rootView, id);
            if (layoutBoth == null) {
                break missingId;
            }

            // The error message for this lookup names layout_center_photo, even though the local
            // variable is called layoutJaltaNo.
            id = R.id.layout_center_photo;
            LinearLayout layoutJaltaNo = ViewBindings.findChildViewById(rootView, id);
            if (layoutJaltaNo == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than by id, so no missing-view check applies to
            // it.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.layout_spectrum;
            LinearLayout layoutSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpectrum == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seek_bar_both;
            SeekBar seekBarBoth = ViewBindings.findChildViewById(rootView, id);
            if (seekBarBoth == null) {
                break missingId;
            }

            id = R.id.seek_bar_center_photo;
            SeekBar seekBarJaltaNo = ViewBindings.findChildViewById(rootView, id);
            if (seekBarJaltaNo == null) {
                break missingId;
            }

            id = R.id.seek_bar_spectrum;
            SeekBar seekBarSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSpectrum == null) {
                break missingId;
            }

            id = R.id.tv_both;
            TextView tvBoth = ViewBindings.findChildViewById(rootView, id);
            if (tvBoth == null) {
                break missingId;
            }

            id = R.id.tv_center_photo;
            TextView tvJaltaNo = ViewBindings.findChildViewById(rootView, id);
            if (tvJaltaNo == null) {
                break missingId;
            }

            id = R.id.tv_seek_bar_value_center_photo;
            TextView tvSeekBarValueJaltaNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarValueJaltaNo == null) {
                break missingId;
            }

            id = R.id.tv_seek_bar_value_spectrum;
            TextView tvSeekBarValueSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarValueSpectrum == null) {
                break missingId;
            }

            id = R.id.tv_spectrum;
            TextView tvSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (tvSpectrum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order exactly. The three SeekBars and the
            // six TextViews share types, so a swap would compile and bind the wrong views.
            return new DialogSetSpectrumSizeBinding((RelativeLayout) rootView, layoutBoth,
                    layoutJaltaNo, layoutParent, layoutSpectrum, scrollView, seekBarBoth,
                    seekBarJaltaNo, seekBarSpectrum, tvBoth, tvJaltaNo,
                    tvSeekBarValueJaltaNo, tvSeekBarValueSpectrum, tvSpectrum, tvTitle);
        }
        // For example, a layout lacking seek_bar_spectrum is reported as
        // com.pelvitec.videorecorder:id/seek_bar_spectrum.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
