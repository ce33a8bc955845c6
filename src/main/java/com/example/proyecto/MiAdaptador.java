/*
 * List adapter that builds one row per point record. Each record is a semicolon-separated string
 * that `getView` splits to fill the name, district, address, connector and state fields, plus a
 * fixed icon.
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

public class MiAdaptador extends BaseAdapter {
	private final Activity actividad;
	private final Vector<String> lista;

	public MiAdaptador(Activity actividad, Vector<String> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		// A fresh row is inflated on every call and `convertView` is never reused.
		View view = inflater.inflate(R.layout.elemento_lista, null, true);
		TextView nombreText = (TextView) view.findViewById(R.id.nombre);
		TextView distritoText = (TextView) view.findViewById(R.id.distrito);
		TextView direcText = (TextView) view.findViewById(R.id.localizacion);
		TextView tipoText = (TextView) view.findViewById(R.id.tipo);
		TextView estadoText = (TextView) view.findViewById(R.id.estado);
		// Reads indexes 0, 2, 3–5, 9 and 10, so every record needs at least eleven fields or this
		// throws.
		String[] traza = lista.elementAt(position).split(";");
		nombreText.setText(traza[0]);
		distritoText.setText(traza[2]);
		// The address is fields 3, 4 and 5 joined by single spaces, for example "Calle", "Mayor"
		// and "5" become "Calle Mayor 5".
		String direc = traza[3] + " " + traza[4] + " " + traza[5];
		direcText.setText(direc);
		tipoText.setText("Conector: " + traza[9]);
		estadoText.setText("Estado: " + traza[10]);
		ImageView imag = (ImageView) view.findViewById(R.id.icono);
		imag.setImageResource(R.drawable.icono);
		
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
		// The id is just the position, so it changes whenever items are inserted or removed ahead
		// of it.
		return position;
	}

}
