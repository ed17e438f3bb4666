/*
 * Shows a splash dialog with a zooming logo and a progress bar that fills over time, while it asks
 * the application to load an app-open ad. The splash closes when the ad fails to load, when a
 * shown ad completes, or after twelve seconds if no ad was shown. Each of these paths ends in
 * close(). The handler field is the state the progress loop shares with close() and onDestroy():
 * the loop keeps reposting only while the field is non-null. If the application is not a
 * MyApplication, no ad is requested and only the timer closes the splash.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.photo.PhotoLoadHelper;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelvitec.videorecorder.MyApplication;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSplashBinding;

public class DialogSplash extends DialogFragment {

    private Dialog dialog;
    private DialogSplashBinding binding;
    /**
     * Null when the framework used the no-argument constructor, so every use checks it first.
     */
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private Activity activity;
    private Handler handler;
    /**
     * Set just before the ad is shown, so the twelve-second timer leaves the splash open while the
     * ad is on screen.
     */
    private boolean adShowed = false;

    /**
     * Used by the framework when it recreates the fragment; no listener is attached then.
     */
    public DialogSplash() {
        this(null);
    }

    public DialogSplash(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every close path goes through this, so a set listener hears about each one, before
        // the base class tears down.
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);

        ThemeHelper.setTextViewBlack(activity, binding.tvAppName);
        ThemeHelper.setTextViewGray(activity, binding.tvDesaMobi);

        Drawable defaultProgressDrawable = binding.progressBar.getProgressDrawable();
        // The unfilled track follows light or dark mode, while the filled part below always uses
        // the app's main color.
        defaultProgressDrawable.setTint(ColorUtils.getColor(activity, AppController.isLightMode(activity) ? R.color.border : R.color.border_dark));
        binding.progressBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(activity)));
    }

    private void initUI() {
        PhotoLoadHelper.loadPhoto(activity, R.drawable.ic_launcher_365, binding.ivAppLogo, false);
        AnimationHelper.startAnimation(activity, binding.ivAppLogo, R.anim.zoom_enter);

        //ProgressBar
        final long firstTime = System.currentTimeMillis();
        // Keeps a repeated call from starting a second, parallel progress loop.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check reads the field, not a captured copy, so nulling it in close() or
                    // onDestroy() stops the loop at its next tick.
                    if (handler != null) {
                        long passTime = System.currentTimeMillis() - firstTime;
                        // Progress grows by one every 120 ms of real time, measured from when the
                        // loop started rather than by counting ticks. For example, after 6000 ms
                        // it is 50, and at the twelve-second timer it reaches 100.
                        long newProgress = passTime / 120;
                        binding.progressBar.setProgress((int) newProgress);
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DialogSplashBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consuming the back key's release keeps the user from closing the splash with it;
                // every other key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();

        initUI();
        initTheme();

        //load ads
        Application application = activity.getApplication();
        if (application instanceof MyApplication) {
            MyApplication myApplication = (MyApplication) application;
            myApplication.loadAppOpenAd(activity, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Closes the splash right away, so a failed load doesn't leave it waiting for
                    // the timer.
                    close();
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                    // A splash that a rotation replaced leaves the ad to the new one.
                    if (!isAdded()) {
                        return;
                    }
                    Application application = activity.getApplication();
                    if (!(application instanceof MyApplication)) {
                        close();
                        return;
                    }
                    adShowed = true;
                    MyApplication myApplication = (MyApplication) application;
                    // The splash stays under the ad and closes only when the ad reports it is
                    // done.
                    myApplication.showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            close();
                        }
                    });
                    super.onAdLoaded(appOpenAd);
                }
            });
        }
        Handler dismissHandler = new Handler();
        // 12000 ms is the same point at which the progress bar reaches 100.
        int autoDismissTime = 12000;
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once an ad has been shown, this timer leaves closing to the ad's completion
                // callback.
                if (!adShowed) {
                    close();
                }
            }
        }, autoDismissTime);

        return dialog;
    }

    /**
     * Every delayed close path ends here. Clearing the handler stops the progress loop first. The
     * close may come while the app is in the background, or after a rotation replaced this splash,
     * which then has nothing to close.
     */
    private void close() {
        handler = null;
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the keep-screen-on flag added when the dialog was built, and ends the progress
        // loop.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = null;
        super.onDestroy();
    }
}
