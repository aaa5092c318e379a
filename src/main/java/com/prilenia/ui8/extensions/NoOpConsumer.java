/*
 * An RxJava Consumer that ignores every value. Its shared INSTANCE is the onNext handler in
 * subscribeInShort, where only errors matter.
 */
package com.prilenia.ui8.extensions;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<T> {
  public static final NoOpConsumer INSTANCE;
  @Override
  public final void accept(T it) {
  }

  static{
    NoOpConsumer consumer;
    INSTANCE = consumer = new NoOpConsumer();
  }

   NoOpConsumer() {
  }
}
