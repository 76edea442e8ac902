package com.example.texttoollayer;

/**
 * Holds named int constants grouped by nested class. Across all groups the values form one
 * unbroken run from 25 to 522 with no value used twice, so each name maps to a distinct number.
 */
public final class R2 {
    /**
     * Has a single entry, 25, the lowest value in the file. It sits just below the first value in
     * attr, 26.
     */
    public static final class array {
        /**
         * A new entry here cannot take 26 or any higher number up to 522 without clashing with an
         * existing name. To keep the run unbroken, the later groups would have to shift up by one.
         */
        public static final int colorPickerColors=25;
    }
    /**
     * Holds 494 entries numbered 26 through 519. 519 - 26 + 1 = 494, one value per line with no
     * gaps.
     */
    public static final class attr {
        /**
         * A name added in its sorted position keeps the ordering rule only if it takes the value
         * of the entry it lands before. Every later entry here, and every entry in bool, then
         * moves up by one. Appending it at the end instead would break the name order.
         */
        public static final int actionBarDivider = 26;
        public static final int actionBarItemBackground = 27;
        public static final int actionBarPopupTheme = 28;
        public static final int actionBarSize = 29;
        public static final int actionBarSplitStyle = 30;
        public static final int actionBarStyle = 31;
        public static final int actionBarTabBarStyle = 32;
        public static final int actionBarTabStyle = 33;
        public static final int actionBarTabTextStyle = 34;
        public static final int actionBarTheme = 35;
        public static final int actionBarWidgetTheme = 36;
        public static final int actionButtonStyle = 37;
        public static final int actionDropDownStyle = 38;
        public static final int actionLayout = 39;
        public static final int actionMenuTextAppearance = 40;
        public static final int actionMenuTextColor = 41;
        public static final int actionModeBackground = 42;
        public static final int actionModeCloseButtonStyle = 43;
        public static final int actionModeCloseDrawable = 44;
        public static final int actionModeCopyDrawable = 45;
        public static final int actionModeCutDrawable = 46;
        public static final int actionModeFindDrawable = 47;
        public static final int actionModePasteDrawable = 48;
        public static final int actionModePopupWindowStyle = 49;
        public static final int actionModeSelectAllDrawable = 50;
        public static final int actionModeShareDrawable = 51;
        public static final int actionModeSplitBackground = 52;
        public static final int actionModeStyle = 53;
        public static final int actionModeWebSearchDrawable = 54;
        public static final int actionOverflowButtonStyle = 55;
        public static final int actionOverflowMenuStyle = 56;
        public static final int actionProviderClass = 57;
        public static final int actionViewClass = 58;
        public static final int activityChooserViewStyle = 59;
        public static final int alertDialogButtonGroupStyle = 60;
        public static final int alertDialogCenterButtons = 61;
        public static final int alertDialogStyle = 62;
        public static final int alertDialogTheme = 63;
        public static final int allowStacking = 64;
        public static final int alpha = 65;
        public static final int alphabeticModifiers = 66;
        public static final int altSrc = 67;
        public static final int animate_relativeTo=68;
        public static final int applyMotionScene = 69;
        public static final int arcMode = 70;
        public static final int arrowHeadLength = 71;
        public static final int arrowShaftLength = 72;
        public static final int attributeName = 73;
        public static final int autoCompleteTextViewStyle = 74;
        public static final int autoSizeMaxTextSize = 75;
        public static final int autoSizeMinTextSize = 76;
        public static final int autoSizePresetSizes = 77;
        public static final int autoSizeStepGranularity = 78;
        public static final int autoSizeTextType = 79;
        public static final int autoTransition = 80;
        public static final int background = 81;
        public static final int backgroundSplit = 82;
        public static final int backgroundStacked = 83;
        public static final int backgroundTint = 84;
        public static final int backgroundTintMode = 85;
        public static final int barLength = 86;
        public static final int barrierAllowsGoneWidgets = 87;
        public static final int barrierDirection = 88;
        public static final int barrierMargin = 89;
        public static final int borderlessButtonStyle = 90;
        public static final int brightness = 91;
        public static final int buttonBarButtonStyle = 92;
        public static final int buttonBarNegativeButtonStyle = 93;
        public static final int buttonBarNeutralButtonStyle = 94;
        public static final int buttonBarPositiveButtonStyle = 95;
        public static final int buttonBarStyle = 96;
        public static final int buttonCompat = 97;
        public static final int buttonGravity = 98;
        public static final int buttonIconDimen = 99;
        public static final int buttonPanelSideLayout = 100;
        public static final int buttonStyle = 101;
        public static final int buttonStyleSmall = 102;
        public static final int buttonTint = 103;
        public static final int buttonTintMode = 104;
        public static final int cardBackgroundColor=105;
        public static final int cardCornerRadius=106;
        public static final int cardElevation=107;
        public static final int cardMaxElevation=108;
        public static final int cardPreventCornerOverlap=109;
        public static final int cardUseCompatPadding=110;
        public static final int cardViewStyle=111;
        public static final int chainUseRtl = 112;
        public static final int checkboxStyle = 113;
        public static final int checkedTextViewStyle = 114;
        public static final int circleRadius = 115;
        public static final int clickAction = 116;
        public static final int closeIcon = 117;
        public static final int closeItemLayout = 118;
        public static final int collapseContentDescription = 119;
        public static final int collapseIcon = 120;
        public static final int color = 121;
        public static final int colorAccent = 122;
        public static final int colorBackgroundFloating = 123;
        public static final int colorButtonNormal = 124;
        public static final int colorControlActivated = 125;
        public static final int colorControlHighlight = 126;
        public static final int colorControlNormal = 127;
        public static final int colorError = 128;
        public static final int colorPrimary = 129;
        public static final int colorPrimaryDark = 130;
        public static final int colorSwitchThumbNormal = 131;
        public static final int commitIcon = 132;
        public static final int constraintSet = 133;
        public static final int constraintSetEnd = 134;
        public static final int constraintSetStart = 135;
        /**
         * Sorts before the next line because the underscore's code is lower than that of a
         * lowercase letter. This keeps character-code order, though a dictionary sort would place
         * it differently.
         */
        public static final int constraint_referenced_ids = 136;
        public static final int constraints = 137;
        public static final int content = 138;
        public static final int contentDescription = 139;
        public static final int contentInsetEnd = 140;
        public static final int contentInsetEndWithActions = 141;
        public static final int contentInsetLeft = 142;
        public static final int contentInsetRight = 143;
        public static final int contentInsetStart = 144;
        public static final int contentInsetStartWithNavigation = 145;
        public static final int contentPadding = 146;
        public static final int contentPaddingBottom = 147;
        public static final int contentPaddingLeft = 148;
        public static final int contentPaddingRight = 149;
        public static final int contentPaddingTop = 150;
        public static final int contrast = 151;
        public static final int controlBackground = 152;
        public static final int coordinatorLayoutStyle = 153;
        public static final int crossfade = 154;
        public static final int currentState = 155;
        public static final int curveFit = 156;
        public static final int customBoolean = 157;
        public static final int customColorDrawableValue = 158;
        public static final int customColorValue = 159;
        public static final int customDimension = 160;
        public static final int customFloatValue = 161;
        public static final int customIntegerValue = 162;
        public static final int customNavigationLayout = 163;
        public static final int customPixelDimension = 164;
        public static final int customStringValue = 165;
        public static final int defaultDuration=166;
        public static final int defaultQueryHint = 167;
        public static final int defaultState=168;
        public static final int deltaPolarAngle = 169;
        public static final int deltaPolarRadius = 170;
        public static final int deriveConstraintsFrom=171;
        public static final int dialogCornerRadius = 172;
        public static final int dialogPreferredPadding = 173;
        public static final int dialogTheme = 174;
        public static final int displayOptions = 175;
        public static final int divider = 176;
        public static final int dividerHorizontal = 177;
        public static final int dividerPadding = 178;
        public static final int dividerVertical = 179;
        public static final int dragDirection=180;
        public static final int dragScale=181;
        public static final int dragThreshold=182;
        public static final int drawPath = 183;
        public static final int drawableBottomCompat=184;
        public static final int drawableEndCompat=185;
        public static final int drawableLeftCompat=186;
        public static final int drawableRightCompat=187;
        public static final int drawableSize = 188;
        public static final int drawableStartCompat=189;
        public static final int drawableTint = 190;
        public static final int drawableTintMode = 191;
        public static final int drawableTopCompat=192;
        public static final int drawerArrowStyle = 193;
        public static final int dropDownListViewStyle = 194;
        public static final int dropdownListPreferredItemHeight = 195;
        public static final int duration = 196;
        public static final int editTextBackground = 197;
        public static final int editTextColor = 198;
        public static final int editTextStyle = 199;
        public static final int elevation = 200;
        public static final int expandActivityOverflowButtonDrawable = 201;
        public static final int fastScrollEnabled = 202;
        public static final int fastScrollHorizontalThumbDrawable = 203;
        public static final int fastScrollHorizontalTrackDrawable = 204;
        public static final int fastScrollVerticalThumbDrawable = 205;
        public static final int fastScrollVerticalTrackDrawable = 206;
        public static final int firstBaselineToTopHeight = 207;
        public static final int flow_firstHorizontalBias = 208;
        public static final int flow_firstHorizontalStyle = 209;
        public static final int flow_firstVerticalBias = 210;
        public static final int flow_firstVerticalStyle = 211;
        public static final int flow_horizontalAlign = 212;
        public static final int flow_horizontalBias = 213;
        public static final int flow_horizontalGap = 214;
        public static final int flow_horizontalStyle = 215;
        public static final int flow_lastHorizontalBias = 216;
        public static final int flow_lastHorizontalStyle = 217;
        public static final int flow_lastVerticalBias = 218;
        public static final int flow_lastVerticalStyle = 219;
        public static final int flow_maxElementsWrap = 220;
        public static final int flow_padding = 221;
        public static final int flow_verticalAlign = 222;
        public static final int flow_verticalBias = 223;
        public static final int flow_verticalGap = 224;
        public static final int flow_verticalStyle = 225;
        public static final int flow_wrapMode = 226;
        public static final int font = 227;
        public static final int fontFamily = 228;
        public static final int fontProviderAuthority = 229;
        public static final int fontProviderCerts = 230;
        public static final int fontProviderFetchStrategy = 231;
        public static final int fontProviderFetchTimeout = 232;
        public static final int fontProviderPackage = 233;
        public static final int fontProviderQuery = 234;
        public static final int fontStyle = 235;
        public static final int fontVariationSettings = 236;
        public static final int fontWeight = 237;
        public static final int framePosition = 238;
        public static final int gapBetweenBars = 239;
        public static final int goIcon = 240;
        public static final int height = 241;
        public static final int hideOnContentScroll = 242;
        public static final int homeAsUpIndicator = 243;
        public static final int homeLayout = 244;
        public static final int icon = 245;
        public static final int iconTint = 246;
        public static final int iconTintMode = 247;
        public static final int iconifiedByDefault = 248;
        public static final int imageButtonStyle = 249;
        public static final int indeterminateProgressStyle = 250;
        public static final int initialActivityCount = 251;
        public static final int isLightTheme = 252;
        public static final int itemPadding = 253;
        public static final int keyPositionType=254;
        public static final int keylines = 255;
        public static final int lastBaselineToBottomHeight = 256;
        public static final int layout = 257;
        /**
         * These two sort ahead of every "layout_" name because uppercase letters have lower codes
         * than the underscore. The run from 257 to 317 depends on that order.
         */
        public static final int layoutDescription=258;
        public static final int layoutDuringTransition=259;
        public static final int layoutManager = 260;
        public static final int layout_anchor = 261;
        public static final int layout_anchorGravity = 262;
        public static final int layout_behavior = 263;
        public static final int layout_constrainedHeight = 264;
        public static final int layout_constrainedWidth = 265;
        public static final int layout_constraintBaseline_creator=266;
        public static final int layout_constraintBaseline_toBaselineOf = 267;
        public static final int layout_constraintBottom_creator=268;
        public static final int layout_constraintBottom_toBottomOf = 269;
        public static final int layout_constraintBottom_toTopOf = 270;
        public static final int layout_constraintCircle = 271;
        public static final int layout_constraintCircleAngle = 272;
        public static final int layout_constraintCircleRadius = 273;
        public static final int layout_constraintDimensionRatio = 274;
        public static final int layout_constraintEnd_toEndOf = 275;
        public static final int layout_constraintEnd_toStartOf = 276;
        public static final int layout_constraintGuide_begin = 277;
        public static final int layout_constraintGuide_end = 278;
        public static final int layout_constraintGuide_percent = 279;
        public static final int layout_constraintHeight_default=280;
        public static final int layout_constraintHeight_max=281;
        public static final int layout_constraintHeight_min=282;
        public static final int layout_constraintHeight_percent=283;
        public static final int layout_constraintHorizontal_bias = 284;
        public static final int layout_constraintHorizontal_chainStyle=285;
        public static final int layout_constraintHorizontal_weight=286;
        public static final int layout_constraintLeft_creator=287;
        public static final int layout_constraintLeft_toLeftOf = 288;
        public static final int layout_constraintLeft_toRightOf = 289;
        public static final int layout_constraintRight_creator=290;
        public static final int layout_constraintRight_toLeftOf = 291;
        public static final int layout_constraintRight_toRightOf = 292;
        public static final int layout_constraintStart_toEndOf = 293;
        public static final int layout_constraintStart_toStartOf = 294;
        public static final int layout_constraintTag = 295;
        public static final int layout_constraintTop_creator=296;
        public static final int layout_constraintTop_toBottomOf = 297;
        public static final int layout_constraintTop_toTopOf = 298;
        public static final int layout_constraintVertical_bias = 299;
        public static final int layout_constraintVertical_chainStyle=300;
        public static final int layout_constraintVertical_weight=301;
        public static final int layout_constraintWidth_default=302;
        public static final int layout_constraintWidth_max=303;
        public static final int layout_constraintWidth_min=304;
        public static final int layout_constraintWidth_percent=305;
        public static final int layout_dodgeInsetEdges=306;
        public static final int layout_editor_absoluteX=307;
        public static final int layout_editor_absoluteY=308;
        public static final int layout_goneMarginBottom=309;
        public static final int layout_goneMarginEnd=310;
        public static final int layout_goneMarginLeft=311;
        public static final int layout_goneMarginRight=312;
        public static final int layout_goneMarginStart=313;
        public static final int layout_goneMarginTop=314;
        public static final int layout_insetEdge=315;
        public static final int layout_keyline=316;
        public static final int layout_optimizationLevel=317;
        public static final int limitBoundsTo=318;
        public static final int lineHeight=319;
        public static final int listChoiceBackgroundIndicator=320;
        public static final int listChoiceIndicatorMultipleAnimated=321;
        public static final int listChoiceIndicatorSingleAnimated=322;
        public static final int listDividerAlertDialog = 323;
        public static final int listItemLayout=324;
        public static final int listLayout=325;
        public static final int listMenuViewStyle=326;
        public static final int listPopupWindowStyle=327;
        public static final int listPreferredItemHeight=328;
        /**
         * Values stay contiguous here as well. The entries between 320 and 330 cover eleven names
         * in eleven consecutive numbers.
         */
        public static final int listPreferredItemHeightLarge=329;
        public static final int listPreferredItemHeightSmall=330;
        public static final int listPreferredItemPaddingEnd=331;
        public static final int listPreferredItemPaddingLeft=332;
        public static final int listPreferredItemPaddingRight=333;
        public static final int listPreferredItemPaddingStart=334;
        public static final int logo=335;
        public static final int logoDescription=336;
        public static final int maxAcceleration=337;
        public static final int maxButtonHeight=338;
        public static final int maxHeight=339;
        public static final int maxVelocity=340;
        public static final int maxWidth=341;
        public static final int measureWithLargestChild=342;
        public static final int menu=343;
        public static final int minHeight=344;
        public static final int minWidth=345;
        public static final int mock_diagonalsColor=346;
        public static final int mock_label=347;
        public static final int mock_labelBackgroundColor=348;
        public static final int mock_labelColor=349;
        public static final int mock_showDiagonals=350;
        public static final int mock_showLabel=351;
        public static final int motionDebug=352;
        public static final int motionInterpolator=353;
        public static final int motionPathRotate=354;
        public static final int motionProgress=355;
        public static final int motionStagger=356;
        public static final int motionTarget=357;
        public static final int motion_postLayoutCollision=358;
        public static final int motion_triggerOnCollision=359;
        public static final int moveWhenScrollAtTop=360;
        public static final int multiChoiceItemLayout=361;
        public static final int navigationContentDescription=362;
        public static final int navigationIcon=363;
        public static final int navigationMode=364;
        public static final int nestedScrollFlags=365;
        public static final int numericModifiers=366;
        public static final int onCross=367;
        public static final int onHide=368;
        public static final int onNegativeCross=369;
        public static final int onPositiveCross=370;
        public static final int onShow=371;
        public static final int onTouchUp=372;
        public static final int overlapAnchor=373;
        public static final int overlay=374;
        public static final int paddingBottomNoButtons=375;
        public static final int paddingEnd=376;
        public static final int paddingStart=377;
        public static final int paddingTopNoTitle=378;
        public static final int panelBackground=379;
        public static final int panelMenuListTheme=380;
        public static final int panelMenuListWidth=381;
        public static final int pathMotionArc=382;
        public static final int path_percent=383;
        public static final int percentHeight=384;
        public static final int percentWidth=385;
        public static final int percentX=386;
        public static final int percentY=387;
        public static final int perpendicularPath_percent=388;
        public static final int pivotAnchor=389;
        public static final int placeholder_emptyVisibility=390;
        public static final int popupMenuStyle=391;
        public static final int popupTheme=392;
        public static final int popupWindowStyle=393;
        public static final int preserveIconSpacing=394;
        public static final int progressBarPadding = 395;
        public static final int progressBarStyle = 396;
        public static final int queryBackground = 397;
        public static final int queryHint=398;
        public static final int radioButtonStyle=399;
        public static final int ratingBarStyle=400;
        public static final int ratingBarStyleIndicator=401;
        public static final int ratingBarStyleSmall=402;
        public static final int recyclerViewStyle=403;
        public static final int region_heightLessThan=404;
        public static final int region_heightMoreThan=405;
        public static final int region_widthLessThan=406;
        public static final int region_widthMoreThan=407;
        public static final int reverseLayout=408;
        public static final int round=409;
        public static final int roundPercent = 410;
        public static final int saturation=411;
        public static final int searchHintIcon = 412;
        public static final int searchIcon = 413;
        public static final int searchViewStyle = 414;
        public static final int seekBarStyle=415;
        public static final int selectableItemBackground=416;
        public static final int selectableItemBackgroundBorderless=417;
        public static final int showAsAction=418;
        public static final int showDividers=419;
        public static final int showPaths=420;
        public static final int showText=421;
        public static final int showTitle=422;
        public static final int singleChoiceItemLayout=423;
        public static final int sizePercent=424;
        public static final int spanCount=425;
        public static final int spinBars=426;
        public static final int spinnerDropDownItemStyle = 427;
        public static final int spinnerStyle = 428;
        public static final int splitTrack = 429;
        public static final int srcCompat = 430;
        public static final int stackFromEnd = 431;
        public static final int staggered=432;
        public static final int state_above_anchor = 433;
        public static final int statusBarBackground=434;
        public static final int subMenuArrow=435;
        public static final int submitBackground=436;
        public static final int subtitle=437;
        public static final int subtitleTextAppearance=438;
        public static final int subtitleTextColor=439;
        public static final int subtitleTextStyle=440;
        public static final int suggestionRowLayout=441;
        public static final int switchMinWidth=442;
        public static final int switchPadding=443;
        public static final int switchStyle=444;
        public static final int switchTextAppearance=445;
        public static final int targetId = 446;
        public static final int telltales_tailColor=447;
        public static final int telltales_tailScale=448;
        public static final int telltales_velocityMode=449;
        public static final int textAllCaps=450;
        public static final int textAppearanceLargePopupMenu=451;
        public static final int textAppearanceListItem=452;
        public static final int textAppearanceListItemSecondary=453;
        public static final int textAppearanceListItemSmall=454;
        public static final int textAppearancePopupMenuHeader=455;
        public static final int textAppearanceSearchResultSubtitle=456;
        public static final int textAppearanceSearchResultTitle=457;
        public static final int textAppearanceSmallPopupMenu=458;
        public static final int textColorAlertDialogListItem = 459;
        public static final int textColorSearchUrl=460;
        public static final int textLocale=461;
        public static final int theme=462;
        public static final int thickness=463;
        public static final int thumbTextPadding=464;
        public static final int thumbTint=465;
        public static final int thumbTintMode=466;
        public static final int tickMark=467;
        public static final int tickMarkTint=468;
        public static final int tickMarkTintMode=469;
        public static final int tint = 470;
        public static final int tintMode = 471;
        public static final int title = 472;
        public static final int titleMargin = 473;
        public static final int titleMarginBottom = 474;
        public static final int titleMarginEnd = 475;
        public static final int titleMarginStart = 476;
        public static final int titleMarginTop = 477;
        public static final int titleMargins = 478;
        public static final int titleTextAppearance = 479;
        public static final int titleTextColor=480;
        public static final int titleTextStyle=481;
        public static final int toolbarNavigationButtonStyle=482;
        public static final int toolbarStyle=483;
        public static final int tooltipForegroundColor=484;
        public static final int tooltipFrameBackground = 485;
        public static final int tooltipText=486;
        public static final int touchAnchorId = 487;
        public static final int touchAnchorSide=488;
        public static final int touchRegionId=489;
        public static final int track=490;
        public static final int trackTint=491;
        public static final int trackTintMode=492;
        public static final int transitionDisable=493;
        public static final int transitionEasing=494;
        public static final int transitionFlags=495;
        public static final int transitionPathRotate=496;
        public static final int triggerId=497;
        public static final int triggerReceiver=498;
        public static final int triggerSlack=499;
        public static final int ttcIndex = 500;
        public static final int viewInflaterClass=501;
        public static final int visibilityMode=502;
        /**
         * The odd spacing around the equals sign does not affect the value. Only the literal 503
         * counts, and it continues the run from 502.
         */
        public static final int voiceIcon= 503;
        public static final int warmth=504;
        public static final int waveDecay=505;
        public static final int waveOffset=506;
        public static final int wavePeriod=507;
        public static final int waveShape=508;
        public static final int waveVariesBy=509;
        public static final int windowActionBar=510;
        public static final int windowActionBarOverlay=511;
        public static final int windowActionModeOverlay=512;
        public static final int windowFixedHeightMajor=513;
        public static final int windowFixedHeightMinor=514;
        public static final int windowFixedWidthMajor=515;
        public static final int windowFixedWidthMinor=516;
        public static final int windowMinWidthMajor=517;
        public static final int windowMinWidthMinor=518;
        /**
         * Last attr value is 519. bool starts at 520, so any value appended to attr must be
         * renumbered against bool to avoid a clash.
         */
        public static final int windowNoTitle=519;
    }
    /**
     * Has three entries, 520 through 522, continuing straight on from attr. 522 is the highest
     * value in the file.
     */
    public static final class bool {
        /**
         * Names in this group keep their underscores and lowercase form as written. Any code that
         * refers to them must use them exactly as spelled.
         */
        public static final int abc_action_bar_embed_tabs=520;
        public static final int abc_allow_stacked_button_bar=521;
        public static final int abc_config_actionMenuItemAllCaps=522;
    }
}
