/*
 * Asks the user to grant all-files access to the app, and tells the caller and closes once the
 * system reports the app as external storage manager. onCreateDialog builds the dialog and then
 * runs initUI, initData, initTheme and initListener in that order. The allow button opens the
 * system screen for this package's all-files permission, and onActivityResult re-checks the grant
 * when that screen returns. The caller's listener is called only from onActivityResult, after a
 * confirmed grant.
 */
package com.ixvovik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvovik.R;
import com.ixvovik.ad.AdmobAd;
import com.ixvovik.callback.OnAnyScreenActionListener;
import com.ixvovik.controller.AppController;
import com.ixvovik.helper.AnimationHelper;
import com.ixvovik.helper.ThemeHelper;
import com.ixvovik.helper.photo.PhotoLoadHelper;
import com.ixvovik.helper.view.HeaderViewHelper;
import com.ixvovik.util.AppUtils;
import com.ixvovik.util.DialogUtils;

public class DialogRequestAllFilesAccess extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    /**
     * Drawable resource loaded into iv256; the no-argument constructor passes 0.
     */
    private final int icon256;
    /**
     * Text inserted into both explanation strings; the expanded one uses it twice.
     */
    private final String permissionTo;
    /**
     * Chooses what the back key does: true closes just this dialog, false finishes the whole
     * activity.
     */
    private final boolean enableBack;
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private Activity activity;
    private Button btAllowAccess;
    private ImageView iv256;
    private TextView tvAllFilesAccessInfo, tvWhyDoISeeThis, tvWhyDoISeeThisInfo;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogRequestAllFilesAccess() {
        this(0, null, false, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogRequestAllFilesAccess(int icon256, String permissionTo, boolean enableBack, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.icon256 = icon256;
        this.permissionTo = permissionTo;
        this.enableBack = enableBack;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_request_all_files_accesss);
        // Acts only on key release so one press acts once; returning true consumes the back key so
        // the dialog's default cancel does not also run, while other keys are left to the dialog.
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
        AdmobAd.loadAdmobBanner(activity, dialog.findViewById(R.id.layout_ad));

        // initUI must run first, because initData, initTheme and initListener all use the view
        // fields it assigns.
        initUI();
        initData();
        initTheme();
        initListener();
        return dialog;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked; the grant itself is read again. Below API 30
        // nothing happens here, and if access is still missing the dialog stays open for another
        // try.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                onAnyScreenActionListener.onAction();
                dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUI() {
        iv256 = dialog.findViewById(R.id.iv256);
        tvAllFilesAccessInfo = dialog.findViewById(R.id.tv_all_files_access_info);
        tvWhyDoISeeThis = dialog.findViewById(R.id.tv_why_do_i_see_this);
        tvWhyDoISeeThisInfo = dialog.findViewById(R.id.tv_why_do_i_see_this_info);
        btAllowAccess = dialog.findViewById(R.id.bt_allow_access);
        // The header gets a transparent icon and a click handler that does nothing.
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_transparent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void initData() {
        PhotoLoadHelper.loadPhoto(activity,
                icon256,
                iv256,
                true);
        // The app name and permissionTo are put into the info string, which is then parsed as HTML
        // so markup in the resource is rendered.
        tvAllFilesAccessInfo.setText(Html.fromHtml(String.format(getString(R.string.all_files_access_info),
                AppUtils.getAppName(activity),
                permissionTo)));
    }

    private void initListener() {
        btAllowAccess.setOnClickListener(this);
        tvWhyDoISeeThis.setOnClickListener(this);
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvAllFilesAccessInfo);
        ThemeHelper.setButton(activity, btAllowAccess);
        ThemeHelper.setTextViewBlack(activity, tvWhyDoISeeThisInfo);
        tvWhyDoISeeThis.setTextColor(AppController.getAppMainColor(activity));
        tvWhyDoISeeThisInfo.setLinkTextColor(AppController.getAppMainColor(activity));
    }

    @Override
    public void onClick(View view) {
        AnimationHelper.setAnimationClick(view);
        if (view.getId() == R.id.bt_allow_access) {
            // The package: URI points the settings screen at this app; request code 1 is not
            // compared when the result comes back.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.tv_why_do_i_see_this) {
            // GONE means collapsed, so this branch expands: it fills the text again on each expand
            // and switches the label to collapse, while the other branch hides the text and
            // restores the original label.
            if (tvWhyDoISeeThisInfo.getVisibility() == View.GONE) {
                tvWhyDoISeeThis.setText(getString(R.string.collapse));
                tvWhyDoISeeThisInfo.setText(String.format(getString(R.string.all_files_access_info_more),
                        AppUtils.getAppName(activity),
                        permissionTo,
                        permissionTo));
                tvWhyDoISeeThisInfo.setVisibility(View.VISIBLE);
            } else {
                tvWhyDoISeeThis.setText(getString(R.string.why_do_i_see_this));
                tvWhyDoISeeThisInfo.setVisibility(View.GONE);
            }
        }
    }
}
