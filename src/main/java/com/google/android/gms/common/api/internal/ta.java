/*
 * Declares one abstract no-argument action, a, for subclasses to supply.
 */
package com.google.android.gms.common.api.internal;

public abstract class ta {
   public abstract void a();
}
