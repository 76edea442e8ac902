/*
 * Runs an image search screen that pulls images from Pixabay or Unsplash, as chosen by the
 * "albumId" argument, into a grid, and keeps a sliding tray of the URLs the user has picked.
 * Tapping a grid cell toggles it: the URL goes into or out of the tray list, the shared
 * PhotoPickerDB store is updated to match, and the host activity is told through
 * ImageSelectedListner and a bus event. Orientation comes from ImportViewActivity at creation and
 * through a callback registered there, and it sets both the grid's column count and the adapter's
 * cell size. Each finished search replaces the result list and the search adapter, so the grid
 * highlights start empty while the tray keeps earlier picks.
 */
package com.example.importviewlib.search;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.example.importviewlib.search.pixabay.api.PixabayImage;
import com.example.importviewlib.search.pixabay.api.PixabayImageList;
import com.example.importviewlib.search.pixabay.api.PixabayService;
import com.example.importviewlib.utils.BusProvider;
import com.example.importviewlib.utils.PhotoSelectEvent;
import com.example.importviewlib.utils.SlidingLayer;
import com.example.importviewlib.utils.focusableedittext.FocusableEditText;
import com.kc.unsplash.Unsplash;
import com.kc.unsplash.models.Photo;
import com.kc.unsplash.models.SearchResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAlbumView extends Fragment implements View.OnClickListener{


    private GridView grid_photos,grid_selected;
    private  PhotoAdapter selectedAdapter;
    private  SearchAlbumAdapter searchAlbumAdapter;
    private ImageView btn_clear;

    private Unsplash unsplash;

    private  int btnBackColor = Color.parseColor("#84959f");

    private int windowWidth;

    private int windowHeight ;

    /**
     * Holds the "albumId" argument; only "PIXABAY" and "UNSPLASH" start a load or a search.
     */
    private String albumID;

    /**
     * Configuration orientation value copied from the host activity: 1 portrait, 2 landscape.
     */
    private int orientationRef ;

    private SlidingLayer sliding_layer;

    /**
     * Tray contents; each tray PhotoAdapter is built over this same list, and being a field it
     * outlives a rebuilt view of this fragment.
     */
    ArrayList<String> selected_uri =  new ArrayList<>();
    /**
     * Current result URLs; null while a request is pending, which makes grid taps do nothing.
     */
    ArrayList<String> photosUnsplashOrPixabay =  new ArrayList<>();

    private RelativeLayout btnBackMain,imSearchContainer;
    private LinearLayout searchBarContainer;
    private ImageView signInEmailImage,imSearch,imgBack;

    private TextView tv_message;

    private ProgressBar loadingBar;



    private FocusableEditText editTextSearchBar;
    private ImageSelectedListner imageSelectedListner;
    private RelativeLayout signInEmailImageContainer;

    /**
     * Set by changeView and passed to the adapter together with the orientation.
     */
    private boolean isLandscape ;




    /**
     * Sizes are passed in rather than measured; a view recreated through the no-argument
     * constructor takes them in onCreateView from the picker's extras, where they came from.
     */
    public SearchAlbumView(int windowWidth, int windowHeight) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    /**
     * Leaves both sizes at 0, which onCreateView treats as the signal to read them from the
     * activity's intent.
     */
    public SearchAlbumView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_search_album_view, container, false);
        // The arguments must be set; albumId is read from this bundle further down.
        final Bundle bundle = getArguments();
        // A zero height means the sizes were not given; missing extras also default to 0.
        if (windowHeight == 0) {
            windowWidth = getActivity().getIntent().getIntExtra("windowWidth", 0);
            windowHeight = getActivity().getIntent().getIntExtra("windowHeight", 0);
        }

        // Must come after the sizes are known, because it builds the adapters and sets view sizes
        // from them.
        initView(rootView);

        orientationRef = ((ImportViewActivity) getActivity()).orientationRef;
        changeView();

        albumID=null;

        // albumID is assigned and compared in the same condition.
        if("PIXABAY".equals(albumID = bundle.getString("albumId"))){
            loadImagesFromPixabay(20,"");
        }

        if("UNSPLASH".equals(albumID)){
            getImagesFromUnSplash("random");

        }


        // Needs the tray adapter and views created by initView.
        openSliding();


        return rootView;


    }


    /**
     * Casts the host to ImageSelectedListner here and to ImportViewActivity elsewhere, so a host
     * of any other type throws ClassCastException.
     */
    private void initView(View rootView) {

        unsplash  = new Unsplash("YOUR_UNSPLASH_ACCESS_KEY");
        imageSelectedListner=(ImageSelectedListner) getActivity();
        // The search adapter starts on the empty result list and is replaced when results arrive.
        selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri,windowWidth,windowHeight);
        searchAlbumAdapter = new SearchAlbumAdapter(getContext(), 0, photosUnsplashOrPixabay,windowWidth,windowHeight,orientationRef);

        btnBackMain = (RelativeLayout) rootView.findViewById(R.id.btnBack);
        searchBarContainer=(LinearLayout) rootView.findViewById(R.id.searchBarContainer);
        imgBack=(ImageView)rootView.findViewById(R.id.imgBack);
        editTextSearchBar = (FocusableEditText)rootView.findViewById(R.id.editTextSearchBar);

        imSearchContainer=(RelativeLayout) rootView.findViewById(R.id.signInEmailImageContainer);
        imSearch = (ImageView) rootView.findViewById(R.id.signInEmailImage);

        grid_photos = (GridView) rootView.findViewById(R.id.grid_photos);

        sliding_layer = (SlidingLayer) rootView.findViewById(R.id.slidingLayerSearch);
        tv_message = (TextView) rootView.findViewById(R.id.tv_message);
        grid_selected = (GridView) rootView.findViewById(R.id.grid_selected);
        btn_clear = (ImageView) rootView.findViewById(R.id.btn_clearSearch);

        signInEmailImageContainer = (RelativeLayout) rootView.findViewById(R.id.signInEmailImageContainer);
        signInEmailImage = (ImageView) rootView.findViewById(R.id.signInEmailImage);

        loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingBar);
        //changing imageResources

        btn_clear.setImageResource(R.drawable.pd_delete_default);
        btn_clear.setOnClickListener(this);

        // Stays visible until a search callback hides it.
        loadingBar.setVisibility(View.VISIBLE);

        orientationRef= ((ImportViewActivity) getActivity()).orientationRef;

        Toast.makeText(getContext(),"orientationRef"+orientationRef,Toast.LENGTH_SHORT).show();
        changeView();




        // For a 1600x900 window, the back bar is 1600x90, the back icon 106x60 and the search bar
        // 533x60; the tray below is 300 high.
        btnBackMain.getLayoutParams().width = windowWidth;
        btnBackMain.getLayoutParams().height =(windowHeight/10);
        btnBackMain.setPadding(5,5,5,5);


        imgBack.getLayoutParams().width=windowWidth / 15;
        imgBack.getLayoutParams().height =  windowHeight / 15 ;

        searchBarContainer.getLayoutParams().width=windowWidth / 3;
        searchBarContainer.getLayoutParams().height = windowHeight/15 ;

        signInEmailImageContainer.getLayoutParams().height = windowHeight / 15;
        signInEmailImageContainer.getLayoutParams().width=windowWidth / 15 ;
        signInEmailImage.getLayoutParams().height = windowHeight / 25;
        signInEmailImage.getLayoutParams().width = windowWidth / 25;

        sliding_layer.getLayoutParams().height =(windowHeight / 3);


        sliding_layer.openLayer(true);
        tv_message.setText("No Photo Selected");

        sliding_layer.setStickTo(-5);
        sliding_layer.openLayer(true);
        if (!sliding_layer.isOpened()){
            sliding_layer.openLayer(true);
        }

        // Going back empties the shared store, tells the host nothing is selected and opens a new
        // SearchFragment with albumId PIXABAY in frameSearch, on the back stack.
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
                PhotoPickerDB.getInstance().clearList();
                AppCompatActivity activity = (AppCompatActivity) v.getContext();
                imageSelectedListner.unSelectImage();

                Fragment searchFragment = new  SearchFragment(windowWidth,windowHeight);
                Bundle bundle = new Bundle();
                bundle.putString("albumId","PIXABAY");
                searchFragment.setArguments(bundle);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameSearch, searchFragment).addToBackStack(null).commit();



            }
        });


        // Attaches the grid and search listeners; initFun then registers for orientation changes.
        clickGridItem();
        searchImages();

        initFun();

    }

    /**
     * The adapter is updated before changeView, so the cells are resized and redrawn before the
     * column count changes.
     */
    private void initFun() {

        ((ImportViewActivity) getActivity()).passValSearch(new ImportViewActivity.OrientationChangeListenerSearch() {
            @Override
            public void setOrientationChangeSearch(int orientation) {

                orientationRef = orientation;
                Log.d("orientationRefinSearch", String.valueOf(orientationRef));
                searchAlbumAdapter.orientationChanged(orientationRef,isLandscape);
                changeView();
            }


        });

    }


    // ( orientation ref from activity : 1 = portrait, 2 = landscape )
    private void changeView() {


        // Landscape gives 6 columns and portrait 2; any other value leaves the count and
        // isLandscape as they were, and the two later checks reach the same state.
        if(orientationRef == Configuration.ORIENTATION_LANDSCAPE){
            grid_photos.setNumColumns(6);
            isLandscape =true;

        }

        if(orientationRef == Configuration.ORIENTATION_PORTRAIT){
            grid_photos.setNumColumns(2);
            isLandscape = false;
        }

        if( orientationRef == Configuration.ORIENTATION_LANDSCAPE && isLandscape==false){

            grid_photos.setNumColumns(6);
            isLandscape = true;
        }
        if( orientationRef == Configuration.ORIENTATION_PORTRAIT && isLandscape==true ){


            grid_photos.setNumColumns(2);
            isLandscape=false ;
        }


    }

    /**
     * Clears the list reference until the response arrives, so grid clicks during the request
     * are ignored; pageNo is passed as the page and 20 as the page size.
     */
    private void loadImagesFromPixabay(int pageNo, String searchTerm) {

        photosUnsplashOrPixabay =null;
        PixabayService.createPixabayService()
                .getImageResults(getString(R.string.PIXABAY_API_KEY), searchTerm, pageNo, 20)
                .enqueue(new Callback<PixabayImageList>() {
                    @Override
                    public void onResponse(Call<PixabayImageList> call, Response<PixabayImageList> response) {
                        // Only a successful response replaces the adapter; errors and failures
                        // hide the loading bar and tell the user. A view closed meanwhile drops
                        // the answer.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.isSuccessful())
                        {
                            // Each hit becomes its web-format URL; a new list replaces the nulled
                            // one.
                            List<PixabayImage> pixabayImages = response.body().getHits();
                            photosUnsplashOrPixabay =new ArrayList<String>();
                            for(PixabayImage pixabayImage : pixabayImages){
                                photosUnsplashOrPixabay.add(pixabayImage.getWebformatURL());
                            }

                            // A new adapter starts with every flag false, so earlier picks stay in
                            // the tray but are no longer highlighted.
                            searchAlbumAdapter = new SearchAlbumAdapter(getContext(), 0, photosUnsplashOrPixabay,windowWidth,windowHeight,orientationRef);
                            grid_photos.setAdapter(searchAlbumAdapter);
                            // Reapplies the column count after the adapter swap.
                            changeView();
                            searchAlbumAdapter.notifyDataSetChanged();

                            loadingBar.setVisibility(View.GONE);
                        } else {
                            loadingBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Could not load images", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PixabayImageList> call, Throwable t) {
                        Log.d("BodyPIXABY", "ERRR");
                        if (!isAdded()) {
                            return;
                        }
                        loadingBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Could not load images", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Same pattern as the Pixabay load: the result list is nulled so taps are ignored until
     * results arrive, then a new adapter replaces the old one. The term goes to the client with
     * the fixed arguments 5, 100 and "landscape".
     */
    private void getImagesFromUnSplash(String searchTerm){

        photosUnsplashOrPixabay=null;
        unsplash.searchPhotos(searchTerm,
                5, 100, "landscape", new Unsplash.OnSearchCompleteListener() {
                    @Override
                    public void onComplete(SearchResults results) {
                        // The total is logged before the attachment check; results are used only
                        // while the fragment is added.
                        Log.d("Photos", "Total Results Found " + results.getTotal());
                        if (!isAdded()) {
                            return;
                        }

                        List<Photo> photos =results.getResults();

                        photosUnsplashOrPixabay =new ArrayList<String>();

                        for(Photo photo : photos){
                            // Each result contributes its regular-size URL.
                            photosUnsplashOrPixabay.add(photo.getUrls().getRegular());
                        }

                        searchAlbumAdapter = new SearchAlbumAdapter(getContext(), 0, photosUnsplashOrPixabay,windowWidth,windowHeight,orientationRef);
                        grid_photos.setAdapter(searchAlbumAdapter);
                        changeView();
                        searchAlbumAdapter.notifyDataSetChanged();
                        loadingBar.setVisibility(View.GONE);


                    }
                    @Override
                    public void onError(String error) {
                        Log.d("Unsplash", error);
                        if (!isAdded()) {
                            return;
                        }
                        loadingBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Could not load images", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * A tap on the search icon sends the bar's text to whichever source albumID names; empty text
     * is sent as the term too. The loading bar is shown after the request is queued and is hidden
     * by its callback.
     */
    private void searchImages() {

        imSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String searchTerm = editTextSearchBar.getText().toString();
                if(searchTerm!= null){
                    if("PIXABAY".equals(albumID)){
                        loadImagesFromPixabay(20,searchTerm);
                        loadingBar.setVisibility(View.VISIBLE);
                    }

                    if("UNSPLASH".equals(albumID)){
                        getImagesFromUnSplash(searchTerm);
                        loadingBar.setVisibility(View.VISIBLE);
                    }


                }else {
                    Toast.makeText(getContext(), "search your keywords", Toast.LENGTH_SHORT).show();

                }




            }
        });

    }

    /**
     * Clicking toggles the item: the first click marks it and adds it everywhere, the second
     * clears it and removes it from the tray and the shared store.
     */
    private void clickGridItem() {

        grid_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (photosUnsplashOrPixabay == null) {
                    return;
                }
                // The adapter's flag decides whether this tap selects or unselects.
                if ( !searchAlbumAdapter.isSelected(position) ) {

                    searchAlbumAdapter.setSelected(position);
                    // The URL is appended on select and removed again on unselect.
                    selected_uri.add(photosUnsplashOrPixabay.get(position));
                    // The tray adapter is rebuilt around the same list so the tray grid shows the
                    // new entry.
                    selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri,windowWidth,windowHeight);
                    grid_selected.setAdapter(selectedAdapter);
                    grid_selected.setNumColumns(0);


                    // The URL serves as thumbnail, image and id of the stored item, and its source
                    // is set to FLICKR.
                    PPImage ppImage = PPImage.Build();
                    ppImage.setThumbnailURI(photosUnsplashOrPixabay.get(position));
                    ppImage.setImageURI(photosUnsplashOrPixabay.get(position));
                    ppImage.setSource(PPImage.IMAGE_SOURCE.FLICKR);
                    ppImage.setId(photosUnsplashOrPixabay.get(position));
                    PhotoPickerDB.getInstance().addPhoto(ppImage);


                    selectedAdapter.updateSelected();
                    imageSelectedListner.selectImage();
                    btn_clear.setImageResource(R.drawable.pd_delete_active);
                    // One entry reads "1 Photo Selected"; three read "3 Photos Selected".
                    tv_message.setText(selected_uri.size() == 1 ? "1 Photo Selected" : selected_uri.size() + " Photos Selected");
                    sliding_layer.setAlpha(0.9f);
                    if (!sliding_layer.isOpened()){
                        sliding_layer.openLayer(true);
                    }
                    // The bus event carries true on select and false on unselect.
                    BusProvider.getInstance().post(new PhotoSelectEvent(true));
                } else  {

                    searchAlbumAdapter.unSelected(position);
                    // remove(Object) drops the first tray entry equal to this URL.
                    selected_uri.remove(photosUnsplashOrPixabay.get(position));


                    selectedAdapter.updateSelected();
                    BusProvider.getInstance().post(new PhotoSelectEvent(false));
                    // The shared store is rebuilt from the images still in the tray.
                    PhotoPickerDB.getInstance().clearList();
                    for (String uri : selected_uri) {
                        PPImage remaining = PPImage.Build();
                        remaining.setThumbnailURI(uri);
                        remaining.setImageURI(uri);
                        remaining.setSource(PPImage.IMAGE_SOURCE.FLICKR);
                        remaining.setId(uri);
                        PhotoPickerDB.getInstance().addPhoto(remaining);
                    }
                    selectedAdapter.updateSelected();

                    // An empty tray tells the host and resets the clear button and message.
                    if (selected_uri.isEmpty()) {
                        imageSelectedListner.unSelectImage();
                        btn_clear.setImageResource(R.drawable.pd_delete_default);
                        tv_message.setText("No Photos Selected");
                    } else {
                        tv_message.setText(selected_uri.size() == 1 ? "1 Photo Selected" : selected_uri.size() + " Photos Selected");
                    }

                    // Rebuilt again so the tray grid drops the removed entry.
                    selectedAdapter = new PhotoAdapter(getContext(), 0, selected_uri,windowWidth,windowHeight);
                    grid_selected.setAdapter(selectedAdapter);
                    grid_selected.setNumColumns(0);

                }
            }
        });

    }
    /**
     * Implemented by the host activity, which is told when images are selected and when the
     * selection is emptied or cleared.
     */
    public interface ImageSelectedListner {
        public void selectImage();
        public void unSelectImage();
    }
     /**
      * The clear button empties the shared store and the tray, clears every grid highlight, and
      * resets the host, the button and the message.
      */
     @Override
     public void onClick(View v) {
        if (v.getId() == R.id.btn_clearSearch) {
            PhotoPickerDB.getInstance().clearList();
            selected_uri.clear();
            selectedAdapter.updateSelected();
            selectedAdapter.unSelect();
            searchAlbumAdapter.unSelectedAll();
            tv_message.setText("No Photos Selected");
            imageSelectedListner.unSelectImage();
            btn_clear.setImageResource(R.drawable.pd_delete_default);
            sliding_layer.setAlpha(1);
        }


    }

    /**
     * Sets the tray state when the view is built. The tray adapter is asked whether it holds
     * entries, which can happen when this fragment's view is rebuilt with earlier picks still in
     * selected_uri. The populated branch is posted so it runs after the current creation pass.
     */
    private void openSliding() {
        selectedAdapter.updateSelected();

        if (selectedAdapter.isPopulated()){

            sliding_layer.post(new Runnable() {
                @Override
                public void run() {
                    sliding_layer.openLayer(true);
                    tv_message.setText("1 Photos Selected");
                    imageSelectedListner.selectImage();
                    btn_clear.setImageResource(R.drawable.pd_delete_active);
                    sliding_layer.setAlpha(0.9f);

                }
            });
        }else {
            tv_message.setText("No Photos Selected");
            imageSelectedListner.unSelectImage();
            btn_clear.setImageResource(R.drawable.pd_delete_default);
            sliding_layer.setAlpha(1);
        }



    }




}
