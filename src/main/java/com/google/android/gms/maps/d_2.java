/*
 * Interface that c_2.a(d_2) wraps in M. It receives an OnLocationChangedListener through a() and
 * has a no-argument deactivate().
 */
package com.google.android.gms.maps;

import android.location.Location;

public interface d_2 {

    public interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void a(OnLocationChangedListener onLocationChangedListener);

    void deactivate();
}
