/*
 * Makes an APK's icon thumbnail on the calling thread and caches it as a PNG under the external
 * cache directory. It then decodes that file into the view on the UI thread. The icon comes from
 * parsing the archive with the package manager. An archive that cannot be parsed gets the default
 * APK drawable, and the view falls back to that drawable too when no readable file is cached.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.valdelix.R;

import com.valdelix.util.BitmapUtils;

public class ApkThumbnailLoader implements Runnable {
    public final Activity activity;
    public final String apkName;
    public final String apkPath;
    public final ImageView imageView;

    public ApkThumbnailLoader(Activity activity, String apkName, String apkPath, ImageView imageView) {
        this.activity = activity;
        this.apkName = apkName;
        this.apkPath = apkPath;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Context context=activity;
        final StringBuilder stringBuilder=new StringBuilder().append(context.getExternalCacheDir().getPath()
        ).append(File.separator).append(".thumbnails").append(File.separator).append(".apk");
        // The key is apkName plus ".png" in .thumbnails/.apk, so "app.apk" becomes "app.apk.png".
        // The path takes no part.
        String thumbName = apkName + ".png";
        File thumbFile = new File(stringBuilder.append(File.separator).append(thumbName).toString());
        if(!thumbFile.exists()) {
            Bitmap bitmap;
            PackageManager pm = context.getPackageManager();
            // Flags 0 request only basic package data. A null result means the archive could not
            // be parsed.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);

            if(info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                // Point the info at the archive so its icon can be loaded
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
                Drawable d = appInfo.loadIcon(pm);
                // A BitmapDrawable's bitmap is used directly. Any other drawable is drawn onto a
                // new ARGB_8888 bitmap at its intrinsic width and height.
                if (d instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) d).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    d.draw(canvas);
                }
            } else {
                bitmap = BitmapUtils.decodeResource(context, R.drawable.no_thumbnail_apk);
            }
            if(bitmap != null) {
                // Creates the cache folder on first use. If the folder cannot be made, nothing is
                // written.
                if ((thumbFile.getParentFile().isDirectory() || thumbFile.getParentFile().mkdirs())) {
                    try {
                        FileOutputStream fOut = new FileOutputStream(thumbFile);
                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.close();
                        thumbFile.getPath();
                    } catch (IOException e) {
                        // A failed write is only printed. The UI step then finds no decodable file
                        // and shows the default drawable.
                        e.printStackTrace();
                    }
                }
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumbnail = BitmapFactory.decodeFile(thumbFile.getPath());
                // decodeFile returns null for a missing or unreadable file, which selects the
                // default drawable.
                if (thumbnail != null)
                    imageView.setImageBitmap(thumbnail);
                else
                    imageView.setImageResource(R.drawable.no_thumbnail_apk);
            }
        });
    }
}
