/*
 * Shows the dashboard's alert count and alert list, and lets the user open the full dashboard
 * content from the count. When DashboardActivity hosts it, the list starts from the activity's
 * current alerts and is rendered again on each emission of the activity's alerts subject. The
 * subscription made while creating the view is released when the view is destroyed.
 */
package com.prilenia.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.ui.listeners.SwipeTouchListener;
import com.prilenia.dashboard.activities.DashboardActivity;
import com.prilenia.cards.adapters.AlertListAdapter;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.utils.RxJavaUtils;

import java.util.List;

import rx.Subscription;

public class AlertsFragment2 extends Fragment {
    private TextView alertsNumberView;
    private AlertListAdapter adapter;
    private Subscription alertsSubscription;

    /**
     * Builds a new adapter on each call instead of updating the old one. The label shows the list
     * size, so three alerts give "3".
     */
    private void updateAlerts(ListView alertsListView, DashboardActivity activity, List<Alert> alertList) {
        alertsNumberView.setText(String.valueOf(alertList.size()));
        adapter = new AlertListAdapter(activity, alertList);
        alertsListView.setAdapter(adapter);
    }

    private void initViews(View layout) {
        alertsNumberView = (TextView) layout.findViewById(R.id.alertsNumberTextView);

        ListView alertsListView = (ListView) layout.findViewById(R.id.alertsListView);
        // The adapter is cleared before the host check. Outside DashboardActivity the list gets no
        // adapter and the count keeps its layout default.
        adapter = null;
        if (getActivity() instanceof DashboardActivity){
            DashboardActivity activity = (DashboardActivity) getActivity();
            updateAlerts(alertsListView, activity, activity.getAlerts());

            // An error only prints its stack trace and ends this stream, so later alerts are not
            // rendered.
            alertsSubscription = activity.getAlertsSubject().subscribe(alerts -> updateAlerts(alertsListView, activity, alerts), Throwable::printStackTrace);
        }

        // A tap or an upward swipe opens the dashboard content
        layout.findViewById(R.id.alertNumberLayout).setOnTouchListener(new SwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeUp() {
                openDashboardContent();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are handed only to the inherited gesture detector, and its return value
                // decides whether the event is consumed.
                return gestureDetector.onTouchEvent(event);
            }

            @Override
            public void onSingleTap() {
                super.onSingleTap();
                openDashboardContent();
            }
        });
    }

    protected void openDashboardContent() {
        DashboardContentFragment f = new DashboardContentFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replaces whatever the dashboard content container holds and tags the new fragment so it
        // can be found by name. The commit is applied asynchronously by the fragment manager.
        transaction.replace(R.id.dashboardContentLayout, f, "DashboardContentFragment");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View l = inflater.inflate(R.layout.fragment_dashboard_alerts_layout, container, false);

        initViews(l);

        return l;
    }

    @Override
    public void onDestroyView() {
        // The subscription is released before the base teardown, so alert updates stop reaching
        // views that are being destroyed.
        RxJavaUtils.unSubscribe(alertsSubscription);
        super.onDestroyView();
    }
}
