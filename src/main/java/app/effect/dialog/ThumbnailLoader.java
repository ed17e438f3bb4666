/*
 * Builds the effect tiles for EffectDialogFragment. run scales the owner's bitmap down once on the
 * calling thread and derives eight filtered copies from it. It then posts to the UI thread to
 * inflate one tile per effect, mark the tile at EditorDefaults.photoEffect as selected and add
 * each tile to binding.effectsLayout. Tile clicks write the chosen index into the static
 * EditorDefaults fields, plus the chosen color for the color effect, and then call the owner's
 * dismissListener.onChanged. Tiles, bitmaps and labels are matched by index 0 to 8, so the three
 * arrays must keep the same order.
 */
package app.effect.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actionsheet.ColorPickerSheet;
import app.actionsheet.e0.ColorCallback;
import app.editor.config.EditorDefaults;
import app.main.w.ViewUtils;

import com.pelvitec.videorecorder.R;

public class ThumbnailLoader implements Runnable {

    public final EffectDialogFragment owner;

    public ThumbnailLoader(EffectDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Every filter works from this small square copy, not the full bitmap. If getScreenSize
        // returns 1080, each tile bitmap is 180 by 180.
        Bitmap source = ThumbnailUtils.extractThumbnail(owner.thumbnail, ViewUtils.getScreenSize(owner.activity) / 6, ViewUtils.getScreenSize(owner.activity) / 6);
        Bitmap grayscale = ViewUtils.toGrayscale(source);
        Bitmap sepia = ViewUtils.toSepia(source);
        Bitmap nostalgic = ViewUtils.toNostalgic(source);
        Bitmap blur = ViewUtils.blurBitmap(owner.activity, source, 10);
        Bitmap sunshine = ViewUtils.toSunshine(source);
        Bitmap sharpen = ViewUtils.toSharpen(source);
        Bitmap negative = ViewUtils.toNegative(source);
        // The color effect uses the color stored in photoEffectColor.
        Bitmap color = ViewUtils.applyEffectStrength(source, EditorDefaults.photoEffectColor);
        // Views may be touched only on the UI thread, so all inflation and drawable work is posted
        // there once the bitmaps exist.
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                @SuppressLint("UseCompatLoadingForDrawables")
                GradientDrawable drawableUnSelected = (GradientDrawable) owner.activity.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                drawableUnSelected.setStroke(ViewUtils.dpToPx(owner.activity, 1.0F), ViewUtils.isNightMode(owner.activity) ? owner.activity.getColor(R.color.border) : owner.activity.getColor(R.color.border_dark));
                @SuppressLint("UseCompatLoadingForDrawables")
                GradientDrawable drawableSelected = (GradientDrawable) owner.activity.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                // A separate copy from the unselected one. Both use a 1 dp stroke and differ only
                // in the stroke color chosen by isNightMode.
                drawableSelected.setStroke(ViewUtils.dpToPx(owner.activity, 1.0F),  ViewUtils.isNightMode(owner.activity) ? ViewUtils.getAccentColor(owner.activity) : owner.activity.getColor(R.color.white));
                // These are the values stored in EditorDefaults.photoEffect. The bitmaps were
                // computed in a different order, so bitmaps and strArr are listed to match these
                // indexes: index 2 is blur and index 8 is the color effect.
                int[] iArr = {0, 1, 2, 3, 4, 5, 6, 7, 8};
                Bitmap[] bitmaps = {source, grayscale, blur, sunshine, sharpen, sepia, nostalgic, negative, color};
                // Two labels are literal strings rather than resources.
                String[] strArr = new String[]{owner.activity.getString(R.string.original), owner.activity.getString(R.string.black_white), owner.activity.getString(R.string.blur), "Sunshine", "Sharpen", owner.activity.getString(R.string.sepia), owner.activity.getString(R.string.nostalgic), owner.activity.getString(R.string.negative), owner.activity.getString(R.string.color)};

                for (int effectIndex : iArr) {
                    // Inflated with no parent, so its layout params are set explicitly below.
                    View inflate = owner.dialog.getLayoutInflater().inflate(R.layout.item_effect_child, null);
                    // Every tile starts unselected. The tile at photoEffect then gets the
                    // selected border.
                    inflate.setBackgroundDrawable(drawableUnSelected);
                    if (EditorDefaults.photoEffect == effectIndex) {
                        inflate.setBackgroundDrawable(drawableSelected);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            -2,
                            -2);
                    layoutParams.addRule(9);
                    // Every tile gets margin_normal on the left. Only the last tile also gets it
                    // on the right: for effectIndex 8, the test 8 < iArr.length - 1 (that is, 8 <
                    // 8) is false.
                    layoutParams.setMargins(owner.activity.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0,
                            effectIndex < iArr.length - 1 ?
                                    0 : owner.activity.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0);
                    inflate.setLayoutParams(layoutParams);
                    ((ImageView) inflate.findViewById(R.id.iv)).setImageBitmap(bitmaps[effectIndex]);
                    ((TextView) inflate.findViewById(R.id.tv)).setText(strArr[effectIndex]);
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // the color effect (index 8) opens the color picker every time it is tapped
                            if (EditorDefaults.photoEffect != effectIndex ||
                                    effectIndex == 8) {
                                if (effectIndex != 8) {
                                    EditorDefaults.photoEffect = effectIndex;
                                    // Borders are cleared by position, so effectsLayout must hold
                                    // exactly these tiles at children 0 to 8 in order, or the
                                    // wrong child is reset.
                                    for (int i = 0; i < bitmaps.length; i++) {
                                        owner.binding.effectsLayout.getChildAt(i).setBackgroundDrawable(drawableUnSelected);
                                    }
                                    v.setBackgroundDrawable(drawableSelected);
                                    // onChanged fires only after the static photoEffect is
                                    // updated, so the listener sees the new index.
                                    owner.dismissListener.onChanged();
                                } else {
                                    ColorPickerSheet actionSheet = new ColorPickerSheet(owner.activity);
                                    // The picker starts at the stored effect color with opacity
                                    // 100.
                                    actionSheet.centerColor = EditorDefaults.photoEffectColor;
                                    actionSheet.opacity = 100;
                                    actionSheet.colorCallback = new ColorCallback() {
                                        @Override
                                        public void onColorPreview(int color) {

                                        }

                                        @Override
                                        public void onColorSelected(int color) {
                                            EditorDefaults.photoEffect = effectIndex;
                                            for (int i = 0; i < bitmaps.length; i++) {
                                                owner.binding.effectsLayout.getChildAt(i).setBackgroundDrawable(drawableUnSelected);
                                            }
                                            v.setBackgroundDrawable(drawableSelected);

                                            // The color is stored before onChanged, so the
                                            // listener reads the new value. The tile image is then
                                            // rebuilt from source on a new thread and posted back
                                            // to the UI thread, as in the first pass.
                                            EditorDefaults.photoEffectColor = color;
                                            owner.dismissListener.onChanged();

                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Bitmap colorBitmap = ViewUtils.applyEffectStrength(source, EditorDefaults.photoEffectColor);
                                                    owner.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ((ImageView) inflate.findViewById(R.id.iv)).setImageBitmap(colorBitmap);
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }
                                    };
                                    actionSheet.show();
                                }
                            }
                        }
                    });
                    // Tiles are added in index order, which the getChildAt reset loops rely on.
                    owner.binding.effectsLayout.addView(inflate);
                }
            }
        });
    }
}
