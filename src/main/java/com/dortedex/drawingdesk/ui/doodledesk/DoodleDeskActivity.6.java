/*
 * Builds every dialog of the doodle desk screen and wires their callbacks into the activity's
 * shared drawing state. initDialog picks the tablet or phone variant of each dialog by isTab, and
 * each callback later writes into the same fields: the selected brush and color, the selected
 * layer index, the sticker and text data, and isDrawnOnce. The selected layer index is kept in
 * layerManager, layerOptionsRecyclerAdapter and selectedLayerIndex at once. Content picked in the
 * sticker, stamp, brush or text dialogs goes through layerManager to add or select a layer,
 * through confirmDialog first when that layer is hidden, and ends with a delayed scroll of the
 * layer list. Export, clear, artwork switching and photo import go the same way, through export,
 * myArtworksDialog and importViewBase.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPColorClickListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPOnSignInListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.TextLayerListener;
import com.example.texttoollayer.TextOperationListener;
import com.example.texttoollayer.model.TextToolLayerModel;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as its own long-click, notifier, double-tap and purchase listener, and passes itself as
 * the context to every dialog built in initDialog.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {

    //Views
    @BindView(R.id.imBrushContents)
    ImageView imBrushContents;
    /**
     * Tinted with the chosen color through SRC_ATOP whenever a palette color is clicked, so only
     * its opaque pixels take the brush color.
     */
    @BindView(R.id.imBrushOption)
    ImageView imBrushOption;
    /**
     * Shows the current color as a ColorDrawable swatch that replaces its image on each palette
     * click.
     */
    @BindView(R.id.imColorPicker)
    ImageView imColorPicker;
    /**
     * Its tint is reset to actionBarIconColor when the export dialog closes. The stamp, sticker
     * and undo icons below are reset the same way by their own dialogs.
     */
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.imStampContents)
    ImageView imStampContents;
    @BindView(R.id.imStickerContents)
    ImageView imStickerContents;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    /**
     * Made visible whenever a sticker layer is created or selected for a newly picked sticker.
     */
    @BindView(R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;
    /**
     * Text edits and deletions are applied to this view and to textLayerThumb with the same id, so
     * the two must always hold the same texts in the same order.
     */
    @BindView(R.id.textLayer)
    TextLayer textLayer;
    /**
     * Made visible when the text layer is first created, or when a hidden text layer is shown
     * again.
     */
    @BindView(R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    /**
     * Kept in step with textLayer; it is refreshed through refreshTextLayerThumb after edits and
     * refreshes.
     */
    @BindView(R.id.textLayerThumb)
    TextLayer textLayerThumb;

    //Dialogs
    private MyArtworksDialog myArtworksDialog;
    private ProgressHudDialog progressHudDialog;
    private NewRateDialog rateDialog;
    private NewExportDialog exportDialog;
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private StickerContentDialogTab stickerContentDialogTab;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private StampContentDialogTab stampContentDialogTab;
    private StampContentDialogPhone stampContentDialogPhone;
    /**
     * Uses the stamp dialog class with its flag argument false. Its selections switch to brush id
     * 16 and keep the chosen path as the brush preview.
     */
    private StampContentDialogTab brushContentDialogTab;
    private StampContentDialogPhone brushContentDialogPhone;
    private CustomAlertDialog customAlertDialog;
    private RedoDialog redoDialog;
    /**
     * Created near the end of initDialog, after listeners that call it have been registered. Those
     * listeners read it only when they fire, so none of them may run before initDialog returns.
     */
    ConfirmDialog confirmDialog;
    private TextLayerDialog textLayerDialog;
    /**
     * Created before the content, export and artworks dialogs, because each of them takes it as a
     * constructor argument.
     */
    private SubscriptionDialog subscriptionDialog;

    private SubscriptionManager subscriptionManager;

    /**
     * Obtained once through ImportViewBase.getInstance with the window size. Its
     * PhotoPickerCallback decides whether an imported photo goes straight to the image layer or
     * waits for confirmation.
     */
    private ImportViewBase importViewBase;
    /**
     * Supplies the artwork folder that picked stickers are copied into and that deleted text
     * images are removed from. It is also handed to MyArtworksDialog, so it must be set before
     * initDialog runs.
     */
    private SaveArt saveArt;
    /**
     * Chooses between the Tab and Phone variant of every dialog. On phones it also triggers
     * rotateLandscape after a photo import.
     */
    boolean isTab;

    //Screen Metrics
    private int windowWidth, windowHeight, topActionBarHeight;
    /**
     * Passed to the palette, text and export dialogs together with windowWidth and windowHeight.
     * All of them must be set before initDialog, or the dialogs are built with zero sizes.
     */
    private Point windowSize = new Point();
    /**
     * Starts true and is set back to true after a phone photo import. Dialog constructors and
     * showDialog calls receive whatever value it holds at that moment.
     */
    private boolean isLandscape = true;

    /**
     * Handed to most dialogs as their accent color. It must be declared before cpSelectedColor,
     * whose initializer reads it.
     */
    private int deskColor = Color.parseColor("#E965A1");

    /**
     * Id of the active brush. Content callbacks deselect the old id first and then store the fixed
     * ids 15 or 16.
     */
    private int selectedBrush = 0;
    private int selectedColor = Color.parseColor("#002646");
    /**
     * Starts equal to deskColor because Java runs field initializers in declaration order. It is
     * updated together with selectedColor on every palette click.
     */
    private int cpSelectedColor = deskColor;
    private boolean isBarsShowing = true;
    /**
     * Created with the no-argument Handler constructor while the activity is being constructed, so
     * it posts to that thread's looper. Clearing it with removeCallbacksAndMessages(null) drops
     * every pending bar callback at once.
     */
    private Handler barDelayHandler = new Handler();
    /**
     * Time in milliseconds from Calendar. The text-layer touch-up logic measures its 2000 ms bar
     * delay from this value.
     */
    private long startCanvasClickTime;
    /**
     * When still true and nothing has been drawn, switching to another artwork deletes the current
     * one instead of saving it.
     */
    private boolean isNewArtwork = true;
    /**
     * Last selected drawing layer. Clicking the text layer returns the selection here, and
     * deleting the last text updates it when selection falls on a drawing layer.
     */
    private int selectedDrawingLayerIndex = 0;
    int selectedLayerIndex;
    /**
     * isDrawnOnce is set by text deletions and refreshes. It decides whether switching artworks
     * asks to save first.
     */
    private boolean isDrawnOnce = false, isSubscribed = false;

    private DDDrawingTools ddDrawingTools;
    /**
     * Owns the layer list. Every selection change in this class updates it,
     * layerOptionsRecyclerAdapter and selectedLayerIndex together, so they must be kept in step
     * when editing any branch.
     */
    LayerManager layerManager;
    /**
     * Used only by the delayed scrolls that bring the last layer row into view after a layer
     * change.
     */
    private LinearLayoutManager layerOptionsLinearLayoutManager;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;

    /**
     * Holds the palette entry and position stored when the palette's sign-in button is clicked, so
     * they are still known after the palette is dismissed.
     */
    private ColorModel toSyncColorModel;
    private int toSyncColorPosition;

    /**
     * Indexed directly by text id: get(id), remove(id) and deleteText(id) all use the same number.
     * Ids must therefore equal list positions, and ArrayList.remove(int) shifts every later entry
     * down by one.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();
    /**
     * Both bitmaps get the same picked thumbnail, and both paths get the copy inside the artwork
     * folder, not the source file.
     */
    private Bitmap stickerBitmap, stickerBitmapThumb;
    private String stickerPath, stickerPathThumb;

    /**
     * Passed to setCategory of whichever sticker dialog is built, so it must be set before
     * initDialog for the category to take effect.
     */
    private String passedStickerPackName = "";
    /**
     * Gates onDeleteClick. While false, a delete click only marks the artwork as drawn.
     */
    private boolean isEnableTextTool = false;

    /**
     * Creates each dialog once and registers its listeners. It reads isTab, the window metrics,
     * isLandscape, isSubscribed, saveArt and passedStickerPackName, so all of them must be ready
     * before the call. The boolean and int arguments are copied at the moment each constructor
     * runs.
     */
    private void initDialog() {
       // Built first because subscriptionDialog takes it, and most later dialogs take
       // subscriptionDialog.
       subscriptionManager = new SubscriptionManager(this);
        // The callback updates the field, saves it to SharedPref, then refreshes. The isSubscribed
        // arguments passed to dialogs below are copies taken now and do not follow later changes
        // to the field.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, subscribed -> {
            isSubscribed = subscribed;
            SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed); // Store status persistently
            refreshWithSubscription(); // Perform any refresh logic
        });
        // Tablet and phone builds register the same listeners. Only the phone palette also takes
        // isLandscape.
        if (isTab) {
            colorPaletteTabDialog = new ColorPaletteTab(this, isTab, windowSize, windowWidth, windowHeight, cpSelectedColor, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    // selectedColor and cpSelectedColor are set first, so the swatch, the two
                    // brush color calls and the icon tint all use the same new color.
                    selectedColor = color;
                    cpSelectedColor = color;
                    imColorPicker.setImageDrawable(new ColorDrawable(color));
                    setBrushColor(selectedColor);
                    setBrushColors(color);
                    imBrushOption.setColorFilter(selectedColor,PorterDuff.Mode.SRC_ATOP);
                }

                @Override
                public void onColorLongClick(int color) {

                }
            });
            
            // Stores the entry and its position before dismissing, so they survive the palette
            // closing.
            colorPaletteTabDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int selectedColorPosition) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = selectedColorPosition;
                    colorPaletteTabDialog.dismiss();
                }
            });

            // The true flag selects the stamp form of this dialog. Its selection callback ignores
            // the path and only switches to brush id 15.
            stampContentDialogTab = new StampContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, true, new StampContentDialogTab.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    // Deselecting happens before selectedBrush is overwritten, so the old id is
                    // still available to clear.
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 15;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStampContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);

            // The false flag selects the brush form of the same dialog class. Selections switch to
            // brush id 16.
            brushContentDialogTab = new StampContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, false, new StampContentDialogTab.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 16;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    // setSelectedBrushOptions must run first, so that getSelectedBrushOptions
                    // returns id 16's options and the preview path is stored on them.
                    ddDrawingTools.getSelectedBrushOptions().setBrushPreviewThumbPath(path);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imBrushContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);

            // A picked sticker is copied into the artwork folder, stored in the sticker fields,
            // and then placed on a new, existing or newly shown sticker layer.
            stickerContentDialogTab = new StickerContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 100, new StickerContentDialogTab.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap contentThumb, String path) {
                    // The name returned by getLastWordAfterSlash is appended directly to
                    // getArtworkPath with no separator added here, and copyFile runs before any
                    // layer is chosen.
                    String fileName = ResManager.getInstance(getApplicationContext()).getLastWordAfterSlash(path);
                    String newArtWorkStickerPath = saveArt.getArtworkPath() + fileName;
                    ResManager.getInstance(getApplicationContext()).copyFile(path, newArtWorkStickerPath);
                    stickerBitmap = contentThumb;
                    stickerPath = newArtWorkStickerPath;
                    stickerBitmapThumb = contentThumb;
                    stickerPathThumb = newArtWorkStickerPath;
                    // The text view is disabled before the sticker layer is selected, so only one
                    // overlay is active at a time.
                    disableTextView();
                    // Three outcomes follow. With no sticker layer, one is added with type 1 and
                    // selected. With a visible one, it is selected. With a hidden one, the user is
                    // asked before it is shown.
                    if (!layerManager.getHasStickerLayer()) {
                        // addNewLayer returns the new index, which is then written into
                        // layerManager, the adapter and selectedLayerIndex.
                        int layerIndex = layerManager.addNewLayer(1);
                        layerManager.setSelectedLayerIndex(layerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        selectedLayerIndex = layerIndex;
                        stickerLayerContainer.setVisibility(View.VISIBLE);
                        setStickerBitmap();
                    } else {
                        int stickerLayerIndex = layerManager.getLayerIndex(1);
                        boolean visibility = layerManager.getLayerVisibility(stickerLayerIndex);
                        if (visibility) {
                            layerManager.setSelectedLayerIndex(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            selectedLayerIndex = stickerLayerIndex;
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                            setStickerBitmap();
                        } else {
                            // The sticker fields already hold the new sticker at this point,
                            // whichever button is pressed.
                            confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onButtonClick(int i) {
                                    switch (i) {
                                        // Button 1 selects the layer, places the sticker, and then
                                        // marks the layer visible. Button 2 only closes the
                                        // dialog.
                                        case 1:
                                            if (layerOptionsRecyclerAdapter != null) {
                                                layerManager.setSelectedLayerIndex(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                                selectedLayerIndex = stickerLayerIndex;
                                                stickerLayerContainer.setVisibility(View.VISIBLE);
                                                setStickerBitmap();
                                                layerManager.setLayerVisibility(selectedLayerIndex, true);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                            }
                                            confirmDialog.dismissDialog();
                                            break;
                                        case 2:
                                            confirmDialog.dismissDialog();
                                            break;
                                    }
                                }
                            });
                        }
                    }

                    // Runs 200 ms later and scrolls to position size - 1, the last layer row,
                    // after the adapter changes above have been posted.
                    new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStickerContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);
            stickerContentDialogTab.setCategory(passedStickerPackName);

        } else {
            // Behaves like the tablet palette; only the dialog class and the extra isLandscape
            // argument differ.
            colorPalettePhoneDialog = new ColorPalettePhone(this, isTab, windowSize, windowWidth, windowHeight, cpSelectedColor, isLandscape, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    selectedColor = color;
                    cpSelectedColor = color;
                    imColorPicker.setImageDrawable(new ColorDrawable(color));
                    setBrushColor(selectedColor);
                    setBrushColors(color);
                    imBrushOption.setColorFilter(selectedColor,PorterDuff.Mode.SRC_ATOP);
                }
                @Override
                public void onColorLongClick(int color) {

                }
            });

            colorPalettePhoneDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int selectedColorPosition) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = selectedColorPosition;
                    colorPalettePhoneDialog.dismiss();
                }
            });

            // Phone counterpart of the stamp dialog, again with the path unused and brush id 15.
            stampContentDialogPhone = new StampContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, true, new StampContentDialogPhone.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 15;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStampContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);


            // Phone counterpart of the brush dialog; the options must be set before the preview
            // path is stored.
            brushContentDialogPhone = new StampContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, false, new StampContentDialogPhone.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 16;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    ddDrawingTools.getSelectedBrushOptions().setBrushPreviewThumbPath(path);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imBrushContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);

            // Phone counterpart of the sticker flow, with the same copy, three-way layer choice
            // and delayed scroll.
            stickerContentDialogPhone = new StickerContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 100, new StickerContentDialogPhone.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap contentThumb, String path) {
                    String fileName = ResManager.getInstance(getApplicationContext()).getLastWordAfterSlash(path);
                    String newArtWorkStickerPath = saveArt.getArtworkPath() + fileName;
                    ResManager.getInstance(getApplicationContext()).copyFile(path, newArtWorkStickerPath);
                    stickerBitmap = contentThumb;
                    stickerPath = newArtWorkStickerPath;
                    stickerBitmapThumb = contentThumb;
                    stickerPathThumb = newArtWorkStickerPath;
                    disableTextView();
                    if (!layerManager.getHasStickerLayer()) {
                        int layerIndex = layerManager.addNewLayer(1);
                        layerManager.setSelectedLayerIndex(layerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        selectedLayerIndex = layerIndex;
                        stickerLayerContainer.setVisibility(View.VISIBLE);
                        setStickerBitmap();
                    } else {
                        int stickerLayerIndex = layerManager.getLayerIndex(1);
                        boolean visibility = layerManager.getLayerVisibility(stickerLayerIndex);
                        if (visibility) {
                            layerManager.setSelectedLayerIndex(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            selectedLayerIndex = stickerLayerIndex;
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                            setStickerBitmap();
                        } else {
                            confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onButtonClick(int i) {
                                    switch (i) {
                                        case 1:
                                            if (layerOptionsRecyclerAdapter != null) {
                                                layerManager.setSelectedLayerIndex(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                                selectedLayerIndex = stickerLayerIndex;
                                                stickerLayerContainer.setVisibility(View.VISIBLE);
                                                setStickerBitmap();
                                                layerManager.setLayerVisibility(selectedLayerIndex, true);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                            }
                                            confirmDialog.dismissDialog();
                                            break;
                                        case 2:
                                            confirmDialog.dismissDialog();
                                            break;
                                    }
                                }
                            });
                        }
                    }

                    new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStickerContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);
            stickerContentDialogPhone.setCategory(passedStickerPackName);
        }

        // One text dialog serves both layouts. Its OK callback receives the rendered bitmap, the
        // text item, the model and the matrices used to place the text.
        textLayerDialog = new TextLayerDialog(this, isTab, windowSize, windowWidth, windowHeight, new TextLayerDialog.TextToolListener() {
            @Override
            public void onTextToolOK(Bitmap textBitmap, int textItem, TextToolLayerModel textToolLayerModel, ArrayList<Matrix> matrixArrayList) {
                // The sticker view is disabled first, mirroring the sticker flow, which disables
                // the text view.
                disableStickerView();
                if (!layerManager.getHasTextLayer()) {
                    // The text data is recorded before the layer is added, so the model list
                    // already holds it when setTextToolBitmap runs.
                    addTextLayerData(textBitmap, textItem, textToolLayerModel);
                    // Type 2 is used both here and in getLayerIndex(2) below for the layer guarded
                    // by getHasTextLayer.
                    int layerIndex = layerManager.addNewLayer(2);
                    layerManager.setSelectedLayerIndex(layerIndex);
                    layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex);
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    selectedLayerIndex = layerIndex;
                    textLayerContainer.setVisibility(View.VISIBLE);
                    setTextToolBitmap(matrixArrayList, textItem);
                } else {
                    int textLayerIndex = layerManager.getLayerIndex(2);
                    boolean visibility = layerManager.getLayerVisibility(textLayerIndex);
                    if (visibility) {
                        addTextLayerData(textBitmap, textItem, textToolLayerModel);
                        layerManager.setSelectedLayerIndex(textLayerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(textLayerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        selectedLayerIndex = textLayerIndex;
                        setTextToolBitmap(matrixArrayList, textItem);
                    } else {
                        // For a hidden text layer, addTextLayerData runs only after button 1, so a
                        // cancelled edit is not recorded in the list.
                        confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int i) {
                                switch (i) {
                                    case 1:
                                        if (layerOptionsRecyclerAdapter != null) {
                                            addTextLayerData(textBitmap, textItem, textToolLayerModel);
                                            layerManager.setSelectedLayerIndex(textLayerIndex);
                                            layerOptionsRecyclerAdapter.setSelectedLayer(textLayerIndex);
                                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                            selectedLayerIndex = textLayerIndex;
                                            setTextToolBitmap(matrixArrayList, textItem);
                                            layerManager.setLayerVisibility(selectedLayerIndex, true);
                                            textLayerContainer.setVisibility(View.VISIBLE);
                                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                        }
                                        confirmDialog.dismissDialog();
                                        break;
                                    case 2:
                                        confirmDialog.dismissDialog();
                                        break;
                                }
                            }
                        });
                    }
                }

                new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
            }
        });

        // Touch-up on the text layer restores the hidden bars, keeping them hidden until at least
        // 2000 ms after startCanvasClickTime.
        textLayer.setLayerListener(new TextLayerListener() {
            @Override
            public void onLayerTouchDown() {
            }

            @Override
            public void onLayerTouchUp() {

                // Checked 100 ms after touch-up. If the tap started 1500 ms ago, 500 ms remain, so
                // pending shows are cleared and one new delayed show of 500 ms is queued. At 2500
                // ms the bars are shown at once.
                new Handler().postDelayed(() -> {
                    if (!isBarsShowing) {
                        if (2000 < Calendar.getInstance().getTimeInMillis() - startCanvasClickTime) {
                            showBars(false);
                        } else {
                            barDelayHandler.removeCallbacksAndMessages(null);
                            delayShowBars(2000 - (Calendar.getInstance().getTimeInMillis() - startCanvasClickTime));
                        }
                    }
                }, 100);

            }

            @Override
            public void onLayerBackgroundTouchUp() {
            }
        });

        // A click on the text layer returns the selection to the last drawing layer in the adapter
        // and selectedLayerIndex, then disables the text view.
        textLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layerOptionsRecyclerAdapter.setSelectedLayer(selectedDrawingLayerIndex);
                selectedLayerIndex = selectedDrawingLayerIndex;
                disableTextView();
            }
        });

        if (textLayer != null) {
            // touchCount and textPosition live in this listener object and both start at 0. A
            // first onEdit for id 0 therefore already matches textPosition.
            textLayer.setTextOperationListener(new TextOperationListener() {
                int touchCount, textPosition;

                @Override
                public void onTouch(int id) {
                    // Armed by onEdit. Editing sends every stored attribute of text id to the
                    // dialog, then removes that text from the list and from both layers. When the
                    // dialog reports OK, addTextLayerData records it again.
                    if (this.touchCount == 2) {
                         try {
                             //edit text
                             textLayerDialog.editAddedText(false,
                                    textLayer.getTextMatrix(),
                                    textLayerModelArrayList.get(id).getId(),
                                    textLayerModelArrayList.get(id).getText(),
                                    textLayerModelArrayList.get(id).getTextColor(),
                                    textLayerModelArrayList.get(id).getTextAlpha(),
                                    textLayerModelArrayList.get(id).getTextSize(),
                                    textLayerModelArrayList.get(id).getFontFamily(),
                                    textLayerModelArrayList.get(id).getTextSpace(),
                                    textLayerModelArrayList.get(id).getLineSpace(),
                                    textLayerModelArrayList.get(id).getTextPattern(),
                                    textLayerModelArrayList.get(id).getTexturePosition(),
                                    textLayerModelArrayList.get(id).getFontType(),
                            textLayerModelArrayList.get(id).isClickColorPicker());
                            // Removal comes after the model is read, because remove(id) shifts
                            // later entries. Any exception in this block is only printed, and the
                            // text stays as it was.
                            textLayerModelArrayList.remove(id);
                            textLayer.deleteText(id);
                            textLayerThumb.deleteText(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onEdit(int id) {
                    // A second edit on the same text arms editing on the next touch
                    if (this.textPosition == id) {
                        touchCount = 2;
                    } else {
                        touchCount = 0;
                    }
                    this.textPosition = id;

                    // Refreshing the thumb after each edit keeps textLayerThumb matching
                    // textLayer.
                    refreshTextLayerThumb();
                }

                @Override
                public void onDeleteClick(int id) {
                    isDrawnOnce = true;
                    isDrawnOnce = true;
                    // Text is removed from both views and the list by the same id. Its image file,
                    // named id plus ".png" (for example "2.png" for id 2), is deleted from the
                    // artwork folder.
                    if(isEnableTextTool) {
                        textLayer.deleteText(id);
                        textLayerThumb.deleteText(id);
                        textLayerModelArrayList.remove(id);
                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), id + ".png");
                        // When the last text goes, the text layer is removed and selection falls
                        // to the layer just below. A text layer at index 3 leaves index 2 selected
                        // in layerManager, the adapter and selectedLayerIndex.
                        if (textLayerModelArrayList.size() == 0) {
                            int textLayerIndex = layerManager.getLayerIndexes(2);
                            layerManager.removeLayer(textLayerIndex);
                            layerManager.setHasTextLayer(false);
                            layerManager.setSelectedLayerIndex(textLayerIndex - 1);
                            if (layerOptionsRecyclerAdapter != null) {
                                layerOptionsRecyclerAdapter.setSelectedLayer(textLayerIndex - 1);
                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            }
                            selectedLayerIndex = textLayerIndex - 1;
                            LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(textLayerIndex - 1);
                            // For a drawing layer, ready callbacks are stopped, the engine
                            // switches to that layer's engine index, callbacks restart 500 ms
                            // later, and that layer becomes the remembered drawing layer.
                            if (layerOptionsModel.isDrawingLayer()) {
                                stopReadyCallback();
                                setActiveLayer(layerManager.getLayerModel(textLayerIndex - 1).getEngineLayerIndex());
                                new Handler().postDelayed(() -> startReadyCallBack(), 500);
                                selectedDrawingLayerIndex = selectedLayerIndex;
                            } else if (layerOptionsModel.isStickerLayer()) {
                                enableStickerView();
                            }
                            disableStickerView();
                        } else {
                            // Reached while texts remain; only the sticker thumb is refreshed
                            // here.
                            refreshStickerThumb();
                        }
                    }
                }

                @Override
                public void onRefresh() {
                    // Any text refresh counts as a change, so switching artworks will then offer
                    // to save.
                    isDrawnOnce = true;
                    refreshTextLayerThumb();
                }
            });
        }

        //Initialize dialog
        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });

        // Closing the export dialog resets the icon tint and updates a stored counter that decides
        // between the rate dialog and an interstitial ad.
        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight, new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean isExported) {
                imExport.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                // With a stored count of 4 and an export done, the rate dialog shows and 0 is
                // stored. With a count of 2, 3 is stored; an ad shows only if something was
                // exported and the user is not subscribed. The count also grows when nothing was
                // exported.
                int showCount = SharedPref.getInstance(DoodleDeskActivity.this).getRateDialogShowCount();
                // The count resets after the rate dialog is shown
                int newShowCount = 0;
                if (showCount > 3 && isExported) {
                    rateDialog.showDialog(isLandscape, isSubscribed, false);
                } else {
                    if (isExported && !isSubscribed) {
                        XploreInterstitialAdManager.getInstance(DoodleDeskActivity.this).showAds(DoodleDeskActivity.this, isSubscribed);
                    }
                    newShowCount = showCount + 1;
                }
                SharedPref.getInstance(DoodleDeskActivity.this).setRateDialogShowCount(newShowCount);
            }
        }, subscriptionDialog, isSubscribed , 3, deskColor);

        // Saving from the export dialog uses the same export(7) call as saving from the artworks
        // dialog.
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap thumb) {
                export(7);
            }
        });
        customAlertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, isLandscape);
        // Built with topActionBarHeight, which must already be measured.
        redoDialog = new RedoDialog(this, topActionBarHeight, isTab, isLandscape, new RedoDialog.RedoDialogListener() {
            @Override
            public void onRedoClick() {
                setRedo();
            }

            @Override
            public void onClearClick() {
                // The buttons are passed as NO then YES, and only button 2 is handled. That branch
                // stores the current time through putLocalArtworkGlideVersion, shows progress,
                // runs export(6), disables clear and closes the dialog.
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int i) {
                        switch (i) {
                            case 2:
                                SharedPref.getInstance(DoodleDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
                                showProgressDialog();
                                export(6);
                                redoDialog.setClearEnable(false);
                                redoDialog.dismissDialog();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onDismissDialog() {
                imUndo.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
            }
        });
        // Built with saveArt, so it sees the current artwork as it was when initDialog ran.
        myArtworksDialog = new MyArtworksDialog(this, isTab, windowWidth, windowHeight, 3, isSubscribed, saveArt, new MyArtworksDialog.MyArtworkDialogListener() {
            @Override
            public void onRecolorClicked(SaveArt newSaveArt) {
                // Unsaved drawing asks first. Only button 2 dismisses the artworks dialog, exports
                // with export(5), then opens newSaveArt.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, null, getString(R.string.SAVE_AND_CREATENEW), getString(R.string.CANCEL_TEXT), isLandscape, deskColor, i -> {
                        if (i == 2) {
                            myArtworksDialog.dismissDialog();
                            export(5);
                            finishWithOpenNewArtWork(newSaveArt);
                        }
                    });
                } else {
                    // Nothing was drawn. A brand-new artwork is deleted rather than left empty
                    // before switching.
                    if (isNewArtwork) {
                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteArtwork(saveArt);
                    }
                    finishWithOpenNewArtWork(newSaveArt);
                }
            }

            @Override
            public void onImageSaveToDevice() {
                export(7);
            }

            @Override
            public void onDialogDismissed() {

            }
        });
        // Built here, after the listeners above that use it, which is allowed because they read
        // the field only when they fire.
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        progressHudDialog = new ProgressHudDialog(this, isTab, windowWidth, windowHeight);

        importViewBase = ImportViewBase.getInstance(this, windowWidth, windowHeight);

        importViewBase.setCallback(new PhotoPickerCallback() {
            @Override
            public void onPhotoReady(Bitmap bitmap) {
                // A hidden image layer requires confirmation first. Otherwise the bitmap is added
                // immediately, including when there is no image layer yet.
                if (layerManager.getHasImageLayer() && !layerManager.getImageLayer().isLayerVisible()) {
                    confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int i) {
                            switch (i) {
                                case 1:
                                    // Visibility is set on index 0, so this path relies on the
                                    // image layer being at position 0 of the layer list.
                                    layerManager.setLayerVisibility(0, true);
                                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    addImageView(bitmap);
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                    confirmDialog.dismissDialog();
                                    break;
                            }
                        }
                    });
                } else {
                    addImageView(bitmap);
                }
            }

            @Override
            public void onPhotoReady() {
                // On phones, both the no-argument ready callback and a failed import call
                // rotateLandscape and then record landscape again.
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }

            @Override
            public void onPhotoFailed(String message) {
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }
        });
    }
}
