/*
 * Bridges RxJava 1 Observables into RxJava 2 Observable and Single types through the interop
 * library.
 */
package com.prilenia.ui8.extensions;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class RxInteropKt {
  public static final <T> Observable<T> toV2Observable(rx.Observable<T> source) {
    return RxJavaInterop.toV2Observable(source);
  }

  public static final <T> Single<T> toV2Single(rx.Observable<T> source) {
    // An RxJava 1 toSingle fails unless the source emits exactly one item.
    return RxJavaInterop.toV2Single(source.toSingle());
  }
}
