/*
 * Shows the device's image albums in a grid and, in a sliding panel beneath it, the first photo
 * held in the shared PhotoPickerDB pick list. onCreateView reads sizing, binds views, checks
 * storage permission and then groups MediaStore images by bucket into parallel lists that feed
 * GalleryAlbumAdapter. Tapping an album swaps a GalleryAlbumView into the frameLayoutGallery
 * container. The panel shows a local photo straight from its URI. A photo without a URI is fetched
 * as a Facebook Graph "source" URL and loaded through Picasso. Orientation changes from
 * ImportViewActivity switch the album grid between 5 and 2 columns.
 */
package com.example.importviewlib.phoneGallery;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.importviewlib.ImportViewActivity;
import com.example.importviewlib.R;
import com.example.importviewlib.adaptors.PhotoAdapter;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.utils.ShareDimentions;
import com.example.importviewlib.utils.SlidingLayer;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * onCreateView casts the host activity to both ImportViewActivity and ImageSelectedListner, so any
 * other host fails with a ClassCastException.
 */
public class PhoneGalleryFragment extends Fragment implements View.OnClickListener{

    private GridView grid_gallery;
    private GalleryAdapter mAdapter;
    private GalleryAlbumAdapter galleryAlbumAdapter;
    private PhotoAdapter selectedAdapter;
    private SlidingLayer slidingLayer;
    private TextView textSelected;
    private ImageView btnClear;
    /**
     * Holds at most one entry: the URI or URL of the photo shown in the panel. It is replaced with
     * a new list on each refresh rather than edited, so an adapter built earlier keeps its old
     * list.
     */
    private ArrayList<String> selected_uri = new ArrayList<>();
    private GridView grid_selected;
    /**
     * A height of zero means no size came through the constructor; onCreateView then reads both
     * sizes from the intent extras.
     */
    private int window_width = 0;
    private int window_height  = 0;
    private ShareDimentions shareDimentions;
    private RelativeLayout btnBack;
    private FragmentManager fragmentManager;
    private ImageSelectedListner imageSelectedListner;
    /**
     * Compared only with Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT; any other
     * value leaves the grid layout as it was.
     */
    private int orientationRef;
    public static final int RESULT_LOAD_IMAGE = 13;
    private boolean isLandscape;
    private boolean isTab;


    /**
     * The system recreates the fragment with this constructor; onCreateView then takes the window
     * size and isTab from the picker's extras, where they came from.
     */
    public PhoneGalleryFragment() {
    }
    /**
     * A non-zero height makes onCreateView keep these values. A height of 0 passed here still
     * leads to the extras being read, which overwrites all three values.
     */
    public PhoneGalleryFragment(int width, int height, boolean tabFlag) {
        window_width= width;
        window_height = height;
        isTab = tabFlag;
    }

    /**
     * A single Target is shared by every Facebook download. onBitmapFailed and onPrepareLoad do
     * nothing, so a failed load leaves the panel as it was.
     */
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap temp, Picasso.LoadedFrom from) {
            // Stores the downloaded bitmap in the shared PhotoPickerDB, then rebuilds the selected
            // grid from selected_uri, which downloadfromFB filled with the source URL. A picker
            // closed meanwhile drops it.
            if (!isAdded()) {
                return;
            }
            PhotoPickerDB.getInstance();
            PhotoPickerDB.temp = temp;
            selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri,window_width,window_height);
            grid_selected.setAdapter(selectedAdapter);
            grid_selected.setNumColumns(0);

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {}
    };



    /**
     * Counts the images in one bucket with a selection on BUCKET_ID. A null or empty cursor gives
     * 0, and the cursor is closed in every case. getGalleryData calls this once for each bucket id
     * it has not yet stored, so each album costs one extra query.
     */
    private static int getCount(Context context, Uri uri, String bucketId) {
        Cursor cursor = context.getContentResolver().query(uri,
                null,
                MediaStore.Images.ImageColumns.BUCKET_ID + "=?",
                new String[]{bucketId}, null);
        int count = 0;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) count = cursor.getCount();
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        return count;
    }


    /**
     * After the refresh, the panel is forced open even when setSelectedImage left it closed. The
     * null check covers calls made before initView has bound slidingLayer.
     */
    public void setSelectedImageView() {
        setSelectedImage();
        if (slidingLayer!= null && !slidingLayer.isOpened()) {
            slidingLayer.openLayer(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_phone_gallery, container, false);
        // A zero height marks the no-argument constructor, so the sizes and the tablet flag are
        // read from the extras instead.
        if (window_height == 0) {
            window_width = getActivity().getIntent().getIntExtra("windowWidth", 0);
            window_height = getActivity().getIntent().getIntExtra("windowHeight", 0);
            isTab = getActivity().getIntent().getBooleanExtra("isTab", false);
        }
        initView(view);

        // Albums load here only if the permission check passes; otherwise they load from
        // onRequestPermissionsResult once READ_EXTERNAL_STORAGE is granted.
        if(requestReadPermission()) {
            getGalleryData(getContext());
        }
        ((ImportViewActivity) getActivity()).passVal(new ImportViewActivity.OrientationChangeListener() {
            @Override
            public void setOrientationChange(int ref) {
                // On each orientation change the album adapter is told first, using the
                // isLandscape flag from the previous layout. changeView then sets the new column
                // count and updates that flag.
                orientationRef = ref;
                Log.d("orientationRef", String.valueOf(orientationRef));
                if (galleryAlbumAdapter != null) {
                    galleryAlbumAdapter.orientationChanged(orientationRef,isLandscape);
                }
                changeView();
            }
        });
        btnClear.setOnClickListener(this);
        imageSelectedListner = (ImageSelectedListner) getActivity();
        return view;
    }


    /**
     * Because of the &&, a request is made only when both permissions are denied. If either one is
     * already granted, this returns true at once. The code 1234 is the value
     * onRequestPermissionsResult matches.
     */
    private boolean requestReadPermission() {

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 1234);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a granted READ_EXTERNAL_STORAGE triggers a load; a WRITE result alone is ignored.
        // The load runs 500 ms later on a Handler bound to the calling thread's looper.
        if(requestCode == 1234){
            for(int i=0;i<permissions.length;i++){
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if(permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    if(grantResult == PackageManager.PERMISSION_GRANTED){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getGalleryData(getContext());
                            }
                        }, 500);

                    }
                }

            }
        }
    }

    /**
     * The pager can make this page visible before its view exists (the first page shown, or a
     * page shown again after its view was dropped); the panel is then refreshed once the view is
     * made. A view restored by the system waits for the pager's own call.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && getUserVisibleHint()) {
            setSelectedImage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check skips calls made before the view exists; onViewCreated covers that
        // case.
        if (isVisibleToUser && getView() != null) {
            setSelectedImage();
        }
    }

    /**
     * Only the first entry of the pick list is shown. With a local URI it is displayed at once.
     * Without one, and with a Facebook token present, it is downloaded. Without a token the panel
     * is emptied and the listener is told. An empty pick list instead hands the refresh to the
     * GalleryAlbumView in frameLayoutGallery.
     */
    private void setSelectedImage() {

        if(PhotoPickerDB.getInstance().getPickedPhotos().size()!=0) {
            PPImage ppImage = PhotoPickerDB.getInstance().getPickedPhotos().get(0);
            if (ppImage.getImageURI() != null) {
                selected_uri = new ArrayList<>();
                selected_uri.add(ppImage.getImageURI());
                selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri, window_width, window_height);
                grid_selected.setAdapter(selectedAdapter);
                grid_selected.setNumColumns(0);
                if (!slidingLayer.isOpened()) {
                    slidingLayer.openLayer(true);
                }
                textSelected.setText(getString(R.string.ONE_PHOTO_SELECTED));
                btnClear.setImageResource(R.drawable.pd_delete_active);
                btnClear.setClickable(true);
            } else {
                // The text and the clear button are updated before the download finishes; the
                // image itself arrives later through target.
                if (AccessToken.getCurrentAccessToken() != null) {
                    downloadfromFB(ppImage);
                    if (!slidingLayer.isOpened()) {
                        slidingLayer.openLayer(true);
                    }
                    textSelected.setText(getString(R.string.ONE_PHOTO_SELECTED));
                    btnClear.setImageResource(R.drawable.pd_delete_active);
                    btnClear.setClickable(true);
                    try{
                        // If the container holds another fragment type, or no fragment at all, the
                        // cast or the call throws; the catch logs it and the panel keeps the state
                        // set above.
                        GalleryAlbumView galleryAlbumView = (GalleryAlbumView) getActivity().getSupportFragmentManager().findFragmentById(R.id.frameLayoutGallery);
                        galleryAlbumView.setSelectedImageView();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    textSelected.setText(getString(R.string.NO_PHOTO_SELECTED));
                    btnClear.setImageResource(R.drawable.pd_delete_default);
                    btnClear.setClickable(false);
                    selected_uri = new ArrayList<>();
                    selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri, window_width, window_height);
                    grid_selected.setAdapter(selectedAdapter);
                    // Tells the host activity that nothing is selected, since a picked photo
                    // without a URI cannot be shown without a token.
                    imageSelectedListner.unSelectImage();
                    grid_selected.setNumColumns(0);
                    if (slidingLayer.isOpened()) {
                        slidingLayer.closeLayer(true);
                    }
                }


            }
        }else {
            try{
                // Same lookup as above. Here the pick list is empty, so the album page refreshes
                // its own selection view; a failure is only logged.
                GalleryAlbumView galleryAlbumView = (GalleryAlbumView) getActivity().getSupportFragmentManager().findFragmentById(R.id.frameLayoutGallery);
                galleryAlbumView.setSelectedImageView();
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }


    /**
     * Requests the Graph node "/" + the photo id, limited to the "source" field. The callback
     * replaces selected_uri with that URL and starts a Picasso load into target. A response
     * without "source" throws JSONException, which is logged, and selected_uri is left empty.
     */
    private void downloadfromFB(PPImage ppImage) {

        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest graphraquest = null;
            graphraquest = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/" + ppImage.getId(), new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    try {
                        selected_uri = new ArrayList<>();
                        String source = response.getJSONObject().getString("source");
                        if(source!=null){
                            selected_uri.add(source);
                            Picasso.get().load(source).into(target);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "source");
            graphraquest.setParameters(parameters);
            graphraquest.executeAsync();
        }
    }

    /**
     * Binds the views and resets the four album lists, because getGalleryData only appends to
     * them. It then sizes the panel and the grid from the window height and applies the current
     * orientation.
     */
    public void initView(View view) {
        grid_gallery = (GridView) view.findViewById(R.id.grid_photos);
        slidingLayer = (SlidingLayer) view.findViewById(R.id.slidingLayer1);
        btnBack = (RelativeLayout) view.findViewById(R.id.btnBack);
        grid_selected = (GridView) view.findViewById(R.id.grid_selected);
        btnClear = (ImageView) view.findViewById(R.id.btn_clear);
        textSelected = (TextView) view.findViewById(R.id.tv_message);
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        photos = new ArrayList<>();
        titles = new ArrayList<>();
        totalCount = new ArrayList<>();
        albumId = new ArrayList<>();
        // Built on whatever selected_uri already holds, which may be a value kept from a previous
        // view of this fragment instance.
        selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri,window_width,window_height);
        slidingLayer.setStickTo(-5);
        slidingLayer.setCloseOnTapEnabled(true);
        btnBack.setVisibility(View.GONE);
        selectedAdapter.updateSelected();
        // After the first open request the state is checked again. If the panel still reports
        // closed, it is made visible and opened a second time.
        slidingLayer.openLayer(true);
        if (!slidingLayer.isOpened()) {
            slidingLayer.setVisibility(View.VISIBLE);
            slidingLayer.openLayer(true);
        }
        // The starting orientation comes from the activity's own field; later changes arrive
        // through the listener registered in onCreateView.
        orientationRef = ((ImportViewActivity)getActivity()).orientationRef;
        // The multiply comes before the divide, so integer truncation happens once. With a height
        // of 2000, a tablet gets a 480 px panel and a 1600 px grid. A phone gets a 600 px panel
        // and a 1200 px grid.
        if(isTab) {
            slidingLayer.getLayoutParams().height = window_height*6 / 25;
            grid_gallery.getLayoutParams().height = window_height*4 / 5;
        }
        else{
            slidingLayer.getLayoutParams().height = window_height*3 / 10;
            grid_gallery.getLayoutParams().height = window_height*3 / 5;
        }
        // On first creation galleryAlbumAdapter is still null at this point; getGalleryData
        // attaches the real adapter afterwards.
        changeView();
        grid_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked item view's context must be an AppCompatActivity for the cast to
                // succeed.
                AppCompatActivity appcompat = (AppCompatActivity) view.getContext();
                Fragment galleryAlbumView = new GalleryAlbumView();
                Bundle bundle = new Bundle();
                // position indexes albumId directly, which holds because getGalleryData appends to
                // all four lists together in adapter order.
                bundle.putString("albumId", albumId.get(position));
                bundle.putInt("orientation", orientationRef);
                bundle.putInt("windowWidth", window_width);
                bundle.putInt("windowHeight", window_height);
                bundle.putBoolean("isTab",isTab);
                galleryAlbumView.setArguments(bundle);
                appcompat.overridePendingTransition(R.anim.grow_from_right_to_left, R.anim.shrink_from_right_to_left);
                // Adding to the back stack lets Back return from the album's photos to this album
                // grid.
                appcompat.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutGallery, galleryAlbumView).addToBackStack(null).commit();
            }
        });

    }

    /**
     * Landscape uses 5 columns and portrait uses 2. The adapter is set again so the grid rebuilds
     * its cells. isLandscape records the result for the next orientationChanged call.
     */
    private void changeView() {
        if (orientationRef == Configuration.ORIENTATION_LANDSCAPE) {
            grid_gallery.setNumColumns(5);
            grid_gallery.setAdapter(galleryAlbumAdapter);
            isLandscape = true;
            if (false) {
                grid_gallery.setNumColumns(5);
                grid_gallery.setAdapter(galleryAlbumAdapter);
                isLandscape = true;
            }
        }
        if (orientationRef == Configuration.ORIENTATION_PORTRAIT) {
            grid_gallery.setNumColumns(2);
            grid_gallery.setAdapter(galleryAlbumAdapter);
            isLandscape = false;

            if (false) {
                grid_gallery.setNumColumns(2);
                grid_gallery.setAdapter(galleryAlbumAdapter);
                isLandscape = false;
            }
        }
    }
    /**
     * Parallel lists in which index i describes one album: its cover path, its bucket name, its
     * image count as text, and its bucket id.
     */
    private ArrayList<String> photos  = new ArrayList<>(),titles = new ArrayList<>(),totalCount = new ArrayList<>(),albumId = new ArrayList<>();
    private Uri uri;
    /**
     * Reads every external image with no sort order and stores each bucket the first time its id
     * appears. The cover is the path of that first row. For rows (A,p1), (B,p2), (A,p3), album A
     * gets cover p1 and count 2, and album B gets cover p2 and count 1. An empty cursor leaves the
     * adapter unchanged.
     */
    public void getGalleryData(Context context) {
        HashMap<String, AlbumQuery.Album> result = new HashMap<>();
        Uri uri = MediaStore.Images.Media.getContentUri("external");
        // Column names to return
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC
        };
        Cursor cursor = context.getContentResolver().query(uri,
                projection, // Which columns to return
                null,       // Selection clause
                null,       // Selection arguments
                null);     // Sort order

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int bucketNameColumn = cursor.getColumnIndexOrThrow(
                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                    int bucketIdColumn = cursor.getColumnIndexOrThrow(
                            MediaStore.Images.ImageColumns.BUCKET_ID);
                    // The DATA column holds the file path; it becomes the album's cover image
                    // path.
                    int PATH_TAKENColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    do {
                        String bucketId = cursor.getString(bucketIdColumn);
                        String bucketName = cursor.getString(bucketNameColumn);
                        String PATH_TAKEN = cursor.getString(PATH_TAKENColumn);
                        // result keys on bucket id, so each album is added once however many rows
                        // it has.
                        if (!result.containsKey(bucketId)) {
                            int totalCount = getCount(context, uri, bucketId);
                            AlbumQuery.Album myAlbum = new AlbumQuery.Album(bucketId, bucketName, totalCount,PATH_TAKEN);
                            // A bucket counted as empty is not put into result, so a later row
                            // with the same id queries its count again.
                            if(myAlbum.count>0) {
                                photos.add(PATH_TAKEN);
                                titles.add(myAlbum.bucketName);
                                this.totalCount.add(String.valueOf(myAlbum.count));
                                albumId.add(myAlbum.buckedId);
                                result.put(bucketId, myAlbum);
                            }
                        }
                    } while (cursor.moveToNext());

                    // The adapter is built from the filled lists and the current orientationRef,
                    // then replaces whatever the grid was showing.
                    galleryAlbumAdapter = new GalleryAlbumAdapter(context, 0, photos, titles, this.totalCount,window_width,window_height,true,orientationRef);
                    grid_gallery.setAdapter(galleryAlbumAdapter);
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    public void onClick(View view) {

        // Empties the shared pick list for the whole picker, not just this page. It then refreshes
        // the panel adapter and notifies the host. The panel stays open, with its alpha reset to
        // fully opaque.
        if (view.getId() == R.id.btn_clear) {
            PhotoPickerDB.getInstance().clearList();
            selectedAdapter.updateSelected();
            textSelected.setText(getString(R.string.NO_PHOTO_SELECTED));
            imageSelectedListner.unSelectImage();
            btnClear.setImageResource(R.drawable.pd_delete_default);
            slidingLayer.setAlpha(1.0f);
        }

    }

    /**
     * The host activity must implement this interface; this fragment calls unSelectImage whenever
     * the selection is cleared or cannot be shown.
     */
    public interface ImageSelectedListner{

        public void selectImage();
        public void unSelectImage();

    }

}
