/*
 * Picks which unlock dialog to show, builds its display data, records unlocked content and opens
 * social pages. getDialogType reads a stored open count from UnlockContentsPrefManager and uses it
 * as an index into getTypesList, falling back to the last entry once the count reaches the list
 * size. saveDialogTypeViewCount writes a new count only while it stays below that size.
 * getContentViewModel turns a type key into drawables and localized texts for the dialog. The
 * singleton keeps the context passed on the first getInstance call.
 */
package com.dortedex.drawingdesk.managers.contentunlockmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.preferencemanager.UnlockContentsPrefManager;

import java.util.ArrayList;

public class ContentUnlockManager {
    private static ContentUnlockManager manager;
    private Context mContext;
    private final UnlockContentsPrefManager unlockContentsPrefManager;
    private final ConfigManager configManager;

    /**
     * The context is kept as given, not converted to the application context, and the go methods
     * start activities with it.
     */
    private ContentUnlockManager(Context context) {
        this.mContext = context;
        this.unlockContentsPrefManager = UnlockContentsPrefManager.getInstance(context);
        // Getting ConfigManager here creates it on first use, which also starts its config
        // fetches.
        this.configManager = ConfigManager.getInstance(context);
    }

    public static ContentUnlockManager getInstance(Context context) {
        if (manager == null) {
            manager = new ContentUnlockManager(context);
        }
        return manager;
    }

    /**
     * Arguments are the id, logo drawable, button background drawable, button text and middle
     * text. A null type makes the String switch throw NullPointerException.
     */
    public ContentUnlockViewModel getContentViewModel(String type) {
        ContentUnlockViewModel viewModel;
        switch (type) {
            case ContentUnlockDialogTypes.FB:
                // Facebook pairs the LIKE title with the FOLLOW description, while the other
                // social types use FOLLOW or SUBSCRIBE for both texts.
                viewModel = new ContentUnlockViewModel(
                        ContentUnlockDialogTypes.FB,
                        R.drawable.unlock_fb,
                        R.drawable.unlock_btn_fb_bg,
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_LIKE_TITLE),
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_FOLLOW_DESC));
                break;
            case ContentUnlockDialogTypes.TWITTER:
                viewModel = new ContentUnlockViewModel(
                        ContentUnlockDialogTypes.TWITTER,
                        R.drawable.unlock_twitter,
                        R.drawable.unlock_btn_twitter_bg,
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_FOLLOW_TITLE),
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_FOLLOW_DESC));
                break;
            case ContentUnlockDialogTypes.YOUTUBE:
                viewModel = new ContentUnlockViewModel(
                        ContentUnlockDialogTypes.YOUTUBE,
                        R.drawable.unlock_youtube,
                        R.drawable.unlock_btn_youtube_bg,
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_SUBSCRIBE_TITLE),
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_SUBSCRIBE_DESC));

                break;
            case ContentUnlockDialogTypes.INSTAGRAM:
                viewModel = new ContentUnlockViewModel(
                        ContentUnlockDialogTypes.INSTAGRAM,
                        R.drawable.unlock_instagram,
                        R.drawable.unlock_btn_instagram_bg,
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_FOLLOW_TITLE),
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_FOLLOW_DESC));

                break;
            case ContentUnlockDialogTypes.TIKTOK:
                viewModel = new ContentUnlockViewModel(
                        ContentUnlockDialogTypes.TIKTOK,
                        R.drawable.unlock_tiktok,
                        R.drawable.unlock_btn_tiktok_bg,
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_FOLLOW_TITLE),
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_FOLLOW_DESC));
                break;
            case ContentUnlockDialogTypes.AD:
                viewModel = new ContentUnlockViewModel(
                        ContentUnlockDialogTypes.AD,
                        R.drawable.unlock_ad_play,
                        R.drawable.unlock_btn_ad_bg,
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_WATCH_TITLE),
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_WATCH_DESC));
                break;
            case ContentUnlockDialogTypes.REVIEW:
                // REVIEW and SIGNIN carry only their id, so both drawable refs are 0 and both
                // texts are null; the view must not rely on them.
                viewModel = new ContentUnlockViewModel(ContentUnlockDialogTypes.REVIEW);
                break;
            case ContentUnlockDialogTypes.SIGNIN:
                viewModel = new ContentUnlockViewModel(ContentUnlockDialogTypes.SIGNIN);
                break;
            // An unrecognized key gets the same layout as AD.
            default:
                viewModel = new ContentUnlockViewModel(
                        ContentUnlockDialogTypes.AD,
                        R.drawable.unlock_ad_play,
                        R.drawable.unlock_btn_ad_bg,
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_WATCH_TITLE),
                        mContext.getResources().getString(R.string.CONTENT_UNLOCK_WATCH_DESC));
                break;
        }
        return viewModel;
    }


    /**
     * A new list is built on every call and holds only AD, so its size is 1.
     */
    public ArrayList<String> getTypesList() {
        ArrayList<String> typesList = new ArrayList<>();
            typesList.add(ContentUnlockDialogTypes.AD);

        return typesList;
    }


    /**
     * Only counts below the list size are saved. With one entry, newCount 0 is stored and newCount
     * 1 is ignored, so the stored count never reaches the size.
     */
    public void saveDialogTypeViewCount(int newCount) {
        if (getTypesList().size() > newCount) {
            unlockContentsPrefManager.putUnlockContentDialogOpenCount(newCount);
        }
    }

    public String getDialogType() {
        // With the single entry, a stored count of 0 returns index 0 (AD), and any count of 1 or
        // more falls back to the last entry, which is also AD.
        if (getTypesList().size() > unlockContentsPrefManager.getUnlockContentDialogOpenCount())
            return getTypesList().get(unlockContentsPrefManager.getUnlockContentDialogOpenCount());
        else return getTypesList().get(getTypesList().size() - 1);
    }


    /**
     * The whole list is read, extended and written back, and nothing checks for duplicates, so
     * unlocking the same URL twice stores it twice.
     */
    public void unlockContent(String unlockedContentUrl) {
        ArrayList<String> unlockedContentsList = unlockContentsPrefManager.getUnlockedContentsList();
        unlockedContentsList.add(unlockedContentUrl);
        unlockContentsPrefManager.putUnlockedContentsList(unlockedContentsList);
    }


    /**
     * ACTION_VIEW lets the system choose the app for the link; startActivity throws
     * ActivityNotFoundException if nothing can handle it.
     */
    public void goFacebook() {
        String urlInApp = "https://www.facebook.com/exampleapp/";
        Uri uri = Uri.parse(urlInApp);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(mIntent);
    }

    /**
     * Each go method follows the same steps with its own fixed profile URL.
     */
    public void goInstagram() {
        String url = "https://www.instagram.com/exampleapp/";
        Uri uri = Uri.parse(url);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(mIntent);
    }

    public void goTwitter() {
        String link = "https://twitter.com/exampleapp";
        Uri uri = Uri.parse(link);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(mIntent);
    }

    public void goYoutube() {
        String url = "https://www.youtube.com/channel/exampleapp";
        Uri uri = Uri.parse(url);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(mIntent);
    }

    public void goTiktok() {
        String urlInApp = "https://www.tiktok.com/@exampleapp";
        Uri uri = Uri.parse(urlInApp);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(mIntent);
    }


}
