/*
 * These subscription helpers give RxJava 2 streams a default error policy: print the stack trace
 * and complete, ignore errors, or print them while passing values to a callback. The callback
 * variants register their Disposable with a CompositeDisposable through clearWith, so the owner
 * can dispose all of them together.
 */
package com.prilenia.ui8.extensions;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxSubscribeKt {
  /**
   * The disposable is added only when the container exists and is not disposed. Otherwise it is
   * returned unregistered and keeps running until the caller disposes it.
   */
  public static final Disposable clearWith(Disposable disposable, CompositeDisposable disposables) {
    if (disposables != null && !disposables.isDisposed())  {
      disposables.add(disposable);
    }
    return disposable;
  }

  public static final Disposable subscribeAndPrintError(Completable completable) {
    StackTracePrinter printer = StackTracePrinter.INSTANCE;
    Object consumer = printer;
    // The printer is a Kotlin function reference, so it is wrapped in FunctionConsumer to serve as
    // an RxJava Consumer.
    if (printer != null)  consumer = new FunctionConsumer((Function1)printer);
    // doOnError logs the failure first, then onErrorComplete turns it into normal completion, so
    // the subscription ends without an error reaching the subscriber.
    return completable.doOnError((Consumer)consumer).onErrorComplete().subscribe();
  }

  public static final Disposable subscribeIgnoreError(Completable completable) {
    return completable.onErrorComplete().subscribe();
  }

  public static final <T> Disposable subscribeInShort(Observable<T> observable) {
    // Emitted values are dropped; an error prints its stack trace and ends the subscription.
    return observable.subscribe(NoOpConsumer.INSTANCE, CompletableErrorConsumer.INSTANCE);
  }

  public static final <T> Disposable subscribeWithCallback(Observable<T> observable, Function1<? super T, Unit> function, CompositeDisposable disposables) {
    // Each value goes to the callback. An error prints through SubscribeErrorConsumer and ends the
    // stream without reaching the callback.
    Disposable disposable = observable.subscribe(new Consumer<T>() {
      @Override
      public final void accept(T value) {
        function.invoke(value);
      }
    }, (Consumer)SubscribeErrorConsumer.INSTANCE);
    clearWith(disposable, disposables);
    return disposable;
  }

  public static final <T> Disposable subscribeSingleWithCallback(Single<T> single, CompositeDisposable disposables, Function1<? super T, Unit> function) {
    // The success value goes to the callback; a failure only prints through SingleErrorConsumer.
    Disposable disposable = single.subscribe(new Consumer<T>() {
      @Override
      public final void accept(T value) {
        function.invoke(value);
      }
    }, (Consumer)SingleErrorConsumer.INSTANCE);
    clearWith(disposable, disposables);
    return disposable;
  }
}
