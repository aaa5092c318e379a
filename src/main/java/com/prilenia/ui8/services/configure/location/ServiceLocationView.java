/*
 * Callbacks the presenter uses to drive the location screen: filling fields, setting zip and state
 * errors (a null id clears them), supplying state and timezone options, toggling submit and
 * opening the contact step.
 */
package com.prilenia.ui8.services.configure.location;

import com.prilenia.messaging.BaseView;

import java.util.List;

public interface ServiceLocationView extends BaseView {
    void setSubmitEnabled(boolean state);

    void showLocationData(ServiceLocationData data);

    void showCrossStreetHint();

    void setZipCodeError(Integer messageId);

    void setStateError(Integer messageId);

    void showStateOptions(List<String> values);

    void setTimezone(String value);

    void openPrimaryContact(ServiceLocationData data);

    void showTimezones(List<String> tzValues);
}
