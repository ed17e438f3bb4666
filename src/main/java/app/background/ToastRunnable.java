package app.background;

import app.util.ViewUtils;

public class ToastRunnable implements Runnable { // shows the message as a toast on the picker's activity
    public final TimePickerDialog activity;
    public final String message;

    /**
     * Holds the picker dialog, not an Activity; the toast uses the picker's activity field.
     */
    public ToastRunnable(TimePickerDialog activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ViewUtils.showToast(activity.activity, message);
    }
}
