/*
 * Holds the custom permission name string, prefixed with this app's package name.
 */
package com.lornelio.malt.teacher.tv;

public final class Manifest {
    public static final class permission {
        /**
         * Receives MSG
         */
        public static final String RECEIVE_MSG = "com.lornelio.malt.teacher.tv.permission.RECEIVE_MSG";
    }
}
