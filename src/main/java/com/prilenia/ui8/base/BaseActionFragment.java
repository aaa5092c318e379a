package com.prilenia.ui8.base;

import android.os.Bundle;
import android.view.View;

import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.messaging.Presenter;
import com.prilenia.util2.AppUtils;

import java.util.List;

/**
 * Fragment that maps selected enum values to {@link ActionItem}s and runs the first matching one.
 *
 * @param <Y> the enum type of the selectable values
 */
public abstract class BaseActionFragment<T extends Presenter, Y extends Enum> extends BasePresenterDialogFragment<T> implements SelectionListener<Y> {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private ActionDispatcher actionDispatcher;

    /**
     * Runs the first action whose id matches one of the given values; does nothing without a view.
     */
    protected void dispatchActions(Iterable<? extends Enum> enabled) {
        if (actionDispatcher != null) {
            // ActionItem ids must match the values AppUtils.toOrdinals returns for these enum
            // values.
            actionDispatcher.performMatchingAction(AppUtils.toOrdinals(enabled));
        }
    }

    /**
     * @return the actions available while the view exists
     */
    protected abstract List<ActionItem> createActions();

    @Override
    public void onDestroyView() {
        // Cleared before super, so selections after this point run no action.
        actionDispatcher = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called again for every new view, so the actions can refer to the current views.
        actionDispatcher = new ActionDispatcher(createActions());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSelectionChanged(List<Y> enabled) {
        dispatchActions(enabled);
    }
}
