/*
 * Keeps the artwork folder list in SharedPref and builds new folder models for it. Every read goes
 * through sharedPref.getAllArtworkFolderList, with the five built-in desk folders from
 * folderModelArrayList passed along. addNewFolder reads the list, appends one folder and writes
 * the whole list back. newFolderModel and duplicateFolderModel take the next ID from a counter
 * kept in SharedPref and place the folder after the current last one. getCurrentTime formats the
 * creation stamp in the time zone stored in SharedPref.
 */
package com.dortedex.drawingdesk.ui.myartworks.folderstructure;

import android.content.Context;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Process-wide singleton over the persisted folder list; the application context of the first
 * Context passed is kept for the life of the process.
 */
public class FolderManager {
    /**
     * Created on the first getInstance call; later calls return it and ignore the Context they
     * pass.
     */
    private static FolderManager manager;
    Context mContext;
    private final SharedPref sharedPref;

    private FolderManager(Context context) {
        mContext = context.getApplicationContext();
        sharedPref = SharedPref.getInstance(context);
    }

    public static FolderManager getInstance(Context context) {
        if (manager == null) {
            manager = new FolderManager(context);
        }
        return manager;
    }

    /**
     * Hands the built-in default list to SharedPref along with the request and returns
     * SharedPref's result unchanged.
     */
    public ArrayList<FolderModel> getAllMyArtworkFolders() {
        return sharedPref.getAllArtworkFolderList(folderModelArrayList());
    }


    public void addNewFolder(FolderModel folderModel) {
        // Copies the stored list so the append never touches the list SharedPref returned, then
        // saves the whole list back.
        ArrayList<FolderModel> folderList = new ArrayList<>(sharedPref.getAllArtworkFolderList(folderModelArrayList()));
        folderList.add(folderModel);
        sharedPref.saveAllArtworkFolderList(folderList);
    }

    public void saveFolderList(ArrayList<FolderModel> folderList) {
        sharedPref.saveAllArtworkFolderList(folderList);
    }

    public FolderModel newFolderModel(String folderName, String folderPath) {
        // The new folder's orderIndex equals the current folder count, which puts it after the
        // last one: with 6 folders stored it gets 6.
        int orderIndex = sharedPref.getAllArtworkFolderList(folderModelArrayList()).size();
        // The counter is bumped and saved before the model is built, so the ID is used up even if
        // the model is never added: a stored 7 gives this folder ID 8 and leaves 8 stored.
        int folderID = sharedPref.getFolderID();
        folderID += 1;
        sharedPref.putFolderID(folderID);
        return new FolderModel(folderID, FolderDeskID.NEW_FOLDER, orderIndex, mContext.getResources().getColor(R.color.folderDefaultColor, null), folderName, getCurrentTime(), folderPath, false);
    }

    /**
     * Same ID and order steps as newFolderModel, but keeps the caller's color instead of the
     * default folder color.
     */
    public FolderModel duplicateFolderModel(String folderName, String folderPath, int folderColor) {
        int orderIndex = sharedPref.getAllArtworkFolderList(folderModelArrayList()).size();
        int folderID = sharedPref.getFolderID();
        folderID += 1;
        sharedPref.putFolderID(folderID);
        return new FolderModel(folderID, FolderDeskID.NEW_FOLDER, orderIndex, folderColor, folderName, getCurrentTime(), folderPath, false);
    }

    /**
     * Builds the five built-in desk folders fresh on each call. They get IDs and order indexes 0
     * to 4, desk codes, names and colors from resources, the stored startup time as their date,
     * the default artwork path and isDefaultFolder true.
     */
    public ArrayList<FolderModel> folderModelArrayList() {
        ArrayList<FolderModel> folderModelArrayList = new ArrayList<>();
        folderModelArrayList.add(new FolderModel(0, FolderDeskID.KIDS_DESK, 0, mContext.getResources().getColor(R.color.colorKidsDesk, null), mContext.getResources().getString(R.string.KDD_TOPIC), getStartupTime(), getDefaultArtworkFilePath(), true));
        folderModelArrayList.add(new FolderModel(1, FolderDeskID.SKETCH_DESK, 1, mContext.getResources().getColor(R.color.colorSketchDesk, null), mContext.getResources().getString(R.string.SKD_TOPIC), getStartupTime(), getDefaultArtworkFilePath(), true));
        folderModelArrayList.add(new FolderModel(2, FolderDeskID.COLORING_DESK, 2, mContext.getResources().getColor(R.color.colorColoringDesk, null), mContext.getResources().getString(R.string.COD_TOPIC), getStartupTime(), getDefaultArtworkFilePath(), true));
        folderModelArrayList.add(new FolderModel(3, FolderDeskID.DOODLE_DESK, 3, mContext.getResources().getColor(R.color.colorDoodleDesk, null), mContext.getResources().getString(R.string.DOD_TOPIC), getStartupTime(), getDefaultArtworkFilePath(), true));
        folderModelArrayList.add(new FolderModel(4, FolderDeskID.PHOTO_DESK, 4, mContext.getResources().getColor(R.color.colorPhotoDesk, null), mContext.getResources().getString(R.string.PHD_TOPIC), getStartupTime(), getDefaultArtworkFilePath(), true));
        return folderModelArrayList;
    }

    private String getStartupTime() {
        return sharedPref.getStartupTime();
    }

    /**
     * Returns the text stamp shown as a folder's date. Any exception is swallowed and the preset
     * literal is returned instead.
     */
    private String getCurrentTime() {
        String time = "29/09/2020  04.16 下午";
        int month, minute;
        String min;
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.getDefault());
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On API 26 and up the time is taken in the zone ID stored in SharedPref and
                // assembled by hand. An invalid ID throws, and the preset literal is kept.
                // Example: 15:05 gives hour 3, minutes 05 and the second marker.
                ZonedDateTime zoneDT = ZonedDateTime.now(ZoneId.of(sharedPref.getDefaultTimeZoneID()));
                int hour = zoneDT.getHour();
                String amPm = "上午";
                // Hours 1 to 11 keep the first marker and are not shifted, and midnight shows as 12;
                // 12 stays 12, and 15 becomes 3.
                if (hour == 0) {
                    hour = 12;
                } else if (hour == 12) {
                    amPm = "下午";
                } else if (hour > 12) {
                    amPm = "下午";
                    hour = hour - 12;
                }


                // Minutes and month are padded to two digits, but day and hour are not: day 5,
                // month 3 and hour 9 give text starting 5/03/ with hour 9.
                minute = zoneDT.getMinute();
                min = "" + minute;
                if (minute < 10) {
                    min = "0" + minute;
                }

                month = zoneDT.getMonth().getValue();
                String mon = month + "";
                if (month < 10) {
                    mon = "0" + month;
                }

                time = zoneDT.getDayOfMonth() + "/" + mon + "/" + zoneDT.getYear() + " " + hour + ":" + min + " " + amPm;
            } else {
                // Below API 26 the device's default zone and locale are used through the pattern
                // above, so the day-half marker comes from the locale.
                Calendar cal = Calendar.getInstance();
                time = sdf.format(cal.getTime());
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Absolute path of the artworkes folder under the app's external files dir. It ends in a slash
     * so file names can be appended directly, and the directory is not created here.
     */
    public String getDefaultArtworkFilePath() {
        return new File(mContext.getExternalFilesDir(null), "artworkes").getAbsolutePath() + "/";
    }

}
