/*
 * Handles the export dialog's save button. When EditorDefaults.defaultEnabled is set, it may first
 * stop and send the user to the system notification settings. It then checks free storage against
 * an estimate derived from the duration. Last, it writes the output path to the RecordScreen and
 * starts either GenerateVideoService or a direct recording.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.editor.config.EditorDefaults;
import app.popup.ConfirmDialog;
import app.storage.StorageUtils;
import app.util.ViewUtils;

import com.drasazo.vivuvideo.service.GenerateVideoService;
import com.pelvitec.videorecorder.R;

import f.f.d.l_2;

import java.io.File;

public class SaveClickListener implements View.OnClickListener{
    public final ExportDialog host;

    public SaveClickListener(ExportDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (EditorDefaults.defaultEnabled) {
            final l_2 checker = new l_2(host.activity);
            // When checker.a() returns false nothing is saved; OK only opens the settings, so the
            // user must press save again afterwards.
            if (!checker.a()) {
                final ConfirmDialog dialog = new ConfirmDialog(host.activity);

                dialog.show();
                dialog.configure(host.getString(R.string.permission_info_notification), host.getString(R.string.cancel), host.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent;
                        // From API 26 the app's notification page opens directly; older versions
                        // fall back to the app details screen named by a package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, host.activity.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + host.activity.getPackageName()));
                        }
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        host.startActivity(intent);
                    }
                });
                return;
            }
        }

        // Required space is twice f.r.t.a(durationSeconds), compared strictly with getFreeSpace()
        // bytes: a result of 300 MB needs more than 600 MB free.
        long spaceRequired = f.r.t.a(host.durationSeconds) * 2L;
        if(spaceRequired < new File(StorageUtils.getExternalStoragePath()).getFreeSpace()) {
            String outputPath = ViewUtils.getRecordingDirPath(host.activity) + File.separator + host.fileName;

            // Throws ClassCastException unless the presenter is a ServiceNotifier; its parent
            // chain leads to the RecordScreen that gets outputPath.
            ServiceNotifier notifier = (ServiceNotifier) host.presenter;
            RecordScreen screen = notifier.parentScope.parentTask.parentHolder.screen;

            screen.outputPath = outputPath;
            if(EditorDefaults.defaultEnabled) {
                // Assigned before startService, replacing any earlier static updater.
                GenerateVideoService.notificationUpdater = notifier::createNotification;
                Intent service = new Intent(notifier.parentScope.parentTask.parentHolder.screen.activity, GenerateVideoService.class);
                notifier.parentScope.parentTask.parentHolder.screen.activity.startService(service);
            } else {

                RecordScreen.startRecording(screen, screen.activity, null, null);
            }
            host.setControlsVisible(false, false);
        } else {
            ViewUtils.showToast(host.activity, String.format(host.getString(R.string.space_is_too_low_s), ViewUtils.getAvailableSpaceText(), ViewUtils.formatSpaceSize(spaceRequired)));
        }
    }
}
