/*
 * Holds the app's map-receive permission name as a string constant.
 */
package com.example.proyecto;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.example.proyecto.permission.MAPS_RECEIVE";
    }
}
