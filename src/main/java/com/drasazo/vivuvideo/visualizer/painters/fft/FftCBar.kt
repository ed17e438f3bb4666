package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.Painter2;
import app.helper.DrawHelper;

public final class FftPathRenderer extends Painter2 {
    public double[] fftData;

    public k.a.a.a.a.b.b psf;

    public Paint paint;
    public int fftOffset;
    public int fftLength;
    public int xScale;
    public String interpolator;
    public String side;
    public boolean padded;
    public float baseline;
    public float gap;
    public float scale;

    public final Path path;

    public Painter2.Point[] points;

    /**
     * Each set bit of defaults replaces the matching argument with a built-in value: 1 paint, 2
     * offset, 4 length, 8 xScale, 16 interpolator, 32 side, 64 padded, 256 baseline, 512 gap, 1024
     * scale.
     */
    public FftPathRenderer(Paint paint, int fftOffset, int fftLength, int xScale, String interpolator, String side, boolean padded, boolean ignored, float baseline, float gap, float scale, int defaults) {
        super();

        if((defaults & 1) != 0) {
            paint = new Paint(1);
            paint.setColor(-1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
        }

        if((defaults & 2) != 0) {
            fftOffset = 0;
        }

        if((defaults & 4) != 0) {
            fftLength = 2000;
        }

        if((defaults & 8) != 0) {
            xScale = 64;
        }

        if((defaults & 16) != 0) {
            interpolator = "li";
        }

        if((defaults & 32) != 0) {
            side = "a";
        }

        if((defaults & 64) != 0) {
            padded = false;
        }

        if((defaults & 128) != 0) {
            ignored = false;
        }

        if((defaults & 256) != 0) {
            baseline = 0.36f;
        }

        if((defaults & 512) != 0) {
            gap = 0f;
        }

        if((defaults & 1024) != 0) {
            scale = 1f;
        }

        this.paint = paint;
        this.fftOffset = fftOffset;
        this.fftLength = fftLength;
        this.xScale = xScale;
        this.interpolator = interpolator;
        this.side = side;
        this.padded = padded;

        this.baseline = baseline;
        this.gap = gap;
        this.scale = scale;

        path = new Path();

        points = new Painter2.Point[0];
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void calc(Canvas canvas, DrawHelper drawHelper) {
        fftData = drawHelper.getFft(fftOffset, fftLength);

        // The processed array's length, not fftLength, decides how many points exist below.
        fftData = padded
            ? padFft(this, fftData, 0, false, xScale, false, false, 54, null)
            : processFft(fftData);

        // Points are reallocated only when the data length changes, so steady frames reuse the
        // same objects.
        if(points.length != fftData.length) {
            Painter2.Point[] newPoints = new Painter2.Point[fftData.length];
            for(int i = 0; i < newPoints.length; i++) {
                newPoints[i] = new Painter2.Point(0f, 0f, 0f, 0f, false, 0f, 0f, 126);
            }
            points = newPoints;
        }

        int i = 0;
        // Index i stays in range because the block above keeps points.length equal to
        // fftData.length.
        for(Painter2.Point bar : points) {
            bar.setValue((float) fftData[i] * scale);
            i++;
        }

        psf = buildSpectrum(points, xScale, interpolator);
    }

    public final k.a.a.a.a.b.b getSpectrum() {
        return psf;
    }

    @Override
    public void draw(Canvas canvas, DrawHelper helper) {
        int canvasSize = Math.min(canvas.getWidth(), canvas.getHeight());
        // angular width of the gap between two bars
        float sizeFactor = gap / (canvasSize / 2f * baseline);
        // Each slice is a full turn over xScale, minus the gap angle. Example: canvasSize 1000,
        // baseline 0.36, gap 10 gives radius 180 and sizeFactor ≈ 0.0556 rad. With xScale 64,
        // angleStep ≈ 0.0982 − 0.0556 ≈ 0.0426.
        float angleStep = 6.2831855f / xScale - sizeFactor;

        drawBySide(canvas, side, 0.5f, 0.5f,
                new PathBarsAction(0, angleStep, sizeFactor, canvasSize, this, canvas),
                new PathBarsAction(1, angleStep, sizeFactor, canvasSize, this, canvas),
                new PathBarsAction(2, angleStep, sizeFactor, canvasSize, this, canvas));

        // The actions only append to path, so it must be cleared after drawing or bars from
        // earlier frames would pile up.
        path.reset();
    }

}
