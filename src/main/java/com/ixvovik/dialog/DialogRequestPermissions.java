/*
 * Explains why a set of runtime permissions is needed, requests them when allow is tapped, and
 * calls the listener's onAllPermissionGranted(true) from onDismiss after every permission is found
 * granted. Success is detected in two places: onRequestPermissionsResult after the system prompt,
 * and onResume when the user comes back from the app settings screen. Both set callSuccessCallback
 * before calling dismiss, and onDismiss reads that flag, so closing the dialog any other way, such
 * as with back, never calls the listener. On API 34 and later, partial access to selected photos
 * and videos counts as granted.
 */
package com.ixvovik.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.ixvovik.R;
import com.ixvovik.callback.OnRequestPermissionsListener;
import com.ixvovik.helper.AnimationHelper;
import com.ixvovik.helper.LogHelper;
import com.ixvovik.helper.ThemeHelper;
import com.ixvovik.helper.view.HeaderViewHelper;
import com.ixvovik.util.DialogUtils;
import com.ixvovik.util.StringUtils;

public class DialogRequestPermissions extends DialogFragment {
    /**
     * Time of the last allow tap. Starting at 0 makes the elapsed time in onResume huge, so no
     * resume before the first tap can open the settings screen.
     */
    private long timeTouchDown = 0;
    private Dialog dialog;
    private String descriptionOfPermission;
    /**
     * true lets back close just this dialog, false makes back finish the whole activity.
     */
    private final boolean enableBack;
    private final String[] permissions;
    private final OnRequestPermissionsListener onRequestPermissionsListener;
    private Activity activity;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int requestCode = 1;
    private TextView tvInfoTitle, tvInfoContent;
    private Button btAllow;
    /**
     * Set when the settings screen is opened, so the next resume checks the permissions once more
     * and dismisses on success.
     */
    private boolean checkOnResume = false;
    /**
     * Read by onDismiss; only a confirmed grant sets it.
     */
    private boolean callSuccessCallback = false;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogRequestPermissions() {
        this(null, false, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogRequestPermissions(String descriptionOfPermission, boolean enableBack, String[] permissions, OnRequestPermissionsListener onRequestPermissionsListener) {
        this.descriptionOfPermission = descriptionOfPermission;
        this.enableBack = enableBack;
        this.permissions = permissions;
        this.onRequestPermissionsListener = onRequestPermissionsListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_request_permissions);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (enableBack) {
                    dismiss();
                } else {
                    activity.finish();
                }
                return true;
            } else {
                return false;
            }
        });
        dialog.show();
        initUI();
        initTheme();
        initData();
        initListener();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (callSuccessCallback) {
            onRequestPermissionsListener.onAllPermissionGranted(true);
        }
        super.onDismiss(dialog);
    }

    private void initUI() {
        tvInfoTitle = dialog.findViewById(R.id.tv_info_title);
        tvInfoContent = dialog.findViewById(R.id.tv_info_content);
        btAllow = dialog.findViewById(R.id.bt_allow);
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_transparent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void initData() {
        // The content view is shown only when a description is given; otherwise it keeps the
        // visibility the layout gives it.
        if (!StringUtils.isStringNull(descriptionOfPermission)) {
            tvInfoContent.setVisibility(View.VISIBLE);
            tvInfoContent.setText(descriptionOfPermission);
        }
    }

    private void initListener() {
        btAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                // The tap time is stored right after the request so onResume can measure how soon
                // the fragment comes back.
                requestPermissions(permissions, requestCode);
                timeTouchDown = System.currentTimeMillis();
            }
        });
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvInfoTitle);
        ThemeHelper.setTextViewBlack(activity, tvInfoContent);
        ThemeHelper.setButton(activity, btAllow);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == this.requestCode) {
            // From API 34 on, grantResults is ignored and each requested permission is read again
            // from the system. For READ_MEDIA_IMAGES missing but READ_MEDIA_VISUAL_USER_SELECTED
            // granted, checkRead is true but checkReadImages is false, so the loop moves on. Any
            // other missing permission returns without dismissing, and an empty permission list
            // passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        // Access to selected photos and videos only counts as granted
                        boolean checkRead = !permission.equals(Manifest.permission.READ_MEDIA_VIDEO) || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED;
                        boolean checkReadImages = !permission.equals(Manifest.permission.READ_MEDIA_IMAGES) || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED;
                        if (checkRead && checkReadImages) {
                            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                            return;
                        }
                    }
                    LogHelper.e("permission: " + permission + " - " + (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED));
                }
            } else {
                // An empty grantResults means the request was interrupted and does not count as success.
                if (grantResults.length == 0) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        return;
                    }
                }
            }
            // Reached only when no check above returned early; the flag must be set before dismiss
            // because onDismiss reads it.
            callSuccessCallback = true;
            dismiss();
        }
        super.onRequestPermissionsResult(this.requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Starts true and is cleared by the first missing permission, using the same rules as
        // onRequestPermissionsResult; it uses the activity set in onCreateDialog, which runs
        // before the first resume.
        boolean checkPermissionsOk = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

                    // Access to selected photos and videos only counts as granted
                    boolean checkRead = !permission.equals(Manifest.permission.READ_MEDIA_VIDEO) || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED;
                    boolean checkReadImages = !permission.equals(Manifest.permission.READ_MEDIA_IMAGES) || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED;
                    if (checkRead && checkReadImages) {
                        checkPermissionsOk = false;
                        break;
                    }
                }
                LogHelper.e("permission: " + permission + " - " + (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED));
            }
        } else {
            for (String permission : permissions) {
                if (!(ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)) {
                    checkPermissionsOk = false;
                    break;
                }
            }
        }
        // The flag is cleared before the result is used, so one return from settings triggers at
        // most one success check.
        if (checkOnResume) {
            checkOnResume = false;
            if (checkPermissionsOk) {
                callSuccessCallback = true;
                dismiss();
            }
        }

        if (!checkPermissionsOk) {
            // Resumed right after tapping allow: open the app settings screen instead
            if (System.currentTimeMillis() - timeTouchDown < 200) {
                // For a tap at time t, a resume at t+150 ms opens settings, while a resume at
                // t+500 ms leaves the dialog as it is; NEW_TASK starts the settings screen in its
                // own task.
                checkOnResume = true;
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        super.onResume();
    }
}
