/*
 * Operations the presenter drives on its screen: showing plan rows, toggling empty and loading
 * states, showing dialogs and service details, closing, and reporting the selected service id.
 */
package com.prilenia.ui8.account.details;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.services.models.DetailsService;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest.AdditionalServiceStatus;

import java.util.List;

import rx.functions.Action1;

public interface MyAccountPresenterView extends BaseView {

    void setAccountPlans(List<SubscriptionItem> subscriptionItems);

    void showEmptyState(boolean emptyState);

    void setLoadingVisible(boolean visible);

    void showLoading();

    void showNoPlans();

    /**
     * The screen calls back with true to close after a successful cancellation or false to reload
     * instead.
     */
    void confirmCancellation(Action1<Boolean> callback);

    void showSettingsUpdated();

    void showPendingCount(int actionResId);

    void showCancelledStatus(AdditionalServiceStatus service);

    void showServiceDetails(DetailsService service, AdditionalServiceStatus status);

    void closeAfterChange();

    void reportServiceId(long serviceId);
}
