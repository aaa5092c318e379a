/*
 * Holds its own copy of an ActionItem list and, given a set of ids, performs at most one action:
 * the first in list order whose id is in the set.
 */
package com.prilenia.ui8.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActionDispatcher {
    private final List<ActionItem> actions = new ArrayList<>();

    public ActionDispatcher(Collection<ActionItem> actions) {
        setActions(actions);
    }

    private void setActions(Collection<ActionItem> actions) {
        this.actions.clear();
        this.actions.addAll(actions);
    }

    /**
     * Example: actions with ids 3, 1, 2 and ids {2, 1} run only id 1, because list order decides;
     * an empty collection runs nothing.
     */
    void performMatchingAction(Collection<Integer> actionsIds) {
        for (int i = 0, count = actions.size(); i < count; i++) {
            ActionItem action = actions.get(i);
            if (actionsIds.contains(action.getActionId())) {
                action.performAction();
                break;
            }
        }
    }
}
