/*
 * Loads the native SignatureLib library when the class is first initialised and exposes its
 * functions as static native methods.
 */
package com.brivavan.shoplongnurse;

public class NdkTest {
    static {
        System.loadLibrary("SignatureLib");
    }

    public static native String getKey();
    public static native String getKeyOther();
    public static native String getString();
    public static native int doAdd(int a, int b);
}
