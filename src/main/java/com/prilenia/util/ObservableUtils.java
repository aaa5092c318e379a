/*
 * Rx helpers. One builds a transformer that runs one action at subscribe and another once on the
 * first item, error or unsubscribe. The other applies a new list to a DiffObservableList, diffing
 * through RxUtils schedulers when items already exist.
 */
package com.prilenia.util;

import com.lordemex.data.utils.RxUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

import com.prilenia.support.MessageView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public final class ObservableUtils {
    public static <ObsType> Observable.Transformer<ObsType, ObsType> onceTransformer(final Action0 error, final Action0 subscribe) {
        // Shared flag, so that `subscribe` runs at most once
        final boolean[] b = {true};

        // error runs at every subscribe; subscribe runs on the first next, error or unsubscribe,
        // and b is shared by every stream this transformer is applied to.
        return o -> o
                .doOnError(it -> runOnce(b, subscribe))
                .doOnNext(it -> runOnce(b, subscribe))
                .doOnUnsubscribe(() -> runOnce(b, subscribe))
                .doOnSubscribe(error);
    }

    private static void runOnce(boolean[] DiffObservableList, Action0 subscribe) {
        // The length check keeps an empty flag array from throwing.
        if (DiffObservableList.length > 0 && DiffObservableList[0]) {
            DiffObservableList[0] = false;
            subscribe.call();
        }
    }

    public static <T> Subscription refreshItems(DiffObservableList<T> items, List<T> newList, MessageView loader) {
        // With no current items there is nothing to diff against, so the list is set directly and
        // an already-unsubscribed subscription is returned, letting callers treat both paths
        // alike.
        if (items.size() > 0) {
            return Observable.fromCallable(() -> items.calculateDiff(newList))
                    .compose(RxUtils.applySchedulers())
                    .doOnSubscribe(() -> {
                        if (loader != null) {
                            loader.showProgressBar(true);
                        }
                    })
                    .subscribe(it -> {
                        items.update(newList, it);
                        if (loader != null) {
                            loader.showProgressBar(false);
                        }
                    }, throwable -> {
                        if (loader != null) {
                            loader.showProgressBar(false);
                        }
                        throwable.printStackTrace();
                    });
        } else {
            items.update(newList);
            return Subscriptions.unsubscribed();
        }
    }
}
