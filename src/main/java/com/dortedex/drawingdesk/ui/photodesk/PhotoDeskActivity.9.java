package com.dortedex.drawingdesk.ui.photodesk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.PhotoDeskConstants;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.ToolTipModel;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.NormalEffectSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.tooltipdialog.ToolTipDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLayerSelectedRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.BaseView;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.stickerlayer.BitmapUtils;
import com.dortedex.stickerlayer.StickerLayer;
import com.edmodo.cropper.CropImageView;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.huawei.hms.iap.entity.ProductInfo;
import java.util.ArrayList;
import java.util.List;

public class PhotoDeskActivity extends DrawingDeskBaseActivity
    implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner,
    PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback,
    PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback {

  @BindView(R.id.drawingContainer) FrameLayout drawingContainer;
  @BindView(R.id.stickerLayerContainer) FrameLayout stickerLayerContainer;
  @BindView(R.id.textLayerLayout) TextLayer textLayerLayout;
  @BindView(R.id.textLayerContainer) FrameLayout textLayerContainer;

  @BindView(R.id.imUndo) ImageView imUndo;
  @BindView(R.id.imMagicStick) ImageView imMagicStick;
  @BindView(R.id.viewImMagicStick) ImageView viewImMagicStick;
  @BindView(R.id.imMore) ImageView imMore;
  @BindView(R.id.viewImMore) ImageView viewImMore;

  @BindView(R.id.layerSelectRecycleView) RecyclerView layerSelectRecycleView;

  @BindView(R.id.btnGallery) RelativeLayout btnGallery;
  @BindView(R.id.btnPhoto) RelativeLayout btnPhoto;
  @BindView(R.id.btnLayers) RelativeLayout btnLayers;
  @BindView(R.id.btnMagicStick) RelativeLayout btnMagicStick;
  @BindView(R.id.btnHeart) RelativeLayout btnHeart;
  @BindView(R.id.btnFrame) RelativeLayout btnFrame;
  @BindView(R.id.btnExport) RelativeLayout btnExport;
  @BindView(R.id.btnUndo) RelativeLayout btnUndo;
  @BindView(R.id.sideActionBarMoreLayout) LinearLayout sideActionBarMoreLayout;

  @BindView(R.id.drawingLayout) DrawingCanvas drawingLayout;
  @BindView(R.id.stickerLayerLayout) StickerLayer stickerLayerLayout;

  ArrayList<LayerListModel> layersList;

  public int windowWidth;
  public int windowHeight;
  private EditingSurface surface;

  ArrayList<TextLayerModel> textLayerModels = new ArrayList<>();
  private Handler pHandler;

  private boolean isTab = true;
  private boolean isMoreOptionShow = false;
  private boolean isLandscape = true;
  private boolean isClickEffectButton = false;
  private boolean isFullFill = false;
  private int deskColor = Color.parseColor("#A252CF");
  private PhotoDeskConstants photoDeskConstants;

  private PhotoDeskLayerSelectedRecycleViewAdapter photoDeskLayerSelectedRecycleViewAdapter;
  /**
   * Position 1 is the effect applied by default and restored after each import.
   */
  private int selectedPositionInEffect = 1;
  private boolean isShowNormalEffectDialog = false;

  private int surfaceHeight;
  private int surfaceWidth;
  private CropImageView cropImageView;
  private NormalEffectSettingsDialog normalEffectSettingsDialog;
  private BaseView baseView;

  private Bitmap bitmapCroped, bitmapOriginal, bitmapEdited, oldArtWorkLiveBrush;
  private int curFilter;

  /**
   * Index of the tip currently shown in the guide. It is reset to 0 when the guide ends or is
   * skipped.
   */
  private int selectedPositionForUserGuide = 0;

  /**
   * Left empty, so the back key does nothing on this screen.
   */
  @Override public void onBackPressed() {

  }

  @Override public void onUndoSuccess() {
  }

  @Override public void onRedoSuccess() {
  }

  private void initCrashedData() {
  }

  /**
   * Loads a picked image as the new base photo and resets every layer and tool to its starting
   * state. Scaling, effect thumbnails and layer clearing happen at once; sizing the overlay
   * containers waits for a delayed callback. Null input skips the image work, but the tool reset
   * after the try block still runs.
   */
  private void importImage(final Bitmap imageFromGallery) {

    // An open fill-mode effect dialog is switched back to non-full-fill, so a new photo never
    // starts fully filled.
    if (normalEffectSettingsDialog != null) {
      if (isShowNormalEffectDialog) {
        isFullFill = false;
        normalEffectSettingsDialog.changeFillIcon(isFullFill);
      }
    }

    try {
      // The undo icon is greyed at once, since a fresh import starts with no history.
      imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.darker_gray));
      if (imageFromGallery != null) {

        // The import is scaled to the surface's measured width and height, so everything below
        // works in surface pixels, not source pixels.
        bitmapOriginal = BitmapUtils.getScaledBitmap(imageFromGallery, surfaceWidth, surfaceHeight);
        // Cropped, edited and original start as the same bitmap object until a crop or effect
        // replaces one of them.
        bitmapCroped = bitmapOriginal;
        bitmapEdited = bitmapOriginal;
        cropImageView.setImageBitmap(bitmapOriginal);
        changeImage();
        if (stickerLayerLayout != null || textLayerLayout != null) {
          stickerLayerLayout.removeAllViews();
          textLayerLayout.removeAllViews();
          textLayerModels = new ArrayList<TextLayerModel>();
          stickerLayerLayout.deleteStickersLayer();
        }
        // The live brush layer and its saved artwork are dropped so no live strokes from the
        // previous photo carry over.
        surface.setLiveBitmapLayer(null);
        oldArtWorkLiveBrush = null;

        // Effect thumbnails are rebuilt from the new original before the effect list is redrawn.
        saveEffectThumbs(bitmapOriginal);

        // The 300 ms delay lets the surface settle before it takes the new bitmap. The overlay
        // containers are sized only inside this callback, so they match the scaled bitmap rather
        // than the old one.
        pHandler.postDelayed(new Runnable() {
          @Override public void run() {
            // The effect picked earlier is requested again on the new photo before the bitmaps are
            // pushed to the surface and base view.
            requestChangeEffect(selectedPositionInEffect);

            changeEffect(curFilter);
            surface.setEditedBitmap(bitmapOriginal);
            surface.setBitmap(bitmapOriginal);

            baseView.setBitmap(bitmapOriginal);

            // The sticker, text and drawing containers all take the exact pixel size of the
            // surface bitmap. This keeps overlays aligned with the photo, for example a 1200x800
            // scaled image gives three 1200x800 containers.
            stickerLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
            stickerLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
            stickerLayerContainer.requestLayout();
            textLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
            textLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
            textLayerContainer.requestLayout();
            drawingContainer.getLayoutParams().width = surface.getBitmap().getWidth();
            drawingContainer.getLayoutParams().height = surface.getBitmap().getHeight();
            drawingContainer.requestLayout();
          }
        }, 300);

      }
    } catch (NullPointerException e) {
    }

    surface.setURListner(this);

    initIconColor();
    imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
    viewImMagicStick.setVisibility(View.VISIBLE);
    // The live brush is turned off twice, before and after the effect reset, and the magic stick
    // is highlighted again. The desk therefore always ends with the magic stick tool active and no
    // live effect.
    surface.disableLive();
    drawingLayout.reset();
    // Live effect 1 and the stored effect position are applied as the default selection after
    // import.
    changeLiveEffect(1);
    changeEffect(selectedPositionInEffect);

    surface.disableLive();
    initSideRecycleView(bitmapOriginal);
    initIconColor();
    imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
    viewImMagicStick.setVisibility(View.VISIBLE);

    drawingLayout.getIsSelected(false);
    isClickEffectButton = true;
    // The adapter is reattached so the layer column redraws for the new photo.
    layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);
  }

  /**
   * tool tip
   */
  private void showToolTips() {
    // The layer list is reloaded before the guide, because rows 0 to 2 of this list are used as
    // anchors for the sticker, text and brush tips.
    layersList = photoDeskConstants.getLayerList();
    photoDeskLayerSelectedRecycleViewAdapter.setArrayList(layersList);
    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();

    // on phones the side action bar slides in first, so the guide waits for it
    int delayTime = 0;
    if (!isTab) {
      sideActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(sideActionBarMoreLayout));
      imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
      viewImMore.setVisibility(View.INVISIBLE);
      isMoreOptionShow = true;
      delayTime = 150;
    }

    // The tablet and phone guides hold the same tips in the same order, except that the phone
    // guide has no layer-support tip and places every tip to the left. The first int of each entry
    // is 3 for the first eight tablet tips and 0 for the last three.
    final ArrayList<ToolTipModel> toolTipModel = new ArrayList<>();
    if (isTab) {
      toolTipModel.add(new ToolTipModel(3, getString(R.string.KID_TOOL_TIP_CLEAR), btnUndo, Gravity.TOP));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.MY_DRAWINGS), btnGallery, Gravity.TOP));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_IMPORT), btnPhoto, Gravity.TOP));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_LAYER_SUPPORT), btnLayers, Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_STICKER), layerSelectRecycleView.getLayoutManager().findViewByPosition(0),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_TEXT_TOOL), layerSelectRecycleView.getLayoutManager().findViewByPosition(1),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_BRUSH_TOOLS), layerSelectRecycleView.getLayoutManager().findViewByPosition(2),
              Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_MAGIC_BRUSH), btnMagicStick, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_LIVE_BRUSH), btnHeart, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_FRAMES), btnFrame, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.TOP));
    } else {
      toolTipModel.add(new ToolTipModel(3, getString(R.string.KID_TOOL_TIP_CLEAR), btnUndo, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.MY_DRAWINGS), btnGallery, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_IMPORT), btnPhoto, Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_STICKER), layerSelectRecycleView.getLayoutManager().findViewByPosition(0),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_TEXT_TOOL), layerSelectRecycleView.getLayoutManager().findViewByPosition(1),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_BRUSH_TOOLS), layerSelectRecycleView.getLayoutManager().findViewByPosition(2),
              Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_MAGIC_BRUSH), btnMagicStick, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_LIVE_BRUSH), btnHeart, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_FRAMES), btnFrame, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.LEFT));
    }

    final ToolTipDialog toolTipDialog =
        new ToolTipDialog(PhotoDeskActivity.this, isTab, windowWidth, windowHeight, isLandscape, toolTipModel);

    ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView().setBackgroundResource(
        R.layout.tool_tip_border_photo_desk_tab);
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {

        toolTipDialog.showDialog(((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView(),
            ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getToolName(), null,
            "1" + "/" + toolTipModel.size(), getString(R.string.SKIP), isLandscape,
            new ToolTipDialog.ToolTipDialogListener() {
              @Override public void onButtonClick(int btnAction) {
                // Every click first clears the undo button and the three recycler rows, then
                // highlights only the next anchor.
                btnUndo.setBackgroundResource(0);
                layerSelectRecycleView.getLayoutManager().findViewByPosition(0).setBackgroundResource(0);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                layerSelectRecycleView.getLayoutManager().findViewByPosition(1).setBackgroundResource(0);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                layerSelectRecycleView.getLayoutManager().findViewByPosition(2).setBackgroundResource(0);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                // 3: next tip, 2: skip the guide
                if (btnAction == 3) {
                  // The guide finishes when the index equals the list size. It then clears the
                  // first-run flag so the guide is not shown on the next launch, and rewinds the
                  // index.
                  if (selectedPositionForUserGuide == toolTipModel.size()) {

                    if (SharedPref.getInstance(PhotoDeskActivity.this).getIsFirstTimeInPhotoDesk()) {
                      SharedPref.getInstance(PhotoDeskActivity.this).settIsFirstTimeInPhotoDesk(false);
                    }
                    toolTipDialog.dismissDialog();
                    selectedPositionForUserGuide = 0;
                  } else {
                    selectedPositionForUserGuide++;
                    toolTipDialog.getShowTipPosition(selectedPositionForUserGuide);
                    ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide - 1)).getSelectedView()
                        .setBackgroundResource(0);
                    // Recycler-row tips are matched by their text, not by index, because their
                    // position differs between the phone and tablet lists. The adapter draws those
                    // borders itself, and -1 clears them for plain buttons.
                    if (((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getToolName()
                        .equals(getString(R.string.PHD_TOOL_TIP_STICKER))) {
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(0);
                    } else if (((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getToolName()
                        .equals(getString(R.string.PHD_TOOL_TIP_TEXT_TOOL))) {
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(1);
                    } else if (((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getToolName()
                        .equals(getString(R.string.PHD_TOOL_TIP_BRUSH_TOOLS))) {
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(2);
                    } else {
                      ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView()
                          .setBackgroundResource(R.layout.tool_tip_border_photo_desk_tab);
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(-1);
                    }
                  }
                } else if (btnAction == 2) {
                  ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView()
                      .setBackgroundResource(0);
                  selectedPositionForUserGuide = 0;
                  photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(-1);
                  if (SharedPref.getInstance(PhotoDeskActivity.this).getIsFirstTimeInPhotoDesk()) {
                    SharedPref.getInstance(PhotoDeskActivity.this).settIsFirstTimeInPhotoDesk(false);
                  }
                }
              }
            }, 5);
      }
    }, delayTime);
  }

  @Override public void canRedo(boolean z) {

  }

  @Override public void canUndo(boolean z) {

  }

  @Override public void onEdit() {
  }

  @Override public void changingEffect(String colorHex) {

  }

  @Override public void showProducts(List<ProductInfo> products) {
  }
}
