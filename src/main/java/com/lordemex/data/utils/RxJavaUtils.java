package com.lordemex.data.utils;

import i.a.f0.b;

import n.l_2;

public final class RxJavaUtils
{
    private RxJavaUtils()
    {
    }

    public static boolean isSubscribed(l_2 subscription)
    {
        return !RxJavaUtils.isUnSubscribed(subscription);
    }

    public static boolean isUnSubscribed(l_2 subscription)
    {
        // A null subscription counts as unsubscribed.
        return subscription == null || subscription.isUnsubscribed();
    }

    /**
     * Emits exactly one value and then completes. onNext has to come first.
     */
    public static <T> void notifyObserverAndComplete(n.f_2<T> observer, T state)
    {
        observer.onNext(state);
        observer.onCompleted();
    }

    /**
     * Does nothing for null or already ended subscriptions.
     */
    public static void unSubscribe(l_2 subscription)
    {
        if (isSubscribed(subscription))
        {
            subscription.unsubscribe();
        }
    }

    public static boolean isSubscribed(b subscription)
    {
        return !RxJavaUtils.isUnSubscribed(subscription);
    }

    public static boolean isUnSubscribed(b subscription)
    {
        // A null disposable counts as disposed.
        return subscription == null || subscription.isDisposed();
    }

    public static void unSubscribe(b subscription)
    {
        if (isSubscribed(subscription))
        {
            subscription.dispose();
        }
    }
}
