package com.dortedex.drawingdesk.managers.flurrymanager;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry analytics manager singleton class
 */
public class FlurryManager {

	private static FlurryManager instance;

	private FlurryManager() {

	}

	public static FlurryManager getInstance() {
		if (instance != null)
			return instance;
		// Lazily created on first call and never replaced. There is no synchronization, so the
		// first call is expected to come from a single thread.
		instance = new FlurryManager();
		return instance;
	}

	/**
	 * Builds the event parameters for the given subscription type
	 * 
	 * @param subscriptionType subscription type stored in the parameters
	 */
	public void createLogEvent(final String subscriptionType) {
		try {
			// The map is local and never passed anywhere, so the subscription type goes no further
			// than this method.
			final Map<String, String> flurryParams = new HashMap<String, String>();
			flurryParams.put("SubscriptionType", subscriptionType);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
