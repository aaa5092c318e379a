/*
 * Single-method callback run with no arguments when an action is clicked.
 */
package com.prilenia.scene.callbacks;

public interface OnActionClickListener {
    void onClick();
}
