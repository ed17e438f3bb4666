/*
 * Wraps R.layout.dialog_set_spectrum_slide as final typed fields: a title, one SeekBar with its
 * value and label TextViews, an orientation ImageView with its container and label, and a
 * ScrollView. Callers either use an inflate overload or call bind on an existing view; both paths
 * end in bind. bind resolves the nine ids in a fixed order, fails with NullPointerException naming
 * the first missing one, and otherwise passes every view to the private constructor. The root
 * RelativeLayout is held privately and returned by getRoot.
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
 * Created only through bind, since the constructor is private. Each field is final and assigned
 * once.
 */
public final class DialogSetSpectrumSlideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBackgroundOrientation;

    @NonNull
    public final LinearLayout layoutBackground;

    @NonNull
    public final RelativeLayout layoutBackgroundOrientation;

    /**
     * The root itself, also returned by getRoot, not a separately found child.
     */
    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SeekBar seekBarBackground;

    @NonNull
    public final TextView tvBackground;

    @NonNull
    public final TextView tvBackgroundOrientation;

    @NonNull
    public final TextView tvSeekBarValueBackground;

    @NonNull
    public final TextView tvTitle;

    /**
     * Does no lookups or checks of its own; it relies on bind having confirmed every view is
     * present.
     */
    private DialogSetSpectrumSlideBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBackgroundOrientation, @NonNull LinearLayout layoutBackground,
            @NonNull RelativeLayout layoutBackgroundOrientation,
            @NonNull RelativeLayout layoutParent, @NonNull ScrollView scrollView,
            @NonNull SeekBar seekBarBackground, @NonNull TextView tvBackground,
            @NonNull TextView tvBackgroundOrientation,
            @NonNull TextView tvSeekBarValueBackground, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBackgroundOrientation = ivBackgroundOrientation;
        this.layoutBackground = layoutBackground;
        this.layoutBackgroundOrientation = layoutBackgroundOrientation;
        this.layoutParent = layoutParent;
        this.scrollView = scrollView;
        this.seekBarBackground = seekBarBackground;
        this.tvBackground = tvBackground;
        this.tvBackgroundOrientation = tvBackgroundOrientation;
        this.tvSeekBarValueBackground = tvSeekBarValueBackground;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Typed as RelativeLayout, so callers need no cast to use the root as that class.
        return rootView;
    }

    @NonNull
    public static DialogSetSpectrumSlideBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The view stays detached, and the root's
        // layout_ attributes are not applied against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetSpectrumSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passing false keeps the return value the layout's root instead of parent, which
        // bind requires. parent is still passed so fitting layout params are built.
        View root = inflater.inflate(R.layout.dialog_set_spectrum_slide, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetSpectrumSlideBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each id assignment precedes its lookup, so after a break id holds the id that was
            // not found. Preserve this order when editing.
            id = R.id.iv_background_orientation;
            ImageView ivBackgroundOrientation = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundOrientation == null) {
                break missingId;
            }

            id = R.id.layout_background;
            LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackground == null) {
                break missingId;
            }

            id = R.id.layout_background_orientation;
            RelativeLayout layoutBackgroundOrientation = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackgroundOrientation == null) {
                break missingId;
            }

            // Obtained by casting the root, so no missing-view check applies.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seek_bar_background;
            SeekBar seekBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (seekBarBackground == null) {
                break missingId;
            }

            id = R.id.tv_background;
            TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
            if (tvBackground == null) {
                break missingId;
            }

            id = R.id.tv_background_orientation;
            TextView tvBackgroundOrientation = ViewBindings.findChildViewById(rootView, id);
            if (tvBackgroundOrientation == null) {
                break missingId;
            }

            id = R.id.tv_seek_bar_value_background;
            TextView tvSeekBarValueBackground = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarValueBackground == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order. The four TextViews and the
            // two RelativeLayouts share types, so a swap would compile silently.
            return new DialogSetSpectrumSlideBinding((RelativeLayout) rootView, ivBackgroundOrientation,
                    layoutBackground, layoutBackgroundOrientation, layoutParent, scrollView,
                    seekBarBackground, tvBackground, tvBackgroundOrientation,
                    tvSeekBarValueBackground, tvTitle);
        }
        // Only the first missing view is named, for example
        // com.pelvitec.videorecorder:id/iv_background_orientation when the orientation image is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves no partly built object behind, because the constructor is reached
        // only after every lookup succeeds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
