package com.prilenia.ui8.common.mvvm.arch.viewmodel;

import android.view.View;

import androidx.lifecycle.t;

/**
 * Title, enabled flag and a hook that receives the toolbar view.
 */
public interface ToolbarHost {
    t<CharSequence> getTitle();

    void attachView(View toolbarView);

    t<Boolean> getEnabled();
}
