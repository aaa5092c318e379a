/*
 * An error consumer for Singles that prints each Throwable's stack trace. Its shared INSTANCE is
 * the error handler in subscribeSingleWithCallback.
 */
package com.prilenia.ui8.extensions;

import io.reactivex.functions.Consumer;

final class SingleErrorConsumer<T> implements Consumer<Throwable> {
  public static final SingleErrorConsumer INSTANCE;
  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  static{
    SingleErrorConsumer consumer;
    INSTANCE = consumer = new SingleErrorConsumer();
  }

   SingleErrorConsumer() {
  }
}
