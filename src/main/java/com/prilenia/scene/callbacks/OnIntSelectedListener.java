/*
 * Single-method callback that passes along an integer the user selected.
 */
package com.prilenia.scene.callbacks;

public interface OnIntSelectedListener {
    void onSelected(int value);
}
