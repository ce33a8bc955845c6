// Stand-in for the app's web server (the PHP services of puntos-recarga.example and
// login.example), which is not part of the project. It serves the four calls the app
// makes from the data files beside it and keeps the comments posted to it in memory.
// Run: java stubs/server/ServidorPuntos.java <port> stubs/server, then point the app's
// JVM at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorPuntos {
	private static List<String> puntos;
	private static List<String> usuarios;
	private static final List<String[]> comentarios = new ArrayList<String[]>();

	public static void main(String[] args) throws Exception {
		Path datos = Path.of(args[1]);
		puntos = Files.readAllLines(datos.resolve("puntos.txt"), StandardCharsets.UTF_8);
		usuarios = Files.readAllLines(datos.resolve("usuarios.txt"), StandardCharsets.UTF_8);
		for (String linea : Files.readAllLines(datos.resolve("comentarios.txt"), StandardCharsets.UTF_8)) {
			comentarios.add(linea.split(";", 2));
		}
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		servidor.createContext("/", ServidorPuntos::atender);
		servidor.start();
	}

	private static synchronized void atender(HttpExchange peticion) {
		try {
			String ruta = peticion.getRequestURI().getPath();
			Map<String, String> param = parametros(peticion.getRequestURI().getRawQuery());
			param.putAll(parametros(new String(peticion.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			StringBuilder respuesta = new StringBuilder();
			int codigo = 200;
			if (ruta.equals("/puntos/lista_puntos.php")) {
				int max = Integer.parseInt(param.get("max"));
				for (int i = 0; i < puntos.size() && i < max; i++) {
					respuesta.append(puntos.get(i)).append("\n");
				}
			} else if (ruta.equals("/puntos/lista_custom.php")) {
				// The newest comments of the point first, at most max of them
				int max = Integer.parseInt(param.get("max"));
				for (int i = comentarios.size() - 1; i >= 0 && max > 0; i--) {
					if (comentarios.get(i)[0].equals(param.get("Referencia"))) {
						respuesta.append(comentarios.get(i)[1]).append("\n");
						max--;
					}
				}
			} else if (ruta.equals("/puntos/nuevo_comentario.php")) {
				comentarios.add(new String[] { param.get("Referencia"),
						param.get("nombre") + ";" + param.get("comentario") + ";" + param.get("fecha") });
				respuesta.append("OK\n");
			} else if (ruta.equals("/login/login.php")) {
				String usuario = param.get("user");
				respuesta.append(usuarios.contains(usuario + ";" + param.get("userpass")) ? "1" + usuario : "0").append("\n");
			} else {
				codigo = 404;
			}
			byte[] cuerpo = respuesta.toString().getBytes(StandardCharsets.UTF_8);
			peticion.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			peticion.sendResponseHeaders(codigo, cuerpo.length == 0 ? -1 : cuerpo.length);
			OutputStream salida = peticion.getResponseBody();
			salida.write(cuerpo);
			salida.close();
		} catch (Exception e) {
			e.printStackTrace();
			peticion.close();
		}
	}

	private static Map<String, String> parametros(String texto) {
		Map<String, String> param = new HashMap<String, String>();
		if (texto != null && !texto.isEmpty()) {
			for (String par : texto.split("&")) {
				String[] partes = par.split("=", 2);
				param.put(URLDecoder.decode(partes[0], StandardCharsets.UTF_8),
						partes.length > 1 ? URLDecoder.decode(partes[1], StandardCharsets.UTF_8) : "");
			}
		}
		return param;
	}
}
