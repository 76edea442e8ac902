/*
 * Lists the image file paths of one MediaStore bucket in a grid and keeps at most one pick in the
 * shared PhotoPickerDB. onCreateView loads the paths first, then builds the grid adapter sized to
 * them and the tray adapter over selectedUri. Each grid tap clears the store and may add one
 * photo. setSelectedImageView then syncs the tray, message, clear button, sliding layer and host
 * activity. The fragment needs its arguments bundle and a host activity that implements
 * PhoneGalleryFragment.ImageSelectedListner.
 */
package com.example.importviewlib.phoneGallery;

import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import java.util.ArrayList;

/**
 * The photos of one phone album (tabbed picker). A tap picks the photo (one at a time) into
 * PhotoPickerDB and shows it in the tray; a second tap on it drops the pick. Arguments: albumId
 * (bucket id), orientation, windowWidth, windowHeight, isTab.
 */
public class GalleryAlbumView extends Fragment implements View.OnClickListener {

    private GridView gridPhotos, gridSelected;
    private SlidingLayer slidingLayer;
    private TextView tvMessage;
    private ImageView btnClear;
    private GalleryAlbumAdapter adapter;
    private PhotoAdapter selectedAdapter;
    /**
     * Absolute file paths from the MediaStore DATA column in cursor order; grid position i maps to
     * paths.get(i).
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Backing list handed to the tray adapter; this class never adds to it itself.
     */
    private final ArrayList<String> selectedUri = new ArrayList<>();
    private PhoneGalleryFragment.ImageSelectedListner imageSelectedListner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_gallery, container, false);
        Bundle args = getArguments();
        // Without arguments getArguments returns null and this line throws; absent keys read as 0.
        int windowWidth = args.getInt("windowWidth");
        int windowHeight = args.getInt("windowHeight");
        int orientation = args.getInt("orientation");
        // Throws ClassCastException unless the host activity implements the listener, which is
        // then told on every tray update.
        imageSelectedListner = (PhoneGalleryFragment.ImageSelectedListner) getActivity();

        gridPhotos = view.findViewById(R.id.grid_photos);
        gridSelected = view.findViewById(R.id.grid_selected);
        slidingLayer = view.findViewById(R.id.slidingLayer1);
        tvMessage = view.findViewById(R.id.tv_message);
        btnClear = view.findViewById(R.id.btn_clear);
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        btnClear.setOnClickListener(this);
        // -5 is SlidingLayer.STICK_TO_BOTTOM, so a closed tray sits pushed down by its own height.
        slidingLayer.setStickTo(-5);
        // The tray takes 30% of the window height; for example, 1920 px gives 576.
        slidingLayer.getLayoutParams().height = windowHeight * 3 / 10;

        // Must run before the placeholder list is built, since its length is taken from paths.
        loadPhotos(args.getString("albumId"));
        ArrayList<String> empty = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            empty.add("");
        }
        adapter = new GalleryAlbumAdapter(getContext(), 0, paths, empty, empty, windowWidth, windowHeight, false, orientation);
        // Portrait shows 2 columns; landscape or any other orientation value shows 5.
        gridPhotos.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 5);
        gridPhotos.setAdapter(adapter);
        selectedAdapter = new PhotoAdapter(getContext(), 0, selectedUri, windowWidth, windowHeight);
        gridSelected.setAdapter(selectedAdapter);

        gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Clearing first keeps at most one photo in the store: a tap on a new cell
                // replaces the old pick, and a tap on the picked cell leaves the store empty.
                PhotoPickerDB.getInstance().clearList();
                if (adapter.isSelected(position)) {
                    adapter.unSelected(position);
                } else {
                    adapter.setSelected(position);
                    String uri = "file://" + paths.get(position);
                    PPImage ppImage = PPImage.Build();
                    ppImage.setThumbnailURI(uri);
                    ppImage.setId(uri);
                    ppImage.setImageURI(uri);
                    ppImage.setSource(PPImage.IMAGE_SOURCE.GALLERY);
                    PhotoPickerDB.getInstance().addPhoto(ppImage);
                }
                setSelectedImageView();
            }
        });
        setSelectedImageView();
        return view;
    }

    /** Makes the tray and the text show what PhotoPickerDB holds. */
    public void setSelectedImageView() {
        // Refreshes the tray first so isPopulated reflects the store's current content.
        selectedAdapter.updateSelected();
        if (selectedAdapter.isPopulated()) {
            tvMessage.setText(getString(R.string.ONE_PHOTO_SELECTED));
            btnClear.setImageResource(R.drawable.pd_delete_active);
            imageSelectedListner.selectImage();
            // Opens only when closed, since openLayer would otherwise cancel and restart the slide
            // animation on every pick.
            if (!slidingLayer.isOpened()) {
                slidingLayer.openLayer(true);
            }
        } else {
            tvMessage.setText(getString(R.string.NO_PHOTO_SELECTED));
            btnClear.setImageResource(R.drawable.pd_delete_default);
            imageSelectedListner.unSelectImage();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear button has this listener, so any click here empties both the store and
        // the grid marks.
        PhotoPickerDB.getInstance().clearList();
        adapter.unSelectedAll();
        setSelectedImageView();
    }

    private void loadPhotos(String bucketId) {
        // Queries the external volume only, filtered by bucket id through a bound argument; with
        // no sort order, photos come in the provider's default order.
        Uri uri = MediaStore.Images.Media.getContentUri("external");
        // Try-with-resources closes the cursor. A null cursor is caught by the loop condition and
        // leaves paths empty.
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.ImageColumns.BUCKET_ID + "=?", new String[]{bucketId}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
    }
}
