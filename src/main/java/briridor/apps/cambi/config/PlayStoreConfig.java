package briridor.apps.cambi.config;

/**
 * Concrete configuration behind AppConfig.instance, supplying only the store and tracking values.
 */
public class PlayStoreConfig extends AppConfig {

	@Override
	public String getStoreKey() { return "YOUR_API_KEY"; }

	@Override
	public String getStoreName() { return "Google Play"; }

	@Override
	public String getTrackingId() { return "UA-XXXXXXXX-X"; }
}
