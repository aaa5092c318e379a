package com.prilenia.uipro.dashboard.sections;

import java.util.List;

public final class ListMovesKt {

    private static final <E> void moveElement(List<E> list, int from, int to) {
        // Remove, then insert at the target index. Example: [a,b,c,d] moving 0 to 2 gives
        // [b,c,a,d].
        list.add(to, list.remove(from));
    }

    /**
     * Moves the element at {@code from} to position {@code to} in place.
     */
    public static final <T> void moveItem(List<T> list, int from, int to) {
        moveElement(list, from, to);
    }
}
