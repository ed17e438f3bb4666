/*
 * Gives callers typed, final references to the views of the dialog_set_spectrum_shake layout, so
 * they need no lookups of their own. Both inflate methods end in bind, as does passing an existing
 * view tree to bind directly. bind finds each required child by id and builds the instance only
 * when all of them are present. getRoot and layoutParent return the same RelativeLayout.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Instances come only from bind, since the constructor is private, so every instance holds a full
 * set of non-null views from one view tree.
 */
public final class DialogSetSpectrumShakeBinding implements ViewBinding {
    /**
     * The same RelativeLayout object as layoutParent; getRoot hands it out.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEnableAudioSpectrum;

    @NonNull
    public final ImageView ivEnableBackground;

    @NonNull
    public final RelativeLayout layoutEnableAudioSpectrum;

    @NonNull
    public final RelativeLayout layoutEnableBackground;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final LinearLayout layoutSeekBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvEnableAudioSpectrum;

    @NonNull
    public final TextView tvEnableBackground;

    @NonNull
    public final TextView tvSeekBar;

    @NonNull
    public final TextView tvSeekBarValue;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each view as given and checks nothing, relying on bind to have rejected any absent
     * view before calling it.
     */
    private DialogSetSpectrumShakeBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageView ivEnableAudioSpectrum, @NonNull ImageView ivEnableBackground,
                                          @NonNull RelativeLayout layoutEnableAudioSpectrum,
                                          @NonNull RelativeLayout layoutEnableBackground, @NonNull RelativeLayout layoutParent,
                                          @NonNull LinearLayout layoutSeekBar, @NonNull ScrollView scrollView, @NonNull SeekBar seekBar,
                                          @NonNull TextView tvEnableAudioSpectrum, @NonNull TextView tvEnableBackground,
                                          @NonNull TextView tvSeekBar, @NonNull TextView tvSeekBarValue, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivEnableAudioSpectrum = ivEnableAudioSpectrum;
        this.ivEnableBackground = ivEnableBackground;
        this.layoutEnableAudioSpectrum = layoutEnableAudioSpectrum;
        this.layoutEnableBackground = layoutEnableBackground;
        this.layoutParent = layoutParent;
        this.layoutSeekBar = layoutSeekBar;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.tvEnableAudioSpectrum = tvEnableAudioSpectrum;
        this.tvEnableBackground = tvEnableBackground;
        this.tvSeekBar = tvSeekBar;
        this.tvSeekBarValue = tvSeekBarValue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no container layout params and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static DialogSetSpectrumShakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetSpectrumShakeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always asked not to attach. The parent still shapes the root's layout
        // params, and the call returns the inflated root rather than the parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.dialog_set_spectrum_shake, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Either returns a binding with every view present or throws; there is no partly filled
     * result.
     */
    @NonNull
    public static DialogSetSpectrumShakeBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the id into id before looking it up. A break out of this block
        // therefore leaves id naming the first view not found, which the code after the block
        // reports.
        missingId: {
            id = R.id.iv_enable_audio_spectrum;
            // The generic lookup is cast to the declared type at this assignment, so a view with
            // this id but another class fails with ClassCastException instead of yielding null.
            ImageView ivEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableAudioSpectrum == null) {
                break missingId;
            }

            id = R.id.iv_enable_background;
            ImageView ivEnableBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableBackground == null) {
                break missingId;
            }

            id = R.id.layout_enable_audio_spectrum;
            RelativeLayout layoutEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnableAudioSpectrum == null) {
                break missingId;
            }

            id = R.id.layout_enable_background;
            RelativeLayout layoutEnableBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnableBackground == null) {
                break missingId;
            }

            // layoutParent is the root itself, so it is cast rather than searched for among the
            // root's children; a root that is not a RelativeLayout fails here with
            // ClassCastException.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.layout_seek_bar;
            LinearLayout layoutSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekBar == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_enable_audio_spectrum;
            TextView tvEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableAudioSpectrum == null) {
                break missingId;
            }

            id = R.id.tv_enable_background;
            TextView tvEnableBackground = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableBackground == null) {
                break missingId;
            }

            id = R.id.tv_seek_bar;
            TextView tvSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBar == null) {
                break missingId;
            }

            id = R.id.tv_seek_bar_value;
            TextView tvSeekBarValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarValue == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The argument order must match the
            // constructor's, since many neighbouring parameters share a type and a swap would
            // still compile.
            return new DialogSetSpectrumShakeBinding((RelativeLayout) rootView, ivEnableAudioSpectrum,
                    ivEnableBackground, layoutEnableAudioSpectrum, layoutEnableBackground, layoutParent,
                    layoutSeekBar, scrollView, seekBar, tvEnableAudioSpectrum, tvEnableBackground, tvSeekBar,
                    tvSeekBarValue, tvTitle);
        }
        // Example: if seek_bar is absent, six lookups succeed and the seventh breaks with id still
        // holding R.id.seek_bar. getResourceName then turns that id into a name of the form
        // package:id/seek_bar for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of inflate and bind are not made to declare or
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
