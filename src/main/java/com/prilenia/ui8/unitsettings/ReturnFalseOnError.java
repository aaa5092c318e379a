/*
 * Shared Func1 fallback mapping any Throwable to false, so a failed call reads as an unsuccessful
 * result downstream.
 */
package com.prilenia.ui8.unitsettings;

import rx.functions.Func1;

final class ReturnFalseOnError<T, R> implements Func1<Throwable, Boolean> {
  static {
    ReturnFalseOnError returnFalseOnError = new ReturnFalseOnError();
    INSTANCE = returnFalseOnError;
  }

  @Override
  public final Boolean call(Throwable it) {
    return false;
  }
  public static final ReturnFalseOnError INSTANCE;
}
