/*
 * Robolectric tests for MainActivity, plus the pulsar helper that the other test classes use to
 * reach each screen through it. pulsar resets the static login state, builds MainActivity, clicks
 * one button and returns the intent that click started. Callers then build the target activity
 * just as the app would. The tests check the logged-out label, the coordinate extras sent to Mapa,
 * and the options menu entries.
 */
package com.example.proyecto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// Starts MainActivity as Android does, with no user logged in, and presses one of its buttons
	static Intent pulsar(int boton) {
		// usuario and valor are static, so they survive from one test to the next in the same JVM.
		// Clearing them gives every caller the same starting state.
		MainActivity.usuario = null;
		MainActivity.valor = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(boton).performClick();
		// getNextStartedActivity removes and returns the oldest started intent, or null if the
		// click started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void arrancaConLosPuntosDelServidor() {
		MainActivity.valor = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Usuario: No registrado", ((TextView) main.findViewById(R.id.textView2)).getText().toString());
		main.findViewById(R.id.button01).performClick();
		Intent mapa = shadowOf(main).getNextStartedActivity();
		assertEquals(Mapa.class.getName(), mapa.getComponent().getClassName());
		// Latitudes travel in coordx and longitudes in coordy as strings, in the server's order.
		// The fourth pair is the point Around marks as nearest the network fix.
		assertArrayEquals(new String[] { "40.4152", "40.4468", "40.4331", "40.4247", "40.4220" }, mapa.getStringArrayExtra("coordx"));
		assertArrayEquals(new String[] { "-3.6887", "-3.6552", "-3.6889", "-3.6775", "-3.7068" }, mapa.getStringArrayExtra("coordy"));
	}

	@Test
	public void elMenuAbrePreferenciasYAcercaDe() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(main);
		// The RoboMenu is filled by calling onCreateOptionsMenu directly, so the titles come from
		// the activity's own menu resource.
		main.onCreateOptionsMenu(menu);
		assertEquals("Preferencias", menu.findItem(R.id.config).getTitle().toString());
		assertEquals("Acerca de", menu.findItem(R.id.acercaDe).getTitle().toString());
		// Each click should start exactly one activity, and each is read back before the next
		// click.
		shadowOf(main).clickMenuItem(R.id.config);
		assertEquals(Preferencias.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.acercaDe);
		Intent acercaDe = shadowOf(main).getNextStartedActivity();
		assertEquals(AcercaDe.class.getName(), acercaDe.getComponent().getClassName());
		// Building AcercaDe from the started intent only checks that its layout inflates without
		// error; nothing is asserted.
		Robolectric.buildActivity(AcercaDe.class, acercaDe).setup();
	}
}
