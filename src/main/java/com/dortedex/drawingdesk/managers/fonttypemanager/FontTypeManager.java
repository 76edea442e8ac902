/*
 * Loads the regular, medium and bold weights of one font from the app's assets. Each method builds
 * a new Typeface from its asset file on every call, using the Context only to reach its
 * AssetManager.
 */
package com.dortedex.drawingdesk.managers.fonttypemanager;

import android.content.Context;
import android.graphics.Typeface;

public class FontTypeManager {

	public static Typeface getRegularTypeFace(Context context) {
		return Typeface.createFromAsset( context.getAssets(), "fonts/aktiv_grotesk_regular.ttf");

	}

	public static Typeface getMediumTypeFace(Context context) {
		return Typeface.createFromAsset( context.getAssets(), "fonts/aktiv_grotesk_medium.ttf");

	}

	public static Typeface getBoldTypeFace(Context context) {
		return Typeface.createFromAsset( context.getAssets(), "fonts/aktiv_grotesk_bold.ttf");

	}

}
