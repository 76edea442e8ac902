/*
 * Loads drawing contents, category packs and community posts through a shared
 * HuaweiCloudDBManager, turns the JSON replies into model objects with Gson and passes them to
 * listener callbacks. The categories JSON and the full content list are fetched once and cached in
 * fields. Packs are filled by matching their content ids against that cached list, keeping only
 * items whose release date is set and not after NewContentHandler's actual date. The featured and
 * recent feeds page through their own list and offset, each guarded by an in-flight flag so it has
 * at most one request open. Follow and like actions build small JSON bodies, fetching user details
 * from CloudArtworkManager first where the body needs them. After each success they update the
 * static id lists in Constants to match the server.
 */
package com.dortedex.drawingdesk.downloadmanager.huaweicloud;

import android.content.Context;
import android.util.Log;

import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBServerTimeListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.NotificationObject;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.dortedex.drawingdesk.model.Users;
import com.dortedex.drawingdesk.newcontenthandler.NewContentHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * All caches, feed offsets and in-flight flags are instance fields of one shared instance, so
 * every caller of getInstance sees and changes the same state.
 */
public class CloudDBManager {

    /**
     * Accumulated recent feed. It and recentPublishedContentsOffset are reset together when
     * getRecentPublishedContentsInCDCommunity is called with isOffset true, and both grow on each
     * successful page.
     */
    private ArrayList<PublishedContents> publishedContentsRecentArrayList = new ArrayList<>();
    private int recentPublishedContentsOffset = 0;
    /**
     * Accumulated featured feed, paired with featuredPublishedContentsOffset in the same way as
     * the recent pair above.
     */
    private ArrayList<PublishedContents> publishedContentsFeaturedArrayList = new ArrayList<>();
    private int featuredPublishedContentsOffset = 0;
    private ArrayList<PublishedContents> followingUsersPublishedArrayList = new ArrayList<>();
    private ArrayList<PublishedContents> usersPublishedArrayList = new ArrayList<>();
    private ArrayList<String> followersUserIdArrayList = new ArrayList<>();
    private ArrayList<PublishedContents> publishedContentsInspirationContentIdList = new ArrayList<>();
    /**
     * The context from the first getInstance call. It is used later for the SharedPref,
     * NewContentHandler and CloudArtworkManager lookups.
     */
    private Context context;
    private static CloudDBManager instance;
    private HuaweiCloudDBManager huaweiCloudDBManager;
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    private ArrayList<Users> followerByLoggingUser = new ArrayList<>();

    private int notificationObjectSize = 0;

    /**
     * True while a featured feed request is outstanding. It is set before the request and cleared
     * in both callbacks, so a request that never answers blocks every later featured call.
     */
    private boolean  isFeaturedMethodCall = false;

    /**
     * Same guard for the recent feed. It is separate from the featured flag, so one request of
     * each feed can be open at once.
     */
    private boolean  isRecentMethodCall = false;


    /**
     * Becomes true only after the categories JSON was fetched and parsed for one category. Until
     * then every getCategoryData call fetches the JSON again.
     */
    private boolean   isCategoryStringLoad = false;

    /**
     * Raw categories reply. It is stored before parsing, so it can hold a reply whose parse failed
     * while isCategoryStringLoad is still false.
     */
    private String categoryStringJson;

    /**
     * Set after the first successful content load and never reset, so that load serves every later
     * call for the life of the instance.
     */
    private boolean   isContentDataLoad = false;

    /**
     * The cached, filtered content list. Every listener receives this same list object, so a
     * change made by one caller is seen by all.
     */
    private ArrayList<Contents> contentList;

    /**
     * Last server list of followed users, empty until the first successful load.
     * getFollowingUserList hands it out before it asks the server again.
     */
    private ArrayList<HuaweiUsers> followingsUserList = new ArrayList<>();
    /**
     * Last server list of followers, used by getFollowerUserList in the same way as
     * followingsUserList.
     */
    private ArrayList<HuaweiUsers> followersUserList = new ArrayList<>();

    //like unlike
    private boolean  isLikeUnlikeMethodCalled = false;



    /**
     * Private so that getInstance is the only way in. It obtains the HuaweiCloudDBManager
     * singleton with the same context.
     */
    private CloudDBManager(Context context) {
        huaweiCloudDBManager =  HuaweiCloudDBManager.getInstance(context);
        this.context = context;
    }


    /**
     * The first context passed here is the one kept. Later calls return the existing instance and
     * ignore their argument.
     */
    public static CloudDBManager getInstance(Context context) {
        if(instance != null)    return instance;
        instance = new CloudDBManager(context);
        return instance;
    }

    // quoted and escaped JSON string value
    private static String jsonValue(Object value){
        // JSONObject.quote adds the surrounding quotes and escapes quotes and backslashes, so a
        // name such as He said "hi" becomes "He said \"hi\"". A null value becomes the quoted text
        // "null".
        return JSONObject.quote(String.valueOf(value));
    }

    private Date getCurrentDate(){
        Calendar c = Calendar.getInstance();
        return c.getTime();
    }


    /**
     * Resolves the pack names listed under categoryName and then loads each pack through
     * getPacksByCategory. Every failure ends in listener.onCancelled rather than an exception.
     */
    public void getCategoryData(DBManagerListener<Packs> listener,String categoryName){

        // The categories JSON is fetched once and cached. Later calls reuse it, and a failed fetch
        // calls onCancelled.
        if(isCategoryStringLoad){

            // Only the raw JSON is cached, so it is parsed again on each call. This lets different
            // category names be read from the same cached reply.
            ArrayList<String> cachedNameArrayList;
            try {
                cachedNameArrayList = getCategoryDataFromJson(categoryName,categoryStringJson);
            } catch (Exception exception) {
                listener.onCancelled();
                return;
            }
            // Pack requests go out on every call. Only the category list is cached, not the packs.
            getPacksByCategory(listener,categoryName,cachedNameArrayList);

        }else{
            huaweiCloudDBManager.getCategories(new HuaweiCloudDBManager.HuaweiCloudDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    try {

                        // Kept before parsing, but the cache path is used only once
                        // isCategoryStringLoad is set below.
                        categoryStringJson =  jsonString;

                        ArrayList<String> categoryNameArrayList = getCategoryDataFromJson(categoryName,jsonString);

                        // Set only after this category parsed. If categoryName is absent from the
                        // reply, parsing throws, this line is skipped and the next call fetches
                        // the whole JSON again.
                        isCategoryStringLoad = true;

                        getPacksByCategory(listener,categoryName,categoryNameArrayList);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                        listener.onCancelled();
                    }
                }

                @Override
                public void onRequestFailed() {
                    listener.onCancelled();
                }
            });

        }



    }

    /**
     * The category value is read as a JSON array of objects, and the keys of each object become
     * the pack names in order. Any error is thrown to the caller as an unchecked exception.
     */
    private ArrayList<String> getCategoryDataFromJson(String categoryName,String jsonString){
        // Any failure inside, including a missing key, bad JSON or a wrong value type, is caught
        // below and rethrown unchecked. Both callers turn that into onCancelled.
        try {

            ArrayList<String> nameArrayList = new ArrayList<>();

            JSONObject obj = new JSONObject(jsonString);

            // getString throws when categoryName is not a key of the reply, which sends control to
            // the catch below.
            String categoryData = obj.getString(categoryName);

            // The TypeToken keeps the generic list-of-maps type at runtime, which Gson needs in
            // order to build HashMaps rather than raw objects.
            Type listType = new TypeToken<ArrayList<HashMap<String, Integer>>>(){}.getType();
            List<HashMap<String,Integer>> myList = new Gson().fromJson(categoryData, listType);
            System.out.println(myList);

            // Only the keys are used and the integer values are ignored. An array of two objects
            // with keys cat and dog gives [cat, dog]. Keys inside a single object follow HashMap
            // iteration order.
            for(HashMap<String,Integer> packNameMap:myList){
                nameArrayList.addAll(packNameMap.keySet());
            }

            return  nameArrayList;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }
    }


    /**
     * Downloads every content item once, converts its release date and flags, and keeps only
     * released items in contentList. Until the first load succeeds, each call, including calls
     * made while a load is still running, starts its own request. A null listener is allowed.
     */
    public void getAllContentData(DBManagerListener<Contents> listener){

        if(isContentDataLoad){

            // Cached path: answers at once with the shared list and makes no request.
            if (listener!=null){
                listener.onDataLoaded(contentList);
            }

        }else {
            huaweiCloudDBManager.getAllContents(new HuaweiCloudDBManager.HuaweiCloudDBListener() {
                @Override
                public void onRequestSuccess(String jsonString) {
                    try {

                        // Replaced before parsing. If parsing throws, contentList is left empty
                        // but isContentDataLoad stays false, so the next call loads again.
                        contentList = new ArrayList<>();
                        ArrayList<Contents> contentsArrayList = new ArrayList<>();

                        Type getContentListType = new TypeToken<List<Contents>>(){}.getType();

                         // The reply must be a JSON array of Contents. A parse failure jumps to
                         // the outer catch and the listener gets onCancelled.
                         contentsArrayList = new Gson().fromJson(jsonString, getContentListType);

                        boolean free = false;

                        boolean familyfriendly = false;

                        // Each item's date is handled in its own try, so one bad date only clears
                        // that item's date and does not stop the loop.
                        for(Contents contents:contentsArrayList){

                            try {

                                if(contents.getRELEASE_DATE()==null){
                                    System.out.println("DATE_CONVERSION "+" DATE NULL");
                                    contents.setContentReleaseDate(null);
                                }else {
                                    // RELEASE_DATE must be a String of epoch milliseconds. A
                                    // non-numeric value or a non-String type throws, the date
                                    // becomes null, and the item is later left out of contentList.
                                    long millisDate = Long.parseLong((String)contents.getRELEASE_DATE());

                                    contents.setContentReleaseDate(timeStampToDate(millisDate));

                                    System.out.println("DATE_CONVERSION "+contents.getContentReleaseDate());
                                }
                            } catch (Exception e) {
                                contents.setContentReleaseDate(null);
                                e.printStackTrace();
                            }

                            // Only the exact text "NO" marks an item as free. Null or any other
                            // value, including "no", leaves it locked.
                            if(contents.getLOCKED_ANDROID()==null){
                                free=false;
                            }else{
                                if(contents.getLOCKED_ANDROID().equals("NO")){
                                    free =true;
                                }else{
                                    free =false;
                                }
                            }

                            // The reverse default: an item is family friendly unless
                            // FAMILY_FRIENDLY is exactly "NO". A missing value counts as family
                            // friendly.
                            if(contents.getFAMILY_FRIENDLY()==null){
                                familyfriendly=true;
                            }else{
                                if(contents.getFAMILY_FRIENDLY().equals("NO")){
                                    familyfriendly =false;
                                }else{
                                    familyfriendly =true;
                                }
                            }

                            try {

                                contents.setContentFree(free);
                                contents.setFamilyFriendly(familyfriendly);

                                // Items without a release date never reach contentList, so every
                                // cached item has a non-null date.
                                if(contents.getContentReleaseDate() !=null){

                                    // A date after NewContentHandler's actual date means the item
                                    // is not yet released. It is logged and skipped, and since the
                                    // list is cached, it stays out until a new instance loads
                                    // again.
                                    if (contents.getContentReleaseDate().compareTo(NewContentHandler.getInstance(context).getActualDate()) > 0) {
                                        // here content_date is after today_date
                                        Log.i("DONE_CLOUD_DB", "Date is after CurrentDate");
                                    }else{
                                        contentList.add(contents);
                                        Log.i("DONE_CLOUD_DB", "DONE");
                                    }
                                }

                            }catch (Exception e){
                                Log.i("DONE_CLOUD_DB", "ERROR");
                                e.printStackTrace();
                            }

                        }

                        // Set only after the whole list was processed, so a parse failure above
                        // leaves the next call free to retry.
                        isContentDataLoad = true;

                        if (listener!=null){
                            listener.onDataLoaded(contentList);
                        }



                    } catch (Exception exception) {
                        exception.printStackTrace();
                        if (listener!=null){
                            listener.onCancelled();
                        }
                    }
                }

                @Override
                public void onRequestFailed() {

                    if (listener!=null){
                        listener.onCancelled();
                    }
                }
            });
        }





    }

    private ArrayList<Packs> categoryPackList;

    /**
     * Requests each named pack, with id categoryName_packName, and calls onDataLoaded once, after
     * the last request answers. With an empty name list no request is made and the listener is
     * never called.
     */
    public void getPacksByCategory(DBManagerListener<Packs> listener,String categoryName,ArrayList<String> categoryNameArrayList){
        // Each call keeps its own answer counter, so overlapping calls do not mix their counts.
        final int[] answeredCount = {0};

        // Filled by the callbacks of this call only. It is handed to the listener when the count
        // reaches the number of names.
        ArrayList<Packs> packsArrayList = new ArrayList<>();

        for(String packName:categoryNameArrayList){

            // Category "animals" with pack name "cat" requests the pack "animals_cat".
            String pack = categoryName+"_"+packName;

            huaweiCloudDBManager.getContentsByPack(new HuaweiCloudDBManager.HuaweiCloudDBListener() {
                @Override
                public void onRequestSuccess(String jsonString) {
                    // If Gson throws, this empty Packs is still added, so every successful reply
                    // adds exactly one entry.
                    Packs parsedPack = new Packs();
                    try {

                         parsedPack = new Gson().fromJson(jsonString, new TypeToken<Packs>() {
                        }.getType());

                    } catch (Exception exception) {
                        exception.printStackTrace();

                    }

                    // Entries appear in the order the replies arrive, which need not match the
                    // order of the names.
                    packsArrayList.add(parsedPack);

                    answeredCount[0] = answeredCount[0] + 1;

                    // notify once every pack request has answered
                    if(answeredCount[0] >= categoryNameArrayList.size()){
                        listener.onDataLoaded(packsArrayList);
                    }

                }

                @Override
                public void onRequestFailed() {

                    // A failed request counts toward completion but adds nothing. With three names
                    // and one failure the listener gets two packs.
                    answeredCount[0] = answeredCount[0] + 1;

                    if(answeredCount[0] >= categoryNameArrayList.size()){

                        listener.onDataLoaded(packsArrayList);



                    }
                }
            }, pack);

        }



    }


    /**
     * The given Packs object is filled in place and the same object is returned through the
     * listener.
     */
    public void getContentsByPack(DBManagerResponseListener<Packs> listener,Packs packs){

        mergeContentsWithPack(listener,packs);

    }

    /**
     * Needs the full content list first, so it goes through getAllContentData. A cancel there is
     * passed on as onCancelled, and no partial pack is returned in that case.
     */
    private void mergeContentsWithPack(DBManagerResponseListener<Packs> listener,Packs packs){
        getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> arrayList) {

                ArrayList<Contents> allContentsArrayList = new ArrayList<>();

                try {

                    // Walks the pack's id list and, for each id, scans the loaded contents. If the
                    // id list is null, the exception is caught below and the pack still gets an
                    // empty list.
                    for(String contentId:packs.getContentsIDList()){

                        for(Contents contents:arrayList){

                            if(contentId.equals(contents.getContentID())){

                                // The cached list was filtered against the actual date when it was
                                // loaded. Testing again here applies the actual date at merge
                                // time.
                                if(contents.getContentReleaseDate() !=null){

                                    if (contents.getContentReleaseDate().compareTo(NewContentHandler.getInstance(context).getActualDate()) > 0) {
                                        // here content_date is after today_date
                                        Log.i("DONE_CLOUD_DB", "Date is after CurrentDate");
                                    }else{
                                        allContentsArrayList.add(contents);
                                        Log.i("DONE_CLOUD_DB", "DONE");
                                    }
                                }
                                // Stops at the first item with a matching id, so each id yields at
                                // most one item even when the loaded list repeats an id.
                                break;
                            }

                        }

                    }

                    // newest release date first, missing dates first
                    allContentsArrayList.sort(new Comparator<Contents>() {
                        @Override
                        public int compare(Contents o1, Contents o2) {

                            Date d1 = null, d2 = null;
                            if (o1 != null) {
                                d1 = o1.getContentReleaseDate();
                            }
                            if (o2 != null) {
                                d2 = o2.getContentReleaseDate();
                            }

                            if (d1 == null && d2 == null) {
                                return 0;
                            }
                            if (d1 == null) {
                                return -1;
                            }
                            if (d2 == null) {
                                return 1;
                            }

                            return d2.compareTo(d1);

                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();

                }

                // Set even after an exception, so the pack carries whatever matched before the
                // failure. A copy is stored so the pack does not share this local list.
                packs.setCONTENTS_LIST(new ArrayList<>(allContentsArrayList));

                // Reached on both the normal and the exception path. A pack that reached this
                // point is always delivered through onDataLoaded, never onCancelled.
                listener.onDataLoaded(packs);

            }

            @Override
            public void onCancelled() {

                listener.onCancelled();

            }
        });

    }

    /**
     * Delivers server time in milliseconds. A reply that fails to parse still ends in onDataLoaded
     * with device time, while a failed request ends in onCancelled.
     */
    public void getServerTime(DBServerTimeListener listener){



        huaweiCloudDBManager.getServerTime(new HuaweiCloudDBManager.HuaweiCloudDBListener() {
            @Override
            public void onRequestSuccess(String jsonString) {

                try {

                    System.out.println(jsonString);

                    // The whole reply must be a decimal long with no spaces or JSON wrapping. A
                    // reply such as "1234" parses, and "{\"t\":1234}" takes the fallback.
                    long timestamp = Long.parseLong(jsonString);

                    listener.onDataLoaded(timestamp);

                } catch (Exception exception) {
                    // A reply that is not a plain number falls back to device time in
                    // milliseconds. A failed request calls onCancelled.
                    listener.onDataLoaded(NewContentHandler.getInstance(context).getDeviceTime().getTime());
                }
            }

            @Override
            public void onRequestFailed() {
                System.out.println("Failed");
                listener.onCancelled();
            }
        });
    }



    /**
     * Timestamp and Date hold the same millisecond value, so the result represents the input
     * unchanged. The actual-date fallback is used only if construction throws.
     */
    private Date timeStampToDate(long timestamp){
        try {
            Timestamp stamp = new Timestamp(timestamp);
            return new Date(stamp.getTime());

        }catch (Exception exception){
            return  NewContentHandler.getInstance(context).getActualDate();
        }
    }


    /**
     * Loads the next featured page and appends it to the shared featured list. isOffset true
     * starts over from offset 0 with a new list. The last argument to the request is passed as the
     * fixed value 2002.
     */
    public void getFeaturedPublishedContentsInCDCommunity(DBManagerListener<PublishedContents> publishContentArrayListListener, boolean isOffset){

        // While a featured request is in flight, further calls return without calling the
        // listener, so callers get no answer for skipped calls. The guard is cleared when the
        // request answers, success or failure.
        if(!isFeaturedMethodCall){

            // The reset happens before the flag is set and only when no featured request is open,
            // so a reset asked for during an open request is dropped.
            if(isOffset){
                featuredPublishedContentsOffset =0;
                publishedContentsFeaturedArrayList =  new ArrayList<>();
            }

            isFeaturedMethodCall = true;

            huaweiCloudDBManager.getPublishedContentsInCDCommunity(new ArtHuaweiDBManager.HuaweiDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    isFeaturedMethodCall = false;

                    ArrayList<PublishedContents> fetchedPublishedContentsArrayList = new ArrayList<>();
                    Type getPublishedContentsListType = new TypeToken<List<PublishedContents>>(){}.getType();
                    fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                    for(PublishedContents publishedContents:fetchedPublishedContentsArrayList){

                       // Converts each post's millisecond PUBLISHED_DATE into a Date so that later
                       // screens can use getPublishedDate.
                       publishedContents.setPublishedDate(timeStampToDate(publishedContents.getPUBLISHED_DATE()));

                    }

                    // The offset grows by a fixed 10 per successful page, whatever the number of
                    // posts returned. Three calls with isOffset false send offsets 0, 10 and 20.
                    featuredPublishedContentsOffset += 10;

                    // The listener receives the shared accumulated list, not only the new page,
                    // and the next page is added to that same object.
                    publishedContentsFeaturedArrayList.addAll(fetchedPublishedContentsArrayList);

                    publishContentArrayListListener.onDataLoaded(publishedContentsFeaturedArrayList);

                }

                @Override
                public void onRequestFailed() {
                    isFeaturedMethodCall = false;
                    publishContentArrayListListener.onCancelled();
                }
            },featuredPublishedContentsOffset,2002);

        }
    }




    /**
     * Works like the featured loader but keeps its own list, offset and flag, and passes 1001 as
     * the last argument, so the two feeds page independently.
     */
    public void getRecentPublishedContentsInCDCommunity(DBManagerListener<PublishedContents> publishContentArrayListListener,boolean isOffset){

        if(!isRecentMethodCall){

            if(isOffset){
                recentPublishedContentsOffset =0;
                publishedContentsRecentArrayList =  new ArrayList<>();
            }

            isRecentMethodCall = true;

            huaweiCloudDBManager.getPublishedContentsInCDCommunity(new ArtHuaweiDBManager.HuaweiDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    isRecentMethodCall = false;

                    ArrayList<PublishedContents> fetchedPublishedContentsArrayList = new ArrayList<>();
                    Type getPublishedContentsListType = new TypeToken<List<PublishedContents>>(){}.getType();
                    fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                    for(PublishedContents publishedContents:fetchedPublishedContentsArrayList){

                        publishedContents.setPublishedDate(timeStampToDate(publishedContents.getPUBLISHED_DATE()));

                    }

                    // Same fixed step of 10 per successful page as the featured feed.
                    recentPublishedContentsOffset = recentPublishedContentsOffset + 10;

                    publishedContentsRecentArrayList.addAll(fetchedPublishedContentsArrayList);

                    publishContentArrayListListener.onDataLoaded(publishedContentsRecentArrayList);

                }

                @Override
                public void onRequestFailed() {
                    isRecentMethodCall = false;
                    publishContentArrayListListener.onCancelled();
                }
            },recentPublishedContentsOffset,1001);

        }
    }



    /**
     * Not paged and not cached. Each call returns only the posts from this reply, with dates
     * converted, and no guard limits concurrent calls.
     */
    public void getFollowingPublishedContentsInCDCommunity(DBManagerListener<PublishedContents> publishContentArrayListListener,String userid){

        huaweiCloudDBManager.getFollowingContentsInCDCommunity(new ArtHuaweiDBManager.HuaweiDBListener() {

            @Override
            public void onRequestSuccess(String jsonString) {
                ArrayList<PublishedContents> fetchedPublishedContentsArrayList = new ArrayList<>();
                Type getPublishedContentsListType = new TypeToken<List<PublishedContents>>(){}.getType();
                fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                for(PublishedContents publishedContents:fetchedPublishedContentsArrayList){

                    publishedContents.setPublishedDate(timeStampToDate(publishedContents.getPUBLISHED_DATE()));

                }

                publishContentArrayListListener.onDataLoaded(fetchedPublishedContentsArrayList);

            }

            @Override
            public void onRequestFailed() {
                publishContentArrayListListener.onCancelled();
            }
        },userid);

    }

    /**
     * Loads the signed-in user's details first, because the follow body needs their name and
     * photo. A failure at either step ends in onUploadFailure. followerId is the user being
     * followed.
     */
    public void followUser(String userId, String followerId, CloudArtworkManager.UploadSuccessListener uploadSuccessListener){

            CloudArtworkManager.getInstance(context).getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
                @Override
                public void onDataLoaded(HuaweiUsers huaweiUsers) {

                    // Only the name goes through jsonValue escaping. The id, photo URL and
                    // followerId are placed between quotes as they are.
                    String jsonString = "{\n" +
                            "\"by_userId\": \""+huaweiUsers.getUserID()+"\",\n" +
                            "\"by_userName\": "+jsonValue(huaweiUsers.getName())+",\n" +
                            "\"by_userPhotoUrl\": \""+huaweiUsers.getPhoto_url()+"\",\n" +
                            "\"received_userId\": \""+followerId+"\"\n" +
                            "}";

                    huaweiCloudDBManager.userFollow(new ArtHuaweiDBManager.HuaweiDBListener() {

                        @Override
                        public void onRequestSuccess(String jsonString) {
                            // Appended without a duplicate check, so following the same user twice
                            // leaves that id in the list twice.
                            Constants.FOLLOWING_IDS_ARRAY_LIST.add(followerId);
                            uploadSuccessListener.onUploadSuccess();
                        }

                        @Override
                        public void onRequestFailed() {
                            uploadSuccessListener.onUploadFailure();
                        }
                    },jsonString);

                }

                @Override
                public void onCancelled() {
                    uploadSuccessListener.onUploadFailure();
                }
            });


    }

    /**
     * The body carries only the two ids, so no user-details lookup is needed, unlike followUser.
     */
    public void unFollowUser(String userId, String followerId, CloudArtworkManager.UploadSuccessListener uploadSuccessListener){

        String jsonString = "{\n" +
                "\"by_userId\": \""+userId+"\",\n" +
                "\"received_userId\": \""+followerId+"\"\n" +
                "}";

        huaweiCloudDBManager.userUnfollow(new ArtHuaweiDBManager.HuaweiDBListener() {

            @Override
            public void onRequestSuccess(String jsonString) {

                // ArrayList.remove drops only the first match. Passing the list through a HashSet
                // first removes repeats, so [a, b, a] minus a gives [b] instead of [b, a]. The
                // round trip does not keep the original order.
                HashSet<String> hashSet = new HashSet<>(Constants.FOLLOWING_IDS_ARRAY_LIST);
                Constants.FOLLOWING_IDS_ARRAY_LIST.clear();
                Constants.FOLLOWING_IDS_ARRAY_LIST.addAll(hashSet);

                Constants.FOLLOWING_IDS_ARRAY_LIST.remove(followerId);

                uploadSuccessListener.onUploadSuccess();

            }

            @Override
            public void onRequestFailed() {
                uploadSuccessListener.onUploadFailure();
            }
        },jsonString);


    }

    /**
     * Replaces Constants.FOLLOWING_IDS_ARRAY_LIST with the server's list of followed user ids.
     * With no stored user id nothing is sent and the listener is never called.
     */
    public void getUserFollowingIdList( DBManagerListener<String> publishContentArrayListListener){

        if(SharedPref.getInstance(context).getUserID()!=null){
            huaweiCloudDBManager.getUserFollowingIdList(new ArtHuaweiDBManager.HuaweiDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    ArrayList<HuaweiUsers> fetchedPublishedContentsArrayList = new ArrayList<>();
                    Type getPublishedContentsListType = new TypeToken<List<HuaweiUsers>>(){}.getType();
                    fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                    // A new list object is assigned rather than the old one cleared, so code
                    // holding the previous list keeps the stale contents.
                    Constants.FOLLOWING_IDS_ARRAY_LIST = new ArrayList<>();

                    for(HuaweiUsers user:fetchedPublishedContentsArrayList){
                        Constants.FOLLOWING_IDS_ARRAY_LIST.add(user.getUserID());
                    }

                    if(publishContentArrayListListener !=null){
                        publishContentArrayListListener.onDataLoaded( Constants.FOLLOWING_IDS_ARRAY_LIST);
                    }

                }

                @Override
                public void onRequestFailed() {
                    if(publishContentArrayListListener!=null){
                        publishContentArrayListListener.onCancelled();
                    }
                }
            },SharedPref.getInstance(context).getUserID());
        }

    }

    public void getFollowingUserList(DBManagerListener<HuaweiUsers> usersArrayList){

        // The listener is called twice: first at once with the cached list (empty before any
        // load), then with the fresh server list on success, or onCancelled on failure.
        if(usersArrayList!=null){
            usersArrayList.onDataLoaded(followingsUserList);
        }

        if(SharedPref.getInstance(context).getUserID()!=null){
            huaweiCloudDBManager.getFollowingsUserList(new ArtHuaweiDBManager.HuaweiDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    // Replaced with a new list, so the object handed out earlier as the cached
                    // answer keeps the old entries.
                    followingsUserList = new ArrayList<>();

                    ArrayList<HuaweiUsers> fetchedPublishedContentsArrayList = new ArrayList<>();
                    Type getPublishedContentsListType = new TypeToken<List<HuaweiUsers>>(){}.getType();
                    fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                    followingsUserList.addAll(fetchedPublishedContentsArrayList);

                    if(usersArrayList!=null){
                        usersArrayList.onDataLoaded(fetchedPublishedContentsArrayList);
                    }


                }

                @Override
                public void onRequestFailed() {
                    if(usersArrayList!=null){
                        usersArrayList.onCancelled();
                    }
                }
            },SharedPref.getInstance(context).getUserID());
        }

    }

    /**
     * Same two-step answer as getFollowingUserList: the cached followers list at once, then the
     * fresh list or onCancelled. With no stored user id only the first answer is given.
     */
    public void getFollowerUserList(DBManagerListener<HuaweiUsers> usersArrayList){

        if(usersArrayList!=null){
            usersArrayList.onDataLoaded(followersUserList);
        }

        if(SharedPref.getInstance(context).getUserID()!=null){
            huaweiCloudDBManager.getFollowersUserList(new ArtHuaweiDBManager.HuaweiDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    // A new list, for the same reason as in the followings loader.
                    followersUserList=new ArrayList<>();

                    ArrayList<HuaweiUsers> fetchedPublishedContentsArrayList = new ArrayList<>();
                    Type getPublishedContentsListType = new TypeToken<List<HuaweiUsers>>(){}.getType();
                    fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                    followersUserList.addAll(fetchedPublishedContentsArrayList);

                    if(usersArrayList!=null){
                        usersArrayList.onDataLoaded(fetchedPublishedContentsArrayList);
                    }

                }

                @Override
                public void onRequestFailed() {
                    if(usersArrayList!=null){
                        usersArrayList.onCancelled();
                    }
                }
            },SharedPref.getInstance(context).getUserID());
        }

    }

    /**
     * Sends a like only when the post is not already in the liked list and no like or unlike is in
     * flight. Otherwise it returns without calling the listener. userId is the owner of the post.
     */
    public void likePublishContent(String userId, String published_contentId,CloudArtworkManager.UploadSuccessListener uploadSuccessListener){

        if(!Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(published_contentId)){

            // The flag is shared with unLikePublishContent, so a like and an unlike cannot run at
            // once. It is cleared on each of the three ways out below.
            if(!isLikeUnlikeMethodCalled){
                isLikeUnlikeMethodCalled = true;
                CloudArtworkManager.getInstance(context).getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
                    @Override
                    public void onDataLoaded(HuaweiUsers huaweiUsers) {

                        String jsonString = "{\n" +
                                "\"by_userId\": \""+huaweiUsers.getUserID()+"\",\n" +
                                "\"by_userName\": "+jsonValue(huaweiUsers.getName())+",\n" +
                                "\"by_userPhotoUrl\": \""+huaweiUsers.getPhoto_url()+"\",\n" +
                                "\"received_userId\": \""+userId+"\",\n" +
                                "\"published_contentId\": \""+published_contentId+"\"\n" +
                                "}";

                        huaweiCloudDBManager.likePublishContent(new ArtHuaweiDBManager.HuaweiDBListener() {

                            @Override
                            public void onRequestSuccess(String jsonString) {

                                isLikeUnlikeMethodCalled = false;

                                // Recorded only after the server accepts it, which keeps the
                                // contains check above in step with the server.
                                Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.add(published_contentId);

                                uploadSuccessListener.onUploadSuccess();

                            }

                            @Override
                            public void onRequestFailed() {

                                isLikeUnlikeMethodCalled = false;

                                uploadSuccessListener.onUploadFailure();
                            }
                        },jsonString);

                    }

                    @Override
                    public void onCancelled() {

                        isLikeUnlikeMethodCalled = false;

                        uploadSuccessListener.onUploadFailure();
                    }
                });

            }
        }


    }

    /**
     * Mirror of the like action. It runs only when the post is in the liked list and no like or
     * unlike is in flight, and otherwise returns without a callback.
     */
    public void unLikePublishContent(String userId, String published_contentId,CloudArtworkManager.UploadSuccessListener uploadSuccessListener){

        String jsonString = "{\n" +
                "\"by_userId\": \""+userId+"\",\n" +
                "\"published_contentId\": \""+published_contentId+"\"\n" +
                "}";

        if(Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(published_contentId)){

            if(!isLikeUnlikeMethodCalled){

                isLikeUnlikeMethodCalled = true;

                huaweiCloudDBManager.unlikePublishContent(new ArtHuaweiDBManager.HuaweiDBListener() {

                    @Override
                    public void onRequestSuccess(String jsonString) {

                        isLikeUnlikeMethodCalled = false;

                        // The same deduplication as in unFollowUser, so that remove takes out
                        // every copy of the id.
                        HashSet<String> hashSet = new HashSet<>(Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST);
                        Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.clear();
                        Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.addAll(hashSet);

                        Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.remove(published_contentId);

                        uploadSuccessListener.onUploadSuccess();

                    }

                    @Override
                    public void onRequestFailed() {
                        isLikeUnlikeMethodCalled = false;
                        uploadSuccessListener.onUploadFailure();
                    }
                },jsonString);

            }

        }


    }

    /**
     * Replaces Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST with the server's liked post ids,
     * which the like and unlike guards then consult.
     */
    public void getUserLikePublishContentIdList( DBManagerListener<String> publishContentArrayListListener){

        if(SharedPref.getInstance(context).getUserID()!=null){
            huaweiCloudDBManager.getUserLikedPublishContentIdList(new ArtHuaweiDBManager.HuaweiDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    ArrayList<String> fetchedPublishedContentsArrayList = new ArrayList<>();
                    Type getPublishedContentsListType = new TypeToken<List<String>>(){}.getType();
                    fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                    // A new list object is assigned, so earlier references to the old list do not
                    // see the refresh.
                    Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST = new ArrayList<>();

                    Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.addAll(fetchedPublishedContentsArrayList);

                    if(publishContentArrayListListener!=null){
                        publishContentArrayListListener.onDataLoaded(Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST);
                    }

                }

                @Override
                public void onRequestFailed() {
                    if(publishContentArrayListListener!=null){
                        publishContentArrayListListener.onCancelled();
                    }
                }
            },SharedPref.getInstance(context).getUserID());
        }

    }


    /**
     * The listener is notified on success and on failure. With no stored user id nothing is sent.
     */
    public void updateWatchCount(CloudArtworkManager.UploadSuccessListener uploadSuccessListener,String published_contentId){

        // The stored user id only gates the call. The request itself is given only
        // published_contentId.
        if(SharedPref.getInstance(context).getUserID()!=null){
            huaweiCloudDBManager.updateWatchCount(new ArtHuaweiDBManager.HuaweiDBListener() {
                @Override
                public void onRequestSuccess(String jsonString) {

                    if(uploadSuccessListener!=null){
                        uploadSuccessListener.onUploadSuccess();
                    }

                }

                @Override
                public void onRequestFailed() {
                    if(uploadSuccessListener!=null){
                        uploadSuccessListener.onUploadFailure();
                    }
                }
            },published_contentId);
        }

    }


    /**
     * Returns the parsed notifications as they arrive, with no caching or sorting. With no stored
     * user id nothing is sent and the listener is never called.
     */
    public void getUserNotificationList( DBManagerListener<NotificationObject> notificationObjectDBManagerListener){

        if(SharedPref.getInstance(context).getUserID()!=null){
            huaweiCloudDBManager.getUserNotificationList(new ArtHuaweiDBManager.HuaweiDBListener() {

                @Override
                public void onRequestSuccess(String jsonString) {

                    ArrayList<NotificationObject> fetchedPublishedContentsArrayList = new ArrayList<>();
                    Type getPublishedContentsListType = new TypeToken<List<NotificationObject>>(){}.getType();
                    fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                    if(notificationObjectDBManagerListener!=null){
                        notificationObjectDBManagerListener.onDataLoaded(fetchedPublishedContentsArrayList);
                    }

                }

                @Override
                public void onRequestFailed() {
                    if(notificationObjectDBManagerListener!=null){
                        notificationObjectDBManagerListener.onCancelled();
                    }
                }
            },SharedPref.getInstance(context).getUserID());
        }

    }

    /**
     * Loads a user's posts, converts their dates and sorts them before delivery. The fixed
     * argument "COMMUNITY" is passed to the request as is.
     */
    public void getPublishedContentsByUser(DBManagerListener<PublishedContents> publishContentArrayListListener, String userid){

        huaweiCloudDBManager.getPublishedContentsByUser(new ArtHuaweiDBManager.HuaweiDBListener() {

            @Override
            public void onRequestSuccess(String jsonString) {
                ArrayList<PublishedContents> fetchedPublishedContentsArrayList = new ArrayList<>();
                Type getPublishedContentsListType = new TypeToken<List<PublishedContents>>(){}.getType();
                fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                for(PublishedContents publishedContents:fetchedPublishedContentsArrayList){

                    // Dates must be converted before the sort below, since the comparator reads
                    // getPublishedDate.
                    publishedContents.setPublishedDate(timeStampToDate(publishedContents.getPUBLISHED_DATE()));

                }

                // newest published date first, missing dates first
                fetchedPublishedContentsArrayList.sort(new Comparator<PublishedContents>() {
                    @Override
                    public int compare(PublishedContents o1, PublishedContents o2) {

                        Date d1 = null, d2 = null;
                        if (o1 != null) {
                            d1 = o1.getPublishedDate();
                        }
                        if (o2 != null) {
                            d2 = o2.getPublishedDate();
                        }

                        if (d1 == null && d2 == null) {
                            return 0;
                        }
                        if (d1 == null) {
                            return -1;
                        }
                        if (d2 == null) {
                            return 1;
                        }

                        return d2.compareTo(d1);

                    }
                });

                // Unlike the feeds, this list is fresh for each call and is not kept in a field.
                publishContentArrayListListener.onDataLoaded(fetchedPublishedContentsArrayList);

            }

            @Override
            public void onRequestFailed() {
                publishContentArrayListListener.onCancelled();
            }
        },userid,"COMMUNITY");

    }

    /**
     * Same flow as getPublishedContentsByUser, but the query is by content id and there is no
     * extra fixed argument.
     */
    public void getPublishedContentsByContentID(DBManagerListener<PublishedContents> publishContentArrayListListener, String content_id){

        huaweiCloudDBManager.getPublishedContentsByContentID(new ArtHuaweiDBManager.HuaweiDBListener() {

            @Override
            public void onRequestSuccess(String jsonString) {
                ArrayList<PublishedContents> fetchedPublishedContentsArrayList = new ArrayList<>();
                Type getPublishedContentsListType = new TypeToken<List<PublishedContents>>(){}.getType();
                fetchedPublishedContentsArrayList = new Gson().fromJson(jsonString, getPublishedContentsListType);

                for(PublishedContents publishedContents:fetchedPublishedContentsArrayList){

                    publishedContents.setPublishedDate(timeStampToDate(publishedContents.getPUBLISHED_DATE()));

                }

                // newest published date first, missing dates first
                fetchedPublishedContentsArrayList.sort(new Comparator<PublishedContents>() {
                    @Override
                    public int compare(PublishedContents o1, PublishedContents o2) {

                        Date d1 = null, d2 = null;
                        if (o1 != null) {
                            d1 = o1.getPublishedDate();
                        }
                        if (o2 != null) {
                            d2 = o2.getPublishedDate();
                        }

                        if (d1 == null && d2 == null) {
                            return 0;
                        }
                        if (d1 == null) {
                            return -1;
                        }
                        if (d2 == null) {
                            return 1;
                        }

                        return d2.compareTo(d1);

                    }
                });

                publishContentArrayListListener.onDataLoaded(fetchedPublishedContentsArrayList);

            }

            @Override
            public void onRequestFailed() {
                publishContentArrayListListener.onCancelled();
            }
        },content_id);

    }


    /**
     * Needs the reporter's details first for the body. A lookup cancel or a request failure both
     * end in onUploadFailure, and a null listener is allowed.
     */
    public void reportPublishContent( String published_contentId,CloudArtworkManager.UploadSuccessListener uploadSuccessListener){


            CloudArtworkManager.getInstance(context).getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
                @Override
                public void onDataLoaded(HuaweiUsers huaweiUsers) {

                    // As in followUser, only the name is escaped through jsonValue.
                    String jsonString = "{\n" +
                            "\"by_userId\": \""+huaweiUsers.getUserID()+"\",\n" +
                            "\"by_userName\": "+jsonValue(huaweiUsers.getName())+",\n" +
                            "\"published_contentId\": \""+published_contentId+"\"\n" +
                            "}";

                    huaweiCloudDBManager.reportPublishedContent(new ArtHuaweiDBManager.HuaweiDBListener() {

                        @Override
                        public void onRequestSuccess(String jsonString) {

                            if(uploadSuccessListener!=null){
                                uploadSuccessListener.onUploadSuccess();
                            }

                        }

                        @Override
                        public void onRequestFailed() {

                            if(uploadSuccessListener!=null){
                                uploadSuccessListener.onUploadFailure();
                            }

                        }
                    },jsonString);

                }

                @Override
                public void onCancelled() {

                    if(uploadSuccessListener!=null){
                        uploadSuccessListener.onUploadFailure();
                    }

                }
            });


    }

    /**
     * Sends the stored user id and the escaped reason, and passes both callbacks straight to the
     * caller's listener. With no stored user id nothing is sent and the listener is never called.
     */
    public void cancelAccount(String reason,ArtHuaweiDBManager.HuaweiDBListener listener){

        if(SharedPref.getInstance(context).getUserID()!=null){

           String  jsonString = "{\n" +
                    "\"userId\": \""+SharedPref.getInstance(context).getUserID()+"\",\n" +
                    "\"reason\": "+jsonValue(reason)+"\n" +
                    "}";

            huaweiCloudDBManager.cancelAccount(new ArtHuaweiDBManager.HuaweiDBListener() {
                @Override
                public void onRequestSuccess(String jsonString) {

                    listener.onRequestSuccess(jsonString);
                }

                @Override
                public void onRequestFailed() {
                    listener.onRequestFailed();
                }
            },jsonString);

        }

    }

    /**
     * A plain pass-through. The reply string reaches the caller unparsed, and no stored-id check
     * is made because userId is given by the caller.
     */
    public void getCancelStatus(String userId,ArtHuaweiDBManager.HuaweiDBListener listener){
        huaweiCloudDBManager.getCancelStatus(new ArtHuaweiDBManager.HuaweiDBListener() {

            @Override
            public void onRequestSuccess(String jsonString) {
                listener.onRequestSuccess(jsonString);
            }

            @Override
            public void onRequestFailed() {
                listener.onRequestFailed();
            }
        },userId);

    }



}
