/*
 * Click listener that shows a no-internet alert when the connection check fails. clickEvent then
 * runs in both cases, so subclasses put their click behavior there.
 */
package com.prilenia.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.homeautomation.signature.R;
import com.prilenia.base.views.AlertManager;
import com.lordemex.data.application.Injection;

public class InternetCheckClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
            showNoInternetAlert(view);
        }
        // Runs after the alert as well, so an offline click still does its work.
        clickEvent(view);
    }

    protected void clickEvent(View view) {
        //override if needed
    }

    private void showNoInternetAlert(View view) {
        // The alert needs an Activity, so a view in any other context gets no alert.
        if (view.getContext() instanceof Activity) {
            AlertManager.showQuickAlert((Activity) view.getContext(), R.string.no_internet_connection, true);
        }
    }
}
