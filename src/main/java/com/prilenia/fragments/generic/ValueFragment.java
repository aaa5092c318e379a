/*
 * Base for fragments that supply a value of type T through ValueProvider. getValue is left to
 * subclasses, and the view-lookup cache is emptied when the view is destroyed.
 */
package com.prilenia.fragments.generic;

import com.prilenia.fragments.base.BaseFragment;

import java.util.HashMap;

public abstract class ValueFragment<T> extends BaseFragment implements ValueProvider<T> {
    private HashMap viewCache;

    @Override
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
