// Stand-in for the Google Maps Android API (a renderer, not rebuilt here): it draws
// nothing and keeps what the app gives it, so that a run can read what would show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
	public static CameraUpdate newLatLngZoom(LatLng punto, float zoom) {
		return new CameraUpdate(new CameraPosition(punto, zoom));
	}
}
