/*
 * Builds the effect thumbnails for an EffectDialog: seven filtered copies of the source bitmap are
 * computed on the calling thread, then a UI-thread block inflates one item per preview into the
 * dialog's effects list. Each item's click handler stores the chosen index in the dialog, moves
 * the highlight and passes the index on to the callback owner through t.c and t.a. The dialog's
 * activity, dialog and binding fields must already be set when run executes.
 */
package app.effect.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listener.extra.TouchMarker;
import app.ui.listeners.ThumbnailClickListener;

import lib.common.util.ViewUtils;

import com.pelvitec.videorecorder.R;

import app.editor2.t;

public class EffectPreviewTask implements Runnable {

    public final EffectDialog dialog;

    public EffectPreviewTask(EffectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Effect previews are rendered off the UI thread, then one item per effect is added on it
        Bitmap bwBitmap = ViewUtils.grayscale(dialog.sourceBitmap);
        Bitmap sepiaBitmap = ViewUtils.sepia(dialog.sourceBitmap);
        Bitmap nostalgicBitmap = ViewUtils.nostalgic(dialog.sourceBitmap);
        Bitmap blurBitmap = ViewUtils.blur(dialog.activity, dialog.sourceBitmap, 10);
        Bitmap sunshineBitmap = ViewUtils.sunshine(dialog.sourceBitmap);
        Bitmap sharpenBitmap = ViewUtils.sharpen(dialog.sourceBitmap);
        Bitmap negativeBitmap = ViewUtils.negative(dialog.sourceBitmap);

        // Views may only be touched on the main thread, so inflating and adding items is posted
        // there once all filtering has finished.
        dialog.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each getDrawable result is mutated so bg and bg2 stop sharing state and can
                // carry different strokes; bg, with the theme border colour, is shared by every
                // unselected item, and bg2, with the accent or white border, marks the selected
                // one.
                GradientDrawable bg = (GradientDrawable) dialog.activity.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                bg.setStroke(ViewUtils.dpToPx(dialog.activity, 1.0F), (ViewUtils.isLightTheme(dialog.activity)) ? dialog.activity.getColor(R.color.border) : dialog.activity.getColor(R.color.border_dark));
                GradientDrawable bg2 = (GradientDrawable) dialog.activity.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                bg2.setStroke(ViewUtils.dpToPx(dialog.activity, 1.0F), (ViewUtils.isLightTheme(dialog.activity)) ? ViewUtils.getAccentColor(dialog.activity) : dialog.activity.getColor(R.color.white));
                // Maps display position to the stored effect index; as the identity, position i
                // and index i name the same effect.
                int[] array = {0, 1, 2, 3, 4, 5, 6, 7};
                // Display order differs from compute order: position 0 is the unfiltered source,
                // then black-and-white, blur, sunshine, sharpen, sepia, nostalgic and negative;
                // bitmaps and labels must stay aligned by position.
                final Bitmap[] bitmaps = {dialog.sourceBitmap, bwBitmap, blurBitmap, sunshineBitmap, sharpenBitmap, sepiaBitmap,
                        nostalgicBitmap, negativeBitmap};
                String[] labels = {dialog.activity.getString(R.string.original), dialog.activity.getString(R.string.black_white),
                        dialog.activity.getString(R.string.blur), "Sunshine", "Sharpen", "Sepia", "Nostalgic", "Negative"};
                for (int i = 0; i < 8; i++) {
                    final int effectIndex = array[i];
                    View v = dialog.dialog.getLayoutInflater().inflate(R.layout.item_effect_child, null);
                    v.setBackgroundDrawable(bg);
                    if (i == dialog.selectedIndex) {
                        v.setBackgroundDrawable(bg2);
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // Every item gets the normal left margin; only the last one (i == 7) also gets
                    // a right margin, so the row ends with the same spacing it starts with.
                    params.setMargins(dialog.activity.getResources().
                            getDimensionPixelSize(R.dimen.margin_normal),
                            0, (i < 7) ? 0 : dialog.activity.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0);
                    v.setLayoutParams(params);
                    ImageView iv = v.findViewById(R.id.iv);
                    iv.setImageBitmap(bitmaps[i]);
                    TextView tv = v.findViewById(R.id.tv);
                    tv.setText(labels[i]);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the already selected item does nothing.
                            if (dialog.selectedIndex != effectIndex) {
                                dialog.selectedIndex = effectIndex;
                                // Resets children 0 to 7 of effectsLayout, relying on the list
                                // holding exactly these items in the order they are added below.
                                for (int i = 0; i < bitmaps.length; i++) {
                                    dialog.binding.effectsLayout.getChildAt(i).
                                            setBackgroundDrawable(bg);
                                }
                                view.setBackgroundDrawable(bg2);
                                TouchMarker callback = dialog.callback;
                                int selectedIndex = dialog.selectedIndex;
                                // As in EffectDialog.onDismiss, callback is cast to
                                // ThumbnailClickListener.Marker without a check.
                                ThumbnailClickListener.Marker marker = (ThumbnailClickListener.Marker) callback;
                                ThumbnailClickListener owner = marker.owner;
                                // The new index goes to t.c with the owner's context and item key,
                                // then t.a gets the owner's presenter, item key, container and the
                                // marker's file path.
                                t.c(owner.context, owner.itemKey, selectedIndex);
                                ThumbnailClickListener owner2 = marker.owner;
                                t.a(owner2.context, owner2.presenter, owner2.itemKey, owner2.container,
                                        marker.file.getPath(), false, false, false);
                            }
                        }
                    });
                    dialog.binding.effectsLayout.addView(v);
                }
            }
        });
    }
}
