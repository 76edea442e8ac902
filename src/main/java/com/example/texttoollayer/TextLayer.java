/*
 * Manages a stack of text overlay views in one frame, plus a shared controller view that places
 * handles around the text being edited. addTextView both attaches each text view as a child and
 * records it in mViews, where onTop and selectSticker move a raised view to the end. The getters
 * export matrices and paths in that list order, so setStickerData can rebuild the views from them.
 * Callbacks from each text view update mCurrentView, move the controller and reach the two outside
 * listeners, while controller events go the other way into mCurrentView. Every constructor runs
 * initView first, which creates the list and the controller.
 */
package com.example.texttoollayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.texttoollayer.view.TextController;
import com.example.texttoollayer.view.TextToolView;

import java.util.ArrayList;

public class TextLayer extends FrameLayout implements TextController.ControllerListner,View.OnTouchListener {
    /**
     * Text views in the order they were added or raised; positions passed to and from callers and
     * listeners are indexes into this list.
     */
    private ArrayList<TextToolView> mViews;
    /**
     * The text view whose edit state is toggled and which receives the controller's rotate and
     * flip events; set by setCurrentEdit, onEdit and selectSticker.
     */
    private TextToolView mCurrentView;
    private TextController controller;
    private TextLayerListener textLayerListener;
    private boolean isTouchUp = false ;
    /**
     * Opacity stamped on each newly created text view; changing it does not touch views already
     * added.
     */
    private int stickerBitmapOpacity = 255;
    private TextOperationListener textOperationListener;

    private float translateX,translateY;
    private float focusStartX,focusStartY;
    private float scaleFactor;

    private Context context;
    /**
     * Id stamped onto each text view created after addTextID sets it.
     */
    int textId;
    /**
     * Id of the text last chosen through onEdit; double taps report this value rather than the
     * tapped view's own id.
     */
    int TextTouchID;
    /**
     * Time of the last ACTION_UP on any text view, shared by all of them; because it starts at
     * zero, the first release is never a double tap.
     */
    long tapTime = 0;


    public TextLayer(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public TextLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public TextLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public TextLayer(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView();
    }

    /**
     * The controller is added as the first child, so it sits under text views added later until a
     * rotate or flip callback calls bringToFront on it.
     */
    public void initView(){
        mViews = new ArrayList<TextToolView>();
        controller = new TextController(context,this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(controller,params);
    }

    /**
     * Applies only to views already present; views created later take stickerBitmapOpacity
     * instead.
     */
    public void setOpacity(int opacity){
        if(mViews.size()>0){
            for(TextToolView view : mViews){
                view.setImageOpacity(opacity);
            }
        }
    }

    public ArrayList<TextToolView> getStickerViews(){
        // Returns a new list, so adding or removing entries in it leaves the layer's list
        // unchanged, though the views themselves are shared.
        return new ArrayList<>(mViews);
    }

    public void setStickerViews(ArrayList<TextToolView> textToolViews){
        // Only records the views in the list; they are not attached as children here.
        mViews.addAll(textToolViews);
    }

    /**
     * The result lines up index for index with getTextImages, so both can be passed back to
     * setStickerData.
     */
    public ArrayList<Matrix> getTextMatrix(){
        ArrayList<Matrix> matrices = new ArrayList<Matrix>();
        for(TextToolView view : mViews){
            matrices.add(view.getStickerMatrix());
        }
        return matrices;
    }

    public ArrayList<String> getTextImages(){
        ArrayList<String> textImages = new ArrayList<String>();
        for(TextToolView view : mViews){
            textImages.add(view.getStickerPath());
        }
        return textImages;

    }

    public void setTextMatrices(ArrayList<Matrix> matrices){
        // Matrix i goes to view i; the list must not be longer than mViews, or get throws
        // IndexOutOfBoundsException.
        for(int i=0;i< matrices.size();i++){
            mViews.get(i).setStickerMatrix(matrices.get(i));
        }
    }

    public void setTextMatrices(Matrix matrix,int pos){
        mViews.get(pos).setStickerMatrix(matrix);
    }

    public void setTextScaleFactor(float Factor){
        for(TextToolView view : mViews){
            view.setScaleFactor(Factor);
        }
    }

    public void setStickerData(ArrayList<Matrix> matrices,ArrayList<String> textPath) {
        // New views are appended after the existing ones, so matrices are matched from this
        // offset. With 2 views present and 3 paths, views 2, 3 and 4 receive matrices 0, 1 and 2.
        int start = mViews.size();
        for(int i=0;i<textPath.size();i++){
            // Width and height are passed as zero, and each file is decoded in full before being
            // handed to its new view.
            addTextView(BitmapFactory.decodeFile(textPath.get(i)),0,0,textPath.get(i));
        }
        for(int i=0;i< matrices.size();i++){
            mViews.get(start+i).setStickerMatrix(matrices.get(i));
        }
    }

    public void setTextData(Matrix matrix,String path,int pos){
            // The new view is appended, while the matrix goes to the view at pos, which must be a
            // valid index after the append.
            addTextView(BitmapFactory.decodeFile(path),0,0,path);
            mViews.get(pos).setStickerMatrix(matrix);
    }


    public void deleteText(int position){
        // Removes the view from both the list and the view tree so the two stay in step.
        TextToolView view = mViews.get(position);
        mViews.remove(view);
        removeView(view);
    }

    public void selectSticker(int position){
        TextToolView view = mViews.get(position);
        // The previous current view loses its edit state before the chosen one gains it and is
        // drawn on top.
        mCurrentView.setInEdit(false);
        mCurrentView = view;
        mCurrentView.setInEdit(true);
        mCurrentView.bringToFront();
        // The view moves to the end of the list so the list order matches the drawing order after
        // bringToFront. For a list A, B, C, selecting A gives B, C, A; selecting C leaves it
        // unchanged.
        int index = mViews.indexOf(view);
        if (index == mViews.size()-1)
            return;
        TextToolView sticker = mViews.remove(index);

        mViews.add( mViews.size(), sticker);
        invalidate();
    }

    public void checkArray(){
        System.out.println(mViews);
        System.out.println(mViews);

    }

    public void setTextBitmapOpacity(int opacity){
        stickerBitmapOpacity = opacity;
    }

    public void setTextOperationListener(TextOperationListener textOperationListenerEvent){
        Log.d("textOperationListener", String.valueOf(textOperationListenerEvent));
        textOperationListener = textOperationListenerEvent;
    }

    public void addTextID(int position){
        textId = position;
        Log.d("textId", String.valueOf(textId));

    }



    /**
     * Builds a text view from the bitmap, gives it the current id, opacity and path, wires its
     * callbacks to this layer, then attaches it on top and makes it the current view.
     */
    public void addTextView(final Bitmap bitmap, final int width, final int height, final String path){
        final TextToolView textToolView = new TextToolView(context,width,height);
        textToolView.setImageBitmap(bitmap);
        textToolView.setTextId(textId);
        textToolView.setImageOpacity(stickerBitmapOpacity);
        textToolView.setStickerPath(path);
        textToolView.setOperationListener(new TextToolView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The index is taken before any removal, so the listener gets the position the
                // view held when delete was pressed, and it is notified even if the view ends up
                // kept.
                int index = mViews.indexOf(textToolView);
                if (textOperationListener != null) {
                    textOperationListener.onDeleteClick(index);
                }
                // This tests the current view and this one before removing this view.
                if (mCurrentView.isInEdit() || textToolView.isInEdit()) {
                    mViews.remove(textToolView);
                    removeView(textToolView);
                }
            }

            @Override
            public void onTouch(MotionEvent event) {
                System.out.println("MOTION_TOUCH");
                // Only a release triggers the double-tap check and the layer and refresh
                // notifications; every event, this one included, still reaches the controller
                // below.
                if(event.getActionMasked() == MotionEvent.ACTION_UP){
                    // a second tap within 500 ms counts as a double tap
                    if (System.currentTimeMillis() - tapTime < 500) {
                            Log.d("ContentValues", "ACTION_UP   Double Tapped");
                        // This call has no null check; any exception it throws, including one from
                        // a null listener, is caught and printed.
                        try {
                            textOperationListener.onTouch(TextTouchID);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Recorded after the comparison, so the next release is measured against this
                    // one. Releases at 1000 ms and 1400 ms are 400 ms apart and count as a double
                    // tap; a third at 2000 ms does not.
                    tapTime = System.currentTimeMillis();


                    if (textLayerListener != null) {
                        textLayerListener.onLayerTouchUp();
                    }
                    if (textOperationListener != null) {
                        textOperationListener.onRefresh();
                    }
                }
                // Passes every touch to the controller so its handles can follow the gesture.
                controller.onTouchReceive(event);
            }

            @Override
            public void onRotate(Rect rect) {
                // The controller is placed around rect only while the current view is in edit
                // mode; the second argument is false here and true in onFlip, and bringToFront
                // keeps the controller above the text views.
                if(mCurrentView != null && mCurrentView.isInEdit()){
                    controller.setControllerPos(rect,false);
                    controller.bringToFront();
                }
            }

            @Override
            public void onBackgroundClick() {
                if (textLayerListener != null) {
                    textLayerListener.onLayerBackgroundTouchUp();

                }
            }

            @Override
            public void onActionDown() {
                if (textLayerListener != null) {
                    textLayerListener.onLayerTouchDown();
                }
            }

            @Override
            public void onFlip(Rect rect) {
                if(mCurrentView != null && mCurrentView.isInEdit()){
                    controller.setControllerPos(rect,true);
                    controller.bringToFront();
                }
            }

            @Override
            public void onTop(TextToolView view) {
                // Moves the view to the end of the list as selectSticker does, but without calling
                // bringToFront or invalidate here.
                int index = mViews.indexOf(view);
                if (index == mViews.size()-1)
                    return;
                TextToolView sticker = mViews.remove(index);

                mViews.add( mViews.size(), sticker);
            }

            @Override
            public void onEdit(TextToolView view) {
                // Moves the edit flag from the previous view to this one and stores its id in
                // TextTouchID for later double-tap reports.
                mCurrentView.setInEdit(false);
                mCurrentView = view;
                mCurrentView.setInEdit(true);
                int textTouchId= view.getTextId();
                Log.d("StickerViewLogPosition", String.valueOf(textTouchId));
                if (textOperationListener != null) {
                    textOperationListener.onEdit(textTouchId);
                }
                TextTouchID = textTouchId;

            }

            @Override
            public void onDoubleTap(TextToolView view) {

            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The child is attached before it joins the list; setCurrentEdit only clears the previous
        // view's edit flag and does not set the new one's.
        addView(textToolView,params);
        mViews.add(textToolView);
        setCurrentEdit(textToolView);
    }

    /**
     * Same as the other addTextView, except the view is inserted into the list at pos, which must
     * lie between 0 and the list size.
     */
    public void addTextView(final Bitmap bitmap, final int width, final int height, final String path, int pos){

        final TextToolView textToolView = new TextToolView(context,width,height);
        textToolView.setImageBitmap(bitmap);
        textToolView.setTextId(textId);
        textToolView.setImageOpacity(stickerBitmapOpacity);
        textToolView.setStickerPath(path);
        textToolView.setOperationListener(new TextToolView.OperationListener() {
            @Override
            public void onDeleteClick() {
                int index = mViews.indexOf(textToolView);
                if (textOperationListener != null) {
                    textOperationListener.onDeleteClick(index);
                }
                if (mCurrentView.isInEdit() || textToolView.isInEdit()) {
                    mViews.remove(textToolView);
                    removeView(textToolView);
                }
            }
            @Override
            public void onTouch(MotionEvent event) {
                System.out.println("MOTION_TOUCH");
                if(event.getActionMasked() == MotionEvent.ACTION_UP){
                    // a second tap within 500 ms counts as a double tap
                    if (System.currentTimeMillis() - tapTime < 500) {
                        Log.d("ContentValues", "ACTION_UP   Double Tapped");
                        try {
                            textOperationListener.onTouch(TextTouchID);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    tapTime = System.currentTimeMillis();



                    if (textLayerListener != null) {
                        textLayerListener.onLayerTouchUp();
                    }
                    if (textOperationListener != null) {
                        textOperationListener.onRefresh();
                    }
                }
                controller.onTouchReceive(event);
            }

            @Override
            public void onRotate(Rect rect) {
                if(mCurrentView != null && mCurrentView.isInEdit()){
                    controller.setControllerPos(rect,false);
                    controller.bringToFront();
                }
            }

            @Override
            public void onBackgroundClick() {
                if (textLayerListener != null) {
                    textLayerListener.onLayerBackgroundTouchUp();

                }
            }

            @Override
            public void onActionDown() {
                if (textLayerListener != null) {
                    textLayerListener.onLayerTouchDown();
                }
            }

            @Override
            public void onFlip(Rect rect) {
                if(mCurrentView != null && mCurrentView.isInEdit()){
                    controller.setControllerPos(rect,true);
                    controller.bringToFront();
                }
            }

            @Override
            public void onTop(TextToolView view) {
                int index = mViews.indexOf(view);
                if (index == mViews.size()-1)
                    return;
                TextToolView sticker = mViews.remove(index);

                mViews.add( mViews.size(), sticker);
            }

            @Override
            public void onEdit(TextToolView view) {
                mCurrentView.setInEdit(false);
                mCurrentView = view;
                mCurrentView.setInEdit(true);
                int textTouchId= view.getTextId();
                Log.d("StickerViewLogPosition", String.valueOf(textTouchId));
                if (textOperationListener != null) {
                    textOperationListener.onEdit(textTouchId);
                }
                TextTouchID = textTouchId;

            }

            @Override
            public void onDoubleTap(TextToolView view) {

            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(textToolView,params);
        // As a child it is still added last and drawn on top, so for a pos below the end the list
        // order no longer matches the drawing order.
        mViews.add(pos, textToolView);
        setCurrentEdit(textToolView);
    }

    public void setLayerListener(TextLayerListener listener){
        this.textLayerListener = listener;
    }

    public void deleteTextLayer(){
        // Removes every text view from the layer and forgets them; the controller stays.
        for(TextToolView view : mViews){
            removeView(view);
        }
        mViews = new ArrayList<>();
    }

    public void lockStickers(){
        for(TextToolView view : mViews){
            view.setLockStickers(true);
        }
    }

    public void unlockTexts(){
        for(TextToolView view : mViews){
            view.setLockStickers(false);
        }
    }

    /**
     * Clears edit state on the current view only; removeAllControllers clears it on every view.
     */
    public void removeControllers(){
        if(mCurrentView!=null)
            mCurrentView.setInEdit(false);
    }

    public void removeAllControllers(){
        for(TextToolView view : mViews){
            view.setInEdit(false);
        }
    }

    /**
     * The last list entry is the one treated as the top view.
     */
    public void setControllersToFront(){
        if(mViews != null && mViews.size()>0){
            mViews.get(mViews.size()-1).setInEdit(true);
        }
    }

    public void setControllersToPosition(int position){
        if(mViews != null && mViews.size()>0){
            // An empty list is skipped, but a position outside the list still throws.
            mViews.get(position).setInEdit(true);
        }
    }

    /**
     * Clears the old view's edit flag before replacing the reference; the new view's flag is not
     * changed here.
     */
    private void setCurrentEdit(TextToolView textToolView){
        if(mCurrentView!=null)
            mCurrentView.setInEdit(false);
        mCurrentView = textToolView;
    }

    /**
     * Any other event code is passed unchanged to rotateSticker, so mCurrentView must be set
     * before the controller fires.
     */
    @Override
    public void onControllerEvent(int event) {
        Log.d("Controller Event","Event ID "+ event);
        // 5 and 6 are the horizontal and vertical flip events, all others rotate
        if(event == 5){
            mCurrentView.flipSticker(true);
        }else if(event == 6){
            mCurrentView.flipSticker(false);
        }else {
            mCurrentView.rotateSticker(event);
        }
    }

    public void setEdit(boolean isEdit){
        if(mCurrentView!=null){
            mCurrentView.setInEdit(isEdit);
        }
    }

    /**
     * Transforms the whole layer, controller included, so all texts zoom and pan together, with
     * the scale taken around the focus point given as the pivot.
     */
    public void changeScale(float scaleFactor, float translateX , float translateY, float focusStartX , float focusStartY){
        setPivotX(focusStartX);
        setPivotY(focusStartY);
        setScaleX(scaleFactor);
        setScaleY(scaleFactor);
        setTranslationX(translateX);
        setTranslationY(translateY);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every touch delivered through this listener.
        return true;
    }
}
