/*
 * Lists at most 25 charging points from MainActivity's almacen, one MiAdaptador row each.
 */
package com.example.proyecto;

import android.app.ListActivity;
import android.os.Bundle;

public class Puntos extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new MiAdaptador(this, MainActivity.almacen.listaPuntos(25)));
	}
}
