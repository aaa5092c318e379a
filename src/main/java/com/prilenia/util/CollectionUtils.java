/*
 * Static helpers for null-tolerant equality, enum names, list mapping and emptiness checks.
 */
package com.prilenia.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class CollectionUtils {
    /**
     * True for the same reference, including both null; a null first argument with a non-null
     * second gives false without calling equals.
     */
    public static <T> boolean isEqualOrBothNull(T obj1, T obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    public static <T extends Enum> String[] enumNames(T[] values) {
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = values[i].name();
        }

        return names;
    }

    /**
     * Runs on the calling thread and blocks until done; toList emits one list even for empty
     * input, so empty input yields an empty list.
     */
    public static <T, R> List<R> mapList(List<T> items, Func1<T, R> mapper) {
        return Observable
                .from(items)
                .map(mapper)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<R>());
    }

    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
