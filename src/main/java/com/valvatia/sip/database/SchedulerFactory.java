/*
 * Supplies KeyManager instances through one shared factory that holds no state; every get() or
 * provide() call constructs a new KeyManager.
 */
package com.valvatia.sip.database;

import dagger.internal.Factory;

public final class SchedulerFactory implements Factory<KeyManager> {
  /**
   * With no fields to vary, one instance serves every caller of create().
   */
  private static final SchedulerFactory INSTANCE = new SchedulerFactory();

  public static SchedulerFactory create() {
    return INSTANCE;
  }

  public static KeyManager provide() {
    return new KeyManager();
  }

  @Override
  public KeyManager get() {
    return provide();
  }
}
