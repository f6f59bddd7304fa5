/*
 * Robolectric tests, using native graphics and the JpegCamera shadow, for taking and saving
 * photos, both from the live camera and from an image sent to the screen for editing, and then for
 * sharing and deleting the result. shoot presses the shot button, waits for the controller to
 * return to IDLE, draws a frame, and finds the one new JPEG by comparing listings of the pictures
 * directory. The later tests check single parts: the scaled bitmap loader, the watermark
 * transform, the transform chain's order, GPS tags written into EXIF, and how rotations set the
 * saved picture's width and height.
 */
package briridor.apps.cambi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Supplier;

import briridor.apps.cambi.capture.BitmapTransform;
import briridor.apps.cambi.capture.ShotInfo;
import briridor.apps.cambi.capture.TransformChain;
import briridor.apps.cambi.capture.WatermarkTransform;
import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.glrenderers.CameraEffectRenderer;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.watermark.SettingsStore;
import ru.sw.common.ScaledBitmapLoader;
import ru.sw.common.exif.ExifHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera shot, edited image and share/delete, then the capture chain's rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.JpegCamera.class)
public class CaptureTest {

    @Before
    public void setUp() {
        Host.setUpDevice();
    }

    @After
    public void tearDown() {
        // The processing flag and the default time zone are static, so both are reset after each
        // test to keep one test from changing the next.
        CameraController.setProcessing(false);
        // setDefault(null) restores the zone the JVM started with.
        TimeZone.setDefault(null);
    }

    private static CameraApplication app() {
        return (CameraApplication) RuntimeEnvironment.getApplication();
    }

    private static File picturesDir() {
        return new File(AppConfig.instance.getPicturesDir());
    }

    /** Starts the camera screen editing a 300x200 JPEG the test wrote, with the given EXIF orientation. */
    private static CameraActivity edit(int orientation) throws Exception {
        // The orientation tag is written and saved into the file itself before the intent is
        // built, so the screen reads it from the file it is given.
        File source = Host.writeJpeg(new File(app().getCacheDir(), "source.jpg"), 300, 200, Color.BLUE);
        ExifInterface exif = new ExifInterface(source.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(source));
        return Host.start(send);
    }

    /** Shot button, the controller's wait for IDLE, one frame on the GL thread: the new photo. */
    private static File shoot(CameraActivity activity, ShotInfo override) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a new file name
        Host.drawFrame(activity); // a preview frame, as the GL thread draws them continuously
        List<String> before = names();
        activity.findViewById(R.id.shot_btn).performClick();
        // Polls at most 500 times, 10 ms apart, about 5 seconds; if IDLE never comes the loop
        // gives up and the checks that follow run anyway.
        for (int i = 0; i < 500 && activity.cameraController.getState() != CameraController.CameraState.IDLE; i++) {
            Thread.sleep(10);
        }
        // An override replaces the rotations the renderer would otherwise use for this capture, so
        // a test can set sensor and device rotation directly.
        if (override != null) {
            ((CameraEffectRenderer) activity.renderer).setShotInfo(override);
        }
        // This frame is the one that writes the photo; the difference between the two listings
        // must contain exactly one name.
        Host.drawFrame(activity);
        List<String> after = names();
        after.removeAll(before);
        assertEquals("one new photo", 1, after.size());
        return new File(picturesDir(), after.get(0));
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        String[] list = picturesDir().list();
        // list() returns null when the directory does not exist yet, which counts as empty.
        for (String name : list == null ? new String[0] : list) {
            if (name.endsWith(".jpg")) {
                names.add(name);
            }
        }
        return names;
    }

    private static int[] size(File jpeg) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static boolean isRed(int pixel) {
        // Red means the red channel is over 120 and more than twice both green and blue: (200, 40,
        // 40) passes, pure blue (0, 0, 255) fails.
        return Color.red(pixel) > 120 && Color.red(pixel) > 2 * Color.green(pixel) && Color.red(pixel) > 2 * Color.blue(pixel);
    }

    private static int rows(File photo) {
        // Counts MediaStore rows whose DATA column equals the file path, which shows whether the
        // photo was registered.
        Cursor cursor = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{photo.getPath()}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static File thumbnailDir() {
        return new File(AppConfig.instance.getThumbnailsDir());
    }

    @Test
    public void editedImageIsSavedWatermarkedWithThumbnailAndRow() throws Exception {
        CameraActivity activity = edit(ExifInterface.ORIENTATION_NORMAL);
        File photo = shoot(activity, null);

        // Normal orientation keeps the source's 300x200.
        assertArrayEquals(new int[]{300, 200}, size(photo));
        // The watermark scales to 60x18 and sits at (234.6, 176.6); the frame itself is black.
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // (241, 181) falls inside the box x 234.6 to 294.6, y 176.6 to 194.6; (225, 181) is left
        // of it and (241, 165) above it.
        assertTrue(isRed(saved.getPixel(241, 181)));
        assertFalse(isRed(saved.getPixel(225, 181)));
        assertFalse(isRed(saved.getPixel(241, 165)));

        // Two entries means the .nomedia marker plus one thumbnail.
        assertTrue(new File(thumbnailDir(), ".nomedia").exists());
        assertEquals(2, thumbnailDir().list().length);
        assertEquals(1, rows(photo));
        assertEquals(View.VISIBLE, activity.shareBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.deleteBtn.getVisibility());

        ExifInterface exif = new ExifInterface(photo.getPath());
        // An edited image gets neither GPS nor date tags, unlike the camera shot in the next test.
        assertFalse(exif.getLatLong(new float[2]));
        assertNull(exif.getAttribute(ExifInterface.TAG_DATETIME));
    }

    @Test
    public void sharedContentStreamIsEditedAtItsSizeAndOrientation() throws Exception {
        File source = Host.writeJpeg(new File(app().getCacheDir(), "shared.jpg"), 200, 100, Color.BLUE);
        ExifInterface sourceExif = new ExifInterface(source.getPath());
        sourceExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        sourceExif.saveAttributes();
        // The bytes are read once, and the supplier hands out a new stream on every open, so the
        // content URI can be read more than once.
        final byte[] jpeg = Files.readAllBytes(source.toPath());
        Uri stream = Uri.parse("content://some.app.files/shared/7");
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(stream, new Supplier<InputStream>() {
            @Override
            public InputStream get() {
                return new ByteArrayInputStream(jpeg);
            }
        });
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_STREAM, stream);
        // The stream's EXIF says "rotate 90", so the photo comes out upright.
        assertArrayEquals(new int[]{100, 200}, size(shoot(Host.start(send), null)));
    }

    @Test
    public void cameraShotCarriesGpsAndDateUnlessGeoIsOff() throws Exception {
        // A zone three hours from UTC makes the local DATETIME differ from the UTC GPS stamps, so
        // the comparison below would catch the wrong zone being used.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        Host.JpegCamera.jpeg = Host.jpeg(640, 480, Color.BLUE);
        CameraActivity activity = Host.start(null);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        shadowOf(locations).simulateLocation(fix);
        // The simulated fix is delivered before the shot so the photo can carry it.
        Host.idle();

        File first = shoot(activity, null);
        ExifInterface exif = new ExifInterface(first.getPath());
        float[] latLong = new float[2];
        assertTrue(exif.getLatLong(latLong));
        assertEquals(48.8584, latLong[0], 1e-4);
        assertEquals(2.2945, latLong[1], 1e-4);
        // The date is local time, the GPS stamps are UTC.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Parses the local DATETIME in the GMT+3 default zone and formats it in UTC, so 15:00:00
        // local becomes 12:00:00, which must equal the GPS date stamp plus time stamp.
        String taken = utc.format(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exif.getAttribute(ExifInterface.TAG_DATETIME)));
        assertEquals(taken, exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP) + " " + exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP));
        // The back camera is mounted at 90: the 640x480 picture comes out upright.
        assertArrayEquals(new int[]{480, 640}, size(first));

        app().getSettings().setSaveGeoPosEnabled(false);
        // This click leaves the saved photo; shoot then presses the button again for the second
        // picture.
        activity.findViewById(R.id.shot_btn).performClick(); // back to the preview
        File second = shoot(activity, null);
        exif = new ExifInterface(second.getPath());
        // With geo saving off there is no lat/long, but the date is still written.
        assertFalse(exif.getLatLong(latLong));
        assertNotNull(exif.getAttribute(ExifInterface.TAG_DATETIME));
    }

    @Test
    public void shareSendsTheFileWithHashtagAndDeleteRemovesRowAndThumbnail() throws Exception {
        CameraActivity activity = edit(ExifInterface.ORIENTATION_NORMAL);
        File photo = shoot(activity, null);

        activity.shareBtn.performClick();
        // Sharing goes through a chooser, and the real ACTION_SEND intent travels in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(activity.getString(R.string.image_hashtag), send.getStringExtra(Intent.EXTRA_TEXT));

        activity.deleteBtn.performClick();
        // Delete removes the MediaStore row and the thumbnail, leaving only .nomedia.
        assertEquals(0, rows(photo));
        assertEquals(Arrays.asList(".nomedia"), Arrays.asList(thumbnailDir().list()));
    }

    // ScaledBitmapLoader

    @Test
    public void loaderSamplesAndScalesDownKeepsSmallImagesAndRefusesBrokenOnes() {
        // 2000x1500 with a 400 limit gives 400x300, keeping the 4:3 aspect.
        byte[] big = Host.jpeg(2000, 1500, Color.GREEN);
        Bitmap scaled = ScaledBitmapLoader.loadScaled(new ByteArrayInputStream(big), 2000, 1500, 400);
        assertEquals(400, scaled.getWidth());
        assertEquals(300, scaled.getHeight());

        // An image already within the limit comes back at its own size.
        Bitmap small = ScaledBitmapLoader.loadScaled(new ByteArrayInputStream(Host.jpeg(300, 200, Color.GREEN)), 300, 200, 400);
        assertEquals(300, small.getWidth());
        assertEquals(200, small.getHeight());

        // Three bytes do not decode as an image, and the loader returns null.
        assertNull(ScaledBitmapLoader.loadScaled(new ByteArrayInputStream(new byte[]{1, 2, 3}), 300, 200, 400));
    }

    // WatermarkTransform

    private static Bitmap watermarked() {
        // The bitmap starts fully transparent, so any nonzero pixel comes from the watermark.
        Bitmap photo = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        return new WatermarkTransform(app().getWatermarkProvider()).apply(photo);
    }

    @Test
    public void watermarkIsFifthOfWidthAtBottomRight() {
        // 200x60 at scale 1, placed at x = 1000 - 200 - 18 = 782, y = 800 - 78 = 722.
        Bitmap photo = watermarked();
        // Both sampled points lie inside the box x 782 to 982, y 722 to 782 and are red; (775,
        // 730) is left of it, (792, 715) above it and (990, 730) right of it, and all three stay
        // 0.
        assertTrue(isRed(photo.getPixel(792, 730)));
        assertTrue(isRed(photo.getPixel(975, 775)));
        assertEquals(0, photo.getPixel(775, 730));
        assertEquals(0, photo.getPixel(792, 715));
        assertEquals(0, photo.getPixel(990, 730));
    }

    @Test
    public void disabledOrNoWatermarkLeavesPhotoUntouched() {
        SettingsStore settings = app().getSettings();
        settings.setWatermarkEnabled(false);
        // sameAs compares against a fresh blank bitmap of the same size, so no pixel was changed.
        assertTrue(watermarked().sameAs(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888)));

        settings.setWatermarkEnabled(true);
        // With the watermark enabled but slot A set to 0, the output must still match a blank
        // bitmap.
        settings.setSlotAValue(0);
        assertTrue(watermarked().sameAs(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888)));
    }

    // TransformChain

    private static BitmapTransform step(final String name, final int width, final List<String> log) {
        // Each fake step logs the width it receives and returns a 1-pixel-high bitmap of its own
        // width, so the log shows which output each step was given.
        BitmapTransform step = new BitmapTransform() {
            @Override
            protected Bitmap transform(Bitmap original) {
                log.add(name + " got " + original.getWidth());
                return Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
            }
        };
        step.setListener(new BitmapTransform.TransformListener() {
            @Override
            public void onStart() {
                log.add(name + " start");
            }

            @Override
            public void onFinish() {
                log.add(name + " finish");
            }
        });
        return step;
    }

    @Test
    public void chainRunsStepsInOrderOnEachOthersOutput() {
        List<String> log = new ArrayList<>();
        // Starting from width 1, a receives 1 and returns 2, then b receives 2 and returns 3; each
        // step's start and finish bracket its own transform.
        Bitmap result = new TransformChain(step("a", 2, log), step("b", 3, log)).apply(
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertEquals(3, result.getWidth());
        assertEquals(Arrays.asList("a start", "a got 1", "a finish", "b start", "b got 2", "b finish"), log);
    }

    // ExifHelper

    private static void writtenLatLong(double latitude, double longitude, String latRef, String longRef) throws Exception {
        File file = Host.writeJpeg(new File(app().getCacheDir(), "gps.jpg"), 8, 8, Color.BLACK);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        ExifInterface exif = new ExifInterface(file.getPath());
        // The tags are saved and then read through a new ExifInterface, so the check covers the
        // round trip through the file.
        ExifHelper.writeGpsTags(exif, location);
        exif.saveAttributes();

        exif = new ExifInterface(file.getPath());
        // Signs move into the refs: a negative latitude gives S and a negative longitude gives W,
        // while the stored magnitudes stay positive.
        assertEquals(latRef, exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals(longRef, exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        float[] latLong = new float[2];
        assertTrue(exif.getLatLong(latLong));
        assertEquals(latitude, latLong[0], 1e-4);
        assertEquals(longitude, latLong[1], 1e-4);
    }

    @Test
    public void gpsTagsKeepHemispheresInRefs() throws Exception {
        writtenLatLong(-33.8688, 151.2093, "S", "E");
        writtenLatLong(55.7558, -37.6173, "N", "W");
        // gps.jpg now holds the second write, 55.7558 N.
        ExifInterface exif = new ExifInterface(new File(app().getCacheDir(), "gps.jpg").getPath());
        // 55.7558 = 55 deg 45 min 20.88 s
        assertEquals("55/1,45/1,2088/100", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
    }

    // Renderers' size swaps on capture

    @Test
    public void imageRendererSwapsSidesForSidewaysSource() throws Exception {
        // EXIF "rotate 90" is the edited image's sensor rotation: 300x200 comes out 200x300.
        CameraActivity activity = edit(ExifInterface.ORIENTATION_ROTATE_90);
        assertArrayEquals(new int[]{200, 300}, size(shoot(activity, null)));
    }

    @Test
    public void cameraRendererKeepsSidesWhenRotationsAddTo180() throws Exception {
        Host.JpegCamera.jpeg = Host.jpeg(640, 480, Color.BLUE);
        CameraActivity activity = Host.start(null);
        // Sensor 90 plus device 90 makes a 180 half turn, so the 640x480 picture keeps its sides,
        // where a 90 total swaps them to 480x640.
        ShotInfo upsideDown = new ShotInfo() {
            @Override
            public int getSensorRotation() {
                return 90;
            }

            @Override
            public int getDeviceRotation() {
                return 90;
            }

            @Override
            public boolean isMirrored() {
                return false;
            }
        };
        assertArrayEquals(new int[]{640, 480}, size(shoot(activity, upsideDown)));
    }
}
