/*
 * Writes a Location's latitude and longitude into EXIF GPS tags. Each coordinate becomes three
 * Rational values, and their "num/den" strings are joined with commas. The sign of the coordinate
 * picks the hemisphere letter. Only the tag values are set, and this code never calls
 * saveAttributes.
 */
package ru.sw.common.exif;

import android.location.Location;
import android.media.ExifInterface;
import android.util.Log;

public class ExifHelper
{

	// Splits a coordinate into degrees, minutes and seconds (seconds kept in hundredths)
	private static Rational[] toDmsRationals(double coord)
	{
		// The sign is dropped here, so the caller takes the hemisphere from the original value.
		double absoluteValue = Math.abs(coord);
		int degrees = (int) absoluteValue;
		double minutesWithSeconds = (absoluteValue - degrees) * 60.0;
		int minutes = (int) minutesWithSeconds;
		// The casts truncate, so anything below a hundredth of a second is lost. For example,
		// 1.515625 gives 1 degree and 30.9375 minutes, so 30 minutes, then 0.9375 × 6000 = 5625,
		// which is 5625/100.
		int seconds = (int) ((minutesWithSeconds - minutes) * 6000.0);

		return new Rational[] { new Rational(degrees, 1), new Rational(minutes, 1), new Rational(seconds, 100) };
	}

	public static void writeGpsTags(ExifInterface exifInterface, Location location)
	{
		Rational[] latitude = toDmsRationals(location.getLatitude());
		Rational[] longitude = toDmsRationals(location.getLongitude());

		// Zero counts as north, and likewise as east for longitude.
		String latitudeRef = location.getLatitude() >= 0.0 ? "N"
				: "S";
		String latitudeValue = latitude[0] + "," + latitude[1] + "," + latitude[2];

		String longitudeRef = location.getLongitude() >= 0.0 ? "E"
				: "W";
		String longitudeValue = longitude[0] + "," + longitude[1] + "," + longitude[2];

		Log.d("ExifHelper", "Gps TAGs to be added: "+latitudeValue+" "+latitudeRef+" , "+longitudeValue + " " + longitudeRef);
		
		exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitudeRef);
		exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitudeValue);
		exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitudeRef);
		exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitudeValue);
	}

}
