package briridor.apps.cambi.state;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import briridor.apps.cambi.CameraApplication;
import briridor.apps.cambi.pro.R;

/**
 * Base of every screen: reaches the app's shared parts and the store.
 */
public class PurchaseHost extends AppCompatActivity {

    public CameraApplication getComponents() {
        return (CameraApplication) getApplication();
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Opens the app's store page and remembers that the user went to rate it.
     */
    public void rateApplication() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        getComponents().getSettings().markAppRated();
    }

    public void tellFriends() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tell_friends_text, getString(R.string.app_name)));
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_title)));
    }

    /**
     * This app has no poll.
     */
    public boolean isPollAvailable() {
        return false;
    }

    /**
     * Whether Google Play services are installed, for the purchase analytics.
     */
    public String getGoogleServicesStatus() {
        try {
            getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return "INSTALLED";
        } catch (PackageManager.NameNotFoundException e) {
            return "NOT_INSTALLED";
        }
    }
}
