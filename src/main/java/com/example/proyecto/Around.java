/*
 * Shows a map centred on whichever point from the Intent extras lies nearest to the device's last
 * known location, and can hand a route to that point to the Maps app. onCreate does all the work:
 * it configures the map, picks a location provider from a saved preference, reads the last known
 * fix, scans the coordx/coordy arrays for the smallest distance and adds one yellow marker there.
 * That fix (cox, coy) and the chosen index are kept for lanzarMapas and animateCamera. Location
 * updates are registered in onResume and removed in onPause, but new fixes are only logged.
 */
package com.example.proyecto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class Around extends FragmentActivity implements LocationListener,
		GoogleMap.OnMapClickListener {
	/**
	 * Static, so a single map reference is shared by every instance of this Activity and replaced
	 * on each onCreate.
	 */
	private static GoogleMap mapa;

	public static String contenido;
	public static boolean valor = false;

	private LocationManager manejador;
	private String proveedor;
	private static final String[] A = { "n/d", "preciso", "impreciso" };
	private static final String[] P = { "n/d", "bajo", "medio", "alto" };
	/**
	 * Indexed by the provider status in onStatusChanged: 0 is out of service, 1 temporarily
	 * unavailable, 2 available.
	 */
	private static final String[] E = { "fuera de servicio",
			"temporalmente no disponible ", "disponible" };
	// textViews para guardar la distancia
	private TextView salida;
	// Marcadores
	private Marker[] marker;
	// arrays latitud y longitud
	private String[] coordx;
	/**
	 * coordx holds latitudes and coordy longitudes as strings, paired by index and taken straight
	 * from the Intent extras.
	 */
	private String[] coordy;
	// valores de latitud y longitud origen
	private double cox;
	/**
	 * cox is the starting latitude and coy the longitude; both are read once from the last known
	 * location and never updated by onLocationChanged.
	 */
	private double coy;
	// localizacion y nombre de la etiqueta
	private Location localizacion;
	private static final String TAG = "MainActivityLog";
	// Coordenada del punto mas cercano
	private LatLng coord;
	/**
	 * Position of the nearest point in coordx/coordy; onCreate sets it and lanzarMapas reads it.
	 */
	private int index;

	// Update location mientras está en foreground del Proyecto
	private static final long TIEMPO_MIN = 10 * 1 * 1000; // 10 sec
	private static final long DISTANCIA_MIN = 5; // 5 metros

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.around);

		mapa = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		mapa.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		mapa.setMyLocationEnabled(true); // Mostrar control local
		mapa.getUiSettings().setZoomControlsEnabled(false);
		mapa.getUiSettings().setCompassEnabled(true); // Brujula
		mapa.setOnMapClickListener(this);

		// Obtenemos una referencia al LocationManager (1)
		manejador = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Mostramos todos los proveedores disponibles (2)
		muestraProveedores();

		// Creamos un Criterio, para usar el mejor proveedor (3)
		// (otra opción es pasar directamente un criterio)
		Criteria criterio = new Criteria();

		criterio.setCostAllowed(false);
		criterio.setAltitudeRequired(false);
		criterio.setAccuracy(Criteria.ACCURACY_FINE);

		// Tomamos el mejor proveedor (5)
		// true/false - indica si se quiere o no proveedores activos
		
		SharedPreferences pref = getSharedPreferences(
				"com.example.proyecto_preferences",
				Context.MODE_PRIVATE);
		
		// The conexion preference picks the provider: "0" is GPS, "1" (also the default when
		// unset) is network, and "2" is the best enabled provider matching the criteria above; any
		// other value leaves proveedor unset.
		if (pref.getString("conexion", "1").equals("0")) {
			proveedor = LocationManager.GPS_PROVIDER;
		} else if (pref.getString("conexion", "1").equals("1")) {
			proveedor = LocationManager.NETWORK_PROVIDER;
		} else if (pref.getString("conexion", "1").equals("2")) {
			proveedor = manejador.getBestProvider(criterio, true);
		}
		Log.i(TAG, "Mejor proveedor: " + proveedor + "\n");
		// Obtenemos la última posición conocida (6)
		localizacion = manejador.getLastKnownLocation(proveedor);
		// Without a last known fix there is nothing to measure from, so the Activity closes; the
		// return keeps the rest of onCreate from running.
		if (localizacion == null) {
			Toast.makeText(this, "Localización desconocida", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		this.cox = localizacion.getLatitude();
		this.coy = localizacion.getLongitude();

		// obtenemos los valores de latitud y longitud de clase Bundle
		// y los guardamos en variables para luego usarlos creando
		// los marcadores
		Bundle datos = this.getIntent().getExtras();
		// The extras must hold both arrays, with coordy at least as long as coordx and at least
		// one entry, because lati[index] is read after the loop.
		coordx = datos.getStringArray("coordx");
		coordy = datos.getStringArray("coordy");

		// creamos nuevos array para mostrar los marcadores
		// con su localizacion
		double lati[] = new double[coordx.length];
		double lngi[] = new double[coordx.length];
		LatLng coordenadas[] = new LatLng[coordx.length];
		Marker mark[] = new Marker[coordx.length];
		// creamos un array para ir guardando las distancias
		// entre nuestro punto y los demas y poder calcular el mas cercano
		float result[] = new float[1];
		float minor = 0;

		index = 0;
		// Linear search for the smallest distance in metres: the first point seeds the minimum and
		// only a strictly smaller distance replaces it, so ties keep the earlier index. For
		// distances 1200, 800 and 800, index ends at 1.
		for (int i = 0; i < coordx.length; i++) {
			lati[i] = Double.parseDouble(coordx[i]);
			lngi[i] = Double.parseDouble(coordy[i]);
			coordenadas[i] = new LatLng(lati[i], lngi[i]);
			Location.distanceBetween(cox, coy, lati[i], lngi[i], result);
			if (i < 1) {
				minor = result[0];
				index = i;
			} else if (result[0] < minor) {
				minor = result[0];
				index = i;
			}
		}

		// ponemos el numero con dos decimales
		minor = minor / 1000; // para mostrar los metros en km
		// coord is kept for animateCamera. minor, now in km, is formatted below, so 800 m shows as
		// 0.80 Km, using the decimal separator of the default locale.
		coord = new LatLng(lati[index], lngi[index]); // coordenadas del punto
														// mas cercano

		// ponemos los marcadores correspondientes
		mark[0] = mapa.addMarker(new MarkerOptions().position(coordenadas[index])
				.title("Más Proximo").snippet("Distancia: "
						+ String.format("%.2f", minor) + " Km")
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))
				.anchor(0.5f, 0.5f));
		Log.i(TAG, String.valueOf(minor));

		// estas lineas de abajo para interactuar con el botom del layout
		// con el que lanzamos la aplicacion de mapas con la navegacion
		// y el trace_route
		bCalcula = (Button) findViewById(R.id.button1);
		// The click only delegates to lanzarMapas, which does not use its View argument.
		bCalcula.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarMapas(null);
			}
		});

		// Situamos la camara de manera que vea el marcador mas cercano
		mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(coord, 15));

	}

	private Button bCalcula; // Boton para calcula ruta

	// Metodo por donde se define lo que hace el boton
	public void lanzarMapas(View v) {
		// Builds a Maps directions URI from the fix taken in onCreate (saddr) to the nearest
		// point's original coordinate strings (daddr).
		Intent i = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?" + "saddr=" + cox
						+ "," + coy + "&" + "daddr=" + coordx[index] + ","
						+ coordy[index]));
		// Setting the class targets the Google Maps app directly; if that app is not installed,
		// startActivity throws ActivityNotFoundException.
		i.setClassName("com.google.android.apps.maps",
				"com.google.android.maps.MapsActivity");
		startActivity(i);
	}

	public void animateCamera(View view) {
		// Re-centres on the nearest point, not on the user, and only while the map's my-location
		// layer has a fix.
		if (mapa.getMyLocation() != null) {
			mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(coord, 15));
		}
	}

	public void addMarker(View view) {
		mapa.addMarker(new MarkerOptions().position(new LatLng(mapa
				.getCameraPosition().target.latitude,
				mapa.getCameraPosition().target.longitude)));
	}


	@Override
	public void onMapClick(LatLng puntoPulsado) {
	}


	@Override
	protected void onResume() {
		// Updates are registered here and removed in onPause, so they arrive only while the
		// Activity is in the foreground, from the provider chosen in onCreate.
		super.onResume();

		// Registramos la Activity para recibir actualizaciones
		// (onLocationChanged, onProviderDisabled, onProviderEnabled
		// y onStatusChanged)
		manejador.requestLocationUpdates(proveedor, TIEMPO_MIN, DISTANCIA_MIN,
				this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// (OBLIGATORIO) eliminamos el registro para ese LocationListener
		// IMPORTANTE para no consumir batería
		manejador.removeUpdates(this);
	}

	public void onLocationChanged(Location location) {
		Log.i(TAG, "Nueva localizaci\u00F3n: ");
		// New fixes are only logged; the nearest point and its marker stay as computed in
		// onCreate.
		muestraLocaliz(location);
	}

	public void onProviderDisabled(String proveedor) {
		Log.i(TAG, "Proveedor deshabilitado: " + proveedor + "\n");
	}

	public void onProviderEnabled(String proveedor) {
		Log.i(TAG, "Proveedor habilitado: " + proveedor + "\n");
	}

	public void onStatusChanged(String proveedor, int estado, Bundle extras) {
		// Math.max clamps a negative status to 0, so indexing E never goes below the start of the
		// array.
		Log.i(TAG, "Cambia estado proveedor: " + proveedor + ", estado="
				+ E[Math.max(0, estado)] + ", extras=" + extras + "\n");
	}

	private void muestraLocaliz(Location localizacion) {
		LatLng coordenadas = new LatLng(localizacion.getLatitude(),
				localizacion.getLongitude());
		if (localizacion == null)
			Log.i(TAG, "Localizaci\u00F3n desconocida\n");
		else {

			Log.i(TAG, localizacion.toString() + "\n");
		}
	}

	private void muestraProveedores() {
		// (2) Obtenemos una lista con los proveedores
		List<String> proveedores = manejador.getAllProviders();
		for (String proveedor : proveedores) {
			muestraProveedor(proveedor);
		}
	}

	private void muestraProveedor(String proveedor) {

		// (3) Obtenemos los datos del proveedor que tenemos como parámetro
		manejador.getProvider(proveedor);
	}


}
