/*
 * Builds the popup menus and action sheets that edit photos in the video maker: the background
 * photo and center image of the current spectrum, and extra photos added as draggable ImageViews
 * inside a RelativeLayout. Each added photo keeps its file paths, times, shape, effect and
 * background in ImageController keyed by the view, while scale, rotation, alpha and color filter
 * live on the view itself. Global choices such as flips, brightness and the chosen disc sit in
 * VivuVariable and PhotoVariable statics and are reported through OnSetPhotoListener callbacks.
 * Photo decoding and shaping run on a new Thread and the result is applied in a runOnUiThread
 * block, while ivRight or a progress bar shows the busy state. A sheet opened from a popup hides
 * the popup first and calls showAfterHide when the sheet is dismissed.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.drasazo.vivuvideo.callback.OnJaltaNoDesignListener;
import com.drasazo.vivuvideo.callback.OnClickTextTimeListener;
import com.drasazo.vivuvideo.callback.OnConfirmUseJaltaNoListener;
import com.drasazo.vivuvideo.callback.OnProgressBarListener;
import com.drasazo.vivuvideo.callback.setup.OnSetPhotoEffectListener;
import com.drasazo.vivuvideo.callback.setup.OnSetPhotoListener;
import com.drasazo.vivuvideo.controller.ImageController;
import com.drasazo.vivuvideo.dialog.jaltano.DialogJaltaNoDesign;
import com.drasazo.vivuvideo.dialog.jaltano.DialogConfirmUseJaltaNo;
import com.drasazo.vivuvideo.dialog.picker.DialogBackgroundPhotoPicker;
import com.drasazo.vivuvideo.dialog.picker.DialogTimePicker;
import com.drasazo.vivuvideo.dialog.setting.photo.DialogSetPhotoBackground;
import com.drasazo.vivuvideo.dialog.setting.photo.DialogSetPhotoEffect;
import com.drasazo.vivuvideo.dialog.setting.photo.DialogSetPhotoEffectPhotoInsert;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.drasazo.vivuvideo.util.PathParser;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.drasazo.vivuvideo.variable.PhotoVariable;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.view.helper.MultiTouchListener;
import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.controller.AppController;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.PopupViewHelper;
import com.valdelix.helper.view.ViewHelper;
import com.valdelix.model.MediaInfo;
import com.valdelix.util.BitmapEffectUtils;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.actionsheet.ActionSheetGrid;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;
import com.valdelix.view.popup.PopupMenu;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * Stateless holder of static methods; all shared state is read from and written to VivuVariable,
 * PhotoVariable and ImageController.
 */
public class PhotoHelper {

    /**
     * Opens the menu for the current spectrum, with a background photo section and a center photo
     * section. Most actions only change static settings or build bitmaps and then hand the result
     * to onSetPhotoListener, which applies it. onProgressBarListener brackets each worker thread
     * that builds center bitmaps.
     */
    public static void adjust(Activity activity, FragmentManager fragmentManager, int paddingBottom,
                              ArrayList<SpectrumInfo> spectrumList,
                              Bitmap bitmapBackground,
                              Bitmap bitmapBackgroundThumbnail,
                              OnSetPhotoListener onSetPhotoListener,
                              OnProgressBarListener onProgressBarListener) {

        // The spectrum is chosen by the static VivuVariable.spectrumPosition, so that index must
        // be valid for spectrumList before this runs; its hasIcon and discIcon flags decide which
        // center actions are built and how "select photo" behaves.
        SpectrumInfo spectrum = spectrumList.get(VivuVariable.spectrumPosition);

        // A single popup is shared by every action below, so each sheet can hide it and restore it
        // with showAfterHide when the sheet closes.
        PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        popupMenu.addTitle(activity.getString(R.string.background_photo));
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_upload, activity.getString(R.string.select_photo), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is guarded by DialogUtils.enableShowDialogFragment using the same tag
                // that is later passed to show.
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogBackgroundPhotoPicker")) {
                    new DialogBackgroundPhotoPicker(new OnFileActionListener() {
                        @Override
                        public void onAction(File f) {
                            // The chosen file goes straight to the listener, and only then is the
                            // whole popup dismissed instead of just hidden.
                            onSetPhotoListener.onChangeBackgroundPhoto(f);
                            popupMenu.dismiss();
                        }
                    }).show(fragmentManager, "DialogBackgroundPhotoPicker");
                }
                // This runs on every click, whether or not the picker could be shown.
                onSetPhotoListener.onShowInterAds();
            }
        });
        // Despite its title, this slider reads and writes VivuVariable.contrast.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_brightness, activity.getString(R.string.brightness), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                actionSheetSeekBar.setTitle(activity.getString(R.string.brightness));
                // Range 0 to 20 stands for contrast 0.0 to 2.0 in tenths; the default converts
                // back, so a contrast of 1.0 opens the slider at 10 and 1.35 opens at 13 because
                // the cast truncates.
                actionSheetSeekBar.setMinProgress(0);
                actionSheetSeekBar.setMaxProgress(20);
                actionSheetSeekBar.setDefaultProgress((int) (VivuVariable.contrast * 10));
                actionSheetSeekBar.setTransparent();
                actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                    @Override
                    public void onProgressChanged(int progress) {

                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {
                        // The value is applied only when the finger lifts, not on each progress
                        // change, so onChangeContrastBrightness runs once per drag; for example
                        // progress 15 stores 1.5.
                        VivuVariable.contrast = ((float) progress) / 10f;
                        onSetPhotoListener.onChangeContrastBrightness();
                    }

                    @Override
                    public void onPickSuccess(int progress) {

                    }

                    @Override
                    public void onPickCancel(int progress) {
                        // Cancelling stores whatever progress the sheet passes in and notifies the
                        // listener the same way as a finished drag.
                        VivuVariable.contrast = ((float) progress) / 10f;
                        onSetPhotoListener.onChangeContrastBrightness();
                    }
                });
                actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        // Bringing the popup back is tied to dismissal of the sheet, so the popup
                        // reappears however the sheet closes.
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {
                    }
                });
                actionSheetSeekBar.show();
            }
        });
        // Opens the effect picker on the background thumbnail; every change in the dialog calls
        // onChangeEffect, and dismissal brings the popup back.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_magic_wand, activity.getString(R.string.effect), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetPhotoEffect")) {
                    new DialogSetPhotoEffect(bitmapBackgroundThumbnail, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                            onSetPhotoListener.onChangeEffect();
                        }
                    }).show(fragmentManager, "DialogSetPhotoEffect");
                }
            }
        });
        // Cropping the background is left entirely to the listener, followed by an ad request; the
        // popup is neither hidden nor dismissed here.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_crop, activity.getString(R.string.crop), true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSetPhotoListener.onCropBackgroundPhoto();
                onSetPhotoListener.onShowInterAds();
            }
        });
        // Shows a two-column sheet whose icons are the thumbnail flipped each way, so the user
        // sees each result before choosing.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_flip_vertical, activity.getString(R.string.flip), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                // The preview tile is a square a quarter of the screen width, e.g. 270 by 270 on a
                // 1080 pixel wide screen; the same scaled bitmap feeds both flipped previews.
                Bitmap bitmapCircle = BitmapUtils.resizeBitmap(bitmapBackgroundThumbnail, ScreenUtils.getScreenWidth(activity) / 4, ScreenUtils.getScreenWidth(activity) / 4);

                ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);
                actionSheetGrid.setColumnCount(2);
                actionSheetGrid.hideActionCancel();
                actionSheetGrid.addActionClose();
                actionSheetGrid.setTransparent();
                actionSheetGrid.addAction(BitmapUtils.flipBitmap(bitmapCircle, true), activity.getString(com.pelvitec.videorecorder.R.string.flip_horizontal), true, false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles the stored flag, so tapping twice restores the original
                        // orientation; onChangeEffect is then asked to re-render with the new
                        // flags.
                        VivuVariable.flipHorizontal = !VivuVariable.flipHorizontal;
                        onSetPhotoListener.onChangeEffect();
                    }
                });
                actionSheetGrid.addAction(BitmapUtils.flipBitmap(bitmapCircle, false), activity.getString(com.pelvitec.videorecorder.R.string.flip_vertical), true, false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VivuVariable.flipVertical = !VivuVariable.flipVertical;
                        onSetPhotoListener.onChangeEffect();
                    }
                });
                actionSheetGrid.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
                actionSheetGrid.show();
            }
        });

        // The center photo section follows; its actions depend on whether the spectrum has an icon
        // and whether that icon is a disc.
        popupMenu.addTitle(activity.getString(R.string.center_photo));
        // Here the third argument to addAction is spectrum.hasIcon(), where the background actions
        // above pass true.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_upload, activity.getString(R.string.select_photo), spectrum.hasIcon(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disc spectrums get a fixed set of disc images to choose from, while other
                // spectrums go through the photo picker and confirmation in the else branch.
                if (spectrum.discIcon()) {
                    popupMenu.hide();
                    // Decoding the ten disc resources is done off the UI thread, so the progress
                    // bar covers the gap until the grid appears.
                    onProgressBarListener.onShowProgressBar();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each disc resource is decoded and scaled to 128 by 128 for its grid
                            // tile only; the full-size resource is decoded again when one is
                            // chosen.
                            Bitmap bitmapDisc = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum), 128, 128);
                            Bitmap bitmapDisc2 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_2), 128, 128);
                            Bitmap bitmapDisc3 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_3), 128, 128);
                            Bitmap bitmapDisc4 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_4), 128, 128);
                            Bitmap bitmapDisc5 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_5), 128, 128);
                            Bitmap bitmapDisc6 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_6), 128, 128);
                            Bitmap bitmapDisc7 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_7), 128, 128);
                            Bitmap bitmapDisc8 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_8), 128, 128);
                            Bitmap bitmapDisc9 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_9), 128, 128);
                            Bitmap bitmapDisc10 = BitmapUtils.resizeBitmap(BitmapUtils.decodeResource(activity, com.pelvitec.videorecorder.R.drawable.disc_spectrum_10), 128, 128);

                            // The grid is built only after all ten tiles exist, so it always opens
                            // complete.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onProgressBarListener.onHideProgressBar();

                                    ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);
                                    // Five columns lay the ten disc tiles out as two rows of five.
                                    actionSheetGrid.setColumnCount(5);
                                    actionSheetGrid.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding_normal_half));

                                    // Each call pairs a tile with its resource id, which becomes
                                    // the stored selection when tapped.
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc, com.pelvitec.videorecorder.R.drawable.disc_spectrum, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc2, com.pelvitec.videorecorder.R.drawable.disc_spectrum_2, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc3, com.pelvitec.videorecorder.R.drawable.disc_spectrum_3, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc4, com.pelvitec.videorecorder.R.drawable.disc_spectrum_4, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc5, com.pelvitec.videorecorder.R.drawable.disc_spectrum_5, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc6, com.pelvitec.videorecorder.R.drawable.disc_spectrum_6, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc7, com.pelvitec.videorecorder.R.drawable.disc_spectrum_7, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc8, com.pelvitec.videorecorder.R.drawable.disc_spectrum_8, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc9, com.pelvitec.videorecorder.R.drawable.disc_spectrum_9, onProgressBarListener, onSetPhotoListener);
                                    addSpectrumDiscIcon(activity, actionSheetGrid, bitmapDisc10, com.pelvitec.videorecorder.R.drawable.disc_spectrum_10, onProgressBarListener, onSetPhotoListener);

                                    actionSheetGrid.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                                        @Override
                                        public void onDismiss() {
                                            popupMenu.showAfterHide();
                                        }

                                        @Override
                                        public void anyAction() {

                                        }
                                    });
                                    actionSheetGrid.show();
                                }
                            });
                        }
                    }).start();
                } else {
                    // Non-disc spectrums pick a single photo; the list overloads of the picker
                    // callback are left empty, so only a single selection has any effect.
                    if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogPhotoPicker")) {
                        new DialogPhotoPicker(new OnPhotoPickerListener() {
                            @Override
                            public void onSuccessful(MediaInfo mediaInfo) {
                                // After picking, the user chooses between using the photo as is
                                // and cropping it first.
                                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogConfirmUseJaltaNo")) {
                                    new DialogConfirmUseJaltaNo(mediaInfo.getFile(), new OnConfirmUseJaltaNoListener() {
                                        @Override
                                        public void onUsePhoto() {
                                            // The progress bar is hidden on both exits of the
                                            // worker below: the decode failure branch and the
                                            // normal result.
                                            onProgressBarListener.onShowProgressBar();
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Pipeline: the orientation-corrected decode is
                                                    // bounded by the screen width, then squared, then
                                                    // resized to VivuUtils.getJaltaNoSize() on both
                                                    // sides. The square is then cut three ways, and
                                                    // onChangeJaltaNo gets them in the order plain,
                                                    // circle, path triangle, getTriangleBitmap.
                                                    Bitmap bitmapDecoded = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(), ScreenUtils.getScreenWidth(activity));
                                                    // A failed decode ends the thread after hiding the
                                                    // progress bar and showing the general error, so
                                                    // onChangeJaltaNo is not called with a null bitmap.
                                                    if (bitmapDecoded == null) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                onProgressBarListener.onHideProgressBar();
                                                                PopupViewHelper.showMessageErrorGeneral(activity);
                                                            }
                                                        });
                                                        return;
                                                    }
                                                    Bitmap bitmapCircle = BitmapUtils.resizeBitmap(BitmapUtils.createBitmapSquare(bitmapDecoded), VivuUtils.getJaltaNoSize(), VivuUtils.getJaltaNoSize());
                                                    Bitmap bitmapCircleEffect = BitmapUtils.createBitmapCircle(bitmapCircle);
                                                    Bitmap bitmapCircleEffect2 = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmapCircle, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(PathParser.createPathFromPathData("M1,21H23L12,2"), bitmapCircle.getWidth(), bitmapCircle.getHeight()));
                                                    Bitmap bitmapCircleEffect3 = com.drasazo.vivuvideo.util.BitmapUtils.getTriangleBitmap(bitmapCircle);

                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            onProgressBarListener.onHideProgressBar();
                                                            // The four bitmaps share one source square, so their
                                                            // sizes match each other.
                                                            onSetPhotoListener.onChangeJaltaNo(bitmapCircle, bitmapCircleEffect, bitmapCircleEffect2, bitmapCircleEffect3);
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }

                                        @Override
                                        public void onCropPhoto() {
                                            // The picked file itself is the crop source; the crop
                                            // output goes to a cache path named by FileDirUtils.
                                            File outputFile = mediaInfo.getFile();
                                            // Type 3 marks a crop started from this center photo
                                            // flow; crop() below sets 2 for an added photo.
                                            PhotoVariable.cropPhotoType = 3;

                                            // The cache parent folder is created before the crop
                                            // starts so the output path has a folder to land in.
                                            FileHelper.createFolder(new File(FileDirUtils.getCachePathPhotoParent(activity)));

                                            // With inJustDecodeBounds set, decodeFile returns no
                                            // bitmap and only fills outWidth and outHeight, which
                                            // cap the crop result at the source size.
                                            BitmapFactory.Options  options = new BitmapFactory.Options();
                                            options.inJustDecodeBounds = true;
                                            options.inInputShareable = true;
                                            options.inPurgeable = true;
                                            BitmapFactory.decodeFile(outputFile.getPath(), options);

                                            UCrop.Options options2 = new UCrop.Options();
                                            int color;
                                            // Light mode uses the app main color for the crop
                                            // toolbar and active controls, dark mode a fixed blue.
                                            if (AppController.isLightMode(activity)) {
                                                color = AppController.getAppMainColor(activity);
                                            } else {
                                                color = ColorUtils.getColor(activity, com.pelvitec.videorecorder.R.color.blue);
                                            }
                                            options2.setToolbarWidgetColor(color);
                                            options2.setActiveControlsWidgetColor(color);

                                            // UCrop runs as its own activity and delivers its
                                            // result back to this activity; the 1:1 ratio keeps
                                            // the center image square, e.g. a 3000 by 2000 photo
                                            // yields at most a 3000 by 2000 cap with a square
                                            // frame inside it.
                                            UCrop.of(Uri.fromFile(outputFile), Uri.fromFile(new File(FileDirUtils.getCachePathPhotoMultiName(activity))))
                                                    .withOptions(options2)
                                                    .withAspectRatio(1, 1)
                                                    .withMaxResultSize(options.outWidth, options.outHeight)
                                                    .start(activity);
                                        }
                                    }).show(fragmentManager, "DialogConfirmUseJaltaNo");
                                }
                            }

                            @Override
                            public void onSuccessful(ArrayList<MediaInfo> listMediaInfo) {

                            }

                            @Override
                            public void onSuccessful(ArrayList<MediaInfo> listMediaInfo, int indexPrivate) {

                            }
                        }).show(fragmentManager, "DialogPhotoPicker");
                    }
                    // As with the background picker, this runs on every non-disc click, whether or
                    // not the picker could be shown.
                    onSetPhotoListener.onShowInterAds();
                }
            }
        });
        // Create new and the reset action below are both passed hasIcon and not discIcon as their
        // third argument, so for a disc spectrum that argument is false.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_circle_plus, activity.getString(R.string.create_new), spectrum.hasIcon() && !spectrum.discIcon(), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogJaltaNoDesign")) {
                    // The design dialog hands back a finished bitmap, which is cut into the same
                    // four variants as a picked photo.
                    new DialogJaltaNoDesign(new OnJaltaNoDesignListener() {
                        @Override
                        public void onSuccessful(Bitmap bitmapCircle) {
                            onProgressBarListener.onShowProgressBar();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The designed bitmap is used as returned, without the resize
                                    // to getJaltaNoSize() that the picked-photo path applies.
                                    // The four bitmaps are passed in the same order.
                                    Bitmap bitmapCircleEffect = BitmapUtils.createBitmapCircle(bitmapCircle);
                                    Bitmap bitmapCircleEffect2 = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmapCircle, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(PathParser.createPathFromPathData("M1,21H23L12,2"), bitmapCircle.getWidth(), bitmapCircle.getHeight()));
                                    Bitmap bitmapCircleEffect3 = com.drasazo.vivuvideo.util.BitmapUtils.getTriangleBitmap(bitmapCircle);

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onProgressBarListener.onHideProgressBar();
                                            onSetPhotoListener.onChangeJaltaNo(bitmapCircle, bitmapCircleEffect, bitmapCircleEffect2, bitmapCircleEffect3);
                                        }
                                    });
                                }
                            }).start();
                        }
                    }).show(fragmentManager, "DialogJaltaNoDesign");
                }
                // Runs on every click, whether or not the design dialog could be shown.
                onSetPhotoListener.onShowInterAds();
            }
        });
        // Rebuilds the center image from the background bitmap rather than from a file, through
        // the same four-variant cut.
        popupMenu.addAction(com.yalantis.ucrop.R.drawable.ic_reset, activity.getString(R.string.default_string), spectrum.hasIcon() && !spectrum.discIcon(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProgressBarListener.onShowProgressBar();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The square comes from whatever getAudioImage returns for
                        // bitmapBackground and is not resized to getJaltaNoSize().
                        Bitmap bitmapCircle = BitmapUtils.createBitmapSquare(com.drasazo.vivuvideo.util.BitmapUtils.getAudioImage(activity, bitmapBackground));
                        Bitmap bitmapCircleEffect = BitmapUtils.createBitmapCircle(bitmapCircle);
                        Bitmap bitmapCircleEffect2 = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmapCircle, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(PathParser.createPathFromPathData("M1,21H23L12,2"), bitmapCircle.getWidth(), bitmapCircle.getHeight()));
                        Bitmap bitmapCircleEffect3 = com.drasazo.vivuvideo.util.BitmapUtils.getTriangleBitmap(bitmapCircle);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onProgressBarListener.onHideProgressBar();

                                onSetPhotoListener.onChangeJaltaNo(bitmapCircle, bitmapCircleEffect, bitmapCircleEffect2, bitmapCircleEffect3);
                            }
                        });
                    }
                }).start();
            }
        });

        // All actions must be added before show, since the popup is built once per call to adjust.
        popupMenu.show();
    }

    /**
     * Adds one disc tile to the grid; tapping it stores the disc resource as the new selection and
     * sends the full-size disc bitmap to onChangeJaltaNoDisc.
     */
    private static void addSpectrumDiscIcon(final Activity activity, ActionSheetGrid actionSheetGrid, final Bitmap bitmapCircle, final int discIcon, final OnProgressBarListener onProgressBarListener, final OnSetPhotoListener onSetPhotoListener) {
        // The fifth argument is false only for the tile whose resource equals the stored
        // VivuVariable.spectrumDiscIcon, so the current disc tile is told apart from the rest.
        actionSheetGrid.addAction(bitmapCircle, "", false, true, VivuVariable.spectrumDiscIcon != discIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProgressBarListener.onShowProgressBar();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The selection is stored on the worker thread before decoding, so the
                        // decode below reads the new value.
                        VivuVariable.spectrumDiscIcon = discIcon;

                        // Unlike the 128 pixel tile, this decodes the resource at its own size.
                        Bitmap bitmapCircleDisc = BitmapUtils.decodeResource(activity, VivuVariable.spectrumDiscIcon);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onProgressBarListener.onHideProgressBar();

                                // The grid is not dismissed here, so the user can keep trying
                                // other discs.
                                onSetPhotoListener.onChangeJaltaNoDisc(bitmapCircleDisc);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Lets the user pick one photo and adds it as a new movable ImageView centered in
     * layoutAddView, shown for the whole duration by default. ivRight doubles as the busy
     * indicator: it spins and is disabled until the decode finishes.
     */
    public static void insertPhotoDialogVideoMaker(final Activity activity, final FragmentManager fragmentManager, final int paddingBottom,
                                                   final RelativeLayout layoutAddView,
                                                   final View viewCenterHorizontal, final View viewCenterVertical, final ImageView ivRight, final int duration,
                                                   final OnClickTextTimeListener onClickTextTimeListener) {
        if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogPhotoPicker")) {
            new DialogPhotoPicker(new OnPhotoPickerListener() {
                @Override
                public void onSuccessful(final MediaInfo mediaInfo) {
                    final File file = mediaInfo.getFile();

                    // Disabling ivRight while the spinner runs stops it being used before the new
                    // photo is added.
                    ivRight.setImageResource(R.drawable.ic_spinner);
                    ivRight.setEnabled(false);
                    AnimationHelper.startAnimation(activity, ivRight, com.pelvitec.videorecorder.R.anim.rotate_spinner);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Decodes with orientation correction, bounded by the screen width; a
                            // null result is handled on the UI thread below.
                            final Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(file.getPath(), ScreenUtils.getScreenWidth(activity));

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The spinner is stopped and ivRight is restored on both
                                    // success and failure.
                                    AnimationHelper.stopAnimation(ivRight);
                                    ivRight.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_circle_done_fill);
                                    ivRight.setEnabled(true);
                                    if (bitmap != null) {
                                        // The counter is bumped only for a successful decode, so
                                        // failed picks use no number.
                                        PhotoVariable.photoCount++;

                                        final ImageView iv = new ImageView(activity);
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        iv.setLayoutParams(layoutParams);
                                        iv.setAdjustViewBounds(true);
                                        iv.setImageBitmap(bitmap);
                                        // The description holds the running photo number, e.g. the
                                        // third photo added in this session gets "3".
                                        iv.setContentDescription(PhotoVariable.photoCount + "");
                                        // A fresh photo starts with the same path for current,
                                        // origin and eraser; loadPhoto later changes only the
                                        // current path unless the photo itself is replaced.
                                        ImageController.setFilePath(activity, iv, file.getPath());
                                        ImageController.setFilePathOrigin(activity, iv, file.getPath());
                                        ImageController.setFilePathEraser(activity, iv, file.getPath());
                                        // The photo is timed from 0 to duration, the full span
                                        // passed in by the caller.
                                        ImageController.setStartTime(activity, iv, 0);
                                        ImageController.setEndTime(activity, iv, duration);
                                        // Applied after the paths and times are stored, so the
                                        // background reads this view's stored color, padding and
                                        // shape.
                                        applyBackground(activity, iv);

                                        // The id is set from a color resource value;
                                        // duplicatePhoto copies whatever id the source view has.
                                        iv.setId(ColorUtils.getColor(activity, R.color.transparent));
                                        // The scroll bar fade duration holds the animation resource; -1 means none
                                        iv.setScrollBarFadeDuration(-1);
                                        // Dragging and pinching go through MultiTouchListener on
                                        // layoutAddView, which reports taps, moves and releases to
                                        // the callbacks below; 0.1f and 3f are its two float
                                        // settings here.
                                        iv.setOnTouchListener(new MultiTouchListener(layoutAddView, new MultiTouchListener.OnActionListener() {
                                            @Override
                                            public void onClick() {
                                                // A tap opens the per-photo menu for this exact
                                                // view, and all its edits act on iv.
                                                onClickPhoto(activity, fragmentManager, paddingBottom, iv, ivRight, layoutAddView, viewCenterHorizontal, viewCenterVertical, onClickTextTimeListener);
                                            }

                                            @Override
                                            public void onActionUp() {
                                                // Lifting the finger hides both center guide lines
                                                // if they are showing.
                                                if (viewCenterHorizontal.getVisibility() == View.VISIBLE) {
                                                    viewCenterHorizontal.setVisibility(View.GONE);
                                                }
                                                if (viewCenterVertical.getVisibility() == View.VISIBLE) {
                                                    viewCenterVertical.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onActionMove(boolean horizontal, boolean vertical) {
                                                // While moving, each guide line is shown only while
                                                // the listener reports that axis as true.
                                                viewCenterHorizontal.setVisibility(horizontal ? View.VISIBLE : View.GONE);
                                                viewCenterVertical.setVisibility(vertical ? View.VISIBLE : View.GONE);
                                            }
                                        }, 0.1f, 3f));

                                        // The view is added last, after all metadata and listeners
                                        // are in place.
                                        layoutAddView.addView(iv);
                                    } else {
                                        PopupViewHelper.showMessageErrorGeneral(activity);
                                    }
                                }
                            });
                        }
                    }).start();
                }

                @Override
                public void onSuccessful(ArrayList<MediaInfo> listMediaInfo) {

                }

                @Override
                public void onSuccessful(ArrayList<MediaInfo> listMediaInfo, int indexPrivate) {

                }
            }).show(fragmentManager, "DialogPhotoPicker");
        }
    }

    /**
     * Copies an added photo: a new ImageView gets the same bitmap, every ImageController field,
     * the same view properties and a small offset, so the copy is visible next to the original
     * rather than on top of it.
     */
    public static void duplicatePhoto(final Activity activity, final FragmentManager fragmentManager, final int paddingBottom,
                                       final RelativeLayout layoutAddView, final View viewCenterHorizontal, final View viewCenterVertical,
                                       final ImageView ivOrigin, final ImageView ivRight, final OnClickTextTimeListener onClickTextTimeListener) {
        // The copy gets a new photo number rather than the source's.
        PhotoVariable.photoCount++;

        final ImageView iv = new ImageView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(layoutParams);
        iv.setAdjustViewBounds(true);
        // The copy shows the bitmap taken from ivOrigin; its files and settings come from the
        // source's stored values.
        iv.setImageBitmap(BitmapUtils.getBitmapFromImageView(ivOrigin));
        iv.setContentDescription(PhotoVariable.photoCount + "");
        // All ImageController fields are copied before applyBackground runs, since that method
        // reads the shape, color and padding of iv.
        ImageController.setFilePath(activity, iv, ImageController.getFilePath(activity, ivOrigin));
        ImageController.setFilePathOrigin(activity, iv, ImageController.getFilePathOrigin(activity, ivOrigin));
        ImageController.setFilePathEraser(activity, iv, ImageController.getFilePathEraser(activity, ivOrigin));
        ImageController.setBackgroundColor(activity, iv, ImageController.getBackgroundColor(activity, ivOrigin));
        ImageController.setBackgroundPadding(activity, iv, ImageController.getBackgroundPadding(activity, ivOrigin));
        ImageController.setStartTime(activity, iv, ImageController.getStartTime(activity, ivOrigin));
        ImageController.setEndTime(activity, iv, ImageController.getEndTime(activity, ivOrigin));
        ImageController.setShape(activity, iv, ImageController.getShape(activity, ivOrigin));
        ImageController.setEffect(activity, iv, ImageController.getEffect(activity, ivOrigin));
        applyBackground(activity, iv);

        // Color filter, id, alpha and the animation value in the scroll bar fade duration are
        // carried over as they are.
        iv.setColorFilter(ivOrigin.getColorFilter());
        iv.setId(ivOrigin.getId());
        iv.setAlpha(ivOrigin.getAlpha());
        iv.setScrollBarFadeDuration(ivOrigin.getScrollBarFadeDuration());
        // If the source had an animation, it is started on the copy too.
        if (iv.getScrollBarFadeDuration() != -1) AnimationHelper.startAnimation(activity, iv, iv.getScrollBarFadeDuration());
        // The offset is one twenty-fourth of the screen width on both axes, e.g. 45 pixels right
        // and down on a 1080 pixel wide screen; integer division drops any remainder.
        iv.setTranslationX(ivOrigin.getTranslationX() + ScreenUtils.getScreenWidth(activity) / 24);
        iv.setTranslationY(ivOrigin.getTranslationY() + ScreenUtils.getScreenWidth(activity) / 24);
        // Scale and rotation are copied exactly, so the copy matches the source's transform apart
        // from the offset.
        iv.setScaleX(ivOrigin.getScaleX());
        iv.setScaleY(ivOrigin.getScaleY());
        iv.setRotation(ivOrigin.getRotation());
        // The copy gets its own touch listener and menu, so later edits to it do not touch the
        // source.
        iv.setOnTouchListener(new MultiTouchListener(layoutAddView, new MultiTouchListener.OnActionListener() {
            @Override
            public void onClick() {
                onClickPhoto(activity, fragmentManager, paddingBottom, iv, ivRight, layoutAddView, viewCenterHorizontal, viewCenterVertical, onClickTextTimeListener);
            }

            @Override
            public void onActionUp() {
                if (viewCenterHorizontal.getVisibility() == View.VISIBLE) {
                    viewCenterHorizontal.setVisibility(View.GONE);
                }
                if (viewCenterVertical.getVisibility() == View.VISIBLE) {
                    viewCenterVertical.setVisibility(View.GONE);
                }
            }

            @Override
            public void onActionMove(boolean horizontal, boolean vertical) {
                viewCenterHorizontal.setVisibility(horizontal ? View.VISIBLE : View.GONE);
                viewCenterVertical.setVisibility(vertical ? View.VISIBLE : View.GONE);
            }
        }, 0.1f, 3f));

        layoutAddView.addView(iv);
    }

    /**
     * Adds a picked photo to the design canvas as a movable ImageView. It stores no
     * ImageController data and no photo number, and taps open the shorter design menu.
     */
    public static void insertPhotoDialogJaltaNoDesign(final Activity activity, final FragmentManager fragmentManager, final int paddingBottom,
                                                          final RelativeLayout layoutAddView,
                                                          final View viewCenterHorizontal,
                                                          final View viewCenterVertical,
                                                          final ImageView ivRight) {
        if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogPhotoPicker")) {
            new DialogPhotoPicker(new OnPhotoPickerListener() {
                @Override
                public void onSuccessful(final MediaInfo mediaInfo) {
                    ivRight.setImageResource(R.drawable.ic_spinner);
                    ivRight.setEnabled(false);
                    AnimationHelper.startAnimation(activity, ivRight, com.pelvitec.videorecorder.R.anim.rotate_spinner);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The same orientation-corrected decode as the video maker insert;
                            // null shows the general error instead of adding a view.
                            final Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(), ScreenUtils.getScreenWidth(activity));

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AnimationHelper.stopAnimation(ivRight);
                                    ivRight.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_circle_done_fill);
                                    ivRight.setEnabled(true);
                                    if (bitmap != null) {
                                        final ImageView iv = new ImageView(activity);
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        iv.setLayoutParams(layoutParams);
                                        iv.setAdjustViewBounds(true);
                                        iv.setImageBitmap(bitmap);
                                        // The id is set from a color resource value, as in the
                                        // video maker insert.
                                        iv.setId(ColorUtils.getColor(activity, R.color.transparent));
                                        // The float settings here are 0.1f and 2f, where the video
                                        // maker photos pass 0.1f and 3f.
                                        iv.setOnTouchListener(new MultiTouchListener(layoutAddView, new MultiTouchListener.OnActionListener() {
                                            @Override
                                            public void onClick() {
                                                // Taps open the design menu, which has no time,
                                                // shape, effect, crop or duplicate actions.
                                                onClickPhotoJaltaNoDesign(activity, fragmentManager, paddingBottom, iv, ivRight, layoutAddView);
                                            }

                                            @Override
                                            public void onActionUp() {
                                                if (viewCenterHorizontal.getVisibility() == View.VISIBLE) {
                                                    viewCenterHorizontal.setVisibility(View.GONE);
                                                }
                                                if (viewCenterVertical.getVisibility() == View.VISIBLE) {
                                                    viewCenterVertical.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onActionMove(boolean horizontal, boolean vertical) {
                                                viewCenterHorizontal.setVisibility(horizontal ? View.VISIBLE : View.GONE);
                                                viewCenterVertical.setVisibility(vertical ? View.VISIBLE : View.GONE);
                                            }
                                        }, 0.1f, 2f));

                                        // The view joins layoutAddView only after a successful
                                        // decode.
                                        layoutAddView.addView(iv);
                                    } else {
                                        PopupViewHelper.showMessageErrorGeneral(activity);
                                    }
                                }
                            });
                        }
                    }).start();
                }

                @Override
                public void onSuccessful(ArrayList<MediaInfo> listMediaInfo) {

                }

                @Override
                public void onSuccessful(ArrayList<MediaInfo> listMediaInfo, int indexPrivate) {

                }
            }).show(fragmentManager, "DialogPhotoPicker");
        }
    }

    /**
     * Builds the full edit menu for one added photo in the video maker. Actions that open a sheet
     * hide the popup and bring it back on dismissal, while duplicate, crop and delete act at once
     * and leave the popup as it is.
     */
    private static void onClickPhoto(final Activity activity, final FragmentManager fragmentManager, final int paddingBottom, final ImageView iv, final ImageView ivRight,
                                     final RelativeLayout layoutAddView, final View viewCenterHorizontal, final View viewCenterVertical,
                                     final OnClickTextTimeListener onClickTextTimeListener) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_copy, activity.getString(R.string.duplicate), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new copy is placed in the same layout with the same guides and listeners,
                // offset from iv.
                duplicatePhoto(activity, fragmentManager, paddingBottom, layoutAddView, viewCenterHorizontal, viewCenterVertical, iv, ivRight, onClickTextTimeListener);
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_upload, activity.getString(R.string.select_photo), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogPhotoPicker")) {
                    new DialogPhotoPicker(new OnPhotoPickerListener() {
                        @Override
                        public void onSuccessful(MediaInfo mediaInfo) {
                            // Replacing the photo resets the origin and eraser paths too, keeps
                            // the current shape and effect, and dismisses the menu once the new
                            // bitmap is set.
                            loadPhoto(activity, popupMenu, iv, ivRight, mediaInfo.getFile().getPath(), true, false, true);
                        }

                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listMediaInfo) {

                        }

                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listMediaInfo, int indexPrivate) {

                        }
                    }).show(fragmentManager, "DialogPhotoPicker");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_background, activity.getString(R.string.background), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetPhotoBackground")) {
                    // The dialog receives iv itself, so the background it edits belongs to this
                    // photo.
                    new DialogSetPhotoBackground(iv, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {
                        }
                    }).show(fragmentManager, "DialogSetPhotoBackground");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_clock, activity.getString(R.string.time), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the picker opens, and the picker works against
                // VivuVariable.audioPath.
                onClickTextTimeListener.onClickTextTime();
                int startTime = ImageController.getStartTime(activity, iv);
                int endTime = ImageController.getEndTime(activity, iv);

                // The picker opens on this photo's stored start and end times.
                new DialogTimePicker(true, VivuVariable.audioPath, startTime, endTime, new DialogTimePicker.OnVideoSelectListener() {
                    @Override
                    public void onSuccessful(String source, int startTime, int endTime) {
                        // Only a confirmed pick writes the times back; both are stored together.
                        ImageController.setStartTime(activity, iv, startTime);
                        ImageController.setEndTime(activity, iv, endTime);
                    }
                }).show(fragmentManager, "DialogTimePicker");
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_scale, activity.getString(com.pelvitec.videorecorder.R.string.size), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                // Resize changes the view scale directly, and the popup returns when the seek bar
                // closes.
                resize(activity, iv, new OnAnyScreenActionListener() {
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
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_crop, activity.getString(R.string.crop), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cropping uses the origin path, so repeated crops always start from the first
                // photo rather than an earlier crop.
                crop(activity, iv, layoutAddView);
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_shape, activity.getString(R.string.shape), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shape grid replaces this popup until it closes; each choice reloads the
                // photo with the new shape.
                changeShape(activity, popupMenu, iv, ivRight);
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_magic_wand, activity.getString(R.string.effect), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                // The preview is built from the current file path, which may already be a cropped
                // version.
                final File file = new File(ImageController.getFilePath(activity, iv));
                // The preview decode runs on the UI thread, is bounded by a quarter of the screen
                // width and then forced into a square of that size, e.g. 270 by 270 on a 1080
                // pixel wide screen.
                Bitmap bitmap = BitmapUtils.resizeBitmap(BitmapUtils.createBitmapRightOrientation(file.getPath(), ScreenUtils.getScreenWidth(activity) / 4), ScreenUtils.getScreenWidth(activity) / 4, ScreenUtils.getScreenWidth(activity) / 4);
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSetPhotoEffectPhotoInsert")) {
                    // The dialog opens on this photo's stored effect.
                    new DialogSetPhotoEffectPhotoInsert(bitmap, ImageController.getEffect(activity, iv), new OnSetPhotoEffectListener() {
                        @Override
                        public void onChangeEffect(int effect) {
                            // The effect is stored before the reload, because loadPhoto reads it
                            // from ImageController.
                            ImageController.setEffect(activity, iv, effect);

                            // The reload keeps the origin and eraser paths and the background, and
                            // leaves the popup hidden so the effect dialog stays in front.
                            loadPhoto(activity, popupMenu, iv, ivRight, file.getPath(), false, false, false);
                        }

                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }
                    }).show(fragmentManager, "DialogSetPhotoEffectPhotoInsert");
                }
            }
        });
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_color, activity.getString(com.pelvitec.videorecorder.R.string.color), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                // The color filter is handled by the helper with the same class name in the
                // com.valdelix package, not by this class.
                com.valdelix.helper.photo.PhotoHelper.changeColorFilter(activity, iv, new OnAnyScreenActionListener() {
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

                // Opacity, angle and flip below all change view properties of iv and bring the
                // popup back when their sheets close.
                ViewHelper.changeOpacity(activity, iv, new OnAnyScreenActionListener() {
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
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_rotate, activity.getString(R.string.angle), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                ViewHelper.setAngle(activity, iv, new OnAnyScreenActionListener() {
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

                ViewHelper.flip(activity, iv, new OnAnyScreenActionListener() {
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
                // Removing the view is the only step; the menu stays as it was.
                layoutAddView.removeView(iv);
            }
        });
        popupMenu.show();
    }

    /**
     * Builds the shorter edit menu for a photo on the design canvas, with select, size, color,
     * opacity, angle, flip and delete.
     */
    private static void onClickPhotoJaltaNoDesign(final Activity activity, final FragmentManager fragmentManager, final int paddingBottom, final ImageView iv, final ImageView ivRight, final RelativeLayout layoutAddView) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPaddingBottom(paddingBottom);
        popupMenu.setTransparent();
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_upload, activity.getString(R.string.select_photo), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogPhotoPicker")) {
                    new DialogPhotoPicker(new OnPhotoPickerListener() {
                        @Override
                        public void onSuccessful(final MediaInfo mediaInfo) {
                            // The spinner on ivRight runs during the decode, as in the other pick
                            // flows.
                            ivRight.setImageResource(R.drawable.ic_spinner);
                            ivRight.setEnabled(false);
                            AnimationHelper.startAnimation(activity, ivRight, com.pelvitec.videorecorder.R.anim.rotate_spinner);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(), ScreenUtils.getScreenWidth(activity));

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AnimationHelper.stopAnimation(ivRight);
                                            ivRight.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_circle_done_fill);
                                            ivRight.setEnabled(true);
                                            if (bitmap != null) {
                                                // Only the bitmap is swapped; no file path is
                                                // stored, unlike loadPhoto, because design photos
                                                // carry no ImageController data.
                                                iv.setImageBitmap(bitmap);

                                                // The menu is dismissed only after a successful
                                                // swap; on failure it stays open behind the error.
                                                popupMenu.dismiss();
                                            } else {
                                                PopupViewHelper.showMessageErrorGeneral(activity);
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listMediaInfo) {

                        }

                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listMediaInfo, int indexPrivate) {

                        }
                    }).show(fragmentManager, "DialogPhotoPicker");
                }
            }
        });
        // The resize and the view-property actions below behave as in the video maker menu.
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_scale, activity.getString(com.pelvitec.videorecorder.R.string.size), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                resize(activity, iv, new OnAnyScreenActionListener() {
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
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_color, activity.getString(com.pelvitec.videorecorder.R.string.color), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                com.valdelix.helper.photo.PhotoHelper.changeColorFilter(activity, iv, new OnAnyScreenActionListener() {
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

                ViewHelper.changeOpacity(activity, iv, new OnAnyScreenActionListener() {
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
        popupMenu.addAction(com.pelvitec.videorecorder.R.drawable.ic_rotate, activity.getString(R.string.angle), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.hide();

                ViewHelper.setAngle(activity, iv, new OnAnyScreenActionListener() {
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

                ViewHelper.flip(activity, iv, new OnAnyScreenActionListener() {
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
                // Removing the view is the only step; the menu stays as it was.
                layoutAddView.removeView(iv);
            }
        });
        popupMenu.show();
    }

    /**
     * Reloads the file at filePath into iv, applying the stored shape and then the stored effect
     * on a worker thread. isChangePhoto also resets the origin and eraser paths, isChangeShape
     * reapplies the background, and isAutoDismissPopupMenu dismisses the menu, all only on
     * success.
     */
    private static void loadPhoto(final Activity activity, final PopupMenu popupMenu, final ImageView iv, final ImageView ivRight, final String filePath, final boolean isChangePhoto, final boolean isChangeShape, final boolean isAutoDismissPopupMenu) {
        // ivRight is disabled while loading so another action cannot start meanwhile, and it is
        // restored on both outcomes.
        ivRight.setImageResource(R.drawable.ic_spinner);
        ivRight.setEnabled(false);
        AnimationHelper.startAnimation(activity, ivRight, com.pelvitec.videorecorder.R.anim.rotate_spinner);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result skips the shape and effect steps. The UI step then shows a general
                // error instead of setting it.
                Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(filePath, ScreenUtils.getScreenWidth(activity));
                // Shapes: 1 original, 2 square, 3 circle, 4 triangle, 5 hexagon, 6 star, 7 heart
                if (bitmap != null && ImageController.getShape(activity, iv) == 3) {
                    // The circle shape is cut directly by createBitmapCircle, without the square
                    // step the path shapes use.
                    bitmap = BitmapUtils.createBitmapCircle(bitmap);
                } else if (bitmap != null && ImageController.getShape(activity, iv) == 2) {
                    bitmap = BitmapUtils.createBitmapSquare(bitmap);
                } else if (bitmap != null && ImageController.getShape(activity, iv) == 4) {
                    // Each path shape first crops to a square, then scales its path data to that
                    // square's width and height, so a shape defined in small units, e.g. a 24 unit
                    // box, covers the whole bitmap; shapes 5, 6 and 7 follow the same two steps.
                    bitmap = BitmapUtils.createBitmapSquare(bitmap);
                    Path path = PathParser.createPathFromPathData("M1,21H23L12,2");
                    bitmap = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));
                } else if (bitmap != null && ImageController.getShape(activity, iv) == 5) {
                    bitmap = BitmapUtils.createBitmapSquare(bitmap);
                    Path path = PathParser.createPathFromPathData("m723,314c-60,103.9 -120,207.8 -180,311.8 -120,0 -240,0 -360,0C123,521.8 63,417.9 3,314 63,210.1 123,106.2 183,2.2c120,0 240,0 360,0C603,106.2 663,210.1 723,314Z");
                    bitmap = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));
                } else if (bitmap != null && ImageController.getShape(activity, iv) == 6) {
                    bitmap = BitmapUtils.createBitmapSquare(bitmap);
                    Path path = PathParser.createPathFromPathData("M 48,54 L 31,42 15,54 21,35 6,23 25,23 32,4 40,23 58,23 42,35 z");
                    bitmap = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));
                } else if (bitmap != null && ImageController.getShape(activity, iv) == 7) {
                    bitmap = BitmapUtils.createBitmapSquare(bitmap);
                    Path path = PathParser.createPathFromPathData("M12,21.35l-1.45,-1.32C5.4,15.36 2,12.28 2,8.5 2,5.42 4.42,3 7.5,3c1.74,0 3.41,0.81 4.5,2.09C13.09,3.81 14.76,3 16.5,3 19.58,3 22,5.42 22,8.5c0,3.78 -3.4,6.86 -8.55,11.54L12,21.35z");
                    bitmap = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));
                }
                // An effect of 0 is skipped; any other value is applied after the shape, so the
                // effect also acts on the shaped bitmap.
                if (bitmap != null && ImageController.getEffect(activity, iv) != 0) {
                    bitmap = BitmapEffectUtils.getBitmapEffect(activity, bitmap, ImageController.getEffect(activity, iv));
                }

                // The local is copied to a final variable so the UI runnable can capture it.
                final Bitmap bitmapFinal = bitmap;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnimationHelper.stopAnimation(ivRight);
                        ivRight.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_circle_done_fill);
                        ivRight.setEnabled(true);
                        if (bitmapFinal != null) {
                            // The current path is updated even for a shape or effect reload, where
                            // it stays the same file.
                            iv.setImageBitmap(bitmapFinal);
                            ImageController.setFilePath(activity, iv, filePath);
                            // Only a new photo resets origin and eraser, so crops and the eraser
                            // keep working from the first file after shape or effect changes.
                            if (isChangePhoto) {
                                ImageController.setFilePathOrigin(activity, iv, filePath);
                                ImageController.setFilePathEraser(activity, iv, filePath);
                            }
                            // A shape change can switch between the circle and square backgrounds,
                            // so the background is rebuilt only then.
                            if (isChangeShape) {
                                applyBackground(activity, iv);
                            }

                            // The effect and shape reloads pass false so their dialog or grid
                            // stays on screen.
                            if (isAutoDismissPopupMenu) {
                                popupMenu.dismiss();
                            }
                        } else {
                            PopupViewHelper.showMessageErrorGeneral(activity);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Gives iv a rounded background in the stored background color, with the stored background
     * padding as an even border. Shape 3 gets the circle drawable and every other shape, including
     * unset values, the square one.
     */
    public static void applyBackground(Context context, ImageView iv) {
        int bd;
        if (ImageController.getShape(context, iv) == 3) {
            bd = com.pelvitec.videorecorder.R.drawable.bg_photo_circle;
        } else {
            bd = com.pelvitec.videorecorder.R.drawable.bg_photo_square;
        }
        // mutate() gives this view its own drawable state, so setting its color does not change
        // other views that use the same resource.
        GradientDrawable gd = (GradientDrawable) context.getResources().getDrawable(bd).mutate();
        gd.setColor(ImageController.getBackgroundColor(context, iv));
        iv.setBackgroundDrawable(gd);
        // The same padding on all four sides lets the background show as a frame of even width
        // around the image.
        iv.setPadding(ImageController.getBackgroundPadding(context, iv), ImageController.getBackgroundPadding(context, iv), ImageController.getBackgroundPadding(context, iv), ImageController.getBackgroundPadding(context, iv));
    }

    /**
     * Slider for the uniform scale of iv, applied live while dragging.
     */
    private static void resize(final Activity activity, final ImageView iv, OnAnyScreenActionListener onAnyScreenActionListener) {
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setTitle(activity.getString(com.pelvitec.videorecorder.R.string.size));
        // Range 10 to 300 stands for scale 0.1 to 3.0; the default is the current scaleX times
        // 100, truncated, e.g. a scale of 1.25 opens at 125.
        actionSheetSeekBar.setMinProgress(10);
        actionSheetSeekBar.setMaxProgress(300);
        actionSheetSeekBar.setDefaultProgress((int) (iv.getScaleX() * 100));
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                // X and Y get the same value, so any uneven scale set elsewhere is replaced by a
                // uniform one.
                iv.setScaleX(((float) progress) / 100f);
                iv.setScaleY(((float) progress) / 100f);
            }

            @Override
            public void onStopTrackingTouch(int progress) {

            }

            @Override
            public void onPickSuccess(int progress) {

            }

            @Override
            public void onPickCancel(int progress) {
                // Cancelling applies the progress value the sheet passes in, the same way as a
                // live change.
                iv.setScaleX(((float) progress) / 100f);
                iv.setScaleY(((float) progress) / 100f);
            }
        });
        // The caller's listener receives the sheet's dismissal, which is where the popup is
        // brought back.
        actionSheetSeekBar.setOnAnyScreenActionListener(onAnyScreenActionListener);
        actionSheetSeekBar.show();
    }

    /**
     * Starts UCrop on the photo's origin file, recording the crop type and the view's child index
     * in PhotoVariable before launching so the result can be matched to this photo.
     */
    private static void crop(final Activity activity, final ImageView iv, final RelativeLayout layoutAddView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache parent folder is created on a worker thread.
                FileHelper.createFolder(new File(FileDirUtils.getCachePathPhotoParent(activity)));
            }
        }).start();
        // Type 2 marks a crop of an added photo; the center photo flow sets 3.
        PhotoVariable.cropPhotoType = 2;
        // The child index identifies the photo within layoutAddView; it is -1 if iv is not a child
        // of that layout.
        PhotoVariable.currentPhotoIndex = layoutAddView.indexOfChild(iv);

        File file = new File(ImageController.getFilePathOrigin(activity, iv));
        // Only the bounds are decoded, to cap the result size at the origin's pixel size.
        BitmapFactory.Options  options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        options.inPurgeable = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        UCrop.Options options2 = new UCrop.Options();
        int color;
        if (AppController.isLightMode(activity)) {
            color = AppController.getAppMainColor(activity);
        } else {
            color = ColorUtils.getColor(activity, com.pelvitec.videorecorder.R.color.blue);
        }
        options2.setToolbarWidgetColor(color);
        options2.setActiveControlsWidgetColor(color);

        // No aspect ratio is set here, unlike the 1:1 center photo crop.
        UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(FileDirUtils.getCachePathPhotoMultiName(activity))))
                .withOptions(options2)
                .withMaxResultSize(options.outWidth, options.outHeight)
                .start(activity);
    }

    /**
     * Shows a four-column grid of shape previews; each tile stores its shape code and reloads the
     * current file with that shape.
     */
    private static void changeShape(final Activity activity, final PopupMenu popupMenu, final ImageView iv, final ImageView ivRight) {
        popupMenu.hide();

        ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);
        actionSheetGrid.setColumnCount(4);
        actionSheetGrid.setTransparent();
        actionSheetGrid.hideActionCancel();
        actionSheetGrid.addActionClose();

        // The preview base is a square an eighth of the screen width, e.g. 135 by 135 on a 1080
        // pixel wide screen, filled with the app main color.
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(activity) / 8, ScreenUtils.getScreenWidth(activity) / 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(AppController.getAppMainColor(activity));
        // These four paths use the same path data as loadPhoto's shapes 4 to 7, in that order,
        // parsed with the androidx PathParser.
        Path path = androidx.core.graphics.PathParser.createPathFromPathData("M1,21H23L12,2");
        Bitmap bitmapTriangle = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));
        path = androidx.core.graphics.PathParser.createPathFromPathData("m723,314c-60,103.9 -120,207.8 -180,311.8 -120,0 -240,0 -360,0C123,521.8 63,417.9 3,314 63,210.1 123,106.2 183,2.2c120,0 240,0 360,0C603,106.2 663,210.1 723,314Z");
        Bitmap bitmapHexagon = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));
        path = androidx.core.graphics.PathParser.createPathFromPathData("M 48,54 L 31,42 15,54 21,35 6,23 25,23 32,4 40,23 58,23 42,35 z");
        Bitmap bitmapStar = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));
        path = androidx.core.graphics.PathParser.createPathFromPathData("M12,21.35l-1.45,-1.32C5.4,15.36 2,12.28 2,8.5 2,5.42 4.42,3 7.5,3c1.74,0 3.41,0.81 4.5,2.09C13.09,3.81 14.76,3 16.5,3 19.58,3 22,5.42 22,8.5c0,3.78 -3.4,6.86 -8.55,11.54L12,21.35z");
        Bitmap bitmapHeart = com.drasazo.vivuvideo.util.BitmapUtils.getCroppedBitmap(bitmap, com.drasazo.vivuvideo.util.BitmapUtils.resizePath(path, bitmap.getWidth(), bitmap.getHeight()));

        // The reset tile stores shape 1, so loadPhoto applies no cut; it passes isChangeShape true
        // so the square background returns.
        actionSheetGrid.addAction(com.pelvitec.videorecorder.R.drawable.ic_45_reset, "", false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageController.setShape(activity, iv, 1);

                loadPhoto(activity, popupMenu, iv, ivRight, ImageController.getFilePath(activity, iv), false, true, false);
            }
        });
        // Tiles are listed as reset, circle, square, then the four path shapes, while the stored
        // codes run 1, 3, 2, 4, 5, 6, 7.
        actionSheetGrid.addAction(BitmapUtils.createBitmapCircle(bitmap), "", false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageController.setShape(activity, iv, 3);

                loadPhoto(activity, popupMenu, iv, ivRight, ImageController.getFilePath(activity, iv), false, true, false);
            }
        });
        // The uncut base bitmap serves as the square tile.
        actionSheetGrid.addAction(bitmap, "", false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageController.setShape(activity, iv, 2);

                loadPhoto(activity, popupMenu, iv, ivRight, ImageController.getFilePath(activity, iv), false, true, false);
            }
        });
        // Every tile reloads from the current file path, not the origin, so a cropped photo keeps
        // its crop when reshaped.
        actionSheetGrid.addAction(bitmapTriangle, "", false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageController.setShape(activity, iv, 4);

                loadPhoto(activity, popupMenu, iv, ivRight, ImageController.getFilePath(activity, iv), false, true, false);
            }
        });
        actionSheetGrid.addAction(bitmapHexagon, "", false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageController.setShape(activity, iv, 5);

                loadPhoto(activity, popupMenu, iv, ivRight, ImageController.getFilePath(activity, iv), false, true, false);
            }
        });
        actionSheetGrid.addAction(bitmapStar, "", false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageController.setShape(activity, iv, 6);

                loadPhoto(activity, popupMenu, iv, ivRight, ImageController.getFilePath(activity, iv), false, true, false);
            }
        });
        actionSheetGrid.addAction(bitmapHeart, "", false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageController.setShape(activity, iv, 7);

                loadPhoto(activity, popupMenu, iv, ivRight, ImageController.getFilePath(activity, iv), false, true, false);
            }
        });
        // The grid's dismissal is what brings the photo menu back, since loadPhoto is told not to
        // dismiss it.
        actionSheetGrid.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                popupMenu.showAfterHide();
            }

            @Override
            public void anyAction() {
            }
        });
        // Shown after all seven tiles are added, while the popup stays hidden.
        actionSheetGrid.show();
    }
}
