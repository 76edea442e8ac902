package com.example.texttoollayer;

/**
 * Resource IDs for styleable attributes and styles.
 */
public final class R2 {
  /**
   * Every constant here is a static final int initialised with a literal, so it is a compile-time
   * constant. Other classes that read it get the number copied into their own bytecode. If a value
   * here changes and those classes are not recompiled, they keep the old number. For the same
   * reason these names are valid as switch case labels and as annotation arguments.
   */
  public static final class styleable {
    /**
     * Each prefix up to the first underscore (KeyCycle_, Layout_, Toolbar_ and so on) forms a
     * group whose values are consecutive integers. So a group's size equals last minus first plus
     * one. Across all of styleable, no two constants share a value. Keep it that way: two equal
     * values used as case labels in one switch fail to compile as duplicate labels.
     */
    public static final int KeyCycle_android_scaleX = 2286;
    public static final int KeyCycle_android_scaleY = 2287;
    public static final int KeyCycle_android_translationX = 2288;
    public static final int KeyCycle_android_translationY = 2289;
    public static final int KeyCycle_android_translationZ = 2290;
    public static final int KeyCycle_curveFit = 2291;
    public static final int KeyCycle_framePosition = 2292;
    public static final int KeyCycle_motionProgress = 2293;
    public static final int KeyCycle_motionTarget = 2294;
    public static final int KeyCycle_transitionEasing = 2295;
    public static final int KeyCycle_transitionPathRotate = 2296;
    public static final int KeyCycle_waveOffset = 2297;
    public static final int KeyCycle_wavePeriod = 2298;
    public static final int KeyCycle_waveShape = 2299;
    public static final int KeyCycle_waveVariesBy = 2300;
    /**
     * KeyPosition_ follows straight after KeyCycle_waveVariesBy (2300). It holds 2301 to 2312,
     * which is twelve attributes.
     */
    public static final int KeyPosition_curveFit = 2301;
    public static final int KeyPosition_drawPath = 2302;
    public static final int KeyPosition_framePosition = 2303;
    public static final int KeyPosition_keyPositionType = 2304;
    public static final int KeyPosition_motionTarget = 2305;
    public static final int KeyPosition_pathMotionArc = 2306;
    public static final int KeyPosition_percentHeight = 2307;
    public static final int KeyPosition_percentWidth = 2308;
    public static final int KeyPosition_percentX = 2309;
    public static final int KeyPosition_percentY = 2310;
    public static final int KeyPosition_sizePercent = 2311;
    public static final int KeyPosition_transitionEasing = 2312;
    /**
     * KeyTimeCycle_ has many of the same attribute names as KeyCycle_ and Transform_, such as
     * android_scaleX. Each group still has its own value: KeyCycle_android_scaleX is 2286,
     * KeyTimeCycle_android_scaleX is 2318 and Transform_android_scaleX is 2621. Pick the constant
     * by its group prefix, not by the attribute name alone.
     */
    public static final int KeyTimeCycle_android_alpha = 2313;
    public static final int KeyTimeCycle_android_elevation = 2314;
    public static final int KeyTimeCycle_android_rotation = 2315;
    public static final int KeyTimeCycle_android_rotationX = 2316;
    public static final int KeyTimeCycle_android_rotationY = 2317;
    public static final int KeyTimeCycle_android_scaleX = 2318;
    public static final int KeyTimeCycle_android_scaleY = 2319;
    public static final int KeyTimeCycle_android_translationX = 2320;
    public static final int KeyTimeCycle_android_translationY = 2321;
    public static final int KeyTimeCycle_android_translationZ = 2322;
    public static final int KeyTimeCycle_curveFit = 2323;
    public static final int KeyTimeCycle_framePosition = 2324;
    public static final int KeyTimeCycle_motionProgress = 2325;
    public static final int KeyTimeCycle_motionTarget = 2326;
    public static final int KeyTimeCycle_transitionEasing = 2327;
    public static final int KeyTimeCycle_transitionPathRotate = 2328;
    public static final int KeyTimeCycle_waveDecay = 2329;
    public static final int KeyTimeCycle_waveOffset = 2330;
    public static final int KeyTimeCycle_wavePeriod = 2331;
    public static final int KeyTimeCycle_waveShape = 2332;
    public static final int KeyTrigger_framePosition = 2333;
    public static final int KeyTrigger_motionTarget = 2334;
    public static final int KeyTrigger_motion_postLayoutCollision = 2335;
    public static final int KeyTrigger_motion_triggerOnCollision = 2336;
    public static final int KeyTrigger_onCross = 2337;
    public static final int KeyTrigger_onNegativeCross = 2338;
    public static final int KeyTrigger_onPositiveCross = 2339;
    public static final int KeyTrigger_triggerId = 2340;
    public static final int KeyTrigger_triggerReceiver = 2341;
    public static final int KeyTrigger_triggerSlack = 2342;
    /**
     * Layout_ is the largest group, 2343 to 2409, which is 67 constants. It starts with the
     * Layout_android_ entries (2343 to 2351) and ends with Layout_minWidth at 2409, directly
     * before 2410 in LinearLayoutCompat.
     */
    public static final int Layout_android_layout_height = 2343;
    public static final int Layout_android_layout_marginBottom = 2344;
    public static final int Layout_android_layout_marginEnd = 2345;
    public static final int Layout_android_layout_marginLeft = 2346;
    public static final int Layout_android_layout_marginRight = 2347;
    public static final int Layout_android_layout_marginStart = 2348;
    public static final int Layout_android_layout_marginTop = 2349;
    public static final int Layout_android_layout_width = 2350;
    public static final int Layout_android_orientation = 2351;
    public static final int Layout_barrierAllowsGoneWidgets = 2352;
    public static final int Layout_barrierDirection = 2353;
    public static final int Layout_barrierMargin = 2354;
    public static final int Layout_chainUseRtl = 2355;
    public static final int Layout_constraint_referenced_ids = 2356;
    public static final int Layout_layout_constrainedHeight = 2357;
    public static final int Layout_layout_constrainedWidth = 2358;
    public static final int Layout_layout_constraintBaseline_creator = 2359;
    public static final int Layout_layout_constraintBaseline_toBaselineOf = 2360;
    public static final int Layout_layout_constraintBottom_creator = 2361;
    public static final int Layout_layout_constraintBottom_toBottomOf = 2362;
    public static final int Layout_layout_constraintBottom_toTopOf = 2363;
    public static final int Layout_layout_constraintCircle = 2364;
    public static final int Layout_layout_constraintCircleAngle = 2365;
    public static final int Layout_layout_constraintCircleRadius = 2366;
    public static final int Layout_layout_constraintDimensionRatio = 2367;
    public static final int Layout_layout_constraintEnd_toEndOf = 2368;
    public static final int Layout_layout_constraintEnd_toStartOf = 2369;
    public static final int Layout_layout_constraintGuide_begin = 2370;
    public static final int Layout_layout_constraintGuide_end = 2371;
    public static final int Layout_layout_constraintGuide_percent = 2372;
    public static final int Layout_layout_constraintHeight_default = 2373;
    public static final int Layout_layout_constraintHeight_max = 2374;
    public static final int Layout_layout_constraintHeight_min = 2375;
    public static final int Layout_layout_constraintHeight_percent = 2376;
    public static final int Layout_layout_constraintHorizontal_bias = 2377;
    public static final int Layout_layout_constraintHorizontal_chainStyle = 2378;
    public static final int Layout_layout_constraintHorizontal_weight = 2379;
    public static final int Layout_layout_constraintLeft_creator = 2380;
    public static final int Layout_layout_constraintLeft_toLeftOf = 2381;
    public static final int Layout_layout_constraintLeft_toRightOf = 2382;
    public static final int Layout_layout_constraintRight_creator = 2383;
    public static final int Layout_layout_constraintRight_toLeftOf = 2384;
    public static final int Layout_layout_constraintRight_toRightOf = 2385;
    public static final int Layout_layout_constraintStart_toEndOf = 2386;
    public static final int Layout_layout_constraintStart_toStartOf = 2387;
    public static final int Layout_layout_constraintTop_creator = 2388;
    public static final int Layout_layout_constraintTop_toBottomOf = 2389;
    public static final int Layout_layout_constraintTop_toTopOf = 2390;
    public static final int Layout_layout_constraintVertical_bias = 2391;
    public static final int Layout_layout_constraintVertical_chainStyle = 2392;
    public static final int Layout_layout_constraintVertical_weight = 2393;
    public static final int Layout_layout_constraintWidth_default = 2394;
    public static final int Layout_layout_constraintWidth_max = 2395;
    public static final int Layout_layout_constraintWidth_min = 2396;
    public static final int Layout_layout_constraintWidth_percent = 2397;
    public static final int Layout_layout_editor_absoluteX = 2398;
    public static final int Layout_layout_editor_absoluteY = 2399;
    public static final int Layout_layout_goneMarginBottom = 2400;
    public static final int Layout_layout_goneMarginEnd = 2401;
    public static final int Layout_layout_goneMarginLeft = 2402;
    public static final int Layout_layout_goneMarginRight = 2403;
    public static final int Layout_layout_goneMarginStart = 2404;
    public static final int Layout_layout_goneMarginTop = 2405;
    public static final int Layout_maxHeight = 2406;
    public static final int Layout_maxWidth = 2407;
    public static final int Layout_minHeight = 2408;
    public static final int Layout_minWidth = 2409;
    /**
     * The listing order does not match the numeric order here. These four
     * LinearLayoutCompat_Layout_ constants come first in the text but hold 2419 to 2422, after the
     * LinearLayoutCompat_android_ and plain LinearLayoutCompat_ block that runs 2410 to 2418 below
     * them. Never work out a value from its position or from a neighbour's value plus one; read
     * the number itself.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 2419;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 2420;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 2421;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 2422;
    public static final int LinearLayoutCompat_android_baselineAligned = 2410;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 2411;
    public static final int LinearLayoutCompat_android_gravity = 2412;
    public static final int LinearLayoutCompat_android_orientation = 2413;
    public static final int LinearLayoutCompat_android_weightSum = 2414;
    public static final int LinearLayoutCompat_divider = 2415;
    public static final int LinearLayoutCompat_dividerPadding = 2416;
    public static final int LinearLayoutCompat_measureWithLargestChild = 2417;
    public static final int LinearLayoutCompat_showDividers = 2418;
    /**
     * ListPopupWindow_ holds only two constants, 2423 and 2424. It picks up right after the
     * highest LinearLayoutCompat_ value (2422, a LinearLayoutCompat_Layout_ entry), not after the
     * last line listed above it (2418).
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2423;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 2424;
    public static final int MenuGroup_android_checkableBehavior = 2425;
    public static final int MenuGroup_android_enabled = 2426;
    public static final int MenuGroup_android_id = 2427;
    public static final int MenuGroup_android_menuCategory = 2428;
    public static final int MenuGroup_android_orderInCategory = 2429;
    public static final int MenuGroup_android_visible = 2430;
    public static final int MenuItem_actionLayout = 2431;
    public static final int MenuItem_actionProviderClass = 2432;
    public static final int MenuItem_actionViewClass = 2433;
    public static final int MenuItem_alphabeticModifiers = 2434;
    public static final int MenuItem_android_alphabeticShortcut = 2435;
    public static final int MenuItem_android_checkable = 2436;
    public static final int MenuItem_android_checked = 2437;
    public static final int MenuItem_android_enabled = 2438;
    public static final int MenuItem_android_icon = 2439;
    public static final int MenuItem_android_id = 2440;
    public static final int MenuItem_android_menuCategory = 2441;
    public static final int MenuItem_android_numericShortcut = 2442;
    public static final int MenuItem_android_onClick = 2443;
    public static final int MenuItem_android_orderInCategory = 2444;
    public static final int MenuItem_android_title = 2445;
    public static final int MenuItem_android_titleCondensed = 2446;
    public static final int MenuItem_android_visible = 2447;
    public static final int MenuItem_contentDescription = 2448;
    public static final int MenuItem_iconTint = 2449;
    public static final int MenuItem_iconTintMode = 2450;
    public static final int MenuItem_numericModifiers = 2451;
    public static final int MenuItem_showAsAction = 2452;
    public static final int MenuItem_tooltipText = 2453;
    public static final int MenuView_android_headerBackground = 2454;
    public static final int MenuView_android_horizontalDivider = 2455;
    public static final int MenuView_android_itemBackground = 2456;
    public static final int MenuView_android_itemIconDisabledAlpha = 2457;
    public static final int MenuView_android_itemTextAppearance = 2458;
    public static final int MenuView_android_verticalDivider = 2459;
    public static final int MenuView_android_windowAnimationStyle = 2460;
    public static final int MenuView_preserveIconSpacing = 2461;
    public static final int MenuView_subMenuArrow = 2462;
    public static final int MockView_mock_diagonalsColor = 2463;
    public static final int MockView_mock_label = 2464;
    public static final int MockView_mock_labelBackgroundColor = 2465;
    public static final int MockView_mock_labelColor = 2466;
    public static final int MockView_mock_showDiagonals = 2467;
    public static final int MockView_mock_showLabel = 2468;
    /**
     * MotionHelper_ continues at 2475, right after the last Motion_ value (2474), even though the
     * Motion_ lines appear further down.
     */
    public static final int MotionHelper_onHide = 2475;
    public static final int MotionHelper_onShow = 2476;
    public static final int MotionLayout_applyMotionScene = 2477;
    public static final int MotionLayout_currentState = 2478;
    public static final int MotionLayout_layoutDescription = 2479;
    public static final int MotionLayout_motionDebug = 2480;
    public static final int MotionLayout_motionProgress = 2481;
    public static final int MotionLayout_showPaths = 2482;
    public static final int MotionScene_defaultDuration = 2483;
    public static final int MotionScene_layoutDuringTransition = 2484;
    public static final int MotionTelltales_telltales_tailColor = 2485;
    public static final int MotionTelltales_telltales_tailScale = 2486;
    public static final int MotionTelltales_telltales_velocityMode = 2487;
    /**
     * Another place where text order and numeric order differ. The Motion_ block holds 2469 to
     * 2474, just after MockView_mock_showLabel (2468) and before MotionHelper_onHide (2475),
     * although it is listed after the MotionTelltales_ entries (2485 to 2487).
     */
    public static final int Motion_animate_relativeTo = 2469;
    public static final int Motion_drawPath = 2470;
    public static final int Motion_motionPathRotate = 2471;
    public static final int Motion_motionStagger = 2472;
    public static final int Motion_pathMotionArc = 2473;
    public static final int Motion_transitionEasing = 2474;
    public static final int OnClick_clickAction = 2488;
    public static final int OnClick_targetId = 2489;
    public static final int OnSwipe_dragDirection = 2490;
    public static final int OnSwipe_dragScale = 2491;
    public static final int OnSwipe_dragThreshold = 2492;
    public static final int OnSwipe_limitBoundsTo = 2493;
    public static final int OnSwipe_maxAcceleration = 2494;
    public static final int OnSwipe_maxVelocity = 2495;
    public static final int OnSwipe_moveWhenScrollAtTop = 2496;
    public static final int OnSwipe_nestedScrollFlags = 2497;
    public static final int OnSwipe_onTouchUp = 2498;
    public static final int OnSwipe_touchAnchorId = 2499;
    public static final int OnSwipe_touchAnchorSide = 2500;
    public static final int OnSwipe_touchRegionId = 2501;
    public static final int PopupWindow_android_popupAnimationStyle = 2502;
    public static final int PopupWindow_android_popupBackground = 2503;
    public static final int PopupWindow_overlapAnchor = 2504;
    /**
     * PopupWindowBackgroundState_ is a separate group from PopupWindow_ even though its name
     * starts the same way. It continues at 2505, one past PopupWindow_overlapAnchor.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 2505;
    public static final int PropertySet_android_alpha = 2506;
    public static final int PropertySet_android_visibility = 2507;
    public static final int PropertySet_layout_constraintTag = 2508;
    public static final int PropertySet_motionProgress = 2509;
    public static final int PropertySet_visibilityMode = 2510;
    public static final int RecycleListView_paddingBottomNoButtons = 2511;
    public static final int RecycleListView_paddingTopNoTitle = 2512;
    public static final int RecyclerView_android_clipToPadding = 2513;
    public static final int RecyclerView_android_descendantFocusability = 2514;
    public static final int RecyclerView_android_orientation = 2515;
    public static final int RecyclerView_fastScrollEnabled = 2516;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 2517;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 2518;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 2519;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 2520;
    public static final int RecyclerView_layoutManager = 2521;
    public static final int RecyclerView_reverseLayout = 2522;
    public static final int RecyclerView_spanCount = 2523;
    public static final int RecyclerView_stackFromEnd = 2524;
    public static final int SearchView_android_focusable = 2525;
    public static final int SearchView_android_imeOptions = 2526;
    public static final int SearchView_android_inputType = 2527;
    public static final int SearchView_android_maxWidth = 2528;
    public static final int SearchView_closeIcon = 2529;
    public static final int SearchView_commitIcon = 2530;
    public static final int SearchView_defaultQueryHint = 2531;
    public static final int SearchView_goIcon = 2532;
    public static final int SearchView_iconifiedByDefault = 2533;
    public static final int SearchView_layout = 2534;
    public static final int SearchView_queryBackground = 2535;
    public static final int SearchView_queryHint = 2536;
    public static final int SearchView_searchHintIcon = 2537;
    public static final int SearchView_searchIcon = 2538;
    public static final int SearchView_submitBackground = 2539;
    public static final int SearchView_suggestionRowLayout = 2540;
    public static final int SearchView_voiceIcon = 2541;
    public static final int Spinner_android_dropDownWidth = 2542;
    public static final int Spinner_android_entries = 2543;
    public static final int Spinner_android_popupBackground = 2544;
    public static final int Spinner_android_prompt = 2545;
    public static final int Spinner_popupTheme = 2546;
    /**
     * State_ (2547 to 2548), StateListDrawable_ (2549 to 2554), StateListDrawableItem_ (2555) and
     * StateSet_ (2556) are four distinct groups whose names share a leading word. Their values
     * follow on in that order.
     */
    public static final int State_android_id = 2547;
    public static final int State_constraints = 2548;
    public static final int StateListDrawable_android_constantSize = 2549;
    public static final int StateListDrawable_android_dither = 2550;
    public static final int StateListDrawable_android_enterFadeDuration = 2551;
    public static final int StateListDrawable_android_exitFadeDuration = 2552;
    public static final int StateListDrawable_android_variablePadding = 2553;
    public static final int StateListDrawable_android_visible = 2554;
    public static final int StateListDrawableItem_android_drawable = 2555;
    public static final int StateSet_defaultState = 2556;
    public static final int SwitchCompat_android_textOff = 2557;
    public static final int SwitchCompat_android_textOn = 2558;
    public static final int SwitchCompat_android_thumb = 2559;
    public static final int SwitchCompat_showText = 2560;
    public static final int SwitchCompat_splitTrack = 2561;
    public static final int SwitchCompat_switchMinWidth = 2562;
    public static final int SwitchCompat_switchPadding = 2563;
    public static final int SwitchCompat_switchTextAppearance = 2564;
    public static final int SwitchCompat_thumbTextPadding = 2565;
    public static final int SwitchCompat_thumbTint = 2566;
    public static final int SwitchCompat_thumbTintMode = 2567;
    public static final int SwitchCompat_track = 2568;
    public static final int SwitchCompat_trackTint = 2569;
    public static final int SwitchCompat_trackTintMode = 2570;
    public static final int TextAppearance_android_fontFamily = 2571;
    public static final int TextAppearance_android_shadowColor = 2572;
    public static final int TextAppearance_android_shadowDx = 2573;
    public static final int TextAppearance_android_shadowDy = 2574;
    public static final int TextAppearance_android_shadowRadius = 2575;
    public static final int TextAppearance_android_textColor = 2576;
    public static final int TextAppearance_android_textColorHint = 2577;
    public static final int TextAppearance_android_textColorLink = 2578;
    public static final int TextAppearance_android_textFontWeight = 2579;
    public static final int TextAppearance_android_textSize = 2580;
    public static final int TextAppearance_android_textStyle = 2581;
    public static final int TextAppearance_android_typeface = 2582;
    public static final int TextAppearance_fontFamily = 2583;
    public static final int TextAppearance_fontVariationSettings = 2584;
    public static final int TextAppearance_textAllCaps = 2585;
    public static final int TextAppearance_textLocale = 2586;
    /**
     * Toolbar_ runs from 2587 to 2616, so it holds 2616 - 2587 + 1 = 30 constants, one per line
     * through Toolbar_titleTextColor.
     */
    public static final int Toolbar_android_gravity = 2587;
    public static final int Toolbar_android_minHeight = 2588;
    public static final int Toolbar_buttonGravity = 2589;
    public static final int Toolbar_collapseContentDescription = 2590;
    public static final int Toolbar_collapseIcon = 2591;
    public static final int Toolbar_contentInsetEnd = 2592;
    public static final int Toolbar_contentInsetEndWithActions = 2593;
    public static final int Toolbar_contentInsetLeft = 2594;
    public static final int Toolbar_contentInsetRight = 2595;
    public static final int Toolbar_contentInsetStart = 2596;
    public static final int Toolbar_contentInsetStartWithNavigation = 2597;
    public static final int Toolbar_logo = 2598;
    public static final int Toolbar_logoDescription = 2599;
    public static final int Toolbar_maxButtonHeight = 2600;
    public static final int Toolbar_menu = 2601;
    public static final int Toolbar_navigationContentDescription = 2602;
    public static final int Toolbar_navigationIcon = 2603;
    public static final int Toolbar_popupTheme = 2604;
    public static final int Toolbar_subtitle = 2605;
    public static final int Toolbar_subtitleTextAppearance = 2606;
    public static final int Toolbar_subtitleTextColor = 2607;
    public static final int Toolbar_title = 2608;
    public static final int Toolbar_titleMargin = 2609;
    public static final int Toolbar_titleMarginBottom = 2610;
    public static final int Toolbar_titleMarginEnd = 2611;
    public static final int Toolbar_titleMarginStart = 2612;
    public static final int Toolbar_titleMarginTop = 2613;
    public static final int Toolbar_titleMargins = 2614;
    public static final int Toolbar_titleTextAppearance = 2615;
    public static final int Toolbar_titleTextColor = 2616;
    public static final int Transform_android_elevation = 2617;
    public static final int Transform_android_rotation = 2618;
    public static final int Transform_android_rotationX = 2619;
    public static final int Transform_android_rotationY = 2620;
    public static final int Transform_android_scaleX = 2621;
    public static final int Transform_android_scaleY = 2622;
    public static final int Transform_android_transformPivotX = 2623;
    public static final int Transform_android_transformPivotY = 2624;
    public static final int Transform_android_translationX = 2625;
    public static final int Transform_android_translationY = 2626;
    public static final int Transform_android_translationZ = 2627;
    public static final int Transition_android_id = 2628;
    public static final int Transition_autoTransition = 2629;
    public static final int Transition_constraintSetEnd = 2630;
    public static final int Transition_constraintSetStart = 2631;
    public static final int Transition_duration = 2632;
    public static final int Transition_layoutDuringTransition = 2633;
    public static final int Transition_motionInterpolator = 2634;
    public static final int Transition_pathMotionArc = 2635;
    public static final int Transition_staggered = 2636;
    public static final int Transition_transitionDisable = 2637;
    public static final int Transition_transitionFlags = 2638;
    public static final int Variant_constraints = 2639;
    public static final int Variant_region_heightLessThan = 2640;
    public static final int Variant_region_heightMoreThan = 2641;
    public static final int Variant_region_widthLessThan = 2642;
    public static final int Variant_region_widthMoreThan = 2643;
    public static final int View_android_focusable = 2644;
    public static final int View_android_theme = 2645;
    public static final int View_paddingEnd = 2646;
    public static final int View_paddingStart = 2647;
    public static final int View_theme = 2648;
    public static final int ViewBackgroundHelper_android_background = 2649;
    public static final int ViewBackgroundHelper_backgroundTint = 2650;
    public static final int ViewBackgroundHelper_backgroundTintMode = 2651;
    public static final int ViewStubCompat_android_id = 2652;
    public static final int ViewStubCompat_android_inflatedId = 2653;
    /**
     * ViewStubCompat_android_layout is the highest styleable value shown, 2654. A new constant
     * that must not clash with the existing ones needs a number outside 2286 to 2654 within this
     * class.
     */
    public static final int ViewStubCompat_android_layout = 2654;
  }
  /**
   * The style constants use their own range, 1287 to 1289, well below the styleable range of 2286
   * to 2654. Nothing in this file links a style value to a styleable value with the same offset.
   */
  public static final class style {
    /**
     * Consecutive values in name order: AlertDialog_AppCompat 1287, AlertDialog_AppCompat_Light
     * 1288, Animation_AppCompat_Dialog 1289.
     */
    public static final int AlertDialog_AppCompat = 1287;
    public static final int AlertDialog_AppCompat_Light = 1288;
    public static final int Animation_AppCompat_Dialog = 1289;
  }
}
