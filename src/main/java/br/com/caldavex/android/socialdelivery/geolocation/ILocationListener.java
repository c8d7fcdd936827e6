/*
 * Callbacks for location fixes and for location tracking starting and stopping.
 */
package br.com.caldavex.android.socialdelivery.geolocation;

import android.location.Location;

public interface ILocationListener {

	void onCurrentLocation(Location location);

	void onLocationStarted();

	void onLocationStopped();
}
