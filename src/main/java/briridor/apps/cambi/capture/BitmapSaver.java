package briridor.apps.cambi.capture;

import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.util.Log;

import ru.sw.common.GalleryManager;
import ru.sw.common.exif.ExifHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Transform that saves the bitmap to disk and returns it unchanged.
 */
public class BitmapSaver extends BitmapTransform {
	/**
	 * File path where to save the file. File type will be JPEG.
	 */
	private String path;
	/**
	 * Whether to register the saved image with the gallery.
	 */
	private boolean addToGallery = true;
	/**
	 * Whether to create a .nomedia file to prevent the image from
	 * appearing in the device's gallery.
	 */
	private boolean createNoMedia = false;
	/**
	 * Location to write to the image's GPS tags, usually where it was shot.
	 */
	private Location location;
	/**
	 * Date to use for EXIF fields, usually the date of the original shot.
	 */
	private Date date;
	/**
	 * EXIF tags to write into the image.
	 */
	private Map<String, String> exifTags = new HashMap<String, String>();
	/** Gallery scanner for media files. */
	private GalleryManager scanner;

	/**
	 * Creates a new saver with the given target path.
	 * @param path	target file path
	 * @param mediaScanner	media scanner to trigger after saving
	 */
	public BitmapSaver(String path, GalleryManager mediaScanner) {
		super();
		this.path = path;
		this.scanner = mediaScanner;
	}

	/**
	 * Sets the GPS coordinates to write to the EXIF data.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}
	
	/**
	 * Sets the date to write to the EXIF data.
	 */
	public void setDate(Date date) {
		this.date = date;
	}
	
	/**
	 * Sets whether to register the image with the gallery after saving.
	 */
	public void setAddToGallery(boolean addToGallery) {
		this.addToGallery = addToGallery;
	}
	
	/**
	 * Sets whether to create a .nomedia file to prevent the image from
	 * appearing in media scans. 
	 */
	public void setCreateNoMedia(boolean createNoMedia) {
		this.createNoMedia = createNoMedia;
	}
	
	/**
	 * Writes the bitmap as JPEG at quality 100, then adds EXIF, and always returns the input
	 * bitmap. An IOException is only logged, so a chain continues even when saving fails.
	 */
	@Override
	protected Bitmap transform(Bitmap original) {
		if (createNoMedia) {
			// Create an empty .nomedia file
			createNoMediaFile();
		}
		try {
			long out = System.currentTimeMillis();
			Log.d("BitmapSaver", "Saving image to " + path);
			createParentDirs(path);
			OutputStream fos =
				new BufferedOutputStream(new FileOutputStream(path)	, 2 << 20);
			original.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			long in = System.currentTimeMillis();
			Log.d("BitmapSaver", "saved in: " + (in - out));
			
			// EXIF is written after the stream is closed because ExifInterface reopens and
			// rewrites the file at path.
			writeExifAttributes();
			
			// addToGallery gates only gallery insertion and scanning; EXIF tags are always written
			// above.
			if (addToGallery) {
				scanner.insertImage(path);
				scanner.scanFile(path);
			}
			
		} catch (IOException ex) {
			Log.e("BitmapSaver", "IOException while writing bitmap", ex);
		}
		return original;
	}
	
	/**
	 * Creates an empty .nomedia file in the target's directory.
	 */
	private void createNoMediaFile() {
		File parent = new File(path).getParentFile();
		parent.mkdirs();
		File target = new File(parent.getAbsolutePath() + "/.nomedia");
		try {
			target.createNewFile();
		} catch (IOException e) {
			Log.e("BitmapSaver", ".nomedia file could not be created", e);
		}
	}
	/**
	 * Creates all parent directories of the given path
	 * 
	 * @param filePath
	 *            file whose parent directories should be created
	 */
	public void createParentDirs(String filePath) {
		File dir = new File(filePath).getParentFile();
		dir.mkdirs();
	}
	/**
	 * Writes all attached EXIF data to the saved file.
	 */
	private void writeExifAttributes() throws IOException {
		ExifInterface exif = new ExifInterface(path);
		// Manual tags
		for (String tag: exifTags.keySet()) {
			exif.setAttribute(tag, exifTags.get(tag));
		}
		// Location tags
		if (location != null) {
			ExifHelper.writeGpsTags(exif, location);
		}
		// Date time tags
		if (date != null) {
			// EXIF uses colons in dates. Locale.US keeps ASCII digits. The date tags are local time,
			// and the GPS stamps are UTC, as EXIF defines them.
			SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
			SimpleDateFormat gpsDateFormat = new SimpleDateFormat("yyyy:MM:dd", Locale.US);
			SimpleDateFormat gpsTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
			gpsDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			gpsTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			exif.setAttribute(ExifInterface.TAG_DATETIME, dateTimeFormat.format(date));
			exif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, gpsDateFormat.format(date));
			exif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, gpsTimeFormat.format(date));
			exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, dateTimeFormat.format(date));
			exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, dateTimeFormat.format(date));
		}
		// Save
		exif.saveAttributes();
	}
}
