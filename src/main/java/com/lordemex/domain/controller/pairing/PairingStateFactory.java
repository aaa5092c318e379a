package com.lordemex.domain.controller.pairing;

import dagger.internal.Factory;

/**
 * One factory instance is created by JVM class initialization on the first getInstance(). Each
 * get() returns a new PairingState.
 */
public final class PairingStateFactory implements Factory<PairingState> {
  private static final class InstanceHolder {
    private static final PairingStateFactory INSTANCE;
    static {
      INSTANCE = new PairingStateFactory();
    }
  }

  public static PairingStateFactory getInstance() {
    return PairingStateFactory.InstanceHolder.INSTANCE;
  }

  public static PairingState newState() {
    return new PairingState();
  }

  @Override
  public PairingState get() {
    return newState();
  }
}
