/*
 * Single-method callback that passes along an integer value after it changes.
 */
package com.prilenia.scene.callbacks;

public interface OnIntValueListener {
    void onValueChanged(int value);
}
