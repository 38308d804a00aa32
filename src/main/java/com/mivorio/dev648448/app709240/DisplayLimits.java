package com.mivorio.dev648448.app709240;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The largest bitmap the display can draw, and decoding that keeps images within it.
 */
final class DisplayLimits {

    /**
     * A common texture limit until MaxTextureSizeLinearLayout reads the real one.
     */
    static int maxBitmapWidth = 2048;
    static int maxBitmapHeight = 2048;

    private DisplayLimits() {
    }

    /**
     * Decodes the image, scaled down to fit within the limits when it is larger; null when the
     * data is no image.
     */
    static Bitmap decodeBitmap(InputStream is) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = is.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        byte[] data = buffer.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Halves while the image is still at least twice the limit, then scales to fit exactly.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= maxBitmapWidth || height / (options.inSampleSize * 2) >= maxBitmapHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || (bitmap.getWidth() <= maxBitmapWidth && bitmap.getHeight() <= maxBitmapHeight)) {
            return bitmap;
        }
        double scale = Math.min((double) maxBitmapWidth / bitmap.getWidth(), (double) maxBitmapHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
