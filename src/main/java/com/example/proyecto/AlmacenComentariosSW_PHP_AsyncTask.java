/*
 * Reads and stores comments for one Referencia through HTTP GET requests, each run in a fresh
 * AsyncTask. The public methods start a task and block the calling thread for up to four seconds
 * on get(). Any failure while waiting shows a Toast and yields an empty result or none. The tasks
 * receive all arguments as strings and only log server or I/O errors, so no exception reaches the
 * caller.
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
import java.net.URLEncoder;
import java.sql.Date;
import java.util.Vector;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AlmacenComentariosSW_PHP_AsyncTask implements AlmacenComentarios {
	private Context contexto;

	public AlmacenComentariosSW_PHP_AsyncTask(Context contexto) {
		this.contexto = contexto;
	}

	@Override
	public Vector<String> listaComentarios(int max, int Referencia) {
		try {
			// A new task is needed on every call because an AsyncTask instance can be executed
			// only once.
			TareaComentarios tarea = new TareaComentarios();
			tarea.execute(String.valueOf(max), String.valueOf(Referencia));
			// On timeout the task is not cancelled, so the request may still complete after the
			// empty Vector below has been returned.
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

	public void guardarComentarios(int Referencia, String nombre, String texto,
			Date fecha) {
		try {
			TareaGuardar tarea = new TareaGuardar();
			// fecha becomes text through java.sql.Date.toString, in the form yyyy-mm-dd, so the
			// time of day is not sent.
			tarea.execute(String.valueOf(Referencia), nombre, texto,
					String.valueOf(fecha));
			// The Void result is ignored; get() is used only to wait for the save, so a list
			// request made right after sees the new comment if it was stored within the four
			// seconds.
			tarea.get(4, TimeUnit.SECONDS);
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
	}

	private class TareaComentarios extends AsyncTask<String, Void, Vector<String>> {
		/**
		 * param[0] is max and param[1] is the Referencia, both decimal integer strings, so they go
		 * into the query without encoding.
		 */
		protected Vector<String> doInBackground(String... param) {
			Vector<String> result = new Vector<String>();
			try {
				URL url = new URL(
						"http://puntos-recarga.example/puntos/" + "lista_custom.php?"
								+ "max=" + param[0] + "&" + "Referencia="
								+ param[1]);
				HttpURLConnection conexion = (HttpURLConnection) url
						.openConnection();
				if (conexion.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader in = new BufferedReader(
							new InputStreamReader(conexion.getInputStream()));
					String linea = in.readLine();
					// Lee hasta una línea vacía o el final de la respuesta
					while (linea != null && !linea.equals("")) {
						// Each line up to the first empty line becomes one entry; for a body of a,
						// b, an empty line and c, the result is [a, b].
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
				// An I/O or URL failure is only logged, and any lines already read are still
				// returned.
				Log.e("Comentarios", e.getMessage(), e);
			}
			return result;
		}
	}

	private class TareaGuardar extends AsyncTask<String, Void, Void> {
		protected Void doInBackground(String... param) {
			try {
				// Name and comment are URL-encoded as UTF-8 because they are free text; Referencia
				// is a decimal integer and needs no encoding.
				URL url = new URL("http://puntos-recarga.example/puntos/"
						+ "nuevo_comentario.php?" + "Referencia=" + param[0]
						+ "&nombre=" + URLEncoder.encode(param[1], "UTF-8")
						+ "&comentario="
						+ URLEncoder.encode(param[2], "UTF-8") + "&fecha="
						+ URLEncoder.encode(param[3]));
				HttpURLConnection conexion = (HttpURLConnection) url
						.openConnection();
				if (conexion.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader in = new BufferedReader(
							new InputStreamReader(conexion.getInputStream()));
					String linea = in.readLine();
					Log.i("guardar", linea);
					// The service is expected to answer with a first line of exactly OK; anything
					// else is only logged, not reported to the caller.
					if (!linea.equals("OK"))
						Log.e("Guardar1", "Error en servicio Web nueva");
					in.close();
				} else
					Log.e("Guardar2", conexion.getResponseMessage());
				conexion.disconnect();
			} catch (Exception e) {
				Log.e("Guardar3", e.getMessage(), e);
			}
			return null;
		}
	}
}
