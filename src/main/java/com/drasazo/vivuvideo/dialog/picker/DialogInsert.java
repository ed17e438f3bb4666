/*
 * A picker dialog lists six things that can be inserted into the video editor: text, photo, count
 * timer, progress bar, reading arm and falling effect. A tap is routed to helpers that act on
 * views inside the editor dialog passed in. onCreateDialog builds the dialog, stores the activity,
 * loads an ad, sets the header and theme and fills the list. onItemClick then maps the tapped
 * position to an action. For text and photo, a popup offers either adding a new item or listing
 * the items already inserted. The list is built by scanning the editor's overlay layout for views
 * of the matching type. Every other option closes this dialog and hands the matching editor view
 * to InsertHelper. Every action uses the activity field, which is set only in onCreateDialog, so
 * the list must not be tapped before that runs.
 */
package com.drasazo.vivuvideo.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasazo.vivuvideo.callback.OnClickTextTimeListener;
import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.controller.ImageController;
import com.drasazo.vivuvideo.helper.InsertHelper;
import com.drasazo.vivuvideo.helper.PhotoHelper;
import com.drasazo.vivuvideo.helper.TextHelper;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.ixvovik.ad.AdmobAd;
import com.ixvovik.adapter.menu.SimpleMenuAdapter;
import com.ixvovik.callback.OnItemClickListener;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.helper.view.HeaderViewHelper;
import com.ixvovik.helper.view.ThemeHelper;
import com.ixvovik.helper.view.ToastHelper;
import com.ixvovik.model.menu.SimpleMenuInfo;
import com.ixvovik.util.bitmap.BitmapUtils;
import com.ixvovik.util.device.ScreenUtils;
import com.ixvovik.util.view.DialogUtils;
import com.ixvovik.view.actionsheet.ActionSheet;
import com.ixvovik.view.actionsheet.ActionSheetGrid;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogInsertBinding;

import java.util.ArrayList;
import java.util.List;

public class DialogInsert extends DialogFragment implements OnItemClickListener {
    /**
     * Passed through to the insert helpers so they can open their own dialogs.
     */
    private final FragmentManager fragmentManager;
    /**
     * The editor dialog; every view this class acts on is looked up by id inside it.
     */
    private final Dialog dialogVideoMaker;
    private final ProjectInfo projectInfo;
    /**
     * Used only when a new photo is inserted.
     */
    private final ImageView ivRight;
    /**
     * Supplies the total duration for new text and photo items, and is seeked when an inserted
     * item is picked from a list.
     */
    private final MediaPlayer mediaPlayer;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnClickTextTimeListener onClickTextTimeListener;
    /**
     * Passed unchanged to every helper call.
     */
    private final int paddingBottom;

    /**
     * Set in onCreateDialog and read by every later step, including the click handlers.
     */
    private Activity activity;
    private DialogInsertBinding binding;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogInsert() {
        this(null, 0, null, null, null, null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Stores the collaborators once; all of them are final, so a given instance always acts on the
     * same editor dialog and player.
     */
    public DialogInsert(FragmentManager fragmentManager, int paddingBottom, Dialog dialogVideoMaker, ProjectInfo projectInfo, ImageView ivRight, MediaPlayer mediaPlayer, OnSetSpectrumListener onSetSpectrumListener, OnClickTextTimeListener onClickTextTimeListener) {
        this.fragmentManager = fragmentManager;
        this.paddingBottom = paddingBottom;
        this.dialogVideoMaker = dialogVideoMaker;
        this.projectInfo = projectInfo;
        this.ivRight = ivRight;
        this.mediaPlayer = mediaPlayer;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onClickTextTimeListener = onClickTextTimeListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The activity is captured here because loadAd, initUI, initData and onItemClick all read
        // the field afterwards.
        Dialog dialog = DialogUtils.getNewDialog(activity = requireActivity());

        binding = DialogInsertBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is shown before the ad, header and list are set up; they fill the already
        // visible content view.
        dialog.show();

        loadAd();

        initUI();
        initTheme();
        initData();

        return dialog;
    }

    private void loadAd() {
        // The native ad goes into the layout's ad slot with large spacing as its margin argument.
        AdmobAd.loadAdmobNative(activity, binding.layoutAd, activity.getString(R.string.ad_id_native), false, false, getResources().getDimensionPixelSize(R.dimen.spacing_large), null);
    }

    private void initUI() {
        // The back arrow in the header plays a click animation and then closes the dialog.
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        }, activity.getString(R.string.insert));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
    }

    private void initData() {
        // The order of these entries fixes positions 0 to 5 in onItemClick, so reordering here
        // means reordering the switch cases.
        List<SimpleMenuInfo> arrMenu = new ArrayList<>();
        arrMenu.add(new SimpleMenuInfo(R.drawable.ic_30_text, getString(R.string.text), ""));
        arrMenu.add(new SimpleMenuInfo(R.drawable.ic_30_image, getString(R.string.photo), ""));
        arrMenu.add(new SimpleMenuInfo(R.drawable.ic_30_timer, getString(R.string.count_time), ""));
        arrMenu.add(new SimpleMenuInfo(R.drawable.ic_30_spinner, getString(R.string.progress_bar), ""));
        arrMenu.add(new SimpleMenuInfo(R.drawable.ic_30_vinyl_player, getString(R.string.reading_arm), ""));
        arrMenu.add(new SimpleMenuInfo(R.drawable.ic_30_particle, getString(R.string.falling_effect), ""));

        SimpleMenuAdapter adapter = new SimpleMenuAdapter(activity, arrMenu);
        // Taps on rows arrive at this dialog's onItemClick with the row index.
        adapter.setOnItemClickListener(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View v, int position) {
        // This overlay layout holds the inserted text and image views that the "inserted items"
        // lists scan.
        RelativeLayout layoutAddView = dialogVideoMaker.findViewById(R.id.layout_add_view);

        switch (position) {
            case 0:
                PopupMenu popupText = new PopupMenu(activity, v);
                popupText.getMenu().add(activity.getString(R.string.add_new));
                popupText.getMenu().add(activity.getString(R.string.inserted_items));
                popupText.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The popup items were created from the same string resources, so the
                        // match is made on their localized titles; any title other than "add new"
                        // is treated as "inserted items".
                        if (item.getTitle().equals(activity.getString(R.string.add_new))) {
                            dismiss();
                            View viewCenterH = dialogVideoMaker.findViewById(R.id.view_center_horizontal);
                            View viewCenterV = dialogVideoMaker.findViewById(R.id.view_center_vertical);
                            // The new text gets the player's full duration, and the listener is
                            // handed on so later taps on the text reach the caller.
                            TextHelper.insertTextToView(activity, fragmentManager, paddingBottom, 1, layoutAddView, viewCenterH, viewCenterV, mediaPlayer.getDuration(), onClickTextTimeListener);
                        } else {
                            ActionSheet view = new ActionSheet(activity);

                            // Stays true until the first matching child is seen; that first match
                            // sets the sheet title, and if no match is found the sheet is never
                            // shown.
                            boolean empty = true;
                            for (int i = 0; i < layoutAddView.getChildCount(); i++) {
                                View child = layoutAddView.getChildAt(i);
                                // Only TextView children are listed; images and other overlay
                                // views are skipped.
                                if (child instanceof TextView) {
                                    if (empty) {
                                        empty = false;
                                        view.setTitle(activity.getString(R.string.inserted_items));
                                    }

                                    TextView tvAdd = (TextView) child;

                                    // Start and end times are stored in the hint text color and highlight color
                                    int startTime = tvAdd.getCurrentHintTextColor();
                                    int endTime = tvAdd.getHighlightColor();
                                    // Each entry reads as start time, a dash, end time, a colon
                                    // and the text itself, formatted by VivuUtils.getTimeString.
                                    String str = VivuUtils.getTimeString(startTime) + " - " + VivuUtils.getTimeString(endTime) + ": " + tvAdd.getText().toString();

                                    // The listener captures this iteration's child and startTime,
                                    // so tapping an entry shakes that exact view and seeks the
                                    // player to where it appears.
                                    view.addAction(str, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AnimationHelper.startAnimation(activity, child, R.anim.shake);
                                            mediaPlayer.seekTo(startTime);
                                        }
                                    });
                                }
                            }

                            // With nothing found, a toast is shown and this dialog stays open;
                            // otherwise this dialog closes and the sheet opens with a close action
                            // instead of cancel.
                            if (empty) {
                                ToastHelper.toastLong(activity, activity.getString(R.string.there_are_no_items));
                            } else {
                                dismiss();
                                view.hideActionCancel();
                                view.addActionClose();
                                view.show();
                            }
                        }
                        return true;
                    }
                });
                popupText.show();
                break;

            case 1:
                PopupMenu popupPhoto = new PopupMenu(activity, v);
                popupPhoto.getMenu().add(activity.getString(R.string.add_new));
                popupPhoto.getMenu().add(activity.getString(R.string.inserted_items));
                popupPhoto.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().equals(activity.getString(R.string.add_new))) {

                            dismiss();
                            View viewCenterH = dialogVideoMaker.findViewById(R.id.view_center_horizontal);
                            View viewCenterV = dialogVideoMaker.findViewById(R.id.view_center_vertical);
                            // Unlike text insertion, the photo path also receives ivRight.
                            PhotoHelper.insertPhotoDialogVideoMaker(activity, fragmentManager, paddingBottom, layoutAddView, viewCenterH, viewCenterV, ivRight, mediaPlayer.getDuration(), onClickTextTimeListener);

                        } else {
                            ActionSheetGrid view = new ActionSheetGrid(activity);
                            view.setColumnCount(3);
                            // Thumbnails are square at one sixth of the screen width; on a
                            // 1080-pixel-wide screen each is 180 by 180 pixels, so three fit in a
                            // row with room to spare.
                            int sizePhoto = ScreenUtils.getScreenWidth(activity) / 6;

                            boolean empty = true;
                            for (int i = 0; i < layoutAddView.getChildCount(); i++) {
                                View child = layoutAddView.getChildAt(i);
                                // Only ImageView children are listed here, mirroring the TextView
                                // scan for text.
                                if (child instanceof ImageView) {
                                    if (empty) {
                                        empty = false;
                                        view.setTitle(activity.getString(R.string.inserted_items));
                                    }

                                    ImageView ivAdd = (ImageView) child;

                                    // For images, the times are read through ImageController
                                    // rather than from the view's colors as they are for text.
                                    int startTime = ImageController.getStartTime(activity, ivAdd);
                                    int endTime = ImageController.getEndTime(activity, ivAdd);

                                    // The bitmap currently shown by the overlay image is scaled
                                    // down to the square thumbnail size.
                                    Bitmap photo = BitmapUtils.resizeBitmap(BitmapUtils.getBitmapFromImageView(ivAdd), sizePhoto, sizePhoto);
                                    String str = VivuUtils.getTimeString(startTime) + " - " + VivuUtils.getTimeString(endTime);

                                    // As with text, each tile captures its own view and start time
                                    // for the shake and seek.
                                    view.addAction(photo, str, true, true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AnimationHelper.startAnimation(activity, child, R.anim.shake);
                                            mediaPlayer.seekTo(startTime);
                                        }
                                    });
                                }
                            }

                            if (empty) {
                                ToastHelper.toastLong(activity, activity.getString(R.string.there_are_no_items));
                            } else {
                                dismiss();
                                view.hideActionCancel();
                                view.addActionClose();
                                view.show();
                            }
                        }
                        return true;
                    }
                });
                popupPhoto.show();
                break;

            case 2:
                // For the remaining options this picker closes first, then the helper takes over
                // with the editor's view.
                dismiss();
                Chronometer chrCountTime = dialogVideoMaker.findViewById(R.id.chr_count_time);
                // The chronometer comes from the editor dialog, so the helper edits the timer
                // already on screen.
                InsertHelper.onClickCountTime(activity, fragmentManager, paddingBottom, projectInfo, chrCountTime, null);
                break;

            case 3:
                dismiss();
                CircularProgressBar circularProgressBar = dialogVideoMaker.findViewById(R.id.circular_progress_bar);
                InsertHelper.onClickProgressBar(activity, fragmentManager, paddingBottom, projectInfo, circularProgressBar, null);
                break;

            case 4:
                dismiss();
                View layoutReadingArm = dialogVideoMaker.findViewById(R.id.layout_reading_arm);
                // The reading arm also gets the media player, unlike the timer and progress bar.
                InsertHelper.onClickReadingArm(activity, paddingBottom, projectInfo, mediaPlayer, layoutReadingArm, null);
                break;

            case 5:
                dismiss();
                // No view is looked up here; the falling effect is handled through the project
                // info and the spectrum listener.
                InsertHelper.onClickFallingView(activity, paddingBottom, projectInfo, onSetSpectrumListener, null);
                break;

            // Positions outside 0 to 5 do nothing and leave the dialog open.
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
    }
}
