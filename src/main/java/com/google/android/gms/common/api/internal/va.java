/*
 * Callbacks for three events: a Bundle, a cause code with a wasClean flag, and a ConnectionResult.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface va {
   void a(Bundle bundle);

   void a(int cause, boolean wasClean);

   void a(ConnectionResult result);
}
