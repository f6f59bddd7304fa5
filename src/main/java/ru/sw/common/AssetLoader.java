/*
 * Reads files bundled in the app's assets through the Context given to the constructor, either as
 * text or as a decoded Bitmap. Each call opens its own stream and closes it before returning, so
 * an instance holds no state beyond the Context.
 */
package ru.sw.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetLoader {

    private Context context;

    public AssetLoader(Context context) {
        this.context = context;
    }


    /**
     * Returns the asset's lines joined by '\n' with no trailing newline, so an asset holding
     * "a\nb\n" reads back as "a\nb", \r\n line ends come back as \n, and an empty asset gives "".
     * An IOException while opening or reading becomes a RuntimeException.
     */
    public String readAssetText(String fileName) {
        StringBuilder buf = new StringBuilder();
        InputStream inputStream;
        BufferedReader in = null;
        try {
            inputStream = context.getAssets().open(fileName);

            in = new BufferedReader(new InputStreamReader(inputStream));

            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(str);
            }

            return buf.toString();
        } catch (IOException e) {
            throw new RuntimeException("File not found in assets: " + fileName);
        } finally {
            if (in  != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("AssetUtils", "Error closing asset " + fileName);
                }
            }
        }
    }

    /**
     * Returns null after logging when the asset cannot be opened, and BitmapFactory also returns
     * null for data it cannot decode, so callers must check for null.
     */
    public Bitmap loadAssetBitmap(String fileName) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            Log.e("AssetUtils", "Error opening asset " + fileName);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return bitmap;
    }
}
