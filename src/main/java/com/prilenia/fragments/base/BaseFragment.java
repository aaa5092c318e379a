/*
 * Fragment base whose injection is handled by DaggerFragment. It empties its view-lookup cache
 * whenever the view is destroyed.
 */
package com.prilenia.fragments.base;

import dagger.android.support.DaggerFragment;

import java.util.HashMap;

public class BaseFragment extends DaggerFragment {
    private HashMap viewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
