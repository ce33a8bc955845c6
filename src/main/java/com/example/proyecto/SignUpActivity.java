/*
 * Login screen. After checking that both fields are filled, it runs `asynclogin`, which shows a
 * blocking progress dialog and posts the credentials through `CustomHttpClient` on a background
 * thread. It then reads the reply: a leading "1" means success and the rest is the user name. On
 * success it starts `MainActivity` and broadcasts the name with the action and category that
 * `MainActivity.ReceptorOperacion` listens for.
 */
package com.example.proyecto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SignUpActivity extends Activity {
	private String user;
	private String pass;
	private EditText userText;
	private EditText passText ;
	private TextView tUser;
	private Button bLogin;
	private String usuario;
	private ProgressDialog pDialog;
	String url = "http://login.example/login/login.php";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_login);
		user = "";
		pass = "";
		userText = (EditText) findViewById(R.id.userText);
		passText = (EditText) findViewById(R.id.passText);
		bLogin = (Button) findViewById(R.id.buttonLogin);
		tUser = (TextView) findViewById(R.id.TextUser);
		
	        bLogin.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// `camposCompletos` also copies the typed text into `user` and `pass`, so it
	            	// must run before the task that reads them.
	            	if (camposCompletos())
	            		new asynclogin().execute();
	            	else {
	            		Log.d("onlclick","Se deben completar todos los campos");
	            		}
	        }

	    });
    }
	
	private boolean camposCompletos (){
		boolean res = true;
		user = userText.getText().toString();
		pass = passText.getText().toString();
		if (user.isEmpty()||pass.isEmpty()) {
			res = false;
		}
		return res;
	}
	
	private String checkValidUser (){
		// Stays "-1" on a wrong reply and on any exception, and becomes "1" only on success.
		String res = "-1";
       ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
       postParameters.add(new BasicNameValuePair("user", user));
       postParameters.add(new BasicNameValuePair("userpass", pass));

       String response = null;
       try{
           response = CustomHttpClient.executeHttpPost(url, postParameters);

           // All whitespace is removed, so a reply " 1 ana\n" becomes "1ana" and `usuario` becomes
           // "ana". Spaces inside a name are lost too.
           String result = response.replaceAll("\\s+","");

           // `indexOf("1") == 0` holds exactly when the cleaned reply starts with "1".
           if(result.indexOf("1")==0) {  //Usuario ha escrito user y pass bien
           	res = "1";
           	usuario = result.substring(1);
           	Log.d("response", usuario);
           	// This method runs on the background thread, so the Toast is posted to the UI thread.
           	runOnUiThread(new Runnable() {
           		public void run() {
           	Toast.makeText(
					getApplicationContext(),
					"User/pass correctos",
					Toast.LENGTH_SHORT).show();
           		}
           	});
           }
           else
           {
        	   runOnUiThread(new Runnable() {
        		   public void run() {
        	   Toast.makeText(
       				getApplicationContext(),
       				"User/pass incorrectos",
       				Toast.LENGTH_SHORT).show();
        		   }
        	   });
           }
       }catch(Exception e){
       	// A failed request or a null reply ends here, leaving `res` at "-1" with no Toast shown.
       	Log.d("exception", e.toString());
       }
       finally {
       	Log.d("response", String.valueOf(response));
       }
       return res;
		}
	
	class asynclogin extends AsyncTask<String, String, String> {

        String user, pass;

        @Override
        protected void onPreExecute() {
            // The dialog is stored in the outer field, and `onPostExecute` dismisses it before
            // acting on the result.
            pDialog = new ProgressDialog(SignUpActivity.this);
            pDialog.setMessage("Validando....");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // `execute()` passes no arguments, so `params` is ignored and the credentials come
            // from the activity's fields.
            return checkValidUser();

        }
        @Override
        protected void onPostExecute(String result) {
        	// dismiss the dialog
            pDialog.dismiss();

            // `result` is never null, since `checkValidUser` always returns a string literal.
            if (result.equals("1")) {
                tUser.setText("Usuario correcto");
                // The new `MainActivity` is started first, then the name is broadcast to any
                // registered `ReceptorOperacion`.
                startActivity(new Intent(SignUpActivity.this,MainActivity.class));
                Intent i = new Intent();
				i.setAction(MainActivity.ReceptorOperacion.ACTION_RESP);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.putExtra("usuario", usuario);
				LocalBroadcastManager.getInstance(SignUpActivity.this).sendBroadcast(i);
            } else {
            	tUser.setText("Usuario incorrecto");
            	Log.d("error", "Usuario no aceptado");
            }

        }

    }
}
