/*
 * Shows search results as a grid of square image cells, one per image URL string, and tracks which
 * cells are selected with a list of flags that runs parallel to the URLs. Every getView builds a
 * new cell, loads its URL with Glide and shows the overlay when that position's flag is set. Cell
 * size comes from the window width and height given at construction, chosen by orientation:
 * width/8 in landscape, height*2/5 in portrait. The owning view calls orientationChanged,
 * setSelected, unSelected and unSelectedAll, and each of these ends in notifyDataSetChanged so the
 * grid redraws with the new sizes or flags.
 */
package com.example.importviewlib.search;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.example.importviewlib.R;
import com.example.importviewlib.datastore.PhotoPickerDB;

import java.util.ArrayList;

public class SearchAlbumAdapter extends ArrayAdapter<String> {

    /**
     * These hold the views of the most recently built cell only; each getView overwrites them, and
     * changeOrientation resizes whatever they point to at the time.
     */
    ImageView photo;
    TextView tv_title,tv_title1,count;

    CardView photoBase;
    RelativeLayout overlay;


    private final Context context;
    private final ArrayList<String> photos;

    /**
     * One flag per URL, in the same order, all false after construction; a true flag shows that
     * cell's overlay.
     */
    ArrayList<Boolean> selectedList;
    private int selectedPosition ;
    private int unSelectedPosition ;

    private int selectedID = 0;

    private boolean isSelectedVisible = false;

    private  boolean isLandscape = true;
    private   int orientation;



    boolean isSelected;

    /**
     * Read once from the shared store here, so a later change of choice mode in the store does not
     * reach this adapter.
     */
    PhotoPickerDB.CHOICE_MODE choiceMode;

    private  int windowWidth ;

    private int windowHeight ;

    /**
     * The URL list is kept by reference, but the flag list is sized to its length at this moment,
     * so each new result list needs a new adapter.
     */
    public SearchAlbumAdapter(Context c, int id, ArrayList<String> photos, int width, int height, int orientation) {
        super(c, id, photos );
        this.context = c;
        this.photos = photos;
        choiceMode = PhotoPickerDB.getInstance().getChoice_mode();
        selectedList = new ArrayList<Boolean>();

        this.windowHeight=height;
        this.windowWidth = width;

        this.orientation = orientation;


        Log.d("photos",String.valueOf(photos.size()));
        for(String photo : photos){
            selectedList.add(false);
        }
    }
    /**
     * Reads the live size of the shared URL list rather than a stored count.
     */
    public int getCount() {
        return photos.size();
    }
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
      View v;
      // inflate the layout to view
      LayoutInflater inflater = LayoutInflater.from(context);
      v = inflater.inflate(R.layout.grid_item_view, parent, false);
      photo = (ImageView) v.findViewById(R.id.photo);
      tv_title = (TextView) v.findViewById(R.id.title);
      tv_title1 = (TextView) v.findViewById(R.id.title1);
      count = (TextView) v.findViewById(R.id.titleCount);
      overlay = (RelativeLayout) v.findViewById(R.id.overlay);
      photoBase = (CardView) v.findViewById(R.id.photoBase);
      // The overlay is larger than the image by height/100; for a 1600x900 window the image is 200
      // and the overlay 209.
      overlay.getLayoutParams().width = (windowWidth/8)+(windowHeight/100);
      overlay.getLayoutParams().height =(windowWidth/8)+(windowHeight/100);
      photoBase.getLayoutParams().width = windowWidth / 8;
      photoBase.getLayoutParams().height = windowWidth / 8;
      photo.getLayoutParams().width =  windowWidth / 8;
      photo.getLayoutParams().height = windowWidth / 8;
      overlay.setVisibility(View.GONE);
      count.setVisibility(View.INVISIBLE);
      tv_title.setVisibility(View.GONE);
      tv_title1.setVisibility(View.GONE);


      final String uuid = photos.get(position);
      // Runs on the fields assigned just above, so it resizes this cell before it is returned. In
      // portrait a 900-high window gives 360 for the image and 369 for the overlay.
      changeOrientation();
      if (uuid != null) {
          // Loads asynchronously, cropped to fill the square, showing the placeholder drawable
          // until the image arrives.
          Glide.with(context).load(uuid).centerCrop().placeholder(R.drawable.pd_img_photo).into(photo);

      }


      // Throws IndexOutOfBoundsException if position lies past the flags built at construction.
      if (selectedList.get(position)) {
          overlay.setVisibility(View.VISIBLE);
      }
      else {
          overlay.setVisibility(View.GONE);

      }
      return v;


  }

    /**
     * Only values 1 (portrait) and 2 (landscape) update the stored orientation and flag; any other
     * value keeps them. The refresh always runs, so the grid rebuilds every visible cell at the
     * new size.
     */
    public void orientationChanged(int orientationRef,boolean isLandscape) {

        if(orientationRef == Configuration.ORIENTATION_LANDSCAPE){
            orientation = orientationRef;
            changeOrientation();
            this.isLandscape=isLandscape;
        }
        else  if(orientationRef == Configuration.ORIENTATION_PORTRAIT){
            orientation = orientationRef;
            changeOrientation();
            this.isLandscape = isLandscape;
        }
        notifyDataSetChanged();
    }

    /**
     * Resizes the views from the last getView call and does nothing before any cell exists;
     * orientation 2 sizes by width/8 and 1 by height*2/5, e.g. height 800 gives
     * 320.
     */
    private void changeOrientation() {
        if (photo == null || photoBase == null || overlay == null) {
            return;
        }
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            photoBase.getLayoutParams().width = windowWidth / 8;
            photoBase.getLayoutParams().height = windowWidth / 8;
            photo.getLayoutParams().width =  windowWidth / 8;
            photo.getLayoutParams().height = windowWidth / 8;
            overlay.getLayoutParams().width = (windowWidth/8)+(windowHeight/100);
            overlay.getLayoutParams().height =(windowWidth/8)+(windowHeight/100);

            photo.requestLayout();
            photoBase.requestLayout();
            overlay.requestLayout();
        }
        if(orientation== Configuration.ORIENTATION_PORTRAIT){
            photoBase.getLayoutParams().width = windowHeight*2 / 5;
            photoBase.getLayoutParams().height = windowHeight*2 / 5;
            photo.getLayoutParams().width =  windowHeight*2 / 5;
            photo.getLayoutParams().height = windowHeight*2 / 5;
            overlay.getLayoutParams().width = (windowHeight*2/5)+(windowHeight/100);
            overlay.getLayoutParams().height =((windowHeight*2/5)+(windowHeight/100));

            photo.requestLayout();
            photoBase.requestLayout();
            overlay.requestLayout();
        }

    }

    public void setSelected(int position) {
        if (choiceMode == PhotoPickerDB.CHOICE_MODE.SINGLE) {
                // In single mode, remove(true) boxes to a Boolean and removes the first true flag,
                // and add(false) puts the list back to its length before the tapped position is
                // marked.
                selectedList.remove(true);
                selectedList.add(false);
                selectedPosition = position;
    }
        selectedList.set(position, true);
        notifyDataSetChanged();

    }
    /**
     * Clears one flag and redraws; the position is also recorded.
     */
    public void unSelected(int position) {

        selectedList.set(position, false);
        notifyDataSetChanged();
        isSelected=false;
        unSelectedPosition=position;
        Log.d("unSelectedPosition",String.valueOf(position));
    }
    public void unSelectedAll(){
        isSelected =false;
        for(int i=0;i<selectedList.size();i++){
            selectedList.set(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Reports the flag for one cell; a position outside the list throws.
     */
    public boolean isSelected(int position)
    {
        return (selectedList.get(position));
    }


    /**
     * True as soon as the URL list holds at least one entry.
     */
    public boolean isPopulated() {
        if (photos.size() > 0){
            return true;
        } else {
            return false;
        }

    }

}
