package com.dortedex.drawingdesk.managers.xploremanager.model;

/**
 * One entry of the getsubsPrice answer, read with Gson by XploreManager.getXploreSubscriptionPrices.
 * No field of it is read yet.
 */
public class XploreTypeModel {
}
