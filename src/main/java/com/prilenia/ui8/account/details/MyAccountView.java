/*
 * Callbacks the screen sends to the presenter: subscription actions, refresh requests, plan
 * replacement and reload.
 */
package com.prilenia.ui8.account.details;

import com.prilenia.messaging.Presenter;
import com.prilenia.util2.RefreshListener;

import java.util.List;

public interface MyAccountView extends Presenter, SubscriptionActionListener, RefreshListener {

    void setAccountPlans(List<SubscriptionItem> subscriptionItems);

    void refresh();
}
