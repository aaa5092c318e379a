/*
 * Builds the flat list of ListItemComponent entries that the dashboard shows, filling the
 * inherited items list in a fixed order. rebuildList clears the list and then appends, in turn:
 * optional general system alerts (with their expandable header inserted at position 0), the
 * house-modes section and modes item, shortcut rows on older firmware, the favorites item,
 * optionally all categories, and the add-favorite item. Which alert rows appear depends on flags
 * set through the setters and public fields, on the user role, and on device and scene data read
 * from shared static sources. Every label goes through getUnitString, which puts the controller's
 * name in place of a placeholder.
 */
package com.prilenia.dashboard.list;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.dashboard.activities.DashboardActivity;
import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.helpers.ListItemBuilder;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.permissions.UserRoles;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountUsersListItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.interactors.controller.shortcuts.DeveloperModeShortcutCounter;
import com.lordemex.domain.interactors.controller.shortcuts.ModeShortcutCounter;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.scene.vera.GetHttpScenesUseCase;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class DashboardListBuilder extends ListItemBuilder {
    /**
     * Placeholder token in string resources; getUnitString replaces each occurrence with the
     * current controller's name.
     */
    private static final Pattern unitNamePattern = Pattern.compile("_UNIT_NAME_");
    /**
     * Both public flags are read only by addGeneralSystemAlerts, so a change shows up on the next
     * rebuildList.
     */
    public boolean liveTestMode = false;
    public boolean permitInfoNeeded = false;
    @Inject
    DeviceRepository repository;
    private List<AccountUsersListItem> accountUsers;
    private boolean configureServiceNeeded = false;
    private boolean noServiceActivated = false;
    private DashboardActivity dashboardActivity;
    /**
     * When false, addSettingsItem drops every alert row, although the alerts header can still be
     * added.
     */
    private boolean generalAlertsExpanded;
    public DashboardListBuilder(DashboardActivity dashboardActivity, DeviceListController deviceListController) {
        super(dashboardActivity, deviceListController);
        ComponentHolder.getAppComponent().inject(this);
        this.dashboardActivity = dashboardActivity;
        // Starts as the inverse of the areGeneralAlertsCollapsed resource, and as false when no
        // activity is given.
        generalAlertsExpanded = dashboardActivity != null ?
                !dashboardActivity.getResources().getBoolean(R.bool.areGeneralAlertsCollapsed) : false;
    }

    /**
     * Appended as the last entry, with id 5 and this builder as its payload.
     */
    private void addFavoriteItem(boolean b) {
        ListItemComponent item = new ListItemComponent();

        item.setItemType(ListItemType.ITEM_ADD_FAVORITE);
        item.setPayload(this);

        item.setItemId(5);
        items.add(item);
    }

    /**
     * Unlike the other adders this inserts at a given position; addGeneralSystemAlerts uses index
     * 0 so that the header sits above alert rows that were appended earlier.
     */
    private void addExpandableSection(String sectionTitle, int sectionId, int index) {
        ListItemComponent item = new ListItemComponent();

        item.setItemType(ListItemType.ITEM_EXPANDABLE_SECTION);
        item.setPayload(sectionTitle);

        item.setItemId(sectionId);
        items.add(index, item);
    }

    /**
     * Each met condition adds a row with a fixed id: live test 30, unassigned devices 25, no
     * scenes 27, no service 28, configure service 29, permit info 31, child users 26. If any
     * condition held, header 23 goes in at index 0.
     */
    private void addGeneralSystemAlerts() {
        // hasSingleAccountUser counts a null list as single, so an end user whose account users
        // were never set still gets the child-users alert.
        boolean childUserHasAlerts = UserRoles.isEndUser() && hasSingleAccountUser();
        boolean generalSystemAlertsArePresent = false;
        if (UserRoles.isPowerUserOrEndUser()) {
            if (liveTestMode) {
                addSettingsItem(30,
                        getUnitString(R.string.ui8_live_test_mode_nagging_notification));
                generalSystemAlertsArePresent = true;
            }
            if (hasUnassignedDevices()) {
                addSettingsItem(25,
                        getUnitString(R.string.ui8_no_device_assigned));
                generalSystemAlertsArePresent = true;
            }
            if (hasNoScenes()) {
                addSettingsItem(27,
                        getUnitString(R.string.ui8_no_scene_assigned));
                generalSystemAlertsArePresent = true;
            }
            if (noServiceActivated) {
                addSettingsItem(28,
                        getUnitString(R.string.ui8_no_service_activated));
                generalSystemAlertsArePresent = true;
            }
            if (configureServiceNeeded) {
                addSettingsItem(29,
                        getUnitString(R.string.ui8_configure_service));
                generalSystemAlertsArePresent = true;
            }
            if (permitInfoNeeded) {
                addSettingsItem(31,
                        getUnitString(R.string.ui8_permit_info_nagging_notification));
                generalSystemAlertsArePresent = true;
            }
        }
        if (childUserHasAlerts) {
            addSettingsItem(26, getUnitString(R.string.ui8_no_child_users));
            generalSystemAlertsArePresent = true;
        }

        // The presence flag is set even when a collapsed section drops the rows, so a collapsed
        // section still shows its header on its own, which leaves a way to expand it.
        if (generalSystemAlertsArePresent) {
            addExpandableSection(getUnitString(R.string.ui7_general_system_alerts), 23, 0);
        }
    }

    /**
     * Uses id 0 and passes this builder as payload, as addFavoriteItem does.
     */
    private synchronized void addMyFavoritesItem() {
        ListItemComponent item = new ListItemComponent();

        item.setItemType(ListItemType.ITEM_MY_FAVORITES);
        item.setPayload(this);
        item.setItemId(0);

        items.add(item);
    }

    private void addMyModesItem(int sectionId) {
        ListItemComponent item = new ListItemComponent();

        item.setItemType(ListItemType.ITEM_MY_MODES);
        item.setPayload(null);
        item.setItemId(sectionId);

        items.add(item);
    }

    /**
     * Rows are added only when the section is expanded; callers mark alerts as present regardless
     * of this.
     */
    private void addSettingsItem(int itemId, String itemInfo) {
        if (generalAlertsExpanded) {
            ListItemComponent listItem = new ListItemComponent();
            listItem.setItemType(ListItemType.ITEM_GENERAL_SETTINGS);
            listItem.setItemId(itemId);
            listItem.setPayload(itemInfo);
            items.add(listItem);
        }
    }

    private void addSelectableSection(String sectionTitle, int sectionId) {
        ListItemComponent selectableSectionItem = new ListItemComponent();

        selectableSectionItem.setItemType(ListItemType.ITEM_SELECTABLE_SECTION);
        selectableSectionItem.setPayload(sectionTitle);
        selectableSectionItem.setItemId(sectionId);

        items.add(selectableSectionItem);
    }

    /**
     * Mode shortcuts become item 3 and developer-mode shortcuts item 4, and these are then grouped
     * into ITEM_SHORTCUT_SECTION rows of up to itemsPerRow items each.
     */
    protected void addShortcutItems() {
        ModeShortcutCounter.Counts modeCounts = ModeShortcutCounter.getCounts();
        DeveloperModeShortcutCounter.Counts developerModeCounts = DeveloperModeShortcutCounter.getCounts();
        // The header condition matches the two item conditions below, so the header appears
        // exactly when at least one shortcut item is added.
        if(modeCounts.secondaryCount > 0 || modeCounts.primaryCount > 0 ||
                developerModeCounts.primaryCount > 0 || developerModeCounts.secondaryCount > 0) {
            addNormalSection(getUnitString(R.string.ui7_myShortcuts), null, 0);
        }
        List<ListItemComponent> shortcuts = new ArrayList<>(0);
        if (modeCounts.secondaryCount > 0 || modeCounts.primaryCount > 0) {
            ListItemComponent shortcutItem = new ListItemComponent();
            shortcutItem.setItemType(ListItemType.ITEM_SHORTCUT);
            shortcutItem.setPayload(null);
            shortcutItem.setItemId(3);
            shortcuts.add(shortcutItem);
        }
        if (developerModeCounts.primaryCount > 0 || developerModeCounts.secondaryCount > 0) {
            ListItemComponent shortcutItem = new ListItemComponent();
            shortcutItem.setItemType(ListItemType.ITEM_SHORTCUT);
            shortcutItem.setPayload(null);
            shortcutItem.setItemId(4);
            shortcuts.add(shortcutItem);
        }
        if (shortcuts.size() > 0) {
            // Ceiling division: with 2 shortcuts and itemsPerRow 3, 2/3 = 0 with remainder 2,
            // giving 1 row that holds both. With itemsPerRow 1 it gives 2 rows.
            int numberOfItemsPerScreen = (shortcuts.size() / itemsPerRow);
            int remainder = (shortcuts.size() % itemsPerRow);
            numberOfItemsPerScreen = remainder > 0 ? (numberOfItemsPerScreen + 1) : (numberOfItemsPerScreen);

            // The source index starts at -1, is advanced before each read and carries over from
            // row to row. The break leaves the last row only partly filled.
            int sourceCounter = -1;
            for (int outerCounter = 0; outerCounter < numberOfItemsPerScreen; outerCounter++) {
                ListItemComponent sceneSectionComponent = new ListItemComponent();
                sceneSectionComponent.setItemType(ListItemType.ITEM_SHORTCUT_SECTION);
                sceneSectionComponent.setItemId(0);

                List<ListItemComponent> deviceModelList = new ArrayList<>(0);
                for (int innerCounter = 0; innerCounter < itemsPerRow; innerCounter++) {
                    sourceCounter++;
                    if (sourceCounter >= shortcuts.size()) {
                        break;
                    }
                    ListItemComponent itemComponent = shortcuts.get(sourceCounter);
                    deviceModelList.add(itemComponent);
                }

                sceneSectionComponent.setPayload(deviceModelList);
                items.add(sceneSectionComponent);
            }
        }
    }

    //region getters
    public boolean isGeneralAlertsExpanded() {
        return generalAlertsExpanded;
    }

    DashboardActivity getActivity() {
        return dashboardActivity;
    }

    /**
     * Example: "Welcome to _UNIT_NAME_" with a controller named "Home" becomes "Welcome to Home".
     * quoteReplacement keeps any $ or \ in the name literal. With no controller the string is
     * returned unchanged.
     */
    private String getUnitString(int stringId) {
        String orig = dashboardActivity.getString(stringId);
        Controller unit = Injection.provideController();
        Matcher matcher = unitNamePattern.matcher(orig);
        return unit != null ? matcher.replaceAll(Matcher.quoteReplacement(unit.getController().name)) : orig;
    }
    //endregion

    private boolean hasUnassignedDevices() {
        boolean has = false;
        boolean hasHouseModes = false;
        boolean hasSirene = false;
        int dimmers = 0;
        for (DeviceWithStaticData deviceStates : DataCoreManager.devicesArrayList) {
            if (!deviceStates.getDevice().invisible) {
                if (deviceStates.getDevice().deviceType.equalsIgnoreCase(
                        "urn:schemas-micasaverde-com:device:G550Siren:1")) {
                    hasSirene = true;
                } else if (deviceStates.getDevice().deviceType.equalsIgnoreCase(
                        "urn:schemas-micasaverde-com:device:HouseModes:1")) {
                    hasHouseModes = true;
                } else {
                    dimmers++;

                }
            }
        }
        // The filter applies only when the resource flag is set and the controller is not on new
        // firmware.
        boolean isApplyFilter = context.getResources().getBoolean(R.bool.useFilterForCountingDevices)
                && !ControllerChecks.INSTANCE.isNewFirmware();

        if (isApplyFilter) {
            if (!hasHouseModes || !hasSirene || dimmers <= 0) {
                has = true;
            }

        } else {
            if (dimmers == 0) {
                has = true;
            }
        }
        return has;
    }

    private boolean hasNoScenes() {
        List<HttpScene> scenes = GetHttpScenesUseCase.getScenes();
        return scenes == null || scenes.isEmpty();
    }

    /**
     * True for a null list or one with at most one user; two or more users give false.
     */
    private boolean hasSingleAccountUser() {
        return !(accountUsers == null || accountUsers.size() > 1);
    }

    /**
     * computeItemsPerRow must run before addShortcutItems, which divides by itemsPerRow. Alerts
     * come first so their header at index 0 tops the list. Passing true adds all categories just
     * before the add-favorite item.
     */
    public void rebuildList(boolean rebuildDevicesOnly) {
        items.clear();
        computeItemsPerRow();
        if (context.getResources().getBoolean(R.bool.hasGeneralSystemAlerts)) {
            addGeneralSystemAlerts();
        }

        addSelectableSection(getUnitString(R.string.ui7_dashboard_house_modes), 1);
        addMyModesItem(2);
        if (!ControllerChecks.INSTANCE.isNewFirmware()) {
            addShortcutItems();
        }
        addMyFavoritesItem();

        if (rebuildDevicesOnly) {
            addAllCategories();
        }
        addFavoriteItem(rebuildDevicesOnly);

    }

    /**
     * Like the other setters, this only stores state that the next rebuildList reads.
     */
    public void setGeneralAlertsExpanded(boolean expanded) {
        this.generalAlertsExpanded = expanded;
    }

    public void setAccountUsers(List<AccountUsersListItem> accountUsers) {
        this.accountUsers = accountUsers;
    }

    public void setNoServiceActivated(boolean noServiceActivated) {
        this.noServiceActivated = noServiceActivated;
    }

    public void setConfigureServiceNeeded(boolean configureServiceNeeded) {
        this.configureServiceNeeded = configureServiceNeeded;
    }
}
