/*
 * Supplies KeyCipher to the injection graph. The factory is one shared stateless object, but each
 * get() or newInstance() builds a new KeyCipher.
 */
package com.valvatia.sip.database;

import dagger.internal.Factory;

public final class KeyCipherFactory implements Factory<KeyCipher> {
  private static final KeyCipherFactory INSTANCE = new KeyCipherFactory();

  public static KeyCipherFactory create() {
    return INSTANCE;
  }

  public static KeyCipher newInstance() {
    return new KeyCipher();
  }

  @Override
  public KeyCipher get() {
    return newInstance();
  }
}
