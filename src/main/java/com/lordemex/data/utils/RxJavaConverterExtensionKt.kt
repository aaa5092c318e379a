/*
 * Extension functions that turn RxJava 1 Observable, Single and Completable into their RxJava 2
 * types through RxJavaInterop. Callers can write .toV2() on an old stream instead of calling the
 * bridge directly.
 */
@file:JvmName("RxJavaConverterExtensionKt")

package com.lordemex.data.utils

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable as CompletableV2
import io.reactivex.Observable as ObservableV2
import io.reactivex.Single as SingleV2
import rx.Completable
import rx.Observable
import rx.Single

fun <T> Observable<T>.toV2(): ObservableV2<T> = RxJavaInterop.toV2Observable(this)
fun <T> Single<T>.toV2(): SingleV2<T> = RxJavaInterop.toV2Single(this)
fun Completable.toV2(): CompletableV2 = RxJavaInterop.toV2Completable(this)
