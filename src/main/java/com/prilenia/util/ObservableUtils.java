package com.prilenia.util;

import com.lordemex.data.utils.RxUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.l.b;

import com.prilenia.support.MessageView;

import n.e_2;
import n.l_2;
import n.n.a;
import n.u.d;

public final class ObservableUtils {
    /**
     * One flag is created per call, so subscribe runs at most once across all three hooks,
     * whichever fires first.
     */
    public static <ObsType> e_2.c<ObsType, ObsType> onceTransformer(final a error, final a subscribe) {
        // Shared flag, so that `subscribe` runs at most once
        final boolean[] b = {true};

        return o -> o
                .v(it -> runOnce(b, subscribe))
                .w(it -> runOnce(b, subscribe))
                .y(() -> runOnce(b, subscribe))
                .x(error);
    }

    private static void runOnce(boolean[] b, a subscribe) {
        // The flag is cleared before the call, so a re-entrant call from inside subscribe does not
        // run it twice.
        if (b.length > 0 && b[0]) {
            b[0] = false;
            subscribe.call();
        }
    }

    public static <T> l_2 refreshItems(b<T> items, List<T> newList, MessageView loader) {
        // Only a non-empty list takes the scheduled path that toggles the loader's progress bar;
        // an empty list is handled directly.
        if (items.size() > 0) {
            return e_2.P(() -> items.k(newList))
                    .f(RxUtils.applySchedulers())
                    .x(() -> {
                        if (loader != null) {
                            loader.showProgressBar(true);
                        }
                    })
                    .w0(it -> {
                        items.n(newList, it);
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
            items.m(newList);
            return d.c();
        }
    }
}
