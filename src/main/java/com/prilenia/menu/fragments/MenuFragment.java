/*
 * Hosts the side navigation menu: it inflates the menu layout, builds a SideMenuController with an
 * expandable-list adapter, fills the unit-details header, and stops touches from reaching views
 * underneath. In onCreate it subscribes to several streams: local-connection availability,
 * end-user role, local controllers, connection type, internet connectivity and unit connection.
 * Each one ends in refreshMenu or notifyMenuChanged, which redraw the list. These streams can emit
 * before onCreateView has created menuModel and menuAdapter, so every redraw path checks both for
 * null. The fields localConnection, menuModel, menuAdapter and unitNameView are shared between the
 * subscriptions and the view code, and onDestroy ends all subscriptions.
 */
package com.prilenia.menu.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.AlertManager;
import com.prilenia.drawer.adapter.MenuExpandableAdapter;
import com.prilenia.drawer.contract.MenuNavigator;
import com.prilenia.drawer.contract.SideMenuController;
import com.prilenia.drawer.model.MenuChildItem;
import com.prilenia.drawer.model.MenuGroupItem;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.permissions.UserRoles;
import com.prilenia.util2.ConnectionStateHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.repositories.base.UnitRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import rx.Subscription;

import timber.log.Timber;

public class MenuFragment extends Fragment {

    /**
     * Uses the older rx Subscription type rather than an io.reactivex Disposable, so it cannot
     * join disposables and is released separately in onDestroy.
     */
    private Subscription rolesSubscription;

    /**
     * Set through MenuFragmentMembersInjector during the inject call in onCreate;
     * loadBatteryManagement reads it, so it must run after that call.
     */
    UnitRepository unitRepository;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last value reported by the controller's local-connection check; refreshMenu passes it to the
     * menu model's setOfflineMode.
     */
    private boolean localConnection;

    /**
     * Stays null when the unit-details header is hidden, which makes updateControllerName do
     * nothing.
     */
    private TextView unitNameView;

    private MenuExpandableAdapter menuAdapter;
    protected SideMenuController menuModel;


    private void loadBatteryManagement() {
        // The unit-connected flag is stored as the string form of the Boolean under
        // HasBatteryManagement, then the menu is redrawn on the main thread so it can read the new
        // value.
        RxSubscribeKt.clearWith(unitRepository.isUnitConnected().observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            Injection.providePersister().set(Persister.Keys.HasBatteryManagement, b.toString());
            refreshMenu();
        }), disposables);
    }

    /**
     * Returns an empty string, never null, when there is no account controller or no simple
     * controller; a null name passes through as is, and callers check with TextUtils.isEmpty,
     * which treats null and "" the same.
     */
    private String getControllerName() {
        com.lordemex.data.accounts.Controller controllerScene = Injection.provideController();
        if (controllerScene == null) {
            return "";
        }
        Controller.Simple controller = controllerScene.getController();
        return controller == null ? "" : controller.name;
    }

    // This prevents from clicks being registered on elements below the menu
    @SuppressLint("ClickableViewAccessibility")
    private void disableTouchThrough(View view) {
        LinearLayout menuContainer = view.findViewById(R.id.menuFragmentContainerLayout);
        if (menuContainer != null) {
            // A listener that returns true consumes every touch event on the container, so nothing
            // is dispatched to views below it.
            menuContainer.setOnTouchListener((v, event) -> true);
        }
    }

    private void setupUnitDetails(View rootView) {
        ViewGroup menuUnitDetails = rootView.findViewById(R.id.menuUnitDetailsLayout);
        // Set unit name
        if (menuUnitDetails != null) {
            // The header is shown when either resource flag is true, but only if a controller
            // exists; in every other case it is hidden.
            if (getResources().getBoolean(R.bool.has_menu_unit_details_layout)
                    || getResources().getBoolean(R.bool.displayOnlyUnitDetailsInMenuHeader)) {
                menuUnitDetails.setVisibility(View.VISIBLE);
                if (Injection.provideController() != null) {
                    unitNameView = rootView.findViewById(R.id.menuUnitName);
                    TextView unitId = rootView.findViewById(R.id.menuUnitId);
                    TextView unitIdLabel = rootView.findViewById(R.id.menuUnitIdLabel);
                    Controller.Simple controller = Injection.provideController().getController();
                    // The emptiness check uses getControllerName, but the text is taken from
                    // controller.name directly; the two agree because the name is only shown when
                    // it is non-empty.
                    if (TextUtils.isEmpty(getControllerName())) {
                        unitNameView.setVisibility(View.GONE);
                    } else {
                        unitNameView.setVisibility(View.VISIBLE);
                        unitNameView.setText(controller.name);
                    }
                    if (controller != null && !TextUtils.isEmpty(controller.pKDevice)) {
                        unitId.setVisibility(View.VISIBLE);
                        unitId.setText(String.valueOf(controller.pKDevice));
                    } else {
                        unitId.setVisibility(View.GONE);
                    }
                    // In the header-only mode, the id label is hidden while the id value stays,
                    // and the header gets the menu background drawable.
                    if (getResources().getBoolean(R.bool.displayOnlyUnitDetailsInMenuHeader)) {
                        unitIdLabel.setVisibility(View.GONE);
                        menuUnitDetails.setBackground(getResources().getDrawable(R.drawable.menu_background_color));
                    }
                } else {
                    menuUnitDetails.setVisibility(View.GONE);
                }
            } else {
                menuUnitDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refresh the Navigation side menu.
     */
    public void refreshMenu() {
        // Does nothing until createMenuList has built the model. The adapter check covers the gap
        // between createMenuList and setupMenuList.
        if (menuModel != null) {
            menuModel.setOfflineMode(localConnection);
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike refreshMenu, this only redraws and does not push localConnection into the model.
     */
    public void notifyMenuChanged() {
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Override this method to avoid the default behaviour.
     */
    protected ExpandableListView createMenuList(View rootView) {
        // The host activity must implement MenuNavigator, or the cast throws ClassCastException. A
        // subclass that overrides this must still assign menuModel, because setupMenuList reads it
        // right away.
        menuModel = new SideMenuController((MenuNavigator) getActivity(), getActivity());
        return  rootView.findViewById(R.id.menuExpendableListView);
    }

    public void updateControllerName() {
        if (unitNameView != null) {
            String controllerName = getControllerName();
            if (TextUtils.isEmpty(controllerName)) {
                unitNameView.setVisibility(View.GONE);
            } else {
                unitNameView.setVisibility(View.VISIBLE);
                unitNameView.setText(controllerName);
            }
        }
    }

    /**
     * Override this method to avoid the default behaviour.
     */
    protected void setupMenuList(ExpandableListView menuExpendableListView) {
        menuAdapter = new MenuExpandableAdapter(menuModel, getContext());
        menuExpendableListView.setAdapter(menuAdapter);

        // The selected indices are matched against item ids, not list positions. For example, with
        // sections whose header ids are 3 and 7 and a selected group of 7, groupPosition becomes
        // 1. If no child id matches, childPosition stays -1.
        if (menuModel.getSelectedGroupIndex() != -1) {
            int groupPosition = -1;
            int childPosition = -1;
            for(int i = 0; i < menuModel.getMenuSections().size(); i++) {
                MenuGroupItem group = menuModel.getMenuSections().get(i);
                if (group.getHeader().getChildId() == menuModel.getSelectedGroupIndex()) {
                    group.setExpanded(true);
                    groupPosition = i;
                    for(int j = 0; j < group.getChildren().size(); j++) {
                        MenuChildItem child = group.getChildren().get(j);
                        if (child.getChildId() == menuModel.getSelectedItemIndex()) {
                            childPosition = j;
                            break;
                        }
                    }
                    break;
                }
            }
            if (groupPosition != -1) {
                menuExpendableListView.expandGroup(groupPosition);
                menuExpendableListView.setSelectedChild(groupPosition, childPosition, true);
            }
        }

        menuExpendableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Getting group
            MenuGroupItem group = menuModel.getMenuSections().get(groupPosition);
            // A group that is not selected is treated as unavailable. Returning true consumes the
            // click, so the list neither expands nor collapses it.
            if (group.isSelected()) {
                // A group with no children acts as a leaf: it closes the menu and reports the
                // group id with -1 as the child.
                if (group.getChildren().size() == 0) {
                    ((MenuNavigator) getActivity()).closeMenu();
                    menuModel.onMenuItemSelected((int) id, -1);
                }
            } else {
                AlertManager.showTimedAlert(getActivity(), R.string.ui8_internet_required, true);
                return true;
            }
            // Returning false lets ExpandableListView handle expand and collapse on its own.
            return false;
        });

        menuExpendableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            MenuGroupItem group = menuModel.getMenuSections().get(groupPosition);
            // The row view's enabled state decides whether the selection is sent to the model,
            // using the group's header id and the child id.
            if (v.isEnabled()) {
                menuModel.onMenuItemSelected(group.getHeader().getChildId(), (int) id);
            } else {
                AlertManager.showTimedAlert(getActivity(), R.string.ui8_internet_required, true);
            }
            return false;
        });
    }

    protected void initViews(View rootView) {
        // createMenuList must run first because it creates menuModel, which setupMenuList needs;
        // nesting the calls keeps that order.
        setupMenuList(createMenuList(rootView));
        setupUnitDetails(rootView);
        disableTouchThrough(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before loadBatteryManagement at the end of this method, which uses
        // unitRepository.
        ComponentHolder.getAppComponent().inject(this);

        String controllerPk = Injection.provideControllerKey();

        // With an empty controller key, no local-connection check is made, and localConnection
        // keeps its default of false.
        if (!TextUtils.isEmpty(controllerPk)) {
            RxSubscribeKt.clearWith(Injection.provideControllerConnectionsService()
                    .flatMap(connectionsService -> connectionsService.getControllerConnection(controllerPk))
                    .flatMap(ControllerService::isLocalConnectionAvailable)
                    .subscribe(isOnlineMode -> {
                        // The model is updated only when the value actually changes. Even then,
                        // the redraw waits until the connection-type stream holds a value.
                        if (this.localConnection != isOnlineMode) {
                            this.localConnection = isOnlineMode;
                            if (ConnectionStateHolder.getConnectionTypeStream().hasValue()) {
                                this.refreshMenu();
                            }
                        }
                    }, Throwable::printStackTrace), disposables);
        }


        rolesSubscription = UserRoles.observeIsEndUser()
                .onErrorReturn(e -> false)
                .subscribe(isEndUser -> {
                    // setAdvancedMode returns whether anything changed, so the list is redrawn
                    // only when it did.
                    if (this.menuModel != null && this.menuModel.setAdvancedMode(isEndUser)) {
                        notifyMenuChanged();
                    }
                });

        disposables.add(
                Injection.provideLocalConnectionManager().observeLocalControllers()
                        .subscribe(map -> refreshMenu(), Throwable::printStackTrace)
        );


        disposables.add(ConnectionStateHolder
                .getConnectionTypeStream()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectionTypeChangedEvent -> {
                    Timber.d("New connection type: " + connectionTypeChangedEvent.getClass().getSimpleName());
                    refreshMenu();
                }, Throwable::printStackTrace)
        );

        RxSubscribeKt.clearWith(Injection.provideInternetConnectionUpdates()
                .getInternetConnectionObservable()
                .subscribe(connected -> {
                    refreshMenu();
                }, Throwable::printStackTrace
                ), disposables
        );

        loadBatteryManagement();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (menuModel != null) {
            menuModel.dismissLoading();
        }
        // Both subscription types are released here: the older-rx roles subscription, then every
        // io.reactivex disposable. clear() leaves the container usable for new additions.
        RxJavaUtils.unSubscribe(rolesSubscription);
        disposables.clear();
        super.onDestroy();
    }
}
