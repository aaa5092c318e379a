/*
 * Drawer activity that hosts the dashboard fragment. On creation it starts an alerts request,
 * refreshes the energy bundle, inflates the layout and shows a long toast when the launching
 * intent carries a service id. Each alerts result replaces the contents of one shared list, and
 * that same list is then pushed through a publish subject. Late subscribers therefore miss earlier
 * pushes and should read getAlerts for the current contents. Card changes reported by the cards
 * presenter are forwarded to the header pager of the content fragment.
 */
package com.prilenia.dashboard.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.dashboard.list.DashboardCardsPresenter;
import com.prilenia.dashboard.fragments.DashboardContentFragment;
import com.prilenia.dashboard.fragments.DashboardFragment;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.support.MessageDisplay;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.domain.alerts.AlertQuery;
import com.lordemex.domain.alerts.AlertsUseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.Subject;

public class DashboardActivity extends BaseDrawerActivity implements DashboardCardsPresenter.DashboardListener {

    private DashboardFragment dashboardFragment;
    /**
     * A PublishSubject replays nothing, so a subscriber that attaches after publishAlerts has run
     * gets nothing until the next emission. Every emission carries the same mutable list instance.
     */
    private final Subject<List<Alert>, List<Alert>> alertsSubject = rx.subjects.PublishSubject.create();
    private final List<Alert> alerts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The alerts request is started before super.onCreate and before the layout exists, and
        // its results arrive through publishAlerts whenever the use case emits.
        fetchAlertsOnCreate();
        super.onCreate(savedInstanceState);

        ServiceStatusHelper.refreshEnergyBundle();

        setContentView(R.layout.activity_dashboard);

        long serviceId = getServiceIdExtra();
        showSubscriptionToast(serviceId);

        initViews();
    }

    private void showSubscriptionToast(long serviceId) {
        // -1 is the sentinel from getServiceIdExtra for no id. For example, id 1 or 3 picks the
        // professional monitoring text and id 2 picks the always-connect text.
        if (serviceId != -1L) {
            String message;
            if (serviceId == 1L || serviceId == 3L) {
                message = getString(R.string.ui7_activated_subscription_professional_monitoring);
            } else {
                message = getString(R.string.ui7_activated_subscription_always_connect);
            }
            final MessageDisplay.Builder message1 = new MessageDisplay.Builder(this);
            message1.setStyle(MessageDisplay.Style.TOAST);
            message1.setDuration(MessageDisplay.Duration.LONG);
            message1.setMessage(message);
            message1.show();
        }
    }

    private long getServiceIdExtra() {
        // When the intent has no extras bundle this returns -1 directly; otherwise getLongExtra
        // falls back to -1 when the key is missing.
        return getIntent().getExtras() != null ? getIntent().getLongExtra("RESULT_EXTRA_SERVICE_ID", -1) : -1;
    }

    private void loadAlerts() {
        // With no controller no request is made, and the alerts list keeps whatever it held
        // before.
        if (Injection.provideController() != null) {
            String accountId = Injection.provideController().getControllerKey();
            AlertQuery.Builder builder = new AlertQuery.Builder();
            builder.setAccountId(accountId);
            builder.setCategory(null);
            // The query asks for the first page, page 0, of at most 10 alerts for this
            // controller's key, with no category filter.
            builder.setPageNumber(0);
            builder.setPageSize(10);
            builder.setSearchText("Desc");
            AlertQuery query = builder.build();

            new AlertsUseCase(query)
                    .execute()
                    .retry(0L)
                    .subscribe(this::publishAlerts,
                            throwable -> timber.log.Timber.e(throwable, "GetAlertsUseCase error: %s", throwable.getMessage()));
        }
    }

    private void fetchAlertsOnCreate() {
        loadAlerts();
    }

    private void publishAlerts(Iterable<Alert> alerts) {
        // toList gathers the whole iterable into one list first, so observers get one emission per
        // result rather than one per alert.
        Observable.from(alerts)
                .toList()
                .subscribe(all -> {
                    // Clearing and refilling keeps the same list object that getAlerts hands out,
                    // so callers holding that reference see the new contents.
                    this.alerts.clear();
                    this.alerts.addAll(all);
                    alertsSubject.onNext(this.alerts);
                });
    }

    @Override
    public void onCardsChanged() {
        // The content fragment is looked up by tag in the parent manager of the dashboard
        // fragment. This needs initViews to have set dashboardFragment first.
        DashboardContentFragment contentFragment = (DashboardContentFragment) dashboardFragment.getParentFragmentManager().findFragmentByTag("DashboardContentFragment");

        if (contentFragment != null) {
            if (contentFragment.getCardsHeaderLayout() != null) {
                contentFragment.getCardsHeaderLayout().refreshPagerContent();
            }
        }
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    public Subject<List<Alert>, List<Alert>> getAlertsSubject() {
        return alertsSubject;
    }

    public DashboardFragment getDashboardFragment() {
        return dashboardFragment;
    }

    @Override
    public MenuFragment getMenuFragment() {
        // The fragment is looked up again here instead of using the field, and the menu is found
        // as a child of the dashboard fragment.
        DashboardFragment dashboardFragment = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.dashboardFragment);
        MenuFragment menuFragment = (MenuFragment) dashboardFragment.getChildFragmentManager().findFragmentById(R.id.menuFragment);
        return menuFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        dashboardFragment = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.dashboardFragment);
    }

    @Override
    public int getSelectedMenuIndex() {
        return 0;
    }
}
