/*
 * Decodes an image stream so that its longer side is at most maxSize: it first decodes with a
 * power-of-two sample size, then scales down with filtering if the result is still too large. The
 * sample size is worked out only from the width and height the caller passes, so these must be the
 * stream's real dimensions. The stream is read once.
 */
package ru.sw.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

/**
 * loads bitmaps downsampled and scaled to a maximum size
 */
public class ScaledBitmapLoader {

    /**
     * Halves the long side until it is at most 1.5 x maxSize. For example, w=4000, h=3000,
     * maxSize=800: 4000 -> 2000 -> 1000, so sampleSize is 4 and the decode is about 1000x750.
     */
    private static Bitmap decodeSampled(InputStream inputStream, int w, int h, int maxSize) {
        int sampleSize = 1;

        int longSide = Math.max(h, w);

        while (longSide > maxSize * 1.5) {
            longSide /= 2;
            sampleSize *= 2;
        }


        Log.d("ScaledBitmapLoader", "sampling: " + sampleSize);

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inTempStorage = new byte[128 * 1024];

        Bitmap sampledBitmap = BitmapFactory.decodeStream(inputStream, null, options);

        Log.d("ScaledBitmapLoader", "original bitmap size: " + w + "x" + h);

        if (sampledBitmap != null) {
            Log.d("ScaledBitmapLoader", "sampled bitmap size: " + sampledBitmap.getWidth() + "x" + sampledBitmap.getHeight());
        } else {
            Log.d("ScaledBitmapLoader", "sampled bitmap cannot be loaded (possibly broken image). return null");

        }

        return sampledBitmap;
    }

    /**
     * Continuing the 4000x3000, maxSize 800 case: the sampled 1000x750 has a long side of 1000 >
     * 800, so it is scaled to 1000*800/1000 = 800 by 750*800/1000 = 600. Returns null if decoding
     * fails.
     */
    public static Bitmap loadScaled(InputStream inputStream, int w, int h, final int maxSize) {

        Bitmap sampledBitmap = decodeSampled(inputStream, w, h, maxSize);

        if (sampledBitmap == null) {
            Log.d("ScaledBitmapLoader", "scaled bitmap cannot be loaded (possibly broken image). return null");
            return null;
        }

        int maxExisting = Math.max(sampledBitmap.getWidth(), sampledBitmap.getHeight());

        // A sampled bitmap already within maxSize is returned as it is, with no second copy made.
        if (maxExisting > maxSize) {
            int scaledW = sampledBitmap.getWidth() * maxSize / maxExisting;
            int scaledH = sampledBitmap.getHeight() * maxSize / maxExisting;

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sampledBitmap, scaledW, scaledH, true);
            // The sampled copy is freed once the scaled copy exists; callers only ever receive the
            // scaled one.
            sampledBitmap.recycle();

            Log.d("ScaledBitmapLoader", "load scaled to size: " + scaledBitmap.getWidth() + "x" + scaledBitmap.getHeight());

            return scaledBitmap;
        }

        Log.d("ScaledBitmapLoader", "load scaled to size: " + sampledBitmap.getWidth() + "x" + sampledBitmap.getHeight());
        return sampledBitmap;
    }
}
