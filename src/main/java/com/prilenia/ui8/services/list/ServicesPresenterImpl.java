/*
 * Loads the options for its service type on resume and sends a chosen option to the view according
 * to its action type.
 */
package com.prilenia.ui8.services.list;

import com.prilenia.messaging.BasePresenter;

import java.util.List;

public class ServicesPresenterImpl extends BasePresenter<ServicesView> implements ServicesPresenter {

    private final int serviceType;
    private List<ServiceOption> services;

    protected ServicesPresenterImpl(ServicesView view, int serviceType) {
        super(view);
        this.serviceType = serviceType;
    }

    @Override
    public void resume() {
        super.resume();
        // Loads only once; an empty result, as for an unknown type, is fetched and shown again on
        // each resume.
        if (services == null || services.isEmpty()) {
            services = ServiceOption.forServiceType(serviceType);
            view.showServices(services);
        }
    }

    @Override
    public void onReceived(ServiceOption item) {
        // LINK and PHONE_NO pass actionValue on; ACTIVITY passes the option's service type
        // instead.
        switch (item.actionType) {
            case ACTIVITY:
                view.openServiceDetails(item.serviceType);
                break;
            case LINK:
                view.openLink(item.actionValue);
                break;
            case PHONE_NO:
                view.dialPhone(item.actionValue);
                break;
        }
    }
}
