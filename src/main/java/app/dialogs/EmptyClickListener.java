/*
 * Click listener that ignores both its dialog argument and every click.
 */
package app.dialogs;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
	public EmptyClickListener(PermissionDialog dialog) {}
	
	@Override
	public void onClick(View v) {}	
}
