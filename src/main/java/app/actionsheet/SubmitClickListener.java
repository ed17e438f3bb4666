package app.actionsheet;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {

    private final SizeSliderDialog owner;

    public SubmitClickListener(SizeSliderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        if (owner.callback != null)
            owner.callback.onSubmit(owner.seekBar.getProgress());
    }
}
