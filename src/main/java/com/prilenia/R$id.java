/*
 * Holds 2058 named int constants and nothing else: no method runs and no state changes, so callers
 * only read the fields statically. The values climb by one from 2131361792 in the first field to
 * 2131363849 in the last, so the field at zero-based position n equals 2131361792 + n and no two
 * fields share a value. The fields are listed in ascending String.compareTo order of their names.
 * In that order digits sort before uppercase letters, uppercase letters before the underscore, and
 * the underscore before lowercase letters. A name that is a prefix of another comes first.
 */
package com.prilenia;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from elsewhere, and every field is read as R$id.NAME. Each field is a static final
 * int set from a literal, which makes it a compile-time constant. A class that refers to it has
 * the number copied in when it is compiled, and it keeps that copy until it is recompiled. Any
 * field can also serve as a case label, and because the values all differ, any set of them can
 * share one switch without a duplicate-label error.
 */
public final class R$id {
  /**
   * Position 0, so 2131361792 is the base every other value is measured from. Worked from it,
   * SHIFT sits six fields later and holds 2131361792 + 6 = 2131361798, which matches its literal.
   */
  public static final int ALT = 2131361792;
  
  public static final int BOTTOM_END = 2131361793;
  
  public static final int BOTTOM_START = 2131361794;
  
  public static final int CTRL = 2131361795;
  
  public static final int FUNCTION = 2131361796;
  
  public static final int META = 2131361797;
  
  public static final int SHIFT = 2131361798;
  
  public static final int SYM = 2131361799;
  
  public static final int TOP_END = 2131361800;
  
  /**
   * TOP_START is the tenth and last all-uppercase name, at position 9 with value 2131361801. The
   * all-caps names fill positions 0 to 9 because uppercase letters (codes 65 to 90) sort before
   * every lowercase first letter (97 to 122).
   */
  public static final int TOP_START = 2131361801;
  
  /**
   * aRLayout, 2131361802, comes before acceptButton, 2131361803, although both start with "a",
   * because at the second character 'R' (82) is lower than 'c' (99). A case-insensitive sort of
   * the names would put these two the other way round, so positions taken from such a sort would
   * not line up with the values here.
   */
  public static final int aRLayout = 2131361802;
  
  public static final int acceptButton = 2131361803;
  
  public static final int accessibility_action_clickable_span = 2131361804;
  
  /**
   * accessibility_custom_action_0 opens a block of 32 fields that runs from 2131361805 to
   * 2131361836. Inside it the numeric suffixes sort as text, not as numbers, so adding k to this
   * value does not give suffix k. For example, 2131361805 + 2 = 2131361807, which is
   * accessibility_custom_action_10, not _2. Only suffixes 0 and 1 equal their offset from this
   * field.
   */
  public static final int accessibility_custom_action_0 = 2131361805;
  
  public static final int accessibility_custom_action_1 = 2131361806;
  
  public static final int accessibility_custom_action_10 = 2131361807;
  
  public static final int accessibility_custom_action_11 = 2131361808;
  
  public static final int accessibility_custom_action_12 = 2131361809;
  
  public static final int accessibility_custom_action_13 = 2131361810;
  
  public static final int accessibility_custom_action_14 = 2131361811;
  
  public static final int accessibility_custom_action_15 = 2131361812;
  
  public static final int accessibility_custom_action_16 = 2131361813;
  
  public static final int accessibility_custom_action_17 = 2131361814;
  
  public static final int accessibility_custom_action_18 = 2131361815;
  
  public static final int accessibility_custom_action_19 = 2131361816;
  
  /**
   * The _2 suffix lands at position 25 with value 2131361817, between _19 (2131361816) and _20
   * (2131361818). Against "_19" it differs first at '2' versus '1', and it is a prefix of "_20",
   * so it falls exactly there.
   */
  public static final int accessibility_custom_action_2 = 2131361817;
  
  public static final int accessibility_custom_action_20 = 2131361818;
  
  public static final int accessibility_custom_action_21 = 2131361819;
  
  public static final int accessibility_custom_action_22 = 2131361820;
  
  public static final int accessibility_custom_action_23 = 2131361821;
  
  public static final int accessibility_custom_action_24 = 2131361822;
  
  public static final int accessibility_custom_action_25 = 2131361823;
  
  public static final int accessibility_custom_action_26 = 2131361824;
  
  public static final int accessibility_custom_action_27 = 2131361825;
  
  public static final int accessibility_custom_action_28 = 2131361826;
  
  public static final int accessibility_custom_action_29 = 2131361827;
  
  public static final int accessibility_custom_action_3 = 2131361828;
  
  public static final int accessibility_custom_action_30 = 2131361829;
  
  public static final int accessibility_custom_action_31 = 2131361830;
  
  public static final int accessibility_custom_action_4 = 2131361831;
  
  public static final int accessibility_custom_action_5 = 2131361832;
  
  public static final int accessibility_custom_action_6 = 2131361833;
  
  public static final int accessibility_custom_action_7 = 2131361834;
  
  public static final int accessibility_custom_action_8 = 2131361835;
  
  /**
   * _9 closes the block at 2131361836. A membership test for the block can use the range
   * 2131361805 to 2131361836. Getting the suffix back from a value needs this listed order, not
   * subtraction: 2131361836 − 2131361805 = 31, while the suffix is 9.
   */
  public static final int accessibility_custom_action_9 = 2131361836;
  
  public static final int accuracySeekBar = 2131361837;
  
  /**
   * action0 (2131361838) precedes action1Button (2131361839) and actionCommandControl (2131361845)
   * because digits (codes 48 to 57) sort below uppercase letters.
   */
  public static final int action0 = 2131361838;
  
  /**
   * action1Button to action6Button carry single-digit suffixes, so here the offset does track the
   * suffix: action1Button + (k − 1) gives actionkButton for k from 1 to 6. For example, 2131361839
   * + 4 = 2131361843 is action5Button.
   */
  public static final int action1Button = 2131361839;
  
  public static final int action2Button = 2131361840;
  
  public static final int action3Button = 2131361841;
  
  public static final int action4Button = 2131361842;
  
  public static final int action5Button = 2131361843;
  
  public static final int action6Button = 2131361844;
  
  public static final int actionCommandControl = 2131361845;
  
  public static final int actionGroupLl = 2131361846;
  
  public static final int actionItemCl = 2131361847;
  
  public static final int actionLl = 2131361848;
  
  public static final int actionRv = 2131361849;
  
  public static final int actionTextView = 2131361850;
  
  public static final int actionTitleView = 2131361851;
  
  /**
   * actionTv (2131361852) is the last name formed by "action" followed by a letter or digit. The
   * underscore names follow it, and after them come the names that start with "actions".
   */
  public static final int actionTv = 2131361852;
  
  /**
   * The three names that start with action_Select take 2131361853 to 2131361855. They come before
   * action_add (2131361856) because, after the underscore, 'S' (83) is below 'a' (97).
   */
  public static final int action_SelectConnectionType_to_PlugInAtomFrag = 2131361853;
  
  public static final int action_SelectConnectionType_to_cableFlowStart = 2131361854;
  
  /**
   * Within those three, the PlugInAtomFrag ending sorts first because 'P' is below 'c'. The
   * cableFlowStart ending precedes cableRegisterFlowStart because 'F' (70) is below 'R' (82). The
   * literals 2131361853, 2131361854 and 2131361855 follow that order.
   */
  public static final int action_SelectConnectionType_to_cableRegisterFlowStart = 2131361855;
  
  public static final int action_add = 2131361856;
  
  public static final int action_add_camera_data = 2131361857;
  
  public static final int action_bar = 2131361858;
  
  public static final int action_bar_activity_content = 2131361859;
  
  public static final int action_bar_container = 2131361860;
  
  public static final int action_bar_root = 2131361861;
  
  public static final int action_bar_spinner = 2131361862;
  
  public static final int action_bar_subtitle = 2131361863;
  
  public static final int action_bar_title = 2131361864;
  
  public static final int action_container = 2131361865;
  
  public static final int action_context_bar = 2131361866;
  
  public static final int action_delete = 2131361867;
  
  public static final int action_divider = 2131361868;
  
  public static final int action_help = 2131361869;
  
  public static final int action_image = 2131361870;
  
  public static final int action_info = 2131361871;
  
  public static final int action_logout = 2131361872;
  
  public static final int action_menu_divider = 2131361873;
  
  public static final int action_menu_presenter = 2131361874;
  
  public static final int action_mode_bar = 2131361875;
  
  public static final int action_mode_bar_stub = 2131361876;
  
  public static final int action_mode_close_button = 2131361877;
  
  public static final int action_save = 2131361878;
  
  public static final int action_search = 2131361879;
  
  public static final int action_see_product_guide = 2131361880;
  
  public static final int action_see_tutorial = 2131361881;
  
  public static final int action_text = 2131361882;
  
  /**
   * actions, 2131361883, comes after every action_ name because '_' (95) is below 's' (115).
   * actionsRv follows at 2131361884 because "actions" is its prefix.
   */
  public static final int actions = 2131361883;
  
  public static final int actionsRv = 2131361884;
  
  public static final int activationGroupLl = 2131361885;
  
  public static final int activationIcon = 2131361886;
  
  public static final int activationItemCl = 2131361887;
  
  public static final int activationLl = 2131361888;
  
  public static final int activationRv = 2131361889;
  
  public static final int activationTv = 2131361890;
  
  public static final int activationTvsGroup = 2131361891;
  
  public static final int activationsRV = 2131361892;
  
  public static final int activity_chooser_view_content = 2131361893;
  
  /**
   * add, 2131361894, comes ahead of the 20 names that extend it, which end with add_unit_button at
   * 2131361914. The 14 camel-case extensions come first, then the six underscore ones starting at
   * add_camera_button, 2131361909.
   */
  public static final int add = 2131361894;
  
  public static final int addActivationLl = 2131361895;
  
  public static final int addAllButton = 2131361896;
  
  public static final int addBtn = 2131361897;
  
  public static final int addButton = 2131361898;
  
  public static final int addDashboardFAB = 2131361899;
  
  public static final int addDeviceTextView = 2131361900;
  
  public static final int addIV = 2131361901;
  
  public static final int addLayout = 2131361902;
  
  public static final int addManuallyButton = 2131361903;
  
  public static final int addMoreBtn = 2131361904;
  
  public static final int addRoomButton = 2131361905;
  
  public static final int addSceneStepOneFragment = 2131361906;
  
  public static final int addUsers = 2131361907;
  
  public static final int addVoiceAssistantsRecyclerView = 2131361908;
  
  public static final int add_camera_button = 2131361909;
  
  public static final int add_room_btn = 2131361910;
  
  public static final int add_scene_button = 2131361911;
  
  public static final int add_source_card_entry_widget = 2131361912;
  
  public static final int add_source_error_container = 2131361913;
  
  public static final int add_unit_button = 2131361914;
  
  /**
   * addressEditText (2131361915) follows add_unit_button (2131361914). Both start with "add", and
   * the next character '_' (95) sorts below 'r' (114).
   */
  public static final int addressEditText = 2131361915;
  
  public static final int addressLoading = 2131361916;
  
  public static final int addressLocation = 2131361917;
  
  public static final int addressSeparator = 2131361918;
  
  public static final int addressTextView = 2131361919;
  
  public static final int adjust_height = 2131361920;
  
  public static final int adjust_width = 2131361921;
  
  public static final int advancedEventsRv = 2131361922;
  
  public static final int advancedOptionsTv = 2131361923;
  
  public static final int advancedSettingsDeviceFragment = 2131361924;
  
  public static final int agesCheckBox = 2131361925;
  
  public static final int agreeTermsOfConditions = 2131361926;
  
  public static final int alarmPartition = 2131361927;
  
  public static final int alertArrowButton = 2131361928;
  
  public static final int alertBarFrameLayout = 2131361929;
  
  public static final int alertDateTextView = 2131361930;
  
  public static final int alertDetailsTextView = 2131361931;
  
  public static final int alertDeviceTextView = 2131361932;
  
  public static final int alertFilterButton = 2131361933;
  
  public static final int alertFragment = 2131361934;
  
  public static final int alertImageView = 2131361935;
  
  public static final int alertInternetLayout = 2131361936;
  
  public static final int alertNumberLayout = 2131361937;
  
  public static final int alertSection = 2131361938;
  
  public static final int alertSimpleItemLayout = 2131361939;
  
  public static final int alertSuppor = 2131361940;
  
  public static final int alertTitle = 2131361941;
  
  public static final int alertTitleTextview = 2131361942;
  
  public static final int alertTypeTextView = 2131361943;
  
  public static final int alertsIv = 2131361944;
  
  public static final int alertsLayout = 2131361945;
  
  public static final int alertsListView = 2131361946;
  
  public static final int alertsNumberTextView = 2131361947;
  
  public static final int all = 2131361948;
  
  public static final int allowButton = 2131361949;
  
  public static final int allowedMaxValueET = 2131361950;
  
  /**
   * allowedMaxValueEditTex (2131361951) follows allowedMaxValueET (2131361950) because 'T' (84) is
   * below 'd' (100), and the same rule gives allowedValueET 2131361952 and allowedValueEditTex
   * 2131361953. Each name is its own field with its own number, so a comparison against one never
   * matches a value taken from the other.
   */
  public static final int allowedMaxValueEditTex = 2131361951;
  
  public static final int allowedValueET = 2131361952;
  
  public static final int allowedValueEditTex = 2131361953;
  
  public static final int allowedValueSpinner = 2131361954;
  
  public static final int allowed_value_layout = 2131361955;
  
  public static final int alreadySubscribedButton = 2131361956;
  
  public static final int always = 2131361957;
  
  public static final int amPm = 2131361958;
  
  public static final int anchor = 2131361959;
  
  public static final int animateRlView = 2131361960;
  
  public static final int appBarLayout = 2131361961;
  
  public static final int appSettingsMessageTV = 2131361962;
  
  public static final int appSettingsSwitch = 2131361963;
  
  public static final int appSettingsSwitchTV = 2131361964;
  
  public static final int appSettingsTitleTV = 2131361965;
  
  public static final int applyNotTv = 2131361966;
  
  public static final int argLayout = 2131361967;
  
  public static final int armedButton = 2131361968;
  
  public static final int armedInstantButton = 2131361969;
  
  public static final int arrow = 2131361970;
  
  public static final int arrowButton = 2131361971;
  
  public static final int arrowIV = 2131361972;
  
  public static final int arrowImageView = 2131361973;
  
  public static final int assistanceTextView = 2131361974;
  
  public static final int assistantNameTextView = 2131361975;
  
  public static final int assistantTV = 2131361976;
  
  public static final int assistantsDescriptionTV = 2131361977;
  
  public static final int assistantsIV = 2131361978;
  
  public static final int async = 2131361979;
  
  public static final int audioStreamButton = 2131361980;
  
  public static final int authorizationET = 2131361981;
  
  public static final int authorizeControl = 2131361982;
  
  public static final int auto = 2131361983;
  
  public static final int autoHomeAwaDescription = 2131361984;
  
  public static final int autoHomeAway = 2131361985;
  
  public static final int autoTv = 2131361986;
  
  public static final int autocomplete_country_cat = 2131361987;
  
  public static final int automatic = 2131361988;
  
  public static final int awayButton = 2131361989;
  
  public static final int awayIv = 2131361990;
  
  public static final int awayLayout = 2131361991;
  
  public static final int awayModeTextView = 2131361992;
  
  public static final int awayModeUpperView = 2131361993;
  
  public static final int awayTv = 2131361994;
  
  public static final int backButton = 2131361995;
  
  public static final int backGroundRlView = 2131361996;
  
  public static final int backIV = 2131361997;
  
  public static final int backImageButton = 2131361998;
  
  /**
   * backIv (2131361999) and backIV (2131361997) differ only in the case of one letter. Java
   * identifiers are case-sensitive, so these are two fields, two apart. backImageButton
   * (2131361998) sits between them because 'V' < 'm' < 'v'.
   */
  public static final int backIv = 2131361999;
  
  public static final int backToLoginButton = 2131362000;
  
  /**
   * back_title_bar, 2131362001, sits before backgroundColor, 2131362002, because at the fifth
   * character '_' (95) is below 'g' (103).
   */
  public static final int back_title_bar = 2131362001;
  
  public static final int backgroundColor = 2131362002;
  
  public static final int backgroundIV = 2131362003;
  
  public static final int backgroundImage = 2131362004;
  
  public static final int barrier = 2131362005;
  
  public static final int batteryIV = 2131362006;
  
  public static final int batteryLineIV = 2131362007;
  
  public static final int batteryPercentTV = 2131362008;
  
  public static final int batteryStatusTV = 2131362009;
  
  public static final int batteryTV = 2131362010;
  
  public static final int batteryTextView = 2131362011;
  
  public static final int beginning = 2131362012;
  
  public static final int billingPlansRV = 2131362013;
  
  public static final int billing_plan_cb = 2131362014;
  
  public static final int billing_plan_name = 2131362015;
  
  public static final int billing_plan_price_group = 2131362016;
  
  public static final int bindingcollectiondapter_list_id = 2131362017;
  
  public static final int blinderSlider = 2131362018;
  
  public static final int blindsDeleteButtonControl = 2131362019;
  
  public static final int blindsSettingsControl = 2131362020;
  
  public static final int blindsSliderView = 2131362021;
  
  public static final int blinds_bottom_button = 2131362022;
  
  public static final int blinds_down_button = 2131362023;
  
  public static final int blinds_favorite_button = 2131362024;
  
  public static final int blinds_stop_button = 2131362025;
  
  public static final int blinds_top_button = 2131362026;
  
  public static final int blinds_top_part = 2131362027;
  
  public static final int blinds_up_button = 2131362028;
  
  public static final int blocking = 2131362029;
  
  public static final int body = 2131362030;
  
  public static final int bothBtn = 2131362031;
  
  public static final int bottom = 2131362032;
  
  public static final int bottomButton = 2131362033;
  
  public static final int bottomButtonEnd = 2131362034;
  
  public static final int bottomButtonLayout = 2131362035;
  
  public static final int bottomButtonStart = 2131362036;
  
  public static final int bottomContainerRL = 2131362037;
  
  public static final int bottomHeaderView = 2131362038;
  
  public static final int bottomLayout = 2131362039;
  
  public static final int bottomLineLayout = 2131362040;
  
  public static final int bottomSetPointControl = 2131362041;
  
  public static final int bottomText = 2131362042;
  
  public static final int box_count = 2131362043;
  
  public static final int browser_actions_header_text = 2131362044;
  
  public static final int browser_actions_menu_item_icon = 2131362045;
  
  public static final int browser_actions_menu_item_text = 2131362046;
  
  public static final int browser_actions_menu_items = 2131362047;
  
  public static final int browser_actions_menu_view = 2131362048;
  
  /**
   * btn, 2131362049, is followed by btn1 to btn5 at 2131362050 to 2131362054, so btn + k gives
   * btnk for k from 1 to 5. btnAddScene then follows at 2131362055 because digits sort below
   * letters.
   */
  public static final int btn = 2131362049;
  
  public static final int btn1 = 2131362050;
  
  public static final int btn2 = 2131362051;
  
  public static final int btn3 = 2131362052;
  
  public static final int btn4 = 2131362053;
  
  public static final int btn5 = 2131362054;
  
  public static final int btnAddScene = 2131362055;
  
  public static final int btnInfo = 2131362056;
  
  public static final int btnLinkToVideoView = 2131362057;
  
  public static final int btnNo = 2131362058;
  
  public static final int btnOk = 2131362059;
  
  public static final int btnSettings = 2131362060;
  
  public static final int btnTestCamera = 2131362061;
  
  public static final int btnVideo = 2131362062;
  
  /**
   * btn_Logout (2131362063) comes before btn_close (2131362064) because uppercase 'L' (76) is
   * below lowercase 'c' (99). A case-insensitive order would swap the two.
   */
  public static final int btn_Logout = 2131362063;
  
  public static final int btn_close = 2131362064;
  
  public static final int btn_connect = 2131362065;
  
  public static final int btn_negative = 2131362066;
  
  public static final int btn_ok = 2131362067;
  
  public static final int btn_positive = 2131362068;
  
  public static final int btn_wifi_settings = 2131362069;
  
  public static final int button = 2131362070;
  
  public static final int buttonControl = 2131362071;
  
  public static final int buttonPanel = 2131362072;
  
  /**
   * buttonSpace0 to buttonSpace3 hold 2131362073 to 2131362076. With single-digit suffixes, the
   * offset from buttonSpace0 equals the suffix, unlike the accessibility_custom_action block,
   * whose suffixes go past 9.
   */
  public static final int buttonSpace0 = 2131362073;
  
  public static final int buttonSpace1 = 2131362074;
  
  public static final int buttonSpace2 = 2131362075;
  
  public static final int buttonSpace3 = 2131362076;
  
  public static final int buttons = 2131362077;
  
  public static final int buttonsActionsAppliance = 2131362078;
  
  public static final int buttonsLayout = 2131362079;
  
  public static final int buttonsRL = 2131362080;
  
  /**
   * cBItemPickAction (2131362081) precedes cable_flow_start_frag (2131362082) because 'B' (66) is
   * below 'a' (97).
   */
  public static final int cBItemPickAction = 2131362081;
  
  public static final int cable_flow_start_frag = 2131362082;
  
  public static final int cable_register_flow_start_frag = 2131362083;
  
  public static final int calendarFragment = 2131362084;
  
  public static final int cameraActionsLayout = 2131362085;
  
  public static final int cameraChooseLayout = 2131362086;
  
  public static final int cameraControl = 2131362087;
  
  public static final int cameraDownButton = 2131362088;
  
  public static final int cameraImageView = 2131362089;
  
  public static final int cameraIpInput = 2131362090;
  
  public static final int cameraLayout = 2131362091;
  
  public static final int cameraLeftButton = 2131362092;
  
  public static final int cameraListView = 2131362093;
  
  public static final int cameraNameTextView = 2131362094;
  
  public static final int cameraNameView = 2131362095;
  
  public static final int cameraPasswordInput = 2131362096;
  
  public static final int cameraPlayButton = 2131362097;
  
  public static final int cameraPreview = 2131362098;
  
  public static final int cameraRecordButton = 2131362099;
  
  public static final int cameraRecordsPlayFragment = 2131362100;
  
  public static final int cameraRightButton = 2131362101;
  
  public static final int cameraSettingsLayout = 2131362102;
  
  public static final int cameraSnapshotButton = 2131362103;
  
  public static final int cameraUpButton = 2131362104;
  
  public static final int cameraUsernameInput = 2131362105;
  
  public static final int camera_bar = 2131362106;
  
  public static final int camera_live_buttons = 2131362107;
  
  public static final int camera_options_ll = 2131362108;
  
  public static final int camera_parent_holder = 2131362109;
  
  public static final int camera_streaming_activity_container = 2131362110;
  
  public static final int camera_view_pager = 2131362111;
  
  public static final int camerasFragment = 2131362112;
  
  public static final int camerasGridView = 2131362113;
  
  public static final int camerasListLayout = 2131362114;
  
  public static final int cameras_view_by_bar = 2131362115;
  
  public static final int cancelBtn = 2131362116;
  
  public static final int cancelButton = 2131362117;
  
  /**
   * cancelTV (2131362118), cancelTv (2131362119) and cancel_tv (2131362122) are three separate
   * fields. cancel_action (2131362120) and cancel_button (2131362121) fall between the last two
   * because "cancel_a" and "cancel_b" sort before "cancel_t".
   */
  public static final int cancelTV = 2131362118;
  
  public static final int cancelTv = 2131362119;
  
  public static final int cancel_action = 2131362120;
  
  public static final int cancel_button = 2131362121;
  
  public static final int cancel_tv = 2131362122;
  
  public static final int cardImageView = 2131362123;
  
  public static final int cardInfoBtn = 2131362124;
  
  public static final int cardLayout = 2131362125;
  
  public static final int card_number_label = 2131362126;
  
  public static final int cardsViewPager = 2131362127;
  
  public static final int categories = 2131362128;
  
  public static final int categoryTabLayout = 2131362129;
  
  public static final int center = 2131362130;
  
  public static final int centerCrop = 2131362131;
  
  public static final int center_horizontal = 2131362132;
  
  public static final int center_vertical = 2131362133;
  
  public static final int chains = 2131362134;
  
  public static final int changeModePB = 2131362135;
  
  public static final int changePassword = 2131362136;
  
  public static final int chatET = 2131362137;
  
  /**
   * checkBox (2131362138) and checkbox (2131362141) differ only in the case of 'b', yet they sit
   * three apart. checkIV (2131362139) and checkOptionTextView (2131362140) come between them
   * because 'I' and 'O' sort after 'B' and before 'b'.
   */
  public static final int checkBox = 2131362138;
  
  public static final int checkIV = 2131362139;
  
  public static final int checkOptionTextView = 2131362140;
  
  /**
   * equalsIgnoreCase returns true for this name and checkBox, yet their values differ by 3. Any
   * map from names to these values therefore has to keep the case of each name, or one entry
   * overwrites the other.
   */
  public static final int checkbox = 2131362141;
  
  public static final int checkboxImage = 2131362142;
  
  public static final int checked = 2131362143;
  
  public static final int checkmarkIV = 2131362144;
  
  public static final int chip = 2131362145;
  
  public static final int chip_group = 2131362146;
  
  public static final int choiceItemText = 2131362147;
  
  public static final int chronometer = 2131362148;
  
  public static final int circleIndicator = 2131362149;
  
  public static final int clear_name_controller = 2131362150;
  
  public static final int clear_text = 2131362151;
  
  public static final int clip_horizontal = 2131362152;
  
  public static final int clip_vertical = 2131362153;
  
  public static final int closeBtn = 2131362154;
  
  public static final int closeButton = 2131362155;
  
  public static final int closeHelpCmsButton = 2131362156;
  
  public static final int closeIV = 2131362157;
  
  public static final int cmdValidateButton = 2131362158;
  
  public static final int cmsPresetHelpView = 2131362159;
  
  public static final int cmsTitleTextView = 2131362160;
  
  public static final int codeBlocksView = 2131362161;
  
  public static final int codeET = 2131362162;
  
  public static final int codeInputView = 2131362163;
  
  public static final int code_iv = 2131362164;
  
  public static final int code_tv = 2131362165;
  
  public static final int collapseActionView = 2131362166;
  
  public static final int collapsingToolbarLayout = 2131362167;
  
  public static final int colorButton = 2131362168;
  
  public static final int colorColdPicker = 2131362169;
  
  public static final int colorPicker = 2131362170;
  
  public static final int colorPickerControlButton = 2131362171;
  
  public static final int colorTemperature = 2131362172;
  
  public static final int colorTemperatureControl = 2131362173;
  
  public static final int colorWarmPicker = 2131362174;
  
  public static final int com_facebook_body_frame = 2131362175;
  
  public static final int com_facebook_button_xout = 2131362176;
  
  public static final int com_facebook_device_auth_instructions = 2131362177;
  
  public static final int com_facebook_fragment_container = 2131362178;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131362179;
  
  public static final int com_facebook_smart_instructions_0 = 2131362180;
  
  public static final int com_facebook_smart_instructions_or = 2131362181;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362182;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362183;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362184;
  
  /**
   * The ten names that start with "com_" hold 2131362175 to 2131362184. They come before
   * comfort1Button (2131362185) because '_' (95) is below 'f' (102).
   */
  public static final int comfort1Button = 2131362185;
  
  public static final int comfort1_layout = 2131362186;
  
  public static final int comfort2Button = 2131362187;
  
  public static final int comfort2_layout = 2131362188;
  
  public static final int comfortButton = 2131362189;
  
  public static final int comfort_layout = 2131362190;
  
  public static final int comparisonSpinner = 2131362191;
  
  public static final int comparisonTV = 2131362192;
  
  public static final int comparissonLayout = 2131362193;
  
  /**
   * comparissonSpinner (2131362194) is a separate field from comparisonSpinner (2131362191). The
   * two names first differ at the ninth character, where 's' (115) is above 'o' (111), so
   * comparisonTV (2131362192) and comparissonLayout (2131362193) sort between them.
   */
  public static final int comparissonSpinner = 2131362194;
  
  public static final int configuratorWebView = 2131362195;
  
  public static final int configureBtn = 2131362196;
  
  public static final int configureItemsRV = 2131362197;
  
  public static final int configure_detail = 2131362198;
  
  public static final int configure_title = 2131362199;
  
  public static final int confirmButton = 2131362200;
  
  public static final int confirmPasswordErrorView = 2131362201;
  
  public static final int confirmPasswordInput = 2131362202;
  
  public static final int confirmPasswordInputLayout = 2131362203;
  
  public static final int confirm_button = 2131362204;
  
  public static final int confirmationEmailET = 2131362205;
  
  public static final int confirmationEmailInput = 2131362206;
  
  public static final int confirmation_code = 2131362207;
  
  public static final int congratulationsFragment = 2131362208;
  
  public static final int congratulationsHeader = 2131362209;
  
  public static final int connectDescriptionTV = 2131362210;
  
  public static final int connectIV = 2131362211;
  
  public static final int connectionDescriptionTV = 2131362212;
  
  public static final int connectionSecurity = 2131362213;
  
  public static final int connectionSecurity_to_deviceInfo = 2131362214;
  
  public static final int connectionSecurity_to_moreDevices = 2131362215;
  
  public static final int connection_done_frag = 2131362216;
  
  public static final int constraintLayout2 = 2131362217;
  
  public static final int container = 2131362218;
  
  public static final int containerButtonContinue = 2131362219;
  
  public static final int containerCL = 2131362220;
  
  public static final int containerEula = 2131362221;
  
  public static final int containerLL = 2131362222;
  
  public static final int containerLayout = 2131362223;
  
  public static final int content = 2131362224;
  
  public static final int contentButtonScroll = 2131362225;
  
  public static final int contentFL = 2131362226;
  
  public static final int contentFrame = 2131362227;
  
  public static final int contentLL = 2131362228;
  
  public static final int contentLayout = 2131362229;
  
  public static final int contentPanel = 2131362230;
  
  public static final int contentRV = 2131362231;
  
  public static final int contentTextView = 2131362232;
  
  public static final int contentToolTipView = 2131362233;
  
  public static final int content_fade = 2131362234;
  
  public static final int content_overlay = 2131362235;
  
  public static final int content_progress = 2131362236;
  
  public static final int continueBtn = 2131362237;
  
  public static final int continueButton = 2131362238;
  
  public static final int controlQuibino = 2131362239;
  
  public static final int controlSwitch = 2131362240;
  
  public static final int controllerAccess = 2131362241;
  
  public static final int controllerImage = 2131362242;
  
  public static final int controllerNameTextView = 2131362243;
  
  public static final int controllerSNMACText = 2131362244;
  
  public static final int controllerTypeIV = 2131362245;
  
  public static final int controllerTypeImage = 2131362246;
  
  public static final int controllerTypeTV = 2131362247;
  
  public static final int controllerTypeText = 2131362248;
  
  public static final int controllerTypesRV = 2131362249;
  
  public static final int controllersListLayout = 2131362250;
  
  public static final int controllers_list_recycler_view = 2131362251;
  
  public static final int coolButton = 2131362252;
  
  public static final int coordinator = 2131362253;
  
  public static final int coordinatorLayout = 2131362254;
  
  public static final int copyBtn = 2131362255;
  
  public static final int countDownTv = 2131362256;
  
  public static final int country = 2131362257;
  
  public static final int countryCode = 2131362258;
  
  public static final int country_autocomplete_aaw = 2131362259;
  
  public static final int createAccountButton = 2131362260;
  
  public static final int credentialsForm = 2131362261;
  
  public static final int currentLocation = 2131362262;
  
  public static final int currentLocationTitle = 2131362263;
  
  public static final int currentModeTextView = 2131362264;
  
  public static final int currentTempTextView = 2131362265;
  
  public static final int currentUserHeader = 2131362266;
  
  public static final int custom = 2131362267;
  
  public static final int customArc = 2131362268;
  
  public static final int customDashboardLayout = 2131362269;
  
  public static final int customPanel = 2131362270;
  
  public static final int cut = 2131362271;
  
  public static final int dailyIV = 2131362272;
  
  public static final int dailyImageView = 2131362273;
  
  public static final int dailyPeriodSpinner = 2131362274;
  
  public static final int dailyTV = 2131362275;
  
  public static final int dailyTextView = 2131362276;
  
  public static final int dark = 2131362277;
  
  public static final int dashboardAppBar = 2131362278;
  
  public static final int dashboardContentLayout = 2131362279;
  
  public static final int dashboardDescriptionTV = 2131362280;
  
  public static final int dashboardFragment = 2131362281;
  
  public static final int dashboardIV = 2131362282;
  
  public static final int dashboardListView = 2131362283;
  
  public static final int dashboardTV = 2131362284;
  
  /**
   * dashboard_2g_cms_card_holder (2131362285) sits before dashboardsRV (2131362286) and
   * dashboardsSRL (2131362287) because '_' is below 's'. The digit after the underscore plays no
   * part, since the comparison stops at the first character that differs.
   */
  public static final int dashboard_2g_cms_card_holder = 2131362285;
  
  public static final int dashboardsRV = 2131362286;
  
  public static final int dashboardsSRL = 2131362287;
  
  public static final int dataBinding = 2131362288;
  
  public static final int dataItemsRV = 2131362289;
  
  /**
   * dataSizeRB is at position 498, so its value is 2131361792 + 498 = 2131362290. Going the other
   * way, 2131362290 − 2131361792 = 498 leads back to this field, so a value can be matched to its
   * name by position alone.
   */
  public static final int dataSizeRB = 2131362290;
  
  public static final int dateBtn = 2131362291;
  
  public static final int dateButton = 2131362292;
  
  public static final int dateFromButton = 2131362293;
  
  public static final int dateTextView = 2131362294;
  
  public static final int dateToButton = 2131362295;
  
  public static final int date_picker = 2131362296;
  
  public static final int date_picker_actions = 2131362297;
  
  public static final int dayIntervalContentView = 2131362298;
  
  public static final int dayPeriodSpinner = 2131362299;
  
  public static final int dayTimeBtn = 2131362300;
  
  public static final int dayTimeLayout = 2131362301;
  
  public static final int dayTv = 2131362302;
  
  public static final int daysLayout = 2131362303;
  
  public static final int decimalBtn = 2131362304;
  
  public static final int decor_content_parent = 2131362305;
  
  public static final int default_activity_button = 2131362306;
  
  public static final int default_reader_id = 2131362307;
  
  public static final int degreesText = 2131362308;
  
  public static final int delayIv = 2131362309;
  
  public static final int delayLl = 2131362310;
  
  public static final int delayPicker = 2131362311;
  
  public static final int delayRB = 2131362312;
  
  public static final int delayTv = 2131362313;
  
  public static final int deleteAllItemsView = 2131362314;
  
  public static final int deleteButton = 2131362315;
  
  public static final int deleteDeviceImageView = 2131362316;
  
  public static final int deleteIV = 2131362317;
  
  public static final int deleteIcon = 2131362318;
  
  public static final int deleteImageView = 2131362319;
  
  public static final int deleteItem = 2131362320;
  
  public static final int deleteSelectedButton = 2131362321;
  
  public static final int deleteTV = 2131362322;
  
  public static final int delete_button = 2131362323;
  
  public static final int describe_reset_camera = 2131362324;
  
  public static final int descriptionTV = 2131362325;
  
  public static final int descriptionTextView = 2131362326;
  
  public static final int descriptionTv = 2131362327;
  
  public static final int descriptionV = 2131362328;
  
  public static final int description_tv = 2131362329;
  
  public static final int design_bottom_sheet = 2131362330;
  
  public static final int design_menu_item_action_area = 2131362331;
  
  public static final int design_menu_item_action_area_stub = 2131362332;
  
  public static final int design_menu_item_text = 2131362333;
  
  public static final int design_navigation_view = 2131362334;
  
  public static final int desiredValueET = 2131362335;
  
  public static final int detailImageView = 2131362336;
  
  public static final int detailsLl = 2131362337;
  
  public static final int detailsTV = 2131362338;
  
  public static final int detailsText = 2131362339;
  
  public static final int detailsTextView = 2131362340;
  
  public static final int detectedDeviceImage = 2131362341;
  
  public static final int deviceAuthorizeControl = 2131362342;
  
  public static final int deviceCameraSettingsControl = 2131362343;
  
  public static final int deviceCameraStorageSettingsControl = 2131362344;
  
  public static final int deviceCommonLayout = 2131362345;
  
  public static final int deviceConditionTv = 2131362346;
  
  public static final int deviceDetailsView = 2131362347;
  
  public static final int deviceDskTV = 2131362348;
  
  public static final int deviceHousePluginControl = 2131362349;
  
  public static final int deviceIV = 2131362350;
  
  public static final int deviceIconIV = 2131362351;
  
  public static final int deviceIconView = 2131362352;
  
  public static final int deviceIdTV = 2131362353;
  
  public static final int deviceImageView = 2131362354;
  
  public static final int deviceInfoFragment = 2131362355;
  
  public static final int deviceInfoTV = 2131362356;
  
  public static final int deviceLargeVariableTextView = 2131362357;
  
  public static final int deviceLayout = 2131362358;
  
  public static final int deviceMasterSwitchControl = 2131362359;
  
  public static final int deviceNameBackgroundView = 2131362360;
  
  public static final int deviceNameET = 2131362361;
  
  public static final int deviceNameItemView = 2131362362;
  
  public static final int deviceNameTV = 2131362363;
  
  public static final int deviceNameTextView = 2131362364;
  
  public static final int deviceNumberTextView = 2131362365;
  
  public static final int deviceRV = 2131362366;
  
  public static final int deviceResetCameraSettingsControl = 2131362367;
  
  public static final int deviceResetImage = 2131362368;
  
  public static final int deviceSendActionCommandControl = 2131362369;
  
  public static final int deviceShowInstructionsLayout = 2131362370;
  
  public static final int deviceSirenFortrezzControl = 2131362371;
  
  public static final int deviceSonosControl = 2131362372;
  
  public static final int deviceStatusTV = 2131362373;
  
  public static final int deviceText = 2131362374;
  
  public static final int deviceThermostatIcon = 2131362375;
  
  public static final int deviceTitle = 2131362376;
  
  public static final int deviceTitleTextView = 2131362377;
  
  public static final int deviceTypeItemLayout = 2131362378;
  
  public static final int deviceVariableTextView = 2131362379;
  
  public static final int deviceZWaveSettingsControl = 2131362380;
  
  /**
   * device_button_group (2131362381) comes right after deviceZWaveSettingsControl (2131362380).
   * Every "device" name continued by an uppercase letter sorts before those continued by '_'.
   */
  public static final int device_button_group = 2131362381;
  
  public static final int device_common_actions_group = 2131362382;
  
  public static final int device_images_group = 2131362383;
  
  public static final int device_iv = 2131362384;
  
  public static final int device_name_consume_group = 2131362385;
  
  public static final int device_name_layout = 2131362386;
  
  public static final int device_name_tv = 2131362387;
  
  public static final int device_status = 2131362388;
  
  /**
   * devicesDescriptionTV (2131362389) follows device_status (2131362388), the last "device_" name,
   * because '_' is below 's'. So all "device_" fields lie between the camel-case "device" fields
   * and the "devices" fields.
   */
  public static final int devicesDescriptionTV = 2131362389;
  
  public static final int devicesDiscoveredTV = 2131362390;
  
  public static final int devicesFragment = 2131362391;
  
  public static final int devicesLayout = 2131362392;
  
  public static final int devicesListView = 2131362393;
  
  public static final int devicesRV = 2131362394;
  
  public static final int devicesSRL = 2131362395;
  
  public static final int devices_result_container = 2131362396;
  
  public static final int devices_search_result = 2131362397;
  
  public static final int devices_to_actions = 2131362398;
  
  public static final int devices_to_activations = 2131362399;
  
  public static final int devices_toolbar = 2131362400;
  
  public static final int dialog_button = 2131362401;
  
  public static final int dialog_toolbar = 2131362402;
  
  /**
   * digit_1_et to digit_5_et hold 2131362403 to 2131362407, so digit_k_et = 2131362402 + k for k
   * from 1 to 5. digits_layout follows at 2131362408 because "digit_" sorts below "digits".
   */
  public static final int digit_1_et = 2131362403;
  
  public static final int digit_2_et = 2131362404;
  
  public static final int digit_3_et = 2131362405;
  
  public static final int digit_4_et = 2131362406;
  
  public static final int digit_5_et = 2131362407;
  
  public static final int digits_layout = 2131362408;
  
  public static final int dimensions = 2131362409;
  
  public static final int direct = 2131362410;
  
  public static final int disableCardView = 2131362411;
  
  public static final int disableCmsActionTextView = 2131362412;
  
  public static final int disableHome = 2131362413;
  
  public static final int disabledMessage = 2131362414;
  
  public static final int disabled_bottom_navigation = 2131362415;
  
  public static final int disabled_content_interaction = 2131362416;
  
  public static final int disarmedButton = 2131362417;
  
  public static final int discoveredDevicesTV = 2131362418;
  
  public static final int display_always = 2131362419;
  
  public static final int domeSirenControl = 2131362420;
  
  public static final int doneBtn = 2131362421;
  
  public static final int doneButton = 2131362422;
  
  public static final int doneTV = 2131362423;
  
  public static final int done_button = 2131362424;
  
  public static final int dotedLineView = 2131362425;
  
  public static final int dots = 2131362426;
  
  public static final int downButton = 2131362427;
  
  public static final int downIB = 2131362428;
  
  public static final int downImageButton = 2131362429;
  
  public static final int downloadingTv = 2131362430;
  
  public static final int drawer_layout = 2131362431;
  
  public static final int dropdown = 2131362432;
  
  public static final int dropdown_menu = 2131362433;
  
  public static final int dskCodeTV = 2131362434;
  
  public static final int dskTV = 2131362435;
  
  public static final int dskTitleTV = 2131362436;
  
  public static final int dynamicLayout = 2131362437;
  
  public static final int ecoButton = 2131362438;
  
  public static final int eco_layout = 2131362439;
  
  public static final int editActionTv = 2131362440;
  
  public static final int editActivationTv = 2131362441;
  
  public static final int editButton = 2131362442;
  
  public static final int editIV = 2131362443;
  
  public static final int editImageButton = 2131362444;
  
  public static final int editImageView = 2131362445;
  
  public static final int editPinCode = 2131362446;
  
  public static final int editTV = 2131362447;
  
  public static final int editText = 2131362448;
  
  public static final int edit_password = 2131362449;
  
  public static final int edit_query = 2131362450;
  
  public static final int eighthTV = 2131362451;
  
  public static final int electronicChimeRB = 2131362452;
  
  public static final int elementLayout = 2131362453;
  
  public static final int emailET = 2131362454;
  
  public static final int emailEditText = 2131362455;
  
  public static final int emailInput = 2131362456;
  
  public static final int emailSeparator = 2131362457;
  
  public static final int emailSwitch = 2131362458;
  
  public static final int emptyStrengthView = 2131362459;
  
  public static final int emptyTV = 2131362460;
  
  public static final int enableButton = 2131362461;
  
  public static final int enableIV = 2131362462;
  
  public static final int enabledTV = 2131362463;
  
  public static final int encryptedAuthenticationRb = 2131362464;
  
  public static final int encryptedRB = 2131362465;
  
  public static final int encryptedRadioBtn = 2131362466;
  
  public static final int encryptedSubtitleTV = 2131362467;
  
  public static final int encryptedTV = 2131362468;
  
  public static final int encryptedTitleTV = 2131362469;
  
  public static final int encryptionErrorRL = 2131362470;
  
  public static final int end = 2131362471;
  
  public static final int endGuideH = 2131362472;
  
  public static final int endGuideV = 2131362473;
  
  public static final int end_padder = 2131362474;
  
  public static final int enterAlways = 2131362475;
  
  public static final int enterAlwaysCollapsed = 2131362476;
  
  public static final int enterBtn = 2131362477;
  
  public static final int enterButton = 2131362478;
  
  public static final int enterButtonLayout = 2131362479;
  
  public static final int enterTextView = 2131362480;
  
  public static final int errorDescriptionTV = 2131362481;
  
  public static final int errorIV = 2131362482;
  
  public static final int errorTV = 2131362483;
  
  public static final int errorTextView = 2131362484;
  
  /**
   * et1 to et5 (2131362485 to 2131362489) come first among the "et" names, then etIp, etMac and
   * etName. et_add_source_card_number_ml comes only after them, at 2131362493, following the order
   * digit, then uppercase, then underscore.
   */
  public static final int et1 = 2131362485;
  
  public static final int et2 = 2131362486;
  
  public static final int et3 = 2131362487;
  
  public static final int et4 = 2131362488;
  
  public static final int et5 = 2131362489;
  
  public static final int etIp = 2131362490;
  
  public static final int etMac = 2131362491;
  
  public static final int etName = 2131362492;
  
  public static final int et_add_source_card_number_ml = 2131362493;
  
  public static final int et_add_source_cvc_ml = 2131362494;
  
  public static final int et_add_source_expiry_ml = 2131362495;
  
  public static final int et_add_source_postal_ml = 2131362496;
  
  public static final int et_address_line_one_aaw = 2131362497;
  
  public static final int et_address_line_two_aaw = 2131362498;
  
  public static final int et_card_number = 2131362499;
  
  public static final int et_city_aaw = 2131362500;
  
  public static final int et_cvc_number = 2131362501;
  
  public static final int et_expiry_date = 2131362502;
  
  public static final int et_name_aaw = 2131362503;
  
  public static final int et_phone_number_aaw = 2131362504;
  
  public static final int et_postal_code_aaw = 2131362505;
  
  public static final int et_state_aaw = 2131362506;
  
  public static final int eulaCheckBox = 2131362507;
  
  public static final int eulaHeader = 2131362508;
  
  public static final int eulaText = 2131362509;
  
  public static final int eventIconIv = 2131362510;
  
  public static final int eventTypeSelectionFragment = 2131362511;
  
  public static final int event_date = 2131362512;
  
  public static final int event_name = 2131362513;
  
  public static final int event_type_to_activation_group = 2131362514;
  
  public static final int event_type_to_devices = 2131362515;
  
  public static final int event_type_to_house_mode_actions = 2131362516;
  
  public static final int event_type_to_schedule_activation = 2131362517;
  
  public static final int eventsFragment = 2131362518;
  
  public static final int eventsRv = 2131362519;
  
  public static final int everyEditTex = 2131362520;
  
  public static final int everySpinner = 2131362521;
  
  public static final int exitTextView = 2131362522;
  
  public static final int exitUntilCollapsed = 2131362523;
  
  public static final int expand_activities_button = 2131362524;
  
  public static final int expandableSectionLayout = 2131362525;
  
  public static final int expanded_menu = 2131362526;
  
  public static final int expiry_date_label = 2131362527;
  
  public static final int extraOptions = 2131362528;
  
  public static final int facebookButton = 2131362529;
  
  public static final int fade = 2131362530;
  
  public static final int fakeFocusView = 2131362531;
  
  public static final int favoriteButton = 2131362532;
  
  public static final int favorite_icon_iv = 2131362533;
  
  public static final int favorite_position_layout = 2131362534;
  
  public static final int favorites_help_section = 2131362535;
  
  public static final int featureImage = 2131362536;
  
  public static final int featureName = 2131362537;
  
  public static final int featureValue = 2131362538;
  
  public static final int fifthLineView = 2131362539;
  
  public static final int fifthTV = 2131362540;
  
  public static final int fill = 2131362541;
  
  public static final int fill_horizontal = 2131362542;
  
  public static final int fill_vertical = 2131362543;
  
  public static final int filled = 2131362544;
  
  public static final int filledStrengthView = 2131362545;
  
  public static final int filterDateContentView = 2131362546;
  
  public static final int filterSpinner = 2131362547;
  
  public static final int filterValuesContentView = 2131362548;
  
  public static final int filterView = 2131362549;
  
  public static final int filter_by_list_btn = 2131362550;
  
  public static final int filter_by_list_separator = 2131362551;
  
  public static final int filter_by_room_btn = 2131362552;
  
  public static final int filter_by_type_btn = 2131362553;
  
  public static final int filter_chip = 2131362554;
  
  public static final int finishBtn = 2131362555;
  
  public static final int finish_button = 2131362556;
  
  public static final int fireCommand = 2131362557;
  
  public static final int fireLayout = 2131362558;
  
  public static final int fire_text = 2131362559;
  
  public static final int first = 2131362560;
  
  public static final int firstColumnTextView = 2131362561;
  
  public static final int firstLineView = 2131362562;
  
  public static final int firstNameInput = 2131362563;
  
  public static final int firstNameTextView = 2131362564;
  
  public static final int firstStatusTextView = 2131362565;
  
  public static final int firstTV = 2131362566;
  
  public static final int fitCenter = 2131362567;
  
  public static final int fitToContents = 2131362568;
  
  public static final int fitXY = 2131362569;
  
  public static final int fixed = 2131362570;
  
  public static final int flipper_skip_empty_view_group_traversal = 2131362571;
  
  public static final int flipper_skip_view_traversal = 2131362572;
  
  public static final int forceButton = 2131362573;
  
  public static final int forever = 2131362574;
  
  public static final int forgotPasswordButton = 2131362575;
  
  public static final int forgotUsernameButton = 2131362576;
  
  public static final int formattedAddress = 2131362577;
  
  public static final int fourthLineView = 2131362578;
  
  public static final int fourthTV = 2131362579;
  
  public static final int frLyContent = 2131362580;
  
  public static final int fragmentContainerFL = 2131362581;
  
  public static final int fragmentContentFrame = 2131362582;
  
  public static final int fragmentDashBoardLayout = 2131362583;
  
  public static final int fragmentForgotPassword = 2131362584;
  
  public static final int fragment_container = 2131362585;
  
  /**
   * fragment_containerWIfI (2131362586) falls between fragment_container (2131362585) and
   * fragment_container_view_tag (2131362587). The shorter name is a prefix of both, and 'W' (87)
   * sorts below '_' (95).
   */
  public static final int fragment_containerWIfI = 2131362586;
  
  public static final int fragment_container_view_tag = 2131362587;
  
  public static final int fragment_country_privacy = 2131362588;
  
  public static final int fragment_navigation_host = 2131362589;
  
  public static final int frame_container = 2131362590;
  
  public static final int frame_layout = 2131362591;
  
  public static final int freeImageView = 2131362592;
  
  public static final int free_trial_period_description = 2131362593;
  
  public static final int frostButton = 2131362594;
  
  public static final int frost_layout = 2131362595;
  
  public static final int fullScreenButton = 2131362596;
  
  public static final int functionalityTextView = 2131362597;
  
  public static final int generalAlertsSectionView = 2131362598;
  
  public static final int generalTV = 2131362599;
  
  public static final int geoSettingModesView = 2131362600;
  
  public static final int geofenceSettingsFragment = 2131362601;
  
  public static final int geofenceSwitch = 2131362602;
  
  public static final int geofencingFragment = 2131362603;
  
  public static final int getPasswordButton = 2131362604;
  
  public static final int ghost_view = 2131362605;
  
  public static final int ghost_view_holder = 2131362606;
  
  public static final int glide_custom_view_target_tag = 2131362607;
  
  public static final int gone = 2131362608;
  
  public static final int gotItBtn = 2131362609;
  
  public static final int gradientView = 2131362610;
  
  public static final int graphicOverlay = 2131362611;
  
  public static final int groupButtons = 2131362612;
  
  public static final int group_divider = 2131362613;
  
  public static final int groups = 2131362614;
  
  public static final int guestLayout = 2131362615;
  
  /**
   * guideline (2131362616) is followed by guideline1, guideline10, guideline2, guideline20,
   * guideline3, guideline4, guideline5, guideline80 and guideline90, at 2131362617 to 2131362625.
   * Because guideline10 sits between guideline1 and guideline2, the suffix cannot be read from a
   * value's offset once it passes 1.
   */
  public static final int guideline = 2131362616;
  
  public static final int guideline1 = 2131362617;
  
  public static final int guideline10 = 2131362618;
  
  public static final int guideline2 = 2131362619;
  
  public static final int guideline20 = 2131362620;
  
  public static final int guideline3 = 2131362621;
  
  public static final int guideline4 = 2131362622;
  
  public static final int guideline5 = 2131362623;
  
  public static final int guideline80 = 2131362624;
  
  public static final int guideline90 = 2131362625;
  
  public static final int guidelineEnd = 2131362626;
  
  public static final int guidelineMiddle = 2131362627;
  
  public static final int guidelineStart = 2131362628;
  
  public static final int header = 2131362629;
  
  public static final int headerTV = 2131362630;
  
  public static final int heatButton = 2131362631;
  
  public static final int helpButton = 2131362632;
  
  public static final int helpCmsButton = 2131362633;
  
  public static final int helpTextView = 2131362634;
  
  public static final int hexaBtn = 2131362635;
  
  public static final int hide_iv = 2131362636;
  
  public static final int hideable = 2131362637;
  
  public static final int home = 2131362638;
  
  public static final int homeAsUp = 2131362639;
  
  public static final int homeButton = 2131362640;
  
  public static final int homeImageView = 2131362641;
  
  public static final int homeIv = 2131362642;
  
  public static final int homeLayout = 2131362643;
  
  public static final int homeTv = 2131362644;
  
  public static final int horizontalList = 2131362645;
  
  public static final int horizontal_dotted_line = 2131362646;
  
  public static final int hour = 2131362647;
  
  public static final int hoursTV = 2131362648;
  
  public static final int houseModeGroupLl = 2131362649;
  
  public static final int houseModeLl = 2131362650;
  
  public static final int houseModeNameTv = 2131362651;
  
  public static final int houseModeTextView = 2131362652;
  
  public static final int houseModeTv = 2131362653;
  
  public static final int houseModeUpperView = 2131362654;
  
  public static final int houseModesRv = 2131362655;
  
  public static final int hubTypeIV = 2131362656;
  
  public static final int hubTypeRV = 2131362657;
  
  public static final int hubTypeTV = 2131362658;
  
  public static final int humidityTv = 2131362659;
  
  public static final int hybrid = 2131362660;
  
  public static final int icon = 2131362661;
  
  public static final int iconButtonImageView = 2131362662;
  
  public static final int iconGl = 2131362663;
  
  public static final int iconIV = 2131362664;
  
  public static final int iconImageView = 2131362665;
  
  public static final int iconLl = 2131362666;
  
  public static final int iconToValueGuideline = 2131362667;
  
  public static final int icon_container = 2131362668;
  
  public static final int icon_group = 2131362669;
  
  public static final int icon_guideline = 2131362670;
  
  public static final int icon_iv = 2131362671;
  
  public static final int icon_only = 2131362672;
  
  public static final int ifRoom = 2131362673;
  
  public static final int image = 2131362674;
  
  public static final int imageItem = 2131362675;
  
  public static final int imageIv = 2131362676;
  
  public static final int imageView = 2131362677;
  
  public static final int imageView2 = 2131362678;
  
  public static final int imageView3 = 2131362679;
  
  public static final int imageViewGeofence = 2131362680;
  
  public static final int image_and_hint = 2131362681;
  
  public static final int image_and_hint_layout = 2131362682;
  
  public static final int image_fl = 2131362683;
  
  public static final int imgMain = 2131362684;
  
  /**
   * img_WIFI_Lvl (2131362685) comes before img_atom_wifi (2131362686) because 'W' (87) is below
   * 'a' (97). A case-insensitive sort would move it to the end of the img_ names, after img_wifi
   * (2131362689).
   */
  public static final int img_WIFI_Lvl = 2131362685;
  
  public static final int img_atom_wifi = 2131362686;
  
  public static final int img_dialog = 2131362687;
  
  public static final int img_selected = 2131362688;
  
  public static final int img_wifi = 2131362689;
  
  public static final int immediatelyLl = 2131362690;
  
  public static final int immediatelyRB = 2131362691;
  
  public static final int immediatelyTextView = 2131362692;
  
  public static final int immediatelyTv = 2131362693;
  
  public static final int imv_card_icon = 2131362694;
  
  public static final int inboxText = 2131362695;
  
  public static final int include = 2131362696;
  
  public static final int includeLogoBar = 2131362697;
  
  public static final int includingTV = 2131362698;
  
  public static final int inclusionTV = 2131362699;
  
  public static final int indicatorTV = 2131362700;
  
  public static final int indicatorsRV = 2131362701;
  
  public static final int info = 2131362702;
  
  public static final int infoBtn = 2131362703;
  
  public static final int infoButton = 2131362704;
  
  public static final int infoIV = 2131362705;
  
  public static final int infoTV = 2131362706;
  
  public static final int infoTextView = 2131362707;
  
  public static final int inline = 2131362708;
  
  public static final int input_password = 2131362709;
  
  public static final int intervalET = 2131362710;
  
  public static final int intervalIV = 2131362711;
  
  public static final int intervalImageView = 2131362712;
  
  public static final int intervalLayout = 2131362713;
  
  public static final int intervalSpinner = 2131362714;
  
  public static final int intervalTV = 2131362715;
  
  public static final int intervalTextView = 2131362716;
  
  public static final int invisible = 2131362717;
  
  public static final int italic = 2131362718;
  
  public static final int itemCheckBox = 2131362719;
  
  public static final int itemImageView = 2131362720;
  
  public static final int itemTextView = 2131362721;
  
  public static final int itemView = 2131362722;
  
  public static final int item_touch_helper_previous_elevation = 2131362723;
  
  public static final int itemsRV = 2131362724;
  
  public static final int items_rv = 2131362725;
  
  public static final int ivIcon = 2131362726;
  
  public static final int iv_card_icon = 2131362727;
  
  public static final int iv_selected_icon = 2131362728;
  
  public static final int keyTextView = 2131362729;
  
  public static final int know_face = 2131362730;
  
  public static final int lLItemPickAction = 2131362731;
  
  public static final int lLItemPickActionTitle = 2131362732;
  
  public static final int lLPickActionButtonsContainer = 2131362733;
  
  public static final int labelControl = 2131362734;
  
  public static final int labelTV = 2131362735;
  
  public static final int labelTextView = 2131362736;
  
  public static final int label_camera_firmware_upgrading = 2131362737;
  
  public static final int label_reset_camera = 2131362738;
  
  public static final int labeled = 2131362739;
  
  public static final int large = 2131362740;
  
  public static final int largeLabel = 2131362741;
  
  public static final int largeTextView = 2131362742;
  
  public static final int lastMonthValueTextView = 2131362743;
  
  public static final int lastNameInput = 2131362744;
  
  public static final int lastNameTextView = 2131362745;
  
  public static final int latLngText = 2131362746;
  
  public static final int layoutLegend = 2131362747;
  
  public static final int leafImage = 2131362748;
  
  public static final int left = 2131362749;
  
  public static final int leftBarrier = 2131362750;
  
  public static final int leftGuideline = 2131362751;
  
  public static final int leftSetPointControl = 2131362752;
  
  public static final int leftToggleImageView = 2131362753;
  
  public static final int legendTextView = 2131362754;
  
  public static final int light = 2131362755;
  
  public static final int line = 2131362756;
  
  public static final int line1 = 2131362757;
  
  public static final int line1Layout = 2131362758;
  
  public static final int line2 = 2131362759;
  
  public static final int line2Layout = 2131362760;
  
  public static final int line3 = 2131362761;
  
  public static final int line3Layout = 2131362762;
  
  public static final int line4Layout = 2131362763;
  
  public static final int line5Layout = 2131362764;
  
  public static final int lineIV = 2131362765;
  
  public static final int lineView = 2131362766;
  
  public static final int linearLayout = 2131362767;
  
  public static final int linkButton = 2131362768;
  
  public static final int linkTV = 2131362769;
  
  public static final int linkToVideoImageView = 2131362770;
  
  public static final int linkedInButton = 2131362771;
  
  public static final int listMode = 2131362772;
  
  public static final int listTV = 2131362773;
  
  public static final int listTextView = 2131362774;
  
  public static final int listView = 2131362775;
  
  public static final int list_item = 2131362776;
  
  public static final int liveLayout = 2131362777;
  
  public static final int liveTextView = 2131362778;
  
  public static final int loadingArrow = 2131362779;
  
  public static final int loadingIV = 2131362780;
  
  public static final int loadingIcon = 2131362781;
  
  public static final int loadingIndicator = 2131362782;
  
  public static final int loadingLayout = 2131362783;
  
  public static final int loadingPB = 2131362784;
  
  public static final int locationGeofenceTextView = 2131362785;
  
  public static final int locationImage = 2131362786;
  
  public static final int locationText = 2131362787;
  
  public static final int logFileCheckBox = 2131362788;
  
  public static final int logFileNameTextView = 2131362789;
  
  public static final int loginButton = 2131362790;
  
  public static final int loginFragment = 2131362791;
  
  public static final int loginProgressBar = 2131362792;
  
  public static final int loginUI8Fragment = 2131362793;
  
  public static final int logoIV = 2131362794;
  
  public static final int logoutButton = 2131362795;
  
  public static final int lower_limit_icon_iv = 2131362796;
  
  public static final int lower_limit_layout = 2131362797;
  
  public static final int luaCheckBox = 2131362798;
  
  public static final int luaCheckboxDescription = 2131362799;
  
  public static final int luaCheckboxTitle = 2131362800;
  
  public static final int luminositySeekBar = 2131362801;
  
  public static final int lyControlsContent = 2131362802;
  
  public static final int macEditText = 2131362803;
  
  public static final int macFragment = 2131362804;
  
  public static final int macInput = 2131362805;
  
  public static final int macText = 2131362806;
  
  public static final int macTextView = 2131362807;
  
  public static final int mainControllerList = 2131362808;
  
  public static final int mainControllerListLayout = 2131362809;
  
  public static final int mainControllerTopMessage = 2131362810;
  
  public static final int mainDescriptionTv = 2131362811;
  
  public static final int managerRoomFragment = 2131362812;
  
  public static final int manualCodeFragment = 2131362813;
  
  public static final int manualCode_to_setupDevice = 2131362814;
  
  public static final int manualText = 2131362815;
  
  public static final int manualTv = 2131362816;
  
  public static final int manuallyBtn = 2131362817;
  
  public static final int manuallyButton = 2131362818;
  
  public static final int manuallyButtonLayout = 2131362819;
  
  /**
   * map holds 2131362820 at position 1028. For positions 0 to 2057, (0 + 2057) >>> 1 is 1028, so a
   * halving search over the names in this order compares against this field first. The matched
   * position still turns into a value by adding 2131361792.
   */
  public static final int map = 2131362820;
  
  public static final int mapContainer = 2131362821;
  
  public static final int marginEndGuideline = 2131362822;
  
  public static final int marginStartGuideline = 2131362823;
  
  public static final int markRecordItemCheck = 2131362824;
  
  public static final int masked = 2131362825;
  
  public static final int maskedCheckIcon = 2131362826;
  
  public static final int masked_card_info_view = 2131362827;
  
  public static final int masked_card_item = 2131362828;
  
  public static final int masked_check_icon = 2131362829;
  
  public static final int masked_icon_view = 2131362830;
  
  public static final int measurementsTv = 2131362831;
  
  public static final int mechanicalChimeRB = 2131362832;
  
  public static final int media_actions = 2131362833;
  
  public static final int medicalCommand = 2131362834;
  
  public static final int medicalLayout = 2131362835;
  
  public static final int medical_text = 2131362836;
  
  public static final int menuBar = 2131362837;
  
  public static final int menuButton = 2131362838;
  
  public static final int menuExpendableListView = 2131362839;
  
  public static final int menuFragment = 2131362840;
  
  public static final int menuFragmentContainerLayout = 2131362841;
  
  public static final int menuInfoButton = 2131362842;
  
  public static final int menuTitleTextView = 2131362843;
  
  public static final int menuUnitDetailsLayout = 2131362844;
  
  public static final int menuUnitId = 2131362845;
  
  public static final int menuUnitIdLabel = 2131362846;
  
  public static final int menuUnitName = 2131362847;
  
  public static final int message = 2131362848;
  
  public static final int messageTextView = 2131362849;
  
  public static final int messenger_send_button = 2131362850;
  
  public static final int microphoneImageView = 2131362851;
  
  public static final int middle = 2131362852;
  
  public static final int middle_horizontal = 2131362853;
  
  public static final int mini = 2131362854;
  
  public static final int minute = 2131362855;
  
  public static final int minutesTV = 2131362856;
  
  public static final int modeCancelTV = 2131362857;
  
  public static final int modeCountDownTV = 2131362858;
  
  public static final int modeFL = 2131362859;
  
  public static final int modeTV = 2131362860;
  
  public static final int modeTextView = 2131362861;
  
  public static final int mode_spinner = 2131362862;
  
  public static final int modes2GFragment = 2131362863;
  
  public static final int modesListView = 2131362864;
  
  public static final int monthDaysView = 2131362865;
  
  public static final int month_grid = 2131362866;
  
  public static final int month_navigation_bar = 2131362867;
  
  public static final int month_navigation_fragment_toggle = 2131362868;
  
  public static final int month_navigation_next = 2131362869;
  
  public static final int month_navigation_previous = 2131362870;
  
  public static final int month_title = 2131362871;
  
  public static final int monthlyIV = 2131362872;
  
  public static final int monthlyImageView = 2131362873;
  
  public static final int monthlyTV = 2131362874;
  
  public static final int monthlyTextView = 2131362875;
  
  public static final int moreDevicesFragment = 2131362876;
  
  public static final int moreDevices_to_deviceInfo = 2131362877;
  
  public static final int moreDevices_to_scan = 2131362878;
  
  public static final int moreTV = 2131362879;
  
  /**
   * The 21 names that start with "ms_" run without a gap from 2131362880 to 2131362900. A range
   * check on those two values therefore picks out exactly that group of fields.
   */
  public static final int ms_bottomNavigation = 2131362880;
  
  public static final int ms_iconContainer = 2131362881;
  
  public static final int ms_stepCompleteButton = 2131362882;
  
  public static final int ms_stepDivider = 2131362883;
  
  public static final int ms_stepDoneIndicator = 2131362884;
  
  public static final int ms_stepDottedProgressBar = 2131362885;
  
  public static final int ms_stepIconBackground = 2131362886;
  
  public static final int ms_stepNextButton = 2131362887;
  
  public static final int ms_stepNumber = 2131362888;
  
  public static final int ms_stepPager = 2131362889;
  
  public static final int ms_stepPagerOverlay = 2131362890;
  
  public static final int ms_stepPagerProgressBar = 2131362891;
  
  public static final int ms_stepPrevButton = 2131362892;
  
  public static final int ms_stepProgressBar = 2131362893;
  
  public static final int ms_stepSubtitle = 2131362894;
  
  public static final int ms_stepTabsContainer = 2131362895;
  
  public static final int ms_stepTabsInnerContainer = 2131362896;
  
  public static final int ms_stepTabsProgressMessage = 2131362897;
  
  public static final int ms_stepTabsScrollView = 2131362898;
  
  public static final int ms_stepTextContainer = 2131362899;
  
  public static final int ms_stepTitle = 2131362900;
  
  /**
   * The 20 names that start with "mtrl_" occupy 2131362901 to 2131362920, directly after the "ms_"
   * group, because 's' (115) is below 't' (116).
   */
  public static final int mtrl_calendar_day_selector_frame = 2131362901;
  
  public static final int mtrl_calendar_days_of_week = 2131362902;
  
  public static final int mtrl_calendar_frame = 2131362903;
  
  public static final int mtrl_calendar_main_pane = 2131362904;
  
  public static final int mtrl_calendar_months = 2131362905;
  
  public static final int mtrl_calendar_selection_frame = 2131362906;
  
  public static final int mtrl_calendar_text_input_frame = 2131362907;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362908;
  
  public static final int mtrl_card_checked_layer_id = 2131362909;
  
  public static final int mtrl_child_content_container = 2131362910;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362911;
  
  public static final int mtrl_picker_fullscreen = 2131362912;
  
  public static final int mtrl_picker_header = 2131362913;
  
  public static final int mtrl_picker_header_selection_text = 2131362914;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362915;
  
  public static final int mtrl_picker_header_toggle = 2131362916;
  
  public static final int mtrl_picker_text_input_date = 2131362917;
  
  public static final int mtrl_picker_text_input_range_end = 2131362918;
  
  public static final int mtrl_picker_text_input_range_start = 2131362919;
  
  public static final int mtrl_picker_title_text = 2131362920;
  
  public static final int multiply = 2131362921;
  
  public static final int muteBtn = 2131362922;
  
  public static final int myHomeTextView = 2131362923;
  
  public static final int myModesLayout = 2131362924;
  
  public static final int nameDescriptionTv = 2131362925;
  
  public static final int nameET = 2131362926;
  
  public static final int nameEditText = 2131362927;
  
  public static final int nameGeofenceTextView = 2131362928;
  
  public static final int nameLocation = 2131362929;
  
  public static final int namePinCode = 2131362930;
  
  public static final int nameSceneEditText = 2131362931;
  
  public static final int nameTV = 2131362932;
  
  public static final int nameTextView = 2131362933;
  
  public static final int nameTitleTV = 2131362934;
  
  public static final int name_tv = 2131362935;
  
  public static final int nav_controller_view_tag = 2131362936;
  
  public static final int nav_group_account = 2131362937;
  
  public static final int nav_group_alternative_services = 2131362938;
  
  public static final int nav_group_services = 2131362939;
  
  public static final int nav_group_settings = 2131362940;
  
  public static final int nav_host_fragment = 2131362941;
  
  public static final int nav_host_fragment_container = 2131362942;
  
  /**
   * The 34 nav_item_ fields run without a gap from 2131362943 (nav_item_alerts) to 2131362976
   * (nav_item_zwave_settings). Subtracting 2131362943 from one of these values gives its index,
   * from 0 to 33, in name order.
   */
  public static final int nav_item_alerts = 2131362943;
  
  public static final int nav_item_app_settings = 2131362944;
  
  public static final int nav_item_battery_management = 2131362945;
  
  public static final int nav_item_bge_home_services = 2131362946;
  
  public static final int nav_item_cameras = 2131362947;
  
  public static final int nav_item_customer_care = 2131362948;
  
  public static final int nav_item_dashboard = 2131362949;
  
  public static final int nav_item_dashboard_new = 2131362950;
  
  public static final int nav_item_dashboard_settings = 2131362951;
  
  public static final int nav_item_devices = 2131362952;
  
  public static final int nav_item_energy_monitoring = 2131362953;
  
  public static final int nav_item_energy_services = 2131362954;
  
  public static final int nav_item_feedback = 2131362955;
  
  public static final int nav_item_geofences = 2131362956;
  
  public static final int nav_item_home_services = 2131362957;
  
  public static final int nav_item_languages = 2131362958;
  
  public static final int nav_item_learning_mode = 2131362959;
  
  public static final int nav_item_locations = 2131362960;
  
  public static final int nav_item_logout = 2131362961;
  
  public static final int nav_item_lua_scripts = 2131362962;
  
  public static final int nav_item_my_account = 2131362963;
  
  public static final int nav_item_network_settings = 2131362964;
  
  public static final int nav_item_notifications = 2131362965;
  
  public static final int nav_item_pin_code_manager = 2131362966;
  
  public static final int nav_item_rooms = 2131362967;
  
  public static final int nav_item_scenes = 2131362968;
  
  public static final int nav_item_security = 2131362969;
  
  public static final int nav_item_services = 2131362970;
  
  public static final int nav_item_share_log_file = 2131362971;
  
  public static final int nav_item_smart_start_list = 2131362972;
  
  public static final int nav_item_unit_settings = 2131362973;
  
  public static final int nav_item_users = 2131362974;
  
  public static final int nav_item_voice_assistants = 2131362975;
  
  public static final int nav_item_zwave_settings = 2131362976;
  
  public static final int nav_scene_flow = 2131362977;
  
  public static final int nav_smart_start = 2131362978;
  
  public static final int navigation_header_container = 2131362979;
  
  public static final int neutralBtn = 2131362980;
  
  public static final int never = 2131362981;
  
  public static final int never_display = 2131362982;
  
  public static final int newPasswordInput = 2131362983;
  
  public static final int newUserButton = 2131362984;
  
  public static final int nextBtn = 2131362985;
  
  public static final int nextButton = 2131362986;
  
  public static final int nextLayout = 2131362987;
  
  public static final int nextText = 2131362988;
  
  public static final int next_action = 2131362989;
  
  public static final int next_action2 = 2131362990;
  
  public static final int next_button = 2131362991;
  
  public static final int ng_add_controller = 2131362992;
  
  public static final int nightButton = 2131362993;
  
  public static final int nightIv = 2131362994;
  
  public static final int nightLayout = 2131362995;
  
  public static final int nightModeTextView = 2131362996;
  
  public static final int nightModeUpperView = 2131362997;
  
  public static final int nightTv = 2131362998;
  
  public static final int noButton = 2131362999;
  
  /**
   * Reverse lookup worked through: 2131363000 − 2131361792 = 1208, and this field, noCamerasText,
   * is the one at position 1208 with exactly that literal.
   */
  public static final int noCamerasText = 2131363000;
  
  public static final int noChimeRB = 2131363001;
  
  public static final int noControllersImage = 2131363002;
  
  public static final int noControllersLayout = 2131363003;
  
  public static final int noControllersMainLayout = 2131363004;
  
  public static final int noDashboardsTV = 2131363005;
  
  public static final int noItemsTV = 2131363006;
  
  public static final int noRecordsTextView = 2131363007;
  
  public static final int noScroll = 2131363008;
  
  public static final int no_wifi_iv = 2131363009;
  
  public static final int none = 2131363010;
  
  public static final int normal = 2131363011;
  
  public static final int noteTextView = 2131363012;
  
  public static final int notice_content = 2131363013;
  
  public static final int notice_title = 2131363014;
  
  public static final int notificationImage = 2131363015;
  
  public static final int notificationTypesTitle = 2131363016;
  
  public static final int notification_background = 2131363017;
  
  public static final int notification_main_column = 2131363018;
  
  public static final int notification_main_column_container = 2131363019;
  
  public static final int notifyTextView = 2131363020;
  
  public static final int nowValueTextView = 2131363021;
  
  public static final int numberPicker = 2131363022;
  
  public static final int numberPinCode = 2131363023;
  
  public static final int numericSlider = 2131363024;
  
  public static final int off = 2131363025;
  
  public static final int offBtn = 2131363026;
  
  public static final int okButton = 2131363027;
  
  public static final int oldPasswordInput = 2131363028;
  
  public static final int on = 2131363029;
  
  public static final int onAttachStateChangeListener = 2131363030;
  
  public static final int onBtn = 2131363031;
  
  public static final int onDateChanged = 2131363032;
  
  public static final int onceIV = 2131363033;
  
  public static final int onceImageView = 2131363034;
  
  public static final int onceTV = 2131363035;
  
  public static final int onceTextView = 2131363036;
  
  public static final int oneTimeRestrictionGroupOne = 2131363037;
  
  public static final int oneTimeRestrictionGroupTwo = 2131363038;
  
  public static final int openButton = 2131363039;
  
  public static final int openControls = 2131363040;
  
  public static final int openLoginButton = 2131363041;
  
  public static final int openWizardButton = 2131363042;
  
  public static final int open_graph = 2131363043;
  
  public static final int operatingTimeTextView = 2131363044;
  
  public static final int operatorView = 2131363045;
  
  public static final int otherConnectionIv = 2131363046;
  
  public static final int otherConnectionLayout = 2131363047;
  
  public static final int otherConnectionTv = 2131363048;
  
  public static final int outboxText = 2131363049;
  
  public static final int outline = 2131363050;
  
  public static final int overlayLayout = 2131363051;
  
  public static final int packed = 2131363052;
  
  public static final int page = 2131363053;
  
  public static final int pageIndicatorLyaout = 2131363054;
  
  public static final int page_container = 2131363055;
  
  public static final int paidImageView = 2131363056;
  
  public static final int parallax = 2131363057;
  
  public static final int parameterGeneralView = 2131363058;
  
  public static final int parameterIdET = 2131363059;
  
  public static final int parameterNameET = 2131363060;
  
  public static final int parameterNameTV = 2131363061;
  
  public static final int parametersItemsRV = 2131363062;
  
  public static final int parent = 2131363063;
  
  public static final int parentPanel = 2131363064;
  
  public static final int parent_matrix = 2131363065;
  
  public static final int passCodeInput = 2131363066;
  
  public static final int passcode_hint_holder = 2131363067;
  
  public static final int passwordEditText = 2131363068;
  
  public static final int passwordErrorView = 2131363069;
  
  public static final int passwordInput = 2131363070;
  
  public static final int passwordInputLayout = 2131363071;
  
  public static final int passwordQuestionMark = 2131363072;
  
  public static final int password_toggle = 2131363073;
  
  public static final int pauseBtn = 2131363074;
  
  public static final int payment_methods_add_payment_container = 2131363075;
  
  public static final int payment_methods_progress_bar = 2131363076;
  
  public static final int payment_methods_recycler = 2131363077;
  
  public static final int payment_methods_toolbar = 2131363078;
  
  public static final int peekHeight = 2131363079;
  
  public static final int pendingTV = 2131363080;
  
  public static final int percent = 2131363081;
  
  public static final int permissionTextView = 2131363082;
  
  public static final int permitExpirationDateEditText = 2131363083;
  
  public static final int permitInformationLayout = 2131363084;
  
  public static final int permitNumberEditText = 2131363085;
  
  public static final int permitNumberErrorMessageTextView = 2131363086;
  
  public static final int phButton = 2131363087;
  
  public static final int philipsHueFragment = 2131363088;
  
  public static final int philipsHueLampFragment = 2131363089;
  
  public static final int phoneInput = 2131363090;
  
  public static final int phoneNumberInput = 2131363091;
  
  public static final int phoneTextView = 2131363092;
  
  public static final int photo = 2131363093;
  
  public static final int pickerCancelButton = 2131363094;
  
  public static final int pickerDoneButton = 2131363095;
  
  public static final int pin = 2131363096;
  
  public static final int placeFragment = 2131363097;
  
  /**
   * The 25 names that start with "places_autocomplete_" hold 2131363098 to 2131363122. Their
   * relative order, and so each offset inside the group, follows the same character comparison as
   * the rest of the list.
   */
  public static final int places_autocomplete_action_bar = 2131363098;
  
  public static final int places_autocomplete_back_button = 2131363099;
  
  public static final int places_autocomplete_clear_button = 2131363100;
  
  public static final int places_autocomplete_content = 2131363101;
  
  public static final int places_autocomplete_edit_text = 2131363102;
  
  public static final int places_autocomplete_error = 2131363103;
  
  public static final int places_autocomplete_error_message = 2131363104;
  
  public static final int places_autocomplete_error_progress = 2131363105;
  
  public static final int places_autocomplete_list = 2131363106;
  
  public static final int places_autocomplete_overlay_content = 2131363107;
  
  public static final int places_autocomplete_overlay_root = 2131363108;
  
  public static final int places_autocomplete_powered_by_google = 2131363109;
  
  public static final int places_autocomplete_powered_by_google_separator = 2131363110;
  
  public static final int places_autocomplete_prediction_primary_text = 2131363111;
  
  public static final int places_autocomplete_prediction_secondary_text = 2131363112;
  
  public static final int places_autocomplete_progress = 2131363113;
  
  public static final int places_autocomplete_sad_cloud = 2131363114;
  
  public static final int places_autocomplete_search_bar = 2131363115;
  
  public static final int places_autocomplete_search_bar_container = 2131363116;
  
  public static final int places_autocomplete_search_bar_separator = 2131363117;
  
  public static final int places_autocomplete_search_button = 2131363118;
  
  public static final int places_autocomplete_search_input = 2131363119;
  
  public static final int places_autocomplete_separator = 2131363120;
  
  public static final int places_autocomplete_try_again = 2131363121;
  
  public static final int places_autocomplete_try_again_progress = 2131363122;
  
  public static final int planDescriptionLL = 2131363123;
  
  public static final int planNameTV = 2131363124;
  
  public static final int planPriceTV = 2131363125;
  
  public static final int playBtn = 2131363126;
  
  public static final int playImageView = 2131363127;
  
  public static final int player_surface_frame = 2131363128;
  
  public static final int plugControl = 2131363129;
  
  public static final int plug_in_atom_container_frag = 2131363130;
  
  public static final int plug_in_atom_frag = 2131363131;
  
  public static final int pluginFragment = 2131363132;
  
  public static final int pluginsButton = 2131363133;
  
  public static final int policeCommand = 2131363134;
  
  public static final int policeLayout = 2131363135;
  
  public static final int police_text = 2131363136;
  
  public static final int positiveBtn = 2131363137;
  
  public static final int prefixTV = 2131363138;
  
  public static final int prefixTextView = 2131363139;
  
  public static final int presetModeFragment = 2131363140;
  
  public static final int presetModeIv = 2131363141;
  
  public static final int presetModesLayout = 2131363142;
  
  public static final int presetModesListView = 2131363143;
  
  public static final int prevBtn = 2131363144;
  
  public static final int preview = 2131363145;
  
  public static final int privacyContactUs = 2131363146;
  
  public static final int privacyPolicyTV = 2131363147;
  
  public static final int proTV = 2131363148;
  
  public static final int productTV = 2131363149;
  
  public static final int productTitleTV = 2131363150;
  
  /**
   * progressBar (2131363151), progressBar2, progressBar3 and the other camel-case "progress" names
   * come first. progress_bar follows at 2131363157 and progress_bar_as at 2131363158, because
   * uppercase sorts below '_' and a prefix sorts first.
   */
  public static final int progressBar = 2131363151;
  
  public static final int progressBar2 = 2131363152;
  
  public static final int progressBar3 = 2131363153;
  
  public static final int progressItemLayout = 2131363154;
  
  public static final int progressLayout = 2131363155;
  
  public static final int progressTextView = 2131363156;
  
  public static final int progress_bar = 2131363157;
  
  public static final int progress_bar_as = 2131363158;
  
  public static final int progress_circular = 2131363159;
  
  public static final int progress_horizontal = 2131363160;
  
  public static final int promoImage = 2131363161;
  
  public static final int protectServiceLayout = 2131363162;
  
  public static final int pushSeparator = 2131363163;
  
  public static final int pushSwitch = 2131363164;
  
  public static final int qrCodeLocalisationTV = 2131363165;
  
  public static final int qrDescriptionTv = 2131363166;
  
  public static final int qr_code_layout = 2131363167;
  
  public static final int qr_code_tv = 2131363168;
  
  public static final int qr_scan_barcode_hint = 2131363169;
  
  public static final int qualitySpinner = 2131363170;
  
  public static final int rVPickAction = 2131363171;
  
  public static final int radio = 2131363172;
  
  public static final int radioBtn = 2131363173;
  
  public static final int radioButton = 2131363174;
  
  public static final int radioGroup = 2131363175;
  
  public static final int radiusSeekBar = 2131363176;
  
  public static final int rangeSeparatorTV = 2131363177;
  
  public static final int rangeSeparatorTextView = 2131363178;
  
  public static final int recommendedTV = 2131363179;
  
  public static final int reconstructButton = 2131363180;
  
  public static final int reconstructDescriptionTv = 2131363181;
  
  public static final int record_when_motion_switch = 2131363182;
  
  public static final int recordedTextView = 2131363183;
  
  public static final int records_holder = 2131363184;
  
  /**
   * recyclerView (2131363185) and recycler_view (2131363186) are adjacent, separate fields. 'V'
   * (86) is below '_' (95), and no name sorts between them.
   */
  public static final int recyclerView = 2131363185;
  
  public static final int recycler_view = 2131363186;
  
  public static final int redirectIv = 2131363187;
  
  public static final int redirect_iv = 2131363188;
  
  public static final int rediscoverLayout = 2131363189;
  
  public static final int refuseButton = 2131363190;
  
  public static final int registerButton = 2131363191;
  
  public static final int registerFragment = 2131363192;
  
  public static final int regularTextView2 = 2131363193;
  
  public static final int regularTextView3 = 2131363194;
  
  public static final int regularTextView4 = 2131363195;
  
  public static final int relationsRv = 2131363196;
  
  public static final int relativeLayout = 2131363197;
  
  public static final int relayControl = 2131363198;
  
  public static final int remainingTimeTextView = 2131363199;
  
  public static final int remote_player_surface = 2131363200;
  
  public static final int remote_player_surface_frame = 2131363201;
  
  public static final int remote_subtitles_surface = 2131363202;
  
  public static final int removeAllButton = 2131363203;
  
  public static final int removeIV = 2131363204;
  
  public static final int repeaterImageView = 2131363205;
  
  public static final int resetButton = 2131363206;
  
  public static final int resetDescriptionTv = 2131363207;
  
  public static final int restrictIntervalImageView = 2131363208;
  
  public static final int restrictionType = 2131363209;
  
  public static final int restrictions_label = 2131363210;
  
  public static final int retryButton = 2131363211;
  
  public static final int rgbBrightness = 2131363212;
  
  public static final int rgbBulFragment = 2131363213;
  
  public static final int rgbGradientView = 2131363214;
  
  public static final int right = 2131363215;
  
  public static final int rightArrowButton = 2131363216;
  
  public static final int rightArrowIV = 2131363217;
  
  public static final int rightBarrier = 2131363218;
  
  public static final int rightGuideline = 2131363219;
  
  public static final int rightSetPointControl = 2131363220;
  
  public static final int rightToggleImageView = 2131363221;
  
  public static final int right_icon = 2131363222;
  
  public static final int right_side = 2131363223;
  
  public static final int rightsContainer = 2131363224;
  
  public static final int roll_direction_icon_iv = 2131363225;
  
  public static final int roll_direction_layout = 2131363226;
  
  public static final int roomLl = 2131363227;
  
  public static final int roomNameTextView = 2131363228;
  
  public static final int roomRv = 2131363229;
  
  public static final int roomSpinner = 2131363230;
  
  public static final int roomSpinnerFL = 2131363231;
  
  public static final int roomTV = 2131363232;
  
  public static final int roomTextView = 2131363233;
  
  public static final int roomTv = 2131363234;
  
  public static final int room_selector = 2131363235;
  
  public static final int roomsGroupLl = 2131363236;
  
  public static final int root = 2131363237;
  
  public static final int rounded = 2131363238;
  
  public static final int ruleDescriptionTV = 2131363239;
  
  public static final int ruleIV = 2131363240;
  
  public static final int ruleTV = 2131363241;
  
  public static final int runButton = 2131363242;
  
  public static final int runMood = 2131363243;
  
  public static final int runSceneWhenTv = 2131363244;
  
  public static final int runTextView = 2131363245;
  
  public static final int rv_shipping_methods_ssmw = 2131363246;
  
  public static final int rv_wifi_points = 2131363247;
  
  /**
   * The 31 names that start with "sa_" fill 2131362348 to 2131363278. Within them,
   * sa_cooktop_range_1 to _5 take 2131363251 to 2131363255 and sa_h1Button to sa_h5Button take
   * 2131363257 to 2131363261, each in suffix order because every suffix is a single digit.
   */
  public static final int sa_ac_setPointControl = 2131363248;
  
  public static final int sa_cooktop_graphics_layout = 2131363249;
  
  public static final int sa_cooktop_image = 2131363250;
  
  public static final int sa_cooktop_range_1 = 2131363251;
  
  public static final int sa_cooktop_range_2 = 2131363252;
  
  public static final int sa_cooktop_range_3 = 2131363253;
  
  public static final int sa_cooktop_range_4 = 2131363254;
  
  public static final int sa_cooktop_range_5 = 2131363255;
  
  public static final int sa_cooktop_temperature = 2131363256;
  
  public static final int sa_h1Button = 2131363257;
  
  public static final int sa_h2Button = 2131363258;
  
  public static final int sa_h3Button = 2131363259;
  
  public static final int sa_h4Button = 2131363260;
  
  public static final int sa_h5Button = 2131363261;
  
  public static final int sa_line1headerLayout = 2131363262;
  
  public static final int sa_line2valuesLayout = 2131363263;
  
  public static final int sa_line3headerLayout = 2131363264;
  
  public static final int sa_line3valuesLayout = 2131363265;
  
  public static final int sa_line4headerLayout = 2131363266;
  
  public static final int sa_line4valuesLayout = 2131363267;
  
  public static final int sa_line5headerLayout = 2131363268;
  
  public static final int sa_line6valuesLayout = 2131363269;
  
  public static final int sa_line7headerLayout = 2131363270;
  
  public static final int sa_line8valuesLayout = 2131363271;
  
  public static final int sa_oven_temperature = 2131363272;
  
  public static final int sa_rapidFreezingLabel = 2131363273;
  
  public static final int sa_rapidFreezingSwitch = 2131363274;
  
  public static final int sa_rapidFridgeLabel = 2131363275;
  
  public static final int sa_rapidFridgeSwitch = 2131363276;
  
  public static final int sa_stopCookingButton = 2131363277;
  
  public static final int sa_time_layout = 2131363278;
  
  public static final int samsungCleanerControl = 2131363279;
  
  public static final int samsungDryWasherControl = 2131363280;
  
  public static final int samsungOvenControl = 2131363281;
  
  public static final int samsungPurifierControl = 2131363282;
  
  public static final int samsungRacControl = 2131363283;
  
  public static final int samsungRefrigeratorControl = 2131363284;
  
  public static final int satellite = 2131363285;
  
  public static final int saveBtn = 2131363286;
  
  public static final int saveButton = 2131363287;
  
  public static final int saveCancelButtonsLayout = 2131363288;
  
  public static final int saveLayout = 2131363289;
  
  public static final int saveSetPointButton = 2131363290;
  
  public static final int save_button = 2131363291;
  
  public static final int save_non_transition_alpha = 2131363292;
  
  public static final int save_overlay_view = 2131363293;
  
  public static final int scale = 2131363294;
  
  public static final int scaleTV = 2131363295;
  
  public static final int scan = 2131363296;
  
  public static final int scanButton = 2131363297;
  
  public static final int scanCodeFragment = 2131363298;
  
  public static final int scanCodeView = 2131363299;
  
  public static final int scanMoreBtn = 2131363300;
  
  public static final int scanQrCodeTV = 2131363301;
  
  public static final int scan_to_setupDevice = 2131363302;
  
  public static final int sceneActivationGroup = 2131363303;
  
  public static final int sceneConditionAndOption = 2131363304;
  
  public static final int sceneConditionGroup = 2131363305;
  
  public static final int sceneConditionOrOption = 2131363306;
  
  public static final int sceneControllerFragment = 2131363307;
  
  public static final int sceneDeviceActions = 2131363308;
  
  public static final int sceneDeviceActivations = 2131363309;
  
  public static final int sceneDeviceSelectionFragment = 2131363310;
  
  public static final int sceneErrorTextView = 2131363311;
  
  public static final int sceneFailTextView = 2131363312;
  
  public static final int sceneHouseModeActions = 2131363313;
  
  public static final int sceneNameLl = 2131363314;
  
  public static final int sceneNameText = 2131363315;
  
  public static final int sceneOkTextView = 2131363316;
  
  public static final int sceneScheduleActivation = 2131363317;
  
  public static final int sceneSelectUsers = 2131363318;
  
  public static final int scene_details_actions = 2131363319;
  
  public static final int scene_details_finish = 2131363320;
  
  public static final int scene_details_triggers = 2131363321;
  
  public static final int scene_name_edit_text = 2131363322;
  
  public static final int scene_name_icon = 2131363323;
  
  public static final int scene_toolbar = 2131363324;
  
  public static final int scenesListEmptyView = 2131363325;
  
  public static final int scenesRV = 2131363326;
  
  public static final int scenesRecyclerView = 2131363327;
  
  public static final int scheduleChooseLayout = 2131363328;
  
  public static final int scheduleText = 2131363329;
  
  public static final int screen = 2131363330;
  
  public static final int screenCaptureCheckBox = 2131363331;
  
  public static final int scroll = 2131363332;
  
  public static final int scrollContainerSV = 2131363333;
  
  public static final int scrollIndicatorDown = 2131363334;
  
  public static final int scrollIndicatorUp = 2131363335;
  
  public static final int scrollView = 2131363336;
  
  public static final int scrollView1 = 2131363337;
  
  public static final int scrollable = 2131363338;
  
  public static final int searchContainer = 2131363339;
  
  public static final int searchControllersLayout = 2131363340;
  
  public static final int searchFragment = 2131363341;
  
  public static final int searchHeader = 2131363342;
  
  public static final int searchLocationFrame = 2131363343;
  
  public static final int search_badge = 2131363344;
  
  public static final int search_bar = 2131363345;
  
  public static final int search_button = 2131363346;
  
  public static final int search_close_btn = 2131363347;
  
  public static final int search_device = 2131363348;
  
  public static final int search_edit_frame = 2131363349;
  
  public static final int search_go_btn = 2131363350;
  
  public static final int search_layout = 2131363351;
  
  public static final int search_mag_icon = 2131363352;
  
  public static final int search_plate = 2131363353;
  
  public static final int search_src_text = 2131363354;
  
  public static final int search_voice_btn = 2131363355;
  
  public static final int searchingLayoutBottomMessage = 2131363356;
  
  public static final int searchingLayoutTopMessage = 2131363357;
  
  public static final int searchingMainLayout = 2131363358;
  
  public static final int secondColumnTextView = 2131363359;
  
  public static final int secondLineView = 2131363360;
  
  public static final int secondStatusTextView = 2131363361;
  
  public static final int secondTV = 2131363362;
  
  public static final int second_row_layout = 2131363363;
  
  public static final int seconds = 2131363364;
  
  public static final int secondsTV = 2131363365;
  
  public static final int sectionTypesRV = 2131363366;
  
  public static final int sectionsView = 2131363367;
  
  public static final int sections_root = 2131363368;
  
  public static final int secureControllerCheckBox = 2131363369;
  
  public static final int secureControllerDescription = 2131363370;
  
  public static final int secureControllerTitle = 2131363371;
  
  public static final int securityFragment = 2131363372;
  
  public static final int securitySubtitleTV = 2131363373;
  
  public static final int securitySwitch = 2131363374;
  
  public static final int securityTitleTV = 2131363375;
  
  public static final int seekArc = 2131363376;
  
  public static final int seekBar = 2131363377;
  
  public static final int seekBarTV = 2131363378;
  
  public static final int seekTextView = 2131363379;
  
  public static final int seekerArc = 2131363380;
  
  public static final int selectAllCheckBox = 2131363381;
  
  public static final int selectCB = 2131363382;
  
  public static final int selectConnectionDescription = 2131363383;
  
  public static final int selectConnectionTV = 2131363384;
  
  public static final int selectControl = 2131363385;
  
  public static final int selectDashboardFragment = 2131363386;
  
  public static final int selectDelayFragment = 2131363387;
  
  public static final int selectDeviceImageView = 2131363388;
  
  public static final int selectDeviceLayout = 2131363389;
  
  public static final int selectGeofenceFragment = 2131363390;
  
  public static final int selectGeofenceLayout = 2131363391;
  
  public static final int selectHouseModeFragment = 2131363392;
  
  public static final int selectImageView = 2131363393;
  
  public static final int selectItemsIB = 2131363394;
  
  public static final int selectText = 2131363395;
  
  public static final int selectUsersFragment = 2131363396;
  
  public static final int selectUsersTv = 2131363397;
  
  /**
   * select_connection_type_frag (2131363398) follows selectUsersTv (2131363397), the last
   * camel-case "select" name. After select_shipping_method_widget (2131363400) comes selected
   * (2131363401), because '_' (95) is below 'e' (101).
   */
  public static final int select_connection_type_frag = 2131363398;
  
  public static final int select_dialog_listview = 2131363399;
  
  public static final int select_shipping_method_widget = 2131363400;
  
  public static final int selected = 2131363401;
  
  public static final int selectedCB = 2131363402;
  
  public static final int selectedIndicatorView = 2131363403;
  
  public static final int selectedScene = 2131363404;
  
  public static final int selectedTabContentLayout = 2131363405;
  
  public static final int selected_cb = 2131363406;
  
  public static final int sendAgainButton = 2131363407;
  
  public static final int sendAgainProgress = 2131363408;
  
  public static final int sendButton = 2131363409;
  
  public static final int sendCommandButton = 2131363410;
  
  public static final int sendEmailButton = 2131363411;
  
  public static final int sendFileButton = 2131363412;
  
  public static final int sensitivitySeekBar = 2131363413;
  
  public static final int separatingLine = 2131363414;
  
  public static final int separatingLine1 = 2131363415;
  
  public static final int separatingLine2 = 2131363416;
  
  public static final int separatingLineView = 2131363417;
  
  public static final int separator = 2131363418;
  
  public static final int separatorEnd = 2131363419;
  
  public static final int separatorEndGuideline = 2131363420;
  
  public static final int separatorEulaBottomSheet = 2131363421;
  
  public static final int separatorStart = 2131363422;
  
  public static final int separatorView = 2131363423;
  
  public static final int separator_title_restrictions = 2131363424;
  
  public static final int separator_view = 2131363425;
  
  public static final int serialNumberTextView = 2131363426;
  
  public static final int service_details_description = 2131363427;
  
  public static final int service_details_subtitle = 2131363428;
  
  public static final int service_details_title = 2131363429;
  
  public static final int servicesFragment = 2131363430;
  
  public static final int setButton = 2131363431;
  
  public static final int setPointBackground = 2131363432;
  
  public static final int setPointTextView = 2131363433;
  
  public static final int settingsFL = 2131363434;
  
  public static final int settingsIV = 2131363435;
  
  public static final int settingsLayout = 2131363436;
  
  public static final int settingsTextView = 2131363437;
  
  public static final int setupCompleteText = 2131363438;
  
  public static final int setupDevice = 2131363439;
  
  public static final int setupErrorTextView = 2131363440;
  
  public static final int setupFragment = 2131363441;
  
  public static final int setupTextView = 2131363442;
  
  public static final int setupUnitButton = 2131363443;
  
  public static final int seventhTV = 2131363444;
  
  public static final int shape_id = 2131363445;
  
  public static final int shipping_flow_viewpager = 2131363446;
  
  public static final int shipping_info_widget = 2131363447;
  
  public static final int shortcut = 2131363448;
  
  public static final int shortcuts_linear_layout = 2131363449;
  
  public static final int showCustom = 2131363450;
  
  public static final int showHome = 2131363451;
  
  public static final int showPasswordTextView = 2131363452;
  
  public static final int showSectionImageView = 2131363453;
  
  public static final int showTitle = 2131363454;
  
  public static final int sirenBtn = 2131363455;
  
  public static final int sixthTV = 2131363456;
  
  public static final int skipCollapsed = 2131363457;
  
  public static final int slide = 2131363458;
  
  public static final int slideNumericView = 2131363459;
  
  public static final int slider = 2131363460;
  
  public static final int sliderControl = 2131363461;
  
  public static final int small = 2131363462;
  
  public static final int smallLabel = 2131363463;
  
  public static final int smallTextView = 2131363464;
  
  public static final int smartStartListFragment = 2131363465;
  
  public static final int smsSwitch = 2131363466;
  
  public static final int snEditText = 2131363467;
  
  public static final int snInput = 2131363468;
  
  public static final int snText = 2131363469;
  
  public static final int snackbar_action = 2131363470;
  
  public static final int snackbar_text = 2131363471;
  
  public static final int snap = 2131363472;
  
  public static final int snapMargins = 2131363473;
  
  public static final int snapshot = 2131363474;
  
  public static final int socialButtonEnd = 2131363475;
  
  public static final int socialButtonStart = 2131363476;
  
  public static final int spacer = 2131363477;
  
  public static final int speechButton = 2131363478;
  
  public static final int speechEditText = 2131363479;
  
  public static final int spinner = 2131363480;
  
  public static final int splashFragment = 2131363481;
  
  public static final int split_action_bar = 2131363482;
  
  public static final int spread = 2131363483;
  
  public static final int spread_inside = 2131363484;
  
  public static final int src_atop = 2131363485;
  
  public static final int src_in = 2131363486;
  
  public static final int src_over = 2131363487;
  
  public static final int standard = 2131363488;
  
  public static final int starLayout = 2131363489;
  
  public static final int start = 2131363490;
  
  public static final int startBtn = 2131363491;
  
  public static final int startButton = 2131363492;
  
  public static final int startGuideH = 2131363493;
  
  public static final int startGuideV = 2131363494;
  
  public static final int startProgressTV = 2131363495;
  
  public static final int startTV = 2131363496;
  
  public static final int stateLayout = 2131363497;
  
  public static final int stateProgressLayout = 2131363498;
  
  public static final int stateTextView = 2131363499;
  
  public static final int stateView = 2131363500;
  
  public static final int statusController = 2131363501;
  
  public static final int statusLabelController = 2131363502;
  
  public static final int statusLayout = 2131363503;
  
  public static final int statusTV = 2131363504;
  
  public static final int statusTextView = 2131363505;
  
  public static final int status_bar_latest_event_content = 2131363506;
  
  public static final int status_card_view = 2131363507;
  
  public static final int status_layout = 2131363508;
  
  public static final int status_led_switch = 2131363509;
  
  public static final int stayButton = 2131363510;
  
  public static final int stayInstantButton = 2131363511;
  
  public static final int stepOneSelectDeviceFragment = 2131363512;
  
  public static final int stepTwoSelectDeviceFragment = 2131363513;
  
  public static final int sticky_alert_view = 2131363514;
  
  public static final int stopBtn = 2131363515;
  
  public static final int stopButton = 2131363516;
  
  public static final int stopProgressTV = 2131363517;
  
  public static final int stop_layout = 2131363518;
  
  public static final int streamingImageView = 2131363519;
  
  public static final int streamingSurfaceView = 2131363520;
  
  public static final int stretch = 2131363521;
  
  public static final int strobeBtn = 2131363522;
  
  public static final int subTitle = 2131363523;
  
  public static final int submenuarrow = 2131363524;
  
  public static final int submitBtn = 2131363525;
  
  public static final int submit_area = 2131363526;
  
  public static final int subscribed_plan_amount = 2131363527;
  
  public static final int subscribed_plan_end_date = 2131363528;
  
  public static final int subscribed_plan_image = 2131363529;
  
  public static final int subscribed_plan_start_date = 2131363530;
  
  public static final int subscribed_plan_subtitle = 2131363531;
  
  public static final int subscribed_plan_title = 2131363532;
  
  public static final int subscriptionButton = 2131363533;
  
  public static final int subtitleTV = 2131363534;
  
  public static final int subtitles_surface_stub = 2131363535;
  
  public static final int successTextView = 2131363536;
  
  public static final int suffixTV = 2131363537;
  
  public static final int suffixTextView = 2131363538;
  
  public static final int sufixTextView = 2131363539;
  
  public static final int supportLinkTextView = 2131363540;
  
  public static final int surface_stub = 2131363541;
  
  public static final int surface_subtitles = 2131363542;
  
  public static final int surface_video = 2131363543;
  
  public static final int swfBlindsAdvanceSettingsFragment = 2131363544;
  
  public static final int swfBlindsFragment = 2131363545;
  
  public static final int swipeRefreshLayout = 2131363546;
  
  public static final int switchBackground = 2131363547;
  
  public static final int switchBtn = 2131363548;
  
  public static final int switchButton = 2131363549;
  
  public static final int switchCmsControlView = 2131363550;
  
  public static final int switchControl = 2131363551;
  
  public static final int switchTV = 2131363552;
  
  public static final int switchTextView = 2131363553;
  
  public static final int syncTV = 2131363554;
  
  public static final int synchronizedTV = 2131363555;
  
  /**
   * The five names that start with "tV" (2131363556 to 2131363560) come before tabInfoText
   * (2131363561) because 'V' (86) is below 'a' (97).
   */
  public static final int tVItemPickActionName = 2131363556;
  
  public static final int tVItemPickActionTitle = 2131363557;
  
  public static final int tVPickActionButtonNegative = 2131363558;
  
  public static final int tVPickActionButtonPositive = 2131363559;
  
  public static final int tVPickActionTitle = 2131363560;
  
  public static final int tabInfoText = 2131363561;
  
  public static final int tabLayout = 2131363562;
  
  public static final int tabMode = 2131363563;
  
  public static final int tabs = 2131363564;
  
  public static final int tabsLayout = 2131363565;
  
  public static final int tag_accessibility_actions = 2131363566;
  
  public static final int tag_accessibility_clickable_spans = 2131363567;
  
  public static final int tag_accessibility_heading = 2131363568;
  
  public static final int tag_accessibility_pane_title = 2131363569;
  
  public static final int tag_screen_reader_focusable = 2131363570;
  
  public static final int tag_transition_group = 2131363571;
  
  public static final int tag_unhandled_key_event_manager = 2131363572;
  
  public static final int tag_unhandled_key_listeners = 2131363573;
  
  public static final int targetTempText = 2131363574;
  
  public static final int temperatureGV = 2131363575;
  
  public static final int terrain = 2131363576;
  
  public static final int testButton = 2131363577;
  
  public static final int test_checkbox_android_button_tint = 2131363578;
  
  public static final int test_checkbox_app_button_tint = 2131363579;
  
  public static final int text = 2131363580;
  
  public static final int text2 = 2131363581;
  
  public static final int textEnd = 2131363582;
  
  public static final int textGuideline = 2131363583;
  
  public static final int textInputIp = 2131363584;
  
  public static final int textInputMac = 2131363585;
  
  public static final int textItem = 2131363586;
  
  public static final int textSpacerNoButtons = 2131363587;
  
  public static final int textSpacerNoTitle = 2131363588;
  
  public static final int textStart = 2131363589;
  
  public static final int textView = 2131363590;
  
  public static final int textView2 = 2131363591;
  
  public static final int textView3 = 2131363592;
  
  public static final int textView4 = 2131363593;
  
  public static final int textWatcher = 2131363594;
  
  public static final int text_input_end_icon = 2131363595;
  
  public static final int text_input_start_icon = 2131363596;
  
  public static final int textinput_counter = 2131363597;
  
  public static final int textinput_error = 2131363598;
  
  public static final int textinput_helper_text = 2131363599;
  
  public static final int textsHolder = 2131363600;
  
  public static final int texture_stub = 2131363601;
  
  public static final int texture_video = 2131363602;
  
  public static final int thermostatControl = 2131363603;
  
  public static final int thermostatIV = 2131363604;
  
  public static final int thermostatIcon = 2131363605;
  
  public static final int thermostatTV = 2131363606;
  
  public static final int thermostatTextView = 2131363607;
  
  public static final int thermostat_iv = 2131363608;
  
  public static final int thermostat_tv = 2131363609;
  
  public static final int thirdColumnTextView = 2131363610;
  
  public static final int thirdLineView = 2131363611;
  
  public static final int thirdStatusTextView = 2131363612;
  
  public static final int thirdTV = 2131363613;
  
  public static final int thumbnailIV = 2131363614;
  
  public static final int thumbnailImageView = 2131363615;
  
  public static final int time = 2131363616;
  
  public static final int timeBtn = 2131363617;
  
  public static final int timeButton = 2131363618;
  
  public static final int timeDescriptionTV = 2131363619;
  
  public static final int timeIV = 2131363620;
  
  public static final int timeInitIntervalButton = 2131363621;
  
  public static final int timeIntervalCheck = 2131363622;
  
  public static final int timeIntervalContentView = 2131363623;
  
  public static final int timeIntervalView = 2131363624;
  
  public static final int timePicker = 2131363625;
  
  public static final int timeTV = 2131363626;
  
  public static final int timeTextView = 2131363627;
  
  public static final int timerCl = 2131363628;
  
  public static final int title = 2131363629;
  
  public static final int titleContainer = 2131363630;
  
  public static final int titleDescriptionTextView = 2131363631;
  
  public static final int titleDividerNoCustom = 2131363632;
  
  public static final int titleEndGuideline = 2131363633;
  
  public static final int titleGroupTextView = 2131363634;
  
  public static final int titleLayout = 2131363635;
  
  public static final int titleStartGuideline = 2131363636;
  
  public static final int titleTV = 2131363637;
  
  public static final int titleText = 2131363638;
  
  public static final int titleTextView = 2131363639;
  
  /**
   * titleTv (2131363640) and titleTV (2131363637) are separate fields that differ only in case,
   * with titleText and titleTextView between them. title_bar follows at 2131363641 because every
   * camel-case extension of "title" sorts before '_'.
   */
  public static final int titleTv = 2131363640;
  
  public static final int title_bar = 2131363641;
  
  public static final int title_template = 2131363642;
  
  public static final int title_tv = 2131363643;
  
  public static final int titledDialogEditText = 2131363644;
  
  public static final int tl_add_source_card_number_ml = 2131363645;
  
  public static final int tl_add_source_cvc_ml = 2131363646;
  
  public static final int tl_add_source_expiry_ml = 2131363647;
  
  public static final int tl_add_source_postal_ml = 2131363648;
  
  public static final int tl_address_line1_aaw = 2131363649;
  
  public static final int tl_address_line2_aaw = 2131363650;
  
  public static final int tl_city_aaw = 2131363651;
  
  public static final int tl_country_cat = 2131363652;
  
  public static final int tl_name_aaw = 2131363653;
  
  public static final int tl_phone_number_aaw = 2131363654;
  
  public static final int tl_postal_code_aaw = 2131363655;
  
  public static final int tl_state_aaw = 2131363656;
  
  public static final int to_connectionSecurity = 2131363657;
  
  public static final int to_manualCode = 2131363658;
  
  public static final int toggleButton = 2131363659;
  
  public static final int toolTipContentTextView = 2131363660;
  
  public static final int toolTipTitleTextView = 2131363661;
  
  public static final int toolbar = 2131363662;
  
  public static final int toolbarFL = 2131363663;
  
  public static final int toolbarRL = 2131363664;
  
  public static final int toolbarSeparatorView = 2131363665;
  
  public static final int toolbar_as = 2131363666;
  
  public static final int toolbar_title = 2131363667;
  
  public static final int top = 2131363668;
  
  public static final int topBackgroundGuideline = 2131363669;
  
  public static final int topBackgroundIV = 2131363670;
  
  public static final int topBottomButtonsLayout = 2131363671;
  
  public static final int topCategoryLayout = 2131363672;
  
  public static final int topLayout = 2131363673;
  
  public static final int topLayouts = 2131363674;
  
  public static final int topPanel = 2131363675;
  
  public static final int topSetPointControl = 2131363676;
  
  public static final int top_layout = 2131363677;
  
  public static final int top_part_shadow = 2131363678;
  
  public static final int top_volume_control = 2131363679;
  
  public static final int touch_outside = 2131363680;
  
  public static final int transition_current_scene = 2131363681;
  
  public static final int transition_layout_save = 2131363682;
  
  public static final int transition_position = 2131363683;
  
  public static final int transition_scene_layoutid_cache = 2131363684;
  
  public static final int transition_transform = 2131363685;
  
  public static final int triangle = 2131363686;
  
  public static final int triggerDetailsTextView = 2131363687;
  
  public static final int triggerTitleTextView = 2131363688;
  
  public static final int triggerTypeTextView = 2131363689;
  
  public static final int turnAllButton = 2131363690;
  
  public static final int tutorialVideoView = 2131363691;
  
  public static final int tvMacAddress = 2131363692;
  
  public static final int tvMsg = 2131363693;
  
  public static final int tvNoScenesForDevice = 2131363694;
  
  public static final int tvSN = 2131363695;
  
  public static final int tvTitle = 2131363696;
  
  /**
   * tv_add_source_error (2131363697) comes right after tvTitle (2131363696). The camel-case "tv"
   * names all precede the underscore ones because uppercase sorts below '_'.
   */
  public static final int tv_add_source_error = 2131363697;
  
  public static final int tv_amount_smv = 2131363698;
  
  public static final int tv_description = 2131363699;
  
  public static final int tv_detail_smv = 2131363700;
  
  public static final int tv_dialog_body = 2131363701;
  
  public static final int tv_dialog_title = 2131363702;
  
  public static final int tv_label_smv = 2131363703;
  
  public static final int tv_memory_card = 2131363704;
  
  public static final int tv_message = 2131363705;
  
  public static final int tv_need_help = 2131363706;
  
  public static final int tv_status_card = 2131363707;
  
  public static final int tv_storage_settings = 2131363708;
  
  public static final int tv_sub_title = 2131363709;
  
  public static final int tv_title = 2131363710;
  
  public static final int tv_wireless_name = 2131363711;
  
  public static final int tx_id = 2131363712;
  
  public static final int txt_card_type = 2131363713;
  
  public static final int txt_current_label = 2131363714;
  
  public static final int txt_current_value = 2131363715;
  
  public static final int txt_progress_label = 2131363716;
  
  public static final int txt_progress_value = 2131363717;
  
  public static final int txt_total_label = 2131363718;
  
  public static final int txt_total_value = 2131363719;
  
  public static final int typeAlertSpinner = 2131363720;
  
  public static final int typeAlertSpinnerContainer = 2131363721;
  
  public static final int typeDateSpinner = 2131363722;
  
  public static final int typeTextView = 2131363723;
  
  public static final int unavailableTestModeTextView = 2131363724;
  
  public static final int unchecked = 2131363725;
  
  public static final int underline = 2131363726;
  
  public static final int unencryptedRB = 2131363727;
  
  public static final int unencryptedRadioBtn = 2131363728;
  
  public static final int unencryptedSubtitleTV = 2131363729;
  
  public static final int unencryptedTitleTV = 2131363730;
  
  public static final int uniform = 2131363731;
  
  public static final int unitTextView = 2131363732;
  
  public static final int unitsFragment = 2131363733;
  
  public static final int unknown = 2131363734;
  
  public static final int unknownIV = 2131363735;
  
  public static final int unlabeled = 2131363736;
  
  public static final int unselectedIndicatorView = 2131363737;
  
  public static final int up = 2131363738;
  
  public static final int upButton = 2131363739;
  
  public static final int upIB = 2131363740;
  
  public static final int upImageButton = 2131363741;
  
  public static final int updateBtn = 2131363742;
  
  public static final int updateFirmwareIv = 2131363743;
  
  public static final int updateFirmwareLayout = 2131363744;
  
  public static final int upnpCheckBox = 2131363745;
  
  public static final int upnpTitle = 2131363746;
  
  public static final int upper_limit_icon_iv = 2131363747;
  
  public static final int upper_limit_layout = 2131363748;
  
  public static final int useLogo = 2131363749;
  
  public static final int userLl = 2131363750;
  
  public static final int userNameText = 2131363751;
  
  public static final int userNameTv = 2131363752;
  
  public static final int userTextView = 2131363753;
  
  public static final int userType = 2131363754;
  
  public static final int userTypeTv = 2131363755;
  
  public static final int usernameEditText = 2131363756;
  
  public static final int usernameInput = 2131363757;
  
  public static final int usersGroupLl = 2131363758;
  
  public static final int usersListFragment = 2131363759;
  
  public static final int usersLl = 2131363760;
  
  public static final int usersRv = 2131363761;
  
  public static final int usersTv = 2131363762;
  
  public static final int vacationButton = 2131363763;
  
  public static final int vacationIv = 2131363764;
  
  public static final int vacationLayout = 2131363765;
  
  public static final int vacationModeTextView = 2131363766;
  
  public static final int vacationModeUpperView = 2131363767;
  
  public static final int vacationTv = 2131363768;
  
  public static final int validateButton = 2131363769;
  
  public static final int validateEmailFragment = 2131363770;
  
  public static final int validateProgress = 2131363771;
  
  public static final int validationInput = 2131363772;
  
  public static final int valueEditText = 2131363773;
  
  public static final int valuePinCode = 2131363774;
  
  public static final int valueText = 2131363775;
  
  public static final int valueTextView = 2131363776;
  
  public static final int value_number_tv = 2131363777;
  
  public static final int value_tv = 2131363778;
  
  public static final int versionTv = 2131363779;
  
  public static final int verticalList = 2131363780;
  
  public static final int verticalSeekBar = 2131363781;
  
  public static final int vertical_guideline = 2131363782;
  
  public static final int videoBuffer = 2131363783;
  
  public static final int videoProgressBar = 2131363784;
  
  public static final int videoView = 2131363785;
  
  public static final int view = 2131363786;
  
  public static final int view2 = 2131363787;
  
  public static final int viewByLayout = 2131363788;
  
  public static final int viewPager = 2131363789;
  
  public static final int view_offset_helper = 2131363790;
  
  /**
   * view_pager (2131363791) and viewPager (2131363789) are two separate fields, two apart, with
   * view_offset_helper (2131363790) between them because "view_o" sorts below "view_p".
   */
  public static final int view_pager = 2131363791;
  
  public static final int visible = 2131363792;
  
  public static final int visible_removing_fragment_view_tag = 2131363793;
  
  public static final int voiChatRV = 2131363794;
  
  public static final int voiDeviceLayout = 2131363795;
  
  public static final int voiImageView = 2131363796;
  
  public static final int voiceAssistantImageView = 2131363797;
  
  public static final int voiceAssistantInfoTextView = 2131363798;
  
  public static final int voiceAssistantName = 2131363799;
  
  public static final int voiceAssistantWebView = 2131363800;
  
  public static final int voiceAssistantsListEmptyView = 2131363801;
  
  public static final int voiceAssistantsRecyclerView = 2131363802;
  
  public static final int volDownBtn = 2131363803;
  
  public static final int volUpBtn = 2131363804;
  
  public static final int volume_control = 2131363805;
  
  public static final int volume_iv = 2131363806;
  
  public static final int volume_seek_bar = 2131363807;
  
  public static final int waitCheckImageView = 2131363808;
  
  public static final int waitLayout = 2131363809;
  
  public static final int waitTextView = 2131363810;
  
  public static final int warningTextView = 2131363811;
  
  public static final int waveView = 2131363812;
  
  public static final int weatherDescription = 2131363813;
  
  public static final int webView = 2131363814;
  
  public static final int weekDaysView = 2131363815;
  
  public static final int weeklyIV = 2131363816;
  
  public static final int weeklyImageView = 2131363817;
  
  public static final int weeklyTV = 2131363818;
  
  public static final int weeklyTextView = 2131363819;
  
  public static final int welcomeFragment = 2131363820;
  
  public static final int welcomeTextView = 2131363821;
  
  public static final int whenToRunTv = 2131363822;
  
  public static final int whenweverTextView = 2131363823;
  
  public static final int wide = 2131363824;
  
  public static final int widget_viewstub_as = 2131363825;
  
  public static final int wifi_points_of_atom_frag = 2131363826;
  
  public static final int windowCovControl = 2131363827;
  
  public static final int windowDimmer = 2131363828;
  
  public static final int windowFrame = 2131363829;
  
  public static final int wireless_onboarding_congrats_activity = 2131363830;
  
  public static final int withText = 2131363831;
  
  public static final int wrap = 2131363832;
  
  public static final int wrap_content = 2131363833;
  
  public static final int yesButton = 2131363834;
  
  /**
   * zwaveNetworkSettingsFragment (2131363835) and zwaveSettingsControl (2131363836) sit before the
   * "zxing_" names because 'w' (119) is below 'x' (120).
   */
  public static final int zwaveNetworkSettingsFragment = 2131363835;
  
  public static final int zwaveSettingsControl = 2131363836;
  
  /**
   * The final 13 names all start with "zxing_" and hold 2131363837 to 2131363849, so a range check
   * on those two values picks out exactly that group.
   */
  public static final int zxing_back_button = 2131363837;
  
  public static final int zxing_barcode_scanner = 2131363838;
  
  public static final int zxing_barcode_surface = 2131363839;
  
  public static final int zxing_camera_closed = 2131363840;
  
  public static final int zxing_camera_error = 2131363841;
  
  public static final int zxing_decode = 2131363842;
  
  public static final int zxing_decode_failed = 2131363843;
  
  public static final int zxing_decode_succeeded = 2131363844;
  
  public static final int zxing_possible_result_points = 2131363845;
  
  public static final int zxing_preview_failed = 2131363846;
  
  public static final int zxing_prewiew_size_ready = 2131363847;
  
  public static final int zxing_status_view = 2131363848;
  
  /**
   * Last field, at position 2057 with value 2131363849, the largest in the list. It is 16119798
   * below Integer.MAX_VALUE (2147483647), so subtracting the base from any value here never
   * overflows. Adding two of them does overflow: 2131361792 + 2131361792 wraps to −32243712 in int
   * arithmetic.
   */
  public static final int zxing_viewfinder_view = 2131363849;
  
  /**
   * Declaring this constructor private removes the implicit public one, so no other class can
   * write new R$id(). Nothing inside the class calls it either.
   */
  private R$id() {}
}
