/*
 * Contract for anything that can return a current value of type T.
 */
package com.prilenia.fragments.generic;

public interface ValueProvider<T> {
    T getValue();
}
