/*
 * Kotlin one-argument function that formats a Pair as "first : second"; for example, ("id", 42)
 * becomes "id : 42". A null second value prints as "null". INSTANCE is a shared object that keeps
 * no state, so one copy serves every caller.
 */
package com.valvatia.sip.util;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class EntryToStringMapper extends Lambda<String> implements Function1<Pair<String, ? extends Object>, String> {
   public static final EntryToStringMapper INSTANCE = new EntryToStringMapper();

   @NotNull
   public final String invoke(@NotNull Pair<String, ? extends Object> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return (String)it.getFirst() + " : " + it.getSecond();
   }

   EntryToStringMapper() {
      // The 1 passed to Lambda is this function's number of parameters.
      super(1);
   }
}
