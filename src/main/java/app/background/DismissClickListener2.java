/*
 * Click handler that passes the clicked view to ViewUtils.handleClick and then calls a(false,
 * false) on the owning AudioExtractDialog.
 */
package app.background;

import android.view.View;

import app.util.ViewUtils;

public class DismissClickListener2 implements View.OnClickListener {
    public final AudioExtractDialog owner;

    public DismissClickListener2(AudioExtractDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View v) {
        ViewUtils.handleClick(v);
        owner.a(false, false);
    }
}
