/*
 * Persists the app's user settings, counters, cached prices and small serialized models in two
 * Android SharedPreferences stores: a main store named after the package and a separate
 * "artworksManager" store that holds the artwork counter, the selected palette and the
 * daily-content flags. A typical member is a setter/getter pair over one fixed key constant, where
 * the setter opens an editor, writes one value and calls apply(), and the getter supplies its own
 * default when the key is absent. Lists, maps and model objects are stored as Gson JSON strings
 * and parsed back through a TypeToken that keeps their generic type. getInstance lazily creates
 * one shared object, though the public constructor can also build further objects over the same
 * stores.
 */
package com.dortedex.drawingdesk.managers.preferencemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.managers.configmanager.RateViewModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.constants.CPConstants;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SharedPref {

  /**
   * Public static keys for the playback music switch and type; the methods below read these fields
   * at call time, so entries are stored under whatever string the fields hold then.
   */
  public static String PLAYBACK_MUSIC_ENABLE = "playback_music_enable";
  public static String PLAYBACK_MUSIC_TYPE = "playback_music_type";
  /**
   * Public key strings that callers can pass to the key-based methods such as setEffect;
   * SUBSCRIPTION also backs the subscription status pair below.
   */
  public final String WAND_EFFECT = "kd_wand_effect";
  public final String SOUNDS = "sounds";
  public final String SUBSCRIPTION = "subscription_status";
  /**
   * Private key names for stored entries; renaming one of these strings leaves data saved under
   * the old name unreachable on existing installs, because getters then fall back to their
   * defaults.
   */
  private final String HEIGHT = "device_height";
  private final String WIDTH = "device_width";
  private final String FIRST_LAUNCH = "first_launch";
  private final String CP_ARRAY = "cp_array";
  private final String CP_RECENT_ARRAY = "cp_recent_array";
  private final String MY_PALETTE = "MY_PALETTE";
  private final String BACK_TO_MAIN_COUNT = "back_to_main";
  private final String ARTWORK_COUNTER = "projCounter";
  private final String IS_RATED = "is_rated";
  private final String PREVIOUS_MILLI = "previous_milliseconds";
  private final String PREVIOUS_DAY_MILLI = "previous_day_milliseconds";
  private final String RATE_DIALOG_VIEW_COUNT = "rate_view_count";
  private final String EVENT_LOG_NAME = "event_log_name";
  private final String PRODUCT_DURATION_NAME = "product_duration_name";
  private final String PRODUCT_ALREADY_SUBSCRIBED_SKU = "product_already_subscribed_sku";
  private final String SETTINGS_WATERMARK = "settings_watermark";
  private final String SETTINGS_AUTO_HIDE_WATERMARK = "settings_auto_hide_ui";
  private final String SETTINGS_REMEMBER_TOOL_COLOR = "settings_remember_tool_color";
  private final String EXPORT_WATERMARK = "export_watermark";
  private final String SELECTED_COLOR_PALETTE = "default_color_palette";
  private final String EXPLORING_VIEWED = "exploring_view_viewd";
  private final String IS_NEW_DAILY_CONTENT_AVAILABLE = "is_new_daily_content_available";
  private final String PREVIOUS_DAILY_CONTENT_DATE = "previous_daily_content_date";
  private final String SAVED_STENCILS_LIST = "saved_stencils_list";
  private final String RATE_VIEW_SHOW_COUNT = "rate_view_show_count";
  private final String DEFAULT_LOCALIZATION_STRING = "default_localization_string";
  private final String CONFIG_DATA = "config_data";
  private final String EXPORT_FORMAT = "export_format";
  private final String ARTWORK_HASH_MAP = "artwork_hash_map";
  private final String ARTWORK_FOLDER_LIST = "artwork_folder_list";
  private final String TIME_ZONE_ID = "time_zone_id";
  private final String STARTUP_TIME = "startup_time";
  private final String FOLDER_COUNT = "folder_count";
  private final String FOLDER_ID = "artwork_folder_id";
  private final String CRASHED_ARTWORK = "crashed_artwork";
  private final String RATE_DIALOG_SHOW_COUNT = "rate_dialog_show_count";
  private final String PRODUCT_CURRENCY_CODE = "product_currency_code";
  private final String LOCAL_ARTWORK_GLIDE_VERSION = "local_artwork_glide_version";
  private final String BACKUP_ARTWORK_GLIDE_VERSION = "backup_artwork_glide_version";
  private final String DOODLE_GLIDE_VERSION = "doodle_glide_version";
  private final String PRO_PIC_GLIDE_VERSION = "pro_pic_glide_version";
  private final String DOODLE_GLIDE_VERSION_HASH_MAP = "doodle_glide_version_hash_map";
  private final String IS_FIRST_TIME_KIDS_DESK = "is_first_time_kids_desk";
  private final String IS_FIRST_TIME_DOODLE_DESK = "is_first_time_doodle_desk";
  private final String IS_FIRST_TIME_SKETCH_DESK = "is_first_time_sketch_desk";
  private final String IS_FIRST_TIME_PHOTO_DESK = "is_first_time_photo_desk";
  private final String SKD_SELECTED_BRUSH_ID = "skd_selected_brush_id";
  private final String DOD_SELECTED_BRUSH_ID = "dod_selected_brush_id";
  private final String SKD_BRUSH_COLOR_MODEL = "skd_brush_color_model";
  private final String DOD_BRUSH_COLOR_MODEL = "dod_brush_color_model";
  private final String IS_SHOW_LOGIN_SUCCESS_VIEW = "is_login_success_view_show";
  private final String HUAWEI_CLOUD_STORAGE_TYPE = "huawei_cloud_storage_type";
  private final String SAVE_N_SYNC_COUNT = "save_and_sync_count";
  private final String DRAWING_COUNT = "drawing_count";
  private final String REWARDED_AD_SHOWING_COUNT = "rewarded_ad_showing_count";
  private final String CURRENT_DATE_FOR_REWARDED_AD = "current_date_for_rewarded_ads";
  private final String SKD_REMEMBER_TOOL = "skd_remember_tool";
  private final String DOD_REMEMBER_TOOL = "dod_remember_tool";
  private final String SKD_UNLOCK = "skd_unlock";
  private final String RATE_VIEW_DATA = "rate_view_data";
  private final String XPLORE_USER_ID = "xplore_user_id";
  private final String XPLORE_LINK = "xplore_link";
  private final String XPLORE_ANDROID_ID = "xplore_android_id";
  private final String CONTENT_UNLOCK_AD_DIALOG_SHOW_COUNT =
      "content_unlock_ad_dialog_show_count";
  /**
   * Main store, opened from a file named after the app package; almost every method below reads or
   * writes here.
   */
  private SharedPreferences mSharedPref;
  /**
   * Second store, kept in its own file, so keys here never collide with keys in mSharedPref even
   * when the names match.
   */
  private SharedPreferences artworkPreference;
  /**
   * Cached object handed out by getInstance; stays null until its first call.
   */
  private static SharedPref instance;

  /**
   * On a new object both fields are null, so init opens both stores; the platform caches
   * SharedPreferences by file name within a process, so several SharedPref objects see the same
   * data.
   */
  public SharedPref(Context context) {
    init(context);
  }

  /**
   * The null checks make a repeated call keep the stores already opened rather than replace them.
   */
  private void init(Context context) {
    if (mSharedPref == null) {
      // MODE_PRIVATE restricts the file to this app's own user ID.
      mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    if (artworkPreference == null) {
      artworkPreference = context.getSharedPreferences("artworksManager", Context.MODE_PRIVATE);
    }
  }

  /**
   * Only the first call's context is used to build the object; later calls return the cached
   * instance and ignore their context argument.
   */
  public static SharedPref getInstance(final Context context) {
    if (instance == null) {
      instance = new SharedPref(context);
    }
    return instance;
  }

  /**
   * Reads any string entry of the main store by raw key, returning defValue when the key is
   * absent.
   */
  public String read(String key, String defValue) {
    return mSharedPref.getString(key, defValue);
  }

  /**
   * A zero height is ignored, so a stored value such as 1920 stays in place after putHeight(0).
   */
  public void putHeight(int height) {
    if (height != 0) {
      SharedPreferences.Editor peo = mSharedPref.edit();
      peo.putInt(HEIGHT, height);
      // apply() updates the in-memory map at once and writes to disk in the background, reporting
      // no success or failure to the caller.
      peo.apply();
    }
  }

  public void putWidth(int width) {
    if (width != 0) {
      SharedPreferences.Editor peo = mSharedPref.edit();
      peo.putInt(WIDTH, width);
      peo.apply();
    }
  }

  /**
   * Returns defValue until a nonzero height has been saved by putHeight.
   */
  public int getHeight(int defValue) {
    return mSharedPref.getInt(HEIGHT, defValue);
  }

  public int getWidth(int defValue) {
    return mSharedPref.getInt(WIDTH, defValue);
  }

  //region Save and Reade Color Palette Array
  public void writePaletteArray(final List<ColorModel> colorModelList) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    // The whole list is serialized to one JSON string and replaces the previous palette entry
    // completely.
    peo.putString(CP_ARRAY, new Gson().toJson(colorModelList));
    peo.apply();
  }

  /**
   * When nothing is stored, the fallback is the JSON of an empty list, which parses to size 0 and
   * so yields a new empty list; otherwise the stored JSON is parsed a second time and that fresh
   * list is returned. Malformed stored JSON makes Gson throw a JsonSyntaxException.
   */
  public ArrayList<ColorModel> readPaletteArray() {
    // The anonymous TypeToken subclass captures ArrayList<ColorModel> so Gson builds ColorModel
    // elements; a raw ArrayList class would yield generic map objects instead.
    Type type = new TypeToken<ArrayList<ColorModel>>() {
    }.getType();
    final ArrayList<ColorModel> arrayListCP = new Gson().fromJson(mSharedPref.getString(CP_ARRAY,
        new Gson().toJson(getEmptyArray())), type);
    if (arrayListCP.size() == 0) {
      return getEmptyArray();
    } else {
      return new Gson().fromJson(mSharedPref.getString(CP_ARRAY,
          new Gson().toJson(getEmptyArray())), type);
    }
  }

  /**
   * A new list on each call, so callers can change the result without touching other results.
   */
  private ArrayList<ColorModel> getEmptyArray() {
    return new ArrayList<>();
  }

  public void writeRecentPalette(final List<Integer> colorModelList) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    // Stores recent colors as a JSON array of integers, replacing the previous recent list.
    peo.putString(CP_RECENT_ARRAY, new Gson().toJson(colorModelList));
    peo.apply();
  }

  /**
   * Unlike the palette above, the fallback here is the list from getRecentEmptyArray; an
   * explicitly stored empty list (JSON "[]") parses to size 0 and also returns that fallback list,
   * while a non-empty stored list is parsed again and returned.
   */
  public ArrayList<Integer> readRecentPalette() {
    Type type = new TypeToken<ArrayList<Integer>>() {
    }.getType();
    final ArrayList<Integer> arrayListCP =
        new Gson().fromJson(mSharedPref.getString(CP_RECENT_ARRAY,
            new Gson().toJson(getRecentEmptyArray())),
            type);
    if (arrayListCP.size() == 0) {
      return getRecentEmptyArray();
    } else {
      return new Gson().fromJson(mSharedPref.getString(CP_RECENT_ARRAY,
          new Gson().toJson(getRecentEmptyArray())), type);
    }
  }

  /**
   * Copies the values from CPConstants into a new ArrayList, so adding to or removing from the
   * result leaves the source list unchanged.
   */
  private ArrayList<Integer> getRecentEmptyArray() {
    ArrayList<Integer> arrayList = new ArrayList<>();
    arrayList.addAll(CPConstants.getEmptyColorPalette());
    return arrayList;
  }
  //endregion Save and Read Color Palette Array

  //region Save and Reade First Launch
  public void putFirstLaunch(boolean mFirstLaunch) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(FIRST_LAUNCH, mFirstLaunch);
    peo.apply();
  }

  /**
   * Returns true until putFirstLaunch(false) has been stored.
   */
  public boolean getFirstLaunch() {
    return mSharedPref.getBoolean(FIRST_LAUNCH, true);
  }
  //endregion Save and Reade First Launch

  public void setEffect(String key, boolean done) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(key, done);
    peo.apply();
  }

  /**
   * Any key never written reads as true.
   */
  public boolean getEffect(String effectKey) {
    return mSharedPref.getBoolean(effectKey, true);
  }

  public boolean getSubscriptionStatus() {
    // Reads false until setSubscriptionStatus stores a value.
    return mSharedPref.getBoolean(SUBSCRIPTION, false);
  }

  public void setSubscriptionStatus(boolean status) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(SUBSCRIPTION, status);
    peo.apply();
  }

  /**
   * Serializes the nested list of palettes, each an inner list of ColorBean, as one JSON string.
   */
  public void writeMyPaletteArray(final List<List<ColorBean>> myPaletteArray) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(MY_PALETTE, new Gson().toJson(myPaletteArray));
    peo.apply();
  }

  /**
   * When nothing is stored the fallback parses to one palette holding one default ColorBean, so
   * the size-0 branch is taken only when an empty outer list was saved; that case also returns the
   * one-bean default, and any other stored value is parsed again and returned.
   */
  public List<List<ColorBean>> readMyPaletteArray() {
    Type type = new TypeToken<List<List<ColorBean>>>() {
    }.getType();
    final List<List<ColorBean>> arrayList =
        new Gson().fromJson(mSharedPref.getString(MY_PALETTE, new Gson().toJson(getEmptyArrayCV())),
            type);
    if (arrayList.size() == 0) {
      return getEmptyArrayCV();
    } else {
      return new Gson().fromJson(mSharedPref.getString(MY_PALETTE,
          new Gson().toJson(getEmptyArrayCV())), type);
    }
  }

  /**
   * Builds [[new ColorBean()]]: an outer list of size 1 whose only inner list holds one default
   * bean.
   */
  private List<List<ColorBean>> getEmptyArrayCV() {
    final List<List<ColorBean>> emptyList = new ArrayList<>();
    final ColorBean colorBean = new ColorBean();

    final ColorBean[] colorBeans = new ColorBean[] { colorBean };

    // Wrapping Arrays.asList in a new ArrayList gives a growable inner list, since the
    // Arrays.asList view has a fixed size.
    emptyList.add(new ArrayList<ColorBean>(Arrays.asList(colorBeans)));

    return emptyList;
  }

  //Get back to main dialog count
  public int getBackToMainCount() {
    // Reads 0 until a count is stored; this class only stores what the caller passes and never
    // increments it itself.
    return mSharedPref.getInt(BACK_TO_MAIN_COUNT, 0);
  }

  //Set back to main dialog count
  public void setBackToMainCount(int count) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(BACK_TO_MAIN_COUNT, count);
    peo.apply();
  }

  //Get is rated status
  public boolean getIsRated() {
    // Reads false until setIsRated stores a value.
    return mSharedPref.getBoolean(IS_RATED, false);
  }

  //Set is rated status
  public void setIsRated(boolean isRated) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(IS_RATED, isRated);
    peo.apply();
  }

  //Read Previous Milli Second
  public long readPreviousMilli() {
    // 0 means never written; subtracting it from the current time gives the full span since the
    // epoch.
    return mSharedPref.getLong(PREVIOUS_MILLI, 0);
  }

  /**
   * Stamps the current wall-clock time rather than a passed value, so a change of the device clock
   * shifts what later reads return.
   */
  public void writePreviousMilli() {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putLong(PREVIOUS_MILLI, System.currentTimeMillis());
    peo.apply();
  }

  /**
   * Kept under its own key, so it moves independently of readPreviousMilli; 0 when never written.
   */
  public long readPreviousDayMilli() {
    return mSharedPref.getLong(PREVIOUS_DAY_MILLI, 0);
  }

  public void writePreviousDayMilli() {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putLong(PREVIOUS_DAY_MILLI, System.currentTimeMillis());
    peo.apply();
  }

  // region Rate Dialog View Counter Per Day
  public int rateDialogViewCountForDay() {
    // Reads 0 until stored; within this class only writeRateDialogViewCount changes the value, so
    // any per-day reset is the caller's job.
    return mSharedPref.getInt(RATE_DIALOG_VIEW_COUNT, 0);
  }

  public void writeRateDialogViewCount(int count) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(RATE_DIALOG_VIEW_COUNT, count);
    peo.apply();
  }
  //endregion Rate Dialog View Counter Per Day

  public void putArtworkCounter(final int counter) {
    // This overload writes to artworkPreference, not the main store.
    SharedPreferences.Editor peo = artworkPreference.edit();
    peo.putInt(ARTWORK_COUNTER, counter);
    peo.apply();
  }

  public int getArtworkCounter() {
    return artworkPreference.getInt(ARTWORK_COUNTER, 0);
  }

  /**
   * This overload writes any key to the main store, so putArtworkCounter("projCounter", 5) leaves
   * getArtworkCounter() unchanged, because that getter reads artworkPreference.
   */
  public void putArtworkCounter(String key, final int counter) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(key, counter);
    peo.apply();
  }

  public int getArtworkCounter(String key) {
    // Returns 0 for any key not yet written in the main store.
    return mSharedPref.getInt(key, 0);
  }

  public void putEventLogName(String eventLogName) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(EVENT_LOG_NAME, eventLogName);
    peo.apply();
  }

  public String getEventLogName() {
    // Empty string until an event log name is stored.
    return mSharedPref.getString(EVENT_LOG_NAME, "");
  }

  public void putProductDurationName(String productDurationName) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(PRODUCT_DURATION_NAME, productDurationName);
    peo.apply();
  }

  public String getProductDurationName() {
    // Empty string until a duration name is stored.
    return mSharedPref.getString(PRODUCT_DURATION_NAME, "");
  }

  public void putPriceCurrencyCode(String currency) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(PRODUCT_CURRENCY_CODE, currency);
    peo.apply();
  }

  public String getPriceCurrencyCode() {
    // Falls back to "$" when no currency code has been stored.
    return mSharedPref.getString(PRODUCT_CURRENCY_CODE, "$");
  }

  /**
   * The product ID itself is the key, so the float and string prices share one key space with each
   * other and with every other main-store entry; writing a string then reading the same ID as a
   * float makes SharedPreferences throw ClassCastException.
   */
  public void putProductPriceFloat(String productId, float productPriceFloat) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putFloat(productId, productPriceFloat);
    peo.apply();
  }

  /**
   * The second argument is the default returned when no price is stored for productId.
   */
  public float getProductPriceFloat(String productId, float productPriceFloat) {
    return mSharedPref.getFloat(productId, productPriceFloat);
  }

  public void putProductPrice(String productId, String productPrice) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(productId, productPrice);
    peo.apply();
  }

  /**
   * Same shared key as putProductPriceFloat; the second argument is the default.
   */
  public String getProductPrice(String productId, String productPrice) {
    return mSharedPref.getString(productId, productPrice);
  }

  public boolean getHasEnableSettingsWatermark() {
    // Defaults to true, so the settings watermark is on until turned off.
    return mSharedPref.getBoolean(SETTINGS_WATERMARK, true);
  }

  public void setHasEnableSettingsWatermark(final boolean hasEnableSettingsWatermark) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(SETTINGS_WATERMARK, hasEnableSettingsWatermark);
    peo.apply();
  }

  public boolean getHasWatermark() {
    // A key separate from the settings watermark flag; the two are stored independently and both
    // default to true.
    return mSharedPref.getBoolean(EXPORT_WATERMARK, true);
  }

  public void setHasWatermark(boolean hasWatermark) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(EXPORT_WATERMARK, hasWatermark);
    peo.apply();
  }

  public void putSelectedColorPalette(int selectedColorPaletteIndex) {
    // Stored in artworkPreference together with the other artwork-side flags.
    SharedPreferences.Editor peo = artworkPreference.edit();
    peo.putInt(SELECTED_COLOR_PALETTE, selectedColorPaletteIndex);
    peo.apply();
  }

  public int getSelectedColorPalette() {
    // Returns index 11 when no palette has been selected.
    return artworkPreference.getInt(SELECTED_COLOR_PALETTE, 11);
  }

  public void putExploringViewed(boolean exploringViewd) {
    final SharedPreferences.Editor peo = artworkPreference.edit();
    peo.putBoolean(EXPLORING_VIEWED, exploringViewd);
    peo.apply();
  }

  public boolean isExploringViewed() {
    // Reads false until putExploringViewed(true) is stored.
    return artworkPreference.getBoolean(EXPLORING_VIEWED, false);
  }

  public void putIsNewContentAvailable(boolean isNewContentAvailable) {
    final SharedPreferences.Editor peo = artworkPreference.edit();
    peo.putBoolean(IS_NEW_DAILY_CONTENT_AVAILABLE, isNewContentAvailable);
    peo.apply();
  }

  public boolean getIsNewContentAvailable() {
    // Reads false until a new-content flag is stored.
    return artworkPreference.getBoolean(IS_NEW_DAILY_CONTENT_AVAILABLE, false);
  }

  public void putPreviousDailyContentDateInMillis(long previousDailyContentDateInMillis) {
    final SharedPreferences.Editor peo = artworkPreference.edit();
    // Holds a millisecond timestamp in artworkPreference; getPreviousDailyContentDate returns 0
    // when never set.
    peo.putLong(PREVIOUS_DAILY_CONTENT_DATE, previousDailyContentDateInMillis);
    peo.apply();
  }

  public long getPreviousDailyContentDate() {
    return artworkPreference.getLong(PREVIOUS_DAILY_CONTENT_DATE, 0);
  }

  /**
   * Saved subscription price
   */
  public String readSubscriptionPrice(String key, String defVal) {
    return mSharedPref.getString(key, defVal);
  }

  /**
   * Writes under a caller-chosen key, sharing the main store's key space with every other entry.
   */
  public void writeSubscriptionPrice(String key, String value) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(key, value);
    peo.apply();
  }

  public void putExportFormat(int exportFormatIndex) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(EXPORT_FORMAT, exportFormatIndex);
    peo.apply();
  }

  public int getExportFormat() {
    // Returns index 10 when no export format has been saved.
    return mSharedPref.getInt(EXPORT_FORMAT, 10);
  }

  public boolean getHasEnableSettingsAutoHideUI() {
    // Stored under SETTINGS_AUTO_HIDE_WATERMARK; defaults to false.
    return mSharedPref.getBoolean(SETTINGS_AUTO_HIDE_WATERMARK, false);
  }

  public void setHasEnableSettingsAutoHideUI(final boolean hasEnableSettingsAutoHideUI) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(SETTINGS_AUTO_HIDE_WATERMARK, hasEnableSettingsAutoHideUI);
    peo.apply();
  }

  public boolean getHasEnableSettingsRememberToolColor() {
    // Defaults to false until the setting is stored.
    return mSharedPref.getBoolean(SETTINGS_REMEMBER_TOOL_COLOR, false);
  }

  public void setHasEnableSettingsRememberToolColor(final boolean hasSettingsRememberToolColor) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(SETTINGS_REMEMBER_TOOL_COLOR, hasSettingsRememberToolColor);
    peo.apply();
  }

  /**
   * The argument is only the fallback: it is serialized and parsed back, so even when nothing is
   * stored the caller receives a new list rather than the one passed in; passing null yields null.
   */
  public ArrayList<FolderModel> getAllArtworkFolderList(ArrayList<FolderModel> arrayList) {
    Type type = new TypeToken<ArrayList<FolderModel>>() {
    }.getType();
    return new Gson().fromJson(mSharedPref.getString(ARTWORK_FOLDER_LIST,
        new Gson().toJson(arrayList)), type);
  }

  public void saveAllArtworkFolderList(final ArrayList<FolderModel> arrayList) {
    // Serializes a shallow copy of the caller's list; the JSON output equals that of the list
    // itself.
    ArrayList<FolderModel> tempArray = new ArrayList<>(arrayList);
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(ARTWORK_FOLDER_LIST, new Gson().toJson(tempArray));
    peo.apply();
  }

  public void putFolderCount(final int count) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(FOLDER_COUNT, count);
    peo.apply();
  }

  public int getFolderCount() {
    // Reads 0 until a folder count is stored.
    return mSharedPref.getInt(FOLDER_COUNT, 0);
  }

  public void putFolderID(final int id) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(FOLDER_ID, id);
    peo.apply();
  }

  public int getFolderID() {
    // Returns 4 when no folder ID has been stored.
    return mSharedPref.getInt(FOLDER_ID, 4);
  }

  //set default time zone ID
  public void setDefaultTimeZoneID(String timeZoneID) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(TIME_ZONE_ID, timeZoneID);
    peo.apply();
  }

  //get default time zone ID
  public String getDefaultTimeZoneID() {
    // Falls back to a fixed time zone ID string when none has been saved.
    return mSharedPref.getString(TIME_ZONE_ID, "Asia/Colombo");
  }

  //save startup time stamp
  public void setStartupTime(String startupTimeStamp) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(STARTUP_TIME, startupTimeStamp);
    peo.apply();
  }

  //get startup time stamp
  public String getStartupTime() {
    // Falls back to a fixed timestamp string; its format is whatever callers expect, since this
    // class never parses it.
    return mSharedPref.getString(STARTUP_TIME, "29/09/2020  04.16 PM");
  }

  //put artwork hash map
  public void setArtworkHashMap(HashMap<String, String> hashMap) {
    // Each call replaces the whole stored map with the JSON of the map passed in.
    final String arrayList = new Gson().toJson(hashMap);
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(ARTWORK_HASH_MAP, arrayList);
    peo.apply();
  }

  //get artwork hash map
  public HashMap<String, String> getArtworkHashMap() {
    // The fallback is an empty map serialized to "{}", so the result is a non-null empty map when
    // nothing is stored.
    HashMap<String, String> hashMap = new HashMap<String, String>();
    final String arrayList =
        mSharedPref.getString(ARTWORK_HASH_MAP, new Gson().toJson(hashMap));
    Type type = new TypeToken<HashMap<String, String>>() {
    }.getType();
    return new Gson().fromJson(arrayList, type);
  }

  //remote config data
  public void putConfigData(String data) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(CONFIG_DATA, data);
    peo.apply();
  }

  //get remote config data
  public String getConfigData() {
    // When no config has been stored, the fallback is a small JSON object literal, so a caller
    // parsing the result still receives valid JSON.
    return mSharedPref.getString(CONFIG_DATA, "{\"ONBOARDSUBSCRIPTION_OPTION\":\"YEARLY\"}");
  }

  //save crashed artwork details
  public void saveCrashedArtwork(CrashedArtwork crashedArtwork) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    // Only one crashed-artwork record is kept; each save overwrites the previous one.
    peo.putString(CRASHED_ARTWORK, new Gson().toJson(crashedArtwork));
    peo.apply();
  }

  //read crashed artwork details
  public CrashedArtwork readCrashedArtwork() {
    Type type = new TypeToken<CrashedArtwork>() {
    }.getType();
    // The fallback is a CrashedArtwork built with false, serialized and parsed back like a stored
    // value.
    return new Gson().fromJson(mSharedPref.getString(CRASHED_ARTWORK,
        new Gson().toJson(new CrashedArtwork(false))),
        type);
  }

  //set and reade rate dialog show count
  public int getRateDialogShowCount() {
    // Returns 2 when no count has been stored.
    return mSharedPref.getInt(RATE_DIALOG_SHOW_COUNT, 2);
  }

  public void setRateDialogShowCount(int count) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(RATE_DIALOG_SHOW_COUNT, count);
    peo.apply();
  }

  //Local artwork cache version
  public void putLocalArtworkGlideVersion(long localArtworkVersion) {
    // Stores a cache version number as a long under its own key.
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putLong(LOCAL_ARTWORK_GLIDE_VERSION, localArtworkVersion);
    peo.apply();
  }

  public long getLocalArtworkGlideVersion() {
    // Local and backup artwork cache versions default to 1L; the doodle and profile picture
    // versions below default to 100L.
    return mSharedPref.getLong(LOCAL_ARTWORK_GLIDE_VERSION, 1L);
  }

  //Backup artwork cache version
  public void putBackupArtworkGlideVersion(long backupArtworkVersion) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putLong(BACKUP_ARTWORK_GLIDE_VERSION, backupArtworkVersion);
    peo.apply();
  }

  public long getBackupArtworkGlideVersion() {
    return mSharedPref.getLong(BACKUP_ARTWORK_GLIDE_VERSION, 1L);
  }

  //doodle drawing image cache version
  public void putDoodleGlideVersion(long doddleGlideVersion) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putLong(DOODLE_GLIDE_VERSION, doddleGlideVersion);
    peo.apply();
  }

  public long getDoodleGlideVersion() {
    return mSharedPref.getLong(DOODLE_GLIDE_VERSION, 100L);
  }

  /**
   * Maps an integer ID to a timestamp; Gson writes the integer keys as JSON object names and the
   * TypeToken turns them back into Integer.
   */
  public HashMap<Integer, Long> getDoodleGlideVersionHashMap() {
    HashMap<Integer, Long> hashMap = new HashMap<>();
    final String arrayList =
        mSharedPref.getString(DOODLE_GLIDE_VERSION_HASH_MAP, new Gson().toJson(hashMap));
    Type type = new TypeToken<HashMap<Integer, Long>>() {
    }.getType();
    return new Gson().fromJson(arrayList, type);
  }

  /**
   * Read-modify-write over the whole map: stored {3:1000}, then a call with versionID 5 at time
   * 2000 saves {3:1000, 5:2000}, while a repeated ID has its timestamp overwritten.
   */
  public void setDoodleGlideVersionHashMap(int versionID) {
    HashMap<Integer, Long> dpGlideVersionHashMapGlobal = getDoodleGlideVersionHashMap();
    dpGlideVersionHashMapGlobal.put(versionID, System.currentTimeMillis());
    final String arrayList = new Gson().toJson(dpGlideVersionHashMapGlobal);
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(DOODLE_GLIDE_VERSION_HASH_MAP, arrayList);
    peo.apply();
  }

  //Check first time in Kids Desk
  public boolean getIsFirstTimeInKidsDesk() {
    // Each desk's first-time flag reads true until its setter stores false.
    return mSharedPref.getBoolean(IS_FIRST_TIME_KIDS_DESK, true);
  }

  public void settIsFirstTimeInKidsDesk(boolean isFirstTime) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(IS_FIRST_TIME_KIDS_DESK, isFirstTime);
    peo.apply();
  }

  //Check first time in Doodle Desk
  public boolean getIsFirstTimeInDoodleDesk() {
    return mSharedPref.getBoolean(IS_FIRST_TIME_DOODLE_DESK, true);
  }

  public void settIsFirstTimeInDoodleDesk(boolean isFirstTime) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(IS_FIRST_TIME_DOODLE_DESK, isFirstTime);
    peo.apply();
  }

  //Check first time in Sketch Desk
  public boolean getIsFirstTimeInSketchDesk() {
    return mSharedPref.getBoolean(IS_FIRST_TIME_SKETCH_DESK, true);
  }

  public void settIsFirstTimeInSketchDesk(boolean isFirstTime) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(IS_FIRST_TIME_SKETCH_DESK, isFirstTime);
    peo.apply();
  }

  //Check first time in Photo Desk
  public boolean getIsFirstTimeInPhotoDesk() {
    return mSharedPref.getBoolean(IS_FIRST_TIME_PHOTO_DESK, true);
  }

  public void settIsFirstTimeInPhotoDesk(boolean isFirstTime) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(IS_FIRST_TIME_PHOTO_DESK, isFirstTime);
    peo.apply();
  }

  //Selected brush preset ID
  public void setSelectedBrushID(int brushID, int deskType) {
    // Only the sketch and doodle desks have a key; for any other desk type nothing is put and
    // apply() commits an empty edit.
    final SharedPreferences.Editor peo = mSharedPref.edit();
    if (deskType == DeskID.SKETCH_DESK) {
      peo.putInt(SKD_SELECTED_BRUSH_ID, brushID);
    } else if (deskType == DeskID.DOODLE_DESK) {
      peo.putInt(DOD_SELECTED_BRUSH_ID, brushID);
    }

    peo.apply();
  }

  /**
   * Any desk type other than the sketch desk reads the doodle key; brushType is the default
   * returned when that key is absent.
   */
  public int getSelectedBrushID(int brushType, int deskType) {
    if (deskType == DeskID.SKETCH_DESK) {
      return mSharedPref.getInt(SKD_SELECTED_BRUSH_ID, brushType);
    } else {
      return mSharedPref.getInt(DOD_SELECTED_BRUSH_ID, brushType);
    }
  }

  //Selected brush preset
  public void saveBrushColorModel(DDBrushColorModel ddBrushColorModel, int deskType) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    // Serialized once and stored under the sketch or doodle key; other desk types store nothing.
    String colorModelString = (new Gson().toJson(ddBrushColorModel));

    if (deskType == DeskID.SKETCH_DESK) {
      peo.putString(SKD_BRUSH_COLOR_MODEL, colorModelString);
    } else if (deskType == DeskID.DOODLE_DESK) {
      peo.putString(DOD_BRUSH_COLOR_MODEL, colorModelString);
    }
    peo.apply();
  }

  /**
   * The sketch key is parsed first, and the sketch and doodle branches then parse their own key,
   * so any other desk type gets the sketch-desk model; the passed model is only a fallback
   * serialized and parsed back, so the result is always a new object.
   */
  public DDBrushColorModel readDDBrushColorModel(int deskType,
      DDBrushColorModel ddBrushColorModel) {
    Type type = new TypeToken<DDBrushColorModel>() {
    }.getType();
    DDBrushColorModel colorModel =
        new Gson().fromJson(mSharedPref.getString(SKD_BRUSH_COLOR_MODEL,
            new Gson().toJson(ddBrushColorModel)), type);

    if (deskType == DeskID.SKETCH_DESK) {
      colorModel = new Gson().fromJson(mSharedPref.getString(SKD_BRUSH_COLOR_MODEL,
          new Gson().toJson(ddBrushColorModel)), type);
    } else if (deskType == DeskID.DOODLE_DESK) {
      colorModel = new Gson().fromJson(mSharedPref.getString(DOD_BRUSH_COLOR_MODEL,
          new Gson().toJson(ddBrushColorModel)), type);
    }

    return colorModel;
  }

  public boolean getIsLoginSuccessViewShowedOnce() {
    // Reads false until the view is marked as shown once.
    return mSharedPref.getBoolean(IS_SHOW_LOGIN_SUCCESS_VIEW, false);
  }

  public void settIsLoginSuccessViewShowedOnce(boolean alreadyShow) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(IS_SHOW_LOGIN_SUCCESS_VIEW, alreadyShow);
    peo.apply();
  }

  //pro pic cache version
  public void putProPicGlideVersion(long proPicGlideVersion) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putLong(PRO_PIC_GLIDE_VERSION, proPicGlideVersion);
    peo.apply();
  }

  public long getProPicGlideVersion() {
    // Defaults to 100L until a profile picture cache version is stored.
    return mSharedPref.getLong(PRO_PIC_GLIDE_VERSION, 100L);
  }

  public void putHuaweiCloudStorageType(String cloudStorageType) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(HUAWEI_CLOUD_STORAGE_TYPE, cloudStorageType);
    peo.apply();
  }

  public String getHuaweiCloudStorageType() {
    // Empty string until a storage type is stored.
    return mSharedPref.getString(HUAWEI_CLOUD_STORAGE_TYPE, "");
  }

  public int getSaveNSyncCount() {
    // Defaults to 1, not 0, when no count has been stored.
    return mSharedPref.getInt(SAVE_N_SYNC_COUNT, 1);
  }

  public void setSaveNSyncCount(int saveNSyncCount) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(SAVE_N_SYNC_COUNT, saveNSyncCount);
    peo.apply();
  }

  public boolean isPlaybackMusicEnable() {
    // Playback music defaults to enabled.
    return mSharedPref.getBoolean(PLAYBACK_MUSIC_ENABLE, true);
  }

  public void setPlaybackMusicEnable(boolean isEnable) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putBoolean(PLAYBACK_MUSIC_ENABLE, isEnable);
    peo.apply();
  }

  public int getPlaybackMusicType() {
    // Returns type 3 when no type has been chosen.
    return mSharedPref.getInt(PLAYBACK_MUSIC_TYPE, 3);
  }

  public void setPlaybackMusicType(int soundType) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(PLAYBACK_MUSIC_TYPE, soundType);
    peo.apply();
  }

  /**
   * Same desk routing as saveBrushColorModel: sketch and doodle desks each have their own key, and
   * other desk types store nothing.
   */
  public void saveDDRememberToolModel(DDRememberTools ddRememberTools, int deskType) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    String rememberToolString = (new Gson().toJson(ddRememberTools));

    if (deskType == DeskID.SKETCH_DESK) {
      peo.putString(SKD_REMEMBER_TOOL, rememberToolString);
    } else if (deskType == DeskID.DOODLE_DESK) {
      peo.putString(DOD_REMEMBER_TOOL, rememberToolString);
    }
    peo.apply();
  }

  /**
   * Same parsing order as readDDBrushColorModel: any desk type other than the doodle desk returns
   * the sketch-desk tools, or the passed fallback when that key is absent.
   */
  public DDRememberTools readDDRememberToolModel(int deskType, DDRememberTools ddRememberTools) {
    Type type = new TypeToken<DDRememberTools>() {
    }.getType();
    DDRememberTools rememberTools =
        new Gson().fromJson(mSharedPref.getString(SKD_REMEMBER_TOOL,
            new Gson().toJson(ddRememberTools)), type);

    if (deskType == DeskID.SKETCH_DESK) {
      rememberTools = new Gson().fromJson(mSharedPref.getString(SKD_REMEMBER_TOOL,
          new Gson().toJson(ddRememberTools)), type);
    } else if (deskType == DeskID.DOODLE_DESK) {
      rememberTools = new Gson().fromJson(mSharedPref.getString(DOD_REMEMBER_TOOL,
          new Gson().toJson(ddRememberTools)), type);
    }

    return rememberTools;
  }

  public void putSKDUnlockData(String data) {
    final SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(SKD_UNLOCK, data);
    peo.apply();
  }

  public String getSKDUnlockData() {
    // Falls back to the string "NO" when no unlock data is stored.
    return mSharedPref.getString(SKD_UNLOCK, "NO");
  }

  public void putRateViewData(RateViewModel rateViewModel) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(RATE_VIEW_DATA, new Gson().toJson(rateViewModel));
    peo.apply();
  }

  /**
   * When nothing is stored, the fallback is a RateViewModel built from fixed constructor
   * arguments, serialized and parsed back.
   */
  public RateViewModel getRateViewData() {
    Type type = new TypeToken<RateViewModel>() {
    }.getType();
    return new Gson().fromJson(mSharedPref.getString(RATE_VIEW_DATA,
        new Gson().toJson(new RateViewModel("YES",
            "NO",
            3,
            "YES"))),
        type);
  }

  /**
   * This overload takes the value first and the key second, the reverse order of the other
   * key-based writers such as writeSubscriptionPrice.
   */
  public void putConfigData(String data, String key) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(key, data);
    peo.apply();
  }

  public String getConfigData(String key) {
    // Empty string for any key not yet stored.
    return mSharedPref.getString(key, "");
  }

  public String getUserID() {
    // Unlike most string getters here, this one defaults to null, so callers must check for null
    // before using the ID.
    return mSharedPref.getString(XPLORE_USER_ID, null);
  }

  public void setUserID(String userID) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(XPLORE_USER_ID, userID);
    peo.apply();
  }

  public void putXploreStoreLink(String storeLinkJson) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(XPLORE_LINK, storeLinkJson);
    peo.apply();
  }

  public String getXploreStoreLink() {
    // Empty string until a store link JSON is saved.
    return mSharedPref.getString(XPLORE_LINK, "");
  }

  public int getContentUnlockAdDialogShowCount() {
    // Reads 0 until a show count is stored.
    return mSharedPref.getInt(CONTENT_UNLOCK_AD_DIALOG_SHOW_COUNT, 0);
  }

  public void setContentUnlockAdDialogShowCount(int count) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(CONTENT_UNLOCK_AD_DIALOG_SHOW_COUNT, count);
    peo.apply();
  }

  /**
   * Not a plain read: it increments the stored counter, saves it and returns the new value, so the
   * first call returns 1 and the next returns 2; each call advances the count.
   */
  public int getSavedDrawingCount() {
    int count = mSharedPref.getInt(DRAWING_COUNT, 0);
    count = count + 1;
    setSavedDrawingCount(count);
    return count;
  }

  public void setSavedDrawingCount(int count) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(DRAWING_COUNT, count);
    peo.apply();
  }

  public int getRewardedAdDailyShowCount() {
    // Reads 0 until stored; the date it belongs to is kept separately under
    // CURRENT_DATE_FOR_REWARDED_AD.
    return mSharedPref.getInt(REWARDED_AD_SHOWING_COUNT, 0);
  }

  public void setRewardedAdDailyShowCount(int count) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putInt(REWARDED_AD_SHOWING_COUNT, count);
    peo.apply();
  }

  public void setCurrentDateForRewardedAd(String date) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(CURRENT_DATE_FOR_REWARDED_AD, date);
    peo.apply();
  }

  public String getCurrentDateForRewardedAd() {
    // Empty string until a date is stored.
    return mSharedPref.getString(CURRENT_DATE_FOR_REWARDED_AD, "");
  }

  public void setAndroidID(String androidID) {
    SharedPreferences.Editor peo = mSharedPref.edit();
    peo.putString(XPLORE_ANDROID_ID, androidID);
    peo.apply();
  }

  public String getAndroidID() {
    // Empty string until an ID is stored.
    return mSharedPref.getString(XPLORE_ANDROID_ID, "");
  }
}
