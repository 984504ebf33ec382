// Stand-in for AwesomeQR (com.github.sumimakito.awesomeqr): renders the contents as a QR code (encoded with ZXing) over the background picture, on a worker thread, and reports to the callback there.
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class AwesomeQRCode {
    public interface Callback {
        void onRendered(Renderer renderer, Bitmap bitmap);

        void onError(Renderer renderer, Exception e);
    }

    public static class Renderer {
        private String contents;
        private int size = 800;
        private int margin = 20;
        private Bitmap background;
        private boolean autoColor = true;
        private boolean whiteMargin = true;

        public Renderer contents(String contents) {
            this.contents = contents;
            return this;
        }

        public Renderer size(int size) {
            this.size = size;
            return this;
        }

        public Renderer margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Renderer background(Bitmap background) {
            this.background = background;
            return this;
        }

        public Renderer autoColor(boolean autoColor) {
            this.autoColor = autoColor;
            return this;
        }

        public Renderer whiteMargin(boolean whiteMargin) {
            this.whiteMargin = whiteMargin;
            return this;
        }

        public void renderAsync(final Callback callback) {
            new Thread(() -> {
                Bitmap bitmap;
                try {
                    bitmap = render();
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(this, e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onRendered(this, bitmap);
                }
            }).start();
        }

        private Bitmap render() throws Exception {
            int inner = size - 2 * margin;
            if (contents == null || contents.isEmpty() || inner <= 0) {
                throw new IllegalArgumentException("contents and a size larger than the margins are required");
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 0, 0, hints);

            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawColor(whiteMargin ? Color.WHITE : Color.TRANSPARENT);
            Rect area = new Rect(margin, margin, size - margin, size - margin);
            int dark = Color.BLACK;
            if (background != null) {
                canvas.drawBitmap(background, null, area, paint);
                if (autoColor) {
                    dark = darkened(Bitmap.createScaledBitmap(background, 1, 1, true).getPixel(0, 0));
                }
                paint.setColor(0x80FFFFFF);
                canvas.drawRect(area, paint);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawRect(area, paint);
            }
            paint.setColor(dark);
            float module = (float) inner / matrix.getWidth();
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        float left = margin + x * module;
                        float top = margin + y * module;
                        canvas.drawRect(left, top, left + module, top + module, paint);
                    }
                }
            }
            return out;
        }

        private static int darkened(int color) {
            return Color.rgb(Color.red(color) / 3, Color.green(color) / 3, Color.blue(color) / 3);
        }
    }
}
