/*
 * Contract for fetching up to max comment strings for one Referencia.
 */
package com.example.proyecto;

import java.util.Vector;

public interface AlmacenComentarios {
	public Vector<String> listaComentarios(int max, int Referencia);
}
