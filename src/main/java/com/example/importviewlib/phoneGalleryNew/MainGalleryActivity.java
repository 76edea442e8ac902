/*
 * Lets the user pick one image from the device's albums, the system file picker or the camera, and
 * hands it to ImportViewBase through the shared PhotoPickerDB list. initView reads the window
 * size, tab, tablet flag and desk colour from the launching intent and sizes every panel from
 * them. It then starts the system picker, starts the camera, or loads MediaStore albums into
 * galleryModelArrayList and the album grid. Tapping an album swaps in the image grid, and tapping
 * an image adds it to PhotoPickerDB and opens the sliding preview. The OK buttons, the camera
 * result and the picker result all end in setToMainView, which passes the picks on or cancels when
 * there are none.
 */
package com.example.importviewlib.phoneGalleryNew;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.R;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.utils.BusProvider;
import com.example.importviewlib.utils.Constants;
import com.example.importviewlib.utils.PhotoSelectEvent;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.example.importviewlib.utils.SlidingLayer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds three kinds of state: views found in initView, cell sizes recomputed by initView and the
 * two rotate methods, and selection flags (isSelectAlbum, isSelect, selectedAlbum) that the click
 * listeners read and write.
 */
public class MainGalleryActivity extends AppCompatActivity {
    
    /**
     * Filled from intent extras that default to 0. Every size formula below scales from the two
     * window values, so a missing extra makes those sizes 0.
     */
    private int windowWidth, windowHeight,deskColor;
    private CardView topBarContainer,sideActionBar,cardOkPhone, cardSelectedImageSliding;
    private FrameLayout mainLayoutRoot , topicContainer;
    private RelativeLayout btnBack, btnBackP ,OKContainer, oKContainerPhone,btnOkPortrait,
            selectedImageClearContainer, albumContainer, tvSelectedImageContainer , slidingLayerContainer ;
    private ImageView btnOKP, imBackP, imLogoP,imBack, imOkPortrait, imIcon,btnClear, selectedImage;
    private LinearLayout slidingLayerView;
    private Button cameraCapture;
    private RecyclerView galleryAlbumRecycleView;
    private RecyclerView galleryRecycleView;
    private ImageView btnOK;
    private TextView tvSelectedImage,tvTopic;
    private String filename;
    /**
     * uri is set to the external images content uri in initView. mUri holds the camera output uri
     * from the moment the camera is launched until onActivityResult reads it, and it survives
     * recreation through the saved state.
     */
    private Uri uri, mUri;
    /**
     * Absolute path of the temp file made by createImageFile.
     */
    String currentPhotoPath;
    private SlidingLayer slidingLayer;
    /**
     * Created only by getDeviceRotation, which onCreate calls only on phones; onDestroy disables
     * it.
     */
    private SimpleOrientationListener simpleOrientationListener;
    private SimpleDateFormat dateFormat;
    private int orientationRef;
    /**
     * galleryAlbumAdapter and linearLayoutManager, which lays out the album grid, are created only
     * in getGalleryData and stay null until albums load. gridLayoutManager lays out the image grid
     * and is created in initView.
     */
    private GalleryAlbumAdapterNew galleryAlbumAdapter;
    private GalleyImagesAdapter galleyImagesAdapter;
    public GridLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    //main controllers
    private boolean isSelectAlbum,isTab;

    /**
     * Static running index that getCount gives to each new GalleryModel. getGalleryData resets it
     * to 0, so the first album queried gets 0, the next 1, and so on.
     */
    private static int currentSelectAlbumPosition=0;

    // constants
    private static final int GALLERY_ACCESS =5005;
    /**
     * Request code shared by both camera launchers, takePicture and dispatchTakePictureIntent;
     * onActivityResult branches on it.
     */
    private static final int CAMERA_REQUEST = 12; //shutter button , camera
    /**
     * Static list of per-album image paths, in the order getCount was called. Album click and
     * updateSlidingLayer index it by album position.
     */
    public static ArrayList<GalleryModel> galleryModelArrayList=new ArrayList<>();
    int selectColor = Color.parseColor("#454344");
    int deSelectColor = Color.parseColor("#F1F1F1");
    /**
     * whiteColor and blackColor are the icon and text tints applied in initView and
     * updateSlidingLayer.
     */
    int whiteColor = Color.parseColor("#FFFFFF");
    int blackColor = Color.parseColor("#000000");
    /**
     * Album cell width, height and image width, passed to GalleryAlbumAdapterNew. They are
     * recomputed in initView, rotateLandscape and rotatePortrait.
     */
    int rvWidthAlbum,rvHeightAlbum,imageWidthAlbum;
    private int spanCountAlbum;
    /**
     * Image-grid cell sizes, handed to galleyImagesAdapter through setRvWidthNHeight on album
     * click and on rotation.
     */
    int rvWidthImages,rvHeightImages,imageWidthImages;
    private int spanCountImages;
    /**
     * Chosen from the intent extra Constants.SELECTED_TAB, defaulting to Constants.GALLERY. It
     * decides in initView whether the picker, the camera or the album grid opens.
     */
    int selectedTab;
    /**
     * Background colours used only when isPHD is set.
     */
    int phdBackground = Color.parseColor("#272528");
    int phdSlidingLayerColor = Color.parseColor("#4D4D4D");

    /**
     * Index of the album last tapped. updateSlidingLayer reads it to find the tapped image's path
     * in galleryModelArrayList.
     */
    private  int selectedAlbum = 0;
    private int selectedImagePosition=0;
    /**
     * isLandscape starts true, so initView sizes for landscape; the orientation listener flips it.
     * isSelect records whether the preview holds a pick and is passed to the images adapter.
     */
    private boolean isLandscape = true,isSelect;
    /**
     * Set in initView only when the desk_color extra equals one fixed colour. It switches every
     * view to the darker colour set.
     */
    private boolean isPHD = false;

    /**
     * Four parallel lists with one entry per album whose count is above 0, appended together in
     * getGalleryData. Index i in each refers to the same album: cover path, name, count as text
     * and bucket id.
     */
    private ArrayList<String> photos=new ArrayList<>();
    private ArrayList<String> titles=new ArrayList<>();
    private ArrayList<String> totalCount=new ArrayList<>();
    private ArrayList<String> albumId=new ArrayList<>();




    //method to  get phone images and albums
    private static int getCount(Context context, final Uri uri, final String bucketId) {
        // Queries every image row in one bucket and copies each DATA path into a list. It appends
        // that list as a new GalleryModel and returns the row count. A null cursor makes
        // cursor.getCount() throw inside the try, so that case and any other failure return 0.
        try (final Cursor cursor = context.getContentResolver().query(uri, null, MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucketId}, null)) {
            final ArrayList<String> cameraImages = new ArrayList();

            // Walks the rows by absolute position. A bucket with 3 rows yields a list of 3 paths
            // in query order.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String currentPathString = cursor.getString(dataColumn);
                cameraImages.add(currentPathString);
            }


            // The model takes the current counter value before the increment. With the counter at
            // 2, this album is stored at position 2 and the counter becomes 3.
            galleryModelArrayList.add(new GalleryModel(currentSelectAlbumPosition,cameraImages));
            currentSelectAlbumPosition++;

            // The loop already moved the cursor. moveToFirst here only tests that at least one row
            // exists before the count is returned.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getCount();
            }
        } catch (Exception e) {
        }

        return 0;
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is read before initView, because initView checks mUri to decide whether
        // the camera must be launched again.
        super.onCreate(savedInstanceState);
        // A camera result can come back to an activity the system has recreated meanwhile.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
        }
        // The layout must be set before initView, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_main_gallery);
        enableFullScreen();
        // initView runs first because onClick attaches listeners to views it finds and uses
        // galleyImagesAdapter, which it creates.
        initView();
        onClick();
        // Only phones follow the device orientation; tablets keep the layout initView set.
        if(!isTab)
        getDeviceRotation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putParcelable("mUri", mUri);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Immersive flags are reapplied on every resume, including when control returns from the
        // camera or the system picker.
        enableFullScreen();

    }

    @Override
    protected void onDestroy() {
        // The listener exists only when getDeviceRotation ran, so the null check covers tablets.
        if (simpleOrientationListener != null)
            simpleOrientationListener.disable();
        super.onDestroy();
    }

    /*
     *
     * on Click
     * back buttons
     * ok buttons
     * clear button
     *
     * */
    private void onClick(){
            // Back first steps from the image grid to the album grid and clears the highlight.
            // From the album grid it closes the picker, empties the pick list and reports a cancel
            // to ImportViewBase.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isSelectAlbum) {
                        galleryRecycleView.setVisibility(View.GONE);
                        galleryAlbumRecycleView.setVisibility(View.VISIBLE);
                        isSelectAlbum = false;
                        galleyImagesAdapter.setSelectedPosition(-1,isSelect);
                    }
                    else
                    {
                        finish();
                        PhotoPickerDB.getInstance().clearList();
                        ImportViewBase.getInstance(getApplicationContext(),windowWidth,windowHeight).photoCancel();
                    }
                }
            });

            // Same behaviour for the back button in the phone side bar.
            btnBackP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isSelectAlbum) {
                        galleryRecycleView.setVisibility(View.GONE);
                        galleryAlbumRecycleView.setVisibility(View.VISIBLE);
                        isSelectAlbum = false;
                        galleyImagesAdapter.setSelectedPosition(-1,isSelect);
                    }
                    else
                    {
                        finish();
                        PhotoPickerDB.getInstance().clearList();
                        ImportViewBase.getInstance(getApplicationContext(),windowWidth,windowHeight).photoCancel();
                    }
                }
            });


        // OK does nothing while no photo is picked, so the dimmed button stays inert.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoPickerDB.getInstance().getPickedPhotos().size() != 0) {
                    setToMainView();
                }
            }
        });


       // Same rule for the OK button on the phone card.
       btnOKP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoPickerDB.getInstance().getPickedPhotos().size() != 0) {
                    setToMainView();
                }
            }
        });


        // Same rule for the OK button shown in portrait.
        btnOkPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoPickerDB.getInstance().getPickedPhotos().size() != 0) {
                    setToMainView();
                }
            }
        });


        // The whole phone OK card also accepts the tap, under the same rule.
        oKContainerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoPickerDB.getInstance().getPickedPhotos().size() != 0) {
                    setToMainView();
                }
            }
        });
        /*
         * when clear button is clicked
         * */
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the pick list and puts the preview back into the unselected state
                // that initView sets at its end. The OK buttons return to their dimmed alphas of
                // 0.4 and 0.6.
                PhotoPickerDB.getInstance().clearList();
                tvSelectedImage.setText(getString(R.string.NO_PHOTO_SELECTED));
                btnClear.setImageResource(R.drawable.pd_delete_default);
                imOkPortrait.setAlpha(0.4f);

                btnOK.setAlpha(0.6f);
                btnOKP.setAlpha(0.6f);


                if(isPHD)
                    btnClear.setColorFilter(Color.parseColor("#FFFFFF"));
                // Opacity goes back to 1.0; updateSlidingLayer lowers it to 0.9 while an image is
                // shown.
                slidingLayer.setAlpha(1.0f);
                isSelect= false;

                // Passing -1 removes the highlight from every cell of the image grid.
                galleyImagesAdapter.setSelectedPosition(-1,isSelect);
                selectedImage.setImageBitmap(null);
                cardSelectedImageSliding.setCardBackgroundColor(Color.parseColor("#ffffff"));

                cardSelectedImageSliding.setVisibility(View.INVISIBLE);

            }
        });
    }

    //send selected image to main view
    private void setToMainView()
    {
        // With picks, ImportViewBase gets setUpPhoto and then onPhotoReady, and only after both
        // calls is the list cleared. With none, the picker closes and reports a cancel, which is
        // how the error and cancel paths end.
        if (PhotoPickerDB.getInstance().getPickedPhotos().size() != 0)
        {
            ImportViewBase.getInstance(getApplicationContext(),windowWidth,windowHeight).setUpPhoto();
            ImportViewBase.getInstance(getApplicationContext(),windowWidth,windowHeight).onPhotoReady();

            PhotoPickerDB.getInstance().clearList();
            finish();
        }
        else
        {
            finish();
            PhotoPickerDB.getInstance().clearList();
            ImportViewBase.getInstance(getApplicationContext(),windowWidth,windowHeight).photoCancel();
        }
    }

    private void initView(){

        final Intent intent = getIntent();
        // Missing extras give 0 sizes and a non-tablet, non-PHD layout.
        windowWidth = intent.getIntExtra("windowWidth",0);
        windowHeight = intent.getIntExtra("windowHeight",0);
        isTab = intent.getBooleanExtra("isTab",false);
        deskColor = intent.getIntExtra("desk_color",0);
        // Only an exact match with this one colour selects the PHD colours; any other desk colour,
        // including the default 0, does not.
        if (deskColor ==Color.parseColor("#A252CF"))
        {
            isPHD =true;
        }
        else
        {
            isPHD=false;
        }


        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Read before any view is found, but acted on only at the end of initView, after the
        // layout is sized.
        selectedTab   = intent.getIntExtra(Constants.SELECTED_TAB,Constants.GALLERY);
        topBarContainer = findViewById(R.id.topBarContainer);
        btnBack = findViewById(R.id.btnBack);
        topicContainer = findViewById(R.id.topicContainer);
        OKContainer = findViewById(R.id.OKContainer);
        albumContainer = findViewById(R.id.albumContainer);
        mainLayoutRoot = findViewById(R.id.mainLayoutRoot);
        galleryAlbumRecycleView = findViewById(R.id.galleryAlbumRecycleView);
        galleryRecycleView = findViewById(R.id.galleryRecycleView);
        imBack = findViewById(R.id.imBack);
        btnOK = findViewById(R.id.btnOK);
        imIcon = findViewById(R.id.imIcon);
        tvTopic = findViewById(R.id.tvTopic);
        sideActionBar = findViewById(R.id.sideActionBar);
        btnBackP = findViewById(R.id.btnBackP);
        imBackP = findViewById(R.id.imBackP);
        imLogoP = findViewById(R.id.imLogoP);
        cardOkPhone = findViewById(R.id.cardOkPhone);
        oKContainerPhone = findViewById(R.id.oKContainerPhone);
        slidingLayerView = findViewById(R.id.slidingLayerView);
        btnOKP = findViewById(R.id.btnOKP);
        btnOkPortrait = findViewById(R.id.btnOkPortrait);
        imOkPortrait = findViewById(R.id.imOkPortrait);
        btnClear = findViewById(R.id.btnClear);
        tvSelectedImageContainer =findViewById(R.id.tvSelectedImageContainer);
        tvSelectedImage =findViewById(R.id.tvSelectedImage);
        selectedImage =findViewById(R.id.selectedImage);
        selectedImageClearContainer =findViewById(R.id.selectedImageClearContainer);
        slidingLayerContainer =findViewById(R.id.slidingLayerContainer);
        cardSelectedImageSliding =findViewById(R.id.cardSelectedImageSliding);



        // The sliding layer holds the preview of the picked image and the clear button; it closes
        // when tapped.
        slidingLayer = findViewById(R.id.slidingLayer);
        slidingLayer.setStickTo(-5);
        slidingLayer.setCloseOnTapEnabled(true);

        // Nothing is picked yet, so the OK buttons start dimmed.
        imOkPortrait.setAlpha(0.4f);
        btnOK.setAlpha(0.6f);
        btnOKP.setAlpha(0.6f);

        // The size fields are still 0 here because they are computed further down. onAlbumClick
        // passes the computed image sizes through setRvWidthNHeight before the grid is shown.
        galleyImagesAdapter = new GalleyImagesAdapter(getApplicationContext(), windowWidth, windowHeight,
                isLandscape,isTab,null,deskColor,isPHD,rvWidthImages,rvHeightAlbum,imageWidthImages);
        // Starts with 8 columns; rotatePortrait sets 2 and rotateLandscape sets 8 again.
        gridLayoutManager = new GridLayoutManager(this,8, GridLayoutManager.VERTICAL, false);
        galleryRecycleView.setLayoutManager(gridLayoutManager);
        galleryRecycleView.setAdapter(galleyImagesAdapter);

        galleyImagesAdapter.setImageClickListener(new GalleyImagesAdapter.ImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // Stores the position, highlights the cell and redraws the grid.
                // updateSlidingLayer then records the pick and shows the preview card.
                selectedImagePosition=position;
                galleyImagesAdapter.setSelectedPosition(position,isSelect);
                galleyImagesAdapter.notifyDataSetChanged();
                updateSlidingLayer(position);
                cardSelectedImageSliding.setVisibility(View.VISIBLE);

            }
        });
        // The PHD colour set recolours backgrounds and tints icons and text white; otherwise only
        // the two logos get a black tint.
        if(isPHD)
        {
            slidingLayer.setBackgroundColor(phdBackground);
            albumContainer.setBackgroundColor(phdBackground);
            mainLayoutRoot.setBackgroundColor(phdBackground);
            galleryAlbumRecycleView.setBackgroundColor(phdBackground);
            galleryRecycleView.setBackgroundColor(phdBackground);
            cardOkPhone.setBackgroundColor(phdBackground);
            oKContainerPhone.setBackgroundColor(phdBackground);
            imBackP.setColorFilter(whiteColor);
            imBack.setColorFilter(whiteColor);
            btnClear.setColorFilter(whiteColor);
            btnOKP.setColorFilter(whiteColor);
            btnOK.setColorFilter(whiteColor);
            imIcon.setColorFilter(whiteColor);
            imLogoP.setColorFilter(whiteColor);
            tvSelectedImage.setTextColor(whiteColor);
            tvTopic.setTextColor(whiteColor);
            imOkPortrait.setColorFilter(whiteColor);
            tvSelectedImageContainer.setBackgroundColor(phdSlidingLayerColor);
            slidingLayerView.setBackgroundColor(phdSlidingLayerColor);
            topBarContainer.setCardBackgroundColor(phdSlidingLayerColor);
            sideActionBar.setCardBackgroundColor(phdSlidingLayerColor);
        }
        else
        {
            imIcon.setColorFilter(blackColor);
            imLogoP.setColorFilter(blackColor);
        }


        // Tablet sizes scale from a 2388 x 1668 reference, multiplying before dividing so integer
        // division does not round small factors to 0. With windowHeight 834, topBarHeight is
        // 834*87/1668 = 43 (43.5 truncated).
        if (isTab) {
            sideActionBar.setVisibility(View.GONE);
            topBarContainer.setVisibility(View.VISIBLE);
            cardOkPhone.setVisibility(View.GONE);
            //custom height and width
            //top container
            int topBarHeight = windowHeight * 87/1668,
                    albumContainerMargin = windowHeight * 98/1668,
                    albumContainerMarginHalf = windowHeight * 62/1668,
                    slidingLayerHeight = windowHeight * 261/1668,
                    tvSelectedImageContainerHeight = windowHeight * 52/1668,
                    tvSelectedImageContainerWidth = windowWidth * 37/2388,
                    tvSelectedImageHeight = windowHeight * 160/1668,
                    tvSelectedImageWidth = windowWidth * 283/2388;



            topBarContainer.getLayoutParams().height = topBarHeight;

            // A fifth of the window per album cell, to match 5 columns: a 2388 wide window gives
            // 477.
            rvWidthAlbum = windowWidth /5;
            rvHeightAlbum = windowHeight * 470/1668;
            // Image widths stay fixed pixel values and do not scale with the window.
            imageWidthAlbum = 362;
            spanCountAlbum= 5;


            // An eighth of the window per image cell, to match 8 columns: 2388 gives 298.
            rvWidthImages = windowWidth /8;
            rvHeightImages = windowHeight * 266/1668;
            imageWidthImages = 266;
            spanCountImages=8;

            btnBack.getLayoutParams().width =topBarHeight;
            imBack.getLayoutParams().width =topBarHeight/2;
            btnClear.getLayoutParams().height=tvSelectedImageContainerHeight;
            btnClear.getLayoutParams().width =tvSelectedImageContainerWidth;

            selectedImage.getLayoutParams().height=tvSelectedImageHeight;
            selectedImage.getLayoutParams().width =tvSelectedImageWidth;
            // The card is 5 px larger than the preview on each axis, so a border shows around the
            // image.
            cardSelectedImageSliding.getLayoutParams().height =tvSelectedImageHeight+5;
            cardSelectedImageSliding.getLayoutParams().width =tvSelectedImageWidth+5;


            // The album area fills the height below the top bar and is pushed down by the same
            // amount through its top margin.
            albumContainer.getLayoutParams().height  =windowHeight - topBarHeight;


            slidingLayer.getLayoutParams().height = slidingLayerHeight;


            ((FrameLayout.LayoutParams)albumContainer.getLayoutParams()).setMargins(0,topBarHeight,0,0);



            ((RelativeLayout.LayoutParams)galleryAlbumRecycleView.getLayoutParams()).setMargins(albumContainerMargin,albumContainerMargin,albumContainerMargin,slidingLayerHeight);


            ((RelativeLayout.LayoutParams)galleryRecycleView.getLayoutParams()).setMargins(albumContainerMarginHalf,albumContainerMarginHalf,albumContainerMarginHalf,slidingLayerHeight);


        } else {
            // Phones use the side bar and the phone OK card instead of the top bar. The portrait
            // OK button stays hidden until rotatePortrait shows it.
            sideActionBar.setVisibility(View.VISIBLE);
            cardOkPhone.setVisibility(View.VISIBLE);
            topBarContainer.setVisibility(View.GONE);
            btnOkPortrait.setVisibility(View.GONE);

            // Phone sizes scale from a 2688 x 1242 reference. With windowWidth 2688, sideBarSize
            // is 160 and sideBarMargin 20, so the album grid's left margin below is 160*3/2+20 =
            // 260.
            int sideBarSize = windowWidth * 160/2688,
                    sideBarMargin = windowWidth * 20/2688,
                    sideBarMarginHalf = windowWidth * 62/2688,

                    slidingLayerHeightPortraitTop = windowHeight * 90/1242,
                    slidingLayerHeightPortrait = windowHeight * 265/1242,
                    cardOkHeightPortrait=windowHeight*193/1242,


                    tvSelectedImageContainerWidth = windowWidth * 60/2688,
                    tvSelectedImageHeightPortrait= windowHeight*137/1242,
                    tvSelectedImageWidthPortrait  =windowWidth*243/2688;



            // isLandscape still holds its initial true here, because the orientation listener is
            // started only after initView returns.
            if (isLandscape) {

                // Album cells share the width left after two side-bar widths: (2688-320)/5 = 473.
                rvWidthAlbum = (windowWidth -sideBarSize*2)/5;
                rvHeightAlbum = windowHeight * 525/1242;
                imageWidthAlbum =411;
                spanCountAlbum= 5;



                rvWidthImages = windowWidth /8;
                rvHeightImages = windowHeight * 230/1242;
                imageWidthImages = 230;
                spanCountImages=8;
            } else {

                rvWidthAlbum = windowHeight * 599/1242;
                rvHeightAlbum = windowWidth * 747/2688;
                spanCountAlbum= 2;
                imageWidthAlbum = 599;

                rvWidthImages = windowWidth /8;
                rvHeightImages = windowHeight * 599/2688;
                imageWidthImages = 599;
                spanCountImages=2;
            }




            // The back button is as wide as the side bar, and its icon is half that.
            sideActionBar.getLayoutParams().width = sideBarSize;
            btnBackP.getLayoutParams().width =sideBarSize;
            imBackP.getLayoutParams().width =sideBarSize/2;
            btnClear.getLayoutParams().height=slidingLayerHeightPortraitTop;
            btnClear.getLayoutParams().width =tvSelectedImageContainerWidth;

            selectedImage.getLayoutParams().height=tvSelectedImageHeightPortrait;
            selectedImage.getLayoutParams().width =tvSelectedImageWidthPortrait;
            cardSelectedImageSliding.getLayoutParams().height =tvSelectedImageHeightPortrait+5;
            cardSelectedImageSliding.getLayoutParams().width =tvSelectedImageWidthPortrait+5;

            // The grids' bottom margins equal this height, so the sliding layer does not cover
            // their last row.
            slidingLayer.getLayoutParams().height = slidingLayerHeightPortrait;
            cardOkPhone.getLayoutParams().height = cardOkHeightPortrait;
            ((RelativeLayout.LayoutParams)galleryAlbumRecycleView.getLayoutParams()).setMargins(sideBarSize * 3/2+sideBarMargin,sideBarMargin,sideBarMargin,slidingLayerHeightPortrait);

            ((RelativeLayout.LayoutParams)galleryRecycleView.getLayoutParams()).setMargins(sideBarSize + sideBarMarginHalf,sideBarMarginHalf,sideBarMarginHalf,slidingLayerHeightPortrait);



        }


        // FILE opens the system picker and CAMERA opens the camera, unless a recreated activity
        // still waits for its capture. Anything else loads the in-app gallery, but only if storage
        // permission is already held; otherwise onRequestPermissionsResult loads it once
        // permission is granted.
        if (selectedTab==Constants.FILE)
        {
            openDefaultGallery();
        } else if (selectedTab==Constants.CAMERA) {
            // A non-null mUri here came from the saved state, meaning a capture is already under
            // way and its result is still to come.
            if (mUri == null)
                openCamera();
        }
        else
        {
            if(requestReadPermission())
                getGalleryData(getApplicationContext()) ;
        }

        // Starts with nothing picked: full-opacity layer, no highlight, empty preview and a hidden
        // card.
        slidingLayer.setAlpha(1.0f);
        isSelect= false;

        galleyImagesAdapter.setSelectedPosition(-1,isSelect);
        selectedImage.setImageBitmap(null);
        cardSelectedImageSliding.setCardBackgroundColor(Color.parseColor("#ffffff"));

        cardSelectedImageSliding.setVisibility(View.INVISIBLE);
    }


    //update view when image selected from the image redcycleview
    private void updateSlidingLayer(int position)
    {
        // The card turns dark behind the image. The position must be a valid index into the
        // selected album's list, or get throws.
        cardSelectedImageSliding.setCardBackgroundColor(Color.parseColor("#000000"));
        String urlString = "file://" + galleryModelArrayList.get(selectedAlbum).getImageUrls().get(position);
        Glide.with(getApplicationContext())
                .load(urlString).centerCrop()
                .placeholder(R.drawable.placeholder_import).into(selectedImage);

        // The same file URL serves as the thumbnail, id and image uri of the pick.
        PPImage ppImage = PPImage.Build();
        ppImage.setThumbnailURI(urlString);
        ppImage.setSource(PPImage.IMAGE_SOURCE.GALLERY);
        ppImage.setId(urlString);
        ppImage.setImageURI(urlString);

        // The pick stays in the list until clear, back or setToMainView empties it.
        PhotoPickerDB.getInstance().addPhoto(ppImage);


        isSelect = true;
        // Turns the preview and OK buttons to their active state, undone by the clear button.
        tvSelectedImage.setText(getString(R.string.ONE_PHOTO_SELECTED));
        btnClear.setImageResource(R.drawable.pd_delete_active);
        imOkPortrait.setAlpha(1.0f);

        btnOK.setAlpha(1.0f);
        btnOKP.setAlpha(1.0f);

        // In the PHD colours the active delete icon gets a red tint and the OK icons stay white.
        if(isPHD)
        {
            btnClear.setColorFilter(Color.parseColor("#CB3434"));

            imOkPortrait.setColorFilter(whiteColor);
            btnOK.setColorFilter(whiteColor);
            btnOKP.setColorFilter(whiteColor);

        }

        // Slightly lowers the layer's opacity while it shows a preview.
        slidingLayer.setAlpha(0.9f);


        // Opening only when closed avoids replaying the opening animation on every tap.
        if (!slidingLayer.isOpened()) {
            slidingLayer.openLayer(true);
        }
    }

    //hide system nav bar buttons
    private void enableFullScreen() {
        // Immersive sticky mode hides the status and navigation bars. The layout flags size the
        // content as if those bars were absent, so it does not jump when they briefly reappear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }


    /*
     * permissions setup for gallery and camera
     * */
    private boolean requestReadPermission() {
        // Requests both storage permissions only when neither is held; if either one is granted it
        // returns true at once. On false the answer arrives later in onRequestPermissionsResult
        // under code 1234.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1234);
            return false;
        } else
            return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the READ_EXTERNAL_STORAGE entry of the 1234 answer decides the outcome; the WRITE
        // entry is ignored.
        if (requestCode == 1234) {
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) { // this code execute when permission is granted
                       //open camera or get read permission only when permission is granted
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                // A selectedTab of 1 loads the album grid and 2 starts the camera;
                                // any other value does nothing after the grant.
                                if (selectedTab==1)
                                    getGalleryData(getApplicationContext());
                                else if (selectedTab==2)
                                    openCamera();
                            }

                        }, 500);
                    } else { // this code execute when permission is denied
                        //if permission denied return to main view
                        setToMainView();
                    }
                }

            }
        }
            // Code 5555 comes from requestReadPermissionCamera. A grant starts the capture one
            // second later, and a denial ends in setToMainView, which cancels when nothing is
            // picked.
            if (requestCode == 5555) {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) { // this code execute when permission is granted

                            //open camera after a short delay
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dispatchTakePictureIntent();
                                }

                            }, 1000);
                        } else { // this code execute when permission is denied
                            setToMainView();
                        }
                    }
                }
            }
            // Code 0 closes the picker.
            if (requestCode == 0) {
                finish();
            }

        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageIntent) {
        super.onActivityResult(requestCode, resultCode, imageIntent);
        Bitmap mPhoto = null;
        // mUri must already hold the EXTRA_OUTPUT uri set by dispatchTakePictureIntent or
        // takePicture (kept in the saved state if the system recreated the activity meanwhile).
        // The camera writes the image there and returns no data in the intent.
        if ((requestCode == CAMERA_REQUEST) && resultCode == Activity.RESULT_OK) {
            try {
                // Notifies observers of the output uri, then decodes it; if the camera wrote
                // nothing readable, getBitmap throws and control goes to the catch.
                this.getContentResolver().notifyChange(mUri, null);
                ContentResolver mContentResolver = this.getContentResolver();
                mPhoto = MediaStore.Images.Media.getBitmap(mContentResolver, mUri);
                Log.e("mPhoto",mPhoto.toString());
                // Camera picks carry only the image uri, unlike gallery picks, which also set an
                // id and a thumbnail.
                PPImage ppImage = PPImage.Build();
                ppImage.setSource(PPImage.IMAGE_SOURCE.CAMERA);

                ppImage.setImageURI(mUri.toString());
                PhotoPickerDB.getInstance().addPhoto(ppImage);
                // The event is posted on the BusProvider bus before setToMainView hands the pick
                // over and clears the list.
                BusProvider.getInstance().post(new PhotoSelectEvent(true));
                setToMainView();
            } catch (Exception e) {

                Log.e("Error_Activity Result", e.toString());
                // If reading the captured image fails, storage permission is requested when it is
                // missing; otherwise the pick is cancelled.
                if (requestReadPermissionStorage()) {
                    setToMainView();
                }
            }
        }
        else if (requestCode != GALLERY_ACCESS && resultCode != Activity.RESULT_CANCELED) {
            setToMainView();
        }
        // Any cancelled result closes the picker, and with an empty list setToMainView then
        // reports the cancel.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
            setToMainView();
        }
       else if (requestCode == GALLERY_ACCESS && resultCode == RESULT_OK && imageIntent != null) {
            // The system picker returns a content uri in the intent's data. The same uri is stored
            // as the pick after it decodes.
            final Uri imageUri = imageIntent.getData();
            getRealPathFromURI(imageUri, this);

            this.getContentResolver().notifyChange(imageUri, null);
            ContentResolver cr = this.getContentResolver();
            try {
                // The decode acts as a check: on IOException nothing is added, and setToMainView
                // cancels the empty pick.
                mPhoto = MediaStore.Images.Media.getBitmap(cr, imageUri);
            } catch (IOException e) {

                setToMainView();
                return;
            }
            PPImage ppImage = PPImage.Build();
            ppImage.setSource(PPImage.IMAGE_SOURCE.GALLERY);
            ppImage.setImageURI(imageUri.toString());
            PhotoPickerDB.getInstance().addPhoto(ppImage);
            BusProvider.getInstance().post(new PhotoSelectEvent(true));

            setToMainView();
        }
    }

    /*
     * get gallery images and folder
     * */
    public void getGalleryData(Context context) {
        // One query lists every image. The first row seen for each bucket triggers getCount, which
        // runs a second per-bucket query and appends that bucket's GalleryModel. Albums appear in
        // the order their buckets first show up in the cursor, since no sort order is given.
        Uri uri;
        HashMap<String, AlbumQuery.Album> albums = new HashMap<String, AlbumQuery.Album>();
        // album positions index into this list, so drop entries from earlier loads
        galleryModelArrayList.clear();
        currentSelectAlbumPosition = 0;
        // From Android Q on, the external volume is named explicitly when building the content
        // uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        final String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC};
        // try-with-resources closes the cursor. A null or empty result leaves the album grid
        // without an adapter, so it shows nothing.
        try (final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // getColumnIndexOrThrow throws when a projected column is missing, which ends
                    // the whole load.
                    final int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                    final int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
                    final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    final String bucketId = cursor.getString(bucketIdColumn);
                    final String bucketName = cursor.getString(bucketNameColumn);
                    final String data = cursor.getString(dataColumn);
                    // Only the first row of a bucket is used, so that row's DATA path becomes the
                    // album's cover image.
                    if (!albums.containsKey(bucketId)) {
                        int count= getCount(context,uri,bucketId);
                        AlbumQuery.Album album = new AlbumQuery.Album(bucketId, bucketName,count, data );


                        // Albums whose count is 0 are not added to the grid lists or to the
                        // seen-buckets map.
                        if (album.count > 0) {
                            photos.add(data);
                            titles.add(album.bucketName);
                            totalCount.add(String.valueOf(album.count));
                            albumId.add(album.buckedId);
                            albums.put(bucketId, album);

                        }
                    }
                } while (cursor.moveToNext());


                // The adapter is built once, after the loop, from the complete parallel lists and
                // the album sizes computed in initView.
                galleryAlbumAdapter = new GalleryAlbumAdapterNew(isTab,getApplicationContext(),0,photos,titles,totalCount,
                        windowWidth,windowHeight,true,orientationRef,isPHD,
                        isLandscape,rvWidthAlbum,rvHeightAlbum,imageWidthAlbum);
                galleryAlbumRecycleView.setAdapter(galleryAlbumAdapter);

                // The column count comes from spanCountAlbum, set in initView.
                linearLayoutManager = new GridLayoutManager(this, spanCountAlbum,
                        GridLayoutManager.VERTICAL, false);
                galleryAlbumRecycleView.setLayoutManager(linearLayoutManager);

                //when album is selected ,show gallery images in recycler view
                galleryAlbumAdapter.setListener(new GalleryAlbumAdapterNew.AlbumStructureListener() {
                    @Override
                    public void onAlbumClick(int position) {
                        // The clicked position indexes galleryModelArrayList directly. This relies
                        // on getCount having appended one model per album in the same order as the
                        // grid lists.
                        selectedAlbum=position;
                        galleyImagesAdapter.setGalleryModel(galleryModelArrayList.get(position));
                        galleyImagesAdapter.setRvWidthNHeight(rvWidthImages,rvHeightImages,imageWidthImages,isLandscape);
                        galleryRecycleView.setVisibility(View.VISIBLE);
                        galleryAlbumRecycleView.setVisibility(View.GONE);
                        galleyImagesAdapter.notifyDataSetChanged();
                        // Marks the image grid as showing, so the back buttons return to the album
                        // grid instead of closing.
                        isSelectAlbum=true;

                    }
                });


            }


        }
    }


    /*
     *
     * camera actions
     * permission setup
     * get image
     * create file
     * */
    private void openCamera() {
        // Each permission check also sends a request when its permission is missing. When storage
        // is not held, nothing more happens here, and the 1234 answer reopens the camera if
        // selectedTab is 2. The capture starts right away only when camera and storage permissions
        // are both held.
        requestReadPermission();
        if (requestReadPermission()) {
            if (requestReadPermissionCamera() && requestReadPermissionStorage()) {
                dispatchTakePictureIntent();
            }
            else
            {
                if(!requestReadPermissionCamera())
                    requestReadPermissionCamera();
                if(!requestReadPermissionStorage()){
                    requestReadPermissionStorage();
                }
            }
        }
    }

    /**
     * Returns true only when CAMERA is granted; otherwise it asks under code 5555, whose grant
     * starts the capture.
     */
    private boolean requestReadPermissionCamera() {
        int camPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        //here ask for camera permission
        if (camPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 5555);
            return false;
        } else
            return true;
    }

    /**
     * Asks under code 1111 only when neither storage permission is held; if either is granted it
     * returns true.
     */
    private boolean requestReadPermissionStorage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1111 /* request code */);
            return false;
        } else
            return true;

    }

    /**
     * Builds a target file named by a 14-digit timestamp plus .jpg in a DrawingDesk folder under
     * the external storage root. It then launches the camera with that file as EXTRA_OUTPUT.
     */
    public void takePicture() {
        File path = getDir();
        // The camera app writes into this folder but does not make it.
        if (!path.exists()) {
            path.mkdirs();
        }
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String targetFileName = dateFormat.format(new Date()) + ".jpg";
        filename = path.getPath() + File.separator + targetFileName;

        Uri imageUri;

        File newFile = new File(filename);
        // From Marshmallow on, the camera gets a content uri from FileProvider; earlier versions
        // get a plain file uri. The FileProvider authority is the package name plus .fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileprovider",
                    newFile);
        } else {
            imageUri = Uri.fromFile(newFile);
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // mUri is set before launching, so onActivityResult and onSaveInstanceState can reach the
        // output location.
        mUri = imageUri;
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or when the file cannot be made, so no
     * result ever arrives in those cases.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the paths configured for this authority.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                mUri = photoURI;
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);

            }
        }
    }

    /**
     * File.createTempFile inserts random characters between the prefix and the suffix, so two
     * captures in the same second still get different files. A null directory makes it use the
     * system temp directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir is the app's own Pictures folder on external storage.
        File path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) ?
                this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        File newFile = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                path      /* directory */
        );
        currentPhotoPath = newFile.getAbsolutePath();
        return newFile;
    }


    private File getDir() {
        // Returns the DrawingDesk folder at the external storage root; takePicture creates it when
        // absent.
        File sdDir = Environment.getExternalStorageDirectory();
        return new File(sdDir.getAbsolutePath(), "DrawingDesk");
    }

    /*
     * methods for getting file
     * */
    private void openDefaultGallery() {
        // Lets the user choose any image through a chooser; the result returns under
        // GALLERY_ACCESS.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_ACCESS);
    }


    public String getRealPathFromURI(Uri contentUri, Activity activity) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // Returns the DATA path of the first row, or null when the query returns no cursor, no
        // DATA column (a FileProvider, for one, answers only name and size) or no rows.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index != -1 && cursor.moveToFirst())
            return cursor.getString(column_index);
        return null;
    }

    /*landscpae and portrait rotate*/
    private void getDeviceRotation() {
        // LANDSCAPE and PORTRAIT events relayout only when they change the current state, and the
        // flag is flipped after the rotate call returns. ROTATE and ROTATE_REVERSE change the
        // activity's requested orientation instead.
        simpleOrientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {
                // Exceptions are caught and dropped, so a relayout that throws leaves isLandscape
                // unchanged.
                try {
                    if (orientation == ScreenRotation.LANDSCAPE) {
                        if (!isLandscape) {
                            rotateLandscape();
                            isLandscape = true;
                        }
                    } else if (orientation == ScreenRotation.PORTRAIT) {
                        if (isLandscape) {

                            rotatePortrait();
                            isLandscape = false;
                        }
                    }

                    if (orientation == ScreenRotation.ROTATE) {

                        // Forces reverse landscape, then after 500 ms returns to sensor landscape
                        // so the sensor can again choose either landscape side.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }

                        }, 500);

                    } else if (orientation == ScreenRotation.ROTATE_REVERSE) {
                        // Same pattern toward normal landscape.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }

                        }, 500);


                    }

                } catch (Exception ex) {

                }

            }


        };
        // Callbacks arrive from here until onDestroy disables the listener.
        simpleOrientationListener.enable();
    }

    /**
     * Restores the unrotated landscape layout. It uses the same 2688 x 1242 reference ratios as
     * initView and resets both grids to 5 and 8 columns. galleryAlbumAdapter and
     * linearLayoutManager exist only after getGalleryData has loaded albums, so they are updated
     * only when present.
     */
    private void rotateLandscape() {
        // With windowWidth 2688 and windowHeight 1242 these come to 160, 193, 20, 62 and 265.
        int sideBarSize = windowWidth * 160/2688,
                cardOkHeightPortrait=windowHeight*193/1242,
                sideBarMargin = windowWidth * 20/2688,
                sideBarMarginHalf =windowWidth * 62/2688,
                slidingLayerHeightPortrait = windowHeight * 265/1242;

        btnOkPortrait.setVisibility(View.GONE);
        cardOkPhone.setVisibility(View.VISIBLE);
        rvWidthAlbum = (windowWidth-sideBarSize*2)/5;
        rvHeightAlbum = windowHeight * 525/1242;
        imageWidthAlbum =411;
        spanCountAlbum= 5;
        rvWidthImages = windowWidth /8;
        rvHeightImages = windowHeight * 230/1242;
        imageWidthImages = 230;
        spanCountImages=8;

        imBackP.setRotation(0f);
        sideActionBar.setScaleY(1);

        // Undoes the -90 degree turn and the swapped width and height that rotatePortrait applied.
        albumContainer.setRotation(0f);

        albumContainer.getLayoutParams().height  =windowHeight;
        albumContainer.getLayoutParams().width  =windowWidth;


        // The grids are as tall as the window minus the phone OK card and as wide as the window
        // minus the side bar.
        galleryAlbumRecycleView.getLayoutParams().height=windowHeight-cardOkHeightPortrait;
        galleryAlbumRecycleView.getLayoutParams().width=windowWidth-sideBarSize;
        galleryAlbumRecycleView.requestLayout();

        galleryRecycleView.getLayoutParams().height=windowHeight-cardOkHeightPortrait;
        galleryRecycleView.getLayoutParams().width=windowWidth-sideBarSize;
        galleryRecycleView.requestLayout();



        slidingLayer.getLayoutParams().height = windowHeight * 265/1242;
        slidingLayer.requestLayout();


        if (galleryAlbumAdapter != null) {
            galleryAlbumAdapter.setRvWidthNHeight(rvWidthAlbum,rvHeightAlbum,imageWidthAlbum,true);

            galleryAlbumAdapter.notifyDataSetChanged();
        }

        // galleyImagesAdapter is created in initView, so it needs no null check.
        galleyImagesAdapter.setRvWidthNHeight(rvWidthImages,rvHeightImages,imageWidthImages,true);
        galleyImagesAdapter.notifyDataSetChanged();

        ((RelativeLayout.LayoutParams)slidingLayerContainer.getLayoutParams()).setMargins(0,0,0,0);
        ((RelativeLayout.LayoutParams)galleryAlbumRecycleView.getLayoutParams()).setMargins(sideBarSize * 3/2+sideBarMargin,
                sideBarMargin,sideBarMargin,slidingLayerHeightPortrait);
        ((RelativeLayout.LayoutParams)galleryRecycleView.getLayoutParams()).setMargins(sideBarSize +sideBarMarginHalf,
                sideBarMarginHalf,sideBarMarginHalf,slidingLayerHeightPortrait);


        if (linearLayoutManager != null)
            linearLayoutManager.setSpanCount(5);
        gridLayoutManager.setSpanCount(8);

    }

    private void rotatePortrait() {
        // Portrait keeps the activity in landscape and turns albumContainer by -90 degrees with
        // its width and height swapped. Sizes are therefore taken from the opposite window axis.
        // With 2688 x 1242 the container becomes 1242 wide and 2688 tall before rotation, the
        // grids 2528 tall, and album cells 599 wide and 860 tall.
        int sideBarSize = windowWidth * 160/2688;
        rvWidthAlbum = windowHeight * 599/1242;
        rvHeightAlbum = windowWidth * 860/2688;
        imageWidthAlbum = 599;
        spanCountAlbum= 2;
        rvWidthImages = windowHeight * 599/1242;
        rvHeightImages = windowHeight * 599/1242;
        imageWidthImages = 599;
        spanCountImages=2;

        // The portrait OK button replaces the phone OK card.
        btnOkPortrait.setVisibility(View.VISIBLE);
        cardOkPhone.setVisibility(View.GONE);


        // The side bar is mirrored vertically and the back icon turned 90 degrees, so they match
        // the turned container.
        sideActionBar.setScaleY(-1);
        imBackP.setRotation(90f);
        albumContainer.setRotation(-90f);
        albumContainer.getLayoutParams().height  =windowWidth;
        albumContainer.getLayoutParams().width  =windowHeight;



        galleryAlbumRecycleView.getLayoutParams().height=windowWidth-sideBarSize;
        galleryAlbumRecycleView.getLayoutParams().width=windowHeight;
        galleryAlbumRecycleView.requestLayout();

        galleryRecycleView.getLayoutParams().height=windowWidth-sideBarSize;
        galleryRecycleView.getLayoutParams().width=windowHeight;
        galleryRecycleView.requestLayout();

        // Two columns in both grids; the album grid's manager exists only after albums load.
        gridLayoutManager.setSpanCount(2);
        if (linearLayoutManager != null)
            linearLayoutManager.setSpanCount(2);

        // The sliding layer height scales from the window width: 2688 gives 357.
        slidingLayer.getLayoutParams().height = windowWidth  * 357/2688;
        slidingLayer.requestLayout();


        if (galleryAlbumAdapter != null) {
            galleryAlbumAdapter.setRvWidthNHeight(rvWidthAlbum,rvHeightAlbum,imageWidthAlbum,false);
            galleryAlbumAdapter.notifyDataSetChanged();
        }

        // The images adapter gets the new sizes and redraws; the flag false tells it the layout is
        // portrait.
        galleyImagesAdapter.setRvWidthNHeight(rvWidthImages,rvHeightImages,imageWidthImages,false);
        galleyImagesAdapter.notifyDataSetChanged();

        ((RelativeLayout.LayoutParams)galleryAlbumRecycleView.getLayoutParams()).setMargins(5,
                sideBarSize*3/2,5,sideBarSize/3);

        ((RelativeLayout.LayoutParams)slidingLayerContainer.getLayoutParams()).setMargins(0,
                0,0,sideBarSize/3);
        ((RelativeLayout.LayoutParams)galleryRecycleView.getLayoutParams()).setMargins(5,
                sideBarSize*3/2,5,0);

    }

}
