/*
 * Holds one permission-name string constant inside a nested permission class.
 */
package com.testing.face.changer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.facechanger.permission.C2D_MESSAGE";
    }
}
