/*
 * Exposes five string getters implemented in native code, loading the library named keys when the
 * class initializes.
 */
package com.daldatia.data.token;

public class TokenHolder {
        static {
            System.loadLibrary("keys");
        }

        public native String getId();
        public native String getKeyId();
        public native String getTeam();
        public native String getToken();
        public native String getSub();
}
