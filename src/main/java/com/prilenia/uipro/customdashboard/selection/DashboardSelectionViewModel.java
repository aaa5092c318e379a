/*
 * Keeps the custom dashboards of the current controller and which of them is current.
 * loadDashboards caches the fetched previews and publishDashboards turns them into rows, marking
 * as current the one whose id matches the id stored in preferences under the controller key. A
 * row's callbacks either store a new current id and republish, or set selectedDashboard to start a
 * removal; deleteDashboard then clears that pending id, drops the stored id if it matched, and
 * reloads. Each request sets the loading flag around it and shows the error message on failure.
 */
package com.prilenia.uipro.customdashboard.selection;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.domain.useCases.dashboard.custom.BounceSetUseCase;
import com.lordemex.domain.useCases.dashboard.custom.DashboardListUseCase;
import com.lordemex.domain.useCases.dashboard.custom.SetDashboardUseCase;
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardPreview;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The custom dashboards of the current controller. Selecting a row makes it the dashboard the
 * home screen shows; removing asks first (selectedDashboard) and then deletes it in the cloud.
 * Adding opens the web configurator with a key from bounce_set.
 */
public final class DashboardSelectionViewModel extends DoorbellViewModel {

    private final DashboardListUseCase dashboardListUseCase;
    private final SetDashboardUseCase setDashboardUseCase;
    private final BounceSetUseCase bounceSetUseCase;
    private final SharedPreferenceFixedPersister persister;

    private final MutableLiveData<List<SelectDashboardViewData>> dashboards = new MutableLiveData<>();
    private final SingleLiveEvent<String> configuratorEvent = new SingleLiveEvent<>();
    private final MutableLiveData<String> selectedDashboard = new MutableLiveData<>();
    private final SingleLiveEvent<Boolean> restrictionsEvent = new SingleLiveEvent<>();
    /**
     * Last fetched previews, kept so a new selection can rebuild the rows with a new current
     * marker without fetching again.
     */
    private List<DashboardPreview> previews = new ArrayList<>();

    private final DiffUtil.ItemCallback<SelectDashboardViewData> diffCallback = new DiffUtil.ItemCallback<SelectDashboardViewData>() {
        @Override
        public boolean areItemsTheSame(SelectDashboardViewData oldItem, SelectDashboardViewData newItem) {
            // Rows match by dashboard id.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(SelectDashboardViewData oldItem, SelectDashboardViewData newItem) {
            // Only title and icon resource count as content, so a change in any other row field is
            // not treated as a change.
            return oldItem.getTitle().equals(newItem.getTitle()) && oldItem.getIconRes() == newItem.getIconRes();
        }
    };

    @Inject
    public DashboardSelectionViewModel(Application application,
                                       DashboardListUseCase dashboardListUseCase,
                                       SetDashboardUseCase setDashboardUseCase,
                                       BounceSetUseCase bounceSetUseCase,
                                       SharedPreferenceFixedPersister persister) {
        super(application);
        this.dashboardListUseCase = dashboardListUseCase;
        this.setDashboardUseCase = setDashboardUseCase;
        this.bounceSetUseCase = bounceSetUseCase;
        this.persister = persister;
        // Loading starts in the constructor, so the list request goes out as soon as the view
        // model is created.
        loadDashboards();
    }

    public DiffUtil.ItemCallback<SelectDashboardViewData> getDiffCallback() {
        return diffCallback;
    }

    public LiveData<List<SelectDashboardViewData>> getDashboards() {
        return dashboards;
    }

    public LiveData<String> getConfiguratorEvent() {
        return configuratorEvent;
    }

    public LiveData<String> getSelectedDashboard() {
        return selectedDashboard;
    }

    public LiveData<Boolean> getRestrictionsEvent() {
        return restrictionsEvent;
    }

    /**
     * Custom dashboards need the basic features; without them the list stays empty and adding
     * leads to the purchase screen.
     */
    public boolean isCustomDashboardSupported() {
        return FeatureGate.hasBasicFeatures();
    }

    public void loadDashboards() {
        if (!isCustomDashboardSupported()) {
            // Without the features nothing loads, and dashboards keeps no value at all rather than
            // an empty list.
            return;
        }
        setLoading(true);
        safeSubscribe(dashboardListUseCase.loadDashboards(Unit.INSTANCE), list -> {
            setLoading(false);
            // Replaces the cached previews wholesale before publishing, so the rows follow the new
            // list.
            previews = list;
            publishDashboards();
            return Unit.INSTANCE;
        }, throwable -> {
            setLoading(false);
            showMessage(throwable.getMessage());
            return Unit.INSTANCE;
        });
    }

    /**
     * Asks the cloud for a configurator key; the configurator opens with it.
     */
    public void addDashboard() {
        if (!isCustomDashboardSupported()) {
            // Signals the restriction instead of asking for a key; true is the only value this
            // event is given.
            restrictionsEvent.setValue(true);
            return;
        }
        setLoading(true);
        safeSubscribe(bounceSetUseCase.bounceSet(Unit.INSTANCE), key -> {
            setLoading(false);
            configuratorEvent.setValue(key);
            return Unit.INSTANCE;
        }, throwable -> {
            setLoading(false);
            showMessage(throwable.getMessage());
            return Unit.INSTANCE;
        });
    }

    /**
     * A non-null id asks for confirmation of its removal; null closes the confirmation.
     */
    public void setSelectedDashboard(@Nullable String dashboardId) {
        selectedDashboard.setValue(dashboardId);
    }

    public void deleteDashboard(String dashboardId) {
        setLoading(true);
        safeSubscribe(setDashboardUseCase.setDashboard(dashboardId), deleted -> {
            setLoading(false);
            // The confirmation closes on success and on failure alike, so it never stays open
            // after the request ends.
            setSelectedDashboard(null);
            // A removed current dashboard leaves the home screen with none selected.
            if (dashboardId.equals(getCurrentDashboardId())) {
                persister.set(SharedPreferenceFixedPersister.Keys.SelectedDashboardId, getControllerKey(), null);
            }
            // Reloads from the cloud rather than dropping the row locally, so the list shows what
            // the server kept.
            loadDashboards();
            return Unit.INSTANCE;
        }, throwable -> {
            setLoading(false);
            setSelectedDashboard(null);
            showMessage(throwable.getMessage());
            return Unit.INSTANCE;
        });
    }

    private void selectDashboard(String dashboardId) {
        // Stores the id under the controller key before republishing, so the rebuilt rows mark the
        // new one as current.
        persister.set(SharedPreferenceFixedPersister.Keys.SelectedDashboardId, getControllerKey(), dashboardId);
        publishDashboards();
    }

    private void publishDashboards() {
        // Read once per publish; e.g. with "b" stored and previews a, b, c the rows are flagged
        // false, true, false.
        String currentId = getCurrentDashboardId();
        List<SelectDashboardViewData> items = new ArrayList<>(previews.size());
        for (DashboardPreview preview : previews) {
            // Each row gets two callbacks: the first makes its dashboard current, the second opens
            // the removal confirmation for it.
            items.add(new SelectDashboardViewData(preview.getId(), preview.getName(),
                    preview.getId().equals(currentId),
                    id -> {
                        selectDashboard(id);
                        return Unit.INSTANCE;
                    },
                    id -> {
                        setSelectedDashboard(id);
                        return Unit.INSTANCE;
                    }));
        }
        // Uses setValue, which LiveData allows only on the main thread.
        dashboards.setValue(items);
    }

    /**
     * The same key the home screen reads its dashboard from.
     */
    private String getControllerKey() {
        String controllerKey = Injection.provideControllerKey();
        // Falls back to "cloud_controller" when no controller key is provided, so the stored
        // selection still has a fixed key.
        return controllerKey != null ? controllerKey : "cloud_controller";
    }

    @Nullable
    private String getCurrentDashboardId() {
        // May be null, as annotated; then no row is current and no deleted id can match it.
        return persister.get(SharedPreferenceFixedPersister.Keys.SelectedDashboardId, getControllerKey());
    }
}
