/*
 * Shows the static about screen, inflated from the acercade layout.
 */
package com.example.proyecto;

import android.app.Activity;
import android.os.Bundle;

public class AcercaDe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade);
	}
}
