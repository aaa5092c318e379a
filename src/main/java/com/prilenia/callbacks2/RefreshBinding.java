/*
 * Converts a SwipeRefreshLayout refresh gesture into a RefreshCallback call carrying the index
 * fixed at construction, so one callback can handle refreshes from several layouts.
 */
package com.prilenia.callbacks2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshBinding implements SwipeRefreshLayout.OnRefreshListener {
    public RefreshBinding(RefreshCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onRefresh() {
        callback.onRefreshRequested(index);
    }
    
    public interface RefreshCallback {
        void onRefreshRequested(int index);
    }
    
    final RefreshCallback callback;
    final int index;
}
