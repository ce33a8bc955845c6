/*
 * Lists and posts comments for the charging point picked in a spinner, each tagged with the user
 * name received in the Intent. onCreate fills the spinner with fixed labels, creates the HTTP
 * comment store and loads up to 10 comments for spinner position seleccion + 1. Sending a comment
 * saves it and then reloads the list; choosing another spinner entry reloads the list for the new
 * position. Every store call runs on the UI thread and blocks it for up to four seconds.
 */
package com.example.proyecto;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Comentarios extends ListActivity { 
	
private String Message;
/**
 * Spinner position whose comments are shown; it starts at 0 and is sent to the store as seleccion
 * + 1.
 */
private int seleccion;
/**
 * Author name sent with each new comment, read from the usuario extra, so the Intent must carry
 * extras.
 */
private String usuario;
//Almacén de Comentarios
public static AlmacenComentarios alm;
//Spinner y datos para puntos de recarga
private List<String> lista_recarga;
private Spinner spinner1;
//Boton enviar + EditText Comentario
private Button bSend;

private EditText userMessage;
private Activity act;
private ListAdapter l;

//Acciones iniciales de la activity
@Override
public void onCreate(Bundle savedInstanceState) { 

	super.onCreate(savedInstanceState); 
	setContentView(R.layout.comments); 
	
	DatosPorDefecto();
	
	
	Bundle extras = getIntent().getExtras();
	usuario = extras.getString("usuario");
	// alm is a static field, so every Comentarios instance shares the store created by the most
	// recent onCreate.
	alm = new AlmacenComentariosSW_PHP_AsyncTask(this);
	userMessage = (EditText) findViewById(R.id.editSend);	
    bSend = (Button) findViewById(R.id.buttonSend);     
    // Position 0 is shown first, so Referencia 1 is requested before any spinner event arrives.
    setListAdapter(new MiAdaptadorComent(Comentarios.this, alm.listaComentarios(10,seleccion+1)));
    
	bSend.setOnClickListener(new View.OnClickListener() { 
		
		@Override 
		public void onClick(View v) { 
			 Message = userMessage.getText().toString();
			    Date date = new Date();
			    // Converts to java.sql.Date so the store sends only the day. The cast in the next
			    // call works because onCreate created alm as AlmacenComentariosSW_PHP_AsyncTask,
			    // and guardarComentarios is not part of the AlmacenComentarios interface.
			    java.sql.Date localDate = new java.sql.Date(date.getTime());
			    ((AlmacenComentariosSW_PHP_AsyncTask) alm).guardarComentarios(seleccion+1, usuario, Message, localDate);
				// Reloading right after the save works because guardarComentarios first waits up
				// to four seconds for its request to finish.
				setListAdapter(new MiAdaptadorComent(Comentarios.this, alm.listaComentarios(10,seleccion+1)));	
		  } 
		});
    
    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Skips the callback for an unchanged position, such as the first report of position 0
			// after onCreate, whose comments are already loaded.
			if(seleccion!=position){
				seleccion=position;	
				setListAdapter(new MiAdaptadorComent(Comentarios.this, alm.listaComentarios(10,seleccion+1)));
			}
		}
		public void onNothingSelected(AdapterView<?> parent) {
		}   	
    });
}

//DatosPorDefecto: Aquí se enumeran todos los datos con los que contará el spinner
//Son datos por defecto, escritos directamente en el código

private void DatosPorDefecto(){
		
	spinner1 = (Spinner) findViewById(R.id.punto_recarga);
	lista_recarga = new ArrayList<String>();
	// List order defines the Referencia sent: entry i maps to i + 1, so Alfonso XII,2 is 1 and
	// Velazquez,74 is 24. Reordering or inserting labels changes which point each label asks for.
	lista_recarga.add("Alfonso XII,2");
	lista_recarga.add("Bueso Pineda,29");
	lista_recarga.add("Castellana,33");
	lista_recarga.add("Castellana,52");
	lista_recarga.add("Castellana,106");
	lista_recarga.add("Castellana,160");
	lista_recarga.add("Castellana,259");
	lista_recarga.add("Castello,105");
	lista_recarga.add("Cerro de la plata,4");
	lista_recarga.add("Chupalos s/n");
	lista_recarga.add("Fernández de los Rios,42");
	lista_recarga.add("Fuencarral,114");
	lista_recarga.add("Genova,24");
	lista_recarga.add("Goya,36");
	lista_recarga.add("Goya,123");
	lista_recarga.add("Ibiza,1");
	lista_recarga.add("Manuel Silvela,16");
	lista_recarga.add("Cardenal Marcelo Spinola,10");
	lista_recarga.add("Lealtad s/n");
	lista_recarga.add("Ronda de Valencia,1");
	lista_recarga.add("San Bernardo,14");
	lista_recarga.add("San Bernardo,122");
	lista_recarga.add("Santa Engracia,115");
	lista_recarga.add("Velazquez,74");	

	ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista_recarga);
	adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);				
	spinner1.setAdapter(adaptador);			
}


@Override 
protected void onListItemClick(ListView l, View v, int position, long id) { 
	super.onListItemClick(l, v, position, id); 
	// The Toast shows the row position and the adapter item's toString.
	Object opcion = getListAdapter().getItem(position); 
	Toast.makeText(this, "Selección: " + Integer.toString(position) + " - " + opcion.toString(),
	Toast.LENGTH_LONG).show(); 
} 

@Override
protected void onSaveInstanceState(Bundle savedInstanceState) {
	// save UI state changes to the savedInstanceState. 
	// This bundle will be passed to onCreate if the process is killed and restarted.
	super.onSaveInstanceState(savedInstanceState);	savedInstanceState.putString("var2", usuario);
	// Keys var2 and var3 are the ones onRestoreInstanceState reads, with the current values as
	// defaults.
	savedInstanceState.putInt("var3", seleccion);
}
@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
	// restore UI state from the savedInstanceState. 
	// This bundle has also been passed to onCreate.
	super.onRestoreInstanceState(savedInstanceState);
	String usuarioGuardado = savedInstanceState.getString("var2",usuario);
	int seleccionGuardada = savedInstanceState.getInt("var3",seleccion);
}
/**
 * The remaining lifecycle callbacks only delegate to the superclass.
 */
@Override
protected void onStart() {
	super.onStart();
	// The activity is about to become visible.
}
@Override
protected void onResume() {
	super.onResume();
	// The activity has become visible (it is now "resumed").
}
@Override
protected void onPause() {
	super.onPause();
	// Another activity is taking focus (this activity is about to be "paused").
}
@Override
protected void onStop() {
	super.onStop();
	// The activity is no longer visible (it is now "stopped")
}
@Override
protected void onRestart() {
	super.onRestart();
	// The activity is about to be restarted.
}
@Override
protected void onDestroy() {
	super.onDestroy();
	// The activity is about to be destroyed.
	
}
}
