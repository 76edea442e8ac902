/*
 * Replays how an artwork was colored in a full-screen dialog. It loads an SVG file and a JSON fill
 * log, hands both to the playback canvas, and drives play, pause, resume and stop with matching
 * background music. Callers give a window size and device type at construction, then open the
 * dialog through one of two showDialog variants; each sizes the views for the orientation, fetches
 * the current user and starts playback via setupSVG. The flags isPlaybackPause and
 * isPlaybackStopped are shared by the button handler, the canvas progress callback, the music
 * dialog and the activity pause and resume hooks, which use them to decide whether music plays.
 * When progress reaches 100, or the coloring button is tapped, a follow-up dialog opens, and its
 * continue button is forwarded to the registered PlayBackButtonClickListener.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.Bean.ExportBeanForFillLog;
import com.dortedex.coloringview.AndroidSVG.SVG;
import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.coloringview.ColorPalette.Listeners.ColorClickListener;
import com.dortedex.coloringview.ColorPalette.Listeners.PaletteColorClickListener;
import com.dortedex.coloringview.Graphics.CanvasViewFadePlayBack;
import com.dortedex.coloringview.Graphics.ZoomView;
import com.dortedex.coloringview.Utils.CanvasTouchListener;
import com.dortedex.coloringview.Utils.GetAnimationProgressListener;
import com.dortedex.coloringview.Utils.UndoRedoListener;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.manager.ColoringSoundManager;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.ExportFillLogConversion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog registers itself with the canvas as undo/redo and scroll listener and receives
 * activity pause and resume through OnPauseResumeListener; the color and palette callbacks below
 * have empty bodies.
 */
public class PlayBackDialog extends Dialog implements ColorClickListener, UndoRedoListener, CanvasTouchListener, PaletteColorClickListener, ColoringDeskActivity.OnPauseResumeListener {
    public Activity activity;
    public Context context;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.imMusic)
    ImageView imMusic;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.topActionBar)
    CardView topActionBar;
    @BindView(R.id.canvas_view)
    CanvasViewFadePlayBack canvasView;
    @BindView(R.id.btnMusic)
    RelativeLayout btnMusic;
    @BindView(R.id.imPlayBackPause)
    ImageView imPlayBackPause;
    @BindView(R.id.playBackPauseContainer)
    RelativeLayout playBackPauseContainer;
    @BindView(R.id.imPlayBackColoring)
    ImageView imPlayBackColoring;
    @BindView(R.id.playBackColoringContainer)
    RelativeLayout playBackColoringContainer;
    @BindView(R.id.zoomView)
    ZoomView zoomView;
    @BindView(R.id.imPlayBackStop)
    ImageView imPlayBackStop;
    @BindView(R.id.playBackStopContainer)
    RelativeLayout playBackStopContainer;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.canvasContainer)
    RelativeLayout canvasContainer;
    @BindView(R.id.playBackProgressBar)
    ProgressBar playBackProgressBar;
    @BindView(R.id.ashColorBG)
    RelativeLayout ashColorBG;
    /**
     * Parsed artwork, set by setupSVG; generateImage renders it, so it must be assigned first.
     */
    private SVG svg = null;
    private PublishedContents publishedContents;
    /**
     * Height in pixels handed to the canvas. Tablets derive it in initViews; phones overwrite it
     * in setupSVG from the artwork's proportions.
     */
    private int coloringViewHeight;
    private float topActionBarHeight;
    /**
     * Playback is running when both flags are false and paused when only isPlaybackPause is true.
     * Stop and the end of playback set both to true. Music is only restarted while playback is
     * running.
     */
    private boolean isPlaybackPause = false;
    private boolean isPlaybackStopped = false;
    private int windowWidth, windowHeight;
    /**
     * Last orientation applied; onSimpleOrientationChanged compares against it, so a repeated
     * report of the same orientation causes no rotation.
     */
    private boolean isLandscape;
    private boolean isTab;
    private String filePath;
    private HuaweiUsers currentUser;
    /**
     * Image sources passed to the end dialog; which one is filled depends on the showDialog
     * variant used.
     */
    private String imageUrlReference;
    private Bitmap imageBitmap;
    private int zoomViewWidth;
    private int zoomViewHeight;
    /**
     * Zoom factor that makes the canvas span seven eighths of the window height on phones in
     * landscape; computed in setupSVG.
     */
    private float landscapeZoomValue;
    /**
     * Receives the end dialog's continue click, so it must be set through setPlayBackListener
     * before playback can finish.
     */
    private PlayBackButtonClickListener playBackListener;
    private NewRateDialog rateDialog;
    private ChangePlayBackMusicDialog changePlayBackMusicDialog;
    private PlayBackEndDialog playBackEndDialog;
    private SubscriptionDialog subscriptionDialog;
    private boolean isSubscribed;
    private SharedPref sharedPref;
    private ColoringSoundManager coloringSoundManager;

    /**
     * The context must be an Activity, since it is cast below. windowWidth and windowHeight become
     * the dialog window size and the base for every proportional size in initViews.
     */
    public PlayBackDialog(Context context, boolean isTab, int windowWidth,
                          int windowHeight) {
        super(context, R.style.PopupDialogWithBGTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in the
        // inflated content.
        if (isTab)
            setContentView(R.layout.dialog_play_back_tab);
        else
            setContentView(R.layout.dialog_play_back_phone);

        // The window takes the size given to the constructor and gets a transparent background, so
        // only the layout's own backgrounds show.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding and the two singleton lookups must come before initViews and initDialogs, which
        // use the bound views, sharedPref and coloringSoundManager.
        ButterKnife.bind(this);
        sharedPref = SharedPref.getInstance(activity);
        coloringSoundManager = ColoringSoundManager.getInstance(activity);
        initViews();
        initDialogs();
    }

    private void initDialogs() {
        // Child dialogs are built once here and reused for every showing; in this code rateDialog
        // only receives orientation updates.
        rateDialog = new NewRateDialog(context, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {

            }
        });
        // Yes and no do nothing here; continue hands control back to the caller through
        // playBackListener.
        playBackEndDialog = new PlayBackEndDialog(activity, isTab, windowWidth, windowHeight, new PlayBackEndDialog.DialogButtonClickListener() {
            @Override
            public void onClickYes() {

            }

            @Override
            public void onClickNo() {

            }

            @Override
            public void onClickContinue() {
                playBackListener.onStartColoringClicked();
            }
        });
        changePlayBackMusicDialog = new ChangePlayBackMusicDialog(activity, isTab, windowWidth, windowHeight, new ChangePlayBackMusicDialog.PlayBackClickListener() {
            @Override
            public void onSoundClicked(int soundType) {
                // Each sound type from 1 to 5 is played at once and stored as the playback music
                // for later starts; any other value is ignored.
                switch (soundType) {
                    case 1:
                        coloringSoundManager.playSound(1);
                        sharedPref.setPlaybackMusicType(1);
                        break;
                    case 2:
                        coloringSoundManager.playSound(2);
                        sharedPref.setPlaybackMusicType(2);
                        break;
                    case 3:
                        coloringSoundManager.playSound(3);
                        sharedPref.setPlaybackMusicType(3);
                        break;
                    case 4:
                        coloringSoundManager.playSound(4);
                        sharedPref.setPlaybackMusicType(4);
                        break;
                    case 5:
                        coloringSoundManager.playSound(5);
                        sharedPref.setPlaybackMusicType(5);
                        break;
                }
            }

            @Override
            public void onSoundEnabled(boolean isEnabled) {
                // Turning music on restarts it only while playback is running, and then also
                // disables the coloring button. Turning it off stops it whatever the state.
                if (isEnabled) {
                    if (!isPlaybackPause && !isPlaybackStopped) {
                        coloringSoundManager.playSound(sharedPref.getPlaybackMusicType());
                        enableColoringBtn(false);
                    }
                } else {
                    coloringSoundManager.stopSound();
                }
            }

            @Override
            public void onDialogDismissed() {
                // When music ended up disabled, the music icon gets the inactive tint.
                if (!SharedPref.getInstance(context).isPlaybackMusicEnable()) {
                    imMusic.setColorFilter(ContextCompat.getColor(activity, R.color.actionBarIconColor));
                }
            }
        });
    }

    private void initViews() {
        // Tablet sizes scale from a reference height of 1668 px. For windowHeight 1668 the action
        // bar is 87 px tall, the zoom view 1345 px and the progress bar 15 px; integer division
        // truncates the int results.
        if (isTab) {
            topActionBarHeight = ((windowHeight * 87) / 1668f);
            zoomViewWidth = windowWidth;
            zoomViewHeight = (windowHeight * 1345) / 1668;

            topActionBar.getLayoutParams().height = (int) topActionBarHeight;
            playBackProgressBar.getLayoutParams().height = (int) ((windowHeight * 15) / 1668f);
            zoomView.getLayoutParams().width = zoomViewWidth;
            zoomView.getLayoutParams().height = zoomViewHeight;

            btnBack.getLayoutParams().width = (int) topActionBarHeight;
            // Icons are two fifths of the bar height; a bar of 87 px gives 174 / 5 = 34 px.
            imBack.getLayoutParams().width = ((int) topActionBarHeight * 2) / 5;
            btnMusic.getLayoutParams().width = (int) topActionBarHeight;
            imMusic.getLayoutParams().width = ((int) topActionBarHeight * 2) / 5;
            imPlayBackPause.getLayoutParams().width = (windowHeight * 173) / 1668;
            imPlayBackColoring.getLayoutParams().width = (windowHeight * 122) / 1668;
            imPlayBackStop.getLayoutParams().width = (windowHeight * 122) / 1668;

            // Example: with a zoom view of 1345 px and a bar of 87 px this gives 1345 − 43.5 =
            // 1301.5, truncated to 1301.
            coloringViewHeight = (int) (zoomViewHeight - (topActionBarHeight / 2));

            // Margins scale from a reference of 2388 instead. windowHeight 1668 gives 183480 /
            // 2388 = 76 px on both sides of each control.
            int margin = (windowHeight * 110) / 2388;
            LinearLayout.LayoutParams params;
            params = (LinearLayout.LayoutParams) playBackStopContainer.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            params = (LinearLayout.LayoutParams) playBackPauseContainer.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            params = (LinearLayout.LayoutParams) playBackColoringContainer.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
        } else {
            // Phone sizes scale from a reference width of 2688 px. The action bar's width is set
            // rather than its height, and the controls get a column of fixed width. For
            // windowWidth 2688 the bar is 160 px, the column 308 px and the zoom view 2688 − 468 =
            // 2220 px wide.
            topActionBarHeight = ((windowWidth * 160) / 2688f);
            zoomViewWidth = (int) (windowWidth - (topActionBarHeight + ((windowWidth * 308) / 2688f)));

            zoomViewHeight = windowHeight;

            topActionBar.getLayoutParams().width = (int) topActionBarHeight;
            playBackProgressBar.getLayoutParams().height = (int) ((windowHeight * 15) / 1668f);
            bottomContainer.getLayoutParams().width = (int) ((windowWidth * 308) / 2688f);
            zoomView.getLayoutParams().width = zoomViewWidth;
            zoomView.getLayoutParams().height = zoomViewHeight;

            btnBack.getLayoutParams().height = (int) topActionBarHeight;
            // Icons are one third of the bar size; a bar of 160 px gives 53 px.
            imBack.getLayoutParams().width = ((int) topActionBarHeight / 3);
            btnMusic.getLayoutParams().height = (int) topActionBarHeight;
            imMusic.getLayoutParams().width = ((int) topActionBarHeight / 3);
            imPlayBackPause.getLayoutParams().width = (windowWidth * 222) / 2688;
            imPlayBackColoring.getLayoutParams().width = (windowWidth * 155) / 2688;
            imPlayBackStop.getLayoutParams().width = (windowWidth * 155) / 2688;
        }

        canvasView.setUndoRedoListener(this);
        canvasView.setSmoothScrollListener(this);
        // The canvas reports progress as a percentage. The bar tracks it, and a report of 100 ends
        // playback.
        canvasView.setAnimationProgressListener(new GetAnimationProgressListener() {
            @Override
            public void getProgress(float progress) {
                playBackProgressBar.setProgress((int) progress);
                // This is an exact comparison, so end-of-playback handling runs only when the
                // canvas reports exactly 100.
                if (progress == 100) {

                    // The end-of-playback changes are posted with runOnUiThread, so they run on
                    // the UI thread. Both state flags become true, so a later pause-button tap
                    // restarts playback from the beginning.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playBackProgressBar.setVisibility(View.GONE);
                            enableStopBtn(false);
                            enableColoringBtn(true);
                            imPlayBackPause.setImageResource(R.drawable.play_back_play);
                            coloringSoundManager.stopSound();
                            isPlaybackPause = true;
                            isPlaybackStopped = true;

                            // The end dialog is only shown while this dialog is still visible, and
                            // an open music dialog is closed first.
                            if (isShowing()) {
                                String userName;
                                // A fixed fallback name is used when the user record has not
                                // arrived from setData.
                                if (currentUser != null)
                                    userName = currentUser.getName();
                                else
                                    userName = "绘画桌 用户";

                                if (changePlayBackMusicDialog.isShowing()) {
                                    changePlayBackMusicDialog.dismissDialog();
                                }
                                playBackEndDialog.showDialog(isLandscape, isSubscribed, imageUrlReference, imageBitmap, userName, context.getString(R.string.LOVE_THIS_PLAYBACK_VIDEO_MESSAGE), context.getString(R.string.CREATE_YOUR_OWN_MESSAGE), getContext().getString(R.string.CONTINUE), 1, false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only called from setupSVG after parsing succeeded; a null result there makes setupSVG
     * dismiss the dialog.
     */
    private Picture generateImage() {
        return svg.renderToPicture();
    }

    /**
     * Returns the whole file with line breaks removed, or null on any failure. Callers treat null
     * as "no fill log". The reader is closed on return.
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
    }

    private void enableFullScreen() {
        // Sticky immersive full screen: the status and navigation bars are hidden and the layout
        // extends under them. LAYOUT_STABLE keeps the insets fixed as the bars appear and
        // disappear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * The music dialog is closed rather than rotated; the rate and end dialogs are told the new
     * orientation so they can rotate themselves.
     */
    public void onSimpleOrientationChanged(int orientation) {
        if (changePlayBackMusicDialog != null) {
            changePlayBackMusicDialog.dismissDialog();
        }
        if (playBackEndDialog != null) {
            playBackEndDialog.onSimpleOrientationChanged(orientation);
        }
        if (rateDialog != null) {
            rateDialog.onSimpleOrientationChanged(orientation);
        }
        try {
            if (isShowing()) {

                // Only a real change flips isLandscape. Phones also rotate their views, while
                // tablets only record the new value. Exceptions are printed and otherwise ignored.
                if (orientation == ScreenRotation.LANDSCAPE && !isLandscape) {
                    if (!isTab)
                        rotateLandscape();

                    isLandscape = true;
                } else if (orientation == ScreenRotation.PORTRAIT && isLandscape) {
                    if (!isTab)
                        rotatePortrait();

                    isLandscape = false;
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Fits the portrait case by turning views a quarter turn: the icons rotate by −90 degrees, the
     * action bar is mirrored vertically, and the zoom view is rotated and its zoom reset.
     */
    private void rotatePortrait() {
        topActionBar.setScaleY(-1);
        imBack.setRotation(90);
        imMusic.setRotation(-90);
        imMusic.setScaleX(-1);
        imPlayBackPause.setRotation(-90);
        imPlayBackColoring.setRotation(-90);
        imPlayBackStop.setRotation(-90);
        if (zoomView != null) {
            zoomView.setRotation(-90);
            // Width and height are swapped because the view is drawn rotated by 90 degrees, so its
            // laid-out width becomes its height on screen.
            zoomView.getLayoutParams().width = windowHeight;
            zoomView.getLayoutParams().height = zoomViewWidth;
            zoomView.requestLayout();
            zoomView.smoothZoomToDefault();
        }
    }

    /**
     * Undoes each transform of rotatePortrait and gives the zoom view back its zoomViewWidth by
     * windowHeight size.
     */
    private void rotateLandscape() {
        topActionBar.setScaleY(1);
        imBack.setRotation(0);
        imMusic.setRotation(0);
        imMusic.setScaleX(1);
        imPlayBackPause.setRotation(0);
        imPlayBackColoring.setRotation(0);
        imPlayBackStop.setRotation(0);
        if (zoomView != null) {
            zoomView.setRotation(0);
            zoomView.getLayoutParams().width = zoomViewWidth;
            zoomView.getLayoutParams().height = windowHeight;
            zoomView.requestLayout();
        }

        // The landscape zoom runs 300 ms after the size change on a Handler bound to the calling
        // thread's looper. It uses landscapeZoomValue from the last setupSVG.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomView.smoothZoomToGivenValue(landscapeZoomValue);
                zoomView.invalidate();
            }
        }, 300);

    }

    /**
     * Does nothing while already showing. Fill logs opened this way are parsed in the URL format
     * by setupSVG, and imageBitmap is cleared so the end dialog receives imageUrlReference.
     */
    public void showDialog(boolean isLandscape, boolean isPreDesigned,
                           String filePath, Contents selectedArtworks,
                           String fillLogPath,
                           String imageUrlReference,
                           PublishedContents publishedContents) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
            this.publishedContents = publishedContents;
            imageBitmap = null;
            this.imageUrlReference = imageUrlReference;

            // The window is kept unfocusable while show() runs and copies the activity's system UI
            // flags; only then does it become focusable again, and full screen is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Starts the user lookup that fills currentUser for the end dialog.
            setData();

            // Phones opened in portrait get the rotated arrangement at once; tablets keep their
            // layout.
            if (!isLandscape) {
                if (!isTab)
                    rotatePortrait();
            }

            // Reset before setupSVG, so only a playback started there can clear it for the check
            // below.
            isPlaybackStopped = true;
            setupSVG(filePath, fillLogPath, true);

            // Music is started again here only when setupSVG has started playback and the
            // dialog is still showing.
            if (isShowing() && !isPlaybackStopped) {
                coloringSoundManager.playSound(sharedPref.getPlaybackMusicType());
                enableColoringBtn(false);
            }
        }
    }

    /**
     * Local variant. The isLandscape field follows the parameter, as the rotation check below
     * does. imageUrlReference is left from the previous call.
     */
    public void showDialog(boolean isLandscape, boolean isPreDesigned,
                           String filePath, Contents artworks,
                           String fillLogPath, Bitmap imageBitmap) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
            this.publishedContents = null;
            this.imageBitmap = imageBitmap;

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setData();

            if (!isLandscape) {
                if (!isTab)
                    rotatePortrait();
            }

            // Local fill logs are parsed straight into ExportBean, and music starts inside
            // setupSVG when the log is not empty.
            setupSVG(filePath, fillLogPath, false);
        }
    }

    /**
     * Starts canvas playback from the beginning and marks it unpaused; callers clear
     * isPlaybackStopped themselves.
     */
    private void playAnimation() {
        canvasView.playbackAnimation();
        isPlaybackPause = false;
    }

    @Override
    public void currentRecyclerPosition(int position) {

    }

    @Override
    public void enableUndo(boolean enable) {

    }

    @Override
    public void enableRedo(boolean enable) {

    }

    @Override
    public void onSmoothScroll() {

    }

    /**
     * Any exception while opening or parsing the SVG closes the dialog at once.
     */
    private void setupSVG(final String filePath, String fillLogPath, boolean isFromUrl) {
        try {
            svg = SVG.getFromInputStream(getInputStream(filePath));
        } catch (Exception e) {
            dismissDialog();
            return;
        }

        Picture picture = generateImage();
        if (picture != null) {
            // Phones apply the artwork's height-to-width ratio to windowHeight less 16. Example:
            // windowHeight 1080 and an 800 by 600 svg give 1064 * 600 / 800 = 798.
            if (!isTab)
                coloringViewHeight = ((windowHeight - 16) * svg.svgHeight) / svg.svgWidth;

            canvasView.setup(svg.svgElementList, windowWidth, coloringViewHeight, true, svg.svgWidth, svg.svgHeight, true, windowWidth, windowHeight);
            if (!isTab) {
                // For the example above, (1080 * 7 / 8) / 798 = 945 / 798 ≈ 1.18. The zoom waits
                // 500 ms and is applied only if the dialog is still in landscape by then.
                landscapeZoomValue = (((windowHeight * 7) / 8f) / coloringViewHeight);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLandscape) {
                            zoomView.smoothZoomToGivenValue(landscapeZoomValue);
                            zoomView.invalidate();
                        }
                    }
                }, 500);
            }

            // A null result, from a missing or unreadable log, skips playback; the coloring button
            // is still updated below.
            String json = read(fillLogPath);
            if (json != null) {
                List<ExportBean> exportBeans = new ArrayList<>();

                // Logs from the URL variant use the ExportBeanForFillLog format and are converted;
                // local logs parse straight to ExportBean.
                if (isFromUrl) {
                    List<ExportBeanForFillLog> exportBeansForFillLog = new ArrayList<>();
                    exportBeansForFillLog = new Gson().fromJson(json, new TypeToken<List<ExportBeanForFillLog>>() {
                    }.getType());
                    // Gson builds an ArrayList for a List target type, which this cast and the one
                    // below rely on.
                    exportBeans = new ArrayList<>(ExportFillLogConversion.convertFillLogArrayToExportArray((ArrayList<ExportBeanForFillLog>) exportBeansForFillLog));
                } else {
                    exportBeans = new Gson().fromJson(json, new TypeToken<List<ExportBean>>() {
                    }.getType());
                    enableStopBtn(canvasView.isColoredOnce());
                }

                canvasView.setSavedPathArray((ArrayList<ExportBean>) exportBeans, isFromUrl);

                // A log that is not empty starts playback with the pause icon, progress bar, stop
                // button and music, and the music icon tint shows whether music is enabled. An
                // empty log leaves the play icon.
                if (exportBeans.size() > 0) {
                    playAnimation();
                    isPlaybackStopped = false;
                    imPlayBackPause.setImageResource(R.drawable.ic_playback_dialog_pause);
                    playBackProgressBar.setVisibility(View.VISIBLE);
                    enableStopBtn(true);
                    coloringSoundManager.playSound(sharedPref.getPlaybackMusicType());
                    if (!SharedPref.getInstance(context).isPlaybackMusicEnable()) {
                        imMusic.setColorFilter(ContextCompat.getColor(activity, R.color.actionBarIconColor));
                    } else {
                        imMusic.setColorFilter(ContextCompat.getColor(activity, R.color.colorColoringDesk));
                    }
                } else {
                    imPlayBackPause.setImageResource(R.drawable.play_back_play);
                }
            }
            // The coloring button stays enabled only when the canvas reports no coloring yet.
            enableColoringBtn(!canvasView.isColoredOnce());
        } else {
            dismissDialog();
        }
    }

    /**
     * The path is printed. On a missing file the stack trace is printed and null is returned to
     * setupSVG.
     */
    private InputStream getInputStream(String svgFileName) {
        System.out.println("SVG " + svgFileName);
        File file = new File(svgFileName);
        FileInputStream fio = null;
        try {
            fio = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fio;
    }

    private void redirectTo() {

    }

    /**
     * currentUser is filled from the callback. Until then, both paths that open the end dialog use
     * the fallback name.
     */
    private void setData() {
        CloudArtworkManager.getInstance(activity).getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(HuaweiUsers users) {
                currentUser = users;

            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Dismisses only while showing, so it can be called in any state.
     */
    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

    @OnClick({R.id.btnBack, R.id.btnMusic, R.id.imPlayBackPause
            , R.id.imPlayBackColoring, R.id.imPlayBackStop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack: {
                // Music is stopped before closing, since dismissing alone does not stop it.
                coloringSoundManager.stopSound();
                dismissDialog();
            }
            break;
            case R.id.btnMusic: {
                // The music icon tint is refreshed from the stored setting before the music dialog
                // opens, anchored to the tapped view and offset by the bar size.
                if (!SharedPref.getInstance(context).isPlaybackMusicEnable()) {
                    imMusic.setColorFilter(ContextCompat.getColor(activity, R.color.actionBarIconColor));
                } else {
                    imMusic.setColorFilter(ContextCompat.getColor(activity, R.color.colorColoringDesk));
                }
                changePlayBackMusicDialog.showDialog(isLandscape, view, (int) topActionBarHeight);
            }
            break;
            case R.id.imPlayBackPause: {
                // Ignored until the canvas has coloring to replay. When stopped, playback restarts
                // from the start along with the music; when paused, canvas and music resume; when
                // running, both pause.
                if (canvasView.isColoredOnce()) {
                    enableStopBtn(true);
                    if (isPlaybackStopped) {
                        coloringSoundManager.playSound(sharedPref.getPlaybackMusicType());
                        imPlayBackPause.setImageResource(R.drawable.ic_playback_dialog_pause);
                        playBackProgressBar.setVisibility(View.VISIBLE);
                        canvasView.playbackAnimation();
                        enableColoringBtn(false);
                        isPlaybackPause = false;
                        isPlaybackStopped = false;
                    } else if (isPlaybackPause) {
                        coloringSoundManager.startSound();
                        imPlayBackPause.setImageResource(R.drawable.ic_playback_dialog_pause);
                        canvasView.resumePlaybackAnimation();
                        enableColoringBtn(false);
                        isPlaybackPause = false;
                    } else {
                        coloringSoundManager.pauseSound();
                        // Pausing keeps the progress bar visible; only stop and the end of
                        // playback hide it.
                        playBackProgressBar.setVisibility(View.VISIBLE);
                        imPlayBackPause.setImageResource(R.drawable.play_back_play);
                        canvasView.pausePlaybackAnimation();
                        enableColoringBtn(true);
                        isPlaybackPause = true;
                    }
                }
            }
            break;
            // Opens the end dialog with the start-coloring label. Here the fallback name is also
            // used when the user's name is null.
            case R.id.imPlayBackColoring: {
                enableColoringBtn(true);
                String userName;
                if (currentUser != null && currentUser.getName() != null)
                    userName = currentUser.getName();
                else
                    userName = "绘画桌 用户";


                if (changePlayBackMusicDialog.isShowing()) {
                    changePlayBackMusicDialog.dismissDialog();
                }

                playBackEndDialog.showDialog(isLandscape, isSubscribed, imageUrlReference, imageBitmap, userName, context.getString(R.string.LOVE_THIS_PLAYBACK_VIDEO_MESSAGE), context.getString(R.string.CREATE_YOUR_OWN_MESSAGE), getContext().getString(R.string.START_COLORING), 1, false);
            }
            break;
            // Stop sets both flags, so the next pause-button tap takes the restart branch.
            case R.id.imPlayBackStop: {
                coloringSoundManager.stopSound();
                playBackProgressBar.setVisibility(View.GONE);
                canvasView.stopPlaybackAnimation();
                imPlayBackPause.setImageResource(R.drawable.play_back_play);
                enableStopBtn(false);
                enableColoringBtn(true);
                isPlaybackPause = true;
                isPlaybackStopped = true;
            }
            break;
        }
    }

    /**
     * A disabled button is dimmed to 40% opacity and stops taking clicks and focus; enabling
     * restores full opacity.
     */
    private void enableColoringBtn(boolean isEnabled) {
        if (isEnabled) {
            imPlayBackColoring.setAlpha(1f);
            imPlayBackColoring.setEnabled(true);
            imPlayBackColoring.setClickable(true);
            imPlayBackColoring.setFocusable(true);
        } else {
            imPlayBackColoring.setAlpha(.4f);
            imPlayBackColoring.setEnabled(false);
            imPlayBackColoring.setClickable(false);
            imPlayBackColoring.setFocusable(false);
        }
    }

    /**
     * Applies the same dimming rule as enableColoringBtn to the stop button.
     */
    private void enableStopBtn(boolean isEnabled) {
        if (isEnabled) {
            imPlayBackStop.setAlpha(1f);
            imPlayBackStop.setEnabled(true);
            imPlayBackStop.setClickable(true);
            imPlayBackStop.setFocusable(true);
        } else {
            imPlayBackStop.setAlpha(.4f);
            imPlayBackStop.setEnabled(false);
            imPlayBackStop.setClickable(false);
            imPlayBackStop.setFocusable(false);
        }
    }

    @Override
    public void onPaletteColorClick(boolean isReady, List<ColorBean> colorList, int colorListIndex, int colorOnTapZone, boolean isLastPaletteRightClicked, boolean isLastPaletteLeftClicked) {

    }

    @Override
    public void onPaletteColorLongClick(boolean isReady, List<ColorBean> colorList, int colorListIndex, int colorOnTapZone, boolean isLastPaletteRightClicked, boolean isLastPaletteLeftClicked) {

    }

    @Override
    public void onColorClick(int[] colorPosition, int listPosition, boolean isCurrentColorIndex, boolean isAnimationStarted) {

    }

    @Override
    public void onLockedColorClicked(String message) {

    }

    /**
     * Must be called before playback can end, because the end dialog's continue button calls this
     * listener.
     */
    public void setPlayBackListener(PlayBackButtonClickListener playBackListener) {
        this.playBackListener = playBackListener;
    }

    @Override
    public void onPause() {
        // Activity pause always stops music, whatever the playback state.
        coloringSoundManager.stopSound();
    }

    @Override
    public void onResume() {
        // Music is restarted from the stored type only when playback was running, neither paused
        // nor stopped.
        if (!isPlaybackPause && !isPlaybackStopped)
            coloringSoundManager.playSound(sharedPref.getPlaybackMusicType());
    }

    /**
     * Implemented by the caller to leave playback and start coloring when the end dialog's
     * continue button is pressed.
     */
    public interface PlayBackButtonClickListener {
        void onStartColoringClicked();
    }
}
