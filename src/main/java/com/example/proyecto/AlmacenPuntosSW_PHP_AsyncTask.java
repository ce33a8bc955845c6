/*
 * Fetches the points list over HTTP in a one-shot AsyncTask and waits for it synchronously.
 * listaPuntos blocks the calling thread for up to four seconds. A timeout, cancellation or other
 * failure shows a Toast and returns an empty Vector. The task itself logs server errors and
 * returns whatever lines it had read.
 */
package com.example.proyecto;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AlmacenPuntosSW_PHP_AsyncTask implements AlmacenPuntos {
	private Context contexto;

	public AlmacenPuntosSW_PHP_AsyncTask(Context contexto) {
		this.contexto = contexto;
	}

	@Override
	public Vector<String> listaPuntos(int max) {
		try {
			// A fresh task is needed on every call because an AsyncTask runs only once; max
			// travels as an Integer and is read back as cantidad[0].
			TareaLista tarea = new TareaLista();
			tarea.execute(max);
			return tarea.get(4, TimeUnit.SECONDS);
		} catch (TimeoutException e) {
			Toast.makeText(contexto, "Tiempo excedido al conectar",
					Toast.LENGTH_LONG).show();
		} catch (CancellationException e) {
			Toast.makeText(contexto, "Error al conectar con servidor",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(contexto, "Error con tarea asíncrona",
					Toast.LENGTH_LONG).show();
		}
		return new Vector<String>();
	}

	private class TareaLista extends AsyncTask<Integer, Void, Vector<String>> {
		protected Vector<String> doInBackground(Integer... cantidad) {
			Vector<String> result = new Vector<String>();
			try {
				URL url = new URL("http://puntos-recarga.example/puntos/"
						+ "lista_puntos.php?" + "max=" + cantidad[0]);
				HttpURLConnection conexion = (HttpURLConnection) url
						.openConnection();
				if (conexion.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader in = new BufferedReader(
							new InputStreamReader(conexion.getInputStream()));
					String linea = in.readLine();
					// Lee hasta una línea vacía o el final de la respuesta
					while (linea != null && !linea.equals("")) {
						// Adds one entry per response line until the first empty line or the end
						// of the stream; three lines followed by a blank line give three entries.
						result.add(linea);
						linea = in.readLine();
					}
					in.close();
					conexion.disconnect();

				} else {
					Log.e("lista_punto", conexion.getResponseMessage());
					conexion.disconnect();
				}
			} catch (Exception e) {
				Log.e("Puntos", e.getMessage(), e);
			}
			return result;
		}
	}
}
