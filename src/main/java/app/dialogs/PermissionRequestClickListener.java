/*
 * Allow-button handler: after debouncing the click, it requests the owning dialog's permissions
 * through its host activity. It then stamps owner.lastRequestTime, which PermissionDialog.z()
 * compares against its 200 ms window.
 */
package app.dialogs;

import android.view.View;

import app.main.view.ViewUtils;

public class PermissionRequestClickListener implements View.OnClickListener {
	public final PermissionDialog owner;
	
	public PermissionRequestClickListener(PermissionDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		ViewUtils.debounceClick(v);
		//Requests the permissions through the host activity with request code 1
		String[] permissions = owner.permissions;
		f.j.d.o host = owner.x;
		if (host == null) {
			throw new IllegalStateException("Fragment " + owner + " not attached to Activity");
		}
		f.j.d.e_2 hostActivity = ((f.j.d.e_2.a) host).this$0;
		f.j.d.e_2.b(1);
		try {
			// The finally block resets p to false even if the request call throws.
			hostActivity.p = true;
			f.f.d.a.a(hostActivity, permissions, (hostActivity.a(owner) + 1 << 16) + 1);
		} finally {
			hostActivity.p = false;
		}
		owner.lastRequestTime = System.currentTimeMillis();
	} 
}
