/*
 * Holds only int constants, sorted into nine static nested classes by kind of entry: styleable,
 * style, id, integer, layout, string, array, attr and bool. Nothing here computes or changes at
 * run time; a caller reads a value by naming its nested class, so R2.id.btnOk gives 1023. Each
 * field is static final and set from a literal, which makes it a compile-time constant that javac
 * copies into every class reading it, so a changed number reaches callers only once they are
 * recompiled. The number ranges of the nine nested classes never overlap.
 */
package com.example.texttoollayer;

/**
 * Resource IDs for styleable attributes and styles.
 */
public final class R2 {
  /**
   * Each name here is a group prefix, an underscore, then an attribute name, sometimes with
   * android_ in between, as in KeyCycle_android_scaleX. The 369 fields take every value from 2286
   * to 2654 exactly once, so no two styleable constants are equal. That lets any of them serve as
   * a case label in one switch without a duplicate-label error. The text order and the number
   * order part ways at two places, marked below, so a new entry's number cannot be read off the
   * line above it.
   */
  public static final class styleable {
    /**
     * KeyCycle_ holds fifteen values, 2286 to 2300. Its suffixes recur elsewhere with other
     * numbers: KeyCycle_android_scaleX is 2286 but Transform_android_scaleX is 2621, and
     * KeyCycle_curveFit is 2291 but attr.curveFit is 156. A lookup has to use the constant of the
     * exact group and class it means, never a field that merely shares the suffix.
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
     * KeyPosition_ holds twelve values, 2301 to 2312. Suffixes shared with KeyCycle_ land on new
     * numbers, for example curveFit moves from 2291 there to 2301 here, and transitionEasing from
     * 2295 to 2312. The same suffix also appears as KeyTimeCycle_transitionEasing 2327,
     * Motion_transitionEasing 2474 and attr.transitionEasing 494. That makes five distinct values
     * behind one word.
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
     * KeyTimeCycle_ holds twenty values, 2313 to 2332. Most suffixes match KeyCycle_, but this
     * group has waveDecay at 2329 and no waveVariesBy. Code that handles both groups cannot map
     * one onto the other by adding a fixed offset. For example, KeyCycle_waveOffset is 2297 and
     * KeyTimeCycle_waveOffset is 2330, a gap of 33. KeyCycle_curveFit is 2291 and
     * KeyTimeCycle_curveFit is 2323, a gap of 32.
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
    /**
     * KeyTrigger_ holds ten values, 2333 to 2342. KeyTrigger_framePosition 2333 and
     * KeyTrigger_motionTarget 2334 sit next to each other here. In the KeyCycle_ and KeyPosition_
     * groups the same two suffixes are separated by other entries, so their relative spacing
     * differs from group to group.
     */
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
     * Layout_ is the largest styleable group, sixty-seven values from 2343 to 2409.
     * Layout_android_layout_width is 2350, while LinearLayoutCompat_Layout_android_layout_width
     * further down is 2422. These are different groups even though one name contains the other, so
     * choose by the full prefix.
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
    /**
     * From here the Layout_ group switches from android_ names to unprefixed ones. Their numbers
     * still go up by one: Layout_android_orientation is 2351 and Layout_barrierAllowsGoneWidgets
     * is 2352. Barrier, chain and referenced-id entries come before the long run of
     * layout_constraint entries.
     */
    public static final int Layout_barrierAllowsGoneWidgets = 2352;
    public static final int Layout_barrierDirection = 2353;
    public static final int Layout_barrierMargin = 2354;
    public static final int Layout_chainUseRtl = 2355;
    public static final int Layout_constraint_referenced_ids = 2356;
    public static final int Layout_layout_constrainedHeight = 2357;
    public static final int Layout_layout_constrainedWidth = 2358;
    /**
     * Each constraint edge in this run has its own creator entry, such as
     * Layout_layout_constraintBaseline_creator 2359 before
     * Layout_layout_constraintBaseline_toBaselineOf 2360. The Start and End edges have no creator
     * entries in this group. Counting by position within the run is therefore not uniform across
     * edges.
     */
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
    /**
     * The editor, gone-margin and min/max entries close the Layout_ group at 2409. Layout_minWidth
     * 2409 is followed numerically by LinearLayoutCompat_android_baselineAligned 2410, not by the
     * next line of text.
     */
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
     * First of the two spots where text order and number order part: these four entries hold 2419
     * to 2422, yet they are listed before entries holding 2410 to 2418. The text follows character
     * codes, where the capital L of Layout (76) sorts ahead of the lowercase a of android (97).
     * The numbers put the android_ entries first. Going down the text, the value falls from 2422
     * to 2410 at the next line.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 2419;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 2420;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 2421;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 2422;
    /**
     * The plain LinearLayoutCompat_ entries take 2410 to 2418 and end with showDividers at 2418.
     * That is one below LinearLayoutCompat_Layout_android_layout_gravity at 2419, which links the
     * two runs. After the group, the numbers pick up at 2423.
     */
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
     * ListPopupWindow_ holds only two values, 2423 and 2424. From here the text and number order
     * agree again until the MotionHelper_ group.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2423;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 2424;
    /**
     * MenuGroup_ holds six values, 2425 to 2430, all of them android_ entries.
     * MenuGroup_android_id is 2427 while MenuItem_android_id is 2440, State_android_id 2547,
     * Transition_android_id 2628 and ViewStubCompat_android_id 2652.
     */
    public static final int MenuGroup_android_checkableBehavior = 2425;
    public static final int MenuGroup_android_enabled = 2426;
    public static final int MenuGroup_android_id = 2427;
    public static final int MenuGroup_android_menuCategory = 2428;
    public static final int MenuGroup_android_orderInCategory = 2429;
    public static final int MenuGroup_android_visible = 2430;
    /**
     * MenuItem_ holds twenty-three values, 2431 to 2453. The unprefixed names sort by character
     * code, so actionLayout through alphabeticModifiers come before android_alphabeticShortcut:
     * lowercase c and l sort ahead of n. contentDescription 2448 and later follow android_visible
     * 2447 for the same reason.
     */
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
    /**
     * MenuView_ holds nine values, 2454 to 2462. The seven android_ entries come first and the two
     * unprefixed ones after, matching the character order used in the groups above.
     */
    public static final int MenuView_android_headerBackground = 2454;
    public static final int MenuView_android_horizontalDivider = 2455;
    public static final int MenuView_android_itemBackground = 2456;
    public static final int MenuView_android_itemIconDisabledAlpha = 2457;
    public static final int MenuView_android_itemTextAppearance = 2458;
    public static final int MenuView_android_verticalDivider = 2459;
    public static final int MenuView_android_windowAnimationStyle = 2460;
    public static final int MenuView_preserveIconSpacing = 2461;
    public static final int MenuView_subMenuArrow = 2462;
    /**
     * MockView_ holds six values, 2463 to 2468, each with a mock_ suffix. The attr class repeats
     * these suffixes as attr.mock_diagonalsColor 346 through attr.mock_showLabel 351, with
     * different numbers.
     */
    public static final int MockView_mock_diagonalsColor = 2463;
    public static final int MockView_mock_label = 2464;
    public static final int MockView_mock_labelBackgroundColor = 2465;
    public static final int MockView_mock_labelColor = 2466;
    public static final int MockView_mock_showDiagonals = 2467;
    public static final int MockView_mock_showLabel = 2468;
    /**
     * Second spot where text and numbers part: MotionHelper_ starts at 2475, skipping 2469 to
     * 2474. Those six values belong to the Motion_ entries listed after MotionTelltales_. The
     * underscore (95) sorts after every capital letter, so Motion_ names come after MotionHelper,
     * MotionLayout, MotionScene and MotionTelltales in the text, while their numbers come first.
     */
    public static final int MotionHelper_onHide = 2475;
    public static final int MotionHelper_onShow = 2476;
    /**
     * MotionLayout_ holds six values, 2477 to 2482. MotionLayout_motionProgress is 2481, while
     * KeyCycle_motionProgress is 2293, KeyTimeCycle_motionProgress 2325,
     * PropertySet_motionProgress 2509 and attr.motionProgress 355.
     */
    public static final int MotionLayout_applyMotionScene = 2477;
    public static final int MotionLayout_currentState = 2478;
    public static final int MotionLayout_layoutDescription = 2479;
    public static final int MotionLayout_motionDebug = 2480;
    public static final int MotionLayout_motionProgress = 2481;
    public static final int MotionLayout_showPaths = 2482;
    /**
     * MotionScene_ and MotionTelltales_ carry on without gaps, 2483 to 2487.
     * MotionScene_layoutDuringTransition 2484 and Transition_layoutDuringTransition 2633 are
     * separate slots.
     */
    public static final int MotionScene_defaultDuration = 2483;
    public static final int MotionScene_layoutDuringTransition = 2484;
    public static final int MotionTelltales_telltales_tailColor = 2485;
    public static final int MotionTelltales_telltales_tailScale = 2486;
    public static final int MotionTelltales_telltales_velocityMode = 2487;
    /**
     * The Motion_ entries hold the 2469 to 2474 range skipped above. Going down the text, the
     * value drops from 2487 to 2469 here and then jumps to 2488 at OnClick_. A scan that assumes
     * rising values, or stops at the first drop, would miss these six.
     */
    public static final int Motion_animate_relativeTo = 2469;
    public static final int Motion_drawPath = 2470;
    public static final int Motion_motionPathRotate = 2471;
    public static final int Motion_motionStagger = 2472;
    public static final int Motion_pathMotionArc = 2473;
    public static final int Motion_transitionEasing = 2474;
    /**
     * OnClick_ holds 2488 and 2489. OnSwipe_ follows with twelve values up to 2501, and its
     * suffixes are also found in attr, for example OnSwipe_dragDirection 2490 against
     * attr.dragDirection 180.
     */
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
    /**
     * PopupWindow_ holds 2502 to 2504. PopupWindowBackgroundState_ is a separate one-field group
     * at 2505. Its suffix is attr.state_above_anchor at 433.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 2502;
    public static final int PopupWindow_android_popupBackground = 2503;
    public static final int PopupWindow_overlapAnchor = 2504;
    public static final int PopupWindowBackgroundState_state_above_anchor = 2505;
    /**
     * PropertySet_ holds five values, 2506 to 2510. It mixes android_ entries with
     * layout_constraintTag, motionProgress and visibilityMode, which sort after them.
     */
    public static final int PropertySet_android_alpha = 2506;
    public static final int PropertySet_android_visibility = 2507;
    public static final int PropertySet_layout_constraintTag = 2508;
    public static final int PropertySet_motionProgress = 2509;
    public static final int PropertySet_visibilityMode = 2510;
    /**
     * RecycleListView_ at 2511 and 2512 is a different group from RecyclerView_, which follows at
     * 2513 to 2524. The names differ only by the final r, so check the prefix before using either.
     */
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
    /**
     * SearchView_ holds seventeen values, 2525 to 2541. SearchView_layout is 2534; the same word
     * also names attr.layout 257, id.layout 1090 and the nested class layout, four unrelated
     * things that only their qualifiers tell apart.
     */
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
    /**
     * Spinner_ holds five values, 2542 to 2546. Spinner_popupTheme is 2546 and Toolbar_popupTheme
     * 2604, while attr.popupTheme is 392.
     */
    public static final int Spinner_android_dropDownWidth = 2542;
    public static final int Spinner_android_entries = 2543;
    public static final int Spinner_android_popupBackground = 2544;
    public static final int Spinner_android_prompt = 2545;
    public static final int Spinner_popupTheme = 2546;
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
    /**
     * SwitchCompat_ holds fourteen values, 2557 to 2570. The thumb and track entries each come in
     * three forms with separate numbers, for example thumbTint 2566 and thumbTintMode 2567.
     */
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
    /**
     * TextAppearance_ holds sixteen values, 2571 to 2586. It has both
     * TextAppearance_android_fontFamily 2571 and TextAppearance_fontFamily 2583. These are two
     * distinct slots, so reading one index never yields the value stored under the other.
     */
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
     * Toolbar_ holds thirty values, 2587 to 2616. Toolbar_titleMargin 2609 and
     * Toolbar_titleMargins 2614 differ only by a final s but are separate entries. The four side
     * margins sit between them at 2610 to 2613.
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
    /**
     * Transform_ holds eleven values, 2617 to 2627, all android_ entries. Their suffixes overlap
     * with KeyTimeCycle_, so Transform_android_rotation 2618 and KeyTimeCycle_android_rotation
     * 2315 are not interchangeable.
     */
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
    /**
     * Transition_ holds eleven values, 2628 to 2638. Transition_pathMotionArc is 2635, while
     * KeyPosition_pathMotionArc is 2306, Motion_pathMotionArc 2473 and attr.pathMotionArc 382.
     */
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
    /**
     * Variant_ holds five values, 2639 to 2643. Variant_constraints 2639 and State_constraints
     * 2548 are separate, and attr.constraints is 137.
     */
    public static final int Variant_constraints = 2639;
    public static final int Variant_region_heightLessThan = 2640;
    public static final int Variant_region_heightMoreThan = 2641;
    public static final int Variant_region_widthLessThan = 2642;
    public static final int Variant_region_widthMoreThan = 2643;
    /**
     * View_ holds five values, 2644 to 2648. View_android_theme 2645 and View_theme 2648 are
     * separate entries, as are View_android_focusable 2644 and SearchView_android_focusable 2525.
     */
    public static final int View_android_focusable = 2644;
    public static final int View_android_theme = 2645;
    public static final int View_paddingEnd = 2646;
    public static final int View_paddingStart = 2647;
    public static final int View_theme = 2648;
    /**
     * ViewBackgroundHelper_ takes 2649 to 2651. ViewStubCompat_ then closes the class at 2654, the
     * highest value in the file.
     */
    public static final int ViewBackgroundHelper_android_background = 2649;
    public static final int ViewBackgroundHelper_backgroundTint = 2650;
    public static final int ViewBackgroundHelper_backgroundTintMode = 2651;
    public static final int ViewStubCompat_android_id = 2652;
    public static final int ViewStubCompat_android_inflatedId = 2653;
    public static final int ViewStubCompat_android_layout = 2654;
  }
  /**
   * style holds seventy-six fields that do not form one run: the first three take 1287 to 1289 and
   * the rest take 1572 to 1644. Stepping by one across the jump lands on numbers no constant here
   * holds. AlertDialog_AppCompat plus one is 1288, a real entry, but Animation_AppCompat_Dialog
   * plus one is 1290, which no field has. Look styles up by name, not by offset.
   */
  public static final class style {
    public static final int AlertDialog_AppCompat = 1287;
    public static final int AlertDialog_AppCompat_Light = 1288;
    public static final int Animation_AppCompat_Dialog = 1289;
        /**
         * Between here and the end of the class, the values rise by one on each line from 1572 to
         * 1644. The text follows character codes, which puts Widget_AppCompat_ButtonBar at 1581
         * and Widget_AppCompat_ButtonBar_AlertDialog at 1582 ahead of
         * Widget_AppCompat_Button_Borderless at 1583. That is because capital B (66) sorts before
         * the underscore (95).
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

        /**
         * The Light variants hold 1595 to 1616, twenty-two values. Each Light name is a separate
         * constant from its plain counterpart: Widget_AppCompat_ActionButton is 1574 and
         * Widget_AppCompat_Light_ActionButton is 1604.
         */
        public static final int Widget_AppCompat_Light_ActionBar = 1595;

        public static final int Widget_AppCompat_Light_ActionBar_Solid = 1596;

        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 1597;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 1598;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 1599;

        public static final int Widget_AppCompat_Light_ActionBar_TabText = 1600;

        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 1601;

        public static final int Widget_AppCompat_Light_ActionBar_TabView = 1602;

        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 1603;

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

        /**
         * After the Light run, the plain Widget_AppCompat_ names resume at 1617 with ListMenuView.
         * This is where they would fall by character order, since Li sorts after Li only on the
         * later letters: s (115) comes after g (103).
         */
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
         * The last three styles leave the Widget_AppCompat_ prefix. Widget_Compat_ entries take
         * 1642 and 1643, and Widget_Support_CoordinatorLayout closes the class at 1644.
         */
        public static final int Widget_Compat_NotificationActionContainer = 1642;

        public static final int Widget_Compat_NotificationActionText = 1643;

        public static final int Widget_Support_CoordinatorLayout = 1644;
  }


    /**
     * id holds 260 fields, 947 to 1206, one per value with no gap. Names that begin with a capital
     * letter come first (NO_DEBUG 947 to TextToolOption 951) because capitals sort ahead of
     * lowercase, and the numbers follow that same order. Several names repeat in other classes,
     * such as id.content 1035 beside attr.content 138, and id.title 1194 beside attr.title 472.
     */
    public static final class id {
        public static final int NO_DEBUG = 947;

        public static final int SHOW_ALL = 948;

        public static final int SHOW_PATH = 949;

        public static final int SHOW_PROGRESS = 950;

        public static final int TextToolOption = 951;

        public static final int accelerate = 952;

        public static final int accessibility_action_clickable_span = 953;

        /**
         * These thirty-two ids, 954 to 985, are ordered by text, not by the number in their names.
         * accessibility_custom_action_10 is 956, right after _1 at 955, and _2 is only reached at
         * 966. Computing an id as 954 plus n therefore fails past n equal to 1: n equal to 2 gives
         * 956, which is the id of action 10. Look each one up by its own field.
         */
        public static final int accessibility_custom_action_0 = 954;

        public static final int accessibility_custom_action_1 = 955;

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

        public static final int accessibility_custom_action_3 = 977;

        public static final int accessibility_custom_action_30 = 978;

        public static final int accessibility_custom_action_31 = 979;

        public static final int accessibility_custom_action_4 = 980;

        public static final int accessibility_custom_action_5 = 981;

        public static final int accessibility_custom_action_6 = 982;

        public static final int accessibility_custom_action_7 = 983;

        public static final int accessibility_custom_action_8 = 984;

        public static final int accessibility_custom_action_9 = 985;

        /**
         * The action_ ids run from 986 to 1002. action_text at 1002 comes after
         * action_mode_close_button at 1001 because t sorts after m. The plural actions then
         * follows at 1003, since the underscore (95) sorts before s (115).
         */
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

        /**
         * alphaTextTool 1008 and attributeLayoutTextTool 1013 begin a set of ids ending in
         * TextTool. They are scattered through the list by their first letters rather than
         * grouped: colorsTextTool is 1034, lineSpaceTextTool 1094, patternsTextTool 1117 and
         * textsizeTextTool 1192.
         */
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

        /**
         * The six btn ids take 1021 to 1026. The im_tt_ ids at 1074 to 1079 are separate constants
         * with similar words: btnKeyBoard is 1022 while im_tt_Keyboard is 1074, and btnOk is 1023
         * while im_tt_Ok is 1075. They also differ in letter case, so match the spelling exactly.
         */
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

        /**
         * Within the im_tt_ run, the capitalised names Keyboard, Ok and Settings (1074 to 1076)
         * come before the lowercase fonts, style and textures (1077 to 1079). Capitals sort first,
         * and the numbers follow that order.
         */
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

        /**
         * scrollIndicatorDown 1133 and scrollIndicatorUp 1134 are distinct from indicatorDown 1082
         * and indicatorUp 1083 further up. The three scrollView TextTool ids follow at 1136 to
         * 1138.
         */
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

        /**
         * text is 1182 and text2 is 1183. The textTool ids follow from 1184 to 1192;
         * textToolTextAlignLeft 1189 and textToolTextAlignRight 1190 sit apart from
         * textAlignContainer 1184.
         */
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

        /**
         * viewcontainerTextTool 1203 uses a lowercase c, unlike textToolContainer 1187. The class
         * ends at wrap_content 1206, one below integer's first value 1207.
         */
        public static final int viewcontainerTextTool = 1203;

        public static final int visible = 1204;

        public static final int wrap = 1205;

        public static final int wrap_content = 1206;
    }

    /**
     * integer holds five fields, 1207 to 1211, continuing straight on from the last id. The names
     * abc_config_activityDefaultDur and abc_config_activityShortDur are kept exactly as they
     * stand.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 1207;

        public static final int abc_config_activityShortDur = 1208;

        public static final int cancel_button_image_alpha = 1209;

        public static final int config_tooltipAnimTime = 1210;

        public static final int status_bar_notification_info_maxnum = 1211;
    }

    /**
     * layout holds forty-six fields, 1212 to 1257. The class name is the same word as id.layout
     * 1090, attr.layout 257 and SearchView_layout 2534. The qualifier is what separates a layout
     * entry from those ids and attributes.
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
         * From activity_text_tool at 1240, the names drop the abc_ prefix.
         * card_item_color_picker_text_tool 1241 and card_item_fonts_picker_text_tool 1242 are
         * neighbours, as are dialog_add_text_tool 1244 and text_dialog_add_text_tool 1256, which
         * are still separate entries.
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

        public static final int text_tool_options_layout = 1257;
    }

    /**
     * string holds twenty-nine fields, 1258 to 1286, and ends one below style's first value 1287.
     * search_menu_title 1285 and status_bar_notification_info_overflow 1286 are the only names
     * without the abc_ prefix.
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

        public static final int status_bar_notification_info_overflow = 1286;
    }

    /**
     * array has a single field whose value, 25, is the lowest number in the file. attr starts at
     * 26, immediately after it.
     */
    public static final class array {
        public static final int colorPickerColors=25;
    }
    /**
     * attr holds 494 fields, 26 to 519, with one value per line and no gaps. The spacing around
     * the equals sign varies between lines, which has no effect on the values. Many names here are
     * also suffixes of styleable fields, but the numbers differ, so never use an attr constant
     * where a styleable one is needed.
     */
    public static final class attr {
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
        /**
         * attr.alpha is 65. PropertySet_android_alpha 2506 and KeyTimeCycle_android_alpha 2313
         * share the word but not the number, and they belong to another nested class.
         */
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
        /**
         * The card attributes take 105 to 111. Their lines drop the spaces around the equals sign,
         * but each is still a constant with its own value.
         */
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
        /**
         * The nineteen flow_ attributes take 208 to 226 in character order, so
         * flow_firstHorizontalBias 208 comes before flow_horizontalAlign 212 and flow_wrapMode
         * closes the run at 226.
         */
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
        public static final int layoutDescription=258;
        public static final int layoutDuringTransition=259;
        public static final int layoutManager = 260;
        public static final int layout_anchor = 261;
        public static final int layout_anchorGravity = 262;
        public static final int layout_behavior = 263;
        public static final int layout_constrainedHeight = 264;
        public static final int layout_constrainedWidth = 265;
        /**
         * The layout_constraint attributes run from 266 to 305. Each matches a Layout_layout_
         * styleable name by suffix but not by number: attr.layout_constraintBaseline_creator is
         * 266 while Layout_layout_constraintBaseline_creator is 2359. layout_constraintTag at 295
         * has no Layout_ counterpart; PropertySet_layout_constraintTag 2508 is its only styleable
         * namesake.
         */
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
        /**
         * path_percent 383 and perpendicularPath_percent 388 use an underscore inside the name.
         * They sort among the p entries by character order, between pathMotionArc 382 and
         * percentHeight 384.
         */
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
        /**
         * attr.title is 472, beside titleMargin at 473 and titleMargins at 478. These match the
         * Toolbar_ styleable suffixes, whose numbers are 2608, 2609 and 2614.
         */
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
        public static final int windowNoTitle=519;
    }
    /**
     * bool holds three fields, 520 to 522. They follow straight on from attr's last value,
     * windowNoTitle at 519.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=520;
        public static final int abc_allow_stacked_button_bar=521;
        public static final int abc_config_actionMenuItemAllCaps=522;
    }
}
