/*
 * Replaces the current action sheet with a four-column grid of shape choices for an image. onClick
 * hides the parent sheet and builds a theme-coloured square bitmap whose side is one eighth of the
 * screen width. It then clips that bitmap to four vector paths to make icons. The first cell, a
 * reset icon, is inflated and sized by hand and routed to CropClickListener. The next six cells
 * each get their own listener, and all of them share the same activity, image view, parent sheet
 * and preview view. Dismissing the grid also dismisses the parent sheet, through
 * DismissCallbackListener.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.actionsheet.ActionSheet2;
import app.actionsheet.ChildClickListener;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.main.DimenIds;
import app.main.LayoutIds;
import app.main.ViewIds;
import app.popup.ActionSheet;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

public class ShapeMenuClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ActionSheet callback;
    public final ImageView imageView;

    public final ImageView previewView;

    public ShapeMenuClickListener(Activity activity, ActionSheet actionSheet, ImageView imageView, ImageView previewView) {
        this.activity = activity;
        this.callback = actionSheet;
        this.imageView = imageView;
        this.previewView = previewView;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        ActionSheet actionSheet = this.callback;
        ImageView imageView = this.imageView;
        ImageView imageView2 = this.previewView;
        // The parent sheet is only hidden, so the grid's dismiss listener can still dismiss it
        // later.
        actionSheet.hide();
        ActionSheet2 actionSheet2 = new ActionSheet2(activity);
        actionSheet2.columns = 4;
        actionSheet2.customBackground = true;
        actionSheet2.cancelHidden = true;
        actionSheet2.addCloseButton();
        // The base icon is a square widthPixels / 8 on each side. On a 1080-pixel-wide screen that
        // is 135 x 135, and integer division drops any remainder.
        Bitmap createBitmap = Bitmap.createBitmap(activity.getResources().getDisplayMetrics().widthPixels / 8, activity.getResources().getDisplayMetrics().widthPixels / 8, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with the theme colour, which the plain square items and the clipped
        // variants built from it all show.
        createBitmap.eraseColor(ViewUtils.getThemeColor(activity));
        // Each path is scaled to the base bitmap's width and height before clipping, so every icon
        // matches the square's size whatever the path's own coordinate range.
        Bitmap clipBitmapToPath = EditorUtils.clipBitmapToPath(createBitmap, EditorUtils.scalePathToSize(MediaSessionCompat.b("M1,21H23L12,2"), createBitmap.getWidth(), createBitmap.getHeight()));
        Bitmap clipBitmapToPath2 = EditorUtils.clipBitmapToPath(createBitmap, EditorUtils.scalePathToSize(MediaSessionCompat.b("m723,314c-60,103.9 -120,207.8 -180,311.8 -120,0 -240,0 -360,0C123,521.8 63,417.9 3,314 63,210.1 123,106.2 183,2.2c120,0 240,0 360,0C603,106.2 663,210.1 723,314Z"), createBitmap.getWidth(), createBitmap.getHeight()));
        Bitmap clipBitmapToPath3 = EditorUtils.clipBitmapToPath(createBitmap, EditorUtils.scalePathToSize(MediaSessionCompat.b("M 48,54 L 31,42 15,54 21,35 6,23 25,23 32,4 40,23 58,23 42,35 z"), createBitmap.getWidth(), createBitmap.getHeight()));
        Bitmap clipBitmapToPath4 = EditorUtils.clipBitmapToPath(createBitmap, EditorUtils.scalePathToSize(MediaSessionCompat.b("M12,21.35l-1.45,-1.32C5.4,15.36 2,12.28 2,8.5 2,5.42 4.42,3 7.5,3c1.74,0 3.41,0.81 4.5,2.09C13.09,3.81 14.76,3 16.5,3 19.58,3 22,5.42 22,8.5c0,3.78 -3.4,6.86 -8.55,11.54L12,21.35z"), createBitmap.getWidth(), createBitmap.getHeight()));
        // This is the reset cell's action, and it gets the same four references as the item
        // listeners below.
        CropClickListener cropClickListener = new CropClickListener(activity, imageView, actionSheet, imageView2);
        // first grid cell: the reset item, built by hand
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(actionSheet2.activity).inflate(LayoutIds.action_sheet_child_grid, null);
        View findViewById = viewGroup.findViewById(ViewIds.layout_parent);
        ImageView imageView3 = (ImageView) viewGroup.findViewById(ViewIds.iv);
        TextView textView = (TextView) viewGroup.findViewById(ViewIds.tv);
        ViewUtils.applyItemStyle(actionSheet2.activity, findViewById);
        int dimensionPixelSize = actionSheet2.activity.getResources().getDimensionPixelSize(DimenIds.text_size_small);
        int dimensionPixelSize2 = actionSheet2.activity.getResources().getDimensionPixelSize(DimenIds.padding_normal);
        // Cell height is the reset icon's height plus two normal paddings plus the small text
        // size, plus 5 dp. For example, a 72 px icon, 24 px padding and 36 px text give 156 px,
        // and at density 3 the extra 5 dp adds 15, for 171 px.
        int itemHeight = ViewUtils.loadBitmap(actionSheet2.activity, R.drawable.ic_45_reset).getHeight() + (dimensionPixelSize2 * 2) + dimensionPixelSize;
        int itemHeightWithMargin = ViewUtils.dpToPx(actionSheet2.activity, 5.0f) + itemHeight;
        ViewUtils.setIconToView(actionSheet2.activity, R.drawable.ic_45_reset, imageView3, true);
        ViewUtils.styleView(actionSheet2.activity, imageView3);
        // Cell width divides the screen width, less padding on both sides, among the columns: with
        // a 1080 px screen and 24 px padding that is (1080 - 48) / 4 = 258 px.
        findViewById.getLayoutParams().width = (ViewUtils.getScreenWidth(actionSheet2.activity) - (dimensionPixelSize2 * 2)) / actionSheet2.columns;
        findViewById.getLayoutParams().height = itemHeightWithMargin;
        findViewById.requestLayout();
        findViewById.setPadding(actionSheet2.itemPadding, actionSheet2.itemPadding, actionSheet2.itemPadding, actionSheet2.itemPadding);
        // The label is hidden (GONE, 8) when it is blank, and otherwise shown (VISIBLE, 0) with
        // its text set and styled.
        if (FormatUtils.isNullOrBlank("")) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText("");
            ViewUtils.styleText(actionSheet2.activity, textView);
        }
        // Clicks anywhere on the cell, not only on the icon, reach cropClickListener through
        // ChildClickListener, which also receives the grid sheet.
        viewGroup.setOnClickListener(new ChildClickListener(actionSheet2, cropClickListener, false));
        // The reset cell is added directly to the flow layout before any addImageItem call, so it
        // is the first cell in the grid.
        actionSheet2.flowLayout.addView(viewGroup);
        ImageView imageView4 = imageView2;
        Bitmap bitmap = createBitmap;
        ImageView imageView5 = imageView;
        ActionSheet actionSheet3 = actionSheet;
        Activity activity2 = activity;
        // The first item shows copyBitmap's result for the base square and the second shows the
        // base square itself; both come from the same theme-filled bitmap.
        actionSheet2.addImageItem(ViewUtils.copyBitmap(createBitmap), "", false, false, new PresetThreeClick(activity2, imageView5, actionSheet3, imageView4));
        actionSheet2.addImageItem(bitmap, "", false, false, new PresetTwoClick(activity2, imageView5, actionSheet3, imageView4));
        actionSheet2.addImageItem(clipBitmapToPath, "", false, false, new PresetFourClick(activity2, imageView5, actionSheet3, imageView4));
        actionSheet2.addImageItem(clipBitmapToPath2, "", false, false, new PresetFiveClick(activity2, imageView5, actionSheet3, imageView4));
        actionSheet2.addImageItem(clipBitmapToPath3, "", false, false, new PresetSixClick(activity2, imageView5, actionSheet3, imageView4));
        // The last item, clipped to the fourth path, uses ImageEffectClickListener, which saves
        // index 7 for the image view before reloading it.
        actionSheet2.addImageItem(clipBitmapToPath4, "", false, false, new ImageEffectClickListener(activity2, imageView5, actionSheet3, imageView4));
        // Dismissing the grid also dismisses the hidden parent sheet.
        actionSheet2.dismissListener = new DismissCallbackListener(actionSheet3);
        actionSheet2.show();
    }

}
