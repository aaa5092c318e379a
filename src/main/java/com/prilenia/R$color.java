/*
 * Declares a flat table of 883 public int constants, one per name, with no methods, no state
 * beyond the constants themselves and no order of calls to respect. Values start at 0x7f060000 and
 * rise by one per field down the listing to 0x7f060372, so each value equals that base plus the
 * field's zero-based position and no two fields share a value. Names run in ascending
 * character-code order, so sorting by name and sorting by value give the same sequence. Callers
 * read the fields directly by name. Each one is a compile-time constant, so javac copies its
 * number into every class that uses it.
 */
package com.prilenia;

/**
 * Being final, the class cannot be subclassed, so no other type can add constants or hide these
 * under this class. The dollar sign is a legal character in a Java identifier, so code names the
 * type exactly as R$color.
 */
public final class R$color {

  /**
   * This private constructor is the only constructor and nothing in the class calls it, so no
   * instance is ever made here. Outside code that tries new R$color() fails to compile, and all
   * use goes through the static fields.
   */
  private R$color() {}

  /**
   * First entry, at offset zero, so its value is the base itself: 0x7f060000, or 2131099648 in
   * decimal. The top bit of that base is clear and the largest value is only 882 higher, so every
   * constant in the table is a positive int and none equals zero or -1. The names with the abc_
   * prefix run from here to abc_tint_switch_track at 0x7f060017, 24 constants in all.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  /**
   * Offset 1 gives 0x7f060001. Under the one-per-step pattern, adding a name that sorts above this
   * point would push every later value up by one. Any number copied out of this table and kept
   * elsewhere, such as in a stored setting or in a class compiled against the old values, would
   * then point at a different name.
   */
  public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;

  /**
   * Each field is a constant variable, so it can be used as a case label in a switch statement.
   * Because the values are one apart, no two labels taken from this table can clash.
   */
  public static final int abc_btn_colored_borderless_text_material = 0x7f060002;

  public static final int abc_btn_colored_text_material = 0x7f060003;

  public static final int abc_color_highlight_material = 0x7f060004;

  public static final int abc_hint_foreground_material_dark = 0x7f060005;

  public static final int abc_hint_foreground_material_light = 0x7f060006;

  public static final int abc_input_method_navigation_guard = 0x7f060007;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060009;

  public static final int abc_primary_text_material_dark = 0x7f06000a;

  public static final int abc_primary_text_material_light = 0x7f06000b;

  public static final int abc_search_url_text = 0x7f06000c;

  public static final int abc_search_url_text_normal = 0x7f06000d;

  public static final int abc_search_url_text_pressed = 0x7f06000e;

  public static final int abc_search_url_text_selected = 0x7f06000f;

  public static final int abc_secondary_text_material_dark = 0x7f060010;

  public static final int abc_secondary_text_material_light = 0x7f060011;

  public static final int abc_tint_btn_checkable = 0x7f060012;

  public static final int abc_tint_default = 0x7f060013;

  public static final int abc_tint_edittext = 0x7f060014;

  public static final int abc_tint_seek_thumb = 0x7f060015;

  public static final int abc_tint_spinner = 0x7f060016;

  public static final int abc_tint_switch_track = 0x7f060017;

  /**
   * about_foot_background_color comes straight after the last abc_ entry because 'o' (0x6F) has a
   * higher code than 'c' (0x63). Its offset, 0x18 or 24, equals the number of abc_ names ahead of
   * it.
   */
  public static final int about_foot_background_color = 0x7f060018;

  public static final int accent_color_default = 0x7f060019;

  public static final int accent_material_dark = 0x7f06001a;

  public static final int accent_material_light = 0x7f06001b;

  /**
   * account_highlighted_color sits at offset 0x1c (28). The names before it that start with 'ac'
   * are placed by their third letter, 'c' before 'o', so accent_material_light at 0x1b comes one
   * step earlier.
   */
  public static final int account_highlighted_color = 0x7f06001c;

  public static final int add_scene_help_color = 0x7f06001d;

  public static final int alert_background_color = 0x7f06001e;

  public static final int alert_cell_text_color = 0x7f06001f;

  public static final int alert_drop_down_color = 0x7f060020;

  public static final int alert_separator_color = 0x7f060021;

  /**
   * The two androidx_core_ names take offsets 0x22 and 0x23 (34 and 35).
   * androidx_core_ripple_material_light and ripple_material_light, at 0x7f0602ee, are separate
   * fields with separate values. A shared suffix never makes two names share a number.
   */
  public static final int androidx_core_ripple_material_light = 0x7f060022;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060023;

  public static final int back_title_text_color = 0x7f060024;

  public static final int back_title_underline_color = 0x7f060025;

  /**
   * background_color_black at 0x26 and the later background_floating_* and background_material_*
   * entries share the background_ stem. They are ordered by the first character where they differ:
   * 'c' before 'f' before 'm'.
   */
  public static final int background_color_black = 0x7f060026;

  public static final int background_floating_material_dark = 0x7f060027;

  public static final int background_floating_material_light = 0x7f060028;

  public static final int background_material_dark = 0x7f060029;

  public static final int background_material_light = 0x7f06002a;

  /**
   * The battery_ names fill offsets 0x2b to 0x31, seven constants. The battery_management_*
   * entries fall between battery_green_color and battery_red_color because the comparison reaches
   * the letter after the shared prefix, and 'm' lies between 'g' and 'r'.
   */
  public static final int battery_gray_color = 0x7f06002b;

  public static final int battery_green_color = 0x7f06002c;

  public static final int battery_management_gray = 0x7f06002d;

  public static final int battery_management_green = 0x7f06002e;

  public static final int battery_management_orange = 0x7f06002f;

  public static final int battery_red_color = 0x7f060030;

  public static final int battery_yellow_color = 0x7f060031;

  /**
   * black is offset 0x32, or 50. background_color_black, ezlo_black, menu_black, ms_black and
   * quantum_black_* each have values of their own, so replacing one of these names with another in
   * calling code changes the number passed along.
   */
  public static final int black = 0x7f060032;

  public static final int blinds_background = 0x7f060033;

  public static final int blinds_heart_pin_line_color = 0x7f060034;

  /**
   * blue is offset 0x35 (53). When one name is a strict prefix of another, the shorter one sorts
   * first, so blue comes before blue_facebook, and blue_facebook before blue_facebook_pressed.
   */
  public static final int blue = 0x7f060035;

  public static final int blue_facebook = 0x7f060036;

  public static final int blue_facebook_pressed = 0x7f060037;

  public static final int blue_linkedin = 0x7f060038;

  public static final int blue_linkedin_pressed = 0x7f060039;

  /**
   * bold_color (0x3a) comes before bottom_navigation_gray_alpha (0x3b) because the names first
   * differ at their third letter, and 'l' (0x6C) is below 't' (0x74).
   */
  public static final int bold_color = 0x7f06003a;

  public static final int bottom_navigation_gray_alpha = 0x7f06003b;

  public static final int bright_foreground_disabled_material_dark = 0x7f06003c;

  public static final int bright_foreground_disabled_material_light = 0x7f06003d;

  public static final int bright_foreground_inverse_material_dark = 0x7f06003e;

  public static final int bright_foreground_inverse_material_light = 0x7f06003f;

  public static final int bright_foreground_material_dark = 0x7f060040;

  public static final int bright_foreground_material_light = 0x7f060041;

  public static final int browser_actions_bg_grey = 0x7f060042;

  public static final int browser_actions_divider_color = 0x7f060043;

  public static final int browser_actions_text_color = 0x7f060044;

  public static final int browser_actions_title_color = 0x7f060045;

  /**
   * The button_ names fill offsets 0x46 through 0x56, 17 constants. Suffixes such as _ui8 do not
   * group them. Ordering looks at the whole name from its first character, so
   * button_dark_disabled_color_ui8 and button_dark_normal_color sit next to each other despite
   * their different endings.
   */
  public static final int button_dark_disabled_color_ui8 = 0x7f060046;

  public static final int button_dark_normal_color = 0x7f060047;

  public static final int button_dark_normal_color_ui8 = 0x7f060048;

  public static final int button_dark_pressed_color = 0x7f060049;

  public static final int button_dark_pressed_color_ui8 = 0x7f06004a;

  public static final int button_disabled_text_color_ui8 = 0x7f06004b;

  public static final int button_gray_normal_color = 0x7f06004c;

  public static final int button_gray_text_color_ui8 = 0x7f06004d;

  public static final int button_light_normal_color = 0x7f06004e;

  /**
   * The spelling button_light_pressed_collor is part of the identifier. Callers must use it letter
   * for letter, and renaming it would change every reference without changing its value,
   * 0x7f06004f.
   */
  public static final int button_light_pressed_collor = 0x7f06004f;

  public static final int button_material_dark = 0x7f060050;

  public static final int button_material_light = 0x7f060051;

  /**
   * The five button_thermostat_* entries run from 0x52 to 0x56 in the alphabetical order of the
   * word after the prefix: auto, cool, default, heat, off.
   */
  public static final int button_thermostat_auto_pressed_color = 0x7f060052;

  public static final int button_thermostat_cool_pressed_color = 0x7f060053;

  public static final int button_thermostat_default_color = 0x7f060054;

  public static final int button_thermostat_heat_pressed_color = 0x7f060055;

  public static final int button_thermostat_off_pressed_color = 0x7f060056;

  public static final int camera_background_color = 0x7f060057;

  public static final int camera_record_date = 0x7f060058;

  /**
   * card_active_indicator_color (0x59) comes before cards_section_background (0x5e), and that
   * comes before the cardview_* entries (0x5f to 0x62). '_' (0x5F) sorts below 's' (0x73), and 's'
   * below 'v' (0x76).
   */
  public static final int card_active_indicator_color = 0x7f060059;

  public static final int card_background_custom = 0x7f06005a;

  public static final int card_disabled = 0x7f06005b;

  public static final int card_inactive_indicator_color = 0x7f06005c;

  public static final int card_transparent_white_overlay = 0x7f06005d;

  public static final int cards_section_background = 0x7f06005e;

  public static final int cardview_dark_background = 0x7f06005f;

  public static final int cardview_light_background = 0x7f060060;

  public static final int cardview_shadow_end_color = 0x7f060061;

  public static final int cardview_shadow_start_color = 0x7f060062;

  public static final int category_gray = 0x7f060063;

  /**
   * category_text_color_selector is offset 0x64, exactly 100, so one hundred fields come before it
   * in the listing.
   */
  public static final int category_text_color_selector = 0x7f060064;

  public static final int checkbox_themeable_attribute_color = 0x7f060065;

  public static final int client_color = 0x7f060066;

  public static final int client_color_darker = 0x7f060067;

  /**
   * The cms_ names fill 0x68 through 0x74, thirteen constants, ending at
   * cms_card_action_label_color. Names within that prefix follow the same character-by-character
   * rule, so cms_alarm_* entries come before cms_background_*.
   */
  public static final int cms_alarm_dimmed_background = 0x7f060068;

  public static final int cms_alarm_fire_bkg = 0x7f060069;

  public static final int cms_alarm_medical_bkg = 0x7f06006a;

  public static final int cms_alarm_police_bkg = 0x7f06006b;

  public static final int cms_background_text_color = 0x7f06006c;

  public static final int cms_background_top_color = 0x7f06006d;

  public static final int cms_border_text_color = 0x7f06006e;

  public static final int cms_button_cancel_default_state_color = 0x7f06006f;

  public static final int cms_button_cancel_selected_color = 0x7f060070;

  public static final int cms_button_color = 0x7f060071;

  public static final int cms_button_delete_color = 0x7f060072;

  public static final int cms_button_selected_color = 0x7f060073;

  public static final int cms_card_action_label_color = 0x7f060074;

  /**
   * color_text_secondary_default is offset 0x75 (117). The four entries from here through
   * com_facebook_blue show that 'colo' sorts before 'com_' because 'l' is below 'm'.
   */
  public static final int color_text_secondary_default = 0x7f060075;

  public static final int color_text_unselected_primary_default = 0x7f060076;

  public static final int color_text_unselected_secondary_default = 0x7f060077;

  /**
   * The com_facebook_ names fill 0x78 through 0x87, sixteen constants. com_smart_login_code
   * follows at 0x88, since 's' sorts after 'f' once the shared com_ prefix is matched.
   */
  public static final int com_facebook_blue = 0x7f060078;

  public static final int com_facebook_button_background_color = 0x7f060079;

  public static final int com_facebook_button_background_color_disabled = 0x7f06007a;

  public static final int com_facebook_button_background_color_pressed = 0x7f06007b;

  public static final int com_facebook_button_send_background_color = 0x7f06007c;

  public static final int com_facebook_button_send_background_color_pressed = 0x7f06007d;

  public static final int com_facebook_button_text_color = 0x7f06007e;

  public static final int com_facebook_device_auth_text = 0x7f06007f;

  public static final int com_facebook_likeboxcountview_border_color = 0x7f060080;

  public static final int com_facebook_likeboxcountview_text_color = 0x7f060081;

  public static final int com_facebook_likeview_text_color = 0x7f060082;

  public static final int com_facebook_messenger_blue = 0x7f060083;

  public static final int com_facebook_primary_button_disabled_text_color = 0x7f060084;

  public static final int com_facebook_primary_button_pressed_text_color = 0x7f060085;

  public static final int com_facebook_primary_button_text_color = 0x7f060086;

  public static final int com_facebook_send_button_text_color = 0x7f060087;

  public static final int com_smart_login_code = 0x7f060088;

  /**
   * The common_google_signin_btn_ names fill 0x89 through 0x93, eleven constants. They come after
   * every com_ name because the fourth characters differ: '_' (0x5F) is below 'm' (0x6D).
   */
  public static final int common_google_signin_btn_text_dark = 0x7f060089;

  public static final int common_google_signin_btn_text_dark_default = 0x7f06008a;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f06008b;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f06008c;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f06008d;

  public static final int common_google_signin_btn_text_light = 0x7f06008e;

  public static final int common_google_signin_btn_text_light_default = 0x7f06008f;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f060090;

  public static final int common_google_signin_btn_text_light_focused = 0x7f060091;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f060092;

  public static final int common_google_signin_btn_tint = 0x7f060093;

  /**
   * control_normal_color_default (0x94) and stripe_control_normal_color_default (0x7f060313) share
   * a suffix but are distinct values. The same holds for accent_color_default against
   * stripe_accent_color_default, and color_text_secondary_default against
   * stripe_color_text_secondary_default.
   */
  public static final int control_normal_color_default = 0x7f060094;

  public static final int controller_icon_background = 0x7f060095;

  public static final int cooktop_range_disabled = 0x7f060096;

  public static final int cooktop_range_enabled = 0x7f060097;

  public static final int copyright_bar_background = 0x7f060098;

  public static final int custom_light_blue = 0x7f060099;

  public static final int cyan = 0x7f06009a;

  public static final int dark_gray_color = 0x7f06009b;

  public static final int dark_gray_uipro = 0x7f06009c;

  public static final int dark_grey = 0x7f06009d;

  public static final int dashboard_card_color = 0x7f06009e;

  public static final int dashboard_tile_stroke = 0x7f06009f;

  public static final int dashboard_title = 0x7f0600a0;

  /**
   * default_blue_light through default_underline_indicator_selected_color fill offsets 0xa1 to
   * 0xab. Entries with the same middle word stay next to each other only because the names match
   * up to that point, as with the three default_circle_indicator_* and two
   * default_line_indicator_* names.
   */
  public static final int default_blue_light = 0x7f0600a1;

  public static final int default_circle_indicator_fill_color = 0x7f0600a2;

  public static final int default_circle_indicator_page_color = 0x7f0600a3;

  public static final int default_circle_indicator_stroke_color = 0x7f0600a4;

  public static final int default_line_indicator_selected_color = 0x7f0600a5;

  public static final int default_line_indicator_unselected_color = 0x7f0600a6;

  public static final int default_tab_color = 0x7f0600a7;

  public static final int default_title_indicator_footer_color = 0x7f0600a8;

  public static final int default_title_indicator_selected_color = 0x7f0600a9;

  public static final int default_title_indicator_text_color = 0x7f0600aa;

  public static final int default_underline_indicator_selected_color = 0x7f0600ab;

  /**
   * The design_ names run from 0xac to 0xd1, 38 constants. The thirteen design_dark_default_*
   * entries come before the thirteen design_default_* entries because "da" sorts before "de". A
   * dark and a plain variant of the same role are therefore thirteen steps apart.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f0600ac;

  public static final int design_box_stroke_color = 0x7f0600ad;

  public static final int design_dark_default_color_background = 0x7f0600ae;

  public static final int design_dark_default_color_error = 0x7f0600af;

  public static final int design_dark_default_color_on_background = 0x7f0600b0;

  public static final int design_dark_default_color_on_error = 0x7f0600b1;

  public static final int design_dark_default_color_on_primary = 0x7f0600b2;

  public static final int design_dark_default_color_on_secondary = 0x7f0600b3;

  public static final int design_dark_default_color_on_surface = 0x7f0600b4;

  public static final int design_dark_default_color_primary = 0x7f0600b5;

  public static final int design_dark_default_color_primary_dark = 0x7f0600b6;

  public static final int design_dark_default_color_primary_variant = 0x7f0600b7;

  public static final int design_dark_default_color_secondary = 0x7f0600b8;

  public static final int design_dark_default_color_secondary_variant = 0x7f0600b9;

  public static final int design_dark_default_color_surface = 0x7f0600ba;

  public static final int design_default_color_background = 0x7f0600bb;

  public static final int design_default_color_error = 0x7f0600bc;

  public static final int design_default_color_on_background = 0x7f0600bd;

  public static final int design_default_color_on_error = 0x7f0600be;

  public static final int design_default_color_on_primary = 0x7f0600bf;

  public static final int design_default_color_on_secondary = 0x7f0600c0;

  public static final int design_default_color_on_surface = 0x7f0600c1;

  public static final int design_default_color_primary = 0x7f0600c2;

  public static final int design_default_color_primary_dark = 0x7f0600c3;

  public static final int design_default_color_primary_variant = 0x7f0600c4;

  public static final int design_default_color_secondary = 0x7f0600c5;

  public static final int design_default_color_secondary_variant = 0x7f0600c6;

  public static final int design_default_color_surface = 0x7f0600c7;

  /**
   * design_error sits at 0xc8, after every design_default_* entry, because 'e' sorts after 'd'. It
   * is unrelated by value to error_color_material_* and mtrl_error further down.
   */
  public static final int design_error = 0x7f0600c8;

  public static final int design_fab_shadow_end_color = 0x7f0600c9;

  public static final int design_fab_shadow_mid_color = 0x7f0600ca;

  public static final int design_fab_shadow_start_color = 0x7f0600cb;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600cc;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600cd;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600ce;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600cf;

  public static final int design_icon_tint = 0x7f0600d0;

  public static final int design_snackbar_background_color = 0x7f0600d1;

  public static final int device_getting_name_color = 0x7f0600d2;

  public static final int device_wizard_step_number_default = 0x7f0600d3;

  public static final int device_wizard_step_number_text_default = 0x7f0600d4;

  public static final int devices_view_by_background_color = 0x7f0600d5;

  public static final int dialog_camera_title = 0x7f0600d6;

  /**
   * The four dim_foreground_* entries fill 0xd7 to 0xda. Within each pair, the _dark name comes
   * before the _light name because 'd' is below 'l', a pattern that repeats for every dark/light
   * pair in the table.
   */
  public static final int dim_foreground_disabled_material_dark = 0x7f0600d7;

  public static final int dim_foreground_disabled_material_light = 0x7f0600d8;

  public static final int dim_foreground_material_dark = 0x7f0600d9;

  public static final int dim_foreground_material_light = 0x7f0600da;

  /**
   * The three edit_text_* entries take offsets 0xdb to 0xdd. edit_text_default_bottom_line and
   * edit_text_error_bottom_line differ first at "def" and "err", so they are one step apart.
   */
  public static final int edit_text_border_color = 0x7f0600db;

  public static final int edit_text_default_bottom_line = 0x7f0600dc;

  public static final int edit_text_error_bottom_line = 0x7f0600dd;

  public static final int envelope_orange = 0x7f0600de;

  public static final int error_color_material_dark = 0x7f0600df;

  public static final int error_color_material_light = 0x7f0600e0;

  public static final int error_text_dark_theme = 0x7f0600e1;

  public static final int error_text_light_theme = 0x7f0600e2;

  public static final int error_uipro = 0x7f0600e3;

  public static final int eula_background_color = 0x7f0600e4;

  public static final int eula_check_box = 0x7f0600e5;

  public static final int ezlo_black = 0x7f0600e6;

  public static final int ezlo_gray = 0x7f0600e7;

  public static final int ezlo_toolbar_gray = 0x7f0600e8;

  public static final int failed_red = 0x7f0600e9;

  /**
   * fifteen_percent_semitransparent_gray (0xea), forty_percent_semitransparent_gray (0xed) and
   * twentyfive_percent_semitransparent_gray (0x7f06034d) are placed by the spelled-out word, not
   * by the amount it names. Related entries can therefore sit far apart.
   */
  public static final int fifteen_percent_semitransparent_gray = 0x7f0600ea;

  public static final int foreground_material_dark = 0x7f0600eb;

  public static final int foreground_material_light = 0x7f0600ec;

  public static final int forty_percent_semitransparent_gray = 0x7f0600ed;

  public static final int freemium_border_gray = 0x7f0600ee;

  public static final int freemium_gray = 0x7f0600ef;

  public static final int freemium_onboarding_blue = 0x7f0600f0;

  public static final int freemium_onboarding_orange = 0x7f0600f1;

  public static final int geofencing_overlay_color = 0x7f0600f2;

  /**
   * gray_line is offset 0xf3. The next entry, greyLineLight at 0xf4, comes before
   * grey_background_semi_transparent at 0xf5 because uppercase 'L' (0x4C) is below '_' (0x5F).
   * Mixed-case names are ordered by raw character codes, not case-insensitively.
   */
  public static final int gray_line = 0x7f0600f3;

  public static final int greyLineLight = 0x7f0600f4;

  public static final int grey_background_semi_transparent = 0x7f0600f5;

  public static final int grey_header_text = 0x7f0600f6;

  public static final int grey_hint_color = 0x7f0600f7;

  public static final int grey_light_text = 0x7f0600f8;

  public static final int grey_overlay_semi_transparent = 0x7f0600f9;

  public static final int grey_separator = 0x7f0600fa;

  public static final int grey_text = 0x7f0600fb;

  public static final int grey_text_color_ui8 = 0x7f0600fc;

  public static final int grey_text_edittext_ui8 = 0x7f0600fd;

  public static final int help_section_background_color = 0x7f0600fe;

  public static final int help_section_text_color = 0x7f0600ff;

  /**
   * highlighted_text_material_dark reaches offset 0x100, or 256, the first value whose offset
   * needs three hex digits. Nothing about the value changes form there; it is still the base plus
   * the position.
   */
  public static final int highlighted_text_material_dark = 0x7f060100;

  public static final int highlighted_text_material_light = 0x7f060101;

  public static final int ic_launcher_background = 0x7f060102;

  public static final int icons_brown_color = 0x7f060103;

  public static final int icons_light_brown_color = 0x7f060104;

  public static final int included_green = 0x7f060105;

  public static final int light_gray = 0x7f060106;

  public static final int light_gray_background = 0x7f060107;

  public static final int line_separator_color = 0x7f060108;

  /**
   * The material_ names fill 0x109 through 0x11d, 21 constants. Within material_grey_*, "50" sorts
   * after "300" and before "600" because digits are compared one character at a time and not as
   * numbers: '3' < '5' < '6'.
   */
  public static final int material_blue_grey_800 = 0x7f060109;

  public static final int material_blue_grey_900 = 0x7f06010a;

  public static final int material_blue_grey_950 = 0x7f06010b;

  public static final int material_deep_teal_200 = 0x7f06010c;

  public static final int material_deep_teal_500 = 0x7f06010d;

  public static final int material_grey_100 = 0x7f06010e;

  public static final int material_grey_300 = 0x7f06010f;

  public static final int material_grey_50 = 0x7f060110;

  public static final int material_grey_600 = 0x7f060111;

  public static final int material_grey_800 = 0x7f060112;

  public static final int material_grey_850 = 0x7f060113;

  public static final int material_grey_900 = 0x7f060114;

  /**
   * The nine material_on_* entries take 0x115 to 0x11d in three groups of three: background,
   * primary, surface. Within each group, disabled comes before emphasis_high_type, which comes
   * before emphasis_medium.
   */
  public static final int material_on_background_disabled = 0x7f060115;

  public static final int material_on_background_emphasis_high_type = 0x7f060116;

  public static final int material_on_background_emphasis_medium = 0x7f060117;

  public static final int material_on_primary_disabled = 0x7f060118;

  public static final int material_on_primary_emphasis_high_type = 0x7f060119;

  public static final int material_on_primary_emphasis_medium = 0x7f06011a;

  public static final int material_on_surface_disabled = 0x7f06011b;

  public static final int material_on_surface_emphasis_high_type = 0x7f06011c;

  public static final int material_on_surface_emphasis_medium = 0x7f06011d;

  /**
   * The menu_ names run from 0x11e to 0x125. menu_item_* entries stay together because the shared
   * menu_item_ prefix is compared first.
   */
  public static final int menu_background = 0x7f06011e;

  public static final int menu_black = 0x7f06011f;

  public static final int menu_item_normal_color = 0x7f060120;

  public static final int menu_item_pressed_color = 0x7f060121;

  public static final int menu_item_selected_color = 0x7f060122;

  public static final int menu_item_text_selected_color = 0x7f060123;

  public static final int menu_title_text_color = 0x7f060124;

  public static final int menu_unit_details_background_color = 0x7f060125;

  public static final int mint_color = 0x7f060126;

  public static final int mios_secondary_orange = 0x7f060127;

  public static final int mode_selected_color = 0x7f060128;

  public static final int more_gray_alpha = 0x7f060129;

  /**
   * The ms_ names fill 0x12a through 0x137, fourteen constants. ms_bottomNavigationBackgroundColor
   * follows ms_black_87_opacity because 'o' is above 'l'. In ms_defaultButtonBackgroundColor and
   * its neighbours, uppercase letters only affect order where two names first differ.
   */
  public static final int ms_black = 0x7f06012a;

  public static final int ms_black_38_opacity = 0x7f06012b;

  public static final int ms_black_87_opacity = 0x7f06012c;

  public static final int ms_bottomNavigationBackgroundColor = 0x7f06012d;

  public static final int ms_bottomNavigationButtonTextColor = 0x7f06012e;

  public static final int ms_defaultButtonBackgroundColor = 0x7f06012f;

  public static final int ms_defaultContentOverlayColor = 0x7f060130;

  public static final int ms_errorColor = 0x7f060131;

  public static final int ms_material_blue_500 = 0x7f060132;

  public static final int ms_material_grey_400 = 0x7f060133;

  public static final int ms_selectedColor = 0x7f060134;

  public static final int ms_unselectedColor = 0x7f060135;

  public static final int ms_white = 0x7f060136;

  public static final int ms_white_54_opacity = 0x7f060137;

  /**
   * The mtrl_ names fill 0x138 through 0x16b, 52 constants, the second largest group after
   * quantum_. They follow every ms_ name because 't' sorts after 's' at the second letter.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060138;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060139;

  public static final int mtrl_bottom_nav_item_tint = 0x7f06013a;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f06013b;

  public static final int mtrl_btn_bg_color_selector = 0x7f06013c;

  public static final int mtrl_btn_ripple_color = 0x7f06013d;

  public static final int mtrl_btn_stroke_color_selector = 0x7f06013e;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06013f;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060140;

  public static final int mtrl_btn_text_color_disabled = 0x7f060141;

  public static final int mtrl_btn_text_color_selector = 0x7f060142;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060143;

  /**
   * The two mtrl_calendar_* entries at 0x144 and 0x145 differ from test_mtrl_calendar_day and
   * test_mtrl_calendar_day_selected (0x325 and 0x326). A test_ prefix is just part of the name,
   * and those fields are as public and usable as any other.
   */
  public static final int mtrl_calendar_item_stroke_color = 0x7f060144;

  public static final int mtrl_calendar_selected_range = 0x7f060145;

  public static final int mtrl_card_view_foreground = 0x7f060146;

  public static final int mtrl_card_view_ripple = 0x7f060147;

  public static final int mtrl_chip_background_color = 0x7f060148;

  public static final int mtrl_chip_close_icon_tint = 0x7f060149;

  public static final int mtrl_chip_ripple_color = 0x7f06014a;

  public static final int mtrl_chip_surface_color = 0x7f06014b;

  public static final int mtrl_chip_text_color = 0x7f06014c;

  public static final int mtrl_choice_chip_background_color = 0x7f06014d;

  public static final int mtrl_choice_chip_ripple_color = 0x7f06014e;

  public static final int mtrl_choice_chip_text_color = 0x7f06014f;

  public static final int mtrl_error = 0x7f060150;

  public static final int mtrl_extended_fab_bg_color_selector = 0x7f060151;

  public static final int mtrl_extended_fab_ripple_color = 0x7f060152;

  public static final int mtrl_extended_fab_text_color_selector = 0x7f060153;

  public static final int mtrl_fab_ripple_color = 0x7f060154;

  public static final int mtrl_filled_background_color = 0x7f060155;

  public static final int mtrl_filled_icon_tint = 0x7f060156;

  public static final int mtrl_filled_stroke_color = 0x7f060157;

  public static final int mtrl_indicator_text_color = 0x7f060158;

  public static final int mtrl_navigation_item_background_color = 0x7f060159;

  public static final int mtrl_navigation_item_icon_tint = 0x7f06015a;

  public static final int mtrl_navigation_item_text_color = 0x7f06015b;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06015c;

  public static final int mtrl_outlined_icon_tint = 0x7f06015d;

  public static final int mtrl_outlined_stroke_color = 0x7f06015e;

  public static final int mtrl_popupmenu_overlay_color = 0x7f06015f;

  public static final int mtrl_scrim_color = 0x7f060160;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060161;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060162;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060163;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060164;

  public static final int mtrl_tabs_ripple_color = 0x7f060165;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060166;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060167;

  public static final int mtrl_textinput_disabled_color = 0x7f060168;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060169;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06016a;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06016b;

  /**
   * The three notification_* entries fill 0x16c to 0x16e. They are ordered by the word after the
   * prefix: action, icon, material.
   */
  public static final int notification_action_color_filter = 0x7f06016c;

  public static final int notification_icon_bg_color = 0x7f06016d;

  public static final int notification_material_background_media_default_color = 0x7f06016e;

  public static final int oem_red = 0x7f06016f;

  public static final int outside_color_gray = 0x7f060170;

  public static final int password_color_filter = 0x7f060171;

  public static final int pending_gray = 0x7f060172;

  public static final int picker_background = 0x7f060173;

  /**
   * The places_ names fill 0x174 through 0x185, eighteen constants. places_autocomplete_* entries
   * come first and places_ui_* last, because 'a' < 't' < 'u' at the first letter after places_.
   */
  public static final int places_autocomplete_error_button = 0x7f060174;

  public static final int places_autocomplete_error_message = 0x7f060175;

  public static final int places_autocomplete_fullscreen_background = 0x7f060176;

  public static final int places_autocomplete_list_background = 0x7f060177;

  public static final int places_autocomplete_prediction_primary_text = 0x7f060178;

  public static final int places_autocomplete_prediction_primary_text_highlight = 0x7f060179;

  public static final int places_autocomplete_prediction_secondary_text = 0x7f06017a;

  public static final int places_autocomplete_progress_tint = 0x7f06017b;

  public static final int places_autocomplete_search_hint = 0x7f06017c;

  public static final int places_autocomplete_search_text = 0x7f06017d;

  public static final int places_autocomplete_separator = 0x7f06017e;

  /**
   * places_text_black_alpha_26 (0x17f) and places_text_black_alpha_87 (0x180) are adjacent because
   * their names differ only in the last two digits, and '2' comes before '8'.
   */
  public static final int places_text_black_alpha_26 = 0x7f06017f;

  public static final int places_text_black_alpha_87 = 0x7f060180;

  public static final int places_text_white_alpha_26 = 0x7f060181;

  public static final int places_text_white_alpha_87 = 0x7f060182;

  public static final int places_ui_default_primary = 0x7f060183;

  public static final int places_ui_default_primary_dark = 0x7f060184;

  public static final int places_ui_default_text = 0x7f060185;

  /**
   * pomegranateTransparent, offset 0x186 (390), sits between the places_ and primary_ groups
   * because 'o' lies between 'l' and 'r'.
   */
  public static final int pomegranateTransparent = 0x7f060186;

  public static final int primary_dark_material_dark = 0x7f060187;

  public static final int primary_dark_material_light = 0x7f060188;

  public static final int primary_material_dark = 0x7f060189;

  public static final int primary_material_light = 0x7f06018a;

  public static final int primary_text_default_material_dark = 0x7f06018b;

  public static final int primary_text_default_material_light = 0x7f06018c;

  public static final int primary_text_disabled_material_dark = 0x7f06018d;

  public static final int primary_text_disabled_material_light = 0x7f06018e;

  public static final int privacy_text_color = 0x7f06018f;

  public static final int progress_gray = 0x7f060190;

  public static final int progress_gray_dark = 0x7f060191;

  /**
   * The quantum_ names fill 0x192 through 0x2e8, 343 constants, well over a third of the 883.
   * Within each colour word, the order follows the digit rule: 100, 200, 300, 400, then 50, then
   * 500 to 900.
   */
  public static final int quantum_amber100 = 0x7f060192;

  public static final int quantum_amber200 = 0x7f060193;

  public static final int quantum_amber300 = 0x7f060194;

  public static final int quantum_amber400 = 0x7f060195;

  public static final int quantum_amber50 = 0x7f060196;

  public static final int quantum_amber500 = 0x7f060197;

  public static final int quantum_amber600 = 0x7f060198;

  public static final int quantum_amber700 = 0x7f060199;

  public static final int quantum_amber800 = 0x7f06019a;

  public static final int quantum_amber900 = 0x7f06019b;

  /**
   * quantum_amberA100 follows quantum_amber900 because uppercase 'A' (0x41) has a higher code than
   * the digit '9' (0x39). So in every family the A-suffixed names come after all the numbered
   * ones.
   */
  public static final int quantum_amberA100 = 0x7f06019c;

  public static final int quantum_amberA200 = 0x7f06019d;

  public static final int quantum_amberA400 = 0x7f06019e;

  public static final int quantum_amberA700 = 0x7f06019f;

  public static final int quantum_black_100 = 0x7f0601a0;

  public static final int quantum_black_divider = 0x7f0601a1;

  public static final int quantum_black_hint_text = 0x7f0601a2;

  public static final int quantum_black_secondary_text = 0x7f0601a3;

  public static final int quantum_black_text = 0x7f0601a4;

  public static final int quantum_bluegrey100 = 0x7f0601a5;

  public static final int quantum_bluegrey200 = 0x7f0601a6;

  public static final int quantum_bluegrey300 = 0x7f0601a7;

  public static final int quantum_bluegrey400 = 0x7f0601a8;

  public static final int quantum_bluegrey50 = 0x7f0601a9;

  public static final int quantum_bluegrey500 = 0x7f0601aa;

  public static final int quantum_bluegrey600 = 0x7f0601ab;

  public static final int quantum_bluegrey700 = 0x7f0601ac;

  public static final int quantum_bluegrey800 = 0x7f0601ad;

  public static final int quantum_bluegrey900 = 0x7f0601ae;

  public static final int quantum_bluegrey950 = 0x7f0601af;

  /**
   * quantum_brown without a number sits at 0x1b0, before quantum_brown100 at 0x1b1, because a name
   * that is a strict prefix of another sorts first. The same holds for quantum_cyan, quantum_grey
   * and the other bare family names.
   */
  public static final int quantum_brown = 0x7f0601b0;

  public static final int quantum_brown100 = 0x7f0601b1;

  public static final int quantum_brown200 = 0x7f0601b2;

  public static final int quantum_brown300 = 0x7f0601b3;

  public static final int quantum_brown400 = 0x7f0601b4;

  public static final int quantum_brown50 = 0x7f0601b5;

  public static final int quantum_brown500 = 0x7f0601b6;

  public static final int quantum_brown600 = 0x7f0601b7;

  public static final int quantum_brown700 = 0x7f0601b8;

  public static final int quantum_brown800 = 0x7f0601b9;

  public static final int quantum_brown900 = 0x7f0601ba;

  public static final int quantum_cyan = 0x7f0601bb;

  public static final int quantum_cyan100 = 0x7f0601bc;

  public static final int quantum_cyan200 = 0x7f0601bd;

  public static final int quantum_cyan300 = 0x7f0601be;

  public static final int quantum_cyan400 = 0x7f0601bf;

  public static final int quantum_cyan50 = 0x7f0601c0;

  public static final int quantum_cyan500 = 0x7f0601c1;

  public static final int quantum_cyan600 = 0x7f0601c2;

  public static final int quantum_cyan700 = 0x7f0601c3;

  public static final int quantum_cyan800 = 0x7f0601c4;

  public static final int quantum_cyan900 = 0x7f0601c5;

  public static final int quantum_cyanA100 = 0x7f0601c6;

  public static final int quantum_cyanA200 = 0x7f0601c7;

  public static final int quantum_cyanA400 = 0x7f0601c8;

  public static final int quantum_cyanA700 = 0x7f0601c9;

  public static final int quantum_deeporange = 0x7f0601ca;

  public static final int quantum_deeporange100 = 0x7f0601cb;

  public static final int quantum_deeporange200 = 0x7f0601cc;

  public static final int quantum_deeporange300 = 0x7f0601cd;

  public static final int quantum_deeporange400 = 0x7f0601ce;

  public static final int quantum_deeporange50 = 0x7f0601cf;

  public static final int quantum_deeporange500 = 0x7f0601d0;

  public static final int quantum_deeporange600 = 0x7f0601d1;

  public static final int quantum_deeporange700 = 0x7f0601d2;

  public static final int quantum_deeporange800 = 0x7f0601d3;

  public static final int quantum_deeporange900 = 0x7f0601d4;

  public static final int quantum_deeporangeA100 = 0x7f0601d5;

  public static final int quantum_deeporangeA200 = 0x7f0601d6;

  public static final int quantum_deeporangeA400 = 0x7f0601d7;

  public static final int quantum_deeporangeA700 = 0x7f0601d8;

  public static final int quantum_deeppurple = 0x7f0601d9;

  public static final int quantum_deeppurple100 = 0x7f0601da;

  public static final int quantum_deeppurple200 = 0x7f0601db;

  public static final int quantum_deeppurple300 = 0x7f0601dc;

  public static final int quantum_deeppurple400 = 0x7f0601dd;

  public static final int quantum_deeppurple50 = 0x7f0601de;

  public static final int quantum_deeppurple500 = 0x7f0601df;

  public static final int quantum_deeppurple600 = 0x7f0601e0;

  public static final int quantum_deeppurple700 = 0x7f0601e1;

  public static final int quantum_deeppurple800 = 0x7f0601e2;

  public static final int quantum_deeppurple900 = 0x7f0601e3;

  public static final int quantum_deeppurpleA100 = 0x7f0601e4;

  public static final int quantum_deeppurpleA200 = 0x7f0601e5;

  public static final int quantum_deeppurpleA400 = 0x7f0601e6;

  public static final int quantum_deeppurpleA700 = 0x7f0601e7;

  public static final int quantum_error_dark = 0x7f0601e8;

  public static final int quantum_error_light = 0x7f0601e9;

  public static final int quantum_googblue = 0x7f0601ea;

  public static final int quantum_googblue100 = 0x7f0601eb;

  public static final int quantum_googblue200 = 0x7f0601ec;

  public static final int quantum_googblue300 = 0x7f0601ed;

  public static final int quantum_googblue400 = 0x7f0601ee;

  public static final int quantum_googblue50 = 0x7f0601ef;

  /**
   * Worked example of the offset rule: quantum_googblue500 is 0x7f0601f0, and 0x1f0 is 496. So 496
   * fields precede it, and it is the 497th field in the listing.
   */
  public static final int quantum_googblue500 = 0x7f0601f0;

  public static final int quantum_googblue600 = 0x7f0601f1;

  public static final int quantum_googblue700 = 0x7f0601f2;

  public static final int quantum_googblue800 = 0x7f0601f3;

  public static final int quantum_googblue900 = 0x7f0601f4;

  public static final int quantum_googblueA100 = 0x7f0601f5;

  public static final int quantum_googblueA200 = 0x7f0601f6;

  public static final int quantum_googblueA400 = 0x7f0601f7;

  public static final int quantum_googblueA700 = 0x7f0601f8;

  public static final int quantum_googgreen = 0x7f0601f9;

  public static final int quantum_googgreen100 = 0x7f0601fa;

  public static final int quantum_googgreen200 = 0x7f0601fb;

  public static final int quantum_googgreen300 = 0x7f0601fc;

  public static final int quantum_googgreen400 = 0x7f0601fd;

  public static final int quantum_googgreen50 = 0x7f0601fe;

  public static final int quantum_googgreen500 = 0x7f0601ff;

  public static final int quantum_googgreen600 = 0x7f060200;

  public static final int quantum_googgreen700 = 0x7f060201;

  public static final int quantum_googgreen800 = 0x7f060202;

  public static final int quantum_googgreen900 = 0x7f060203;

  public static final int quantum_googgreenA100 = 0x7f060204;

  public static final int quantum_googgreenA200 = 0x7f060205;

  public static final int quantum_googgreenA400 = 0x7f060206;

  public static final int quantum_googgreenA700 = 0x7f060207;

  public static final int quantum_googred = 0x7f060208;

  public static final int quantum_googred100 = 0x7f060209;

  public static final int quantum_googred200 = 0x7f06020a;

  public static final int quantum_googred300 = 0x7f06020b;

  public static final int quantum_googred400 = 0x7f06020c;

  public static final int quantum_googred50 = 0x7f06020d;

  public static final int quantum_googred500 = 0x7f06020e;

  public static final int quantum_googred600 = 0x7f06020f;

  public static final int quantum_googred700 = 0x7f060210;

  public static final int quantum_googred800 = 0x7f060211;

  public static final int quantum_googred900 = 0x7f060212;

  public static final int quantum_googredA100 = 0x7f060213;

  public static final int quantum_googredA200 = 0x7f060214;

  public static final int quantum_googredA400 = 0x7f060215;

  public static final int quantum_googredA700 = 0x7f060216;

  public static final int quantum_googyellow = 0x7f060217;

  public static final int quantum_googyellow100 = 0x7f060218;

  public static final int quantum_googyellow200 = 0x7f060219;

  public static final int quantum_googyellow300 = 0x7f06021a;

  public static final int quantum_googyellow400 = 0x7f06021b;

  public static final int quantum_googyellow50 = 0x7f06021c;

  public static final int quantum_googyellow500 = 0x7f06021d;

  public static final int quantum_googyellow600 = 0x7f06021e;

  public static final int quantum_googyellow700 = 0x7f06021f;

  public static final int quantum_googyellow800 = 0x7f060220;

  public static final int quantum_googyellow900 = 0x7f060221;

  public static final int quantum_googyellowA100 = 0x7f060222;

  public static final int quantum_googyellowA200 = 0x7f060223;

  public static final int quantum_googyellowA400 = 0x7f060224;

  public static final int quantum_googyellowA700 = 0x7f060225;

  public static final int quantum_grey = 0x7f060226;

  public static final int quantum_grey100 = 0x7f060227;

  public static final int quantum_grey200 = 0x7f060228;

  public static final int quantum_grey300 = 0x7f060229;

  public static final int quantum_grey400 = 0x7f06022a;

  public static final int quantum_grey50 = 0x7f06022b;

  public static final int quantum_grey500 = 0x7f06022c;

  public static final int quantum_grey600 = 0x7f06022d;

  public static final int quantum_grey700 = 0x7f06022e;

  public static final int quantum_grey800 = 0x7f06022f;

  public static final int quantum_grey900 = 0x7f060230;

  /**
   * quantum_greyblack1000 and quantum_greywhite1000 come after quantum_grey900 because the letter
   * after "grey" ('b', 'w') has a higher code than any digit.
   */
  public static final int quantum_greyblack1000 = 0x7f060231;

  public static final int quantum_greywhite1000 = 0x7f060232;

  public static final int quantum_indigo = 0x7f060233;

  public static final int quantum_indigo100 = 0x7f060234;

  public static final int quantum_indigo200 = 0x7f060235;

  public static final int quantum_indigo300 = 0x7f060236;

  public static final int quantum_indigo400 = 0x7f060237;

  public static final int quantum_indigo50 = 0x7f060238;

  public static final int quantum_indigo500 = 0x7f060239;

  public static final int quantum_indigo600 = 0x7f06023a;

  public static final int quantum_indigo700 = 0x7f06023b;

  public static final int quantum_indigo800 = 0x7f06023c;

  public static final int quantum_indigo900 = 0x7f06023d;

  public static final int quantum_indigoA100 = 0x7f06023e;

  public static final int quantum_indigoA200 = 0x7f06023f;

  public static final int quantum_indigoA400 = 0x7f060240;

  public static final int quantum_indigoA700 = 0x7f060241;

  public static final int quantum_lightblue = 0x7f060242;

  public static final int quantum_lightblue100 = 0x7f060243;

  public static final int quantum_lightblue200 = 0x7f060244;

  public static final int quantum_lightblue300 = 0x7f060245;

  public static final int quantum_lightblue400 = 0x7f060246;

  public static final int quantum_lightblue50 = 0x7f060247;

  public static final int quantum_lightblue500 = 0x7f060248;

  public static final int quantum_lightblue600 = 0x7f060249;

  public static final int quantum_lightblue700 = 0x7f06024a;

  public static final int quantum_lightblue800 = 0x7f06024b;

  public static final int quantum_lightblue900 = 0x7f06024c;

  public static final int quantum_lightblueA100 = 0x7f06024d;

  public static final int quantum_lightblueA200 = 0x7f06024e;

  public static final int quantum_lightblueA400 = 0x7f06024f;

  public static final int quantum_lightblueA700 = 0x7f060250;

  public static final int quantum_lightgreen = 0x7f060251;

  public static final int quantum_lightgreen100 = 0x7f060252;

  public static final int quantum_lightgreen200 = 0x7f060253;

  public static final int quantum_lightgreen300 = 0x7f060254;

  public static final int quantum_lightgreen400 = 0x7f060255;

  public static final int quantum_lightgreen50 = 0x7f060256;

  public static final int quantum_lightgreen500 = 0x7f060257;

  public static final int quantum_lightgreen600 = 0x7f060258;

  public static final int quantum_lightgreen700 = 0x7f060259;

  public static final int quantum_lightgreen800 = 0x7f06025a;

  public static final int quantum_lightgreen900 = 0x7f06025b;

  public static final int quantum_lightgreenA100 = 0x7f06025c;

  public static final int quantum_lightgreenA200 = 0x7f06025d;

  public static final int quantum_lightgreenA400 = 0x7f06025e;

  public static final int quantum_lightgreenA700 = 0x7f06025f;

  public static final int quantum_lime = 0x7f060260;

  public static final int quantum_lime100 = 0x7f060261;

  public static final int quantum_lime200 = 0x7f060262;

  public static final int quantum_lime300 = 0x7f060263;

  public static final int quantum_lime400 = 0x7f060264;

  public static final int quantum_lime50 = 0x7f060265;

  public static final int quantum_lime500 = 0x7f060266;

  public static final int quantum_lime600 = 0x7f060267;

  public static final int quantum_lime700 = 0x7f060268;

  public static final int quantum_lime800 = 0x7f060269;

  public static final int quantum_lime900 = 0x7f06026a;

  public static final int quantum_limeA100 = 0x7f06026b;

  public static final int quantum_limeA200 = 0x7f06026c;

  public static final int quantum_limeA400 = 0x7f06026d;

  public static final int quantum_limeA700 = 0x7f06026e;

  public static final int quantum_orange = 0x7f06026f;

  public static final int quantum_orange100 = 0x7f060270;

  public static final int quantum_orange200 = 0x7f060271;

  public static final int quantum_orange300 = 0x7f060272;

  public static final int quantum_orange400 = 0x7f060273;

  public static final int quantum_orange50 = 0x7f060274;

  public static final int quantum_orange500 = 0x7f060275;

  public static final int quantum_orange600 = 0x7f060276;

  public static final int quantum_orange700 = 0x7f060277;

  public static final int quantum_orange800 = 0x7f060278;

  public static final int quantum_orange900 = 0x7f060279;

  public static final int quantum_orangeA100 = 0x7f06027a;

  public static final int quantum_orangeA200 = 0x7f06027b;

  public static final int quantum_orangeA400 = 0x7f06027c;

  public static final int quantum_orangeA700 = 0x7f06027d;

  public static final int quantum_pink = 0x7f06027e;

  public static final int quantum_pink100 = 0x7f06027f;

  public static final int quantum_pink200 = 0x7f060280;

  public static final int quantum_pink300 = 0x7f060281;

  public static final int quantum_pink400 = 0x7f060282;

  public static final int quantum_pink50 = 0x7f060283;

  public static final int quantum_pink500 = 0x7f060284;

  public static final int quantum_pink600 = 0x7f060285;

  public static final int quantum_pink700 = 0x7f060286;

  public static final int quantum_pink800 = 0x7f060287;

  public static final int quantum_pink900 = 0x7f060288;

  public static final int quantum_pinkA100 = 0x7f060289;

  public static final int quantum_pinkA200 = 0x7f06028a;

  public static final int quantum_pinkA400 = 0x7f06028b;

  public static final int quantum_pinkA700 = 0x7f06028c;

  public static final int quantum_purple = 0x7f06028d;

  public static final int quantum_purple100 = 0x7f06028e;

  public static final int quantum_purple200 = 0x7f06028f;

  public static final int quantum_purple300 = 0x7f060290;

  public static final int quantum_purple400 = 0x7f060291;

  public static final int quantum_purple50 = 0x7f060292;

  public static final int quantum_purple500 = 0x7f060293;

  public static final int quantum_purple600 = 0x7f060294;

  public static final int quantum_purple700 = 0x7f060295;

  public static final int quantum_purple800 = 0x7f060296;

  public static final int quantum_purple900 = 0x7f060297;

  public static final int quantum_purpleA100 = 0x7f060298;

  public static final int quantum_purpleA200 = 0x7f060299;

  public static final int quantum_purpleA400 = 0x7f06029a;

  public static final int quantum_purpleA700 = 0x7f06029b;

  public static final int quantum_teal = 0x7f06029c;

  public static final int quantum_teal100 = 0x7f06029d;

  public static final int quantum_teal200 = 0x7f06029e;

  public static final int quantum_teal300 = 0x7f06029f;

  public static final int quantum_teal400 = 0x7f0602a0;

  public static final int quantum_teal50 = 0x7f0602a1;

  public static final int quantum_teal500 = 0x7f0602a2;

  public static final int quantum_teal600 = 0x7f0602a3;

  public static final int quantum_teal700 = 0x7f0602a4;

  public static final int quantum_teal800 = 0x7f0602a5;

  public static final int quantum_teal900 = 0x7f0602a6;

  public static final int quantum_tealA100 = 0x7f0602a7;

  public static final int quantum_tealA200 = 0x7f0602a8;

  public static final int quantum_tealA400 = 0x7f0602a9;

  public static final int quantum_tealA700 = 0x7f0602aa;

  public static final int quantum_vanillablue100 = 0x7f0602ab;

  public static final int quantum_vanillablue200 = 0x7f0602ac;

  public static final int quantum_vanillablue300 = 0x7f0602ad;

  public static final int quantum_vanillablue400 = 0x7f0602ae;

  public static final int quantum_vanillablue50 = 0x7f0602af;

  public static final int quantum_vanillablue500 = 0x7f0602b0;

  public static final int quantum_vanillablue600 = 0x7f0602b1;

  public static final int quantum_vanillablue700 = 0x7f0602b2;

  public static final int quantum_vanillablue800 = 0x7f0602b3;

  public static final int quantum_vanillablue900 = 0x7f0602b4;

  public static final int quantum_vanillablueA100 = 0x7f0602b5;

  public static final int quantum_vanillablueA200 = 0x7f0602b6;

  public static final int quantum_vanillablueA400 = 0x7f0602b7;

  public static final int quantum_vanillablueA700 = 0x7f0602b8;

  public static final int quantum_vanillagreen100 = 0x7f0602b9;

  public static final int quantum_vanillagreen200 = 0x7f0602ba;

  public static final int quantum_vanillagreen300 = 0x7f0602bb;

  public static final int quantum_vanillagreen400 = 0x7f0602bc;

  public static final int quantum_vanillagreen50 = 0x7f0602bd;

  public static final int quantum_vanillagreen500 = 0x7f0602be;

  public static final int quantum_vanillagreen600 = 0x7f0602bf;

  public static final int quantum_vanillagreen700 = 0x7f0602c0;

  public static final int quantum_vanillagreen800 = 0x7f0602c1;

  public static final int quantum_vanillagreen900 = 0x7f0602c2;

  public static final int quantum_vanillagreenA100 = 0x7f0602c3;

  public static final int quantum_vanillagreenA200 = 0x7f0602c4;

  public static final int quantum_vanillagreenA400 = 0x7f0602c5;

  public static final int quantum_vanillagreenA700 = 0x7f0602c6;

  public static final int quantum_vanillared100 = 0x7f0602c7;

  public static final int quantum_vanillared200 = 0x7f0602c8;

  public static final int quantum_vanillared300 = 0x7f0602c9;

  public static final int quantum_vanillared400 = 0x7f0602ca;

  public static final int quantum_vanillared50 = 0x7f0602cb;

  public static final int quantum_vanillared500 = 0x7f0602cc;

  public static final int quantum_vanillared600 = 0x7f0602cd;

  public static final int quantum_vanillared700 = 0x7f0602ce;

  public static final int quantum_vanillared800 = 0x7f0602cf;

  public static final int quantum_vanillared900 = 0x7f0602d0;

  public static final int quantum_vanillaredA100 = 0x7f0602d1;

  public static final int quantum_vanillaredA200 = 0x7f0602d2;

  public static final int quantum_vanillaredA400 = 0x7f0602d3;

  public static final int quantum_vanillaredA700 = 0x7f0602d4;

  /**
   * The five quantum_white_* entries (0x2d5 to 0x2d9) mirror the five quantum_black_* entries
   * (0x1a0 to 0x1a4) in suffix and order, but their values lie 309 steps apart.
   */
  public static final int quantum_white_100 = 0x7f0602d5;

  public static final int quantum_white_divider = 0x7f0602d6;

  public static final int quantum_white_hint_text = 0x7f0602d7;

  public static final int quantum_white_secondary_text = 0x7f0602d8;

  public static final int quantum_white_text = 0x7f0602d9;

  public static final int quantum_yellow = 0x7f0602da;

  public static final int quantum_yellow100 = 0x7f0602db;

  public static final int quantum_yellow200 = 0x7f0602dc;

  public static final int quantum_yellow300 = 0x7f0602dd;

  public static final int quantum_yellow400 = 0x7f0602de;

  public static final int quantum_yellow50 = 0x7f0602df;

  public static final int quantum_yellow500 = 0x7f0602e0;

  public static final int quantum_yellow600 = 0x7f0602e1;

  public static final int quantum_yellow700 = 0x7f0602e2;

  public static final int quantum_yellow800 = 0x7f0602e3;

  public static final int quantum_yellow900 = 0x7f0602e4;

  public static final int quantum_yellowA100 = 0x7f0602e5;

  public static final int quantum_yellowA200 = 0x7f0602e6;

  public static final int quantum_yellowA400 = 0x7f0602e7;

  public static final int quantum_yellowA700 = 0x7f0602e8;

  /**
   * red is offset 0x2e9, or 745, the first entry after the quantum_ block. It is a separate value
   * from quantum_googred, ui8_red_color and the red_*_ui8 entries just below.
   */
  public static final int red = 0x7f0602e9;

  public static final int red_cancel_pressed_ui8 = 0x7f0602ea;

  public static final int red_cancel_ui8 = 0x7f0602eb;

  public static final int red_error_ui8 = 0x7f0602ec;

  public static final int require_star_color = 0x7f0602ed;

  public static final int ripple_material_dark = 0x7f0602ee;

  public static final int ripple_material_light = 0x7f0602ef;

  public static final int samsung_purifier_default_values = 0x7f0602f0;

  /**
   * The scene_ names fill 0x2f1 through 0x2f8, eight constants, ordered by the word after the
   * prefix: background, delete, details, not, schedule, text.
   */
  public static final int scene_background = 0x7f0602f1;

  public static final int scene_delete_item = 0x7f0602f2;

  public static final int scene_details_action_device_text_color = 0x7f0602f3;

  public static final int scene_details_action_text_color = 0x7f0602f4;

  public static final int scene_details_name_stroke = 0x7f0602f5;

  public static final int scene_not_text_background = 0x7f0602f6;

  public static final int scene_schedule_bar_color = 0x7f0602f7;

  public static final int scene_text_item_gray = 0x7f0602f8;

  public static final int secondary_text_default_material_dark = 0x7f0602f9;

  public static final int secondary_text_default_material_light = 0x7f0602fa;

  public static final int secondary_text_disabled_material_dark = 0x7f0602fb;

  public static final int secondary_text_disabled_material_light = 0x7f0602fc;

  public static final int section_background_color = 0x7f0602fd;

  public static final int section_camera_live = 0x7f0602fe;

  public static final int selectable_item_selected_background = 0x7f0602ff;

  public static final int selected_color = 0x7f060300;

  public static final int semi_transparent_black = 0x7f060301;

  public static final int semitransparent_white_color = 0x7f060302;

  public static final int services_beta_color = 0x7f060303;

  public static final int services_title_color = 0x7f060304;

  /**
   * The three set_point_* entries (0x305 to 0x307) are separate from text_set_point_cool and
   * text_set_point_heat (0x33f and 0x341). Callers choosing between the two sets get different
   * numbers.
   */
  public static final int set_point_cool = 0x7f060305;

  public static final int set_point_gray = 0x7f060306;

  public static final int set_point_heat = 0x7f060307;

  public static final int signature_purple = 0x7f060308;

  public static final int slate_50 = 0x7f060309;

  public static final int so_operation_button_unselected = 0x7f06030a;

  /**
   * The status_ names fill 0x30b to 0x30f, five constants. sticky_alert_bar_background follows at
   * 0x310 because 'i' sorts after 'a' at the fourth character.
   */
  public static final int status_gray = 0x7f06030b;

  public static final int status_green = 0x7f06030c;

  public static final int status_orange = 0x7f06030d;

  public static final int status_red = 0x7f06030e;

  public static final int status_yellow = 0x7f06030f;

  public static final int sticky_alert_bar_background = 0x7f060310;

  public static final int stripe_accent_color_default = 0x7f060311;

  public static final int stripe_color_text_secondary_default = 0x7f060312;

  public static final int stripe_control_normal_color_default = 0x7f060313;

  public static final int subscription_background_item_color = 0x7f060314;

  public static final int subscription_background_item_selected_border_color = 0x7f060315;

  public static final int subscription_background_item_selected_color = 0x7f060316;

  public static final int subscription_background_title_color = 0x7f060317;

  public static final int svg_default_value = 0x7f060318;

  /**
   * switch_arm_color through switch_thumb_normal_material_light span 0x319 to 0x323. The
   * background_color_checked/selector/unchecked triple sorts by its last word, so the selector
   * entry sits between the two states.
   */
  public static final int switch_arm_color = 0x7f060319;

  public static final int switch_background_color_checked = 0x7f06031a;

  public static final int switch_background_color_selector = 0x7f06031b;

  public static final int switch_background_color_unchecked = 0x7f06031c;

  public static final int switch_off_color = 0x7f06031d;

  public static final int switch_thumb_disabled_material_dark = 0x7f06031e;

  public static final int switch_thumb_disabled_material_light = 0x7f06031f;

  public static final int switch_thumb_material_dark = 0x7f060320;

  public static final int switch_thumb_material_light = 0x7f060321;

  public static final int switch_thumb_normal_material_dark = 0x7f060322;

  public static final int switch_thumb_normal_material_light = 0x7f060323;

  public static final int tab_category_background_color = 0x7f060324;

  public static final int test_mtrl_calendar_day = 0x7f060325;

  public static final int test_mtrl_calendar_day_selected = 0x7f060326;

  /**
   * The text_ names fill 0x327 through 0x342, 28 constants. They follow
   * test_mtrl_calendar_day_selected because 'x' (0x78) is above 's' (0x73) at the third letter.
   */
  public static final int text_active_selector_ui8 = 0x7f060327;

  public static final int text_blue_selector = 0x7f060328;

  public static final int text_category_button_selector = 0x7f060329;

  public static final int text_cms_billing_color = 0x7f06032a;

  public static final int text_color_link = 0x7f06032b;

  public static final int text_dark_color = 0x7f06032c;

  public static final int text_dark_custom_selector_ui8 = 0x7f06032d;

  public static final int text_dark_selector_ui8 = 0x7f06032e;

  public static final int text_default_day_color = 0x7f06032f;

  public static final int text_device_wizard_category_header_selector = 0x7f060330;

  public static final int text_device_wizard_step_number_selector = 0x7f060331;

  public static final int text_gray_color = 0x7f060332;

  public static final int text_green_selector = 0x7f060333;

  public static final int text_highlight_color = 0x7f060334;

  public static final int text_light_color = 0x7f060335;

  public static final int text_light_custom_selector_ui8 = 0x7f060336;

  public static final int text_light_orange_selector_ui8 = 0x7f060337;

  public static final int text_light_selector_ui8 = 0x7f060338;

  public static final int text_menu_item_selector = 0x7f060339;

  public static final int text_my_modes_selector = 0x7f06033a;

  public static final int text_normal_color = 0x7f06033b;

  public static final int text_orange_selector = 0x7f06033c;

  public static final int text_orange_selector_ui8 = 0x7f06033d;

  public static final int text_red_selector_ui8 = 0x7f06033e;

  public static final int text_set_point_cool = 0x7f06033f;

  public static final int text_set_point_cool_selector = 0x7f060340;

  public static final int text_set_point_heat = 0x7f060341;

  public static final int text_set_point_heat_selector = 0x7f060342;

  public static final int title_bar_background_color = 0x7f060343;

  public static final int title_separator_color = 0x7f060344;

  public static final int title_text_color = 0x7f060345;

  public static final int toolbar_color_default = 0x7f060346;

  public static final int tooltip_background_dark = 0x7f060347;

  public static final int tooltip_background_light = 0x7f060348;

  public static final int top_bottom_line_color = 0x7f060349;

  public static final int top_text_color = 0x7f06034a;

  public static final int transparent_black = 0x7f06034b;

  public static final int transparent_color = 0x7f06034c;

  public static final int twentyfive_percent_semitransparent_gray = 0x7f06034d;

  /**
   * The ui8_ names take 0x34e to 0x352. Other names that end in _ui8 are scattered through the
   * table, because order depends on the beginning of each name. Suffix-based groups therefore
   * cannot be found by a value range.
   */
  public static final int ui8_confirm_password_default = 0x7f06034e;

  public static final int ui8_confirm_password_validated = 0x7f06034f;

  public static final int ui8_messages_highlight_color = 0x7f060350;

  public static final int ui8_onboarding_highlight_color = 0x7f060351;

  public static final int ui8_red_color = 0x7f060352;

  public static final int underline_gray = 0x7f060353;

  public static final int unit_logo_end_color = 0x7f060354;

  public static final int unit_logo_start_color = 0x7f060355;

  public static final int user_ic_color = 0x7f060356;

  public static final int users_delete_button_background = 0x7f060357;

  public static final int users_fab_background_selector = 0x7f060358;

  public static final int users_shadow_end_color = 0x7f060359;

  public static final int users_shadow_start_color = 0x7f06035a;

  public static final int view_by_background_color = 0x7f06035b;

  /**
   * The vpi__ names, written with a double underscore, fill 0x35c through 0x365, ten constants.
   * Each _holo_dark entry sits one step before its _holo_light partner.
   */
  public static final int vpi__background_holo_dark = 0x7f06035c;

  public static final int vpi__background_holo_light = 0x7f06035d;

  public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f06035e;

  public static final int vpi__bright_foreground_disabled_holo_light = 0x7f06035f;

  public static final int vpi__bright_foreground_holo_dark = 0x7f060360;

  public static final int vpi__bright_foreground_holo_light = 0x7f060361;

  public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060362;

  public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060363;

  public static final int vpi__dark_theme = 0x7f060364;

  public static final int vpi__light_theme = 0x7f060365;

  public static final int welcome_background_color = 0x7f060366;

  /**
   * white is offset 0x367 (871). ms_white, quantum_white_* and semitransparent_white_color are
   * separate fields with their own values.
   */
  public static final int white = 0x7f060367;

  public static final int window_background_color = 0x7f060368;

  /**
   * The zxing_ names fill 0x369 through 0x372, ten constants. The four zxing_custom_* entries come
   * first because 'c' sorts before 'p', 'r', 's', 't' and 'v'.
   */
  public static final int zxing_custom_possible_result_points = 0x7f060369;

  public static final int zxing_custom_result_view = 0x7f06036a;

  public static final int zxing_custom_viewfinder_laser = 0x7f06036b;

  public static final int zxing_custom_viewfinder_mask = 0x7f06036c;

  public static final int zxing_possible_result_points = 0x7f06036d;

  public static final int zxing_result_view = 0x7f06036e;

  public static final int zxing_status_text = 0x7f06036f;

  public static final int zxing_transparent = 0x7f060370;

  public static final int zxing_viewfinder_laser = 0x7f060371;

  /**
   * Last entry: offset 0x372, which is 882, so the value is 2131099648 + 882 = 2131100530 and the
   * table holds 883 fields. Under the one-per-step pattern, a new name sorting after this one
   * would take 0x7f060373.
   */
  public static final int zxing_viewfinder_mask = 0x7f060372;
}
