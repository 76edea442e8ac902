/*
 * A frame layout that stacks sticker views above one shared controller view. The stickers are kept
 * in a list whose end is the topmost and most recently raised sticker. Adding a sticker wires its
 * callbacks, so taps, edits, deletes and touches update the list, the current sticker and the
 * controller, and are passed on to two optional listeners. Controller events flip or rotate only
 * mCurrentView and keep its flip model in step. Saved matrices, paths and flip flags are matched
 * to stickers by list index, so stickers must be added before their matrices or flips are
 * restored.
 */
package com.dortedex.stickerlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dortedex.stickerlayer.model.FlipModel;
import com.dortedex.stickerlayer.view.StickerController;
import com.dortedex.stickerlayer.view.StickerView;

import java.util.ArrayList;

public class StickerLayer extends FrameLayout implements StickerController.ControllerListener {

    private Context context;
    private StickerController controller;
    /**
     * An index here is the position given to StickerOperationListener and used by every by-index
     * setter. Raising a sticker moves it to the end.
     */
    private ArrayList<StickerView> mViews;
    /**
     * Null until the first addStickerView. The select, flip and controller-event paths dereference
     * it, so a sticker must be added first.
     */
    private StickerView mCurrentView;
    private boolean isTouchUp = false;
    /**
     * Given only to stickers created later by addStickerView. setOpacity changes the existing
     * ones.
     */
    private int stickerBitmapOpacity = 255;
    /**
     * When true, controller events only update the flip direction and are neither relayed nor
     * applied.
     */
    private boolean isThumbnail = false;
    private float focusStartX, focusStartY;
    private float scaleFactor, translateX, translateY;
    private StickerOperationListener stickerOperationListener;
    private StickerLayerListener stickerLayerListener;
    /**
     * Direction picked by the last event 5 or 6. Event 0 flips again in this direction.
     */
    private boolean isFlipHorizontal;
    private StickerFlipControllerListener stickerFlipControllerListener;

    public StickerLayer(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public StickerLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public StickerLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public StickerLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setIsThumbnail(boolean isThumbnail) {
        this.isThumbnail = isThumbnail;
    }

    /**
     * The controller is added first, so later stickers sit above it until onRotate or onFlip
     * raises it.
     */
    public void initView() {
        isThumbnail = false;
        mViews = new ArrayList<>();
        controller = new StickerController(context, this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(controller, layoutParams);
    }

    public void setOpacity(int opacity) {
        if (mViews.size() > 0) {
            for (StickerView sticker : mViews) {
                sticker.setImageOpacity(opacity);
            }
        }
    }

    public ArrayList<StickerView> getStickerViews() {
        // Returns a shallow copy, so callers can reorder or change the list without touching the
        // layer. The views themselves are shared.
        return new ArrayList<>(mViews);
    }

    public void setStickerViews(ArrayList<StickerView> stickerViews) {
        // Only appends to the list. The views are not added as children here.
        mViews.addAll(stickerViews);
    }

    //set sticker scale factor
    public void setStickerScaleFactor(float scaleStickerFactor) {
        for (StickerView sticker : mViews) {
            sticker.setScaleFactor(scaleStickerFactor);
        }
    }

    /**
     * The matrix, flip and path lists are all built in list order, so index i in each describes
     * the same sticker and can be fed back to setStickerData and setFlipData.
     */
    public ArrayList<Matrix> getStickerMatrix() {
        ArrayList<Matrix> tempMatrixList = new ArrayList<>();
        for (StickerView sticker : mViews) {
            tempMatrixList.add(sticker.getStickerMatrix());
        }
        return tempMatrixList;
    }

    public ArrayList<FlipModel> getStickerFlipModel() {
        ArrayList<FlipModel> tempFlipModelList = new ArrayList<>();
        for (StickerView sticker : mViews) {
            tempFlipModelList.add(sticker.getFlipModel());
        }
        return tempFlipModelList;
    }

    public FlipModel getCurrentStickerFlipModel() {
        return mCurrentView.getFlipModel();
    }

    public ArrayList<String> getStickerImages() {
        ArrayList<String> tempPathList = new ArrayList<>();
        for (StickerView sticker : mViews) {
            tempPathList.add(sticker.getStickerPath());
        }
        return tempPathList;
    }

    /**
     * Assigns by index. Once an index is missing, the caught exception ends the loop, and the
     * earlier assignments stay.
     */
    public void setStickerMatrices(ArrayList<Matrix> listmatrix) {
        try {
            for (int x = 0; x < listmatrix.size(); x++) {
                mViews.get(x).setStickerMatrix(listmatrix.get(x));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one sticker per path, each becoming current in turn, so the last path ends up current.
     * Matrices are then applied by index. Any exception stops the work and is only printed, and
     * stickers added before it remain.
     */
    public void setStickerData(ArrayList<Matrix> listmatrix, ArrayList<String> pathList) {
        try {
            for (int i = 0; i < pathList.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(pathList.get(i));
                addStickerView(bitmap, 0, 0, pathList.get(i));
            }
            if (listmatrix != null) {
                for (int x = 0; x < listmatrix.size(); x++) {
                    mViews.get(x).setStickerMatrix(listmatrix.get(x));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the saved flips without animation, horizontal first and then vertical, then stores
     * both flags on the matching sticker. Call it after setStickerData so the indexes line up.
     */
    public void setFlipData(ArrayList<FlipModel> _listFipModel) {
        try {
            for (int x = 0; x < _listFipModel.size(); x++) {
                System.out.println("Controller_STICKER   isFlipHorizontalStatus   " + _listFipModel.get(x).isFlipHorizontalStatus());
                System.out.println("Controller_STICKER   isFlipVerticalStatus   " + _listFipModel.get(x).isFlipVerticalStatus());

                if (_listFipModel.get(x).isFlipHorizontalStatus()) {
                    mViews.get(x).flipStickerWithoutAnimation(true);
                }
                if (_listFipModel.get(x).isFlipVerticalStatus()) {
                    mViews.get(x).flipStickerWithoutAnimation(false);
                }
                mViews.get(x).setFlipModel(_listFipModel.get(x).isFlipVerticalStatus(), _listFipModel.get(x).isFlipHorizontalStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays a controller event on this layer's current sticker without notifying any listener.
     * The passed direction is set first, so an event 0 flips that way.
     */
    public void setFlipDataToCurrentView(FlipModel _stickerFlipModel, int event, boolean _isFlipHorizontal) {
        try {
            isFlipHorizontal = _isFlipHorizontal;
            setFlipControllerEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by list position. mCurrentView is left unchanged.
     */
    public void deleteSticker(int position) {
        StickerView stickerView = mViews.get(position);
        mViews.remove(stickerView);
        removeView(stickerView);
    }

    /**
     * Makes the sticker current and topmost in both the view tree and the list, so list order
     * keeps matching drawing order. Example: with three stickers, selecting 0 moves it to index 2
     * and shifts the other two down one.
     */
    public void selectSticker(int position) {
        StickerView stickerView = mViews.get(position);
        mCurrentView.setInEdit(false);
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
        mCurrentView.bringToFront();
        int index = mViews.indexOf(stickerView);
        if (index == mViews.size() - 1) {
            return;
        }
        StickerView removed = mViews.remove(index);
        mViews.add(mViews.size(), removed);
        invalidate();
    }

    public void checkArray() {
        System.out.println(mViews);
        System.out.println(mViews);
    }


    public void setStickerBitmapOpacity(int stickerBitmapOpacity) {
        this.stickerBitmapOpacity = stickerBitmapOpacity;
    }

    public void setStickerOperationListener(StickerOperationListener stickerOperationListener) {
        this.stickerOperationListener = stickerOperationListener;
    }

    /**
     * Builds a sticker with the stored opacity and its path, wires its callbacks, adds it as a
     * child and appends it. That makes it topmost and current.
     */
    public void addStickerView(Bitmap imageBitmap, int width, int height, String path) {
        StickerView stickerView = new StickerView(context, width, height);
        stickerView.setImageBitmap(imageBitmap);
        stickerView.setImageOpacity(stickerBitmapOpacity);
        stickerView.setStickerPath(path);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The index is read before removal, so the listener gets the position at click
                // time. It is -1 if the view is no longer in the list.
                int index = mViews.indexOf(stickerView);
                if (stickerOperationListener != null) {
                    stickerOperationListener.onDeleteClick(index);
                }
                // This reads mCurrentView, not the clicked sticker, so removal depends on whether
                // the current sticker is in edit mode.
                if (mCurrentView.isInEdit()) {
                    mViews.remove(stickerView);
                    removeView(stickerView);
                }
            }

            @Override
            public void onTop(StickerView view) {
                // Reorders the list only. No bringToFront call is made here.
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView = mViews.remove(position);
                mViews.add(mViews.size(), stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                Log.d("StickerViewLog", "onEdit   onEdit");
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }

                if (stickerOperationListener != null) {
                    stickerOperationListener.onEdit(position);
                }

                StickerView stickerViewNew = mViews.remove(position);
                mViews.add(mViews.size(), stickerViewNew);

            }

            @Override
            public void onRotate(Rect rectangle) {
                // Moves the shared controller to the given bounds and raises it above the
                // stickers, but only while the current sticker is in edit mode.
                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        System.out.println("MOTION_TOUCH ACTION_UP  false");
                        controller.setControllerPos(rectangle, false);
                        controller.bringToFront();
                    }
                }
            }

            @Override
            public void onFlip(Rect rectangle) {
                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        System.out.println("MOTION_TOUCH ACTION_UP  true");
                        controller.setControllerPos(rectangle, true);
                        controller.bringToFront();
                        if (stickerLayerListener != null) {
                            stickerLayerListener.onStickerFlip(true);
                        }

                    }
                }
            }

            @Override
            public void onActionDown() {
                if(stickerLayerListener != null){
                    stickerLayerListener.onLayerTouchDown();
                }
            }

            @Override
            public void onBackgroundClick() {
                if(stickerLayerListener != null){
                    stickerLayerListener.onLayerBackgroundTouchUp();
                }

            }

            @Override
            public void onTouch(MotionEvent event) {

                // On finger up both listeners are told first. Every event, not just up, is then
                // passed on to the controller.
                if(event.getActionMasked() == MotionEvent.ACTION_UP){
                    if(stickerLayerListener != null){
                        stickerLayerListener.onLayerTouchUp();
                    }
                    if(stickerOperationListener != null){
                        stickerOperationListener.onRefresh();
                    }

                }
                controller.onTouchReceive(event);
            }
        });
        addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    public void setLayerListener(StickerLayerListener stickerLayerListener) {
        this.stickerLayerListener = stickerLayerListener;
    }

    /**
     * Removes every sticker view from the layer and forgets them; the controller stays. mCurrentView
     * is kept, as a desk clears the layer from inside onDeleteClick, which reads it afterwards.
     */
    public void deleteStickersLayer(){
        for (StickerView sticker : mViews) {
            removeView(sticker);
        }
        mViews = new ArrayList<>();
    }

    public void lockStickers(){
        for (StickerView sticker : mViews) {
            sticker.setLockStickers(true);
        }
    }

    public void unlockStickers(){
        for (StickerView sticker : mViews) {
            sticker.setLockStickers(false);
        }
    }

    /**
     * Clears edit mode on the current sticker only. removeAllControllers clears it on every
     * sticker.
     */
    public void removeControllers(){
        if(mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    public void removeAllControllers() {
        for (StickerView sticker : mViews) {
            sticker.setInEdit(false);
        }
    }

    /**
     * Puts the topmost sticker in edit mode without making it current.
     */
    public void setControllersToFront() {
        if (mViews != null && mViews.size() > 0) {
            mViews.get(mViews.size() - 1).setInEdit(true);
        }
    }

    /**
     * The position is not checked against the size, so an index outside the list throws.
     * mCurrentView is not changed.
     */
    public void setControllersToPosition(int position) {
        if (mViews != null && mViews.size() > 0) {
            mViews.get(position).setInEdit(true);
        }
    }

    /**
     * Only the previous sticker's edit mode is cleared here.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
    }

    /**
     * Events 5 and 6 set the direction and flip at once, event 0 flips again in the last
     * direction, and any other id goes to rotateSticker. The flag is set before the listener call,
     * so the listener sees the new direction along with the flip model as it was before this flip.
     */
    @Override
    public void onControllerEvent(int eventId) {

        Log.d("Controller_STICKER ", "Event ID " + eventId);

        if (eventId == 5) {
            isFlipHorizontal = true;
        } else if (eventId == 6) {
            isFlipHorizontal = false;
        }

        if (!isThumbnail) {
            if (stickerFlipControllerListener != null) {
                stickerFlipControllerListener.onStickerFlip(eventId, isFlipHorizontal, mCurrentView.getFlipModel());
            }
            if (eventId == 5) {
                isFlipHorizontal = true;
                mCurrentView.flipSticker(true);
                // Event 5 calls flipSticker(true) and toggles the vertical flag, while event 6
                // toggles the horizontal one. setFlipModel then writes both flags back. Example:
                // event 6 followed by event 0 flips the same way twice, returning the horizontal
                // flag to its start.
                mCurrentView.getFlipModel().setFlipVerticalStatus(!mCurrentView.getFlipModel().isFlipVerticalStatus());
                mCurrentView.setFlipModel(mCurrentView.getFlipModel().isFlipVerticalStatus(), mCurrentView.getFlipModel().isFlipHorizontalStatus());
            } else if (eventId == 6) {
                isFlipHorizontal = false;
                mCurrentView.flipSticker(false);
                mCurrentView.getFlipModel().setFlipHorizontalStatus(!mCurrentView.getFlipModel().isFlipHorizontalStatus());
                mCurrentView.setFlipModel(mCurrentView.getFlipModel().isFlipVerticalStatus(), mCurrentView.getFlipModel().isFlipHorizontalStatus());
            } else {
                if (eventId == 0) {
                    if (isFlipHorizontal) {
                        System.out.println("Controller_STICKER isFlipHorizontal Event ID " + eventId);
                        mCurrentView.flipSticker(true);
                        mCurrentView.getFlipModel().setFlipVerticalStatus(!mCurrentView.getFlipModel().isFlipVerticalStatus());
                    } else {
                        System.out.println("Controller_STICKER !isFlipHorizontal Event ID " + eventId);
                        mCurrentView.flipSticker(false);
                        mCurrentView.getFlipModel().setFlipHorizontalStatus(!mCurrentView.getFlipModel().isFlipHorizontalStatus());
                    }
                    mCurrentView.setFlipModel(mCurrentView.getFlipModel().isFlipVerticalStatus(), mCurrentView.getFlipModel().isFlipHorizontalStatus());
                } else mCurrentView.rotateSticker(eventId);
            }
        }


    }

    public void setStickerFlipControllerListener(StickerFlipControllerListener stickerFlipControllerListener) {
        this.stickerFlipControllerListener = stickerFlipControllerListener;
    }

    /**
     * Handles events like the non-thumbnail branch of onControllerEvent, but runs even when
     * isThumbnail is set and calls no listener.
     */
    private void setFlipControllerEvent(int eventId) {
        if (eventId == 5) {
            isFlipHorizontal = true;
            mCurrentView.flipSticker(isFlipHorizontal);
            mCurrentView.getFlipModel().setFlipVerticalStatus(!mCurrentView.getFlipModel().isFlipVerticalStatus());
            mCurrentView.setFlipModel(mCurrentView.getFlipModel().isFlipVerticalStatus(), mCurrentView.getFlipModel().isFlipHorizontalStatus());
        } else if (eventId == 6) {
            isFlipHorizontal = false;
            mCurrentView.flipSticker(isFlipHorizontal);
            mCurrentView.getFlipModel().setFlipHorizontalStatus(!mCurrentView.getFlipModel().isFlipHorizontalStatus());
            mCurrentView.setFlipModel(mCurrentView.getFlipModel().isFlipVerticalStatus(), mCurrentView.getFlipModel().isFlipHorizontalStatus());
        } else {
            if (eventId == 0) {
                if (isFlipHorizontal) {
                    mCurrentView.flipSticker(true);
                    mCurrentView.getFlipModel().setFlipVerticalStatus(!mCurrentView.getFlipModel().isFlipVerticalStatus());
                } else {
                    mCurrentView.flipSticker(false);
                    mCurrentView.getFlipModel().setFlipHorizontalStatus(!mCurrentView.getFlipModel().isFlipHorizontalStatus());
                }
                mCurrentView.setFlipModel(mCurrentView.getFlipModel().isFlipVerticalStatus(), mCurrentView.getFlipModel().isFlipHorizontalStatus());
            } else mCurrentView.rotateSticker(eventId);
        }
    }

    public void setEdit(boolean isEdit){
        if(mCurrentView != null){
            mCurrentView.setInEdit(isEdit);
        }
    }

    /**
     * Scales and moves the whole layer, stickers and controller together, about the focus point.
     * The scale is absolute and is not multiplied with the previous one.
     */
    public void changeScale(float brush_primary_scale_factor, float dx, float dy, float focusX, float focusY) {
        setPivotX(focusX);
        setPivotY(focusY);
        setScaleX(brush_primary_scale_factor);
        setScaleY(brush_primary_scale_factor);
        setTranslationX(dx);
        setTranslationY(dy);
    }

    /**
     * Runs the normal click handling but reports the click as not handled.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return false;
    }
}
