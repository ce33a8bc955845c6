/*
 * Robolectric tests of the login screen reached from MainActivity's button05. A right password
 * logs the user in and returns to MainActivity; a wrong password or an empty field does not. A
 * broadcast from outside the login flow cannot set the user either. entrar fills both fields,
 * presses login and then waits, because the answer arrives asynchronously while a dialog shows.
 */
package com.example.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

	// Opens the login screen from MainActivity's Login button and sends user and password
	private static SignUpActivity entrar(String usuario, String clave) throws InterruptedException {
		Intent intent = MainActivityTest.pulsar(R.id.button05);
		SignUpActivity login = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.userText)).setText(usuario);
		((EditText) login.findViewById(R.id.passText)).setText(clave);
		login.findViewById(R.id.buttonLogin).performClick();
		TextView resultado = login.findViewById(R.id.TextUser);
		// Waits at most 100 × 50 ms = 5 s, stopping once TextUser has text or if no dialog was
		// ever shown. Each pass idles the main looper so that results posted back to it can run.
		for (int i = 0; i < 100 && resultado.getText().length() == 0 && ShadowDialog.getLatestDialog() != null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return login;
	}

	private static String resultado(SignUpActivity login) {
		return ((TextView) login.findViewById(R.id.TextUser)).getText().toString();
	}

	@Test
	public void unUsuarioCorrectoQuedaRegistrado() throws InterruptedException {
		SignUpActivity login = entrar("ana", "clave1");
		assertEquals("Usuario correcto", resultado(login));
		// A correct login starts MainActivity again, and the fresh instance built below reads the
		// static usuario that the login set.
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Usuario: ana", ((TextView) main.findViewById(R.id.textView2)).getText().toString());
		// With a user logged in, button02 passes that name to the comments screen as the usuario
		// extra.
		main.findViewById(R.id.button02).performClick();
		assertEquals("ana", shadowOf(main).getNextStartedActivity().getStringExtra("usuario"));
	}

	@Test
	public void unaClaveErroneaNoEntra() throws InterruptedException {
		SignUpActivity login = entrar("ana", "secreto");
		assertEquals("Usuario incorrecto", resultado(login));
		// No activity is started and the static user stays null, as pulsar left it.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(MainActivity.usuario);
	}

	@Test
	public void unCampoVacioNoEnviaNada() throws InterruptedException {
		SignUpActivity login = entrar("ana", "");
		// No dialog means the login never started a request.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("", resultado(login));
	}

	@Test
	public void otraAppNoRegistraUsuarios() {
		MainActivityTest.pulsar(R.id.button05);
		Intent i = new Intent(MainActivity.ReceptorOperacion.ACTION_RESP);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.putExtra("usuario", "otro");
		// The broadcast carries the receiver's own action, category and a usuario extra, and
		// idling the looper delivers it; usuario must still stay null.
		RuntimeEnvironment.getApplication().sendBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(MainActivity.usuario);
	}
}
