/*
 * Helpers that accept null for both RxJava 1 Subscription and RxJava 2 Disposable. A null handle
 * counts as unsubscribed, and unSubscribe acts only on a live handle, so callers can pass fields
 * that were never assigned.
 */
package com.lordemex.data.utils;

import io.reactivex.disposables.Disposable;

import rx.Subscription;

public final class RxJavaUtils
{
    private RxJavaUtils()
    {
    }

    public static boolean isSubscribed(Subscription subscription)
    {
        return !RxJavaUtils.isUnSubscribed(subscription);
    }

    public static boolean isUnSubscribed(Subscription subscription)
    {
        // Null is treated like a finished subscription, so a field that was never set reads as
        // ready to subscribe.
        return subscription == null || subscription.isUnsubscribed();
    }

    /**
     * Emits exactly one value and then completes. The observer must not have terminated already.
     */
    public static <T> void notifyObserverAndComplete(rx.Observer<T> observer, T state)
    {
        observer.onNext(state);
        observer.onCompleted();
    }

    public static void unSubscribe(Subscription subscription)
    {
        // Skipping handles that are null or already unsubscribed keeps this from dereferencing
        // null.
        if (isSubscribed(subscription))
        {
            subscription.unsubscribe();
        }
    }

    public static boolean isSubscribed(Disposable subscription)
    {
        return !RxJavaUtils.isUnSubscribed(subscription);
    }

    public static boolean isUnSubscribed(Disposable subscription)
    {
        // This mirrors the Subscription overload, with isDisposed standing in for isUnsubscribed.
        return subscription == null || subscription.isDisposed();
    }

    public static void unSubscribe(Disposable subscription)
    {
        if (isSubscribed(subscription))
        {
            subscription.dispose();
        }
    }
}
