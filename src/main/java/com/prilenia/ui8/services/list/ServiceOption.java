/*
 * Fixed catalogue of service options. Each has a numeric service type that groups it, an action
 * type, a title resource, and a string the action uses as a link or a phone number. forServiceType
 * filters the catalogue by group for the list screen.
 */
package com.prilenia.ui8.services.list;

import com.homeautomation.signature.R;

import java.util.ArrayList;
import java.util.List;

public enum ServiceOption {
    ENERGY_SERVICES_STAR_CUSTOMERS(21, ServiceActionType.LINK, R.string.ui8_existing_startex_customers, "https://my.energy-provider.example/"),
    ENERGY_SERVICES_NEW_CUSTOMERS(21, ServiceActionType.LINK, R.string.ui8_new_customers_all_available_states, "https://www.energy-provider.example/getconnected"),
    HOME_SERVICES_BGE_HOME(22, ServiceActionType.LINK, R.string.ui8_home_pa_tx, "https://home-services.example/"),
    HOME_SERVICES_BGE_CONTACT(22, ServiceActionType.PHONE_NO, R.string.ui8_contact_us_click, "1-555-010-0100"),
    BGE_HOME_SERVICES(24, ServiceActionType.LINK, R.string.ui8_bge_home_md, "https://www.home-provider.example/");

    public final ServiceActionType actionType;
    public final int titleRes;
    public final String actionValue;
    public final int serviceType;

    ServiceOption(int serviceType, ServiceActionType actionType, int titleRes, String actionValue) {
        this.serviceType = serviceType;
        this.actionType = actionType;
        this.titleRes = titleRes;
        this.actionValue = actionValue;
    }

    /**
     * Returns a new list in declaration order: type 21 or 22 gives two options, 24 gives one, and
     * any other type an empty list.
     */
    public static List<ServiceOption> forServiceType(int serviceType) {
        List<ServiceOption> services = new ArrayList<>();
        for (ServiceOption option : ServiceOption.values()) {
            if (option.serviceType == serviceType) {
                services.add(option);
            }
        }
        return services;
    }
}
