/*
 * Wraps image files as file URIs in SEND or SEND_MULTIPLE intents typed image/jpeg and opens them
 * through the system chooser, started from the held activity and titled with the app's
 * share-chooser string.
 */
package ru.sw.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import briridor.apps.cambi.pro.R;

/**
 * Sends photos through the system share chooser.
 */
public class ShareHelper {
    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares one photo with a caption in EXTRA_TEXT, which the receiving app may use or ignore.
     */
    public void share(String path, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(intent);
    }

    /**
     * Each file becomes one URI in the EXTRA_STREAM list, in the list's order; an empty list still
     * opens the chooser, with no streams.
     */
    public void shareFiles(ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (File file : files) {
            uris.add(Uri.fromFile(file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/jpeg");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startChooser(intent);
    }

    private void startChooser(Intent intent) {
        // Wrapping the intent in createChooser shows the picker every time instead of going to a
        // default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_chooser_title)));
    }
}
