/*
 * Runs the Facebook tab of the photo picker. It shows a login prompt, or a grid of the user's
 * albums loaded through the Graph API, plus a sliding panel with the one currently picked photo.
 * setSelectedImage refreshes both parts from the current AccessToken and the shared PhotoPickerDB
 * whenever the tab is shown. A login starts at btnLogin, returns through onActivityResult to the
 * CallbackManager set up in setupfb, and ends in loadAlbums. Tapping an album replaces this grid
 * with FbAlbumView. The host ImportViewActivity reports orientation changes, which re-column the
 * grid.
 */
package com.example.importviewlib.facebook;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.importviewlib.ImportViewActivity;
import com.example.importviewlib.R;
import com.example.importviewlib.adaptors.PhotoAdapter;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.dialogs.SignOutDialog;
import com.example.importviewlib.facebook.fbmodels.Album;
import com.example.importviewlib.facebook.fbmodels.FBAlbums;
import com.example.importviewlib.utils.BusProvider;
import com.example.importviewlib.utils.ServiceLoggedInEvent;
import com.example.importviewlib.utils.SlidingLayer;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookFragment extends Fragment implements View.OnClickListener {

    private LinearLayout loginContainer;
    private Button btnLogin;
    private ImageView imLogoFb, btnClear;
    private TextView textFb, tv_message, txtSelected;
    private ProgressBar loadingBar;
    /**
     * Filled by loadAlbums from the Graph response. Grid position i maps to albums.get(i) because
     * the album adapter is built from this list in the same order.
     */
    private List<Album> albums;
    private GridView grid_albums, grid_selected;
    private FrameLayout frameLayoutFb;
    private SlidingLayer slidingLayer;
    /**
     * Holds zero or one photo URL for the selected-photo panel. It is replaced with a new list
     * rather than cleared, and a fresh PhotoAdapter is built over it each time.
     */
    private ArrayList<String> selected_uri = new ArrayList<>();
    private RelativeLayout btnBack, imBackContainer, clearContainer;
    private PhotoAdapter selectedAdapter;
    private ImageView imgBack;
    private ImageSelectedListner imageSelectedListner;
    /**
     * Set once in onCreateView from whether a token exists. A login inside this view loads albums
     * from the login callback rather than through this flag.
     */
    private boolean loggedIn = false;
    private FbAlbumAdapter adapter;
    private SignOutDialog signOutDialog;
    private CallbackManager callbackManager;
    /**
     * Kept in a field so the Picasso request in downloadFromFB can deliver to it, because Picasso
     * holds targets only weakly.
     */
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            // This runs on the main thread once the download finishes. By then selected_uri holds
            // the single source URL for the picked photo. A picker closed meanwhile drops it.
            if (!isAdded()) {
                return;
            }
            // Shares the decoded bitmap through the PhotoPickerDB singleton so other code can use
            // it.
            PhotoPickerDB.getInstance().temp = bitmap;

            selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri, windowWidth, windowHeight);
            grid_selected.setAdapter(selectedAdapter);
            grid_selected.setNumColumns(0);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
    /**
     * Last orientation applied by changeView. It is handed to the album adapter before changeView
     * updates it, so the adapter sees the previous state, and it is handed to the sign-out dialog.
     */
    private boolean isLandscape = true;
    /**
     * True after a login succeeds in this fragment instance and false again once setSelectedImage
     * finds no token. InitViewFunctions attaches the login click handler only while it is false.
     */
    private boolean isTapLog = false;
    private int windowWidth;
    private int windowHeight;
    /**
     * A Configuration.ORIENTATION_* value read from the host activity and then updated by its
     * orientation callback.
     */
    private int orientationRef;
    private boolean isTab;

    /**
     * The system recreates the fragment with the no-arg constructor; onCreateView then takes
     * windowWidth, windowHeight and isTab from the picker's extras, where they came from.
     */
    public FaceBookFragment() {

    }

    /**
     * A windowHeight of 0 passed here makes onCreateView read the size from the activity's intent
     * instead.
     */
    public FaceBookFragment(int windowWidth, int windowHeight, boolean isTab) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isTab = isTab;
    }

    public void setSelectedImageView(){
        setSelectedImage();
    }

    /**
     * Refreshes the tab. With a token it refreshes the activity's user display and, if loggedIn,
     * swaps the login panel for a spinner and reloads albums. Without a token it shows the login
     * panel. It then mirrors the first picked photo into the panel. Needs the views from initView,
     * so it must run only after onCreateView.
     */
    public void setSelectedImage(){

        if (AccessToken.getCurrentAccessToken()!=null) {
            ((ImportViewActivity) getActivity()).getCurrentFbUser();

            if(loggedIn) {
                loginContainer.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                loadAlbums();
            }

        }else {

            isTapLog = false;
            loginContainer.setVisibility(View.VISIBLE);
            grid_albums.setVisibility(View.GONE);
        }
        // Only the first picked photo is shown, matching the single-photo "01 Photo Selected"
        // text.
        if (PhotoPickerDB.getInstance().getPickedPhotos().size()!=0) {
            PPImage ppImage = PhotoPickerDB.getInstance().getPickedPhotos().get(0);
            // A photo with an image URI is shown straight from it. One without a URI is fetched by
            // its Facebook id, which needs a token.
            if(ppImage.getImageURI()!=null){
                selected_uri = new ArrayList<>();
                selected_uri.add(ppImage.getImageURI());
                selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri, windowWidth, windowHeight);
                grid_selected.setAdapter(selectedAdapter);
                grid_selected.setNumColumns(0);
                if (!slidingLayer.isOpened())
                    slidingLayer.openLayer(true);
                tv_message.setText("01 Photo Selected");
                btnClear.setImageResource(R.drawable.pd_delete_active);
                btnClear.setClickable(true);


            }else if (AccessToken.getCurrentAccessToken()!=null) {

                // The panel fills in later, when the Graph request and the Picasso load finish in
                // the target. The text and clear button change now.
                downloadFromFB(ppImage);
                if (!slidingLayer.isOpened())
                    slidingLayer.openLayer(true);
                tv_message.setText("01 Photo Selected");
                btnClear.setImageResource(R.drawable.pd_delete_active);
                btnClear.setClickable(true);

            } else{
                // No URI and no token means the photo can't be fetched, so the panel is emptied,
                // the activity is told, and the layer closes. PhotoPickerDB's list is left as it
                // is.
                tv_message.setText("No Photo Selected");
                btnClear.setImageResource(R.drawable.pd_delete_default);
                btnClear.setClickable(false);
                selected_uri = new ArrayList<>();
                selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri, windowWidth, windowHeight);
                grid_selected.setAdapter(selectedAdapter);
                imageSelectedListner.unSelectImage();
                grid_selected.setNumColumns(0);
                if(slidingLayer.isOpened())
                    slidingLayer.closeLayer(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_face_book, container, false);
        // A height still at 0 means the no-arg constructor made this instance, so the sizes and
        // isTab come from the intent extras.
        if (windowHeight == 0) {
            windowWidth = getActivity().getIntent().getIntExtra("windowWidth", 0);
            windowHeight = getActivity().getIntent().getIntExtra("windowHeight", 0);
            isTab = getActivity().getIntent().getBooleanExtra("isTab", false);
        }

        BusProvider.getInstance().register(this);

        initView(fragmentView);
        InitViewFunctions();
        // The SDK is initialised before a CallbackManager is created. setupfb repeats both steps
        // and keeps its own manager in callbackManager.
        FacebookSdk.sdkInitialize(getContext());
        callbackManager = CallbackManager.Factory.create();
        BusProvider.getInstance().register(this);

        // Only warns the user. Nothing is blocked, so Graph requests still go out and fail through
        // their callbacks.
        NetworkInfo networkInfo = ((ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(getContext(), " You are offline", Toast.LENGTH_SHORT).show();
        }

        loggedIn = AccessToken.getCurrentAccessToken()==null? false: true;

        btnClear.setOnClickListener(this);

        // Registers the login callback that onActivityResult later feeds.
        setupfb();

        return fragmentView;
    }

    /**
     * Dismisses the sign-out dialog, then sets album columns to 5 in landscape or 2 in portrait.
     * Any other orientation value leaves the grid and isLandscape unchanged.
     */
    private void changeView() {
        signOutDialog.dismissDialog();
        if(orientationRef == Configuration.ORIENTATION_LANDSCAPE){
            if (adapter != null) {
                adapter.orientationChanged(orientationRef,isLandscape);
            }
            grid_albums.setNumColumns(5);
            isLandscape = true;
        }

        if(orientationRef == Configuration.ORIENTATION_PORTRAIT){
            if (adapter != null) {
                adapter.orientationChanged(orientationRef,isLandscape);
            }
            grid_albums.setNumColumns(2);
            isLandscape = false;
        }
    }

    /**
     * The pager can make this tab visible before its view exists (the first tab shown, or a tab
     * shown again after its view was dropped); the refresh then runs once the view is made. A
     * view restored by the system waits for the pager's own call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && getUserVisibleHint()) {
            setSelectedImage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser && getView() != null) {
            setSelectedImage();
        }
    }

    /**
     * Must run after initView because it wires up views found there: the sign-out dialog,
     * orientation updates, the activity's user icon, the login button and album taps.
     */
    private void InitViewFunctions() {

        // After logOut the token is gone, so the following loadAlbums takes its no-token branch
        // and shows the login panel. setupfb re-registers a fresh login callback.
        signOutDialog = new SignOutDialog(getActivity(), getContext(),isTab,windowWidth,windowHeight,new SignOutDialog.SignOutListener() {

            @Override
            public void singOutFb() {
                LoginManager.getInstance().logOut();
                setupfb();
                loadAlbums();
            }
        });

        // Reads the activity's current orientation once so the first layout matches. Later changes
        // arrive through passValFb below.
        orientationRef = ((ImportViewActivity)getActivity()).orientationRef;
        changeView();

        ((ImportViewActivity)getActivity()).passValFb(new ImportViewActivity.OrientationChangeListenerFb() {
            @Override
            public void setOrientationChangeFb(int currentOrientation) {

                orientationRef = currentOrientation;
                Log.d("orientationRef",String.valueOf(orientationRef));
                signOutDialog.onSimpleOrientationChanged(currentOrientation);
                changeView();
            }
        });

        // This view belongs to the activity's layout, not the fragment's. The dialog opens only
        // with a token and gets windowWidth/8 as its size argument, e.g. 1080 gives 135.
        getActivity().findViewById(R.id.imFacebookLoggingUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessToken.getCurrentAccessToken()!=null)
                    signOutDialog.showDialog(isLandscape,v,(windowWidth/8));
            }
        });

        if (!isTapLog) {
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears any earlier pick before logging in. Passing this fragment routes the
                    // login result to its onActivityResult, and public_profile and user_photos are
                    // the permissions requested.
                    loadingBar.setVisibility(View.VISIBLE);
                    PhotoPickerDB.getInstance().clearList();
                    LoginManager.getInstance().logInWithReadPermissions(FaceBookFragment.this, Arrays.asList("public_profile", "user_photos"));
                }
            });
        }

        // Position i indexes albums directly. With no token the tap shows the login panel instead
        // of opening an album.
        grid_albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (AccessToken.getCurrentAccessToken() != null) {
                    // The view's context is assumed to be an AppCompatActivity so its support
                    // FragmentManager can swap in the album view.
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    Fragment myFragment = new FbAlbumView();
                    Bundle bundle = new Bundle();
                    String albumId = albums.get(i).getId();
                    bundle.putString("albumId", albumId);
                    bundle.putBoolean("isTab",isTab);
                    bundle.putInt("windowWidth",windowWidth);
                    bundle.putInt("windowHeight",windowHeight);
                    myFragment.setArguments(bundle);
                    // Replaces the contents of frameLayoutFb and adds the change to the back
                    // stack, so Back returns to the album grid.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutFb, myFragment).addToBackStack(null).commit();
                } else {
                    loginContainer.setVisibility(View.VISIBLE);
                    grid_albums.setVisibility(View.GONE);
                    ((ImportViewActivity) getActivity()).getCurrentFbUser();
                }
            }
        });
    }

    /**
     * Asks the Graph API for "/" + photo id with fields=source. It stores the returned URL as the
     * single selected_uri entry and loads it through Picasso into target. Without a token nothing
     * is requested.
     */
    private void downloadFromFB(PPImage ppImage) {
        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/" + ppImage.getId(), new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {

                    try {
                        // The list is replaced before parsing, so a JSONException leaves the
                        // panel's source list empty and skips the load.
                        selected_uri = new ArrayList<>();
                        String uri = response.getJSONObject().getString("source");
                        selected_uri.add(uri);
                        Picasso.get().load(uri).into(target);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "source");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }


    /**
     * Looks up every view and sizes them from the window dimensions. The host activity must
     * implement ImageSelectedListner or the first cast fails with ClassCastException.
     */
    private void initView(View fragmentView) {
        imageSelectedListner=(ImageSelectedListner)getActivity();
        btnLogin = fragmentView.findViewById(R.id.btnLogin);
        imLogoFb = fragmentView.findViewById(R.id.imLogoFb);
        textFb = fragmentView.findViewById(R.id.textFb);
        loadingBar = fragmentView.findViewById(R.id.loadingBar);
        loginContainer = fragmentView.findViewById(R.id.loginContainer);
        grid_albums = fragmentView.findViewById(R.id.grid_photos);
        tv_message = fragmentView.findViewById(R.id.tv_message);
        frameLayoutFb = fragmentView.findViewById(R.id.frameLayoutFb);
        slidingLayer = fragmentView.findViewById(R.id.slidingLayer);
        btnBack = fragmentView.findViewById(R.id.btnBack);
        imBackContainer = fragmentView.findViewById(R.id.imBackContainer);
        imgBack = fragmentView.findViewById(R.id.imgBack);
        grid_selected = fragmentView.findViewById(R.id.grid_selected);
        btnClear = fragmentView.findViewById(R.id.btn_clear1);
        // Reads the same id as tv_message, so txtSelected and tv_message name one TextView.
        txtSelected = fragmentView.findViewById(R.id.tv_message);
        clearContainer = fragmentView.findViewById(R.id.clearContainer);
        btnBack.setVisibility(View.GONE);

        selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri, windowWidth, windowHeight);
        // Column count comes from width, e.g. 1080 / 250 = 4 by integer division.
        grid_selected.setNumColumns(windowWidth/250);


        // Tablet sizing, e.g. windowHeight 1600 gives a sliding layer of 1600*6/25 = 384 px and an
        // album grid of 1280 px. The phone branch with 1920 gives 576 and 1152.
        if (isTab) {

            btnBack.getLayoutParams().width = windowWidth;
            btnBack.getLayoutParams().height = windowHeight/15;

            imBackContainer.getLayoutParams().width = windowWidth/40;
            imBackContainer.getLayoutParams().height = windowWidth/40;
            imgBack.setPadding(5,5,5,5);

            loginContainer.setPadding(0,windowHeight/6,0,0);
            btnLogin.getLayoutParams().width=windowWidth/5;
            btnLogin.getLayoutParams().height=windowHeight/15;
            textFb.getLayoutParams().width=windowWidth/3;
            imLogoFb.getLayoutParams().width=windowWidth/5;
            imLogoFb.getLayoutParams().height=windowHeight/12;
            slidingLayer.getLayoutParams().height = windowHeight*6/25;
            grid_albums.getLayoutParams().height = windowHeight*4/5;

        } else {
            btnBack.getLayoutParams().width = windowWidth;
            btnBack.getLayoutParams().height = windowHeight/10;

            imBackContainer.getLayoutParams().width = windowWidth/30;
            imBackContainer.getLayoutParams().height = windowWidth/30;

            btnBack.getLayoutParams().width = windowWidth;
            btnBack.getLayoutParams().height = windowHeight/20;
            btnBack.getLayoutParams().height = windowHeight/10;

            imgBack.setPadding(5,5,5,5);

            loginContainer.getLayoutParams().width = windowWidth;
            loginContainer.getLayoutParams().height = windowHeight/2;
            textFb.getLayoutParams().width=windowWidth/2;
            btnLogin.getLayoutParams().width=windowWidth/4;
            btnLogin.getLayoutParams().height=windowHeight/10;
            imLogoFb.getLayoutParams().width=windowWidth/5;
            imLogoFb.getLayoutParams().height=windowHeight/9;
            slidingLayer.getLayoutParams().height = windowHeight*3/10;
            grid_albums.getLayoutParams().height = windowHeight*3/5;
        }

        // The panel starts open with "No Photo Selected". Close-on-tap lets the user collapse it.
        slidingLayer.openLayer(true);
        slidingLayer.setCloseOnTapEnabled(true);
        slidingLayer.setStickTo(-5);
        slidingLayer.openLayer(true);
        if (!slidingLayer.isOpened())
            slidingLayer.openLayer(true);
        tv_message.setText("No Photo Selected");
    }


    /**
     * Each call makes a new CallbackManager and registers a login callback on it with the shared
     * LoginManager. onActivityResult forwards to whichever manager was created last.
     */
    private void setupfb() {
        FacebookSdk.sdkInitialize(getContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                isTapLog = true;
                loadingBar.setVisibility(View.GONE);
                loginContainer.setVisibility(View.GONE);
                // Posts a ServiceLoggedInEvent carrying 2 so bus subscribers learn of the Facebook
                // login before the albums load.
                BusProvider.getInstance().post(new ServiceLoggedInEvent(2));
                loadAlbums();
            }

            @Override
            public void onCancel() {
                // After a cancel or error, the spinner hides and the login panel stays visible for
                // another try.
                Toast.makeText(getContext(), "Canceled", Toast.LENGTH_LONG).show();
                loadingBar.setVisibility(View.GONE);
                loginContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
                loginContainer.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook login flow never reaches the callback registered in
        // setupfb.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests the user's albums in one "me" call, asking for up to 400 albums with each one's
     * cover URL, name and count. The JSON is mapped by Gson into FBAlbums, and the grid gets an
     * adapter over three parallel lists. Without a token it shows the login panel.
     */
    public void loadAlbums() {
        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        Log.d("albums", object.toString());
                        // Only an HTTP 200 updates the view. Any other code leaves the spinner
                        // showing and the grid as it was.
                        if (response.getConnection().getResponseCode() == 200) {
                            loadingBar.setVisibility(View.GONE);
                            grid_albums.setVisibility(View.VISIBLE);
                            FBAlbums userAlbums = new Gson().fromJson(object.toString(), FBAlbums.class);
                            albums = userAlbums.getAlbums().getData();
                            ArrayList<String> image_array = new ArrayList<String>();
                            ArrayList<String> image_name = new ArrayList<String>();
                            ArrayList<String> image_count = new ArrayList<String>();
                            Log.d("albums", object.toString());
                            // The three lists are built in the same order, so index k in each
                            // refers to album k and to grid position k.
                            for (Album album : albums) {
                                Album.AlbumCover albumCover = album.getPicture();
                                Album.Url url = albumCover.getData();
                                image_array.add(url.getUrl().toString());
                                image_name.add(album.getName());
                                image_count.add(album.getCount());
                            }
                            adapter = new FbAlbumAdapter(getContext(), 0, image_array, image_name, image_count, windowWidth, windowHeight, true,orientationRef,isTab);
                            grid_albums.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            ((ImportViewActivity) getActivity()).getCurrentFbUser();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "albums.limit(400){picture{url},name,count}");
            request.setParameters(parameters);
            request.executeAsync();

        } else {
            loginContainer.setVisibility(View.VISIBLE);
            grid_albums.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clear button: drop the current selection
        if (view.getId() == R.id.btn_clear1) {
            // Clears the shared pick list first so the adapter's refresh sees it empty. It then
            // resets the text, tells the host activity and disables the clear button until
            // something is picked again.
            PhotoPickerDB.getInstance().clearList();
            selectedAdapter.updateSelected();
            selectedAdapter.unSelect();
            txtSelected.setText("No Photo Selected");
            imageSelectedListner.unSelectImage();
            btnClear.setImageResource(R.drawable.pd_delete_default);
            btnClear.setClickable(false);
            slidingLayer.setAlpha((float) 1);
        }
    }

    /**
     * Implemented by the host activity and obtained by casting in initView. This fragment only
     * ever calls unSelectImage.
     */
    public interface ImageSelectedListner{
        void selectImage();
        void unSelectImage();
    }
}
