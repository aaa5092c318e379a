/*
 * Legacy-plan presenter contract that adds only a cancelPlan action.
 */
package com.prilenia.ui8.account.legacyplans;

import com.prilenia.messaging.Presenter;

public interface LegacyPlansPresenter extends Presenter {
    void cancelPlan();
}
