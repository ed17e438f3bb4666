/*
 * Runs the full-screen editor in which an audio track drives a visualizer preview over a
 * background photo, and then exports that preview as a video. onCreateDialog builds the dialog and
 * calls initUI, initTheme, initAudio, initData and initListener in that order, and initData relies
 * on the media player that initAudio made. Tool buttons change shared bitmaps and static
 * VivuVariable settings, then rebuild painter lists and push them into the two visualizer views.
 * Export renders the detached preview into a silent file, and FFmpeg then adds the music. Progress
 * goes to the popup, to MainActivity or to a service notification, depending on whether the
 * fragment is still attached.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Size;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.animation.ReadingArmAnimation;
import com.drasazo.vivuvideo.callback.OnChangeRatioListener;
import com.drasazo.vivuvideo.callback.OnClickTextTimeListener;
import com.drasazo.vivuvideo.callback.OnConfirmExportVideoListener;
import com.drasazo.vivuvideo.callback.OnExportVideoListener;
import com.drasazo.vivuvideo.callback.OnMusicAdjustListener;
import com.drasazo.vivuvideo.callback.OnProgressBarListener;
import com.drasazo.vivuvideo.callback.setup.OnSetPhotoListener;
import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.constant.ColorConstants;
import com.drasazo.vivuvideo.constant.FfmpegConstants;
import com.drasazo.vivuvideo.constant.ResolutionConstants;
import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.drasazo.vivuvideo.constant.TimeConstants;
import com.drasazo.vivuvideo.controller.DefaultBackgroundController;
import com.drasazo.vivuvideo.controller.GestureController;
import com.drasazo.vivuvideo.controller.ImageController;
import com.drasazo.vivuvideo.controller.VivuController;
import com.drasazo.vivuvideo.dialog.picker.DialogRatioPicker;
import com.drasazo.vivuvideo.dialog.picker.DialogSpectrumPicker;
import com.drasazo.vivuvideo.handler.FFmpegHandler;
import com.drasazo.vivuvideo.helper.GenerateVideo;
import com.drasazo.vivuvideo.helper.InsertHelper;
import com.drasazo.vivuvideo.helper.MethodHelper;
import com.drasazo.vivuvideo.helper.PhotoHelper;
import com.drasazo.vivuvideo.helper.SpectrumHelper;
import com.drasazo.vivuvideo.list.ListBackground;
import com.drasazo.vivuvideo.list.ListSpectrum;
import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.drasazo.vivuvideo.service.GenerateVideoService;
import com.drasazo.vivuvideo.util.BitmapUtils;
import com.drasazo.vivuvideo.util.FFmpegUtils;
import com.drasazo.vivuvideo.util.PathParser;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.drasazo.vivuvideo.variable.PhotoVariable;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.view.helper.MultiTouchListener;
import com.drasazo.vivuvideo.visualizer.painters.Painter;
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper;
import com.drasazo.vivuvideo.visualizer.utils.VisualizerVariablesKt;
import com.valdelix.R;
import com.valdelix.callback.OnAnyActionListener;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.OnIntActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.PopupViewHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.photo.PhotoSaveHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.BitmapEffectUtils;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.SizeUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.popup.PopupViewFull;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.databinding.DialogVideoMakerBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The preview is drawn by two visualizer views. The background view is fed from getListBackground,
 * and the foreground view from listSpectrum at VivuVariable.spectrumPosition. Most edits end by
 * rebuilding one of those lists and calling setPainterList again. Much of the editor state lives
 * in static VivuVariable fields, so the spectrum position, ratio, effects and export flags outlast
 * this instance and are read by the helper classes directly.
 */
public class DialogVideoMaker extends DialogFragment implements View.OnClickListener, View.OnTouchListener {
    private final ProjectInfo projectInfo;
    private final DialogSubscription dialogSubscription;
    /**
     * Created on the first duration callback and then reused. A non-null value is what stops a
     * second 100 ms polling loop from starting when initAudio runs again after a music change.
     */
    private Handler handler = null;
    private FFmpegHandler fFmpegHandler;
    private GenerateVideo generateVideo;
    private String pathVideoOutputFinal;
    /**
     * Set to FfmpegConstants.INSERT_AUDIO_TO_VIDEO just before the audio mux starts. The FFmpeg
     * handler treats a finished run as an export result only when it holds that value.
     */
    private int ffmpegType;
    private GestureDetector gestureDetector;
    /**
     * Per-style settings shared with the style picker and the adjust and photo helpers. Each
     * rebuild of listSpectrum or of the background list reads from it.
     */
    private ArrayList<SpectrumInfo> listSpectrumInfo;
    /**
     * One painter list per style, indexed by VivuVariable.spectrumPosition. The fling handler
     * wraps the position within its size, so the index must stay in 0..size-1.
     */
    private List<List<Painter>> listSpectrum;
    private MediaPlayer mediaPlayer;
    /**
     * Uncropped source file, used for cropping and by the existence check in
     * checkBackgroundDrawable. pathBackgroundPhotoCut is the file loadPhoto decodes; it equals the
     * source until a crop result replaces it.
     */
    private String pathBackgroundPhoto = "";
    private String pathBackgroundPhotoCut = "";
    private Bitmap bitmapBackground;
    /**
     * Negative copy of bitmapBackground. It is recomputed after every change to the background, so
     * the background painters always receive a matching pair.
     */
    private Bitmap bitmapBackgroundXRay;
    /**
     * Smaller decode of the background photo, made with a size argument of 500 instead of twice
     * the screen width. It is the source of the blurred fill in loadPhoto and is also handed to
     * the photo tools.
     */
    private Bitmap bitmapBackgroundThumbnail;
    private Bitmap bitmapSquare;
    private Bitmap bitmapCircle;
    private Bitmap bitmapCircleDisc;
    private Bitmap bitmapTriangle;
    private Bitmap bitmapTriangleReverse;
    private Bitmap bitmapParticle;
    private ImageView ivRight;
    private VisualizerHelper visualizerHelper;
    private PopupViewFull popupViewFull;
    private Dialog dialog;
    private Activity activity;
    /**
     * Set when the result browser could not be shown because the fragment state was already saved.
     * onResume reads it and shows the browser then.
     */
    private boolean showRecentCreatedVideo = false;
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    /**
     * Both callbacks are assigned in exportVideo and called from the FFmpeg handler. They touch
     * the service notification only when exportVideo received a notification manager and builder;
     * otherwise they do nothing.
     */
    private Function1<String, Void> onFfmpegDone;
    private Function1<Integer, Void> onFfmpegProgress;
    private DialogVideoMakerBinding binding;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogVideoMaker() {
        projectInfo = null;
        dialogSubscription = null;
        onAnyScreenActionListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means the framework recreated this fragment through the empty constructor,
        // so projectInfo and both listeners are null. Dismissing here stops the editor from being
        // built on them.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * The project's spectrum position is copied into the static VivuVariable before any view is
     * built. That way the first painter list picked in initData is the project's own style.
     */
    public DialogVideoMaker(ProjectInfo projectInfo, DialogSubscription dialogSubscription, OnAnyScreenActionListener onAnyScreenActionListener) {
        VivuVariable.spectrumPosition = projectInfo.spectrumPosition();
        this.projectInfo = projectInfo;
        this.dialogSubscription = dialogSubscription;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The activity is kept in a field because worker threads, layout listeners and the export
        // callbacks use it long after this method returns.
        activity = requireActivity();
        VivuVariable.reset(activity);
        dialog = DialogUtils.getNewDialog(activity);
        // Keep-screen-on stays set for the dialog's whole life, through playback and export.
        // onDestroy clears it.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DialogVideoMakerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press of Back opens one confirmation.
                // Returning true consumes the key so the dialog does not close by itself; other
                // keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    popupViewFull.show();
                    // The confirmation's OK button dismisses both the popup and this fragment;
                    // Cancel leaves the editor open. The header's back arrow in initUI uses the
                    // same popup and texts.
                    popupViewFull.setDone(getString(R.string.confirm_leave_this_screen), getString(com.pelvitec.videorecorder.R.string.cancel), getString(com.pelvitec.videorecorder.R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupViewFull.dismiss();
                            DialogVideoMaker.this.dismiss();
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        // The order of the init calls matters. initUI must come before initData, because initData
        // calls showProgressBar, which needs ivRight. initAudio must come before initData, whose
        // layout callback builds VisualizerHelper from mediaPlayer.fftAudioProcessor.
        dialog.show();
        initUI();
        initTheme();
        initAudio();
        initData();
        initListener();

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // Only the first matching feature is logged, checked in this order. A project with both
        // count time and progress bar enabled logs only screen_count_time. A project with no
        // feature flag and a layout maker value other than 1, 2 or 3 logs nothing.
        if (projectInfo.enableCountTime()) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("screen_count_time", bundle);
        } else if (projectInfo.enableProgressBar()) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("screen_progress_bar", bundle);
        } else if (projectInfo.enableReadingArm()) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("screen_disc", bundle);
        } else if (projectInfo.getLayoutMaker() == 1) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("screen_falling_view", bundle);
        } else if (projectInfo.getLayoutMaker() == 2) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("screen_visualizer_view", bundle);
        } else if (projectInfo.getLayoutMaker() == 3) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("screen_photo_beat", bundle);
        }

        return dialog;
    }

    private void initUI() {
        // ivRight is the header's right button. showProgressBar and hideProgressBar turn it into a
        // disabled spinner and back, which is why initUI has to run before either is called.
        ivRight = binding.header.findViewById(com.pelvitec.videorecorder.R.id.iv_right);
        HeaderViewHelper.setup(activity, binding.header, com.pelvitec.videorecorder.R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                popupViewFull.show();
                popupViewFull.setDone(getString(R.string.confirm_leave_this_screen), getString(com.pelvitec.videorecorder.R.string.cancel), getString(com.pelvitec.videorecorder.R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupViewFull.dismiss();
                        dismiss();
                    }
                });
            }
        }, com.pelvitec.videorecorder.R.drawable.ic_circle_done_fill, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                // The done button starts the export flow. The spinner is shown while a worker
                // thread empties and recreates the cache video folder and creates the saved
                // location. The confirm dialog only opens after that work is finished.
                showProgressBar();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileHelper.deleteFile(new File(FileDirUtils.getCachePathVideoParent(activity)));
                        FileHelper.createFolder(new File(FileDirUtils.getCachePathVideoParent(activity)));
                        FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The editor may have been closed while the folders were prepared.
                                if (getContext() == null) {
                                    return;
                                }
                                // The spinner is hidden and playback paused before the confirm
                                // dialog opens, so the user is not left with the track playing
                                // behind it.
                                hideProgressBar();
                                pausePlayer();
                                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogConfirmExport")) {
                                    // The confirm dialog receives the track duration in
                                    // milliseconds and the subscription dialog. Its onConfirmed
                                    // callback supplies the output path that every later stage
                                    // writes to and checks.
                                    new DialogConfirmExport(mediaPlayer.getDuration(), dialogSubscription, new OnConfirmExportVideoListener() {
                                        @Override
                                        public void onConfirmed(String pathVideoOutput, String pathImageOutput) {
                                            pathVideoOutputFinal = pathVideoOutput;
                                            // With background export, the work is handed to
                                            // GenerateVideoService as a job that receives the
                                            // service's context, notification manager and builder.
                                            // Without it, prepareExportVideo runs here with nulls,
                                            // and every notification branch further down is
                                            // skipped.
                                            if (VivuVariable.backgroundExport) {
                                                GenerateVideoService.Companion.setJob((context, notificationManager, notificationBuilder) -> {
                                                    prepareExportVideo(context, notificationManager, notificationBuilder);
                                                    return null;
                                                });

                                                Intent intent = new Intent(activity, GenerateVideoService.class);
                                                activity.startService(intent);
                                            } else {
                                                prepareExportVideo(activity, null, null);
                                            }
                                        }

                                        @Override
                                        public void onPremiumSubscribed() {
                                            // Subscribing from the confirm dialog hides the logo
                                            // at once and unlocks the premium options, the same
                                            // result as the subscription path behind the logo
                                            // button.
                                            VivuVariable.removeAppLogo = true;
                                            binding.layoutAppLogo.setVisibility(View.GONE);
                                            premiumSubscribedUIUpdate();
                                        }
                                    }).show(getChildFragmentManager(), "DialogConfirmExport");
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        // The logo flag lives in VivuVariable, so a logo removed earlier stays hidden when the
        // editor opens again.
        if (VivuVariable.removeAppLogo) {
            binding.layoutAppLogo.setVisibility(View.GONE);
        }
    }

    private void initTheme() {
        // Applies ThemeHelper styles to fixed views only; this method keeps no state and can run
        // in any order after initUI.
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutMediaController);
        ThemeHelper.setImageViewBlack(activity, binding.ivPlay);
        ThemeHelper.setSeekBarBlack(activity, binding.seekBar);
        ThemeHelper.setTextViewBlack(activity, binding.chrCurrentTime);
        ThemeHelper.setTextViewBlack(activity, binding.chrTotalTime);

        ThemeHelper.setImageViewColor(activity, binding.ivMusic);
        ThemeHelper.setTextViewBlack(activity, binding.tvMusic);
        ThemeHelper.setImageViewColor(activity, binding.ivPhoto);
        ThemeHelper.setTextViewBlack(activity, binding.tvPhoto);
        ThemeHelper.setImageViewColor(activity, binding.ivStyle);
        ThemeHelper.setTextViewBlack(activity, binding.tvStyle);
        ThemeHelper.setImageViewColor(activity, binding.ivAdjust);
        ThemeHelper.setTextViewBlack(activity, binding.tvAdjust);
        ThemeHelper.setImageViewColor(activity, binding.ivInsert);
        ThemeHelper.setTextViewBlack(activity, binding.tvInsert);

        ThemeHelper.setBackgroundFillNoPadding(activity, binding.ivRatio);
        ThemeHelper.setImageViewBlack(activity, binding.ivRatio);
    }

    private void initData() {
        // GestureListener receives its events from the touch listener that initListener attaches
        // to layoutVideo.
        gestureDetector = new GestureDetector(activity, new GestureListener());

        generateVideo = new GenerateVideo(activity);

        popupViewFull = new PopupViewFull(activity);
        // The popup cannot be cancelled by touch. It is closed only by its own buttons or by code
        // in the export and FFmpeg paths.
        popupViewFull.setKeepScreenOn();
        popupViewFull.setCancelable(false);

        // A Handler created without a looper uses the current thread's looper, which here is the
        // main thread, so FFmpeg results arrive on the UI thread. Each branch checks getContext()
        // because a background export can finish after the editor is closed. In that case only
        // MainActivity.updateExportUI and the notification callbacks are told.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1112: FFmpeg run ended, the output file tells whether it worked
                if (msg.what == 1112) {
                    // 8: music inserted into the silent video
                    if (ffmpegType == FfmpegConstants.INSERT_AUDIO_TO_VIDEO) {
                        // Success is judged only by the output file existing with a non-zero
                        // length. An FFmpeg run that leaves an empty file counts as a failure.
                        if (new File(pathVideoOutputFinal).exists() && new File(pathVideoOutputFinal).length() > 0) {
                            if (getContext() != null) {
                                popupViewFull.dismiss();
                                // Media scanning and the success event happen only while attached.
                                // onFfmpegDone repeats the scan through the service context when
                                // the editor is gone.
                                FileHelper.scanAddedFile(activity, new File(pathVideoOutputFinal));

                                Bundle bundle = new Bundle();
                                firebaseAnalytics.logEvent("exportvideo_ok", bundle);

                                // Showing a fragment after its state is saved throws
                                // IllegalStateException. The flag set in the catch block makes
                                // onResume show the browser instead.
                                try {
                                    new DialogMediaBrowser(new File(pathVideoOutputFinal)).show(getChildFragmentManager(), "DialogMediaBrowser");
                                } catch (IllegalStateException e) {
                                    showRecentCreatedVideo = true;
                                    e.printStackTrace();
                                }

                            } else {
                                if (VivuVariable.backgroundExport) {
                                    MainActivity.updateExportUI(false, true, false, 0, pathVideoOutputFinal);
                                }
                            }

                            // Runs on every success, whether or not the editor is attached, so the
                            // service notification is finished either way.
                            if (onFfmpegDone != null) {
                                onFfmpegDone.invoke(pathVideoOutputFinal);
                            }
                        } else {
                            if (getContext() != null) {
                                popupViewFull.setDone(getString(com.pelvitec.videorecorder.R.string.error_general));
                            } else {
                                if (VivuVariable.backgroundExport) {
                                    MainActivity.updateExportUI(true, false, false, 0, "");
                                }
                            }

                            if (onFfmpegProgress != null) {
                                // -1 tells onFfmpegProgress that the mux failed, which switches
                                // the notification to its error state.
                                onFfmpegProgress.invoke(-1);
                            }
                        }

                        // Cache cleanup uses the activity, so it runs only while attached, and on
                        // its own thread because it deletes files. When the editor is gone, the
                        // next export's start clears the folder instead.
                        if (getContext() != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FileHelper.deleteFile(new File(FileDirUtils.getCachePathVideoParent(activity)));
                                }
                            }).start();
                        }
                    }
                } else if (msg.what == 1002) {
                    // 1002: progress update, percent in arg1
                    int progress = msg.arg1;
                    // Only values 1 to 100 reach the popup and the notification. An arg1 of 0
                    // leaves the popup at the 0% set when the mux began, and values above 100 are
                    // dropped.
                    if (progress > 0 && progress <= 100) {
                        if (getContext() != null) {
                            // The message text differs with backgroundExport: with it the plain
                            // processing text is used, without it the variant that asks the user
                            // to keep the app open.
                            popupViewFull.updateMessage(String.format(getString(VivuVariable.backgroundExport ? R.string.processing_video : R.string.processing_video_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                        } else {
                            if (VivuVariable.backgroundExport) {
                                MainActivity.updateExportUI(false, false, false, progress, "");
                            }
                        }

                        if (onFfmpegProgress != null) {
                            onFfmpegProgress.invoke(progress);
                        }
                    }
                } else if (msg.what == 8198) {
                    // Message 8198 only dismisses the popup and does nothing else.
                    popupViewFull.dismiss();
                }
            }
        });

        // When the default background type is a file path, that path seeds both path fields.
        // Otherwise both stay empty, and checkBackgroundDrawable writes the default resource to a
        // file when a tool first needs one.
        if (DefaultBackgroundController.getDefaultBackgroundType(activity) == SettingsConstants.DEFAULT_BACKGROUND_TYPE_FILE_PATH) {
            pathBackgroundPhoto = DefaultBackgroundController.getDefaultBackgroundFilePath(activity);
            pathBackgroundPhotoCut = pathBackgroundPhoto;
        }

        showProgressBar();
        // All starting bitmaps are built off the main thread: the default background and its
        // negative, a square image from getAudioImage, circle and triangle crops of that square,
        // the disc icon and a 50×50 particle.
        new Thread(new Runnable() {
            @Override
            public void run() {

                bitmapBackground = BitmapUtils.getDefaultBackground(activity);
                bitmapBackgroundXRay = BitmapEffectUtils.toNegative(bitmapBackground);
                // The thumbnail starts as the same object as the background. loadPhoto later gives
                // it its own smaller decode.
                bitmapBackgroundThumbnail = bitmapBackground;
                bitmapSquare = com.valdelix.util.BitmapUtils.createBitmapSquare(BitmapUtils.getAudioImage(activity, bitmapBackground));
                bitmapCircle = com.valdelix.util.BitmapUtils.createBitmapCircle(bitmapSquare);
                bitmapCircleDisc = com.valdelix.util.BitmapUtils.decodeResource(activity, VivuVariable.spectrumDiscIcon);
                // The path data is resized to the square's width and height before the crop, so
                // the triangle crop follows the square's size.
                bitmapTriangle = BitmapUtils.getCroppedBitmap(bitmapSquare, BitmapUtils.resizePath(PathParser.createPathFromPathData("M1,21H23L12,2"), bitmapSquare.getWidth(), bitmapSquare.getHeight()));
                bitmapTriangleReverse = BitmapUtils.getTriangleBitmap(bitmapSquare);
                bitmapParticle = com.valdelix.util.BitmapUtils.decodeResource(activity, projectInfo.particleInfo().resourceId());
                bitmapParticle = com.valdelix.util.BitmapUtils.resizeBitmap(bitmapParticle, 50, 50);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar();
                        // The preview can only be sized once layoutVideo has been measured, so the
                        // rest of setup waits for its first layout. The listener removes itself
                        // first so it runs a single time.
                        binding.layoutVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                binding.layoutVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                MethodHelper.resizeAndScaleLayoutPreview(activity, binding.layoutVideo, binding.layoutPreviewParent);

                                // VisualizerHelper reads the media player's FFT processor, so this
                                // line depends on initAudio having run, which onCreateDialog
                                // ensures.
                                visualizerHelper = new VisualizerHelper(mediaPlayer.fftAudioProcessor);

                                listSpectrumInfo = ListSpectrumInfo.getListSpectrumInfoDefault();
                                listSpectrum = new ListSpectrum().getListSpectrum(listSpectrumInfo, bitmapSquare, bitmapCircle, bitmapCircleDisc, bitmapTriangle, bitmapTriangleReverse, true);
                                binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                                // spectrumPosition must be a valid index into listSpectrum. Its
                                // first value came from the project in the constructor.
                                binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));

                                if (projectInfo.enableCountTime()) {
                                    // Text size follows the video width. For a 1080-wide video the
                                    // count timer is 180 px (width / 6) when enabled and 120 px
                                    // (width / 9) otherwise.
                                    binding.chrCountTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, VivuUtils.getVideoSize().getWidth() / 6f);
                                    binding.chrCountTime.setVisibility(View.VISIBLE);
                                    binding.chrCountTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            binding.chrCountTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            // After its first layout the timer is widened to 1.3
                                            // times its measured width and laid out again. A 200
                                            // px timer becomes 260 px.
                                            binding.chrCountTime.getLayoutParams().width = (int) ((float) binding.chrCountTime.getWidth() * 1.3f);
                                            binding.chrCountTime.requestLayout();
                                        }
                                    });
                                } else {
                                    binding.chrCountTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, VivuUtils.getVideoSize().getWidth() / 9f);
                                }

                                // The ring is half the video width, with strokes of width / 130
                                // and width / 65. For 1080 that gives 540 px, 8 px and 16 px,
                                // since the int cast truncates 8.3 and 16.6. It is always sized,
                                // but shown only when the project enables it.
                                binding.circularProgressBar.getLayoutParams().width = VivuUtils.getVideoSize().getWidth() / 2;
                                binding.circularProgressBar.getLayoutParams().height = VivuUtils.getVideoSize().getWidth() / 2;
                                binding.circularProgressBar.requestLayout();
                                binding.circularProgressBar.setProgressBarWidth((int) (VivuUtils.getVideoSize().getWidth() / 130f));
                                binding.circularProgressBar.setBackgroundProgressBarWidth((int) (VivuUtils.getVideoSize().getWidth() / 65f));
                                if (projectInfo.enableProgressBar()) {
                                    binding.circularProgressBar.setVisibility(View.VISIBLE);
                                }

                                // The reading arm uses fixed pixel sizes that do not follow the
                                // video size: the arm is 240×373 with a 40 px top margin, inside a
                                // 328×493 container.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivReadingArm.getLayoutParams();
                                layoutParams.setMargins(0, 40, 0, 0);
                                layoutParams.width = 240;
                                layoutParams.height = 373;
                                binding.ivReadingArm.setLayoutParams(layoutParams);
                                binding.layoutReadingArm.getLayoutParams().width = 328;
                                binding.layoutReadingArm.getLayoutParams().height = 493;
                                binding.layoutReadingArm.requestLayout();
                                if (projectInfo.enableReadingArm()) {
                                    binding.layoutReadingArm.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void initListener() {
        // Every tool button shares this class's onClick, which switches on the view id.
        binding.layoutAppLogo.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.ivRatio.setOnClickListener(this);
        binding.layoutMusic.setOnClickListener(this);
        binding.layoutPhoto.setOnClickListener(this);
        binding.layoutStyle.setOnClickListener(this);
        binding.layoutAdjust.setOnClickListener(this);
        binding.layoutInsert.setOnClickListener(this);
        binding.layoutVideo.setOnClickListener(this);
        // Touches on layoutVideo go to the gesture detector for single tap, double tap and fling.
        // Its return value decides whether the touch is consumed.
        binding.layoutVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the thumb is released. During a drag, the polling loop
                // keeps writing the player's position back into the bar.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
        // The timer, ring and arm can each be dragged inside layoutPreview. During a move the
        // center guides show when the overlay is centered on that axis, and a release hides them.
        // The last argument is 3f for the timer and 1.5f for the other two.
        binding.chrCountTime.setOnTouchListener(new MultiTouchListener(binding.layoutPreview, new MultiTouchListener.OnActionListener() {
            @Override
            public void onClick() {
                InsertHelper.onClickCountTime(activity, getChildFragmentManager(), binding.layoutAd.getHeight(), projectInfo, binding.chrCountTime, null);
            }

            @Override
            public void onActionUp() {
                hideViewCenter();
            }

            @Override
            public void onActionMove(boolean isHorizontalCenter, boolean isVerticalCenter) {
                binding.viewCenterHorizontal.setVisibility(isHorizontalCenter ? View.VISIBLE : View.GONE);
                binding.viewCenterVertical.setVisibility(isVerticalCenter ? View.VISIBLE : View.GONE);
            }
        }, 0.5f, 3f));
        binding.circularProgressBar.setOnTouchListener(new MultiTouchListener(binding.layoutPreview, new MultiTouchListener.OnActionListener() {
            @Override
            public void onClick() {
                InsertHelper.onClickProgressBar(activity, getChildFragmentManager(), binding.layoutAd.getHeight(), projectInfo, binding.circularProgressBar, null);
            }

            @Override
            public void onActionUp() {
                hideViewCenter();
            }

            @Override
            public void onActionMove(boolean isHorizontalCenter, boolean isVerticalCenter) {
                binding.viewCenterHorizontal.setVisibility(isHorizontalCenter ? View.VISIBLE : View.GONE);
                binding.viewCenterVertical.setVisibility(isVerticalCenter ? View.VISIBLE : View.GONE);
            }
        }, 0.5f, 1.5f));
        binding.layoutReadingArm.setOnTouchListener(new MultiTouchListener(binding.layoutPreview, new MultiTouchListener.OnActionListener() {
            @Override
            public void onClick() {
                // Unlike the timer and ring handlers, the arm's click handler receives the media
                // player and no fragment manager.
                InsertHelper.onClickReadingArm(activity, binding.layoutAd.getHeight(), projectInfo, mediaPlayer, binding.layoutReadingArm, null);
            }

            @Override
            public void onActionUp() {
                hideViewCenter();
            }

            @Override
            public void onActionMove(boolean isHorizontalCenter, boolean isVerticalCenter) {
                binding.viewCenterHorizontal.setVisibility(isHorizontalCenter ? View.VISIBLE : View.GONE);
                binding.viewCenterVertical.setVisibility(isVerticalCenter ? View.VISIBLE : View.GONE);
            }
        }, 0.5f, 1.5f));
    }

    private void initAudio() {
        // initAudio also runs after a music change. It points the player at VivuVariable.audioPath
        // again and registers both callbacks again each time.
        mediaPlayer = com.drasazo.vivuvideo.model.MediaPlayer.getInstance(activity);
        mediaPlayer.setDataSource(VivuVariable.audioPath);
        mediaPlayer.prepare();
        // On completion, the play icon is restored and the reading arm swings away, matching what
        // pausePlayer does.
        mediaPlayer.setOnCompletionListener(() -> {
            binding.ivPlay.setImageResource(R.drawable.ic_play);
            ReadingArmAnimation.startAnimationRemove(activity, binding.layoutReadingArm, binding.ivReadingArm);
            return null;
        }, duration -> {
            // A Chronometer shows elapsedRealtime minus its base, so setting the base to now minus
            // the duration makes the total-time label read the track length. The seek bar and ring
            // also take the duration in milliseconds as their maximum.
            binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - duration);
            binding.seekBar.setMax(duration);
            binding.circularProgressBar.setProgressMax(duration);
            // The handler guard keeps one 100 ms polling loop even though initAudio runs again
            // after a music change. It ends once the fragment is detached, except during an
            // export, whose frames still draw the views it updates.
            if (handler == null) {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            // Each tick copies the playback position into the seek bar and the
                            // current-time label, and into the ring and timer while they are
                            // visible.
                            binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getCurrentPosition());
                            if (binding.circularProgressBar.getVisibility() == View.VISIBLE) {
                                binding.circularProgressBar.setProgress(mediaPlayer.getCurrentPosition());
                            }
                            if (binding.chrCountTime.getVisibility() == View.VISIBLE) {
                                // Count-down sets the base so the timer shows the time left. With
                                // a duration of 60000 ms and a position of 15000 ms the base is
                                // now minus 45000, shown as 0:45. Count-up shows the position
                                // itself.
                                if (VivuVariable.currentTimerStyle == TimeConstants.COUNT_DOWN) {
                                    binding.chrCountTime.setBase(SystemClock.elapsedRealtime() - (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()));
                                } else {
                                    binding.chrCountTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getCurrentPosition());
                                }
                            }
                            if (binding.layoutAddView.getChildCount() > 0) {
                                int startTime;
                                int endTime;
                                // Each inserted overlay is shown only inside its time window,
                                // bounds included. With start 2000 and end 5000, it is hidden at
                                // 6000 and shown again at 3000. Visibility is changed only when it
                                // differs, so unchanged views are not touched every tick.
                                for (int i = 0; i < binding.layoutAddView.getChildCount(); i++) {
                                    View view = binding.layoutAddView.getChildAt(i);
                                    // text views keep their start/end time in the hint and highlight colors
                                    if (view instanceof TextView) {
                                        startTime = ((TextView) view).getCurrentHintTextColor();
                                        endTime = ((TextView) view).getHighlightColor();
                                    } else {
                                        // Image overlays keep their start and end times through
                                        // ImageController instead of the color fields used for
                                        // text views.
                                        startTime = ImageController.getStartTime(activity, (ImageView) view);
                                        endTime = ImageController.getEndTime(activity, (ImageView) view);
                                    }
                                    if (binding.seekBar.getProgress() > endTime || binding.seekBar.getProgress() < startTime) {
                                        if (view.getVisibility() == View.VISIBLE) {
                                            view.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (binding.seekBar.getProgress() <= endTime && binding.seekBar.getProgress() >= startTime && view.getVisibility() == View.GONE) {
                                            view.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                        if (getContext() != null || VivuVariable.isExporting) {
                            handler.postDelayed(this, 100);
                        }
                    }
                }, 100);
            }
            return null;
        });
        // The auto-play setting decides whether playback starts at once. Either way the arm
        // animation is set to match the play state.
        if (VivuController.isAutoPlay(activity)) {
            mediaPlayer.start();
            binding.ivPlay.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_pause);
            ReadingArmAnimation.startAnimationReturn(activity, binding.layoutReadingArm, binding.ivReadingArm);
        } else {
            ReadingArmAnimation.startAnimationRemove(activity, binding.layoutReadingArm, binding.ivReadingArm);
        }
    }

    /**
     * Decodes pathBackgroundPhotoCut on a worker thread and fits it to the current video size. It
     * then applies the VivuVariable effect, contrast, brightness and flips, rebuilds the negative,
     * and on the UI thread gives both bitmaps to the background painters and refits the preview.
     */
    private void loadPhoto() {
        showProgressBar();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The working image is decoded with a size argument of twice the screen width. The
                // thumbnail uses 500 and is used only for the blurred fill.
                bitmapBackground = com.valdelix.util.BitmapUtils.createBitmapRightOrientation(pathBackgroundPhotoCut, ScreenUtils.getScreenWidth(activity) * 2);
                bitmapBackgroundThumbnail = com.valdelix.util.BitmapUtils.createBitmapRightOrientation(pathBackgroundPhotoCut, 500);

                float widthBackgroundDrawable = (float) bitmapBackground.getWidth();
                float heightBackgroundDrawable = (float) bitmapBackground.getHeight();
                float widthVideoSize = (float) VivuUtils.getVideoSize().getWidth();
                float heightVideoSize = (float) VivuUtils.getVideoSize().getHeight();

                // The aspect ratios are compared as exact floats. A 1080×1920 photo against a
                // 720×1280 video gives 0.5625 on both sides and is simply resized. A 4:3 photo
                // fails the test and gets the blurred fill.
                if (widthBackgroundDrawable / heightBackgroundDrawable == widthVideoSize / heightVideoSize) {
                    bitmapBackground = com.valdelix.util.BitmapUtils.resizeBitmap(bitmapBackground, VivuUtils.getVideoSize().getWidth(), VivuUtils.getVideoSize().getHeight());
                } else {
                    // The blurred thumbnail is stretched to the full video size as a backdrop. The
                    // photo is scaled to fit inside at its own aspect ratio and centered on it, so
                    // the whole photo stays visible.
                    Bitmap blurBitmap = BitmapEffectUtils.toBlur(activity, bitmapBackgroundThumbnail);
                    blurBitmap = com.valdelix.util.BitmapUtils.resizeBitmap(blurBitmap, VivuUtils.getVideoSize().getWidth(), VivuUtils.getVideoSize().getHeight());

                    Size sizeFitParent = SizeUtils.getSizeFitParent(VivuUtils.getVideoSize(), new Size(bitmapBackground.getWidth(), bitmapBackground.getHeight()));
                    bitmapBackground = com.valdelix.util.BitmapUtils.scaleBitmapKeepAspectRatio(bitmapBackground, sizeFitParent.getWidth());
                    bitmapBackground = com.valdelix.util.BitmapUtils.overlayBitmapToCenter(blurBitmap, bitmapBackground);
                }

                // photoEffect values 1 to 8 each select one filter; 0 or any other value leaves
                // the photo as it is. The filter runs after fitting, so it also covers the blurred
                // border.
                if (VivuVariable.photoEffect == 1) {
                    bitmapBackground = BitmapEffectUtils.toBlackWhite(bitmapBackground);
                } else if (VivuVariable.photoEffect == 2) {
                    bitmapBackground = BitmapEffectUtils.toBlur(activity, bitmapBackground);
                } else if (VivuVariable.photoEffect == 3) {
                    bitmapBackground = BitmapEffectUtils.toSunshine(bitmapBackground);
                } else if (VivuVariable.photoEffect == 4) {
                    bitmapBackground = BitmapEffectUtils.toSharpen(bitmapBackground);
                } else if (VivuVariable.photoEffect == 5) {
                    bitmapBackground = BitmapEffectUtils.toSepia(bitmapBackground);
                } else if (VivuVariable.photoEffect == 6) {
                    bitmapBackground = BitmapEffectUtils.toNostalgic(bitmapBackground);
                } else if (VivuVariable.photoEffect == 7) {
                    bitmapBackground = BitmapEffectUtils.toNegative(bitmapBackground);
                } else if (VivuVariable.photoEffect == 8) {
                    bitmapBackground = BitmapEffectUtils.toColor(bitmapBackground, VivuVariable.photoEffectColor);
                }

                // Contrast 1 and brightness 0 are the neutral pair, so the pass is skipped unless
                // either one differs.
                if (VivuVariable.contrast != 1f || VivuVariable.brightness != 0f) {
                    bitmapBackground = com.valdelix.util.BitmapUtils.changeBitmapContrastBrightness(bitmapBackground, VivuVariable.contrast, VivuVariable.brightness);
                }

                // Both flips can apply; the horizontal flip runs first.
                if (VivuVariable.flipHorizontal) {
                    bitmapBackground = com.valdelix.util.BitmapUtils.flipBitmap(bitmapBackground, true);
                }
                if (VivuVariable.flipVertical) {
                    bitmapBackground = com.valdelix.util.BitmapUtils.flipBitmap(bitmapBackground, false);
                }

                // The negative is made last so it reflects every adjustment above.
                bitmapBackgroundXRay = BitmapEffectUtils.toNegative(bitmapBackground);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar();
                        binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                        // The refit is needed because a ratio change also changes the video size
                        // the preview must match.
                        MethodHelper.resizeAndScaleLayoutPreview(activity, binding.layoutVideo, binding.layoutPreviewParent);
                    }
                });
            }
        }).start();
    }

    /**
     * Makes sure a background file exists before a tool that needs a path continues. When the path
     * is set and the file exists, the callback runs at once on the calling thread. Otherwise the
     * default resource at the stored position is decoded, saved to the cache photo folder and
     * recorded in both path fields, and the callback is posted on the UI thread. onFailure is
     * never called from here.
     */
    private void checkBackgroundDrawable(OnAnyActionListener onAnyActionListener) {
        if (!StringUtils.isStringNull(pathBackgroundPhoto) && new File(pathBackgroundPhoto).exists()) {
            onAnyActionListener.onSuccessful();
        } else {
            showProgressBar();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap backgroundPhoto = com.valdelix.util.BitmapUtils.decodeResource(activity, new ListBackground().get().get(DefaultBackgroundController.getDefaultBackgroundResourceIdPosition(activity)));
                    pathBackgroundPhoto = PhotoSaveHelper.savePhotoToFolder(activity, FileDirUtils.getCacheFolderPhoto(activity), backgroundPhoto);
                    pathBackgroundPhotoCut = pathBackgroundPhoto;

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressBar();
                            onAnyActionListener.onSuccessful();
                        }
                    });
                }
            }).start();
        }
    }

    private void prepareExportVideo(Context context, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        // Full HD exports at once. Any other resolution first resizes the preview parent to the
        // export size and scales the content from the video size. The export then waits for the
        // next layout so frames are captured at the new size. resetLayoutPreview undoes this.
        if (VivuVariable.resolution == ResolutionConstants.FULL_HD) {
            exportVideo(context, notificationManager, notificationBuilder);
        } else {
            Size sizeExport = VivuUtils.getVideoSizeHDSD();
            binding.layoutPreviewParent.getLayoutParams().width = sizeExport.getWidth();
            binding.layoutPreviewParent.getLayoutParams().height = sizeExport.getHeight();
            binding.layoutPreviewParent.requestLayout();
            MethodHelper.resizeAndScaleLayoutPreview(sizeExport, VivuUtils.getVideoSize(), binding.layoutPreview);
            binding.layoutPreviewParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.layoutPreviewParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    exportVideo(context, notificationManager, notificationBuilder);
                }
            });
        }
    }

    private void exportVideo(Context context, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        // While this flag is true, the polling loop keeps running after detach, onDestroy keeps
        // the player, and onPause cancels the export unless it runs in the background.
        // onExportDone and cancelExporting clear it.
        VivuVariable.isExporting = true;

        int duration = mediaPlayer.getDuration();
        // The renderer switches to the chosen export frame rate; resetLayoutPreview restores 60.
        VisualizerVariablesKt.setFps(VivuVariable.videoFPS);
        ReadingArmAnimation.startAnimationReturn(activity, binding.layoutReadingArm, binding.ivReadingArm);
        // The logo's button background and its remove icon are hidden so only the logo text
        // appears in the frames. resetLayoutPreview puts both back.
        if (binding.layoutAppLogo.getVisibility() == View.VISIBLE) {
            binding.tvAppLogo.setBackground(null);
            binding.ivRemoveAppLogo.setVisibility(View.GONE);
        }
        // The preview parent is taken off the screen and drawn by generateMovie instead.
        // resetLayoutPreview adds it back once layoutVideo has no child.
        binding.layoutVideo.removeView(binding.layoutPreviewParent);

        // Notification id 221 is used for every export notification, so each update replaces the
        // previous one. -1 turns it into a finished error notification whose tap opens
        // MainActivity; any other value shows that percentage.
        onFfmpegProgress = notificationProgress -> {
            if (notificationManager != null && notificationBuilder != null) {
                if (notificationProgress == -1) {
                    cancelForeground(false);
                    notificationBuilder.setSmallIcon(com.pelvitec.videorecorder.R.drawable.ic_stat_alert);
                    notificationBuilder.setContentTitle(context.getString(com.pelvitec.videorecorder.R.string.error_general));
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setOngoing(false);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    notificationManager.notify(221, notificationBuilder.build());
                } else {
                    notificationBuilder.setSmallIcon(com.pelvitec.videorecorder.R.drawable.ic_stat_export);
                    notificationBuilder.setContentTitle(String.format(context.getString(R.string.processing_video), notificationProgress + "%"));
                    notificationBuilder.setProgress(100, notificationProgress, false);
                }
                notificationManager.notify(221, notificationBuilder.build());
            }
            return null;
        };
        // Called only after a successful mux. If the activity is running, the notification is
        // removed. Otherwise a completion notification is posted whose tap opens MainActivity with
        // a videoPath extra. The media scan is done here only when the editor is detached, since
        // the handler scans only while attached.
        onFfmpegDone = new Function1<String, Void>() {
            @Override
            public Void invoke(String pathVideoOutput) {
                if (notificationManager != null && notificationBuilder != null) {
                    if (VivuVariable.activityRunning) {
                        cancelForeground(true);
                    } else {
                        cancelForeground(false);
                        notificationBuilder.setSmallIcon(com.pelvitec.videorecorder.R.drawable.ic_stat_done);
                        notificationBuilder.setContentTitle(context.getString(R.string.export_video_successfully));
                        notificationBuilder.setProgress(0, 0, false);
                        notificationBuilder.setOngoing(false);
                        notificationBuilder.setAutoCancel(true);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("videoPath", pathVideoOutputFinal);
                        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        notificationManager.notify(221, notificationBuilder.build());

                        if (getContext() == null) {
                            FileHelper.scanAddedFile(context, new File(pathVideoOutputFinal));
                        }
                    }
                }
                return null;
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                String pathVideoFinalNoSound = FileDirUtils.getCachePathVideoNoSound(activity);
                // generateMovie draws the detached preview parent and the foreground visualizer
                // for the full track duration into a silent file in the cache.
                generateVideo.generateMovie(new File(pathVideoFinalNoSound), binding.layoutPreviewParent, binding.visualizerView, visualizerHelper, duration, new Function1<Integer, Void>() {
                    @Override
                    public Void invoke(Integer progress) {
                        // Progress moves to the UI thread and is ignored once isExporting is
                        // false. A callback that arrives after a cancel therefore does not update
                        // the popup or the notification.
                        activity.runOnUiThread(() -> {
                            if (VivuVariable.isExporting) {
                                if (getContext() != null) {
                                    popupViewFull.updateMessage(String.format(getString(VivuVariable.backgroundExport ? R.string.exporting_video : R.string.exporting_video_keep_app_open), progress + "%"));
                                    popupViewFull.updateProgressBar(progress);
                                } else {
                                    if (VivuVariable.backgroundExport) {
                                        MainActivity.updateExportUI(false, false, true, progress, "");
                                    }
                                }
                                if (notificationManager != null && notificationBuilder != null) {
                                    notificationBuilder.setSmallIcon(com.pelvitec.videorecorder.R.drawable.ic_stat_export);
                                    notificationBuilder.setContentTitle(String.format(context.getString(R.string.exporting_video), progress + "%"));
                                    notificationBuilder.setProgress(100, progress, false);
                                    notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                                    notificationManager.notify(221, notificationBuilder.build());
                                }
                            }
                        });
                        return null;
                    }
                }, new OnExportVideoListener() {
                    @Override
                    public void onExportDone() {
                        // The flag is cleared before the UI work, so the polling loop can end
                        // after detach and onPause goes back to simply pausing.
                        VivuVariable.isExporting = false;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() != null) {
                                    resetLayoutPreview();
                                    // The completion listener is registered again with a duration
                                    // callback that does nothing, so the labels and the polling
                                    // loop are left as they are.
                                    mediaPlayer.setOnCompletionListener(() -> {
                                        binding.ivPlay.setImageResource(R.drawable.ic_play);
                                        ReadingArmAnimation.startAnimationRemove(activity, binding.layoutReadingArm, binding.ivReadingArm);
                                        return null;
                                    }, duration -> null);
                                }
                                // The silent file must exist with a non-zero length. Then the
                                // popup moves to the processing phase at 0%, ffmpegType is set,
                                // and FFmpeg merges the silent video with VivuVariable.audioPath
                                // into pathVideoOutputFinal. The result comes back to the handler
                                // as message 1112.
                                if (new File(pathVideoFinalNoSound).exists() && new File(pathVideoFinalNoSound).length() > 0) {
                                    if (getContext() != null) {
                                        popupViewFull.updateMessage(String.format(getString(VivuVariable.backgroundExport ? R.string.processing_video : R.string.processing_video_keep_app_open), "0%"));
                                        popupViewFull.updateProgressBar(0);
                                    }
                                    ffmpegType = FfmpegConstants.INSERT_AUDIO_TO_VIDEO;
                                    String[] command = FFmpegUtils.insertMusicToVideoNoSound(pathVideoFinalNoSound, VivuVariable.audioPath, pathVideoOutputFinal);
                                    fFmpegHandler.executeFFmpegCmd(command);
                                } else {
                                    // An empty or missing silent file logs the export failure and
                                    // reports an error in whichever place is still reachable. The
                                    // service notification ends in the same error state as a
                                    // failed mux.
                                    Bundle bundle = new Bundle();
                                    firebaseAnalytics.logEvent("exportvideo_fail", bundle);
                                    if (getContext() != null) {
                                        popupViewFull.setDone(getString(com.pelvitec.videorecorder.R.string.error_general));
                                    } else {
                                        if (VivuVariable.backgroundExport) {
                                            MainActivity.updateExportUI(true, false, true, 0, "");
                                        }
                                    }
                                    if (notificationManager != null && notificationBuilder != null) {
                                        cancelForeground(false);
                                        notificationBuilder.setSmallIcon(com.pelvitec.videorecorder.R.drawable.ic_stat_alert);
                                        notificationBuilder.setContentTitle(context.getString(com.pelvitec.videorecorder.R.string.error_general));
                                        notificationBuilder.setProgress(0, 0, false);
                                        notificationBuilder.setOngoing(false);
                                        notificationBuilder.setAutoCancel(true);
                                        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                                        notificationManager.notify(221, notificationBuilder.build());
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }).start();
        // The popup's cancel button stops whichever stage is running: video generation while
        // isExporting is true, and the FFmpeg mux after that. In service mode it also stops the
        // foreground service and removes the notification.
        popupViewFull.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (VivuVariable.isExporting) {
                            cancelExporting(true);
                        } else {
                            fFmpegHandler.cancelExecute(true);
                        }
                        if (notificationManager != null && notificationBuilder != null) {
                            cancelForeground(true);
                        }
                    }
                });
            }
        });
        // The popup opens at 0% after the worker has started; the first progress callback
        // overwrites that value.
        popupViewFull.show();
        popupViewFull.updateMessage(String.format(getString(VivuVariable.backgroundExport ? R.string.exporting_video : R.string.exporting_video_keep_app_open), "0%"));
        popupViewFull.updateProgressBar(0);
    }

    /**
     * Sends another start command to GenerateVideoService with isServiceCancel set.
     * removeNotification says whether the notification goes away too. The error and done paths
     * pass false and then post their final notification themselves.
     */
    private void cancelForeground(boolean isCancelNotification) {
        Intent intent = new Intent(activity, GenerateVideoService.class);
        intent.putExtra("isServiceCancel", true);
        intent.putExtra("removeNotification", isCancelNotification);
        activity.startService(intent);
    }

    /**
     * Stops frame generation and restores the editor. isDismiss is true from the cancel button and
     * closes the popup. It is false from onPause, which leaves the popup showing the keep-app-open
     * failure text with an OK button.
     */
    private void cancelExporting(boolean isDismiss) {
        VivuVariable.isExporting = false;
        pausePlayer();
        resetLayoutPreview();
        generateVideo.cancelGenerate();
        mediaPlayer.setOnCompletionListener(() -> {
            binding.ivPlay.setImageResource(R.drawable.ic_play);
            ReadingArmAnimation.startAnimationRemove(activity, binding.layoutReadingArm, binding.ivReadingArm);
            return null;
        }, duration -> null);
        if (isDismiss) {
            popupViewFull.dismiss();
        } else {
            popupViewFull.setDone(getString(R.string.exporting_video_keep_app_open_failed), getString(com.pelvitec.videorecorder.R.string.ok));
        }
    }

    private void resetLayoutPreview() {
        // 60 fps is the editing preview rate that replaces the export frame rate.
        VisualizerVariablesKt.setFps(60f);
        // A child count of 0 means exportVideo removed the preview parent. It is added back, and
        // the player's volume is set to 1 at the same time.
        if (binding.layoutVideo.getChildCount() == 0) {
            binding.layoutVideo.addView(binding.layoutPreviewParent);
            mediaPlayer.setVolume(1f);
        }
        // Only for non-Full-HD exports: undoes prepareExportVideo by refitting the parent to the
        // screen and making layoutPreview match its parent again at scale 1.
        if (VivuVariable.resolution != ResolutionConstants.FULL_HD) {
            MethodHelper.resizeAndScaleLayoutPreview(activity, binding.layoutVideo, binding.layoutPreviewParent);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            binding.layoutPreview.setLayoutParams(layoutParams);
            binding.layoutPreview.setScaleX(1f);
            binding.layoutPreview.setScaleY(1f);
        }
        if (binding.layoutAppLogo.getVisibility() == View.VISIBLE) {
            binding.tvAppLogo.setBackgroundResource(com.pelvitec.videorecorder.R.drawable.bg_app_logo);
            binding.ivRemoveAppLogo.setVisibility(View.VISIBLE);
        }
    }

    private void pausePlayer() {
        // Does nothing when the player is not playing, so callers can pause before opening a
        // dialog without checking first.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            binding.ivPlay.setImageResource(R.drawable.ic_play);
            ReadingArmAnimation.startAnimationRemove(activity, binding.layoutReadingArm, binding.ivReadingArm);
        }
    }

    /**
     * Disables the done button, shown as a spinner, and the five tool layouts while background
     * work runs. hideProgressBar reverses each of these steps.
     */
    private void showProgressBar() {
        ivRight.setEnabled(false);
        ivRight.setImageResource(R.drawable.ic_spinner);
        AnimationHelper.startAnimation(activity, ivRight, com.pelvitec.videorecorder.R.anim.rotate_spinner);

        binding.layoutMusic.setEnabled(false);
        binding.layoutPhoto.setEnabled(false);
        binding.layoutStyle.setEnabled(false);
        binding.layoutAdjust.setEnabled(false);
        binding.layoutInsert.setEnabled(false);

        AlphaHelper.setAlpha(binding.layoutMusic);
        AlphaHelper.setAlpha(binding.layoutPhoto);
        AlphaHelper.setAlpha(binding.layoutStyle);
        AlphaHelper.setAlpha(binding.layoutAdjust);
        AlphaHelper.setAlpha(binding.layoutInsert);
    }

    private void hideProgressBar() {
        ivRight.setEnabled(true);
        ivRight.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_circle_done_fill);
        AnimationHelper.stopAnimation(ivRight);

        binding.layoutMusic.setEnabled(true);
        binding.layoutPhoto.setEnabled(true);
        binding.layoutStyle.setEnabled(true);
        binding.layoutAdjust.setEnabled(true);
        binding.layoutInsert.setEnabled(true);

        AlphaHelper.setAlpha(binding.layoutMusic);
        AlphaHelper.setAlpha(binding.layoutPhoto);
        AlphaHelper.setAlpha(binding.layoutStyle);
        AlphaHelper.setAlpha(binding.layoutAdjust);
        AlphaHelper.setAlpha(binding.layoutInsert);
    }

    /**
     * Hides both center guides when an overlay drag ends; each guide is changed only if it is
     * visible.
     */
    private void hideViewCenter() {
        if (binding.viewCenterHorizontal.getVisibility() == View.VISIBLE) {
            binding.viewCenterHorizontal.setVisibility(View.GONE);
        }
        if (binding.viewCenterVertical.getVisibility() == View.VISIBLE) {
            binding.viewCenterVertical.setVisibility(View.GONE);
        }
    }

    /**
     * Unlocks background export, resolution and frame rate, and turns background export on. The ad
     * container is emptied and collapsed to height 0, and after the next layout the preview is
     * refitted to the larger space.
     */
    private void premiumSubscribedUIUpdate() {
        VivuVariable.enableBackgroundExport = true;
        VivuVariable.backgroundExport = true;
        VivuVariable.enableResolution = true;
        VivuVariable.enableFrameRate = true;
        binding.layoutAd.removeAllViews();
        binding.layoutAd.getLayoutParams().height = 0;
        binding.layoutAd.requestLayout();
        binding.layoutVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.layoutVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MethodHelper.resizeAndScaleLayoutPreview(activity, binding.layoutVideo, binding.layoutPreviewParent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // cropPhotoType is set before a crop is launched and picks the target of the result: 1 is
        // the background, 2 the inserted photo at currentPhotoIndex, 3 the center square image.
        // Results with other request codes go only to super.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                if (PhotoVariable.cropPhotoType == 1) {
                    // Only the cut path changes. pathBackgroundPhoto keeps the uncropped original,
                    // so the next crop starts from the full photo.
                    pathBackgroundPhotoCut = resultUri.getPath();
                    loadPhoto();
                } else if (PhotoVariable.cropPhotoType == 2) {
                    // The inserted view is looked up on the main thread before the worker starts;
                    // the worker and its UI callback then use that same view.
                    ImageView imageView = (ImageView) binding.layoutAddView.getChildAt(PhotoVariable.currentPhotoIndex);

                    showProgressBar();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmapCrop = com.valdelix.util.BitmapUtils.createBitmapRightOrientation(resultUri.getPath(), ScreenUtils.getScreenWidth(activity));

                            Bitmap bitmapFinal;
                            // The view's stored effect is applied again to the new crop; an effect
                            // of 0 keeps the cropped bitmap unchanged.
                            if (ImageController.getEffect(activity, imageView) != 0) {
                                bitmapFinal = BitmapEffectUtils.getBitmapEffect(activity, bitmapCrop, ImageController.getEffect(activity, imageView));
                            } else {
                                bitmapFinal = bitmapCrop;
                            }

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressBar();
                                    // A null result shows the general error and leaves the view
                                    // unchanged. On success, the crop path is stored as both the
                                    // photo path and the eraser path, and the shape is reset to 1.
                                    if (bitmapFinal != null) {
                                        ImageController.setFilePath(activity, imageView, resultUri.getPath());
                                        ImageController.setFilePathEraser(activity, imageView, resultUri.getPath());
                                        ImageController.setShape(activity, imageView, 1);
                                        imageView.setImageBitmap(bitmapFinal);
                                        PhotoHelper.applyBackground(activity, imageView);
                                    } else {
                                        PopupViewHelper.showMessageErrorGeneral(activity);
                                    }
                                }
                            });
                        }
                    }).start();
                } else if (PhotoVariable.cropPhotoType == 3) {
                    showProgressBar();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmapCropOriginal = com.valdelix.util.BitmapUtils.createBitmapRightOrientation(resultUri.getPath(), ScreenUtils.getScreenWidth(activity));
                            // The center photo is resized to a square of getJaltaNoSize(). The
                            // disc bitmap is not rebuilt here.
                            bitmapSquare = com.valdelix.util.BitmapUtils.resizeBitmap(bitmapCropOriginal, VivuUtils.getJaltaNoSize(), VivuUtils.getJaltaNoSize());
                            // Circle and triangle crops are rebuilt from the new square so every
                            // shape-based style shows the new image.
                            bitmapCircle = com.valdelix.util.BitmapUtils.createBitmapCircle(bitmapSquare);
                            bitmapTriangle = BitmapUtils.getCroppedBitmap(bitmapSquare, BitmapUtils.resizePath(PathParser.createPathFromPathData("M1,21H23L12,2"), bitmapSquare.getWidth(), bitmapSquare.getHeight()));
                            bitmapTriangleReverse = BitmapUtils.getTriangleBitmap(bitmapSquare);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressBar();
                                    // The spectrum list is rebuilt on the UI thread with the new
                                    // bitmaps and shown at the current position.
                                    listSpectrum = new ListSpectrum().getListSpectrum(listSpectrumInfo, bitmapSquare, bitmapCircle, bitmapCircleDisc, bitmapTriangle, bitmapTriangleReverse, true);
                                    binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                                }
                            });
                        }
                    }).start();
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // A crop error shows the general message; a cancelled crop does nothing.
                PopupViewHelper.showMessageErrorGeneral(activity);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelvitec.videorecorder.R.id.iv_ratio:
                AnimationHelper.setAnimationClick(v);
                // The ratio picker gets the ad height. When it is done, a background file is
                // ensured first, because loadPhoto needs one to decode at the new size.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogRatioPicker")) {
                    new DialogRatioPicker(binding.layoutAd.getHeight(), new OnChangeRatioListener() {
                        @Override
                        public void onDone(int widthRatio, int heightRatio) {
                            checkBackgroundDrawable(new OnAnyActionListener() {
                                @Override
                                public void onSuccessful() {
                                    // The two ratio numbers are joined as digits and parsed: 16
                                    // and 9 give "169", stored as 169; 9 and 16 give 916; 1 and 1
                                    // give 11.
                                    VivuVariable.videoRatio = Integer.parseInt(Integer.toString(widthRatio) + heightRatio);
                                    loadPhoto();
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        }
                    }).show(getChildFragmentManager(), "DialogRatioPicker");
                }
                break;
            case com.pelvitec.videorecorder.R.id.layout_music:
                AnimationHelper.setAnimationClick(v);
                // Playback is paused before the music dialog opens. On success the new track is
                // loaded and every dependent piece is rebuilt.
                pausePlayer();
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogMusicAdjust")) {
                    new DialogMusicAdjust(new OnMusicAdjustListener() {
                        @Override
                        public void onSuccessful() {
                            // initAudio reloads the track; the handler guard stops a second
                            // polling loop. Playback is then moved back to the start.
                            initAudio();
                            mediaPlayer.seekTo(0);

                            // Every inserted overlay's window is reset to cover the whole new
                            // track: start 0 and end equal to the new duration.
                            if (binding.layoutAddView.getChildCount() > 0) {
                                for (int i = 0; i < binding.layoutAddView.getChildCount(); i++) {
                                    View view = binding.layoutAddView.getChildAt(i);
                                    if (view instanceof TextView) {
                                        ((TextView) view).setHintTextColor(0);
                                        ((TextView) view).setHighlightColor(mediaPlayer.getDuration());
                                    } else {
                                        ImageController.setStartTime(activity, (ImageView) view, 0);
                                        ImageController.setEndTime(activity, (ImageView) view, mediaPlayer.getDuration());
                                    }
                                }
                            }

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shape bitmaps are rebuilt from bitmapBackground through
                                    // getAudioImage on a worker thread. On the UI thread a new
                                    // VisualizerHelper is built from mediaPlayer.fftAudioProcessor
                                    // as it is after the reload.
                                    bitmapSquare = com.valdelix.util.BitmapUtils.createBitmapSquare(BitmapUtils.getAudioImage(activity, bitmapBackground));
                                    bitmapCircle = com.valdelix.util.BitmapUtils.createBitmapCircle(bitmapSquare);
                                    bitmapTriangle = BitmapUtils.getCroppedBitmap(bitmapSquare, BitmapUtils.resizePath(PathParser.createPathFromPathData("M1,21H23L12,2"), bitmapSquare.getWidth(), bitmapSquare.getHeight()));
                                    bitmapTriangleReverse = BitmapUtils.getTriangleBitmap(bitmapSquare);

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            visualizerHelper = new VisualizerHelper(mediaPlayer.fftAudioProcessor);
                                            listSpectrum = new ListSpectrum().getListSpectrum(listSpectrumInfo, bitmapSquare, bitmapCircle, bitmapCircleDisc, bitmapTriangle, bitmapTriangleReverse, true);
                                            binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                                            binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                                        }
                                    });
                                }
                            }).start();
                        }
                    }).show(getChildFragmentManager(), "DialogMusicAdjust");
                }
                // anyAction fires on every tap of the music button, even when the dialog was not
                // shown.
                onAnyScreenActionListener.anyAction();
                break;
            case com.pelvitec.videorecorder.R.id.layout_photo:
                AnimationHelper.setAnimationClick(v);
                // PhotoHelper.adjust gets both the full background and the thumbnail. Its
                // callbacks bring each kind of change back into this editor's fields and views.
                PhotoHelper.adjust(activity, getChildFragmentManager(), binding.layoutAd.getHeight(), listSpectrumInfo, bitmapBackground, bitmapBackgroundThumbnail, new OnSetPhotoListener() {
                    @Override
                    public void onChangeBackgroundPhoto(File file) {
                        // A newly picked photo replaces both paths, which drops any earlier crop.
                        pathBackgroundPhoto = file.getPath();
                        pathBackgroundPhotoCut = pathBackgroundPhoto;
                        loadPhoto();
                    }

                    @Override
                    public void onChangeContrastBrightness() {
                        // Contrast, brightness and effect changes are stored in VivuVariable.
                        // loadPhoto applies them after checkBackgroundDrawable has made sure there
                        // is a file to decode.
                        checkBackgroundDrawable(new OnAnyActionListener() {
                            @Override
                            public void onSuccessful() {
                                loadPhoto();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onChangeEffect() {
                        checkBackgroundDrawable(new OnAnyActionListener() {
                            @Override
                            public void onSuccessful() {
                                loadPhoto();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onCropBackgroundPhoto() {
                        checkBackgroundDrawable(new OnAnyActionListener() {
                            @Override
                            public void onSuccessful() {
                                PhotoVariable.cropPhotoType = 1;
                                FileHelper.createFolder(new File(FileDirUtils.getCachePathPhotoParent(activity)));

                                // With inJustDecodeBounds only the image's dimensions are read.
                                // They are passed as the crop's maximum result size, so the crop
                                // output is capped at the original's size.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                options.inInputShareable = true;
                                options.inPurgeable = true;
                                BitmapFactory.decodeFile(pathBackgroundPhoto, options);

                                UCrop.Options uCropOptions = new UCrop.Options();
                                int colorPrimary;
                                // The crop screen's toolbar and control colors follow the app's
                                // main color in light mode and a fixed blue otherwise.
                                if (AppController.isLightMode(activity)) {
                                    colorPrimary = AppController.getAppMainColor(activity);
                                } else {
                                    colorPrimary = ColorUtils.getColor(activity, com.pelvitec.videorecorder.R.color.blue);
                                }
                                uCropOptions.setToolbarWidgetColor(colorPrimary);
                                uCropOptions.setActiveControlsWidgetColor(colorPrimary);
                                UCrop.of(Uri.fromFile(new File(pathBackgroundPhoto)), Uri.fromFile(new File(FileDirUtils.getCachePathBackgroundCrop(activity))))
                                        .withOptions(uCropOptions)
                                        .withMaxResultSize(options.outWidth, options.outHeight)
                                        .start(activity);
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onChangeJaltaNo(Bitmap bitmapSquare, Bitmap bitmapCircle, Bitmap bitmapTriangle, Bitmap bitmapTriangleReverse) {
                        // DialogVideoMaker.this is needed because the parameters have the same
                        // names as the fields. The spectrum list is then rebuilt with the new
                        // shapes.
                        DialogVideoMaker.this.bitmapSquare = bitmapSquare;
                        DialogVideoMaker.this.bitmapCircle = bitmapCircle;
                        DialogVideoMaker.this.bitmapTriangle = bitmapTriangle;
                        DialogVideoMaker.this.bitmapTriangleReverse = bitmapTriangleReverse;

                        listSpectrum = new ListSpectrum().getListSpectrum(listSpectrumInfo, DialogVideoMaker.this.bitmapSquare, DialogVideoMaker.this.bitmapCircle, DialogVideoMaker.this.bitmapCircleDisc, DialogVideoMaker.this.bitmapTriangle, DialogVideoMaker.this.bitmapTriangleReverse, true);
                        binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                    }

                    @Override
                    public void onChangeJaltaNoDisc(Bitmap bitmapCircleDisc) {
                        // Only the disc bitmap is replaced; the other shapes stay as they are.
                        DialogVideoMaker.this.bitmapCircleDisc = bitmapCircleDisc;

                        listSpectrum = new ListSpectrum().getListSpectrum(listSpectrumInfo, DialogVideoMaker.this.bitmapSquare, DialogVideoMaker.this.bitmapCircle, DialogVideoMaker.this.bitmapCircleDisc, DialogVideoMaker.this.bitmapTriangle, DialogVideoMaker.this.bitmapTriangleReverse, true);
                        binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                    }

                    @Override
                    public void onShowInterAds() {
                        onAnyScreenActionListener.anyAction();
                    }
                }, new OnProgressBarListener() {
                    @Override
                    public void onShowProgressBar() {
                        showProgressBar();
                    }

                    @Override
                    public void onHideProgressBar() {
                        hideProgressBar();
                    }
                });
                break;
            case com.pelvitec.videorecorder.R.id.layout_style:
                AnimationHelper.setAnimationClick(v);
                // When getState() returns 4 or nothing is playing, the play button is pressed, so
                // playback runs while the style picker is open.
                if (mediaPlayer.getState() == 4 || !mediaPlayer.isPlaying()) {
                    binding.ivPlay.performClick();
                }
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogSpectrumPicker")) {
                    new DialogSpectrumPicker(listSpectrumInfo, bitmapSquare, new OnIntActionListener() {
                        @Override
                        public void onAction(int position) {
                            // A pick stores the new position in the shared variable. Both lists
                            // are then set again; the background list is rebuilt and the spectrum
                            // list is only indexed.
                            VivuVariable.spectrumPosition = position;

                            binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                            binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                        }
                    }, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            // When the picker closes, this editor's visualizerHelper is set again
                            // as the FFT processor's listener.
                            mediaPlayer.fftAudioProcessor.setListener(visualizerHelper);
                        }

                        @Override
                        public void anyAction() {
                        }
                    }).show(getChildFragmentManager(), "DialogSpectrumPicker");
                }
                break;
            case com.pelvitec.videorecorder.R.id.iv_play:
                // When getState() returns 4 the track is restarted from the beginning. Otherwise
                // the button resumes when paused and pauses when playing.
                if (mediaPlayer.getState() == 4) {
                    mediaPlayer.restart();
                    binding.ivPlay.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_pause);
                    ReadingArmAnimation.startAnimationReturn(activity, binding.layoutReadingArm, binding.ivReadingArm);
                } else {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.resume();
                        binding.ivPlay.setImageResource(com.pelvitec.videorecorder.R.drawable.ic_pause);
                        ReadingArmAnimation.startAnimationReturn(activity, binding.layoutReadingArm, binding.ivReadingArm);
                    } else {
                        pausePlayer();
                    }
                }
                break;
            case com.pelvitec.videorecorder.R.id.layout_adjust:
                AnimationHelper.setAnimationClick(v);
                // Adjust callbacks rebuild either the background list or the spectrum list from
                // the current bitmaps and listSpectrumInfo.
                SpectrumHelper.adjust(activity, getChildFragmentManager(), binding.layoutAd.getHeight(), listSpectrumInfo, new OnSetSpectrumListener() {
                    @Override
                    public void onUpdateBackground() {
                        binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                    }

                    @Override
                    public void onUpdateSpectrum() {
                        listSpectrum = new ListSpectrum().getListSpectrum(listSpectrumInfo, bitmapSquare, bitmapCircle, bitmapCircleDisc, bitmapTriangle, bitmapTriangleReverse, true);
                        binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                    }
                });
                break;
            case com.pelvitec.videorecorder.R.id.layout_insert:
                AnimationHelper.setAnimationClick(v);
                InsertHelper.insertTo(activity, getChildFragmentManager(), binding.layoutAd.getHeight(), dialog, projectInfo, ivRight, mediaPlayer, new OnSetSpectrumListener() {
                    @Override
                    public void onUpdateBackground() {
                        // The particle bitmap is rebuilt from the project's particle info on a
                        // worker thread, at 50×50, and then handed to the background painters on
                        // the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                bitmapParticle = com.valdelix.util.BitmapUtils.decodeResource(activity, projectInfo.particleInfo().resourceId());
                                bitmapParticle = com.valdelix.util.BitmapUtils.resizeBitmap(bitmapParticle, 50, 50);
                                // 1000 means the particle keeps its own color
                                if (projectInfo.particleInfo().color() != ColorConstants.COLOR_NULL) {
                                    bitmapParticle = BitmapUtils.changeBitmapColor(bitmapParticle, projectInfo.particleInfo().color());
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onUpdateSpectrum() {
                    }
                }, new OnClickTextTimeListener() {
                    @Override
                    public void onClickTextTime() {
                        pausePlayer();
                    }
                });
                break;
            case com.pelvitec.videorecorder.R.id.layout_app_logo:
                AnimationHelper.setAnimationClick(v);
                pausePlayer();
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogBuyWatchAd")) {
                    // The subscription dialog is tagged with screen_edit before the buy-or-watch
                    // dialog opens.
                    dialogSubscription.setNameBehavior("screen_edit");
                    new DialogBuyWatchAd(dialogSubscription, new OnAnyActionListener() {
                        @Override
                        public void onSuccessful() {
                            VivuVariable.removeAppLogo = true;
                            binding.layoutAppLogo.setVisibility(View.GONE);
                            // Success always removes the logo. The premium update runs only when
                            // SubscriptionController reports a purchase, so a success without a
                            // purchase removes the logo and keeps the ads.
                            if (SubscriptionController.isPurchased(activity)) {
                                premiumSubscribedUIUpdate();
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    }).show(getChildFragmentManager(), "DialogBuyWatchAd");
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards touches to the same gesture detector used by layoutVideo's listener.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onResume() {
        // The flag is cleared before showing, so the browser is retried only once.
        if (showRecentCreatedVideo) {
            showRecentCreatedVideo = false;
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogMediaBrowser")) {
                new DialogMediaBrowser(new File(pathVideoOutputFinal)).show(getChildFragmentManager(), "DialogMediaBrowser");
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // An export that does not run in the background is cancelled and shows the failure text. A
        // background export keeps running. With no export running, playback is simply paused.
        if (VivuVariable.isExporting) {
            if (!VivuVariable.backgroundExport) {
                cancelExporting(false);
            }
        } else {
            pausePlayer();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A recreated editor closes before it builds its dialog.
        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The player is kept while an export runs. Otherwise it is stopped, released and set to
        // null, and the polling loop's null check then skips its view updates.
        if (mediaPlayer != null && !VivuVariable.isExporting) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The screen action listener is told on every dismiss, before the framework's own
        // handling.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }

    /**
     * Each gesture is active only when its GestureController setting is on. Taps and double taps
     * return the superclass result.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap toggles playback by clicking the play button, so it follows the same
            // state rules as that button.
            if (GestureController.isSingleTap(activity)) {
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (GestureController.isDoubleTap(activity)) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // The skip length is stored in seconds. With 10 s and a position of 4000 ms, a
                // left-half double tap gives -6000, clamped to 0. A right-half tap near the end is
                // clamped to the duration.
                int skipPeriodLength = GestureController.getSkipPeriodLength(activity) * 1000;

                // A double tap exactly at half the screen width matches neither side and does not
                // seek.
                if ((int) event.getX() < screenWidth / 2) {
                    int newCurrentTime = mediaPlayer.getCurrentPosition() - skipPeriodLength;
                    if (newCurrentTime < 0) {
                        newCurrentTime = 0;
                    }
                    mediaPlayer.seekTo(newCurrentTime);
                } else {
                    if ((int) event.getX() > screenWidth / 2) {
                        int newCurrentTime = mediaPlayer.getCurrentPosition() + skipPeriodLength;
                        if (newCurrentTime > mediaPlayer.getDuration()) {
                            newCurrentTime = mediaPlayer.getDuration();
                        }
                        mediaPlayer.seekTo(newCurrentTime);
                    }
                }
            }
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only if it lasts 400 ms or less and moves more than 200 px sideways.
            // A right swipe goes to the previous style and wraps from 0 to size - 1; a left swipe
            // goes to the next and wraps from size - 1 to 0. With 5 styles, right from 0 gives 4.
            if (GestureController.isSwipeEvent(activity) && e2.getEventTime() - e1.getEventTime() <= 400) {
                if (e2.getX() > e1.getX() + 200) {
                    if (VivuVariable.spectrumPosition == 0) {
                        VivuVariable.spectrumPosition = listSpectrum.size();
                    }
                    VivuVariable.spectrumPosition -= 1;

                    binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                    binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                    return false;
                } else if (e2.getX() < e1.getX() - 200) {
                    VivuVariable.spectrumPosition += 1;
                    if (VivuVariable.spectrumPosition == listSpectrum.size()) {
                        VivuVariable.spectrumPosition = 0;
                    }

                    binding.visualizerBackground.setPainterList(visualizerHelper, new ListSpectrum().getListBackground(projectInfo, listSpectrumInfo, bitmapBackground, bitmapBackgroundXRay, bitmapParticle));
                    binding.visualizerView.setPainterList(visualizerHelper, listSpectrum.get(VivuVariable.spectrumPosition));
                    return false;
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
