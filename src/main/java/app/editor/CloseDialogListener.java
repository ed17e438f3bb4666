/*
 * Back action of MusicAdjustDialog's toolbar. After the double-click guard it calls owner.a(false,
 * false) and never writes EditorDefaults, so the chosen speed, pitch and track are not stored.
 */
package app.editor;

import android.view.View;

import app.main.util.ViewUtils;

public class CloseDialogListener implements View.OnClickListener {
    public final MusicAdjustDialog owner;

    public CloseDialogListener(MusicAdjustDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.preventDoubleClick(view);
        owner.a(false, false);
    }
}
