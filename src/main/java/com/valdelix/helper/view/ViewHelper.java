/*
 * Opens small sheets that change a view directly. setAngle and changeOpacity share one pattern: a
 * seek bar with a range and a start value taken from the view, whose every move is written
 * straight onto rotation or alpha. flip and its overload go through flipView, a two-column grid of
 * actions that toggle the sign of the view's scale. Each sheet is configured first, then the
 * listener is registered with the sheet as well, and show() comes last. Nothing is written on
 * confirm, because each change is already on the view.
 */
package com.valdelix.helper.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.view.actionsheet.ActionSheetGrid;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;

/**
 * Sheets that edit a view in place: every move shows at once, Cancel puts the value back. The
 * listener hears anyAction on each change and onDismiss when the sheet closes.
 */
public class ViewHelper {

    /**
     * Rotation from 0 to 360 degrees.
     */
    public static void setAngle(Activity activity, final View view, final OnAnyScreenActionListener listener) {
        ActionSheetSeekBar sheet = new ActionSheetSeekBar(activity);
        sheet.setTitle(activity.getString(R.string.angle));
        sheet.setMinProgress(0);
        sheet.setMaxProgress(360);
        // Folds any rotation into 0..360 before rounding: -30 gives -30 % 360 = -30, plus 360 is
        // 330, and % 360 keeps 330; 725 gives 5.
        sheet.setDefaultProgress(Math.round(((view.getRotation() % 360) + 360) % 360));
        sheet.setTransparent();
        sheet.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                // The progress is used directly as degrees.
                view.setRotation(progress);
                listener.anyAction();
            }

            // Nothing to do, since the view already shows the last progress.
            @Override
            public void onPickSuccess(int progress) {
            }

            @Override
            public void onPickCancel(int progress) {
                // The view is reset to the progress the sheet reports on Cancel, and unlike a live
                // change this does not call anyAction.
                view.setRotation(progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
            }
        });
        sheet.setOnAnyScreenActionListener(listener);
        sheet.show();
    }

    /**
     * Opacity in percent, from 10 so the view never disappears.
     */
    public static void changeOpacity(Activity activity, final View view, final OnAnyScreenActionListener listener) {
        ActionSheetSeekBar sheet = new ActionSheetSeekBar(activity);
        sheet.setTitle(activity.getString(R.string.opacity));
        sheet.setMinProgress(10);
        sheet.setMaxProgress(100);
        // Alpha 0..1 becomes a percentage: 0.755 gives 75.5, which rounds to 76.
        sheet.setDefaultProgress(Math.round(view.getAlpha() * 100));
        sheet.setTransparent();
        sheet.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                // The float division matters: 45 gives 0.45, whereas the integer 45 / 100 would
                // give 0.
                view.setAlpha(progress / 100f);
                listener.anyAction();
            }

            @Override
            public void onPickSuccess(int progress) {
            }

            @Override
            public void onPickCancel(int progress) {
                view.setAlpha(progress / 100f);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
            }
        });
        sheet.setOnAnyScreenActionListener(listener);
        sheet.show();
    }

    public static void flip(Activity activity, ImageView imageView, OnAnyScreenActionListener listener) {
        // ImageViews get the built-in flip icons, while TextView callers pass their own.
        flipView(activity, imageView, R.drawable.ic_l_flip_horizontal, R.drawable.ic_l_flip_vertical, listener);
    }

    public static void flip(Activity activity, TextView textView, int iconHorizontal, int iconVertical, OnAnyScreenActionListener listener) {
        flipView(activity, textView, iconHorizontal, iconVertical, listener);
    }

    /**
     * Mirrors the view by negating its scale; each tap toggles and the sheet stays open.
     */
    private static void flipView(Activity activity, final View view, int iconHorizontal, int iconVertical, final OnAnyScreenActionListener listener) {
        ActionSheetGrid sheet = new ActionSheetGrid(activity);
        sheet.setTitle(activity.getString(R.string.flip));
        sheet.setColumnCount(2);
        // A flip is undone by tapping it again, so the sheet offers Close instead of Cancel.
        sheet.hideActionCancel();
        sheet.addActionClose();
        sheet.setTransparent();
        sheet.addAction(iconHorizontal, activity.getString(R.string.flip_horizontal), false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negating the scale instead of setting -1 keeps any existing zoom: 1.5 becomes
                // -1.5 and then 1.5 again.
                view.setScaleX(-view.getScaleX());
                listener.anyAction();
            }
        });
        sheet.addAction(iconVertical, activity.getString(R.string.flip_vertical), false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setScaleY(-view.getScaleY());
                listener.anyAction();
            }
        });
        sheet.setOnAnyScreenActionListener(listener);
        sheet.show();
    }
}
