/*
 * Builds the navigation drawer's sections from the side_menu resource and turns taps on them into
 * screen changes or dialogs. buildMenuSections inflates the menu, drops entries that
 * isMenuItemVisible rejects, folds children under their group headers and tags each entry with a
 * navigation code from toNavigationCode. Those codes are what onMenuItemSelected switches on and
 * what selectMenuIndex matches against the host's selected index. The constructor, setOfflineMode
 * and setAdvancedMode each rebuild the shared menuSections list in place and then reselect. Moving
 * to another screen starts it and finishes the current activity; this class also handles the
 * logout confirmation, the language picker and the async load that applies a chosen language.
 */
package com.prilenia.drawer.contract;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.alerts.activities.AlertsActivity;
import com.prilenia.async.AsyncLoader;
import com.prilenia.async.LoadListener;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.cameras.activities.CamerasActivity;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.drawer.model.MenuChildItem;
import com.prilenia.drawer.model.MenuGroupItem;
import com.prilenia.geofencing.activities.GeofenceSettingsActivity;
import com.prilenia.language.Language;
import com.prilenia.language.LanguageDialog;
import com.prilenia.language.LanguageSelectionListener;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.permissions.UserRoles;
import com.prilenia.restrictions.RestrictionsDisplayable;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.rooms.activities.RoomActivity;
import com.prilenia.security.SecurityActivity;
import com.prilenia.support.activities.SupportActivity;
import com.prilenia.support.fragments.FeedbackFragment;
import com.prilenia.techsupport.TechSupportActivity;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.helpers.Using2GChecker;
import com.prilenia.ui8.account.details.MyAccountActivity;
import com.prilenia.ui8.account.users.list.UsersListActivity;
import com.prilenia.ui8.alternativeservices.info.bgehomeservices.BGEHomeServicesActivity;
import com.prilenia.ui8.alternativeservices.info.energyservices.EnergyServicesActivity;
import com.prilenia.ui8.alternativeservices.info.homeservices.HomeServicesActivity;
import com.prilenia.ui8.controllers.SelectControllerActivity;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.UnitDisconnector;
import com.prilenia.ui8.pincodemanagement.PinCodeManagementActivity;
import com.prilenia.ui8.scenes.list.ScenesActivity;
import com.prilenia.ui8.services.list2.AdditionalServicesActivity;
import com.prilenia.ui8.unitsettings.UnitSettingsActivity;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsActivity;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsActivity;
import com.prilenia.uipro.batterymanagement.BatteryManagementActivity;
import com.prilenia.uipro.customdashboard.selection.SelectDashboardActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.uipro.learningmode.LearningModeActivity;
import com.prilenia.uipro.smartstart.list.SmartStartListActivity;
import com.prilenia.util2.BuildFlavorKt;
import com.prilenia.util2.ConnectionStateHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SideMenuController implements LoadListener, ChoiceDialogListener, LanguageSelectionListener {
    private final Resources resources;
    protected FragmentActivity activity;
    /**
     * Rebuilt with clear plus addAll rather than reassigned, so the list handed out by
     * getMenuSections stays the same object across rebuilds.
     */
    protected final ArrayList<MenuGroupItem> menuSections;
    private final Context context;
    private LoadingDialog loadingDialog;
    /**
     * Holds a navigation code, not a list position: the header code of the selected entry's
     * section, or the entry's own code for a top-level entry.
     */
    protected int selectedGroupIndex;
    /**
     * Navigation code of the selected child entry, or -1 when the selection is a top-level entry
     * or section header.
     */
    protected int selectedItemIndex;
    private final MenuNavigator host;
    private ChooseDialog logoutDialog;
    private LanguageDialog languageDialog;
    /**
     * Package-private so SideMenuControllerInjector can assign it; chooseYes needs it set before a
     * logout is confirmed.
     */
    UnitDisconnector logoutRequest;
    /**
     * Set by onLanguageSelected just before the loader starts, and read by loadData when it runs
     * action 2.
     */
    private Language selectedLanguage;
    private boolean advancedMode;
    /**
     * Starts false, so the first build from the constructor marks nothing as restricted; only
     * setOfflineMode changes it.
     */
    private boolean offlineMode;

    public SideMenuController(final MenuNavigator host, final FragmentActivity activity) {
        menuSections = new ArrayList<>();
        this.activity = activity;
        context = activity;
        resources = activity.getResources();
        this.host = host;
        advancedMode = UserRoles.isEndUser();
        // The sections must exist before selectMenuIndex runs, because it searches menuSections
        // for the host's selected code.
        menuSections.addAll(buildMenuSections(R.menu.side_menu));
        selectMenuIndex(host.getSelectedMenuIndex());
        // Injection runs last, so logoutRequest is still unset while the menu is being built.
        ComponentHolder.getAppComponent().inject(this);
    }

    /**
     * Returns the caller's groupId, not a position, when any child carries itemId; -1 means no
     * child matched.
     */
    private static int findGroupContaining(final int itemId, final Iterable<MenuChildItem> items, final int groupId) {
        for (MenuChildItem item: items) if (item.getChildId() == itemId) return groupId;
        return -1;
    }

    /**
     * Answers with navigation codes. A match on a section header returns the groupId argument
     * unchanged (selectMenuIndex passes -1, so a header counts as top-level). A match on a child
     * returns its header's code. For example, if code 9 sat under a header with code 4, the result
     * would be 4. The first section that matches wins.
     */
    private static int findGroupForItem(final int itemId, final List<MenuGroupItem> items, final int groupId) {
        for (final MenuGroupItem group: items) {
            if (group.getHeader().getChildId() == itemId) {
                return groupId;
            } else if (group.getChildren().size() > 0) {
                if (findGroupContaining(itemId, group.getChildren(), group.getHeader().getChildId()) != -1)
                    return group.getHeader().getChildId();
            }
        }
        return -1;
    }

    /**
     * Any id without a case here falls to default and is hidden. Most entries need both the
     * connection-state menu entry and a build resource flag. The alternative-services entries,
     * dashboard settings and the always-true group, logout and users entries ignore the menu entry
     * check.
     */
    private boolean isMenuItemVisible(final int itemId) {
        boolean isMenuEntry = ConnectionStateHolder.hasMenuEntryResId(itemId);
        switch (itemId) {
            case R.id.nav_item_alerts:
                return isMenuEntry && resources.getBoolean(R.bool.has_menu_alert_support);
            case R.id.nav_group_alternative_services:
            case R.id.nav_item_home_services:
            case R.id.nav_item_bge_home_services:
            case R.id.nav_item_energy_services:
                return resources.getBoolean(R.bool.areAlternativeServicesAvailable);
            case R.id.nav_item_unit_settings:
                return isMenuEntry;
            case R.id.nav_item_locations:
                return isMenuEntry && resources.getBoolean(R.bool.has_menu_unit_support);
            case R.id.nav_item_rooms:
                return isMenuEntry && resources.getBoolean(R.bool.has_menu_room_support);
            case R.id.nav_item_feedback:
                return isMenuEntry && resources.getBoolean(R.bool.isFeedBackAvailable);
            case R.id.nav_item_customer_care:
                return isMenuEntry && resources.getBoolean(R.bool.has_tech_support);
            case R.id.nav_item_share_log_file:
                return isMenuEntry && resources.getBoolean(R.bool.isLogFileAvailable);
            case R.id.nav_item_languages:
                return isMenuEntry && resources.getBoolean(R.bool.hasLanguageSupport);
            case R.id.nav_item_services:
                return isMenuEntry && resources.getBoolean(R.bool.isCMSAvailable) && getEnergyBundleFlag();
            case R.id.nav_item_my_account:
                return isMenuEntry && resources.getBoolean(R.bool.isCMSAvailable);
            case R.id.nav_item_geofences:
                return isMenuEntry && resources.getBoolean(R.bool.isGeofenceAvailable);
            case R.id.nav_item_network_settings:
                return isMenuEntry && resources.getBoolean(R.bool.hasNetworkSettings);
            case R.id.nav_item_dashboard:
                return resources.getBoolean(R.bool.isDashboardAvailable) && isMenuEntry;
            case R.id.nav_item_dashboard_settings:
                return resources.getBoolean(R.bool.isNewDashboardAvailable);
            case R.id.nav_item_voice_assistants:
                return isMenuEntry && resources.getBoolean(R.bool.hasVoiceAssistants);
            case R.id.nav_item_smart_start_list:
                return isMenuEntry && resources.getBoolean(R.bool.hasSmartStart);
            case R.id.nav_item_learning_mode:
                return isMenuEntry && resources.getBoolean(R.bool.hasLearningMode);
            case R.id.nav_item_zwave_settings:
                return isMenuEntry && resources.getBoolean(R.bool.hasZwaveSettings);
            case R.id.nav_item_pin_code_manager:
                return isMenuEntry && resources.getBoolean(R.bool.hasPinCodeManagement);
            case R.id.nav_item_battery_management:
                return isMenuEntry && resources.getBoolean(R.bool.hasBatteryManagement) && isBatteryManagementEnabled();
            case R.id.nav_group_account:
            case R.id.nav_group_services:
            case R.id.nav_group_settings:
            case R.id.nav_item_logout:
            case R.id.nav_item_users:
                return true;
            case R.id.nav_item_cameras:
                // On a 2G connection, cameras show only when canAccessUnitOn2G is false, and the
                // menu entry check is skipped; otherwise visibility follows the menu entry alone.
                return Using2GChecker.isUsing2G() ? !resources.getBoolean(R.bool.canAccessUnitOn2G) : isMenuEntry;
            case R.id.nav_item_security:
                return isMenuEntry && resources.getBoolean(R.bool.isSecureControllerAvailable) && UserRoles.isEndUser();
            case R.id.nav_item_scenes:
            case R.id.nav_item_devices:
                return isMenuEntry;
            default:
                return false;
        }
    }

    /**
     * A missing or null stored value counts as true, so the services entry stays visible until the
     * key is stored; once stored, only the exact string "0" keeps it visible.
     */
    private Boolean getEnergyBundleFlag() {
        final Persister persister = Injection.providePersister();
        if ((persister.has(Persister.Keys.HasEnergyBundle)) && (persister.get(Persister.Keys.HasEnergyBundle) != null)) {
            return persister.get(Persister.Keys.HasEnergyBundle).equals("0");
        } else {
            return true;
        }
    }

    /**
     * groupIndex and itemIndex are navigation codes, compared against the current selection.
     * Tapping the entry already shown only closes the drawer. For example, with the selection at
     * group 1, item -1, tapping devices (1, -1) closes the menu instead of relaunching. With no
     * controller outside the mios flavor, every target is replaced by the controller picker.
     */
    private void navigate(final int groupIndex, final int itemIndex, final Class<?> activityTarget) {
        if (Injection.provideController() != null || BuildFlavorKt.isMios()) {
            if (selectedGroupIndex == groupIndex && selectedItemIndex == itemIndex) {
                host.closeMenu();
            } else {
                launchActivity(activityTarget);
            }
        } else {
            launchActivity(SelectControllerActivity.class);
        }
    }

    /**
     * The enabled flag is stored as the item's selected state; buildMenuSections passes the
     * inverse of the offline restriction.
     */
    private static MenuChildItem createMenuItem(final int code, final CharSequence name, final boolean enabled) {
        final MenuChildItem item = new MenuChildItem();
        item.setChildId(code);
        item.setTitle(String.valueOf(name));
        item.setSelected(enabled);
        return item;
    }

    private static MenuGroupItem createMenuSection(final MenuChildItem header, final List<MenuChildItem> items, final boolean selected) {
        final MenuGroupItem group = new MenuGroupItem();
        group.setHeader(header);
        group.setChildren(items);
        group.setSelected(selected);
        return group;
    }

    private Boolean isBatteryManagementEnabled() {
        // Boolean.valueOf of a String is true only for "true" in any letter case, so a missing or
        // null value counts as disabled.
        return Boolean.valueOf(Injection.providePersister().get(Persister.Keys.HasBatteryManagement));
    }

    /**
     * Entries are read in menu order. Group id 0 makes a standalone section. A group id equal to
     * the item's own id makes a section header that is remembered in groupMap. Any other entry is
     * attached to the header remembered under its group id. A child listed before its header, or
     * whose header was hidden, is therefore dropped.
     */
    private Collection<MenuGroupItem> buildMenuSections(final int id) {
        final Collection<MenuGroupItem> groups = new ArrayList<>();
        final SparseArray<MenuGroupItem> groupMap = new SparseArray<>();
        final Menu menu = inflateMenu(id);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!isMenuItemVisible(item.getItemId())) continue;
            if (item.getGroupId() == 0) {
                final MenuChildItem child = createMenuItem(toNavigationCode(item.getItemId()), item.getTitle(), !isRestrictedOffline(item.getItemId()));
                final MenuGroupItem mi = createMenuSection(child, new ArrayList<>(), !isRestrictedOffline(item.getItemId()));
                groups.add(mi);
            } else if (item.getGroupId() == item.getItemId()) {
                final MenuChildItem child = createMenuItem(toNavigationCode(item.getItemId()), item.getTitle(), !isRestrictedOffline(item.getItemId()));
                final MenuGroupItem mi = createMenuSection(child, new ArrayList<>(), !isRestrictedOffline(item.getItemId()));
                groups.add(mi);
                groupMap.put(item.getGroupId(), mi);
            } else {
                final MenuChildItem child = createMenuItem(toNavigationCode(item.getItemId()), item.getTitle(), !isRestrictedOffline(item.getItemId()));
                final MenuGroupItem children = groupMap.get(item.getGroupId());
                if (children != null) children.getChildren().add(child);
            }
        }
        // Only headers are in groupMap, so this removes sections whose children were all hidden
        // while standalone entries, which never have children, are kept.
        for (int i = 0; i < groupMap.size(); i++) if (groupMap.valueAt(i).getChildren().size() == 0)
            groups.remove(groupMap.valueAt(i));
        return groups;
    }

    private Menu inflateMenu(int id) {
        // The PopupMenu is never shown; it only supplies an empty Menu for the inflater to fill.
        final Menu menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(id, menu);
        return menu;
    }

    /**
     * These codes become the child ids stored in the menu model. onMenuItemSelected switches on
     * the same numbers, and selectMenuIndex compares them with the host's index, so changing one
     * here means changing the matching case there. Unknown ids give -1.
     */
    protected int toNavigationCode(final int navigationItemId) {
        switch (navigationItemId) {
            case R.id.nav_item_dashboard:
                return 0;
            case R.id.nav_item_devices:
                return 1;
            case R.id.nav_item_cameras:
                return 2;
            case R.id.nav_item_scenes:
                return 3;
            case R.id.nav_group_settings:
                return 4;
            case R.id.nav_group_account:
                return 5;
            case R.id.nav_item_logout:
                return 6;
            case R.id.nav_item_locations:
                return 7;
            case R.id.nav_item_rooms:
                return 8;
            case R.id.nav_item_languages:
                return 9;
            case R.id.nav_item_alerts:
                return 10;
            case R.id.nav_item_feedback:
                return 15;
            case R.id.nav_item_share_log_file:
                return 14;
            case R.id.nav_item_geofences:
                return 13;
            case R.id.nav_item_customer_care:
                return 19;
            case R.id.nav_item_services:
                return 16;
            case R.id.nav_item_security:
                return 17;
            case R.id.nav_item_users:
                return 18;
            case R.id.nav_item_unit_settings:
                return 26;
            case R.id.nav_item_home_services:
                return 22;
            case R.id.nav_item_energy_services:
                return 21;
            case R.id.nav_item_my_account:
                return 23;
            case R.id.nav_item_bge_home_services:
                return 24;
            case R.id.nav_group_services:
                return 27;

            case R.id.nav_group_alternative_services:
                return 20;
            case R.id.nav_item_dashboard_settings:
                return 30;
            case R.id.nav_item_voice_assistants:
                return 29;
            case R.id.nav_item_smart_start_list:
                return 31;
            case R.id.nav_item_learning_mode:
                return 32;
            case R.id.nav_item_zwave_settings:
                return 33;
            case R.id.nav_item_pin_code_manager:
                return 25;
            case R.id.nav_item_battery_management:
                return 34;
            default:
                return -1;
        }
    }

    /**
     * With a top-level or header code, the group becomes that code and the item -1. With a child
     * code, the group becomes its header's code and the item the child's own code.
     */
    private void selectMenuIndex(int selectedMenuIndex) {
        final int parentIndex = findGroupForItem(selectedMenuIndex, menuSections, -1);
        if (parentIndex == -1) {
            selectedGroupIndex = selectedMenuIndex;
            selectedItemIndex = -1;
        } else {
            selectedGroupIndex = parentIndex;
            selectedItemIndex = selectedMenuIndex;
        }
    }

    private boolean isRestrictedOffline(final int index) {
        // Connectivity is read once per entry during a build, so a later change in connection
        // state has no effect until the menu is rebuilt.
        boolean isConnected = Injection.provideInternetConnectionUpdates().isConnectedToInternet();
        switch (index) {
            case R.id.nav_group_account:
            case R.id.nav_group_services:
            case R.id.nav_item_alerts:
            case R.id.nav_item_unit_settings:
            case R.id.nav_item_voice_assistants:
                // Only these five entries can be restricted, and only while offline mode is on and
                // there is no internet connection.
                return offlineMode && !isConnected;
            default:
                return false;
        }
    }

    private void launchActivity(Class<?> clazz) {
        // Finishing after starting the target leaves the new screen in place of the current
        // activity instead of on top of it.
        final Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Rebuilds even when the value is unchanged, because restrictions also depend on live
     * connectivity; reselecting follows because sections may have appeared or vanished.
     */
    public void setOfflineMode(final boolean isOfflineMode) {
        offlineMode = isOfflineMode;
        menuSections.clear();
        menuSections.addAll(buildMenuSections(R.menu.side_menu));
        selectMenuIndex(host.getSelectedMenuIndex());
    }

    /**
     * Only action 2 does anything, and the result is always null.
     */
    @Override
    public Object loadData(final int aLoaderAction) {
        // Action 2 is the language change queued by onLanguageSelected
        if (aLoaderAction == 2) {
            LanguageHelper.saveLanguage(activity, selectedLanguage);

            // Restart the activity to load the given language
            Intent intent = activity.getIntent();
            // The intent is read before finish so the same screen can be started again with the
            // newly saved language.
            activity.finish();
            activity.startActivity(intent);
        }
        return null;
    }

    @Override
    public void onCancelled() {
        // Not used
    }

    /**
     * The stored preference is compared with the chosen language's localized name, ignoring case.
     * If nothing was ever stored, any choice triggers a reload; picking the current language does
     * nothing.
     */
    @Override
    public void onLanguageSelected(final Language language) {
        final SharedPreferences pref = activity.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        final String oldLanguage = pref.getString("SettingsLanguage", null);

        if ((oldLanguage == null) || (!oldLanguage.equalsIgnoreCase(activity.getString(language.getNameResId())))) {
            selectedLanguage = language;
            // Action 2 is the code that loadData checks.
            final AsyncLoader loader = new AsyncLoader(this, 2);
            loader.execute();
        }
    }

    // Log out
    @Override
    public void chooseNo(int aRequestId) {
        // Not used
    }

    /**
     * Confirmation from the logout dialog starts the unit disconnect; failures are logged and the
     * loading dialog is dismissed.
     */
    @Override
    public void chooseYes(int aNodeId) {
        // Subscribing shows the loading dialog through onLoadStarted(0); the click argument is
        // ignored, and the success callback does nothing here.
        logoutRequest.disconnect().doOnSubscribe(ignored -> onLoadStarted(0)).subscribe(() -> {
        }, throwable -> {
            timber.log.Timber.e(throwable, "Log out exception");
            // Dismissal is posted to the UI thread because it touches a dialog from inside an Rx
            // error callback.
            activity.runOnUiThread(this::dismissLoading);
        });
    }

    /**
     * Returns the live list, so callers see each rebuild without fetching it again.
     */
    public ArrayList<MenuGroupItem> getMenuSections() {
        return menuSections;
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public int getSelectedGroupIndex() {
        return selectedGroupIndex;
    }

    // Loading
    @Override
    public void onLoadStarted(int action) {
        // Any previous dialog is closed first, so only one loading dialog is ever tracked; the
        // action code is ignored.
        dismissLoading();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showMessage(activity.getString(R.string.ui7_please_wait),
                context.getString(R.string.kLoading));
    }

    public void dismissLoading() {
        // The reference is cleared only when the dialog is showing; a dialog that is not showing
        // stays referenced until onLoadStarted replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onLoadFinished(int action, Object data) {
        // Every action closes the dialog in the same way, and the loaded data is ignored.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * A child tap sends its own code, while a header or top-level tap sends item -1 and uses the
     * group code. For example, (4, 9) resolves to 9 and opens the language dialog. Codes without a
     * case, such as the group headers 4, 5, 20 and 27, do nothing.
     */
    public void onMenuItemSelected(final int group, final int item) {
        int id = item == -1 ? group : item;
        switch (id) {
            case 0: {
                navigate(group, item, DashboardNavigator.getDashboardActivityClass(context));
                break;
            }
            case 1: {
                navigate(group, item, DevicesActivity.class);
                break;
            }
            case 2: {
                // When the gate is closed the tap is ignored and the drawer stays open.
                if (FeatureGate.isUnrestricted2()) {
                    navigate(group, item, CamerasActivity.class);
                }
                break;
            }
            case 3: {
                navigate(group, item, ScenesActivity.class);
                break;
            }
            case 6: {
                // A dialog still showing is dismissed first, so repeated taps never stack
                // confirmations.
                if (logoutDialog != null && logoutDialog.isShowing()) {
                    logoutDialog.dismiss();
                    logoutDialog = null;
                }
                logoutDialog = new ChooseDialog(activity);
                logoutDialog.show();
                // The values are set after show, with request id 1; a yes answer reaches
                // chooseYes.
                logoutDialog.setupValues(this, 1, activity.getString(R.string.ui7_exitDeviceInstalation),
                        activity.getString(R.string.ui7_logout));
                break;
            }
            case 7: {
                navigate(group, item, SelectControllerActivity.class);
                break;
            }
            case 8: {
                navigate(group, item, RoomActivity.class);
                break;
            }
            case 9: {
                if (languageDialog != null && languageDialog.isShowing()) {
                    languageDialog.dismiss();
                    languageDialog = null;
                }

                languageDialog = new LanguageDialog(activity);
                languageDialog.show();
                // The picker opens with the saved language selected, and its callback reaches
                // onLanguageSelected.
                languageDialog.present(this, LanguageHelper.getSavedLanguage(activity));
                break;
            }
            case 10: {
                if (RestrictionsHelper.isAllowed(context)) {
                    navigate(group, item, AlertsActivity.class);
                } else {
                    // When alerts are not allowed, the restriction notice is shown only if the
                    // hosting activity can display it; otherwise the tap does nothing.
                    if (activity instanceof RestrictionsDisplayable)
                        ((RestrictionsDisplayable) activity).displayApplicationRestrictions();
                }
                break;
            }
            case 13: {
                navigate(group, item, GeofenceSettingsActivity.class);
                break;
            }
            case 14: {
                navigate(group, item, SupportActivity.class);
                break;
            }
            case 15: {
                // Feedback opens as a dialog over the current screen without navigating, so the
                // selected indices stay as they were.
                host.closeMenu();
                final FeedbackFragment fragment = new FeedbackFragment();
                fragment.show(activity.getSupportFragmentManager(),"FeedbackSupport");
                break;
            }
            case 16: {
                navigate(group, item, AdditionalServicesActivity.class);
                break;
            }
            case 17: {
                navigate(group, item, SecurityActivity.class);
                break;
            }
            case 18: {
                navigate(group, item, UsersListActivity.class);
                break;
            }
            case 19: {
                navigate(group, item, TechSupportActivity.class);
                break;
            }
            case 21: {
                navigate(group, item, EnergyServicesActivity.class);
                break;
            }
            case 22: {
                navigate(group,item, HomeServicesActivity.class);
                break;
            }
            case 30: {
                navigate(group,item,SelectDashboardActivity.class);
                break;
            }
            case 23: {
                navigate(group, item, MyAccountActivity.class);
                break;
            }
            case 24: {
                navigate(group, item, BGEHomeServicesActivity.class);
                break;
            }
            case 26: {
                navigate(group,item,UnitSettingsActivity.class);
                break;
            }
            case 29: {
                navigate(group,item, VoiceAssistantsActivity.class);
                break;
            }
            case 31: {
                navigate(group, item, SmartStartListActivity.class);
                break;
            }
            case 32: {
                navigate(group, item, LearningModeActivity.class);
                break;
            }
            case 33: {
                navigate(group, item, ZwaveNetworkSettingsActivity.class);
                break;
            }
            case 25: {
                navigate(group, item, PinCodeManagementActivity.class);
                break;
            }
            case 34: {
                navigate(group, item, BatteryManagementActivity.class);
                break;
            }
        }
    }

    /**
     * Returns true only when the flag changed and the menu was rebuilt, so callers can refresh
     * their view only when needed.
     */
    public boolean setAdvancedMode(boolean flag) {
        if (advancedMode != flag) {
            advancedMode = flag;
            menuSections.clear();
            menuSections.addAll(buildMenuSections(R.menu.side_menu));
            selectMenuIndex(host.getSelectedMenuIndex());
            return true;
        }
        return false;
    }
}
