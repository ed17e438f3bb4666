/*
 * On click, sets options.tag to "ab", calls callback.onStart, and then enables menuBuilder items 0
 * and 1 and disables item 2. These indexes follow the order in which items were added to that
 * ActionSheet2.
 */
package app.ui.listeners;

import android.view.View;

import app.actionsheet.ActionSheet2;
import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;

public class ResetClickListener implements View.OnClickListener {
    private final SpectrumInfo options;
    private final TimerCallback callback;
    private final ActionSheet2 menuBuilder;

    public ResetClickListener(SpectrumInfo options, TimerCallback callback, ActionSheet2 menuBuilder) {
        this.options = options;
        this.callback = callback;
        this.menuBuilder = menuBuilder;
    }

    @Override
    public void onClick(View view) {
        options.tag = "ab";
        callback.onStart();
        menuBuilder.setItemEnabled(0, true);
        menuBuilder.setItemEnabled(1, true);
        menuBuilder.setItemEnabled(2, false);
    }
}
