/*
 * Opens a drawing desk for one saved artwork. It reads intent extras, picks the canvas size from
 * the artwork's backup or from stored preferences, then chooses a tablet or phone layout. After
 * binding views, it runs a fixed chain of init steps, and any failure in that chain closes the
 * screen. Tool tips can be scheduled to show after a delay. A granted storage permission for
 * request 123 triggers a delayed export.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.example.texttoollayer.TextLayer;
import java.util.Arrays;
import java.util.List;

public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {

    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer)
    TextLayer textLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerThumb)
    TextLayer textLayerThumb;
    DDRememberTools ddRememberTools;
    boolean isTab;
    /**
     * Overwritten in initExtraData by the "isLandscape" extra, which also defaults to true.
     */
    private boolean isLandscape = true;
    private int deskColor = Color.parseColor("#87BD47");
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnUndo)
    RelativeLayout btnUndo;
    /**
     * Both backup dimensions are filled only when the artwork is a backup and its size string
     * parses; otherwise they stay 0.
     */
    private int backupCanvasHeight;
    private int backupCanvasWidth;
    /**
     * Delay in milliseconds before tool tips show. initExtraData drops it to 3000 for an existing
     * artwork before the tips are scheduled, because the value is read when postDelayed is called.
     */
    private long ENGINE_TOOL_INIT_DELAY = 5000;
    private Point windowSize = new Point();
    private ConfigManager configManager;
    private SharedPref sharedPref;
    private SaveArt saveArt;
    private boolean isNewArtwork = true;
    private boolean isShowToolTips;
    private DDDrawingTools ddDrawingTools;
    private int windowWidth;
    private int windowHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so that crashes during the rest of setup reach CrashExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableFullScreen();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        // Must run before the size choice below, because it sets saveArt and the backup
        // dimensions.
        initExtraData();
        try {
            if (saveArt.isBackupArtwork()) {
                width = backupCanvasWidth;
                height = backupCanvasHeight;
            } else {
                // Fresh canvases take their size from SharedPref, with the display size passed in.
                height = SharedPref.getInstance(this).getHeight(windowSize.y);
                width = SharedPref.getInstance(this).getWidth(windowSize.x);
            }
            // The window size always comes from SharedPref, even when the canvas uses the backup
            // size.
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            // If any SharedPref lookup throws, the raw display size from getSize is used instead.
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
            height = windowSize.x;
            width = windowSize.y;
        }
        isTab = MyDevice.isTab(this);
        textLayer = findViewById(com.dortedex.drawingdesk.cn.R.id.textLayer);
        textLayerThumb = findViewById(com.dortedex.drawingdesk.cn.R.id.textLayerThumb);
        if (isTab) {
            setContentView(com.dortedex.drawingdesk.cn.R.layout.activity_sketch_desk_tab);
        } else {
            setContentView(com.dortedex.drawingdesk.cn.R.layout.activity_sketch_desk_phone);
            // Only phones are locked to sensor landscape; tablets keep their default orientation.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Binding after setContentView resolves the @BindView fields against the layout just
        // chosen, replacing the earlier findViewById results.
        ButterKnife.bind(this);
        ddDrawingTools = new DDDrawingTools(isTab, 1, this);
        try {
            deskColor = getResources().getColor(com.dortedex.drawingdesk.cn.R.color.colorSketchDesk, null);
            sharedPref = SharedPref.getInstance(this);
            configManager = ConfigManager.getInstance(this);
            StopWatchTimer.getInstance().resume();
            initializeDrawingView();
            initLayerList();
            initLayerOptionsDialog();
            initLayout();
            initCrashedData();
            // Needs btnUndo, which only exists once ButterKnife.bind has run.
            setLongClickListener();
            initTool();
            setColorsToBrushes();
            setDoubleTapListener();
            if (!isTab) {
                // Rotation is checked on phones only, matching the phone-only landscape lock
                // above.
                getDeviceRotation();
            }
            initDialog();
        } catch (Exception e) {
            // Any exception in the init chain closes the activity, unless it is already destroyed.
            if (!this.isDestroyed()) {
                finish();
            }
        }
    }

    private void initExtraData() {
        // The "art" extra is the artwork id that SavedArtworksManager looks up.
        String artworkId = getIntent().getStringExtra("art");
        saveArt = SavedArtworksManager.getInstance(this).getArtwork(artworkId);
        isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        isShowToolTips = getIntent().getBooleanExtra("isShowToolTips", false);
        ArtworkBackupModel artworkBackupModel = saveArt.getArtworkBackupModel();
        setSavePath(saveArt.getArtworkPath());
        // Loads the remembered tool state for slot 1. If none is stored, it falls back to a new
        // DDRememberTools built from a fresh color model, 8 and 1.0F.
        ddRememberTools = SharedPref.getInstance(this).readDDRememberToolModel(1, new DDRememberTools(new DDBrushColorModel(), 8, 1.0F));
        if (!isNewArtwork) {
            ENGINE_TOOL_INIT_DELAY = 3000;
        }
        if (isShowToolTips)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolTips();
                }
            }, ENGINE_TOOL_INIT_DELAY);
        try {
            if (saveArt.isBackupArtwork()) {
                // CANVAS_SIZE is a "width,height" string. For example, "2048,1536" gives a width
                // of 2048 and a height of 1536. A missing or malformed value is logged, and the
                // dimensions are left unchanged.
                List<String> canvasSize = Arrays.asList(artworkBackupModel.getCANVAS_SIZE().split(","));
                backupCanvasWidth = Integer.parseInt(canvasSize.get(0));
                backupCanvasHeight = Integer.parseInt(canvasSize.get(1));
            }
        } catch (Exception e) {
            Log.e("EXTRA_ERROR", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled. permissions and grantResults are walked in step as
        // parallel arrays.
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                // Export runs only when WRITE_EXTERNAL_STORAGE itself is granted; other
                // permissions in the result are ignored.
                if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Full screen is re-applied first, and export(7) then runs 500 ms later on
                    // this thread's Handler.
                    enableFullScreen();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            export(7);
                        }
                    }, 500);
                }
            }
        }
    }

    private void setLongClickListener() {
        // A long press on undo is routed to this activity's onLongClick.
        btnUndo.setOnLongClickListener(this);
    }

}
