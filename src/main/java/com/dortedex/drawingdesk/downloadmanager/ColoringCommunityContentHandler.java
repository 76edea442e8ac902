/*
 * Forwards community queries to one shared CloudDBManager and relays each result to the caller's
 * DBManagerListener. The queries cover recent, featured, followed, per-user and single-content
 * published items, follow lists and notifications. Every method wraps the caller's listener in an
 * anonymous one that passes onDataLoaded and onCancelled straight through. Only the two
 * follow-list methods change the data, removing duplicates before relaying it. Results reach the
 * caller only through those callbacks, never as return values.
 */
package com.dortedex.drawingdesk.downloadmanager;

import android.content.Context;

import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.NotificationObject;
import com.dortedex.drawingdesk.model.PublishedContents;

import java.util.ArrayList;
import java.util.HashSet;

public class ColoringCommunityContentHandler {

    /**
     * Lazily created singleton, shared by every caller of getInstance.
     */
    private static ColoringCommunityContentHandler instance;

    /**
     * Obtained once in the constructor, so every query from this handler goes to the same
     * CloudDBManager instance.
     */
    private CloudDBManager dbManager;

    private ColoringCommunityContentHandler(Context context) {
        dbManager = CloudDBManager.getInstance(context);
    }

    /**
     * Builds the handler on the first call only. Later calls return the existing instance and
     * ignore their context argument.
     */
    public static ColoringCommunityContentHandler getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new ColoringCommunityContentHandler(context);
            return instance;
        }
    }

    public void getContentDataRecent(final DBManagerListener<PublishedContents> publishContentArrayListListener) {
        // Passes true as the manager's boolean argument, while getContentDataTenByTen issues the
        // same query with false.
        dbManager.getRecentPublishedContentsInCDCommunity(new DBManagerListener<PublishedContents>() {

            @Override
            public void onDataLoaded(ArrayList<PublishedContents> publishContentArrayList) {
                publishContentArrayListListener.onDataLoaded(publishContentArrayList);
            }

            @Override
            public void onCancelled() {
                publishContentArrayListListener.onCancelled();
            }
        }, true);
    }

    public void getContentDataFeatured(final DBManagerListener<PublishedContents> publishContentArrayListListener) {
        // The featured counterpart of getContentDataRecent, also called with true.
        dbManager.getFeaturedPublishedContentsInCDCommunity(new DBManagerListener<PublishedContents>() {

            @Override
            public void onDataLoaded(ArrayList<PublishedContents> publishContentArrayList) {
                publishContentArrayListListener.onDataLoaded(publishContentArrayList);
            }

            @Override
            public void onCancelled() {
                publishContentArrayListListener.onCancelled();
            }
        }, true);
    }

    /**
     * pastedUserId goes straight to the manager, and the resulting list is relayed unchanged.
     */
    public void getFollowersContentData(final DBManagerListener<PublishedContents> publishContentArrayListListener, String pastedUserId) {
        dbManager.getFollowingPublishedContentsInCDCommunity(new DBManagerListener<PublishedContents>() {

            @Override
            public void onDataLoaded(ArrayList<PublishedContents> publishContentArrayList) {
                publishContentArrayListListener.onDataLoaded(publishContentArrayList);
            }

            @Override
            public void onCancelled() {
                publishContentArrayListListener.onCancelled();
            }
        }, pastedUserId);
    }


    /**
     * type selects the query: 1001 runs the recent query and 2002 runs the featured query, both
     * with false instead of the true used by getContentDataRecent and getContentDataFeatured. Any
     * other value starts no request, so neither listener callback is ever called.
     */
    public void getContentDataTenByTen(final DBManagerListener<PublishedContents> publishContentArrayListListener, int type) {
        if (type == 1001) {
            dbManager.getRecentPublishedContentsInCDCommunity(new DBManagerListener<PublishedContents>() {

                @Override
                public void onDataLoaded(ArrayList<PublishedContents> publishContentArrayList) {
                    publishContentArrayListListener.onDataLoaded(publishContentArrayList);

                }

                @Override
                public void onCancelled() {
                    publishContentArrayListListener.onCancelled();
                }
            }, false);
        } else if (type == 2002) {
            dbManager.getFeaturedPublishedContentsInCDCommunity(new DBManagerListener<PublishedContents>() {

                @Override
                public void onDataLoaded(ArrayList<PublishedContents> publishContentArrayList) {
                    publishContentArrayListListener.onDataLoaded(publishContentArrayList);
                }

                @Override
                public void onCancelled() {
                    publishContentArrayListListener.onCancelled();
                }
            }, false);
        }
    }

    public void getContentDataByUser(final DBManagerListener<PublishedContents> publishContentArrayListListener, String pastedUserId) {
        dbManager.getPublishedContentsByUser(new DBManagerListener<PublishedContents>() {

            @Override
            public void onDataLoaded(ArrayList<PublishedContents> publishContentArrayList) {
                publishContentArrayListListener.onDataLoaded(publishContentArrayList);
            }

            @Override
            public void onCancelled() {
                publishContentArrayListListener.onCancelled();
            }
        }, pastedUserId);
    }

    /**
     * Looks up published content by contentObjID and relays the manager's list as is, so even a
     * single-ID lookup arrives as an ArrayList.
     */
    public void getContentForInspirationView(final DBManagerListener<PublishedContents> publishContentArrayListListener, String contentObjID) {
        dbManager.getPublishedContentsByContentID(new DBManagerListener<PublishedContents>() {

            @Override
            public void onDataLoaded(ArrayList<PublishedContents> publishContentArrayList) {
                publishContentArrayListListener.onDataLoaded(publishContentArrayList);
            }

            @Override
            public void onCancelled() {
                publishContentArrayListListener.onCancelled();
            }
        }, contentObjID);
    }

    // get user following list

    public void getFollowingUserList(final DBManagerListener<HuaweiUsers> userArrayListListener) {
        dbManager.getFollowingUserList(new DBManagerListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(ArrayList<HuaweiUsers> arrayLis) {

                // Copying through a HashSet drops entries that are equal under HuaweiUsers' equals
                // and hashCode. The relayed list follows the set's iteration order, not the
                // manager's order; for example, [A, B, A] arrives as two users in an unspecified
                // order. A null list would throw NullPointerException in the HashSet constructor.
                ArrayList<HuaweiUsers> filterList = new ArrayList<>();
                filterList.addAll(new HashSet<>(arrayLis));
                userArrayListListener.onDataLoaded(filterList);
            }

            @Override
            public void onCancelled() {
                userArrayListListener.onCancelled();
            }
        });
    }

    public void getFollowersUserList(final DBManagerListener<HuaweiUsers> userArrayListListener) {
        dbManager.getFollowerUserList(new DBManagerListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(ArrayList<HuaweiUsers> arrayLis) {

                // Uses the same de-duplication as the following list, and loses the manager's
                // order in the same way.
                ArrayList<HuaweiUsers> filterList = new ArrayList<>();
                filterList.addAll(new HashSet<>(arrayLis));
                userArrayListListener.onDataLoaded(filterList);
            }

            @Override
            public void onCancelled() {
                userArrayListListener.onCancelled();
            }
        });
    }

    // get notification list
    public void getUserNotificationList(final DBManagerListener<NotificationObject> userArrayListListener) {
        // Notifications are relayed without de-duplication or reordering, unlike the two user
        // lists.
        dbManager.getUserNotificationList(new DBManagerListener<NotificationObject>() {
            @Override
            public void onDataLoaded(ArrayList<NotificationObject> arrayLis) {
                userArrayListListener.onDataLoaded(arrayLis);
            }

            @Override
            public void onCancelled() {
                userArrayListListener.onCancelled();
            }
        });
    }

}
