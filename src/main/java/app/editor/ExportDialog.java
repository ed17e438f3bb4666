/*
 * Builds the export-settings dialog and reacts to taps on its rows. g inflates and checks the
 * layout, then fills a MenuAdapter with rows for each setting, the size estimate, the save folder
 * and the file name. onRowClick picks an action by the tapped row's title. Choices are written
 * straight into static EditorDefaults fields, and each change recomputes the size-estimate row,
 * found at a fixed offset from the changed row. Gated rows show the rewarded ad loaded in z when
 * one is available, and per-row flags remember a granted reward; g adds the keep-screen-on flag
 * and v clears it.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actionsheet.ActionSheet;
import app.actionsheet.InputSheet;
import app.actionsheet.SizeSliderDialog;
import app.actionsheet.callback.SeekBarListener;
import app.actionsheet.callback.TextEntryListener;
import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.gallery.MenuAdapter;
import app.listener.FileCallback;
import app.listener.ItemClickListener;
import app.media.picker.FilePickerDialog;
import app.model.MenuItem2;
import app.ui.binding.DialogSetBackgroundListBinding;
import app.ui.listener.ExportPresenter;
import app.utils.ViewUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pelvitec.videorecorder.R;

import f.j.d.c_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows are told apart only by comparing their titles with strings from a(...) or the literal
 * "Bitrate", so each row title must stay unique for onRowClick to dispatch correctly.
 */
public class ExportDialog extends c_2 implements ItemClickListener {
    public MenuAdapter adapter;
    public Activity activity;
    public DialogSetBackgroundListBinding binding;
    /**
     * These unlocked flags start false for each new instance and are only ever set to true; none
     * of the shown code resets them.
     */
    public boolean bitrateUnlocked = false;
    /**
     * Set once in the constructor by integer division, so 2500 becomes 2; every file-size estimate
     * in this class is computed from it.
     */
    public final int durationSeconds;
    public String fileName;
    public boolean frameRateUnlocked = false;
    public Dialog dialog;
    /**
     * Row model shared with the adapter; the row order fixes the offsets (+1 from bitrate, +2 from
     * frame rate, +3 from resolution) that the callbacks use to reach the size-estimate row.
     */
    public final ArrayList<MenuItem2> items = new ArrayList<>();
    public final SubscriptionDialog navigator;
    public final ExportPresenter presenter;
    public boolean backgroundUnlocked = false;
    public boolean resolutionUnlocked = false;
    public boolean logoRemovalUnlocked = false;

    @Override
    public void onRowLongClick(View view, int i) {
    }

    /**
     * Removes the keep-screen-on flag that g added to the dialog window, then sets the inherited J
     * field.
     */
    @Override
    public void v() {
        // 128 = keep screen on
        this.dialog.getWindow().clearFlags(128);
        J = true;
    }

    /**
     * Shows the banner in the ad layout, then starts an asynchronous rewarded-ad load only when
     * ads are enabled; until onAdLoaded runs, rewardedAd stays null and onRowClick takes its no-ad
     * path.
     */
    @Override
    public void z() {

        EditorUtils.showBannerAdWithSize(activity, binding.adLayout);

        if (ViewUtils.isAdsEnabled((Context) this.activity)) {
            AdRequest build = new AdRequest.Builder().build();
            RewardedAd.load(activity, a(R.string.ads_id_rewarded), build, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load leaves no ad, so gated rows fall back to acting without a
                    // reward.
                    ExportDialog.this.rewardedAd = null;
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    ExportDialog.this.rewardedAd = ad;
                }
            });
        }

        // J is set whether or not a rewarded load was started.
        J = true;
    }

    /**
     * Written only by the load callback in z and read by onRowClick; it is null while loading,
     * after a failure, or when ads are disabled.
     */
    public RewardedAd rewardedAd;

    /**
     * Returns the configured dialog, already shown, or throws NullPointerException if the layout
     * lacks a required view ID.
     */
    @Override
    public Dialog g(Bundle bundle) {
        String s;
        this.activity = g();
        this.dialog = ViewUtils.createDialog(this.activity);
        // 128 = keep screen on, 48 = soft input adjust nothing
        this.dialog.getWindow().addFlags(128);
        this.dialog.getWindow().setSoftInputMode(48);
        View inflate = this.dialog.getLayoutInflater().inflate(R.layout.dialog_confirm_export, null, false);
        // Required views are looked up one by one; the first missing one stores its binding name
        // in s, skips every later lookup and ends at the exception below.
        Button button = (Button)inflate.findViewById(R.id.bt_export_video);
        if (button == null) {
            s = "btExportVideo";
        } else {
            LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.footer);
            if (linearLayout ==  null) {
                s = "footer";
            } else {
                View findViewById = inflate.findViewById(R.id.header);
                if (findViewById == null) {
                    s = "header";
                } else {
                    FrameLayout frameLayout = (FrameLayout)inflate.findViewById(R.id.layout_ad);
                    if (frameLayout == null) {
                        s = "layoutAd";
                    } else {
                        LinearLayout linearLayout3 = (LinearLayout)inflate.findViewById(R.id.layout_parent);
                        if (linearLayout3 == null) {
                            s = "layoutParent";
                        } else {
                            RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.rv);
                            if (recyclerView == null) {
                                s = "rv";
                            } else {
                                TextView textView = (TextView)inflate.findViewById(R.id.tv_remove_ads);
                                if (textView == null) {
                                    s = "tvRemoveAds";
                                } else {
                                    // The inflated root is cast to LinearLayout, so the layout's
                                    // root element must be one or this line throws
                                    // ClassCastException.
                                    this.binding = new DialogSetBackgroundListBinding((LinearLayout)inflate, button, linearLayout, findViewById, frameLayout, linearLayout3, recyclerView, textView);
                                    this.dialog.setContentView(this.binding.root);
                                    this.dialog.show();
                                    ViewUtils.setupHeader(this.activity, this.binding.headerView, R.drawable.ic_back, new BackClickListener(this), "");
                                    int d;
                                    // Premium users get the remove-ads text hidden.
                                    if (ViewUtils.isPremium(this.activity)) {
                                        this.binding.imageSourceText.setVisibility(View.GONE);
                                    }
                                    ViewUtils.applyTheme((Context)this.activity, (View)this.binding.parentLayout);
                                    ViewUtils.applyButtonStyle((Context)this.activity, this.binding.chooseFromDeviceButton);
                                    // On dark themes the text uses -1, the packed ARGB int for
                                    // opaque white; light themes use the accent color.
                                    this.binding.imageSourceText.setTextColor(ViewUtils.isLightTheme(this.activity) ? ViewUtils.getAccentColor((Context)this.activity) : -1);
                                    // Both static flags start out equal to the premium state; for
                                    // other users they become true only through
                                    // enableBackgroundExport and enableLogoRemoval.
                                    EditorDefaults.defaultEnabled = ViewUtils.isPremium(this.activity);
                                    EditorDefaults.defaultAnimated = ViewUtils.isPremium(this.activity);
                                    Activity activity = this.activity;
                                    String savedLocation = ViewUtils.getSavedLocation(activity);
                                    // Default file name is the current time formatted with the
                                    // saved date pattern plus .mp4; if that file already exists in
                                    // the save folder, getUniqueFileName supplies the name
                                    // instead.
                                    String str = DateFormat.format(ViewUtils.getDateFormat((Context) activity), System.currentTimeMillis()).toString() + ".mp4";
                                    this.fileName = str;
                                    File file = new File(savedLocation, str);
                                    if (file.exists()) {
                                        this.fileName = ViewUtils.getUniqueFileName(savedLocation, str, 0);
                                    }
                                    // The background-export row is added first and only for
                                    // non-premium users, which shifts every later row down by one
                                    // without changing the relative offsets used by the callbacks.
                                    if (!ViewUtils.isPremium(this.activity)) {
                                        ArrayList<MenuItem2> arrayList = this.items;
                                        if (ViewUtils.isPremium(this.activity)) {
                                            d = R.drawable.ic_checkbox_checked;
                                        } else {
                                            d = R.drawable.ic_ad;
                                        }

                                        arrayList.add(new MenuItem2(0, d, a(R.string.background_export), a(R.string.background_export_info), false, false, false, false));
                                    }
                                    Size canvasSize = EditorUtils.getCanvasSize();
                                    // These strings are labels only; the stored choice is
                                    // EditorDefaults.resolution, where 3 selects the Full HD
                                    // label, 2 the HD label and any other value the SD label.
                                    String fullHdText = "Full HD (" + canvasSize.getWidth() + "/" + canvasSize.getHeight() + ")";
                                    // scaled sizes are rounded up to even numbers
                                    int hdWidth = (int) ((((float) canvasSize.getWidth()) * 720.0f) / 1080.0f);
                                    int hdHeight = (int) ((((float) canvasSize.getHeight()) * 720.0f) / 1080.0f);
                                    String hdText = "HD (" + (hdWidth % 2 != 0 ? hdWidth + 1 : hdWidth) + "/" + (hdHeight % 2 != 0 ? hdHeight + 1 : hdHeight) + ")";
                                    // Example with a 1080x1920 canvas: HD is 720/1280 unchanged,
                                    // while SD height is 1920*480/1080 = 853.33, truncated to 853
                                    // and raised to the even 854, giving SD (480/854).
                                    int sdWidth = (int) ((((float) canvasSize.getWidth()) * 480.0f) / 1080.0f);
                                    int sdHeight = (int) ((((float) canvasSize.getHeight()) * 480.0f) / 1080.0f);
                                    String sdText = "SD (" + (sdWidth % 2 != 0 ? sdWidth + 1 : sdWidth) + "/" + (sdHeight % 2 != 0 ? sdHeight + 1 : sdHeight) + ")";
                                    if (EditorDefaults.resolution == 3) {
                                        this.items.add(new MenuItem2(0, ViewUtils.isPremium(this.activity) ? 0 : R.drawable.ic_ad, a(R.string.resolution), fullHdText, false, false, false, false));
                                    } else if (EditorDefaults.resolution == 2) {
                                        this.items.add(new MenuItem2(0, ViewUtils.isPremium(this.activity) ? 0 : R.drawable.ic_ad, a(R.string.resolution), hdText, false, false, false, false));
                                    } else {
                                        this.items.add(new MenuItem2(0, ViewUtils.isPremium(this.activity) ? 0 : R.drawable.ic_ad, a(R.string.resolution), sdText, false, false, false, false));
                                    }
                                    // Bitrate is kept in bits per second and shown in kbps, so a
                                    // stored 8000000 appears as 8000 kbps.
                                    this.items.add(new MenuItem2(0, ViewUtils.isPremium(this.activity) ? 0 : R.drawable.ic_ad, a(R.string.frame_rate), EditorDefaults.videoFPS + " FPS", false, false, false, false));
                                    this.items.add(new MenuItem2(0, ViewUtils.isPremium(this.activity) ? 0 : R.drawable.ic_ad, "Bitrate", (EditorDefaults.videoBitrate / 1000) + " kbps", false, false, false, false));
                                    // The size row comes right after bitrate, which is what the
                                    // +1, +2 and +3 offsets in the slider and resolution callbacks
                                    // depend on.
                                    this.items.add(new MenuItem2(0, a(R.string.size_estimated), ViewUtils.formatFileSize(EditorUtils.estimateFileSize(this.durationSeconds)), false, false, false, false));
                                    if (!ViewUtils.isPremium(this.activity)) {
                                        // The logo-removal row exists only for non-premium users
                                        // and sits after the size row, so it doesn't disturb those
                                        // offsets.
                                        this.items.add(new MenuItem2(0, R.drawable.ic_ad, a(R.string.remove_app_logo), "", false, false, false, false));
                                    }
                                    this.items.add(new MenuItem2(0, a(R.string.saved_location), ViewUtils.getSavedLocation(this.activity), false, false, false, false));
                                    this.items.add(new MenuItem2(0, a(R.string.file_name), this.fileName, false, false, false, false));
                                    // This dialog is the adapter's click listener, so row taps
                                    // arrive in onRowClick and onRowLongClick.
                                    this.adapter = new MenuAdapter(this.activity, this.items);
                                    this.adapter.itemClickListener = this;
                                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                                    this.binding.recyclerView.setAdapter(this.adapter);
                                    this.binding.chooseFromDeviceButton.setOnClickListener(new SaveClickListener(this));
                                    this.binding.imageSourceText.setOnClickListener(new ResetClickListener(this));
                                    return this.dialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; s holds the binding name of the first
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }


    /**
     * Gated rows (background export, resolution, frame rate, bitrate, logo removal) need a network
     * connection unless the user is premium. With a loaded rewarded ad the row's action runs
     * inside the reward callback; with no ad it runs immediately.
     */
    @Override
    public void onRowClick(View view, final int position) {
        if (this.items.get(position).title.equals(a(R.string.background_export))) {
            if (!ViewUtils.isNetworkConnected(this.activity) && !ViewUtils.isPremium(this.activity)) {
                ViewUtils.showNetworkError(this.activity);
            } else if (backgroundUnlocked) {
                // Once background export is enabled it can't be switched off here; further taps do
                // nothing.
                return;
            } else if (rewardedAd == null) {
                // No ad is loaded, so the feature is enabled without a reward.
                enableBackgroundExport(position);
            } else {
                rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Runs only when the reward is earned; leaving the ad early leaves the row
                        // unchanged.
                        enableBackgroundExport(position);
                    }
                });
            }
        } else if (this.items.get(position).title.equals(a(R.string.resolution))) {
            if (!ViewUtils.isNetworkConnected(this.activity) && !ViewUtils.isPremium(this.activity)) {
                ViewUtils.showNetworkError(this.activity);
            } else if (resolutionUnlocked || rewardedAd == null) {
                showResolutionDialog(position);
            } else {
                rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // The row is unlocked before the dialog opens, so its ad icon is cleared
                        // even if the user then closes the sheet without choosing.
                        unlockResolution(ExportDialog.this, position);
                        showResolutionDialog(position);
                    }
                });
            }
        } else if (this.items.get(position).title.equals(a(R.string.frame_rate))) {
            if (!ViewUtils.isNetworkConnected(this.activity) && !ViewUtils.isPremium(this.activity)) {
                ViewUtils.showNetworkError(this.activity);
            } else if (frameRateUnlocked || rewardedAd == null) {
                showFrameRateDialog(position);
            } else {
                rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        unlockFrameRate(ExportDialog.this, position);
                        showFrameRateDialog(position);
                    }
                });
            }
        } else if (this.items.get(position).title.equals("Bitrate")) {
            if (!ViewUtils.isNetworkConnected(this.activity) && !ViewUtils.isPremium(this.activity)) {
                ViewUtils.showNetworkError(this.activity);
            } else if (bitrateUnlocked || rewardedAd == null) {
                showBitrateDialog(position);
            } else {
                rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        unlockBitrate(ExportDialog.this, position);
                        showBitrateDialog(position);
                    }
                });
            }
        } else if (this.items.get(position).title.equals(a(R.string.size_estimated))) {
            // The size row is informational; tapping it only shows an explanatory message.
            ViewUtils.showMessage(this.activity, a(R.string.video_size_info));
        } else if (this.items.get(position).title.equals(a(R.string.remove_app_logo))) {
            if (!ViewUtils.isNetworkConnected(this.activity) && !ViewUtils.isPremium(this.activity)) {
                ViewUtils.showNetworkError(this.activity);
            } else if (logoRemovalUnlocked) {
                // Once logo removal is enabled, further taps do nothing.
                return;
            } else if (rewardedAd == null) {
                enableLogoRemoval(position);
            } else {
                rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        enableLogoRemoval(position);
                    }
                });
            }
        } else if (!this.items.get(position).title.equals(a(R.string.saved_location))) {
            if (this.items.get(position).title.equals(a(R.string.file_name))) {
                InputSheet inputSheet = new InputSheet(this.activity);
                inputSheet.addTitle(a(R.string.file_name));
                inputSheet.hintText = a(R.string.file_name);
                // Every ".mp4" occurrence is removed, so the user edits only the stem; the suffix
                // is appended again on confirm.
                inputSheet.text = this.fileName.replace(".mp4", "");
                inputSheet.selectAllOnShow = true;
                // The sheet stays open after confirm so an invalid or taken name can be retyped;
                // the success branch dismisses it itself through inputSheet2.
                inputSheet.dismissOnConfirm = false;
                final InputSheet inputSheet2 = inputSheet;
                inputSheet.inputListener = new TextEntryListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onTextEntered(String str) {
                        // Only ASCII letters, digits and underscore are accepted, and the name
                        // must not be empty.
                        if (!str.matches("[a-zA-Z0-9_]+")) {
                            ViewUtils.showToast(ExportDialog.this.activity, ExportDialog.this.a(R.string.file_name_valid));
                        } else if (new File(ViewUtils.getSavedLocation(ExportDialog.this.activity) + File.separator + str + ".mp4").exists()) {
                            ViewUtils.showToast(ExportDialog.this.activity, ExportDialog.this.a(R.string.file_existed));
                        } else {
                            // The field, the row text and the adapter notification all take the
                            // new name, and the stored name keeps its .mp4 suffix.
                            ExportDialog.this.fileName = str + "." + "mp4";
                            ExportDialog.this.items.get(position).value = ExportDialog.this.fileName;
                            ExportDialog.this.adapter.a(position);
                            inputSheet2.dismiss();
                        }
                    }
                };
                inputSheet.show();
            }
        } else if (ViewUtils.isScopedStorage() || !ViewUtils.canShowDialog(i(), FilePickerDialog.class.getSimpleName())) {
            ActionSheet actionSheet = new ActionSheet(this.activity);
            actionSheet.addSubtitle(a(R.string.saved_location));
            actionSheet.addTitle(ViewUtils.getSavedLocation(this.activity));
            actionSheet.hasCancelButton = true;
            actionSheet.addCloseButton();
            actionSheet.show();
        } else {
            FilePickerDialog filePickerDialog = new FilePickerDialog(new FileCallback() {
                @Override
                public void onFileSelected(File file) {
                    // A chosen path containing a space is refused, and neither the preference nor
                    // the row changes.
                    if (file.getPath().contains(" ")) {
                        ViewUtils.showMessage(ExportDialog.this.activity, ExportDialog.this.a(R.string.folder_name_cannot_contain_space));
                        return;
                    }
                    // The folder is written under the SAVED_LOCATION key before the row text and
                    // adapter are updated.
                    ViewUtils.putString(ExportDialog.this.activity, "SAVED_LOCATION", file.getPath());
                    ExportDialog.this.items.get(position).value = file.getPath();
                    ExportDialog.this.adapter.a(position);
                }
            });
            filePickerDialog.viewMode = 1;
            filePickerDialog.a(i(), FilePickerDialog.class.getSimpleName());
        }
    }

    /**
     * Frame rate slider from 10 to 60 FPS, stored in EditorDefaults.videoFPS.
     */
    public final void showFrameRateDialog(int position) {
        SizeSliderDialog sizeSliderDialog = new SizeSliderDialog(this.activity);
        sizeSliderDialog.setTitle(a(R.string.frame_rate));
        sizeSliderDialog.min = 10;
        sizeSliderDialog.max = 60;
        sizeSliderDialog.value = EditorDefaults.videoFPS;
        sizeSliderDialog.showValue = true;
        // Both progress and stop-tracking apply the value at once, so the FPS row and the size
        // estimate update while dragging; cancel does nothing, leaving the last applied value
        // stored.
        sizeSliderDialog.listener = new SeekBarListener() {
            @Override
            public void onProgressChanged(int i) {
                EditorDefaults.videoFPS = i;
                ExportDialog.this.items.get(position).value = EditorDefaults.videoFPS + " FPS";
                // position+2 skips the bitrate row to reach the size-estimate row.
                ExportDialog.this.items.get(position+2).value = ViewUtils.formatFileSize(EditorUtils.estimateFileSize(ExportDialog.this.durationSeconds));
                ExportDialog.this.adapter.a(position);
                ExportDialog.this.adapter.a(position+2);
            }

            @Override
            public void onStopTracking(int i) {
                EditorDefaults.videoFPS = i;
                ExportDialog.this.items.get(position).value = EditorDefaults.videoFPS + " FPS";
                ExportDialog.this.items.get(position+2).value = ViewUtils.formatFileSize(EditorUtils.estimateFileSize(ExportDialog.this.durationSeconds));
                ExportDialog.this.adapter.a(position);
                ExportDialog.this.adapter.a(position+2);
            }

            @Override
            public void onStartTracking(int i) { }

            @Override
            public void onCancel(int i) { }
        };
        sizeSliderDialog.show();
    }

    /**
     * Called from the reward callback: marks the row unlocked, sets its icon to 0 to drop the ad
     * badge, and passes the row index with a count of 1 to adapter.a_4.a.
     */
    public static void unlockResolution(ExportDialog exportDialog, int position) {
        exportDialog.resolutionUnlocked = true;
        exportDialog.items.get(position).icon = 0;
        exportDialog.adapter.a_4.a(position, 1);
    }

    /**
     * Same steps as unlockResolution, for the frame-rate row and flag.
     */
    public static void unlockFrameRate(ExportDialog exportDialog, int position) {
        exportDialog.frameRateUnlocked = true;
        exportDialog.items.get(position).icon = 0;
        exportDialog.adapter.a_4.a(position, 1);
    }

    /**
     * Same steps as unlockResolution, for the bitrate row and flag.
     */
    public static void unlockBitrate(ExportDialog exportDialog, int position) {
        exportDialog.bitrateUnlocked = true;
        exportDialog.items.get(position).icon = 0;
        exportDialog.adapter.a_4.a(position, 1);
    }

    /**
     * The slider works in whole Mbps from 1 to 18; each change stores progress times 1000000, so 5
     * stores 5000000 and the row shows 5000 kbps.
     */
    public final void showBitrateDialog(int position) {
        SizeSliderDialog sizeSliderDialog = new SizeSliderDialog(this.activity);
        sizeSliderDialog.setTitle("Bitrate");
        sizeSliderDialog.min = 1;
        sizeSliderDialog.max = 18;
        // Integer division truncates a bitrate that isn't a whole Mbps, so 2500000 opens the
        // slider at 2.
        sizeSliderDialog.value = EditorDefaults.videoBitrate / 1000000;
        sizeSliderDialog.showValue = true;
        sizeSliderDialog.listener = new SeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                EditorDefaults.videoBitrate = progress * 1000000;
                ExportDialog.this.items.get(position).value = (EditorDefaults.videoBitrate / 1000) + " kbps";
                // The size row is directly after the bitrate row, hence position+1.
                ExportDialog.this.items.get(position+1).value = ViewUtils.formatFileSize(EditorUtils.estimateFileSize(ExportDialog.this.durationSeconds));
                ExportDialog.this.adapter.a(position);
                ExportDialog.this.adapter.a(position+1);
            }

            @Override
            public void onStopTracking(int currentProgress) {
                EditorDefaults.videoBitrate = currentProgress * 1000000;
                ExportDialog.this.items.get(position).value = (EditorDefaults.videoBitrate / 1000) + " kbps";
                ExportDialog.this.items.get(position+1).value = ViewUtils.formatFileSize(EditorUtils.estimateFileSize(ExportDialog.this.durationSeconds));
                ExportDialog.this.adapter.a(position);
                ExportDialog.this.adapter.a(position+1);
            }

            @Override
            public void onStartTracking(int currentProgress) { }

            @Override
            public void onCancel(int i) { }
        };
        sizeSliderDialog.show();
    }

    /**
     * Rebuilds the same three labels as g and offers them in an action sheet; picking one stores 3
     * for Full HD, 2 for HD or 1 for SD, then updates this row and the size row three below.
     */
    public final void showResolutionDialog(int position) {
        Size canvasSize = EditorUtils.getCanvasSize();
        final String fullHdText = "Full HD (" + canvasSize.getWidth() + "/" + canvasSize.getHeight() + ")";

        // scaled sizes are rounded up to even numbers
        float estimatedHdWidth = (float) ((int) ((((float) canvasSize.getWidth()) * 720.0f) / 1080.0f));
        // Truncates to int and adds one when odd, matching g: a 720x1280 canvas gives HD height
        // 1280*720/1080 = 853.33, so 853, raised to 854.
        float computedHdWidth = estimatedHdWidth % 2 == 0 ? estimatedHdWidth : (float) (((int) estimatedHdWidth) + 1);
        float estimatedHdHeight = (float) ((int) ((((float) canvasSize.getHeight()) * 720.0f) / 1080.0f));
        final String hdText = "HD (" + ((int) computedHdWidth) + "/" + ((int) (estimatedHdHeight % 2 == 0 ? estimatedHdHeight : (float) (((int) estimatedHdHeight) + 1))) + ")";

        float estimatedSdWidth = (float) ((int) ((((float) canvasSize.getWidth()) * 480.0f) / 1080.0f));
        float computedSdWidth = estimatedSdWidth % 2 == 0 ? estimatedSdWidth : (float) (((int) estimatedSdWidth) + 1);
        float estimatedSdHeight = (float) ((int) ((((float) canvasSize.getHeight()) * 480.0f) / 1080.0f));
        final String sdText = "SD (" + ((int) computedSdWidth) + "/" + ((int) (estimatedSdHeight % 2 == 0 ? estimatedSdHeight : (float) (((int) estimatedSdHeight) + 1))) + ")";

        ActionSheet actionSheet = new ActionSheet(this.activity);
        actionSheet.addSubtitle(this.items.get(position).title);
        // The third argument is false only for the currently stored resolution.
        actionSheet.addItem(fullHdText, true, EditorDefaults.resolution != 3, new View.OnClickListener() {
            public void onClick(View view) {
                EditorDefaults.resolution = 3;
                ExportDialog.this.items.get(position).value = fullHdText;
                // position+3 skips the frame-rate and bitrate rows to reach the size-estimate row.
                ExportDialog.this.items.get(position+3).value = ViewUtils.formatFileSize(EditorUtils.estimateFileSize(ExportDialog.this.durationSeconds));
                ExportDialog.this.adapter.a(position);
                ExportDialog.this.adapter.a(position+3);
            }
        });
        actionSheet.addItem(hdText, true, EditorDefaults.resolution != 2, new View.OnClickListener() {
            public void onClick(View view) {
                EditorDefaults.resolution = 2;
                ExportDialog.this.items.get(position).value = hdText;
                ExportDialog.this.items.get(position+3).value = ViewUtils.formatFileSize(EditorUtils.estimateFileSize(ExportDialog.this.durationSeconds));
                ExportDialog.this.adapter.a(position);
                ExportDialog.this.adapter.a(position+3);
            }
        });
        actionSheet.addItem(sdText, true, EditorDefaults.resolution != 1, new View.OnClickListener() {
            public void onClick(View view) {
                EditorDefaults.resolution = 1;
                ExportDialog.this.items.get(position).value = sdText;
                ExportDialog.this.items.get(position+3).value = ViewUtils.formatFileSize(EditorUtils.estimateFileSize(ExportDialog.this.durationSeconds));
                ExportDialog.this.adapter.a(position);
                ExportDialog.this.adapter.a(position+3);
            }
        });
        actionSheet.show();
    }

    /**
     * Turns on the EditorDefaults flag and this dialog's unlocked flag, then marks the row with a
     * checked icon.
     */
    public final void enableBackgroundExport(int index) {
        EditorDefaults.defaultEnabled = true;
        backgroundUnlocked = true;
        // An index of -1 changes only the flags and leaves every row untouched.
        if (index != -1) {
            this.items.get(index).icon = R.drawable.ic_checkbox_checked;
            this.adapter.a_4.a(index, 1);
        }
    }

    /**
     * Same pattern as enableBackgroundExport, for the logo-removal flag and row.
     */
    public final void enableLogoRemoval(int index) {
        EditorDefaults.defaultAnimated = true;
        logoRemovalUnlocked = true;
        if (index != -1) {
            this.items.get(index).icon = R.drawable.ic_checkbox_checked;
            this.adapter.a_4.a(index, 1);
        }
    }

    public ExportDialog(int i, SubscriptionDialog navigator, ExportPresenter exportPresenter) {
        // Integer division keeps whole seconds only, so any value under 1000 gives 0.
        this.durationSeconds = i / 1000;
        this.navigator = navigator;
        this.presenter = exportPresenter;
    }

}
