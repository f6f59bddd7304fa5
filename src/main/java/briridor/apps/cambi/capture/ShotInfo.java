package briridor.apps.cambi.capture;

/**
 * Orientation data for one shot, read by ImageRenderer at capture time.
 */
public interface ShotInfo {
	/** Sensor rotation in degrees. */
	public int getSensorRotation();
	/** Device rotation in degrees at shot time. */
	public int getDeviceRotation();
	/** Whether to mirror the image. */
	public boolean isMirrored();
}
