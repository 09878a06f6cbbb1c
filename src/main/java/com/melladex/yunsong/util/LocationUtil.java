/*
 * Queries the network provider and then the GPS provider for their last known fix, and keeps the
 * most recent one as longitude and latitude strings. An optional listener is also registered for
 * live updates on the activity's main looper.
 */
package com.melladex.yunsong.util;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Reads the device position from the location manager.
 */
public class LocationUtil {

	/** A position with its longitude and latitude as texts. */
	public static class LocationInfo {
		private String longitude;
		private String latitude;

		public LocationInfo(Location location) {
			this.longitude = String.valueOf(location.getLongitude());
			this.latitude = String.valueOf(location.getLatitude());
		}

		public String getLongitude() {
			return longitude;
		}

		public String getLatitude() {
			return latitude;
		}
	}

	/**
	 * Registers the listener for network and GPS updates and returns the last known position of
	 * either, or null when none is known or the app may not read the location.
	 */
	public static LocationInfo getLocationInfo(LocationListener listener, Activity activity, LocationManager lm) {
		if (lm == null) {
			return null;
		}
		Location last = null;
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				if (!lm.isProviderEnabled(provider)) {
					continue;
				}
				if (listener != null) {
					// Updates come at most every 10000 ms or 10 m of movement. Nothing here
					// removes the listener, so the caller must unregister it from the manager.
					lm.requestLocationUpdates(provider, 10000, 10, listener, activity.getMainLooper());
				}
				Location location = lm.getLastKnownLocation(provider);
				// The newer fix wins: if network has time 1000 and GPS has time 2000, the GPS fix
				// is returned.
				if (location != null && (last == null || location.getTime() > last.getTime())) {
					last = location;
				}
			} catch (SecurityException e) {
				// A missing permission on either provider ends the search with null, even when the
				// other provider already gave a fix.
				return null;
			} catch (IllegalArgumentException e) {
			}
		}
		return last == null ? null : new LocationInfo(last);
	}
}
