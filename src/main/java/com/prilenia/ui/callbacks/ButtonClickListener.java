/*
 * Callback that receives the view whose button was clicked.
 */
package com.prilenia.ui.callbacks;

import android.view.View;

public interface ButtonClickListener {
    void buttonClicked(View view);
}
