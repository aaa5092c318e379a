/*
 * Turns a layout resource id into a binding object through a string table and reflection. The
 * table is copied once into BINDINGS, keyed by layout entry name and holding full binding class
 * names. Both getDataBinder overloads resolve the id to that entry name through the root view's
 * resources, confirm the root tag with checkTag, then hand off to newBinding, which finds and
 * calls the binding's constructor. getLayoutId runs the other way, from a root tag back to an id
 * in the listed R$layout classes, and convertBrIdToString scans the BR class for a field holding a
 * given value. Unknown layouts and ids yield null or 0, while a known layout with a bad tag, or a
 * binding that cannot be built, throws.
 */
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

    /**
     * Prefix joined to every class name in the table. The trailing dot is needed because the
     * static block concatenates without a separator, so "FooterBindingImpl" becomes a full name
     * under this package.
     */
    private static final String BINDING_PACKAGE = "com.prilenia.databinding.";
    /**
     * Searched in this order by getLayoutId. The first class declaring a field with the layout's
     * name supplies the id, and a class that cannot be loaded is skipped just like one that lacks
     * the field.
     */
    private static final String[] R_LAYOUT_CLASSES = {"com.homeautomation.signature.R$layout", "com.prilenia.R$layout"};
    /**
     * Read only by convertBrIdToString. If this class cannot be loaded, that method returns null
     * for every id.
     */
    private static final String BR_CLASS = "com.homeautomation.signature.BR";

    /** Layout name, concrete binding class in com.prilenia.databinding. */
    private static final String[][] LAYOUT_BINDINGS = {
            {"accept_consent_list_item_group_header_ui8", "AcceptConsentListItemGroupHeaderUi8BindingImpl"},
            {"accept_consent_list_item_section_ui8", "PrivacyConsentBindingImpl"},
            {"accept_consent_list_item_ui8", "ConsentBindingImpl"},
            {"account_controllers_list_fragment", "UsersDetailsListBindingImpl"},
            {"account_subscribed_plan_list_item_ui8", "AccountDetailsBindingImpl"},
            {"activity_add_controller", "AddControllerBindingImpl"},
            {"activity_add_ezlo_controller", "EzloControllerBindingImpl"},
            {"activity_authorize_control", "AuthorizeControlBinding"},
            {"activity_billing_complete", "CongratulationBindingImpl"},
            {"activity_billing_description", "ActivityBillingDescriptionBindingImpl"},
            {"activity_billing_plan_eula_ui8", "EulaBinding5Impl"},
            {"activity_billing_plans", "FreemiumBillingBindingImpl"},
            {"activity_change_password_ui8", "ChangePasswordBinding2"},
            {"activity_configure_service_location_ui8", "ActivityConfigureServiceLocationUi8BindingImpl"},
            {"activity_connection_security", "ConnectionSecurityBindingImpl"},
            {"activity_controller_types", "ConnectHubBindingImpl"},
            {"activity_create_account", "FreemiumRegisterBindingImpl"},
            {"activity_data_size", "ActivityDataSizeBindingImpl"},
            {"activity_default_parameter_details", "ActivityDefaultParameterDetailsBindingImpl"},
            {"activity_details_page", "ActivityDetailsPageBindingImpl"},
            {"activity_device_discovery", "DeviceDiscoveryBindingImpl"},
            {"activity_device_discovery_progress", "DeviceDiscoveryProgressBindingImpl"},
            {"activity_discovered_devices", "ActivityDiscoveredDevicesBindingImpl"},
            {"activity_dsk_code", "DskCodeBindingImpl"},
            {"activity_edit_custom_parameter", "EditCustomParameterBindingImpl"},
            {"activity_enrollment_congratulation", "ContactDetailsBinding2"},
            {"activity_hub_types", "ActivityHubTypesBindingImpl"},
            {"activity_including_controller", "IncludingControllerBinding2"},
            {"activity_learning_mode_add_controller", "LearningModeAddControllerBindingImpl"},
            {"activity_learning_mode_loading", "LearningLoadingBindingImpl"},
            {"activity_new_account_data_management", "FreemiumNewUserBindingImpl"},
            {"activity_parameter_display_format", "ActivityParameterDisplayFormatBindingImpl"},
            {"activity_qr_scan_ui8", "QrScanBindingImpl"},
            {"activity_rediscover_device", "RediscoverDeviceBindingImpl"},
            {"activity_scan_qr_code", "QrScannerBindingImpl"},
            {"activity_scenes_of_device_ui8", "ActivityScenesOfDeviceUi8BindingImpl"},
            {"activity_secondary_device_setup", "ActivitySecondaryDeviceSetupBindingImpl"},
            {"activity_select_billing_plan_ui8", "BillingListBindingImpl"},
            {"activity_setup_account_ui8", "ContentFrameBinding"},
            {"activity_setup_device", "ActivitySetupDeviceBindingImpl"},
            {"activity_status_info", "SyncStatusBinding"},
            {"activity_terms_of_service_ui8", "TermsOfServiceBindingImpl"},
            {"activity_user_details", "UserDetailsActivityBindingImpl"},
            {"activity_video_links_ui8", "VideoLinksBindingImpl"},
            {"activity_video_tutorial_ui8", "VideoTutorialBinding2Impl"},
            {"activity_voi_chat", "VoiceChatBindingImpl"},
            {"activity_voi_enrollment_complete", "VoiEnrollmentCompleteBindingImpl"},
            {"activity_zwave_settings", "ZwaveSettingsBinding2Impl"},
            {"add_dashboard_section_dialog_fragment", "AddDashboardSectionDialogFragmentBindingImpl"},
            {"add_device_list", "AddDeviceListBinding"},
            {"add_voice_assistant_activity", "AddVoiceAssistantBindingImpl"},
            {"add_voice_assistant_list_item", "AddVoiceAssistantBinding2Impl"},
            {"additional_service_description_feature_line", "FeatureItemBinding"},
            {"additional_service_description_fragment_ui8", "ServiceDetailsBindingImpl"},
            {"additional_service_description_pack_list_item", "ServiceDetailsBinding2Impl"},
            {"additional_service_description_simple_list_item", "ServiceDetailsBinding3Impl"},
            {"additional_service_details_header_item", "ServiceDetailsBinding4Impl"},
            {"additional_service_details_info_fragment", "AdditionalServiceDetailsInfoFragmentBindingImpl"},
            {"additional_service_details_list_item_ui8", "AdditionalServiceDetailsListItemUi8BindingImpl"},
            {"additional_services_list_fragment_ui8", "ServicesListBinding2"},
            {"additional_services_list_item_ui8", "AdditionalServicesListItemUi8BindingImpl"},
            {"back_title_bar", "TextItemBindingImpl"},
            {"battery_management_activity", "DrawerBinding2Impl"},
            {"battery_management_fragment", "BatteryManagementFragmentBindingImpl"},
            {"billing_plan_item", "BillingPlanItemBindingImpl"},
            {"camera_name_layout", "CameraNameLayoutBindingImpl"},
            {"cards_list_fragment", "PaymentCardsListBinding"},
            {"code_blocks_layout", "CodeBlocksLayoutBindingImpl"},
            {"configure_dashboard_activity_uipro", "ConfigureDashboardBindingImpl"},
            {"configure_dashboard_add_section_item_uipro", "ConfigureDashboardAddSectionItemUiproBindingImpl"},
            {"configure_dashboard_button_item_uipro", "ConfigureDashboardButtonItemUiproBindingImpl"},
            {"configure_dashboard_image_item_uipro", "ConfigureDashboardImageItemUiproBindingImpl"},
            {"configure_dashboard_input_item_uipro", "ConfigureDashboardInputItemUiproBindingImpl"},
            {"configure_dashboard_section_item_uipro", "ConfigureDashboardSectionItemUiproBindingImpl"},
            {"configure_dashboard_switch_item_uipro", "ConfigureDashboardSwitchItemUiproBindingImpl"},
            {"configure_dashboard_title_item_uipro", "ConfigureDashboardTitleItemUiproBindingImpl"},
            {"confirm_password_error_view_ui8", "PasswordValidationBindingImpl"},
            {"confirmation_dialog_fragment", "ErrorDialogBindingImpl"},
            {"connection_security_fragment", "ConnectionSecurityFragmentBindingImpl"},
            {"control_switch_layout", "ControlSwitchLayoutBindingImpl"},
            {"controller_select_item", "ControllerSelectBindingImpl"},
            {"controller_type_item", "ConnectHubItemBindingImpl"},
            {"controller_wifi_item", "ControllerWifiItemBindingImpl"},
            {"controllers_list_item", "UserDetailsControllerBindingImpl"},
            {"copyright_bar", "FooterCopyrightBinding"},
            {"country_code_picker_dialog_ui8", "NotificationsBinding2Impl"},
            {"country_code_picker_list_item_ui8", "CountryCodePickerListItemUi8BindingImpl"},
            {"custom_action_bar_title_ui8", "SimpleTextBinding"},
            {"custom_dashboard_configurator_activity", "CustomDashboardConfiguratorActivityBindingImpl"},
            {"custom_dashboard_fragment", "CustomDashboardFragmentBindingImpl"},
            {"custom_dashboard_item", "CustomDashboardItemBindingImpl"},
            {"dashboard_camera_item_layout", "CameraItemBindingImpl"},
            {"dashboard_camera_item_uipro", "DashboardCameraItemUiproBindingImpl"},
            {"dashboard_device_controls_dialog_fragment", "DeviceCardBinding"},
            {"dashboard_device_item_layout", "DashboardDeviceItemBindingImpl"},
            {"dashboard_device_item_uipro", "DashboardSectionBindingImpl"},
            {"dashboard_fragment_uipro", "DashboardFragmentBinding"},
            {"dashboard_general_alert_item_uipro", "GeneralAlertsBindingImpl"},
            {"dashboard_scene_controls_dialog_fragment", "DashboardScenesBindingImpl"},
            {"dashboard_scene_item_layout", "DashboardSceneItemLayoutBindingImpl"},
            {"dashboard_scene_item_uipro", "DashboardSceneItemBindingImpl"},
            {"dashboard_section_type_item_uipro", "DashboardSectionTypeItemUiproBindingImpl"},
            {"dashboard_section_view_uipro", "DashboardSectionBinding2Impl"},
            {"dashboard_title", "ProgressBinding2Impl"},
            {"dashboard_toggle_item", "DashboardToggleItemBindingImpl"},
            {"dashboard_toggle_items_dialog_fragment", "DashboardToggleItemsDialogFragmentBindingImpl"},
            {"delay_picker_layout", "DelayTimerBinding"},
            {"description_features", "DescriptionFeaturesBindingImpl"},
            {"device_filter_layout", "DeviceFilterLayoutBindingImpl"},
            {"device_header_item", "ToggleItemsBindingImpl"},
            {"device_icon_layout", "ThermostatItemBinding"},
            {"device_info_fragment", "DeviceInfoFragmentBindingImpl"},
            {"device_ready_activity", "SmartStartFinishBindingImpl"},
            {"dialog_add_camera_data_manually", "DialogAddCameraDataManuallyBindingImpl"},
            {"dialog_add_restriction_pin_code_ui8", "AddRestrictionsBinding2"},
            {"dialog_alert_camera_access", "DialogAlertCameraAccessBindingImpl"},
            {"dialog_battery_info_popup", "DialogBatteryInfoPopupBindingImpl"},
            {"dialog_change_name_ui8", "TextInputBindingImpl"},
            {"dialog_controller_belongs_to_another_user", "ActionButtonBindingImpl"},
            {"dialog_forgot_password_ui8", "ForgotPasswordDialogBindingImpl"},
            {"dialog_forgot_username_ui8", "ForgotUsernameDialogBindingImpl"},
            {"dialog_fragment_protect_service", "DashboardSectionsBindingImpl"},
            {"dialog_info_bind", "ServiceItemBindingImpl"},
            {"dialog_progress_ui8", "ProgressLabelBinding"},
            {"dialog_set_color", "DialogSetColorBindingImpl"},
            {"dialog_set_password_for_wifi", "WifiPointsBindingImpl"},
            {"dialog_update_firmware", "DashboardSectionBinding3Impl"},
            {"dialog_voice_assistant_details", "DialogVoiceAssistantDetailsBindingImpl"},
            {"dialog_wifi_connection_failed", "DialogWifiConnectionFailedBindingImpl"},
            {"discovered_devices_button_item", "DiscoveredDeviceBindingImpl"},
            {"discovered_devices_description_item", "TextLabelBindingImpl"},
            {"discovered_devices_item", "DiscoveredDevicesBindingImpl"},
            {"discovered_devices_line_item", "BasePageBindingImpl"},
            {"discovered_devices_unknown_item", "UnknownViewBinding"},
            {"drawer_title_bar", "TitleBarBindingImpl"},
            {"emergency_contact_list_header_layout", "ContactsListBinding"},
            {"emergency_contact_list_item_layout", "EmergencyContactListItemLayoutBindingImpl"},
            {"event_type_item_layout", "EventItemBindingImpl"},
            {"firmware_update_card_fragment", "FirmwareUpdateCardFragmentBindingImpl"},
            {"firmware_update_popup", "FirmwareUpdatePopupBinding"},
            {"footer", "FooterBindingImpl"},
            {"fragment_accept_consent_ui8", "AcceptConsentBindingImpl"},
            {"fragment_accept_eula_ui8", "EulaBindingImpl"},
            {"fragment_account_summary_ui8", "RegisterAccountBinding"},
            {"fragment_acknowledge_notice_ui8", "PrivacyNoticeBindingImpl"},
            {"fragment_add_atom", "PlugInAtomWizardBindingImpl"},
            {"fragment_add_atom_information", "PlugInAtomBindingImpl"},
            {"fragment_add_pin_code_management_center_ui8", "PinCodeListBinding2Impl"},
            {"fragment_add_pin_code_ui8", "PinCodeFormBinding"},
            {"fragment_allow_location_permission_ui8", "ActivationOptionsBinding"},
            {"fragment_alternative_services", "FragmentAlternativeServicesBindingImpl"},
            {"fragment_atom_connection_status", "WifiPointsBinding2Impl"},
            {"fragment_atom_wifi_connection_done", "WifiConnectionDoneBindingImpl"},
            {"fragment_atom_wifi_points", "WifiPointsOfAtomBinding"},
            {"fragment_camera_extra_settings", "CameraExtraSettingsBindingImpl"},
            {"fragment_categories", "CategoriesListBindingImpl"},
            {"fragment_congratulation_button_ui8", "CountryPrivacyBinding"},
            {"fragment_congratulation_device_info_ui8", "EulaBinding3Impl"},
            {"fragment_congratulation_ui8", "CongratulationFragmentBinding"},
            {"fragment_controller_select", "FragmentControllerSelectBinding"},
            {"fragment_country_and_ages_privacy_ui8", "FragmentCountryAgeBindingImpl"},
            {"fragment_csa_code", "CsaCodeFragmentBindingImpl"},
            {"fragment_device_wizard_devices", "AddDeviceSearchBinding"},
            {"fragment_device_wizard_steps", "WizardStepBindingImpl"},
            {"fragment_devices", "FragmentDevicesBindingImpl"},
            {"fragment_dialog_password_wifi", "AddDevicePasswordBinding"},
            {"fragment_emergency_contact_details_ui8", "FragmentEmergencyContactDetailsUi8BindingImpl"},
            {"fragment_emergency_contact_list_ui8", "ContactsListBinding2Impl"},
            {"fragment_instructions_template", "SceneControllerInstructionsBinding"},
            {"fragment_learning_mode", "LearningModeBindingImpl"},
            {"fragment_legacy_plans", "LegacyPlansBindingImpl"},
            {"fragment_linkedin_web_login_ui8", "FragmentWebProgressBinding"},
            {"fragment_live_test_mode", "FragmentLiveTestModeBindingImpl"},
            {"fragment_login_ui8", "FragmentLoginUi8BindingImpl"},
            {"fragment_mood_list_ui8", "MoodsListBinding2"},
            {"fragment_new_user_credentials_ui8", "CredentialsBindingImpl"},
            {"fragment_permit_information", "PermitInformationBindingImpl"},
            {"fragment_pin_code_list_ui8", "FragmentPinCodeListUi8BindingImpl"},
            {"fragment_pin_code_management_ui8", "PinCodeManagementBindingImpl"},
            {"fragment_pin_codes_ui8", "PinCodesBindingImpl"},
            {"fragment_pin_devices_list_ui8", "PinDevicesBinding2"},
            {"fragment_register_notifications_ui8", "NotificationsBinding"},
            {"fragment_reset_camera_settings", "FragmentDeviceResetBinding"},
            {"fragment_restrictions_pin_code_ui8", "FragmentRestrictionsPinCodeUi8BindingImpl"},
            {"fragment_rights_ui8", "RightsBindingImpl"},
            {"fragment_roll_direction", "BlindsSettingsActivityBindingImpl"},
            {"fragment_s2_enter_code", "DeviceDetailsFormBindingImpl"},
            {"fragment_s2_qrscan", "QrScanBinding2"},
            {"fragment_s2_select_connection", "DeviceChoiceBindingImpl"},
            {"fragment_scenes_ui8", "SceneListBindingImpl"},
            {"fragment_search_controller_ui8", "SearchControllerBindingImpl"},
            {"fragment_select_camera_type", "SelectCameraTypeBindingImpl"},
            {"fragment_select_connection_type", "ConnectionSelectionBinding"},
            {"fragment_select_device_wizard_ui8", "AddDeviceItemBinding3"},
            {"fragment_select_room_ui8", "SelectRoomBindingImpl"},
            {"fragment_set_favorite_position", "ListViewBindingImpl"},
            {"fragment_set_limit", "BlindsSettingsBinding2Impl"},
            {"fragment_setup_account_info_ui8", "FragmentSetupAccountInfoUi8BindingImpl"},
            {"fragment_setup_credentials_ui8", "CredentialsBinding2Impl"},
            {"fragment_setup_location_ui8", "LocationSetupBinding2"},
            {"fragment_sms_validation_ui8", "RegisterAccountBinding2Impl"},
            {"fragment_sn_mac_ui8", "ManualAddBindingImpl"},
            {"fragment_social_media_register_ui8", "RegisterBinding"},
            {"fragment_speech_to_text", "SpeechToTextBindingImpl"},
            {"fragment_storage_camera_settings", "StorageCameraSettingsBindingImpl"},
            {"fragment_tech_support", "FragmentTechSupportBinding"},
            {"fragment_test_camera", "FragmentTestCameraBindingImpl"},
            {"fragment_unit_settings", "UnitSettingsBindingImpl"},
            {"fragment_validate_email_ui8", "EmailValidationBindingImpl"},
            {"fragment_voice_assistants", "VoiceAssistantsBindingImpl"},
            {"fragment_welcome_energy_bundle", "FragmentWelcomeEnergyBundleBindingImpl"},
            {"hub_type_item", "ConnectHubItemBinding2"},
            {"info_window_layout", "LabelTextBinding"},
            {"item_add_device_category", "AddDeviceCategoryBinding2Impl"},
            {"item_add_device_category_header", "CategoryItemBindingImpl"},
            {"item_add_device_item", "AddDeviceItemBinding"},
            {"item_add_device_item_button", "ItemAddDeviceItemButtonBindingImpl"},
            {"item_add_device_item_checkbox", "AddDeviceItemBinding2Impl"},
            {"item_add_device_item_chime_type", "ItemAddDeviceItemChimeTypeBindingImpl"},
            {"item_add_device_item_detected_device_details", "ItemAddDeviceItemDetectedDeviceDetailsBindingImpl"},
            {"item_add_device_item_headline", "ItemAddDeviceItemHeadlineBindingImpl"},
            {"item_add_device_item_image", "AddDeviceProgressBindingImpl"},
            {"item_add_device_item_inline_navigation", "ItemAddDeviceItemInlineNavigationBindingImpl"},
            {"item_add_device_item_text", "ItemAddDeviceItemTextBindingImpl"},
            {"item_add_device_kit_device", "CategoryItemBinding2"},
            {"item_add_device_select_ip", "ItemAddDeviceSelectIpBindingImpl"},
            {"item_add_device_static_category", "AddDeviceItemBinding4Impl"},
            {"item_add_device_step_number", "ItemAddDeviceStepNumberBindingImpl"},
            {"item_add_device_step_template1", "ItemAddDeviceStepTemplate1BindingImpl"},
            {"item_add_device_step_template20", "AddDeviceBindingImpl"},
            {"item_add_device_step_template3", "Template3BindingImpl"},
            {"item_add_device_step_template30", "DeviceListBinding2Impl"},
            {"item_add_device_step_template30_item_wifi", "ItemAddDeviceStepTemplate30ItemWifiBindingImpl"},
            {"item_add_device_step_template3_dropdown", "ItemAddDeviceStepTemplate3DropdownBindingImpl"},
            {"item_add_device_step_template5", "DeviceListBinding3Impl"},
            {"item_add_device_step_template7", "Template7BindingImpl"},
            {"item_add_device_step_template9", "TxidBindingImpl"},
            {"item_add_device_step_template9_scanner", "QrCameraBinding"},
            {"item_camera_type", "ItemCameraTypeBindingImpl"},
            {"item_search_device", "ItemSearchDeviceBindingImpl"},
            {"layout_back_title_bar", "SceneItemBindingImpl"},
            {"line_item_layout_uipro", "LineItemLayoutBindingImpl"},
            {"loading_layout", "LoadingLayoutBindingImpl"},
            {"manual_code_fragment", "ManualCodeFragmentBindingImpl"},
            {"manual_code_indicator_item", "ConstraintItemBindingImpl"},
            {"manual_code_layout", "ManualCodeLayoutBindingImpl"},
            {"monitoring_alarm_sent_popup", "AlarmSentPopupBindingImpl"},
            {"more_devices_button_item", "SmartStartMoreButtonBindingImpl"},
            {"more_devices_content_item", "SmartStartMoreBindingImpl"},
            {"more_devices_fragment", "MoreDevicesBindingImpl"},
            {"more_devices_header_item", "SmartStartMoreHeaderBindingImpl"},
            {"my_account_fragment_ui8", "AccountDetailsBinding3"},
            {"parameter_action_view", "ParameterActionViewBindingImpl"},
            {"parameter_boolean_view", "ParameterBooleanBindingImpl"},
            {"parameter_check_box_item", "ZwaveSettingItemBindingImpl"},
            {"parameter_checkbox_group_view", "ParameterCheckboxGroupViewBindingImpl"},
            {"parameter_data_size_item", "RadioItemBindingImpl"},
            {"parameter_input_box_view", "ParameterInputBoxBindingImpl"},
            {"parameter_radio_button_item", "RadioButtonBindingImpl"},
            {"parameter_scalable_view", "ParameterScalableViewBindingImpl"},
            {"parameter_slider_view", "ParameterSliderBindingImpl"},
            {"password_error_view_ui8", "PasswordStrengthBindingImpl"},
            {"permission_level_details_fragment", "UserTypeItemBinding"},
            {"pin_code_management_center_item_device_check", "PinCodeManagementCenterItemDeviceCheckBindingImpl"},
            {"pin_codes_item_ui8", "PinCodesItemUi8BindingImpl"},
            {"pin_management__device_header_ui8", "PinManagementDeviceHeaderUi8BindingImpl"},
            {"pin_management_device_pin_child_ui8", "PinManagementDevicePinChildUi8BindingImpl"},
            {"plugin_details_item_dynamic", "PluginDetailsItemBindingImpl"},
            {"qr_device_name", "AddControllerBinding2"},
            {"restrictions_header_item_ui8", "RestrictionsHeaderItemUi8BindingImpl"},
            {"restrictions_pin_code_item_ui8", "RestrictionsPinCodeItemUi8BindingImpl"},
            {"scan_fragment", "ScanFragmentBindingImpl"},
            {"scancode_fragment", "ScanCodeBindingImpl"},
            {"scene_activation_event_item", "SceneActivationEventBindingImpl"},
            {"scene_activation_fragment", "DeviceActivationBindingImpl"},
            {"scene_activation_group_fragment", "SceneActivationGroupBindingImpl"},
            {"scene_controller_action_layout", "SceneControllerActionLayoutBindingImpl"},
            {"scene_details_action_item", "SceneDetailsActionItemBinding2Impl"},
            {"scene_details_activation_item", "SceneActivationItemBindingImpl"},
            {"scene_details_fragment", "SceneDetailsBinding"},
            {"scene_device_action_fragment", "SceneEditorBindingImpl"},
            {"scene_device_selection_fragment", "SceneDeviceSelectionBindingImpl"},
            {"scene_device_selection_redirect_item", "SceneDeviceSelectionRedirectItemBindingImpl"},
            {"scene_drop_down_item", "SceneDropDownItemBindingImpl"},
            {"scene_event_type_selection_fragment", "SceneEventTypeSelectionBindingImpl"},
            {"scene_help_header_ui8", "SceneHelpHeaderUi8BindingImpl"},
            {"scene_house_mode_action_fragment", "HouseModeActionBindingImpl"},
            {"scene_list_item_ui8", "SceneListItemUi8BindingImpl"},
            {"scene_of_device_list_item_ui8", "SceneOfDeviceListItemUi8BindingImpl"},
            {"scene_select_user_fragment", "SceneSelectUserBindingImpl"},
            {"scene_select_user_item", "SceneSelectUserItemBindingImpl"},
            {"scene_selection_dialog_fragment", "SceneSelectionDialogFragmentBindingImpl"},
            {"scene_toolbar_layout", "ToolbarBindingImpl"},
            {"scenes_title_list_item_ui8", "ConfigureDashboardBinding3Impl"},
            {"schedule_day_time_layout", "ScheduleDayTimeBindingImpl"},
            {"schedule_fragment", "ScheduleFragmentBindingImpl"},
            {"schedule_interval_fragment", "ScheduleIntervalFragmentBindingImpl"},
            {"schedule_monthly_fragment", "MonthlyScheduleBindingImpl"},
            {"schedule_weekly_fragment", "ScheduleWeeklyFragmentBindingImpl"},
            {"search_controller_list_ui8", "FormSectionBindingImpl"},
            {"search_controller_list_ui8_header", "SearchControllerHeaderBindingImpl"},
            {"search_controller_no_controller_ui8", "ScrollDialogBindingImpl"},
            {"search_controller_searching_ui8", "TextPairBindingImpl"},
            {"search_device_layout", "DevicesResultBindingImpl"},
            {"search_header_ui8", "SearchHeaderBindingImpl"},
            {"search_location_item_ui8", "SearchLocationItemUi8BindingImpl"},
            {"search_location_layout_ui8", "LocationSetupBindingImpl"},
            {"section_restriction_daily_type_ui8", "DailyRestrictionBindingImpl"},
            {"section_restriction_weekly_type_ui8", "AddRestrictionsBindingImpl"},
            {"section_title_add_new_pin_code", "PinRestrictionsBindingImpl"},
            {"select_billing_plan_footer_ui8", "SelectBillingPlanFooterUi8BindingImpl"},
            {"select_billing_plan_list_item_ui8", "SelectBillingPlanListItemUi8BindingImpl"},
            {"select_dashboard_activity", "DrawerBindingImpl"},
            {"select_dashboard_fragment", "SelectDashboardFragmentBindingImpl"},
            {"select_dashboard_item", "DeviceSelectionItemBinding"},
            {"select_house_mode_action_item", "SelectHouseModeItemBindingImpl"},
            {"select_house_mode_item", "SingleTextBindingImpl"},
            {"select_house_modes_fragment", "SelectHouseModesBindingImpl"},
            {"select_name_fragment", "SelectNameFragmentBindingImpl"},
            {"select_relation_type_fragment", "SelectRelationTypeFragmentBindingImpl"},
            {"select_relation_type_item", "RelationTypeItemBindingImpl"},
            {"select_room_fragment", "SelectRoomFragmentBindingImpl"},
            {"select_room_header_list_item_ui8", "SelectRoomHeaderListItemUi8BindingImpl"},
            {"select_room_item", "SelectRoomItemBindingImpl"},
            {"services_item", "ControllerViewModelBindingImpl"},
            {"setup_device_fragment", "SmartStartSetupBinding"},
            {"smart_start_activity", "SmartStartActivityBindingImpl"},
            {"smart_start_device_details_activity", "SmartStartDetailsBindingImpl"},
            {"smart_start_device_item", "SmartStartListItemBindingImpl"},
            {"smart_start_list_activity", "SmartStartListActivityBindingImpl"},
            {"smart_start_list_fragment", "SmartStartListFragmentBindingImpl"},
            {"smart_start_more_button", "SmartStartMoreButtonBindingImpl"},
            {"smart_start_more_header", "SmartStartMoreHeaderBindingImpl"},
            {"stripe_card_list_item", "BillingImageBindingImpl"},
            {"tab_selection_restriction_type_ui8", "PinRestrictionsBinding2Impl"},
            {"title_layout", "TitleLayoutBindingImpl"},
            {"ui8_register_bottom_button", "RegisterButtonsBinding"},
            {"user_types_list_fragment", "UserTypeBindingImpl"},
            {"user_types_list_item", "UserTypeBinding2Impl"},
            {"users_list_fragment", "UserListBinding"},
            {"users_list_header_view", "UsersListHeaderViewBindingImpl"},
            {"users_list_item", "UserListBinding2Impl"},
            {"video_link_list_item_ui8", "VideoLinkListItemUi8BindingImpl"},
            {"view_by_bar", "ViewByBarBindingImpl"},
            {"voi_chat_inbox_item", "VoiChatInboxItemBindingImpl"},
            {"voi_chat_outbox_item", "VoiChatOutboxItemBindingImpl"},
            {"voice_assistant_list_item", "VoiceAssistantBindingImpl"},
            {"volume_control", "VolumeControlBindingImpl"},
            {"wiz_lighting_mood_item_ui8", "WizLightingMoodItemUi8BindingImpl"},
            {"zwave_network_settings_activity", "DrawerBinding3Impl"},
            {"zwave_network_settings_fragment", "ZwaveNetworkSettingsBindingImpl"},
            {"zwave_parameter_item", "ZwaveSettingsBindingImpl"}
    };

    /**
     * Written only by the static block below and only read afterwards, so every row is in place
     * before the first lookup once class initialisation has finished. Keys are layout entry names
     * and values are full class names.
     */
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        // Each row is a pair. row[0] is the layout's entry name as getResourceEntryName returns
        // it, without the "layout/" type or a file extension, and row[1] is the bare class name. A
        // repeated layout name would keep the class from its last row. One class may serve several
        // layouts, as the two rows naming SmartStartMoreButtonBindingImpl show.
        for (String[] row : LAYOUT_BINDINGS) {
            // row[1] is used verbatim, so names without an Impl suffix are looked up exactly as
            // written. For example, "footer" maps to the package prefix followed by
            // "FooterBindingImpl".
            BINDINGS.put(row[0], BINDING_PACKAGE + row[1]);
        }
    }

    /**
     * Single-root path. The table lookup comes before the tag check, so a layout absent from the
     * table returns null whatever its root tag is.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Resolves the numeric id through the view's own Resources. An id those resources do not
        // know makes Android throw Resources.NotFoundException here, before any table lookup.
        String name = view.getResources().getResourceEntryName(layoutId);
        // For example, an id whose entry name is "footer" yields the full name ending in
        // "FooterBindingImpl", and a name with no row gives null.
        String bindingClass = BINDINGS.get(name);
        if (bindingClass == null) {
            // Null means this mapper has no binding for the layout. No tag is checked and no class
            // is loaded.
            return null;
        }
        // Runs only for known layouts and before any reflection. A wrongly tagged root therefore
        // fails with a message naming the layout, rather than somewhere inside a binding
        // constructor.
        checkTag(name, view.getTag());
        // View.class selects the constructor that takes a single root view. getConstructor matches
        // declared parameter types exactly, so the binding must declare a public
        // (DataBindingComponent, View) constructor.
        return newBinding(bindingClass, View.class, component, view);
    }

    /**
     * Variant for an inflation that yields several root views. Only the first view supplies the
     * resources and the checked tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any indexing, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // The entry name comes from the first view's Resources. An unknown id raises the same
        // NotFoundException as in the single-view overload.
        String name = views[0].getResources().getResourceEntryName(layoutId);
        String bindingClass = BINDINGS.get(name);
        if (bindingClass == null) {
            // A layout without a row returns null before its tag is examined, just as in the
            // single-view overload.
            return null;
        }
        // Only views[0] must carry the "layout/<name>_0" tag; the tags of the remaining views are
        // never examined.
        checkTag(name, views[0].getTag());
        // View[].class picks a (DataBindingComponent, View[]) constructor. A binding that offers
        // only the single-view constructor fails here with an IllegalStateException from
        // newBinding.
        return newBinding(bindingClass, View[].class, component, views);
    }

    /**
     * Inverse of the lookup in getDataBinder: from a root tag back to the layout's numeric id. The
     * result 0 stands for no match, and Android never uses 0 as a valid resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        // Tags that are not of the form "layout/<name>_0" are rejected before any slicing. A tag
        // passing both tests has at least 9 characters, so the substring below never gets an end
        // before its start.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // Also covers a null tag, because the null test short-circuits the string checks.
            return 0;
        }
        // Drops the 7-character prefix and the 2-character suffix.
        // "layout/activity_add_controller_0" has 32 characters, and substring(7, 30) gives
        // "activity_add_controller".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        if (!BINDINGS.containsKey(name)) {
            // A well-formed tag for a layout outside the table returns the same 0 as a malformed
            // one. Only names in the table reach the reflection below, so other tags cause no
            // class loading.
            return 0;
        }
        // Each pass loads one R class and looks up a public field named after the layout. If both
        // classes declare that field, the first listed one wins.
        for (String rClass : R_LAYOUT_CLASSES) {
            // A missing class (ClassNotFoundException) and a missing field (NoSuchFieldException)
            // both land in the catch, which moves on to the next class.
            try {
                // getInt(null) reads the field as a static. Class.forName and getField run again
                // on every call, because nothing is cached.
                return Class.forName(rClass).getField(name).getInt(null);
            } catch (ReflectiveOperationException notThere) {
                // look in the next R
            }
        }
        // Reached when no listed class declares the field, for example for a table row with no
        // matching R entry. The caller gets the same 0 as for a tag this mapper does not handle.
        return 0;
    }

    /**
     * Reverse lookup from a BR id to the name of the public int field that holds it. It does a
     * linear scan of the class's fields on every call.
     */
    @Override
    public String convertBrIdToString(int id) {
        // The try encloses the whole scan, so a failure on any one field ends the method rather
        // than skipping that field.
        try {
            // getFields returns public fields, inherited ones included, in no defined order. If
            // two fields share a value, which name comes back is not fixed.
            for (Field field : Class.forName(BR_CLASS).getFields()) {
                // Fields of other types are skipped, and getInt(null) reads each candidate's value
                // as a static field.
                if (field.getType() == int.class && field.getInt(null) == id) {
                    // The first matching field ends the scan.
                    return field.getName();
                }
            }
        } catch (ReflectiveOperationException noBr) {
            // Covers a missing BR class, and also an access failure partway through the scan,
            // which gives null even if a later field would have matched.
            return null;
        }
        // No public int field holds the id.
        return null;
    }

    /**
     * Enforces the tag rule for a layout already found in the table. A missing tag and a wrong tag
     * throw different exception types.
     */
    private static void checkTag(String name, Object tag) {
        if (tag == null) {
            // A null tag gets its own message instead of the invalid-tag one.
            throw new RuntimeException("view must have a tag");
        }
        // Requires an exact match. For layout "footer", only "layout/footer_0" passes; a tag for
        // another layout, a suffix such as "_1", or any tag that is not a String is rejected.
        if (!("layout/" + name + "_0").equals(tag)) {
            // The message includes the received tag, so a mismatch such as "layout/footer_1" shows
            // up directly.
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
    }

    /**
     * Loads the named class, finds its public constructor taking the component and a root of
     * rootType, and calls it. root is typed Object so that one method serves both the View and the
     * View[] overloads.
     */
    private static ViewDataBinding newBinding(String bindingClass, Class<?> rootType, DataBindingComponent component,
            Object root) {
        // Both failure routes below end in unchecked exceptions, so getDataBinder never has to
        // declare a checked one.
        try {
            // Class.forName loads and initialises the binding class with this class's loader.
            // Errors raised while loading or initialising it are not ReflectiveOperationExceptions
            // and pass through uncaught.
            Constructor<?> constructor = Class.forName(bindingClass).getConstructor(DataBindingComponent.class, rootType);
            // newInstance gets exactly two arguments, so a View[] root arrives whole as the second
            // constructor argument. The cast throws ClassCastException, which is not caught here,
            // if the class is not a ViewDataBinding.
            return (ViewDataBinding) constructor.newInstance(component, root);
        } catch (InvocationTargetException failed) {
            // Reached when the constructor itself threw. This catch must come before the broader
            // ReflectiveOperationException one, which would otherwise make it unreachable and
            // rejected by Java.
            Throwable cause = failed.getCause();
            if (cause instanceof RuntimeException) {
                // Unchecked exceptions from the constructor are rethrown unchanged, so the caller
                // sees the binding's own failure rather than a reflection wrapper.
                throw (RuntimeException) cause;
            }
            // Checked exceptions and Errors thrown by the constructor are wrapped, with the
            // original kept as the cause.
            throw new IllegalStateException("Cannot bind with " + bindingClass, cause);
        } catch (ReflectiveOperationException missing) {
            // A class that is not found, a missing public constructor of the needed shape, an
            // abstract class or an inaccessible constructor all end here. Only the layout being
            // inflated fails.
            throw new IllegalStateException("Cannot bind with " + bindingClass, missing);
        }
    }
}
