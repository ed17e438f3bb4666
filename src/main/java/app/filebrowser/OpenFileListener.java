package app.filebrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import app.main.StringIds;
import app.popup.ConfirmDialog;

import java.io.File;
import java.lang.reflect.Method;

public class OpenFileListener implements View.OnClickListener {
    public final Activity activity;
    public final File file;
    public final String mimeType;

    public OpenFileListener(File file, String mimeType, Activity activity) {
        this.file = file;
        this.mimeType = mimeType;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Allow a file:// URI to be handed to another app
            try {
                // Called through reflection because the method is not part of the public SDK. Any
                // failure is printed and the intent is still sent.
                Method disableDeathOnFileUriExposureMethod=StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                disableDeathOnFileUriExposureMethod.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        final StringBuilder stringBuilder=new StringBuilder("file://");
        stringBuilder.append(file.getPath());
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        try {
            // Request code 2 identifies this launch in the activity's onActivityResult.
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ConfirmDialog dialog = new ConfirmDialog(activity);
            // Only one button, since the message offers no choice.
            dialog.hideCancelButton();
            dialog.showMessage(activity.getString(StringIds.cannot_open_file), activity.getString(StringIds.ok));
        }
    }
}
