/*
 * A single no-argument onRefresh callback, usable as a lambda.
 */
package com.prilenia.util2;

public interface RefreshListener {
    void onRefresh();
}
