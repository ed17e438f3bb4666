/*
 * Binds the dialog_smart_music_picker layout to three typed child references plus its
 * RelativeLayout root. Both inflate methods end in bind, which finds the header, the ad container
 * and the list by id in that order. It builds the instance only when all three are present and
 * throws otherwise.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogSmartMusicPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any widget class carrying the header id passes the lookup.
     */
    @NonNull
    public final View header;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final RecyclerView rv;

    private DialogSmartMusicPickerBinding(@NonNull RelativeLayout rootView, @NonNull View header,
                                          @NonNull FrameLayout layoutAd, @NonNull RelativeLayout layoutParent, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.header = header;
        this.layoutAd = layoutAd;
        this.layoutParent = layoutParent;
        this.rv = rv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSmartMusicPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSmartMusicPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, so the inflated root, not the parent, is
        // what gets bound; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_smart_music_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSmartMusicPickerBinding bind(@NonNull View rootView) {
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

            // The root is cast, not looked up, because it is layoutParent itself; a root that is
            // not a RelativeLayout throws ClassCastException.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new DialogSmartMusicPickerBinding((RelativeLayout) rootView, header, layoutAd,
                    layoutParent, rv);
        }
        // Example: with layout_ad absent, header is found and id still holds R.id.layout_ad at the
        // break, so the message ends with its package:id/layout_ad name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
