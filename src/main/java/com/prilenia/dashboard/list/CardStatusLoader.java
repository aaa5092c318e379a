package com.prilenia.dashboard.list;

import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.utils.ControllerUtils;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.RxJavaUtils;

/**
 * This manages the loading of the card displaying the alarm active state.
 */
public class CardStatusLoader {
    private final StatusCallback callback;
    /**
     * The subscription of the provider update
     */
    private rx.Subscription statusSubscription;
    /**
     * The provider of the status of the additional services
     */
    private final ServicesStatusManager statusProvider;

    /**
     * <p>Creates a new instance of the class</p>
     * @param callback - callback that is notified for the card is active
     */
    public CardStatusLoader(StatusCallback callback) {
        this.callback = callback;
        this.statusProvider = ControllerUtils.getControllerInstance();
    }

    /**
     * Reports only the first actionable status. An empty list calls onNoActiveStatus, and a null
     * list calls neither callback.
     */
    private void processStatuses(Iterable<ServicesStatusRequest.AdditionalServiceStatus> statuses) {
        if(statuses != null){
            boolean noActiveStatus = true;
            for(ServicesStatusRequest.AdditionalServiceStatus status : statuses){
                if(ServiceStatusHelper.isActionableStatus(status)){
                    noActiveStatus = false;
                    callback.onStatusActive(status);
                    break;
                }
            }
            if(noActiveStatus){
                callback.onNoActiveStatus();
            }
        }
    }

    /**
     * Loads the card state again, contacting the provider if refresh is needed
     */
    public void loadStatuses(){
        // A load starts only when the previous subscription is reported unsubscribed and the
        // controller is supported. Calls made while a load runs are ignored.
        if (RxJavaUtils.isUnSubscribed(statusSubscription) && ControllerChecks.INSTANCE.isSupportedController()) {
            // A refresh is requested only from the second load on, because the first load has no
            // prior subscription.
            if(statusSubscription != null){
                statusProvider.refreshServicesStatus();
            }
            // The handler unsubscribes after the first result, so the next loadStatuses call can
            // subscribe again.
            statusSubscription = statusProvider.getAdditionalServices().subscribe((statuses) -> {
                processStatuses(statuses);
                RxJavaUtils.unSubscribe(statusSubscription);
            });
        }
    }

    public interface StatusCallback {
        void onStatusActive(ServicesStatusRequest.AdditionalServiceStatus data);
        void onNoActiveStatus();
    }
}
