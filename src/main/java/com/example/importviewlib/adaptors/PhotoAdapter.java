package com.example.importviewlib.adaptors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.importviewlib.R;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;

import java.util.ArrayList;

/**
 * The tray of picked photos: one thumbnail per URI, a quarter of the window height square.
 */
public class PhotoAdapter extends ArrayAdapter<String> {

    private final ArrayList<String> uris;
    private final int size;

    public PhotoAdapter(Context context, int resource, ArrayList<String> uris, int windowWidth, int windowHeight) {
        super(context, resource, uris);
        this.uris = uris;
        this.size = windowHeight / 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(uris.get(position)).centerCrop()
                .placeholder(R.drawable.placeholder_import).into(imageView);
        return imageView;
    }

    /** Makes the tray show what PhotoPickerDB holds (photos without a URI are skipped). */
    public void updateSelected() {
        uris.clear();
        for (PPImage image : PhotoPickerDB.getInstance().getPickedPhotos()) {
            if (image.getImageURI() != null) {
                uris.add(image.getImageURI());
            }
        }
        notifyDataSetChanged();
    }

    /** Empties the tray. */
    public void unSelect() {
        uris.clear();
        notifyDataSetChanged();
    }

    /** True while the tray shows a photo. */
    public boolean isPopulated() {
        return !uris.isEmpty();
    }
}
