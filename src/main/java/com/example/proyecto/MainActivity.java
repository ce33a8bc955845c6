/*
 * Main menu screen: it loads point records from `almacen`, splits each semicolon-separated record,
 * and keeps its coordinates in two parallel arrays that the map and "around" screens receive as
 * extras. Each button opens another activity. A local broadcast receiver, registered in `onCreate`
 * and unregistered in `onDestroy`, stores the logged-in user name in static fields. Because those
 * fields are static, a name received by one instance shows in the label of any instance created
 * later.
 */
package com.example.proyecto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.Vector;

public class MainActivity extends Activity {
	
	
	/**
	 * `coordx[i]` and `coordy[i]` both come from record `i` of `lista`, so the two arrays always
	 * have the same length and order.
	 */
	private String[] coordx;
	private String[] coordy;
	private int contador;
	private static final long NUM_CAMPOS = 10;
	private Button bMapa;
	private Button bAround;
	private Button bLista;
	private Button bForo;
	private Button bLogin;
	private TextView login;
	/**
	 * Static and replaced on every `onCreate`, so it always holds the store built by the most
	 * recently created instance.
	 */
	public static AlmacenPuntos almacen;
	private Vector<String> lista;
	/**
	 * Written only by `ReceptorOperacion`; read in `onCreate` for the label and in
	 * `lanzarComentarios` as the commenter name.
	 */
	public static String usuario;
	/**
	 * Set to true once any login broadcast arrives, and never reset in the code shown.
	 */
	public static boolean valor=false;
	private ReceptorOperacion receiver;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The policy only permits network access, so network calls made on the main thread here
		// are not flagged by StrictMode.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
		almacen = new AlmacenPuntosSW_PHP_AsyncTask(MainActivity.this);
		login = (TextView) findViewById(R.id.textView2);
		bMapa = (Button)this.findViewById(R.id.button01);
		bAround =(Button)this.findViewById(R.id.button03);
		bLista =(Button)this.findViewById(R.id.button04);
		bLogin = (Button)this.findViewById(R.id.button05);
		bForo = (Button)this.findViewById(R.id.button02);
		// Every entry is a string of fields joined by ';', parsed by the loop below.
		lista = almacen.listaPuntos(25);
		bForo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The launch methods never read their `View` argument, so `null` is passed from
				// these listeners.
				lanzarComentarios(null);
			}
		});
		
		bLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarLogin(null);
			}
		});
		
		bMapa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarMapa(null);
			}
		});
		bLista.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarPuntos(null);
			}
		});
		bAround.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarAround(null);
			}
		});
		
		// Fields 6 and 7 of each point hold its coordinates
		int i = 0;
		contador = 0;
		// Every record needs at least eight fields, or `traza[7]` throws. For example,
		// "a;b;c;d;e;f;40.4;-3.7" gives `coordx[i]` = "40.4" and `coordy[i]` = "-3.7".
		coordx = new String[lista.size()];
		coordy = new String[lista.size()];
		while(i<lista.size()){
			String[]traza=lista.elementAt(i).split(";");
			coordx[i]=traza[6];
			coordy[i]=traza[7];
			i=i+1;
		}
		// The action and category must match what `SignUpActivity` puts on its broadcast, or the
		// receiver never fires.
		IntentFilter filter = new IntentFilter(ReceptorOperacion.ACTION_RESP);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
	    receiver = new ReceptorOperacion();
	    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	    // The label is set only here, so a name that arrives later shows up only in a newly
	    // created instance.
	    if(valor==true){
	    	login.setText("Usuario: " + usuario);
	    }else{
	    	login.setText("Usuario: No registrado");
	    }
	}
	
	
	public void lanzarAcercaDe(View view) {
		Intent i = new Intent(this, AcercaDe.class);
		startActivity(i);
	}
	
	public void lanzarPreferencias(View view) {
		Intent i = new Intent(this, Preferencias.class);
		startActivity(i);
	}

	public void lanzarPuntos(View view) {
		Intent i = new Intent(this, Puntos.class);
		startActivity(i);
	}
	public void lanzarComentarios(View view) {
		Intent i = new Intent(this, Comentarios.class);
		// Before any login, `usuario` is null, so the comments screen gets the fixed name
		// "Anónimo".
		if(usuario!=null){
			i.putExtra("usuario", usuario);
		}else{
			i.putExtra("usuario", "Anónimo");
		}
		startActivity(i);
	}
	public void lanzarMapa(View view){
		Intent i = new Intent(this, Mapa.class);
		i.putExtra("coordx", coordx);
		i.putExtra("coordy", coordy);
		startActivity(i);
	}
	public void lanzarAround(View view){
		Intent i = new Intent(this, Around.class);
		i.putExtra("coordx", coordx);
		i.putExtra("coordy", coordy);
		startActivity(i);
	}
	public void lanzarLogin(View view){
		Intent i = new Intent(this, SignUpActivity.class);
		startActivityForResult(i, 1234);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in `onCreate`, so the receiver only listens while this
		// instance exists.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle estadoGuardado) {
		super.onSaveInstanceState(estadoGuardado);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle estadoGuardado) {
		super.onRestoreInstanceState(estadoGuardado);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.config:
			lanzarPreferencias(null);
			break;
		case R.id.acercaDe:
			lanzarAcercaDe(null);
			break;
		}
		// Returns true for every item, matched or not, so the event is always marked as handled.
		return true;
	}
	
	
	public class ReceptorOperacion extends BroadcastReceiver {
		public static final String ACTION_RESP = "com.example.proyecto.intent.action.RESPUESTA_OPERACION";
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // `usuario` becomes null if the broadcast lacks the extra, yet `valor` is still set to
	        // true below.
	        usuario = intent.getStringExtra("usuario");
	        Log.i("Mensaje", usuario + "\n");
	        valor=true;
	    }
	}

}
