// Stand-in for the Google Maps Android API (a renderer, not rebuilt here): it draws
// nothing and keeps what the app gives it, so that a run can read what would show.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng posicion;
	String titulo;
	String descripcion;

	public MarkerOptions position(LatLng posicion) {
		this.posicion = posicion;
		return this;
	}

	public MarkerOptions title(String titulo) {
		this.titulo = titulo;
		return this;
	}

	public MarkerOptions snippet(String descripcion) {
		this.descripcion = descripcion;
		return this;
	}

	// Icon and anchor only change how a marker is drawn
	public MarkerOptions icon(BitmapDescriptor icono) {
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		return this;
	}
}
