/*
 * Opens a screen showing one image file. start puts the file path into the launching intent, and
 * onCreate decodes that path straight into the layout's ImageView.
 */
package briridor.apps.cambi.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import briridor.apps.cambi.BaseActivity;
import briridor.apps.cambi.pro.R;

/**
 * Shows one photo, full size.
 */
public class PhotoViewActivity extends BaseActivity {
    /**
     * start writes the path under this key and onCreate reads it back, so both must use the same
     * key.
     */
    private static final String EXTRA_PATH = "PATH";

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_viewer);
        ImageView photo = (ImageView) findViewById(R.id.photo);
        // If the path is absent or cannot be decoded, BitmapFactory returns null and the ImageView
        // is left empty.
        photo.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH)));
    }
}
