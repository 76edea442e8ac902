/*
 * Grid adapter that shows one card per entry of the photos list, each with a thumbnail loaded by
 * Glide from a file path, a label from title and an "items" count from totalCount at the same
 * index. A parallel selectedList of booleans, one per photo, decides whether each card shows its
 * overlay; setSelected, unSelected and unSelectedAll change it and then ask the grid to redraw.
 * Card size follows the stored orientation: a sixth of the window width in landscape, half the
 * window height in portrait. The view fields are overwritten on each getView call, so they always
 * refer to the row built last.
 */
package com.example.importviewlib.phoneGallery;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.importviewlib.R;
import com.example.importviewlib.datastore.PhotoPickerDB;

import java.util.ArrayList;

public class GalleryAlbumAdapter extends ArrayAdapter<String> {

    /**
     * Read once in the constructor; in SINGLE mode setSelected clears an earlier selection before
     * marking a new one.
     */
    PhotoPickerDB.CHOICE_MODE choiceMode;

    ImageView photo;
    TextView tv_title,title1;
    TextView count;
    CardView photoBase;
    private final Context context;
    private final ArrayList<String> photos;
    private final ArrayList<String> title;
    private final ArrayList<String> totalCount;
    /**
     * Index i tracks photos index i; true means that card shows its overlay.
     */
    ArrayList<Boolean> selectedList;
    boolean isSelected;
    private int windowWidth,windowHeight;
    RelativeLayout overlay;
    private int selectedPosition;
    private int unSelectedPosition;
    private boolean isAlbum;
    private int orientation;

    private int selectedID = 0;
    private boolean isSelectedVisible = false;
    private boolean isLandscape;

    /**
     * title and countTotal are read at the same position as objects in getView, so both need at
     * least as many entries as objects or getView throws IndexOutOfBoundsException; width and
     * height are the window size used to scale cards and margins.
     */
    public GalleryAlbumAdapter(Context context, int textViewResourceId, ArrayList<String> objects, ArrayList<String> title, ArrayList<String>countTotal,int width, int height,boolean isAlbum,int orientation) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.photos = objects;
        this.choiceMode=PhotoPickerDB.getInstance().getChoice_mode();
        this.selectedList=new ArrayList<>();
        this.windowHeight=height;
        this.windowWidth=width;
        this.title=title;
        this.totalCount=countTotal;
        this.isAlbum=isAlbum;
        this.orientation=orientation;
        Log.d("photos", String.valueOf(objects.size()));
        // Starts with every entry unselected and the same size as objects.
        for(String s:objects)
            this.selectedList.add(false);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused, so every redraw
        // rebuilds the card and reapplies size, texts and overlay state.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_view, parent, false);

        photo = (ImageView) view.findViewById(R.id.photo);
        tv_title=(TextView)view.findViewById(R.id.title);
        count=(TextView)view.findViewById(R.id.titleCount);
        overlay=(RelativeLayout) view.findViewById(R.id.overlay);
        photoBase=(CardView)view.findViewById(R.id.photoBase);
        title1=(TextView)view.findViewById(R.id.title1);

        changeOrientation();
        tv_title.setTextSize(12);

        count.setTextSize(14);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) photoBase.getLayoutParams();
        // Vertical margin is one fortieth of the window height, e.g. 1600 gives 40 px above and
        // below.
        layoutParams.setMargins(0, windowHeight/40, 0, windowHeight/40);
        photoBase.requestLayout();

        overlay.setVisibility(View.GONE);
        count.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);

        // The count view shows the title entry while tv_title shows the totalCount entry followed
        // by " items", e.g. "12 items".
        count.setText(title.get(position));
        tv_title.setText(totalCount.get(position)+" items");
        String uri=photos.get(position);
        Log.d("urlurlurl",uri);
        title1.setText("");
        changeOrientation();
        // Entries are treated as local file paths; the placeholder stays until Glide finishes
        // loading.
        Glide.with(context)
                .load("file://"+uri)
                .centerCrop()
                .placeholder(R.drawable.placeholder_import).into(photo);

       // Overlay visibility is set last from selectedList, overriding the GONE set above.
       if(selectedList.get(position))
           overlay.setVisibility(View.VISIBLE);
        else
           overlay.setVisibility(View.GONE);

        return view;
    }

    private void changeOrientation()
    {
        // Before the first getView these fields are still null, so an orientation change arriving
        // that early does nothing here.
        if (photoBase == null || photo == null || overlay == null) return;

        // Landscape sizes by width: a 1200 px wide window gives 200 px squares and a 210 px
        // overlay, 10 px larger than the photo.
        if(orientation==Configuration.ORIENTATION_LANDSCAPE)
        {
            photoBase.getLayoutParams().width= windowWidth/6;
            photoBase.getLayoutParams().height=windowWidth/6;
            photoBase.requestLayout();

            photo.getLayoutParams().width= windowWidth/6;
            photo.getLayoutParams().height=windowWidth/6;
            photo.requestLayout();

            overlay.getLayoutParams().width= windowWidth/6+10;
            overlay.getLayoutParams().height=windowWidth/6+10;
            overlay.requestLayout();
        }
        // Portrait sizes by height: a 1600 px tall window gives 800 px squares and an 810 px
        // overlay; any other orientation value leaves the layout params unchanged.
        if (orientation==Configuration.ORIENTATION_PORTRAIT)
        {
            photoBase.getLayoutParams().width= windowHeight/2;
            photoBase.getLayoutParams().height=windowHeight/2;
            photoBase.requestLayout();

            photo.getLayoutParams().width= windowHeight/2;
            photo.getLayoutParams().height=windowHeight/2;
            photo.requestLayout();

            overlay.getLayoutParams().width= windowHeight/2+10;
            overlay.getLayoutParams().height=windowHeight/2+10;
            overlay.requestLayout();
        }

    }

    /**
     * Only landscape and portrait values are stored; any other value keeps the previous
     * orientation and isLandscape. The redraw afterwards makes getView reapply the size to every
     * visible row, since changeOrientation alone touches only the last built row.
     */
    public void orientationChanged(int orientation,boolean isLandscape)
    {
        if(orientation==Configuration.ORIENTATION_LANDSCAPE)
        {
            this.orientation=orientation;
            changeOrientation();
            this.isLandscape=isLandscape;
        }
        else if(orientation==Configuration.ORIENTATION_PORTRAIT){
            this.orientation=orientation;
            changeOrientation();
            this.isLandscape=isLandscape; }
        notifyDataSetChanged();
    }

    private void rotateView() {
        if(orientation==Configuration.ORIENTATION_LANDSCAPE) {
            if(!isLandscape) {
                RotateAnimation rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(0);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                photo.startAnimation(rotateAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photo.setRotation(0);
                    }
                }, 500);
            }
        }
        else if(orientation==Configuration.ORIENTATION_PORTRAIT) {
            if(isLandscape) {
                RotateAnimation rotateAnimation = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(500);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                photo.startAnimation(rotateAnimation);
                photoBase.startAnimation(rotateAnimation);
                tv_title.startAnimation(rotateAnimation);
                count.startAnimation(rotateAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photo.setRotation(-90);
                    }
                }, 500);
            }
        }
    }


    /**
     * In SINGLE mode remove(true) boxes to Boolean and removes the first true entry as an object,
     * not an index; in other modes earlier selections stay true and position is added to them.
     */
    public void setSelected(int position) {
        if(choiceMode== PhotoPickerDB.CHOICE_MODE.SINGLE) {
            // drop the previous selection, keeping the list size unchanged
            selectedList.remove(true);
            selectedList.add(false);
            selectedPosition=position;
        }
        // Throws IndexOutOfBoundsException when position is outside the list.
        selectedList.set(position,true);
        notifyDataSetChanged();
    }

    /**
     * Clears one card's flag and records it in unSelectedPosition; the redraw hides that card's
     * overlay.
     */
    public void unSelected(int position)
    {
        selectedList.set(position,false);
        notifyDataSetChanged();
        isSelected=false;
        unSelectedPosition=position;
        Log.d("unSelectedPosition", String.valueOf(position));
    }

    /**
     * Resets every entry to false in place, keeping the list size, then redraws once.
     */
    public void unSelectedAll() {
        isSelected=false;
        for(int i=0;i<selectedList.size();i++)
            selectedList.set(i,false);
        notifyDataSetChanged();
    }

    /**
     * Returns the stored flag, so position must be within the range of photos.
     */
    public boolean isSelected(int position){
        return selectedList.get(position);
    }

    /**
     * True when at least one photo was supplied; the list is held by reference, so later changes
     * by the caller show here.
     */
    public boolean isPopulated() {

        return (photos.size() > 0);
    }

}
