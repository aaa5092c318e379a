/*
 * Builds the preset-mode list and keeps it current. onCreate injects the repository, creates the
 * loading indicator, adapter and item builder, then subscribes to house-mode settings, mode delays
 * and mode users. Each emission stores its value in a field and calls refreshDataSource, which
 * hands all those fields to the builder and replaces the adapter's items. onCreateView wires the
 * help toggle and list, starts a one-shot additional-service status fetch and may load the protect
 * message. RxJava 2 subscriptions go into disposables and the RxJava 1 status subscription into
 * pendingSubscription; onDestroy releases both.
 */
package com.prilenia.presetmodes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.adapters.ComponentListAdapter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.helpers.ProgressDialogHelper;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.dashboard.list.ServicesStatusManager;
import com.prilenia.modes.builder.PresetModeItemBuilder;
import com.prilenia.modes.request.ModesFetcher;
import com.prilenia.modes.request.SetModeVariableRequest;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.utils.ControllerUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.data.utils.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

public class PresetModesFragment extends Fragment {

    private ComponentListAdapter adapter;
    private ProgressDialogHelper loadingIndicator;
    private String loadingTitle;
    private String loadingMessage;

    /**
     * Passed to the item builder on every rebuild, so it must match the help button's selection.
     */
    protected boolean helpSelected;
    protected ListView listView;
    protected ImageButton helpButton;
    protected PresetModeItemBuilder presenter;

    /**
     * onCreate sets this to HOME; setModeType replaces it and triggers a rebuild.
     */
    public HouseMode.ModeType modeType;
    protected List<User> users;
    /**
     * The RxJava 1 status subscription. It is null before the first fetch and is unsubscribed
     * after its first emission and in onDestroy.
     */
    rx.Subscription pendingSubscription = null;
    /**
     * True only when the applied status is Active or ActivePendingCancellation; loadVeraProtect
     * fetches only while it is true.
     */
    boolean serviceActive = false;
    /**
     * Raw state of the first actionable service status; it stays Unknown until one arrives.
     */
    int serviceState = ServicesStatusRequest.AdditionalServiceState.Unknown.value;
    /**
     * Last result of ModesFetcher; it stays empty until a fetch succeeds.
     */
    String veraProtect = "";

    /**
     * Assigned through PresetModesFragmentInjector. subscribeToStreams reads it, so it must be set
     * before that call in onCreate.
     */
    PresetModeInteractor repository;

    /**
     * Both delays come from the latest current house mode, and ModeDelays turns null source values
     * into 0.
     */
    private int modeChangeDelay;
    private int breachDelay;
    /**
     * Latest non-null settings. It is null until the settings stream emits and reaches the builder
     * as is.
     */
    private HouseModeSettings settings;

    private final View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The new state is the inverse of the button's current selection, so each tap flips
            // it. The help item goes in at position 0 and the list scrolls there so it can be
            // seen.
            helpSelected = !helpButton.isSelected();
            helpButton.setSelected(helpSelected);
            adapter.addOrRemoveItem(helpSelected, ListItemType.ITEM_SCENE_EDIT_HELP, 0);

            if (helpSelected) {
                listView.smoothScrollToPosition(0);
            }
            refreshDataSource();
        }
    };

    private ServicesStatusManager serviceStatusSource = null;
    /**
     * Collects the RxJava 2 subscriptions registered through clearWith; onDestroy clears them.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private void loadUsers() {
        RxSubscribeKt.clearWith(repository.getModeUsers()
                .subscribe( modeUsers -> {
                    // Each emission replaces the whole user list with the values of the map.
                    users = new ArrayList<>(modeUsers.values());
                    refreshDataSource();
                }, throwable -> {
                    // The indicator is released here only when offline; otherwise it is left to
                    // the modes stream, whose handlers release it.
                    if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
                        hideLoading();
                    }
                    throwable.printStackTrace();
                }), disposables);
    }

    private void applyServiceStatus(ServicesStatusRequest.AdditionalServiceStatus status) {
        // Both Active and ActivePendingCancellation count as active. Every other state leaves
        // serviceActive false but still records the raw value.
        serviceActive = status.state.value == ServicesStatusRequest.AdditionalServiceState.Active.value ||
                status.state.value == ServicesStatusRequest.AdditionalServiceState.ActivePendingCancellation.value;
        serviceState = status.state.value;
    }

    /**
     * Applies only the first status that ServiceStatusHelper treats as actionable. A null
     * response, or one with no actionable status, leaves both fields unchanged.
     */
    private void applyServiceStatuses(Iterable<ServicesStatusRequest.AdditionalServiceStatus> response) {
        if (response != null) {
            for (ServicesStatusRequest.AdditionalServiceStatus status : response) {
                if (ServiceStatusHelper.isActionableStatus(status)) {
                    applyServiceStatus(status);
                    break;
                }
            }
        }
    }

    private void subscribeServiceStatus() {
        // Runs only when the build offers CMS, feature 802 is on, no fetch is in flight and the
        // controller does not have new firmware.
        if (getResources().getBoolean(R.bool.isCMSAvailable) && FeatureGate.isFeature802Enabled() &&
                RxJavaUtils.isUnSubscribed(pendingSubscription) && !ControllerChecks.INSTANCE.isNewFirmware()) {

            // A non-null but unsubscribed subscription means an earlier fetch finished, so the
            // source is asked to refresh first. On the first call no refresh is requested.
            if (pendingSubscription != null) {
                serviceStatusSource.refreshServicesStatus();
            }

            pendingSubscription =
                    serviceStatusSource.getAdditionalServices()
                            .subscribe((listResponse) -> {
                                applyServiceStatuses(listResponse);
                                refreshDataSource();

                                // Dropping the subscription after the first emission lets the next
                                // subscribeServiceStatus call pass its isUnSubscribed check.
                                RxJavaUtils.unSubscribe(pendingSubscription);
                            });
        }
    }

    /**
     * Creates the builder lazily, bound to this fragment. updatePresenter uses presenter
     * unchecked, so onCreate calls this before any stream can trigger a rebuild.
     */
    private void ensurePresenter() {
        if (presenter == null) {
            presenter = new PresetModeItemBuilder(this);
        }
    }

    private void subscribeToStreams() {
        // Starts settings, then mode delays, then users; each stream rebuilds the list
        // independently whenever it emits.
        subscribeSettings();
        subscribeModes();
        loadUsers();
    }

    private void subscribeSettings() {
        // Null settings are dropped, and the value is delivered on the Android main thread before
        // it touches the adapter.
        RxSubscribeKt.clearWith(repository.getHouseModeSettings()
                .filter(ObjectUtils::nonNull)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    this.settings = settings;
                    this.refreshDataSource();
                }, throwable -> {
                    if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
                        hideLoading();
                    }
                    throwable.printStackTrace();
                }), disposables);
    }

    private void subscribeModes() {
        // Maps each non-null mode to its two delays and skips an emission whose pair equals the
        // previous one, using ModeDelays.equals. For example, delays (30, 60) followed again by
        // (30, 60) rebuild the list only once. Loading is shown on subscription and hidden by
        // either handler.
        RxSubscribeKt.clearWith(repository.getCurrentHouseMode()
                .filter(ObjectUtils::nonNull)
                .map(mode -> new ModeDelays(mode.modeChangeDelay, mode.breachDelay))
                .distinctUntilChanged()
                .doOnSubscribe(subscription -> showLoading())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(modeDelays -> {
                    hideLoading();
                    this.modeChangeDelay = modeDelays.modeChangeDelay;
                    this.breachDelay = modeDelays.breachDelay;
                    this.refreshDataSource();
                }, throwable -> {
                    hideLoading();
                    throwable.printStackTrace();
                }), disposables);
    }

    public void setModeType(HouseMode.ModeType modeType) {
        this.modeType = modeType;
        refreshDataSource();
    }

    public void setVeraProtect(String message) {
        // Success does not store the argument; it calls loadVeraProtect, so the kept value comes
        // from a fresh fetch. Failures are only logged.
        new SetModeVariableRequest(message).execute().subscribe(
                ignored -> {
                    loadVeraProtect();
                },
                throwable -> {
                    timber.log.Timber.e("setVeraProtect error: " + throwable.getMessage());
                });
    }

    public String getVeraProtect() {
        return veraProtect;
    }

    public HouseModeSettings getSettings() {
        return settings;
    }

    /**
     * Getter for the list items to be used in the list.
     *
     * @return the list items, based on the current settings.
     */
    protected ArrayList<ListItemComponent> getItems() {
        ensurePresenter();
        // Copies the builder's list, so the adapter gets a list of its own.
        return new ArrayList<>(presenter.getItems());
    }

    public void showLoading() {
        // Paired with hideLoading, which releases with the same title and message.
        loadingIndicator.acquire(loadingTitle, loadingMessage);
    }

    public HouseMode.ModeType getModeType() {
        return modeType;
    }

    public void loadVeraProtect() {
        // Fetches only when CMS is available, feature 802 is on and the service was found active;
        // otherwise veraProtect keeps its last value. On success refreshDataSource rebuilds again
        // and pushes the items to the adapter.
        if (getResources().getBoolean(R.bool.isCMSAvailable) && FeatureGate.isFeature802Enabled() && serviceActive) {
            new ModesFetcher().fetchModes().subscribe(result -> {
                        veraProtect = result;
                        updatePresenter();
                        refreshDataSource();
                    },
                    throwable -> {
                        timber.log.Timber.e("getVeraProtect error:" + throwable.getMessage());
                    });
        }
    }

    public int getServiceState() {
        return serviceState;
    }

    /**
     * Hides the loading indicator.
     */
    public void hideLoading() {
        loadingIndicator.release(loadingTitle, loadingMessage);
    }

    /**
     * Inits UI components on the layout defined.
     *
     * @param view View to be used - where all UI elements are found.
     */
    protected void initViews(View view) {
        // Depends on serviceStatusSource, which onCreate sets before the view is created.
        subscribeServiceStatus();

        TextView titleTextView = view.findViewById(R.id.titleTextView);
        titleTextView.setText(R.string.kMyPresetModes);

        helpButton = view.findViewById(R.id.helpButton);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(helpClickListener);

        listView = view.findViewById(R.id.presetModesListView);
        listView.setAdapter(adapter);

        // The status callback does not call this method, so the fetch here happens only if
        // serviceActive is already true at view creation.
        loadVeraProtect();
    }

    protected void updatePresenter() {
        // Passes a snapshot of all display state; null settings or users reach the builder
        // unchanged.
        presenter.build(new PresetModeItemBuilder.BuildRequest(
                settings,
                modeChangeDelay,
                breachDelay,
                helpSelected,
                modeType,
                users
        ));
    }

    public boolean isServiceActive() {
        return serviceActive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because subscribeToStreams below reads repository.
        ComponentHolder.getAppComponent().inject(this);

        loadingTitle = getString(R.string.ui7_please_wait);
        loadingMessage = getString(R.string.kLoading);

        modeType = HouseMode.ModeType.HOME;

        ensurePresenter();

        // The indicator and adapter must exist before subscribeToStreams, because the modes stream
        // calls showLoading on subscription and the handlers call refreshDataSource.
        loadingIndicator = new ProgressDialogHelper(requireContext());
        adapter = new ComponentListAdapter(getActivity());

        subscribeToStreams();

        // A hook that is empty here and runs after the streams have started.
        onSetupComplete();

        // Read only by subscribeServiceStatus, which runs later from onCreateView.
        this.serviceStatusSource = ControllerUtils.getControllerInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preset_modes, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.clear();
        RxJavaUtils.unSubscribe(pendingSubscription);
    }

    /**
     * Refreshes the datasource for the listview and marks dirty.
     */
    public void refreshDataSource() {
        // The builder must be rebuilt first, because getItems copies its current output.
        updatePresenter();
        adapter.replaceItems(getItems());
        adapter.notifyDataSetChanged();
    }

    public void onSetupComplete() {

    }

    /**
     * A value pair for distinctUntilChanged. Null inputs become 0, so (null, 5) equals (0, 5), and
     * equals and hashCode compare both delays.
     */
    private static class ModeDelays {
        private final int modeChangeDelay;
        private final int breachDelay;

        ModeDelays(Integer modeChangeDelay, Integer breachDelay) {
            this.modeChangeDelay = modeChangeDelay == null ? 0 : modeChangeDelay;
            this.breachDelay = breachDelay == null ? 0 : breachDelay;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ModeDelays that = (ModeDelays) o;

            if (modeChangeDelay != that.modeChangeDelay) return false;
            return breachDelay == that.breachDelay;
        }

        @Override
        public int hashCode() {
            int result = modeChangeDelay;
            // For example, delays (2, 3) hash to 31 * 2 + 3 = 65.
            result = 31 * result + breachDelay;
            return result;
        }
    }
}
