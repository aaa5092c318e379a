package com.lordemex.domain.controller.pairing;

import dagger.internal.Factory;

/**
 * One factory instance is created by JVM class initialization on the first getInstance(). Each
 * get() returns a new QrCodeValidator (the only class of this package built with no arguments).
 */
public final class PairingStateFactory implements Factory<QrCodeValidator> {
  private static final class InstanceHolder {
    private static final PairingStateFactory INSTANCE;
    static {
      INSTANCE = new PairingStateFactory();
    }
  }

  public static PairingStateFactory getInstance() {
    return PairingStateFactory.InstanceHolder.INSTANCE;
  }

  public static QrCodeValidator newState() {
    return new QrCodeValidator();
  }

  @Override
  public QrCodeValidator get() {
    return newState();
  }
}
