/*
 * Shows a map with one marker for each charging point. The points arrive as two parallel string
 * arrays in the starting intent's extras, coordx for latitudes and coordy for longitudes.
 */
package com.example.proyecto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class Mapa extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapa);
		GoogleMap mapa = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		// The intent must carry both arrays, matched by index, with coordy at least as long as
		// coordx; a value that is not a number makes parseDouble throw.
		Bundle datos = getIntent().getExtras();
		String[] coordx = datos.getStringArray("coordx");
		String[] coordy = datos.getStringArray("coordy");
		for (int i = 0; i < coordx.length; i++) {
			mapa.addMarker(new MarkerOptions().position(new LatLng(
					Double.parseDouble(coordx[i]), Double.parseDouble(coordy[i]))));
		}
	}
}
