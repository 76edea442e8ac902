/*
 * Stand-in for the drawing engine's native canvas creation (ADEActivity.createCanvas, a JNI method
 * of the engine's native library, which is not part of this build), as a Robolectric shadow. It
 * hands the size to the plain renderer in ShadowADEView. It extends ShadowActivity because
 * Robolectric uses this shadow for every ADEActivity instance, and it must keep the activity
 * shadow's behaviour.
 */
package com.dortedex.drawingdesk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = ADEActivity.class, isInAndroidSdk = false)
public class ShadowADEActivity extends ShadowActivity {

    @Implementation
    public static void createCanvas(int w, int h, float scale) {
        ShadowADEView.createCanvas(w, h, scale);
    }
}
