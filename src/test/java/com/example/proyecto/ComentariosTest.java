/*
 * Robolectric test of the Comentarios screen opened from MainActivity's button02. It checks the
 * comments listed for a point, posting a new comment and switching to another point. Rows are
 * compared as name|message|date strings built by fila.
 */
package com.example.proyecto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComentariosTest {

	private static String fila(Comentarios foro, int posicion) {
		// Building the row through the adapter's getView avoids depending on which rows the
		// ListView has laid out.
		View fila = foro.getListAdapter().getView(posicion, null, foro.getListView());
		return ((TextView) fila.findViewById(R.id.nombre)).getText() + "|"
				+ ((TextView) fila.findViewById(R.id.mensaje)).getText() + "|"
				+ ((TextView) fila.findViewById(R.id.fecha)).getText();
	}

	@Test
	public void listaEnviaYCambiaDePunto() {
		Comentarios foro = Robolectric.buildActivity(Comentarios.class,
				MainActivityTest.pulsar(R.id.button02)).setup().get();
		assertEquals(2, foro.getListAdapter().getCount());
		assertEquals("luis|Libre casi siempre por la mañana|2026-11-20", fila(foro, 0));
		assertEquals("ana|Funciona bien|2026-11-02", fila(foro, 1));

		((EditText) foro.findViewById(R.id.editSend)).setText("Hay cola");
		foro.findViewById(R.id.buttonSend).performClick();
		assertEquals(3, foro.getListAdapter().getCount());
		// The new comment goes to the top. Its name is Anónimo because pulsar leaves no user
		// logged in, and its date is today in java.sql.Date's yyyy-mm-dd form.
		assertEquals("Anónimo|Hay cola|" + new java.sql.Date(System.currentTimeMillis()), fila(foro, 0));

		((Spinner) foro.findViewById(R.id.punto_recarga)).setSelection(1);
		// The spinner's selection callback is posted to the main looper, so idling the looper runs
		// the reload before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, foro.getListAdapter().getCount());
		assertEquals("ana|Carga lenta|2026-12-01", fila(foro, 0));
	}
}
