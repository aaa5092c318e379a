/*
 * Calls the legacy-plan presenter makes: show details, open My Account, and confirm a cancellation
 * before running a callback.
 */
package com.prilenia.ui8.account.legacyplans;

import com.prilenia.messaging.BaseView;

import rx.functions.Action0;

public interface LegacyPlansView extends BaseView {
    void showPlan(LegacyPlanDetails details);

    void openMyAccount();

    void confirmCancel(Action0 onConfirm);
}
