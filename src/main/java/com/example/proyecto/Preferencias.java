/*
 * Shows the settings screen described by the preferencias XML, whose choices Android keeps in
 * shared preferences.
 */
package com.example.proyecto;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Preferencias extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferencias);
	}
}
