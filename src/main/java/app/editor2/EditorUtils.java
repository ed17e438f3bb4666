/*
 * Provides static helpers for a video editor screen; the only shared state is the static
 * EditorDefaults fields they read. One group builds action sheets for text, image, chronometer,
 * progress bar, reading arm and font choices, and wires each entry to a listener that holds the
 * views it changes. Another group inflates animators from XML: parseAnimatorSet walks the tags and
 * recurses into sets, parseValueAnimator reads one animator and samples path data, and
 * createPropertyValuesHolder and cloneKeyframe build the values. Layout helpers size a preview
 * from EditorDefaults.videoRatio through getCanvasSize and centerViewInSize, and per-view settings
 * are keyed by an IntentKeys prefix plus the view's content description. The remaining helpers
 * load bitmaps and ads, convert WorkManager enums to and from int codes, and format times.
 */
package app.editor2;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import app.actionsheet.ActionSheet2;
import app.actionsheet.ChildClickWrapper;
import app.actionsheet.InputSheet;
import app.actionsheet.SizeSliderDialog;
import app.backgrounds.BackgroundImages;
import app.callback.DismissListener;
import app.editor.SubscriptionDialog;
import app.editor.config.EditorDefaults;
import app.editor.config.IntentKeys;
import app.fileutil.FormatUtils;
import app.main.BannerAdListener;
import app.main.DimenIds;
import app.main.FrameAdListener;
import app.main.FrameAdLoader;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.player.PlaybackState;
import app.player.VideoPlayer;
import app.popup.ActionSheet;
import app.popup.ConfirmDialog;
import app.ui.listener.EditorHost;
import app.ui.listener.RecordState;
import app.ui.listener.extra.ClickMarker;
import app.ui.listener.extra.TimerCallback;
import app.ui.listeners.AlignMenuClickListener;
import app.ui.listeners.ChronometerClickListener;
import app.ui.listeners.ChronometerDialogClickListener;
import app.ui.listeners.ChronometerScaleListener;
import app.ui.listeners.ColorPickClick;
import app.ui.listeners.CountTypeListener;
import app.ui.listeners.CropImageClickListener;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.DialogOpenClickListener;
import app.ui.listeners.DismissCallback;
import app.ui.listeners.FlipMenuClickListener;
import app.ui.listeners.FontSelectClickListener;
import app.ui.listeners.IconRenderTask;
import app.ui.listeners.ImageActionClick;
import app.ui.listeners.ImageCloneClick;
import app.ui.listeners.ImageDialogClick;
import app.ui.listeners.ImagePickClick;
import app.ui.listeners.ImageScaleListener;
import app.ui.listeners.ImageSelectClickListener;
import app.ui.listeners.ImageTimeClickListener;
import app.ui.listeners.ImageTipClickListener;
import app.ui.listeners.ImageTipDismissClickListener;
import app.ui.listeners.OptionSelectClickListener;
import app.ui.listeners.OverlayTextAdder;
import app.ui.listeners.ProgressBarClick;
import app.ui.listeners.ProgressDirectionListener;
import app.ui.listeners.RemoveViewClickListener;
import app.ui.listeners.RemoveViewClickListener2;
import app.ui.listeners.ReadingToggleClick;
import app.ui.listeners.ScaleClick;
import app.ui.listeners.ShapeMenuClickListener;
import app.ui.listeners.ShowChronometerListener;
import app.ui.listeners.ShowChronometerPickerListener;
import app.ui.listeners.SizeClickListener2;
import app.ui.listeners.TextColorClickListener;
import app.ui.listeners.TextColorDialogClick;
import app.ui.listeners.TextColorPickClick;
import app.ui.listeners.TextCopyClickListener;
import app.ui.listeners.TextEditClickListener;
import app.ui.listeners.TextEntryClick;
import app.ui.listeners.TextSizeClick;
import app.ui.listeners.TextTipClickListener;
import app.ui.listeners.TextViewDialogClickListener;
import app.ui.listeners.ThumbnailClickListener;
import app.ui.listeners.ToggleChronometerListener;
import app.ui.listeners.ToggleProgressBarListener;
import app.ui.listeners.ToggleRoundBorderListener;
import app.ui.listeners.ToolbarTextClick;
import app.ui.listeners.ViewActionClick;
import app.ui.listeners.ViewDialogClick;
import app.ui.listeners.WirelessSettingsClickListener;
import app.util.ViewUtils;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.pelvitec.videorecorder.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EditorUtils {
    /**
     * Builds and shows a new ActionSheet of editing actions for one text layer. Items appear in
     * the order they are added. Each click listener is handed the views it edits, so the sheet
     * holds no editing logic of its own. Duplicate and delete are plain items, and every other
     * entry is a toggle item given true and false. The time entry is added only when textType is
     * 1, so any other textType gives a sheet that is one item shorter.
     */
    public static void showTextLayerMenu(Activity activity, FragmentManager childFragmentManager, int textType, TextView textView, RelativeLayout preview, View source, View target, EditorHost editorHost) {
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.showCancel = true;
        actionSheet.addItem(R.drawable.ic_copy, activity.getString(R.string.duplicate), new TextCopyClickListener(activity, childFragmentManager, textType, preview, source, target, textView, editorHost));
        actionSheet.addToggleItem(R.drawable.ic_edit, activity.getString(R.string.content), true, false, new TextEntryClick(actionSheet, activity, textView));
        if (textType == 1) {
            actionSheet.addToggleItem(R.drawable.ic_clock, activity.getString(R.string.time), true, false, new TextColorPickClick(editorHost, textView, childFragmentManager));
        }
        actionSheet.addToggleItem(R.drawable.ic_text_size, activity.getString(R.string.size), true, false, new TextSizeClick(actionSheet, activity, textView));
        actionSheet.addToggleItem(R.drawable.ic_font, activity.getString(R.string.font), true, false, new ToolbarTextClick(activity, actionSheet, textView));
        actionSheet.addToggleItem(R.drawable.ic_color, activity.getString(R.string.color), true, false, new TextColorDialogClick(actionSheet, childFragmentManager, textView));
        actionSheet.addToggleItem(R.drawable.ic_shadow, activity.getString(R.string.shadow), true, false, new TextViewDialogClickListener(actionSheet, childFragmentManager, textView));
        actionSheet.addToggleItem(R.drawable.ic_align_left, activity.getString(R.string.align), true, false, new AlignMenuClickListener(activity, actionSheet, textView));
        actionSheet.addToggleItem(R.drawable.ic_rotate, activity.getString(R.string.angle), true, false, new TextTipClickListener(actionSheet, activity, textView));
        actionSheet.addToggleItem(R.drawable.ic_opacity, activity.getString(R.string.opacity), true, false, new TextEditClickListener(actionSheet, activity, textView));
        actionSheet.addToggleItem(R.drawable.ic_flip_horizontal, activity.getString(R.string.flip), true, false, new FlipMenuClickListener(actionSheet, activity, textView));
        actionSheet.addItem(R.drawable.ic_trash, activity.getString(R.string.delete), new RemoveViewClickListener2(textView, preview));
        actionSheet.show();
    }

    /**
     * Takes the external cache path, removes the external storage path and its separator, and
     * appends ".photo", so the result is relative to that storage root. For a root R and a cache
     * dir R/cache it yields cache/.photo. getPhotoCacheDirPathRaw returns the same folder as an
     * absolute path.
     */
    public static String getPhotoCacheDirPath(Context context) {
        return context.getExternalCacheDir().getPath().replaceAll(FormatUtils.getExternalStoragePath() + File.separator, "") + File.separator + ".photo";
    }

    /**
     * Picks the default background in three steps, ending at a fixed bundled picture. The user's
     * own file is used only when all of these hold: both f.f.e.a.a checks return
     * PERMISSION_GRANTED, the saved background type is 2 (the default is 1), and the saved path is
     * non-blank and names an existing file. That file is returned at its own size, with no
     * scaling.
     */
    public static Bitmap loadDefaultBackgroundBitmap(Context context) {
        String backgroundPath = getDefaultBackgroundPath(context);
        if (f.f.e.a.a(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && f.f.e.a.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && getDefaultBackgroundType(context) == 2 && !FormatUtils.isNullOrBlank(backgroundPath) && new File(backgroundPath).exists()) {
            return BitmapFactory.decodeFile(backgroundPath);
        }
        // Otherwise the saved position (default 2, from getDefaultBackgroundPosition) indexes the
        // bundled BackgroundImages list. ThumbnailUtils.extractThumbnail then center-crops and
        // scales that resource to 1080 x 1080. The position must be a valid index into that list,
        // because get is called on it directly.
        Bitmap conventionalBitmap = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeResource(context.getResources(), (int)new BackgroundImages().getBackgroundIds().get(getDefaultBackgroundPosition(context))),
                1080, 1080);
        if (conventionalBitmap != null) {
            return conventionalBitmap;
        }
        // Reached only when the extraction above gives null. The fixed bundled picture goes
        // through the same 1080 x 1080 extraction.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_img_futuristic_city_sunset), 1080, 1080);
    }

    /**
     * Returns an absolute path inside the app's external cache dir. getMusicFilePath creates its
     * files under this folder.
     */
    public static String getMusicCacheDirPath(Context context) {
        return context.getExternalCacheDir().getPath() + File.separator + ".music";
    }

    /**
     * Returns the absolute form of the folder that getPhotoCacheDirPath gives as a relative path.
     */
    public static String getPhotoCacheDirPathRaw(Context context) {
        return context.getExternalCacheDir().getPath() + File.separator + ".photo";
    }

    /**
     * Returns an absolute video folder under the external cache dir, built the same way as the
     * music and photo folders.
     */
    public static String getVideoCacheDirPath(Context context) {
        return context.getExternalCacheDir().getPath() + File.separator + ".video";
    }

    /**
     * Adds one image cell with an empty label to an existing ActionSheet2 without showing it; the
     * caller shows the sheet after adding all its cells. The fifth argument is false only when
     * index equals EditorDefaults.spectrumDiscIcon. ImageSelectClickListener receives recordState,
     * index, the activity and clickMarker.
     */
    public static void showBitmapSheet(Activity activity, ActionSheet2 actionSheet2, Bitmap bitmap, int index, RecordState recordState, ClickMarker clickMarker) {
        actionSheet2.addImageItemEnabled(bitmap, "", false, true, EditorDefaults.spectrumDiscIcon != index, new ImageSelectClickListener(recordState, index, activity, clickMarker));
    }

    /**
     * Does nothing when ViewUtils.isAdsEnabled is false. The adaptive size is given a width in
     * density-independent pixels: the screen width in pixels divided by density, truncated. For
     * example, 1080 px at density 2.75 gives 392.
     */
    public static void showBannerAd(Activity context, FrameLayout frameLayout) {
        if (ViewUtils.isAdsEnabled(context)) {
            MobileAds.initialize(context);
            AdView bannerAdView = new AdView(context);
            bannerAdView.setAdUnitId(context.getString(StringIds.ads_id_banner));
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            int adWidth = (int) (adWidthPixels / density);

            // Apply the adaptive ad size to the AdView
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            bannerAdView.setAdSize(adSize);
            // The new ad view and frameLayout are handed to FrameAdLoader as the ad listener
            // before loadAd starts the request, so the listener is in place for the first
            // callback.
            bannerAdView.setAdListener(new FrameAdLoader(context, frameLayout, bannerAdView));
            bannerAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Builds and shows a new ActionSheet for one image layer, with items in the order they are
     * added. Duplicate, crop and delete are plain items, and the rest are toggle items given true
     * and false. Several listeners get both imageView and sourceView, and the delete listener gets
     * only the preview and imageView.
     */
    public static void showImageLayerMenu(Activity activity, FragmentManager childFragmentManager, ImageView imageView, ImageView sourceView, RelativeLayout preview, View targetView, View topView, EditorHost editorHost) {
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.showCancel = true;
        actionSheet.addItem(R.drawable.ic_copy, activity.getString(R.string.duplicate), new ImageCloneClick(activity, childFragmentManager, preview, targetView, topView, imageView, sourceView, editorHost));
        actionSheet.addToggleItem(R.drawable.ic_upload, activity.getString(R.string.choose_photo), true, false, new ImagePickClick(childFragmentManager, activity, actionSheet, imageView, sourceView));
        actionSheet.addToggleItem(R.drawable.ic_background, activity.getString(R.string.background), true, false, new ImageDialogClick(actionSheet, childFragmentManager, imageView));
        actionSheet.addToggleItem(R.drawable.ic_clock, activity.getString(R.string.time), true, false, new ImageTimeClickListener(editorHost, activity, imageView, childFragmentManager));
        actionSheet.addToggleItem(R.drawable.ic_scale, activity.getString(R.string.size), true, false, new ImageActionClick(actionSheet, activity, imageView));
        actionSheet.addItem(R.drawable.ic_crop, activity.getString(R.string.crop), new CropImageClickListener(activity, imageView, preview));
        actionSheet.addToggleItem(R.drawable.ic_shape, activity.getString(R.string.shape), true, false, new ShapeMenuClickListener(activity, actionSheet, imageView, sourceView));
        actionSheet.addToggleItem(R.drawable.ic_magic_wand, activity.getString(R.string.effect), true, false, new ThumbnailClickListener(actionSheet, activity, imageView, childFragmentManager, sourceView));
        actionSheet.addToggleItem(R.drawable.ic_color, activity.getString(R.string.color), true, false, new ColorPickClick(actionSheet, activity, imageView));
        actionSheet.addToggleItem(R.drawable.ic_opacity, activity.getString(R.string.opacity), true, false, new DialogClickListener(actionSheet, activity, imageView));
        actionSheet.addToggleItem(R.drawable.ic_rotate, activity.getString(R.string.angle), true, false, new ImageTipClickListener(actionSheet, activity, imageView));
        actionSheet.addToggleItem(R.drawable.ic_flip_horizontal, activity.getString(R.string.flip), true, false, new ImageTipDismissClickListener(actionSheet, activity, imageView));
        actionSheet.addItem(R.drawable.ic_trash, activity.getString(R.string.delete), new RemoveViewClickListener(preview, imageView));
        actionSheet.show();
    }

    /**
     * Adds one icon cell with an empty label to an existing ActionSheet2 without showing it. The
     * fifth argument is false only when index equals playbackState.owner.index.
     * OptionSelectClickListener receives the same state, index and timerCallback.
     */
    public static void showIntOptionSheet(ActionSheet2 actionSheet2, PlaybackState playbackState, int iconRes, int index, TimerCallback timerCallback) {
        actionSheet2.addItem(iconRes, "", false, true, playbackState.owner.index != index, new OptionSelectClickListener(playbackState, index, timerCallback));
    }

    /**
     * Puts the spinner view into its loading state on the calling thread, then starts one new
     * Thread per call that runs IconRenderTask with both image views, the option id, the three
     * flags and the menu. The spinner setup happens before start, so it is already in place when
     * the task begins. Android requires view calls like these to run on the UI thread.
     */
    public static void loadImageAsync(Activity context, ActionSheet menu,
                                      ImageView iconView, ImageView spinnerView,
                                      String optionId, boolean hasFilter,
                                      boolean hasText, boolean runInForeground) {
        spinnerView.setImageResource(R.drawable.ic_spinner);
        spinnerView.setEnabled(false);
        ViewUtils.startAnimation(context, spinnerView, R.anim.rotate_spinner);

        Thread renderThread = new Thread(new IconRenderTask(optionId, context,
                iconView, spinnerView, hasFilter, hasText, runInForeground, menu));
        renderThread.start();
    }

    /**
     * Opens a slider for the image scale in percent, from 10 to 300. The start value is the
     * current horizontal scale times 100, truncated, so a scaleX of 1.255 starts at 125. Only
     * scaleX is read, so a view with different X and Y scales starts from X. ImageScaleListener
     * receives the view, and dismissListener is passed to the dialog unchanged.
     */
    public static void showSizeSlider(Activity activity, ImageView imageView, DismissListener dismissListener) {
        SizeSliderDialog sizeSliderDialog = new SizeSliderDialog(activity);
        sizeSliderDialog.setTitle(activity.getString(R.string.size));
        sizeSliderDialog.minValue = 10;
        sizeSliderDialog.maxValue = 300;
        sizeSliderDialog.progress = (int)(imageView.getScaleX() * 100.0f);
        sizeSliderDialog.showLabel = true;
        sizeSliderDialog.changeListener = new ImageScaleListener(imageView);
        sizeSliderDialog.dismissListener = dismissListener;
        sizeSliderDialog.show();
    }

    /**
     * Inflates one grid cell for a font and appends it to actionSheet2.flowLayout. The font
     * resource id i is compared with the TextView's content description, which applyFontToView
     * sets to the id of the font in use. The cell for that font is therefore the one created
     * disabled. Id 0 stands for the system font, here and in applyFontToView.
     */
    public static void addFontOption(Activity activity, ActionSheet actionSheet, ActionSheet2 actionSheet2, TextView textView, String str, int i) {
        boolean enabled = !textView.getContentDescription().equals(String.valueOf(i));
        FontSelectClickListener fontSelectClickListener = new FontSelectClickListener(activity, textView, i, actionSheet);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(actionSheet2.activity).inflate(LayoutIds.action_sheet_child_grid, null);
        View parentLayout = viewGroup.findViewById(ViewIds.layout_parent);
        ImageView imageView = (ImageView) viewGroup.findViewById(ViewIds.iv);
        TextView textView2 = viewGroup.findViewById(ViewIds.tv);
        ViewUtils.applyItemBackground(actionSheet2.activity, parentLayout);
        ViewUtils.applyTextStyle(actionSheet2.activity, textView2);
        viewGroup.setEnabled(enabled);
        ViewUtils.applyTouchFeedback(viewGroup);
        // The cell width splits the screen width, minus a normal padding on each side, evenly
        // across actionSheet2.columns. With a 1080 px screen, 16 px padding and 3 columns, each
        // cell is (1080 - 32) / 3 = 349 px wide, because integer division drops the remainder.
        parentLayout.getLayoutParams().width = ((ViewUtils.getScreenWidth(actionSheet2.activity) - (actionSheet2.activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2)) / actionSheet2.columns);
        // The cell height fits one line of small text plus a normal padding above and below it.
        parentLayout.getLayoutParams().height = ((actionSheet2.activity.getResources().getDimensionPixelSize(DimenIds.text_size_small)) + (actionSheet2.activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2));
        // requestLayout makes the new width and height set on the existing layout params take
        // effect.
        parentLayout.requestLayout();
        parentLayout.setPadding(actionSheet2.itemPadding, actionSheet2.itemPadding, actionSheet2.itemPadding, actionSheet2.itemPadding);
        textView2.setText(str);
        // Id 0 gets the default typeface in normal style. Any other id goes through f.f.e.b.j_2.a,
        // so each cell shows its label in its own font.
        if (i != 0) {
            textView2.setTypeface(f.f.e.b.j_2.a(actionSheet2.activity, i));
        } else {
            textView2.setTypeface(null, Typeface.NORMAL);
        }
        // Clicks go through ChildClickWrapper, which gets the grid sheet, the font listener and
        // true. The font listener also holds the first actionSheet that was passed in.
        viewGroup.setOnClickListener(new ChildClickWrapper(actionSheet2, fontSelectClickListener, true));
        actionSheet2.flowLayout.addView(viewGroup);
    }

    /**
     * Reads a trigger list stored as bytes: a Java serialization stream header, an int count, then
     * count pairs of a UTF string (parsed as a Uri) and a boolean. Null input gives an empty list,
     * and so does a count of zero or less. An IOException stops reading; the entries read before
     * it are kept and returned, and the exception is only printed. Example: a stream with count 2
     * followed by two string-and-boolean pairs yields two ContentUriTriggers.Trigger entries, in
     * stream order.
     */
    public static ContentUriTriggers deserializeUriList(byte[] bArr) {
        ContentUriTriggers newContents = new ContentUriTriggers();
        if (bArr == null) {
            return newContents;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(bArr);
        ObjectInputStream ois = null;

        try {
            // ObjectInputStream reads and checks the stream header in its constructor. Bytes
            // without a valid header fail here, and the result stays empty.
            ois = new ObjectInputStream(bais);
            int count = ois.readInt();
            while (count > 0) {
                Uri uri = Uri.parse(ois.readUTF());
                boolean isEncrypted = ois.readBoolean();
                ContentUriTriggers.Trigger item = new ContentUriTriggers.Trigger(uri, isEncrypted);
                // Each pair becomes one Trigger appended through newContents.a, so the stream
                // order is the order kept.
                newContents.a.add(item);
                count--;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return newContents;
    }

    /**
     * Replaces the given sheet with a three-column font grid. The first sheet is dismissed before
     * the grid is built, and it is handed to DismissCallback, which becomes the grid's dismiss
     * listener. Cells appear in call order, with the system font first as id 0. Each R.font id is
     * also the value that addFontOption compares with the TextView's content description. To add a
     * font, add one call with its label and R.font id before show.
     */
    public static void showFontSheet(Activity activity, ActionSheet actionSheet, TextView textView) {
        actionSheet.dismiss();
        ActionSheet2 actionSheet2 = new ActionSheet2(activity);
        actionSheet2.columns = 3;
        addFontOption(activity, actionSheet, actionSheet2, textView, activity.getString(R.string.system), 0);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Avo", R.font.avo);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Avo bold", R.font.avo_bold);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Avo bold italic", R.font.avo_bold_italic);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Avo italic", R.font.avo_italic);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Baby you are a star", R.font.baby_you_are_a_star);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Be cool", R.font.be_cool);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Billo", R.font.billo);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Block", R.font.block);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Bostly", R.font.bostly_script);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Bree serif", R.font.bree_serif);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Bulgary", R.font.bulgary);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Carington", R.font.carington);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Cheeky rabbit", R.font.cheeky_rabbit);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Cherry swash", R.font.cherry_swash);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Childish reverie", R.font.childish_reverie);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Cintra", R.font.cintra);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Claytonia", R.font.claytonia);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Clouds caprice", R.font.clouds_caprice);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Coder's crux", R.font.coder_is_crux);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Consent", R.font.consent);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Cotdien", R.font.cotdien);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Cottage & farmhouse", R.font.cottage_farmhouse);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Cottage & farmhouse dots", R.font.cottage_farmhouse_fill);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Cucho", R.font.cucho);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Curly", R.font.curly);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Dear Jane", R.font.dear_jane);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Desyrel", R.font.desyrel);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Dominique", R.font.dominique);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Egory castle", R.font.egory_castle);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Elodie", R.font.elodie);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Erika ormig", R.font.erika_ormig);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Evergreen", R.font.evergreen);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Every movie every night", R.font.every_movie_every_night);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Fancy melody", R.font.fancy_melody);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Feather", R.font.feather);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Fester", R.font.fester);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Freude", R.font.freude);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Gallery modern", R.font.gallery_modern);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Gang of three", R.font.gang_of_three);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Grand hotel", R.font.grand_hotel);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Grandma", R.font.grandma);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Hand of sean pro", R.font.hand_of_sean_pro);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Harabara", R.font.harabara);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Hello headline", R.font.hello_headline);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Hole hearted", R.font.hole_hearted);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Holly cakes", R.font.holly_cakes);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Hero", R.font.hero);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Jealous", R.font.jealous);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Jonitha script", R.font.jonitha_script);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Kahitna", R.font.kahitna);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Kelso", R.font.kelso);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Kelson sans bold", R.font.kelson_sans_bold);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Kelson sans light", R.font.kelson_sans_light);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Kelson sans regular", R.font.kelson_sans_regular);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Lalola", R.font.lalola);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Larch shaded", R.font.larch_shaded);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Leosler", R.font.leosler);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Little pea", R.font.little_pea);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Marsh field cursive", R.font.marsh_field_cursive);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Merge", R.font.merge);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Mijas ultra", R.font.mijas_ultra);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Momento", R.font.momento);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Monthoers", R.font.monthoers);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Mothica", R.font.mothica);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Nabila", R.font.nabila);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Olivier", R.font.olivier);
        addFontOption(activity, actionSheet, actionSheet2, textView, "One Day", R.font.one_day);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Owah tagu siam", R.font.owah_tagu_siam);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Palaima LC", R.font.palaima_lc);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Pequena neo bold", R.font.pequena_neo_bold);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Pequena neo regular", R.font.pequena_neo_regular);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Piron", R.font.piron);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Poky", R.font.poky);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Pony", R.font.pony);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Road brush", R.font.road_brush);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Roger type", R.font.roger_type);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Rounded", R.font.rounded);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Russell", R.font.russell);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Servetica", R.font.servetica);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Sign painter house script", R.font.sign_painter_house_script);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Snail", R.font.snail);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Square", R.font.square);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Stanley", R.font.stanley);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Summer show", R.font.summer_show);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Swissquote medium", R.font.swissquote_medium);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Swissquote regular", R.font.swissquote_regular);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Tamarindo", R.font.tamarindo);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Tango", R.font.tango);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Tattoo", R.font.tattoo);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Titillium bold", R.font.titillium_bold);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Titillium light", R.font.titillium_light);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Titillium medium", R.font.titillium_medium);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Top secret", R.font.top_secret);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Traveling typewriter", R.font.traveling_typewriter);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Truffaux pro", R.font.truffaux_pro);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Untold story", R.font.untold_story);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Water", R.font.water);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Wednesday", R.font.wednesday);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Yipes", R.font.yipes);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Zelda sans", R.font.zelda_sans);
        addFontOption(activity, actionSheet, actionSheet2, textView, "Zero", R.font.zero);
        actionSheet2.dismissListener = new DismissCallback(actionSheet);
        actionSheet2.show();
    }

    /**
     * Recursively turns animator XML into Animator objects, reading events until the end tag at or
     * above the starting depth, or the end of the document. objectAnimator and animator tags go
     * through parseValueAnimator, and set tags recurse with a new AnimatorSet.
     * propertyValuesHolder tags fill the animator parsed just before them. When parent is given,
     * every animator built at this level is collected and handed to parent on exit. The return
     * value is the last animator built at this level, or null if none was built.
     */
    public static Animator parseAnimatorSet(Context context, Resources res, Resources.Theme theme, XmlPullParser parser, AttributeSet attrs, AnimatorSet parent, int sequenceOrdering, float pixelSize) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        Animator animator = null;
        ArrayList<Animator> childAnimators = null;

        while (true) {
            int type = parser.next();
            // A nested call starts on its set's start tag, so it stops on that set's end tag, and
            // the caller resumes with the next sibling. Reaching the end of the document also ends
            // every level.
            if ((type == XmlPullParser.END_TAG && parser.getDepth() <= depth) || type == XmlPullParser.END_DOCUMENT) {
                if (parent != null && childAnimators != null) {
                    // Copies the collected children into an array in document order, ready for
                    // playTogether or playSequentially.
                    Animator[] animators = new Animator[childAnimators.size()];
                    int index = 0;
                    Iterator<Animator> iterator = childAnimators.iterator();
                    while (iterator.hasNext()) {
                        animators[index] = iterator.next();
                        index++;
                    }
                    // A sequenceOrdering of 0 plays the children at the same time; any other value
                    // plays them one after another in document order.
                    if (sequenceOrdering == 0) {
                        parent.playTogether(animators);
                    } else {
                        parent.playSequentially(animators);
                    }
                }
                return animator;
            }
            // Text, comments and deeper end tags are skipped; only start tags create or fill
            // animators.
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            // a propertyValuesHolder tag only fills the current animator and is not added as a child
            boolean gotValues = false;
            if (name.equals("objectAnimator")) {
                // objectAnimator tags get a new ObjectAnimator to fill. For animator tags null is
                // passed, so parseValueAnimator creates a plain ValueAnimator.
                animator = parseValueAnimator(context, res, theme, attrs, new ObjectAnimator(), pixelSize, parser);
            } else if (name.equals("animator")) {
                animator = parseValueAnimator(context, res, theme, attrs, null, pixelSize, parser);
            } else if (name.equals("set")) {
                AnimatorSet set = new AnimatorSet();
                // The set's own attributes go into setArray. The value read for "ordering" becomes
                // the nested call's sequenceOrdering, and setArray is recycled only after the
                // children are done.
                TypedArray setArray = MediaSessionCompat.a(res, theme, attrs, f.s.a.a.a.h);
                parseAnimatorSet(context, res, theme, parser, attrs, set, MediaSessionCompat.b(setArray, parser, "ordering", 0, 0), pixelSize);
                setArray.recycle();
                animator = set;
            } else if (name.equals("propertyValuesHolder")) {
                AttributeSet holderAttrs = Xml.asAttributeSet(parser);
                ArrayList<PropertyValuesHolder> holderList = null;
                // Walks the holder tags starting at the current one, advancing with parser.next
                // until an end tag or the end of the document. Each propertyValuesHolder start tag
                // yields at most one holder.
                while (true) {
                    int eventType = parser.getEventType();
                    if (eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                    if (eventType != XmlPullParser.START_TAG) {
                        parser.next();
                        continue;
                    }
                    if (parser.getName().equals("propertyValuesHolder")) {
                        TypedArray holderArray = MediaSessionCompat.a(res, theme, holderAttrs, f.s.a.a.a.i);
                        String propertyName = MediaSessionCompat.a(holderArray, parser, "propertyName", 3);
                        // The declared value type decides how keyframes are built. Type 0 builds
                        // floats. Types 1 and 3 build ints, and 3 also gets the evaluator
                        // f.s.a.a.e_2.a. Type 4 is resolved from the first keyframe below.
                        int valueType = MediaSessionCompat.b(holderArray, parser, "valueType", 2, 4);
                        ArrayList<Keyframe> keyframeList = null;
                        int keyframeValueType = valueType;
                        // Reads the keyframe children until the holder's end tag. Each keyframe
                        // start tag adds at most one Keyframe.
                        while (true) {
                            int keyframeEvent = parser.next();
                            if (keyframeEvent == XmlPullParser.END_TAG || keyframeEvent == XmlPullParser.END_DOCUMENT) {
                                break;
                            }
                            if (parser.getName().equals("keyframe")) {
                                // For type 4, only the first keyframe decides the type for the
                                // whole holder. A color value (TypedValue types 28 to 31) makes it
                                // 3, and any other value or no value makes it 0. keyframeValueType
                                // then keeps that choice for all later keyframes of this holder.
                                if (keyframeValueType == 4) {
                                    TypedArray typeArray = MediaSessionCompat.a(res, theme, Xml.asAttributeSet(parser), f.s.a.a.a.j);
                                    TypedValue typeValue;
                                    if (!MediaSessionCompat.a(parser, "value")) {
                                        typeValue = null;
                                    } else {
                                        typeValue = typeArray.peekValue(0);
                                    }
                                    if (typeValue != null && isSdkInRange(typeValue.type)) {
                                        keyframeValueType = 3;
                                    } else {
                                        keyframeValueType = 0;
                                    }
                                    typeArray.recycle();
                                }
                                TypedArray keyframeArray = MediaSessionCompat.a(res, theme, Xml.asAttributeSet(parser), f.s.a.a.a.j);
                                // A keyframe without a fraction gets -1. That value marks it for
                                // the even spreading done after all keyframes are read.
                                float fraction = MediaSessionCompat.a(keyframeArray, parser, "fraction", 3, -1.0F);
                                TypedValue keyValue;
                                if (!MediaSessionCompat.a(parser, "value")) {
                                    keyValue = null;
                                } else {
                                    keyValue = keyframeArray.peekValue(0);
                                }
                                boolean hasValue = keyValue != null;
                                int keyType;
                                if (keyframeValueType == 4) {
                                    if (hasValue && isSdkInRange(keyValue.type)) {
                                        keyType = 3;
                                    } else {
                                        keyType = 0;
                                    }
                                } else {
                                    keyType = keyframeValueType;
                                }
                                Keyframe keyframe;
                                // With a value, type 0 builds a float keyframe and types 1 and 3
                                // build an int keyframe; any other type gives no keyframe, and it
                                // is left out of the list. Without a value, type 0 gives an empty
                                // float keyframe and any other type an empty int keyframe.
                                if (hasValue) {
                                    if (keyType != 0) {
                                        if (keyType != 1 && keyType != 3) {
                                            keyframe = null;
                                        } else {
                                            keyframe = Keyframe.ofInt(fraction, MediaSessionCompat.b(keyframeArray, parser, "value", 0, 0));
                                        }
                                    } else {
                                        keyframe = Keyframe.ofFloat(fraction, MediaSessionCompat.a(keyframeArray, parser, "value", 0, 0.0F));
                                    }
                                } else if (keyType == 0) {
                                    keyframe = Keyframe.ofFloat(fraction);
                                } else {
                                    keyframe = Keyframe.ofInt(fraction);
                                }
                                int interpolatorId;
                                if (!MediaSessionCompat.a(parser, "interpolator")) {
                                    interpolatorId = 0;
                                } else {
                                    interpolatorId = keyframeArray.getResourceId(1, 0);
                                }
                                // An interpolator is applied only when the keyframe declares one
                                // with a positive resource id.
                                if (interpolatorId > 0) {
                                    keyframe.setInterpolator(AnimationUtils.loadInterpolator(context, interpolatorId));
                                }
                                keyframeArray.recycle();
                                if (keyframe != null) {
                                    if (keyframeList == null) {
                                        keyframeList = new ArrayList<>();
                                    }
                                    keyframeList.add(keyframe);
                                }
                                // Moves past the current keyframe's event so the next loop pass
                                // sees what follows it.
                                parser.next();
                            }
                        }
                        int count;
                        PropertyValuesHolder holder;
                        // Fixes both ends before filling the gaps. A missing last fraction becomes
                        // 1, and a last fraction below 1 gets a copy appended at 1. A missing
                        // first fraction becomes 0, and a first fraction above 0 gets a copy
                        // prepended at 0. Example: fractions 0.2 and 0.8 become 0, 0.2, 0.8 and 1,
                        // and count grows from 2 to 4.
                        if (keyframeList != null && (count = keyframeList.size()) > 0) {
                            Keyframe firstKeyframe = keyframeList.get(0);
                            Keyframe lastKeyframe = keyframeList.get(count - 1);
                            float endFraction = lastKeyframe.getFraction();
                            if (endFraction < 1.0F) {
                                if (endFraction < 0.0F) {
                                    lastKeyframe.setFraction(1.0F);
                                } else {
                                    keyframeList.add(keyframeList.size(), cloneKeyframe(lastKeyframe, 1.0F));
                                    count++;
                                }
                            }
                            float startFraction = firstKeyframe.getFraction();
                            if (startFraction != 0.0F) {
                                if (startFraction < 0.0F) {
                                    firstKeyframe.setFraction(0.0F);
                                } else {
                                    keyframeList.add(0, cloneKeyframe(firstKeyframe, 0.0F));
                                    count++;
                                }
                            }
                            Keyframe[] keyframes = new Keyframe[count];
                            keyframeList.toArray(keyframes);
                            // Keyframes without a fraction get one spread evenly between their neighbours
                            for (int index = 0; index < count; index++) {
                                Keyframe current = keyframes[index];
                                if (current.getFraction() < 0.0F) {
                                    float newFraction = 0.0F;
                                    if (index != 0) {
                                        int lastIndex = count - 1;
                                        newFraction = 1.0F;
                                        if (index != lastIndex) {
                                            int endIndex = index;
                                            // endIndex advances to the last keyframe of the
                                            // current run of missing fractions. The scan stops
                                            // before the last slot, which has a fraction.
                                            for (int next = index + 1; next < lastIndex && !(keyframes[next].getFraction() >= 0.0F); next++) {
                                                endIndex = next;
                                            }
                                            // The gap divides the distance between the known
                                            // neighbours by the run length plus one. Example:
                                            // fractions 0, -1, -1, 0.9, 1 give a gap of (0.9 - 0)
                                            // / 3 = 0.3, so the run becomes 0.3 and 0.6.
                                            float gap = (keyframes[endIndex + 1].getFraction()
                                                    - keyframes[index - 1].getFraction()) / (endIndex - index + 2);
                                            for (int fill = index; fill <= endIndex; fill++) {
                                                keyframes[fill].setFraction(keyframes[fill - 1].getFraction() + gap);
                                            }
                                            // The whole run now has fractions. continue skips the
                                            // single assignment below, and the outer loop passes
                                            // over the filled slots because they are no longer
                                            // negative.
                                            continue;
                                        }
                                    }
                                    current.setFraction(newFraction);
                                }
                            }
                            // Builds the holder from the keyframes. The evaluator is set only when
                            // the resolved type is 3.
                            holder = PropertyValuesHolder.ofKeyframe(propertyName, keyframes);
                            if (keyframeValueType == 3) {
                                holder.setEvaluator(f.s.a.a.e_2.a);
                            }
                        } else {
                            holder = null;
                        }
                        // With no keyframes, entries 0 and 1 of holderArray serve as the from and
                        // to values, read with the declared valueType.
                        if (holder == null) {
                            holder = createPropertyValuesHolder(holderArray, valueType, 0, 1, propertyName);
                        }
                        if (holder != null) {
                            if (holderList == null) {
                                holderList = new ArrayList<>();
                            }
                            holderList.add(holder);
                        }
                        holderArray.recycle();
                    }
                    // Advances past the event just handled so the outer holder loop sees the next
                    // sibling or the closing tag.
                    parser.next();
                }
                PropertyValuesHolder[] holders;
                if (holderList != null) {
                    int size = holderList.size();
                    holders = new PropertyValuesHolder[size];
                    for (int index = 0; index < size; index++) {
                        holders[index] = holderList.get(index);
                    }
                } else {
                    holders = null;
                }
                // The holders go only to a ValueAnimator parsed earlier at this level. After a
                // set, or before any animator, they are dropped.
                if (holders != null && animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setValues(holders);
                }
                // gotValues stops the previous animator from being added to childAnimators a
                // second time.
                gotValues = true;
            } else {
                // Any other tag name ends parsing with a RuntimeException that names the tag.
                throw new RuntimeException("Unknown animator name: " + parser.getName());
            }

            // Children are collected only when there is a parent set to receive them at the end.
            if (parent != null && !gotValues) {
                if (childAnimators == null) {
                    childAnimators = new ArrayList<>();
                }
                childAnimators.add(animator);
            }
        }
    }

    /**
     * Builds a query-string fragment that begins and ends with "&", so it can sit between other
     * parameters. The result is "&userLanguage=L&accessToken=T&appId=P&", where L is the
     * app_language string, T is the stored "accessToken" setting and P is the package name.
     */
    public static String buildQueryParams(Context context) {

        String queryParams = "&userLanguage=" + context.getString(
                StringIds.app_language) + "&" + "accessToken" + "=" + ViewUtils.getStringSetting(context, "accessToken") + "&appId=" + context.getPackageName() + "&";
        return queryParams;
    }

    /**
     * Order of preference: artwork embedded in the file at EditorDefaults.audioPathOriginal, then the
     * saved custom photo when the center photo type is 3, then a bundled or derived image. Every
     * result is 810 x 810, except the custom file, which is returned at its own size.
     */
    public static Bitmap loadCenterBitmap(Context context, Bitmap defaultBitmap) {
        // The retriever is released in finally, whether setDataSource succeeds or throws. Any
        // exception is printed, and control falls through to the settings-based choices below.
        try {
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            byte[] artwork;
            try {
                metaRetriver.setDataSource(EditorDefaults.audioPathOriginal);
                artwork = metaRetriver.getEmbeddedPicture();
            } finally {
                metaRetriver.release();
            }
            if (artwork != null) {
                // Embedded artwork is decoded and returned at its own size, with no 810 x 810
                // scaling.
                return BitmapFactory.decodeByteArray(artwork, 0, artwork.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jaltaNoPath = ViewUtils.getStringSetting(context, "DEFAULT_CENTER_PHOTO_FILE_PATH", "");
        // The custom photo is used only when all of these hold: the center photo type is 3, the
        // saved path is non-blank, the file exists, and decoding gives a bitmap. Otherwise control
        // falls to the last step.
        if (getDefaultJaltaNoType(context) == 3 && !FormatUtils.isNullOrBlank(jaltaNoPath) && new File(jaltaNoPath).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(jaltaNoPath);
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Type 1, the default, picks one of two bundled center photos according to
        // ViewUtils.isMusicMode. Every other type, including a type 3 whose file could not be
        // used, takes defaultBitmap after ViewUtils.cropToSquare. extractThumbnail then
        // center-crops and scales either choice to 810 x 810.
        return ThumbnailUtils.extractThumbnail(getDefaultJaltaNoType(context) == 1 ? BitmapFactory.decodeResource(context.getResources(), ViewUtils.isMusicMode(context) ? R.drawable.center_photo_vivu_music : R.drawable.center_photo_vivu_video) : ViewUtils.cropToSquare(defaultBitmap), 810, 810);
    }

    /**
     * Builds one PropertyValuesHolder from the TypedArray entries at valueFromId and valueToId,
     * resolving valueType 4 first: a color in either entry makes it 3, otherwise it becomes 0.
     * Type 2 treats both entries as path strings, type 0 builds floats, and all other types build
     * ints, with 3 also getting the evaluator f.s.a.a.e_2.a. When only one entry exists, the
     * holder has one value.
     */
    public static PropertyValuesHolder createPropertyValuesHolder(TypedArray arr, int valueType, int valueFromId, int valueToId, String propertyName) {
        TypedValue fromValue = arr.peekValue(valueFromId);
        boolean hasFrom = fromValue != null;
        int fromType = hasFrom ? fromValue.type : 0;

        TypedValue toValue = arr.peekValue(valueToId);
        boolean hasTo = toValue != null;
        int toType = hasTo ? toValue.type : 0;

        if (valueType == 4) {
            if ((hasFrom && isSdkInRange(fromType)) || (hasTo && isSdkInRange(toType))) {
                valueType = 3;
            } else {
                valueType = 0;
            }
        }

        boolean getFloats = valueType == 0;
        PropertyValuesHolder holder = null;
        // For type 2, both strings go through MediaSessionCompat.a. If both give a result, the
        // pair must pass the MediaSessionCompat.a check, or an InflateException names both
        // strings. If only one gives a result, the holder has that single value and uses the
        // evaluator f.s.a.a.d_2. If neither does, the holder stays null.
        if (valueType == 2) {
            String fromString = arr.getString(valueFromId);
            String toString = arr.getString(valueToId);
            f.f.f.c_2[] nodesFrom = MediaSessionCompat.a(fromString);
            f.f.f.c_2[] nodesTo = MediaSessionCompat.a(toString);
            if (nodesFrom != null || nodesTo != null) {
                if (nodesFrom != null) {
                    f.s.a.a.d_2 evaluator = new f.s.a.a.d_2();
                    if (nodesTo != null) {
                        if (!MediaSessionCompat.a(nodesFrom, nodesTo)) {
                            throw new InflateException(" Can't morph from " + fromString + " to " + toString);
                        }
                        holder = PropertyValuesHolder.ofObject(propertyName, evaluator, nodesFrom, nodesTo);
                    } else {
                        holder = PropertyValuesHolder.ofObject(propertyName, evaluator, new Object[] {nodesFrom});
                    }
                } else if (nodesTo != null) {
                    holder = PropertyValuesHolder.ofObject(propertyName, new f.s.a.a.d_2(), new Object[] {nodesTo});
                }
            }
        } else {
            f.s.a.a.e_2 evaluator;
            if (valueType == 3) {
                evaluator = f.s.a.a.e_2.a;
            } else {
                evaluator = null;
            }

            // Dimension entries are read with getDimension, which converts them to pixels; other
            // entries are read with getFloat. When neither entry exists, the else branch still
            // runs with a to-type of 0 and builds a holder with the single value 0.0, not null.
            if (getFloats) {
                if (hasFrom) {
                    float valueFrom;
                    if (fromType == TypedValue.TYPE_DIMENSION) {
                        valueFrom = arr.getDimension(valueFromId, 0.0F);
                    } else {
                        valueFrom = arr.getFloat(valueFromId, 0.0F);
                    }
                    if (hasTo) {
                        float valueTo = toType == TypedValue.TYPE_DIMENSION ? arr.getDimension(valueToId, 0.0F) : arr.getFloat(valueToId, 0.0F);
                        holder = PropertyValuesHolder.ofFloat(propertyName, valueFrom, valueTo);
                    } else {
                        holder = PropertyValuesHolder.ofFloat(propertyName, valueFrom);
                    }
                } else {
                    float valueTo = toType == TypedValue.TYPE_DIMENSION ? arr.getDimension(valueToId, 0.0F) : arr.getFloat(valueToId, 0.0F);
                    holder = PropertyValuesHolder.ofFloat(propertyName, valueTo);
                }
            } else if (hasFrom) {
                int valueFrom;
                if (fromType == TypedValue.TYPE_DIMENSION) {
                    valueFrom = (int) arr.getDimension(valueFromId, 0.0F);
                } else if (isSdkInRange(fromType)) {
                    valueFrom = arr.getColor(valueFromId, 0);
                } else {
                    valueFrom = arr.getInt(valueFromId, 0);
                }
                if (hasTo) {
                    int valueTo = toType == TypedValue.TYPE_DIMENSION ? (int) arr.getDimension(valueToId, 0.0F)
                            : isSdkInRange(toType) ? arr.getColor(valueToId, 0) : arr.getInt(valueToId, 0);
                    holder = PropertyValuesHolder.ofInt(propertyName, valueFrom, valueTo);
                } else {
                    holder = PropertyValuesHolder.ofInt(propertyName, valueFrom);
                }
            } else if (hasTo) {
                int valueTo = toType == TypedValue.TYPE_DIMENSION ? (int) arr.getDimension(valueToId, 0.0F)
                        : isSdkInRange(toType) ? arr.getColor(valueToId, 0) : arr.getInt(valueToId, 0);
                holder = PropertyValuesHolder.ofInt(propertyName, valueTo);
            }

            // Only type 3 holders get the evaluator; the others keep the library's default
            // evaluator.
            if (holder != null && evaluator != null) {
                holder.setEvaluator(evaluator);
            }
        }
        return holder;
    }

    /**
     * Shows an input sheet of up to ten lines, with all text selected when it opens. The entered
     * text is handled by OverlayTextAdder, which gets textType, option, the layout, the fragment
     * manager, both views and editorHost.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void showTextInputDialog(Activity activity, FragmentManager fragmentManager, int textType, RelativeLayout relativeLayout, View view, View view2, int option, EditorHost editorHost) {
        InputSheet inputSheet = new InputSheet(activity);
        inputSheet.addTitle(activity.getString(R.string.content));
        inputSheet.hintText = activity.getString(R.string.enter_text);
        inputSheet.selectAllOnShow = true;
        inputSheet.maxLines = 10;
        inputSheet.inputListener = new OverlayTextAdder(activity, textType, option, relativeLayout, fragmentManager, view, view2, editorHost);
        inputSheet.show();
    }

    /**
     * Fills animator, or a new ValueAnimator when animator is null, from the attributes of the
     * current tag. Duration, startOffset, valueType, repeatCount and repeatMode are read with 300,
     * 0, 4, 0 and 1 as the last argument of each read. Values come from entries 5 and 6 only when
     * MediaSessionCompat.a passes for both valueFrom and valueTo. For an object animator, pathData
     * is sampled into x and y holders; without pathData, the animator only gets a property name.
     */
    public static ValueAnimator parseValueAnimator(Context context, Resources res, Resources.Theme theme, AttributeSet attrs, ValueAnimator animator, float pixelSize, XmlPullParser parser) {
        TypedArray animatorArray = MediaSessionCompat.a(res, theme, attrs, f.s.a.a.a.g);
        TypedArray objectAnimatorArray = MediaSessionCompat.a(res, theme, attrs, f.s.a.a.a.k);
        ValueAnimator result;
        if (animator == null) {
            result = new ValueAnimator();
        } else {
            result = animator;
        }

        long duration = MediaSessionCompat.b(animatorArray, parser, "duration", 1, 300);
        long startDelay = MediaSessionCompat.b(animatorArray, parser, "startOffset", 2, 0);
        int valueType = MediaSessionCompat.b(animatorArray, parser, "valueType", 7, 4);
        // Resolves valueType 4 the same way createPropertyValuesHolder does, so the call below
        // already receives 3 or 0.
        if (MediaSessionCompat.a(parser, "valueFrom") && MediaSessionCompat.a(parser, "valueTo")) {
            if (valueType == 4) {
                TypedValue fromValue = animatorArray.peekValue(5);
                boolean hasFrom = fromValue != null;
                int fromType = hasFrom ? fromValue.type : 0;
                TypedValue toValue = animatorArray.peekValue(6);
                boolean hasTo = toValue != null;
                int toType = hasTo ? toValue.type : 0;
                if ((hasFrom && isSdkInRange(fromType)) || (hasTo && isSdkInRange(toType))) {
                    valueType = 3;
                } else {
                    valueType = 0;
                }
            }
            // The holder gets an empty property name. For an object animator without pathData, the
            // name is set further down.
            PropertyValuesHolder holder = createPropertyValuesHolder(animatorArray, valueType, 5, 6, "");
            if (holder != null) {
                result.setValues(holder);
            }
        }

        result.setDuration(duration);
        result.setStartDelay(startDelay);
        result.setRepeatCount(MediaSessionCompat.b(animatorArray, parser, "repeatCount", 3, 0));
        result.setRepeatMode(MediaSessionCompat.b(animatorArray, parser, "repeatMode", 4, 1));
        if (objectAnimatorArray != null) {
            // Whenever objectAnimatorArray is non-null, the result is cast to ObjectAnimator, so
            // this block assumes the caller passed an ObjectAnimator.
            ObjectAnimator objectAnimator = (ObjectAnimator) result;
            String pathData = MediaSessionCompat.a(objectAnimatorArray, parser, "pathData", 1);
            if (pathData != null) {
                String propertyXName = MediaSessionCompat.a(objectAnimatorArray, parser, "propertyXName", 2);
                String propertyYName = MediaSessionCompat.a(objectAnimatorArray, parser, "propertyYName", 3);
                if (propertyXName == null && propertyYName == null) {
                    // pathData needs at least one of the two property names; with neither,
                    // inflation stops here.
                    throw new InflateException(objectAnimatorArray.getPositionDescription()
                            + " propertyXName or propertyYName is needed for PathData");
                }
                Path path = MediaSessionCompat.b(pathData);
                // The sampling tolerance is half of pixelSize, so a smaller pixel size gives
                // denser samples, up to the cap below.
                float error = 0.5F * pixelSize;
                PathMeasure lengthMeasure = new PathMeasure(path, false);
                ArrayList<Float> contourLengths = new ArrayList<>();
                contourLengths.add(0.0F);
                float totalLength = 0.0F;
                // contourLengths collects the cumulative start of each contour. For two contours
                // of length 40 and 60 it holds 0, 40 and 100, and totalLength ends at 100.
                do {
                    totalLength += lengthMeasure.getLength();
                    contourLengths.add(totalLength);
                } while (lengthMeasure.nextContour());

                // Sample the path into evenly spaced x and y values
                PathMeasure pathMeasure = new PathMeasure(path, false);
                // Takes one sample per tolerance distance plus one, capped at 100. Example:
                // totalLength 100 with pixelSize 1 gives a tolerance of 0.5 and 201 points, capped
                // to 100, so the step is 100 / 99, about 1.01. A totalLength of 20 gives 41 points
                // 0.5 apart.
                int numPoints = Math.min(100, (int) (totalLength / error) + 1);
                float[] xValues = new float[numPoints];
                float[] yValues = new float[numPoints];
                float[] position = new float[2];
                float step = totalLength / (numPoints - 1);
                int contourIndex = 0;
                float currentDistance = 0.0F;
                for (int index = 0; index < numPoints; index++) {
                    // getPosTan takes a distance inside the current contour, so the contour's
                    // cumulative start is subtracted from the running distance.
                    pathMeasure.getPosTan(currentDistance - contourLengths.get(contourIndex), position, null);
                    xValues[index] = position[0];
                    yValues[index] = position[1];
                    currentDistance += step;
                    int nextContour = contourIndex + 1;
                    // Moves to the next contour once the running distance passes the end of the
                    // current one, keeping the subtraction above relative to the right contour.
                    if (nextContour < contourLengths.size() && currentDistance > contourLengths.get(nextContour)) {
                        pathMeasure.nextContour();
                        contourIndex = nextContour;
                    }
                }

                PropertyValuesHolder xHolder;
                if (propertyXName != null) {
                    xHolder = PropertyValuesHolder.ofFloat(propertyXName, xValues);
                } else {
                    xHolder = null;
                }
                PropertyValuesHolder yHolder = null;
                if (propertyYName != null) {
                    yHolder = PropertyValuesHolder.ofFloat(propertyYName, yValues);
                }

                // The check above guarantees that at least one holder exists. A y holder alone is
                // wrapped in an array; an x holder alone, or both, are passed as varargs. Either
                // way, the sampled values replace any values set earlier from valueFrom and
                // valueTo.
                if (xHolder == null) {
                    objectAnimator.setValues(new PropertyValuesHolder[] {yHolder});
                } else if (yHolder == null) {
                    objectAnimator.setValues(xHolder);
                } else {
                    objectAnimator.setValues(xHolder, yHolder);
                }
            } else {
                // Without pathData, ObjectAnimator.setPropertyName renames the holder already set
                // from valueFrom and valueTo, if there is one.
                objectAnimator.setPropertyName(MediaSessionCompat.a(objectAnimatorArray, parser, "propertyName", 0));
            }
        }

        int interpolatorId = 0;
        if (MediaSessionCompat.a(parser, "interpolator")) {
            interpolatorId = animatorArray.getResourceId(0, 0);
        }

        if (interpolatorId > 0) {
            result.setInterpolator(AnimationUtils.loadInterpolator(context, interpolatorId));
        }

        // Both arrays are recycled only after the last read from them, including the interpolator
        // id.
        animatorArray.recycle();
        if (objectAnimatorArray != null) {
            objectAnimatorArray.recycle();
        }

        return result;
    }

    /**
     * Shows a two-column sheet of chronometer settings. The first entry is a check item whose icon
     * is checked when playbackState.paused is true. Its ToggleChronometerListener receives the
     * state, the chronometer and this sheet. The same playbackState.paused value is passed as the
     * third argument of every toggle item. dismissListener is handed to the sheet before show.
     */
    public static void showChronometerMenu(Activity activity, FragmentManager descriptor, PlaybackState playbackState, Chronometer chronometer, DismissListener dismissListener) {
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.columns = 2;
        actionSheet.showCancel = true;
        actionSheet.addCheckItem(playbackState.paused ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck, activity.getString(R.string.count_time), new ToggleChronometerListener(playbackState, chronometer, activity, actionSheet));
        actionSheet.addToggleItem(R.drawable.ic_timer, activity.getString(R.string.count_type), playbackState.paused, false, new CountTypeListener(actionSheet, activity));
        actionSheet.addToggleItem(R.drawable.ic_text_size, activity.getString(R.string.size), playbackState.paused, false, new ChronometerScaleListener(actionSheet, activity, chronometer));
        actionSheet.addToggleItem(R.drawable.ic_font, activity.getString(R.string.font), playbackState.paused, false, new ChronometerClickListener(activity, actionSheet, chronometer));
        actionSheet.addToggleItem(R.drawable.ic_color, activity.getString(R.string.color), playbackState.paused, false, new TextColorClickListener(actionSheet, activity, chronometer));
        actionSheet.addToggleItem(R.drawable.ic_shadow, activity.getString(R.string.shadow), playbackState.paused, false, new ChronometerDialogClickListener(actionSheet, descriptor, chronometer));
        actionSheet.addToggleItem(R.drawable.ic_rotate, activity.getString(R.string.angle), playbackState.paused, false, new ShowChronometerPickerListener(actionSheet, activity, chronometer));
        actionSheet.addToggleItem(R.drawable.ic_opacity, activity.getString(R.string.opacity), playbackState.paused, false, new ShowChronometerListener(actionSheet, activity, chronometer));
        actionSheet.dismissListener = dismissListener;
        actionSheet.show();
    }

    /**
     * Shows a two-column sheet for the circular progress bar. The check icon follows
     * playbackState.loaded, and that flag is also the third argument of every toggle item. The
     * orientation icon shows the clockwise drawable only when the direction is TO_RIGHT, and the
     * roundness icon reflects getRoundBorder at the moment the sheet opens.
     */
    public static void showProgressBarMenu(Activity activity, FragmentManager descriptor, PlaybackState playbackState, CircularProgressBar circularProgressBar, DismissListener dismissListener) {
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.columns = 2;
        actionSheet.showCancel = true;
        actionSheet.addCheckItem(playbackState.loaded ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck, activity.getString(R.string.progress_bar), new ToggleProgressBarListener(playbackState, circularProgressBar, activity, actionSheet));
        actionSheet.addToggleItem(circularProgressBar.getProgressDirection() == CircularProgressBar.ProgressDirection.TO_RIGHT ? R.drawable.ic_clockwise : R.drawable.ic_clockwise_not, activity.getString(R.string.orientation), playbackState.loaded, false, new ProgressDirectionListener(actionSheet, activity, circularProgressBar));
        actionSheet.addToggleItem(circularProgressBar.getRoundBorder() ? R.drawable.ic_done : R.drawable.ic_circle, activity.getString(R.string.roundness), playbackState.loaded, false, new ToggleRoundBorderListener(circularProgressBar));
        actionSheet.addToggleItem(R.drawable.ic_scale, activity.getString(R.string.size), playbackState.loaded, false, new SizeClickListener2(actionSheet, activity, circularProgressBar));
        actionSheet.addToggleItem(R.drawable.ic_width, activity.getString(R.string.width), playbackState.loaded, false, new DialogOpenClickListener(actionSheet, descriptor, circularProgressBar));
        actionSheet.addToggleItem(R.drawable.ic_color, activity.getString(R.string.color), playbackState.loaded, false, new ProgressBarClick(actionSheet, descriptor, circularProgressBar));
        actionSheet.dismissListener = dismissListener;
        actionSheet.show();
    }

    /**
     * Shows a two-column sheet for the reading arm view. The check icon follows
     * playbackState.repeat, and that flag is also the third argument of the size, angle and
     * opacity toggle items. ReadingToggleClick gets the state, the view, the video player, the
     * activity and the sheet.
     */
    public static void showReadingArmMenu(Activity activity, PlaybackState playbackState, VideoPlayer videoPlayer, View view, DismissListener dismissListener) {
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.columns = 2;
        actionSheet.showCancel = true;
        actionSheet.addCheckItem(playbackState.repeat ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck, activity.getString(R.string.reading_arm), new ReadingToggleClick(playbackState, view, videoPlayer, activity, actionSheet));
        actionSheet.addToggleItem(R.drawable.ic_scale, activity.getString(R.string.size), playbackState.repeat, false, new ScaleClick(actionSheet, activity, view));
        actionSheet.addToggleItem(R.drawable.ic_rotate, activity.getString(R.string.angle), playbackState.repeat, false, new ViewDialogClick(actionSheet, activity, view));
        actionSheet.addToggleItem(R.drawable.ic_opacity, activity.getString(R.string.opacity), playbackState.repeat, false, new ViewActionClick(actionSheet, activity, view));
        actionSheet.dismissListener = dismissListener;
        actionSheet.show();
    }

    /**
     * Sizes dst for the chosen EditorDefaults.videoRatio. For most ratios the target box is as
     * wide as the display, with the height the ratio gives. For 1:2 and 9:16 the box is as tall as
     * src's current height, with the width the ratio gives, so src must already be laid out or the
     * box is 0 by 0. centerViewInSize then lays dst out at the full canvas size from getCanvasSize
     * and scales it into the box. Unknown ratio values leave dst unchanged.
     */
    public static void applyAspectRatioLayout(Activity activity, View src, View dst) {
        int displayWidth = activity.getResources().getDisplayMetrics().widthPixels; // Get display width
        Size videoSize = getCanvasSize(); // Get the video size based on selected canvas ratio
        Size targetSize;

        // Determine the target layout size based on the canvas ratio selected
        if (EditorDefaults.videoRatio == 11) {
            targetSize = new Size(displayWidth, displayWidth); // 1:1 ratio
        } else if (EditorDefaults.videoRatio == 169) {
            // Example: a 1080 px wide display gives a 1080 x 607 box, because 1080 * 9 / 16
            // truncates 607.5.
            targetSize = new Size(displayWidth, displayWidth * 9 / 16); // 16:9 ratio
        } else if (EditorDefaults.videoRatio == 43) {
            targetSize = new Size(displayWidth, displayWidth * 3 / 4); // 4:3 ratio
        } else if (EditorDefaults.videoRatio == 32) {
            targetSize = new Size(displayWidth, displayWidth * 2 / 3); // 3:2 ratio
        } else if (EditorDefaults.videoRatio == 21) {
            targetSize = new Size(displayWidth, displayWidth / 2); // 2:1 ratio
        } else if (EditorDefaults.videoRatio == 12) {
            targetSize = new Size(src.getHeight() / 2, src.getHeight()); // 1:2 ratio
            // This case and the 9:16 case call centerViewInSize themselves and return. That has
            // the same effect as the shared call after the chain.
            centerViewInSize(targetSize, videoSize, dst);
            return;
        } else if (EditorDefaults.videoRatio == 23) {
            targetSize = new Size(displayWidth, displayWidth * 3 / 2); // 2:3 ratio
        } else if (EditorDefaults.videoRatio == 34) {
            targetSize = new Size(displayWidth, displayWidth * 4 / 3); // 3:4 ratio
        } else if (EditorDefaults.videoRatio == 916) {
            targetSize = new Size(src.getHeight() * 9 / 16, src.getHeight()); // 9:16 ratio
            centerViewInSize(targetSize, videoSize, dst);
            return;
        } else {
            return; // Invalid ratio, exit the method
        }

        // Apply the calculated layout size to the destination view
        centerViewInSize(targetSize, videoSize, dst);
    }

    /**
     * Shows the subscription dialog only when online and when no fragment is already registered
     * under the class's simple name, so repeated calls do not stack copies. When offline, a
     * ConfirmDialog is shown first. It is then given the no-internet message, the cancel and ok
     * labels, and a WirelessSettingsClickListener.
     */
    public static void showFragmentIfOnline(Activity activity, FragmentManager supportFragmentManager, SubscriptionDialog subscriptionDialog) {
        if (ViewUtils.isNetworkConnected(activity)) {
            if (supportFragmentManager.findFragmentByTag(SubscriptionDialog.class.getSimpleName()) == null) {
                subscriptionDialog.show(supportFragmentManager, SubscriptionDialog.class.getSimpleName()); // Show the subscription dialog
            }
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.show(); // Show a confirmation dialog
            String message = activity.getString(R.string.error_internet);
            String cancelText = activity.getString(R.string.cancel);
            String okText = activity.getString(R.string.ok);
            confirmDialog.configure(message, cancelText, okText, new WirelessSettingsClickListener(confirmDialog, activity)); // Configure options for the confirmation dialog
        }
    }

    /**
     * Maps each WorkInfo.State to a fixed code from 0 to 5. toWorkState is its exact inverse, so a
     * code stored with one method decodes with the other, and changing one mapping means changing
     * both. The default branch is reached only by a state outside these six.
     */
    public static int workStateToInt(WorkInfo.State workState) {
        switch (workState) {
            case ENQUEUED:
                return 0; // Enqueued state
            case RUNNING:
                return 1; // Running state
            case SUCCEEDED:
                return 2; // Succeeded state
            case FAILED:
                return 3; // Failed state
            case BLOCKED:
                return 4; // Blocked state
            case CANCELLED:
                return 5; // Cancelled state
            default:
                throw new IllegalArgumentException("Could not convert " + workState + " to int");
        }
    }

    /**
     * Estimates the output size in bytes for duration seconds from EditorDefaults.videoBitrate,
     * resolution and videoFPS. Dividing by 8 turns bits per second into bytes per second, and
     * audio adds half of that again. Example: resolution 3, 8,000,000 bits per second and 30 fps
     * over 10 seconds give 1,500,000 bytes per second, so 15,000,000 bytes.
     */
    public static long estimateFileSize(int duration) {
        // Video bit rate calculation
        int bitRate = EditorDefaults.videoBitrate;
        // A resolution of 3 keeps the full bit rate. A value of 2 scales it to 720/1080 and any
        // other value to 480/1080. Example: 8,000,000 at value 2 becomes 5,333,333.
        if (EditorDefaults.resolution != 3) {
            bitRate = (int) ((EditorDefaults.resolution == 2 ? 720.0f : 480.0f) / 1080.0f * bitRate);
        }

        long videoSize = bitRate / 8; // Video size in bytes per second

        long totalSize = videoSize / 2 + videoSize; // Audio is assumed to be half of the video size
        float totalSizeValue = totalSize;

        int videoFrameRate;
        try {
            videoFrameRate = EditorDefaults.videoFPS; // Video frame rate
        } catch (NumberFormatException e) {
            // This path returns the size as if the frame rate were 30 fps, since the scaling step
            // below is skipped.
            return totalSize * duration;
        }

        // Example: videoFPS 60 doubles the rate, so 999,999 bytes per second over 10 seconds
        // gives about 19,999,980 bytes.
        return (long) (videoFrameRate / 30f * totalSizeValue * duration); // Return the estimated file size for the given duration
    }

    /**
     * Makes an empty keyframe of the same type (float, int or object) at the given fraction. The
     * copy carries no value or interpolator from the source keyframe.
     */
    public static Keyframe cloneKeyframe(Keyframe keyframe, float fraction) {
        Class type = keyframe.getType();
        Keyframe result;
        if (type == float.class) {
            result = Keyframe.ofFloat(fraction);
        } else if (keyframe.getType() == int.class) {
            result = Keyframe.ofInt(fraction);
        } else {
            result = Keyframe.ofObject(fraction);
        }

        return result;
    }

    /**
     * Always returns a round bitmap through ViewUtils.toRoundBitmap. It uses the file's embedded
     * picture when there is one, and the bundled disk drawable otherwise. The retriever is
     * released in finally. An exception from the retriever or from decoding is printed and also
     * leads to the disk drawable.
     */
    public static Bitmap loadAudioArtwork(Context context, String path) {
        try {
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            byte[] artwork;
            try {
                metaRetriver.setDataSource(path);
                artwork = metaRetriver.getEmbeddedPicture();
            } finally {
                metaRetriver.release();
            }
            if (artwork != null) {
                return ViewUtils.toRoundBitmap(BitmapFactory.decodeByteArray(artwork, 0, artwork.length));
            } else {
                return ViewUtils.toRoundBitmap(ViewUtils.loadBitmapResource(context, R.drawable.disk));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ViewUtils.toRoundBitmap(ViewUtils.loadBitmapResource(context, R.drawable.disk));
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of original that keeps original's pixels only inside
     * path. The path is painted first, in opaque black, to form a mask. SRC_IN then draws original
     * only where the mask has alpha, so everything outside stays fully transparent. The path must
     * be in original's pixel coordinates, which scalePathToSize can produce, and original itself
     * is not changed.
     */
    public static Bitmap clipBitmapToPath(Bitmap original, Path path) {
        Bitmap clippedBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clippedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK); // Set the clip shape color
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, 0, 0, paint);
        return clippedBitmap;
    }

    /**
     * Copies path and maps its bounds into a box from 0,0 to targetWidth,targetHeight, keeping the
     * aspect ratio and centering the result. Example: bounds 50 wide and 100 tall fitted to 200 by
     * 200 are scaled by 2 to 100 by 200 and shifted 50 px to the right. The path passed in is left
     * unchanged.
     */
    public static Path scalePathToSize(Path path, float targetWidth, float targetHeight) {
        RectF targetRect = new RectF(0, 0, targetWidth, targetHeight);
        Path scaledPath = new Path(path);
        RectF pathBounds = new RectF();
        scaledPath.computeBounds(pathBounds, true);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setRectToRect(pathBounds, targetRect, Matrix.ScaleToFit.CENTER);
        scaledPath.transform(scaleMatrix);
        return scaledPath;
    }


    /**
     * Returns the output canvas size in pixels for EditorDefaults.videoRatio; the short side is
     * always 1080. Any value not listed here, including 916, gives the portrait 1080 by 1920 size.
     */
    public static Size getCanvasSize() {
        if (EditorDefaults.videoRatio == 11) {
            return new Size(1080, 1080); // 1:1 ratio
        } else if (EditorDefaults.videoRatio == 169) {
            return new Size(1920, 1080); // 16:9 ratio
        } else if (EditorDefaults.videoRatio == 43) {
            return new Size(1440, 1080); // 4:3 ratio
        } else if (EditorDefaults.videoRatio == 32) {
            return new Size(1620, 1080); // 3:2 ratio
        } else if (EditorDefaults.videoRatio == 21) {
            return new Size(2160, 1080); // 2:1 ratio
        } else if (EditorDefaults.videoRatio == 12) {
            return new Size(1080, 2160); // 1:2 ratio
        } else if (EditorDefaults.videoRatio == 23) {
            return new Size(1080, 1620); // 2:3 ratio
        } else if (EditorDefaults.videoRatio == 34) {
            return new Size(1080, 1440); // 3:4 ratio
        } else {
            return new Size(1080, 1920); // Default ratio (9:16)
        }
    }

    /**
     * Returns an ad width in density-independent pixels after subtracting a normal padding on each
     * side. Example: with a 1080 px wide screen, 32 px of padding per side and density 2.75, the
     * width is (1080 - 64) / 2.75 = 369 after truncation.
     */
    public static AdSize getAdaptiveAdSize(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int padding = context.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2;
        int adWidth = (int) ((widthPixels - padding) / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Formats milliseconds as MM:SS, or as HH:MM:SS once there is at least one whole hour;
     * leftover milliseconds are dropped. Example: 3,725,000 gives 01:02:05, and 65,999 gives
     * 01:05. Hours are not capped, so 100 hours prints as 100.
     */
    public static String formatDuration(long duration) {
        int hours = (int) (duration / 3600000); // Calculate hours
        StringBuffer sb = new StringBuffer();
        long remainingMillis = duration % 3600000; // Calculate remaining milliseconds
        int minutes = (int) (remainingMillis / 60000); // Calculate minutes
        long remainingSeconds = remainingMillis % 60000; // Calculate remaining seconds
        int seconds = (int) (remainingSeconds / 1000); // Calculate seconds

        if (hours > 0) {
            sb.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        } else {
            sb.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        }

        return sb.toString();
    }

    /**
     * Creates a new single-thread executor on every call and submits runnable to it. The returned
     * executor is the only handle for shutting that thread down. The Future from submit is
     * discarded, so an exception thrown by runnable is not surfaced to the caller.
     */
    public static ExecutorService runOnBackgroundThread(Runnable runnable) {
        ExecutorService executorService = Executors.newSingleThreadExecutor(); // Create a single-threaded executor service
        executorService.submit(runnable); // Submit the task for execution
        return executorService;
    }

    public static void setRoundedBackground(Activity activity, View view, int colorCode) {
        // mutate gives this view its own copy of the bg_text drawable state, so setColor does not
        // recolor other views that use the same resource. The color is also stored as the view's
        // id.
        GradientDrawable bgView = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_text).mutate();
        bgView.setColor(colorCode); // Set the desired color for the background
        view.setBackground(bgView);
        view.setId(colorCode);
    }

    /**
     * Works like showBannerAd, but the size comes from getAdaptiveAdSize, which leaves room for
     * padding, and the listener is FrameAdListener. Does nothing when ads are disabled.
     */
    public static void showBannerAdWithSize(Activity context, FrameLayout frameLayout) {
        if (ViewUtils.isAdsEnabled(context)) {
            MobileAds.initialize(context);
            AdView bannerAdView = new AdView(context);
            bannerAdView.setAdUnitId(context.getString(StringIds.ads_id_banner));

            AdSize adaptiveAdSize = getAdaptiveAdSize(context); // Get the adaptive ad size
            bannerAdView.setAdSize(adaptiveAdSize);
            bannerAdView.setAdListener(new FrameAdListener(context, frameLayout, bannerAdView));

            bannerAdView.loadAd(new AdRequest.Builder().build()); // Build and load the ad request
        }
    }

    /**
     * A shape index of 3 picks the circle background, and any other index picks the square one.
     * The color (default 0) and the padding in pixels (default 56) come from per-view settings.
     * mutate keeps the color change local to this view.
     */
    public static void applyPhotoBackground(Context context, ImageView imageView) {
        int backgroundResId = getViewIndexSetting(context, imageView) == 3 ? R.drawable.bg_photo_circle : R.drawable.bg_photo_square;
        GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(backgroundResId).mutate();
        int backgroundColor = getColorSetting(context, imageView);
        gradientDrawable.setColor(backgroundColor); // Set the desired background color
        imageView.setBackgroundDrawable(gradientDrawable);

        int padding = getPaddingSetting(context, imageView);
        imageView.setPadding(padding, padding, padding, padding);
    }

    /**
     * Every per-view setting key is an IntentKeys prefix followed by the view's content
     * description, so views with the same description share settings. This one pairs with
     * getColorSetting.
     */
    public static void saveColorSetting(Context context, ImageView imageView, int colorCode) {
        ViewUtils.saveIntSetting(context, IntentKeys.backgroundColorKey + imageView.getContentDescription(), colorCode);
    }

    /**
     * Pairs with getViewPathSetting, which reads the same key built from filePathKey and the
     * view's description.
     */
    public static void saveViewPathSetting(Context context, ImageView imageView, String filePath) {
        ViewUtils.saveStringSetting(context, IntentKeys.filePathKey + imageView.getContentDescription(), filePath);
    }

    /**
     * Stores the font resource id as the view's content description before applying the font;
     * addFontOption compares against this value to find the font in use. Id 0 gives the default
     * typeface in normal style. If loading a font throws, the exception is printed and the
     * previous typeface stays, but the description already holds the new id.
     */
    public static void applyFontToView(Context context, TextView textView, int fontRes) {
        textView.setContentDescription(String.valueOf(fontRes));
        if (fontRes != 0) {
            try {
                Typeface typeface = f.f.e.b.j_2.a(context, fontRes);
                textView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            textView.setTypeface((Typeface)null, 0);
        }

    }

    /**
     * Loads an ad into an existing AdView and attaches a BannerAdListener. Does nothing when ads
     * are disabled.
     */
    public static void loadAdView(Context context, AdView adView) {
        if (ViewUtils.isAdsEnabled(context)) {
            MobileAds.initialize(context);
            adView.setAdListener(new BannerAdListener(context, adView));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Lays view out at viewSize, centered in its parent, then scales it by the ratio of the
     * containerSize diagonal to the viewSize diagonal; View's default pivot is its center. Each
     * margin is half the size difference and is negative when the view is larger than the
     * container. Example: a 1080 x 607 container and a 1920 x 1080 view give diagonals of about
     * 1238.9 and 2202.9, a scale of about 0.562, and margins of -420 horizontally and -236
     * vertically.
     */
    public static void centerViewInSize(Size containerSize, Size viewSize, View view) {
        // Create layout parameters for the view
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize.getWidth(), viewSize.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Scale by the ratio of the container diagonal to the view diagonal
        double viewDiagonal = Math.pow(containerSize.getWidth(), 2) + Math.pow(containerSize.getHeight(), 2);
        double targetDiagonal = Math.sqrt(Math.pow(viewSize.getWidth(), 2) + Math.pow(viewSize.getHeight(), 2));
        float scaleFactor = (float) (Math.sqrt(viewDiagonal) / targetDiagonal);

        // Calculate and set the margins to center the view within the container
        if (viewSize.getWidth() >= viewSize.getHeight()) {
            params.leftMargin = (containerSize.getWidth() - viewSize.getWidth()) / 2;
            params.rightMargin = (containerSize.getWidth() - viewSize.getWidth()) / 2;
            params.topMargin = (containerSize.getHeight() - viewSize.getHeight()) / 2;
            params.bottomMargin = (containerSize.getHeight() - viewSize.getHeight()) / 2;
        } else {
            params.topMargin = (containerSize.getHeight() - viewSize.getHeight()) / 2;
            params.bottomMargin = (containerSize.getHeight() - viewSize.getHeight()) / 2;
            params.leftMargin = (containerSize.getWidth() - viewSize.getWidth()) / 2;
            params.rightMargin = (containerSize.getWidth() - viewSize.getWidth()) / 2;
        }

        // Apply the layout parameters and scale the view
        view.setLayoutParams(params);
        view.requestLayout();
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }

    /**
     * Builds ffmpeg arguments with input and output as single arguments, so spaces in them stay.
     */
    public static String[] buildFfmpegTempoArgs(String input, float speed, String output) {
        // Any speed other than 1.0 is lowered by 0.1 for atempo, and asetrate always uses that
        // value plus 0.1. For speed 1.5, the rate factor is about 1.5 and the tempo divisor about
        // 1.4. Speed 1.0 keeps 1.0 for atempo and gets about 1.1 for asetrate. %s prints each
        // float as Float.toString shows it.
        if (speed != 1.0) {
            speed = speed - 0.1f;
        }
        float adjustedSpeed = 0.1f + speed;
        return new String[]{"ffmpeg", "-i", input, "-af", String.format("asetrate=44100*%s,aresample=44100,atempo=1/%s", adjustedSpeed, speed), output};
    }

    public static int getColorSetting(Context context, ImageView imageView) {
        // String.valueOf turns a missing description into "null", which then becomes part of the
        // key. The color defaults to 0 when nothing is stored.
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getIntSetting(context, IntentKeys.backgroundColorKey + tag, 0);
    }

    /**
     * Code 0 maps to EXPONENTIAL and 1 to LINEAR; any other code throws.
     */
    public static BackoffPolicy toBackoffPolicy(int value) {
        if (value == 0) {
            return BackoffPolicy.EXPONENTIAL;
        } else if (value == 1) {
            return BackoffPolicy.LINEAR;
        } else {
            throw new IllegalArgumentException("Could not convert " + value + " to BackoffPolicy");
        }
    }

    /**
     * Writes under backgroundPaddingKey, the same key getPaddingSetting reads. The stored length
     * therefore becomes the padding that applyPhotoBackground applies.
     */
    public static void saveViewLengthSetting(Context context, ImageView imageView, int length) {
        String tag = String.valueOf(imageView.getContentDescription());
        ViewUtils.saveIntSetting(context, IntentKeys.backgroundPaddingKey + tag, length);
    }

    /**
     * Stores the name under filePathEraserKey followed by the view's description.
     */
    public static void saveViewNameSetting(Context context, ImageView imageView, String name) {
        String tag = String.valueOf(imageView.getContentDescription());
        ViewUtils.saveStringSetting(context, IntentKeys.filePathEraserKey + tag, name);
    }

    /**
     * Tries the market: scheme first. If starting that intent throws, for example because no app
     * handles the scheme, the same developer search opens as a web page. An exception from the
     * second start is not caught here.
     */
    public static void openPlayStoreDeveloper(Context context, String developerName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)); // Generate an intent to open the Play Store with the developer's name
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerName)); // Generate an intent to open the developer's page on the Play Store
            context.startActivity(intent);
        }
    }

    /**
     * Returns 56 when no value is stored for this view. saveViewLengthSetting writes this key.
     */
    public static int getPaddingSetting(Context context, ImageView imageView) {
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getIntSetting(context, IntentKeys.backgroundPaddingKey + tag, 56);
    }

    /**
     * Codes 0 to 4 map directly. Code 5 maps to TEMPORARILY_UNMETERED only on API 30 or later; on
     * older versions it throws like any other unknown code.
     */
    public static NetworkType toNetworkType(int value) {
        NetworkType networkType;
        if (value == 0) {
            networkType = NetworkType.NOT_REQUIRED;
        } else if (value == 1) {
            networkType = NetworkType.CONNECTED;
        } else if (value == 2) {
            networkType = NetworkType.UNMETERED;
        } else if (value == 3) {
            networkType = NetworkType.NOT_ROAMING;
        } else if (value == 4) {
            networkType = NetworkType.METERED;
        } else {
            if (Build.VERSION.SDK_INT < 30 || value != 5) {
                throw new IllegalArgumentException("Could not convert " + value + " to NetworkType");
            }

            networkType = NetworkType.TEMPORARILY_UNMETERED;
        }

        return networkType;
    }

    /**
     * Stores opacity under effectKey; getOpacitySetting reads it back, with 0 when nothing is
     * stored.
     */
    public static void saveOpacitySetting(Context context, ImageView imageView, int opacity) {
        String tag = String.valueOf(imageView.getContentDescription());
        ViewUtils.saveIntSetting(context, IntentKeys.effectKey + tag, opacity);
    }

    /**
     * Pairs with getViewUriSetting, which reads the same filePathOriginKey entry.
     */
    public static void saveViewUriSetting(Context context, ImageView imageView, String uri) {
        String tag = String.valueOf(imageView.getContentDescription());
        ViewUtils.saveStringSetting(context, IntentKeys.filePathOriginKey + tag, uri);
    }

    public static int getOpacitySetting(Context context, ImageView imageView) {
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getIntSetting(context, IntentKeys.effectKey + tag, 0);
    }

    /**
     * Code 0 keeps the work as non-expedited and 1 drops it; any other code throws.
     */
    public static OutOfQuotaPolicy toOutOfQuotaPolicy(int value) {
        if (value == 0) {
            return OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        } else if (value == 1) {
            return OutOfQuotaPolicy.DROP_WORK_REQUEST;
        } else {
            throw new IllegalArgumentException("Could not convert " + value + " to OutOfQuotaPolicy");
        }
    }

    /**
     * Returns a blank string when nothing is saved, which loadDefaultBackgroundBitmap treats as
     * having no custom file.
     */
    public static String getDefaultBackgroundPath(Context context) {
        return ViewUtils.getStringSetting(context, "DEFAULT_BACKGROUND_FILE_PATH", "");
    }

    /**
     * Stores rotation under endTimeKey; getRotationSetting reads it back, with 0 when nothing is
     * stored.
     */
    public static void saveRotationSetting(Context context, ImageView imageView, int rotation) {
        String tag = String.valueOf(imageView.getContentDescription());
        ViewUtils.saveIntSetting(context, IntentKeys.endTimeKey + tag, rotation);
    }

    /**
     * Returns an index into the bundled BackgroundImages list; it is 2 when nothing is saved.
     */
    public static int getDefaultBackgroundPosition(Context context) {
        return ViewUtils.getIntSetting(context, "DEFAULT_BACKGROUND_RESOURCE_ID_POSITION_09062023",2);
    }

    public static int getRotationSetting(Context context, ImageView imageView) {
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getIntSetting(context, IntentKeys.endTimeKey + tag, 0);
    }

    /**
     * The inverse of workStateToInt: codes 0 to 5 map back to the same states, and any other code
     * throws.
     */
    public static WorkInfo.State toWorkState(int value) {
        WorkInfo.State state;
        if (value == 0) {
            state = WorkInfo.State.ENQUEUED;
        } else if (value == 1) {
            state = WorkInfo.State.RUNNING;
        } else if (value == 2) {
            state = WorkInfo.State.SUCCEEDED;
        } else if (value == 3) {
            state = WorkInfo.State.FAILED;
        } else if (value == 4) {
            state = WorkInfo.State.BLOCKED;
        } else {
            if (value != 5) {
                throw new IllegalArgumentException("Could not convert " + value + " to State");
            }

            state = WorkInfo.State.CANCELLED;
        }

        return state;
    }

    /**
     * Stores the shape index under shapeKey. getViewIndexSetting returns 1 when nothing is stored,
     * and applyPhotoBackground treats 3 as a circle.
     */
    public static void saveViewIndexSetting(Context context, ImageView imageView, int index) {
        String tag = String.valueOf(imageView.getContentDescription());
        ViewUtils.saveIntSetting(context, IntentKeys.shapeKey + tag, index);
    }

    /**
     * Returns 1 when nothing is saved. loadDefaultBackgroundBitmap uses the custom file only when
     * this is 2.
     */
    public static int getDefaultBackgroundType(Context context) {
        return ViewUtils.getIntSetting(context, "DEFAULT_BACKGROUND_TYPE", 1);
    }

    /**
     * Uses the two-argument ViewUtils.getStringSetting, so a missing key gives whatever that
     * helper returns.
     */
    public static String getViewPathSetting(Context context, ImageView imageView) {
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getStringSetting(context, IntentKeys.filePathKey + tag);
    }

    /**
     * Stores spacing under startTimeKey; getSpacingSetting reads it back, with 0 when nothing is
     * stored.
     */
    public static void saveSpacingSetting(Context context, ImageView imageView, int spacing) {
        String tag = String.valueOf(imageView.getContentDescription());
        ViewUtils.saveIntSetting(context, IntentKeys.startTimeKey + tag, spacing);
    }

    // True for the TypedValue color types (28 to 31)
    public static boolean isSdkInRange(int type) {
        return type >= 28 && type <= 31;
    }

    /**
     * Returns 1 when nothing is saved, which makes loadCenterBitmap use a bundled center photo; 3
     * selects the custom file.
     */
    public static int getDefaultJaltaNoType(Context context) {
        return ViewUtils.getIntSetting(context, "DEFAULT_CENTER_PHOTO_TYPE", 1);
    }

    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    public static String formatMillis(int millis) {
        int totalSeconds = millis / 1000;
        int remainingSeconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int remainingMinutes = totalMinutes % 60;
        int totalHours = totalSeconds / 3600;

        if (totalHours > 0) {
            return String.format("%02d:%02d:%02d", totalHours, remainingMinutes, remainingSeconds);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss.S");
            // The value is a duration, so it must not be shifted by the local time zone
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat.format(millis);
        }
    }

    public static String getViewUriSetting(Context context, ImageView imageView) {
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getStringSetting(context, IntentKeys.filePathOriginKey + tag);
    }

    public static int getViewIndexSetting(Context context, ImageView imageView) {
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getIntSetting(context, IntentKeys.shapeKey + tag, 1);
    }

    /**
     * Appends ".jaltaNo" to the app's external pictures folder, then removes the external storage
     * path and separator as getPhotoCacheDirPath does, leaving a relative path.
     */
    public static String getJaltaNoPath(Context context) {
        return (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + ".jaltaNo").replaceAll(FormatUtils.getExternalStoragePath() + File.separator, "");
    }

    /**
     * Returns 30 when no value is saved.
     */
    public static int getMaxVideoLength(Context context) {
        return ViewUtils.getIntSetting(context, "MAX_VIDEO_LENGTH", 30);
    }

    /**
     * Pairs with saveSpacingSetting and returns 0 when nothing is stored.
     */
    public static int getSpacingSetting(Context context, ImageView imageView) {
        String tag = String.valueOf(imageView.getContentDescription());
        return ViewUtils.getIntSetting(context, IntentKeys.startTimeKey + tag, 0);
    }

    /**
     * Returns the path of the File that ViewUtils.createCacheFile gives for the music cache folder
     * and the mp3 extension.
     */
    public static String getMusicFilePath(Context context) {
        return ViewUtils.createCacheFile(context, getMusicCacheDirPath(context), "mp3").getPath();
    }

    /**
     * Returns 10 when no value is saved.
     */
    public static int getSkipPeriodLength(Context context) {
        return ViewUtils.getIntSetting(context, "SKIP_PERIOD_LENGTH", 10);
    }

    /**
     * Returns true when nothing is saved, as do DOUBLE_TAP and SWIPE_EVENT below; SINGLE_TAP
     * returns false when unset.
     */
    public static boolean isAutoPlayEnabled(Context context) {
        return ViewUtils.getBooleanSetting(context, "AUTO_PLAY", true);
    }

    public static boolean isDoubleTapEnabled(Context context) {
        return ViewUtils.getBooleanSetting(context, "DOUBLE_TAP", true);
    }

    public static boolean isSingleTapEnabled(Context context) {
        return ViewUtils.getBooleanSetting(context, "SINGLE_TAP", false);
    }

    public static boolean isSwipeEventEnabled(Context context) {
        return ViewUtils.getBooleanSetting(context, "SWIPE_EVENT", true);
    }
}
