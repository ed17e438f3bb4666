/*
 * Builds a dialog that previews one image file and offers three actions: accept it, crop it, or
 * open it full size. The overridden g(Bundle) inflates and binds the layout, sizes the preview
 * from the screen height, and starts a ThumbnailLoader thread that fills both image views later
 * through the activity and binding fields. All clicks go to onClick: accept calls back into the
 * editor and starts a SpectrumFrameRunnable thread, crop launches UCropActivity for a square crop,
 * and tapping the thumbnail opens PhotoBrowserDialog. The accept and crop paths cast fileHolder to
 * SpectrumItemCallback, so it must be one there.
 */
package app.jaltano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

import app.dialogs.media.PhotoBrowserDialog;

import app.editor.EditorHolder;

import app.editor.config.IntentKeys;

import app.editor2.EditorUtils;

import app.main.ViewUtils;

import app.ui.binding.PhotoEditorBinding;

import app.ui.listener.MediaItemCallback;

import app.ui.listeners.SpectrumFrameRunnable;
import app.ui.listeners.SpectrumItemCallback;

import com.yalantis.ucrop.UCropActivity;

import f.j.d.c_2;

import java.io.File;

public class ConfirmJaltaNoDialog extends c_2 implements View.OnClickListener {
    public Activity activity;
    public final MediaItemCallback fileHolder;
    /**
     * Image shown in the preview and handed to the photo browser; the crop path works on
     * fileHolder's captured file instead, which may differ.
     */
    public final File imageFile;
    /**
     * Assigned in g(Bundle) before the ThumbnailLoader thread starts, because that thread reads
     * binding and activity from this dialog.
     */
    public PhotoEditorBinding binding;
    public Dialog dialog;

    public ConfirmJaltaNoDialog(File imageFile, MediaItemCallback fileHolder) {
        this.imageFile = imageFile;
        this.fileHolder = fileHolder;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        dialog = ViewUtils.createDialog(activity);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_confirm_use_center_photo, null, false);

        // Required views are checked in layout order; the first missing one aborts
        View header = view.findViewById(R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: header");
        }
        ImageView ivCropPhoto = view.findViewById(R.id.iv_crop_photo);
        if (ivCropPhoto == null) {
            throw new NullPointerException("Missing required view with ID: ivCropPhoto");
        }
        ImageView ivDone = view.findViewById(R.id.iv_done);
        if (ivDone == null) {
            throw new NullPointerException("Missing required view with ID: ivDone");
        }
        ImageView ivThumbnail = view.findViewById(R.id.iv_thumbnail);
        if (ivThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ivThumbnail");
        }
        ImageView ivThumbnailOrigin = view.findViewById(R.id.iv_thumbnail_origin);
        if (ivThumbnailOrigin == null) {
            throw new NullPointerException("Missing required view with ID: ivThumbnailOrigin");
        }
        FrameLayout layoutAd = view.findViewById(R.id.layout_ad);
        if (layoutAd == null) {
            throw new NullPointerException("Missing required view with ID: layoutAd");
        }
        LinearLayout layoutCropPhoto = view.findViewById(R.id.layout_crop_photo);
        if (layoutCropPhoto == null) {
            throw new NullPointerException("Missing required view with ID: layoutCropPhoto");
        }
        LinearLayout layoutDone = view.findViewById(R.id.layout_done);
        if (layoutDone == null) {
            throw new NullPointerException("Missing required view with ID: layoutDone");
        }
        LinearLayout layoutParent = view.findViewById(R.id.layout_parent);
        if (layoutParent == null) {
            throw new NullPointerException("Missing required view with ID: layoutParent");
        }
        RelativeLayout layoutThumbnail = view.findViewById(R.id.layout_thumbnail);
        if (layoutThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: layoutThumbnail");
        }
        TextView tvCropPhoto = view.findViewById(R.id.tv_crop_photo);
        if (tvCropPhoto == null) {
            throw new NullPointerException("Missing required view with ID: tvCropPhoto");
        }
        TextView tvDone = view.findViewById(R.id.tv_done);
        if (tvDone == null) {
            throw new NullPointerException("Missing required view with ID: tvDone");
        }

        // The inflated root is cast to LinearLayout, so the layout's top element must be one or
        // this line throws.
        binding = new PhotoEditorBinding((LinearLayout) view, header, ivCropPhoto, ivDone, ivThumbnail,
                ivThumbnailOrigin, layoutAd, layoutCropPhoto, layoutDone, layoutParent, layoutThumbnail,
                tvCropPhoto, tvDone);
        dialog.setContentView(binding.rootView);
        // Shown before the toolbar setup because the header is looked up again through
        // dialog.findViewById, which searches the content view set just above.
        dialog.show();

        ViewUtils.setupBackToolbar(activity, dialog.findViewById(R.id.header)
                , R.drawable.ic_back, new DismissListener(this)
                , a(R.string.center_photo));

        final int screenHeight = ViewUtils.getScreenHeight(activity);
        // The preview fills the screen height less the margin_big dimension on both sides; a 2000
        // px screen with a 32 px margin gives 1936 px.
        binding.layoutThumbnail.getLayoutParams().height = screenHeight - o().getDimensionPixelSize(R.dimen.margin_big) * 2;
        binding.layoutThumbnail.requestLayout();
        // The inset is a square a quarter of the screen height, 500 px on a 2000 px screen, the
        // same target ThumbnailLoader uses for its small decode.
        binding.ivThumbnailOrigin.getLayoutParams().width = screenHeight / 4;
        binding.ivThumbnailOrigin.getLayoutParams().height = screenHeight / 4;
        binding.ivThumbnailOrigin.requestLayout();

        ViewUtils.applyViewStyle(activity, binding.layoutParent);
        ViewUtils.applyViewStyle(activity, binding.ivThumbnailOrigin);
        ViewUtils.applyTint(activity, binding.ivDone);
        ViewUtils.applyTint(activity, binding.ivCropPhoto);
        ViewUtils.applyTextStyle(activity, binding.tvDone);
        ViewUtils.applyTextStyle(activity, binding.tvCropPhoto);

        // Placeholder that stays until ThumbnailLoader posts the decoded bitmap back on the UI
        // thread.
        binding.ivThumbnail.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);
        // Decoding runs on its own thread so the dialog can appear before the file is read.
        new Thread(new ThumbnailLoader(this)).start();

        binding.ivThumbnail.setOnClickListener(this);
        binding.layoutDone.setOnClickListener(this);
        binding.layoutCropPhoto.setOnClickListener(this);
        return dialog;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        ViewUtils.preventDoubleClick(v);
        // Only the accept and crop branches reach the a(false, false) call after the switch; the
        // thumbnail branch and unknown ids return early and skip it.
        switch (v.getId()) {
            default:
                return;
            case R.id.layout_done:
                // Throws ClassCastException if fileHolder is not a SpectrumItemCallback; the
                // editor is reached through parent.owner.holder, cast to EditorHolder.
                SpectrumItemCallback jaltaNo = (SpectrumItemCallback) fileHolder;
                ((EditorHolder) jaltaNo.parent.owner.holder).owner.onJaltaNoDone();
                // Started after onJaltaNoDone returns, on a separate thread, with the same
                // callback object.
                new Thread(new SpectrumFrameRunnable((SpectrumItemCallback) fileHolder)).start();
                break;
            case R.id.layout_crop_photo: {
                SpectrumItemCallback itemCallback2 = (SpectrumItemCallback) fileHolder;
                File photo = itemCallback2.captured.file;

                // A static field shared with other code, set here before the crop activity is
                // launched.
                IntentKeys.cropPhotoType = 3;
                // The output file below is created in this cache directory, so the directory must
                // exist first.
                ViewUtils.ensureDir(new File(EditorUtils.getPhotoCacheDirPathRaw(itemCallback2.parent.owner.activity)));

                // Read only the image bounds to cap the crop output size
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inInputShareable = true;
                options.inPurgeable = true;

                // With inJustDecodeBounds set, no pixels are loaded; only outWidth and outHeight
                // are filled, and both are -1 if the file cannot be decoded.
                BitmapFactory.decodeFile(photo.getPath(), options);

                Bundle bundle = new Bundle();
                int themeColor;
                // Dark themes use the app theme color and light themes the blue resource; the one
                // value colors both the crop toolbar widgets and the active controls.
                if (ViewUtils.isDarkTheme(itemCallback2.parent.owner.activity)) {
                    themeColor = ViewUtils.getThemeColor(itemCallback2.parent.owner.activity);
                } else {
                    themeColor = itemCallback2.parent.owner.activity.getColor(R.color.blue);
                }
                bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", themeColor);
                bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", themeColor);

                Uri sourceUri = Uri.fromFile(photo);
                File outputFile = ViewUtils.createImageFile(itemCallback2.parent.owner.activity, EditorUtils.getPhotoCacheDirPathRaw(itemCallback2.parent.owner.activity), "jpg");
                Uri uri = Uri.fromFile(new File(outputFile.getPath()));
                Intent intent = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                bundle2.putParcelable("com.yalantis.ucrop.OutputUri", uri);
                bundle2.putAll(bundle);

                // Equal X and Y ratios lock the crop to a square.
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", 1f);
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", 1f);

                int mWidth = options.outWidth;
                int mHeight = options.outHeight;
                // Each side is raised to at least 10 so the max size stays positive: a 4000x3000
                // photo passes 4000x3000, while a failed bounds decode (-1) passes 10x10.
                if (mWidth < 10) {
                    mWidth = 10;
                }

                if (mHeight < 10) {
                    mHeight = 10;
                }

                bundle2.putInt("com.yalantis.ucrop.MaxSizeX", mWidth);
                bundle2.putInt("com.yalantis.ucrop.MaxSizeY", mHeight);

                Activity activity1 = itemCallback2.parent.owner.activity;
                intent.setClass(activity1, UCropActivity.class);
                intent.putExtras(bundle2);
                // The crop result goes to activity1's onActivityResult under request code 69, not
                // to this dialog.
                activity1.startActivityForResult(intent, 69);
            }
            break;
            case R.id.iv_thumbnail:
                // The simple class name serves both as the tag checked here and as the tag the
                // browser is shown under.
                if (ViewUtils.canShowFragment(i(), PhotoBrowserDialog.class.getSimpleName())) {
                    new PhotoBrowserDialog(imageFile, true).a(i(), PhotoBrowserDialog.class.getSimpleName());
                }
                return;
        }
        a(false, false);
    }

    @Override
    public void z() {
        EditorUtils.applyPhotoBackground(activity, binding.layoutAd);
        J = true;
    }
}
