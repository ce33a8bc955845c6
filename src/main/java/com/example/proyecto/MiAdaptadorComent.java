/*
 * List adapter for comment records. Each string is split on ';' into author, message and date for
 * one row with a fixed user icon.
 */
package com.example.proyecto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

public class MiAdaptadorComent extends BaseAdapter {
	private final Activity actividad;
	private final Vector<String> lista;

	public MiAdaptadorComent(Activity actividad, Vector<String> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		// Inflates a new row each time without reusing `convertView`.
		View view = inflater.inflate(R.layout.elemento_coment, null, true);
		TextView nombreText = (TextView) view.findViewById(R.id.nombre);
		TextView mensajeText = (TextView) view.findViewById(R.id.mensaje);
		TextView fechaText = (TextView) view.findViewById(R.id.fecha);
		// Uses fields 0, 1 and 2, so a record with fewer than three fields throws here. For
		// example, "ana;hola;lunes" fills name, message and date.
		String[] traza = lista.elementAt(position).split(";");
		nombreText.setText(traza[0]);
		mensajeText.setText(traza[1]);
		fechaText.setText(traza[2]);
		ImageView imag = (ImageView) view.findViewById(R.id.icon);
		imag.setImageResource(R.drawable.icon_user);
		
		return view;
	}
	
	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int position) {
		return lista.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so ids are not stable across changes to the list.
		return position;
	}

}
