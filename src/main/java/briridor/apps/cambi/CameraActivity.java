/*
 * Runs the main screen, which shows either the live camera or an image sent or handed over for
 * editing, drawn through a GPU filter renderer. The user can pick filter packs, shuffle filters,
 * set focus blur with touches and take a shot. onCreate picks the mode from the launching intent,
 * builds the matching controller, renderer and ShotInfo, and wires every view listener. The shot
 * listener then drives a PREVIEW to IDLE cycle: each frame is watermarked, saved to the gallery,
 * then scaled and saved again as a hidden thumbnail. Groups whose params carry a value can be used
 * while premium, bought or while free shots remain; otherwise a shot opens the unlock dialog,
 * whose onBuyPack starts purchase(). onResume and onPause pair up to start and stop the camera,
 * orientation sensor and location updates.
 */
package briridor.apps.cambi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import briridor.apps.cambi.analytics.AnalyticsEvent;
import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.effects.ChangeListener;
import briridor.apps.cambi.effects.Effect;
import briridor.apps.cambi.effects.EffectGroup;
import briridor.apps.cambi.effects.FilterCatalog;
import briridor.apps.cambi.effects.FilterParams;
import briridor.apps.cambi.effects.FloatSource;
import briridor.apps.cambi.effects.SeekBarProgress;
import briridor.apps.cambi.effects.ShuffleEffectProvider;
import briridor.apps.cambi.glrenderers.AdvancedGLSurfaceView;
import briridor.apps.cambi.glrenderers.BaseRenderer;
import briridor.apps.cambi.glrenderers.CameraEffectRenderer;
import briridor.apps.cambi.glrenderers.GlInfo;
import briridor.apps.cambi.glrenderers.ImageRenderer;
import briridor.apps.cambi.glrenderers.ViewSize;
import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.lifecycle.MinimalLifecycle;
import briridor.apps.cambi.lifecycle.TrackingLifecycle;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.capture.BitmapSaver;
import briridor.apps.cambi.capture.BitmapTransform;
import briridor.apps.cambi.capture.ShotInfo;
import briridor.apps.cambi.capture.ThumbnailTransform;
import briridor.apps.cambi.capture.TransformChain;
import briridor.apps.cambi.capture.WatermarkTransform;
import briridor.apps.cambi.watermark.SettingsStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import ru.sw.billing.BillingClient;
import ru.sw.common.AssetLoader;
import ru.sw.common.FadeAnimations;
import ru.sw.common.FileDeleter;
import ru.sw.common.GalleryManager;
import ru.sw.common.IntHolder;
import ru.sw.common.LocationTracker;
import ru.sw.common.OrientationSensor;
import ru.sw.common.ScaledBitmapLoader;
import ru.sw.common.ShareHelper;
import ru.sw.common.ViewUtils;

/**
 * Implements UnlockDialog.UnlockListener so the unlock dialog shown by the shot listener can call
 * back into onBuyPack, which starts the billing flow for the chosen sku.
 */
public class CameraActivity extends BaseActivity implements UnlockDialog.UnlockListener {
    private static final String TAG = "CameraActivity";

    /**
     * Action of the local broadcast that the receiver registered in onCreate listens for;
     * onDestroy unregisters that receiver.
     */
    private static final String ACTION_SETTINGS_CHANGED = "SETTINGS_CHANGED";

    /**
     * onActivityResult hands a result to billing only when it carries this request code; other
     * results are dropped.
     */
    private static final int REQUEST_PURCHASE = 1;

    /**
     * Stays CAMERA unless onCreate sees an ACTION_SEND or ACTION_EDIT intent. The same value picks
     * the controller, the renderer and the ShotInfo, so all three always belong to one mode.
     */
    CaptureMode mode = CaptureMode.CAMERA;
    /**
     * Holds the CameraEffectRenderer in camera mode or the ImageRenderer in bitmap mode; the shot
     * listener casts it back to the concrete type by checking mode, so mode and renderer must
     * never be changed apart.
     */
    BaseRenderer renderer;

    OrientationSensor sensorHelper;
    CameraController cameraController;
    LocationTracker locationProvider;

    PhotoFileManager photoFileManager;
    ShuffleEffectProvider filterManager;

    /**
     * Filled only in bitmap mode from the source image; it stays null in camera mode or when
     * reading fails. ImageRenderer gets it at construction, and bitmapShotInfo reads the
     * orientation tag from it at shot time.
     */
    ExifInterface exif;

    /**
     * Holds two touch points in view pixels, their midpoint and half-span as derived by
     * updateFocusPoints, and the normalized centre and radius that effects read through
     * filterParams.
     */
    private static class FocusPoints {
        public float x1, y1, x2, y2;
        public float centerX, centerY, deltaX, deltaY;
        public float normX, normY, radius;
    }

    /**
     * One shared instance: the GL surface touch listener and the blur toggle write it,
     * updateFocusPoints derives its other fields, and filterParams reads it whenever an effect
     * asks.
     */
    private FocusPoints focusPoints = new FocusPoints();

    /**
     * Created in onCreate with room for two streams at once and released in onDestroy; the two ids
     * below come from its load calls and are only valid for this pool.
     */
    private SoundPool soundPool;
    private int shotSoundId;
    private int diceSoundId;

    private AdvancedGLSurfaceView glSurface;
    private ImageButton shotBtn;
    /**
     * Used by the shot button, the touch interceptor and the shutter keys in onKeyDown. The latter
     * two call onClick(null), which works because the listener never reads its View argument.
     */
    private View.OnClickListener shotClickListener;
    private ImageButton flashBtn, zoomInBtn, zoomOutBtn, nextCamBtn;
    private ImageButton switchToCameraBtn;
    private ImageButton blurBtn;
    private ImageButton vignetteBtn;
    private SeekBar strengthBar;

    private ImageButton settingsBtn;

    /**
     * Hidden until a save finishes; each finished save rebinds their click listeners to its own
     * file path, so they always act on the latest saved photo.
     */
    ImageButton shareBtn, deleteBtn;
    private ImageButton randomFilterBtn;

    private TextView effectNameText;
    private ImageView effectLockIcon;
    private TextView freeShotsText;

    private ProgressBar purchaseProgress;
    ProgressBar progressBar;
    private ImageButton galleryBtn;

    /**
     * Settings store for free-shot count, run count, last filter name, sound and geotag switches
     * and the max texture size.
     */
    SettingsStore shotStore;

    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;

    /**
     * Duration handed to FadeAnimations for control buttons; the label fade below is five times as
     * long.
     */
    private static final int FADE_DURATION = 200;
    private static final int LABEL_FADE_DURATION = 1000;

    /**
     * Index of the pack whose filters FilterAdapter lists; openPack sets it, and the filter item
     * listener pairs it with filterIndex when selecting.
     */
    private int packIndex = 0;
    private int filterIndex = 0;

    /**
     * True while the recycler shows one pack's filters; onBackPressed uses it to go back to the
     * pack list instead of leaving the activity.
     */
    private boolean inFilterMode = false;
    private PackAdapter packAdapter;
    private FilterAdapter filterAdapter;

    private BillingClient billing;

    private View bannerPlaceholder;

    /**
     * bringToFront raises this view again after every other view, so it stays the topmost layer
     * and sees touches first.
     */
    private View touchInterceptor;

    /**
     * Time of the most recent accepted shot. Each save's chain listener keeps its own copy, and
     * only a save whose copy still matches is allowed to hide the progress bar and show the share
     * and delete buttons.
     */
    long shotStartTime = 0;

    private BroadcastReceiver settingsReceiver;
    /**
     * Image to edit in bitmap mode. sourceBitmap stays null in camera mode or when decoding fails,
     * and is still passed to CameraPreview and ImageRenderer.
     */
    private Uri sourceUri;
    private Bitmap sourceBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billing = getComponents().getCamera();
        billing.setPurchaseListener(null);
        // Kept final so the chain listener of a shot can call its onActivityStart on every
        // getMaxCount-th shot of a non-premium user.
        final MinimalLifecycle minimal = new MinimalLifecycle();
        TrackingLifecycle trackingLifecycle = new TrackingLifecycle(billing);
        setContentView(R.layout.camera_activity);

        // Both lifecycle listeners are added only for non-premium users, and before
        // getLifecycleHelper().onCreate(this) runs below.
        if (!billing.isPremium()) {
            addLifecycleListener(trackingLifecycle);
            addLifecycleListener(minimal);
        }

        getLifecycleHelper().onCreate(this);

        final Point displaySize = ViewUtils.getDisplaySize(this);

        // Thumbnail bounding box: a third of the larger display side, so a 1080 by 1920 display
        // gives max(360, 640) = 640 pixels for both thumbnail limits.
        final int maxDimension = Math.max(displaySize.x / 3, displaySize.y / 3);

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);

        // Any settings-changed broadcast just redraws the shot button, which also refreshes the
        // recycler and hides the banner for premium users.
        settingsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "Broadcast Received: " + intent.getAction());
                updateShotButton();

            }
        };
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction(ACTION_SETTINGS_CHANGED);
        lbm.registerReceiver(settingsReceiver, receiverFilter);

        shotStore = getComponents().getSettings();

        // The banner placeholder is hidden here and again in updateShotButton and onResume, so it
        // also goes away when premium starts later.
        if (billing.isPremium()) {
            this.hideBannerPlaceholder();
        }

        Intent intent = getIntent();

        // Only ACTION_SEND and ACTION_EDIT switch to bitmap mode; a missing intent, a missing
        // action or any other action keeps camera mode. startEditing and start build exactly these
        // two kinds of intent.
        if (intent != null) {
            String action = intent.getAction();

            if (action != null) {
                if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_EDIT.equals(action)) {

                    mode = CaptureMode.BITMAP;

                    sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                    // When EXIF cannot be read, exif stays null and bitmapShotInfo reports no
                    // rotation. A content URI has no file path, so EXIF is read from its stream
                    // where the platform can (API 24 and up).
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            InputStream exifStream = getContentResolver().openInputStream(sourceUri);
                            exif = new ExifInterface(exifStream);
                            exifStream.close();
                        } else {
                            exif = new ExifInterface(sourceUri.getPath());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Two-pass decode: the first pass sets inJustDecodeBounds so only the width
                    // and height are read into options, then the image is decoded scaled so that
                    // it fits the max texture size.
                    try {
                        InputStream inputStreamBounds = getContentResolver().openInputStream(sourceUri);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(inputStreamBounds, null, options);

                        final int imageHeight = options.outHeight;
                        final int imageWidth = options.outWidth;

                        inputStreamBounds.close();

                        // A fresh stream is opened because the bounds pass has already read from
                        // the first one, which cannot be rewound.
                        InputStream inputStream = getContentResolver().openInputStream(sourceUri);
                        sourceBitmap = ScaledBitmapLoader.loadScaled(inputStream, imageWidth, imageHeight, shotStore.getMaxTextureSize());
                        inputStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }
        }

        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        shotSoundId = soundPool.load(this, R.raw.shot, 0);
        // Both sounds are loaded once here; playSound later plays them by these ids when the
        // matching sound switch is on.
        diceSoundId = soundPool.load(this, R.raw.dice, 1);

        // Its listener does nothing; its value only shows up in the info panel text.
        final ZoomState zoomState = new ZoomState();

        // Supplies the display rotation used by cameraShotInfo, the camera renderer and the info
        // panel.
        final FrameSource frameSource = new FrameSource(getWindowManager());

        locationProvider = new LocationTracker(this, null);
        // Updates are switched off in onPause and back on in onResume; the last fix is attached
        // only to camera shots while geotagging is on.
        locationProvider.setUpdatesEnabled(true);

        strengthBar = (SeekBar) findViewById(R.id.strength_bar);
        // Filters read the strength from the seek bar through this source, and the shot listener
        // logs the same value as STRNG.
        final FloatSource strengthSource = new SeekBarProgress(strengthBar);

        vignetteBtn = (ImageButton) findViewById(R.id.vign_btn);
        // Passed into FilterCatalog; the shot listener treats any value above 0.5 as on when
        // logging VIGN.
        final ToggleController vignController = new ToggleController(vignetteBtn);

        // Reads focusPoints at call time, so every effect query sees the latest touch or blur
        // reset without extra notification.
        final FilterParams filterParams = new FilterParams() {
            @Override
            public float getFocusX() {
                return focusPoints.normX;
            }

            @Override
            public float getFocusY() {
                return focusPoints.normY;
            }

            @Override
            public float getFocusRadius() {
                return focusPoints.radius;
            }
        };

        blurBtn = (ImageButton) findViewById(R.id.blur_btn);
        final ToggleController blurController = new ToggleController(blurBtn);

        // Turning blur on resets focus to two points at mid height, 30% of the width either side
        // of centre. On a 1000 by 2000 surface that is x1 = 800 and x2 = 200 at y = 1000, giving
        // radius max(0.2, 300 / 1000 / 1 * 2) = 0.6 when scale.x is 1.
        blurController.setListener(new ToggleController.ToggleListener() {
            @Override
            public void onOn() {
                float gap = glSurface.getWidth() * 0.3f;
                focusPoints.x1 = glSurface.getWidth() / 2f + gap;
                focusPoints.y1 = glSurface.getHeight() / 2f;
                focusPoints.x2 = glSurface.getWidth() / 2f - gap;
                focusPoints.y2 = glSurface.getHeight() / 2f;

                updateFocusPoints();
            }

            @Override
            public void onOff() {

            }
        });

        settingsBtn = (ImageButton) findViewById(R.id.settings_btn);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.start(CameraActivity.this);
            }
        });

        AssetLoader assetLoader = new AssetLoader(this);

        final WatermarkProvider watermarkProvider = getComponents().getWatermarkProvider();

        // The catalog gets every control source the effects read; the selectByName call then
        // restores the filter whose name the change listener stored in settings.
        filterManager = new FilterCatalog(
                assetLoader,
                strengthSource,
                vignController,
                blurController,
                filterParams);

        filterManager.selectByName(shotStore.getLastFilterName());

        // The recycler starts on the pack list; openPack swaps in filterAdapter and showPackList
        // swaps packAdapter back.
        recycler = (RecyclerView) findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        packAdapter = new PackAdapter();
        filterAdapter = new FilterAdapter();
        recycler.setAdapter(packAdapter);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        purchaseProgress = (ProgressBar) findViewById(R.id.launch_purchase_progress);

        final ImageView loadingLogo = (ImageView) findViewById(R.id.loading_logo);

        touchInterceptor = findViewById(R.id.touch_interceptor);

        // While the camera autofocuses or any processing runs, taps are swallowed by returning
        // true. In IDLE, when a taken shot is on screen, a tap runs the shot listener, which
        // returns to preview. Otherwise false lets the touch reach the views below.
        touchInterceptor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "onTouch touched");
                boolean cameraIsAlreadyFocusing = CameraController.CameraState.AUTOFOCUSING.equals(cameraController.getState());

                if (cameraIsAlreadyFocusing || CameraController.isProcessing()) {
                    return true;
                }

                if (CameraController.CameraState.IDLE.equals(cameraController.getState())) {
                    // marks the event so the shot button plays its click sound
                    event.setSource(-889275714);
                    shotClickListener.onClick(null);
                }

                return false;
            }
        });

        shareBtn = (ImageButton) findViewById(R.id.share_btn);
        ViewUtils.bringToFront(shareBtn);

        deleteBtn = (ImageButton) findViewById(R.id.delete_btn);

        // Captured by each save's share button listener, which shares that save's file path with
        // the hashtag string.
        final ShareHelper shareHelper = new ShareHelper(this);

        randomFilterBtn = (ImageButton) findViewById(R.id.random_filter);

        // Plays the dice sound only when that switch is on, then shuffles the current filter and
        // logs the randomize event.
        randomFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shotStore.isDiceSoundEnabled()) {
                    playSound(diceSoundId);
                }

                filterManager.shuffle();
                logEvent(AnalyticsEvent.EFFECT_RANDOMIZED);
            }
        });

        switchToCameraBtn = (ImageButton) findViewById(R.id.switch_to_camera);

        // start() sends an intent with no action, which onCreate reads as camera mode.
        switchToCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraActivity.start(CameraActivity.this);
            }
        });

        sensorHelper = new OrientationSensor((SensorManager) getSystemService(SENSOR_SERVICE));

        final GalleryManager galleryManager = new GalleryManager(this);

        // Both controllers are always built: cameraManager is read directly by cameraShotInfo, the
        // info panel and CameraEffectRenderer, and cameraPreview by ImageRenderer, even though
        // only one becomes cameraController.
        final CameraManager cameraManager = new CameraManager(shotStore);

        final CameraPreview cameraPreview = new CameraPreview(sourceBitmap);

        this.cameraController = mode == CaptureMode.BITMAP ? cameraPreview : cameraManager;

        // The ready callback touches views, so updateZoomButtons is posted to the UI thread.
        this.cameraController.setListener(new CameraController.ReadyListener() {
            @Override
            public void onReady() {
                CameraActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateZoomButtons();
                    }
                });
            }
        });

        FileDeleter fileDeleter = new FileDeleter();

        // Maps a full photo path to its thumbnail path and deletes photos for the delete button.
        photoFileManager = new PhotoFileManager(fileDeleter, getContentResolver(), galleryManager);

        shotBtn = (ImageButton) findViewById(R.id.shot_btn);
        freeShotsText = (TextView) findViewById(R.id.free_shots_left);

        // Acts by controller state: in PREVIEW it takes a shot or, for a locked group with no free
        // shots, opens the unlock dialog; in IDLE with no processing running it returns to
        // preview. A closed camera or a running autofocus stops it before anything is recorded.
        shotClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cameraController.isOpen()) {
                    Log.e(TAG, "shot failed");
                    return;
                }
                if (cameraController.getState().equals(CameraController.CameraState.AUTOFOCUSING)) {
                    Log.e(TAG, "want to shot but don't do anything because autofocusing now");
                    return;
                }

                shotStartTime = System.currentTimeMillis();

                final EffectGroup group = filterManager.getCurrent().getGroup();

                // Example: a group with a value, not bought, with 3 free shots gives isFree true
                // and the shot goes ahead; with 0 free shots the branch below shows the unlock
                // dialog instead.
                boolean shotLocked = group.getParams().hasValue();
                boolean groupUnlocked = billing.isPremium() || billing.isUnlocked(group);
                boolean freeShotsLeft = shotStore.getFreeShotsLeft() > 0;
                // Captured as final so that the free shot is consumed only when the save finishes,
                // not when the button is pressed.
                final boolean isFree = shotLocked && !groupUnlocked && freeShotsLeft;

                if (cameraController.getState().equals(CameraController.CameraState.PREVIEW)) {
                    if (shotLocked && !groupUnlocked && !freeShotsLeft) {
                        UnlockDialog.newInstance(group.getParams().getValue()).show(CameraActivity.this.getSupportFragmentManager(), "FTAG_UNLOCK_DIALOG");
                    } else {
                        // shotCount keeps the run count from before the increment, so the first
                        // ever shot logs 0. With getMaxCount of 5, the shots holding 0, 5 and 10
                        // trigger minimal.onActivityStart in the chain listener.
                        final IntHolder shotCount = new IntHolder(shotStore.getRunCount());

                        shotStore.incrementRunCount();

                        logEvent(AnalyticsEvent.SHOT_NUMBER, shotCount.value);

                        final HashMap<String, String> shotParams = new HashMap<String, String>();
                        shotParams.put("PACK", group.getName());
                        shotParams.put("FILT", filterManager.getCurrent().getName());
                        // Locale.US keeps the decimal point fixed whatever the user locale, so a
                        // strength of 0.5 logs as 0.500000.
                        shotParams.put("STRNG", String.format(Locale.US, "%f", strengthSource.getValue()));
                        // Toggle values above 0.5 count as on; BLURR carries the focus radius only
                        // while blur is on and 0 otherwise.
                        shotParams.put("BLUR", (blurController.getValue() > 0.5 ? "1" : "0"));
                        shotParams.put("BLURR", (blurController.getValue() > 0.5 ? String.format(Locale.US, "%f", filterParams.getFocusRadius()) : "0"));
                        shotParams.put("VIGN", (vignController.getValue() > 0.5 ? "1" : "0"));
                        shotParams.put("MODE", cameraController instanceof CameraManager ? "CAM" : "PIC");

                        logEvent(AnalyticsEvent.SHOT_PARAMS, shotParams);
                        progressBar.setVisibility(View.VISIBLE);

                        final Effect srcEffect = filterManager.getCurrent();

                        // Name is IMG_ plus the millisecond clock, then an underscore and the
                        // lowercased effect name when the config asks for it, then .jpg, so an
                        // effect named Mono gives IMG_ followed by the digits and _mono.jpg.
                        String filename = ("IMG_" + System.currentTimeMillis());

                        if (AppConfig.instance.isEffectNameInFileName()) {
                            filename += "_" + srcEffect.getName().toLowerCase();
                        }

                        filename = filename + ".jpg";

                        final String filePath = AppConfig.instance.getPicturesDir() + "/" + filename;

                        photoFileManager.getOriginalPath(filePath);
                        // Thumbnail path is derived from the full path by photoFileManager.
                        final String thumbnailFilePath = photoFileManager.getThumbnailPath(filePath);

                        ShotInfo cameraShotInfo = new ShotInfo() {
                            @Override
                            public int getDeviceRotation() {
                                // Adding 3600 keeps the sum non-negative before the modulo: a sum
                                // of -90 becomes 3510, and 3510 % 360 = 270.
                                return (sensorHelper.getOrientation() + frameSource.getDisplayRotation() + 360 * 10) % 360;
                            }

                            @Override
                            public int getSensorRotation() {
                                int cameraOrientation = cameraManager.getOrientation();

                                int displayRotation = frameSource.getDisplayRotation();

                                // Front cameras add the display rotation and back cameras subtract
                                // it. A back camera at 90 with display rotation 90 gives (90 - 90
                                // + 3600) % 360 = 0; a front camera at 270 with 90 gives (270 + 90
                                // + 3600) % 360 = 0.
                                int sign = cameraManager.isFrontFacing() ? 1 : -1;

                                return (cameraOrientation + displayRotation * sign + 360 * 10) % 360;
                            }

                            @Override
                            public boolean isMirrored() {
                                return cameraManager.isFrontFacing();
                            }
                        };

                        ShotInfo bitmapShotInfo = new ShotInfo() {
                            // Indexed by the EXIF orientation value: 3 maps to 180, 6 to 90 and 8
                            // to 270 degrees; every other index, mirrored orientations included,
                            // maps to 0.
                            public final int[] rotations = new int[]{0, 0, 0, 180, 0, 0, 90, 0, 270};

                            @Override
                            public int getDeviceRotation() {
                                return 0;
                            }

                            @Override
                            public int getSensorRotation() {
                                // no EXIF data could be read from the source image
                                if (exif == null) {
                                    return 0;
                                }
                                final int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                // The tag defaults to ORIENTATION_NORMAL when absent, so an image
                                // without the tag gets rotations[1] = 0.
                                return rotations[exifOrientation];
                            }

                            @Override
                            public boolean isMirrored() {
                                return false;
                            }
                        };

                        final ShotInfo shotInfo = mode == CaptureMode.CAMERA ? cameraShotInfo : bitmapShotInfo;

                        // The cast follows mode, which also chose the renderer, so the matching
                        // renderer always gets this shot's rotation info.
                        if (mode == CaptureMode.CAMERA) {
                            ((CameraEffectRenderer) renderer).setShotInfo(shotInfo);
                        } else {
                            ((ImageRenderer) renderer).setShotInfo(shotInfo);
                        }

                        // The chain is built in this order: watermark, save original into the
                        // gallery, scale to a thumbnail, save thumbnail.
                        WatermarkTransform markProcessor = new WatermarkTransform(watermarkProvider);

                        BitmapSaver originalSaver = new BitmapSaver(filePath, galleryManager);

                        originalSaver.setAddToGallery(true);

                        // Location is frozen at press time, before the picture is taken, and is
                        // attached below only to camera shots.
                        Location frozenLocation = locationProvider.getLastLocation();

                        Log.d(TAG, "location: " + frozenLocation);

                        // Only live camera shots get a capture date, and a location while "save geo
                        // position" is on. Edited images keep neither.
                        if (mode == CaptureMode.CAMERA) {
                            new CameraSession(frameSource, cameraManager, sensorHelper);
                            if (shotStore.isSaveGeoPosEnabled()) {
                                originalSaver.setLocation(frozenLocation);
                            }
                            originalSaver.setDate(new Date());
                        }

                        // Thumbnail fits within maxDimension on both sides, the same box computed
                        // from the display in onCreate.
                        ThumbnailTransform thumbnailMaker = new ThumbnailTransform(maxDimension, maxDimension);

                        BitmapSaver thumbnailSaver = new BitmapSaver(thumbnailFilePath, null);

                        // The thumbnail file is kept out of the gallery and gets a .nomedia marker.
                        thumbnailSaver.setCreateNoMedia(true);
                        // thumbnailSaver was also built without a gallery manager.
                        thumbnailSaver.setAddToGallery(false);

                        BitmapTransform transform = new TransformChain(markProcessor, originalSaver, thumbnailMaker, thumbnailSaver);

                        // Each step listener stores its own duration in milliseconds under a step
                        // name; the chain listener adds TOTAL and logs the whole map once as
                        // PROCESSING_TIME.
                        final HashMap<String, String> timings = new HashMap<>();

                        // Each listener keeps its own start time, so step timings never mix even
                        // if shots overlap.
                        markProcessor.setListener(new BitmapTransform.TransformListener() {

                            private long startTime;
                            private long endTime;

                            @Override
                            public void onStart() {
                                startTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onFinish() {
                                endTime = System.currentTimeMillis();
                                timings.put("watermarkProcessor", Long.toString(endTime - startTime));
                            }
                        });

                        originalSaver.setListener(new BitmapTransform.TransformListener() {

                            private long startTime;
                            private long endTime;


                            @Override
                            public void onStart() {
                                startTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onFinish() {
                                endTime = System.currentTimeMillis();
                                timings.put("finishedBitmapSaver", Long.toString(endTime - startTime));
                            }
                        });

                        thumbnailMaker.setListener(new BitmapTransform.TransformListener() {

                            private long startTime;
                            private long endTime;


                            @Override
                            public void onStart() {
                                startTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onFinish() {
                                endTime = System.currentTimeMillis();
                                timings.put("thumbnailMaker", Long.toString(endTime - startTime));
                            }
                        });

                        thumbnailSaver.setListener(new BitmapTransform.TransformListener() {

                            private long startTime;
                            private long endTime;


                            @Override
                            public void onStart() {
                                startTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onFinish() {
                                endTime = System.currentTimeMillis();
                                timings.put("thumbnailSaver", Long.toString(endTime - startTime));
                            }
                        });

                        // Listener for the whole chain; capturedShotStart copies shotStartTime
                        // when this listener is created, that is when the button was pressed.
                        transform.setListener(new BitmapTransform.TransformListener() {

                            private long startTime;
                            private long endTime;

                            long capturedShotStart = shotStartTime;

                            @Override
                            public void onStart() {
                                startTime = System.currentTimeMillis();

                                // Non-premium users hit the ad cadence described at shotCount when
                                // processing starts, not when it ends.
                                if (!billing.isPremium()) {
                                    if (shotCount.value % AppConfig.instance.getMaxCount() == 0) {
                                        minimal.onActivityStart(CameraActivity.this);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.e(TAG, "picture saved to: " + filePath);

                                // Share and delete are rebound to this save's path, replacing the
                                // listeners of any earlier save.
                                shareBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        logEvent(AnalyticsEvent.PHOTO_SHARED, "CameraActivity");
                                        shareHelper.share(filePath, getString(R.string.image_hashtag));
                                    }
                                });

                                deleteBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deletePhoto(filePath);
                                    }
                                });

                                // View changes run on the UI thread. The progress bar and buttons
                                // change only if no newer shot started since this one, while a
                                // free shot is consumed for every finished save that used one.
                                CameraActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (capturedShotStart == shotStartTime) {
                                            progressBar.setVisibility(View.INVISIBLE);
                                            ViewUtils.bringToFront(shareBtn);
                                            FadeAnimations.fadeIn(shareBtn, FADE_DURATION);
                                            bringToFront(deleteBtn);
                                            FadeAnimations.fadeIn(deleteBtn, FADE_DURATION);
                                        }
                                        if (isFree) {
                                            shotStore.consumeFreeShot();
                                            updateShotButton();
                                        }
                                    }
                                });

                                // TOTAL runs from the chain's onStart to here, so it leaves out
                                // the time between the button press and capture.
                                endTime = System.currentTimeMillis();
                                timings.put("TOTAL", Long.toString(endTime - startTime));

                                logEvent(AnalyticsEvent.PROCESSING_TIME, timings);
                            }
                        });

                        // The transform must be set before takePicture so the captured frame goes
                        // through this shot's chain.
                        cameraController.setTransform(transform);

                        // The shutter callback plays the shot sound only when that setting is on.
                        cameraController.takePicture(new CameraController.ShutterCallback() {
                            @Override
                            public void onShutter() {
                                if (shotStore.isShotSoundEnabled()) {
                                    playSound(shotSoundId);
                                }
                            }
                        });

                        // Zoom, flash and camera switch fade out while the shot is processed and
                        // shown; the IDLE branch brings them back.
                        FadeAnimations.fadeOutThenSetVisibility(zoomInBtn, FADE_DURATION, View.INVISIBLE);
                        FadeAnimations.fadeOutThenSetVisibility(zoomOutBtn, FADE_DURATION, View.INVISIBLE);
                        FadeAnimations.fadeOutThenSetVisibility(flashBtn, FADE_DURATION, View.INVISIBLE);
                        FadeAnimations.fadeOutThenSetVisibility(nextCamBtn, FADE_DURATION, View.INVISIBLE);
                    }
                } else if (cameraController.getState().equals(CameraController.CameraState.IDLE) &&
                        !CameraController.isProcessing()) {

                    // Return to preview: share, delete and progress fade out, and only the real
                    // camera gets zoom back, plus flash and camera switch when the device has
                    // them.
                    logEvent(AnalyticsEvent.RETURN_TO_PREVIEW);

                    cameraController.startPreview();
                    FadeAnimations.fadeOutThenSetVisibility(shareBtn, FADE_DURATION, View.INVISIBLE);
                    FadeAnimations.fadeOutThenSetVisibility(deleteBtn, FADE_DURATION, View.INVISIBLE);
                    FadeAnimations.fadeOutThenSetVisibility(progressBar, FADE_DURATION, View.INVISIBLE);

                    if (cameraController instanceof CameraManager) {
                        Log.e(TAG, "fading in zoom btns");
                        FadeAnimations.fadeIn(zoomInBtn, FADE_DURATION);
                        FadeAnimations.fadeIn(zoomOutBtn, FADE_DURATION);

                        if (cameraController.hasFlash()) {
                            FadeAnimations.fadeIn(flashBtn, FADE_DURATION);
                        }
                        if (cameraController.getCameraCount() > 1) {
                            FadeAnimations.fadeIn(nextCamBtn, FADE_DURATION);
                        }
                    }

                }
            }
        };

        // Events carrying the marker source get a click sound and are consumed by returning true;
        // every other event returns false so the button's normal click handling runs.
        shotBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getSource() == -889275714) {
                    shotBtn.playSoundEffect(SoundEffectConstants.CLICK);
                    return true;
                }
                return false;
            }
        });

        shotBtn.setOnClickListener(shotClickListener);

        effectNameText = (TextView) findViewById(R.id.effect_name);
        effectNameText.setVisibility(View.INVISIBLE);
        effectLockIcon = (ImageView) findViewById(R.id.effect_name_lock);

        glSurface = (AdvancedGLSurfaceView) findViewById(R.id.gl_surface);

        // Requests an OpenGL ES 2 context before setRenderer is called below.
        glSurface.setEGLContextClientVersion(2);

        glSurface.setCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            // Releases the camera when the surface goes away, with the same open check onPause
            // uses.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (cameraController.isOpen()) {
                    Log.e("CameraManager", "camera is valid to stop");
                    cameraController.releaseCamera();
                } else {
                    Log.e("CameraManager", "BUT CAMERA IS INVALID TO STOP");
                }
            }
        });

        // Built with no looper argument on the UI thread, so its messages are handled there; that
        // one message code logs the failure and closes the activity with a toast.
        final Handler cameraHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // the camera could not be opened
                if (msg.what == 103528) {
                    logEvent(AnalyticsEvent.CAMERA_OPENING_FAIL);
                    finishWithError();
                }
            }
        };

        ShaderLoader shaderLoader = new ShaderLoader(assetLoader);

        new ViewSize(glSurface.getWidth(), glSurface.getHeight());

        // Both renderers are built; only the one picked by mode is set on the surface and kept in
        // renderer.
        final CameraEffectRenderer cameraRenderer = new CameraEffectRenderer(cameraManager,
                frameSource, filterManager, shaderLoader, cameraHandler, shotStore);

        final ImageRenderer imageRenderer = new ImageRenderer(sourceBitmap, exif, filterManager,
                shaderLoader, cameraPreview);

        renderer = mode == CaptureMode.CAMERA ? cameraRenderer : imageRenderer;

        glSurface.setRenderer(renderer);

        // A click on the surface asks the open camera to autofocus; the touch listener below
        // returns false, so clicks still arrive after focus points move.
        glSurface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cameraController.isOpen()) {
                    Log.e(TAG, "focusing failed");
                    return;
                }
                cameraController.autoFocus();
            }
        });

        // GL support is logged when the renderer is ready; hiding the loading logo and showing the
        // effect name are posted to the UI thread.
        renderer.setListener(new BaseRenderer.ReadyListener() {
            @Override
            public void onReady() {
                logEvent(AnalyticsEvent.SUPPORT_GL_TEXTURE_EXTERNAL_OES,
                        GlInfo.hasExtension("GL_OES_EGL_image_external"));
                logEvent(AnalyticsEvent.SUPPORT_GL_OES_TEXTURE_3D,
                        GlInfo.hasExtension("GL_OES_texture_3D"));
                logEvent(AnalyticsEvent.GL_VERSION, GlInfo.getVersion());

                CameraActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingLogo.setVisibility(View.INVISIBLE);
                        updateEffectName();
                    }
                });
            }
        });

        // One finger sets two focus points 30% of the width left and right of it at the same
        // height, so the radius keeps the default span. A second finger switches to two-point mode
        // until the next ACTION_DOWN, and then pointer ids 0 and 1 set each point directly.
        glSurface.setOnTouchListener(new View.OnTouchListener() {

            private boolean singleTouch = true;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();
                int count = motionEvent.getPointerCount();

                if (action == MotionEvent.ACTION_DOWN) {
                    singleTouch = true;
                }

                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    singleTouch = false;
                }

                if (singleTouch) {
                    float gap = glSurface.getWidth() * 0.3f;

                    // Example on a 1000 wide surface with a finger at (400, 600): x1 = 100 and x2
                    // = 700, giving centre (400, 600) and half-span 300.
                    focusPoints.x1 = motionEvent.getX(0) - gap;
                    focusPoints.y1 = motionEvent.getY(0);
                    focusPoints.x2 = motionEvent.getX(0) + gap;
                    focusPoints.y2 = motionEvent.getY(0);

                } else {
                    // Only pointer ids 0 and 1 are used; any further fingers are ignored.
                    for (int i = 0; i < count; i++) {
                        boolean firstTouch = motionEvent.getPointerId(i) == 0;
                        boolean secondTouch = motionEvent.getPointerId(i) == 1;

                        if (firstTouch) {
                            focusPoints.x1 = motionEvent.getX(i);
                            focusPoints.y1 = motionEvent.getY(i);
                        }
                        if (secondTouch) {
                            focusPoints.x2 = motionEvent.getX(i);
                            focusPoints.y2 = motionEvent.getY(i);
                        }
                    }
                }

                updateFocusPoints();

                return false;
            }
        });

        galleryBtn = (ImageButton) findViewById(R.id.gallery_btn);

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                logEvent(AnalyticsEvent.GALLERY_BUTTON_CLICKED);

                Intent intent = new Intent(CameraActivity.this, GalleryActivity.class);
                startActivity(intent);
            }
        });

        bringToFront(galleryBtn);
        bringToFront(settingsBtn);

        bringToFront(shareBtn);
        shareBtn.setVisibility(View.INVISIBLE);

        bringToFront(progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        bringToFront(loadingLogo);

        bringToFront(effectNameText);

        bringToFront(randomFilterBtn);

        final TextView infoView = (TextView) findViewById(R.id.info);

        bringToFront(infoView);

        // The info text stays on screen only when ads are disabled in the config.
        if (!AppConfig.instance.isAdsDisabled()) {
            infoView.setVisibility(View.GONE);
        }

        bringToFront(purchaseProgress);

        if (mode == CaptureMode.BITMAP) {
            switchToCameraBtn.setVisibility(View.VISIBLE);
            bringToFront(switchToCameraBtn);
        }

        zoomState.setListener(new ZoomState.ZoomListener() {
            @Override
            public void onZoom(int zoom) {
            }
        });

        // Tapping the info view fills it with diagnostics; the line labelled FPS prints the
        // zoomState value.
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder info = new StringBuilder();

                info.append("Strength: ").append(strengthSource.getValue()).append('\n');

                info.append("FPS: ").append(zoomState.getZoom()).append('\n');

                info.append("Display rotation: ").append(frameSource.getDisplayRotation()).append('\n');
                info.append("Sensor rotation: ").append(sensorHelper.getOrientation()).append('\n');
                info.append("Camera rotation: ").append(cameraManager.getOrientation()).append('\n');

                info.append("Camera preview: ").append(cameraManager.getPreviewWidth()).
                        append(" x ").append(cameraManager.getPreviewHeight()).append('\n');
                info.append("Camera picture: ").append(cameraManager.getPictureWidth()).
                        append(" x ").append(cameraManager.getPictureHeight()).append('\n');

                info.append("GL size: ").
                        append(glSurface.getWidth()).
                        append(" x ").append(glSurface.getHeight());

                infoView.setText(info.toString());
            }
        });

        // On every filter change the name label is redrawn and the name is stored, which is what
        // selectByName restores on the next onCreate.
        filterManager.setListener(new ChangeListener() {
            @Override
            public void onChanged() {
                updateEffectName();
                shotStore.setLastFilterName(filterManager.getCurrent().getName());
            }
        });

        // Needs shotBtn, freeShotsText and the recycler's adapter, all set up earlier in onCreate.
        updateShotButton();

        flashBtn = (ImageButton) findViewById(R.id.flash_btn);

        flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cameraController.isOpen()) {
                    Log.e(TAG, "switching flash failed");
                    return;
                }

                // The icon is swapped before the torch call: noflash is shown while the torch is
                // on and flash while it is off.
                if (cameraController.hasFlash()) {
                    if (cameraController.isTorchOn()) {
                        flashBtn.setImageResource(R.drawable.flash);
                        cameraController.turnTorchOff();
                    } else {
                        flashBtn.setImageResource(R.drawable.noflash);
                        cameraController.turnTorchOn();
                    }
                }
            }
        });

        zoomInBtn = (ImageButton) findViewById(R.id.zoom_in_btn);
        zoomOutBtn = (ImageButton) findViewById(R.id.zoom_out_btn);

        zoomInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cameraController.isOpen()) {
                    Log.e(TAG, "zoomIn failed");
                    return;
                }
                logEvent(AnalyticsEvent.ZOOM_IN_BUTTON_CLICKED);
                cameraController.zoomIn();
            }
        });

        zoomOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cameraController.isOpen()) {
                    Log.e(TAG, "zoomOut failed");
                    return;
                }
                logEvent(AnalyticsEvent.ZOOM_OUT_BUTTON_CLICKED);
                cameraController.zoomOut();
            }
        });

        nextCamBtn = (ImageButton) findViewById(R.id.next_cam_btn);

        // A failed switch ends the activity with an error toast; a successful one restarts the
        // preview on the new camera.
        nextCamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    cameraController.switchCamera();
                } catch (CameraController.CameraException e) {
                    logEvent(AnalyticsEvent.CAMERA_SWITCH_FAIL);
                    finishWithError();
                    return;
                }
                cameraController.startPreview();
            }
        });

        // Must come after flash, zoom and next-camera buttons are found above, since it sets their
        // visibility.
        updateZoomButtons();

        // Fade transition for entering this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Deletes the saved photo at filePath through photoFileManager.
     */
    final void deletePhoto(String filePath) {
        photoFileManager.deletePhoto(filePath);
    }

    /**
     * Shows the current effect name, then fades it out and hides it over the label duration; the
     * lock icon fades the same way only for a locked group.
     */
    private void updateEffectName() {
        effectNameText.setText(getEffectDisplayName());
        updateShotButton();

        FadeAnimations.fadeOutThenHide(effectNameText, LABEL_FADE_DURATION);

        // group is unlocked if it was purchased or the user is premium
        boolean unlocked = billing.isPremium() || billing.isUnlocked(filterManager.getCurrent().getGroup());

        // For an unlocked group any running fade is cleared so the lock icon stays hidden at once.
        if (unlocked) {
            effectLockIcon.clearAnimation();
            effectLockIcon.setVisibility(View.INVISIBLE);
        } else {
            FadeAnimations.fadeOutThenHide(effectLockIcon, LABEL_FADE_DURATION);
        }
    }

    /**
     * Uses the label from FilterCatalog.filterLabels when one exists, else the effect's own name.
     */
    private String getEffectDisplayName() {
        final String filterName = filterManager.getCurrent().getName();
        final String filterDisplayName = FilterCatalog.filterLabels.get(filterName);
        return filterDisplayName == null ? filterName : filterDisplayName;
    }

    /**
     * Turns the two touch points into the normalized centre and radius that effects read. Y is
     * flipped because view y grows downward, so y = 0 gives normY 1. Both are then scaled around
     * 0.5 by the renderer scale, and the radius is the full span over the width, at least 0.2.
     * Example: 1000 by 2000 surface, points (200, 1000) and (800, 1000), scale 1: normX 0.5, normY
     * 0.5, radius 0.6; with scale.x 2 the radius is 0.3.
     */
    private void updateFocusPoints() {
        focusPoints.centerX = (focusPoints.x1 + focusPoints.x2) / 2f;
        focusPoints.centerY = (focusPoints.y1 + focusPoints.y2) / 2f;
        focusPoints.deltaX = focusPoints.x2 - focusPoints.centerX;
        focusPoints.deltaY = focusPoints.y2 - focusPoints.centerY;
        focusPoints.normX = focusPoints.centerX / glSurface.getWidth();
        focusPoints.normY = (glSurface.getHeight() - focusPoints.centerY) / glSurface.getHeight();
        final BaseRenderer.Scale scale = renderer.getScale();
        // Example: normX 0.75 with scale.x 2 becomes (0.75 - 0.5) / 2 + 0.5 = 0.625.
        focusPoints.normX = (focusPoints.normX - 0.5f) / scale.x + 0.5f;
        focusPoints.normY = (focusPoints.normY - 0.5f) / scale.y + 0.5f;
        focusPoints.radius = (float) Math.max(0.2f, Math.hypot(focusPoints.deltaX, focusPoints.deltaY) / glSurface.getWidth() / scale.x * 2);
    }

    /**
     * Flash and camera switch show only when the controller reports a flash or more than one
     * camera; zoom shows for the real camera and hides for the bitmap preview; all four are then
     * raised under the interceptor.
     */
    private void updateZoomButtons() {
        flashBtn.setVisibility(cameraController.hasFlash() ? View.VISIBLE : View.INVISIBLE);
        nextCamBtn.setVisibility(cameraController.getCameraCount() > 1 ? View.VISIBLE : View.INVISIBLE);

        if (cameraController instanceof CameraManager) {
            zoomInBtn.setVisibility(View.VISIBLE);
            zoomOutBtn.setVisibility(View.VISIBLE);
        }

        if (cameraController instanceof CameraPreview) {
            zoomInBtn.setVisibility(View.INVISIBLE);
            zoomOutBtn.setVisibility(View.INVISIBLE);
        }

        bringToFront(flashBtn);
        bringToFront(nextCamBtn);
        bringToFront(zoomInBtn);
        bringToFront(zoomOutBtn);
    }

    /**
     * Three cases: a locked, unbought group with free shots shows the normal icon and the count;
     * with none left it shows the locked icon and no count; any other group shows the normal icon.
     * The adapter refresh redraws the lock badges.
     */
    final void updateShotButton() {
        EffectGroup group = filterManager.getCurrent().getGroup();

        boolean shotLocked = group.getParams().hasValue();
        boolean groupUnlocked = billing.isPremium() || billing.isUnlocked(group);
        boolean freeShotsLeft = shotStore.getFreeShotsLeft() > 0;

        if (shotLocked && !groupUnlocked) {
            if (freeShotsLeft) {
                shotBtn.setImageResource(R.drawable.shot);
                freeShotsText.setText(String.valueOf(shotStore.getFreeShotsLeft()));
            } else {
                shotBtn.setImageResource(R.drawable.shot_locked);
                freeShotsText.setText("");
            }
        } else {
            shotBtn.setImageResource(R.drawable.shot);
            freeShotsText.setText("");
        }

        recycler.getAdapter().notifyDataSetChanged();

        if (billing.isPremium()) {
            hideBannerPlaceholder();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (billing.isPremium()) {
            hideBannerPlaceholder();
        }

        // A shot shown before the pause is no longer offered for sharing or deleting.
        shareBtn.setVisibility(View.INVISIBLE);
        deleteBtn.setVisibility(View.INVISIBLE);
        // Sensor and location updates started here are stopped again in onPause.
        sensorHelper.start();

        if (cameraController.isOpen()) {
            cameraController.open();
            cameraController.startPreview();
        }

        // Refreshes lock state, camera controls and effect name, which may have changed while
        // paused, for example after a purchase.
        updateShotButton();
        updateZoomButtons();
        updateEffectName();

        progressBar.setVisibility(View.INVISIBLE);

        locationProvider.setUpdatesEnabled(true);
    }

    /**
     * Releases the camera only when it is open, then stops the sensor and location updates started
     * in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        Log.e("CameraManager", "want to stop camera");

        if (cameraController.isOpen()) {
            Log.e("CameraManager", "camera is valid to stop");
            cameraController.releaseCamera();
        } else {
            Log.e("CameraManager", "BUT CAMERA IS INVALID TO STOP");
        }

        sensorHelper.stop();
        locationProvider.setUpdatesEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate and frees the sound pool before the base
        // class tears down.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.unregisterReceiver(settingsReceiver);
        soundPool.release();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode == REQUEST_PURCHASE) {
            billing.onActivityResult(requestCode, responseCode, intent);
        }
    }

    /**
     * Opens the editor: ACTION_EDIT plus a file URI in EXTRA_STREAM makes onCreate enter bitmap
     * mode; CLEAR_TOP removes activities above an existing instance.
     */
    public static void startEditing(Context context, File imageFile) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_EDIT);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Enter and media-previous both act as the shutter.
     */
    private boolean isShutterKey(final KeyEvent event) {
        return (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    /**
     * Only the first down event of a press (repeat count 0) fires the shot, so holding the key
     * does not shoot again; the event still goes to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean firstTime = false;

        if (event.getRepeatCount() == 0) {
            if (isShutterKey(event)) firstTime = true;
        }

        if (firstTime) {
            shotClickListener.onClick(null);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the other key callbacks below only log and fall back to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e(TAG, "onkey up");
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Log.e(TAG, "onkey longpress");
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Log.e(TAG, "onkey multiple");
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        Log.e(TAG, "onkey shortcut");
        return super.onKeyShortcut(keyCode, event);
    }

    /**
     * finish runs first, and the toast then shows with the activity as context.
     */
    private void finishWithError() {
        finish();
        Toast.makeText(CameraActivity.this, R.string.camera_opening_fail_message,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * BITMAP edits an image from the intent; CAMERA uses the live camera.
     */
    enum CaptureMode {
        BITMAP,
        CAMERA
    }

    /**
     * Looks the placeholder up on each call; GONE also frees the space it took in the layout.
     */
    public void hideBannerPlaceholder() {
        bannerPlaceholder = findViewById(R.id.banner_placeholder);
        bannerPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Plays at full volume on both channels, priority 0, no loop and normal rate.
     */
    public void playSound(int soundId) {
        soundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    /**
     * Shows the purchase spinner and disables every control until one of the listeners below calls
     * endPurchase, so nothing can be pressed while billing runs.
     */
    public void purchase(final String sku) {
        purchaseProgress.setVisibility(View.VISIBLE);
        bringToFront(purchaseProgress);

        disableControls();

        HashMap<String, String> purchaseParams = new HashMap<String, String>();

        purchaseParams.put("FROM", "CameraActivity");
        purchaseParams.put("SKU", sku);
        purchaseParams.put("PACK", filterManager.getCurrent().getGroup().getName());
        purchaseParams.put("FILTER", filterManager.getCurrent().getName());
        purchaseParams.put("TIME", String.valueOf(System.currentTimeMillis()));
        // Records the Google services status with the purchase launch parameters.
        purchaseParams.put("GOOGLESRV", getGoogleServicesStatus());

        logEvent(AnalyticsEvent.PURCHASE_LAUNCH, purchaseParams);

        BillingClient.BillingListener purchaseListener = new BillingClient.BillingListener() {
            @Override
            public void onPurchaseCompleted() {
                endPurchase();
                // After a pack purchase the deal dialog is shown for the current filter's group.
                GroupDealDialog.newInstance(filterManager.getCurrent().getGroup()).
                        show(CameraActivity.this.getSupportFragmentManager(), "FRAGMENT_DEAL9_PURCHASED");
            }

            @Override
            public void onSubscriptionCompleted() {
                endPurchase();
                logEvent(AnalyticsEvent.PURCHASE_SUCCESS);
            }
        };

        // Any billing error re-enables the controls, logs the failure and tells the user with a
        // toast.
        BillingClient.BillingErrorListener errorListener =
                new BillingClient.BillingErrorListener() {
                    @Override
                    public void onError() {
                        endPurchase();
                        logEvent(AnalyticsEvent.PURCHASE_FAIL);
                        Toast.makeText(CameraActivity.this, R.string.purchase_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                };

        billing.launchPurchase(CameraActivity.this, sku, purchaseListener, errorListener);

    }

    /**
     * One list serves both disableControls and endPurchase, so a control added here is always
     * disabled and re-enabled together; a new list is built on each call.
     */
    public ArrayList<View> getControlViews() {
        ArrayList<View> views = new ArrayList<View>();
        views.add(shotBtn);
        views.add(zoomInBtn);
        views.add(zoomOutBtn);
        views.add(nextCamBtn);
        views.add(flashBtn);
        views.add(vignetteBtn);
        views.add(blurBtn);
        views.add(strengthBar);
        views.add(galleryBtn);
        views.add(randomFilterBtn);
        views.add(settingsBtn);
        return views;
    }

    private void disableControls() {
        Log.d(TAG, "disabling all controls");
        for (View view : getControlViews()) {
            view.setEnabled(false);
        }
    }

    /**
     * Ends the purchase flow that purchase() started: the controls work again.
     */
    private void endPurchase() {
        purchaseProgress.setVisibility(View.GONE);
        for (View view : getControlViews()) {
            view.setEnabled(true);
        }
    }

    /**
     * Position 0 is the back-to-packs item; positions 1 to n show effects 0 to n-1 of the pack at
     * packIndex.
     */
    private class FilterAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createFilterView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindFilter((FilterViewHolder) holder, position);
        }

        public FilterViewHolder createFilterView(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.filter_item, parent, false);
            return new FilterViewHolder(view);
        }

        public void bindFilter(FilterViewHolder viewHolder, final int position) {
            if (position == 0) {
                viewHolder.nameView.setText("");
                viewHolder.icon.setImageResource(R.drawable.back_to_packs);
                viewHolder.lockIcon.setVisibility(View.GONE);

                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPackList();
                    }
                });
            } else {
                viewHolder.icon.setImageResource(R.drawable.filters_bar);

                // Example: position 3 shows effect 2 of the open pack.
                final Effect effect = filterManager.getGroup(packIndex).getEffect(position - 1);

                boolean groupUnlocked = billing.isPremium() || billing.isUnlocked(effect.getGroup());

                viewHolder.lockIcon.setVisibility(groupUnlocked ? View.GONE : View.VISIBLE);

                int iconResId = effect.getIconResId();

                // A zero resource id falls back to the generic filter bar icon.
                viewHolder.icon.setImageResource(iconResId !=
                        0 ? iconResId : R.drawable.filters_bar);

                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting an effect goes through filterManager, whose change listener
                        // redraws the label and stores the name.
                        filterIndex = position - 1;
                        filterManager.select(packIndex, filterIndex);

                        final HashMap<String, String> params = new HashMap<String, String>();
                        params.put("PACK", filterManager.getCurrent().getGroup().getName());
                        params.put("FILT", filterManager.getCurrent().getName());

                        logEvent(AnalyticsEvent.EFFECT_CHOSEN, params);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the back entry at position 0.
            return filterManager.getGroup(packIndex).size() + 1;
        }
    }

    /**
     * Switching adapters does not keep the pack list scroll; PackAdapter saves it just before
     * calling this.
     */
    public void openPack(int pack) {
        packIndex = pack;
        inFilterMode = true;
        recycler.setAdapter(filterAdapter);
    }

    private static class FilterViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView lockIcon;
        private TextView nameView;

        public FilterViewHolder(View v) {
            super(v);

            icon = (ImageView) v.findViewById(R.id.filter_icon);
            lockIcon = (ImageView) v.findViewById(R.id.lock);
            nameView = (TextView) v.findViewById(R.id.filter_name);
        }
    }

    private class PackAdapter extends RecyclerView.Adapter {
        /**
         * Layout manager state taken when a pack is opened; restoreScroll puts the pack list back
         * at that spot.
         */
        private Parcelable savedScroll;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPackView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPack((PackViewHolder) holder, position);
        }

        public PackViewHolder createPackView(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.pack_item, parent, false);
            return new PackViewHolder(view);
        }

        public void bindPack(PackViewHolder viewHolder, final int position) {

            EffectGroup group = filterManager.getGroup(position);

            boolean groupUnlocked = billing.isPremium() || billing.isUnlocked(group);

            viewHolder.lockIcon.setVisibility(groupUnlocked ? View.GONE : View.VISIBLE);

            // Packs show only their icon; the name view is kept hidden.
            viewHolder.packNameView.setVisibility(View.INVISIBLE);

            int iconResId = group.getIconResId();

            // A zero resource id falls back to the generic pack bar icon.
            viewHolder.packIcon.setImageResource(iconResId != 0 ? iconResId : R.drawable.packs_bar);

            viewHolder.packIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Saves the scroll before openPack swaps adapters, so returning to packs lands
                    // where the user left.
                    saveScroll();
                    openPack(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return filterManager.getGroupCount();
        }

        public void saveScroll() {
            savedScroll = layoutManager.onSaveInstanceState();
        }

        public void restoreScroll() {
            layoutManager.onRestoreInstanceState(savedScroll);
        }
    }

    private static class PackViewHolder extends RecyclerView.ViewHolder {
        private ImageView packIcon;
        private ImageView lockIcon;
        private TextView packNameView;

        public PackViewHolder(View v) {
            super(v);

            packIcon = (ImageView) v.findViewById(R.id.pack_icon);
            lockIcon = (ImageView) v.findViewById(R.id.lock);
            packNameView = (TextView) v.findViewById(R.id.pack_name);
        }
    }

    /**
     * Swaps the pack adapter back in, then restores the scroll saved when the pack was opened.
     */
    public void showPackList() {
        inFilterMode = false;
        recycler.setAdapter(packAdapter);
        packAdapter.restoreScroll();
    }

    /**
     * Back first leaves the filter list; only from the pack list is it logged and passed on to
     * leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (inFilterMode) {
            showPackList();
        } else {
            logEvent(AnalyticsEvent.BACK_PRESSED);
            super.onBackPressed();
        }
    }

    /**
     * Raises the child and then the touch interceptor, so the interceptor always stays on top of
     * every raised view.
     */
    public void bringToFront(View child) {
        ViewUtils.bringToFront(child);
        ViewUtils.bringToFront(touchInterceptor);
    }

    /**
     * Called by the unlock dialog with the sku of the group to buy.
     */
    @Override
    public void onBuyPack(String sku) {
        purchase(sku);
    }
}
