/*
 * On click, builds a JaltaNoDialog around a FragmentCallback that points back at this listener and
 * passes it to a() with the fragment manager and the dialog's simple class name. This only happens
 * when ViewUtils.canShowDialog allows that tag. The stored activity, host and callback are not
 * read here; they are reached through FragmentCallback.owner, as BitmapProcessRunnable does.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.jaltano.JaltaNoDialog;
import app.ui.listener.RecordState;
import app.ui.listener.extra.ClickMarker;
import app.util.ViewUtils;
import f.j.d.r;

public class OpenDialogClickListener implements View.OnClickListener {

    public final r fragmentManager;
    public final ClickMarker callback;
    public final Activity activity;
    public final RecordState host;

    public OpenDialogClickListener(r fragmentManager, RecordState host, Activity activity, ClickMarker callback) {
        this.fragmentManager = fragmentManager;
        this.host = host;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.canShowDialog(fragmentManager, JaltaNoDialog.class.getSimpleName())) {
            new JaltaNoDialog(new FragmentCallback( this )).a(fragmentManager, JaltaNoDialog.class.getSimpleName());
        }
    }
}
