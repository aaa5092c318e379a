/*
 * Screen operations the presenter calls to drive the details UI: showing or hiding the eligibility
 * and loading dialogs, replacing list entries, binding the header, setting the message and
 * visibility flags, and navigating to billing plans, service location, the account screen or the
 * dashboard. Each method is one-way; none returns a value to the presenter.
 */
package com.prilenia.ui8.services.details.presenter;

import androidx.annotation.StringRes;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import java.util.List;

public interface ServiceDetailsView extends BaseView {

    void setEligibilityProgress(boolean show);

    void setLoading(boolean show);

    void finishWithServiceId(long id);

    void showItemDetails(ParcelableServiceDescriptionListItem item);

    /**
     * Implementations may ignore a list equal to the one already shown.
     */
    void setItems(List<DetailsListItem> items);

    void showAvailabilityConditions(ServicesStatusRequest.AdditionalServiceStatus status);

    void setMessage(@StringRes int message);

    void bindDetails(ServiceDetailsHeader detailsService);

    void openBillingPlans(DetailsService service, ServicesStatusRequest.AdditionalServiceStatus status);

    /**
     * In the fragment the second flag is further gated by a resource boolean before it is shown.
     */
    void setNotAvailable(boolean isNotAvailable, boolean additionalText);

    void openServiceLocation(ServicesStatusRequest.AdditionalServiceStatus status);

    void showManagePayments();

    void setManagePaymentsVisible(boolean visible);

    void openMyAccount();
}
