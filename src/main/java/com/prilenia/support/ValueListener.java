/*
 * Single-method callback that receives one value of type T.
 */
package com.prilenia.support;

public interface ValueListener<T> {

    void onValue(T data);
}
