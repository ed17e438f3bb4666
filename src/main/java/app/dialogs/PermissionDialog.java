/*
 * Shows a themed dialog that asks for a set of runtime permissions and reports success to a
 * PermissionCallback once it is dismissed after they are granted. g(Bundle) builds the views and
 * wires the allow button to PermissionRequestClickListener, which requests the permissions and
 * records lastRequestTime. A grant can arrive two ways: through the request result in a(int,
 * String[], int[]), or through z(). z() rechecks every permission. When the check fails within 200
 * ms of a request, z() opens the app's system settings page and sets settingsOpened, so a later
 * z() call can accept a grant made there. Both paths set permissionsGranted, which onDismiss turns
 * into callback.onResult(true).
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.main.DrawableIds2;
import app.main.LayoutIds;
import app.main.ViewIds;
import app.main.callbacks.PermissionCallback;
import app.fileutil.FormatUtils;
import app.main.view.ViewUtils;

import f.j.d.c_2;
import app.editor2.t;

public class PermissionDialog extends c_2 {
	public Activity activity;
	public Dialog dialog;
	
	public TextView titleView;
	public TextView contentView;
	public Button allowButton;
	
	public String message = "";
	/**
	 * Time in milliseconds of the latest permission request. It stays 0 until the first click, so
	 * the 200 ms check in z() cannot fire before any request has been made.
	 */
	public long lastRequestTime = 0;
	public boolean settingsOpened = false;
	public boolean permissionsGranted = false;
	
	public final boolean dismissOnBack;
	public final String[] permissions;
	public final PermissionCallback callback;
	
	public PermissionDialog(
			String message,
			boolean dismissOnBack,
			String[] permissions,
			PermissionCallback callback) {
		this.message = message;
		this.dismissOnBack = dismissOnBack;
		this.permissions = permissions;
		this.callback = callback;
	}
	
	/**
	 * Request code 1 matches the low 16 bits sent by PermissionRequestClickListener. An empty
	 * grantResults (an interrupted request) leaves allowed false.
	 */
	@Override
    public void a(
    		int requestCode,
    		String[] permissions,
    		int[] grantResults) {	
    	//Returns result after showing Android permission popup
    	switch (requestCode) {
    	case 1: {
    		//If request is cancelled, the result arrays are empty    			
    		boolean allowed = grantResults.length > 0;
    		// A single non-granted entry is enough to refuse: results of [GRANTED, DENIED] leave
    		// allowed false.
    		for (int result : grantResults) {
    			if (!(result == PackageManager.PERMISSION_GRANTED)) {
    				allowed = false;
    				break;
    			}
    		}
  
    		if (allowed) {
    			permissionsGranted = true;
    			a(false, false);
    		}
    		return;
    	}
		} 
	}
	
	@Override
	public Dialog g(Bundle savedInstanceState) {
		activity = g();	
		dialog = ViewUtils.createDialog(activity);
		dialog.setContentView(LayoutIds.dialog_request_permissions);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode ==  KeyEvent.KEYCODE_BACK) {
					// Acting only on ACTION_UP handles each Back press once. The matching key-down
					// event falls through to return false.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						if (dismissOnBack) {
							a(false, false);
						} else { 
							activity.finish();
						}
						return true;
					}
				}
				return false;
			}
		});	
		dialog.show();
		
		titleView = (TextView)dialog.findViewById(ViewIds.tv_info_title);
		contentView = (TextView)dialog.findViewById(ViewIds.tv_info_content);
		allowButton = (Button)dialog.findViewById(ViewIds.bt_allow);
		
		ViewUtils.setupHeader(activity, dialog.findViewById(ViewIds.header), DrawableIds2.ic_null, new EmptyClickListener(this));	
		ViewUtils.applyTheme(activity, dialog.findViewById(ViewIds.layout_parent));	
		ViewUtils.applyTextTheme(activity, titleView);
		ViewUtils.applyTextTheme(activity, contentView);
		ViewUtils.applyTextTheme(activity, allowButton);
		
		// The content view is made visible and filled only when message holds non-blank text.
		// Otherwise it keeps whatever state the layout gives it.
		if (!FormatUtils.isNullOrBlank(message)) {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(message);
		}	
		allowButton.setOnClickListener(new PermissionRequestClickListener(this));
				
		return dialog;
	}
	
	@Override
    public void z() {
		//Checks if all permissions are granted, even if not triggered by ActivityCompat.requestPermissions()
		boolean allowed = true;
		// An empty permissions array leaves allowed true.
		for (String permission : permissions) {
			if (!(f.f.e.a.a(activity, permission) == PackageManager.PERMISSION_GRANTED)) {
				allowed = false;
				break;
			}
		}
		
		//Only triggered after the app settings has been opened
		if (settingsOpened && allowed) {
			permissionsGranted = true;
			a(false, false);
		}
		
		//Intercepts for the "Don't ask again" option in the permission popup
		if (!allowed && ((System.currentTimeMillis() - lastRequestTime) < 200)) {
			// Example: a request stamped at 10000 ms and a failed check at 10150 ms gives 150 <
			// 200. A denial that quick is taken as the system answering without showing the popup,
			// so the settings page is opened instead.
			settingsOpened = true;	
			Intent i = new Intent(
					Settings.ACTION_APPLICATION_DETAILS_SETTINGS, 
					Uri.parse("package:" + activity.getPackageName()));
			i.addCategory(Intent.CATEGORY_DEFAULT);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			a(i);
		}
		
		t.a(
				activity, 
				(FrameLayout)dialog.findViewById(ViewIds.layout_ad));
		J = true;
	}
	
	@Override 
	public void onDismiss(DialogInterface dialogInterface) {
		// Only a grant reaches the callback. Dismissing without one reports nothing, not false.
		if (permissionsGranted) callback.onResult(true);
		super.onDismiss(dialogInterface);
	}
}
