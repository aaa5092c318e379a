package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each data-bound layout of the app to the concrete binding class that binds it, as the
 * data-binding compiler's generated mapper does. The root of such a layout carries the tag
 * "layout/<name>_0". The binding classes are named, not linked, so that a layout whose binding
 * does not build yet fails only when it is inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String BINDING_PACKAGE = "com.prilenia.databinding.";
    private static final String[] R_LAYOUT_CLASSES = {"com.homeautomation.signature.R$layout", "com.prilenia.R$layout"};
    private static final String BR_CLASS = "com.homeautomation.signature.BR";

    /** Layout name, concrete binding class in com.prilenia.databinding. */
    private static final String[][] LAYOUT_BINDINGS = {
            {"activity_add_controller", "AddControllerBinding2"},
            {"activity_billing_complete", "FragmentCongratulationBinding"},
            {"activity_change_password_ui8", "ChangePasswordBinding2"},
            {"activity_enrollment_congratulation", "ContactDetailsBinding2"},
            {"activity_including_controller", "IncludingControllerBinding2"},
            {"activity_setup_account_ui8", "ContentFrameBinding"},
            {"activity_status_info", "SyncStatusBinding"},
            {"additional_service_description_feature_line", "FeatureItemBinding"},
            {"additional_services_list_fragment_ui8", "ServicesListBinding2"},
            {"cards_list_fragment", "PaymentCardsListBinding"},
            {"controller_select_item", "ControllerSelectBindingImpl"},
            {"copyright_bar", "FooterCopyrightBinding"},
            {"custom_action_bar_title_ui8", "SimpleTextBinding"},
            {"dashboard_camera_item_uipro", "DashboardCameraItemUiproBindingImpl"},
            {"dashboard_device_controls_dialog_fragment", "DeviceCardBinding"},
            {"dashboard_fragment_uipro", "DashboardFragmentBinding"},
            {"dashboard_section_type_item_uipro", "DashboardSectionTypeItemUiproBindingImpl"},
            {"delay_picker_layout", "DelayTimerBinding"},
            {"device_icon_layout", "ThermostatItemBinding"},
            {"dialog_add_restriction_pin_code_ui8", "AddRestrictionsBinding2"},
            {"dialog_progress_ui8", "ProgressLabelBinding"},
            {"discovered_devices_unknown_item", "UnknownViewBinding"},
            {"event_type_item_layout", "EventItemBindingImpl"},
            {"firmware_update_card_fragment", "FirmwareUpdateCardFragmentBindingImpl"},
            {"firmware_update_popup", "FirmwareUpdatePopupBinding"},
            {"fragment_account_summary_ui8", "RegisterAccountBinding"},
            {"fragment_add_pin_code_ui8", "PinCodeFormBinding"},
            {"fragment_allow_location_permission_ui8", "ActivationOptionsBinding"},
            {"fragment_atom_wifi_points", "WifiPointsOfAtomBinding"},
            {"fragment_congratulation_button_ui8", "CountryPrivacyBinding"},
            {"fragment_congratulation_ui8", "CongratulationFragmentBinding"},
            {"fragment_controller_select", "FragmentControllerSelectBinding"},
            {"fragment_device_wizard_devices", "AddDeviceSearchBinding"},
            {"fragment_devices", "FragmentDevicesBindingImpl"},
            {"fragment_instructions_template", "SceneControllerInstructionsBinding"},
            {"fragment_linkedin_web_login_ui8", "FragmentWebProgressBinding"},
            {"fragment_login_ui8", "FragmentLoginUi8BindingImpl"},
            {"fragment_mood_list_ui8", "MoodsListBinding2"},
            {"fragment_pin_codes_ui8", "PinCodesBindingImpl"},
            {"fragment_register_notifications_ui8", "NotificationsBinding"},
            {"fragment_reset_camera_settings", "FragmentDeviceResetBinding"},
            {"fragment_roll_direction", "BlindsSettingsActivityBindingImpl"},
            {"fragment_s2_qrscan", "QrScanBinding2"},
            {"fragment_search_controller_ui8", "SearchControllerBindingImpl"},
            {"fragment_select_connection_type", "ConnectionSelectionBinding"},
            {"fragment_select_device_wizard_ui8", "AddDeviceItemBinding3"},
            {"fragment_set_favorite_position", "ListViewBindingImpl"},
            {"fragment_setup_location_ui8", "LocationSetupBinding2"},
            {"fragment_sn_mac_ui8", "ManualAddBindingImpl"},
            {"fragment_social_media_register_ui8", "RegisterBinding"},
            {"fragment_tech_support", "FragmentTechSupportBinding"},
            {"fragment_validate_email_ui8", "EmailValidationBindingImpl"},
            {"hub_type_item", "ConnectHubItemBinding2"},
            {"info_window_layout", "LabelTextBinding"},
            {"item_add_device_step_template20", "AddDeviceBindingImpl"},
            {"item_add_device_step_template9_scanner", "QrCameraBinding"},
            {"manual_code_indicator_item", "ConstraintItemBindingImpl"},
            {"monitoring_alarm_sent_popup", "AlarmSentPopupBindingImpl"},
            {"my_account_fragment_ui8", "AccountDetailsBinding3"},
            {"parameter_data_size_item", "RadioItemBindingImpl"},
            {"password_error_view_ui8", "PasswordStrengthBindingImpl"},
            {"permission_level_details_fragment", "UserTypeItemBinding"},
            {"scene_details_fragment", "SceneDetailsBinding"},
            {"scene_device_action_fragment", "SceneEditorBindingImpl"},
            {"scene_toolbar_layout", "ToolbarBindingImpl"},
            {"search_device_layout", "DevicesResultBindingImpl"},
            {"select_dashboard_item", "DeviceSelectionItemBinding"},
            {"setup_device_fragment", "SmartStartSetupBinding"},
            {"title_layout", "TitleLayoutBindingImpl"},
            {"ui8_register_bottom_button", "RegisterButtonsBinding"},
            {"users_list_fragment", "UserListBinding"},
            {"view_by_bar", "ViewByBarBindingImpl"}
    };

    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        for (String[] row : LAYOUT_BINDINGS) {
            BINDINGS.put(row[0], BINDING_PACKAGE + row[1]);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        String bindingClass = BINDINGS.get(name);
        if (bindingClass == null) {
            return null;
        }
        checkTag(name, view.getTag());
        return newBinding(bindingClass, View.class, component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        String name = views[0].getResources().getResourceEntryName(layoutId);
        String bindingClass = BINDINGS.get(name);
        if (bindingClass == null) {
            return null;
        }
        checkTag(name, views[0].getTag());
        return newBinding(bindingClass, View[].class, component, views);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.length() - 2);
        if (!BINDINGS.containsKey(name)) {
            return 0;
        }
        for (String rClass : R_LAYOUT_CLASSES) {
            try {
                return Class.forName(rClass).getField(name).getInt(null);
            } catch (ReflectiveOperationException notThere) {
                // look in the next R
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        try {
            for (Field field : Class.forName(BR_CLASS).getFields()) {
                if (field.getType() == int.class && field.getInt(null) == id) {
                    return field.getName();
                }
            }
        } catch (ReflectiveOperationException noBr) {
            return null;
        }
        return null;
    }

    private static void checkTag(String name, Object tag) {
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
    }

    private static ViewDataBinding newBinding(String bindingClass, Class<?> rootType, DataBindingComponent component,
            Object root) {
        try {
            Constructor<?> constructor = Class.forName(bindingClass).getConstructor(DataBindingComponent.class, rootType);
            return (ViewDataBinding) constructor.newInstance(component, root);
        } catch (InvocationTargetException failed) {
            Throwable cause = failed.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Cannot bind with " + bindingClass, cause);
        } catch (ReflectiveOperationException missing) {
            throw new IllegalStateException("Cannot bind with " + bindingClass, missing);
        }
    }
}
