/*
 * Replaces the current action sheet with a two-column sheet of falling-effect settings built from
 * one shared PlaybackState. The original sheet is restored when the new one is dismissed. Every
 * item gets its own listener built from the same settings and callback, so changes made through
 * any item act on one PlaybackState. The icons and enabled flags are read from settings.owner
 * once, while this sheet is built.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.callback.DismissListener;
import app.player.PlaybackState;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;
import f.j.d.r;

import com.pelvitec.videorecorder.R;

public class EffectsMenuClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Activity activity;
    public final r fragmentManager;
    public final PlaybackState settings;
    public final TimerCallback callback;

    public EffectsMenuClickListener(ActionSheet controller2, Activity activity2, r fragmentManager2, PlaybackState settings2, TimerCallback callback2) {
        this.controller = controller2;
        this.activity = activity2;
        this.fragmentManager = fragmentManager2;
        this.settings = settings2;
        this.callback = callback2;
    }

    public void onClick(View view) {
        // The calling sheet is only hidden, so the dismiss listener below can bring it back with
        // restore.
        this.controller.hide();
        // These locals shadow the fields, but the anonymous listener still reaches controller
        // through the outer instance.
        final Activity activity = this.activity;
        PlaybackState settings = this.settings;
        TimerCallback callback = this.callback;
        DismissListener dismissListener = new DismissListener() {
            public void onShow() {
            }

            public void onDismiss() {
                EffectsMenuClickListener.this.controller.restore();
            }
        };
        // A new sheet is made on every click. The toggle and most item listeners also receive this
        // sheet so they can act on it.
        final ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.columns = 2;
        actionSheet.customBackground = true;
        // Every item except the toggle is only enabled while the falling effect is on
        actionSheet.addCheckItem(settings.owner.enabled ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck, activity.getString(R.string.falling_effect), new ToggleCheckClickListener(settings, actionSheet, callback));
        actionSheet.addItem(R.drawable.ic_flower, activity.getString(R.string.falling_object), settings.owner.enabled, false, new StickerPickerClickListener(actionSheet, activity, settings, callback));
        actionSheet.addItem(R.drawable.ic_orientation, activity.getString(R.string.orientation), settings.owner.enabled, false, new ArrowPositionClickListener(actionSheet, activity, settings, callback));
        actionSheet.addItem(R.drawable.ic_scale, activity.getString(R.string.size), settings.owner.enabled, false, new SizeClickListener(actionSheet, activity, settings, callback));
        actionSheet.addItem(R.drawable.ic_speedometer, activity.getString(R.string.speed), settings.owner.enabled, false, new SpeedClickListener(actionSheet, activity, settings, callback));
        actionSheet.addItem(R.drawable.ic_density, activity.getString(R.string.quantity), settings.owner.enabled, false, new QuantityClickListener(actionSheet, activity, settings, callback));
        // Rotate and blink show ic_done while their flag is on and their own icon otherwise. Their
        // listeners get the settings and callback but no sheet reference.
        actionSheet.addItem(settings.owner.rotate ? R.drawable.ic_done : R.drawable.ic_dvd, activity.getString(R.string.rotate), settings.owner.enabled, false, new DvdToggleClickListener(settings, callback));
        actionSheet.addItem(settings.owner.blink ? R.drawable.ic_done : R.drawable.ic_shines, activity.getString(R.string.blink), settings.owner.enabled, false, new ShinesToggleClickListener(settings, callback));
        actionSheet.addItem(R.drawable.ic_loud_speaker, activity.getString(R.string.beats), settings.owner.enabled, false, new BeatsClickListener(actionSheet, activity, settings, callback));
        // The dismiss listener is assigned before show, so the sheet can restore the original from
        // its first dismissal.
        actionSheet.dismissListener = dismissListener;
        actionSheet.show();
    }
}
