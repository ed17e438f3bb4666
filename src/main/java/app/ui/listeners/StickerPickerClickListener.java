/*
 * Hides the current action sheet and opens a five-column grid of 25 drawable choices for the
 * ParticleInfo owned by the given PlaybackState. Each cell gets a StickerItemListener that holds
 * the particle info, the whole list, the cell's index and the host, so selection is handled there.
 * Closing the grid dismisses the original sheet through the dismiss listener built in onClick.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.ActionSheet2;
import app.callback.DismissListener;
import app.player.ParticleInfo;
import app.player.PlaybackState;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;
import app.ui.widget.picker.StickerItemListener;

import com.pelvitec.videorecorder.R;

import java.util.List;

public class StickerPickerClickListener implements View.OnClickListener {
    public final TimerCallback host;
    public final ActionSheet callback;
    public final Activity activity;
    public final PlaybackState settings;

    public StickerPickerClickListener(ActionSheet actionSheet, Activity activity, PlaybackState settings, TimerCallback host) {
        this.callback = actionSheet;
        this.activity = activity;
        this.settings = settings;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.callback.hide();
        Activity activity = this.activity;
        // The owner is read once per click, and the grid and every item listener share this same
        // ParticleInfo instance.
        ParticleInfo particleInfo = this.settings.owner;
        TimerCallback host = this.host;
        // This listener is built before the grid but attached only at the end, just before show,
        // and its onDismiss dismisses the hidden parent sheet.
        DismissListener dismissListener = new DismissListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                StickerPickerClickListener.this.callback.dismiss();
            }
        };
        ActionSheet2 actionSheet2 = new ActionSheet2(activity);
        actionSheet2.columns = 5;
        // This overrides ActionSheet2's item padding with the padding_normal_half dimension.
        actionSheet2.itemPadding = activity.getResources().getDimensionPixelSize(R.dimen.padding_normal_half);
        // List order sets both the grid order and the index passed to StickerItemListener, so
        // inserting a drawable shifts the index of every later entry.
        List<Integer> list = g.i.b.c(new Integer[]{Integer.valueOf(R.drawable.snow1), Integer.valueOf(R.drawable.snow2),
                Integer.valueOf(R.drawable.snow3), Integer.valueOf(R.drawable.snow4), Integer.valueOf(R.drawable.snow5),
                Integer.valueOf(R.drawable.flower1), Integer.valueOf(R.drawable.flower2),
                Integer.valueOf(R.drawable.flower3), Integer.valueOf(R.drawable.flower4),
                Integer.valueOf(R.drawable.flower5), Integer.valueOf(R.drawable.leaf1),
                Integer.valueOf(R.drawable.leaf2), Integer.valueOf(R.drawable.leaf3), Integer.valueOf(R.drawable.leaf4),
                Integer.valueOf(R.drawable.leaf5), Integer.valueOf(R.drawable.heart1),
                Integer.valueOf(R.drawable.heart2), Integer.valueOf(R.drawable.heart3),
                Integer.valueOf(R.drawable.heart4), Integer.valueOf(R.drawable.heart5),
                Integer.valueOf(R.drawable.shape_circle), Integer.valueOf(R.drawable.shape_square),
                Integer.valueOf(R.drawable.shape_triangle), Integer.valueOf(R.drawable.shape_heart),
                Integer.valueOf(R.drawable.shape_line)});
        // With 25 entries, the third argument is true for indexes 0 to 19 and false for 20 to 24.
        // The fifth argument is false only for an entry equal to particleInfo.drawableRes, so a
        // duplicate id in the list would match twice.
        for (int index = 0; index < list.size(); index++) {
            // the last five entries are the plain shapes and are flagged differently
            actionSheet2.addDrawableItem(list.get(index).intValue(), "", index < list.size() - 5, true,
                    particleInfo.drawableRes != list.get(index).intValue(), new StickerItemListener(particleInfo, list, index, host));
        }
        // The listener is attached before show, so dismissing the grid reaches the parent sheet.
        actionSheet2.dismissListener = dismissListener;
        actionSheet2.show();
    }
}
