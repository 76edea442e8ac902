/*
 * Shows the coloring-desk artworks saved on the device in a grid and lets the user continue,
 * replay, duplicate, delete or export each one. onCreateView takes sizes and flags either from the
 * eight-argument constructor or from the host ColoringDeskActivity. initLayout then filters the
 * saved artworks down to the coloring desk, sizes the grid cells and wires the adapter, dialogs
 * and listeners. The filtered list coloringDeskAllSaveArtWorkList is shared by every item action,
 * each of which indexes it by adapter position, and it is rebuilt from SavedArtworksManager on
 * resume, after a delete and after a duplicate. On phones an orientation listener switches the
 * grid between one and two columns while the fragment view exists.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.myartworksubfragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Picture;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.SVG;
import com.dortedex.coloringview.AndroidSVG.SVGParseException;
import com.dortedex.coloringview.Utils.SaveImageAsyn;
import com.dortedex.coloringview.Utils.SaveTempImageAsync;
import com.dortedex.coloringview.model.SavedColoringModel;
import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.coloringview.ui.ColoringActivityTab;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.MyArtworksFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter.MyArtworkDeviceAdapter;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.ColoringDeskViewMoreDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackDialog;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.ProgressBarAnimation;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class MyArtworkDeviceFragment extends Fragment {

    private final static int DESK_REQUEST_CODE = 2468;
    /**
     * ButterKnife fills these bound views when onCreateView calls bind; they stay null before
     * that, and onDestroyView does not unbind them.
     */
    @BindView(R.id.myArtworkDeviceRecycleView)
    RecyclerView myArtworkDeviceRecycleView;
    private MyArtworkDeviceAdapter myArtworkMyArtworkDeviceAdapter;
    private Context context;
    /**
     * Coloring-desk subset of all saved artworks, in the order SavedArtworksManager returns them.
     * Item callbacks use adapter positions as indexes into it, so it must stay in step with the
     * adapter's list. Reloads replace it with a new instance and hand that instance to the
     * adapter.
     */
    private ArrayList<SaveArt> coloringDeskAllSaveArtWorkList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    /**
     * isLandscape is set at creation and, on phones, updated by the orientation listener;
     * isSubscribed gates paid content in playback and ads after export.
     */
    private boolean isLandscape, isSubscribed, isTab;
    /**
     * rvWidth, rvHeight and spanCount hold the current cell size and column count given to the
     * adapter and grid manager.
     */
    private int rvWidth, rvHeight, spanCount, windowWidth, windowHeight, topActionBarHeight;
    private ColoringDeskViewMoreDialog coloringDeskViewMoreDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Parsed stencil of the artwork being shared; clickShare sets it and generateImage renders it.
     */
    private SVG svg = null;
    /**
     * Host activity, cast to ColoringDeskActivity and DrawingDeskBaseActivity in several places,
     * so it must be both for those calls to work.
     */
    Activity activity;
    @BindView(R.id.btnBooks)
    RelativeLayout btnBooks;
    @BindView(R.id.noArtViewBottom)
    LinearLayout noArtViewBottom;
    @BindView(R.id.noArtViewTop)
    RelativeLayout noArtViewTop;
    @BindView(R.id.noArtworkView)
    RelativeLayout noArtworkView;
    @BindView(R.id.tvBooks)
    TextView tvBooks;
    @BindView(R.id.tvNoArtArtworkHeading)
    TextView tvNoArtArtworkHeading;

    /**
     * The system recreates the fragment through this constructor; onCreateView then takes the
     * sizes and flags from the host activity.
     */
    public MyArtworkDeviceFragment() {
    }

    /**
     * Takes the host, sizes and flags directly; a non-null activity tells onCreateView to skip
     * reading them from the host.
     */
    public MyArtworkDeviceFragment(Activity activity, Context context, boolean isTab, boolean isLandscape, boolean isSubscribed, int windowWidth, int windowHeight, int topActionBarHeight) {
        this.context = context;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.topActionBarHeight = topActionBarHeight;
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null activity means the no-argument constructor was used, so every value comes from
        // the host, which must be a ColoringDeskActivity or the cast throws ClassCastException.
        if (activity == null) {
            ColoringDeskActivity desk = (ColoringDeskActivity) getActivity();
            activity = desk;
            context = desk;
            windowWidth = desk.getWindowWidth();
            windowHeight = desk.getWindowHeight();
            isTab = desk.isTab();
            topActionBarHeight = desk.getTopActionBarHeight();
            isLandscape = desk.isLandscape();
            isSubscribed = SharedPref.getInstance(desk).getSubscriptionStatus();
        }

        View view = inflater.inflate(R.layout.coloring_desk_my_artwork_device, container, false);
        // Tablets keep the layout chosen at creation; only phones listen for rotation.
        if (!isTab) {
            getDeviceRotation();
        }
        // Binding has to come before initLayout, which reads and resizes the bound views.
        ButterKnife.bind(this, view);
        // Built with the resolved sizes, so it exists before any item action that shows it.
        progressDialog=new ProgressDialog(activity,isTab,windowWidth,windowHeight);
        initLayout();
        return view;
    }

    /**
     * Rereads the stored subscription status into the flag used by later checks; any failure is
     * only logged and the old value stays.
     */
    public void refreshWithSubscription() {
        try {
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLayout() {
        // Keeps only entries whose desk id is the coloring desk; onResume later rebuilds the list
        // the same way.
        ArrayList<SaveArt> allData = SavedArtworksManager.getInstance(context).getAllArtworks();
        for (SaveArt data : allData) {
            if (data.getDeskId() == DeskID.COLORING_DESK) {
                coloringDeskAllSaveArtWorkList.add(data);
            }
        }
        // The empty-state button switches the host to its tab at index 0.
        btnBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ColoringDeskActivity)activity).selectTab(0);
            }
        });
        // Button width scales with window width by 314 over 2388; a 1200 px window gives 376800 /
        // 2388 = 157 px with integer division, and phones take half again, 157 * 3 / 2 = 235.
        int btnBookDrawable = 314;
        int btnBooksWidth = (windowWidth * btnBookDrawable) / 2388;

        // The empty view's bottom strip is one and a half action-bar heights; a 120 px bar gives
        // 180 px.
        noArtViewBottom.getLayoutParams().height = (topActionBarHeight * 6) / 4;
        if (isTab) {
            btnBooks.getLayoutParams().width = btnBooksWidth;
            btnBooks.getLayoutParams().height = (topActionBarHeight * 5) / 6;
            // Tablets always use three columns; a 2400 px window gives 800 px wide cells that are
            // 800 * 648 / 779 = 665 px high.
            rvWidth = windowWidth / 3;
            rvHeight = (rvWidth * 648) / 779;
            spanCount = 3;
        } else {
            btnBooks.getLayoutParams().width = btnBooksWidth * 3 / 2;
            btnBooks.getLayoutParams().height = (topActionBarHeight * 5) / 6;

            if (isLandscape) {
                // Phone landscape splits the width left after one action-bar height into two
                // columns; a 2400 px window and 120 px bar give rvWidth 1140 and rvHeight 1140 *
                // 750 / 1142 = 748.
                rvWidth = (windowWidth - topActionBarHeight) / 2;
                rvHeight = (rvWidth * 750) / 1142;
                spanCount = 2;
            } else {
                // Phone portrait uses one column whose width is taken from windowHeight, while its
                // height comes from windowWidth with 850 in place of 750; the same 2400 and 120
                // give 1140 * 850 / 1142 = 848.
                rvWidth = windowHeight;
                rvHeight = ((windowWidth - topActionBarHeight) / 2 * 850) / 1142;
                spanCount = 1;
            }
        }
        // Both dialogs are built once per view and reused for every item.
        coloringDeskViewMoreDialog = new ColoringDeskViewMoreDialog(context,isTab, windowWidth, windowHeight, isLandscape);
        confirmDialog=new ConfirmDialog(context,isTab,windowWidth,windowHeight,isLandscape);
        // The adapter receives the same list instance the callbacks below index, plus the computed
        // cell size.
        myArtworkMyArtworkDeviceAdapter = new MyArtworkDeviceAdapter(this.activity,windowWidth,windowHeight, rvWidth, rvHeight, isLandscape, isTab, true,coloringDeskAllSaveArtWorkList, new MyArtworkDeviceAdapter.ItemClickListener() {
            @Override
            public void onMoreClicked(final SaveArt item, final int position) {
                // The dialog reports ids 1 to 4 for the four action labels in the order given; any
                // other id falls through the switch with no action.
                coloringDeskViewMoreDialog.showDialog(null, null, getString(R.string.CONTINUE_COLORING), getString(R.string.PLAY), getString(R.string.DUPLICATE), getString(R.string.DELETE_TEXT), getString(R.string.CANCEL), isLandscape,R.color.colorColoringDesk, new ColoringDeskViewMoreDialog.AsymmetricViewMoreDialogListener() {
                    @Override
                    public void clickedButton(int id) {
                        switch (id) {
                            case 1:
                                continueColoring(position);
                                break;
                            case 2:
                                // Playback takes the item straight from the list, the same way
                                // onImageClicked gets its value.
                                openPlaybackView(coloringDeskAllSaveArtWorkList.get(position), position);
                                break;
                            case 3:
                                duplicateArtwork(position);
                                break;
                            case 4:
                                deleteArtwork(position);
                                break;
                        }
                    }
                });
            }

            // Share collects the thumbnail, the saved contents and a fill percentage, then opens
            // the export dialog for this item.
            @Override
            public void clickShare(int position) {
                // The thumbnail is decoded before the model check; with no saved model for the
                // path, the share stops here and nothing is shown.
                Bitmap bitmap = BitmapFactory.decodeFile(ResManager.getInstance(activity).getArtworkImageFileFromExternalStorage(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath() + "thumb.png").getAbsolutePath());
                if (SavedArtworksManager.getInstance(activity).getSavedColoringModel(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath()) == null) {
                    return;
                }
                Contents contents = SavedArtworksManager.getInstance(activity).getSavedColoringModel(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath()).getSavedContents();
                ArrayList<Integer> colored = new ArrayList<>();
                ArrayList<Integer> clicked = new ArrayList<>();
                final SavedColoringModel model = SavedArtworksManager.getInstance(activity).getSavedColoringModel(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath());
                // Stays 0 when the stencil fails to parse or stencil.json cannot be read, and the
                // export dialog still opens with that value.
                int filledPercent = 0;
                try {
                    // Parses stencil.svg from the artwork folder into the shared svg field;
                    // getInputStream returns null when the file cannot be opened.
                    svg= SVG.getFromInputStream(getInputStream(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath() + "stencil.svg"));
                    generateImage();
                    String stencilJson = read(model.getSavedSvgPath() + "stencil.json");
                    if (stencilJson != null) {
                        ArrayList<ExportBean> jsonFileHashMap = new Gson().fromJson(stencilJson, new TypeToken<ArrayList<ExportBean>>() {
                        }.getType());
                        // Fill percentage is the number of stencil.json entries over the stencil's
                        // element count, truncated; 45 entries over 120 elements gives 4500 / 120
                        // = 37.
                        filledPercent = (jsonFileHashMap.size() * 100) / svg.svgElementList.size();
                    }
                } catch (SVGParseException e) {
                    e.printStackTrace();
                }
                // The coloring desk id, the same value used to filter the list.
                exportDialog.showDialogColoringDesk(coloringDeskAllSaveArtWorkList.get(position), contents, bitmap, isLandscape, DeskID.COLORING_DESK,filledPercent,false, new NewExportDialog.ContinueListener() {
                    @Override
                    public void continueClick() {
                        // Continue from the export dialog reopens the same position in the
                        // coloring activity.
                        continueColoring(position);

                    }
                });
            }

            @Override
            public void onImageClicked(SaveArt value, int position) {
                // Tapping the image opens playback rather than export.
                openPlaybackView(value, position);
            }
        });
        myArtworkDeviceRecycleView.setAdapter(myArtworkMyArtworkDeviceAdapter);
        // The column count comes from initLayout; on phones the orientation listener changes it
        // later through this manager.
        gridLayoutManager = new GridLayoutManager(context, spanCount);
        myArtworkDeviceRecycleView.setLayoutManager(gridLayoutManager);
        // A subscription result is stored in preferences and reread at once, so later playback and
        // export checks see it.
        subscriptionDialog=new SubscriptionDialog(activity,isTab,windowWidth,windowHeight,new SubscriptionManager(activity), subscribed -> {
            isSubscribed=subscribed;
            SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });
        // Built after subscriptionDialog because it receives that dialog to offer a subscription
        // from inside export.
        exportDialog = new NewExportDialog(context, isTab, new Point(), windowWidth, windowHeight, new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean isSaved) {
                // Counts export dismissals. A save when the count is above 3 resets it to 0 with
                // no ad; otherwise a save by a non-subscriber shows an interstitial, and every
                // such dismissal adds one. From 3 a save gives 4 plus an ad, and from 4 a save
                // gives 0.
                int count = SharedPref.getInstance(activity).getRateDialogShowCount();
                if (count > 3 && isSaved) {
                    count = 0;
                } else {
                    if (isSaved && !isSubscribed) {
                        XploreInterstitialAdManager.getInstance(activity).showAds(activity,isSubscribed);
                    }
                    count++;
                }
                SharedPref.getInstance(activity).setRateDialogShowCount(count);
            }
        },subscriptionDialog, true,DeskID.COLORING_DESK, DeskID.getDeskColorFromDeskId(DeskID.COLORING_DESK,context));
                // Saving goes to the gallery through the host, which must be a
                // DrawingDeskBaseActivity.
                exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
            // The saved toast is posted half a second ahead and run on the UI thread, while the
            // gallery save below starts right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressBarAnimation.showSavedToast(isLandscape,activity);

                        }
                    });
                }
            },500);
                ((DrawingDeskBaseActivity)activity).saveDrawingIntoGallery(bitmap);

            }
        });

        // Done after continue switches the parent to tab 1; the parent fragment must be a
        // MyArtworksFragment.
        exportDialog.setContinueDoneListener(new NewExportDialog.ContinueDoneListener() {
            @Override
            public void continueDoneClicked() {
                ((MyArtworksFragment)getParentFragment()).selectTab(1);
            }
        });

        // With no coloring artworks only the no-artwork view changes; the adapter is not handed
        // the list here.
        if (coloringDeskAllSaveArtWorkList.size() > 0) {
            myArtworkMyArtworkDeviceAdapter.setArtworkArrayList(coloringDeskAllSaveArtWorkList);
            myArtworkMyArtworkDeviceAdapter.notifyDataSetChanged();
            noArtworkView.setVisibility(View.GONE);
        } else {
            noArtworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared across item actions; playBackDialog is replaced on each playback, and the other three
     * are created in onCreateView and initLayout.
     */
    private PlayBackDialog playBackDialog;
    private ProgressDialog progressDialog;
    private SubscriptionDialog subscriptionDialog;
    private NewExportDialog exportDialog;

    private void openPlaybackView(SaveArt value, int position) {
        ((ColoringDeskActivity) activity).setDisableViewLayout();
        SavedColoringModel model = SavedArtworksManager.getInstance(activity).getSavedColoringModel(value.getArtworkPath());
        // When no saved model exists for the path, nothing opens and the disabled layout is
        // removed again.
        if (model != null) {
            // The svg and json paths come from the model's saved folder, while the thumbnail comes
            // from the artwork path.
            String svgPath = model.getSavedSvgPath() + "stencil.svg";
            String jsonPath = model.getSavedSvgPath() + "stencil.json";
            Bitmap bitmap = ResManager.getInstance(activity).getImageInExternalStorageFromPath(value.getArtworkPath() + "thumb.png");
            playBackDialog = new PlayBackDialog(activity,isTab,windowWidth,windowHeight);
            playBackDialog.showDialog(isLandscape, isSubscribed, svgPath, model.getSavedContents(), jsonPath, bitmap);
            playBackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((ColoringDeskActivity) activity).removeDisableViewLayout();
                }
            });
            // Must follow the dialog's creation, since it attaches to the current playBackDialog.
            setPlaybackListener(value, model.getSavedContents(), model.getSavedSvgPath(), model.getStencilName());
        } else {
            ((ColoringDeskActivity) activity).removeDisableViewLayout();
        }
    }
    private void setPlaybackListener(final SaveArt value, final Contents contents, final String savedSvgPath, final String stencilName) {
        playBackDialog.setPlayBackListener(new PlayBackDialog.PlayBackButtonClickListener() {
            @Override
            public void onStartColoringClicked() {
                // Progress shows before the subscription gate. When a non-subscriber picks paid
                // content, progress and playback close and the subscription dialog opens instead
                // of the coloring screen.
                if (progressDialog != null) {
                    progressDialog.showDialog();
                }
                try {
                    if (!isSubscribed) {
                        if (contents.isContentFree()) {
                            openColoringView(contents, savedSvgPath, stencilName, value);
                        } else {
                            subscriptionDialog.showDialog(activity,isLandscape);
                            if (progressDialog != null) {
                                progressDialog.dismissDialog();
                            }
                            if (playBackDialog != null) {
                                playBackDialog.dismissDialog();
                            }
                        }
                    } else {
                        openColoringView(contents, savedSvgPath, stencilName, value);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Picks the tablet or phone coloring activity and passes the artwork path, contents, saved svg
     * folder, orientation and stencil name as extras.
     */
    private void openColoringView(Contents contents, String svgPath, String title, SaveArt value) {
        Intent intent;
        if (isTab) {
            intent = new Intent(getActivity(), ColoringActivityTab.class);
        } else {
            intent = new Intent(getActivity(), ColoringActivityPhone.class);
        }
        // REORDER_TO_FRONT brings an existing instance of that activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("art", value.getArtworkPath());
        intent.putExtra("contents", contents);
        intent.putExtra("svg", svgPath);
        intent.putExtra("isLandscape",isLandscape);
        intent.putExtra("DoodleName",title);
        // Both dialogs close before the coloring activity starts.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        if (playBackDialog != null) {
            playBackDialog.dismissDialog();
        }
        startActivity(intent);
    }

    private SimpleOrientationListener orientationListener;

    @Override
    public void onDestroyView() {
        // Stops orientation callbacks with the view, since they act on the grid manager and
        // adapter that belong to it.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        super.onDestroyView();
    }

    private void getDeviceRotation() {
        // Each callback forwards the orientation to any dialogs created so far and recomputes the
        // cell size with the formulas from initLayout. It touches the grid only when the
        // orientation differs from isLandscape.
        orientationListener = new SimpleOrientationListener(context) {

            @Override
            public void onSimpleOrientationChanged(int orientation) {
                //Dialogs may still be null when the orientation changes
                try {
                    if (playBackDialog != null)
                        playBackDialog.onSimpleOrientationChanged(orientation);
                    if (coloringDeskViewMoreDialog != null)
                        coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
                    if (exportDialog != null)
                        exportDialog.onSimpleOrientationChanged(orientation);

                    // The size fields are recomputed on every landscape or portrait callback, even
                    // when the side has not changed.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        rvWidth = (windowWidth - topActionBarHeight) / 2;
                        rvHeight = (rvWidth * 750) / 1142;
                        spanCount = 2;
                    }
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        rvWidth = windowHeight;
                        rvHeight = ((windowWidth - topActionBarHeight) / 2 * 850) / 1142;
                        spanCount = 1;
                    }

                    // Only a real change of side updates the columns and cell size; a landscape
                    // event while already landscape leaves the grid as it is.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE && !isLandscape) {
                        gridLayoutManager.setSpanCount(2);
                        myArtworkMyArtworkDeviceAdapter.setRvWidthNHeight(rvWidth, rvHeight);
                        isLandscape = true;
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT && isLandscape) {
                        gridLayoutManager.setSpanCount(1);
                        myArtworkMyArtworkDeviceAdapter.setRvWidthNHeight(rvWidth, rvHeight);
                        isLandscape = false;
                    }
                } catch (Exception e) {
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Opens the file at the given path; when it cannot be opened, the error is logged and null is
     * returned.
     */
    private InputStream getInputStream(String path) {
        System.out.println("SVG "+path);
        FileInputStream fis = null;
        File file = new File(path);
        try {

            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;
    }


    /**
     * Renders the svg field, so clickShare sets it before calling this.
     */
    private Picture generateImage() {
        return svg.renderToPicture();
    }

    /**
     * Reads the whole file as one string; readLine strips line breaks, so lines are joined
     * directly. Any failure, including a missing file, returns null, which clickShare treats as no
     * fill data.
     */
    private String read(String fileName) {
        try (FileInputStream fis = new FileInputStream(fileName);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader bufferedReader = new BufferedReader(isr)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reopens the coloring activity for the item; entries from other desks are ignored. Unlike
     * openColoringView it passes no orientation extra or reorder flag and has no subscription
     * check.
     */
    private void continueColoring(int position) {
        if (coloringDeskAllSaveArtWorkList.get(position)!=null && coloringDeskAllSaveArtWorkList.get(position).getDeskId() == DeskID.COLORING_DESK) {
            Intent intent = null;
            if (isTab) {
                intent = new Intent(context, ColoringActivityTab.class);
            } else {
                intent = new Intent(context, ColoringActivityPhone.class);
            }
            SavedColoringModel model = SavedArtworksManager.getInstance(activity).getSavedColoringModel(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath());
            intent.putExtra("art", coloringDeskAllSaveArtWorkList.get(position).getArtworkPath());
            // Extras come from the saved model, looked up by the same artwork path.
            intent.putExtra("contents", model.getSavedContents());
            intent.putExtra("svg", model.getSavedSvgPath());
            intent.putExtra("DoodleName",model.getStencilName());
            startActivity(intent);
        }
    }

    private void deleteArtwork(final int position) {
        // Button id 1 only closes the dialog; id 2 deletes the item.
        confirmDialog.showDialog(null,getString(R.string.ARTWORK_DELETE_TEXT),getString(R.string.CANCEL_TEXT),getString(R.string.OK_TEXT),isLandscape,new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(int id) {
                switch (id)
                {
                    case 1:
                       confirmDialog.dismissDialog();
                        break;
                    case 2:
                        // Deletion removes the path from the stored artwork map, then the stencil
                        // files, then the record itself. The list is then rebuilt from
                        // SavedArtworksManager instead of removing by index.
                        HashMap<String, String> dataMapping = SharedPref.getInstance(context).getArtworkHashMap();
                        dataMapping.remove(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath());
                        SharedPref.getInstance(context).setArtworkHashMap(dataMapping);
                        if (coloringDeskAllSaveArtWorkList.get(position).getDeskId() == DeskID.COLORING_DESK) {
                            SavedColoringModel model = SavedArtworksManager.getInstance(context).getSavedColoringModel(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath());
                            String stencilName = model.getStencilName();
                            // Files keyed by stencil name are deleted only when the model has a
                            // name.
                            if (stencilName != null) {
                                ResManager.getInstance(context).deleteColoringArtwork(stencilName);
                                ResManager.getInstance(context).deleteColoringSavedThumb(stencilName);
                            }
                        }

                        SavedArtworksManager.getInstance(context).deleteArtwork(coloringDeskAllSaveArtWorkList.get(position));
                        // A new list instance replaces the old one; the adapter receives it only
                        // when it is non-empty.
                        coloringDeskAllSaveArtWorkList = new ArrayList<>();
                        ArrayList<SaveArt> allData =SavedArtworksManager.getInstance(context).getAllArtworks();
                        for(SaveArt data1:allData)
                        {
                            if(data1.getDeskId()==DeskID.COLORING_DESK)
                            {
                                coloringDeskAllSaveArtWorkList.add(data1);
                            }
                        }
                        if (coloringDeskAllSaveArtWorkList.size() > 0) {
                            myArtworkMyArtworkDeviceAdapter.setArtworkArrayList(coloringDeskAllSaveArtWorkList);
                            myArtworkMyArtworkDeviceAdapter.notifyDataSetChanged();
                            noArtworkView.setVisibility(View.GONE);
                        } else {
                            noArtworkView.setVisibility(View.VISIBLE);
                        }

                        break;

                }
            }
        });

    }
    private void duplicateArtwork(int position) {
        if(progressDialog!=null)
        {
            progressDialog.showDialog();
        }
        // Builds the copy as a sibling folder: if the trimmed path is /a/b/art1, the last slash
        // index gives the name /art1_Duplicate and duplicatePath /a/b/art1_Duplicate.
        int secondLastindexOf=ResManager.getInstance(context).removeLastSlash(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath()).lastIndexOf("/");
        String duplicateFolderName="/"+ResManager.getInstance(context).removeLastSlash(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath()).substring(secondLastindexOf+1)+"_Duplicate";
        String duplicatePath=ResManager.getInstance(context).removeLastSlash(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath()).substring(0,secondLastindexOf)+duplicateFolderName;
        try {
            // Copies the whole artwork folder, including thumb.png and the stencil files, so the
            // copy can be opened on its own. A failed copy is logged, the progress dialog is
            // closed and nothing else is saved.
            ResManager.getInstance(context).copyDirectoryOneLocationToAnotherLocation(new File(coloringDeskAllSaveArtWorkList.get(position).getArtworkPath()),new File(duplicatePath));
        } catch (IOException e) {
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismissDialog();
            }
            return;
        }
        // The copied record and model are read back under duplicatePath plus a slash. Their paths
        // are then pointed at the copy and both are saved.
        SaveArt save=SavedArtworksManager.getInstance(context).getArtwork(duplicatePath+"/");
        SavedColoringModel savedColoringModel = SavedArtworksManager.getInstance(activity).getSavedColoringModel(duplicatePath+"/");
        savedColoringModel.setSavedSvgPath(duplicatePath+"/");
        save.setArtworkPath(duplicatePath+"/");
        SavedArtworksManager.getInstance(context).saveColoringModel(save,savedColoringModel);
        SavedArtworksManager.getInstance(context).saveArtwork(save);
        // The list reloads and progress closes two seconds later; this reload does not toggle the
        // empty-state view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                coloringDeskAllSaveArtWorkList = new ArrayList<>();
                ArrayList<SaveArt> allData =SavedArtworksManager.getInstance(context).getAllArtworks();
                for(SaveArt data1:allData)
                {
                    if(data1.getDeskId()==DeskID.COLORING_DESK)
                    {
                        coloringDeskAllSaveArtWorkList.add(data1);
                    }
                }
                myArtworkMyArtworkDeviceAdapter.setArtworkArrayList(coloringDeskAllSaveArtWorkList);
                myArtworkMyArtworkDeviceAdapter.notifyDataSetChanged();
                if(progressDialog!=null)
                {
                    progressDialog.dismissDialog();

                }
            }
        },2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume, which picks up artworks changed while the fragment
        // was away.
        coloringDeskAllSaveArtWorkList = new ArrayList<>();
        ArrayList<SaveArt> allData =SavedArtworksManager.getInstance(context).getAllArtworks();
        for(SaveArt data1:allData)
        {
            if(data1.getDeskId()==DeskID.COLORING_DESK)
            {
                coloringDeskAllSaveArtWorkList.add(data1);
            }
        }
        if (coloringDeskAllSaveArtWorkList.size() > 0) {
            myArtworkMyArtworkDeviceAdapter.setArtworkArrayList(coloringDeskAllSaveArtWorkList);
            myArtworkMyArtworkDeviceAdapter.notifyDataSetChanged();
            noArtworkView.setVisibility(View.GONE);
        } else {
            noArtworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the bitmap to SaveTempImageAsync with the Coloring_desk label and the activity; its
     * finish callback posts a runnable with an empty body after two seconds.
     */
    private void saveToLocalAndFinish(Bitmap bitmap) {
        SaveTempImageAsync saveTempImageAsync=new SaveTempImageAsync();
        saveTempImageAsync.execute(bitmap,"Coloring_desk",activity,100,true);
        saveTempImageAsync.setOnSaveSuccessListener(new SaveImageAsyn.OnSaveFinishListener() {
            @Override
            public void onSaveFinish(String path) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        });
    }
}
