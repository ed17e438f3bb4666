/*
 * Loads drawable resources into ImageViews through one Picasso instance, which is cached
 * statically and rebuilt only when a different application context arrives. loadPhoto keeps the
 * image's proportions. loadPhotoCenterCrop fills the target and crops the overflow.
 */
package com.valdelix.helper.photo;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads bundled images into views off the main thread with Picasso. isThumbnail loads a small copy
 * for list cells.
 */
public class PhotoLoadHelper {

    private static final int THUMBNAIL_SIZE = 360;

    private static Picasso picasso;
    private static Context picassoContext;

    /**
     * One Picasso per application.
     */
    private static Picasso getPicasso(Context context) {
        // The contexts are compared by identity, so any call from the same application reuses the
        // cached instance.
        if (picasso == null || picassoContext != context.getApplicationContext()) {
            picassoContext = context.getApplicationContext();
            picasso = new Picasso.Builder(picassoContext).build();
        }
        return picasso;
    }

    public static void loadPhoto(Context context, int resId, ImageView imageView, boolean isThumbnail) {
        RequestCreator request = getPicasso(context).load(resId);
        if (isThumbnail) {
            // With centerInside the image fits within 360 x 360, so 1000 x 500 becomes 360 x 180;
            // onlyScaleDown leaves a 200 x 100 image as it is.
            request.resize(THUMBNAIL_SIZE, THUMBNAIL_SIZE).centerInside().onlyScaleDown();
        }
        request.into(imageView);
    }

    public static void loadPhotoCenterCrop(Context context, int resId, ImageView imageView, boolean isThumbnail) {
        RequestCreator request = getPicasso(context).load(resId);
        if (isThumbnail) {
            request.resize(THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        } else {
            // fit() waits until the view is measured and then uses its size.
            request.fit();
        }
        // centerCrop needs a target size, which both branches give.
        request.centerCrop().into(imageView);
    }
}
