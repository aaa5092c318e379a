/*
 * Single-method callback that receives one value of type T.
 */
package com.prilenia.support;

public interface ResultListener<T> {

    void onReceived(T data);
}
