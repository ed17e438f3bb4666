/*
 * Builds the export-confirmation dialog that lists the current export settings and lets the user
 * edit them before handing a target path back through OnConfirmExportVideoListener. onCreateDialog
 * fills a row list (listData) shown by a MenuAdapter, and onItemClick picks a row's action by
 * comparing its title with string resources. The settings live in static VivuVariable fields, so
 * changes made here carry over to the rest of the app. Locked rows open DialogBuyWatchAd or the
 * shared DialogSubscription, and a purchase unlocks every locked row at once. Saving checks
 * notification permission for background export, may first show a rewarded ad, and then checks
 * free storage.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasazo.vivuvideo.callback.OnConfirmExportVideoListener;
import com.drasazo.vivuvideo.constant.ResolutionConstants;
import com.drasazo.vivuvideo.helper.SubscriptionHelper;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.valdelix.adapter.MenuAdapter;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnAnyActionListener;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.controller.AppController;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.picker.DialogFilePicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.PopupViewHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.MenuInfo;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.AndroidUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.FileSizeUtils;
import com.valdelix.util.FileUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.actionsheet.ActionSheet;
import com.valdelix.view.actionsheet.ActionSheetInput;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnInputActionListener;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;
import com.valdelix.view.popup.PopupView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogConfirmExportBinding;

import java.io.File;
import java.util.ArrayList;

public class DialogConfirmExport extends DialogFragment implements OnItemClickListener {
    /**
     * Shared subscription dialog; its behavior name is set to "screen_export" before each use from
     * this screen.
     */
    private final DialogSubscription dialogSubscription;
    private final OnConfirmExportVideoListener onConfirmExportVideoListener;
    /**
     * Clip length in whole seconds; each file-size estimate shown here is recomputed from it
     * whenever a setting changes.
     */
    private final int durationInSecond;
    private final String format = "mp4";
    /**
     * Row order is fixed by initData: 0 background export, 1 resolution, 2 frame rate, 3 bitrate,
     * 4 estimated size, 5 saved location, 6 file name. The hard-coded indices and the position+N
     * offsets below depend on this order.
     */
    private final ArrayList<MenuInfo> listData = new ArrayList<>();
    private DialogConfirmExportBinding binding;
    private MenuAdapter adapter;
    /**
     * File name only, with its ".mp4" extension; the saved-location folder is joined to it when
     * the export is confirmed.
     */
    private String fileName;
    /**
     * Null until an ad has loaded, and set back to null after a failed load or once a shown ad is
     * dismissed.
     */
    private RewardedAd rewardedAd;
    private FirebaseAnalytics firebaseAnalytics;
    private Activity activity;
    private Dialog dialog;

    public DialogConfirmExport(int durationInMillis, DialogSubscription dialogSubscription, OnConfirmExportVideoListener onConfirmExportVideoListener) {
        // Integer division drops the remainder, so 2500 ms becomes 2 seconds.
        durationInSecond = durationInMillis / 1000;
        this.dialogSubscription = dialogSubscription;
        this.onConfirmExportVideoListener = onConfirmExportVideoListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        // The dialog is shown before its content is filled in, so the banner, theme and rows are
        // set up on a dialog that is already visible.
        dialog = DialogUtils.getNewDialog(activity);
        // Keeps the display awake while this dialog is open; onDestroy clears the flag again.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        binding = DialogConfirmExportBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_confirm_export));
        // The rewarded-ad request starts early so that an ad may be ready by the time the user
        // taps save.
        loadRewardedAd();
        initUI();
        initTheme();
        initData();
        initListener();

        // Analytics is set up after the listeners, but those listeners only use it inside click
        // callbacks.
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.logEvent("screen_confirm_export", new Bundle());
        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        }, "");

        // Purchased users get no ad prompt and no upsell row, and the save button gets even
        // padding on all four sides to fill the space they leave.
        if (SubscriptionController.isPurchased(activity)) {
            binding.tvWatchAnAd.setVisibility(View.GONE);
            binding.layoutRemoveAds.setVisibility(View.GONE);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
            binding.layoutSave.setPadding(padding, padding, padding, padding);
        }
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFillColorNoPadding(activity, binding.layoutSave);
        ThemeHelper.setBackgroundStrokeNoPadding(activity, binding.layoutRemoveAds);
        ThemeHelper.setTextViewBlack(activity, binding.tvRemoveAds);
        ThemeHelper.setTextViewGray(activity, binding.tvPremium);

        binding.tvWatchAnAd.setAlpha(0.535f);
    }

    private void initData() {
        // Row 0 shows a crown icon while background export is locked; once it is unlocked the icon
        // is cleared and the row acts as a checkbox bound to VivuVariable.backgroundExport.
        listData.add(new MenuInfo(0, VivuVariable.enableBackgroundExport ? 0 : R.drawable.ic_crown_fill, getString(com.valdelix.R.string.premium_version_info_export_in_background), getString(com.valdelix.R.string.background_export_info), false, false, VivuVariable.enableBackgroundExport, VivuVariable.backgroundExport));

        String resolutionFullHD;
        String resolutionHD;
        String resolutionSD;

        // Scales the source size by 720/1080 and 480/1080 for the HD and SD labels, rounding odd
        // results up to the next even number. For 1080x1920: HD is 720x1280, and SD height
        // 1920*480/1080 = 853.33 truncates to 853, which is odd, so it becomes 854.
        Size videoSize = VivuUtils.getVideoSize();
        resolutionFullHD = "Full HD (" + videoSize.getWidth() + "/" + videoSize.getHeight() + ")";

        int resolution = (int) (videoSize.getWidth() * 720f / 1080f);
        if (resolution % 2 != 0) resolution += 1;
        int height = (int) (videoSize.getHeight() * 720f / 1080f);
        if (height % 2 != 0) height += 1;

        resolutionHD = "HD (" + resolution + "/" + height + ")";

        resolution = (int) (videoSize.getWidth() * 480f / 1080f);
        if (resolution % 2 != 0) resolution += 1;
        height = (int) (videoSize.getHeight() * 480f / 1080f);
        if (height % 2 != 0) height += 1;

        resolutionSD = "SD (" + resolution + "/" + height + ")";

        // Only the currently selected resolution's label goes into the row; any value that is
        // neither FULL_HD nor HD falls through to SD.
        if (VivuVariable.resolution == ResolutionConstants.FULL_HD) {
            listData.add(new MenuInfo(0, VivuVariable.enableResolution ? 0 : R.drawable.ic_crown_fill, getString(com.valdelix.R.string.resolution), resolutionFullHD, false, false, false, false));
        } else if (VivuVariable.resolution == ResolutionConstants.HD) {
            listData.add(new MenuInfo(0, VivuVariable.enableResolution ? 0 : R.drawable.ic_crown_fill, getString(com.valdelix.R.string.resolution), resolutionHD, false, false, false, false));
        } else {
            listData.add(new MenuInfo(0, VivuVariable.enableResolution ? 0 : R.drawable.ic_crown_fill, getString(com.valdelix.R.string.resolution), resolutionSD, false, false, false, false));
        }

        listData.add(new MenuInfo(0, VivuVariable.enableFrameRate ? 0 : R.drawable.ic_crown_fill, getString(com.valdelix.R.string.frame_rate), VivuVariable.videoFPS + " FPS", false, false, false, false));
        // Bitrate is stored in bits per second and shown in kbps, so 8000000 shows as "8000 kbps".
        listData.add(new MenuInfo(0, 0, getString(com.valdelix.R.string.bitrate), VivuVariable.videoBitrate / 1000 + " kbps", false, false, false, false));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.size_estimated), FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)), false, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.saved_location), FileController.getSavedLocation(activity), false, false, false, false));
        // Generates a name for the current saved location; the same location is reused when the
        // export is confirmed.
        fileName = FileHelper.createFileName(activity, FileController.getSavedLocation(activity), "mp4");
        listData.add(new MenuInfo(0, getString(R.string.file_name), fileName, false, false, false, false));

        adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(adapter);
    }

    private void initListener() {
        binding.layoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When background export is on but the app cannot post notifications, the user is
                // sent to settings instead of exporting, and has to tap save again afterwards.
                if (VivuVariable.backgroundExport && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    PopupView popupView = new PopupView(activity);
                    popupView.show();
                    popupView.setDone(StringUtils.getPermissionInfoNotificationExportVideo(activity), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupView.dismiss();

                            Intent intent;
                            // From Android O on, the app's notification settings page is opened
                            // with the package passed as an extra; older versions fall back to the
                            // app details page addressed by a "package:" URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                            } else {
                                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                            }
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // NEW_TASK lets the settings screen start as a task of its own from
                            // this dialog's context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                } else if (SubscriptionController.isPurchased(activity)) {
                    confirmExportVideo();
                } else {
                    // A free user who has a loaded ad exports only once the reward is earned;
                    // closing the ad early skips the export. With no ad loaded, the export goes
                    // ahead directly.
                    if (rewardedAd != null) {
                        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                confirmExportVideo();
                            }
                        });
                    } else {
                        confirmExportVideo();
                    }
                }
            }
        });

        binding.layoutRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("clicked_premium_screen_export", bundle);

                dialogSubscription.setNameBehavior("screen_export");
                dialogSubscription.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        // The purchase result is only checked when the subscription dialog is
                        // dismissed; a purchase then unlocks rows 0, 1 and 2 and removes the ad
                        // UI.
                        if (SubscriptionController.isPurchased(activity)) {
                            earnedBackgroundExport(0);
                            earnedResolution(1);
                            earnedFrameRate(2);
                            updatePremiumUI();
                        }
                    }

                    @Override
                    public void anyAction() {

                    }
                });
                SubscriptionHelper.showDialogSubscription(activity, getChildFragmentManager(), dialogSubscription);
            }
        });
    }

    private void confirmExportVideo() {
        // Needs free internal space greater than twice the estimated size, so a 100 MB estimate
        // needs more than 200 MB free. Otherwise the user sees both the free space and the
        // required amount, and the dialog stays open.
        long fileSize = VivuUtils.getFileSizeInByte(durationInSecond);
        if (fileSize * 2 < FileSizeUtils.getInternalFreeSize()) {
            // The listener gets the full path (folder, separator, file name) and the bare file
            // name. The dialog closes only after this call.
            onConfirmExportVideoListener.onConfirmed(FileController.getSavedLocation(activity) + File.separator + fileName, fileName);
            dismiss();
        } else {
            PopupViewHelper.showMessage(activity, String.format(getString(com.valdelix.R.string.space_is_too_low_s), FileSizeUtils.getInternalFreeSizeString(), FileSizeUtils.getFileSizeString(fileSize * 2)));
        }
    }

    /**
     * Recomputes the same three labels as initData, so the options match the current video size
     * when the sheet opens.
     */
    private void changeResolution(int position) {
        String resolutionFullHD;
        String resolutionHD;
        String resolutionSD;

        Size videoSize = VivuUtils.getVideoSize();
        resolutionFullHD = "Full HD (" + videoSize.getWidth() + "/" + videoSize.getHeight() + ")";

        int resolution = (int) (videoSize.getWidth() * 720f / 1080f);
        if (resolution % 2 != 0) resolution += 1;
        int height = (int) (videoSize.getHeight() * 720f / 1080f);
        if (height % 2 != 0) height += 1;

        resolutionHD = "HD (" + resolution + "/" + height + ")";

        resolution = (int) (videoSize.getWidth() * 480f / 1080f);
        if (resolution % 2 != 0) resolution += 1;
        height = (int) (videoSize.getHeight() * 480f / 1080f);
        if (height % 2 != 0) height += 1;

        resolutionSD = "SD (" + resolution + "/" + height + ")";

        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.setTitle(listData.get(position).getTitle());
        // Each action updates the static resolution, the row label and the estimated-size row at
        // position+3 (row 4 when called with row 1). The last argument is false for the option
        // that is already selected.
        actionSheet.addAction(resolutionFullHD, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VivuVariable.resolution = ResolutionConstants.FULL_HD;
                listData.get(position).setDescription(resolutionFullHD);
                listData.get(position + 3).setDescription(FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)));
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position + 3);
            }
        }, VivuVariable.resolution != ResolutionConstants.FULL_HD);
        actionSheet.addAction(resolutionHD, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VivuVariable.resolution = ResolutionConstants.HD;
                listData.get(position).setDescription(resolutionHD);
                listData.get(position + 3).setDescription(FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)));
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position + 3);
            }
        }, VivuVariable.resolution != ResolutionConstants.HD);
        actionSheet.addAction(resolutionSD, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VivuVariable.resolution = ResolutionConstants.SD;
                listData.get(position).setDescription(resolutionSD);
                listData.get(position + 3).setDescription(FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)));
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position + 3);
            }
        }, VivuVariable.resolution != ResolutionConstants.SD);
        actionSheet.show();
    }

    /**
     * Frame rate can be picked from 30 to 60. Each move of the bar updates VivuVariable.videoFPS
     * and the size row two rows below (row 4 from row 2).
     */
    private void changeFrameRate(int position) {
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setTitle(getString(com.valdelix.R.string.frame_rate));
        actionSheetSeekBar.setMinProgress(30);
        actionSheetSeekBar.setMaxProgress(60);
        actionSheetSeekBar.setDefaultProgress(VivuVariable.videoFPS);
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                VivuVariable.videoFPS = progress;
                listData.get(position).setDescription(VivuVariable.videoFPS + " FPS");
                listData.get(position + 2).setDescription(FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)));
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position + 2);
            }

            @Override
            public void onPickSuccess(int progress) {

            }

            @Override
            public void onPickCancel(int progress) {
                // A cancel applies the reported progress in the same way as a change, so the value
                // passed here becomes the stored frame rate.
                VivuVariable.videoFPS = progress;
                listData.get(position).setDescription(VivuVariable.videoFPS + " FPS");
                listData.get(position + 2).setDescription(FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)));
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position + 2);
            }

            @Override
            public void onStopTrackingTouch(int progress) {

            }
        });
        actionSheetSeekBar.show();
    }

    /**
     * The bar works in whole Mbps from 1 to 18. Its start value truncates, so a stored 7500000
     * opens at 7.
     */
    private void changeBitrate(int position) {
        ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
        actionSheetSeekBar.setTitle(getString(com.valdelix.R.string.bitrate));
        actionSheetSeekBar.setMinProgress(1);
        actionSheetSeekBar.setMaxProgress(18);
        actionSheetSeekBar.setDefaultProgress(VivuVariable.videoBitrate / 1000000);
        actionSheetSeekBar.setTransparent();
        actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Converts Mbps to bits per second: progress 8 stores 8000000, shown as "8000
                // kbps". The size row is one row below (row 4 from row 3).
                VivuVariable.videoBitrate = progress * 1000000;
                listData.get(position).setDescription(VivuVariable.videoBitrate / 1000 + " kbps");
                listData.get(position + 1).setDescription(FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)));
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position + 1);
            }

            @Override
            public void onPickSuccess(int progress) {

            }

            @Override
            public void onPickCancel(int progress) {
                // As with frame rate, a cancel stores the reported progress too.
                VivuVariable.videoBitrate = progress * 1000000;
                listData.get(position).setDescription(VivuVariable.videoBitrate / 1000 + " kbps");
                listData.get(position + 1).setDescription(FileSizeUtils.getFileSizeString(VivuUtils.getFileSizeInByte(durationInSecond)));
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(position + 1);
            }

            @Override
            public void onStopTrackingTouch(int progress) {

            }
        });
        actionSheetSeekBar.show();
    }

    /**
     * Unlocking background export also switches it on. The crown icon is cleared and the row
     * becomes a checked checkbox.
     */
    private void earnedBackgroundExport(int position) {
        VivuVariable.enableBackgroundExport = true;
        VivuVariable.backgroundExport = true;
        listData.get(position).setIconRight(0);
        listData.get(position).setIsCheckbox(VivuVariable.enableBackgroundExport);
        listData.get(position).setIsChecked(VivuVariable.backgroundExport);
        adapter.notifyItemChanged(position);
    }

    /**
     * Only the lock is lifted here; the user still has to pick a resolution through
     * changeResolution.
     */
    private void earnedResolution(int position) {
        VivuVariable.enableResolution = true;
        listData.get(position).setIconRight(0);
        adapter.notifyItemChanged(position);
    }

    private void earnedFrameRate(int position) {
        VivuVariable.enableFrameRate = true;
        listData.get(position).setIconRight(0);
        adapter.notifyItemChanged(position);
    }

    /**
     * Collapses the banner container to zero height after removing its views, so no empty gap is
     * left. The listener is then told that premium is now active.
     */
    private void updatePremiumUI() {
        binding.tvWatchAnAd.setVisibility(View.GONE);

        binding.layoutRemoveAds.setVisibility(View.GONE);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        binding.layoutSave.setPadding(padding, padding, padding, padding);

        binding.layoutAd.removeAllViews();
        binding.layoutAd.getLayoutParams().height = 0;
        binding.layoutAd.requestLayout();
        onConfirmExportVideoListener.onPremiumSubscribed();
    }

    private void loadRewardedAd() {
        // No request is made when AppController says ads should not be shown, so rewardedAd stays
        // null and save exports without an ad.
        if (AppController.enableShowAds(activity)) {
            // Clears any earlier ad so a stale instance cannot be shown while the new request is
            // pending.
            rewardedAd = null;
            RewardedAd.load(activity, getString(R.string.ads_id_rewarded), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    rewardedAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    // The qualified field is needed because the callback parameter has the same
                    // name.
                    DialogConfirmExport.this.rewardedAd = rewardedAd;
                    DialogConfirmExport.this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // After the ad closes, MainActivity.showOpenAds is set to false and
                            // the ad reference is dropped, since a rewarded ad is shown only once.
                            // No new ad is requested here, so later taps export without an ad.
                            MainActivity.showOpenAds = false;
                            DialogConfirmExport.this.rewardedAd = null;
                            super.onAdDismissedFullScreenContent();
                        }
                    });
                }
            });
        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // Rows are matched by title text, not by position. Any change to these string resources or
        // row titles changes which branch runs.
        String title = listData.get(position).getTitle();
        if (title.equals(getString(com.valdelix.R.string.premium_version_info_export_in_background))) {
            // Once unlocked, a tap flips the checkbox. While locked, the buy/watch dialog opens,
            // but only if DialogUtils allows another fragment with this tag.
            if (VivuVariable.enableBackgroundExport) {
                VivuVariable.backgroundExport = !VivuVariable.backgroundExport;
                listData.get(position).setIsChecked(VivuVariable.backgroundExport);
                adapter.notifyItemChanged(position);
            } else if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogBuyWatchAd")) {
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("clicked_premium_screen_export", bundle);

                dialogSubscription.setNameBehavior("screen_export");
                new DialogBuyWatchAd(dialogSubscription, new OnAnyActionListener() {
                    @Override
                    public void onSuccessful() {
                        // A successful buy or watch unlocks this row. A full purchase also unlocks
                        // rows 1 and 2 and removes the ad UI.
                        earnedBackgroundExport(position);
                        if (SubscriptionController.isPurchased(activity)) {
                            earnedResolution(1);
                            earnedFrameRate(2);
                            updatePremiumUI();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                }).show(getChildFragmentManager(), "DialogBuyWatchAd");
            }
        } else if (title.equals(getString(com.valdelix.R.string.resolution))) {
            if (VivuVariable.enableResolution) {
                changeResolution(position);
            } else if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogBuyWatchAd")) {
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("clicked_premium_screen_export", bundle);

                dialogSubscription.setNameBehavior("screen_export");
                new DialogBuyWatchAd(dialogSubscription, new OnAnyActionListener() {
                    @Override
                    public void onSuccessful() {
                        // Unlocks the row and then opens the resolution picker right away. A full
                        // purchase also unlocks rows 0 and 2.
                        earnedResolution(position);
                        changeResolution(position);
                        if (SubscriptionController.isPurchased(activity)) {
                            earnedBackgroundExport(0);
                            earnedFrameRate(2);
                            updatePremiumUI();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                }).show(getChildFragmentManager(), "DialogBuyWatchAd");
            }
        } else if (title.equals(getString(com.valdelix.R.string.frame_rate))) {
            if (VivuVariable.enableFrameRate) {
                changeFrameRate(position);
            } else if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogBuyWatchAd")) {
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("clicked_premium_screen_export", bundle);

                dialogSubscription.setNameBehavior("screen_export");
                new DialogBuyWatchAd(dialogSubscription, new OnAnyActionListener() {
                    @Override
                    public void onSuccessful() {
                        // Unlocks the row and then opens the frame-rate picker right away. A full
                        // purchase also unlocks rows 0 and 1.
                        earnedFrameRate(position);
                        changeFrameRate(position);
                        if (SubscriptionController.isPurchased(activity)) {
                            earnedBackgroundExport(0);
                            earnedResolution(1);
                            updatePremiumUI();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                }).show(getChildFragmentManager(), "DialogBuyWatchAd");
            }
        } else if (title.equals(getString(com.valdelix.R.string.bitrate))) {
            // Bitrate has no lock, so it opens the picker directly.
            changeBitrate(position);
        } else if (title.equals(getString(com.valdelix.R.string.size_estimated))) {
            PopupViewHelper.showMessage(activity, getString(com.valdelix.R.string.video_size_info));
        } else if (title.equals(getString(R.string.saved_location))) {
            // The folder picker is used only when AndroidUtils.isAndroid30 returns false and no
            // picker with this tag is open. Otherwise a read-only sheet shows the current location
            // with just a close action.
            if (!AndroidUtils.isAndroid30() && DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogFilePicker")) {
                DialogFilePicker dialogFilePicker = new DialogFilePicker(new OnFileActionListener() {
                    @Override
                    public void onAction(File file) {
                        // Folders whose path contains a space are refused and the saved location
                        // stays the same.
                        if (!file.getPath().contains(" ")) {
                            FileController.updateSavedLocation(activity, file.getPath());

                            listData.get(position).setDescription(file.getPath());
                            adapter.notifyItemChanged(position);
                            // A new file name is generated only if the current one already exists
                            // in the new folder. The file-name row is position+1 (row 6 from row
                            // 5).
                            if (new File(file.getPath() + File.separator + fileName).exists()) {
                                fileName = FileHelper.createFileName(activity, file.getPath(), "mp4");
                                listData.get(position + 1).setDescription(fileName);
                                adapter.notifyItemChanged(position + 1);
                            }
                        } else {
                            PopupViewHelper.showMessage(activity, getString(R.string.folder_name_cannot_contain_space));
                        }
                    }
                });
                dialogFilePicker.setPickType(1);
                dialogFilePicker.show(getChildFragmentManager(), "DialogFilePicker");
            } else {
                ActionSheet actionSheet = new ActionSheet(activity);
                actionSheet.setTitle(getString(R.string.saved_location));
                actionSheet.setMessage(FileController.getSavedLocation(activity));
                actionSheet.hideActionCancel();
                actionSheet.addActionClose();
                actionSheet.show();
            }
        } else if (title.equals(getString(R.string.file_name))) {
            ActionSheetInput actionSheetInput = new ActionSheetInput(activity);
            actionSheetInput.setTitle(getString(R.string.file_name));
            actionSheetInput.setHint(getString(R.string.file_name));
            // The regex removes only a trailing ".mp4", so "clip.mp4" is shown as "clip" and
            // ".mp4" is added back on OK.
            actionSheetInput.setDefaultText(fileName.replaceAll("\\.mp4$", ""));
            actionSheetInput.setSelectAllOnFocus();
            // Auto-dismiss is off, so the sheet stays open after invalid or duplicate input and
            // closes only through the dismiss call once a name is accepted.
            actionSheetInput.disableAutoDismiss();
            actionSheetInput.setOnInputActionListener(new OnInputActionListener() {
                @Override
                public void onOk(String text) {
                    // The name must first pass isValidFileNameAZ09 and then not clash with a file
                    // in the saved location. "clip" becomes "clip.mp4" only if that file does not
                    // exist yet.
                    if (FileUtils.isValidFileNameAZ09(text)) {
                        if (!new File(FileController.getSavedLocation(activity) + File.separator + text + ".mp4").exists()) {
                            fileName = text + ".mp4";
                            listData.get(position).setDescription(fileName);
                            adapter.notifyItemChanged(position);
                            actionSheetInput.dismiss();
                        } else {
                            ToastHelper.toastLong(activity, getString(R.string.file_existed));
                        }
                    } else {
                        ToastHelper.toastLong(activity, getString(R.string.file_name_valid));
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            actionSheetInput.show();
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void onDestroy() {
        // Undoes the keep-screen-on flag set in onCreateDialog before the fragment is torn down.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
