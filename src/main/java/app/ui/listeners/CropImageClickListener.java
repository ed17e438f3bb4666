/*
 * Opens the uCrop crop screen for one image inside a RelativeLayout when that image is clicked.
 * onClick starts a background cache cleanup and records in static IntentKeys fields which child of
 * the layout is being cropped. It then reads only the image's pixel bounds and puts the input and
 * output file URIs, the toolbar and control colours, and a maximum output size into the intent
 * extras. The listener keeps no state of its own, so the crop target is known only through those
 * static fields, which the next click overwrites.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.editor.config.IntentKeys;
import app.editor2.EditorUtils;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class CropImageClickListener implements View.OnClickListener {
    public final RelativeLayout layout;
    public final ImageView imageView;
    public final Activity activity;

    public CropImageClickListener(Activity activity, ImageView imageView, RelativeLayout layout) {
        this.activity = activity;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        int color;
        Activity activity = this.activity;
        ImageView imageView = this.imageView;
        RelativeLayout relativeLayout = this.layout;
        // Runs CacheCleanupRunnable on its own thread without waiting for it, so the cleanup can
        // overlap with the rest of this method and with the crop launch.
        new Thread(new CacheCleanupRunnable(activity)).start();
        IntentKeys.cropPhotoType = 2;
        // This is the clicked view's position among the layout's children, or -1 if imageView is
        // not a direct child of the layout.
        IntentKeys.currentPhotoIndex = relativeLayout.indexOfChild(imageView);
        File file = new File(EditorUtils.getViewUriSetting(activity, imageView));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight, which later cap
        // the crop output size.
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        options.inPurgeable = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        Bundle bundle = new Bundle();
        // In dark mode the uCrop toolbar and active controls use the theme colour, otherwise the
        // blue resource colour.
        if (ViewUtils.isDarkMode(activity)) {
            color = ViewUtils.getThemeColor(activity);
        } else {
            color = activity.getColor(R.color.blue);
        }
        bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color);
        bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", color);
        Uri fromFile = Uri.fromFile(file);
        // The result is written to a new jpg file in the editor's photo cache directory, so the
        // source file is not overwritten.
        Uri fromFile2 = Uri.fromFile(new File(ViewUtils.createCacheFile(activity, EditorUtils.getPhotoCacheDirPathRaw(activity), "jpg").getPath()));
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("com.yalantis.ucrop.InputUri", fromFile);
        bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fromFile2);
        bundle2.putAll(bundle);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Each dimension is clamped to at least 10 pixels. A 4000 x 3000 photo keeps 4000 x 3000,
        // while a failed decode, which leaves both values at -1, gives a 10 x 10 limit instead of
        // a negative one.
        int maxSizeY = outHeight < 10 ? 10 : outHeight;
        if (outWidth < 10) {
            outWidth = 10;
        }
        bundle2.putInt("com.yalantis.ucrop.MaxSizeX", outWidth);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeY", maxSizeY);
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(bundle2);
        // The crop result comes back to the activity's onActivityResult with request code 69.
        activity.startActivityForResult(intent, 69);
    }
}
