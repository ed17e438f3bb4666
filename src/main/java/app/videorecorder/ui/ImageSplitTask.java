/*
 * Background job that loads the default background and changes its opacity. It cuts the result
 * into four tiles and posts them to the activity's four corner image views on the UI thread.
 */
package app.videorecorder.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import app.editor2.EditorUtils;
import app.utils.ViewUtils;

import com.pelvitec.videorecorder.MainActivity;

public class ImageSplitTask implements Runnable {
    public final MainActivity activity;

    public ImageSplitTask(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Activity current = MainActivity.instance;
        Bitmap bg1 = EditorUtils.loadDefaultBackgroundBitmap(current);

            final Bitmap bg = ViewUtils.changeOpacityOfBitmap(current,bg1,5);


            // The top row splits the width 2:3 and the bottom row 3:2. For example, a 1003x800
            // bitmap gives top tiles 400 and 600 wide and bottom tiles 600 and 400 wide, each 400
            // high. The last 3 columns go unused because width/5 rounds down before multiplying.
            Bitmap subPic1 = Bitmap.createBitmap(bg, 0, 0, bg.getWidth() / 5 * 2, bg.getHeight() / 2);
            Bitmap subPic2 = Bitmap.createBitmap(bg, bg.getWidth() / 5 * 2, 0, bg.getWidth() / 5 * 3, bg.getHeight() / 2);
            Bitmap subPic3 = Bitmap.createBitmap(bg, 0, bg.getHeight() / 2, bg.getWidth() / 5 * 3, bg.getHeight() / 2);
            Bitmap subPic4 = Bitmap.createBitmap(bg, bg.getWidth() / 5 * 3, bg.getHeight() / 2, bg.getWidth() / 5 * 2, bg.getHeight() / 2);

        MainActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.binding.topLeftImage.setImageBitmap(subPic1);
                activity.binding.topRightImage.setImageBitmap(subPic2);
                activity.binding.bottomLeftImage.setImageBitmap(subPic3);
                activity.binding.bottomRightImage.setImageBitmap(subPic4);
            }
        });




    }
}
