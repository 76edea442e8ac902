package com.dortedex.drawingdesk.ui.photodesk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.guidemanager.GuideManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.model.LiveEffectsModel;
import com.dortedex.drawingdesk.ui.photodesk.model.NormalEffectModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.TextOperationListener;
import com.example.texttoollayer.model.TextToolLayerModel;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import com.example.texttoollayer.view.TextToolView;
import java.util.ArrayList;

public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner, PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback, PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback {
    @BindView(R.id.pictureEffectRecycleView)
    RecyclerView pictureEffectRecycleView;
    @BindView(R.id.viewImMagicStick)
    ImageView viewImMagicStick;
    @BindView(R.id.stickerLayerLayout)
    StickerLayer stickerLayerLayout;
    @BindView(R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;
    @BindView(R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    @BindView(R.id.textLayerLayout)
    TextLayer textLayerLayout;
    @BindView(R.id.colorPickerRecycleView)
    RecyclerView colorPickerRecycleView;
    @BindView(R.id.colorIndicator)
    LinearLayout colorIndicator;
    @BindView(R.id.imMagicStick)
    ImageView imMagicStick;
    ArrayList<LayerListModel> layersList;
    public LinearLayoutManager linearLayoutManager;

    private boolean isDrawOnce = false;
    private EditingSurface surface;
    private int deskColor = Color.parseColor("#A252CF");
    private PhotoDeskEffectAdapter photoDeskEffectAdapter;
    ArrayList<NormalEffectModel> normalEffectModel;
    /**
     * Effect selection starts at index 1, not 0, and is passed to the effect adapter as the
     * selected row.
     */
    private int selectedPositionInEffect = 1;
    public int windowWidth;
    public int windowHeight;
    private Point windowSize = new Point();
    private boolean isSubscribed = false;
    private PhotoDeskLiveEffectAdapter photoDeskLiveEffectAdapter;
    ArrayList<LiveEffectsModel> liveEffectsModels;
    private boolean isTab = true;
    private boolean isLandscape = true;
    private String stickerPath;
    private Bitmap stickerBitmap;
    private int topActionBarHeight;
    private TextLayerDialog addTextToolDialog;
    private SaveArt art;
    private boolean isNewArtwork = true;
    TextToolView textToolView;
    Bitmap textItemBitmap;
    ArrayList<TextLayerModel> textLayerModels = new ArrayList<>();
    private boolean isClickEffectButton = false;
    private int[] liveEffects;
    private int mCenterPivot;

    private void initSideRecycleView(Bitmap sideBitmap) {
        colorIndicator.setVisibility(View.GONE);
        colorPickerRecycleView.setVisibility(View.GONE);
        pictureEffectRecycleView.setVisibility(View.VISIBLE);
        imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
        viewImMagicStick.setVisibility(View.VISIBLE);
        isClickEffectButton = true;
        // Effect thumbnails are built from sideBitmap before the adapter that shows them is
        // created.
        saveEffectThumbs(sideBitmap);
        pictureEffectRecycleView.setHasFixedSize(true);
        // Called with true and then false, so the sidebar ends in the state set by the second
        // call.
        toggleSidebar(true, pictureEffectRecycleView);
        toggleSidebar(false, pictureEffectRecycleView);
        // Each item is sized to one eighth of the window width, so windowWidth must already be set
        // before this runs.
        photoDeskEffectAdapter = new PhotoDeskEffectAdapter(this, getApplicationContext(), normalEffectModel, selectedPositionInEffect, windowWidth / 8, windowHeight, isLandscape, isTab, isSubscribed, surface);
        pictureEffectRecycleView.setAdapter(photoDeskEffectAdapter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pictureEffectRecycleView.setLayoutManager(linearLayoutManager);
    }

    private void sideRecycleViewLiveEffect() {

        colorIndicator.setVisibility(View.GONE);
        colorPickerRecycleView.setVisibility(View.GONE);
        pictureEffectRecycleView.setVisibility(View.VISIBLE);
        pictureEffectRecycleView.setHasFixedSize(true);
        toggleSidebar(true, pictureEffectRecycleView);
        toggleSidebar(false, pictureEffectRecycleView);
        // Starts with live effect 1 selected. The preview below loads liveEffects[1] and passes
        // the same index, so liveEffects needs at least two entries.
        photoDeskLiveEffectAdapter = new PhotoDeskLiveEffectAdapter(liveEffectsModels, getApplicationContext(), 1, windowWidth / 8, this, windowWidth, isLandscape, isTab, isSubscribed, surface);
        pictureEffectRecycleView.setAdapter(photoDeskLiveEffectAdapter);
        pictureEffectRecycleView.setLayoutManager(new LinearLayoutManager(this));
        Bitmap effectBitmap = BitmapFactory.decodeResource(getResources(), liveEffects[1]);
        surface.setLiveBitmap(effectBitmap, 1);
    }

    private void setColorPickerForDrawingLayer() {

        initIconColor();
        // Live effects are switched off before the color picker sidebar is shown for drawing.
        surface.disableLive();
        isDrawOnce = true;
        colorIndicator.setVisibility(View.VISIBLE);
        colorPickerRecycleView.setVisibility(View.VISIBLE);
        pictureEffectRecycleView.setVisibility(View.GONE);
        toggleSidebar(true, colorPickerRecycleView);
        toggleSidebar(false, colorPickerRecycleView);
    }

    void setUpTextTool() {
        textLayerLayout = findViewById(R.id.textLayerLayout);
        textToolView = new TextToolView(getApplicationContext());

        // A new artwork starts with an empty text list. An existing one keeps the models already
        // loaded into textLayerModels.
        if (isNewArtwork) {
            textLayerModels = new ArrayList<>();
        }
        addTextToolDialog = new TextLayerDialog(this, isTab, windowSize, windowWidth, windowHeight, new TextLayerDialog.TextToolListener() {
            @Override
            public void onTextToolOK(Bitmap bitmap, int id, TextToolLayerModel textToolLayerModel, ArrayList<Matrix> matrices) {


                savePhotoDeskArtwork(bitmap, id + ".png");

                TextLayerModel model = new TextLayerModel();
                model.setFontFamily(textToolLayerModel.getFontPosition());
                model.setText(textToolLayerModel.getText());
                model.setTextColor(textToolLayerModel.getTextColor());
                model.setTextPattern(textToolLayerModel.getTextPattern());
                model.setTextAlpha(textToolLayerModel.getTextAlpha());
                model.setLineSpace(textToolLayerModel.getLineSpace());
                model.setTextSpace(textToolLayerModel.getTextSpace());
                model.setTextSize(textToolLayerModel.getTextSize());
                model.setTexturePosition(textToolLayerModel.getTexturePosition());
                model.setId(id);
                // The image path must match the file name written by savePhotoDeskArtwork above,
                // artwork path + id + ".png", so the text image can be found again later.
                model.setTextImagePath(art.getArtworkPath() + id + ".png");
                model.setFontType(textToolLayerModel.getFontType());
                model.setClickColorPicker(textToolLayerModel.isClickColorPicker());

                textLayerContainer.setVisibility(View.VISIBLE);
                textLayerLayout.addTextID(id);
                textItemBitmap = bitmap;
                // Inserts at index id, so textLayerModels stays aligned with the ids passed to
                // textLayerLayout.addTextID. An id larger than the current size throws
                // IndexOutOfBoundsException.
                textLayerModels.add(id, model);

                setTextToolBitmap(matrices);
                actionUpListener();

            }
        });

        if (textLayerLayout != null) {
            textLayerLayout.setTextOperationListener(new TextOperationListener() {
                int textPosition;
                int count;

                @Override
                public void onEdit(int position) {
                    // A second onEdit for the same position sets count to 2, which lets the next
                    // onTouch open the edit dialog. Touching a different text resets it to 0, so
                    // one tap only selects.
                    if (textPosition == position) {
                        count = 2;
                    } else {
                        count = 0;
                    }
                    textPosition = position;
                    Log.d("posPOspos", String.valueOf(position));
                }

                @Override
                public void onTouch(int position) {

                    if (count == 2) {
                        textLayerLayout.unlockTexts();
                        try {

                            // Every field of the stored model is handed to the dialog before the
                            // text and its model are removed. The dialog's OK callback then adds
                            // the edited text back as a new entry.
                            addTextToolDialog.editAddedText(false, textLayerLayout.getTextMatrix(), textLayerModels.get(position).getId(), textLayerModels.get(position).getText(), textLayerModels.get(position).getTextColor(), textLayerModels.get(position).getTextAlpha(), textLayerModels.get(position).getTextSize(), textLayerModels.get(position).getFontFamily(), textLayerModels.get(position).getTextSpace(), textLayerModels.get(position).getLineSpace(), textLayerModels.get(position).getTextPattern(), textLayerModels.get(position).getTexturePosition(), textLayerModels.get(position).getFontType(), textLayerModels.get(position).isClickColorPicker());
                            textLayerLayout.deleteText(position);
                            // textLayerModels.remove(int) removes by index, so it shifts later
                            // entries down to match the view's deleteText(position).
                            textLayerModels.remove(position);
                            Log.d("textLayerModels", textLayerLayout.getTextMatrix().toString());
                            for (TextLayerModel model : textLayerModels) {
                                Log.d("textLayerModels", model.getText());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    textLayerLayout.deleteText(position);
                    textLayerModels.remove(position);
                    SavedArtworksManager savedArtworksManager = SavedArtworksManager.getInstance(PhotoDeskActivity.this);
                    // The image file is deleted by position + ".png", while it was saved under id
                    // + ".png". The two names match only while position equals id.
                    savedArtworksManager.deleteRemovedTextImages(art.getArtworkPath(), position + ".png");
                }

                @Override
                public void onRefresh() {

                }
            });
        }
    }

    private void setStickerBitmap() {
        stickerLayerContainer.setVisibility(View.VISIBLE);
        isDrawOnce = true;
        GuideManager.getInstance(this);
        if (stickerBitmap != null) {
            // Rescales the surface first so its measured width and height match the area the
            // sticker is placed into.
            surface.rescale();
            stickerLayerLayout.addStickerView(stickerBitmap, surface.getMeasuredWidth(), surface.getMeasuredHeight(), stickerPath);
        }
        // Sticker controllers stay active only when the top entry of layersList has id 0. With any
        // other id they are removed, so stickers can't be handled while another layer is on top.
        // layersList must hold at least one entry.
        if (layersList.get(0).getId() != 0) {
            stickerLayerLayout.removeAllControllers();
        }
    }

    private void setTextToolBitmap(ArrayList<Matrix> matrices) {
        isDrawOnce = true;
        if (textItemBitmap != null) {
            // Rescales before reading the measured size, so the text bitmap is placed in the
            // current canvas bounds.
            surface.rescale();
            textLayerLayout.addTextView(textItemBitmap, surface.getMeasuredWidth(), surface.getMeasuredHeight(), "");
            if (matrices != null) {
                textLayerLayout.setTextMatrices(matrices);
            }
        }
        // Same rule for text as for stickers, but keyed on id 1. Text controllers stay only when
        // the text layer is first in layersList.
        if (layersList.get(0).getId() != 1) {
            textLayerLayout.removeAllControllers();
        }
    }

    private View findCenterView(LinearLayoutManager layoutManager) {

        boolean isPreviousViewAtCenter = false;
        int minDistanceToCentre = 0;
        int orientation = layoutManager.getOrientation();
        View centreView = null;

        // Walks the visible rows in order and stops at the first row whose centre is farther from
        // mCenterPivot than the one before it. This assumes distances shrink and then grow along
        // the list. The first row is always taken, so with any visible row the result starts out
        // non-null, though a later uninflated row can replace it with null.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition() && !isPreviousViewAtCenter; i++) {
            View child = layoutManager.findViewByPosition(i);
            int start;
            int end;
            int viewCentre;
            int distanceToCentre;

            if (child != null) {
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    start = child.getLeft();
                    end = child.getRight();
                } else {
                    start = child.getTop();
                    end = child.getBottom();
                }

                viewCentre = (start + end) / 2;
            } else {
                // Current View at position i is not inflated
                viewCentre = (windowHeight - topActionBarHeight) / 4 / 8;
            }

            // Centres are compared in the layout's own axis, left/right when HORIZONTAL and
            // top/bottom otherwise, against the fixed pivot mCenterPivot.
            distanceToCentre = Math.abs(mCenterPivot - viewCentre);

            // Only a row after the first can end the search. On the first row minDistanceToCentre
            // is still 0, so any positive distance would otherwise stop the loop before a best row
            // is recorded.
            if (distanceToCentre > minDistanceToCentre) {
                if (i != layoutManager.findFirstVisibleItemPosition()) {
                    isPreviousViewAtCenter = true;
                    continue;
                }
            }
            minDistanceToCentre = distanceToCentre;
            centreView = child;
        }

        return centreView;
    }

}
