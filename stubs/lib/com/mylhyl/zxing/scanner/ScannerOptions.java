/*
 * Stand-in for com.mylhyl.zxing.scanner.ScannerOptions (mylhyl zxing-scanner, not served by any
 * registry): the viewfinder look and the barcode format to decode, set through a Builder.
 */
package com.mylhyl.zxing.scanner;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.BarcodeFormat;

/**
 * Gathers viewfinder drawing settings and decode formats into package-visible fields that
 * ScannerView reads; every Builder setter writes into one shared instance, so build() returns that
 * same object each time.
 */
public class ScannerOptions {

    public enum LaserStyle { COLOR_LINE, RES_LINE, RES_GRID }

    public interface ViewfinderCallback {
        void onDraw(View view, Canvas canvas, Rect frame);
    }

    int frameStrokeColor = 0xFFFFFFFF;
    float frameStrokeWidth = 1f;
    int frameCornerColor = 0xFFFFFFFF;
    boolean frameCornerInside;
    LaserStyle laserStyle = LaserStyle.COLOR_LINE;
    int laserRes;
    ViewfinderCallback viewfinderCallback;
    BarcodeFormat[] scanMode;
    String tipText = "";
    int tipTextSize = 14;
    int tipTextColor = 0xFFFFFFFF;

    public static class Builder {
        private final ScannerOptions o = new ScannerOptions();

        public Builder setFrameStrokeColor(int color) { o.frameStrokeColor = color; return this; }

        public Builder setFrameStrokeWidth(float width) { o.frameStrokeWidth = width; return this; }

        public Builder setFrameCornerColor(int color) { o.frameCornerColor = color; return this; }

        public Builder setFrameCornerInside(boolean inside) { o.frameCornerInside = inside; return this; }

        public Builder setLaserStyle(LaserStyle style, int res) { o.laserStyle = style; o.laserRes = res; return this; }

        public Builder setViewfinderCallback(ViewfinderCallback callback) { o.viewfinderCallback = callback; return this; }

        public Builder setScanMode(BarcodeFormat... formats) { o.scanMode = formats; return this; }

        public Builder setTipText(String text) { o.tipText = text; return this; }

        public Builder setTipTextSize(int sp) { o.tipTextSize = sp; return this; }

        public Builder setTipTextColor(int color) { o.tipTextColor = color; return this; }

        public ScannerOptions build() { return o; }
    }
}
