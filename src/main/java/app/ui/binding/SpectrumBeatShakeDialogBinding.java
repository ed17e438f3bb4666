/*
 * Inflates a dialog layout holding two sliders, one for audio spectrum and one for background, and
 * collects the root and eleven child views into final fields. Each slider comes with its own
 * layout, label and value TextView, alongside a shared title, parent layout and scroll view. The
 * static inflate method looks up each view in a fixed order and throws a NullPointerException
 * naming the first absent one. When all are present, it returns a binding built by a constructor
 * that only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

/**
 * All fields are public and final, so a built binding's references never change. The views they
 * hold remain mutable.
 */
public final class SpectrumBeatShakeDialogBinding {

    public final RelativeLayout rootLayout;
    /**
     * The audio spectrum and background groups mirror each other, each with a LinearLayout, a
     * SeekBar, a label and a value text. Their ids differ only in the audio_spectrum or background
     * part.
     */
    public final LinearLayout audioSpectrumLayout;
    public final LinearLayout backgroundLayout;
    public final RelativeLayout parentLayout;
    public final ScrollView scrollView;
    /**
     * The two SeekBar fields share a type, and so do the four TextViews, so constructor argument
     * order alone keeps the audio and background views from being crossed.
     */
    public final SeekBar audioSpectrumSeekBar;
    public final SeekBar backgroundSeekBar;
    public final TextView audioSpectrumLabel;
    public final TextView backgroundLabel;
    public final TextView audioSpectrumValueText;
    public final TextView backgroundValueText;
    public final TextView titleText;

    /**
     * The search order is both layouts, layout_parent, scroll_view, both seek bars, both labels,
     * both value texts, then tv_title. The audio spectrum view of each pair is checked before its
     * background twin. A failure stops the search, so only the earliest missing view is named.
     */
    public static SpectrumBeatShakeDialogBinding inflate(LayoutInflater layoutInflater) {
        // The false flag and null root return a detached tree, so the caller must add rootLayout
        // to a window or parent.
        View rootView = layoutInflater.inflate(R.layout.dialog_set_spectrum_beat_shake, null, false);
        LinearLayout audioSpectrumLayout = rootView.findViewById(R.id.layout_audio_spectrum);
        // Every failure branch sets this before the throw, and the success path returns before it
        // is needed. The throw therefore always has a name.
        String missingViewId;
        if (audioSpectrumLayout != null) {
            LinearLayout backgroundLayout = rootView.findViewById(R.id.layout_background);
            if (backgroundLayout != null) {
                RelativeLayout parentLayout = rootView.findViewById(R.id.layout_parent);
                if (parentLayout != null) {
                    ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
                    if (scrollView != null) {
                        SeekBar audioSpectrumSeekBar = rootView.findViewById(R.id.seek_bar_audio_spectrum);
                        if (audioSpectrumSeekBar != null) {
                            SeekBar backgroundSeekBar = rootView.findViewById(R.id.seek_bar_background);
                            if (backgroundSeekBar != null) {
                                TextView audioSpectrumLabel = rootView.findViewById(R.id.tv_audio_spectrum);
                                if (audioSpectrumLabel != null) {
                                    TextView backgroundLabel = rootView.findViewById(R.id.tv_background);
                                    if (backgroundLabel != null) {
                                        // The value TextViews use ids prefixed tv_seek_bar_value_,
                                        // and the error names keep that in camel case, as in
                                        // "tvSeekBarValueAudioSpectrum".
                                        TextView audioSpectrumValueText = rootView.findViewById(R.id.tv_seek_bar_value_audio_spectrum);
                                        if (audioSpectrumValueText != null) {
                                            TextView backgroundValueText = rootView.findViewById(R.id.tv_seek_bar_value_background);
                                            if (backgroundValueText != null) {
                                                TextView titleText = rootView.findViewById(R.id.tv_title);
                                                if (titleText != null) {
                                                    // The root is cast to RelativeLayout, so the layout
                                                    // file's top element must be one or a
                                                    // ClassCastException occurs. Arguments follow the
                                                    // constructor's parameter order exactly.
                                                    return new SpectrumBeatShakeDialogBinding(
                                                            (RelativeLayout) rootView,
                                                            audioSpectrumLayout,
                                                            backgroundLayout,
                                                            parentLayout,
                                                            scrollView,
                                                            audioSpectrumSeekBar,
                                                            backgroundSeekBar,
                                                            audioSpectrumLabel,
                                                            backgroundLabel,
                                                            audioSpectrumValueText,
                                                            backgroundValueText,
                                                            titleText);
                                                }
                                                // This is reached only when tv_title was null; the
                                                // branch above returns whenever it was found.
                                                missingViewId = "tvTitle";
                                            } else {
                                                missingViewId = "tvSeekBarValueBackground";
                                            }
                                        } else {
                                            missingViewId = "tvSeekBarValueAudioSpectrum";
                                        }
                                    } else {
                                        missingViewId = "tvBackground";
                                    }
                                } else {
                                    missingViewId = "tvAudioSpectrum";
                                }
                            } else {
                                missingViewId = "seekBarBackground";
                            }
                        } else {
                            missingViewId = "seekBarAudioSpectrum";
                        }
                    } else {
                        missingViewId = "scrollView";
                    }
                } else {
                    missingViewId = "layoutParent";
                }
            } else {
                missingViewId = "layoutBackground";
            }
        } else {
            // layout_audio_spectrum is the first lookup, so its absence is reported without any
            // other view being searched.
            missingViewId = "layoutAudioSpectrum";
        }
        // For example, if seek_bar_background is missing while everything before it exists, the
        // message is "Missing required view with ID: seekBarBackground", and no label or value
        // text is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
    }

    /**
     * The constructor is public and does no checks, so only inflate guarantees non-null fields. A
     * direct caller that swaps the two SeekBar arguments would compile and bind them the wrong way
     * round.
     */
    public SpectrumBeatShakeDialogBinding(
            RelativeLayout rootLayout,
            LinearLayout audioSpectrumLayout,
            LinearLayout backgroundLayout,
            RelativeLayout parentLayout,
            ScrollView scrollView,
            SeekBar audioSpectrumSeekBar,
            SeekBar backgroundSeekBar,
            TextView audioSpectrumLabel,
            TextView backgroundLabel,
            TextView audioSpectrumValueText,
            TextView backgroundValueText,
            TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.audioSpectrumLayout = audioSpectrumLayout;
        this.backgroundLayout = backgroundLayout;
        this.parentLayout = parentLayout;
        this.scrollView = scrollView;
        this.audioSpectrumSeekBar = audioSpectrumSeekBar;
        this.backgroundSeekBar = backgroundSeekBar;
        this.audioSpectrumLabel = audioSpectrumLabel;
        this.backgroundLabel = backgroundLabel;
        this.audioSpectrumValueText = audioSpectrumValueText;
        this.backgroundValueText = backgroundValueText;
        this.titleText = titleText;
    }
}
