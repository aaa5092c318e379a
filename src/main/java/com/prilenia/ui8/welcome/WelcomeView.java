/*
 * Callbacks the welcome presenter drives: button text and colour, billing promo visibility, load
 * completion, and navigation to the dashboard or to a service's details.
 */
package com.prilenia.ui8.welcome;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.services.models.DetailsService;

public interface WelcomeView extends BaseView {
    void navigateToDashboard();

    void showBilling(Boolean okToShow);

    void navigateToServiceDetails(DetailsService details);

    void onLoadFinished();

    void setButtonText(@StringRes int textResId);

    void setButtonColor(@ColorRes int color);
}
