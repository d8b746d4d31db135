/*
 * Stand-in for com.mylhyl.zxing.scanner.ScannerView (mylhyl zxing-scanner, not served by any
 * registry). The camera is a device: this view's "camera" is an image file named by the system
 * property "scanner.frame". While resumed it takes that image as its frame about three times a
 * second, decodes it with zxing core (only the formats of setScanMode) and reports the first code
 * found to the OnScannerCompletionListener on the main thread; after a result it stops, as the
 * real view stops decoding until it is resumed again.
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the latest grabbed frame under a centred square box and tip text, while a grab runnable
 * reposts itself on the view's handler every 300 ms until a code is found or onPause stops it.
 */
public class ScannerView extends FrameLayout {

    public static final String FRAME_PROPERTY = "scanner.frame";
    private static final long FRAME_INTERVAL_MS = 300;

    private OnScannerCompletionListener listener;
    private ScannerOptions options = new ScannerOptions();
    private boolean resumed;
    private Bitmap frame;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable grab = new Runnable() {
        @Override
        public void run() {
            if (!resumed) return;
            String path = System.getProperty(FRAME_PROPERTY);
            Bitmap bmp = path == null ? null : BitmapFactory.decodeFile(path);
            if (bmp != null) {
                frame = bmp;
                invalidate();
                Result result = decode(bmp);
                if (result != null) {
                    resumed = false;
                    if (listener != null) {
                        listener.onScannerCompletion(result, ResultParser.parseResult(result), bmp);
                    }
                    return;
                }
            }
            postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener l) {
        listener = l;
    }

    public void setScannerOptions(ScannerOptions scannerOptions) {
        options = scannerOptions;
        invalidate();
    }

    public void onResume() {
        resumed = true;
        // Dropping any pending grab first keeps a single loop running when onResume is called
        // twice in a row.
        removeCallbacks(grab);
        post(grab);
    }

    public void onPause() {
        resumed = false;
        removeCallbacks(grab);
    }

    private Result decode(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options.scanMode != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(options.scanMode));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (Exception notFound) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The box's side is two thirds of the shorter side, centred: a 960 by 540 view gives a
        // side of 360 and a box from 300,90 to 660,450.
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        Rect box = new Rect((getWidth() - side) / 2, (getHeight() - side) / 2,
                (getWidth() + side) / 2, (getHeight() + side) / 2);
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(options.frameStrokeColor);
        paint.setStrokeWidth(options.frameStrokeWidth);
        canvas.drawRect(box, paint);
        if (options.laserStyle == ScannerOptions.LaserStyle.RES_LINE && options.laserRes != 0) {
            Drawable laser = getResources().getDrawable(options.laserRes);
            laser.setBounds(box.left, box.centerY() - 2, box.right, box.centerY() + 2);
            laser.draw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(options.tipTextColor);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.tipTextSize,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(options.tipText, box.centerX(), box.bottom + paint.getTextSize() * 2, paint);
        if (options.viewfinderCallback != null) {
            options.viewfinderCallback.onDraw(this, canvas, box);
        }
    }
}
