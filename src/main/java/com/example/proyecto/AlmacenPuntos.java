/*
 * Contract for fetching at most max point entries as strings.
 */
package com.example.proyecto;

import java.util.Vector;

public interface AlmacenPuntos {
	public Vector<String> listaPuntos(int max);
}
