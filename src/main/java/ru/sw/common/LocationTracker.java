/*
 * Tracks the device location from the GPS and network providers while updates are enabled, and
 * each provider's listener keeps its own latest fix. setUpdatesEnabled starts or stops the
 * platform requests, and getLastLocation reads the stored fixes with GPS preferred over network.
 * The optional callback is told about GPS readiness and about updates stopping. A provider's fix
 * is dropped when the provider is disabled or reports that it is out of service or temporarily
 * unavailable.
 */
package ru.sw.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

public class LocationTracker {

    /**
     * Index 0 is GPS and index 1 is network; startUpdates registers the listeners by these
     * indexes, and getLastLocation tries them in this order.
     */
    ProviderListener[] providers = new ProviderListener[]{
            new ProviderListener(LocationManager.GPS_PROVIDER),
            new ProviderListener(LocationManager.NETWORK_PROVIDER),
    };
    private Context context;
    private boolean enabled;
    private LocationManager locationManager;
    private LocationCallback callback;

    public LocationTracker(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Returns null while disabled or while no provider has a fix. The returned object is the
     * listener's own Location, which later updates overwrite in place.
     */
    public Location getLastLocation() {
        if (enabled) {
            for (int i = 0; i < providers.length; ++i) {
                Location location = providers[i].getLocation();
                if (location != null) {
                    return location;
                }
            }

            Log.d("LocationManager", "No location received yet.");
            return null;
        } else {
            return null;
        }
    }

    public void setUpdatesEnabled(boolean enabled) {
        // Calling this again with the current value does nothing, so requests are registered at
        // most once per enable, and the stop callback fires only on a real change.
        if(this.enabled!=enabled) {
            this.enabled = enabled;
            if (enabled) {
                startUpdates();
            } else {
                stopUpdates();
            }
        }
    }

    private void startUpdates() {

        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager != null) {
            try {
                // Each provider is requested separately with a 1000 ms minimum interval and a 0 m
                // minimum distance, so a missing permission or provider for one does not stop the
                // other from being registered.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, providers[1]);
            } catch (SecurityException e) {
                Log.i("LocationManager", "fail to request location update, ignore", e);
            } catch (IllegalArgumentException e) {
                Log.d("LocationManager", "provider does not exist " + e.getMessage());
            }

            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, providers[0]);
                if (callback != null) {
                    // GPS is reported not ready as soon as it is requested, until its first fix
                    // other than (0,0) arrives.
                    callback.onGpsStateChanged(false);
                }
            } catch (SecurityException e) {
                Log.i("LocationManager", "fail to request location update, ignore", e);
            } catch (IllegalArgumentException e) {
                Log.d("LocationManager", "provider does not exist " + e.getMessage());
            }

            Log.d("LocationManager", "startReceivingLocationUpdates");
        }
    }

    private void stopUpdates() {
        if (locationManager != null) {
            // Both listeners are removed even if only one was registered; errors are logged and
            // skipped.
            for (int i = 0; i < providers.length; i++) {
                try {
                    locationManager.removeUpdates(providers[i]);
                } catch (Exception e) {
                    //ignore exception
                    Log.i("LocationManager", "fail to remove location listners, ignore", e);
                }
            }

            Log.d("LocationManager", "stopReceivingLocationUpdates");
        }

        // onLocationStopped runs on every disable, even when no LocationManager was obtained.
        if (callback != null) {
            callback.onLocationStopped();
        }
    }


    private class ProviderListener implements LocationListener {

        String provider;
        Location lastLocation;
        boolean hasFix = false;

        public ProviderListener(String provider) {
            this.provider = provider;
            this.lastLocation = new Location(this.provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                // (0,0) locations are ignored
                return;
            }
            // GPS readiness is reported on every GPS fix, not just the first, so the callback can
            // receive true many times in a row.
            if (callback != null && enabled) {
                if (LocationManager.GPS_PROVIDER.equals(provider)) {
                    callback.onGpsStateChanged(true);
                }
            }
            if (!hasFix) {
                Log.d("LocationManager", "Got first location.");
            }
            // Copies the data into the existing Location, so callers of getLastLocation always get
            // the same instance for each provider.
            lastLocation.set(location);
            hasFix = true;

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            hasFix = false;
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    hasFix = false;
                    if (callback != null && enabled) {
                        if (LocationManager.GPS_PROVIDER.equals(provider)) {
                            callback.onGpsStateChanged(false);
                        }
                    }
                    break;
            }
        }


        /**
         * Returns current location if it's valid.
         */
        public Location getLocation() {
            return hasFix ? lastLocation : null;
        }
    }

    public interface LocationCallback {

        /**
         * gps state was changed
         * @param isReady true - gps is ready to return location
         */
        void onGpsStateChanged(boolean isReady);

        /**
         * location updates were stopped
         */
        void onLocationStopped();
    }
}
