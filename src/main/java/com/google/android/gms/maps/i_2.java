/*
 * Maps a Point to a LatLng and back, and reports the VisibleRegion, by forwarding to an a.f_2
 * delegate. Points are wrapped with c.g.a.a.c.f_2 on the way in and unwrapped on the way out, and
 * RemoteExceptions become model.k_2.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class i_2 {
    private final com.google.android.gms.maps.a.f_2 a;

    /**
     * Package-private, so only code in this package, such as c_2.h(), can build an instance.
     */
    i_2(com.google.android.gms.maps.a.f_2 delegate) {
        this.a = delegate;
    }

    public final LatLng a(Point point) {
        try {
            return this.a.f(c.g.a.a.c.f_2.a(point));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final VisibleRegion a() {
        try {
            return this.a.P();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public final Point a(LatLng latLng) {
        try {
            // The delegate's d result is unwrapped with f_2.l and then cast to Point.
            return (Point) c.g.a.a.c.f_2.l(this.a.d(latLng));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }
}
