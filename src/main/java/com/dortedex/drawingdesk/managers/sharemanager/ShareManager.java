/*
 * Shares a drawing bitmap through ACTION_SEND intents, or prints it. Each share method turns the
 * bitmap into a file path with FileUtils.getImageFileName and wraps it in a content URI from the
 * app's FileProvider, whose authority is the package name plus ".fileprovider". It then attaches
 * that URI as EXTRA_STREAM with fixed text and starts either a chooser or one chosen app. Error
 * handling differs: some methods catch every exception and only print it, while others let
 * exceptions reach the caller.
 */
package com.dortedex.drawingdesk.managers.sharemanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import java.io.File;
import java.util.List;

public class ShareManager {

    public static void emailShare(Bitmap bitmap, Activity activity) {
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for that provider; here the try block catches it.
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", new File(FileUtils.getImageFileName(bitmap,activity)));

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello! This is my drawing !!");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello , have a look at my Drawing Desk art !!. I drew this from Drawing Desk by Example Studio.\n http://app.example/share");
            emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            final PackageManager pm = activity.getPackageManager();
            // MATCH_DEFAULT_ONLY returns only activities that declare CATEGORY_DEFAULT, which are
            // the ones an implicit startActivity can launch.
            final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo best = null;
            // Prefer the Gmail app when it is installed
            for (final ResolveInfo info : matches) {
                // Matching is by package-name prefix and the first match wins. setClassName makes
                // the intent explicit, so no picker appears. When nothing matches, the intent
                // stays implicit and the system resolves it.
                if (info.activityInfo.packageName.startsWith("com.google.android.gm")) {
                    best = info;
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                    break;
                }
            }

            activity.startActivity(emailIntent);
        } catch (Exception e) {
            // Failures, including no app being able to handle the intent, are only printed to
            // standard output; the caller gets no signal.
            System.out.println("export share" + e.getMessage());
        }
    }

    public static void shareOnlyThroughEmailApp(Bitmap bitmap, Activity activity) {
        Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", new File(FileUtils.getImageFileName(bitmap,activity)));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // Receivers are matched on this MIME type, so the chooser lists only apps that declare
        // "message/html" rather than image types.
        emailIntent.setType("message/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello! This is my drawing !!");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello , have a look at my Drawing Desk art !!. I drew this from Drawing Desk by Example Studio.\n http://app.example/share");
        emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // There is no try block here, so errors from building the URI or from starting the chooser
        // reach the caller.
        activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    public static void twitterShare(Bitmap bitmap, Activity activity) {
        // Created outside the try block, so a FileProvider error reaches the caller, while launch
        // errors below are caught.
        Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", new File(FileUtils.getImageFileName(bitmap,activity)));
        try {
            Intent twitterIntent = new Intent(Intent.ACTION_SEND);
            twitterIntent.setType("image/png");
            twitterIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            twitterIntent.putExtra(Intent.EXTRA_TEXT, " @examplestudio #MadeWithDrawingDesk http://app.example/share");
            final PackageManager packageManager = activity.getPackageManager();
            final List<ResolveInfo> matches = packageManager.queryIntentActivities(twitterIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo best = null;
            // Prefer the Twitter app when it is installed
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                    best = info;
                    twitterIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                    break;
                }
            }
            activity.startActivity(twitterIntent);
        } catch (Exception e) {
            System.out.println("export share" + e.getMessage());
        }
    }

    public static void doPhotoPrint(Bitmap bitmap, Activity activity) {
        PrintHelper photoPrinter = new PrintHelper(activity);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // SCALE_MODE_FIT scales the whole bitmap to fit inside the page and keeps its aspect
        // ratio. The first argument is the print job name shown by the print system.
        photoPrinter.printBitmap("MadeWithDrawingDesk.jpg", bitmap);
    }

    public static void instagramShare(Bitmap bitmap, Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets any app that accepts images appear in the chooser; this method
        // has no try block.
        shareIntent.setType("image/*");

        Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", new File(FileUtils.getImageFileName(bitmap,activity)));

        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

        shareIntent.putExtra(Intent.EXTRA_TEXT, " @examplestudio #MadeWithDrawingDesk http://app.example/share");
        activity.startActivity(Intent.createChooser(shareIntent, "Share to"));

    }

    public static void openOtherShare(Bitmap bitmap,Activity activity) {
        try {
            Intent mIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI for as long as its
            // activity is running.
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mIntent.setType("image/*");

            Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", new File(FileUtils.getImageFileName(bitmap, activity)));

            mIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            mIntent.putExtra(Intent.EXTRA_TEXT, " @examplestudio #MadeWithDrawingDesk http://app.example/share");
            // The chooser's result returns to this activity's onActivityResult under request code
            // 54756.
            activity.startActivityForResult(Intent.createChooser(mIntent, "Share to"),54756);
        } catch (Exception e) {
            // Exceptions are only logged, so the share silently does nothing.
            e.printStackTrace();
        }
    }

}
