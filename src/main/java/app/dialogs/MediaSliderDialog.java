package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.IndexCallback;
import app.editor2.EditorUtils;
import app.gallery.MediaPagerAdapter;
import app.main.ColorIds;
import app.main.DrawableIds2;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.media.MediaItem;
import app.pager.PagerPageListener;
import app.popup.ConfirmDialog;
import app.view.ViewUtils;

import java.util.ArrayList;

/**
 * Swipeable viewer over items, starting at position. showActions makes the third button select or
 * deselect; otherwise it deletes.
 */
public class MediaSliderDialog extends DialogFragment implements View.OnClickListener {
    public final ArrayList<MediaItem> items;
    public final boolean showActions;
    public final IndexCallback callback;
    public Dialog dialog;
    public Activity activity;
    public ViewPager viewPager;
    public RelativeLayout headerLayout;
    public LinearLayout footerLayout;
    public ImageView leftImage, shareImage, infoImage, actionImage;
    public TextView titleText, shareText, infoText, actionText;
    public int position;
    /**
     * Event time of the last ACTION_DOWN, used to tell a tap from a longer press.
     */
    public long lastTapTime = 0;

    public MediaSliderDialog(ArrayList<MediaItem> items, int position, boolean showActions, IndexCallback callback) {
        this.items = items;
        this.position = position;
        this.showActions = showActions;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();

        dialog = ViewUtils.buildDialog(activity);
        dialog.setContentView(LayoutIds.dialog_media_slider);
        dialog.show();

        viewPager = dialog.findViewById(ViewIds.view_pager);
        headerLayout = dialog.findViewById(ViewIds.header);
        footerLayout = dialog.findViewById(ViewIds.footer);
        leftImage = dialog.findViewById(ViewIds.iv_left);
        shareImage = dialog.findViewById(ViewIds.iv_1);
        infoImage = dialog.findViewById(ViewIds.iv_2);
        actionImage = dialog.findViewById(ViewIds.iv_3);
        titleText = dialog.findViewById(ViewIds.tv_title);
        shareText = dialog.findViewById(ViewIds.tv_1);
        infoText = dialog.findViewById(ViewIds.tv_2);
        actionText = dialog.findViewById(ViewIds.tv_3);

        headerLayout.setBackgroundColor(activity.getColor(ColorIds.crystal_blur));
        leftImage.setImageResource(DrawableIds2.ic_back);
        // The counter is one-based. For example, position 0 of 5 items shows "1/5".
        titleText.setText((position + 1) + "/" + items.size());

        if (showActions) {
            shareImage.setImageResource(DrawableIds2.ic_share);
            shareText.setText(getString(StringIds.share));

            infoImage.setImageResource(DrawableIds2.ic_info);
            infoText.setText(getString(StringIds.info));

            actionImage.setImageResource(DrawableIds2.ic_done);
            // Shows the current item's selection state. PageChangeListener refreshes it on every
            // swipe.
            actionText.setText(getString(items.get(position).selected ? StringIds.deselect : StringIds.select));
        } else {
            shareImage.setImageResource(DrawableIds2.ic_share);
            shareText.setText(getString(StringIds.share));

            infoImage.setImageResource(DrawableIds2.ic_info);
            infoText.setText(getString(StringIds.info));

            actionImage.setImageResource(DrawableIds2.ic_trash);
            actionText.setText(getString(StringIds.delete));
        }

        setupAdapter();

        dialog.findViewById(ViewIds.iv_left).setOnClickListener(this);
        dialog.findViewById(ViewIds.layout_1).setOnClickListener(this);
        dialog.findViewById(ViewIds.layout_2).setOnClickListener(this);
        dialog.findViewById(ViewIds.layout_3).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        return dialog;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.playClickSound(view);

        if (view.getId() == ViewIds.iv_left) {
            dismiss();
        } else if (view.getId() == ViewIds.layout_1) {
            ViewUtils.handleFile(activity, items.get(position).file);
        } else if (view.getId() == ViewIds.layout_2) {
            ViewUtils.showFileInfo(activity, items.get(position).file);
        } else if (view.getId() == ViewIds.layout_3) {
            // In delete mode, a writable file gets a confirm dialog. Otherwise the dialog only
            // explains that it cannot be deleted.
            if (!showActions) {
                MediaItem item = items.get(position);

                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.show();

                if (item.file.canWrite()) {
                    confirmDialog.configure(
                            getString(StringIds.confirm_delete_item),
                            getString(StringIds.cancel),
                            getString(StringIds.ok),
                            new DeleteConfirmListener(this, confirmDialog, item));
                } else {
                    confirmDialog.configure(getString(StringIds.cannot_delete_this_file), getString(StringIds.ok));
                }
            } else {
                // In selection mode, reports the shown index to the caller and closes.
                callback.onIndexChanged(position);
                dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        FrameLayout bannerAdContainer = dialog.findViewById(ViewIds.layout_ad);
        EditorUtils.showBannerAd(activity, bannerAdContainer);

        super.onResume();
    }

    /**
     * Builds a fresh adapter over items. It runs again after a delete so the pager reflects the
     * shorter list.
     */
    public final void setupAdapter() {
        MediaPagerAdapter adapter = new MediaPagerAdapter(activity, items, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleControls(MediaSliderDialog.this);
            }
        }, new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A short press counts as a tap and toggles the header and footer
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTapTime = event.getEventTime();
                        break;

                    case MotionEvent.ACTION_UP:
                        long tapDuration = event.getEventTime() - lastTapTime;
                        // A press of no more than 100 ms counts as a tap. For example, down at
                        // 5000 and up at 5080 toggles the controls.
                        if (tapDuration <= 100) {
                            toggleControls(MediaSliderDialog.this);
                        }
                        break;
                }
                // Returning false leaves the event to the pager, so swipes still work.
                return false;
            }
        }, getChildFragmentManager());

        viewPager.setAdapter(adapter);
        // Must follow setAdapter, so the pager opens at the current item instead of the first.
        viewPager.setCurrentItem(position);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPageTransformer(true, new PagerPageListener());
    }

    /**
     * Toggles header and footer together. The footer always ends with the header's visibility.
     */
    public static void toggleControls(MediaSliderDialog slider) {
        if (slider.headerLayout.getVisibility() == View.VISIBLE) {
            slider.headerLayout.startAnimation(AnimationUtils.loadAnimation(slider.activity, android.R.anim.fade_out));
            slider.headerLayout.setVisibility(View.GONE);
            slider.footerLayout.startAnimation(AnimationUtils.loadAnimation(slider.activity, android.R.anim.fade_out));
        } else {
            slider.headerLayout.setVisibility(View.VISIBLE);
            slider.headerLayout.startAnimation(AnimationUtils.loadAnimation(slider.activity, android.R.anim.fade_in));
        }

        slider.footerLayout.setVisibility(slider.headerLayout.getVisibility());
    }
}
