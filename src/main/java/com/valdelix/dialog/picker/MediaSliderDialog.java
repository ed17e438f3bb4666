/*
 * Full-screen pager over a list of media items, with a header showing the 1-based page and a
 * footer of three actions. The footer offers share, info, and either select (reporting the index
 * through the callback and closing) or delete after a confirm prompt. The current index lives in
 * position, which the page listener and the delete listener both update. setupAdapter rebuilds the
 * pager from items and jumps to position, so it has to run again after the list changes. Taps on a
 * page toggle the header and footer together.
 */
package com.valdelix.dialog.picker;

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

import java.util.ArrayList;

import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.model.MediaInfo;
import com.valdelix.view.popup.PopupView;

import com.valdelix.ads.AdmobAds;
import com.valdelix.util.DialogUtils;

public class MediaSliderDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Shared with the delete listener, which removes entries from it; it is null when the
     * no-argument constructor was used.
     */
    public final ArrayList<MediaInfo> items;
    public final boolean showActions;
    public final IndexCallback callback;
    public Dialog dialog;
    public Activity activity;
    public ViewPager viewPager;
    public RelativeLayout headerLayout;
    public LinearLayout footerLayout;
    public ImageView leftImage, shareImage, infoImage, actionImage;
    public TextView titleText, shareText, infoText, actionText;
    /**
     * Index into items of the page on screen, moved by page swipes and by deletes.
     */
    public int position;
    /**
     * Event time of the last ACTION_DOWN on a page, kept to measure how long the press lasted.
     */
    public long lastTapTime = 0;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public MediaSliderDialog() {
        this(null, 0, false, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an instance restored by the framework gets a saved state, and such an instance
        // holds no items or callback.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public MediaSliderDialog(ArrayList<MediaInfo> items, int position, boolean showActions, IndexCallback callback) {
        this.items = items;
        this.position = position;
        this.showActions = showActions;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();

        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_media_slider);
        dialog.show();

        viewPager = dialog.findViewById(R.id.view_pager);
        headerLayout = dialog.findViewById(R.id.header);
        footerLayout = dialog.findViewById(R.id.footer);
        leftImage = dialog.findViewById(R.id.iv_left);
        shareImage = dialog.findViewById(R.id.iv_1);
        infoImage = dialog.findViewById(R.id.iv_2);
        actionImage = dialog.findViewById(R.id.iv_3);
        titleText = dialog.findViewById(R.id.tv_title);
        shareText = dialog.findViewById(R.id.tv_1);
        infoText = dialog.findViewById(R.id.tv_2);
        actionText = dialog.findViewById(R.id.tv_3);

        headerLayout.setBackgroundColor(activity.getColor(R.color.crystal_blur));
        leftImage.setImageResource(R.drawable.ic_back);
        // The title is the 1-based page over the total: position 0 of 5 items shows 1/5.
        titleText.setText((position + 1) + "/" + items.size());

        // With actions on, the third button reports the index, and its label reads deselect for an
        // item that is already selected and select otherwise; with actions off, it deletes.
        if (showActions) {
            shareImage.setImageResource(R.drawable.ic_share);
            shareText.setText(getString(R.string.share));

            infoImage.setImageResource(R.drawable.ic_info);
            infoText.setText(getString(R.string.info));

            actionImage.setImageResource(R.drawable.ic_done);
            actionText.setText(getString(items.get(position).selected ? R.string.deselect : R.string.select));
        } else {
            shareImage.setImageResource(R.drawable.ic_share);
            shareText.setText(getString(R.string.share));

            infoImage.setImageResource(R.drawable.ic_info);
            infoText.setText(getString(R.string.info));

            actionImage.setImageResource(R.drawable.ic_trash);
            actionText.setText(getString(R.string.delete));
        }

        // The pager is built only after the header and footer are bound, because its tap callbacks
        // toggle them.
        setupAdapter();

        dialog.findViewById(R.id.iv_left).setOnClickListener(this);
        dialog.findViewById(R.id.layout_1).setOnClickListener(this);
        dialog.findViewById(R.id.layout_2).setOnClickListener(this);
        dialog.findViewById(R.id.layout_3).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        return dialog;
    }

    @Override
    public void onClick(View view) {
        AnimationHelper.setAnimationClick(view);

        if (view.getId() == R.id.iv_left) {
            dismiss();
        } else if (view.getId() == R.id.layout_1) {
            DialogFilePicker.shareFile(activity, items.get(position).file);
        } else if (view.getId() == R.id.layout_2) {
            DialogFilePicker.showFileInfo(activity, items.get(position).file);
        } else if (view.getId() == R.id.layout_3) {
            // Delete mode: a confirm prompt comes first; writable files get an OK button that runs
            // the delete listener, and other files get only a notice.
            if (!showActions) {
                MediaInfo item = items.get(position);

                PopupView confirmDialog = new PopupView(activity);
                confirmDialog.show();

                if (item.file.canWrite()) {
                    confirmDialog.setDone(
                            getString(R.string.confirm_delete_item),
                            getString(R.string.cancel),
                            getString(R.string.ok),
                            new DeleteConfirmListener(this, confirmDialog, item));
                } else {
                    confirmDialog.setDone(getString(R.string.cannot_delete_this_file), getString(R.string.ok));
                }
            } else {
                // Select mode: the caller gets the current index and decides what selecting means.
                callback.onIndexSelected(position);
                dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        // A banner ad is requested again each time the dialog resumes.
        FrameLayout bannerAdContainer = dialog.findViewById(R.id.layout_ad);
        AdmobAds.loadAdmobBannerFill(activity, bannerAdContainer);

        super.onResume();
    }

    /**
     * Runs on creation and after each delete: a new adapter over the same items list drops the
     * removed entries, and the pager then jumps back to position.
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
                        // Only presses of 100 ms or less count as taps: down at 5000 and up at
                        // 5080 gives 80 and toggles, while a longer hold or swipe does not.
                        if (tapDuration <= 100) {
                            toggleControls(MediaSliderDialog.this);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the page view's own click and
                // touch handling still runs.
                return false;
            }
        }, getChildFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPageTransformer(true, new PagerPageListener());
    }

    /**
     * Hides the header with a fade-out when it is visible and otherwise shows it with a fade-in.
     * The footer always ends with the header's visibility, so the two stay in step.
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
