/*
 * Single no-argument action to run on demand.
 */
package com.prilenia.ui.callbacks;

public interface SimpleCallback {
    void execute();
}
