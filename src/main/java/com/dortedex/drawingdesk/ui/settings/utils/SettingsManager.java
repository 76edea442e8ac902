/*
 * Supplies the settings screens with their rows and performs the actions behind them. A single
 * shared instance keeps the context it was first created with. Its list builders turn string
 * resources and SettingsIDs values into SettingsModel rows. Its go* methods start activities for
 * an email draft, the store link from ConfigManager, or fixed web pages. The builders and the
 * actions share only that stored context, and each builder call makes a new list.
 */
package com.dortedex.drawingdesk.ui.settings.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;

import java.util.ArrayList;

public class SettingsManager {

    /**
     * Null until the first getInstance call, then reused for every later call.
     */
    private static SettingsManager instance;
    private Context context;

    /**
     * Every list builder replaces this field and returns that same object, so it refers only to
     * the list built most recently. A caller that edits a returned list also edits this field
     * until the next build.
     */
    private ArrayList<SettingsModel> settingsItemLists;
    private SettingsManager(Context context){
        this.context = context;
    }

    /**
     * The first call stores its context, and later calls return the existing instance and ignore
     * their argument. That stored context resolves every string and starts every activity below.
     */
    public static SettingsManager getInstance(Context context){
        if (instance != null)
            return instance;
        else {
            instance = new SettingsManager(context);
            return instance;
        }
    }

    public ArrayList<SettingsModel> getSettingDetailsList(){
        settingsItemLists = new ArrayList<>();

        // The third argument sets hasSubViews. It is true for Preferences, ManageProfile, Guide
        // and Help and false for PremiumAccess and AboutUs, and the six rows appear in the order
        // added.
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.PREMIUM_ACCESS), SettingsIDs.PremiumAccess, false));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.PREFERENCES), SettingsIDs.Preferences, true));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.MANAGE_PROFILE), SettingsIDs.ManageProfile, true));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.ABOUT_US), SettingsIDs.AboutUs, false));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.GUIDE), SettingsIDs.Guide, true));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.HELP), SettingsIDs.Help, true));


        return settingsItemLists;
    }

    /**
     * Builds the same rows, flags and order as getSettingDetailsList without the PremiumAccess
     * row, giving five rows.
     */
    public ArrayList<SettingsModel> getSettingDetailsListWithSubscription(){
        settingsItemLists = new ArrayList<>();

        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.PREFERENCES), SettingsIDs.Preferences, true));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.MANAGE_PROFILE), SettingsIDs.ManageProfile, true));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.ABOUT_US), SettingsIDs.AboutUs, false));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.GUIDE), SettingsIDs.Guide, true));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.HELP), SettingsIDs.Help, true));

        return settingsItemLists;
    }


    /**
     * The two-argument constructor leaves hasSubViews false for all four guide rows.
     */
    public ArrayList<SettingsModel> getSettingGuideList(){
        settingsItemLists = new ArrayList<>();

        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.GUIDE_KIDS_DESK), SettingsIDs.KidsDeskGuide));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.GUIDE_SKETCH_DESK), SettingsIDs.SketchDeskGuide));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.GUIDE_DOODLE_DESK), SettingsIDs.DoodleDeskGuide));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.GUIDE_PHOTO_DESK), SettingsIDs.PhotoDeskGuide));


        return settingsItemLists;
    }



    /**
     * Five help rows, all built with hasSubViews left false.
     */
    public ArrayList<SettingsModel> getSettingHelpList(){


        settingsItemLists = new ArrayList<>();

        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.TERMS_AND_CONDITIONS), SettingsIDs.TermsConditions));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.PRIVACY_POLICY), SettingsIDs.PrivacyPolicy));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.RATE_THIS_APP), SettingsIDs.RateThisApp));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.SEND_FEEDBACK), SettingsIDs.SendFeedback));
        settingsItemLists.add(new SettingsModel(context.getResources().getString(R.string.CUSTOMER_SUPPORT), SettingsIDs.CustomerSupport));




        return settingsItemLists;
    }
    public void goSendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "hello@studiosoft.example", null));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to Drawing Desk Team");
        // The body starts with seven newlines, which leaves room to type above the device model
        // and OS release lines.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n"+"Device "+Build.MODEL+"\n"+" OS "+Build.VERSION.RELEASE);
        context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    public void goOtherApps() {
        // Delegates to reviewApp, so it opens whatever store link ConfigManager provides.
        reviewApp("com.dortedex.drawingdesk.v3");

    }

    public void reviewApp(String packageName) {
        try {
            // Any exception from this block, such as Uri.parse given a null link or no app able to
            // view the link, is caught and printed instead of crashing the screen.
            Uri uri = Uri.parse(ConfigManager.getInstance(context).getStoreLink());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fixed-page openers below use ACTION_VIEW with no try/catch. If no app can handle the
     * link, the ActivityNotFoundException from startActivity reaches the caller.
     */
    public void goDrawingDeskWeb() {
        Uri uri = Uri.parse("http://artstudio.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
    public void goInstagram() {
        Uri uri = Uri.parse("https://www.instagram.com/example-app/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void goFacebook() {
        Uri uri = Uri.parse("https://www.facebook.com/ExampleApp/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void goTwitter() {
        Uri uri = Uri.parse("https://twitter.com/example-app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void goYoutube() {
        Uri uri = Uri.parse("https://www.youtube.com/channel/CHANNEL_ID");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void goTermsAndConditions() {
        Uri uri = Uri.parse("https://artstudio.example/privacy-policy-cn/agreement.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void goPrivacyPolicy() {
        Uri uri = Uri.parse("https://studiosoft.example/privacy_policy-cn-2022.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Opens the same page as goDrawingDeskWeb.
     */
    public void goCustomerSupport() {
        Uri uri = Uri.parse("http://artstudio.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
    public void goAboutUs() {
        Uri uri = Uri.parse("http://studiosoft.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
