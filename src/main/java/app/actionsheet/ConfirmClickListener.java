package app.actionsheet;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    private final SizeSliderDialog owner;

    public ConfirmClickListener(SizeSliderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        if (owner.callback != null)
            owner.callback.onDefault(owner.defaultValue);
    }
}
