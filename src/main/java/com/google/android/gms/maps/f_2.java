/*
 * Runs a one-time setup under a class-wide lock. It gets an ra from oa.a(context), passes its Ja()
 * and Oa() results to b_2.a and model.b_2.a, then sets flag a so later calls skip the work. It
 * returns 0 after success or when setup is already done, and returns the g_2's a value when oa.a
 * throws.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.maps.a.oa;
import com.google.android.gms.maps.a.ra;

public final class f_2 {
    /**
     * Set only after both hand-offs succeed, so a failed attempt leaves it false and the next call
     * tries again.
     */
    @h.a.a.a_2("MapsInitializer.class")
    private static boolean a;

    private f_2() {
    }

    public static synchronized int a(Context context) {
        int i = 0;
        synchronized (f_2.class) {
            com.google.android.gms.common.internal.B.a(context, "Context is null");
            if (!a) {
                try {
                    ra mapsEngine = oa.a(context);
                    try {
                        b_2.a(mapsEngine.Ja());
                        com.google.android.gms.maps.model.b_2.a(mapsEngine.Oa());
                        a = true;
                    } catch (RemoteException e) {
                        throw new com.google.android.gms.maps.model.k_2(e);
                    }
                } catch (com.google.android.gms.common.g_2 e2) {
                    // For example, if oa.a throws a g_2 whose a is 2, the method returns 2 and the
                    // flag stays false. A RemoteException instead escapes as a model.k_2.
                    i = e2.a;
                }
            }
        }
        return i;
    }
}
