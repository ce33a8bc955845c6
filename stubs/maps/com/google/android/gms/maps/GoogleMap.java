// Stand-in for the Google Maps Android API (a renderer, not rebuilt here): it draws
// nothing and keeps what the app gives it, so that a run can read what would show.
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapClickListener {
		void onMapClick(LatLng punto);
	}

	private final List<Marker> marcadores = new ArrayList<Marker>();
	private final UiSettings ajustes = new UiSettings();
	private CameraPosition camara = new CameraPosition(new LatLng(0, 0), 0);

	// Map type, location layer and clicks: nothing is drawn or touched here.
	public void setMapType(int tipo) {
	}

	public void setMyLocationEnabled(boolean activo) {
	}

	public UiSettings getUiSettings() {
		return ajustes;
	}

	public void setOnMapClickListener(OnMapClickListener oyente) {
	}

	public Marker addMarker(MarkerOptions opciones) {
		Marker marcador = new Marker(opciones);
		marcadores.add(marcador);
		return marcador;
	}

	/**
	 * An addition for tests: the real GoogleMap has no getMarkers.
	 */
	public List<Marker> getMarkers() {
		return marcadores;
	}

	/**
	 * The camera jumps at once; the real map moves it over time.
	 */
	public void animateCamera(CameraUpdate actualizacion) {
		camara = actualizacion.posicion;
	}

	public CameraPosition getCameraPosition() {
		return camara;
	}

	// No device draws a "my location" dot here, so it is never known.
	public Location getMyLocation() {
		return null;
	}
}
