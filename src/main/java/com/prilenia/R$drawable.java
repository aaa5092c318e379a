/*
 * Holds nearly fifteen hundred named int constants in one class that can be neither instantiated
 * nor extended, so callers only ever read its fields statically. The values form one increasing
 * run that starts at 2131230738 and ends at 2131232225, and the names are laid out in
 * character-by-character sort order. That order is why each value follows its name's spelling
 * rather than any number written inside the name. Because every field is a static final int set
 * from a literal, javac treats it as a compile-time constant and copies the number into each class
 * that reads it.
 */
package com.prilenia;

/**
 * Final and given only a private constructor, so nothing can subclass it to add members and no
 * instance can be made. The type works purely as a namespace for the constants below, which other
 * classes read as R$drawable followed by the field name.
 */
public final class R$drawable {
    /**
     * The only constructor is private, so the compiler adds no public default one and outside code
     * cannot write new R$drawable(). The body is empty because the class has no instance fields to
     * set up.
     */
    private R$drawable() {
    }

    /**
     * Opens the abc_ block, which runs to abc_vector_test and takes the values 2131230738 through
     * 2131230823, 86 consecutive integers. Inside the block a name that is a prefix of another
     * sorts first: abc_btn_check_material at 2131230741 comes before abc_btn_check_material_anim
     * at 2131230742.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;
    /**
     * Like every constant here, this is a compile-time constant. A class that reads it holds the
     * literal 2131230739 in its own bytecode rather than loading this field, so changing the value
     * here does not reach already-compiled readers until they are compiled again.
     */
    public static final int abc_action_bar_item_background_material = 2131230739;
    /**
     * Constants of this kind may serve as case labels in a switch. No two fields in this class
     * share a value, so a switch that mixes any of them, for example abc_btn_borderless_material
     * at 2131230740 and abc_btn_check_material at 2131230741, compiles without a duplicate-label
     * error.
     */
    public static final int abc_btn_borderless_material = 2131230740;
    public static final int abc_btn_check_material = 2131230741;
    public static final int abc_btn_check_material_anim = 2131230742;
    /**
     * The zero-padded suffixes _000 and _015 keep text order and numeric order in step, so
     * 2131230743 and 2131230744 follow the suffix numbers. The unpadded families further down,
     * such as device_battery_, dimmable_light_ and window_covering_, do not keep that relation.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;
    public static final int abc_btn_colored_material = 2131230745;
    public static final int abc_btn_default_mtrl_shape = 2131230746;
    public static final int abc_btn_radio_material = 2131230747;
    public static final int abc_btn_radio_material_anim = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;
    public static final int abc_cab_background_internal_bg = 2131230753;
    public static final int abc_cab_background_top_material = 2131230754;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230755;
    public static final int abc_control_background_material = 2131230756;
    public static final int abc_dialog_material_background = 2131230757;
    public static final int abc_edit_text_material = 2131230758;
    public static final int abc_ic_ab_back_material = 2131230759;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;
    public static final int abc_ic_clear_material = 2131230761;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;
    public static final int abc_ic_go_search_api_material = 2131230763;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_overflow_material = 2131230766;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;
    public static final int abc_ic_search_api_material = 2131230770;
    /**
     * The star entries come in 16dp, 36dp and 48dp sizes. The full-star trio, 2131230771 to
     * 2131230773, sorts before the half-star trio, 2131230774 to 2131230776, so a size's half
     * variant is 3 above its full variant: 2131230771 and 2131230774 for 16dp.
     */
    public static final int abc_ic_star_black_16dp = 2131230771;
    public static final int abc_ic_star_black_36dp = 2131230772;
    public static final int abc_ic_star_black_48dp = 2131230773;
    public static final int abc_ic_star_half_black_16dp = 2131230774;
    public static final int abc_ic_star_half_black_36dp = 2131230775;
    public static final int abc_ic_star_half_black_48dp = 2131230776;
    public static final int abc_ic_voice_search_api_material = 2131230777;
    public static final int abc_item_background_holo_dark = 2131230778;
    public static final int abc_item_background_holo_light = 2131230779;
    public static final int abc_list_divider_material = 2131230780;
    public static final int abc_list_divider_mtrl_alpha = 2131230781;
    public static final int abc_list_focused_holo = 2131230782;
    public static final int abc_list_longpressed_holo = 2131230783;
    public static final int abc_list_pressed_holo_dark = 2131230784;
    public static final int abc_list_pressed_holo_light = 2131230785;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230786;
    public static final int abc_list_selector_background_transition_holo_light = 2131230787;
    public static final int abc_list_selector_disabled_holo_dark = 2131230788;
    public static final int abc_list_selector_disabled_holo_light = 2131230789;
    public static final int abc_list_selector_holo_dark = 2131230790;
    public static final int abc_list_selector_holo_light = 2131230791;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230792;
    public static final int abc_popup_background_mtrl_mult = 2131230793;
    public static final int abc_ratingbar_indicator_material = 2131230794;
    public static final int abc_ratingbar_material = 2131230795;
    public static final int abc_ratingbar_small_material = 2131230796;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230797;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230798;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230799;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230800;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230801;
    public static final int abc_seekbar_thumb_material = 2131230802;
    public static final int abc_seekbar_tick_mark_material = 2131230803;
    public static final int abc_seekbar_track_material = 2131230804;
    public static final int abc_spinner_mtrl_am_alpha = 2131230805;
    public static final int abc_spinner_textfield_background_material = 2131230806;
    public static final int abc_switch_thumb_material = 2131230807;
    public static final int abc_switch_track_mtrl_alpha = 2131230808;
    public static final int abc_tab_indicator_material = 2131230809;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230810;
    public static final int abc_text_cursor_material = 2131230811;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230812;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230813;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230814;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230815;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230816;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230817;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230818;
    public static final int abc_textfield_default_mtrl_alpha = 2131230819;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230821;
    public static final int abc_textfield_search_material = 2131230822;
    public static final int abc_vector_test = 2131230823;
    /**
     * acm sorts ahead of every acm_ name because a string that is a prefix of a longer one comes
     * first. It takes 2131230824, and the eight acm_presteps_ entries follow from 2131230825 to
     * 2131230832.
     */
    public static final int acm = 2131230824;
    public static final int acm_presteps_1_a = 2131230825;
    public static final int acm_presteps_1_b = 2131230826;
    public static final int acm_presteps_1_c = 2131230827;
    public static final int acm_presteps_1_d = 2131230828;
    public static final int acm_presteps_2 = 2131230829;
    /**
     * Both step-3 variants sit between acm_presteps_2 at 2131230829 and acm_presteps_4 at
     * 2131230832. The step number in a name is therefore not an offset from a base: step 4 lies
     * three above step 2, not two.
     */
    public static final int acm_presteps_3_gold = 2131230830;
    public static final int acm_presteps_3_platinum = 2131230831;
    public static final int acm_presteps_4 = 2131230832;
    /**
     * The add_ names take 2131230833 to 2131230841, ordered by suffix text. For add_image_plus the
     * selector, 2131230838, comes last after normal and pressed, while add_scene_plus_selector,
     * 2131230840, falls between _clicked at 2131230839 and _static at 2131230841.
     */
    public static final int add_circle_bkg_normal = 2131230833;
    public static final int add_circle_bkg_pressed = 2131230834;
    public static final int add_favorite = 2131230835;
    public static final int add_image_plus_normal = 2131230836;
    public static final int add_image_plus_pressed = 2131230837;
    public static final int add_image_plus_selector = 2131230838;
    public static final int add_scene_plus_clicked = 2131230839;
    public static final int add_scene_plus_selector = 2131230840;
    public static final int add_scene_plus_static = 2131230841;
    public static final int additional_service_cms = 2131230842;
    public static final int address_search_bkg_focused = 2131230843;
    public static final int address_search_bkg_normal = 2131230844;
    public static final int address_search_bkg_selector = 2131230845;
    /**
     * Each user-level name has a _with_bkg twin exactly one above it: administrator_user is
     * 2131230846 and administrator_user_with_bkg is 2131230847. advanced_user (2131230848/849),
     * basic_user (2131230879/880) and notification_user (2131231938/939) repeat the same plus-one
     * pairing.
     */
    public static final int administrator_user = 2131230846;
    public static final int administrator_user_with_bkg = 2131230847;
    public static final int advanced_user = 2131230848;
    public static final int advanced_user_with_bkg = 2131230849;
    /**
     * The three alarm_ names take 2131230850 to 2131230852, and the seven alert_ names follow
     * directly from 2131230853 to 2131230859.
     */
    public static final int alarm_fire_static = 2131230850;
    public static final int alarm_medical_static = 2131230851;
    public static final int alarm_police_static = 2131230852;
    public static final int alert_battery = 2131230853;
    public static final int alert_circle_backround = 2131230854;
    public static final int alert_door = 2131230855;
    public static final int alert_number_background = 2131230856;
    public static final int alert_right_arrow = 2131230857;
    public static final int alert_user = 2131230858;
    public static final int alert_warning = 2131230859;
    public static final int amazon_alexa = 2131230860;
    public static final int amazon_alexa_controller = 2131230861;
    public static final int amazon_alexa_device_ic = 2131230862;
    public static final int appnetatmocam = 2131230863;
    public static final int arrow_down = 2131230864;
    public static final int arrow_icon = 2131230865;
    public static final int atom = 2131230866;
    public static final int avd_hide_password = 2131230867;
    public static final int avd_show_password = 2131230868;
    public static final int back_button = 2131230869;
    public static final int background = 2131230870;
    public static final int balloon_disclosure = 2131230871;
    public static final int balloon_overlay_bg_selector = 2131230872;
    public static final int balloon_overlay_close = 2131230873;
    public static final int balloon_overlay_focused = 2131230874;
    public static final int balloon_overlay_unfocused = 2131230875;
    public static final int bar_samsung_appliance = 2131230876;
    public static final int barcode_hint = 2131230877;
    public static final int basic_remote_instructions = 2131230878;
    public static final int basic_user = 2131230879;
    public static final int basic_user_with_bkg = 2131230880;
    /**
     * The first digits 1, 2, 5 and 7 already order the four battery_ range names. Here, and only
     * because of that, 2131230881 plus 3 reaches battery_76_100 at 2131230884. The charge-state
     * names battery_charged_100 and battery_charging_0_99 follow at 2131230885 and 2131230886.
     */
    public static final int battery_1_25 = 2131230881;
    public static final int battery_26_50 = 2131230882;
    public static final int battery_51_75 = 2131230883;
    public static final int battery_76_100 = 2131230884;
    public static final int battery_charged_100 = 2131230885;
    public static final int battery_charging_0_99 = 2131230886;
    public static final int battery_progress_green = 2131230887;
    public static final int battery_progress_orange = 2131230888;
    /**
     * The bg_ names fill 2131230889 to 2131230899. binary_light_ follows with default, off and on
     * at 2131230900, 2131230901 and 2131230902, the suffixes in alphabetical order.
     */
    public static final int bg_button_full_green_ui8 = 2131230889;
    public static final int bg_button_green_stroke_ui8 = 2131230890;
    public static final int bg_button_round_stroke = 2131230891;
    public static final int bg_custom_progress_dialog = 2131230892;
    public static final int bg_layout_round = 2131230893;
    public static final int bg_layout_round_green_stroke = 2131230894;
    public static final int bg_layout_round_white = 2131230895;
    public static final int bg_layout_small_round_white = 2131230896;
    public static final int bg_round_full_green = 2131230897;
    public static final int bg_semitransparent_round_corners = 2131230898;
    public static final int bg_transparent_rounder_corners = 2131230899;
    public static final int binary_light_default = 2131230900;
    public static final int binary_light_off = 2131230901;
    public static final int binary_light_on = 2131230902;
    public static final int black_shadow_drawable = 2131230903;
    public static final int blinds_progress_drawable = 2131230904;
    public static final int blinds_top_part = 2131230905;
    /**
     * The checkbox and radio names take 2131230906 to 2131230913, with the transition entries
     * placed by spelling. btn_checkbox_checked_mtrl at 2131230906 precedes
     * btn_checkbox_checked_to_unchecked_mtrl_animation at 2131230907 because m sorts before t.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230906;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230907;
    public static final int btn_checkbox_unchecked_mtrl = 2131230908;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230909;
    public static final int btn_radio_off_mtrl = 2131230910;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230911;
    public static final int btn_radio_on_mtrl = 2131230912;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230913;
    /**
     * button_ is the largest block before the country_ names: 94 values from 2131230914 to
     * 2131231007. Related states of one button are adjacent only when no other button_ name sorts
     * between them.
     */
    public static final int button_away_selected = 2131230914;
    public static final int button_battery_green_background = 2131230915;
    public static final int button_battery_orange_background = 2131230916;
    public static final int button_blue_normal_background = 2131230917;
    public static final int button_blue_pressed_background = 2131230918;
    /**
     * In the blue triple, normal, pressed and selector sort in that order, so
     * button_blue_selector_background at 2131230919 is two above button_blue_normal_background at
     * 2131230917.
     */
    public static final int button_blue_selector_background = 2131230919;
    public static final int button_camera_down_selector = 2131230920;
    public static final int button_camera_left_selector = 2131230921;
    public static final int button_camera_right_selector = 2131230922;
    public static final int button_camera_up_selector = 2131230923;
    public static final int button_cms_cancel_normal = 2131230924;
    public static final int button_cms_cancel_selected = 2131230925;
    public static final int button_cms_cancel_selector = 2131230926;
    public static final int button_cms_delete_normal = 2131230927;
    public static final int button_cms_delete_selected = 2131230928;
    public static final int button_cms_delete_selector = 2131230929;
    public static final int button_cms_normal = 2131230930;
    public static final int button_cms_selected = 2131230931;
    public static final int button_cms_selector = 2131230932;
    public static final int button_cool_normal = 2131230933;
    public static final int button_cool_selector = 2131230934;
    /**
     * In the dark group the _ui8 and _uipro variants interleave:
     * button_dark_disabled_background_ui8 is 2131230936 and its _uipro twin is 2131230937. Then
     * button_dark_normal at 2131230938 sits just before button_dark_normal_background_ui8 at
     * 2131230939.
     */
    public static final int button_dark_custom_selector_ui8 = 2131230935;
    public static final int button_dark_disabled_background_ui8 = 2131230936;
    public static final int button_dark_disabled_background_uipro = 2131230937;
    public static final int button_dark_normal = 2131230938;
    public static final int button_dark_normal_background_ui8 = 2131230939;
    public static final int button_dark_normal_background_uipro = 2131230940;
    public static final int button_dark_pressed_background_ui8 = 2131230941;
    public static final int button_dark_pressed_background_uipro = 2131230942;
    public static final int button_dark_selected = 2131230943;
    public static final int button_dark_selector = 2131230944;
    public static final int button_dark_selector_background_ui8 = 2131230945;
    public static final int button_dark_selector_background_uipro = 2131230946;
    public static final int button_default_selector = 2131230947;
    public static final int button_gray_normal_background = 2131230948;
    public static final int button_green_selector = 2131230949;
    public static final int button_heat_normal = 2131230950;
    public static final int button_heat_selector = 2131230951;
    public static final int button_home_mode_selector = 2131230952;
    public static final int button_home_selected = 2131230953;
    public static final int button_inactive = 2131230954;
    public static final int button_light_custom_selector_ui8 = 2131230955;
    public static final int button_light_disabled_background_ui8 = 2131230956;
    public static final int button_light_gray_background_ui8 = 2131230957;
    public static final int button_light_gray_normal_background = 2131230958;
    public static final int button_light_normal = 2131230959;
    public static final int button_light_orange_selector_background_ui8 = 2131230960;
    public static final int button_light_selected = 2131230961;
    public static final int button_light_selector = 2131230962;
    public static final int button_light_selector_background_ui8 = 2131230963;
    public static final int button_light_selector_background_uipro = 2131230964;
    public static final int button_light_small_corners_background = 2131230965;
    public static final int button_maximize_selector = 2131230966;
    public static final int button_minimize_selector = 2131230967;
    public static final int button_my_modes_selector = 2131230968;
    public static final int button_next_selector = 2131230969;
    public static final int button_night_selected = 2131230970;
    public static final int button_normal_selected = 2131230971;
    public static final int button_orange_disabled_background = 2131230972;
    /**
     * Each orange _ui8 entry sits one above its plain counterpart. normal_background is 2131230973
     * with _ui8 at 2131230974, pressed is 2131230975/976, and selector is 2131230977/978.
     */
    public static final int button_orange_normal_background = 2131230973;
    public static final int button_orange_normal_background_ui8 = 2131230974;
    public static final int button_orange_pressed_background = 2131230975;
    public static final int button_orange_pressed_background_ui8 = 2131230976;
    public static final int button_orange_selector_background = 2131230977;
    public static final int button_orange_selector_background_ui8 = 2131230978;
    public static final int button_red_cancel_normal_bkg = 2131230979;
    public static final int button_red_cancel_pressed_bkg = 2131230980;
    public static final int button_red_cancel_selector_bkg = 2131230981;
    public static final int button_samsung_cooking_unselected = 2131230982;
    public static final int button_samsung_default = 2131230983;
    public static final int button_samsung_selected = 2131230984;
    public static final int button_set_point_normal = 2131230985;
    public static final int button_set_point_pressed = 2131230986;
    /**
     * Each tab position has selected, selector and unselected in that order, three values per
     * position: center takes 2131230987 to 2131230989, left_round 2131230990 to 2131230992, and
     * right_round 2131230993 to 2131230995.
     */
    public static final int button_tab_center_client_color_selected = 2131230987;
    public static final int button_tab_center_client_color_selector = 2131230988;
    public static final int button_tab_center_client_color_unselected = 2131230989;
    public static final int button_tab_left_round_client_color_selected = 2131230990;
    public static final int button_tab_left_round_client_color_selector = 2131230991;
    public static final int button_tab_left_round_client_color_unselected = 2131230992;
    public static final int button_tab_right_round_client_color_selected = 2131230993;
    public static final int button_tab_right_round_client_color_selector = 2131230994;
    public static final int button_tab_right_round_client_color_unselected = 2131230995;
    /**
     * eco has a _selected entry but no _selector, so the step between modes is not fixed.
     * cool_selected at 2131230996 to eco_selected at 2131230998 is 2, while eco_selected to
     * heat_selected at 2131230999 is 1.
     */
    public static final int button_thermostat_cool_selected = 2131230996;
    public static final int button_thermostat_cool_selector = 2131230997;
    public static final int button_thermostat_eco_selected = 2131230998;
    public static final int button_thermostat_heat_selected = 2131230999;
    public static final int button_thermostat_heat_selector = 2131231000;
    public static final int button_thermostat_normal = 2131231001;
    public static final int button_thermostat_off_selected = 2131231002;
    public static final int button_thermostat_off_selector = 2131231003;
    public static final int button_transparent_corners_normal = 2131231004;
    public static final int button_transparent_corners_selected = 2131231005;
    public static final int button_transparent_corners_selector = 2131231006;
    public static final int button_vacation_selected = 2131231007;
    public static final int cable = 2131231008;
    public static final int camera_background = 2131231009;
    /**
     * camera_default takes 2131231010, and camera_default_1100 follows at 2131231011 because the
     * longer name extends the shorter one.
     */
    public static final int camera_default = 2131231010;
    public static final int camera_default_1100 = 2131231011;
    /**
     * The four direction pairs are not contiguous, since camera_mic_ and camera_play_ names sort
     * between left and right. camera_left_static is 2131231015, while camera_right_selected is
     * 2131231031.
     */
    public static final int camera_down_selected = 2131231012;
    public static final int camera_down_static = 2131231013;
    public static final int camera_left_selected = 2131231014;
    public static final int camera_left_static = 2131231015;
    /**
     * The camera_mic_ names fill 2131231016 to 2131231023. In each base name, the _btn form comes
     * one after the plain form: camera_mic_default is 2131231017 and camera_mic_default_btn is
     * 2131231018.
     */
    public static final int camera_mic_button_background = 2131231016;
    public static final int camera_mic_default = 2131231017;
    public static final int camera_mic_default_btn = 2131231018;
    public static final int camera_mic_recording = 2131231019;
    public static final int camera_mic_recording_btn = 2131231020;
    public static final int camera_mic_streaming = 2131231021;
    public static final int camera_mic_streaming_btn = 2131231022;
    public static final int camera_mic_white = 2131231023;
    public static final int camera_no_connection = 2131231024;
    /**
     * camera_play_button_selector at 2131231025 precedes _default at 2131231026 and _pressed at
     * 2131231027 because button sorts before default. record (2131231028 to 2131231030) and
     * snapshot (2131231033 to 2131231035) keep the same order.
     */
    public static final int camera_play_button_selector = 2131231025;
    public static final int camera_play_default = 2131231026;
    public static final int camera_play_pressed = 2131231027;
    public static final int camera_record_button_selector = 2131231028;
    public static final int camera_record_default = 2131231029;
    public static final int camera_record_pressed = 2131231030;
    public static final int camera_right_selected = 2131231031;
    public static final int camera_right_static = 2131231032;
    public static final int camera_snapshot_button_selector = 2131231033;
    public static final int camera_snapshot_default = 2131231034;
    public static final int camera_snapshot_pressed = 2131231035;
    public static final int camera_up_selected = 2131231036;
    public static final int camera_up_static = 2131231037;
    /**
     * card_security_ and card_status_ share the suffixes error, ok and unknown, but status also
     * has warning. Status therefore spans four values, 2131231045 to 2131231048, against three for
     * security, 2131231042 to 2131231044.
     */
    public static final int card_active_indicator = 2131231038;
    public static final int card_background = 2131231039;
    public static final int card_disabled = 2131231040;
    public static final int card_inactive_indicator = 2131231041;
    public static final int card_security_error = 2131231042;
    public static final int card_security_ok = 2131231043;
    public static final int card_security_unknown = 2131231044;
    public static final int card_status_error = 2131231045;
    public static final int card_status_ok = 2131231046;
    public static final int card_status_unknown = 2131231047;
    public static final int card_status_warning = 2131231048;
    /**
     * For each of left, middle and right, the category_ names hold bg, selected_bg and selector in
     * that order: left takes 2131231050 to 2131231052, middle 2131231053 to 2131231055, and right
     * 2131231056 to 2131231058.
     */
    public static final int category_button = 2131231049;
    public static final int category_button_left_bg = 2131231050;
    public static final int category_button_left_selected_bg = 2131231051;
    public static final int category_button_left_selector = 2131231052;
    public static final int category_button_middle_bg = 2131231053;
    public static final int category_button_middle_selected_bg = 2131231054;
    public static final int category_button_middle_selector = 2131231055;
    public static final int category_button_right_bg = 2131231056;
    public static final int category_button_right_selected_bg = 2131231057;
    public static final int category_button_right_selector = 2131231058;
    public static final int category_button_selected = 2131231059;
    public static final int category_button_selector = 2131231060;
    public static final int category_rounded_background = 2131231061;
    public static final int chart_x_image = 2131231062;
    /**
     * The check_ names run from 2131231063 to 2131231072. checkbox_checked and checkbox_unchecked
     * come after them at 2131231073 and 2131231074, because check_ sorts before checkb (underscore
     * is below lowercase letters).
     */
    public static final int check_checked_ui8 = 2131231063;
    public static final int check_image = 2131231064;
    public static final int check_orange_circle = 2131231065;
    public static final int check_selected_active = 2131231066;
    public static final int check_selected_clicked = 2131231067;
    public static final int check_selector = 2131231068;
    public static final int check_selector_ui8 = 2131231069;
    public static final int check_unchecked_ui8 = 2131231070;
    public static final int check_unselected_active = 2131231071;
    public static final int check_unselected_clicked = 2131231072;
    public static final int checkbox_checked = 2131231073;
    public static final int checkbox_unchecked = 2131231074;
    public static final int checkmark = 2131231075;
    public static final int chevron_right_selector = 2131231076;
    public static final int choose = 2131231077;
    public static final int clear_text = 2131231078;
    /**
     * The climate_ arrows use clicked, selector and static triples: down takes 2131231079 to
     * 2131231081 and up takes 2131231082 to 2131231084. Within each direction, the selector sits
     * one above clicked.
     */
    public static final int climate_down_clicked = 2131231079;
    public static final int climate_down_selector = 2131231080;
    public static final int climate_down_static = 2131231081;
    public static final int climate_up_clicked = 2131231082;
    public static final int climate_up_selector = 2131231083;
    public static final int climate_up_static = 2131231084;
    public static final int clock_clicked = 2131231085;
    public static final int clock_icon = 2131231086;
    public static final int clock_static = 2131231087;
    /**
     * cms alone is 2131231088, and the 26 cms_ names follow without a gap up to cms_prestep_text
     * at 2131231114.
     */
    public static final int cms = 2131231088;
    public static final int cms_background = 2131231089;
    public static final int cms_background_bottom = 2131231090;
    public static final int cms_background_top = 2131231091;
    public static final int cms_backup = 2131231092;
    public static final int cms_billing_card = 2131231093;
    public static final int cms_card_hint_1 = 2131231094;
    public static final int cms_card_hint_2 = 2131231095;
    public static final int cms_card_ok = 2131231096;
    public static final int cms_contact_ok = 2131231097;
    public static final int cms_edit_text = 2131231098;
    public static final int cms_enroll_ok = 2131231099;
    public static final int cms_family = 2131231100;
    public static final int cms_home = 2131231101;
    public static final int cms_icon = 2131231102;
    public static final int cms_item_background_selected = 2131231103;
    public static final int cms_location_ok = 2131231104;
    public static final int cms_message = 2131231105;
    public static final int cms_money = 2131231106;
    public static final int cms_monitor = 2131231107;
    public static final int cms_notes = 2131231108;
    public static final int cms_pay_step_circle = 2131231109;
    /**
     * The five cms_prestep_ names sit at the tail of that block, 2131231110 to 2131231114, ordered
     * home, map, money, monitor, text.
     */
    public static final int cms_prestep_home = 2131231110;
    public static final int cms_prestep_map = 2131231111;
    public static final int cms_prestep_money = 2131231112;
    public static final int cms_prestep_monitor = 2131231113;
    public static final int cms_prestep_text = 2131231114;
    /**
     * tripped sorts before untripped because t comes before u. That order holds here at
     * 2131231115/116 and again for the door_window_, flood_sensor_, glass_break_sensor_,
     * smoke_sensor_, motion_sensor_, mouse_trap_ and temp_leak_ names.
     */
    public static final int co_sensor_tripped = 2131231115;
    public static final int co_sensor_untripped = 2131231116;
    public static final int color_hue = 2131231117;
    public static final int com_facebook_auth_dialog_background = 2131231118;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231119;
    public static final int com_facebook_auth_dialog_header_background = 2131231120;
    public static final int com_facebook_button_background = 2131231121;
    public static final int com_facebook_button_icon = 2131231122;
    public static final int com_facebook_button_like_background = 2131231123;
    public static final int com_facebook_button_like_icon_selected = 2131231124;
    public static final int com_facebook_button_send_background = 2131231125;
    public static final int com_facebook_button_send_icon_blue = 2131231126;
    public static final int com_facebook_button_send_icon_white = 2131231127;
    public static final int com_facebook_close = 2131231128;
    public static final int com_facebook_favicon_blue = 2131231129;
    public static final int com_facebook_profile_picture_blank_portrait = 2131231130;
    public static final int com_facebook_profile_picture_blank_square = 2131231131;
    public static final int com_facebook_send_button_icon = 2131231132;
    public static final int com_facebook_tooltip_black_background = 2131231133;
    public static final int com_facebook_tooltip_black_bottomnub = 2131231134;
    public static final int com_facebook_tooltip_black_topnub = 2131231135;
    public static final int com_facebook_tooltip_black_xout = 2131231136;
    public static final int com_facebook_tooltip_blue_background = 2131231137;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231138;
    public static final int com_facebook_tooltip_blue_topnub = 2131231139;
    public static final int com_facebook_tooltip_blue_xout = 2131231140;
    public static final int common_full_open_on_phone = 2131231141;
    public static final int common_google_signin_btn_icon_dark = 2131231142;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231143;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231144;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231145;
    public static final int common_google_signin_btn_icon_disabled = 2131231146;
    public static final int common_google_signin_btn_icon_light = 2131231147;
    public static final int common_google_signin_btn_icon_light_focused = 2131231148;
    public static final int common_google_signin_btn_icon_light_normal = 2131231149;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231150;
    public static final int common_google_signin_btn_text_dark = 2131231151;
    public static final int common_google_signin_btn_text_dark_focused = 2131231152;
    public static final int common_google_signin_btn_text_dark_normal = 2131231153;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231154;
    public static final int common_google_signin_btn_text_disabled = 2131231155;
    public static final int common_google_signin_btn_text_light = 2131231156;
    public static final int common_google_signin_btn_text_light_focused = 2131231157;
    public static final int common_google_signin_btn_text_light_normal = 2131231158;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231159;
    /**
     * controller alone is 2131231160, followed by its four underscore-extended names at 2131231161
     * to 2131231164.
     */
    public static final int controller = 2131231160;
    public static final int controller_battery_low_icon = 2131231161;
    public static final int controller_battery_power_icon = 2131231162;
    public static final int controller_disconected_icon = 2131231163;
    public static final int controller_lights = 2131231164;
    /**
     * The cooktop_range_ trio sorts disabled, enabled, selector, taking 2131231165 to 2131231167.
     * cost_down and cost_up follow at 2131231169 and 2131231170.
     */
    public static final int cooktop_range_disabled_background = 2131231165;
    public static final int cooktop_range_enabled_background = 2131231166;
    public static final int cooktop_range_selector = 2131231167;
    public static final int copyright_logo = 2131231168;
    public static final int cost_down = 2131231169;
    public static final int cost_up = 2131231170;
    /**
     * Starts 254 country_ entries with two-letter suffixes, 2131231171 to 2131231424. Not every
     * letter pair appears, so the suffix cannot be turned into an offset: after country_ag at
     * 2131231174 the next entry is country_ai at 2131231175, with no country_ah. A value has to be
     * reached by its field name.
     */
    public static final int country_ad = 2131231171;
    public static final int country_ae = 2131231172;
    public static final int country_af = 2131231173;
    public static final int country_ag = 2131231174;
    public static final int country_ai = 2131231175;
    public static final int country_al = 2131231176;
    public static final int country_am = 2131231177;
    public static final int country_an = 2131231178;
    public static final int country_ao = 2131231179;
    public static final int country_aq = 2131231180;
    public static final int country_ar = 2131231181;
    public static final int country_as = 2131231182;
    public static final int country_at = 2131231183;
    public static final int country_au = 2131231184;
    public static final int country_aw = 2131231185;
    public static final int country_ax = 2131231186;
    public static final int country_az = 2131231187;
    public static final int country_ba = 2131231188;
    public static final int country_bb = 2131231189;
    public static final int country_bd = 2131231190;
    public static final int country_be = 2131231191;
    public static final int country_bf = 2131231192;
    public static final int country_bg = 2131231193;
    public static final int country_bh = 2131231194;
    public static final int country_bi = 2131231195;
    public static final int country_bj = 2131231196;
    public static final int country_bl = 2131231197;
    public static final int country_bm = 2131231198;
    public static final int country_bn = 2131231199;
    public static final int country_bo = 2131231200;
    public static final int country_bq = 2131231201;
    public static final int country_br = 2131231202;
    public static final int country_bs = 2131231203;
    public static final int country_bt = 2131231204;
    public static final int country_bv = 2131231205;
    public static final int country_bw = 2131231206;
    public static final int country_by = 2131231207;
    public static final int country_bz = 2131231208;
    /**
     * country_ca is 2131231209, which is 38 above country_ad because 38 suffixes sort before it.
     */
    public static final int country_ca = 2131231209;
    public static final int country_cc = 2131231210;
    public static final int country_cd = 2131231211;
    public static final int country_cf = 2131231212;
    public static final int country_cg = 2131231213;
    public static final int country_ch = 2131231214;
    public static final int country_ci = 2131231215;
    public static final int country_ck = 2131231216;
    public static final int country_cl = 2131231217;
    public static final int country_cm = 2131231218;
    public static final int country_cn = 2131231219;
    public static final int country_co = 2131231220;
    public static final int country_cq = 2131231221;
    public static final int country_cr = 2131231222;
    public static final int country_cu = 2131231223;
    public static final int country_cv = 2131231224;
    public static final int country_cw = 2131231225;
    public static final int country_cx = 2131231226;
    public static final int country_cy = 2131231227;
    public static final int country_cz = 2131231228;
    public static final int country_de = 2131231229;
    public static final int country_dj = 2131231230;
    public static final int country_dk = 2131231231;
    public static final int country_dm = 2131231232;
    public static final int country_do = 2131231233;
    public static final int country_dz = 2131231234;
    public static final int country_ec = 2131231235;
    public static final int country_ee = 2131231236;
    public static final int country_eg = 2131231237;
    public static final int country_eh = 2131231238;
    public static final int country_er = 2131231239;
    public static final int country_es = 2131231240;
    public static final int country_et = 2131231241;
    public static final int country_fi = 2131231242;
    public static final int country_fj = 2131231243;
    public static final int country_fk = 2131231244;
    public static final int country_fm = 2131231245;
    public static final int country_fo = 2131231246;
    public static final int country_fr = 2131231247;
    public static final int country_ga = 2131231248;
    /**
     * country_gb is 2131231249, 78 above the start of the country_ run.
     */
    public static final int country_gb = 2131231249;
    public static final int country_gd = 2131231250;
    public static final int country_ge = 2131231251;
    public static final int country_gf = 2131231252;
    public static final int country_gg = 2131231253;
    public static final int country_gh = 2131231254;
    public static final int country_gi = 2131231255;
    public static final int country_gl = 2131231256;
    public static final int country_gm = 2131231257;
    public static final int country_gn = 2131231258;
    public static final int country_gp = 2131231259;
    public static final int country_gq = 2131231260;
    public static final int country_gr = 2131231261;
    public static final int country_gs = 2131231262;
    public static final int country_gt = 2131231263;
    public static final int country_gu = 2131231264;
    public static final int country_gw = 2131231265;
    public static final int country_gy = 2131231266;
    public static final int country_hk = 2131231267;
    public static final int country_hm = 2131231268;
    public static final int country_hn = 2131231269;
    public static final int country_hr = 2131231270;
    public static final int country_ht = 2131231271;
    public static final int country_hu = 2131231272;
    public static final int country_id = 2131231273;
    public static final int country_ie = 2131231274;
    public static final int country_il = 2131231275;
    public static final int country_im = 2131231276;
    public static final int country_in = 2131231277;
    public static final int country_io = 2131231278;
    public static final int country_iq = 2131231279;
    public static final int country_ir = 2131231280;
    public static final int country_is = 2131231281;
    public static final int country_it = 2131231282;
    public static final int country_je = 2131231283;
    public static final int country_jm = 2131231284;
    public static final int country_jo = 2131231285;
    /**
     * country_jp is 2131231286. Every suffix that sorts before it adds one to its value, so one
     * more or one fewer country_ name earlier in the run would move it.
     */
    public static final int country_jp = 2131231286;
    public static final int country_ke = 2131231287;
    public static final int country_kg = 2131231288;
    public static final int country_kh = 2131231289;
    public static final int country_ki = 2131231290;
    public static final int country_km = 2131231291;
    public static final int country_kn = 2131231292;
    public static final int country_kp = 2131231293;
    public static final int country_kr = 2131231294;
    public static final int country_kw = 2131231295;
    public static final int country_ky = 2131231296;
    public static final int country_kz = 2131231297;
    public static final int country_la = 2131231298;
    public static final int country_lb = 2131231299;
    public static final int country_lc = 2131231300;
    public static final int country_li = 2131231301;
    public static final int country_lk = 2131231302;
    public static final int country_lr = 2131231303;
    public static final int country_ls = 2131231304;
    public static final int country_lt = 2131231305;
    public static final int country_lu = 2131231306;
    public static final int country_lv = 2131231307;
    public static final int country_ly = 2131231308;
    public static final int country_ma = 2131231309;
    public static final int country_mc = 2131231310;
    public static final int country_md = 2131231311;
    public static final int country_me = 2131231312;
    public static final int country_mf = 2131231313;
    public static final int country_mg = 2131231314;
    public static final int country_mh = 2131231315;
    public static final int country_mi = 2131231316;
    public static final int country_mk = 2131231317;
    public static final int country_ml = 2131231318;
    public static final int country_mm = 2131231319;
    public static final int country_mn = 2131231320;
    public static final int country_mo = 2131231321;
    public static final int country_mp = 2131231322;
    public static final int country_mq = 2131231323;
    public static final int country_mr = 2131231324;
    public static final int country_ms = 2131231325;
    public static final int country_mt = 2131231326;
    public static final int country_mu = 2131231327;
    public static final int country_mv = 2131231328;
    public static final int country_mw = 2131231329;
    public static final int country_mx = 2131231330;
    public static final int country_my = 2131231331;
    public static final int country_mz = 2131231332;
    public static final int country_na = 2131231333;
    public static final int country_nc = 2131231334;
    public static final int country_ne = 2131231335;
    public static final int country_nf = 2131231336;
    public static final int country_ng = 2131231337;
    public static final int country_ni = 2131231338;
    public static final int country_nl = 2131231339;
    public static final int country_no = 2131231340;
    public static final int country_np = 2131231341;
    public static final int country_nr = 2131231342;
    public static final int country_nu = 2131231343;
    public static final int country_nz = 2131231344;
    public static final int country_om = 2131231345;
    public static final int country_pa = 2131231346;
    public static final int country_pe = 2131231347;
    public static final int country_pf = 2131231348;
    public static final int country_pg = 2131231349;
    public static final int country_ph = 2131231350;
    public static final int country_pk = 2131231351;
    public static final int country_pl = 2131231352;
    public static final int country_pm = 2131231353;
    public static final int country_pn = 2131231354;
    public static final int country_pr = 2131231355;
    public static final int country_ps = 2131231356;
    public static final int country_pt = 2131231357;
    public static final int country_pw = 2131231358;
    public static final int country_py = 2131231359;
    public static final int country_qa = 2131231360;
    public static final int country_re = 2131231361;
    public static final int country_ro = 2131231362;
    public static final int country_rs = 2131231363;
    public static final int country_ru = 2131231364;
    public static final int country_rw = 2131231365;
    public static final int country_sa = 2131231366;
    public static final int country_sb = 2131231367;
    public static final int country_sc = 2131231368;
    public static final int country_sd = 2131231369;
    public static final int country_se = 2131231370;
    public static final int country_sg = 2131231371;
    public static final int country_sh = 2131231372;
    public static final int country_si = 2131231373;
    public static final int country_sj = 2131231374;
    public static final int country_sk = 2131231375;
    public static final int country_sl = 2131231376;
    public static final int country_sm = 2131231377;
    public static final int country_sn = 2131231378;
    public static final int country_so = 2131231379;
    public static final int country_sr = 2131231380;
    public static final int country_ss = 2131231381;
    public static final int country_st = 2131231382;
    public static final int country_sv = 2131231383;
    public static final int country_sx = 2131231384;
    public static final int country_sy = 2131231385;
    public static final int country_sz = 2131231386;
    public static final int country_tc = 2131231387;
    public static final int country_td = 2131231388;
    public static final int country_tf = 2131231389;
    public static final int country_tg = 2131231390;
    public static final int country_th = 2131231391;
    public static final int country_tj = 2131231392;
    public static final int country_tk = 2131231393;
    public static final int country_tl = 2131231394;
    public static final int country_tm = 2131231395;
    public static final int country_tn = 2131231396;
    public static final int country_to = 2131231397;
    public static final int country_tr = 2131231398;
    public static final int country_tt = 2131231399;
    public static final int country_tv = 2131231400;
    public static final int country_tw = 2131231401;
    public static final int country_tz = 2131231402;
    public static final int country_ua = 2131231403;
    public static final int country_ug = 2131231404;
    public static final int country_um = 2131231405;
    /**
     * country_us is 2131231406, 235 above country_ad at 2131231171.
     */
    public static final int country_us = 2131231406;
    public static final int country_uy = 2131231407;
    public static final int country_uz = 2131231408;
    public static final int country_va = 2131231409;
    public static final int country_vc = 2131231410;
    public static final int country_ve = 2131231411;
    public static final int country_vg = 2131231412;
    public static final int country_vi = 2131231413;
    public static final int country_vn = 2131231414;
    public static final int country_vu = 2131231415;
    public static final int country_wf = 2131231416;
    public static final int country_wk = 2131231417;
    public static final int country_ws = 2131231418;
    public static final int country_xk = 2131231419;
    public static final int country_ye = 2131231420;
    public static final int country_yt = 2131231421;
    public static final int country_za = 2131231422;
    public static final int country_zm = 2131231423;
    /**
     * country_zw closes the country_ run at 2131231424: 2131231424 minus 2131231171 plus 1 gives
     * the 254 entries.
     */
    public static final int country_zw = 2131231424;
    /**
     * The cross_ trio takes active, default and pressed at 2131231425 to 2131231427. The custom_
     * names follow from 2131231429 to 2131231431.
     */
    public static final int cross_active = 2131231425;
    public static final int cross_default = 2131231426;
    public static final int cross_pressed = 2131231427;
    public static final int csa_code_img = 2131231428;
    public static final int custom_progress_account_ui8 = 2131231429;
    public static final int custom_seekbar_thumb = 2131231430;
    public static final int custom_seekbar_track_bg = 2131231431;
    public static final int darksky_partly_cloudy_night = 2131231432;
    public static final int darkskymetric_25 = 2131231433;
    /**
     * The dashboard_ names take 2131231434 to 2131231437, with the section indicator's selected
     * state at 2131231436 just before its unselected state at 2131231437.
     */
    public static final int dashboard_dialog_background = 2131231434;
    public static final int dashboard_item_background = 2131231435;
    public static final int dashboard_section_indicator_selected = 2131231436;
    public static final int dashboard_section_indicator_unselected = 2131231437;
    /**
     * day_check_box_ holds selected, selector and unselected at 2131231438 to 2131231440.
     * day_dark_selector and day_light_selector follow at 2131231441 and 2131231442.
     */
    public static final int day_check_box_selected = 2131231438;
    public static final int day_check_box_selector = 2131231439;
    public static final int day_check_box_unselected = 2131231440;
    public static final int day_dark_selector = 2131231441;
    public static final int day_light_selector = 2131231442;
    public static final int default_circle = 2131231443;
    public static final int default_netatmo_cam = 2131231444;
    public static final int delaylight_default = 2131231445;
    /**
     * The _menu_item_ pair sorts inside the clicked, selector and static triple. delete_clicked at
     * 2131231446 and delete_selector at 2131231449 are therefore three apart, unlike the climate_
     * arrows, whose clicked and selector entries are adjacent.
     */
    public static final int delete_clicked = 2131231446;
    public static final int delete_menu_item_selector = 2131231447;
    public static final int delete_menu_item_static = 2131231448;
    public static final int delete_selector = 2131231449;
    public static final int delete_static = 2131231450;
    public static final int delete_user_button = 2131231451;
    public static final int delete_user_check = 2131231452;
    /**
     * The design_ names take 2131231453 to 2131231458, and the 19 detected_ names follow from
     * 2131231459 to 2131231477.
     */
    public static final int design_bottom_navigation_item_background = 2131231453;
    public static final int design_fab_background = 2131231454;
    public static final int design_ic_visibility = 2131231455;
    public static final int design_ic_visibility_off = 2131231456;
    public static final int design_password_eye = 2131231457;
    public static final int design_snackbar_background = 2131231458;
    public static final int detected_binary = 2131231459;
    public static final int detected_camera = 2131231460;
    public static final int detected_centralite_keypad = 2131231461;
    public static final int detected_dimmer = 2131231462;
    public static final int detected_doorbell = 2131231463;
    public static final int detected_doorlock = 2131231464;
    public static final int detected_dw = 2131231465;
    public static final int detected_floods = 2131231466;
    public static final int detected_garagedoor = 2131231467;
    public static final int detected_glass_break_sensor = 2131231468;
    public static final int detected_keypad = 2131231469;
    public static final int detected_motion = 2131231470;
    public static final int detected_pmeter = 2131231471;
    public static final int detected_siren = 2131231472;
    public static final int detected_smokes = 2131231473;
    public static final int detected_switch = 2131231474;
    public static final int detected_thermostat = 2131231475;
    public static final int detected_valve = 2131231476;
    public static final int detected_window_covering = 2131231477;
    /**
     * Character sort puts 100 between 10 and 11: device_battery_10 is 2131231479,
     * device_battery_100 is 2131231480 and device_battery_11 is 2131231481. The value for a
     * battery level cannot be computed by adding the level to a base value.
     */
    public static final int device_battery_0 = 2131231478;
    public static final int device_battery_10 = 2131231479;
    public static final int device_battery_100 = 2131231480;
    public static final int device_battery_11 = 2131231481;
    public static final int device_battery_20 = 2131231482;
    public static final int device_battery_30 = 2131231483;
    public static final int device_battery_40 = 2131231484;
    /**
     * Both 49 and 50 exist, as do 10 and 11, which gives thirteen device_battery_ entries from
     * 2131231478 to 2131231490. The step between neighbouring values has no tie to the numbers in
     * the names.
     */
    public static final int device_battery_49 = 2131231485;
    public static final int device_battery_50 = 2131231486;
    public static final int device_battery_60 = 2131231487;
    public static final int device_battery_70 = 2131231488;
    public static final int device_battery_80 = 2131231489;
    public static final int device_battery_90 = 2131231490;
    public static final int device_circle_backround = 2131231491;
    public static final int device_circle_red_backround = 2131231492;
    /**
     * device_favorite_ sorts off, off_pressed, on, on_pressed and selector across 2131231493 to
     * 2131231497, so each _pressed form is one above its plain state.
     */
    public static final int device_favorite_off = 2131231493;
    public static final int device_favorite_off_pressed = 2131231494;
    public static final int device_favorite_on = 2131231495;
    public static final int device_favorite_on_pressed = 2131231496;
    public static final int device_favorite_selector = 2131231497;
    public static final int device_generic_off = 2131231498;
    public static final int device_generic_on = 2131231499;
    public static final int device_help_close_selector = 2131231500;
    public static final int device_link_video = 2131231501;
    public static final int device_link_video_white = 2131231502;
    public static final int device_repeater = 2131231503;
    /**
     * device_right_arrow_ holds default, pressed and selector at 2131231504 to 2131231506. The
     * device_wizard_ names follow later at 2131231510 to 2131231512.
     */
    public static final int device_right_arrow_default = 2131231504;
    public static final int device_right_arrow_pressed = 2131231505;
    public static final int device_right_arrow_selector = 2131231506;
    public static final int device_selected_selector = 2131231507;
    public static final int device_thermostat = 2131231508;
    public static final int device_unselected_selector = 2131231509;
    public static final int device_wizard_category_header_background_color_selector = 2131231510;
    public static final int device_wizard_category_header_expand_selector = 2131231511;
    public static final int device_wizard_page_number_background_selector = 2131231512;
    /**
     * The dialog_ names fill 2131231513 to 2131231517, with the _ui8 background at 2131231514
     * right after the plain one at 2131231513.
     */
    public static final int dialog_alert_background = 2131231513;
    public static final int dialog_alert_background_ui8 = 2131231514;
    public static final int dialog_alert_camera_access_background = 2131231515;
    public static final int dialog_change_plan_background = 2131231516;
    public static final int dialog_toast_background_ui8 = 2131231517;
    /**
     * No _0 entry exists, and 100 sorts right after 10. For levels 20 through 90, the value is
     * 2131231518 plus the level divided by ten, so 20 gives 2131231520 and 90 gives 2131231527.
     * For level 10 the same sum gives 2131231519, which is dimmable_light_100. default and off
     * close the family at 2131231528 and 2131231529.
     */
    public static final int dimmable_light_10 = 2131231518;
    public static final int dimmable_light_100 = 2131231519;
    public static final int dimmable_light_20 = 2131231520;
    public static final int dimmable_light_30 = 2131231521;
    public static final int dimmable_light_40 = 2131231522;
    public static final int dimmable_light_50 = 2131231523;
    public static final int dimmable_light_60 = 2131231524;
    public static final int dimmable_light_70 = 2131231525;
    public static final int dimmable_light_80 = 2131231526;
    public static final int dimmable_light_90 = 2131231527;
    public static final int dimmable_light_default = 2131231528;
    public static final int dimmable_light_off = 2131231529;
    public static final int divider_item = 2131231530;
    /**
     * door_lock_ sorts default, locked, unlocked at 2131231531 to 2131231533. door_window_ sorts
     * default, tripped, untripped at 2131231534 to 2131231536.
     */
    public static final int door_lock_default = 2131231531;
    public static final int door_lock_locked = 2131231532;
    public static final int door_lock_unlocked = 2131231533;
    public static final int door_window_default = 2131231534;
    public static final int door_window_tripped = 2131231535;
    public static final int door_window_untripped = 2131231536;
    public static final int dots_button_selector = 2131231537;
    public static final int dsd_repeater = 2131231538;
    public static final int dsk_edit_text_selector = 2131231539;
    /**
     * edit_clicked at 2131231540 and edit_selector at 2131231543 are three apart because two other
     * edit_ names sort between them. edit_static follows at 2131231544.
     */
    public static final int edit_clicked = 2131231540;
    public static final int edit_ic = 2131231541;
    public static final int edit_netatmo_cam = 2131231542;
    public static final int edit_selector = 2131231543;
    public static final int edit_static = 2131231544;
    public static final int edit_text_border = 2131231545;
    public static final int edit_text_border_bold = 2131231546;
    public static final int edit_text_border_inner_freemium_gray = 2131231547;
    public static final int edit_text_border_inner_gray = 2131231548;
    public static final int edit_text_border_transparent = 2131231549;
    public static final int edit_text_border_transparent_selector = 2131231550;
    public static final int edit_text_client_bottom_line = 2131231551;
    public static final int edit_text_default_bottom_line = 2131231552;
    public static final int edit_text_error_border_bold = 2131231553;
    public static final int edit_text_error_bottom_line = 2131231554;
    public static final int edit_text_gray_bottom_line = 2131231555;
    public static final int edit_text_transparent = 2131231556;
    /**
     * email alone is 2131231557, and email_et, email_selected and email_selector follow at
     * 2131231558 to 2131231560.
     */
    public static final int email = 2131231557;
    public static final int email_et = 2131231558;
    public static final int email_selected = 2131231559;
    public static final int email_selector = 2131231560;
    public static final int emergency_contact_icon = 2131231561;
    public static final int emergency_contact_icon_selector = 2131231562;
    public static final int encryption_error_icon = 2131231563;
    public static final int ezlo_hardware = 2131231564;
    public static final int facebook = 2131231565;
    /**
     * The flood_sensor_ trio takes 2131231566 to 2131231568 in default, tripped, untripped order.
     * The freemium_ names follow from 2131231569 to 2131231577.
     */
    public static final int flood_sensor_default = 2131231566;
    public static final int flood_sensor_tripped = 2131231567;
    public static final int flood_sensor_untripped = 2131231568;
    public static final int freemium_connect_icon = 2131231569;
    public static final int freemium_horizontal_room = 2131231570;
    public static final int freemium_mic_icon = 2131231571;
    public static final int freemium_plan_border_selector = 2131231572;
    public static final int freemium_plan_normal_border = 2131231573;
    public static final int freemium_plan_selected_border = 2131231574;
    public static final int freemium_room = 2131231575;
    public static final int freemium_scene_icon = 2131231576;
    public static final int freemium_square_icon = 2131231577;
    /**
     * garage_door_closed and garage_door_open take 2131231578 and 2131231579. glass_break_sensor_
     * takes default, tripped, untripped at 2131231581 to 2131231583.
     */
    public static final int garage_door_closed = 2131231578;
    public static final int garage_door_open = 2131231579;
    public static final int geofence_home = 2131231580;
    public static final int glass_break_sensor_default = 2131231581;
    public static final int glass_break_sensor_tripped = 2131231582;
    public static final int glass_break_sensor_untripped = 2131231583;
    public static final int google_home = 2131231584;
    public static final int google_home_controller = 2131231585;
    public static final int google_home_device_ic = 2131231586;
    public static final int googleg_disabled_color_18 = 2131231587;
    public static final int googleg_standard_color_18 = 2131231588;
    public static final int gradient_background = 2131231589;
    public static final int gray_border_white_background_uipro = 2131231590;
    public static final int gray_border_without_top_white_background = 2131231591;
    public static final int gray_rounded_border_white_background_uipro = 2131231592;
    /**
     * The help_ names fill 2131231593 to 2131231601, ending with help_start_list.
     */
    public static final int help_battery = 2131231593;
    public static final int help_button_selector = 2131231594;
    public static final int help_close_default = 2131231595;
    public static final int help_close_pressed = 2131231596;
    public static final int help_icon = 2131231597;
    public static final int help_repeater = 2131231598;
    public static final int help_signal = 2131231599;
    public static final int help_star = 2131231600;
    public static final int help_start_list = 2131231601;
    /**
     * hide_password at 2131231602 and show_password at 2131232051 are 449 apart because h and s
     * are far apart in the alphabet. avd_hide_password and avd_show_password, by contrast, are
     * adjacent at 2131230867 and 2131230868.
     */
    public static final int hide_password = 2131231602;
    public static final int hint_qr_code = 2131231603;
    public static final int house = 2131231604;
    public static final int humidity_sensor_default = 2131231605;
    /**
     * Opens the ic_ block, the largest after country_: 177 values from 2131231606 to 2131231782.
     */
    public static final int ic_add_black = 2131231606;
    public static final int ic_add_black_32dp = 2131231607;
    public static final int ic_add_circle = 2131231608;
    public static final int ic_add_circle_selected = 2131231609;
    public static final int ic_add_circle_selector = 2131231610;
    public static final int ic_alerts = 2131231611;
    public static final int ic_amex = 2131231612;
    public static final int ic_amex_template_32 = 2131231613;
    /**
     * ic_arrow_down and ic_arrow_right take 2131231614 and 2131231615. The setup images between
     * them and the ic_btn_ names take 2131231616 and 2131231617.
     */
    public static final int ic_arrow_down = 2131231614;
    public static final int ic_arrow_right = 2131231615;
    public static final int ic_atom_setup_1 = 2131231616;
    public static final int ic_atom_setup_2 = 2131231617;
    public static final int ic_blinds_thumb = 2131231618;
    public static final int ic_blinds_thumb_shadow = 2131231619;
    /**
     * Most ic_btn_ names have a _selected twin one above. bottom is 2131231620/621, down
     * 2131231622/623 and favorite 2131231624/625. settings at 2131231626 and start at 2131231627
     * have none. stop is 2131231628/629, top 2131231630/631 and up 2131231632/633.
     */
    public static final int ic_btn_bottom = 2131231620;
    public static final int ic_btn_bottom_selected = 2131231621;
    public static final int ic_btn_down = 2131231622;
    public static final int ic_btn_down_selected = 2131231623;
    public static final int ic_btn_favorite = 2131231624;
    public static final int ic_btn_favorite_selected = 2131231625;
    public static final int ic_btn_settings = 2131231626;
    public static final int ic_btn_start = 2131231627;
    public static final int ic_btn_stop = 2131231628;
    public static final int ic_btn_stop_selected = 2131231629;
    public static final int ic_btn_top = 2131231630;
    public static final int ic_btn_top_selected = 2131231631;
    public static final int ic_btn_up = 2131231632;
    public static final int ic_btn_up_selected = 2131231633;
    public static final int ic_calendar_black_24dp = 2131231634;
    public static final int ic_cancel = 2131231635;
    public static final int ic_card_battery = 2131231636;
    public static final int ic_card_cellular = 2131231637;
    public static final int ic_card_storage = 2131231638;
    public static final int ic_check = 2131231639;
    public static final int ic_check_circle = 2131231640;
    public static final int ic_check_circle_unchecked = 2131231641;
    public static final int ic_check_selector = 2131231642;
    /**
     * ic_checkbox_ sorts selected, touched, unselected at 2131231643 to 2131231645. The six
     * ic_checkmark_ names follow at 2131231646 to 2131231651.
     */
    public static final int ic_checkbox_selected = 2131231643;
    public static final int ic_checkbox_touched = 2131231644;
    public static final int ic_checkbox_unselected = 2131231645;
    public static final int ic_checkmark = 2131231646;
    public static final int ic_checkmark_selected = 2131231647;
    public static final int ic_checkmark_selected_pressed = 2131231648;
    public static final int ic_checkmark_tinted = 2131231649;
    public static final int ic_checkmark_unselected = 2131231650;
    public static final int ic_checkmark_unselected_pressed = 2131231651;
    public static final int ic_chevron_right = 2131231652;
    public static final int ic_chevron_right_background_idle = 2131231653;
    public static final int ic_chevron_right_background_selected = 2131231654;
    public static final int ic_clear_black_24dp = 2131231655;
    /**
     * ic_close is 2131231656, and ic_close_ with its trailing underscore is 2131231657.
     * ic_close_small and ic_close_white follow at 2131231658 and 2131231659, because ic_close_ is
     * a prefix of both and so sorts first.
     */
    public static final int ic_close = 2131231656;
    public static final int ic_close_ = 2131231657;
    public static final int ic_close_small = 2131231658;
    public static final int ic_close_white = 2131231659;
    public static final int ic_completed = 2131231660;
    public static final int ic_cooktop_background = 2131231661;
    public static final int ic_cvc = 2131231662;
    public static final int ic_cvc_amex = 2131231663;
    public static final int ic_dashboard_right_arrow = 2131231664;
    public static final int ic_delete = 2131231665;
    public static final int ic_diners = 2131231666;
    public static final int ic_diners_template_32 = 2131231667;
    public static final int ic_discover = 2131231668;
    public static final int ic_discover_template_32 = 2131231669;
    public static final int ic_down_arrow_small = 2131231670;
    /**
     * Each shadow entry sits one above its button. ic_down_button is 2131231671 with _shadow at
     * 2131231672, and ic_stop_button (2131231757/758) and ic_top_button (2131231760/761) follow
     * the same pattern. ic_up_button at 2131231765 has no shadow twin.
     */
    public static final int ic_down_button = 2131231671;
    public static final int ic_down_button_shadow = 2131231672;
    public static final int ic_download = 2131231673;
    public static final int ic_edit = 2131231674;
    public static final int ic_edit_black_24dp = 2131231675;
    public static final int ic_error = 2131231676;
    public static final int ic_error_amex = 2131231677;
    public static final int ic_error_outline = 2131231678;
    public static final int ic_firmware_upgrade = 2131231679;
    public static final int ic_green_check = 2131231680;
    public static final int ic_heart_pin = 2131231681;
    public static final int ic_help = 2131231682;
    public static final int ic_home = 2131231683;
    public static final int ic_house_green_circle = 2131231684;
    public static final int ic_info = 2131231685;
    public static final int ic_info_gray_24dp = 2131231686;
    public static final int ic_info_outline_black_24dp = 2131231687;
    public static final int ic_input_dropdown = 2131231688;
    public static final int ic_input_help = 2131231689;
    public static final int ic_jcb = 2131231690;
    public static final int ic_jcb_template_32 = 2131231691;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231692;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231693;
    /**
     * The ic_launcher_ names take 2131231694 to 2131231697: the bare name, then background,
     * foreground and round.
     */
    public static final int ic_launcher = 2131231694;
    public static final int ic_launcher_background = 2131231695;
    public static final int ic_launcher_foreground = 2131231696;
    public static final int ic_launcher_round = 2131231697;
    public static final int ic_lower_limit = 2131231698;
    public static final int ic_mastercard = 2131231699;
    public static final int ic_mastercard_template_32 = 2131231700;
    public static final int ic_menu = 2131231701;
    public static final int ic_menu_arrow_down_black_24dp = 2131231702;
    public static final int ic_menu_arrow_up_black_24dp = 2131231703;
    public static final int ic_message = 2131231704;
    public static final int ic_mini_creditcard = 2131231705;
    public static final int ic_more_horiz = 2131231706;
    public static final int ic_mtrl_checked_circle = 2131231707;
    public static final int ic_mtrl_chip_checked_black = 2131231708;
    public static final int ic_mtrl_chip_checked_circle = 2131231709;
    public static final int ic_mtrl_chip_close_circle = 2131231710;
    /**
     * The twelve ic_mymode_ names step by 3 per mode: away is 2131231711, home 2131231714, night
     * 2131231717 and vacation 2131231720. Adding 1 or 2 to a mode's value reaches its _selected or
     * _selected_small form.
     */
    public static final int ic_mymode_away = 2131231711;
    public static final int ic_mymode_away_selected = 2131231712;
    public static final int ic_mymode_away_selected_small = 2131231713;
    public static final int ic_mymode_home = 2131231714;
    public static final int ic_mymode_home_selected = 2131231715;
    public static final int ic_mymode_home_selected_small = 2131231716;
    public static final int ic_mymode_night = 2131231717;
    public static final int ic_mymode_night_selected = 2131231718;
    public static final int ic_mymode_night_selected_small = 2131231719;
    public static final int ic_mymode_vacation = 2131231720;
    public static final int ic_mymode_vacation_selected = 2131231721;
    public static final int ic_mymode_vacation_selected_small = 2131231722;
    public static final int ic_notification = 2131231723;
    public static final int ic_pause = 2131231724;
    public static final int ic_plughub_setup_1 = 2131231725;
    public static final int ic_plughub_setup_2 = 2131231726;
    public static final int ic_plus = 2131231727;
    /**
     * ic_radio_button_ sorts off, off_hover, on, on_hover at 2131231728 to 2131231731.
     * ic_radio_selected and ic_radio_unselected follow at 2131231732 and 2131231733.
     */
    public static final int ic_radio_button_off = 2131231728;
    public static final int ic_radio_button_off_hover = 2131231729;
    public static final int ic_radio_button_on = 2131231730;
    public static final int ic_radio_button_on_hover = 2131231731;
    public static final int ic_radio_selected = 2131231732;
    public static final int ic_radio_unselected = 2131231733;
    /**
     * ic_refresh and ic_refresh_press are adjacent at 2131231734 and 2131231735. Other
     * refresh-related names, such as selector_ic_refresh at 2131232033, sit far away because they
     * start with a different word.
     */
    public static final int ic_refresh = 2131231734;
    public static final int ic_refresh_press = 2131231735;
    public static final int ic_remove_circle = 2131231736;
    public static final int ic_right_arrow = 2131231737;
    public static final int ic_right_arrow_selector = 2131231738;
    public static final int ic_roll_direction = 2131231739;
    /**
     * The ic_scene_ names fill 2131231740 to 2131231750, from the two action entries through
     * ic_scene_weather.
     */
    public static final int ic_scene_action_http = 2131231740;
    public static final int ic_scene_action_lua = 2131231741;
    public static final int ic_scene_add_event = 2131231742;
    public static final int ic_scene_delay = 2131231743;
    public static final int ic_scene_delete_item = 2131231744;
    public static final int ic_scene_group = 2131231745;
    public static final int ic_scene_trigger_room = 2131231746;
    public static final int ic_scene_trigger_scene = 2131231747;
    public static final int ic_scene_trigger_system = 2131231748;
    public static final int ic_scene_voice_assistant = 2131231749;
    public static final int ic_scene_weather = 2131231750;
    public static final int ic_schedule = 2131231751;
    public static final int ic_setup_image_1 = 2131231752;
    public static final int ic_setup_image_2 = 2131231753;
    public static final int ic_simple_down_arrow = 2131231754;
    public static final int ic_simple_up_arrow = 2131231755;
    public static final int ic_start = 2131231756;
    public static final int ic_stop_button = 2131231757;
    public static final int ic_stop_button_shadow = 2131231758;
    public static final int ic_success_big = 2131231759;
    public static final int ic_top_button = 2131231760;
    public static final int ic_top_button_shadow = 2131231761;
    public static final int ic_unionpay = 2131231762;
    public static final int ic_unionpay_template_32 = 2131231763;
    public static final int ic_unknown = 2131231764;
    public static final int ic_up_button = 2131231765;
    public static final int ic_upper_limit = 2131231766;
    public static final int ic_user = 2131231767;
    public static final int ic_vera_gray = 2131231768;
    public static final int ic_visa = 2131231769;
    public static final int ic_visa_template_32 = 2131231770;
    public static final int ic_volume_down = 2131231771;
    public static final int ic_volume_mute = 2131231772;
    public static final int ic_volume_off = 2131231773;
    public static final int ic_volume_up = 2131231774;
    public static final int ic_wi_fi_popup = 2131231775;
    public static final int ic_wifi_controller = 2131231776;
    /**
     * The single-digit suffixes 0 to 4 sort in numeric order, so in these values ic_wifi_signal_0
     * plus the level gives that level's entry. For example, 2131231777 plus 3 is 2131231780, which
     * is ic_wifi_signal_3.
     */
    public static final int ic_wifi_signal_0 = 2131231777;
    public static final int ic_wifi_signal_1 = 2131231778;
    public static final int ic_wifi_signal_2 = 2131231779;
    public static final int ic_wifi_signal_3 = 2131231780;
    public static final int ic_wifi_signal_4 = 2131231781;
    public static final int ic_zwave_smart_start = 2131231782;
    public static final int icon_menu_vect = 2131231783;
    public static final int icon_mic_recording = 2131231784;
    public static final int icon_settings_vect = 2131231785;
    /**
     * Text order puts 100 straight after 0 and before 25: iconhscalarma_0 is 2131231786, _100 is
     * 2131231787, _25 is 2131231788 and _50 is 2131231789.
     */
    public static final int iconhscalarma_0 = 2131231786;
    public static final int iconhscalarma_100 = 2131231787;
    public static final int iconhscalarma_25 = 2131231788;
    public static final int iconhscalarma_50 = 2131231789;
    public static final int image_add_bkg = 2131231790;
    public static final int image_add_bkg_normal = 2131231791;
    public static final int image_add_bkg_pressed = 2131231792;
    /**
     * The img_ names take 2131231793 to 2131231798. in_wall_switch_off and in_wall_switch_on
     * follow at 2131231799 and 2131231800.
     */
    public static final int img_atom = 2131231793;
    public static final int img_atom_big = 2131231794;
    public static final int img_atom_large = 2131231795;
    public static final int img_plughub = 2131231796;
    public static final int img_plughub_big = 2131231797;
    public static final int img_wifi_crosed = 2131231798;
    public static final int in_wall_switch_off = 2131231799;
    public static final int in_wall_switch_on = 2131231800;
    public static final int info_icon = 2131231801;
    /**
     * item_dark_ and item_light_ each hold normal, selected and selector. dark takes 2131231802 to
     * 2131231804 and light takes 2131231805 to 2131231807, so a light entry is 3 above the dark
     * one with the same suffix.
     */
    public static final int item_dark_normal = 2131231802;
    public static final int item_dark_selected = 2131231803;
    public static final int item_dark_selector = 2131231804;
    public static final int item_light_normal = 2131231805;
    public static final int item_light_selected = 2131231806;
    public static final int item_light_selector = 2131231807;
    public static final int keypad = 2131231808;
    public static final int keypad_default = 2131231809;
    public static final int leaf = 2131231810;
    public static final int light_sensor_default = 2131231811;
    public static final int linkedin = 2131231812;
    public static final int list_item_selector = 2131231813;
    public static final int loading_icon = 2131231814;
    public static final int login_logo = 2131231815;
    public static final int login_logo_image = 2131231816;
    public static final int logo = 2131231817;
    public static final int man_user = 2131231818;
    /**
     * The manual_code_indicator_ pair is selected at 2131231819 and unselected at 2131231820.
     * maximize_ default and selected follow at 2131231821 and 2131231822.
     */
    public static final int manual_code_indicator_selected = 2131231819;
    public static final int manual_code_indicator_unselected = 2131231820;
    public static final int maximize_default = 2131231821;
    public static final int maximize_selected = 2131231822;
    /**
     * The menu_ names fill 2131231823 to 2131231837. Names that share the menu_light_ stem are
     * split by other menu_ names, so related states are not always adjacent.
     */
    public static final int menu_background_color = 2131231823;
    public static final int menu_child_icon_selector = 2131231824;
    public static final int menu_light_normal = 2131231825;
    public static final int menu_light_rounded_selected = 2131231826;
    public static final int menu_light_rounded_selector = 2131231827;
    public static final int menu_light_rounded_unselected = 2131231828;
    public static final int menu_light_selected = 2131231829;
    public static final int menu_light_selector = 2131231830;
    public static final int menu_logo = 2131231831;
    public static final int menu_logout_icon_selector = 2131231832;
    public static final int menu_parent_icon_selector = 2131231833;
    /**
     * menu_right_arrow_ sorts active, normal, pressed at 2131231834 to 2131231836.
     */
    public static final int menu_right_arrow_active = 2131231834;
    public static final int menu_right_arrow_normal = 2131231835;
    public static final int menu_right_arrow_pressed = 2131231836;
    public static final int menu_subitem_light_normal = 2131231837;
    public static final int messenger_bubble_large_blue = 2131231838;
    public static final int messenger_bubble_large_white = 2131231839;
    public static final int messenger_bubble_small_blue = 2131231840;
    public static final int messenger_bubble_small_white = 2131231841;
    public static final int messenger_button_blue_bg_round = 2131231842;
    public static final int messenger_button_blue_bg_selector = 2131231843;
    public static final int messenger_button_send_round_shadow = 2131231844;
    public static final int messenger_button_white_bg_round = 2131231845;
    public static final int messenger_button_white_bg_selector = 2131231846;
    /**
     * meter_ sorts default, off, on at 2131231847 to 2131231849, the same order binary_light_ and
     * siren_ use. microphone_ takes default, pressed, selector at 2131231850 to 2131231852.
     */
    public static final int meter_default = 2131231847;
    public static final int meter_off = 2131231848;
    public static final int meter_on = 2131231849;
    public static final int microphone_default = 2131231850;
    public static final int microphone_pressed = 2131231851;
    public static final int microphone_selector = 2131231852;
    /**
     * minimize_default and minimize_selected are 2131231853 and 2131231854, which is 32 above
     * their maximize_ counterparts at 2131231821 and 2131231822.
     */
    public static final int minimize_default = 2131231853;
    public static final int minimize_selected = 2131231854;
    public static final int minus_active = 2131231855;
    public static final int mios_logo_login = 2131231856;
    /**
     * The four mode_ selectors run away, home, night, vacation at 2131231857 to 2131231860.
     * ic_mymode_ and mymode_ use the same mode order.
     */
    public static final int mode_away_selector = 2131231857;
    public static final int mode_home_selector = 2131231858;
    public static final int mode_night_selector = 2131231859;
    public static final int mode_vacation_selector = 2131231860;
    /**
     * motion_sensor_untripped_armed at 2131231863 extends motion_sensor_untripped, so it sorts
     * right after it at 2131231862.
     */
    public static final int motion_sensor_tripped = 2131231861;
    public static final int motion_sensor_untripped = 2131231862;
    public static final int motion_sensor_untripped_armed = 2131231863;
    public static final int mouse_trap_tripped = 2131231864;
    public static final int mouse_trap_untripped = 2131231865;
    /**
     * The ms_ names fill 2131231866 to 2131231879, and the nine mtrl_ names follow from 2131231880
     * to 2131231888.
     */
    public static final int ms_animated_vector_circle_to_warning_24dp = 2131231866;
    public static final int ms_animated_vector_warning_to_circle_24dp = 2131231867;
    public static final int ms_circle = 2131231868;
    public static final int ms_colorable_progress_bar = 2131231869;
    public static final int ms_default_button_background = 2131231870;
    public static final int ms_ic_check = 2131231871;
    public static final int ms_ic_chevron_end = 2131231872;
    public static final int ms_ic_chevron_left = 2131231873;
    public static final int ms_ic_chevron_right = 2131231874;
    public static final int ms_ic_chevron_start = 2131231875;
    public static final int ms_tab_container_pre_lollipop_background = 2131231876;
    public static final int ms_vector_circle_24dp = 2131231877;
    public static final int ms_vector_warning_24dp = 2131231878;
    public static final int ms_vertical_tab_divider = 2131231879;
    public static final int mtrl_dialog_background = 2131231880;
    public static final int mtrl_dropdown_arrow = 2131231881;
    public static final int mtrl_ic_arrow_drop_down = 2131231882;
    public static final int mtrl_ic_arrow_drop_up = 2131231883;
    public static final int mtrl_ic_cancel = 2131231884;
    public static final int mtrl_ic_error = 2131231885;
    public static final int mtrl_popupmenu_background = 2131231886;
    public static final int mtrl_popupmenu_background_dark = 2131231887;
    public static final int mtrl_tabs_default_indicator = 2131231888;
    public static final int multi_channel_instructions = 2131231889;
    public static final int multi_channel_instructions_1 = 2131231890;
    /**
     * mymode_ joins the selected form without an underscore, as in mymode_awayselected, giving two
     * values per mode. away is 2131231891/892, home 2131231893/894, night 2131231895/896 and
     * vacation 2131231897/898.
     */
    public static final int mymode_away = 2131231891;
    public static final int mymode_awayselected = 2131231892;
    public static final int mymode_home = 2131231893;
    public static final int mymode_homeselected = 2131231894;
    public static final int mymode_night = 2131231895;
    public static final int mymode_nightselected = 2131231896;
    public static final int mymode_vacation = 2131231897;
    public static final int mymode_vacationselected = 2131231898;
    public static final int navigation_empty_icon = 2131231899;
    public static final int nest_thermostat_device_default = 2131231900;
    public static final int netatmo_50 = 2131231901;
    public static final int netatmometric_100 = 2131231902;
    public static final int netatmometric_125 = 2131231903;
    public static final int netatmometric_200 = 2131231904;
    public static final int nodon_octan_1 = 2131231905;
    public static final int nodon_octan_2 = 2131231906;
    public static final int nodon_octan_3 = 2131231907;
    public static final int nodon_octan_4 = 2131231908;
    public static final int nodon_octan_config = 2131231909;
    public static final int nodon_octan_default = 2131231910;
    public static final int nodon_octan_no_config = 2131231911;
    public static final int nodon_soft_config = 2131231912;
    public static final int nodon_soft_default = 2131231913;
    public static final int nodon_soft_no_config = 2131231914;
    public static final int nodon_soft_remote_1 = 2131231915;
    public static final int nodon_soft_remote_2 = 2131231916;
    public static final int nodon_soft_remote_3 = 2131231917;
    public static final int nodon_soft_remote_4 = 2131231918;
    public static final int nodon_wall_switch = 2131231919;
    public static final int nodon_wall_switch_0 = 2131231920;
    public static final int nodon_wall_switch_1 = 2131231921;
    public static final int nodon_wall_switch_2 = 2131231922;
    public static final int nodon_wall_switch_3 = 2131231923;
    public static final int nodon_wall_switch_4 = 2131231924;
    public static final int nodon_wall_switch_on = 2131231925;
    /**
     * The notification_ names fill 2131231926 to 2131231939, including the notification_user pair
     * at the end. notify_panel_notification_icon_bg follows at 2131231940 because notify sorts
     * after notification.
     */
    public static final int notification_action_background = 2131231926;
    public static final int notification_bg = 2131231927;
    public static final int notification_bg_low = 2131231928;
    public static final int notification_bg_low_normal = 2131231929;
    public static final int notification_bg_low_pressed = 2131231930;
    public static final int notification_bg_normal = 2131231931;
    public static final int notification_bg_normal_pressed = 2131231932;
    public static final int notification_icon_background = 2131231933;
    public static final int notification_template_icon_bg = 2131231934;
    public static final int notification_template_icon_low_bg = 2131231935;
    public static final int notification_tile_bg = 2131231936;
    public static final int notification_track_ui8 = 2131231937;
    public static final int notification_user = 2131231938;
    public static final int notification_user_with_bkg = 2131231939;
    public static final int notify_panel_notification_icon_bg = 2131231940;
    /**
     * option_selector is 2131231941, and the orange_ names follow at 2131231942 to 2131231946.
     * orange_square_checkbox_selector at 2131231944 comes before _checked at 2131231945 because
     * checkb sorts before checke.
     */
    public static final int option_selector = 2131231941;
    public static final int orange_circle = 2131231942;
    public static final int orange_circle_with_border = 2131231943;
    public static final int orange_square_checkbox_selector = 2131231944;
    public static final int orange_square_checked = 2131231945;
    public static final int orange_square_unchecked = 2131231946;
    /**
     * The password_ names take 2131231947 to 2131231953, and phone_number_ takes normal, pressed,
     * selector at 2131231954 to 2131231956.
     */
    public static final int password_error_et = 2131231947;
    public static final int password_errors_help_normal = 2131231948;
    public static final int password_errors_help_pressed = 2131231949;
    public static final int password_errors_help_selector = 2131231950;
    public static final int password_normal = 2131231951;
    public static final int password_selected = 2131231952;
    public static final int password_selector = 2131231953;
    public static final int phone_number_normal = 2131231954;
    public static final int phone_number_pressed = 2131231955;
    public static final int phone_number_selector = 2131231956;
    public static final int picto_interrogation_netatcam = 2131231957;
    public static final int picto_mouvement_netatcam = 2131231958;
    public static final int picto_son_netatcam = 2131231959;
    public static final int pin = 2131231960;
    public static final int placeholder = 2131231961;
    public static final int places_autocomplete_toolbar_shadow = 2131231962;
    public static final int places_powered_by_google_dark = 2131231963;
    public static final int places_powered_by_google_light = 2131231964;
    /**
     * plus_button, plus_default and plus_pressed take 2131231965 to 2131231967.
     * question_mark_default and question_mark_pressed take 2131231982 and 2131231983.
     */
    public static final int plus_button = 2131231965;
    public static final int plus_default = 2131231966;
    public static final int plus_pressed = 2131231967;
    public static final int pointer_simple = 2131231968;
    public static final int points_nav_mobile = 2131231969;
    public static final int profile_default = 2131231970;
    public static final int quantum_ic_arrow_back_grey600_24 = 2131231971;
    public static final int quantum_ic_clear_grey600_24 = 2131231972;
    public static final int quantum_ic_cloud_off_vd_theme_24 = 2131231973;
    public static final int quantum_ic_search_grey600_24 = 2131231974;
    public static final int qubino_flush_pilot_wire = 2131231975;
    public static final int qubino_mode_confort = 2131231976;
    public static final int qubino_mode_confort1 = 2131231977;
    public static final int qubino_mode_confort2 = 2131231978;
    public static final int qubino_mode_eco = 2131231979;
    public static final int qubino_mode_gel = 2131231980;
    public static final int qubino_mode_stop = 2131231981;
    public static final int question_mark_default = 2131231982;
    public static final int question_mark_pressed = 2131231983;
    public static final int radio_button_orange_selector = 2131231984;
    public static final int reactor_default = 2131231985;
    /**
     * reactorsensor_ sorts default, disabled, tripped at 2131231986 to 2131231988, with no
     * untripped entry.
     */
    public static final int reactorsensor_default = 2131231986;
    public static final int reactorsensor_disabled = 2131231987;
    public static final int reactorsensor_tripped = 2131231988;
    public static final int red_delete_icon = 2131231989;
    public static final int register = 2131231990;
    public static final int relay_active = 2131231991;
    public static final int relay_default = 2131231992;
    public static final int right_arrow_gray = 2131231993;
    public static final int roll_direction_image = 2131231994;
    public static final int room = 2131231995;
    public static final int round_image_white_bkg = 2131231996;
    public static final int round_info_icon = 2131231997;
    public static final int rounded_sides_shape = 2131231998;
    /**
     * run_scene is 2131231999, and its _clicked and _selector forms follow at 2131232000 and
     * 2131232001. runned_scene_ holds error, fail and ok at 2131232002 to 2131232004.
     */
    public static final int run_scene = 2131231999;
    public static final int run_scene_clicked = 2131232000;
    public static final int run_scene_selector = 2131232001;
    public static final int runned_scene_error = 2131232002;
    public static final int runned_scene_fail = 2131232003;
    public static final int runned_scene_ok = 2131232004;
    /**
     * The scene_ names fill 2131232005 to 2131232014, from the controller entry to
     * scene_schedule_circle.
     */
    public static final int scene_controller_default = 2131232005;
    public static final int scene_details_name_background = 2131232006;
    public static final int scene_disable = 2131232007;
    public static final int scene_enable = 2131232008;
    public static final int scene_help_arrow = 2131232009;
    public static final int scene_loading_arrow = 2131232010;
    public static final int scene_loading_spinner = 2131232011;
    public static final int scene_not_text_background = 2131232012;
    public static final int scene_radio_button_selector = 2131232013;
    public static final int scene_schedule_circle = 2131232014;
    public static final int schneider_logo = 2131232015;
    /**
     * The four scrubber_control_ _holo states are contiguous, disabled through pressed, at
     * 2131232016 to 2131232019. The matching thumb_ states further down are split by another name.
     */
    public static final int scrubber_control_disabled_holo = 2131232016;
    public static final int scrubber_control_focused_holo = 2131232017;
    public static final int scrubber_control_normal_holo = 2131232018;
    public static final int scrubber_control_pressed_holo = 2131232019;
    /**
     * search_ takes normal, press, selector at 2131232020 to 2131232022. The eleven selector_
     * names take 2131232028 to 2131232038.
     */
    public static final int search_normal = 2131232020;
    public static final int search_press = 2131232021;
    public static final int search_selector = 2131232022;
    public static final int security_sensor_default = 2131232023;
    public static final int seek_arc_control_selector = 2131232024;
    public static final int select_device_checkamark_selector = 2131232025;
    public static final int selectable_item_background = 2131232026;
    public static final int selected_category_background = 2131232027;
    public static final int selector_btn_control = 2131232028;
    public static final int selector_dev_control_armed_track_ui8 = 2131232029;
    public static final int selector_expand_list_view = 2131232030;
    public static final int selector_ic_bottom_button = 2131232031;
    public static final int selector_ic_down_button = 2131232032;
    public static final int selector_ic_refresh = 2131232033;
    public static final int selector_ic_stop_button = 2131232034;
    public static final int selector_ic_top_button = 2131232035;
    public static final int selector_ic_up_button = 2131232036;
    public static final int selector_status_controller = 2131232037;
    public static final int selector_text_client_color = 2131232038;
    public static final int sentinel_additional_icon = 2131232039;
    /**
     * The set_point_ names sort bottom, cold, default, dialog_background, hot, top at 2131232040
     * to 2131232045.
     */
    public static final int set_point_bottom = 2131232040;
    public static final int set_point_cold = 2131232041;
    public static final int set_point_default = 2131232042;
    public static final int set_point_dialog_background = 2131232043;
    public static final int set_point_hot = 2131232044;
    public static final int set_point_top = 2131232045;
    public static final int setup = 2131232046;
    public static final int shade_button_location_image = 2131232047;
    public static final int shadow = 2131232048;
    public static final int shadow_background_transparent_top = 2131232049;
    public static final int shadow_drawable = 2131232050;
    /**
     * show_password is 2131232051, with its _selector one above at 2131232052. The
     * simple_checkmark_ normal, pressed and selector trio follows at 2131232054 to 2131232056.
     */
    public static final int show_password = 2131232051;
    public static final int show_password_selector = 2131232052;
    public static final int simple_button_background = 2131232053;
    public static final int simple_checkmark_normal = 2131232054;
    public static final int simple_checkmark_pressed = 2131232055;
    public static final int simple_checkmark_selector = 2131232056;
    /**
     * siren_ sorts default, off, on at 2131232057 to 2131232059. smoke_sensor_ sorts default,
     * tripped, untripped at 2131232065 to 2131232067.
     */
    public static final int siren_default = 2131232057;
    public static final int siren_off = 2131232058;
    public static final int siren_on = 2131232059;
    public static final int siri = 2131232060;
    public static final int slider_progress = 2131232061;
    public static final int slider_thumb = 2131232062;
    public static final int slider_thumb_flat = 2131232063;
    public static final int small_remote_instructions = 2131232064;
    public static final int smoke_sensor_default = 2131232065;
    public static final int smoke_sensor_tripped = 2131232066;
    public static final int smoke_sensor_untripped = 2131232067;
    public static final int sonos = 2131232068;
    public static final int sonos_icon = 2131232069;
    public static final int spinner = 2131232070;
    public static final int spinner_background = 2131232071;
    public static final int spinner_transparent_background = 2131232072;
    public static final int splash_bg = 2131232073;
    public static final int splash_logo = 2131232074;
    public static final int square = 2131232075;
    /**
     * squared_checkbox_unchecked_ui8 at 2131232078 follows both square_checkbox_ names at
     * 2131232076 and 2131232077, because underscore sorts below d.
     */
    public static final int square_checkbox_checked_ui8 = 2131232076;
    public static final int square_checkbox_selector_ui8 = 2131232077;
    public static final int squared_checkbox_unchecked_ui8 = 2131232078;
    public static final int ssa1_ssa2_off = 2131232079;
    public static final int ssa1_ssa2_on = 2131232080;
    public static final int strenght_password = 2131232081;
    public static final int stripe_add_black = 2131232082;
    public static final int stripe_amex_template_32 = 2131232083;
    public static final int stripe_checkmark = 2131232084;
    public static final int stripe_diners_template_32 = 2131232085;
    public static final int stripe_discover_template_32 = 2131232086;
    public static final int stripe_jcb_template_32 = 2131232087;
    public static final int stripe_mastercard_template_32 = 2131232088;
    public static final int stripe_unionpay_template_32 = 2131232089;
    public static final int stripe_unknown = 2131232090;
    public static final int stripe_visa_template_32 = 2131232091;
    /**
     * The switch_ names fill 2131232092 to 2131232097: arm background, off, off background, on, on
     * background, on green.
     */
    public static final int switch_arm_background = 2131232092;
    public static final int switch_off = 2131232093;
    public static final int switch_off_background = 2131232094;
    public static final int switch_on = 2131232095;
    public static final int switch_on_background = 2131232096;
    public static final int switch_on_green = 2131232097;
    /**
     * tab_ takes indicator_default, indicator_selected and selector at 2131232098 to 2131232100.
     * temp_leak_ sorts default, tripped, untripped at 2131232101 to 2131232103.
     */
    public static final int tab_indicator_default = 2131232098;
    public static final int tab_indicator_selected = 2131232099;
    public static final int tab_selector = 2131232100;
    public static final int temp_leak_default = 2131232101;
    public static final int temp_leak_tripped = 2131232102;
    public static final int temp_leak_untripped = 2131232103;
    public static final int temperature_sensor_default = 2131232104;
    public static final int test_custom_background = 2131232105;
    public static final int text_dark_custom_selector_ui8 = 2131232106;
    public static final int text_device_wizard_category_header_selector = 2131232107;
    public static final int text_light_custom_selector_ui8 = 2131232108;
    public static final int thermostat_device_default = 2131232109;
    /**
     * thermostat_mode_ sorts auto, cooling, heating, off at 2131232110 to 2131232113.
     */
    public static final int thermostat_mode_auto = 2131232110;
    public static final int thermostat_mode_cooling = 2131232111;
    public static final int thermostat_mode_heating = 2131232112;
    public static final int thermostat_mode_off = 2131232113;
    public static final int third_row_ = 2131232114;
    /**
     * thumb_on_off sorts between thumb_normal_holo at 2131232117 and thumb_pressed_holo at
     * 2131232119. The four thumb _holo states therefore span five values, unlike the contiguous
     * scrubber_control_ ones.
     */
    public static final int thumb_disabled_holo = 2131232115;
    public static final int thumb_focused_holo = 2131232116;
    public static final int thumb_normal_holo = 2131232117;
    public static final int thumb_on_off = 2131232118;
    public static final int thumb_pressed_holo = 2131232119;
    public static final int thumb_selector = 2131232120;
    public static final int timer_selector = 2131232121;
    public static final int toggle_icon = 2131232122;
    public static final int tooltip_frame_dark = 2131232123;
    public static final int tooltip_frame_light = 2131232124;
    /**
     * track_ sorts off, on, on_armed at 2131232125 to 2131232127, with on_armed right after on
     * because it extends that name.
     */
    public static final int track_off = 2131232125;
    public static final int track_on = 2131232126;
    public static final int track_on_armed = 2131232127;
    public static final int transparent = 2131232128;
    /**
     * triangle_ sorts bottom, left, right, top at 2131232129 to 2131232132, alphabetical rather
     * than any clockwise order.
     */
    public static final int triangle_bottom = 2131232129;
    public static final int triangle_left = 2131232130;
    public static final int triangle_right = 2131232131;
    public static final int triangle_top = 2131232132;
    /**
     * The four trigger_ kinds each have an active and static pair, two values per kind: device is
     * 2131232133, location 2131232135, manual 2131232137 and schedule 2131232139. Each static form
     * is one above its active form.
     */
    public static final int trigger_device_active = 2131232133;
    public static final int trigger_device_static = 2131232134;
    public static final int trigger_location_active = 2131232135;
    public static final int trigger_location_static = 2131232136;
    public static final int trigger_manual_active = 2131232137;
    public static final int trigger_manual_static = 2131232138;
    public static final int trigger_schedule_active = 2131232139;
    public static final int trigger_schedule_static = 2131232140;
    public static final int underline = 2131232141;
    public static final int unit_logo_background = 2131232142;
    public static final int user_error_et = 2131232143;
    public static final int user_et = 2131232144;
    public static final int user_image_selector = 2131232145;
    public static final int user_selected = 2131232146;
    public static final int users_fab_icon_selector = 2131232147;
    public static final int uv_sensor_default = 2131232148;
    /**
     * validation_checkmark_ holds normal, pressed and selector at 2131232149 to 2131232151, the
     * same layout simple_checkmark_ uses at 2131232054 to 2131232056.
     */
    public static final int validation_checkmark_normal = 2131232149;
    public static final int validation_checkmark_pressed = 2131232150;
    public static final int validation_checkmark_selector = 2131232151;
    public static final int vc_1200_storage = 2131232152;
    public static final int vc_702_storage = 2131232153;
    public static final int vcam_1200_image_reset = 2131232154;
    public static final int vcam_702_img_reset = 2131232155;
    public static final int vera_3 = 2131232156;
    public static final int vera_3_big = 2131232157;
    public static final int vera_camera = 2131232158;
    public static final int vera_edge = 2131232159;
    public static final int vera_edge_big = 2131232160;
    public static final int vera_edge_circle = 2131232161;
    public static final int vera_hardware = 2131232162;
    public static final int vera_lite = 2131232163;
    public static final int vera_lite_big = 2131232164;
    public static final int vera_plus = 2131232165;
    public static final int vera_plus_big = 2131232166;
    public static final int vera_secure = 2131232167;
    public static final int vera_secure_big = 2131232168;
    public static final int veraguard_mobile_rf = 2131232169;
    public static final int veraguard_mobile_rf_mobile = 2131232170;
    public static final int veraprotect_banner = 2131232171;
    public static final int veraprotect_banner_ = 2131232172;
    public static final int veraprotect_banner_self = 2131232173;
    public static final int veraprotect_banner_self_ = 2131232174;
    public static final int veraprotect_bila = 2131232175;
    public static final int veraprotect_icon = 2131232176;
    public static final int veraprotect_ipad_ = 2131232177;
    public static final int verasentinel_banner = 2131232178;
    public static final int verasentinel_beta = 2131232179;
    public static final int verasentinel_beta_mobile = 2131232180;
    public static final int verasentinel_ipad_beta = 2131232181;
    public static final int video_tutorial_indicator = 2131232182;
    /**
     * The view_ names take 2131232183 to 2131232186 in background_color, default, pressed,
     * selector order.
     */
    public static final int view_background_color = 2131232183;
    public static final int view_default = 2131232184;
    public static final int view_pressed = 2131232185;
    public static final int view_selector = 2131232186;
    public static final int virtualsensor_default = 2131232187;
    public static final int voi_account_linked = 2131232188;
    public static final int voi_border_inbox = 2131232189;
    public static final int voi_border_outbox = 2131232190;
    public static final int voi_wave_background = 2131232191;
    /**
     * These names use a double underscore. vpi__tab_indicator at 2131232192 sorts first because i
     * comes before s and u. The three tab_selected_ forms take 2131232193 to 2131232195, and the
     * three tab_unselected_ forms take 2131232196 to 2131232198.
     */
    public static final int vpi__tab_indicator = 2131232192;
    public static final int vpi__tab_selected_focused_holo = 2131232193;
    public static final int vpi__tab_selected_holo = 2131232194;
    public static final int vpi__tab_selected_pressed_holo = 2131232195;
    public static final int vpi__tab_unselected_focused_holo = 2131232196;
    public static final int vpi__tab_unselected_holo = 2131232197;
    public static final int vpi__tab_unselected_pressed_holo = 2131232198;
    public static final int wall_switch_config = 2131232199;
    public static final int wall_switch_no_config = 2131232200;
    /**
     * water_valve_closed and water_valve_open take 2131232201 and 2131232202. wv_01_closed and
     * wv_01_opened sort much later at 2131232221 and 2131232222.
     */
    public static final int water_valve_closed = 2131232201;
    public static final int water_valve_open = 2131232202;
    public static final int white_circle_with_border = 2131232203;
    public static final int white_placeholder = 2131232204;
    public static final int white_question_mark = 2131232205;
    public static final int white_semitransparent_rounded_bg = 2131232206;
    /**
     * The layout matches dimmable_light_: 10, 100, then 20 through 90, then default and off,
     * twelve entries from 2131232207 to 2131232218. Each window_covering_ value is the
     * dimmable_light_ value with the same suffix plus 689; for example, 2131231527 for 90 becomes
     * 2131232216.
     */
    public static final int window_covering_10 = 2131232207;
    public static final int window_covering_100 = 2131232208;
    public static final int window_covering_20 = 2131232209;
    public static final int window_covering_30 = 2131232210;
    public static final int window_covering_40 = 2131232211;
    public static final int window_covering_50 = 2131232212;
    public static final int window_covering_60 = 2131232213;
    public static final int window_covering_70 = 2131232214;
    public static final int window_covering_80 = 2131232215;
    public static final int window_covering_90 = 2131232216;
    public static final int window_covering_default = 2131232217;
    public static final int window_covering_off = 2131232218;
    public static final int wireless = 2131232219;
    public static final int wizard_controller_icon = 2131232220;
    public static final int wv_01_closed = 2131232221;
    public static final int wv_01_opened = 2131232222;
    /**
     * yellow_arrow_ sorts clicked before static at 2131232223 and 2131232224, the same
     * clicked-then-static order the climate_ and clock_ names use.
     */
    public static final int yellow_arrow_clicked = 2131232223;
    public static final int yellow_arrow_static = 2131232224;
    /**
     * The last field and highest value, 2131232225. Subtracting the first value, 2131230738, and
     * adding 1 gives the 1488 values in the run.
     */
    public static final int zwave_extender = 2131232225;
}
