/*
 * Tells whether an Intent is an SDK launch by checking that its action is "SDK", the same string
 * as SdkParams.SDK_SOURCE.
 */
package com.valvatia.sip.util;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SdkIntents {

    public static final boolean isSdkIntent(@Nullable Intent $this$isSdkIntent) {
        // The comparison is null-safe, so a null intent or a null action returns false.
        return Intrinsics.areEqual($this$isSdkIntent != null ? $this$isSdkIntent.getAction() : null, "SDK");
    }
}
