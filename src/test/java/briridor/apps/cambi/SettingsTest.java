/*
 * Robolectric tests of the settings screen, checked through a separate SettingsStore on the same
 * application, so a pass shows that the screen really saved each change. Each test opens a fresh
 * SettingsActivity with open(). Stored preferences carry over between activities within a test.
 * tearDown clears the static PaidStore state, so the store answers unpaid in every test.
 */
package briridor.apps.cambi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.CompoundButton;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FilenameFilter;

import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.watermark.SettingsStore;
import playstore.PaidStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int[] SWITCHES = {R.id.enable_watermark_switch, R.id.shot_sound_switch,
            R.id.dice_sound_switch, R.id.save_geo_position_switch};
    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsStore settings = new SettingsStore(app);

    @After
    public void tearDown() {
        // PlayStore keeps its paid flag and owned set in static fields, so any paid state a test
        // sets would otherwise leak into the next test.
        PaidStore.reset();
    }

    private static SettingsActivity open() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and can be clicked.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private boolean[] stored() {
        return new boolean[]{settings.isWatermarkEnabled(), settings.isShotSoundEnabled(),
                settings.isDiceSoundEnabled(), settings.isSaveGeoPosEnabled()};
    }

    @Test
    public void eachSwitchPersistsOnItsOwn() {
        // Every switch is expected to start on, and each click turns one off. Stored values carry
        // over between iterations, so after switch i is clicked, switches 0..i read off and the
        // rest read on. For i = 1, both the store and the reopened switches must read {false,
        // false, true, true}.
        for (int i = 0; i < SWITCHES.length; i++) {
            open().findViewById(SWITCHES[i]).performClick();
            // A new activity has to read the states back from storage, which proves that the click
            // was saved and not only shown.
            SettingsActivity reopened = open();
            boolean[] stored = stored();
            for (int j = 0; j < SWITCHES.length; j++) {
                assertEquals("store " + j + " after " + i, j > i, stored[j]);
                assertEquals("switch " + j + " after " + i, j > i, ((CompoundButton) reopened.findViewById(SWITCHES[j])).isChecked());
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenWatermarkIsDrawnOnTheNextPhotoAndNoWatermarkNeedsPro() throws Exception {
        Host.setUpDevice();
        SettingsActivity activity = open();
        WatermarkProvider watermarks = ((CameraApplication) app).getWatermarkProvider();
        Bitmap before = watermarks.getWatermark();
        activity.findViewById(R.id.choose_watermark).performClick();
        Host.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FTAG_CHOOSE_WATERMARK_DIALOG");
        ListView list = (ListView) dialog.getView().findViewById(R.id.watermark_list);

        // With the store unpaid, the first entry is refused: the watermark stays the same object
        // and the dialog remains open.
        list.getChildAt(0).performClick();
        Host.idle();
        assertSame(before, watermarks.getWatermark());
        assertTrue(dialog.getDialog().isShowing());

        // A free entry is applied at once and the dialog removes itself.
        list.getChildAt(2).performClick();
        Host.idle();
        assertSame(watermarks.getWatermarks()[2], watermarks.getWatermark());
        assertFalse(dialog.isAdded());

        File source = Host.writeJpeg(new File(app.getCacheDir(), "source.jpg"), 500, 400, Color.WHITE);
        CameraActivity camera = Host.start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(source)));
        camera.findViewById(R.id.shot_btn).performClick();
        // The shot finishes off the main thread, so this polls for at most 500 × 10 ms, about five
        // seconds, until the controller is IDLE again.
        for (int i = 0; i < 500 && camera.cameraController.getState() != CameraController.CameraState.IDLE; i++) {
            Thread.sleep(10);
        }
        Host.drawFrame(camera);
        File[] photos = new File(AppConfig.instance.getPicturesDir()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg");
            }
        });
        assertEquals(1, photos.length);
        Bitmap saved = BitmapFactory.decodeFile(photos[0].getPath());
        // The mark is 100x30 at (391, 361) in a 500x400 photo.
        long r = 0, g = 0, b = 0;
        // The sampled window, x 395..486 and y 364..387, lies inside the mark's 391..490 by
        // 361..390. It is inset a few pixels on each side, so JPEG blur at the edges does not mix
        // in the white background.
        for (int y = 364; y < 388; y++) {
            for (int x = 395; x < 487; x++) {
                int pixel = saved.getPixel(x, y);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
            }
        }
        // Summed channels are compared rather than one pixel, so a few stray pixels cannot flip
        // the result. Green must exceed 1.5 times both red and blue.
        assertTrue("green mark: " + r + " " + g + " " + b, g > 1.5 * r && g > 1.5 * b);
    }

    @Test
    public void rateOpensTheStorePageAndMarksRatedContactMailsTheDevelopers() {
        SettingsActivity activity = open();
        assertFalse(settings.isAppRated());
        activity.findViewById(R.id.rate_application).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=briridor.apps.cambi.pro", rate.getDataString());
        assertTrue(settings.isAppRated());

        activity.findViewById(R.id.contact_with_developers).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.developer_email), mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void storeRules() {
        // Writes the free-shot counter straight into the settings preferences under the key the
        // store reads, starting it at 1.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("FREE_SHOT_LEFT", 1).commit();
        settings.consumeFreeShot();
        assertEquals(0, settings.getFreeShotsLeft());
        // Consuming at zero keeps the count at zero instead of going negative.
        settings.consumeFreeShot();
        assertEquals(0, settings.getFreeShotsLeft());
        // A size above 2048 is capped at 2048, while 512 is kept as given.
        settings.setMaxTextureSize(4096);
        assertEquals(2048, settings.getMaxTextureSize());
        settings.setMaxTextureSize(512);
        assertEquals(512, settings.getMaxTextureSize());
    }
}
