/*
 * Builds the spectrum preview grid of a SpectrumPickerDialog. The bitmap work runs on the thread
 * that runs this Runnable: the owner's bitmap is shrunk, and grayscale-monochrome, default-icon
 * and path-clipped variants are made. It then posts to the UI thread to size each grid cell and
 * give each visualizer its layer of painters. That same UI pass marks the current selection, wires
 * clicks to the owner's selectListener and switches between the default and alternate groups. It
 * shares state only through the owner's fields (bitmap, items, views, presenter, selectListener).
 */
package app.background;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drasazo.vivuvideo.visualizer.views.VisualizerView;
import com.pelvitec.videorecorder.R;

import app.backgrounds.SpectrumLayerBuilder;
import app.draw.DrawHelper;
import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.executor.PathParser;
import app.painter.Painter2;
import app.player.VideoPlayer;
import app.util.ViewUtils;

import java.util.List;

public class ThumbnailLoader2 implements Runnable {
        public final SpectrumPickerDialog owner;

        @Override
        public void run() {
            // Replaces the owner's bitmap with a square thumbnail one twelfth of the screen width
            // per side; on a 1080-pixel screen this is 90 by 90. The variants below depend on this
            // size.
            owner.bitmap = ThumbnailUtils.extractThumbnail(owner.bitmap, ViewUtils.getScreenWidth(owner.activity)/12, ViewUtils.getScreenWidth(owner.activity)/12);
            Bitmap grayMonoBitmap = ViewUtils.toMonochrome(ViewUtils.toGrayscale(owner.bitmap));
            // The default disc icon is decoded and cut to the same size, so all layer images
            // match.
            Bitmap defaultBitmap = ThumbnailUtils.extractThumbnail(ViewUtils.decodeResource(owner.activity, EditorDefaults.spectrumDiscIcon), ViewUtils.getScreenWidth(owner.activity)/12, ViewUtils.getScreenWidth(owner.activity)/12);
            // The shrunken bitmap is clipped to the given path after scalePathToSize fits the path
            // to the bitmap's width and height.
            Bitmap defaultEmpty = EditorUtils.clipBitmapToPath(owner.bitmap, EditorUtils.scalePathToSize(PathParser.parsePath("M1,21H23L12,2"), owner.bitmap.getWidth(), owner.bitmap.getHeight()));

            // Views may only be changed on the UI thread, so the grid setup is posted there.
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A quarter of the screen width minus the normal padding on both sides; with
                    // 1080 pixels and 16-pixel padding this is (1080 - 32) / 4 = 262.
                    final int itemWidth = (ViewUtils.getScreenWidth(owner.activity) - owner.activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2) / 4;

                    // The VideoPlayer instance is stored on the owner, and its cache backs the
                    // DrawHelper that every visualizer shares.
                    owner.presenter = VideoPlayer.getInstance(owner.activity);
                    DrawHelper helper = new DrawHelper(owner.presenter.cache);

                    SpectrumLayerBuilder drawLayerBuilder = new SpectrumLayerBuilder();
                    // Returns one painter list per layer, indexed by the zero-based layer number.
                    List<List<Painter2>> items = drawLayerBuilder.buildSpectrumLayers(owner.items, owner.bitmap, grayMonoBitmap, defaultBitmap, defaultEmpty, false);

                    // Each row must be a LinearLayout of RelativeLayouts whose first child is a
                    // VisualizerView, or the casts throw.
                    for (int j=0; j<owner.views.visualizerRows.getChildCount(); j++) {
                        LinearLayout rowLayout = (LinearLayout) owner.views.visualizerRows.getChildAt(j);
                        for (int k = 0; k < rowLayout.getChildCount(); k++) {
                            RelativeLayout layout = (RelativeLayout) rowLayout.getChildAt(k);
                            // Setting the height to itemWidth and then calling requestLayout
                            // applies the new size.
                            layout.getLayoutParams().height = itemWidth;
                            layout.requestLayout();

                            final VisualizerView visualizer = (VisualizerView) layout.getChildAt(0);
                            // The visualizer is scaled up by 1.3 in both directions inside its
                            // cell.
                            visualizer.setScaleX(1.3f);
                            visualizer.setScaleY(1.3f);
                            // the content description holds the 1-based index of the layer
                            visualizer.setPainters(helper, items.get(Integer.parseInt(visualizer.getContentDescription().toString()) - 1));
                            // Dims the cell whose zero-based index equals
                            // EditorDefaults.spectrumPosition.
                            if (EditorDefaults.spectrumPosition==Integer.parseInt(visualizer.getContentDescription().toString())-1) {
                                layout.setAlpha(0.5f);
                            }

                            // A tap reports the zero-based layer index (content description "3"
                            // gives onSelected(2)) and then calls a(false, false) on the owner.
                            visualizer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    owner.selectListener.onSelected(Integer.parseInt(visualizer.getContentDescription().toString()) -1);
                                    owner.a(false, false);
                                }
                            });
                        }
                    }

                    // When firstPageSpectrum is false, the five default groups are hidden, the
                    // four alternate groups are shown and the arrow points left.
                    if (!EditorDefaults.firstPageSpectrum) {
                        owner.views.defaultGroupFirst.setVisibility(View.GONE);
                        owner.views.defaultGroupSecond.setVisibility(View.GONE);
                        owner.views.defaultGroupThird.setVisibility(View.GONE);
                        owner.views.defaultGroupFourth.setVisibility(View.GONE);
                        owner.views.defaultGroupFifth.setVisibility(View.GONE);

                        owner.views.alternateGroupFirst.setVisibility(View.VISIBLE);
                        owner.views.alternateGroupSecond.setVisibility(View.VISIBLE);
                        owner.views.alternateGroupThird.setVisibility(View.VISIBLE);
                        owner.views.alternateGroupFourth.setVisibility(View.VISIBLE);
                        owner.views.arrowImage.setImageResource(R.drawable.ic_arrow_left);
                    }
                }
            });
        }

        public ThumbnailLoader2(SpectrumPickerDialog o) {
            owner = o;
        }
    }
