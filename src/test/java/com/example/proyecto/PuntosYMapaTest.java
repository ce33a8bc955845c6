/*
 * Robolectric tests that follow MainActivity's list and map buttons into Puntos and Mapa and check
 * what each shows for the server's five points. Rows are built through the adapter's getView and
 * read by view id with texto. Markers are read from the stub map's list.
 */
package com.example.proyecto;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuntosYMapaTest {

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	@Test
	public void laListaMuestraCadaPuntoDelServidor() {
		Intent intent = MainActivityTest.pulsar(R.id.button04);
		Puntos puntos = Robolectric.buildActivity(Puntos.class, intent).setup().get();
		ListAdapter adaptador = puntos.getListView().getAdapter();
		// Only five points come back, even though Puntos asks almacen for up to 25.
		assertEquals(5, adaptador.getCount());
		// Position 2 is the third point, whose coordinates in MainActivityTest are
		// 40.4331,-3.6889.
		View fila = adaptador.getView(2, null, puntos.getListView());
		assertEquals("Punto Castellana 33", texto(fila, R.id.nombre));
		assertEquals("Chamberi", texto(fila, R.id.distrito));
		assertEquals("Paseo Castellana 33", texto(fila, R.id.localizacion));
		assertEquals("Conector: CHAdeMO", texto(fila, R.id.tipo));
		assertEquals("Estado: Ocupado", texto(fila, R.id.estado));
	}

	@Test
	public void elMapaPoneUnMarcadorEnCadaPunto() {
		Intent intent = MainActivityTest.pulsar(R.id.button01);
		Mapa mapa = Robolectric.buildActivity(Mapa.class, intent).setup().get();
		List<Marker> marcadores = ((SupportMapFragment) mapa.getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap().getMarkers();
		assertEquals(5, marcadores.size());
		// Mapa adds markers in the order of the coordx and coordy extras. So index 1 is the second
		// point (latitude 40.4468) and index 4 the fifth (longitude -3.7068).
		assertEquals(40.4468, marcadores.get(1).getPosition().latitude, 0);
		assertEquals(-3.7068, marcadores.get(4).getPosition().longitude, 0);
	}
}
