/*
 * Sends name/value pairs to a URL as a UTF-8, form-encoded POST body and returns the whole
 * response body as text. The caller gets every line of the reply followed by a newline, so a
 * one-line reply "1ana" comes back as "1ana\n". Any network failure or error status surfaces as
 * the thrown exception.
 */
package com.example.proyecto;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class CustomHttpClient {

	public static String executeHttpPost(String url,
			ArrayList<NameValuePair> postParameters) throws Exception {
		StringBuilder datos = new StringBuilder();
		for (NameValuePair par : postParameters) {
			// The separator goes only between pairs, so two pairs give a=1&b=2 and an empty list
			// sends an empty body; a null name or value makes URLEncoder throw.
			if (datos.length() > 0)
				datos.append("&");
			datos.append(URLEncoder.encode(par.getName(), "UTF-8")).append("=")
					.append(URLEncoder.encode(par.getValue(), "UTF-8"));
		}
		HttpURLConnection conexion = (HttpURLConnection) new URL(url)
				.openConnection();
		conexion.setRequestMethod("POST");
		conexion.setDoOutput(true);
		conexion.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		// The body has to be written and closed before getInputStream, which completes the request
		// and waits for the reply.
		OutputStream out = conexion.getOutputStream();
		out.write(datos.toString().getBytes("UTF-8"));
		out.close();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				conexion.getInputStream()));
		StringBuilder respuesta = new StringBuilder();
		String linea = in.readLine();
		// Every line, the last included, gets a trailing newline, so callers splitting on newlines
		// never see a partial final line.
		while (linea != null) {
			respuesta.append(linea).append("\n");
			linea = in.readLine();
		}
		in.close();
		conexion.disconnect();
		return respuesta.toString();
	}
}
