package com.lordemex.domain.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The Kotlin extension form of the RxSchedulersKt functions, which Kotlin callers chain as
 * `stream.applyDefaultSchedulers()`; Java callers keep calling RxSchedulersKt.
 */
fun <T> Observable<T>.applyDefaultSchedulers(): Observable<T> = RxSchedulersKt.applyDefaultSchedulers(this)

fun <T> Single<T>.applyDefaultSchedulersSingle(): Single<T> = RxSchedulersKt.applyDefaultSchedulersSingle(this)

fun Completable.applyDefaultSchedulersCompletable(): Completable = RxSchedulersKt.applyDefaultSchedulersCompletable(this)
