/*
 * Holds the string names and values for tracked events as public static final constants, with no
 * methods or state. The first group are parameter keys and product duration values. The rest are
 * event names, mostly in pairs: a _tapped constant and a matching _success constant for each
 * screen or locked feature. Each value is a compile-time constant, so javac copies it into every
 * caller, and changing a value here means recompiling those callers.
 */
package com.dortedex.drawingdesk.constants;

/**
 * Each event name's value is its own identifier spelled exactly, including case, so
 * Launch_view_Opened and Main_view_opened differ by the capital O in their stored strings too.
 */
public class EventID {

    /**
     * These four lowercase keys match none of the event values below, so a key can never be
     * mistaken for an event name.
     */
    public static final String BRUSH_TYPE = "brush_type";
    public static final String DURATION = "duration";
    public static final String CATEGORY = "category";
    public static final String COLOR_CATEGORY = "color_category";

    /**
     * Duration values are lowercase single words, and String.equals is case-sensitive, so "Weekly"
     * would not match PRODUCT_DURATION_WEEKLY.
     */
    public static final String PRODUCT_DURATION_WEEKLY = "weekly";
    public static final String PRODUCT_DURATION_MONTHLY = "monthly";
    public static final String PRODUCT_DURATION_YEARLY = "yearly";

    /**
     * The launch group has an opened event and a success event but no tapped event, unlike the
     * Main_view group that follows.
     */
    public static final String Launch_view_Opened = "Launch_view_Opened";
    public static final String Launch_view_subscription_success = "Launch_view_subscription_success";

    public static final String Main_view_opened = "Main_view_opened";
    public static final String Main_view_subscription_tapped = "Main_view_subscription_tapped";
    public static final String Main_view_subscription_success = "Main_view_subscription_success";

    /**
     * There is one opened event per desk here, and Coloring_Desk_Opened heads its own group just
     * below.
     */
    public static final String Sketch_Desk_Opened = "Sketch_Desk_Opened";
    public static final String Doodle_Desk_Opened = "Doodle_Desk_Opened";
    public static final String Kids_Desk_Opened = "Kids_Desk_Opened";
    public static final String Photo_Desk_Opened = "Photo_Desk_Opened";

    /**
     * From this group on, each _tapped value has a _success partner with the same prefix, so
     * stripping the suffix pairs a tap with its completion.
     */
    public static final String Coloring_Desk_Opened = "Coloring_Desk_Opened";
    public static final String Coloring_Desk_subscription_tapped = "Coloring_Desk_subscription_tapped";
    public static final String Coloring_Desk_subscription_success = "Coloring_Desk_subscription_success";

    public static final String Coloring_Desk_content_sub_tapped = "Coloring_Desk_content_sub_tapped";
    public static final String Coloring_Desk_content_sub_success = "Coloring_Desk_content_sub_success";

    public static final String Coloring_Desk_locked_colors_sub_tapped = "Coloring_Desk_locked_colors_sub_tapped";
    public static final String Coloring_Desk_locked_colors_sub_success = "Coloring_Desk_locked_colors_sub_success";

    public static final String Settings_view_cell_sub_tapped = "Settings_view_cell_sub_tapped";
    public static final String Settings_view_cell_sub_success = "Settings_view_cell_sub_success";

    public static final String Settings_view_bottom_sub_tapped = "Settings_view_bottom_sub_tapped";
    public static final String Settings_view_bottom_sub_success = "Settings_view_bottom_sub_success";

    public static final String Export_view_watermark_sub_tapped = "Export_view_watermark_sub_tapped";
    public static final String Export_view_watermark_sub_success = "Export_view_watermark_sub_success";

    public static final String Sketch_Desk_subscription_tapped = "Sketch_Desk_subscription_tapped";
    public static final String Sketch_Desk_subscription_success = "Sketch_Desk_subscription_success";

    public static final String Sketch_layers_sub_tapped = "Sketch_layers_sub_tapped";
    public static final String Sketch_layers_sub_success = "Sketch_layers_sub_success";

    public static final String Sketch_locked_brush_sub_tapped = "Sketch_locked_brush_sub_tapped";
    public static final String Sketch_locked_brush_sub_success = "Sketch_locked_brush_sub_success";

    public static final String Doodle_Desk_subscription_tapped = "Doodle_Desk_subscription_tapped";
    public static final String Doodle_Desk_subscription_success = "Doodle_Desk_subscription_success";

    public static final String Doodle_3dbrushes_sub_tapped = "Doodle_3dbrushes_sub_tapped";
    public static final String Doodle_3dbrushes_sub_success = "Doodle_3dbrushes_sub_success";

    public static final String Doodle_stamps_sub_tapped = "Doodle_stamps_sub_tapped";
    public static final String Doodle_stamps_sub_success = "Doodle_stamps_sub_success";

    public static final String Doodle_stickers_sub_tapped = "Doodle_stickers_sub_tapped";
    public static final String Doodle_stickers_sub_success = "Doodle_stickers_sub_success";

    public static final String Doodle_layers_sub_tapped = "Doodle_layers_sub_tapped";
    public static final String Doodle_layers_sub_success = "Doodle_layers_sub_success";

    public static final String Doodle_locked_brush_sub_tapped = "Doodle_locked_brush_sub_tapped";
    public static final String Doodle_locked_brush_sub_success = "Doodle_locked_brush_sub_success";

    /**
     * The Kids group keeps two spellings exactly as written: the desk, pages and stickers pairs
     * use _subscription_, while the locked-brush pair uses _sub_.
     */
    public static final String Kids_Desk_subscription_tapped = "Kids_Desk_subscription_tapped";
    public static final String Kids_Desk_subscription_success = "Kids_Desk_subscription_success";

    public static final String Kids_pages_subscription_tapped = "Kids_pages_subscription_tapped";
    public static final String Kids_pages_subscription_success = "Kids_pages_subscription_success";

    public static final String Kids_stickers_subscription_tapped = "Kids_stickers_subscription_tapped";
    public static final String Kids_stickers_subscription_success = "Kids_stickers_subscription_success";

    public static final String Kids_locked_brush_sub_tapped = "Kids_locked_brush_sub_tapped";
    public static final String Kids_locked_brush_sub_success = "Kids_locked_brush_sub_success";

    /**
     * The Photo group has the most pairs, six in all: the desk itself plus frames, stickers,
     * locked brush, live brushes and magic brushes.
     */
    public static final String Photo_Desk_subscription_tapped = "Photo_Desk_subscription_tapped";
    public static final String Photo_Desk_subscription_success = "Photo_Desk_subscription_success";

    public static final String Photo_frames_sub_tapped = "Photo_frames_sub_tapped";
    public static final String Photo_frames_sub_success = "Photo_frames_sub_success";

    public static final String Photo_stickers_sub_tapped = "Photo_stickers_sub_tapped";
    public static final String Photo_stickers_sub_success = "Photo_stickers_sub_success";

    public static final String Photo_locked_brush_sub_tapped = "Photo_locked_brush_sub_tapped";
    public static final String Photo_locked_brush_sub_success = "Photo_locked_brush_sub_success";

    public static final String Photo_live_brushes_sub_tapped = "Photo_live_brushes_sub_tapped";
    public static final String Photo_live_brushes_sub_success = "Photo_live_brushes_sub_success";

    public static final String Photo_magic_brushes_sub_tapped = "Photo_magic_brushes_sub_tapped";
    public static final String Photo_magic_brushes_sub_success = "Photo_magic_brushes_sub_success";

}
