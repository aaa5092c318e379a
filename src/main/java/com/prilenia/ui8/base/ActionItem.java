/*
 * Pairs an integer id with a view and an optional callback. Performing it shakes the view, runs
 * the callback if there is one, then calls onAction if the view implements Actionable.
 */
package com.prilenia.ui8.base;

import android.view.View;

import com.prilenia.devicehelpers.DeviceViewHelper;

import rx.functions.Action0;

public class ActionItem  {
    private final View view;
    private final Action0 callback;
    private final int actionId;

    /**
     * Without a callback, performing only shakes the view and, for an Actionable view, calls
     * onAction.
     */
    public ActionItem(int actionId, View view) {
        this(actionId, view, null);
    }

    public ActionItem(int actionId, View view, Action0 callback) {
        this.actionId = actionId;
        this.view = view;
        this.callback = callback;
    }

    private static void trackClick(ActionItem action) {
        DeviceViewHelper.INSTANCE.shakeView(action.view);
    }

    int getActionId() {
        return actionId;
    }

    public void performAction() {
        trackClick(this);

        if (callback != null) {
            callback.call();
        }
        if (view instanceof Actionable) {
            ((Actionable) view).onAction();
        }
    }

    public interface Actionable {
        void onAction();
    }
}
