// Stand-in for the Google Maps Android API (a renderer, not rebuilt here): it draws
// nothing and keeps what the app gives it, so that a run can read what would show.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	public static final float HUE_YELLOW = 60.0f;

	/**
	 * The hue is ignored; the real factory tints the marker with it.
	 */
	public static BitmapDescriptor defaultMarker(float tono) {
		return new BitmapDescriptor();
	}
}
