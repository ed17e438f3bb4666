/*
 * Builds and shows a popup menu of settings for the spectrum chosen by the shared index
 * VivuVariable.spectrumPosition. Each menu action edits the same SpectrumInfo instance in place
 * and then notifies OnSetSpectrumListener so the caller can redraw. Mirror and flash are toggled
 * directly inside the menu. Amplification and size open a seek-bar sheet, and the remaining
 * actions open a dialog fragment. In those cases the menu is hidden first and brought back with
 * showAfterHide when the sheet or dialog is dismissed.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.constant.SpectrumConstants;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumBar;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumBeat;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumColor;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumGlitch;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumPosition;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumRotate;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumShadow;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumShake;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;
import com.valdelix.view.popup.PopupMenu;

import java.util.ArrayList;

public class SpectrumHelper {


    /**
     * Callers must set VivuVariable.spectrumPosition to a valid index of spectrumInfos before
     * calling. The menu is bound to whatever entry sits at that index when the menu is built, so
     * changing the index later does not retarget an open menu.
     */
    public static void adjust(final Activity activity, final FragmentManager fragmentManager,
                              final int paddingBottom, final ArrayList<SpectrumInfo> spectrumInfos, final OnSetSpectrumListener onSetSpectrumListener) {

        // List.get throws IndexOutOfBoundsException if spectrumPosition is outside the list, so
        // the entry is fetched once here and shared by every listener below.
        final SpectrumInfo spectrumInfo = spectrumInfos.get(VivuVariable.spectrumPosition);

        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPosition(2);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        // The index is zero-based, so the title adds one; position 0 is shown as "Spectrum 1".
        popupMenu.addTitle(activity.getString(R.string.spectrum) + " " + (VivuVariable.spectrumPosition + 1));
        // Whether this row is enabled comes from the model's own amplificationChangeEnable flag,
        // not from the position check that several later rows use.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_amplification, activity.getString(R.string.amplification), spectrumInfo.amplificationChangeEnable(), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAmplification(activity, popupMenu, spectrumInfo, onSetSpectrumListener);
            }
        });
        // The starting icon mirrors the current state: the done mark when mirroring is on,
        // otherwise the flip icon. The click handler below swaps it the same way.
        int mirrorIcon;
        if (spectrumInfo.mirror()) {
            mirrorIcon = com.pelvitec.videorecorder.R.drawable.ic_done;
        } else {
            mirrorIcon = com.pelvitec.videorecorder.R.drawable.ic_flip_vertical;
        }
        String mirrorTitle = activity.getString(R.string.mirror);
        boolean mirrorChangeEnable = spectrumInfo.mirrorChangeEnable();
        View.OnClickListener mirrorListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle runs while the menu stays open, so the model and the icon must both
                // change here; the listener call lets the caller redraw the spectrum at once.
                spectrumInfo.mirror(!spectrumInfo.mirror());
                onSetSpectrumListener.onUpdateSpectrum();
                // The action's icon sits in the first child of the first child of the clicked row
                ImageView imgIcon = (ImageView) ((RelativeLayout) ((ViewGroup) view).getChildAt(0)).getChildAt(0);
                imgIcon.setImageResource(spectrumInfo.mirror() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R.drawable.ic_flip_vertical);
            }
        };
        popupMenu.addAction(mirrorIcon, mirrorTitle, mirrorChangeEnable, false, mirrorListener);
        // The dialog-backed actions share one pattern: hide the menu, show the dialog under a
        // fixed tag, and restore the menu in the dialog's onDismiss.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_shake, activity.getString(R.string.shake), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                // The same tag string is passed to enableShowDialogFragment and to show, so the
                // check and the shown fragment refer to the same entry in the FragmentManager; the
                // tags must stay equal if either is renamed.
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumShake")) {
                    DialogSetSpectrumShake dialog = new DialogSetSpectrumShake(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            // Restores the menu hidden above, so the user returns to the spectrum
                            // menu after closing the dialog.
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumShake");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_loud_speaker, activity.getString(R.string.beat), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumBeat")) {
                    DialogSetSpectrumBeat dialog = new DialogSetSpectrumBeat(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumBeat");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_glitch, activity.getString(R.string.glitch), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumGlitch")) {
                    DialogSetSpectrumGlitch dialog = new DialogSetSpectrumGlitch(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumGlitch");
                }
            }
        });

        // Like mirror, the icon is chosen from the current flash state, but this row is always
        // enabled.
        int flashIcon;
        if (spectrumInfo.flash()) {
            flashIcon = com.pelvitec.videorecorder.R.drawable.ic_done;
        } else {
            flashIcon = com.pelvitec.videorecorder.R.drawable.ic_flash;
        }
        popupMenu.addAction(flashIcon, activity.getString(R.string.flash), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike mirror, a flash change calls onUpdateBackground instead of
                // onUpdateSpectrum.
                spectrumInfo.flash(!spectrumInfo.flash());
                onSetSpectrumListener.onUpdateBackground();
                ImageView imgIcon = (ImageView) ((RelativeLayout) ((ViewGroup) view).getChildAt(0)).getChildAt(0);
                imgIcon.setImageResource(spectrumInfo.flash() ? com.pelvitec.videorecorder.R.drawable.ic_done : com.pelvitec.videorecorder.R.drawable.ic_flash);
            }
        });
        // Rotate, color, shadow, position and size are enabled only when spectrumPosition differs
        // from SpectrumConstants.NO_USE.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_dvd, activity.getString(R.string.rotate), VivuVariable.spectrumPosition != SpectrumConstants.NO_USE, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumRotate")) {
                    DialogSetSpectrumRotate dialog = new DialogSetSpectrumRotate(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumRotate");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_color, activity.getString(com.pelvitec.videorecorder.R.string.color), VivuVariable.spectrumPosition != SpectrumConstants.NO_USE, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumColor")) {
                    DialogSetSpectrumColor dialog = new DialogSetSpectrumColor(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumColor");
                }
            }
        });

        String shadowTitle = activity.getString(R.string.shadow);
        // Computed with the same NO_USE test as rotate, color, position and size.
        boolean shadowChangeEnable = VivuVariable.spectrumPosition != SpectrumConstants.NO_USE;
        View.OnClickListener shadowListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumShadow")) {
                    DialogSetSpectrumShadow dialog = new DialogSetSpectrumShadow(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumShadow");
                }
            }
        };
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_opacity, shadowTitle, shadowChangeEnable, false, shadowListener);

        // Bar is enabled by the model's barChangeEnable flag, as with amplification and mirror.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_sound_bar_align_bottom, activity.getString(R.string.bar), spectrumInfo.barChangeEnable(), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumBar")) {
                    DialogSetSpectrumBar dialog = new DialogSetSpectrumBar(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumBar");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_location, activity.getString(R.string.position), VivuVariable.spectrumPosition != SpectrumConstants.NO_USE, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetSpectrumPosition")) {
                    DialogSetSpectrumPosition dialog = new DialogSetSpectrumPosition(spectrumInfo, onSetSpectrumListener, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }

                    });
                    dialog.show(fragmentManager, "DialogSetSpectrumPosition");
                }
            }
        });
        // Size opens a seek-bar sheet through setSize instead of a dialog fragment.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_scale, activity.getString(com.pelvitec.videorecorder.R.string.size), VivuVariable.spectrumPosition != SpectrumConstants.NO_USE, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSize(activity, popupMenu, spectrumInfo, onSetSpectrumListener);
            }
        });
        // show is called only after every action has been added, so the menu opens with its full
        // list of rows.
        popupMenu.show();
    }


    /**
     * Edits amplification live through a seek bar. The sheet's integer progress maps to the model
     * as progress divided by 10.
     */
    private static void setAmplification(Activity activity, final PopupMenu popupMenu, final SpectrumInfo spectrumInfo, final OnSetSpectrumListener onSetSpectrumListener) {
        // The menu is hidden before the sheet opens, and the sheet's onDismiss shows it again.
        popupMenu.hide();
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setTitle(activity.getString(R.string.amplification));
        actionSheetSeekBar.setMinProgress(0);
        // A range of 0 to 20 at one-tenth steps covers amplification 0.0 to 2.0.
        actionSheetSeekBar.setMaxProgress(20);
        // The cast truncates: amplification 1.5 gives progress 15, while 0.35 gives 3.5 and starts
        // the bar at 3.
        actionSheetSeekBar.setDefaultProgress((int) (spectrumInfo.amplification() * 10f));
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int i) {
                // Each step is applied at once; progress 7 sets amplification 0.7 and triggers a
                // redraw.
                spectrumInfo.amplification(i / 10f);
                onSetSpectrumListener.onUpdateSpectrum();
            }

            // Left empty because every change has already been written in onProgressChanged.
            @Override
            public void onPickSuccess(int i) {

            }

            @Override
            public void onPickCancel(int i) {
                // On cancel, the value the sheet passes back is written and redrawn, so the model
                // ends up matching what the sheet reports.
                spectrumInfo.amplification(i / 10f);
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onStopTrackingTouch(int i) {

            }
        });
        actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                popupMenu.showAfterHide();
            }

            @Override
            public void anyAction() {

            }
        });
        actionSheetSeekBar.show();
    }


    /**
     * Works like setAmplification, but edits scale with progress divided by 100.
     */
    private static void setSize(Activity activity, final PopupMenu popupMenu, final SpectrumInfo spectrumInfo, final OnSetSpectrumListener onSetSpectrumListener) {
        popupMenu.hide();
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setTitle(activity.getString(com.pelvitec.videorecorder.R.string.size));
        // A range of 50 to 200 covers scale 0.5 to 2.0 in hundredth steps.
        actionSheetSeekBar.setMinProgress(50);
        actionSheetSeekBar.setMaxProgress(200);
        // Scale 1.25 gives progress 125. A scale outside 0.5 to 2.0 yields a starting progress
        // outside the bar's range.
        actionSheetSeekBar.setDefaultProgress((int) (spectrumInfo.scale() * 100f));
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int i) {
                // Progress 80 sets scale 0.8 and redraws immediately.
                spectrumInfo.scale(i / 100f);
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onPickSuccess(int i) {

            }

            @Override
            public void onPickCancel(int i) {
                spectrumInfo.scale(i / 100f);
                onSetSpectrumListener.onUpdateSpectrum();
            }

            @Override
            public void onStopTrackingTouch(int i) {

            }
        });
        actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                popupMenu.showAfterHide();
            }

            @Override
            public void anyAction() {

            }
        });
        actionSheetSeekBar.show();
    }
}
