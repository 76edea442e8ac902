package com.example.texttoollayer;

/**
 * R2 holds only static final int constants, grouped by resource kind in nested classes. Each
 * initializer is a literal, so every field is a compile-time constant. Java copies such constants
 * into any class that reads them, so a changed value only reaches callers once they are
 * recompiled. It also means the constants can be used as switch case labels and annotation values.
 */
public final class R2 {

    /**
     * id covers 947 through 1206, one value per field in declaration order: 260 entries with no
     * gaps. Adding a name in the middle while keeping names sorted shifts every later value by
     * one. It would also collide with integer, which starts at 1207.
     */
    public static final class id {
        /**
         * Names are ordered by raw character code, and uppercase letters sort before lowercase
         * ones. That is why NO_DEBUG (947) through TextToolOption (951) come before accelerate
         * (952).
         */
        public static final int NO_DEBUG = 947;

        public static final int SHOW_ALL = 948;

        public static final int SHOW_PATH = 949;

        public static final int SHOW_PROGRESS = 950;

        public static final int TextToolOption = 951;

        public static final int accelerate = 952;

        public static final int accessibility_action_clickable_span = 953;

        /**
         * The 32 accessibility_custom_action_N entries take 954 through 985. They are ordered as
         * text, not as numbers, so N cannot be added to a base value. For example, _2 is 966 while
         * _10 is 956.
         */
        public static final int accessibility_custom_action_0 = 954;

        public static final int accessibility_custom_action_1 = 955;

        /**
         * Because the suffixes sort as characters, _10 through _19 sit between _1 and _2.
         */
        public static final int accessibility_custom_action_10 = 956;

        public static final int accessibility_custom_action_11 = 957;

        public static final int accessibility_custom_action_12 = 958;

        public static final int accessibility_custom_action_13 = 959;

        public static final int accessibility_custom_action_14 = 960;

        public static final int accessibility_custom_action_15 = 961;

        public static final int accessibility_custom_action_16 = 962;

        public static final int accessibility_custom_action_17 = 963;

        public static final int accessibility_custom_action_18 = 964;

        public static final int accessibility_custom_action_19 = 965;

        /**
         * _2 follows _19 and comes before _20, so its value is 966 and not 956.
         */
        public static final int accessibility_custom_action_2 = 966;

        public static final int accessibility_custom_action_20 = 967;

        public static final int accessibility_custom_action_21 = 968;

        public static final int accessibility_custom_action_22 = 969;

        public static final int accessibility_custom_action_23 = 970;

        public static final int accessibility_custom_action_24 = 971;

        public static final int accessibility_custom_action_25 = 972;

        public static final int accessibility_custom_action_26 = 973;

        public static final int accessibility_custom_action_27 = 974;

        public static final int accessibility_custom_action_28 = 975;

        public static final int accessibility_custom_action_29 = 976;

        /**
         * Likewise _3 follows _29 and comes before _30, so its value is 977.
         */
        public static final int accessibility_custom_action_3 = 977;

        public static final int accessibility_custom_action_30 = 978;

        public static final int accessibility_custom_action_31 = 979;

        /**
         * _4 through _9 come after _31, at 980 through 985.
         */
        public static final int accessibility_custom_action_4 = 980;

        public static final int accessibility_custom_action_5 = 981;

        public static final int accessibility_custom_action_6 = 982;

        public static final int accessibility_custom_action_7 = 983;

        public static final int accessibility_custom_action_8 = 984;

        public static final int accessibility_custom_action_9 = 985;

        public static final int action_bar = 986;

        public static final int action_bar_activity_content = 987;

        public static final int action_bar_container = 988;

        public static final int action_bar_root = 989;

        public static final int action_bar_spinner = 990;

        public static final int action_bar_subtitle = 991;

        public static final int action_bar_title = 992;

        public static final int action_container = 993;

        public static final int action_context_bar = 994;

        public static final int action_divider = 995;

        public static final int action_image = 996;

        public static final int action_menu_divider = 997;

        public static final int action_menu_presenter = 998;

        public static final int action_mode_bar = 999;

        public static final int action_mode_bar_stub = 1000;

        public static final int action_mode_close_button = 1001;

        public static final int action_text = 1002;

        public static final int actions = 1003;

        public static final int activity_chooser_view_content = 1004;

        public static final int add = 1005;

        public static final int alertTitle = 1006;

        public static final int aligned = 1007;

        public static final int alphaTextTool = 1008;

        public static final int animateToEnd = 1009;

        public static final int animateToStart = 1010;

        public static final int asConfigured = 1011;

        public static final int async = 1012;

        public static final int attributeLayoutTextTool = 1013;

        public static final int autoComplete = 1014;

        public static final int autoCompleteToEnd = 1015;

        public static final int autoCompleteToStart = 1016;

        public static final int baseline = 1017;

        public static final int blocking = 1018;

        public static final int bottom = 1019;

        public static final int bounce = 1020;

        public static final int btnFonts = 1021;

        public static final int btnKeyBoard = 1022;

        public static final int btnOk = 1023;

        public static final int btnSettings = 1024;

        public static final int btnStyle = 1025;

        public static final int btnTexture = 1026;

        public static final int buttonPanel = 1027;

        public static final int center = 1028;

        public static final int chain = 1029;

        public static final int checkbox = 1030;

        public static final int checked = 1031;

        public static final int chronometer = 1032;

        public static final int colorCard = 1033;

        public static final int colorsTextTool = 1034;

        public static final int content = 1035;

        public static final int contentPanel = 1036;

        public static final int cos = 1037;

        public static final int custom = 1038;

        public static final int customPanel = 1039;

        public static final int decelerate = 1040;

        public static final int decelerateAndComplete = 1041;

        public static final int decor_content_parent = 1042;

        public static final int default_activity_button = 1043;

        public static final int deltaRelative = 1044;

        public static final int dialog_button = 1045;

        public static final int dragDown = 1046;

        public static final int dragEnd = 1047;

        public static final int dragLeft = 1048;

        public static final int dragRight = 1049;

        public static final int dragStart = 1050;

        public static final int dragUp = 1051;

        public static final int easeIn = 1052;

        public static final int easeInOut = 1053;

        public static final int easeOut = 1054;

        public static final int editText = 1055;

        public static final int edit_query = 1056;

        public static final int end = 1057;

        public static final int expand_activities_button = 1058;

        public static final int expanded_menu = 1059;

        public static final int flip = 1060;

        public static final int fontsCard = 1061;

        public static final int fontsTextToolLayOut = 1062;

        public static final int forever = 1063;

        public static final int glide_custom_view_target_tag = 1064;

        public static final int gone = 1065;

        public static final int group_divider = 1066;

        public static final int home = 1067;

        public static final int honorRequest = 1068;

        public static final int icon = 1069;

        public static final int icon_group = 1070;

        public static final int ignore = 1071;

        public static final int ignoreRequest = 1072;

        public static final int imColorIndicator = 1073;

        public static final int im_tt_Keyboard = 1074;

        public static final int im_tt_Ok = 1075;

        public static final int im_tt_Settings = 1076;

        public static final int im_tt_fonts = 1077;

        public static final int im_tt_style = 1078;

        public static final int im_tt_textures = 1079;

        public static final int image = 1080;

        public static final int imageItem = 1081;

        public static final int indicatorDown = 1082;

        public static final int indicatorUp = 1083;

        public static final int info = 1084;

        public static final int invisible = 1085;

        public static final int italic = 1086;

        public static final int item_touch_helper_previous_elevation = 1087;

        public static final int jumpToEnd = 1088;

        public static final int jumpToStart = 1089;

        public static final int layout = 1090;

        public static final int left = 1091;

        /**
         * There is line1 and line3 but no line2 in this class, so line3 is only one above line1
         * (1092 and 1093).
         */
        public static final int line1 = 1092;

        public static final int line3 = 1093;

        public static final int lineSpaceTextTool = 1094;

        public static final int linear = 1095;

        public static final int listMode = 1096;

        public static final int list_item = 1097;

        public static final int message = 1098;

        public static final int middle = 1099;

        public static final int motion_base = 1100;

        public static final int multiply = 1101;

        public static final int none = 1102;

        public static final int normal = 1103;

        public static final int notification_background = 1104;

        public static final int notification_main_column = 1105;

        public static final int notification_main_column_container = 1106;

        public static final int off = 1107;

        public static final int on = 1108;

        public static final int optionsContainer = 1109;

        public static final int packed = 1110;

        public static final int paintView = 1111;

        public static final int parent = 1112;

        public static final int parentPanel = 1113;

        public static final int parentRelative = 1114;

        public static final int path = 1115;

        public static final int pathRelative = 1116;

        public static final int patternsTextTool = 1117;

        public static final int percent = 1118;

        public static final int position = 1119;

        public static final int postLayout = 1120;

        public static final int progress_circular = 1121;

        public static final int progress_horizontal = 1122;

        public static final int radio = 1123;

        public static final int rectangles = 1124;

        public static final int recycleViewContainer = 1125;

        public static final int recycleViewContent = 1126;

        public static final int reverseSawtooth = 1127;

        public static final int right = 1128;

        public static final int right_icon = 1129;

        public static final int right_side = 1130;

        public static final int sawtooth = 1131;

        public static final int screen = 1132;

        public static final int scrollIndicatorDown = 1133;

        public static final int scrollIndicatorUp = 1134;

        public static final int scrollView = 1135;

        public static final int scrollViewColorTextTool = 1136;

        public static final int scrollViewFontTextTool = 1137;

        public static final int scrollViewPatternTextTool = 1138;

        public static final int search_badge = 1139;

        public static final int search_bar = 1140;

        public static final int search_button = 1141;

        public static final int search_close_btn = 1142;

        public static final int search_edit_frame = 1143;

        public static final int search_go_btn = 1144;

        public static final int search_mag_icon = 1145;

        public static final int search_plate = 1146;

        public static final int search_src_text = 1147;

        public static final int search_voice_btn = 1148;

        public static final int seekBarContainer = 1149;

        public static final int seekbarsTextTool = 1150;

        public static final int select_dialog_listview = 1151;

        public static final int shortcut = 1152;

        public static final int sin = 1153;

        public static final int spaceTextTool = 1154;

        public static final int spacer = 1155;

        public static final int spline = 1156;

        public static final int split_action_bar = 1157;

        public static final int spread = 1158;

        public static final int spread_inside = 1159;

        public static final int square = 1160;

        public static final int src_atop = 1161;

        public static final int src_in = 1162;

        public static final int src_over = 1163;

        public static final int standard = 1164;

        public static final int start = 1165;

        public static final int startHorizontal = 1166;

        public static final int startVertical = 1167;

        public static final int staticLayout = 1168;

        public static final int staticPostLayout = 1169;

        public static final int stop = 1170;

        public static final int submenuarrow = 1171;

        public static final int submit_area = 1172;

        public static final int tabMode = 1173;

        public static final int tag_accessibility_actions = 1174;

        public static final int tag_accessibility_clickable_spans = 1175;

        public static final int tag_accessibility_heading = 1176;

        public static final int tag_accessibility_pane_title = 1177;

        public static final int tag_screen_reader_focusable = 1178;

        public static final int tag_transition_group = 1179;

        public static final int tag_unhandled_key_event_manager = 1180;

        public static final int tag_unhandled_key_listeners = 1181;

        public static final int text = 1182;

        public static final int text2 = 1183;

        public static final int textAlignContainer = 1184;

        public static final int textSpacerNoButtons = 1185;

        public static final int textSpacerNoTitle = 1186;

        public static final int textToolContainer = 1187;

        public static final int textToolMainContainer = 1188;

        public static final int textToolTextAlignLeft = 1189;

        public static final int textToolTextAlignRight = 1190;

        public static final int textToolTextCenter = 1191;

        public static final int textsizeTextTool = 1192;

        public static final int time = 1193;

        public static final int title = 1194;

        public static final int titleDividerNoCustom = 1195;

        public static final int title_template = 1196;

        public static final int top = 1197;

        public static final int topPanel = 1198;

        public static final int triangle = 1199;

        public static final int unchecked = 1200;

        public static final int uniform = 1201;

        public static final int up = 1202;

        public static final int viewcontainerTextTool = 1203;

        public static final int visible = 1204;

        public static final int wrap = 1205;

        /**
         * This is the last id value. The next nested class starts at 1207, so no id can be added
         * above 1206 without overlapping integer.
         */
        public static final int wrap_content = 1206;
    }

    /**
     * integer takes 1207 through 1211, continuing directly from id. Its 5 entries are sorted by
     * name like the others. These are identifiers of integer entries, not the integer settings
     * themselves.
     */
    public static final class integer {
        /**
         * The value 1207 identifies this entry. It is not a duration.
         */
        public static final int abc_config_activityDefaultDur = 1207;

        public static final int abc_config_activityShortDur = 1208;

        public static final int cancel_button_image_alpha = 1209;

        public static final int config_tooltipAnimTime = 1210;

        /**
         * This is the last integer value. The next one, 1212, already belongs to layout.
         */
        public static final int status_bar_notification_info_maxnum = 1211;
    }

    /**
     * layout takes 1212 through 1257, 46 entries, continuing directly from integer. The abc_
     * prefixed names sort first. The rest follow in character order, so activity_text_tool (1240)
     * comes before card_item_color_picker_text_tool (1241).
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 1212;

        public static final int abc_action_bar_up_container = 1213;

        public static final int abc_action_menu_item_layout = 1214;

        public static final int abc_action_menu_layout = 1215;

        public static final int abc_action_mode_bar = 1216;

        public static final int abc_action_mode_close_item_material = 1217;

        public static final int abc_activity_chooser_view = 1218;

        public static final int abc_activity_chooser_view_list_item = 1219;

        public static final int abc_alert_dialog_button_bar_material = 1220;

        public static final int abc_alert_dialog_material = 1221;

        public static final int abc_alert_dialog_title_material = 1222;

        public static final int abc_cascading_menu_item_layout = 1223;

        public static final int abc_dialog_title_material = 1224;

        public static final int abc_expanded_menu_layout = 1225;

        public static final int abc_list_menu_item_checkbox = 1226;

        public static final int abc_list_menu_item_icon = 1227;

        public static final int abc_list_menu_item_layout = 1228;

        public static final int abc_list_menu_item_radio = 1229;

        public static final int abc_popup_menu_header_item_layout = 1230;

        public static final int abc_popup_menu_item_layout = 1231;

        public static final int abc_screen_content_include = 1232;

        public static final int abc_screen_simple = 1233;

        public static final int abc_screen_simple_overlay_action_mode = 1234;

        public static final int abc_screen_toolbar = 1235;

        public static final int abc_search_dropdown_item_icons_2line = 1236;

        public static final int abc_search_view = 1237;

        public static final int abc_select_dialog_material = 1238;

        public static final int abc_tooltip = 1239;

        /**
         * Entries without the abc_ prefix begin here. Numbering carries straight on from the abc_
         * block with no break.
         */
        public static final int activity_text_tool = 1240;

        public static final int card_item_color_picker_text_tool = 1241;

        public static final int card_item_fonts_picker_text_tool = 1242;

        public static final int custom_dialog = 1243;

        public static final int dialog_add_text_tool = 1244;

        public static final int notification_action = 1245;

        public static final int notification_action_tombstone = 1246;

        public static final int notification_template_custom_big = 1247;

        public static final int notification_template_icon_group = 1248;

        public static final int notification_template_part_chronometer = 1249;

        public static final int notification_template_part_time = 1250;

        public static final int seekbars = 1251;

        public static final int select_dialog_item_material = 1252;

        public static final int select_dialog_multichoice_material = 1253;

        public static final int select_dialog_singlechoice_material = 1254;

        public static final int support_simple_spinner_dropdown_item = 1255;

        public static final int text_dialog_add_text_tool = 1256;

        /**
         * This is the last layout value. string begins at 1258.
         */
        public static final int text_tool_options_layout = 1257;
    }

    /**
     * string takes 1258 through 1286, 29 entries, continuing directly from layout. The abc_ names
     * come first. search_menu_title and status_bar_notification_info_overflow follow in character
     * order.
     */
    public static final class string {
        public static final int abc_action_bar_home_description = 1258;

        public static final int abc_action_bar_up_description = 1259;

        public static final int abc_action_menu_overflow_description = 1260;

        public static final int abc_action_mode_done = 1261;

        public static final int abc_activity_chooser_view_see_all = 1262;

        public static final int abc_activitychooserview_choose_application = 1263;

        public static final int abc_capital_off = 1264;

        public static final int abc_capital_on = 1265;

        public static final int abc_menu_alt_shortcut_label = 1266;

        public static final int abc_menu_ctrl_shortcut_label = 1267;

        public static final int abc_menu_delete_shortcut_label = 1268;

        public static final int abc_menu_enter_shortcut_label = 1269;

        public static final int abc_menu_function_shortcut_label = 1270;

        public static final int abc_menu_meta_shortcut_label = 1271;

        public static final int abc_menu_shift_shortcut_label = 1272;

        public static final int abc_menu_space_shortcut_label = 1273;

        public static final int abc_menu_sym_shortcut_label = 1274;

        public static final int abc_prepend_shortcut_label = 1275;

        public static final int abc_search_hint = 1276;

        public static final int abc_searchview_description_clear = 1277;

        public static final int abc_searchview_description_query = 1278;

        public static final int abc_searchview_description_search = 1279;

        public static final int abc_searchview_description_submit = 1280;

        public static final int abc_searchview_description_voice = 1281;

        public static final int abc_shareactionprovider_share_with = 1282;

        public static final int abc_shareactionprovider_share_with_application = 1283;

        public static final int abc_toolbar_collapse_description = 1284;

        public static final int search_menu_title = 1285;

        /**
         * This is the highest value before the jump that style begins with.
         */
        public static final int status_bar_notification_info_overflow = 1286;
    }

    /**
     * style does not continue from 1286. It takes 1572 through 1644, 73 entries with no internal
     * gaps. The values 1287 through 1571 belong to no constant in this class.
     */
    public static final class style {
        /**
         * This first style value is 1572, 286 above the last string value, 1286.
         */
        public static final int Widget_AppCompat_ActionBar_TabText = 1572;

        public static final int Widget_AppCompat_ActionBar_TabView = 1573;

        public static final int Widget_AppCompat_ActionButton = 1574;

        public static final int Widget_AppCompat_ActionButton_CloseMode = 1575;

        public static final int Widget_AppCompat_ActionButton_Overflow = 1576;

        public static final int Widget_AppCompat_ActionMode = 1577;

        public static final int Widget_AppCompat_ActivityChooserView = 1578;

        public static final int Widget_AppCompat_AutoCompleteTextView = 1579;

        public static final int Widget_AppCompat_Button = 1580;

        /**
         * ButtonBar entries come before Button_Borderless because 'B' sorts before '_'. Both share
         * the prefix Widget_AppCompat_Button.
         */
        public static final int Widget_AppCompat_ButtonBar = 1581;

        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 1582;

        public static final int Widget_AppCompat_Button_Borderless = 1583;

        public static final int Widget_AppCompat_Button_Borderless_Colored = 1584;

        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 1585;

        public static final int Widget_AppCompat_Button_Colored = 1586;

        public static final int Widget_AppCompat_Button_Small = 1587;

        public static final int Widget_AppCompat_CompoundButton_CheckBox = 1588;

        public static final int Widget_AppCompat_CompoundButton_RadioButton = 1589;

        public static final int Widget_AppCompat_CompoundButton_Switch = 1590;

        public static final int Widget_AppCompat_DrawerArrowToggle = 1591;

        public static final int Widget_AppCompat_DropDownItem_Spinner = 1592;

        public static final int Widget_AppCompat_EditText = 1593;

        public static final int Widget_AppCompat_ImageButton = 1594;

        public static final int Widget_AppCompat_Light_ActionBar = 1595;

        public static final int Widget_AppCompat_Light_ActionBar_Solid = 1596;

        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 1597;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 1598;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 1599;

        public static final int Widget_AppCompat_Light_ActionBar_TabText = 1600;

        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 1601;

        public static final int Widget_AppCompat_Light_ActionBar_TabView = 1602;

        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 1603;

        /**
         * The Light_ActionButton entries follow Light_ActionBar_TabView_Inverse because
         * "ActionBar_" and "ActionButton" first differ at '_' against 'u'. Uppercase-free
         * character order puts '_' first.
         */
        public static final int Widget_AppCompat_Light_ActionButton = 1604;

        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 1605;

        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 1606;

        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 1607;

        public static final int Widget_AppCompat_Light_ActivityChooserView = 1608;

        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 1609;

        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 1610;

        public static final int Widget_AppCompat_Light_ListPopupWindow = 1611;

        public static final int Widget_AppCompat_Light_ListView_DropDown = 1612;

        public static final int Widget_AppCompat_Light_PopupMenu = 1613;

        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 1614;

        public static final int Widget_AppCompat_Light_SearchView = 1615;

        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 1616;

        public static final int Widget_AppCompat_ListMenuView = 1617;

        public static final int Widget_AppCompat_ListPopupWindow = 1618;

        public static final int Widget_AppCompat_ListView = 1619;

        public static final int Widget_AppCompat_ListView_DropDown = 1620;

        public static final int Widget_AppCompat_ListView_Menu = 1621;

        public static final int Widget_AppCompat_PopupMenu = 1622;

        public static final int Widget_AppCompat_PopupMenu_Overflow = 1623;

        public static final int Widget_AppCompat_PopupWindow = 1624;

        public static final int Widget_AppCompat_ProgressBar = 1625;

        public static final int Widget_AppCompat_ProgressBar_Horizontal = 1626;

        public static final int Widget_AppCompat_RatingBar = 1627;

        public static final int Widget_AppCompat_RatingBar_Indicator = 1628;

        public static final int Widget_AppCompat_RatingBar_Small = 1629;

        public static final int Widget_AppCompat_SearchView = 1630;

        public static final int Widget_AppCompat_SearchView_ActionBar = 1631;

        public static final int Widget_AppCompat_SeekBar = 1632;

        public static final int Widget_AppCompat_SeekBar_Discrete = 1633;

        public static final int Widget_AppCompat_Spinner = 1634;

        public static final int Widget_AppCompat_Spinner_DropDown = 1635;

        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 1636;

        public static final int Widget_AppCompat_Spinner_Underlined = 1637;

        public static final int Widget_AppCompat_TextView = 1638;

        public static final int Widget_AppCompat_TextView_SpinnerItem = 1639;

        public static final int Widget_AppCompat_Toolbar = 1640;

        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 1641;

        /**
         * The Widget_Compat_ and Widget_Support_ entries follow every Widget_AppCompat_ name,
         * since 'A' sorts before 'C' and 'S'.
         */
        public static final int Widget_Compat_NotificationActionContainer = 1642;

        public static final int Widget_Compat_NotificationActionText = 1643;

        /**
         * This is the highest value in the class, 1644. Any new style entry placed after it in
         * name order would take 1645.
         */
        public static final int Widget_Support_CoordinatorLayout = 1644;
    }
}
