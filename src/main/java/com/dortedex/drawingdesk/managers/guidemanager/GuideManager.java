/*
 * Records in a private preferences store named GUIDE whether each of three guides has been shown,
 * so that each guide appears only once. Each isX method reads true until the matching setX call
 * stores its flag. getInstance shares one instance that holds the application context.
 */
package com.dortedex.drawingdesk.managers.guidemanager;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideManager {

	static GuideManager instance;
	private final static String GUIDE_SHOW = "guide_show";
	private final static String GUIDE_CLEAR_SD = "guide_clear_sd";
	private final static String GUIDE_CLEAR_DD = "guide_clear_dd";
	Context mContext;

	private SharedPreferences preferences;

	public GuideManager(Context context) {
		mContext = context.getApplicationContext();
		preferences = mContext.getSharedPreferences("GUIDE",
				Context.MODE_PRIVATE);
	}

	/**
	 * Only the first caller's application context is kept. Later calls return the same instance
	 * whatever context they pass.
	 */
	public static GuideManager getInstance(Context context) {
		if (instance == null) {
			instance = new GuideManager(context);
		}
		return instance;
	}

	public boolean isFirstTime() {
		// A key that has never been written reads as false, so this returns true on a fresh
		// install until setGuideShow runs.
		return !preferences.getBoolean(GUIDE_SHOW, false);
	}

	public void setGuideShow() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(GUIDE_SHOW, true);
		// commit writes synchronously, so the flag is stored before the next read, even if the
		// process ends right after.
		editor.commit();
	}
	public boolean isClearFirstTimeSD() {
		return !preferences.getBoolean(GUIDE_CLEAR_SD, false);
	}

	public void setGuideClearSD() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(GUIDE_CLEAR_SD, true);
		editor.commit();
	}
	public boolean isClearFirstTimeDD() {
		return !preferences.getBoolean(GUIDE_CLEAR_DD, false);
	}

	public void setGuideClearDD() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(GUIDE_CLEAR_DD, true);
		editor.commit();
	}
}
