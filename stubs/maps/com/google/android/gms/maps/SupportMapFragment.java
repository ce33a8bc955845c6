// Stand-in for the Google Maps Android API (a renderer, not rebuilt here): it draws
// nothing and keeps what the app gives it, so that a run can read what would show.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private final GoogleMap mapa = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contenedor,
			Bundle estado) {
		// Returns a blank view where the real fragment shows the map.
		return new View(inflater.getContext());
	}

	public final GoogleMap getMap() {
		return mapa;
	}
}
