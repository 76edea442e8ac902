/*
 * Checks that the app's resources and manifest reach the test: the app name string, and a
 * FileProvider whose authority is the package name plus ".fileprovider".
 */
package com.dortedex.drawingdesk;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** The built resource table and manifest reach the app: its name, theme and the share FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void manifestProviderSharesFilesUnderItsPaths() throws Exception {
        // Without this, roots cached by an earlier test would point at that test's directories.
        TestSupport.clearFileProviderRoots();
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Drawing Desk", context.getString(com.dortedex.drawingdesk.cn.R.string.dd_app_name));
        File file = new File(context.getFilesDir(), "share/art.png");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // A file under getFilesDir is published under the path segment files and keeps its
        // relative path share/art.png.
        assertEquals("content://com.dortedex.drawingdesk.cn.fileprovider/files/share/art.png", uri.toString());
    }
}
