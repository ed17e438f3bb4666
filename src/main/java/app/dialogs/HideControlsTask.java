/*
 * Hides the callback's layout by setting it GONE, once the callback's delayed post comes due.
 */
package app.dialogs;

import android.view.View;

class HideControlsTask implements Runnable {
    private final LayoutHideCallback owner;

    HideControlsTask(LayoutHideCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.setVisibility(View.GONE);
    }
}
