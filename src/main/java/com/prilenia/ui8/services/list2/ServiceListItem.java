/*
 * One row of the service list, built once from a service and its display values. The id and
 * subtitle come from the service itself. selected is always null. onClick forwards the service to
 * the listener, with the clickable flag as a gate.
 */
package com.prilenia.ui8.services.list2;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.services.models.DetailsService;

/**
 * One row of the additional services list. The row's id is the service id. A click reaches the
 * listener only when the row is clickable.
 */
public class ServiceListItem {
    public final DetailsService service;
    public final Long id;
    public final String title;
    public final String subtitle;
    public final String price;
    public final String description;
    public final Integer icon;
    public final Integer secondIcon;
    public final Integer thirdIcon;
    public final Boolean selected;
    public final float alpha;
    public final boolean clickable;
    private final ResultListener<DetailsService> listener;

    public ServiceListItem(DetailsService service, ResultListener<DetailsService> listener, String title, String price,
                           String description, Integer icon, Integer secondIcon, Integer thirdIcon, float alpha,
                           boolean clickable) {
        this.service = service;
        // Reading service.serviceId means a null service throws a NullPointerException here.
        this.id = service.serviceId;
        this.listener = listener;
        this.title = title;
        this.subtitle = service.serviceName;
        this.price = price;
        this.description = description;
        this.icon = icon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        // Every item this constructor builds has selected set to null.
        this.selected = null;
        this.alpha = alpha;
        this.clickable = clickable;
    }

    /**
     * A click does nothing when the row is not clickable or when no listener was given.
     */
    public void onClick() {
        if (clickable && listener != null) {
            listener.onReceived(service);
        }
    }
}
