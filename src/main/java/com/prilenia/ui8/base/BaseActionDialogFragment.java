package com.prilenia.ui8.base;

import android.os.Bundle;
import android.view.View;

import com.prilenia.messaging.Presenter;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps selected enum values to {@link ActionItem}s and runs the first matching one.
 * Subclasses provide no actions unless they override {@link #createActions()}.
 *
 * @param <Y> the enum type of the selectable values
 */
public abstract class BaseActionDialogFragment<T extends Presenter, Y extends Enum> extends BasePresenterFragment<T> implements SelectionListener<Y> {

    /**
     * Non-null only between onViewCreated and onDestroyView; selections outside that window are
     * dropped.
     */
    private ActionDispatcher actionDispatcher;

    protected void dispatchActions(final Iterable<? extends Enum> actions) {
        if (actionDispatcher != null) {
            // ActionItem ids must match the values AppUtils.toOrdinals returns for the enum.
            actionDispatcher.performMatchingAction(AppUtils.toOrdinals(actions));
        }
    }

    protected List<ActionItem> createActions() {
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so no action runs once the view is torn down.
        actionDispatcher = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Rebuilt for every new view, replacing the actions from the previous view.
        actionDispatcher = new ActionDispatcher(createActions());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSelectionChanged(List<Y> enabled) {
        dispatchActions(enabled);
    }
}
