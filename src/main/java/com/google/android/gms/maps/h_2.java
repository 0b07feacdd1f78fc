/*
 * Single-method callback interface whose a receives a k_2 instance.
 */
package com.google.android.gms.maps;

public interface h_2 {
    void a(k_2 delegate);
}
