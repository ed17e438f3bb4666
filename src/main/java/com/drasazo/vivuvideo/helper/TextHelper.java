/*
 * Lets the user place floating text labels on a RelativeLayout and then edit each label through a
 * popup menu of actions. insertTextToView asks for the text and builds a styled TextView. It
 * attaches a MultiTouchListener whose tap opens onClickText, whose drag events toggle the two
 * centre guide views, and whose release hides them. onClickText builds the menu. Most of its
 * actions hide the menu, open a sheet or dialog that edits the TextView in place, and bring the
 * menu back from that sheet's dismiss callback. All state for a label lives on its TextView: the
 * content description holds the font resource id, the view id holds the background color, and
 * timed labels keep their times in two color fields, so duplicateTextToView can clone a label from
 * its properties alone.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.drasazo.vivuvideo.callback.OnClickTextTimeListener;
import com.drasazo.vivuvideo.constant.TextConstants;
import com.drasazo.vivuvideo.dialog.picker.DialogTimePicker;
import com.drasazo.vivuvideo.dialog.setting.text.DialogSetTextColor;
import com.drasazo.vivuvideo.dialog.setting.text.DialogSetTextShadow;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.view.helper.MultiTouchListener;
import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.view.ViewHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.actionsheet.ActionSheetGrid;
import com.valdelix.view.actionsheet.ActionSheetInput;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnInputActionListener;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;
import com.valdelix.view.popup.PopupMenu;

public class TextHelper {
    /**
     * Nothing is added until the input sheet reports OK, and cancelling leaves the layout
     * unchanged. type decides whether the label carries timing, and duration becomes that label's
     * first end time. Each label's listener captures these arguments, so every label later opens
     * its menu with the paddingBottom, type, guide views and time listener it was created with.
     */
    public static void insertTextToView(Activity activity, FragmentManager fragmentManager, int paddingBottom, int type, RelativeLayout layoutAddView, View viewCenterHorizontal, View viewCenterVertical, int duration, OnClickTextTimeListener onClickTextTimeListener) {
        ActionSheetInput dialog = new ActionSheetInput(activity);
        dialog.setTitle(activity.getString(R.string.content));
        dialog.setHint(activity.getString(R.string.enter_text));
        dialog.setSelectAllOnFocus();
        dialog.setMaxLines(10);
        dialog.setOnInputActionListener(new OnInputActionListener() {
            @Override
            public void onOk(String text) {
                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Every new label starts in the middle of the layout. duplicateTextToView keeps
                // this same rule and moves its copies with translation, not with layout rules.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                textView.setLayoutParams(params);
                textView.setText(text);
                // The size is in raw pixels, not sp, so it matches the pixel values that the size
                // sheet later reads from getTextSize and writes back.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 75f);
                textView.setTextColor(Color.WHITE);
                textView.setShadowLayer(1, 0, 0, Color.BLACK);
                // Centers the text inside its own box; setAlign later replaces this whole gravity
                // value.
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // The hint text color and highlight color hold the start and end time of the text
                if (type == TextConstants.TEXT_OPTIONS_INSERT_TEXT) {
                    // Color.TRANSPARENT is 0, so a new timed label starts at 0 ms and ends at
                    // duration. For example, a duration of 5000 gives the range 0 to 5000 that the
                    // time picker later opens with.
                    textView.setHintTextColor(Color.TRANSPARENT);
                    textView.setHighlightColor(duration);
                }
                // Records the default font's resource id as a decimal string so the font grid can
                // mark it as current and duplicateTextToView can parse it. This call sets only the
                // description.
                textView.setContentDescription(String.valueOf(com.pelvitec.videorecorder.R.font.swissquote_regular));
                // Transparent is 0, so through setBackgroundColor the label's view id also becomes
                // 0 here.
                setBackgroundColor(activity, textView, Color.TRANSPARENT);
                // The touch listener is bound to layoutAddView, and the closure captures this
                // exact TextView, so a tap opens the action menu for this label alone.
                textView.setOnTouchListener(new MultiTouchListener(layoutAddView, new MultiTouchListener.OnActionListener() {
                    @Override
                    public void onClick() {
                        onClickText(activity, fragmentManager, paddingBottom, type, textView, layoutAddView, viewCenterHorizontal, viewCenterVertical, onClickTextTimeListener);
                    }

                    @Override
                    public void onActionUp() {
                        // Both guides are hidden on release, so no guide stays on screen once the
                        // finger lifts.
                        if (viewCenterHorizontal.getVisibility() == View.VISIBLE) viewCenterHorizontal.setVisibility(View.GONE);
                        if (viewCenterVertical.getVisibility() == View.VISIBLE) viewCenterVertical.setVisibility(View.GONE);
                    }

                    @Override
                    public void onActionMove(boolean isAlignHorizontal, boolean isAlignVertical) {
                        // Each move event sets both guides from the alignment flags, so a guide
                        // shows only while the label is reported aligned on that axis and
                        // disappears as soon as it is not.
                        viewCenterHorizontal.setVisibility(isAlignHorizontal ? View.VISIBLE : View.GONE);
                        viewCenterVertical.setVisibility(isAlignVertical ? View.VISIBLE : View.GONE);
                    }
                }, 1.0f, 1.0f));
                // The label is attached only after all styling and the listener are set, and being
                // added last it draws above the labels already in the layout.
                layoutAddView.addView(textView);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Builds a new, independent TextView rather than cloning the view, reading back every property
     * these helpers store on the source. The copy gets its own touch listener with the same
     * arguments, so its menu behaves like the source's.
     */
    private static void duplicateTextToView(Activity activity, FragmentManager fragmentManager, int paddingBottom, int type, RelativeLayout layoutAddView, View viewCenterHorizontal, View viewCenterVertical, TextView source, OnClickTextTimeListener onClickTextTimeListener) {
        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        // toString drops any spans, so only the plain characters are copied.
        textView.setText(source.getText().toString());
        // getTextSize returns pixels, so copying with COMPLEX_UNIT_PX keeps the size exact.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
        textView.setTextColor(source.getCurrentTextColor());
        // Only the shadow radius and color are copied; the copy's shadow offset is fixed at 0,0.
        textView.setShadowLayer(source.getShadowRadius(), 0, 0, source.getShadowColor());
        // Copies the alignment last chosen through setAlign, or the initial centering.
        textView.setGravity(source.getGravity());
        // Timing is copied only for timed labels, so the copy starts with the same start and end
        // values as its source.
        if (type == TextConstants.TEXT_OPTIONS_INSERT_TEXT) {
            textView.setHintTextColor(source.getCurrentHintTextColor());
            textView.setHighlightColor(source.getHighlightColor());
        }
        // Relies on the content description being the numeric string written by applyTextFont or
        // insertTextToView. parseInt throws NumberFormatException on any other text.
        applyTextFont(activity, textView, Integer.parseInt(source.getContentDescription().toString()));
        // source.getId() is the background color that setBackgroundColor stored, so the copy gets
        // the same color and, with it, the same id.
        setBackgroundColor(activity, textView, source.getId());
        textView.setAlpha(source.getAlpha());
        // Shifts the copy right and down by 1/24 of the screen width, so it does not sit exactly
        // on its source. For example, a 1080 px wide screen gives an offset of 45 px on both axes,
        // added to the source's current translation.
        int offset = ScreenUtils.getScreenWidth(activity) / 24;
        textView.setTranslationX(source.getTranslationX() + offset);
        textView.setTranslationY(source.getTranslationY() + offset);
        textView.setRotation(source.getRotation());
        textView.setScaleX(source.getScaleX());
        textView.setScaleY(source.getScaleY());
        // Same listener wiring as in insertTextToView, but the closure captures the copy, so
        // tapping it opens a menu for the copy and not for the source.
        textView.setOnTouchListener(new MultiTouchListener(layoutAddView, new MultiTouchListener.OnActionListener() {
            @Override
            public void onClick() {
                onClickText(activity, fragmentManager, paddingBottom, type, textView, layoutAddView, viewCenterHorizontal, viewCenterVertical, onClickTextTimeListener);
            }

            @Override
            public void onActionUp() {
                if (viewCenterHorizontal.getVisibility() == View.VISIBLE) viewCenterHorizontal.setVisibility(View.GONE);
                if (viewCenterVertical.getVisibility() == View.VISIBLE) viewCenterVertical.setVisibility(View.GONE);
            }

            @Override
            public void onActionMove(boolean isAlignHorizontal, boolean isAlignVertical) {
                viewCenterHorizontal.setVisibility(isAlignHorizontal ? View.VISIBLE : View.GONE);
                viewCenterVertical.setVisibility(isAlignVertical ? View.VISIBLE : View.GONE);
            }
        }, 1.0f, 1.0f));
        layoutAddView.addView(textView);
    }

    /**
     * Builds a fresh PopupMenu on every tap. Each action captures the menu so that a sheet can
     * hide it and restore it through showAfterHide when the sheet closes. The time entry is added
     * only for timed labels, so the list of items differs between the two types.
     */
    private static void onClickText(Activity activity, FragmentManager fragmentManager, int paddingBottom, int type, TextView textView, RelativeLayout layoutAddView, View viewCenterHorizontal, View viewCenterVertical, OnClickTextTimeListener onClickTextTimeListener) {
        PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_copy, activity.getString(R.string.duplicate), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped TextView as the source, so the new label gets the same type
                // and callbacks.
                duplicateTextToView(activity, fragmentManager, paddingBottom, type, layoutAddView, viewCenterHorizontal, viewCenterVertical, textView, onClickTextTimeListener);
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_edit, activity.getString(R.string.content), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the menu rather than dismissing it, so that the sheet's onDismiss can
                // bring it back through showAfterHide.
                popupMenu.hide();
                ActionSheetInput dialog = new ActionSheetInput(activity);
                dialog.setTitle(activity.getString(R.string.content));
                dialog.setHint(activity.getString(R.string.enter_text));
                // Prefills the current text so editing starts from it; cancelling leaves the label
                // as it was.
                dialog.setDefaultText(textView.getText().toString());
                dialog.setSelectAllOnFocus();
                dialog.setMaxLines(10);
                dialog.setOnInputActionListener(new OnInputActionListener() {
                    @Override
                    public void onOk(String text) {
                        // Replaces only the characters; font, size, colors and transforms stay as
                        // they were.
                        textView.setText(text);
                        popupMenu.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every close of the sheet, including cancel, so the hidden menu
                        // returns.
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
                dialog.show();
            }
        });

        if (type == TextConstants.TEXT_OPTIONS_INSERT_TEXT) {
            // The time entry exists only for timed labels, because only those keep start and end
            // values in their color fields. Unlike the other editing actions, it does not hide the
            // menu before opening its dialog.
            popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_clock, activity.getString(R.string.time), true, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies the caller before the times are read and the picker is shown; the
                    // callback takes no arguments.
                    onClickTextTimeListener.onClickTextTime();
                    // The two color getters return plain ints that are used here as milliseconds,
                    // not as real colors.
                    int startTime = textView.getCurrentHintTextColor();
                    int endTime = textView.getHighlightColor();
                    // The picker receives the shared audio path from VivuVariable along with the
                    // current range. Only onSuccessful writes back, replacing both values, so
                    // closing the picker any other way leaves them unchanged.
                    DialogTimePicker dialog = new DialogTimePicker(true, VivuVariable.audioPath, startTime, endTime, new DialogTimePicker.OnVideoSelectListener() {
                        @Override
                        public void onSuccessful(String inputPath, int startMs, int endMs) {
                            textView.setHintTextColor(startMs);
                            textView.setHighlightColor(endMs);
                        }
                    });
                    dialog.show(fragmentManager, "DialogTimePicker");
                }
            });
        }
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_text_size, activity.getString(com.pelvitec.videorecorder.R.string.size), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                ActionSheetSeekBar dialog = new ActionSheetSeekBar(activity);
                dialog.setTitle(activity.getString(com.pelvitec.videorecorder.R.string.size));
                // The slider runs from 20 to 400 and is used as pixels, the same unit that
                // setTextSize receives below.
                dialog.setMinProgress(20);
                dialog.setMaxProgress(400);
                // Rounds the pixel size to the nearest whole number for the slider, with no unit
                // conversion. For example, 75.6 px gives 75, and because the remainder 0.6 is at
                // least 0.5 the slider starts at 76, while 75.4 stays at 75.
                float px = textView.getTextSize();
                int sp = (int) textView.getTextSize();
                if (px - sp >= 0.5f) sp += 1;
                dialog.setDefaultProgress(sp);
                dialog.setTransparent();
                dialog.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        // Applies each slider change at once, so the label previews the new size
                        // while dragging.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {

                    }

                    @Override
                    public void onPickSuccess(int progress) {

                    }

                    @Override
                    public void onPickCancel(int progress) {
                        // On cancel the label takes the progress value that the sheet passes back.
                        // onPickSuccess does nothing because the size was already applied while
                        // dragging.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                    }
                });
                dialog.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
                dialog.show();
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_font, activity.getString(R.string.font), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFont(activity, popupMenu, textView);
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_color, activity.getString(com.pelvitec.videorecorder.R.string.color), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // Shows the color dialog only when DialogUtils allows it for this tag, and the
                // same tag is passed to show below so that the check and the shown fragment match.
                // If the check refuses, no dialog opens and showAfterHide is not called from here.
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetTextColor")) {
                    // The dialog receives the TextView itself and edits its colors directly;
                    // nothing is returned to this method.
                    DialogSetTextColor dialog = new DialogSetTextColor(textView, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {

                        }
                    });
                    dialog.show(fragmentManager, "DialogSetTextColor");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_shadow, activity.getString(R.string.shadow), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // Same guard pattern as the color action, with its own tag used for both the check
                // and show.
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetTextShadow")) {
                    DialogSetTextShadow dialog = new DialogSetTextShadow(textView, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {

                        }
                    });
                    dialog.show(fragmentManager, "DialogSetTextShadow");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_align_left, activity.getString(com.pelvitec.videorecorder.R.string.align), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlign(activity, popupMenu, textView);
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_rotate, activity.getString(R.string.angle), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // ViewHelper works on the TextView directly, and the callback here only restores
                // the menu. duplicateTextToView later copies the view's rotation.
                ViewHelper.setAngle(activity, textView, new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_opacity, activity.getString(R.string.opacity), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // duplicateTextToView copies the view's alpha, so an opacity held there carries
                // over to copies.
                ViewHelper.changeOpacity(activity, textView, new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_flip_horizontal, activity.getString(R.string.flip), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                // Passes the two flip icons for the sheet to display. duplicateTextToView copies
                // scaleX and scaleY along with rotation and alpha.
                ViewHelper.flip(activity, textView, com.pelvitec.videorecorder.R.drawable.ic_l_flip_horizontal, com.pelvitec.videorecorder.R.drawable.ic_l_flip_vertical, new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_trash, activity.getString(com.pelvitec.videorecorder.R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any running animation on the label before removing it from the layout.
                // Removal happens straight away, with no confirmation step.
                textView.clearAnimation();
                layoutAddView.removeView(textView);
            }
        });
        popupMenu.show();
    }

    /**
     * Public, so it can be called with any PopupMenu and TextView. It hides that popup and lets
     * the grid restore it when closed. The grid has three columns and lists the system entry
     * first, then the bundled fonts by display name.
     */
    public static void changeFont(Activity activity, PopupMenu popupMenu, TextView textView) {
        popupMenu.hide();
        ActionSheetGrid dialog = new ActionSheetGrid(activity);
        dialog.setColumnCount(3);

        // Id 0 stands for the system font: for it, applyTextFont resets the typeface to the
        // default normal style instead of loading a resource.
        addTextFont(activity, popupMenu, dialog, textView, activity.getString(com.pelvitec.videorecorder.R.string.system), 0);
        addTextFont(activity, popupMenu, dialog, textView, "Avo", com.pelvitec.videorecorder.R.font.avo);
        addTextFont(activity, popupMenu, dialog, textView, "Avo bold", com.pelvitec.videorecorder.R.font.avo_bold);
        addTextFont(activity, popupMenu, dialog, textView, "Avo bold italic", com.pelvitec.videorecorder.R.font.avo_bold_italic);
        addTextFont(activity, popupMenu, dialog, textView, "Avo italic", com.pelvitec.videorecorder.R.font.avo_italic);
        addTextFont(activity, popupMenu, dialog, textView, "Baby you are a star", com.pelvitec.videorecorder.R.font.baby_you_are_a_star);
        addTextFont(activity, popupMenu, dialog, textView, "Be cool", com.pelvitec.videorecorder.R.font.be_cool);
        addTextFont(activity, popupMenu, dialog, textView, "Billo", com.pelvitec.videorecorder.R.font.billo);
        addTextFont(activity, popupMenu, dialog, textView, "Block", com.pelvitec.videorecorder.R.font.block);
        addTextFont(activity, popupMenu, dialog, textView, "Bostly", com.pelvitec.videorecorder.R.font.bostly_script);
        addTextFont(activity, popupMenu, dialog, textView, "Bree serif", com.pelvitec.videorecorder.R.font.bree_serif);
        addTextFont(activity, popupMenu, dialog, textView, "Bulgary", com.pelvitec.videorecorder.R.font.bulgary);
        addTextFont(activity, popupMenu, dialog, textView, "Carington", com.pelvitec.videorecorder.R.font.carington);
        addTextFont(activity, popupMenu, dialog, textView, "Cheeky rabbit", com.pelvitec.videorecorder.R.font.cheeky_rabbit);
        addTextFont(activity, popupMenu, dialog, textView, "Cherry swash", com.pelvitec.videorecorder.R.font.cherry_swash);
        addTextFont(activity, popupMenu, dialog, textView, "Childish reverie", com.pelvitec.videorecorder.R.font.childish_reverie);
        addTextFont(activity, popupMenu, dialog, textView, "Cintra", com.pelvitec.videorecorder.R.font.cintra);
        addTextFont(activity, popupMenu, dialog, textView, "Claytonia", com.pelvitec.videorecorder.R.font.claytonia);
        addTextFont(activity, popupMenu, dialog, textView, "Clouds caprice", com.pelvitec.videorecorder.R.font.clouds_caprice);
        addTextFont(activity, popupMenu, dialog, textView, "Coder's crux", com.pelvitec.videorecorder.R.font.coder_is_crux);
        addTextFont(activity, popupMenu, dialog, textView, "Consent", com.pelvitec.videorecorder.R.font.consent);
        addTextFont(activity, popupMenu, dialog, textView, "Cotdien", com.pelvitec.videorecorder.R.font.cotdien);
        addTextFont(activity, popupMenu, dialog, textView, "Cottage & farmhouse", com.pelvitec.videorecorder.R.font.cottage_farmhouse);
        addTextFont(activity, popupMenu, dialog, textView, "Cottage & farmhouse dots", com.pelvitec.videorecorder.R.font.cottage_farmhouse_fill);
        addTextFont(activity, popupMenu, dialog, textView, "Cucho", com.pelvitec.videorecorder.R.font.cucho);
        addTextFont(activity, popupMenu, dialog, textView, "Curly", com.pelvitec.videorecorder.R.font.curly);
        addTextFont(activity, popupMenu, dialog, textView, "Dear Jane", com.pelvitec.videorecorder.R.font.dear_jane);
        addTextFont(activity, popupMenu, dialog, textView, "Desyrel", com.pelvitec.videorecorder.R.font.desyrel);
        addTextFont(activity, popupMenu, dialog, textView, "Dominique", com.pelvitec.videorecorder.R.font.dominique);
        addTextFont(activity, popupMenu, dialog, textView, "Egory castle", com.pelvitec.videorecorder.R.font.egory_castle);
        addTextFont(activity, popupMenu, dialog, textView, "Elodie", com.pelvitec.videorecorder.R.font.elodie);
        addTextFont(activity, popupMenu, dialog, textView, "Erika ormig", com.pelvitec.videorecorder.R.font.erika_ormig);
        addTextFont(activity, popupMenu, dialog, textView, "Evergreen", com.pelvitec.videorecorder.R.font.evergreen);
        addTextFont(activity, popupMenu, dialog, textView, "Every movie every night", com.pelvitec.videorecorder.R.font.every_movie_every_night);
        addTextFont(activity, popupMenu, dialog, textView, "Fancy melody", com.pelvitec.videorecorder.R.font.fancy_melody);
        addTextFont(activity, popupMenu, dialog, textView, "Feather", com.pelvitec.videorecorder.R.font.feather);
        addTextFont(activity, popupMenu, dialog, textView, "Fester", com.pelvitec.videorecorder.R.font.fester);
        addTextFont(activity, popupMenu, dialog, textView, "Freude", com.pelvitec.videorecorder.R.font.freude);
        addTextFont(activity, popupMenu, dialog, textView, "Gallery modern", com.pelvitec.videorecorder.R.font.gallery_modern);
        addTextFont(activity, popupMenu, dialog, textView, "Gang of three", com.pelvitec.videorecorder.R.font.gang_of_three);
        addTextFont(activity, popupMenu, dialog, textView, "Grand hotel", com.pelvitec.videorecorder.R.font.grand_hotel);
        addTextFont(activity, popupMenu, dialog, textView, "Grandma", com.pelvitec.videorecorder.R.font.grandma);
        addTextFont(activity, popupMenu, dialog, textView, "Hand of sean pro", com.pelvitec.videorecorder.R.font.hand_of_sean_pro);
        addTextFont(activity, popupMenu, dialog, textView, "Harabara", com.pelvitec.videorecorder.R.font.harabara);
        addTextFont(activity, popupMenu, dialog, textView, "Hello headline", com.pelvitec.videorecorder.R.font.hello_headline);
        addTextFont(activity, popupMenu, dialog, textView, "Hole hearted", com.pelvitec.videorecorder.R.font.hole_hearted);
        addTextFont(activity, popupMenu, dialog, textView, "Holly cakes", com.pelvitec.videorecorder.R.font.holly_cakes);
        addTextFont(activity, popupMenu, dialog, textView, "Hero", com.pelvitec.videorecorder.R.font.hero);
        addTextFont(activity, popupMenu, dialog, textView, "Jealous", com.pelvitec.videorecorder.R.font.jealous);
        addTextFont(activity, popupMenu, dialog, textView, "Jonitha script", com.pelvitec.videorecorder.R.font.jonitha_script);
        addTextFont(activity, popupMenu, dialog, textView, "Kahitna", com.pelvitec.videorecorder.R.font.kahitna);
        addTextFont(activity, popupMenu, dialog, textView, "Kelso", com.pelvitec.videorecorder.R.font.kelso);
        addTextFont(activity, popupMenu, dialog, textView, "Kelson sans bold", com.pelvitec.videorecorder.R.font.kelson_sans_bold);
        addTextFont(activity, popupMenu, dialog, textView, "Kelson sans light", com.pelvitec.videorecorder.R.font.kelson_sans_light);
        addTextFont(activity, popupMenu, dialog, textView, "Kelson sans regular", com.pelvitec.videorecorder.R.font.kelson_sans_regular);
        addTextFont(activity, popupMenu, dialog, textView, "Lalola", com.pelvitec.videorecorder.R.font.lalola);
        addTextFont(activity, popupMenu, dialog, textView, "Larch shaded", com.pelvitec.videorecorder.R.font.larch_shaded);
        addTextFont(activity, popupMenu, dialog, textView, "Leosler", com.pelvitec.videorecorder.R.font.leosler);
        addTextFont(activity, popupMenu, dialog, textView, "Little pea", com.pelvitec.videorecorder.R.font.little_pea);
        addTextFont(activity, popupMenu, dialog, textView, "Marsh field cursive", com.pelvitec.videorecorder.R.font.marsh_field_cursive);
        addTextFont(activity, popupMenu, dialog, textView, "Merge", com.pelvitec.videorecorder.R.font.merge);
        addTextFont(activity, popupMenu, dialog, textView, "Mijas ultra", com.pelvitec.videorecorder.R.font.mijas_ultra);
        addTextFont(activity, popupMenu, dialog, textView, "Momento", com.pelvitec.videorecorder.R.font.momento);
        addTextFont(activity, popupMenu, dialog, textView, "Monthoers", com.pelvitec.videorecorder.R.font.monthoers);
        addTextFont(activity, popupMenu, dialog, textView, "Mothica", com.pelvitec.videorecorder.R.font.mothica);
        addTextFont(activity, popupMenu, dialog, textView, "Nabila", com.pelvitec.videorecorder.R.font.nabila);
        addTextFont(activity, popupMenu, dialog, textView, "Olivier", com.pelvitec.videorecorder.R.font.olivier);
        addTextFont(activity, popupMenu, dialog, textView, "One Day", com.pelvitec.videorecorder.R.font.one_day);
        addTextFont(activity, popupMenu, dialog, textView, "Owah tagu siam", com.pelvitec.videorecorder.R.font.owah_tagu_siam);
        addTextFont(activity, popupMenu, dialog, textView, "Palaima LC", com.pelvitec.videorecorder.R.font.palaima_lc);
        addTextFont(activity, popupMenu, dialog, textView, "Pequena neo bold", com.pelvitec.videorecorder.R.font.pequena_neo_bold);
        addTextFont(activity, popupMenu, dialog, textView, "Pequena neo regular", com.pelvitec.videorecorder.R.font.pequena_neo_regular);
        addTextFont(activity, popupMenu, dialog, textView, "Piron", com.pelvitec.videorecorder.R.font.piron);
        addTextFont(activity, popupMenu, dialog, textView, "Poky", com.pelvitec.videorecorder.R.font.poky);
        addTextFont(activity, popupMenu, dialog, textView, "Pony", com.pelvitec.videorecorder.R.font.pony);
        addTextFont(activity, popupMenu, dialog, textView, "Road brush", com.pelvitec.videorecorder.R.font.road_brush);
        addTextFont(activity, popupMenu, dialog, textView, "Roger type", com.pelvitec.videorecorder.R.font.roger_type);
        addTextFont(activity, popupMenu, dialog, textView, "Rounded", com.pelvitec.videorecorder.R.font.rounded);
        addTextFont(activity, popupMenu, dialog, textView, "Russell", com.pelvitec.videorecorder.R.font.russell);
        addTextFont(activity, popupMenu, dialog, textView, "Servetica", com.pelvitec.videorecorder.R.font.servetica);
        addTextFont(activity, popupMenu, dialog, textView, "Sign painter house script", com.pelvitec.videorecorder.R.font.sign_painter_house_script);
        addTextFont(activity, popupMenu, dialog, textView, "Snail", com.pelvitec.videorecorder.R.font.snail);
        addTextFont(activity, popupMenu, dialog, textView, "Square", com.pelvitec.videorecorder.R.font.square);
        addTextFont(activity, popupMenu, dialog, textView, "Stanley", com.pelvitec.videorecorder.R.font.stanley);
        addTextFont(activity, popupMenu, dialog, textView, "Summer show", com.pelvitec.videorecorder.R.font.summer_show);
        addTextFont(activity, popupMenu, dialog, textView, "Swissquote medium", com.pelvitec.videorecorder.R.font.swissquote_medium);
        addTextFont(activity, popupMenu, dialog, textView, "Swissquote regular", com.pelvitec.videorecorder.R.font.swissquote_regular);
        addTextFont(activity, popupMenu, dialog, textView, "Tamarindo", com.pelvitec.videorecorder.R.font.tamarindo);
        addTextFont(activity, popupMenu, dialog, textView, "Tango", com.pelvitec.videorecorder.R.font.tango);
        addTextFont(activity, popupMenu, dialog, textView, "Tattoo", com.pelvitec.videorecorder.R.font.tattoo);
        addTextFont(activity, popupMenu, dialog, textView, "Titillium bold", com.pelvitec.videorecorder.R.font.titillium_bold);
        addTextFont(activity, popupMenu, dialog, textView, "Titillium light", com.pelvitec.videorecorder.R.font.titillium_light);
        addTextFont(activity, popupMenu, dialog, textView, "Titillium medium", com.pelvitec.videorecorder.R.font.titillium_medium);
        addTextFont(activity, popupMenu, dialog, textView, "Top secret", com.pelvitec.videorecorder.R.font.top_secret);
        addTextFont(activity, popupMenu, dialog, textView, "Traveling typewriter", com.pelvitec.videorecorder.R.font.traveling_typewriter);
        addTextFont(activity, popupMenu, dialog, textView, "Truffaux pro", com.pelvitec.videorecorder.R.font.truffaux_pro);
        addTextFont(activity, popupMenu, dialog, textView, "Untold story", com.pelvitec.videorecorder.R.font.untold_story);
        addTextFont(activity, popupMenu, dialog, textView, "Water", com.pelvitec.videorecorder.R.font.water);
        addTextFont(activity, popupMenu, dialog, textView, "Wednesday", com.pelvitec.videorecorder.R.font.wednesday);
        addTextFont(activity, popupMenu, dialog, textView, "Yipes", com.pelvitec.videorecorder.R.font.yipes);
        addTextFont(activity, popupMenu, dialog, textView, "Zelda sans", com.pelvitec.videorecorder.R.font.zelda_sans);
        addTextFont(activity, popupMenu, dialog, textView, "Zero", com.pelvitec.videorecorder.R.font.zero);

        // Runs when the grid closes and brings back the hidden menu; picking a font also calls
        // popupMenu.dismiss in addTextFont.
        dialog.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                popupMenu.showAfterHide();
            }

            @Override
            public void anyAction() {

            }
        });
        dialog.show();
    }

    /**
     * Adds one grid cell for a font id. The fourth flag is false only for the font whose id string
     * equals the label's content description, so only that cell is set apart from the rest. Both
     * sides use String.valueOf of an int, which is what makes the comparison match.
     */
    private static void addTextFont(Activity activity, PopupMenu popupMenu, ActionSheetGrid dialog, TextView textView, String name, int font) {
        dialog.addAction(name, font, true, !(textView.getContentDescription().equals(String.valueOf(font))), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the font and then dismisses the whole menu rather than just the grid.
                applyTextFont(activity, textView, font);
                popupMenu.dismiss();
            }
        });
    }

    // The content description keeps the font resource id of the text (0 for the system font)
    private static void applyTextFont(Context context, TextView textView, int font) {
        // The description is written before the font is loaded, so it takes the new id even when
        // loading fails and the old typeface remains.
        textView.setContentDescription(String.valueOf(font));
        if (font != 0) {
            try {
                // ResourcesCompat.getFont loads the font resource synchronously. Any exception is
                // only printed, and the typeface is left as it was.
                Typeface typeface = ResourcesCompat.getFont(context, font);
                textView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null typeface with the NORMAL style restores the platform default font.
            textView.setTypeface(null, Typeface.NORMAL);
        }
    }

    private static void setAlign(Activity activity, PopupMenu popupMenu, TextView textView) {
        popupMenu.hide();
        ActionSheetGrid dialog = new ActionSheetGrid(activity);
        dialog.setColumnCount(3);
        // Hides cancel and adds a close action, so the sheet offers only closing. Each alignment
        // tap applies at once, with no confirm step.
        dialog.hideActionCancel();
        dialog.addActionClose();
        dialog.setTransparent();

        dialog.addAction(com.pelvitec.videorecorder.R.drawable.ic_l_align_left, activity.getString(com.pelvitec.videorecorder.R.string.left), false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setGravity replaces the whole gravity value, so choosing left or right drops the
                // vertical centering set at creation. Choosing CENTER restores centering on both
                // axes.
                textView.setGravity(Gravity.START);
            }
        });
        dialog.addAction(com.pelvitec.videorecorder.R.drawable.ic_l_align_center, activity.getString(com.pelvitec.videorecorder.R.string.center), false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setGravity(Gravity.CENTER);
            }
        });
        dialog.addAction(com.pelvitec.videorecorder.R.drawable.ic_l_align_right, activity.getString(com.pelvitec.videorecorder.R.string.right), false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setGravity(Gravity.END);
            }
        });

        dialog.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                popupMenu.showAfterHide();
            }

            @Override
            public void anyAction() {

            }
        });
        dialog.show();
    }

    // The view id keeps the background color of the view
    public static void setBackgroundColor(Activity activity, View view, int color) {
        // mutate() gives this view its own copy of the drawable state, so setting the color does
        // not change the bg_text drawable used by other labels. The cast requires bg_text to
        // inflate as a GradientDrawable.
        GradientDrawable bgShape = (GradientDrawable) activity.getResources().getDrawable(com.pelvitec.videorecorder.R.drawable.bg_text).mutate();
        bgShape.setColor(color);
        view.setBackground(bgShape);
        // Storing the color as the id means labels with the same background share an id, and a
        // transparent background gives id 0; duplicateTextToView reads the color back with getId.
        view.setId(color);
    }
}
