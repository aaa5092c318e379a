/*
 * Combines prediction row callbacks, search header callbacks and onSearchTextChanged, which the
 * fragment calls on every query edit.
 */
package com.prilenia.ui8.register.account.location.setup.view;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.utils.search.SearchListener;

public interface LocationSearchPresenter
        extends Presenter, LocationSearchItem.OnPredictionClickListener, SearchListener
{
    void onSearchTextChanged(String text);
}
