/*
 * Robolectric tests that drive the camera screen through its views. Each test starts the activity
 * through Host, clicks buttons or list cells, and checks the filter manager, the camera
 * parameters, the shot store or logged analytics lines. setUp prepares the simulated device before
 * every test. tearDown sets the analytics libraries' logging back to fixed levels, so a raised
 * level in one test does not carry into the next. The helpers lay out the filter list and read
 * drawables, texts and log lines, so the assertions compare concrete values.
 */
package briridor.apps.cambi;

import android.content.Context;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import briridor.apps.cambi.effects.FilterCatalog;
import briridor.apps.cambi.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen's jobs: start, choose a filter, dice, camera controls, analytics; and its rules. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    @Before
    public void setUp() {
        Host.setUpDevice();
    }

    @After
    public void tearDown() {
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLogger().setLogLevel(2);
        FlurryAgent.setLogEvents(false);
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setLogLevel(Log.WARN);
    }

    /** Lays the list out wide enough for every cell and returns the cell at position. */
    private static View cell(CameraActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Measure and layout must both run before findViewByPosition, which sees only children the
        // layout manager has attached; otherwise it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static int drawableId(CameraActivity activity, int viewId) {
        // Compares the resource id the drawable was created from, which tells flash from noflash,
        // or shot from shot_locked.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private static String text(CameraActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * Matches a substring of any message under the tag, so the surrounding log format does not
     * matter; returns false when the tag has no entries.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startShowsPacksWithPaidOnesLocked() {
        CameraActivity activity = Host.start(null);

        assertEquals(CameraActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertTrue(activity.getApplication() instanceof CameraApplication);
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Eleven packs at positions 0 to 10. Each one named in the five-entry paid list must show
        // its lock, and every other pack must have its lock GONE.
        assertEquals(11, list.getAdapter().getItemCount());
        List<String> paid = Arrays.asList("Aura", "Paris", "City", "A", "Tower");
        for (int i = 0; i < 11; i++) {
            boolean locked = paid.contains(activity.filterManager.getGroup(i).getName());
            assertEquals("pack " + i, locked ? View.VISIBLE : View.GONE,
                    cell(activity, i).findViewById(R.id.lock).getVisibility());
        }
    }

    @Test
    public void chosenFilterShowsAndSurvivesRestart() {
        CameraActivity activity = Host.start(null);

        // The first click swaps the pack list for that pack's filters in the same RecyclerView,
        // which is why the second click uses position 1.
        cell(activity, 5).findViewById(R.id.pack_icon).performClick(); // Magic
        cell(activity, 1).findViewById(R.id.filter_icon).performClick(); // its first filter
        // The internal filter name and the shown label differ: Cg28 is displayed as Feat, with an
        // animation attached.
        assertEquals("Cg28", activity.filterManager.getCurrent().getName());
        assertEquals("Feat", text(activity, R.id.effect_name));
        assertNotNull(activity.findViewById(R.id.effect_name).getAnimation());

        cell(activity, 0).findViewById(R.id.filter_icon).performClick(); // back cell
        // After the back cell, position 0 holds a pack icon again, which shows the list is back to
        // packs.
        assertNotNull(cell(activity, 0).findViewById(R.id.pack_icon));

        cell(activity, 5).findViewById(R.id.pack_icon).performClick();
        // A full down/up BACK pair, sent while a pack is open, returns to the pack list instead of
        // finishing the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotNull(cell(activity, 0).findViewById(R.id.pack_icon));
        assertFalse(activity.isFinishing());

        // A freshly started activity still has Cg28 current, so the choice outlives the first
        // activity.
        assertEquals("Cg28", Host.start(null).filterManager.getCurrent().getName());
    }

    @Test
    public void diceMakesAnotherFilterCurrent() {
        CameraActivity activity = Host.start(null);
        String before = activity.filterManager.getCurrent().getName();

        activity.findViewById(R.id.random_filter).performClick();

        String after = activity.filterManager.getCurrent().getName();
        assertNotEquals(before, after);
        // The shown label is looked up in FilterCatalog.filterLabels by the new filter's internal
        // name.
        assertEquals(FilterCatalog.filterLabels.get(after), text(activity, R.id.effect_name));
    }

    @Test
    public void cameraControlsDriveTheCamera() throws Exception {
        // The device's camera 0, set up before the app opens it: torch and zoom up to 30.
        Camera.Parameters parameters = Camera.open(0).getParameters();
        // The parameters are set before Host.start so that when the app opens camera 0 it sees
        // torch support and a zoom range; the assertions below read this same object.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        // Each zoom click moves by 10 within this 30 maximum: two zoom-ins give 20, and one
        // zoom-out brings it back to 10.
        parameters.set("max-zoom", 30);
        CameraActivity activity = Host.start(null);

        View flash = activity.findViewById(R.id.flash_btn);
        assertEquals(View.VISIBLE, flash.getVisibility());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters.getFlashMode());
        // The icon shows what the next click will do: noflash while the torch is on, flash once it
        // is off.
        assertEquals(R.drawable.noflash, drawableId(activity, R.id.flash_btn));
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters.getFlashMode());
        assertEquals(R.drawable.flash, drawableId(activity, R.id.flash_btn));

        activity.findViewById(R.id.zoom_in_btn).performClick();
        activity.findViewById(R.id.zoom_in_btn).performClick();
        assertEquals(20, parameters.getZoom());
        activity.findViewById(R.id.zoom_out_btn).performClick();
        assertEquals(10, parameters.getZoom());

        // The toggles ramp up at 2.5 a second; the shot's params report them on past 0.5.
        activity.findViewById(R.id.blur_btn).performClick();
        activity.findViewById(R.id.vign_btn).performClick();
        // 0.4 s at 2.5 a second brings each toggle to 1.0, well past the 0.5 threshold, so the
        // shot logs BLUR=1 and VIGN=1.
        Thread.sleep(400);
        activity.findViewById(R.id.shot_btn).performClick();
        assertTrue(logged("LoggingAnalytics", "BLUR=1"));
        assertTrue(logged("LoggingAnalytics", "VIGN=1"));
    }

    @Test
    public void screenEventReachesEveryTracker() {
        // Raising each library's log level makes it write events to the log, so one dice click can
        // be found under all four tags.
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLogger().setLogLevel(1);
        FlurryAgent.setLogEvents(true);
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.setLogLevel(Log.INFO);
        CameraActivity activity = Host.start(null);

        activity.findViewById(R.id.random_filter).performClick();

        assertTrue(logged("LoggingAnalytics", "logEvent: EFFECT_RANDOMIZED"));
        assertTrue(logged("GAv4", "&ea=EFFECT_RANDOMIZED"));
        assertTrue(logged("FlurryAgent", "event EFFECT_RANDOMIZED"));
        assertTrue(logged("AppMetrica", "event EFFECT_RANDOMIZED"));
    }

    @Test
    public void shotIsIgnoredWhileFocusing() {
        // Robolectric's camera never calls back from autoFocus, so the first shot stays focusing.
        CameraActivity activity = Host.start(null);
        // The count is read after start, so only shots taken in this test are counted.
        int runs = activity.shotStore.getRunCount();

        activity.findViewById(R.id.shot_btn).performClick();
        // The second click comes while the state is still AUTOFOCUSING and must not start another
        // run, so the count rises by exactly one.
        assertEquals(CameraController.CameraState.AUTOFOCUSING, activity.cameraController.getState());
        activity.findViewById(R.id.shot_btn).performClick();

        assertEquals(runs + 1, activity.shotStore.getRunCount());
    }

    /** A camera that another app holds: open fails. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Every open call throws, as it does when the camera is held elsewhere.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void cameraThatFailsToOpenClosesTheScreenWhileFramesGoOn() {
        CameraActivity activity = Host.start(null);
        // After a frame is drawn with the camera unopened, the activity must be finishing rather
        // than left running.
        Host.drawFrame(activity);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromPackListFinishes() {
        CameraActivity activity = Host.start(null);

        // With no pack open, back leaves the screen instead of moving within the list.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void shotButtonShowsFreeShotsOnLockedPack() {
        CameraActivity activity = Host.start(null);
        // SettingsStore only ever lowers the count; the test grants two free shots.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("FREE_SHOT_LEFT", 2).commit();

        // Position 6 is the paid Aura pack; with two free shots granted, the normal shot icon
        // shows and the counter reads 2.
        activity.filterManager.select(6, 0); // Aura, a paid pack
        assertEquals(R.drawable.shot, drawableId(activity, R.id.shot_btn));
        assertEquals("2", text(activity, R.id.free_shots_left));

        activity.shotStore.consumeFreeShot();
        activity.shotStore.consumeFreeShot();
        // Two consumptions take the count from 2 to 0; updateShotButton then refreshes the views,
        // so the locked icon and an empty counter are shown.
        activity.updateShotButton();
        assertEquals(R.drawable.shot_locked, drawableId(activity, R.id.shot_btn));
        assertEquals("", text(activity, R.id.free_shots_left));
    }
}
