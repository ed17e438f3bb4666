/*
 * Toggles PlaybackState.repeat and mirrors the new value in three places: the checkbox icon in the
 * clicked row, a separate panel view, and three action-sheet options. Turning on shows the panel
 * and animates it one of two ways, depending on whether the VideoPlayer is playing. Turning off
 * plays a zoom exit animation and hides the panel.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.player.PlaybackState;
import app.player.VideoPlayer;
import app.popup.ActionSheet;
import app.ui.anim.FlipRotateAnimation;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

public class ReadingToggleClick implements View.OnClickListener {
    public final PlaybackState state;
    public final View panelView;
    public final VideoPlayer readingChecker;
    public final Activity activity;
    public final ActionSheet panel;

    public ReadingToggleClick(PlaybackState state, View panelView, VideoPlayer readingChecker, Activity activity, ActionSheet panel) {
        this.state = state;
        this.panelView = panelView;
        this.readingChecker = readingChecker;
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        state.repeat = !state.repeat;
        // The clicked view must hold a RelativeLayout as its first child, whose second child is
        // the checkbox ImageView.
        ImageView imageView = (ImageView) ((RelativeLayout) ((ViewGroup) view).getChildAt(0)).getChildAt(1);
        imageView.setImageResource(state.repeat ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        if (state.repeat) {
            panelView.setVisibility(View.VISIBLE);
            if (readingChecker.isPlaying()) {
                // A playing player picks the rotate-out animation and a stopped one the rotate-in
                // animation; both are given the panel's iv_reading_arm image.
                FlipRotateAnimation.startRotateOut(activity, panelView, (ImageView) panelView.findViewById(R.id.iv_reading_arm));
            } else {
                FlipRotateAnimation.startRotateIn(activity, panelView, (ImageView) panelView.findViewById(R.id.iv_reading_arm));
            }
        } else {
            ViewUtils.animate(activity, panelView, R.anim.zoom_exit);
            panelView.setVisibility(View.GONE);
        }
        // Options 1, 2 and 3 all follow the new repeat value.
        panel.setOptionChecked(1, state.repeat);
        panel.setOptionChecked(2, state.repeat);
        panel.setOptionChecked(3, state.repeat);
    }
}
