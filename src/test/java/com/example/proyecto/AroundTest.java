/*
 * Robolectric tests for Around, which finds the charging point nearest the phone and marks it on
 * the map. A setup step grants location permissions and gives the network and GPS providers
 * different last known positions, so each test can tell which provider Around used. Each test
 * reaches Around the way a user would, through MainActivity's button03, and reads the result from
 * the stub map's marker list.
 */
package com.example.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.ListPreference;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AroundTest {

	// The phone's part: the location permission and a last known location for each provider
	@Before
	public void situar() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manejador = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The two fixes are far enough apart that each has a different nearest point:
		// 40.4247,-3.6775 for network and 40.4220,-3.7068 for GPS.
		shadowOf(manejador).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, localizacion(40.4250, -3.6780));
		shadowOf(manejador).setLastKnownLocation(LocationManager.GPS_PROVIDER, localizacion(40.4225, -3.7060));
	}

	private static Location localizacion(double latitud, double longitud) {
		Location l = new Location("");
		l.setLatitude(latitud);
		l.setLongitude(longitud);
		return l;
	}

	/**
	 * Builds Around from the intent that button03 really starts, so it gets whatever extras
	 * MainActivity puts on it.
	 */
	private static Around around() {
		Intent intent = MainActivityTest.pulsar(R.id.button03);
		return Robolectric.buildActivity(Around.class, intent).setup().get();
	}

	/**
	 * Fails unless the map holds exactly one marker with that title, then returns it.
	 */
	private static Marker proximo(Around around) {
		List<Marker> marcadores = ((SupportMapFragment) around.getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap().getMarkers();
		assertEquals(1, marcadores.size());
		assertEquals("Más Proximo", marcadores.get(0).getTitle());
		return marcadores.get(0);
	}

	@Test
	public void marcaElPuntoMasProximoYLanzaLaRuta() {
		Around around = around();
		Marker marcador = proximo(around);
		// A delta of 0 demands exact equality, which works because the stub LatLng keeps the
		// values exactly as given.
		assertEquals(40.4247, marcador.getPosition().latitude, 0);
		assertEquals(-3.6775, marcador.getPosition().longitude, 0);
		// The network fix lies about 33 m north and 42 m west of this point, roughly 54 m in all,
		// which shows as 0.05 Km.
		assertEquals("Distancia: 0.05 Km", marcador.getSnippet());
		around.findViewById(R.id.button1).performClick();
		Intent ruta = shadowOf(around).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ruta.getAction());
		// saddr is the phone's fix and daddr the marked point; 40.4250 and -3.6780 appear without
		// their trailing zeros.
		assertEquals("http://maps.google.com/maps?saddr=40.425,-3.678&daddr=40.4247,-3.6775", ruta.getDataString());
	}

	@Test
	public void laConexionElegidaEnPreferenciasDaElProveedor() {
		Preferencias preferencias = Robolectric.buildActivity(Preferencias.class).setup().get();
		ListPreference conexion = (ListPreference) preferencias.findPreference("conexion");
		// With the default 1, the first test finds the point nearest the network fix. Setting 0
		// here makes Around use the GPS fix, whose nearest point lies at 40.4220.
		assertEquals(Arrays.asList("0", "1", "2"), Arrays.asList(conexion.getEntryValues()));
		assertEquals("1", conexion.getValue());
		// setValue also persists the choice, and the Around built next reads it when it starts.
		conexion.setValue("0");
		Marker marcador = proximo(around());
		assertEquals(40.4220, marcador.getPosition().latitude, 0);
	}

	@Test
	public void sinUltimaLocalizacionAvisaYSeCierra() {
		LocationManager manejador = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The GPS fix from situar is still there, yet Around only shows a toast and finishes; it
		// does not fall back to GPS.
		shadowOf(manejador).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		Around around = around();
		assertTrue(around.isFinishing());
		assertEquals("Localización desconocida", ShadowToast.getTextOfLatestToast());
	}
}
