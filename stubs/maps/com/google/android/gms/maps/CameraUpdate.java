// Stand-in for the Google Maps Android API (a renderer, not rebuilt here): it draws
// nothing and keeps what the app gives it, so that a run can read what would show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
	final CameraPosition posicion;

	CameraUpdate(CameraPosition posicion) {
		this.posicion = posicion;
	}
}
