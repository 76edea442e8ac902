/*
 * Binds a grid of album covers or photos to views, one item per entry in a list of media paths,
 * with titles and counts read from parallel lists at the same position. getView inflates a fresh
 * grid item, stores its child views in fields, sizes them through initView from the window size
 * and the tablet and album flags, loads the image with Glide, and shows a selection overlay taken
 * from a parallel list of booleans. The selection methods edit that list and call
 * notifyDataSetChanged so the grid redraws. Choice mode, read once from the PhotoPickerDB
 * singleton, decides whether setSelected keeps one selection or several.
 */
package com.example.importviewlib.facebook;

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

public class FbAlbumAdapter extends ArrayAdapter<String> {
    private final Context context;
    /**
     * Read by position together, so titles and counts must be at least as long as photos, whose
     * size alone sets getCount.
     */
    private final ArrayList<String> photos,titles,counts;
    private int selectedID = 0;
    private boolean isTab,isAlbum,isLandscape;
    /**
     * Overwritten on every getView call, so they always refer to the item most recently bound;
     * initView reads them and relies on getView assigning them first.
     */
    private RelativeLayout overlay,itemContainer;
    private CardView photoBase;
    private int selectedPosition;
    boolean isSelected;
    private TextView tv_title,title1,count;
    private int orientation;
    PhotoPickerDB.CHOICE_MODE choiceMode;
    private ImageView photo;
    /**
     * Pixel sizes supplied by the caller; every item dimension is an integer fraction of these.
     */
    private int windowWidth,windowHeight;
    /**
     * One flag per photo, true where that item is selected; its index is the adapter position.
     */
    ArrayList<Boolean> selectedList;

    public FbAlbumAdapter(Context context, int resource, ArrayList<String> photos,
                          ArrayList<String> titles,ArrayList<String> counts,
                          int windowWidth,int windowHeight,boolean isAlbum,
                          int orientation,boolean isTab) {
        super(context, resource, photos);
        this.context = context;
        this.photos = photos;
        this.titles=titles;
        this.counts=counts;
        // Read only here, so the adapter keeps the mode that was current when it was built.
        this.choiceMode = PhotoPickerDB.getInstance().getChoice_mode();
        this.selectedList =new ArrayList<>();
        this.windowHeight=windowHeight;
        this.windowWidth=windowWidth;
        this.isAlbum=isAlbum;
        this.orientation=orientation;
        this.isTab=isTab;

        Log.d("photos", String.valueOf(photos.size()));
        // Seeds one false entry per photo so selectedList.get(position) works for every position
        // getCount reports.
        for (String bitmapList:photos){
            selectedList.add(false);
        }
        Log.d("isAlbum", String.valueOf(isAlbum));
        Log.d("isAlbum", String.valueOf(orientation));
    }

    @Override
    public int getCount() {
        return photos.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new item is inflated on each call instead of reusing convertView, so no visibility or
        // size set for an earlier item carries over.
        convertView = inflater.inflate(R.layout.grid_item_view, parent, false);
         photo = (ImageView) convertView.findViewById(R.id.photo);

         tv_title=convertView.findViewById(R.id.title);
         count=convertView.findViewById(R.id.titleCount);
         title1=convertView.findViewById(R.id.title1);
         overlay=convertView.findViewById(R.id.overlay);
         photoBase=convertView.findViewById(R.id.photoBase);
         itemContainer=convertView.findViewById(R.id.itemContainer);

        // Defaults are set before the branches below, which may hide or resize these views.
        overlay.setVisibility(View.INVISIBLE);
        count.setVisibility(View.VISIBLE);
        title1.setText("");

        final String mediaPath =photos.get(position);
        String title =titles.get(position);
        String mediaCount =counts.get(position);


        // With a null path neither initView nor Glide runs, so the item keeps its layout sizes and
        // shows no image.
        if (mediaPath != null) {
            initView(convertView);
            Glide.with(context).load(mediaPath).centerCrop().placeholder(R.drawable.placeholder_import).into(photo);
        }

        // The cast requires the item container's parent layout to give it margin parameters;
        // otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) itemContainer.getLayoutParams();
        params1.setMargins(5, 5, 5, 5);
        itemContainer.requestLayout();

        if (title!=null){
            // In album mode the two text views swap roles: for title "Trip" and count "12", the
            // title view shows "12 items" and the count view shows "Trip".
            if (isAlbum){
                  tv_title.setText(mediaCount + " items");
                  count.setText(title);
                  tv_title.setTextSize(12);
                  count.setTextSize(14);
                ViewGroup.MarginLayoutParams marginLayoutParams=
                    (ViewGroup.MarginLayoutParams) photoBase.getLayoutParams();
                    // Vertical margin scales with window height, for example 1920 / 40 = 48 pixels
                    // above and below.
                    marginLayoutParams.setMargins(0,windowHeight/40,0,windowHeight/40);
                    photoBase.requestLayout();
            }else {
                tv_title.setText("");
                count.setText("");
            }
        }else {
            tv_title.setText("");
        }


        // This runs after initView, so a selected item shows its overlay even where initView set
        // it to GONE.
        if (selectedList.get(position)){
            overlay.setVisibility(View.VISIBLE);
        }else {
            overlay.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    /**
     * Stores the values only for landscape or portrait; any other value, such as undefined, leaves
     * them unchanged, but a redraw is requested either way.
     */
    public void orientationChanged(int configuration_orientation,boolean isLandsCape) {
        if (configuration_orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation=configuration_orientation;
            isLandscape=isLandsCape;

        } else if(configuration_orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation=configuration_orientation;
            isLandscape=isLandsCape;
        }
         notifyDataSetChanged();
    }

    /**
     * Sizes the item as a square fraction of windowWidth: for a 1080 by 1920 window, a tablet
     * album cover is 1080 / 7 = 154 pixels and its overlay 154 + 1920 / 100 = 173; on a phone it
     * is 1080 / 6 = 180 with an overlay of 199.
     */
    private void initView(View convertView) {
        if (isTab){
            if (isAlbum){
                photoBase.getLayoutParams().width = windowWidth/7;
                photoBase.getLayoutParams().height = windowWidth/7;
                photoBase.requestLayout();

                photo.getLayoutParams().width=windowWidth/7;
                photo.getLayoutParams().height=windowWidth/7;
                photo.requestLayout();

                overlay.getLayoutParams().width=windowWidth/7+(windowHeight/100);
                overlay.getLayoutParams().height=windowWidth/7+(windowHeight/100);
                overlay.requestLayout();
            }else {
                // Outside album mode the text is hidden and the whole item becomes a square, 1080
                // / 8 = 135 pixels on a tablet for a 1080 wide window.
                overlay.setVisibility(View.GONE);
                count.setVisibility(View.INVISIBLE);
                title1.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                convertView.getLayoutParams().width = windowWidth/8;
                convertView.getLayoutParams().height = windowWidth/8;
            }

        }else{
            if (isAlbum){
                photoBase.getLayoutParams().width = (windowWidth/6);
                photoBase.getLayoutParams().height = (windowWidth/6);
                photoBase.requestLayout();


                photo.getLayoutParams().width=(windowWidth/6);
                photo.getLayoutParams().height=(windowWidth/6);
                photo.requestLayout();


                overlay.getLayoutParams().width=((windowWidth/6)+(windowHeight/100));
                overlay.getLayoutParams().height=((windowWidth/6)+(windowHeight/100));
                overlay.requestLayout();
            }else {
                overlay.setVisibility(View.GONE);
                count.setVisibility(View.INVISIBLE);
                title1.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                convertView.getLayoutParams().width = windowWidth/7;
                convertView.getLayoutParams().height = windowWidth/7;
            }

        }
    }

    private void orientationChange() {
        if (orientation==Configuration.ORIENTATION_LANDSCAPE){
            if (isAlbum){
                photoBase.getLayoutParams().width = (windowWidth/6);
                photoBase.getLayoutParams().height = (windowWidth/6);
                photoBase.requestLayout();


                photo.getLayoutParams().width=(windowWidth/6);
                photo.getLayoutParams().height=(windowWidth/6);
                photo.requestLayout();


                overlay.getLayoutParams().width=((windowWidth/6)+(windowHeight/100));
                overlay.getLayoutParams().height=((windowWidth/6)+(windowHeight/100));
                overlay.requestLayout();
            }else {
                overlay.setVisibility(View.GONE);
                count.setVisibility(View.INVISIBLE);
                title1.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                photoBase.getLayoutParams().width = windowWidth/8;
                photoBase.getLayoutParams().height = windowWidth/8;
                photoBase.requestLayout();

                photo.getLayoutParams().width=windowWidth/8;
                photo.getLayoutParams().height=windowWidth/8;
                photo.requestLayout();

                overlay.getLayoutParams().width=(windowWidth/8)+(windowHeight/100);
                overlay.getLayoutParams().height=(windowWidth/8)+(windowHeight/100);
                overlay.requestLayout();
            }
        }
        if (orientation==Configuration.ORIENTATION_PORTRAIT){
            if (isAlbum){
                photoBase.getLayoutParams().width = (windowHeight/2);
                photoBase.getLayoutParams().height = (windowHeight/2);
                photoBase.requestLayout();


                photo.getLayoutParams().width=(windowHeight/2);
                photo.getLayoutParams().height=(windowHeight/2);
                photo.requestLayout();


                overlay.getLayoutParams().width=(windowHeight/100)+(windowHeight/2);
                overlay.getLayoutParams().height=(windowHeight/2)+(windowHeight/100);
                overlay.requestLayout();
            }else {
                overlay.setVisibility(View.GONE);
                count.setVisibility(View.INVISIBLE);
                title1.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                photoBase.getLayoutParams().width = (windowHeight*2)/5;
                photoBase.getLayoutParams().height = (windowHeight*2)/5;
                photoBase.requestLayout();

                photo.getLayoutParams().width=(windowHeight*2)/5;
                photo.getLayoutParams().height=(windowHeight*2)/5;
                photo.requestLayout();

                overlay.getLayoutParams().width=(windowHeight/100)+(windowHeight*2)/5;
                overlay.getLayoutParams().height=(windowHeight*2)/5+(windowHeight/100);
                overlay.requestLayout();
            }
        }    }

    /**
     * Clears every flag, so after the redraw no overlay is shown.
     */
    public void unSelectedAll() {
        isSelected = false;
        for (int i=0;i<selectedList.size();i++){
            selectedList.set(i,false);
        }

        notifyDataSetChanged();
    }

    public void setSelected(int position) {

        // remove(true) boxes the argument and calls remove(Object), dropping the first true entry
        // and shifting later entries down before false is appended at the end; if no entry is
        // true, nothing is removed and the list grows by one.
        if (choiceMode== PhotoPickerDB.CHOICE_MODE.SINGLE){
            // drop the previous selection and keep the list size unchanged
            selectedList.remove(true);
            selectedList.add(false);
            selectedPosition=position;
        }

        // In other modes earlier selections stay set, so several items can be selected at once; a
        // position outside the list throws IndexOutOfBoundsException.
        selectedList.set(position,true);

        notifyDataSetChanged();
    }

    /**
     * Clears every entry, not only the given position, so it has the same effect on the list as
     * unSelectedAll.
     */
    public void unSelected(int position) {
        for (int i=0;i<selectedList.size();i++){
            selectedList.set(i,false);
        }
        notifyDataSetChanged();
        isSelected = false;
    }

    /**
     * Reads the flag that getView uses for the overlay; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public boolean isSelected(int position) {
        return selectedList.get(position);

    }

    /**
     * True when at least one media path was supplied.
     */
    public boolean isPopulated() {
     return photos.size()>0;
    }
}
