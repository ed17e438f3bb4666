/*
 * Launches the uCrop activity for the current photo when the done callback fires. It first reads
 * the photo's pixel size without building a bitmap. It then passes the input file, a crop.jpg
 * target in the photo cache directory and the theme color to uCrop. The crop size is capped at the
 * original dimensions, and the result returns to the activity under request code 69.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import app.callback.DoneCallback;
import app.editor.config.IntentKeys;
import app.editor2.EditorUtils;
import app.text.Strings;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class CropLaunchCallback implements DoneCallback {
    public final FilterCallback parent;

    public CropLaunchCallback(FilterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        IntentKeys.cropPhotoType = 1;
        String photoCacheDirPathRaw = EditorUtils.getPhotoCacheDirPathRaw(parent.screen.activity);
        // The cache directory has to exist before uCrop can write crop.jpg into it.
        ViewUtils.createDir(new File(photoCacheDirPathRaw));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, so a large photo costs no pixel memory here.
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        options.inPurgeable = true;
        BitmapFactory.decodeFile(parent.screen.photoPath, options);
        Bundle bundle = new Bundle();
        // The same color goes to the toolbar widgets and the active controls: the theme color when
        // one is set, otherwise the app's blue.
        int color = ViewUtils.hasThemeColor(parent.screen.activity) ? ViewUtils.getThemeColor((Context) parent.screen.activity) : parent.screen.activity.getColor(com.pelvitec.videorecorder.R.color.blue);
        bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color);
        bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", color);
        Uri fromFile = Uri.fromFile(new File(parent.screen.photoPath));
        Activity activity = parent.screen.activity;
        Uri fromFile2 = Uri.fromFile(new File(Strings.appendTwoStrings(new StringBuilder().append(EditorUtils.getPhotoCacheDirPathRaw(activity)), File.separator, "crop.jpg")));
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("com.yalantis.ucrop.InputUri", fromFile);
        bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fromFile2);
        bundle2.putAll(bundle);
        // The original size becomes the crop limit, e.g. a 4000x3000 photo gives MaxSizeX 4000 and
        // MaxSizeY 3000.
        int maxWidth = options.outWidth;
        int maxHeight = options.outHeight;
        // When decoding fails, BitmapFactory leaves the out sizes at -1, and these floors turn
        // that into 10 so uCrop still gets a positive limit.
        if (maxHeight < 10) {
            maxHeight = 10;
        }
        if (maxWidth < 10) {
            maxWidth = 10;
        }
        bundle2.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight);
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(bundle2);
        activity.startActivityForResult(intent, 69);
    }
}
