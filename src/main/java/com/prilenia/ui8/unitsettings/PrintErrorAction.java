/*
 * Shared Rx error consumer that prints the stack trace of each Throwable it receives, created once
 * in the static initializer.
 */
package com.prilenia.ui8.unitsettings;

import io.reactivex.functions.Consumer;

final class PrintErrorAction<T> implements Consumer<Throwable> {
  static {
    PrintErrorAction printErrorAction = new PrintErrorAction();
    INSTANCE = printErrorAction;
  }

  @Override
  public final void accept(Throwable e) {
    e.printStackTrace();
  }
  public static final PrintErrorAction INSTANCE;
}
