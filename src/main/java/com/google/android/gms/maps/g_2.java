/*
 * Single-method callback interface whose a receives a c_2 map instance.
 */
package com.google.android.gms.maps;

public interface g_2 {
    void a(c_2 map);
}
