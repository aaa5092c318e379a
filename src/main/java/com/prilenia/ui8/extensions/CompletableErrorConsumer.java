/*
 * An RxJava error consumer that prints each Throwable's stack trace. Its shared INSTANCE handles
 * errors in subscribeInShort.
 */
package com.prilenia.ui8.extensions;

import io.reactivex.functions.Consumer;

 final class CompletableErrorConsumer<T> implements Consumer<Throwable> {
  public static final CompletableErrorConsumer INSTANCE;
  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  static{
    CompletableErrorConsumer consumer;
    INSTANCE = consumer = new CompletableErrorConsumer();
  }

   CompletableErrorConsumer() {
  }
}
