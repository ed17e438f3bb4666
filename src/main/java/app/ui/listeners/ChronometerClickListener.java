/*
 * Forwards each click to t.a with the activity, the action sheet and the chronometer, so that call
 * does all the work.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Chronometer;

import app.popup.ActionSheet;
import app.editor2.t;

public class ChronometerClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ActionSheet controller;
    public final Chronometer chronometer;

    public ChronometerClickListener(Activity activity2, ActionSheet controller2, Chronometer chronometer2) {
        this.activity = activity2;
        this.controller = controller2;
        this.chronometer = chronometer2;
    }

    public void onClick(View view) {
        // The clicked view itself is not passed on; only the three constructor values are.
        t.a(this.activity, this.controller, this.chronometer);
    }
}
