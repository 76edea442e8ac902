/*
 * Runs a step-by-step tooltip tour over the sketch desk's controls. showToolTips builds an ordered
 * list of ToolTipModel entries, each pairing a string with a target view and a gravity; the
 * anchors and gravities differ between tablet and phone layouts. It hands the list to a
 * ToolTipDialog and highlights the current target view. The dialog listener then moves to the next
 * tip or skips the tour. Finishing or skipping both reset the shared tour index, clear the
 * open-tour flag and clear the first-time flag in SharedPref. The in-app purchase callback and the
 * two log helpers have empty bodies.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.ToolTipModel;
import com.dortedex.drawingdesk.ui.dialogs.tooltipdialog.ToolTipDialog;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.huawei.hms.iap.entity.ProductInfo;
import java.util.ArrayList;
import java.util.List;

public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {


    @BindView(R.id.brushContainer)
    LinearLayout brushContainer;
    @BindView(R.id.brushContainerScrollView)
    ScrollView brushContainerScrollView;
    @BindView(R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    @BindView(R.id.btnColorPicker)
    ImageView btnColorPicker;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.btnExport)
    RelativeLayout btnExport;
    @BindView(R.id.btnGallery)
    RelativeLayout btnGallery;

    @BindView(R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;
    @BindView(R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(R.id.btnImageLayer)
    RelativeLayout btnImageLayer;
    @BindView(R.id.btnLetters)
    RelativeLayout btnLetters;

    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;

    /**
     * Chooses the tablet layout of the tour; when false, the phone path first forces landscape and
     * slides in the more-options bar.
     */
    boolean isTab;


    private boolean isLandscape = true;
    private boolean isMoreOptionShow = false;

    /**
     * Tint applied to imMore when the phone tour opens the more-options bar.
     */
    private int deskColor = Color.parseColor("#87BD47");

    /**
     * True while the tour is running; the shown code sets it only on the phone path and clears it
     * when the tour finishes or is skipped.
     */
    private boolean isOPenToolTip;
    /**
     * Index into the tip list, starting at the int default 0; it must stay within the list when
     * showToolTips runs because it is used directly with get, and it is reset to 0 on finish or
     * skip so the next tour starts at the first tip.
     */
    private int selectedPositionForUserGuide;
    /**
     * Passed unchanged to ToolTipDialog together with isLandscape.
     */
    private int windowWidth, windowHeight;


    /**
     * The body is empty and super is not called, so the superclass back handling never runs here.
     */
    @Override
    public void onBackPressed() {


    }


    private void showToolTips() {
        // On phones this runs before any tip is built: it rotates to landscape, animates the
        // more-options bar in and tints imMore.
        if (!isTab) {
            rotateLandscape();
            isMoreOptionShow = false;
            topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));

            imMore.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = true;
            isOPenToolTip = true;
        }
        // List order is tour order; both branches add nine entries, so the counter text passed to
        // the dialog reads "1/9". The export and import entries take 0 as their first argument,
        // while every other entry takes 3.
        ArrayList<ToolTipModel> toolTipModel = new ArrayList<>();
        if (isTab) {
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_START_DRAWING), btnClearCanvas, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.MY_DRAWINGS), btnGallery, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_BRUSH), brushContainer, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_TEXT_TOOL), btnLetters, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_COLOR_PALETTE), btnColorPicker, Gravity.LEFT));


        } else {
            // Same nine tips in the same order as the tablet list, but most use LEFT gravity, and
            // the brush tip anchors on the scroll view rather than brushContainer.
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_START_DRAWING), btnClearCanvas, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.MY_DRAWINGS), btnGallery, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_BRUSH), brushContainerScrollView, Gravity.RIGHT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_TEXT_TOOL), btnLetters, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_COLOR_PALETTE), btnColorPicker, Gravity.RIGHT));
        }

        // The dialog gets the whole list, and the highlight border is set on the current tip's
        // view before the dialog shows it.
        final ToolTipDialog toolTipDialog = new ToolTipDialog(this, isTab, windowWidth, windowHeight, isLandscape, toolTipModel);
        (toolTipModel.get(selectedPositionForUserGuide).getSelectedView()).setBackgroundResource(R.layout.tool_tip_border_sketch_desk_tab);
        toolTipDialog.showDialog(toolTipModel.get(selectedPositionForUserGuide).getSelectedView(), toolTipModel.get(selectedPositionForUserGuide).getToolName(), null, "1/" + toolTipModel.size(), this.getString(R.string.SKIP), isLandscape,
                new ToolTipDialog.ToolTipDialogListener() {
                    @Override
                    public void onButtonClick(int buttonId) {
                        // btnClearCanvas is the first entry in both lists, so every button press
                        // drops its highlight. Any id other than 2 or 3 does nothing more.
                        btnClearCanvas.setBackgroundResource(0);
                        // 3: next tip
                        if (buttonId == 3) {
                            // With nine tips, the last index is 8, so at position 8 the tour ends;
                            // otherwise it advances.
                            if (selectedPositionForUserGuide >= toolTipModel.size() - 1) {
                                toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(0);
                                toolTipDialog.dismissDialog();
                                isOPenToolTip = false;
                                selectedPositionForUserGuide = 0;
                                // The first-time flag is written only while it is still true, so
                                // completing the tour marks the sketch desk as seen.
                                if (SharedPref.getInstance(SketchDeskActivity.this).getIsFirstTimeInSketchDesk()) {
                                    SharedPref.getInstance(SketchDeskActivity.this).settIsFirstTimeInSketchDesk(false);

                                }
                            } else {
                                // Incrementing first makes index minus one the tip just left. For
                                // example, going from 2 to 3 removes the border from tip 2's view
                                // and puts it on tip 3's view, after the dialog has been told the
                                // new position.
                                selectedPositionForUserGuide++;
                                toolTipDialog.getShowTipPosition(selectedPositionForUserGuide);
                                toolTipModel.get(selectedPositionForUserGuide - 1).getSelectedView().setBackgroundResource(0);
                                toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(R.layout.tool_tip_border_sketch_desk_tab);
                            }
                        // 2: skip the guide
                        } else if (buttonId == 2) {
                            // Skip removes the current highlight, resets the index, calls
                            // canUndoRedo and clears the same flags as finishing the tour.
                            toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(0);
                            selectedPositionForUserGuide = 0;
                            canUndoRedo();
                            isOPenToolTip = false;
                            if (SharedPref.getInstance(SketchDeskActivity.this).getIsFirstTimeInSketchDesk()) {
                                SharedPref.getInstance(SketchDeskActivity.this).settIsFirstTimeInSketchDesk(false);

                            }
                        }
                    }
                }, 1);
    }

    /**
     * Receives the purchase product list, which is ignored here.
     */
    @Override
    public void showProducts(List<ProductInfo> productInfoList) {

    }

    private void createFirebaseLogForLayer() {
    }

    /**
     * Takes a brush name, but the body is empty, so calls have no effect.
     */
    private void createFirebaseLogForBrush(String brush) {
    }
}
