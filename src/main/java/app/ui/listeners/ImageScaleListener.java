/*
 * Maps slider progress to a uniform scale: progress divided by 100 becomes both the X and Y scale,
 * so 150 gives 1.5. It is applied on every progress change and again when tracking stops; the
 * start and settle events do nothing.
 */
package app.ui.listeners;

import android.widget.ImageView;

import app.actionsheet.seekbar.SeekBarListener;

public class ImageScaleListener implements SeekBarListener {
    private final ImageView imageView;

    public ImageScaleListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onProgressChanged(int i) {
        float scale = i / 100F;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    @Override
    public void onStartTrackingTouch(int i) {

    }

    @Override
    public void onStopTrackingTouch(int i) {
        float scale = i / 100F;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    @Override
    public void onProgressSettled(int i) {

    }
}
