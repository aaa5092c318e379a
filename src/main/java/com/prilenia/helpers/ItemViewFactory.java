/*
 * Turns list entries into Android row views in two phases. createItemView inflates a layout chosen
 * by the entry's item type, and bindItem later fills a view with that entry's data. Both methods
 * switch on the same item type, so a type added to one switch usually needs a matching case in the
 * other. Row sections whose payload is an ArrayList of entries are built by calling createItemView
 * once per child, with separators between them. They are bound by walking the row's children in
 * order and pairing them with payload entries by position. Some views are dimmed to 0.4 alpha and
 * disabled according to FeatureGate or RestrictionsHelper checks, some at inflation and some at
 * bind time.
 */
package com.prilenia.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.homeautomation.signature.R;
import com.prilenia.base.views.AddItemLayout;
import com.prilenia.model.ListItemComponent;
import com.prilenia.dashboard.views.MyFavoritesSectionLayout;
import com.prilenia.dashboard.views.MyModesItemLayout;
import com.prilenia.dashboard.views.MyShortcutItemLayout;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.views.DeviceCategorySectionLayout;
import com.prilenia.devices.views.DeviceEmptyItemLayout;
import com.prilenia.devices.views.DeviceListFilterLayout;
import com.prilenia.devices.views.DeviceListItemLayout;
import com.prilenia.devices.views.DeviceRoomItemLayout;
import com.prilenia.devices.views.DeviceTypeItemLayout;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.presetmodes.views.GeofenceItemLayout;
import com.prilenia.presetmodes.views.PresetModeAlarmPanelTextLayout;
import com.prilenia.presetmodes.views.PresetModeCheckOptionLayout;
import com.prilenia.presetmodes.views.PresetModeCmsSwitchLayout;
import com.prilenia.presetmodes.views.PresetModeDelayLayout;
import com.prilenia.presetmodes.views.PresetModeDoorLockSliderTextLayout;
import com.prilenia.presetmodes.views.PresetModeHVACNestLayout;
import com.prilenia.presetmodes.views.PresetModeHVACSliderNumericLayout;
import com.prilenia.presetmodes.views.PresetModeLightSliderTextLayout;
import com.prilenia.presetmodes.views.PresetModeSectionLayout;
import com.prilenia.presetmodes.views.PresetModeSensorSwitchLayout;
import com.prilenia.presetmodes.views.PresetModeTabLayout;
import com.prilenia.presetmodes.views.PresetModeTabSwitchTextLayout;
import com.prilenia.presetmodes.views.PresetModeUserSwitchLayout;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.scenes.views.ActionItemLayout;
import com.prilenia.scenes.views.KeyValueLayout;
import com.prilenia.scenes.views.SceneActionLabelItemLayout;
import com.prilenia.scenes.views.SceneActionSliderItemLayout;
import com.prilenia.scenes.views.SceneActionSpinnerItemLayout;
import com.prilenia.scenes.views.SceneAddItemLayout;
import com.prilenia.scenes.views.SceneHeaderActionItemLayout;
import com.prilenia.scenes.views.SceneInfoItemLayout;
import com.prilenia.scenes.views.SceneItemOperatorLayout;
import com.prilenia.scenes.views.SceneNameItem;
import com.prilenia.scenes.views.SceneSelectDeviceItem;
import com.prilenia.scenes.views.SceneSelectItem;
import com.prilenia.scenes.views.SceneSelectedStepItem;
import com.prilenia.scenes.views.SceneSelectedTriggersLayout;
import com.prilenia.scenes.views.SceneTriggerTabLayout;
import com.prilenia.scenes.views.SceneUnselectedStepItem;
import com.prilenia.scenes.views.SectionGroupMarkLayout;
import com.prilenia.scenes.views.SelectDeviceLayout;
import com.prilenia.scenes.views.SelectDeviceMarkLayout;
import com.prilenia.scenes.views.VoiDeviceLayout;
import com.prilenia.ui8.bundle.ControllerChecks;

import java.util.ArrayList;

/**
 * Holds one inflater and one lifecycle owner, and has no other state. Every inflation goes through
 * the same inflater, so all rows share its context.
 */
public class ItemViewFactory {

    /**
     * Set from the activity by the first constructor. With the no-argument constructor it stays
     * null until createItemView fills it from the first parent it receives. isEditAllowed reads
     * this field's context, so it must be set before a selectable section is inflated.
     */
    private LayoutInflater inflater;
    /**
     * Used only when binding ITEM_MY_MODES, to register the modes layout as a lifecycle observer.
     * The no-argument constructor leaves this field null, so binding that type needs a factory
     * built with the activity constructor.
     */
    private LifecycleOwner lifecycle;

    /**
     * A FragmentActivity is both a Context and a LifecycleOwner, so one argument supplies both
     * fields.
     */
    public ItemViewFactory(FragmentActivity context) {
        inflater = LayoutInflater.from(context);
        lifecycle = context;
    }

    /**
     * Returns a new, unbound view for the entry's type, or null when the type has no case. Passing
     * the parent with attachToRoot false gives the view the parent's layout params without adding
     * it to the parent; the caller attaches it and then calls bindItem.
     */
    public View createItemView(ViewGroup dataView, ListItemComponent item) {

        // Lazy fallback for the no-argument constructor. The first parent's context is then kept
        // for every later inflation and for isEditAllowed.
        if (inflater == null) {
            inflater = LayoutInflater.from(dataView.getContext());
        }

        // The unqualified case labels mean getItemType returns an enum constant. A null type would
        // make the switch throw NullPointerException. Cases either delegate to an inflate helper
        // or inflate a layout directly.
        switch (item.getItemType()) {

            case ITEM_ADD:
                return inflateAddItem(dataView);

            case ITEM_LIST_HELP:
                return inflateDeviceHelp(dataView);

            case ITEM_DEVICE_CATEGORY:
                return inflateDeviceCategory(dataView);

            // Both section types share the same row builder. They differ only when bound: the type
            // section fills DeviceTypeItemLayout children and the list section fills
            // DeviceListItemLayout children.
            case ITEM_DEVICE_TYPE_SECTION:
            case ITEM_DEVICE_LIST_SECTION:
                return inflateDeviceRowSection(dataView, item);

            case ITEM_DEVICE_TYPE:
                return inflateDeviceType(dataView);

            case ITEM_DEVICE_LIST:
                return inflateDeviceList(dataView);

            case ITEM_SELECTABLE_SECTION:
                return inflateSelectableSection(dataView, item);

            case ITEM_MY_MODES:
                return inflateModesItem(dataView);

            case ITEM_NORMAL_SECTION:
                return inflateNormalSection(dataView);

            // Builds the same row layout as the device sections, but its children are bound by
            // bindShortcutSection rather than through bindItem.
            case ITEM_SHORTCUT_SECTION:
                return inflateShortcutSection(dataView, item);

            // This type has no case in bindItem. Its views are filled only when
            // bindShortcutSection binds the whole row that holds them.
            case ITEM_SHORTCUT:
                return inflateShortcutItem(dataView);

            case ITEM_MY_FAVORITES:
                return inflateMyFavorites(dataView);

            // The enabled state is decided only here. ITEM_ADD_FAVORITE has no bind case, so a
            // recycled view keeps the state it was inflated with.
            case ITEM_ADD_FAVORITE:
                return inflateAddFavorite(dataView);

            case ITEM_PRESET_MODE_HELP:
                return inflatePresetModesHelp(dataView);

            case ITEM_SCENE_DEVICE:
                return inflateSceneDevice(dataView);

            case ITEM_SCENE_EDIT_HELP:
                return inflateSceneHelp(dataView);

            case ITEM_SCENE_TRIGGER_TAB:
                return inflateTriggerTab(dataView);

            case ITEM_SCENE_SELECTED_TRIGGER:
                return inflateSelectedTriggers(dataView);

            case ITEM_SCENE_PLUS:
                return inflateSceneAddPlus(dataView);

            case ITEM_SCENE_STEP_SELECTED:
                return inflateSceneStepSelected(dataView);

            case ITEM_SCENE_STEP_UNSELECTED:
                return inflateSceneStepUnselected(dataView);

            case ITEM_SCENE_TRIGGER_CANCEL:
                return inflateSceneTriggerCancel(dataView);

            case ITEM_KEY_VALUE:
                return inflateKeyValue(dataView);

            case ITEM_SCENE_INFO_ITEM:
                return inflateSceneInfoItem(dataView);

            case ITEM_SCENE_SELECT_DEVICE:
                return inflateSceneSelectDevices(dataView);

            case ITEM_MARK_SECTION:
                return inflateMarkSection(dataView);

            case ITEM_SCENE_CHECK_DEVICE:
                return inflateSceneDeviceMark(dataView);

            case ITEM_SCENE_SELECT:
                return inflateSceneSelect(dataView);

            case ITEM_SCENE_NAME:
                return inflateSceneName(dataView);

            case ITEM_ACTION:
                return inflateSceneAction(dataView);

            case ITEM_SCENE_SELECT_ROOM:
                // From this case on, layouts are inflated directly with no helper and no gating.
                // Most of them are filled by a matching bind method in bindItem.
                return inflater.inflate(R.layout.device_room_item_layout, dataView, false);

            // The tab row is bound by refreshing its tabs, not with item data.
            case ITEM_PRESET_MODE_TAB:
                return inflater.inflate(R.layout.preset_mode_tab_item, dataView, false);

            case ITEM_PRESET_CUSTOM_SWITCH:
                return inflater.inflate(R.layout.preset_mode_tab_switch_item, dataView, false);

            case ITEM_PRESET_SECTION:
                return inflater.inflate(R.layout.preset_mode_section, dataView, false);

            case ITEM_PRESET_SENSOR_SWITCH:
                return inflater.inflate(R.layout.preset_mode_sensor_switch_item, dataView, false);

            case ITEM_PRESET_MODES_USER:
                return inflater.inflate(R.layout.preset_mode_user_switch_item, dataView, false);

            case ITEM_PRESET_DELAY:
                return inflater.inflate(R.layout.preset_modes_delay, dataView, false);

            case ITEM_PRESET_HVAC:
                return inflater.inflate(R.layout.preset_mode_hvac_slider_numeric_item, dataView, false);

            case ITEM_PRESET_HVAC_NEST:
                return inflater.inflate(R.layout.preset_mode_hvac_nest_item, dataView, false);

            case ITEM_PRESET_DOORLOCK:
                return inflater.inflate(R.layout.preset_mode_doorlock_slider_text_item, dataView, false);

            case ITEM_PRESET_LIGHT:
                return inflater.inflate(R.layout.preset_mode_light_slider_text_item, dataView, false);

            case ITEM_DEVICE_BLANK:
                return inflater.inflate(R.layout.device_blank, dataView, false);

            case ITEM_CHECK:
                return  inflater.inflate(R.layout.preset_modes_check_option, dataView, false);

            case ITEM_PRESET_MODES_GEOFENCE:
                return  inflater.inflate(R.layout.geofence_item_layout, dataView, false);

            case ITEM_EMPTY_DEVICE:
                return  inflater.inflate(R.layout.device_empty_item, dataView, false);

            case ITEM_DIVIDER_GROUP:
                return inflater.inflate(R.layout.horizontal_section_separator, dataView, false);

            // ITEM_DIVIDER_DOTED and ITEM_DIVIDER_ITEM inflate the same dotted line. No divider
            // type has a bind case, so dividers carry no data.
            case ITEM_DIVIDER_DOTED:
                return inflater.inflate(R.layout.horizontal_doted_line, dataView, false);

            case ITEM_DIVIDER_ITEM:
                return inflater.inflate(R.layout.horizontal_doted_line, dataView, false);

            case ITEM_DEVICE_FILTER_SECTION:
                return inflater.inflate(R.layout.device_list_filer, dataView, false);

            // Uses the same layout as ITEM_ADD. bindItem routes the two types to bindAddItem and
            // bindAddItemView, which both call setupViews on an AddItemLayout.
            case ITEM_ADD_DEVICE:
                return inflater.inflate(R.layout.add_item_layout, dataView, false);

            case ITEM_SCENE_ACTION_LIST_HEADER:
                return inflater.inflate(R.layout.scene_header_action_item_layout, dataView, false);

            case ITEM_SCENE_ACTION_LABEL:
                return inflater.inflate(R.layout.scene_action_label_item_layout, dataView, false);

            case ITEM_SCENE_ACTION_SLIDER:
                return inflater.inflate(R.layout.scene_action_slider_item_layout, dataView, false);

            case ITEM_SCENE_ACTION_SPINNER:
                return inflater.inflate(R.layout.scene_action_spinner_item_layout, dataView, false);

            case ITEM_PRESET_CMS:
                return inflater.inflate(R.layout.preset_mode_cms_switch_item, dataView, false);

            case ITEM_TRIGGER_CONDITION:
                // The condition and operator types inflate different layouts, but only
                // ITEM_TRIGGER_OPERATOR has a bind case.
                return inflater.inflate(R.layout.scene_trigger_operator_layout, dataView, false);

            case ITEM_TRIGGER_OPERATOR:
                return inflater.inflate(R.layout.scene_item_operator_layout, dataView, false);

            case ITEM_PRESET_ALARM_PANEL:
                return inflater.inflate(R.layout.preset_mode_alarm_panel_text_item, dataView, false);
            case ITEM_EXPANDABLE_SECTION:
                return inflater.inflate(R.layout.expandable_item_layout, dataView, false);

            // Bound by bindGeneralSettings, which looks children up by id with no type check. This
            // layout must therefore contain nameTextView and selectImageView.
            case ITEM_GENERAL_SETTINGS:
                return inflater.inflate(R.layout.general_settings_item, dataView, false);

            case ITEM_SCENE_VOICE_ASSISTANT:
                return inflater.inflate(R.layout.scene_voi_device_layout, dataView, false);

            // Unknown types fall through to a null return. Row builders pass child views straight
            // to addView, and ViewGroup rejects a null child, so payload entries must use types
            // handled here.
            default:
                break;
        }

        return null;
    }

    /**
     * Fills a newly created or recycled view with the entry's data. Most branches first check the
     * view's class, so a view of another class is left unchanged without error. Types with no
     * case, such as dividers and help rows, are not touched at all.
     */
    public void bindItem(View convertView, ListItemComponent item) {
        switch (item.getItemType()) {
            case ITEM_ADD:
                bindAddItemView(convertView, item);
                break;

            case ITEM_DEVICE_CATEGORY:
                bindDeviceCategory(convertView, item);
                break;

            case ITEM_DEVICE_TYPE_SECTION:
                bindDeviceTypeSection(convertView, item);
                break;

            case ITEM_DEVICE_LIST_SECTION:
                bindDeviceListSection(convertView, item);
                break;

            case ITEM_DEVICE_TYPE:
                // Also reached from bindDeviceTypeSection, which calls bindItem once for each
                // device type child in a row.
                if (convertView instanceof DeviceTypeItemLayout) {
                    DeviceTypeItemLayout itemLayout = (DeviceTypeItemLayout) convertView;
                    itemLayout.setupValues(item);
                }
                break;

            case ITEM_DEVICE_LIST:
                // Also reached from bindDeviceListSection for each device list child of a row
                // section.
                if (convertView instanceof DeviceListItemLayout) {
                    DeviceListItemLayout itemLayout = (DeviceListItemLayout) convertView;
                    itemLayout.setupValues(item);
                }
                break;

            // Both section kinds only take their title here. The enabled state of the selectable
            // section is set at inflation and is not checked again on bind.
            case ITEM_SELECTABLE_SECTION:
            case ITEM_NORMAL_SECTION:
                bindSectionTitle(convertView, item);
                break;

            case ITEM_MY_MODES:
                if (convertView instanceof MyModesItemLayout) {
                    MyModesItemLayout modesItemLayout = (MyModesItemLayout) convertView;

                    // Registered before setupItemComponent runs. LifecycleRegistry, which backs
                    // FragmentActivity, brings a new observer up to the current state during
                    // addObserver and ignores an observer that is already registered. Rebinding
                    // the same view therefore does not register it twice.
                    lifecycle.getLifecycle().addObserver(modesItemLayout);

                    modesItemLayout.setupItemComponent(item);
                }

                break;

            case ITEM_SHORTCUT_SECTION:
                bindShortcutSection(convertView, item);
                break;

            case ITEM_MY_FAVORITES:
                if (convertView instanceof MyFavoritesSectionLayout) {
                    MyFavoritesSectionLayout favoritesSectionLayout = (MyFavoritesSectionLayout) convertView;
                    favoritesSectionLayout.setupValues(item);
                }
                break;

            case ITEM_SCENE_DEVICE:
                bindSelectDevice(convertView, item);
                break;

            case ITEM_SCENE_TRIGGER_TAB:
                // The trigger tab takes no data from the entry; its layout refreshes its own tabs.
                refreshSceneTriggerTab(convertView);
                break;

            case ITEM_SCENE_SELECTED_TRIGGER:
                bindSelectedTriggers(convertView, item);
                break;

            case ITEM_SCENE_PLUS:
                bindSceneAddItem(convertView, item);
                break;

            case ITEM_SCENE_STEP_SELECTED:
                bindSceneSelectedStep(convertView, item);
                break;

            case ITEM_SCENE_STEP_UNSELECTED:
                bindSceneUnselectedStep(convertView, item);
                break;

            case ITEM_KEY_VALUE:
                bindKeyValue(convertView, item);
                break;

            case ITEM_SCENE_INFO_ITEM:
                bindSceneInfoItem(convertView, item);
                break;

            case ITEM_SCENE_SELECT_DEVICE:
                bindSceneSelectDevice(convertView, item);
                break;

            case ITEM_MARK_SECTION:
                bindMarkSection(convertView, item);
                break;

            case ITEM_SCENE_CHECK_DEVICE:
                bindSelectDeviceMark(convertView, item);
                break;

            case ITEM_SCENE_SELECT:
                bindSceneSelectItem(convertView, item);
                break;

            case ITEM_SCENE_NAME:
                // Takes no entry data. updateName works from state the layout holds itself.
                bindSceneName(convertView);
                break;

            case ITEM_ACTION:
                bindActionItem(convertView, item);
                break;

            case ITEM_SCENE_SELECT_ROOM:
                bindDeviceRoomItem(convertView, item);
                break;

            case ITEM_PRESET_MODE_TAB:
                refreshPresetTab(convertView);
                break;

            case ITEM_PRESET_CUSTOM_SWITCH:
                bindPresetTabSwitch(convertView, item);
                break;

            case ITEM_PRESET_SECTION:
                bindPresetSection(convertView, item);
                break;

            case ITEM_PRESET_SENSOR_SWITCH:
                bindPresetSensorSwitch(convertView, item);
                break;

            case ITEM_PRESET_MODES_USER:
                bindPresetUserSwitch(convertView, item);
                break;

            case ITEM_PRESET_DELAY:
                bindPresetDelay(convertView, item);
                break;

            case ITEM_PRESET_HVAC:
                bindPresetHvacSlider(convertView, item);
                break;

            case ITEM_PRESET_HVAC_NEST:
                bindPresetHvacNest(convertView, item);
                break;

            case ITEM_PRESET_DOORLOCK:
                bindPresetDoorLock(convertView, item);
                break;

            case ITEM_PRESET_LIGHT:
                bindPresetLightSlider(convertView, item);
                break;

            case ITEM_CHECK:
                bindPresetCheckOption(convertView, item);
                break;

            case ITEM_PRESET_MODES_GEOFENCE:
                bindGeofenceItem(convertView, item);
                break;

            case ITEM_EMPTY_DEVICE:
                bindEmptyDevice(convertView, item);
                break;

            case ITEM_DEVICE_FILTER_SECTION:
                bindDeviceFilter(convertView, item);
                break;

            case ITEM_ADD_DEVICE:
                bindAddItem(convertView, item);
                break;

            case ITEM_SCENE_ACTION_LIST_HEADER:
                bindSceneHeaderAction(convertView, item);
                break;

            case ITEM_SCENE_ACTION_LABEL:
                bindSceneActionLabel(convertView, item);
                break;

            case ITEM_SCENE_ACTION_SLIDER:
                bindSceneActionSlider(convertView, item);
                break;

            case ITEM_SCENE_ACTION_SPINNER:
                bindSceneActionSpinner(convertView, item);
                break;

            case ITEM_PRESET_CMS:
                bindPresetCms(convertView, item);
                break;

            case ITEM_TRIGGER_OPERATOR:
                bindSceneItemOperator(convertView, item);
                break;

            case ITEM_PRESET_ALARM_PANEL:
                bindPresetAlarmPanel(convertView, item);
                break;

            case ITEM_GENERAL_SETTINGS:
                bindGeneralSettings(convertView, item);
                break;

            case ITEM_SCENE_VOICE_ASSISTANT:
                bindVoiDevice(convertView, item);
                break;

            default:
                break;
        }
    }

    /**
     * ITEM_ADD and ITEM_ADD_DEVICE inflate this same layout.
     */
    private View inflateAddItem(ViewGroup dataHolder) {
        return inflater.inflate(R.layout.add_item_layout, dataHolder, false);
    }

    private View inflateDeviceHelp(ViewGroup dataView) {
        return inflater.inflate(R.layout.device_help_section, dataView, false);
    }

    private View inflateDeviceCategory(ViewGroup dataView) {
        return inflater.inflate(R.layout.device_category_section, dataView, false);
    }

    private View inflateDeviceType(ViewGroup dataView) {
        return inflater.inflate(R.layout.device_type_item, dataView, false);
    }

    private View inflateDeviceList(ViewGroup dataView) {
        return inflater.inflate(R.layout.device_list_item, dataView, false);
    }

    /**
     * Only the entry with item id 1 is gated; any other id keeps the layout's default alpha and
     * enabled state. For example, id 1 where RestrictionsHelper reports restrictions that do not
     * allow editing gives alpha 0.4 and a disabled view. This is decided once at inflation.
     */
    private View inflateSelectableSection(ViewGroup dataView, ListItemComponent item) {
        View sectionView = inflater.inflate(R.layout.section_group_selectable, dataView, false);

        if (item.getItemId() == 1) {

            if (isEditAllowed()) {
                sectionView.setAlpha(1.0F);
                sectionView.setEnabled(true);
            } else {
                // View.setEnabled changes only this view, not its children, so children keep their
                // own enabled state while the whole section is dimmed.
                sectionView.setAlpha(0.4F);
                sectionView.setEnabled(false);
            }
        }

        return sectionView;
    }

    private View inflateNormalSection(ViewGroup dataView) {
        return inflater.inflate(R.layout.section_group_normal, dataView, false);
    }

    // Builds a row with one child view per item, separated by vertical dividers.
    private View inflateShortcutSection(ViewGroup dataView, ListItemComponent item) {
        // Casting the inflated root to LinearLayout requires device_row_section to have a
        // LinearLayout root; inflateDeviceRowSection does not depend on this.
        LinearLayout groupView = (LinearLayout) inflater.inflate(R.layout.device_row_section, dataView, false);
        LinearLayout devicesRow = (LinearLayout) groupView.findViewById(R.id.devicesLayout);
        // A null or non-list payload fails the instanceof test, so the row is returned empty and
        // later binding finds no children to fill.
        if (!(item.getPayload() instanceof ArrayList)) {
            return groupView;
        }
        ArrayList<Object> items = (ArrayList<Object>) item.getPayload();
        for (int i = 0; i < items.size(); i++) {
            Object itemObject = items.get(i);
            if (itemObject instanceof ListItemComponent) {
                // Children are only inflated here, with the row as their parent; they are filled
                // later when the section itself is bound.
                View itemView = createItemView(devicesRow, (ListItemComponent) itemObject);
                devicesRow.addView(itemView);
                // The test uses the payload index, so every entry except the one at the last
                // payload position gets a separator after it. With three entries the row holds
                // five children: entry, separator, entry, separator, entry.
                if (i < items.size() - 1) {
                    View separatorView = inflater.inflate(R.layout.vertical_device_separator, devicesRow, false);
                    devicesRow.addView(separatorView);
                }
            }
        }
        return groupView;
    }

    /**
     * Builds the row for both the device type and device list sections. Which child class gets
     * bound is decided later by the section's item type in bindItem.
     */
    private View inflateDeviceRowSection(ViewGroup dataView, ListItemComponent item) {
        View groupView = inflater.inflate(R.layout.device_row_section, dataView, false);
        LinearLayout devicesRow = (LinearLayout) groupView.findViewById(R.id.devicesLayout);
        if (!(item.getPayload() instanceof ArrayList)) {
            return groupView;
        }
        ArrayList<Object> items = (ArrayList<Object>) item.getPayload();
        for (int i = 0; i < items.size(); i++) {
            Object itemObject = items.get(i);
            if (itemObject instanceof ListItemComponent) {
                // Each child is created by the general factory, so the entry's own type picks the
                // child layout. For these sections that is normally ITEM_DEVICE_TYPE or
                // ITEM_DEVICE_LIST.
                View itemView = createItemView(devicesRow, (ListItemComponent) itemObject);
                devicesRow.addView(itemView);
                if (i < items.size() - 1) {
                    View separatorView = inflater.inflate(R.layout.vertical_device_separator, devicesRow, false);
                    devicesRow.addView(separatorView);
                }
            }
        }
        return groupView;
    }

    /**
     * Dimmed and disabled when FeatureGate.isUnrestricted1 is false. ITEM_SHORTCUT has no bind
     * case, so this state is fixed when the view is created.
     */
    private View inflateShortcutItem(ViewGroup dataView) {
        View shortcutItem = inflater.inflate(R.layout.my_shortcut_item_layout, dataView, false);

        if (FeatureGate.isUnrestricted1()) {
            shortcutItem.setAlpha(1.0F);
            shortcutItem.setEnabled(true);
        } else {
            shortcutItem.setAlpha(0.4F);
            shortcutItem.setEnabled(false);
        }

        return shortcutItem;
    }

    private View inflateMyFavorites(ViewGroup dataView) {
        return inflater.inflate(R.layout.my_favorites_section_layout, dataView, false);
    }

    private View inflateAddFavorite(ViewGroup dataView) {
        View dataView2 = inflater.inflate(R.layout.add_favorite, dataView, false);
        // Both gates must pass for the add row to be usable: editing must be allowed and
        // isUnrestricted1 must be true. Failing either one dims and disables it.
        if (FeatureGate.isEditingAllowed() && FeatureGate.isUnrestricted1()) {
            dataView2.setAlpha(1.0F);
            dataView2.setEnabled(true);
        } else {
            dataView2.setAlpha(0.4F);
            dataView2.setEnabled(false);
        }
        return dataView2;
    }

    private View inflatePresetModesHelp(ViewGroup dataView) {
        return inflater.inflate(R.layout.preset_modes_help_layout, dataView, false);
    }

    private View inflateSceneDevice(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_device_item, dataView, false);
    }

    private View inflateSceneHelp(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_help, dataView, false);
    }

    private View inflateModesItem(ViewGroup dataView) {
        return inflater.inflate(R.layout.modes_item_layout, dataView, false);
    }

    /**
     * The location option is hidden when the isGeofenceAvailable resource is false or
     * ControllerChecks.isNewFirmware is true. GONE removes it from layout, not only from sight.
     */
    private View inflateTriggerTab(ViewGroup dataView) {
        View layout = inflater.inflate(R.layout.scene_trigger_tab, dataView, false);
        Context context = layout.getContext();
        if (!context.getResources().getBoolean(R.bool.isGeofenceAvailable)
                || ControllerChecks.isNewFirmware()) {
            // findViewById returns null when the id is missing, so scene_trigger_tab must contain
            // locationText for this call to succeed.
            layout.findViewById(R.id.locationText).setVisibility(View.GONE);
        }
        return layout;
    }

    private View inflateSelectedTriggers(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_selected_triggers, dataView, false);
    }

    private View inflateSceneAddPlus(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_add_plus_item, dataView, false);
    }

    private View inflateSceneStepSelected(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_step_selected_item, dataView, false);
    }

    private View inflateSceneStepUnselected(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_step_unselected_item, dataView, false);
    }

    private View inflateSceneTriggerCancel(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_trigger_cancel, dataView, false);
    }

    private View inflateKeyValue(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_key_value_layout, dataView, false);
    }

    private View inflateSceneInfoItem(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_info_item_layout, dataView, false);
    }

    private View inflateSceneSelectDevices(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_select_devices_item, dataView, false);
    }

    private View inflateMarkSection(ViewGroup dataView) {
        return inflater.inflate(R.layout.section_group_mark, dataView, false);
    }

    private View inflateSceneDeviceMark(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_device_mark_item, dataView, false);
    }

    private View inflateSceneSelect(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_select_item, dataView, false);
    }

    private View inflateSceneName(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_name_item, dataView, false);
    }

    private View inflateSceneAction(ViewGroup dataView) {
        return inflater.inflate(R.layout.scene_action_item, dataView, false);
    }

    /**
     * Reached for ITEM_ADD. It does the same work as bindAddItem, which ITEM_ADD_DEVICE uses.
     */
    private void bindAddItemView(View dataView, ListItemComponent itemComponent) {
        if (dataView instanceof AddItemLayout) {
            ((AddItemLayout) dataView).setupViews(itemComponent);
        }
    }

    private void bindDeviceCategory(View dataView, ListItemComponent itemComponent) {
        if (dataView instanceof DeviceCategorySectionLayout) {
            DeviceCategorySectionLayout sectionGroupLayout = (DeviceCategorySectionLayout) dataView;
            sectionGroupLayout.setupValues(itemComponent);
        }
    }

    // Binds the payload items, in order, to the device type children of the row, skipping separators.
    private void bindDeviceTypeSection(View dataView, ListItemComponent itemComponent) {

        // The view must have been built by a row builder, because the cast and the id lookup
        // expect the devicesLayout LinearLayout.
        LinearLayout deviceContainer = (LinearLayout) dataView.findViewById(R.id.devicesLayout);
        // The empty default lets a missing or non-list payload bind nothing instead of failing.
        ArrayList<Object> deviceTypeItems = new ArrayList<>(0);
        if (itemComponent.getPayload() instanceof ArrayList) {
            deviceTypeItems = (ArrayList<Object>) itemComponent.getPayload();
        }
        // Starts at -1 so the first matching child brings it to 0. With children type, separator,
        // type, separator, type and payload A, B, C, the indexes go 0, 1, 2 and bind A, B and C.
        // If the payload is shorter, the extra children keep whatever they were last bound to.
        int deviceIndex = -1;
        for (int i = 0; i < deviceContainer.getChildCount(); i++) {
            View deviceView = deviceContainer.getChildAt(i);
            if (deviceView instanceof DeviceTypeItemLayout) {
                deviceIndex++;
                if (deviceIndex < deviceTypeItems.size()) {
                    Object deviceForView = deviceTypeItems.get(deviceIndex);
                    if (deviceForView != null && deviceForView instanceof ListItemComponent) {
                        ListItemComponent deviceComponent = (ListItemComponent) deviceForView;
                        // Recursing through bindItem lets the child entry's own type choose its
                        // binder. For ITEM_DEVICE_TYPE that ends in setupValues on the layout.
                        bindItem(deviceView, deviceComponent);
                    }
                }
            }
        }
    }

    /**
     * Same position matching as bindDeviceTypeSection, but only DeviceListItemLayout children are
     * counted and bound.
     */
    private void bindDeviceListSection(View dataView, ListItemComponent itemComponent) {

        LinearLayout deviceContainer = (LinearLayout) dataView.findViewById(R.id.devicesLayout);
        ArrayList<Object> deviceTypeItems = new ArrayList<>(0);
        if (itemComponent.getPayload() instanceof ArrayList) {
            deviceTypeItems = (ArrayList<Object>) itemComponent.getPayload();
        }
        int deviceIndex = -1;
        for (int i = 0; i < deviceContainer.getChildCount(); i++) {
            View deviceView = deviceContainer.getChildAt(i);
            if (deviceView instanceof DeviceListItemLayout) {
                deviceIndex++;
                if (deviceIndex < deviceTypeItems.size()) {
                    Object deviceForView = deviceTypeItems.get(deviceIndex);
                    if (deviceForView != null && deviceForView instanceof ListItemComponent) {
                        ListItemComponent deviceComponent = (ListItemComponent) deviceForView;
                        bindItem(deviceView, deviceComponent);
                    }
                }
            }
        }
    }

    /**
     * Shortcut children are filled by calling setupValues directly, because bindItem has no
     * ITEM_SHORTCUT case. Separators and other views are skipped when counting positions.
     */
    private void bindShortcutSection(View convertView, ListItemComponent itemComponent) {

        LinearLayout deviceContainer = (LinearLayout) convertView.findViewById(R.id.devicesLayout);
        ArrayList<Object> items = new ArrayList<>(0);
        if (itemComponent.getPayload() instanceof ArrayList) {
            items = (ArrayList<Object>) itemComponent.getPayload();
        }
        int index = -1;
        for (int i = 0; i < deviceContainer.getChildCount(); i++) {
            View deviceView = deviceContainer.getChildAt(i);
            if (deviceView instanceof MyShortcutItemLayout) {
                index++;
                // A payload shorter than the number of shortcut children leaves the extra children
                // as they were.
                if (index < items.size()) {
                    Object ob = items.get(index);
                    if (ob instanceof ListItemComponent) {
                        ListItemComponent deviceComponent = (ListItemComponent) ob;
                        ((MyShortcutItemLayout) deviceView).setupValues(deviceComponent);
                    }
                }
            }
        }
    }

    private void bindDeviceFilter(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof DeviceListFilterLayout) {
            DeviceListFilterLayout deviceListItemLayout = (DeviceListFilterLayout) convertView;
            deviceListItemLayout.setupValues(itemComponent);
        }
    }

    private void bindEmptyDevice(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof DeviceEmptyItemLayout) {
            DeviceEmptyItemLayout deviceRoomItemLayout = (DeviceEmptyItemLayout) convertView;
            deviceRoomItemLayout.setupViews(itemComponent);
        }
    }

    private void bindGeofenceItem(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof GeofenceItemLayout) {
            GeofenceItemLayout geofenceItemLayout = (GeofenceItemLayout) convertView;
            geofenceItemLayout.setupValues(itemComponent);
        }
    }

    /**
     * Unlike inflation-time gating, this check runs on every bind. A recycled view is therefore
     * re-dimmed or re-enabled whenever the feature state changes. Alpha and enabled are set after
     * setupValues, so they are the values the view ends up with.
     */
    private void bindPresetCheckOption(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeCheckOptionLayout) {
            PresetModeCheckOptionLayout presetModeCheckOptionLayout = (PresetModeCheckOptionLayout) convertView;
            presetModeCheckOptionLayout.setupValues(itemComponent);
            if(FeatureGate.isEditingAllowed()){
                presetModeCheckOptionLayout.setAlpha(1.0F);
                presetModeCheckOptionLayout.setEnabled(true);
            } else {
                presetModeCheckOptionLayout.setAlpha(0.4F);
                presetModeCheckOptionLayout.setEnabled(false);
            }
        }
    }

    /**
     * Gated on every bind, the same way as the check option, after its values are set.
     */
    private void bindPresetDelay(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeDelayLayout) {
            PresetModeDelayLayout presetModeCheckOptionLayout = (PresetModeDelayLayout) convertView;
            presetModeCheckOptionLayout.setupValues(itemComponent);

            if(FeatureGate.isEditingAllowed()){
                presetModeCheckOptionLayout.setAlpha(1.0F);
                presetModeCheckOptionLayout.setEnabled(true);
            } else {
                presetModeCheckOptionLayout.setAlpha(0.4F);
                presetModeCheckOptionLayout.setEnabled(false);
            }
        }
    }

    private void bindPresetHvacSlider(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeHVACSliderNumericLayout) {
            PresetModeHVACSliderNumericLayout presetModeHVACSliderNumericLayout = (PresetModeHVACSliderNumericLayout) convertView;
            presetModeHVACSliderNumericLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetHvacNest(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeHVACNestLayout) {
            PresetModeHVACNestLayout presetModeHVACNestLayout = (PresetModeHVACNestLayout) convertView;
            presetModeHVACNestLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetLightSlider(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeLightSliderTextLayout) {
            PresetModeLightSliderTextLayout presetModeLightSliderTextLayoutLayout = (PresetModeLightSliderTextLayout) convertView;
            presetModeLightSliderTextLayoutLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetDoorLock(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeDoorLockSliderTextLayout) {
            PresetModeDoorLockSliderTextLayout presetModeDoorLockSliderTextLayout = (PresetModeDoorLockSliderTextLayout) convertView;
            presetModeDoorLockSliderTextLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetUserSwitch(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeUserSwitchLayout) {
            PresetModeUserSwitchLayout presetModeSensorSwitchLayout = (PresetModeUserSwitchLayout) convertView;
            presetModeSensorSwitchLayout.setupValues(itemComponent);
        }
    }

    private void bindAddItem(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof AddItemLayout) {
            AddItemLayout addItemLayout = (AddItemLayout) convertView;
            addItemLayout.setupViews(itemComponent);
        }
    }

    private void bindMarkSection(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SectionGroupMarkLayout) {
            SectionGroupMarkLayout sectionGroupMarkLayout = (SectionGroupMarkLayout) convertView;
            sectionGroupMarkLayout.setupValues(itemComponent);
        }
    }

    /**
     * Has no type check. The view must contain titleGroupTextView, or the lookup returns null and
     * setText throws. A non-String payload leaves the previous title on a recycled view.
     */
    private void bindSectionTitle(View convertView, ListItemComponent itemComponent) {
        TextView sectionTitleTextView = (TextView) convertView.findViewById(R.id.titleGroupTextView);

        if (itemComponent.getPayload() instanceof String) {
            sectionTitleTextView.setText((String) itemComponent.getPayload());
        }
    }

    private void bindDeviceRoomItem(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof DeviceRoomItemLayout) {
            DeviceRoomItemLayout deviceRoomItemLayout = (DeviceRoomItemLayout) convertView;
            deviceRoomItemLayout.setupValues(itemComponent);
        }
    }

    private void bindActionItem(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof ActionItemLayout) {
            ActionItemLayout actionItemLayout = (ActionItemLayout) convertView;
            actionItemLayout.setupValues(itemComponent);
        }
    }

    private void bindSceneItemOperator(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SceneItemOperatorLayout) {
            SceneItemOperatorLayout sceneItemOperatorLayout = (SceneItemOperatorLayout) convertView;
            sceneItemOperatorLayout.setupValues(itemComponent);
        }
    }

    /**
     * Takes no entry; the name comes from the layout's own updateName.
     */
    private void bindSceneName(View convertView) {
        if (convertView instanceof SceneNameItem) {
            ((SceneNameItem) convertView).updateName();
        }
    }

    private void bindSceneSelectItem(View convertView, ListItemComponent itemComponent) {

        if (convertView instanceof SceneSelectItem) {
            ((SceneSelectItem) convertView).setupValues(itemComponent);
        }
    }

    private void bindSceneSelectDevice(View convertView, ListItemComponent itemComponent) {

        if (convertView instanceof SceneSelectDeviceItem) {
            ((SceneSelectDeviceItem) convertView).setupValues(itemComponent);
        }
    }

    private void bindSceneUnselectedStep(View convertView, ListItemComponent itemComponent) {

        if (convertView instanceof SceneUnselectedStepItem) {
            ((SceneUnselectedStepItem) convertView).setupValues(itemComponent);
        }
    }

    private void bindSceneSelectedStep(View convertView, ListItemComponent itemComponent) {

        if (convertView instanceof SceneSelectedStepItem) {
            ((SceneSelectedStepItem) convertView).setupValues(itemComponent);
        }
    }

    private void bindSelectedTriggers(View convertView, ListItemComponent itemComponent) {

        if (convertView instanceof SceneSelectedTriggersLayout) {
            ((SceneSelectedTriggersLayout) convertView).setupValues(itemComponent);
        }
    }

    private void bindSelectDevice(View convertView, ListItemComponent itemComponent) {

        if (convertView instanceof SelectDeviceLayout) {
            ((SelectDeviceLayout) convertView).setupValues(itemComponent);
        }
    }

    /**
     * Refreshes the tab row in place and reads no data from the entry.
     */
    private void refreshPresetTab(View convertView) {
        if (convertView instanceof PresetModeTabLayout) {
            PresetModeTabLayout presetModeTabLayout = (PresetModeTabLayout) convertView;
            presetModeTabLayout.refreshTabs();
        }
    }

    private void refreshSceneTriggerTab(View convertView) {
        if (convertView instanceof SceneTriggerTabLayout) {
            SceneTriggerTabLayout sceneTriggerTabLayout = (SceneTriggerTabLayout) convertView;
            sceneTriggerTabLayout.refreshTabs();
        }
    }

    private void bindPresetSensorSwitch(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeSensorSwitchLayout) {
            PresetModeSensorSwitchLayout presetModeSensorSwitchLayout = (PresetModeSensorSwitchLayout) convertView;
            presetModeSensorSwitchLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetTabSwitch(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeTabSwitchTextLayout) {
            PresetModeTabSwitchTextLayout presetModeTabSwitchTextLayout = (PresetModeTabSwitchTextLayout) convertView;
            presetModeTabSwitchTextLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetCms(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeCmsSwitchLayout) {
            PresetModeCmsSwitchLayout presetModeCmsSwitchLayout = (PresetModeCmsSwitchLayout) convertView;
            presetModeCmsSwitchLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetSection(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeSectionLayout) {
            PresetModeSectionLayout sectionLayout = (PresetModeSectionLayout) convertView;
            sectionLayout.setupValues(itemComponent);
        }
    }

    private void bindPresetAlarmPanel(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof PresetModeAlarmPanelTextLayout) {
            PresetModeAlarmPanelTextLayout sectionLayout = (PresetModeAlarmPanelTextLayout) convertView;
            sectionLayout.setupValues(itemComponent);
        }
    }

    private void bindKeyValue(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof KeyValueLayout) {
            KeyValueLayout sectionLayout = (KeyValueLayout) convertView;
            sectionLayout.setupValues(itemComponent);
        }
    }

    private void bindSceneInfoItem(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SceneInfoItemLayout) {
            SceneInfoItemLayout infoItemLayout = (SceneInfoItemLayout) convertView;
            infoItemLayout.setupValues(itemComponent);
        }
    }

    /**
     * This layout receives the raw payload instead of the whole entry, unlike the other scene
     * action binders.
     */
    private void bindSceneHeaderAction(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SceneHeaderActionItemLayout) {
            SceneHeaderActionItemLayout infoItemLayout = (SceneHeaderActionItemLayout) convertView;
            infoItemLayout.setupValues(itemComponent.getPayload());
        }
    }

    private void bindSceneActionLabel(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SceneActionLabelItemLayout) {
            SceneActionLabelItemLayout infoItemLayout = (SceneActionLabelItemLayout) convertView;
            infoItemLayout.setupValues(itemComponent);
        }
    }

    private void bindSceneActionSlider(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SceneActionSliderItemLayout) {
            SceneActionSliderItemLayout infoItemLayout = (SceneActionSliderItemLayout) convertView;
            infoItemLayout.setupValues(itemComponent);
        }
    }

    private void bindSceneActionSpinner(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SceneActionSpinnerItemLayout) {
            SceneActionSpinnerItemLayout infoItemLayout = (SceneActionSpinnerItemLayout) convertView;
            infoItemLayout.setupValues(itemComponent);
        }
    }

    private void bindSelectDeviceMark(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SelectDeviceMarkLayout) {
            SelectDeviceMarkLayout infoItemLayout = (SelectDeviceMarkLayout) convertView;
            infoItemLayout.setupValues(itemComponent);
        }
    }

    private void bindSceneAddItem(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof SceneAddItemLayout) {
            SceneAddItemLayout sceneAddItemLayout = (SceneAddItemLayout) convertView;
            sceneAddItemLayout.setupValues(itemComponent);
        }
    }

    /**
     * Has no instanceof check, so the view must contain both ids. A null payload would throw on
     * toString, so general settings entries need a non-null payload.
     */
    private void bindGeneralSettings(View convertView, ListItemComponent itemComponent) {
        TextView header = (TextView) convertView.findViewById(R.id.nameTextView);
        header.setText(itemComponent.getPayload().toString());

        ImageView imageView = convertView.findViewById(R.id.selectImageView);
        // Item id 0 hides the select icon and any other id shows it. For example, id 0 gives GONE
        // and id 2 gives VISIBLE.
        imageView.setVisibility(itemComponent.getItemId() == 0? View.GONE:View.VISIBLE);
    }

    private void bindVoiDevice(View convertView, ListItemComponent itemComponent) {
        if (convertView instanceof VoiDeviceLayout) {
            VoiDeviceLayout voiDeviceLayout = (VoiDeviceLayout) convertView;
            // The payload must be a DeviceComponentManager, or the cast throws ClassCastException.
            // A null payload passes the cast and is handed on as null.
            voiDeviceLayout.setupValues((DeviceComponentManager) itemComponent.getPayload());
        }
    }

    // Context restrictions take precedence over the account feature checks.
    private boolean isEditAllowed() {
        // Reads the context from the inflater field, so that field must already be set. Here it
        // is, because the only caller runs during createItemView.
        if (RestrictionsHelper.hasRestrictions(inflater.getContext())) {

            return RestrictionsHelper.isAllowed(inflater.getContext());
        } else {

            // Without context restrictions, editing is allowed with full access or when basic
            // features are absent. For example, full access true gives true, and basic features
            // true without full access gives false.
            return FeatureGate.hasFullAccess() || !FeatureGate.hasBasicFeatures();
        }
    }

    /**
     * Leaves both fields null. createItemView fills the inflater from the first parent it gets,
     * but lifecycle stays null, so this factory cannot bind ITEM_MY_MODES.
     */
    public ItemViewFactory() {}
}
