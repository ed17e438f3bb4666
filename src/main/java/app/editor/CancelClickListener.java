/*
 * Turns a click on a cancel control into a CancelTask posted to the record screen activity's UI
 * thread. The listener carries the notification manager and handle, which the task checks after
 * cancelling.
 */
package app.editor;

import android.app.NotificationManager;
import android.view.View;

import f.f.d.h_2;

public class CancelClickListener implements View.OnClickListener {
    public final h_2 handle;
    public final NotificationManager notificationManager;
    public final RecordScreen recordScreen;

    public CancelClickListener(RecordScreen recordScreen, NotificationManager notificationManager, h_2 handle) {
        this.recordScreen = recordScreen;
        this.notificationManager = notificationManager;
        this.handle = handle;
    }

    public void onClick(View view) {
        this.recordScreen.activity.runOnUiThread(new CancelTask(this));
    }
}
