/*
 * Runs the home screen: it inflates the view binding, starts the card previews and wires the
 * buttons, then on a fresh start shows the splash and, when the splash is dismissed, the
 * onboarding. Each template card opens the music picker and, once a song is chosen, the video
 * editor dialog tagged "DialogVideoMaker", to which crop results from onActivityResult are
 * forwarded. A static reference to the live instance lets updateExportUI, which is called without
 * an instance, drive one export popup from progress to done or error. onRestart sets a flag that
 * the following onStart consumes to show the app-open ad from MyApplication behind a blank dialog.
 */
package com.pelvitec.videorecorder;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drasazo.vivuvideo.callback.OnSettingsChangedListener;
import com.drasazo.vivuvideo.constant.ColorConstants;
import com.drasazo.vivuvideo.constant.ParticlePositionConstants;
import com.drasazo.vivuvideo.constant.SpectrumConstants;
import com.drasazo.vivuvideo.controller.AdController;
import com.drasazo.vivuvideo.controller.TimeController;
import com.drasazo.vivuvideo.dialog.DialogHiddenBanner;
import com.drasazo.vivuvideo.dialog.DialogOnboarding;
import com.drasazo.vivuvideo.dialog.DialogSplash;
import com.drasazo.vivuvideo.dialog.DialogSubscription;
import com.drasazo.vivuvideo.dialog.DialogVideoMaker;
import com.drasazo.vivuvideo.dialog.picker.DialogSmartMusicPicker;
import com.drasazo.vivuvideo.dialog.setting.main.DialogSettings;
import com.drasazo.vivuvideo.helper.AdmobHelper;
import com.drasazo.vivuvideo.helper.SubscriptionHelper;
import com.drasazo.vivuvideo.model.ParticleInfo;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.util.BitmapUtils;
import com.drasazo.vivuvideo.util.SubscriptionUtils;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.view.PopupViewFullExport;
import com.pelvitec.videorecorder.databinding.ActivityMainBinding;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.picker.DialogFilePicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.DialogUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * The home screen: four template cards with live previews. On a fresh start it shows the splash
 * (with the app-open ad), then the onboarding pager on the first run.
 */
public class MainActivity extends FragmentActivity {

    /**
     * False skips the app-open ad once when the app comes back (set after a rewarded ad).
     */
    public static boolean showOpenAds = true;
    /**
     * The instance that updateExportUI reports to. It is set in onCreate and cleared in onDestroy,
     * so null means no activity can show export progress.
     */
    private static MainActivity mainActivity;

    public ActivityMainBinding binding;
    /**
     * One subscription dialog for the whole screen: the premium button, the sale badge and every
     * editor opened from a card all get this same instance.
     */
    private DialogSubscription dialogSubscription;
    /**
     * The open export popup, or null. It is created on an export's first progress update and
     * dropped once the export reports done or error, so the next export starts a new one.
     */
    private PopupViewFullExport popupViewFullExport;
    /**
     * True only between onRestart and the following onStart, which tells a return from the
     * background apart from the first start.
     */
    private boolean restarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content before any of its views are touched.
        // mainActivity is set early so that an export running in the background can reach this
        // screen.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mainActivity = this;
        createNotificationChannel();
        TimeController.setFirstOpenAppTime(this);
        // Created before initListener, because the premium listener and the card listeners pass it
        // on.
        dialogSubscription = new DialogSubscription(this, null);
        initTheme();
        initPreviews();
        initListener();
        initPurchaseStatusUI();
        AdmobHelper.loadAdmobNative(this, getString(R.string.ads_id_native_home), getString(R.string.ads_id_native_home_high),
                binding.layoutAd, false, false, 0, null);
        // Only a fresh start shows the splash; when the activity is recreated from saved state,
        // the splash is skipped.
        if (savedInstanceState == null) {
            showSplash();
        }
        // A launch from the export notification carries the finished video. A plain launch has no
        // extra, and showVideo then does nothing.
        showVideo(getIntent().getStringExtra("videoPath"));
    }

    /**
     * The export notification opens the app with the finished video in "videoPath".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showVideo(intent.getStringExtra("videoPath"));
    }

    private void showVideo(String videoPath) {
        // Opens the media browser only for a path that exists on disk and only when DialogUtils
        // allows the "DialogMediaBrowser" tag; a null or deleted path is ignored.
        if (videoPath != null && new File(videoPath).exists()
                && DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), "DialogMediaBrowser")) {
            new DialogMediaBrowser(new File(videoPath)).show(getSupportFragmentManager(), "DialogMediaBrowser");
        }
    }

    private void showSplash() {
        new DialogSplash(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                // Onboarding follows the splash only if AdController.showOnboarding agrees and the
                // activity can still commit a fragment. DialogFragment.show commits a transaction,
                // and a commit throws once the state is saved.
                if (AdController.showOnboarding(MainActivity.this) && !isFinishing()
                        && !getSupportFragmentManager().isStateSaved()
                        && DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), "DialogOnboarding")) {
                    new DialogOnboarding(new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void anyAction() {
                        }
                    }).show(getSupportFragmentManager(), "DialogOnboarding");
                }
            }

            @Override
            public void anyAction() {
            }
        }).show(getSupportFragmentManager(), "DialogSplash");
    }

    private void initTheme() {
        ThemeHelper.setBackground(this, binding.layoutParent);
        ThemeHelper.setBackgroundLine(this, binding.viewMatch);
        ThemeHelper.setTextViewBlack(this, binding.tvAppName);
    }

    private void initPreviews() {
        // The ring fills once per minute: progress is the whole seconds since the base, modulo 60,
        // out of a max of 60, so 75 s elapsed gives 15.
        binding.chrTimer.setBase(SystemClock.elapsedRealtime());
        binding.chrTimer.start();
        binding.circularProgressBar.setProgressMax(60f);
        binding.chrTimer.setOnChronometerTickListener(chronometer -> binding.circularProgressBar.setProgress(
                ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) % 60));
        binding.iv3Beat.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
        binding.ivSpectrum.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
        binding.ivCompactDisc.startAnimation(AnimationUtils.loadAnimation(this, R.anim.spin));
        initCardBackgrounds();
    }

    /**
     * Loads and slices the default background off the UI thread and sets the four card images back
     * on it. It runs at start and again whenever settings change the default background.
     */
    private void initCardBackgrounds() {

        // The default background is split over the four cards: the top row 2/5 and 3/5 of the
        // width, the bottom row 3/5 and 2/5, each half the height.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no default background, the cards keep the images they have.
                Bitmap bg = BitmapUtils.getDefaultBackground(MainActivity.this);
                if (bg == null) {
                    return;
                }
                // With integer division, a 1080 x 1920 image gives fifths of 216: card 1 covers x
                // 0 to 432, card 2 x 432 to 1080, card 3 x 0 to 648 and card 4 x 648 to 1080, with
                // the rows at y 0 to 960 and 960 to 1920. Every x and width is rounded down, so a
                // width not divisible by 5 leaves the rightmost columns out.
                Bitmap subPic1 = Bitmap.createBitmap(bg, 0, 0, bg.getWidth() / 5 * 2, bg.getHeight() / 2);
                Bitmap subPic2 = Bitmap.createBitmap(bg, bg.getWidth() / 5 * 2, 0, bg.getWidth() / 5 * 3, bg.getHeight() / 2);
                Bitmap subPic3 = Bitmap.createBitmap(bg, 0, bg.getHeight() / 2, bg.getWidth() / 5 * 3, bg.getHeight() / 2);
                Bitmap subPic4 = Bitmap.createBitmap(bg, bg.getWidth() / 5 * 3, bg.getHeight() / 2, bg.getWidth() / 5 * 2, bg.getHeight() / 2);
                // Views may only be changed on the UI thread, so the slices are handed back
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.iv1.setImageBitmap(subPic1);
                        binding.iv2.setImageBitmap(subPic2);
                        binding.iv3.setImageBitmap(subPic3);
                        binding.iv4.setImageBitmap(subPic4);
                    }
                });
            }
        }).start();
    }

    private void initListener() {
        binding.ibSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                // The settings dialog opens only when DialogUtils allows its tag. A change of the
                // default background in it reloads the card images.
                if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogSettings.class.getSimpleName())) {
                    new DialogSettings(new OnSettingsChangedListener() {
                        @Override
                        public void onChangeDefaultBackground() {
                            initCardBackgrounds();
                        }
                    }).show(getSupportFragmentManager(), DialogSettings.class.getSimpleName());
                }
            }
        });
        // The library: the videos in the saved location, one picked opens in the media browser.
        binding.ibLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogFilePicker.class.getSimpleName())) {
                    // The saved location is created first, so the picker has a folder to list even
                    // before any video has been exported.
                    FileHelper.createFolder(new File(FileController.getSavedLocation(MainActivity.this)));
                    DialogFilePicker dialogFilePicker = new DialogFilePicker(new OnFileActionListener() {
                        @Override
                        public void onAction(File file) {
                            new DialogMediaBrowser(file).show(getSupportFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                        }
                    });
                    // rootPath is set before show so that the picker opens in the saved location.
                    dialogFilePicker.rootPath = FileController.getSavedLocation(MainActivity.this);
                    dialogFilePicker.setPickType(4);
                    dialogFilePicker.show(getSupportFragmentManager(), DialogFilePicker.class.getSimpleName());
                }
            }
        });
        View.OnClickListener onClickPremium = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                // dialogSubscription is also handed to every editor opened from a card. Its
                // listener is set to null before each show from the home screen, so no listener
                // from an earlier use runs here.
                dialogSubscription.setOnAnyScreenActionListener(null);
                SubscriptionHelper.showDialogSubscription(MainActivity.this, getSupportFragmentManager(), dialogSubscription);
            }
        };
        // The premium button and the sale badge share one listener.
        binding.ibPremium.setOnClickListener(onClickPremium);
        binding.layoutSale.setOnClickListener(onClickPremium);

        // Each card starts a new project of its template once a song is picked.
        binding.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four cards differ only in the ProjectInfo they build. The first argument is
                // the card's index, 0 to 3, and only layout2 enables particles.
                newProject(v, new ProjectInfo(0, SpectrumConstants.NO_USE, true, true, false, getParticleInfo(false)));
            }
        });
        binding.layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newProject(v, new ProjectInfo(1, SpectrumConstants.NO_USE, false, false, false, getParticleInfo(true)));
            }
        });
        binding.layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newProject(v, new ProjectInfo(2, 0, false, false, false, getParticleInfo(false)));
            }
        });
        binding.layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newProject(v, new ProjectInfo(3, 9, false, false, true, getParticleInfo(false)));
            }
        });
    }

    /**
     * Flowers falling straight down at a middle size, speed and count, in their own colour (1000).
     */
    private static ParticleInfo getParticleInfo(boolean enable) {
        // Builds a new ParticleInfo on each call, so projects opened from different cards never
        // share one.
        return new ParticleInfo(enable, R.drawable.ic_flower, ParticlePositionConstants.FROM_TOP, 1f, ColorConstants.COLOR_NULL, 3f, 50, false, false, 0.5f);
    }

    /**
     * Picks a song with the app's music picker; the song becomes the project's audio.
     */
    private void newProject(View v, final ProjectInfo projectInfo) {
        // The editor needs the song first. The picked file is written to both VivuVariable audio
        // fields, and only then is DialogVideoMaker shown.
        AnimationHelper.setAnimationClick(v);
        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), "DialogSmartMusicPicker")) {
            new DialogSmartMusicPicker(new OnFileActionListener() {
                @Override
                public void onAction(File file) {
                    VivuVariable.audioPath = file.getPath();
                    VivuVariable.audioPathOriginal = file.getPath();
                    // onActivityResult looks up this same "DialogVideoMaker" tag to forward crop
                    // results, so the two strings must stay equal.
                    if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), "DialogVideoMaker")) {
                        new DialogVideoMaker(projectInfo, dialogSubscription, new OnAnyScreenActionListener() {
                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void anyAction() {
                            }
                        }).show(getSupportFragmentManager(), "DialogVideoMaker");
                    }
                }
            }).show(getSupportFragmentManager(), "DialogSmartMusicPicker");
        }
    }

    /**
     * Premium button and sale badge follow the purchase state; called again after each purchase
     * change.
     */
    public void initPurchaseStatusUI() {
        // runOnUiThread runs the task at once on the UI thread and posts it from any other thread,
        // so this method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ibPremium.setVisibility(SubscriptionController.isPurchased(MainActivity.this) ? View.GONE : View.VISIBLE);
                binding.layoutSale.setVisibility(SubscriptionUtils.isSale50(MainActivity.this) ? View.VISIBLE : View.GONE);
                // Once the purchase is made, the native ad container is emptied and hidden.
                // Nothing in this class shows it again.
                if (SubscriptionController.isPurchased(MainActivity.this)) {
                    binding.layoutAd.removeAllViews();
                    binding.layoutAd.setVisibility(View.GONE);
                }
            }
        });
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 on; below that, notifications need no
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW posts notifications without sound. Creating a channel whose id
            // already exists does not change its importance, so repeating this on each onCreate
            // keeps the first setting.
            NotificationChannel channel = new NotificationChannel("DESA_NOTIFICATION", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Progress of a background export whose editor is closed: a render stage, then the music
     * pass; isDone and isError end it.
     */
    public static void updateExportUI(boolean isError, boolean isDone, boolean isRenderStage, int progress, String videoPath) {
        // The field is read once into a local, so the checks and the posted task use the same
        // instance even if onDestroy clears the field in between. With no live activity, the
        // update is dropped.
        final MainActivity activity = mainActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first update of an export opens the popup. setCancelable(false) keeps it
                // open until the export reports done or error.
                if (activity.popupViewFullExport == null) {
                    activity.popupViewFullExport = new PopupViewFullExport(activity);
                    activity.popupViewFullExport.setCancelable(false);
                    activity.popupViewFullExport.show();
                }
                // isError takes precedence over isDone. Both final branches null the field after
                // setDone, so the next call opens a new popup.
                if (isError) {
                    activity.popupViewFullExport.setDone(activity.getString(R.string.error_general));
                    activity.popupViewFullExport = null;
                } else if (isDone) {
                    // Kept in a final local because the field is cleared before the user can tap
                    // Open. The tap then dismisses this popup and opens the video in the media
                    // browser.
                    final PopupViewFullExport popupViewFullExport = activity.popupViewFullExport;
                    popupViewFullExport.setDone(activity.getString(R.string.export_video_successfully), activity.getString(R.string.close),
                            activity.getString(R.string.open), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupViewFullExport.dismiss();
                                    activity.showVideo(videoPath);
                                }
                            });
                    activity.popupViewFullExport = null;
                } else {
                    // The stage picks the message, and the progress is inserted as text with a
                    // percent sign, so 42 gives "42%". The bar gets the same number.
                    activity.popupViewFullExport.updateMessage(String.format(activity.getString(isRenderStage
                            ? R.string.exporting_video : R.string.processing_video), progress + "%"));
                    activity.popupViewFullExport.updateProgressBar(progress);
                }
            }
        });
    }

    /**
     * uCrop is started with this activity, so the editor's crop results arrive here first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are forwarded, to the editor found by its tag. If the editor is gone,
        // the result is dropped.
        if (requestCode == UCrop.REQUEST_CROP) {
            Fragment dialogVideoMaker = getSupportFragmentManager().findFragmentByTag("DialogVideoMaker");
            if (dialogVideoMaker != null) {
                dialogVideoMaker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activityRunning is true from onResume until onStop, so it stays true while the screen is
        // paused but still visible.
        VivuVariable.activityRunning = true;
    }

    @Override
    protected void onStop() {
        VivuVariable.activityRunning = false;
        super.onStop();
    }

    /**
     * Back from the background: once started again (fragments can be shown then), the app-open ad,
     * with the banner hidden behind a blank screen while it shows; skipped once after a rewarded ad.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity starts again, never on first creation, so
        // this flag marks a return from the background.
        restarted = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!restarted) {
            return;
        }
        // The flag is consumed here, so each return from the background shows at most one ad.
        restarted = false;
        // A false showOpenAds skips only this one return and is reset to true.
        if (!showOpenAds) {
            showOpenAds = true;
            return;
        }
        Application application = getApplication();
        // The check on MyApplication guards the cast below. The blank DialogHiddenBanner is shown
        // first and is dismissed when the ad finishes.
        if (application instanceof MyApplication
                && DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), "DialogHiddenBanner")) {
            DialogHiddenBanner dialogHiddenBanner = new DialogHiddenBanner();
            dialogHiddenBanner.show(getSupportFragmentManager(), "DialogHiddenBanner");
            ((MyApplication) application).showAdIfAvailable(this, new MyApplication.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    // The banner is dismissed only while the fragment state is not yet saved;
                    // otherwise it is left in place.
                    if (!getSupportFragmentManager().isStateSaved()) {
                        dialogHiddenBanner.dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Another instance may already have replaced the static reference, so only a reference
        // that still points to this instance is cleared.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
