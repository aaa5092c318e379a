/*
 * An error consumer that prints each Throwable's stack trace. Its shared INSTANCE is the error
 * handler in subscribeWithCallback.
 */
package com.prilenia.ui8.extensions;

import io.reactivex.functions.Consumer;

final class SubscribeErrorConsumer<T> implements Consumer<Throwable> {
  public static final SubscribeErrorConsumer INSTANCE;
  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  static{
    SubscribeErrorConsumer consumer;
    INSTANCE = consumer = new SubscribeErrorConsumer();
  }

   SubscribeErrorConsumer() {
  }
}
