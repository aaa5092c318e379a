/*
 * Operations the presenter asks of the services screen: show the list, open details, open a link,
 * dial a number.
 */
package com.prilenia.ui8.services.list;

import com.prilenia.messaging.BaseView;

import java.util.List;

public interface ServicesView extends BaseView {

    void showServices(List<ServiceOption> services);

    void openServiceDetails(int serviceType);

    void openLink(String link);

    void dialPhone(String phone);
}
