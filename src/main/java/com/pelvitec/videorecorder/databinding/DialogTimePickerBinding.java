/*
 * Binds the dialog_time_picker layout to its header view, ad container, K4LVideoTrimmer and
 * RelativeLayout root. Inflation goes through bind, which resolves the three child ids in order.
 * It constructs the instance only when all three are present and otherwise throws with the missing
 * id's resource name.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasazo.vivuvideo.view.timepicker.K4LVideoTrimmer;
import com.pelvitec.videorecorder.R;

public final class DialogTimePickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final RelativeLayout layoutParent;

    /**
     * Typed as K4LVideoTrimmer, so bind requires the video_trimmer view to be that class or a
     * subclass of it.
     */
    @NonNull
    public final K4LVideoTrimmer videoTrimmer;

    private DialogTimePickerBinding(@NonNull RelativeLayout rootView, @NonNull View header,
                                    @NonNull FrameLayout layoutAd, @NonNull RelativeLayout layoutParent,
                                    @NonNull K4LVideoTrimmer videoTrimmer) {
        this.rootView = rootView;
        this.header = header;
        this.layoutAd = layoutAd;
        this.layoutParent = layoutParent;
        this.videoTrimmer = videoTrimmer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the inflated root. Any attach the
        // caller asked for happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            // Cast rather than searched for, because layoutParent is the root itself; a root of
            // another class throws ClassCastException.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.video_trimmer;
            // The assignment casts the result to K4LVideoTrimmer, so a different class under this
            // id throws ClassCastException instead of breaking out.
            K4LVideoTrimmer videoTrimmer = ViewBindings.findChildViewById(rootView, id);
            if (videoTrimmer == null) {
                break missingId;
            }

            return new DialogTimePickerBinding((RelativeLayout) rootView, header, layoutAd, layoutParent,
                    videoTrimmer);
        }
        // Example: if video_trimmer is missing, header and layout_ad are found and id still holds
        // R.id.video_trimmer, so the message names package:id/video_trimmer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
