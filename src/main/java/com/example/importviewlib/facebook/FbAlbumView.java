/*
 * Lists the photos of one Facebook album and lets the user pick a single one. A first Graph
 * request loads id and thumbnail for up to 400 photos into the grid. A tap starts a second request
 * for the photo's full-size source URL, and Picasso downloads that URL into target. target stores
 * the bitmap in PhotoPickerDB.temp, shows it in the sliding tray and enables OK through the host
 * activity. The clear button, and any failed download, cancel the pending load and reset the
 * shared pick and the tray.
 */
package com.example.importviewlib.facebook;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.importviewlib.R;
import com.example.importviewlib.adaptors.PhotoAdapter;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.utils.SlidingLayer;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The photos of one Facebook album (tabbed picker). A tap picks the photo: PhotoPickerDB gets a
 * FACEBOOK entry holding the Graph photo id, and the full-size source is downloaded into
 * PhotoPickerDB.temp, from where ImportViewBase takes it. Arguments: albumId, isTab, windowWidth,
 * windowHeight.
 */
public class FbAlbumView extends Fragment implements View.OnClickListener {

    private GridView gridPhotos, gridSelected;
    private SlidingLayer slidingLayer;
    private TextView tvMessage;
    private ImageView btnClear;
    private View loadingBar;
    private FbAlbumAdapter adapter;
    private int windowWidth, windowHeight;
    /**
     * Filled in the same order as the grid's thumbnails, so a grid position indexes its Graph
     * photo id.
     */
    private final ArrayList<String> photoIds = new ArrayList<>();
    /**
     * Replaced with a new list on each pick and on each clear; the tray gets a fresh PhotoAdapter
     * over the current list.
     */
    private ArrayList<String> selectedUri = new ArrayList<>();
    /**
     * The host activity is cast to this interface, so it must implement it or the view cannot be
     * created.
     */
    private FaceBookFragment.ImageSelectedListner imageSelectedListner;

    /** Held in a field: Picasso keeps targets only weakly. */
    private final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Also dropped when clear emptied the pick while its source was still being looked up.
            if (!isAdded() || PhotoPickerDB.getInstance().getPickedPhotos().isEmpty()) {
                return;
            }
            // temp is set before OK is brightened, so the activity's OK check finds the bitmap.
            PhotoPickerDB.temp = bitmap;
            gridSelected.setAdapter(new PhotoAdapter(getContext(), 0, selectedUri, windowWidth, windowHeight));
            imageSelectedListner.selectImage();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (isAdded()) {
                // A failed download resets the pick just as the clear button does; isAdded guards
                // against views that no longer exist.
                onClick(btnClear);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face_book, container, false);
        Bundle args = getArguments();
        // Arguments are required here; a fragment created without them cannot build its view.
        windowWidth = args.getInt("windowWidth");
        windowHeight = args.getInt("windowHeight");
        imageSelectedListner = (FaceBookFragment.ImageSelectedListner) getActivity();

        // The login panel stays hidden because this screen works only with an existing access
        // token.
        view.findViewById(R.id.loginContainer).setVisibility(View.GONE);
        gridPhotos = view.findViewById(R.id.grid_photos);
        gridSelected = view.findViewById(R.id.grid_selected);
        slidingLayer = view.findViewById(R.id.slidingLayer);
        tvMessage = view.findViewById(R.id.tv_message);
        btnClear = view.findViewById(R.id.btn_clear1);
        loadingBar = view.findViewById(R.id.loadingBar);
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        btnClear.setOnClickListener(this);
        slidingLayer.setStickTo(-5);
        gridPhotos.setVisibility(View.VISIBLE);
        gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(position);
            }
        });
        loadPhotos(args.getString("albumId"), args.getBoolean("isTab"));
        return view;
    }

    private void loadPhotos(String albumId, final boolean isTab) {
        loadingBar.setVisibility(View.VISIBLE);
        GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/" + albumId + "/photos",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // The spinner is hidden before the checks below, so an error response also
                        // stops it.
                        loadingBar.setVisibility(View.GONE);
                        JSONObject object = response.getJSONObject();
                        // An error response has no JSON body; this, or a detached fragment, leaves
                        // the grid empty.
                        if (object == null || !isAdded()) {
                            return;
                        }
                        ArrayList<String> pictures = new ArrayList<>();
                        ArrayList<String> blanks = new ArrayList<>();
                        JSONArray data = object.optJSONArray("data");
                        // A response without "data" yields zero photos and an empty grid.
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject photo = data.optJSONObject(i);
                            // optString gives an empty string when a field is missing, which keeps
                            // ids and thumbnails aligned by position.
                            photoIds.add(photo.optString("id"));
                            pictures.add(photo.optString("picture"));
                            blanks.add("");
                        }
                        // The same empty list is passed for both of the adapter's extra lists, one
                        // entry per photo.
                        adapter = new FbAlbumAdapter(getContext(), 0, pictures, blanks, blanks, windowWidth, windowHeight,
                                false, getResources().getConfiguration().orientation, isTab);
                        gridPhotos.setAdapter(adapter);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,picture");
        // Only the first response is read, so an album yields at most 400 photos here.
        parameters.putString("limit", "400");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void pick(int position) {
        // Single choice: the previous pick and its bitmap are dropped first, so a stale bitmap
        // cannot be confirmed with the new photo.
        PhotoPickerDB.getInstance().clearList();
        PhotoPickerDB.temp = null;
        adapter.setSelected(position);
        PPImage ppImage = PPImage.Build();
        ppImage.setId(photoIds.get(position));
        ppImage.setSource(PPImage.IMAGE_SOURCE.FACEBOOK);
        // The entry holds only the id; with no imageURI, ImportViewBase takes the bitmap from
        // temp.
        PhotoPickerDB.getInstance().addPhoto(ppImage);
        tvMessage.setText(getString(R.string.ONE_PHOTO_SELECTED));
        btnClear.setImageResource(R.drawable.pd_delete_active);
        if (!slidingLayer.isOpened()) {
            slidingLayer.openLayer(true);
        }
        GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/" + ppImage.getId(),
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            // A response without a body throws NullPointerException, and one
                            // without "source" throws JSONException; both are logged and no
                            // download starts.
                            String source = response.getJSONObject().getString("source");
                            selectedUri = new ArrayList<>();
                            selectedUri.add(source);
                            // Loads into the field target, which stays strongly held by this
                            // fragment.
                            Picasso.get().load(source).into(target);
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "source");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onClick(View v) {
        // Cancelling first stops an in-flight download from refilling temp after the clear.
        Picasso.get().cancelRequest(target);
        PhotoPickerDB.getInstance().clearList();
        PhotoPickerDB.temp = null;
        // The adapter is null until the album list has loaded.
        if (adapter != null) {
            adapter.unSelectedAll();
        }
        selectedUri = new ArrayList<>();
        gridSelected.setAdapter(new PhotoAdapter(getContext(), 0, selectedUri, windowWidth, windowHeight));
        tvMessage.setText(getString(R.string.NO_PHOTO_SELECTED));
        btnClear.setImageResource(R.drawable.pd_delete_default);
        // Dims OK in the host activity to match the empty pick.
        imageSelectedListner.unSelectImage();
    }
}
