package com.lordemex.data.service.mios.models.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Func1;

/**
 * Helpers for the streams of controller user data.
 */
public final class UserDataUtils {

    private UserDataUtils() {
    }

    /**
     * A filter that lets the first value through whatever it is (so a new subscriber gets the
     * current user data at once) and after that only the values the predicate accepts.
     */
    public static <T> Func1<T, Boolean> getFilterAllowFirstResultPredicate(Func1<? super T, Boolean> predicate) {
        final AtomicBoolean firstResult = new AtomicBoolean(true);
        return value -> firstResult.getAndSet(false) || predicate.call(value);
    }

    /**
     * The list's items keyed by the key the function gives each, in list order; of items with the
     * same key the last one stays.
     */
    public static <K, V> Map<K, V> convertListToMap(List<V> list, Func1<? super V, ? extends K> keyFunction) {
        Map<K, V> map = new LinkedHashMap<>();
        for (V value : list) {
            map.put(keyFunction.call(value), value);
        }
        return map;
    }
}
