/*
 * Callback that receives either a result or a bare error signal.
 */
package com.prilenia.support;

public interface ResultCallback<T> {

    void onResult(T result);

    void onError();
}
