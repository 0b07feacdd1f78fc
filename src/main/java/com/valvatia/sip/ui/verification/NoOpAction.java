/*
 * Kotlin zero-argument callback with an empty body that only returns Unit; a single shared
 * INSTANCE is enough because it holds no state.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
   public static final NoOpAction INSTANCE = new NoOpAction();

   public final void perform() {
   }

   @Override
   public Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }

   NoOpAction() {
      super(0);
   }
}
