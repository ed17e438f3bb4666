/*
 * Builds the insert menu of a video editing dialog and a settings menu for each overlay it offers:
 * text and image items, a count time chronometer, a circular progress bar, a reading arm layout
 * and a falling particle effect. insertTo is the entry point. Its actions look up views inside
 * dialogVideoMaker by id and pass them to onClickCountTime, onClickProgressBar, onClickReadingArm
 * or onClickFallingView, or to TextHelper and PhotoHelper. Each settings menu opens with a title
 * row that flips a flag on ProjectInfo and enables or greys out the actions below it. Child sheets
 * hide their parent menu and call showAfterHide when they are dismissed, so the user walks back up
 * a stack of menus.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drasazo.vivuvideo.animation.ReadingArmAnimation;
import com.drasazo.vivuvideo.callback.OnClickTextTimeListener;
import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.constant.ParticlePositionConstants;
import com.drasazo.vivuvideo.constant.TextConstants;
import com.drasazo.vivuvideo.constant.TimeConstants;
import com.drasazo.vivuvideo.controller.ImageController;
import com.drasazo.vivuvideo.dialog.setting.progressbar.DialogSetProgressBarColor;
import com.drasazo.vivuvideo.dialog.setting.progressbar.DialogSetProgressBarWidth;
import com.drasazo.vivuvideo.dialog.setting.text.DialogSetTextShadow;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.drasazo.vivuvideo.view.helper.FallingViewHelper;
import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.ViewHelper;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.actionsheet.ActionSheet;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.ActionSheetGrid;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;
import com.valdelix.view.popup.PopupMenu;

/**
 * Holds only static builders and no fields. Each call creates new PopupMenu and sheet objects, so
 * nothing carries over between calls except what is written into ProjectInfo, into the overlay
 * views themselves, or into the static VivuVariable.currentTimerStyle.
 */
public class InsertHelper {

    /**
     * Opens the insert menu with six actions. No view is looked up in dialogVideoMaker until an
     * action is tapped, so each lookup sees the dialog's children as they are at that moment. The
     * two add and list paths dismiss popupMenu outright. The four overlay paths only hide it and
     * pass an onDismiss callback that calls showAfterHide, so closing an overlay's settings menu
     * brings the user back to this one.
     */
    public static void insertTo(final Activity activity, final FragmentManager fragmentManager, final int paddingBottom,
                                final Dialog dialogVideoMaker, final ProjectInfo projectInfo, final ImageView
                                        ivRight, final MediaPlayer mediaPlayer, final OnSetSpectrumListener onSetSpectrumListener,
                                final OnClickTextTimeListener onClickTextTimeListener) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        // Every PopupMenu in this class gets the same position, the caller's bottom padding and a
        // transparent background. Because of this, a nested menu opens in the same place as the
        // menu it temporarily replaces.
        popupMenu.setPosition(2);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();

        popupMenu.addTitle(activity.getString(R.string.insert));
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_text, activity.getString(R.string.text), true, false, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay layout is fetched at tap time and shared by both choices below. New
                // text is inserted into it, and the listing branch scans its direct children.
                final RelativeLayout layoutAddView = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.layout_add_view);
                // A platform PopupMenu anchored to the tapped row offers two plain string items.
                // The listener tells them apart only by comparing the tapped title with the
                // add_new string, so any item that is not add_new, which here is only
                // inserted_items, takes the listing branch.
                android.widget.PopupMenu menu = new android.widget.PopupMenu(activity, v);
                menu.getMenu().add(activity.getString(R.string.add_new));
                menu.getMenu().add(activity.getString(R.string.inserted_items));
                menu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().equals(activity.getString(R.string.add_new))) {
                            // The insert menu is dismissed rather than hidden before inserting.
                            // Nothing in this path reopens it after the text insertion flow ends.
                            popupMenu.dismiss();
                            // The centre guide views are looked up only on the add path. They are
                            // handed to TextHelper together with the player's current duration and
                            // the caller's time listener.
                            final View viewHorizontal = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.view_center_horizontal);
                            final View viewVertical = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.view_center_vertical);
                            TextHelper.insertTextToView(activity, fragmentManager, paddingBottom,
                                    TextConstants.TEXT_OPTIONS_INSERT_TEXT, layoutAddView, viewHorizontal, viewVertical, mediaPlayer
                                            .getDuration(), onClickTextTimeListener);
                        } else {
                            // Only direct children of the layout that are TextViews are listed.
                            // empty stays true until the first one is found, which is also the
                            // moment the sheet title is set. As a result, a sheet is titled only
                            // when it will actually be shown.
                            boolean empty = true;
                            final ActionSheet actionSheet = new ActionSheet(activity);
                            for (int h = 0; h < layoutAddView.getChildCount(); h++) {
                                View view = layoutAddView.getChildAt(h);
                                if (view instanceof TextView) {
                                    if (empty) {
                                        empty = false;
                                        actionSheet.setTitle(activity.getString(R.string.inserted_items));
                                    }
                                    final TextView tv = ((TextView) view);
                                    // start and end times are stored in the hint text color and highlight color
                                    final int startTime = tv.getCurrentHintTextColor();
                                    final int endTime = tv.getHighlightColor();
                                    // Each row label is the start time, a dash, the end time, a
                                    // colon, and then the item's text. Tapping a row plays the
                                    // shake animation on that text view and seeks the player to
                                    // the item's start time, while the sheet stays open. The
                                    // anonymous listener captures view, startTime and endTime from
                                    // the loop body, so each row keeps its own item.
                                    actionSheet.addAction(VivuUtils.getTimeString(startTime) + " - " + VivuUtils
                                            .getTimeString(endTime) + ": " + tv.getText().toString(), new View
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AnimationHelper.startAnimation(activity, view, com.pelvitec.videorecorder.R.anim.shake);
                                            mediaPlayer.seekTo(startTime);
                                        }
                                    });
                                }
                            }
                            // When no TextView child exists, the user gets only a long toast and
                            // the insert menu stays open. Otherwise the insert menu is dismissed,
                            // and the sheet is shown with a close action in place of the cancel
                            // action.
                            if (empty) {
                                ToastHelper.toastLong(activity, activity.getString(com.pelvitec.videorecorder.R.string.there_are_no_items));
                            } else {
                                popupMenu.dismiss();
                                actionSheet.hideActionCancel();
                                actionSheet.addActionClose();
                                actionSheet.show();
                            }
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_image, activity.getString(R.string.images), true, false, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {

                // This mirrors the text action, with two differences: new images go through
                // PhotoHelper, and the listing shows thumbnails in a grid instead of text rows.
                final RelativeLayout layoutAddView = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.layout_add_view);
                android.widget.PopupMenu menu = new android.widget.PopupMenu(activity, v);
                menu.getMenu().add(activity.getString(R.string.add_new));
                menu.getMenu().add(activity.getString(R.string.inserted_items));
                menu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().equals(activity.getString(R.string.add_new))) {
                            popupMenu.dismiss();
                            final View viewCenterHorizontal = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.view_center_horizontal);
                            final View viewCenterVertical = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.view_center_vertical);
                            // PhotoHelper also receives ivRight, which the text path does not use.
                            // The same duration and time listener are passed as for text.
                            PhotoHelper.insertPhotoDialogVideoMaker(activity, fragmentManager,
                                    paddingBottom, layoutAddView, viewCenterHorizontal, viewCenterVertical, ivRight, mediaPlayer.getDuration(),
                                    onClickTextTimeListener);
                        } else {
                            boolean empty = true;
                            int size;
                            // Thumbnails are placed in a three-column grid, and each is scaled to
                            // a square one sixth of the screen width. For example, a 1080 px wide
                            // screen gives 180 px squares, so a full row of three covers half the
                            // screen width.
                            final ActionSheetGrid actionSheet = new ActionSheetGrid(activity);
                            actionSheet.setColumnCount(3);
                            size = ScreenUtils.getScreenWidth(activity) / 6;
                            for (int h = 0; h < layoutAddView.getChildCount(); h++) {
                                View view = layoutAddView.getChildAt(h);
                                if (view instanceof ImageView) {
                                    if (empty) {
                                        empty = false;
                                        actionSheet.setTitle(activity.getString(R.string.inserted_items));
                                    }
                                    final ImageView iv = ((ImageView) view);
                                    // Image start and end times are read through ImageController,
                                    // whereas text items keep theirs in the view's hint and
                                    // highlight colors.
                                    final int startTime = ImageController.getStartTime(activity, iv);
                                    final int endTime = ImageController.getEndTime(activity, iv);
                                    // Each cell shows the image's current bitmap, resized to size
                                    // by size, captioned with its time range. A tap shakes that
                                    // image view and seeks the player to its start time.
                                    actionSheet.addAction(BitmapUtils.resizeBitmap(BitmapUtils.getBitmapFromImageView
                                                    (iv), size, size), VivuUtils.getTimeString(startTime)
                                                    + " - " + VivuUtils.getTimeString(endTime), true, true,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    AnimationHelper.startAnimation(activity, view, com.pelvitec.videorecorder.R.anim.shake);
                                                    mediaPlayer.seekTo(startTime);
                                                }
                                            });
                                }
                            }
                            // Handled the same way as for text: a toast when no ImageView child
                            // exists, otherwise the insert menu is dismissed and the grid is shown
                            // with a close action.
                            if (empty) {
                                ToastHelper.toastLong(activity, activity.getString(com.pelvitec.videorecorder.R.string.there_are_no_items));
                            } else {
                                popupMenu.dismiss();
                                actionSheet.hideActionCancel();
                                actionSheet.addActionClose();
                                actionSheet.show();
                            }
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_timer, activity.getString(R.string.count_time), true, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From this action onward the insert menu is hidden instead of dismissed.
                        // The onDismiss callback passed below calls showAfterHide, so the insert
                        // menu returns once the count time menu closes.
                        popupMenu.hide();
                        // The chronometer is looked up fresh in the dialog on every tap. All count
                        // time settings then act directly on this view.
                        final Chronometer chrCountTime = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.chr_count_time);
                        onClickCountTime(activity, fragmentManager, paddingBottom,
                                projectInfo, chrCountTime, new OnAnyScreenActionListener() {
                                    @Override
                                    public void anyAction() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                        popupMenu.showAfterHide();
                                    }
                                });
                    }
                });
        popupMenu.addAction(R.drawable.ic_spinner, activity.getString(R.string.progress_bar), true, false, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // The progress bar view is looked up at tap time and edited directly by
                // onClickProgressBar. The insert menu is restored through onDismiss, as for count
                // time.
                final CircularProgressBar progressBar = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.circular_progress_bar);
                onClickProgressBar(activity, fragmentManager, paddingBottom,
                        projectInfo, progressBar, new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_vynil, activity.getString(R.string.reading_arm), true, false, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        // The reading arm action also passes mediaPlayer, because enabling the arm
                        // picks its animation based on whether playback is running.
                        final View layoutReadingArm = dialogVideoMaker.findViewById(com.pelvitec.videorecorder.R.id.layout_reading_arm);
                        onClickReadingArm(activity, paddingBottom,
                                projectInfo, mediaPlayer, layoutReadingArm, new OnAnyScreenActionListener() {
                                    @Override
                                    public void anyAction() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                        popupMenu.showAfterHide();
                                    }
                                });
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_particle, activity.getString(R.string.falling_effect), true, false, new
                View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // The falling effect has no view to look up. Its settings are stored in
                // projectInfo.particleInfo() and take effect through onSetSpectrumListener.
                onClickFallingView(activity, paddingBottom,
                        projectInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
            }
        });
        popupMenu.show();
    }

    /**
     * Builds the count time menu for the chronometer. The title row toggles
     * projectInfo.enableCountTime(). The seven actions below it are created enabled only while
     * that flag is on, and they edit the chronometer's type, scale, font, color, shadow, angle and
     * opacity. The caller's listener is attached last, so it fires when this whole menu closes.
     */
    public static void onClickCountTime(final Activity activity, final FragmentManager fragmentManager, final int
            paddingBottom, final ProjectInfo projectInfo, final Chronometer chrCountTime, final OnAnyScreenActionListener
                                                 onAnyScreenActionListener) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPosition(2);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        // The title icon reflects the flag at build time: a dotted circle when count time is on, a
        // plain circle when it is off.
        popupMenu.addTitle(projectInfo.enableCountTime() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle, activity
                .getString(R.string.count_time), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and then read back, so the icon, visibility and action
                // states all follow the new value. The icon is reached through a fixed path: the
                // first child of the row, then that child's child at index 1 for title rows,
                // whereas action rows use index 0. Any change to PopupMenu's row layout breaks
                // these casts.
                projectInfo.enableCountTime(!projectInfo.enableCountTime());
                ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(1)).setImageResource
                        (projectInfo.enableCountTime() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle);
                if (projectInfo.enableCountTime()) {
                    chrCountTime.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    chrCountTime.setVisibility(View.VISIBLE);
                    chrCountTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                            .OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call. This makes the
                            // widening run once per enable instead of on every later layout pass,
                            // where it would compound, for example 200 px, then 260 px, then 338
                            // px.
                            chrCountTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Widens the chronometer to 130% of its laid-out width, for example
                            // 200 px becomes 260 px. The width is only read after layout because
                            // getWidth() is 0 while the view has just turned visible. Each enable
                            // first sets the width back to wrap_content, so it widens from that.
                            chrCountTime.getLayoutParams().width = (int) (chrCountTime.getWidth() * 1.3f);
                            chrCountTime.requestLayout();
                        }
                    });
                    AnimationHelper.startAnimation(activity, chrCountTime, com.pelvitec.videorecorder.R.anim.zoom_enter);
                } else {
                    // On disable, the exit animation is started and the view is set to GONE
                    // immediately afterward, within the same click.
                    AnimationHelper.startAnimation(activity, chrCountTime, R.anim.zoom_exit);
                    chrCountTime.setVisibility(View.GONE);
                }
                // Indices 1 to 7 match, in order, the seven actions added after the title: count
                // type, size, font, color, shadow, angle and opacity. They are enabled or greyed
                // out together with the flag.
                popupMenu.setEnableAtIndex(1, projectInfo.enableCountTime());
                popupMenu.setEnableAtIndex(2, projectInfo.enableCountTime());
                popupMenu.setEnableAtIndex(3, projectInfo.enableCountTime());
                popupMenu.setEnableAtIndex(4, projectInfo.enableCountTime());
                popupMenu.setEnableAtIndex(5, projectInfo.enableCountTime());
                popupMenu.setEnableAtIndex(6, projectInfo.enableCountTime());
                popupMenu.setEnableAtIndex(7, projectInfo.enableCountTime());
            }
        });
        // The count type choice is stored in the static VivuVariable.currentTimerStyle, not in
        // projectInfo. It is therefore shared beyond this project object.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_timer, activity.getString(R.string.count_type), projectInfo
                .enableCountTime(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                final ActionSheet actionSheet = new ActionSheet(activity);
                actionSheet.setTitle(activity.getString(R.string.count_type));
                actionSheet.hideActionCancel();
                actionSheet.setTransparent();
                // Each option is added disabled when it is already the current style. Each click
                // disables the chosen option at index 1 or 2 and re-enables the other one. As a
                // result, once a style is set, only the option not in use can be tapped.
                actionSheet.addAction(activity.getString(R.string.countdown), false, VivuVariable
                        .currentTimerStyle != TimeConstants.COUNT_DOWN, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VivuVariable.currentTimerStyle = TimeConstants.COUNT_DOWN;
                        actionSheet.setEnableAtIndex(activity, 1, false);
                        actionSheet.setEnableAtIndex(activity, 2, true);
                    }
                });
                actionSheet.addAction(activity.getString(R.string.count_up), false, VivuVariable
                        .currentTimerStyle != TimeConstants.COUNT_UP, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VivuVariable.currentTimerStyle = TimeConstants.COUNT_UP;
                        actionSheet.setEnableAtIndex(activity, 1, true);
                        actionSheet.setEnableAtIndex(activity, 2, false);
                    }
                });
                actionSheet.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
                actionSheet.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_text_size, activity.getString(com.pelvitec.videorecorder.R.string.size), projectInfo.enableCountTime(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        final ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                        actionSheetSeekBar.setTitle(activity.getString(com.pelvitec.videorecorder.R.string.size));
                        // The scale slider runs from 50 to 300 and is divided by 100, giving half
                        // size up to triple size. The default is the current scaleX times 100,
                        // truncated to an int; for example, 1.257 gives 126 after float rounding,
                        // or 125. Both axes are set together from the slider, but only scaleX
                        // seeds the default.
                        actionSheetSeekBar.setMinProgress(50);
                        actionSheetSeekBar.setMaxProgress(300);
                        actionSheetSeekBar.setDefaultProgress((int) (chrCountTime.getScaleX() * 100));
                        actionSheetSeekBar.setTransparent();
                        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                            @Override
                            public void onProgressChanged(int progress) {
                                chrCountTime.setScaleX(progress / 100f);
                                chrCountTime.setScaleY(progress / 100f);
                            }

                            // On cancel, the progress the callback reports is applied in the same
                            // way as a live change. onPickSuccess does nothing, because every
                            // change has already been applied while dragging.
                            @Override
                            public void onPickCancel(int progress) {
                                chrCountTime.setScaleX(progress / 100f);
                                chrCountTime.setScaleY(progress / 100f);
                            }

                            @Override
                            public void onPickSuccess(int progress) {

                            }

                            @Override
                            public void onStopTrackingTouch(int progress) {

                            }
                        });
                        actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                        actionSheetSeekBar.show();
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_font, activity.getString(R.string.font), projectInfo.enableCountTime(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Font is the only count time action that does not hide this menu itself.
                        // Instead, the menu is handed to TextHelper.changeFont together with the
                        // chronometer.
                        TextHelper.changeFont(activity, popupMenu, chrCountTime);
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_color, activity.getString(com.pelvitec.videorecorder.R.string.color), projectInfo.enableCountTime(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        ActionSheetColorPicker actionSheetColorPicker = new ActionSheetColorPicker(activity);
                        // The picker starts from the chronometer's current text color. Each change
                        // is applied live, and cancel applies the color the callback reports.
                        actionSheetColorPicker.setDefaultColor(chrCountTime.getCurrentTextColor());
                        actionSheetColorPicker.setTransparent();
                        actionSheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int color) {
                                chrCountTime.setTextColor(color);
                            }
                        });
                        actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                            @Override
                            public void onPickSuccess(int color) {
                            }

                            @Override
                            public void onPickCancel(int color) {
                                chrCountTime.setTextColor(color);
                            }
                        });
                        actionSheetColorPicker.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                        actionSheetColorPicker.show();
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_shadow, activity.getString(R.string.shadow), projectInfo.enableCountTime(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        // The same tag string is passed to enableShowDialogFragment and to show.
                        // The check and the dialog it guards must use matching tags, and the
                        // dialog's onDismiss brings this menu back.
                        if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetTextShadow")) {
                            new DialogSetTextShadow(chrCountTime, new OnAnyScreenActionListener() {
                                @Override
                                public void anyAction() {
                                }

                                @Override
                                public void onDismiss() {
                                    popupMenu.showAfterHide();
                                }
                            }).show(fragmentManager, "DialogSetTextShadow");
                        }
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_rotate, activity.getString(R.string.angle), projectInfo.enableCountTime(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        // Angle and opacity are edited by ViewHelper directly on the chronometer.
                        // Their onDismiss callbacks restore this menu, just as the sheet-based
                        // actions do.
                        ViewHelper.setAngle(activity, chrCountTime, new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_opacity, activity.getString(R.string.opacity),
                projectInfo.enableCountTime(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        ViewHelper.changeOpacity(activity, chrCountTime, new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                    }
                });
        // The caller's listener is set only after all actions have been added. insertTo passes one
        // whose onDismiss shows the insert menu again.
        popupMenu.setOnAnyScreenActionListener(onAnyScreenActionListener);
        popupMenu.show();
    }

    /**
     * Builds the progress bar menu, with the same structure as the count time menu and five
     * actions: orientation, roundness, size, width and color. Its toggle shows or hides the bar
     * with zoom animations but leaves the bar's layout size untouched.
     */
    public static void onClickProgressBar(final Activity activity, final FragmentManager fragmentManager, final int
            paddingBottom, final ProjectInfo projectInfo, final CircularProgressBar circularProgressBar, final
                                           OnAnyScreenActionListener onAnyScreenActionListener) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPosition(2);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        popupMenu.addTitle(projectInfo.enableProgressBar() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle, activity
                .getString(R.string.progress_bar), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectInfo.enableProgressBar(!projectInfo.enableProgressBar());
                ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(1)).setImageResource
                        (projectInfo.enableProgressBar() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle);
                if (projectInfo.enableProgressBar()) {
                    circularProgressBar.setVisibility(View.VISIBLE);
                    AnimationHelper.startAnimation(activity, circularProgressBar, com.pelvitec.videorecorder.R.anim.zoom_enter);
                } else {
                    AnimationHelper.startAnimation(activity, circularProgressBar, R.anim.zoom_exit);
                    circularProgressBar.setVisibility(View.GONE);
                }
                // Indices 1 to 5 match the five actions added after the title, so all of them
                // follow the progress bar flag.
                popupMenu.setEnableAtIndex(1, projectInfo.enableProgressBar());
                popupMenu.setEnableAtIndex(2, projectInfo.enableProgressBar());
                popupMenu.setEnableAtIndex(3, projectInfo.enableProgressBar());
                popupMenu.setEnableAtIndex(4, projectInfo.enableProgressBar());
                popupMenu.setEnableAtIndex(5, projectInfo.enableProgressBar());
            }
        });
        // The row icon is the clockwise one only when the direction is TO_RIGHT. Any other
        // direction, including TO_LEFT, shows the alternative icon.
        popupMenu.addAction(circularProgressBar.getProgressDirection() == CircularProgressBar.ProgressDirection
                .TO_RIGHT ? com.pelvitec.videorecorder.R.drawable.ic_clockwise : com.pelvitec.videorecorder.R.drawable
                .ic_clockwise_not, activity.getString(R.string.orientation), projectInfo
                .enableProgressBar(), false, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popupMenu.hide();
                final ActionSheet actionSheet = new ActionSheet(activity);
                actionSheet.setTitle(activity.getString(R.string.orientation));
                actionSheet.hideActionCancel();
                actionSheet.setTransparent();
                // Each option is added disabled when it is already the bar's direction, and a
                // click swaps which of the two can be tapped. Inside these handlers, v is the
                // orientation row of the popup menu, not the tapped sheet row, so the icon update
                // lands on the menu entry that reappears after the sheet closes.
                actionSheet.addAction(activity.getString(R.string.orientation_left_to_right), false, circularProgressBar
                                .getProgressDirection() != CircularProgressBar.ProgressDirection.TO_RIGHT,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                circularProgressBar.setProgressDirection(CircularProgressBar.ProgressDirection
                                        .TO_RIGHT);
                                actionSheet.setEnableAtIndex(activity, 1, false);
                                actionSheet.setEnableAtIndex(activity, 2, true);
                                ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(0))
                                        .setImageResource
                                        (circularProgressBar.getProgressDirection() ==
                                                CircularProgressBar.ProgressDirection.TO_RIGHT
                                                ? com.pelvitec.videorecorder.R.drawable
                                                .ic_clockwise : com.pelvitec.videorecorder.R.drawable.ic_clockwise_not);
                            }
                        });
                actionSheet.addAction(activity.getString(R.string.orientation_right_to_left), false,
                        circularProgressBar
                                .getProgressDirection() != CircularProgressBar.ProgressDirection.TO_LEFT, new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                circularProgressBar.setProgressDirection(CircularProgressBar.ProgressDirection
                                        .TO_LEFT);
                                actionSheet.setEnableAtIndex(activity, 1, true);
                                actionSheet.setEnableAtIndex(activity, 2, false);
                                ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(0))
                                        .setImageResource
                                        (circularProgressBar.getProgressDirection() ==
                                                CircularProgressBar.ProgressDirection.TO_RIGHT
                                                ? com.pelvitec.videorecorder.R.drawable
                                                .ic_clockwise : com.pelvitec.videorecorder.R.drawable.ic_clockwise_not);
                            }
                        });
                actionSheet.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
                actionSheet.show();
            }
        });
        // Roundness toggles in place without hiding the menu. The border flag is flipped on the
        // bar, and the row icon is then set from the new value, showing the done icon when the
        // border is round.
        popupMenu.addAction((circularProgressBar.getRoundBorder() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R.drawable.ic_circle),
                activity.getString(R.string.roundness), projectInfo.enableProgressBar(), false, new View.OnClickListener
                        () {
                    @Override
                    public void onClick(View v) {
                        circularProgressBar.setRoundBorder(!circularProgressBar.getRoundBorder());
                        ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(0))
                                .setImageResource(circularProgressBar.getRoundBorder() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R
                                        .drawable.ic_circle);
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_scale, activity.getString(com.pelvitec.videorecorder.R.string.size), projectInfo
                .enableProgressBar(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                final ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                actionSheetSeekBar.setTitle(activity.getString(com.pelvitec.videorecorder.R.string.size));
                // The bar's scale slider runs from 50 to 150, which maps to a factor of 0.5 to 1.5
                // after dividing by 100. The default is the current scaleX times 100, so an
                // unscaled bar opens at 100.
                actionSheetSeekBar.setMinProgress(50);
                actionSheetSeekBar.setMaxProgress(150);
                actionSheetSeekBar.setDefaultProgress((int) (circularProgressBar.getScaleX() * 100));
                actionSheetSeekBar.setTransparent();
                actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        circularProgressBar.setScaleX(progress / 100f);
                        circularProgressBar.setScaleY(progress / 100f);
                    }

                    @Override
                    public void onPickCancel(int progress) {
                        circularProgressBar.setScaleX(progress / 100f);
                        circularProgressBar.setScaleY(progress / 100f);
                    }

                    @Override
                    public void onPickSuccess(int progress) {

                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {

                    }
                });
                actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
                actionSheetSeekBar.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_width, activity.getString(R.string.width), projectInfo
                .enableProgressBar(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // Width and color are edited in dialog fragments guarded by a tag, in the same way
                // as the chronometer shadow. Each dialog receives the bar itself and restores this
                // menu when it is dismissed.
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetProgressBarWidth")) {
                    new DialogSetProgressBarWidth(circularProgressBar, new OnAnyScreenActionListener() {
                        @Override
                        public void anyAction() {
                        }

                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }
                    }).show(fragmentManager, "DialogSetProgressBarWidth");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_color, activity.getString(com.pelvitec.videorecorder.R.string.color), projectInfo
                .enableProgressBar(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetProgressBarColor")) {
                    new DialogSetProgressBarColor(circularProgressBar, new OnAnyScreenActionListener() {
                        @Override
                        public void anyAction() {
                        }

                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }
                    }).show(fragmentManager, "DialogSetProgressBarColor");
                }
            }
        });
        popupMenu.setOnAnyScreenActionListener(onAnyScreenActionListener);
        popupMenu.show();
    }

    /**
     * Builds the reading arm menu: a title toggle plus size, angle and opacity. mediaPlayer is
     * read only when the arm is switched on, to choose which arm animation to start.
     */
    public static void onClickReadingArm(final Activity activity, final int paddingBottom, final ProjectInfo
            projectInfo, final MediaPlayer mediaPlayer, final View layoutReadingArm, final OnAnyScreenActionListener
                                                  onAnyScreenActionListener) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPosition(2);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        popupMenu.addTitle(projectInfo.enableReadingArm() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle, activity
                .getString(R.string.reading_arm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectInfo.enableReadingArm(!projectInfo.enableReadingArm());
                ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(1)).setImageResource
                        (projectInfo.enableReadingArm() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle);
                // Showing the arm does not use the zoom animation. It calls startAnimationReturn
                // while the player is playing and startAnimationRemove otherwise, and both receive
                // the iv_reading_arm image inside the layout. Hiding uses the zoom exit animation
                // and then GONE.
                if (projectInfo.enableReadingArm()) {
                    layoutReadingArm.setVisibility(View.VISIBLE);
                    if (mediaPlayer.isPlaying()) {
                        ReadingArmAnimation.startAnimationReturn(activity, layoutReadingArm, ((ImageView)
                                layoutReadingArm.findViewById(com.pelvitec.videorecorder.R.id.iv_reading_arm)));
                    } else {
                        ReadingArmAnimation.startAnimationRemove(activity, layoutReadingArm, (ImageView)
                                layoutReadingArm.findViewById(com.pelvitec.videorecorder.R.id.iv_reading_arm));
                    }
                } else {
                    AnimationHelper.startAnimation(activity, layoutReadingArm, R.anim.zoom_exit);
                    layoutReadingArm.setVisibility(View.GONE);
                }
                // Indices 1 to 3 match the size, angle and opacity actions added after the title.
                popupMenu.setEnableAtIndex(1, projectInfo.enableReadingArm());
                popupMenu.setEnableAtIndex(2, projectInfo.enableReadingArm());
                popupMenu.setEnableAtIndex(3, projectInfo.enableReadingArm());
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_scale, activity.getString(com.pelvitec.videorecorder.R.string.size), projectInfo
                .enableReadingArm(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                final ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                actionSheetSeekBar.setTitle(activity.getString(com.pelvitec.videorecorder.R.string.size));
                // This uses the same 50 to 150 slider as the progress bar, applied to the whole
                // reading arm layout rather than to its image alone.
                actionSheetSeekBar.setMinProgress(50);
                actionSheetSeekBar.setMaxProgress(150);
                actionSheetSeekBar.setDefaultProgress((int) (layoutReadingArm.getScaleX() * 100));
                actionSheetSeekBar.setTransparent();
                actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        layoutReadingArm.setScaleX(progress / 100f);
                        layoutReadingArm.setScaleY(progress / 100f);
                    }

                    @Override
                    public void onPickCancel(int progress) {
                        layoutReadingArm.setScaleX(progress / 100f);
                        layoutReadingArm.setScaleY(progress / 100f);
                    }

                    @Override
                    public void onPickSuccess(int progress) {
                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {

                    }
                });
                actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
                actionSheetSeekBar.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_rotate, activity.getString(R.string.angle), projectInfo
                .enableReadingArm(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                ViewHelper.setAngle(activity, layoutReadingArm, new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_opacity, activity.getString(R.string.opacity),
                projectInfo.enableReadingArm(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        ViewHelper.changeOpacity(activity, layoutReadingArm, new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                    }
                });
        popupMenu.setOnAnyScreenActionListener(onAnyScreenActionListener);
        popupMenu.show();
    }

    /**
     * Builds the falling particle menu. Its state lives in projectInfo.particleInfo() rather than
     * in a view, so each setter call here is followed by
     * onSetSpectrumListener.onUpdateBackground() to redraw the effect. It is private, and within
     * this class it is only opened from insertTo.
     */
    private static void onClickFallingView(final Activity activity, final int paddingBottom, final ProjectInfo
            projectInfo, final OnSetSpectrumListener onSetSpectrumListener, final OnAnyScreenActionListener
                                                   onAnyScreenActionListener) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPosition(2);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        popupMenu.addTitle(projectInfo.particleInfo().enable() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle, activity.getString
                (R.string.falling_effect), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other toggles, there is no view to show or hide here. The enable flag
                // flips, the icon follows it, all nine actions follow it, and the background is
                // then redrawn.
                projectInfo.particleInfo().enable(!projectInfo.particleInfo().enable());
                ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(1)).setImageResource
                        (projectInfo.particleInfo().enable() ? com.pelvitec.videorecorder.R.drawable.ic_circle_dot : com.pelvitec.videorecorder.R.drawable.ic_circle);
                // Indices 1 to 9 match the nine actions added after the title: falling object,
                // orientation, size, color, speed, quantity, rotate, blink and beats.
                popupMenu.setEnableAtIndex(1, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(2, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(3, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(4, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(5, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(6, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(7, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(8, projectInfo.particleInfo().enable());
                popupMenu.setEnableAtIndex(9, projectInfo.particleInfo().enable());
                onSetSpectrumListener.onUpdateBackground();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_flower, activity.getString(R.string.falling_object), projectInfo.particleInfo().enable(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        // Choosing the falling objects is delegated to FallingViewHelper with the
                        // same particle info and spectrum listener. Its onDismiss returns to this
                        // menu.
                        FallingViewHelper.setFallingObjects(activity, projectInfo.particleInfo(), onSetSpectrumListener, new
                                OnAnyScreenActionListener() {
                                    @Override
                                    public void anyAction() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                        popupMenu.showAfterHide();
                                    }
                                });
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_orientation, activity.getString(R.string.orientation), projectInfo.particleInfo()
                .enable(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                ActionSheetGrid actionSheet = new ActionSheetGrid(activity);
                // The nine direction cells are added to a four-column grid through
                // addParticlePosition, one per ParticlePositionConstants value. The sheet's
                // onDismiss restores this menu.
                actionSheet.setColumnCount(4);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_top,
                        ParticlePositionConstants.FROM_TOP, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_bottom,
                        ParticlePositionConstants.FROM_BOTTOM, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_left,
                        ParticlePositionConstants.FROM_LEFT, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_right,
                        ParticlePositionConstants.FROM_RIGHT, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_top_left,
                        ParticlePositionConstants.FROM_TOP_LEFT, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_bottom_left,
                        ParticlePositionConstants.FROM_BOTTOM_LEFT, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_top_right,
                        ParticlePositionConstants.FROM_TOP_RIGHT, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_bottom_right,
                        ParticlePositionConstants.FROM_BOTTOM_RIGHT, onSetSpectrumListener);
                addParticlePosition(actionSheet, projectInfo, com.pelvitec.videorecorder.R.drawable.ic_l_arrow_from_mid,
                        ParticlePositionConstants.FROM_MID, onSetSpectrumListener);
                actionSheet.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
                actionSheet.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_scale, activity.getString(com.pelvitec.videorecorder.R.string.size), projectInfo.particleInfo()
                .enable(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                final ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                actionSheetSeekBar.setTitle(activity.getString(com.pelvitec.videorecorder.R.string.size));
                // The size slider runs from 1 to 20 and is divided by 10, giving a size of 0.1 to
                // 2.0. The default is size times 10, truncated; for example, a size of 0.55 opens
                // at 5. Every change redraws the background immediately.
                actionSheetSeekBar.setMinProgress(1);
                actionSheetSeekBar.setMaxProgress(20);
                actionSheetSeekBar.setDefaultProgress((int) (projectInfo.particleInfo().size() * 10));
                actionSheetSeekBar.setTransparent();
                actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        projectInfo.particleInfo().size(progress / 10f);
                        onSetSpectrumListener.onUpdateBackground();
                    }

                    @Override
                    public void onPickCancel(int progress) {
                        projectInfo.particleInfo().size(progress / 10f);
                        onSetSpectrumListener.onUpdateBackground();
                    }

                    @Override
                    public void onPickSuccess(int progress) {
                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {

                    }
                });
                actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {
                    }

                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }
                });
                actionSheetSeekBar.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_color, activity.getString(com.pelvitec.videorecorder.R.string.color), projectInfo.particleInfo().enable(), false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        ActionSheetColorPicker actionSheetColorPicker = new ActionSheetColorPicker(activity);
                        actionSheetColorPicker.setDefaultColor(projectInfo.particleInfo().color());
                        // Opacity is turned off for the particle color picker, unlike the
                        // chronometer's picker. Each change is stored and redrawn live, and cancel
                        // stores the color that the callback reports.
                        actionSheetColorPicker.disableOpacity();
                        actionSheetColorPicker.setTransparent();
                        actionSheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int color) {
                                projectInfo.particleInfo().color(color);
                                onSetSpectrumListener.onUpdateBackground();
                            }
                        });
                        actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                            @Override
                            public void onPickSuccess(int color) {
                            }

                            @Override
                            public void onPickCancel(int color) {
                                projectInfo.particleInfo().color(color);
                                onSetSpectrumListener.onUpdateBackground();
                            }
                        });
                        actionSheetColorPicker.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                        actionSheetColorPicker.show();
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_speedometer, activity.getString(R.string.speed), projectInfo.particleInfo().enable(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        final ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                        actionSheetSeekBar.setTitle(activity.getString(R.string.speed));
                        // Speed is stored as the raw slider value from 1 to 10, with no scaling.
                        // The default is the current speed cast to an int.
                        actionSheetSeekBar.setMinProgress(1);
                        actionSheetSeekBar.setMaxProgress(10);
                        actionSheetSeekBar.setDefaultProgress((int) (projectInfo.particleInfo().speed()));
                        actionSheetSeekBar.setTransparent();
                        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                            @Override
                            public void onProgressChanged(int progress) {
                                projectInfo.particleInfo().speed(progress);
                                onSetSpectrumListener.onUpdateBackground();
                            }

                            @Override
                            public void onPickCancel(int progress) {
                                projectInfo.particleInfo().speed(progress);
                                onSetSpectrumListener.onUpdateBackground();
                            }

                            @Override
                            public void onPickSuccess(int progress) {
                            }

                            @Override
                            public void onStopTrackingTouch(int progress) {

                            }
                        });
                        actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                        actionSheetSeekBar.show();
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_density, activity.getString(R.string.quantity), projectInfo.particleInfo().enable(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        final ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                        actionSheetSeekBar.setTitle(activity.getString(R.string.quantity));
                        // Quantity is the raw particle count, from 10 to 300. The current num() is
                        // used as the default without conversion.
                        actionSheetSeekBar.setMinProgress(10);
                        actionSheetSeekBar.setMaxProgress(300);
                        actionSheetSeekBar.setDefaultProgress(projectInfo.particleInfo().num());
                        actionSheetSeekBar.setTransparent();
                        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                            @Override
                            public void onProgressChanged(int progress) {
                                projectInfo.particleInfo().num(progress);
                                onSetSpectrumListener.onUpdateBackground();
                            }

                            @Override
                            public void onPickCancel(int progress) {
                                projectInfo.particleInfo().num(progress);
                                onSetSpectrumListener.onUpdateBackground();
                            }

                            @Override
                            public void onPickSuccess(int progress) {
                            }

                            @Override
                            public void onStopTrackingTouch(int progress) {

                            }
                        });
                        actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                        actionSheetSeekBar.show();
                    }
                });
        popupMenu.addAction(projectInfo.particleInfo().rotate() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R.drawable.ic_dvd, activity
                .getString(R.string.rotate), projectInfo.particleInfo().enable(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotate toggles in place: the flag is flipped, the effect is redrawn, and the row
                // icon is then updated from the new value. The done icon means rotation is on.
                projectInfo.particleInfo().rotate(!projectInfo.particleInfo().rotate());
                onSetSpectrumListener.onUpdateBackground();
                ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(0)).setImageResource
                        (projectInfo.particleInfo().rotate() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R.drawable.ic_dvd);
            }
        });
        popupMenu.addAction((projectInfo.particleInfo().blink() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R.drawable.ic_shines),
                activity.getString(R.string.blink), projectInfo.particleInfo().enable(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blink follows the same in-place pattern as rotate: flip the flag,
                        // redraw, then set the icon from the new value.
                        projectInfo.particleInfo().blink(!projectInfo.particleInfo().blink());
                        onSetSpectrumListener.onUpdateBackground();
                        ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(0)).setImageResource
                                (projectInfo
                                        .particleInfo()
                                        .blink() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R.drawable.ic_shines);
                    }
                });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_loud_speaker, activity.getString(R.string.beats), projectInfo.particleInfo().enable(),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.hide();
                        final ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                        actionSheetSeekBar.setTitle(activity.getString(R.string.beats));
                        // The beats slider runs from 0 to 20 and is divided by 10, so the stored
                        // amplifier ranges from 0.0 to 2.0. Unlike size, zero can be selected. The
                        // default is the current amplifier times 10, truncated.
                        actionSheetSeekBar.setMinProgress(0);
                        actionSheetSeekBar.setMaxProgress(20);
                        actionSheetSeekBar.setDefaultProgress((int) (projectInfo.particleInfo().onBeatAmplifier() * 10));
                        actionSheetSeekBar.setTransparent();
                        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                            @Override
                            public void onProgressChanged(int progress) {
                                projectInfo.particleInfo().onBeatAmplifier(progress / 10f);
                                onSetSpectrumListener.onUpdateBackground();
                            }

                            @Override
                            public void onPickCancel(int progress) {
                                projectInfo.particleInfo().onBeatAmplifier(progress / 10f);
                                onSetSpectrumListener.onUpdateBackground();
                            }

                            @Override
                            public void onPickSuccess(int progress) {
                            }

                            @Override
                            public void onStopTrackingTouch(int progress) {

                            }
                        });
                        actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                            @Override
                            public void anyAction() {
                            }

                            @Override
                            public void onDismiss() {
                                popupMenu.showAfterHide();
                            }
                        });
                        actionSheetSeekBar.show();
                    }
                });
        // As in the other settings menus, the caller's listener is attached last, so insertTo's
        // onDismiss shows the insert menu again once this menu closes.
        popupMenu.setOnAnyScreenActionListener(onAnyScreenActionListener);
        popupMenu.show();
    }

    /**
     * Adds one direction cell with an icon and an empty label. A cell is added disabled when its
     * position equals the stored one, so the current direction can't be picked again. A click
     * stores this cell's position and redraws the background. The enabled state of each cell is
     * fixed when the grid is built.
     */
    private static void addParticlePosition(final ActionSheetGrid actionSheetGrid, final ProjectInfo projectInfo,
                                            int iconResource, final int position, final OnSetSpectrumListener
                                                            onSetSpectrumListener) {
        actionSheetGrid.addAction(iconResource, "", false, true, projectInfo.particleInfo().position() != position,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        projectInfo.particleInfo().position(position);
                        onSetSpectrumListener.onUpdateBackground();
                    }
                });
    }

}
