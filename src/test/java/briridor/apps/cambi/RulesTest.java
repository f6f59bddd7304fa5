/*
 * Robolectric tests of the app's smaller rules. They check Fraction reduction, shader include
 * resolving and program caching, CameraManager's size choice and camera switching, FilterCatalog's
 * shuffle, selection and packs, OrientationSensor headings, and LocationTracker's choice between
 * providers. The CountingCamera shadow applies only to the test configured with it, and that test
 * resets its static counters first. Location fixes come from the fix helper, whose shared clock
 * moves forward with each call.
 */
package briridor.apps.cambi;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.HashMap;
import java.util.Map;

import briridor.apps.cambi.effects.ChangeListener;
import briridor.apps.cambi.effects.Effect;
import briridor.apps.cambi.effects.EffectGroup;
import briridor.apps.cambi.effects.FilterCatalog;
import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.ShaderProgram;
import briridor.apps.cambi.watermark.SettingsStore;
import ru.sw.common.AssetLoader;
import ru.sw.common.Fraction;
import ru.sw.common.LocationTracker;
import ru.sw.common.OrientationSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Robolectric's camera that counts releases and fails to open camera {@link #broken}. */
    @Implements(Camera.class)
    public static class CountingCamera extends ShadowCamera {
        /**
         * -1 matches no camera id, so no open fails; these fields are static because the shadow
         * instances and the test must share them.
         */
        static int broken = -1;
        static int releases;

        @Implementation
        protected static Camera open(int id) {
            if (id == broken) {
                // This RuntimeException is what the manager must turn into CameraException in the
                // switching test.
                throw new RuntimeException("camera busy");
            }
            return ShadowCamera.open(id);
        }

        @Implementation
        protected void release() {
            releases++;
            // Counted before delegating, so every call reaching the shadow counts even when
            // nothing is released.
            super.release();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FilterCatalog catalog() {
        // The null arguments are unused by these tests, which rely only on the filters loaded from
        // assets.
        return new FilterCatalog(new AssetLoader(app()), null, null, null, null);
    }

    @Test
    public void fractionReducesAndRejectsZeroDenominator() {
        // 6/8 reduces by 2 to 3/4, 640/480 by 160 to 4/3, and 0/5 by 5 to 0/1, while 16/9 stays
        // distinct from 4/3.
        assertEquals(new Fraction(3, 4), new Fraction(6, 8));
        assertEquals(new Fraction(4, 3), new Fraction(640, 480));
        assertNotEquals(new Fraction(4, 3), new Fraction(16, 9));
        assertEquals(new Fraction(0, 1), new Fraction(0, 5));
        try {
            // Any RuntimeException counts as rejection here.
            new Fraction(1, 0);
            fail("zero denominator accepted");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void shaderLoaderResolvesNestedIncludesAndCachesPrograms() {
        final Map<String, String> texts = new HashMap<>();
        texts.put("main.fsh", "precision mediump float;\n#include \"a.glsl\"\nvoid main() {}");
        texts.put("a.glsl", "float a;\n#include \"b.glsl\"");
        texts.put("b.glsl", "float b;");
        // Serves the three in-memory texts and falls back to real assets for other names, such as
        // the vertex and fragment files loaded below.
        ShaderLoader loader = new ShaderLoader(new AssetLoader(app()) {
            @Override
            public String readAssetText(String fileName) {
                return texts.containsKey(fileName) ? texts.get(fileName) : super.readAssetText(fileName);
            }
        });

        // main includes a, and a includes b, so two levels must be spliced in place.
        String source = loader.resolveIncludes("main.fsh");
        assertFalse(source, source.contains("#include"));
        int a = source.indexOf("float a;");
        int b = source.indexOf("float b;");
        // The included text must land where each include stood: precision first, then a, then b,
        // then main.
        assertTrue(source, source.indexOf("precision") < a && a < b && b < source.indexOf("void main()"));

        // Programs are cached per pair of files: the same pair returns the same object, and
        // another fragment file gives a new one.
        ShaderProgram first = loader.loadProgram("vertex.vsh", "accent.fsh");
        assertSame(first, loader.loadProgram("vertex.vsh", "accent.fsh"));
        assertNotSame(first, loader.loadProgram("vertex.vsh", "lut.fsh"));
    }

    /** Sets the sizes camera 0 offers; the shadow keeps one Parameters object per camera id. */
    private static void offerSizes(String preview, String picture) {
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // The list is initialised before sizes are added, so each call offers only the sizes
        // given.
        shadowOf(parameters).initSupportedPreviewSizes();
        for (String size : preview.split(",")) {
            String[] wh = size.split("x");
            shadowOf(parameters).addSupportedPreviewSize(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
        }
        // Picture sizes are set through the raw parameter key as comma-separated WxHs.
        parameters.set("picture-size-values", picture);
        camera.release();
    }

    @Test
    public void cameraManagerPicksLargest4to3SizeWithinLimitsElseLargest() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraManager manager = new CameraManager(new SettingsStore(app()));

        // Among the 4:3 sizes, the picks of 640x480 and 1440x1080 show that 1280x960 and 2048x1536
        // lie outside the manager's limits.
        offerSizes("320x240,1280x960,800x480,640x480,1920x1080",
                "640x480,2048x1536,1440x1080,1536x864,1024x768");
        manager.open();
        assertEquals(640, manager.getPreviewWidth());
        assertEquals(480, manager.getPreviewHeight());
        assertEquals(1440, manager.getPictureWidth());
        assertEquals(1080, manager.getPictureHeight());

        // No 4:3 size is offered, so both sizes fall back to the largest, 1920x1080.
        offerSizes("1280x720,1920x1080,640x360", "1280x720,1920x1080");
        manager.open();
        assertEquals(1920, manager.getPreviewWidth());
        assertEquals(1080, manager.getPreviewHeight());
        assertEquals(1920, manager.getPictureWidth());
        assertEquals(1080, manager.getPictureHeight());
    }

    @Test
    @Config(shadows = CountingCamera.class)
    public void cameraManagerCyclesCamerasResetsOnFailureAndReleasesOnce() {
        CountingCamera.broken = -1;
        CountingCamera.releases = 0;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        SettingsStore settings = new SettingsStore(app());
        CameraManager manager = new CameraManager(settings);

        // Releasing before any open calls release on no camera.
        manager.releaseCamera();
        assertEquals(0, CountingCamera.releases);
        manager.open();
        // Each switch releases the open camera, opens the other and stores its id in slot B, so
        // two switches give ids 1 and then 0, with two releases.
        manager.switchCamera();
        assertEquals(1, settings.getSlotBValue());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        manager.switchCamera();
        assertEquals(0, settings.getSlotBValue());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(2, CountingCamera.releases);

        manager.releaseCamera();
        // The second release in a row finds no camera and adds nothing, so the total goes from 2
        // to 3.
        manager.releaseCamera();
        assertEquals(3, CountingCamera.releases);

        manager.open();
        // Opening camera 1 now throws, so the switch raises CameraException and slot B keeps 0.
        CountingCamera.broken = 1;
        try {
            manager.switchCamera();
            fail("no CameraException");
        } catch (CameraController.CameraException expected) {
        }
        assertEquals(0, settings.getSlotBValue());
    }

    @Test
    public void shuffleNeverRepeatsAndSelectNotifies() {
        FilterCatalog catalog = catalog();
        // An array so that the anonymous listener can change the count.
        final int[] changes = {0};
        catalog.setListener(new ChangeListener() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Each of the 200 shuffles must pick a different effect and notify once.
        for (int i = 0; i < 200; i++) {
            Effect before = catalog.getCurrent();
            catalog.shuffle();
            assertNotSame(before, catalog.getCurrent());
        }
        assertEquals(200, changes[0]);

        // Group 7, effect 2; the select notifies, making 201.
        catalog.select(7, 2);
        assertSame(catalog.getGroup(7).getEffect(2), catalog.getCurrent());
        assertEquals(201, changes[0]);

        catalog.selectByName("Jet");
        assertEquals("Jet", catalog.getCurrent().getName());
        // An unknown name keeps the current filter, and neither selectByName call changes the
        // count.
        catalog.selectByName("NoSuchFilter");
        assertEquals("Jet", catalog.getCurrent().getName());
        assertEquals(201, changes[0]);
    }

    @Test
    public void filterCatalogLocksFivePacksAndGivesEveryIconAndLabel() {
        FilterCatalog catalog = catalog();
        // Eleven groups, of which those with a params value are paid: five, in catalogue order.
        assertEquals(11, catalog.getGroupCount());
        StringBuilder paid = new StringBuilder();
        for (EffectGroup group : catalog.getGroups()) {
            if (group.getParams().hasValue()) {
                paid.append(group.getName()).append(' ');
            }
            assertNotEquals("pack icon of " + group.getName(), 0, group.getIconResId());
        }
        assertEquals("Aura Paris City A Tower ", paid.toString());
        for (Effect effect : catalog.getEffects()) {
            assertNotEquals("icon of " + effect.getName(), 0, effect.getIconResId());
            assertNotNull("label of " + effect.getName(), FilterCatalog.filterLabels.get(effect.getName()));
        }
    }

    @Test
    public void orientationSensorHeadingsFollowDominantAxis() {
        SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        OrientationSensor sensor = new OrientationSensor(manager);
        sensor.start();

        // The largest axis sets the heading: -y gives 180, +y 0, -x 90 and +x 270. At equal
        // magnitudes, 5,5 and 5,-5, x wins, giving 270.
        float[][] raw = {{0, -9.8f, 0}, {0, 9.8f, 0}, {-9.8f, 0, 0}, {9.8f, 0, 0}, {5, 5, 0}, {5, -5, 0}};
        int[] heading = {180, 0, 90, 270, 270, 270};
        for (int i = 0; i < raw.length; i++) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(raw[i]).build());
            assertEquals("raw " + raw[i][0] + "," + raw[i][1], heading[i], sensor.getOrientation());
        }

        // After stop, an event no longer changes the heading, which keeps the last value, 270.
        sensor.stop();
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(raw[0]).build());
        assertEquals(270, sensor.getOrientation());
    }

    /**
     * Shared by every fix in the class and never reset, so each fix is later than the one before.
     */
    private static long fixTime;

    /** Fixes 2 s apart, since the shadow drops fixes closer than the 1000 ms asked for. */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // 2000000000 ns is 2 s.
        fixTime += 2000000000L;
        location.setElapsedRealtimeNanos(fixTime);
        return location;
    }

    @Test
    public void locationTrackerIgnoresZeroFixPrefersGpsAndLosesFix() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager shadow = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        LocationTracker tracker = new LocationTracker(app(), null);
        tracker.setUpdatesEnabled(true);

        // A fix at exactly 0,0 is ignored, leaving no location.
        shadow.simulateLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 0, 0));
        Host.idle();
        assertNull(tracker.getLastLocation());

        shadow.simulateLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 10, 20));
        // GPS is preferred even though the network fix came first.
        shadow.simulateLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 55.75, 37.62));
        Host.idle();
        assertEquals(55.75, tracker.getLastLocation().getLatitude(), 1e-9);

        // With GPS disabled, the tracker falls back to the network fix at latitude 10.
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Host.idle();
        assertEquals(10, tracker.getLastLocation().getLatitude(), 1e-9);

        // Calls the listeners directly with TEMPORARILY_UNAVAILABLE; the fix is lost without
        // idling.
        for (LocationListener listener : shadow.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER)) {
            listener.onStatusChanged(LocationManager.NETWORK_PROVIDER, LocationProvider.TEMPORARILY_UNAVAILABLE, null);
        }
        assertNull(tracker.getLastLocation());

        shadow.simulateLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 11, 21));
        Host.idle();
        assertNotNull(tracker.getLastLocation());
        // Turning updates off clears the last location.
        tracker.setUpdatesEnabled(false);
        assertNull(tracker.getLastLocation());
    }
}
