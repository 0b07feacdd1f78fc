/*
 * Turns a Status into an Exception, and implementations choose the exception type.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

@com.google.android.gms.common.annotation.a_2
public interface u {
   @com.google.android.gms.common.annotation.a_2
   Exception a(Status status);
}
