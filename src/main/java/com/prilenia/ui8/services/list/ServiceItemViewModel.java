/*
 * Row model for one service option, exposing its title resource and the listener passed in with
 * it.
 */
package com.prilenia.ui8.services.list;

import com.prilenia.support.ResultListener;

public class ServiceItemViewModel {
    public final ServiceOption service;
    public final int titleRes;
    public final ResultListener<ServiceOption> listener;

    public ServiceItemViewModel(ServiceOption service, ResultListener<ServiceOption> listener) {
        this.service = service;
        // Read when the model is built, so service must not be null.
        this.titleRes = service.titleRes;
        this.listener = listener;
    }
}
