/*
 * Operations the presenter calls on the permit screen: choosing among accepted, pending and
 * not-required states, filling fields, opening the date picker or confirm dialog, and closing the
 * dialog or the screen.
 */
package com.prilenia.ui8.services.permitInformation;

import com.prilenia.messaging.BaseView;

public interface PermitInformationView extends BaseView {

    void showNotRequiredState();

    void showAcceptedState();

    void setPermitNumber(String permitNumber);

    void showPendingState();

    void close();

    void showDatePicker(String dateValue);

    void setPermitDate(long value);

    void showConfirmDialog();

    void setPermitAccepted(boolean permitAccepted);

    void dismissConfirmDialog();
}
