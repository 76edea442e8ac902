/*
 * Shows a full-window color chooser with three panels: a color wheel with a brightness slider, a
 * panel with HSV and RGB seek bars and a hex field, and a list of saved palettes. All of it is
 * sized from the window size passed in and turned between portrait and landscape by rotating
 * views, driven by onSimpleOrientationChanged. The working color lives in currentSelectedColor.
 * Wheel selections reach it through the ColorEnvelopeListener, which forwards it to the caller,
 * the palette adapters and sometimes the bars and hex field; bar drags and hex edits recompute it
 * and hand it back to the wheel with selectByHsv. Palettes come from the CPManager singleton,
 * which saves them, plus a recent-colors list, on dismiss. Views are bound in onCreate, which runs
 * inside the first show(), so showDialog must be used to display the dialog.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.coloringview.ColorPicker.ColorEnvelope;
import com.dortedex.coloringview.ColorPicker.ColorPickerView;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorEnvelopeListener;
import com.dortedex.coloringview.ColorPicker.Sliders.BrightnessSlideBar;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.managers.customlayoutmanager.NonScrollableGridLayoutManager;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPColorClickListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPDeleteListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPListRecyclerAdapterPhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPManager;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPOnSignInListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPTextChangeListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CustomLinearLayoutManager;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextDoubleTapListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextTapUpListener;

import java.util.ArrayList;

public class ColorPalettePhone extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Cast from the constructor's context, so constructing with a non-Activity context throws
     * ClassCastException; used for resources, the soft-input mode, system UI flags and the
     * CPManager instance.
     */
    public Activity activity;
    public Context context;
    /**
     * Only forwarded to the adapters built in initView.
     */
    private boolean isTab;
    /**
     * Every size computed in onCreate and initView derives from these two values, and the dialog
     * window is set to exactly this size.
     */
    private int windowWidth, windowHeight;
    private Point windowSize;
    /**
     * startSelectedColor is what the wheel selects on first show; deskColor tints the active tab
     * icon and every seek bar thumb, and picks which pick-icon variant onCreate uses.
     */
    private int startSelectedColor, deskColor;
    /**
     * Shown in both previous-color swatches; tapping either swatch reapplies this color through
     * the wheel.
     */
    private int previouslySelectedColor;
    private CPColorClickListener cpColorClickListener;
    /**
     * The single working color. The wheel listener, the seek bars and the hex field all write it,
     * and onDismiss records it in the recent list; the initial literal only matters until the
     * first wheel callback and as the highlight value handed to the adapters in initView.
     */
    private int currentSelectedColor = Color.parseColor("#BB882D");
    /**
     * The panel currently on screen; onViewClicked compares against it so tapping the active tab
     * starts no animation.
     */
    private View selectedView;
    @BindView(R.id.btnColorPickerView)
    RelativeLayout btnColorPickerView;
    @BindView(R.id.btnColorPaletteView)
    RelativeLayout btnColorPaletteView;
    @BindView(R.id.btnPaletteThemeView)
    RelativeLayout btnPaletteThemeView;
    @BindView(R.id.colorSelectionContainer)
    RelativeLayout colorSelectionContainer;
    @BindView(R.id.brightnessSlideBarContainer)
    RelativeLayout brightnessSlideBarContainer;
    @BindView(R.id.cpPickerView)
    LinearLayout cpPickerView;
    @BindView(R.id.cpPaletteView)
    LinearLayout cpPaletteView;
    @BindView(R.id.cpThemeView)
    LinearLayout cpThemeView;
    @BindView(R.id.selectedColorContainer)
    LinearLayout selectedColorContainer;
    @BindView(R.id.colorPaletteRecyclerView)
    RecyclerView colorPaletteRecyclerView;
    @BindView(R.id.colorPaletteRecyclerView2)
    RecyclerView colorPaletteRecyclerView2;

    @BindView(R.id.tvColorTitle)
    TextView tvColorTitle;
    @BindView(R.id.tvColorTitle2)
    TextView tvColorTitle2;

    /*-----VIEW1-Upper------*/
    @BindView(R.id.view1UpperContainer)
    LinearLayout view1UpperContainer;
    @BindView(R.id.view1UpperLayout)
    LinearLayout view1UpperLayout;
    @BindView(R.id.imSelectedColor)
    ImageView imSelectedColor;
    @BindView(R.id.imPreviouslySelectedColor)
    ImageView imPreviouslySelectedColor;
    @BindView(R.id.imColorPick)
    ImageView imColorPick;

    /*-----VIEW1-Bottom------*/
    @BindView(R.id.view1BottomContainer)
    LinearLayout view1BottomContainer;
    @BindView(R.id.view1BottomLayout)
    LinearLayout view1BottomLayout;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.brightnessSlideBar)
    BrightnessSlideBar brightnessSlideBar;
    @BindView(R.id.rvContainer)
    RelativeLayout rvContainer;

    /*-----VIEW2-Upper------*/
    @BindView(R.id.view2UpperContainer)
    LinearLayout view2UpperContainer;
    @BindView(R.id.view2UpperLayout)
    LinearLayout view2UpperLayout;
    @BindView(R.id.imSelectedColor2)
    ImageView imSelectedColor2;
    @BindView(R.id.imPreviouslySelectedColor2)
    ImageView imPreviouslySelectedColor2;

    @BindView(R.id.rvContainer2)
    RelativeLayout rvContainer2;

    /*-----VIEW2-Bottom------*/
    @BindView(R.id.view2BottomContainer)
    LinearLayout view2BottomContainer;
    @BindView(R.id.view2BottomLayout)
    LinearLayout view2BottomLayout;
    @BindView(R.id.actionBarPart1)
    LinearLayout actionBarPart1;
    @BindView(R.id.actionBarPart2)
    RelativeLayout actionBarPart2;

    /*-----HEXADECIMAL VIEW------*/
    @BindView(R.id.etHexadecimal)
    DoubleClickEditText etHexadecimal;
    @BindView(R.id.hexadecimalContainer)
    CardView hexadecimalContainer;
    @BindView(R.id.selectedColorContainer2)
    RelativeLayout selectedColorContainer2;
    @BindView(R.id.selectedColorContainerInside2)
    LinearLayout selectedColorContainerInside2;
    @BindView(R.id.etHexadecimalContainer)
    LinearLayout etHexadecimalContainer;

    /*-----RGB AND HSV VIEW------*/
    @BindView(R.id.tvNameL)
    TextView tvNameL;
    @BindView(R.id.seekBarL)
    SeekBar seekBarL;
    @BindView(R.id.tvValueL)
    TextView tvValueL;
    @BindView(R.id.tvNameS)
    TextView tvNameS;
    @BindView(R.id.seekBarS)
    SeekBar seekBarS;
    @BindView(R.id.tvValueS)
    TextView tvValueS;
    @BindView(R.id.tvNameH)
    TextView tvNameH;
    @BindView(R.id.seekBarH)
    SeekBar seekBarH;
    @BindView(R.id.tvValueH)
    TextView tvValueH;
    @BindView(R.id.tvNameB)
    TextView tvNameB;
    @BindView(R.id.seekBarB)
    SeekBar seekBarB;
    @BindView(R.id.tvValueB)
    TextView tvValueB;
    @BindView(R.id.tvNameG)
    TextView tvNameG;
    @BindView(R.id.seekBarG)
    SeekBar seekBarG;
    @BindView(R.id.tvValueG)
    TextView tvValueG;
    @BindView(R.id.tvNameR)
    TextView tvNameR;
    @BindView(R.id.seekBarR)
    SeekBar seekBarR;
    @BindView(R.id.tvValueR)
    TextView tvValueR;
    @BindView(R.id.seekBarContainer)
    LinearLayout seekBarContainer;

    /*------THEME VIEW-------*/
    @BindView(R.id.colorPaletteListRecyclerView)
    RecyclerView colorPaletteListRecyclerView;
    @BindView(R.id.rvListContainer)
    RelativeLayout rvListContainer;
    @BindView(R.id.btnPlus)
    ImageView btnPlus;
    @BindView(R.id.pvPlusContainer)
    RelativeLayout pvPlusContainer;
    @BindView(R.id.imColorPickerView)
    ImageView imColorPickerView;
    @BindView(R.id.imColorPaletteView)
    ImageView imColorPaletteView;
    @BindView(R.id.imPaletteThemeView)
    ImageView imPaletteThemeView;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.imColorUpdatePhone)
    ImageView imColorUpdatePhone;
    @BindView(R.id.cpThemeViewChild)
    LinearLayout cpThemeViewChild;
    @BindView(R.id.dialogContainerPhone)
    LinearLayout dialogContainerPhone;
    @BindView(R.id.dialogTopActionBar)
    LinearLayout dialogTopActionBar;
    @BindView(R.id.closeContainer)
    RelativeLayout closeContainer;

    /**
     * Set in onCreate and initView from the window size and read by the rotation methods;
     * dialogContainerWidthLandscape also serves as the list height in portrait, where the list is
     * turned on its side.
     */
    private int dialogActionbarWidth, dialogHeight, closeButtonTransY, dialogContainerWidthLandscape, dialogContainerHeightLandscape;
    /**
     * Orientation the views are currently turned to. rotatePortrait, rotateLandscape and
     * onSimpleOrientationChanged set it, and each transition in onSimpleOrientationChanged runs
     * only when it differs from the target.
     */
    private boolean isLandscape;

    /**
     * Set in each bar's onStartTrackingTouch and cleared by the wheel listener. onSeekbarChange
     * acts only when isColorChangeFromSeekbar and the matching model flag are true. Dragging H
     * sets HSV true and RGB false; the H handler's seekBarR.setProgress call then fires
     * onSeekbarChange("R"), which does nothing, so the two bar groups cannot feed back into each
     * other.
     */
    private boolean isColorChangeFromSeekbar, isColorChangeHSV, isColorChangeRGB;
    /**
     * Cached by colorPickerThumb so the wheel selector is one drawable that is only recolored
     * after its first creation.
     */
    private GradientDrawable cpSelectorDrawable;

    /**
     * Singleton holding the palette list, the selected palette id and the save methods.
     */
    private final CPManager cpManager;

    /**
     * Two grid adapters over the same ColorModel, one for the wheel panel and one for the seek bar
     * panel; any change is refreshed in both.
     */
    private CPRecyclerAdapter cpRecyclerAdapter, cpRecyclerAdapter2;
    private CPListRecyclerAdapterPhone cpListRecyclerAdapter;
    private CustomLinearLayoutManager cpListLayoutManager;
    private ColorModel colorModel;

    /**
     * Kept as fields so onSimpleOrientationChanged can dismiss whichever is showing before
     * rotating.
     */
    private Dialog deleteDialog, confirmDeleteDialog;
    /**
     * themeViewItemWidth is one sixth of the grid width plus one; the palette list is 6 items wide
     * in portrait and 10 in landscape, plus themeViewMarginsSize.
     */
    private int themeViewItemWidth, themeViewMarginsSize;
    private CPOnSignInListener cpOnSignInListener;

    /**
     * Color list of the palette at index 0, reloaded by showDialog and updated and saved by
     * onDismiss.
     */
    private ArrayList<Integer> recentPalette;

    /**
     * 1 while the user drags the palette list and 0 once it goes idle; rotations arriving while it
     * is 1 are stored and replayed at idle.
     */
    private int rv_scrolling;

    /**
     * Only stores parameters and fetches CPManager; no view exists until onCreate binds the
     * layout. The previous color starts equal to the start color.
     */
    public ColorPalettePhone(Context context, boolean isTab, Point windowSize, int windowWidth, int windowHeight, int startSelectedColor, boolean startLandscape, int deskColor, CPColorClickListener cpColorClickListener) {
        // R.style.PopupDialogTheme styles the dialog window; the window size is set afterwards in
        // onCreate.
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.windowSize = windowSize;
        this.startSelectedColor = startSelectedColor;
        this.deskColor = deskColor;
        this.previouslySelectedColor = startSelectedColor;
        this.cpColorClickListener = cpColorClickListener;
        cpManager = CPManager.getInstance(activity);
    }

    /**
     * Bound views are null before onCreate, so the swatches are only updated when present; the
     * field itself is always stored, so the previous-color tap uses the new value either way.
     */
    public void setPreviouslySelectedColor(int previouslySelectedColor) {
        this.previouslySelectedColor = previouslySelectedColor;
        if (imPreviouslySelectedColor != null)
            imPreviouslySelectedColor.setImageDrawable(new ColorDrawable(this.previouslySelectedColor));
        if (imPreviouslySelectedColor2 != null)
            imPreviouslySelectedColor2.setImageDrawable(new ColorDrawable(this.previouslySelectedColor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_palette_phone);

        // Window height minus two twelfths and a quarter twelfth; for a 1200 px height that is
        // 1200 − 200 − 25 = 975.
        dialogHeight = windowHeight - ((windowHeight / 12) * 2) - ((windowHeight / 12) / 4);

        // The window takes the full size passed in and a transparent background, so only the
        // inflated layout draws.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The dialog is its own dismiss listener, so onDismiss runs after every dismissal,
        // including the close button.
        setOnDismissListener(this);
        // Binding must come before initView, since initView reads and resizes the bound views.
        ButterKnife.bind(this);

        initView();
        // Queued for later, so the wheel is set after onCreate and initView have finished.
        setSelectedColorFirstTime();
        // The desk color is compared against a resource color to choose between two pick-icon
        // variants.
        if (deskColor == activity.getResources().getColor(R.color.colorSketchDesk, null))
            imColorPick.setImageResource(R.drawable.dd_color_palette_pick_icon);
        else
            imColorPick.setImageResource(R.drawable.dd_color_palette_pick_icon_doodle);
    }

    /**
     * Posts to the main thread with a 100 ms delay instead of selecting immediately, then forces a
     * redraw. It passes false as the second argument, unlike the user-driven selections elsewhere,
     * which pass true.
     */
    private void setSelectedColorFirstTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                colorPickerView.selectByHsv(startSelectedColor, false);
                colorPickerView.invalidate();
            }
        }, 100);

    }

    /**
     * Updates both stored colors. Once views exist the color goes through the wheel, whose
     * listener then tells the caller; before binding the caller's listener is called directly, so
     * the caller still hears of the change.
     */
    public void setSelectedColor(int startSelectedColor) {
        this.startSelectedColor = startSelectedColor;
        this.currentSelectedColor = startSelectedColor;
        if (colorPickerView != null)
            colorPickerView.selectByHsv(startSelectedColor, true);
        else if (cpColorClickListener != null)
            cpColorClickListener.onColorClick(startSelectedColor);
    }

    /**
     * Derives every size from the window. For a 1920 px width the bar unit is 128 and each square
     * panel is (1920 − 256) / 2 = 832 px.
     */
    private void initView() {

        dialogActionbarWidth = windowWidth / 15;
        int dialogContainerViewHeight = (windowWidth - dialogActionbarWidth * 2) / 2;

        // The close button's portrait y is windowHeight minus one bar unit. For 1080 × 1920 the
        // landscape container is 1080 − 128 = 952 high and 1920 − 384 = 1536 wide.
        closeButtonTransY = windowHeight;
        dialogContainerHeightLandscape = closeButtonTransY - dialogActionbarWidth;
        dialogContainerWidthLandscape = windowWidth - dialogActionbarWidth * 3;

        // The side action bar is two units wide; the icons below are fractions of one unit.
        dialogTopActionBar.getLayoutParams().width = dialogActionbarWidth * 2;
        // The picker tab starts selected, so only its icon gets the desk-color tint; onViewClicked
        // moves the tint between the three icons.
        imColorPickerView.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        pvPlusContainer.getLayoutParams().height = dialogActionbarWidth;
        btnPlus.getLayoutParams().width = (dialogActionbarWidth * 4) / 5;
        closeContainer.getLayoutParams().height = dialogActionbarWidth;
        closeContainer.getLayoutParams().width = dialogActionbarWidth;
        imClose.getLayoutParams().height = (dialogActionbarWidth * 3) / 5;
        imClose.getLayoutParams().width = (dialogActionbarWidth * 3) / 5;
        imColorPickerView.getLayoutParams().width = (dialogActionbarWidth * 2) / 5;
        imColorPaletteView.getLayoutParams().width = (dialogActionbarWidth * 2) / 5;
        imPaletteThemeView.getLayoutParams().width = (dialogActionbarWidth * 2) / 5;


        imColorUpdatePhone.getLayoutParams().width = (dialogActionbarWidth * 3) / 4;
        imColorUpdatePhone.getLayoutParams().height = (dialogActionbarWidth * 3) / 4;

        // Rows take one seventh of the panel. With 832 that is 118 px, the selected-color strip
        // 118·5/6 = 98 and each swatch 118·5/4 = 147 wide.
        colorSelectionContainer.getLayoutParams().height = dialogContainerViewHeight / 7;
        brightnessSlideBarContainer.getLayoutParams().height = dialogContainerViewHeight / 7;
        selectedColorContainer.getLayoutParams().height = ((dialogContainerViewHeight / 7) * 5) / 6;
        imSelectedColor.getLayoutParams().width = (((dialogContainerViewHeight / 7) * 5) / 4);
        imPreviouslySelectedColor.getLayoutParams().width = (((dialogContainerViewHeight / 7) * 5) / 4);

        imColorPick.getLayoutParams().width = ((dialogContainerViewHeight / 7) * 4) / 5;

        brightnessSlideBar.getLayoutParams().width = (dialogContainerViewHeight * 3) / 5;
        // The slider is attached to the wheel before its selector drawable is set, so brightness
        // changes reach the wheel.
        colorPickerView.attachBrightnessSlider(brightnessSlideBar);
        brightnessSlideBar.setSelectorDrawable(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone)));
        // Initial white selector; the wheel listener recolors the same drawable to the chosen
        // color on every selection.
        colorPickerView.setSelectorDrawable(colorPickerThumb(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));

        // With 832 the title is 69 px, one margin 20 and three margins 60, so the grid gets wd =
        // 772 and ht = 832 − 60 − 69 = 703.
        int titleHeight = dialogContainerViewHeight / 12;
        int tolalMargin = ((dialogContainerViewHeight / 40)) * 3;
        int viewMargin = dialogContainerViewHeight / 40;

        int wd = dialogContainerViewHeight - tolalMargin;
        int ht = dialogContainerViewHeight - tolalMargin - titleHeight;

        tvColorTitle.getLayoutParams().height = titleHeight;
        view1BottomLayout.getLayoutParams().height = dialogContainerViewHeight;
        view1UpperLayout.getLayoutParams().height = dialogContainerViewHeight;

        // Margins are written into the existing LayoutParams objects, so they take effect at the
        // next layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvContainer.getLayoutParams();
        params.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);

        RelativeLayout.LayoutParams rvParams = (RelativeLayout.LayoutParams) colorPaletteRecyclerView.getLayoutParams();
        rvParams.setMargins(viewMargin / 2, viewMargin / 2, viewMargin / 2, viewMargin / 2);

        // getSelectedPalletId is used as an index into the palette list, so it must be within that
        // list's range.
        colorModel = cpManager.getColorPalletsList().get(cpManager.getSelectedPalletId());
        cpRecyclerAdapter = new CPRecyclerAdapter(context, colorModel, windowWidth, windowHeight, isTab, wd, ht, currentSelectedColor);
        // A color of 0 is used as a refresh signal: all three adapters redraw and no color is
        // selected. Any other value is routed through the wheel, whose listener then updates
        // everything else.
        cpRecyclerAdapter.setCpColorClickListener(new CPColorClickListener() {
            @Override
            public void onColorClick(int color) {
                if (color == 0) {
                    if (cpRecyclerAdapter != null)
                        cpRecyclerAdapter.notifyDataSetChanged();
                    if (cpRecyclerAdapter2 != null)
                        cpRecyclerAdapter2.notifyDataSetChanged();
                    if (cpListRecyclerAdapter != null)
                        cpListRecyclerAdapter.notifyDataSetChanged();
                } else {
                    colorPickerView.selectByHsv(color, true);
                }

            }

            // Long presses change nothing here; they only make all three adapters redraw.
            @Override
            public void onColorLongClick(int color) {
                if (cpRecyclerAdapter != null)
                    cpRecyclerAdapter.notifyDataSetChanged();
                if (cpRecyclerAdapter2 != null)
                    cpRecyclerAdapter2.notifyDataSetChanged();
                if (cpListRecyclerAdapter != null)
                    cpListRecyclerAdapter.notifyDataSetChanged();
            }
        });

        // Six columns; the grid itself does not scroll.
        colorPaletteRecyclerView.setLayoutManager(new NonScrollableGridLayoutManager(context, 6));
        colorPaletteRecyclerView.setAdapter(cpRecyclerAdapter);
        colorPaletteRecyclerView.setNestedScrollingEnabled(true);

        // An empty palette title is replaced by a fixed placeholder text; the same rule is
        // repeated wherever a title is shown.
        if (colorModel.getTitle().equals(""))
            tvColorTitle.setText("无标题");
        else
            tvColorTitle.setText(colorModel.getTitle());

        // Padding is half a thumb so the thumb stays inside the track at both ends. With an 832
        // panel and a 40 px thumb the gradient width is 832 − 3·104 − 40 = 480.
        int seekBarPadding = (int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone) / 2;
        float seekBarWidth = (dialogContainerViewHeight) - ((dialogContainerViewHeight / 8) * 3) - (seekBarPadding * 2);

        // The seek bar panel uses eighths of the panel height for its rows.
        selectedColorContainer2.getLayoutParams().height = (dialogContainerViewHeight / 8);
        selectedColorContainerInside2.getLayoutParams().height = ((dialogContainerViewHeight / 8) * 4) / 5;
        hexadecimalContainer.getLayoutParams().width = (dialogContainerViewHeight * 2) / 3;
        hexadecimalContainer.getLayoutParams().height = ((dialogContainerViewHeight / 8) * 5) / 6;
        // A single tap records the current text, which onTextChange restores if the edited text
        // does not parse.
        etHexadecimal.setClickableET(true);
        etHexadecimal.setTextTapListener(new EditTextTapUpListener() {
            @Override
            public void onSingleTap() {
                previousHexValue = etHexadecimal.getText().toString();
            }
        });
        // Parses "#" plus the text. Color.parseColor accepts 6 or 8 hex digits and throws
        // otherwise, so text like "12345" or "GG0000" puts the stored text back. Rotation is
        // re-enabled in both cases, ending the edit that the double-tap started.
        etHexadecimal.setTextChangeListener(new EditTextChangeListener() {
            @Override
            public void onTextChange() {
                try {
                    currentSelectedColor = Color.parseColor("#" + etHexadecimal.getText().toString());
                    colorPickerView.selectByHsv(currentSelectedColor, true);
                } catch (Exception ex) {
                    // invalid hex input: restore the value from before editing
                    etHexadecimal.setText(previousHexValue);
                }
                isRotationEnabled = true;
            }
        });
        // A double tap blocks rotation, turns the views to landscape, then opens the field for
        // editing after 600 ms. If the views are already landscape, nothing here opens the edit.
        etHexadecimal.setEditTextDoubleTapListener(new EditTextDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                isRotationEnabled = false;
                if (!isLandscape) {
                    rotateLandscape();
                    isLandscape = true;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            renameSelectedHexaDecimalValue();
                        }
                    }, 600);
                }
            }
        });
        // The swatches are a third wider than the eighth-height row that holds them.
        imSelectedColor2.getLayoutParams().width = ((dialogContainerViewHeight / 8) * 4) / 3;
        imPreviouslySelectedColor2.getLayoutParams().width = ((dialogContainerViewHeight / 8) * 4) / 3;

        tvColorTitle2.getLayoutParams().height = titleHeight;
        view2BottomLayout.getLayoutParams().height = dialogContainerViewHeight;
        view2UpperLayout.getLayoutParams().height = dialogContainerViewHeight;

        // Name and value labels are one eighth of the panel wide, leaving the middle of each row
        // for its bar.
        tvNameL.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvValueL.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvNameS.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvValueS.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvNameH.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvValueH.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvNameB.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvValueB.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvNameG.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvValueG.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvNameR.getLayoutParams().width = (dialogContainerViewHeight / 8);
        tvValueR.getLayoutParams().width = (dialogContainerViewHeight / 8);

        setSeekBars(seekBarWidth, seekBarPadding);

        // The bar column is one bar unit narrower than the panel.
        seekBarContainer.getLayoutParams().width = dialogContainerViewHeight - dialogActionbarWidth;

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rvContainer2.getLayoutParams();
        params2.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);

        RelativeLayout.LayoutParams rvParams2 = (RelativeLayout.LayoutParams) colorPaletteRecyclerView2.getLayoutParams();
        rvParams2.setMargins(viewMargin / 2, viewMargin / 2, viewMargin / 2, viewMargin / 2);

        // Built the same way as the first grid and given the same click rules; unlike the first,
        // its nested scrolling is off.
        cpRecyclerAdapter2 = new CPRecyclerAdapter(context, colorModel, windowWidth, windowHeight, isTab, wd, ht, currentSelectedColor);
        cpRecyclerAdapter2.setCpColorClickListener(new CPColorClickListener() {
            @Override
            public void onColorClick(int color) {
                if (color == 0) {
                    if (cpRecyclerAdapter != null)
                        cpRecyclerAdapter.notifyDataSetChanged();
                    if (cpRecyclerAdapter2 != null)
                        cpRecyclerAdapter2.notifyDataSetChanged();
                    if (cpListRecyclerAdapter != null)
                        cpListRecyclerAdapter.notifyDataSetChanged();
                } else
                    colorPickerView.selectByHsv(color, true);
            }

            @Override
            public void onColorLongClick(int color) {
                if (cpRecyclerAdapter != null)
                    cpRecyclerAdapter.notifyDataSetChanged();
                if (cpRecyclerAdapter2 != null)
                    cpRecyclerAdapter2.notifyDataSetChanged();
                if (cpListRecyclerAdapter != null)
                    cpListRecyclerAdapter.notifyDataSetChanged();
            }
        });
        colorPaletteRecyclerView2.setLayoutManager(new NonScrollableGridLayoutManager(context, 6));
        colorPaletteRecyclerView2.setAdapter(cpRecyclerAdapter2);
        colorPaletteRecyclerView2.setNestedScrollingEnabled(false);

        if (colorModel.getTitle().equals(""))
            tvColorTitle2.setText("无标题");
        else
            tvColorTitle2.setText(colorModel.getTitle());

        // For a 1920 px width the margins are (1920 / 50) · 3 = 114 and, with wd = 772, one item
        // is 772 / 6 + 1 = 129.
        themeViewMarginsSize = ((windowWidth / 50)) * 3;
        themeViewItemWidth = ((wd) / 6) + 1;

        // Receives one windowWidth/50 unit, the same unit that is tripled for
        // themeViewMarginsSize.
        cpListRecyclerAdapter = new CPListRecyclerAdapterPhone(activity, windowWidth, windowHeight, isTab, wd, ht, (windowWidth / 50), currentSelectedColor, deskColor);
        cpListLayoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // A tap on a palette title freezes list scrolling for 700 ms, after which it is turned
        // back on.
        cpListRecyclerAdapter.setCpTextOnSingleTapListener(new EditTextTapUpListener() {
            @Override
            public void onSingleTap() {
                cpListLayoutManager.setScrollEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cpListLayoutManager.setScrollEnabled(true);
                    }
                }, 700);
            }
        });
        colorPaletteListRecyclerView.setLayoutManager(cpListLayoutManager);
        colorPaletteListRecyclerView.setAdapter(cpListRecyclerAdapter);
        colorPaletteListRecyclerView.addOnScrollListener(onScrollListener);

        // Same 0-means-refresh rule, but only the two grids are refreshed; the list adapter that
        // raised the event is not.
        cpListRecyclerAdapter.setCpListColorClickListener(color -> {
            if (color == 0) {
                if (cpRecyclerAdapter != null)
                    cpRecyclerAdapter.notifyDataSetChanged();
                if (cpRecyclerAdapter2 != null)
                    cpRecyclerAdapter2.notifyDataSetChanged();
            } else
                colorPickerView.selectByHsv(color, true);
        });
        // Deletion always goes through the confirmation dialog; the palette is removed only on its
        // yes button.
        cpListRecyclerAdapter.setCpDeleteClickListener(new CPDeleteListener() {
            @Override
            public void onPaletteDeleted(ColorModel colorModel) {
                showConfirmDeleteDialog(colorModel);
            }
        });
        // Title views change only if the renamed palette is the one shown, matched by palette ID.
        // Rotation is re-enabled either way, closing the edit opened by onColorTitleClicked.
        cpListRecyclerAdapter.setCpTextChangeListener(new CPTextChangeListener() {
            @Override
            public void onColorTitleChange(ColorModel colorModel) {
                if (ColorPalettePhone.this.colorModel.getPaletteID().equals(colorModel.getPaletteID())) {
                    if (colorModel.getTitle().equals(""))
                        tvColorTitle.setText("无标题");
                    else
                        tvColorTitle.setText(colorModel.getTitle());

                    if (colorModel.getTitle().equals(""))
                        tvColorTitle2.setText("无标题");
                    else
                        tvColorTitle2.setText(colorModel.getTitle());
                }

                isRotationEnabled = true;
            }

            // Mirrors the hex double-tap: rotation off, views turned to landscape, and after 600
            // ms the adapter is told which title to rename; if already landscape, nothing is
            // started.
            @Override
            public void onColorTitleClicked(int palettePosition) {
                isRotationEnabled = false;
                if (!isLandscape) {
                    rotateLandscape();
                    isLandscape = true;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            renameSelectedPaletteTitle(palettePosition);
                        }
                    }, 600);
                }
            }
        });
        // A null model shows the cannot-delete notice. Otherwise the chosen palette becomes the
        // one shown in both grids and both titles.
        cpListRecyclerAdapter.setDefaultPaletteClickListener(colorModel -> {
            if (colorModel == null) {
                showCannotDeleteDialogDialog();
            } else {
                this.colorModel = colorModel;
                cpRecyclerAdapter.setColorModel(colorModel);
                cpRecyclerAdapter2.setColorModel(colorModel);

                if (colorModel.getTitle().equals(""))
                    tvColorTitle.setText("无标题");
                else
                    tvColorTitle.setText(colorModel.getTitle());
                if (colorModel.getTitle().equals(""))
                    tvColorTitle2.setText("无标题");
                else
                    tvColorTitle2.setText(colorModel.getTitle());
            }

        });


        // Every wheel change passes through here. The hex string becomes the working color, then
        // the swatch, the top-bar preview, the wheel selector, the caller and the three adapters'
        // highlight are updated. Only when isInGradientHistory is true are the hex field, second
        // swatch and six bars synced.
        colorPickerView.setColorListener(new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope envelope, boolean fromUser, boolean fromTouch, int pixelColor, boolean isInGradientHistory) {
                currentSelectedColor = Color.parseColor(envelope.getHexCode());

                imSelectedColor.setImageDrawable(new ColorDrawable(currentSelectedColor));
                imColorUpdatePhone.setImageDrawable(new ColorDrawable(currentSelectedColor));
                colorPickerView.setSelectorDrawable(colorPickerThumb(currentSelectedColor, Color.parseColor("#FFFFFF")));

                cpColorClickListener.onColorClick(currentSelectedColor);

                if (cpRecyclerAdapter != null)
                    cpRecyclerAdapter.setCurrentColor(currentSelectedColor);
                if (cpRecyclerAdapter2 != null)
                    cpRecyclerAdapter2.setCurrentColor(currentSelectedColor);
                if (cpListRecyclerAdapter != null)
                    cpListRecyclerAdapter.setCurrentColor(currentSelectedColor);

                if (isInGradientHistory) {
                    // Clearing this flag first makes every setProgress call below a no-op in
                    // onSeekbarChange, so syncing the bars does not recompute the color.
                    isColorChangeFromSeekbar = false;
                    // Masking with 0xFFFFFF drops alpha and %06X pads to six upper-case digits, so
                    // 0xFF00FF00 becomes "00FF00".
                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                    float[] mHSVColor = new float[3];
                    int r = Color.red(currentSelectedColor);
                    int g = Color.green(currentSelectedColor);
                    int b = Color.blue(currentSelectedColor);
                    // Saturation and value are scaled to 0–100 to match the S and L bar ranges;
                    // the L bar therefore holds HSV value. For 255,128,0 this gives hue 60·128/255
                    // ≈ 30.1, S 100, L 100.
                    Color.RGBToHSV(r, g, b, mHSVColor);
                    float h = mHSVColor[0];
                    float s = mHSVColor[1] * 100;
                    float l = mHSVColor[2] * 100;

                    seekBarR.setProgress(r);
                    tvValueR.setText(String.valueOf(r));
                    seekBarG.setProgress(g);
                    tvValueG.setText(String.valueOf(g));
                    seekBarB.setProgress(b);
                    tvValueB.setText(String.valueOf(b));

                    seekBarH.setProgress((int) h);
                    // Hue shows one decimal and an apostrophe suffix; the bar gets the truncated
                    // integer, 30 for 30.1.
                    tvValueH.setText(String.format("%.1f", h) + "\'");
                    seekBarS.setProgress((int) s);
                    tvValueS.setText(String.format("%.1f", s) + "%");
                    seekBarL.setProgress((int) l);
                    tvValueL.setText(String.format("%.1f", l) + "%");

                }
            }
        });
        // The picker panel is the one visible at start.
        selectedView = cpPickerView;
    }

    /**
     * previousHexValue is the restore point for bad hex input. While isRotationEnabled is false,
     * because a hex or title edit is open, onSimpleOrientationChanged ignores every orientation.
     */
    private String previousHexValue;
    private boolean isRotationEnabled = true;

    /**
     * Editing is enabled first, and the focus request is posted so it runs on a later pass of the
     * message queue. The keyboard is forced visible only if the field actually took focus.
     */
    private void renameSelectedHexaDecimalValue() {
        etHexadecimal.enableEditTextOnButtonClick();
        etHexadecimal.post(new Runnable() {
            @Override
            public void run() {
                if (etHexadecimal.requestFocus()) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) etHexadecimal.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etHexadecimal, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * The adapter opens the title at this position for renaming.
     */
    private void renameSelectedPaletteTitle(int position) {
        cpListRecyclerAdapter.setTitleRenamePosition(position);
    }

    /**
     * Every bar gets a horizontal gradient track of seekBarWidth, a desk-colored thumb and side
     * padding of half a thumb. Ranges are H 0–360, S and L 0–100, and R, G, B 0–255. Touch start
     * sets the flags for its group, progress changes go to onSeekbarChange, and the wheel gets the
     * color only on release.
     */
    private void setSeekBars(float seekBarWidth, int seekBarPadding) {
        /*****************HSV************/
        LinearGradient hueLinearGradient = new LinearGradient(0, 0, seekBarWidth, 0,
                new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF0000FF, Color.parseColor("#e32ddc"), 0xFFFF0000},
                null, Shader.TileMode.CLAMP);
        // Hue track: six stops running from red back to red, stretched across the bar width and
        // clamped beyond it.
        ShapeDrawable hueShapeDrawable = new ShapeDrawable(new RectShape());
        Paint paint = hueShapeDrawable.getPaint();
        paint.setShader(hueLinearGradient);

        seekBarH.setProgressDrawable(hueShapeDrawable);
        seekBarH.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone)));
        seekBarH.setMax(360);
        seekBarH.setPadding(seekBarPadding, 0, seekBarPadding, 0);
        seekBarH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekbarChange("H", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isColorChangeFromSeekbar = true;
                isColorChangeRGB = false;
                isColorChangeHSV = true;
            }

            // The wheel is updated once per drag, at release, instead of on every progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerView.selectByHsv(currentSelectedColor, false);
            }
        });

        /*****************HSV************/
        LinearGradient saturationLinearGradient = new LinearGradient(0, 0, seekBarWidth, 0,
                new int[]{0xFF888888, 0xFFFF0000},
                null, Shader.TileMode.CLAMP);
        // Saturation track: a fixed grey-to-red gradient, the same for every hue.
        ShapeDrawable saturationShapeDrawable = new ShapeDrawable(new RectShape());
        Paint saturationPaint = saturationShapeDrawable.getPaint();
        saturationPaint.setShader(saturationLinearGradient);

        seekBarS.setProgressDrawable(saturationShapeDrawable);
        seekBarS.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone)));
        seekBarS.setMax(100);
        seekBarS.setPadding(seekBarPadding, 0, seekBarPadding, 0);
        seekBarS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekbarChange("S", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isColorChangeFromSeekbar = true;
                isColorChangeRGB = false;
                isColorChangeHSV = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerView.selectByHsv(currentSelectedColor, false);
            }
        });

        /*****************HSV************/
        LinearGradient lightnessLinearGradient = new LinearGradient(0, 0, seekBarWidth, 0,
                new int[]{0xFF000000, 0xFFFFFFFF},
                null, Shader.TileMode.CLAMP);
        // L track: black to white.
        ShapeDrawable lightnessShapeDrawable = new ShapeDrawable(new RectShape());
        Paint lightnessPaint = lightnessShapeDrawable.getPaint();
        lightnessPaint.setShader(lightnessLinearGradient);

        seekBarL.setProgressDrawable(lightnessShapeDrawable);
        seekBarL.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone)));
        seekBarL.setMax(100);
        seekBarL.setPadding(seekBarPadding, 0, seekBarPadding, 0);
        seekBarL.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekbarChange("L", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isColorChangeFromSeekbar = true;
                isColorChangeRGB = false;
                isColorChangeHSV = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerView.selectByHsv(currentSelectedColor, false);
            }
        });

        /*****************RGB************/
        LinearGradient redLinearGradient = new LinearGradient(0, 0, seekBarWidth, 0,
                new int[]{0xFF000000, 0xFFFF0000},
                null, Shader.TileMode.CLAMP);
        // R track: black to full red; G and B below follow the same pattern with their own
        // channel.
        ShapeDrawable redShapeDrawable = new ShapeDrawable(new RectShape());
        Paint paintRed = redShapeDrawable.getPaint();
        paintRed.setShader(redLinearGradient);

        seekBarR.setProgressDrawable(redShapeDrawable);
        seekBarR.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone)));
        seekBarR.setMax(255);
        seekBarR.setPadding(seekBarPadding, 0, seekBarPadding, 0);
        seekBarR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekbarChange("R", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isColorChangeFromSeekbar = true;
                isColorChangeRGB = true;
                isColorChangeHSV = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerView.selectByHsv(currentSelectedColor, false);
            }
        });

        /*****************RGB************/
        LinearGradient greenLinearGradient = new LinearGradient(0, 0, seekBarWidth, 0,
                new int[]{0xFF000000, 0xFF00FF00},
                null, Shader.TileMode.CLAMP);
        ShapeDrawable greenShapeDrawable = new ShapeDrawable(new RectShape());
        Paint paintGreen = greenShapeDrawable.getPaint();
        paintGreen.setShader(greenLinearGradient);

        seekBarG.setProgressDrawable(greenShapeDrawable);
        seekBarG.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone)));
        seekBarG.setMax(255);
        seekBarG.setPadding(seekBarPadding, 0, seekBarPadding, 0);
        seekBarG.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekbarChange("G", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isColorChangeFromSeekbar = true;
                isColorChangeRGB = true;
                isColorChangeHSV = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerView.selectByHsv(currentSelectedColor, false);
            }
        });

        /*****************RGB************/
        LinearGradient blueLinearGradient = new LinearGradient(0, 0, seekBarWidth, 0,
                new int[]{0xFF000000, 0xFF0000FF},
                null, Shader.TileMode.CLAMP);
        ShapeDrawable blueShapeDrawable = new ShapeDrawable(new RectShape());
        Paint paintBlue = blueShapeDrawable.getPaint();
        paintBlue.setShader(blueLinearGradient);

        seekBarB.setProgressDrawable(blueShapeDrawable);
        seekBarB.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_phone)));
        seekBarB.setMax(255);
        seekBarB.setPadding(seekBarPadding, 0, seekBarPadding, 0);
        seekBarB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekbarChange("B", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isColorChangeFromSeekbar = true;
                isColorChangeRGB = true;
                isColorChangeHSV = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerView.selectByHsv(currentSelectedColor, false);
            }
        });
    }

    /**
     * Recomputes the color from the bar that moved and refreshes the other group. An HSV bar
     * combines its progress with the other two HSV bars and writes R, G and B; an RGB bar combines
     * with the other two channels and writes H, S and L. Each case ends by updating the hex field
     * and second swatch, and runs only during a drag of its own group.
     */
    private void onSeekbarChange(String seekBarType, int progress) {

        switch (seekBarType) {
            case "H":
                if (isColorChangeFromSeekbar && isColorChangeHSV) {
                    // Every case first calls setIsPickFromCP(false) on the wheel before changing
                    // the color.
                    colorPickerView.setIsPickFromCP(false);
                    // Bars hold S and L as 0–100, so both are divided by 100. H = 120 with S and L
                    // at 100 gives HSVToColor(120, 1, 1), which is 0,255,0, shown as "00FF00".
                    currentSelectedColor = Color.HSVToColor(new float[]{progress, seekBarS.getProgress() / 100f, seekBarL.getProgress() / 100f});
                    int r = Color.red(currentSelectedColor);
                    int g = Color.green(currentSelectedColor);
                    int b = Color.blue(currentSelectedColor);
                    seekBarH.setProgress(progress);
                    // This path labels hue as a plain integer, while the RGB and wheel paths show
                    // one decimal.
                    tvValueH.setText(progress + "\'");

                    seekBarR.setProgress(r);
                    tvValueR.setText(String.valueOf(r));
                    seekBarG.setProgress(g);
                    tvValueG.setText(String.valueOf(g));
                    seekBarB.setProgress(b);
                    tvValueB.setText(String.valueOf(b));

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }
                break;
            case "S":
                if (isColorChangeFromSeekbar && isColorChangeHSV) {
                    colorPickerView.setIsPickFromCP(false);
                    currentSelectedColor = Color.HSVToColor(new float[]{seekBarH.getProgress(), progress / 100f, seekBarL.getProgress() / 100f});
                    int r = Color.red(currentSelectedColor);
                    int g = Color.green(currentSelectedColor);
                    int b = Color.blue(currentSelectedColor);

                    seekBarS.setProgress(progress);
                    tvValueS.setText(progress + "%");

                    seekBarR.setProgress(r);
                    tvValueR.setText(String.valueOf(r));
                    seekBarG.setProgress(g);
                    tvValueG.setText(String.valueOf(g));
                    seekBarB.setProgress(b);
                    tvValueB.setText(String.valueOf(b));

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }
                break;
            case "L":
                if (isColorChangeFromSeekbar && isColorChangeHSV) {
                    colorPickerView.setIsPickFromCP(false);
                    currentSelectedColor = Color.HSVToColor(new float[]{seekBarH.getProgress(), seekBarS.getProgress() / 100f, progress / 100f});

                    int r = Color.red(currentSelectedColor);
                    int g = Color.green(currentSelectedColor);
                    int b = Color.blue(currentSelectedColor);

                    seekBarL.setProgress(progress);
                    tvValueL.setText(progress + "%");

                    seekBarR.setProgress(r);
                    tvValueR.setText(String.valueOf(r));
                    seekBarG.setProgress(g);
                    tvValueG.setText(String.valueOf(g));
                    seekBarB.setProgress(b);
                    tvValueB.setText(String.valueOf(b));

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }

                break;
            case "R":
                if (isColorChangeFromSeekbar && isColorChangeRGB) {
                    colorPickerView.setIsPickFromCP(false);
                    float[] mHSVColor = new float[3];
                    // With R = 255, G = 128 and B = 0 the HSV bars become 30, 100, 100 and the
                    // labels read 30.1', 100.0% and 100.0%.
                    currentSelectedColor = Color.rgb(progress, seekBarG.getProgress(), seekBarB.getProgress());

                    Color.RGBToHSV(progress, seekBarG.getProgress(), seekBarB.getProgress(), mHSVColor);
                    float h = mHSVColor[0];
                    float s = mHSVColor[1] * 100;
                    float l = mHSVColor[2] * 100;

                    seekBarR.setProgress(progress);
                    tvValueR.setText("" + progress);

                    seekBarH.setProgress((int) h);
                    tvValueH.setText(String.format("%.1f", h) + "\'");
                    seekBarS.setProgress((int) s);
                    tvValueS.setText(String.format("%.1f", s) + "%");
                    seekBarL.setProgress((int) l);
                    tvValueL.setText(String.format("%.1f", l) + "%");


                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }
                break;
            case "G":
                if (isColorChangeFromSeekbar && isColorChangeRGB) {
                    colorPickerView.setIsPickFromCP(false);
                    float[] mHSVColor = new float[3];
                    currentSelectedColor = Color.rgb(seekBarR.getProgress(), progress, seekBarB.getProgress());

                    Color.RGBToHSV(seekBarR.getProgress(), progress, seekBarB.getProgress(), mHSVColor);
                    float h = mHSVColor[0];
                    float s = mHSVColor[1] * 100;
                    float l = mHSVColor[2] * 100;

                    seekBarG.setProgress(progress);
                    tvValueG.setText("" + progress);

                    seekBarH.setProgress((int) h);
                    tvValueH.setText(String.format("%.1f", h) + "\'");
                    seekBarS.setProgress((int) s);
                    tvValueS.setText(String.format("%.1f", s) + "%");
                    seekBarL.setProgress((int) l);
                    tvValueL.setText(String.format("%.1f", l) + "%");

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }

                break;
            case "B":
                if (isColorChangeFromSeekbar && isColorChangeRGB) {
                    colorPickerView.setIsPickFromCP(false);
                    float[] mHSVColor = new float[3];
                    currentSelectedColor = Color.rgb(seekBarR.getProgress(), seekBarG.getProgress(), progress);

                    Color.RGBToHSV(seekBarR.getProgress(), seekBarG.getProgress(), progress, mHSVColor);
                    float h = mHSVColor[0];
                    float s = mHSVColor[1] * 100;
                    float l = mHSVColor[2] * 100;

                    seekBarB.setProgress(progress);
                    tvValueB.setText("" + progress);

                    seekBarH.setProgress((int) h);
                    tvValueH.setText(String.format("%.1f", h) + "\'");
                    seekBarS.setProgress((int) s);
                    tvValueS.setText(String.format("%.1f", s) + "%");
                    seekBarL.setProgress((int) l);
                    tvValueL.setText(String.format("%.1f", l) + "%");

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }

                break;
        }
    }


    /**
     * The first call builds a round selector of the wheel-thumb dimension with a 5 px stroke.
     * Later calls only change the fill color and return the same object, so size and stroke color
     * stay as first set and later colorStroke arguments have no effect.
     */
    private GradientDrawable colorPickerThumb(int color, int colorStroke) {
        if (cpSelectorDrawable != null) {
            cpSelectorDrawable.setColor(color);
        } else {
            float cpThumbSize = activity.getResources().getDimension(R.dimen.cp_color_wheel_thumb_size_phone);
            int colors[] = {color, color};
            cpSelectorDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            cpSelectorDrawable.setShape(GradientDrawable.RECTANGLE);
            cpSelectorDrawable.setCornerRadius(cpThumbSize / 2);
            cpSelectorDrawable.setSize((int) cpThumbSize, (int) cpThumbSize);
            cpSelectorDrawable.setStroke(5, colorStroke);
        }
        return cpSelectorDrawable;
    }

    /**
     * Stores the sign-in listener.
     */
    public void setShowSignInListener(CPOnSignInListener cpOnSignInListener) {
        this.cpOnSignInListener = cpOnSignInListener;
    }

    /**
     * Builds a non-cancelable notice. Its content is 3/4 of the window height wide and turned −90°
     * in portrait to match the rotated views. The focus and system UI steps at the end repeat
     * those in showDialog.
     */
    private void showCannotDeleteDialogDialog() {
        deleteDialog = new Dialog(activity, R.style.DeleteDialogTheme);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.cannot_delete_dialog);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;        //set layout width
        layoutParams.height = windowHeight; //set layout height
        deleteDialog.getWindow().setAttributes(layoutParams);
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout displayLayout = (LinearLayout) deleteDialog.findViewById(R.id.dialog_container);
        displayLayout.getLayoutParams().width = ((windowHeight * 3) / 4);

        if (isLandscape)
            displayLayout.setRotation(0);
        else
            displayLayout.setRotation(-90);

        RelativeLayout okButton = (RelativeLayout) deleteDialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        // The window is made non-focusable before show, given the activity's system UI visibility,
        // then made focusable again and set fullscreen, so the dialog takes the activity's
        // system-bar state.
        deleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        if (!deleteDialog.isShowing()) {

            deleteDialog.show();
        }

        deleteDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        deleteDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        deleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Same layout and show steps as the cannot-delete notice. Yes removes the palette at the
     * model's position through CPManager; both buttons refresh the list and dismiss.
     */
    private void showConfirmDeleteDialog(ColorModel colorModel) {
        confirmDeleteDialog = new Dialog(activity, R.style.DeleteDialogTheme);
        confirmDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDeleteDialog.setCancelable(false);
        confirmDeleteDialog.setContentView(R.layout.confirm_delete_dialog);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;        //set layout width
        layoutParams.height = windowHeight; //set layout height
        confirmDeleteDialog.getWindow().setAttributes(layoutParams);
        confirmDeleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout displayLayout = (LinearLayout) confirmDeleteDialog.findViewById(R.id.dialog_container);
        displayLayout.getLayoutParams().width = ((windowHeight * 3) / 4);

        if (isLandscape)
            displayLayout.setRotation(0);
        else
            displayLayout.setRotation(-90);

        RelativeLayout yesButton = (RelativeLayout) confirmDeleteDialog.findViewById(R.id.btn_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpManager.removeTheme(colorModel.getPositionInThemeViewList());
                cpListRecyclerAdapter.notifyDataSetChanged();
                confirmDeleteDialog.dismiss();
            }
        });
        RelativeLayout noButton = (RelativeLayout) confirmDeleteDialog.findViewById(R.id.btn_no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteDialog.dismiss();
                cpListRecyclerAdapter.notifyDataSetChanged();
            }
        });
        confirmDeleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        if (!confirmDeleteDialog.isShowing()) {

            confirmDeleteDialog.show();
        }

        confirmDeleteDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        confirmDeleteDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        confirmDeleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Builds a new round thumb of the given width each call, filled with the desk color and
     * stroked 3 px in white, so each bar gets its own drawable.
     */
    private GradientDrawable seekBarThumb(int width) {
        int colors[] = {deskColor, deskColor};
        GradientDrawable thumb = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        thumb.setShape(GradientDrawable.RECTANGLE);
        thumb.setCornerRadius((float) width / 2);
        thumb.setSize(width, width);
        thumb.setStroke(3, ContextCompat.getColor(activity, R.color.colorWhite));
        return thumb;
    }

    /**
     * Does nothing while already showing. Reloads the displayed palette and recent list, then
     * resets the stored orientation. show() must come before rotating, since the first show() runs
     * onCreate, which binds the views. Any rotation exception is printed and swallowed.
     */
    public void showDialog(boolean isRotate) {
        if (!isShowing()) {
            colorModel = cpManager.getColorPalletsList().get(cpManager.getSelectedPalletId());
            recentPalette = cpManager.getColorPalletsList().get(0).getColorCodes();
            givenOrientation = 0;
            if (cpListRecyclerAdapter != null)
                cpListRecyclerAdapter.notifyDataSetChanged();

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            try {
                if (!isRotate)
                    rotatePortrait();
                else
                    rotateLandscape();
            } catch (Exception e) {
                System.out.println("COLOR_PALETTE_EXCEPTION " + e.getMessage());
            }
        }
    }


    /**
     * Sets fixed portrait angles: tab icons held at −90°, first panel upper −180° and lower −90°,
     * seek bar parts −90° around a 120,120 px pivot, and theme list −90°. The close button moves
     * to the bottom, and the theme list is 6 items wide, 129·6 + 114 = 888 in the example.
     */
    private void rotatePortrait() {
        rotateView(0, -90, false);
        view1UpperContainer.setRotation(-180);
        view1BottomContainer.setRotation(-90);

        view2BottomContainer.setRotation(-90);
        view2UpperLayout.setRotation(-90);
        selectedColorContainer2.setRotation(-90);
        selectedColorContainer2.setPivotX(120);
        selectedColorContainer2.setPivotY(120);

        cpThemeViewChild.setRotation(-90);
        closeContainer.setY(closeButtonTransY - dialogActionbarWidth);

        if (cpThemeView != null) {
            cpThemeView.getLayoutParams().height = dialogContainerWidthLandscape + dialogActionbarWidth;
            cpThemeView.invalidate();
        }
        if (rvListContainer != null) {
            rvListContainer.getLayoutParams().height = dialogContainerWidthLandscape;
            rvListContainer.getLayoutParams().width = (themeViewItemWidth * 6) + themeViewMarginsSize;
            rvListContainer.invalidate();
        }
        if (pvPlusContainer != null) {
            pvPlusContainer.getLayoutParams().width = themeViewItemWidth * 6;
            pvPlusContainer.invalidate();
        }

        cpListRecyclerAdapter.setPortrait();
        isLandscape = false;
        if (cpListRecyclerAdapter != null)
            cpListRecyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Exact inverse of rotatePortrait: all angles back to 0 and the close button at the top. The
     * list is 10 items wide, 129·10 + 114 = 1404 in the example, and uses the landscape height.
     */
    private void rotateLandscape() {
        rotateView(-90, 0, false);
        view1UpperContainer.setRotation(0);
        view1BottomContainer.setRotation(0);

        view2BottomContainer.setRotation(0);
        view2UpperLayout.setRotation(0);
        selectedColorContainer2.setRotation(0);
        selectedColorContainer2.setPivotX(120);
        selectedColorContainer2.setPivotY(120);

        cpThemeViewChild.setRotation(0);
        closeContainer.setY(0);

        if (cpThemeView != null) {
            cpThemeView.getLayoutParams().height = dialogContainerHeightLandscape + dialogActionbarWidth;
            cpThemeView.invalidate();
        }
        if (rvListContainer != null) {
            rvListContainer.getLayoutParams().height = dialogContainerHeightLandscape;
            rvListContainer.getLayoutParams().width = (themeViewItemWidth * 10) + themeViewMarginsSize;
            rvListContainer.invalidate();
        }
        if (pvPlusContainer != null) {
            pvPlusContainer.getLayoutParams().width = themeViewItemWidth * 10;
            pvPlusContainer.invalidate();
        }

        cpListRecyclerAdapter.setLandscape();
        isLandscape = true;
        if (cpListRecyclerAdapter != null)
            cpListRecyclerAdapter.notifyDataSetChanged();
    }


    /**
     * Tab buttons slide the current panel down and out, slide the new one in from above, and move
     * the desk-color tint to the new tab's icon. Plus adds a palette and scrolls to the list's
     * last index; close dismisses, which saves; either previous swatch reapplies the previous
     * color.
     */
    @OnClick({R.id.btnColorPickerView, R.id.btnColorPaletteView, R.id.btnPaletteThemeView, R.id.btnPlus, R.id.closeContainer,
            R.id.imPreviouslySelectedColor, R.id.imPreviouslySelectedColor2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnColorPickerView:
                if (selectedView != cpPickerView) {
                    slideBottomGone(selectedView);
                    slideBottomVisible(cpPickerView);
                    selectedView = cpPickerView;

                    imColorPickerView.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                    imColorPaletteView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    imPaletteThemeView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.btnColorPaletteView:
                if (selectedView != cpPaletteView) {
                    slideBottomGone(selectedView);
                    slideBottomVisible(cpPaletteView);
                    selectedView = cpPaletteView;

                    imColorPickerView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    imColorPaletteView.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                    imPaletteThemeView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }

                break;
            case R.id.btnPaletteThemeView:
                if (selectedView != cpThemeView) {
                    slideBottomGone(selectedView);
                    slideBottomVisible(cpThemeView);
                    selectedView = cpThemeView;

                    imColorPickerView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    imColorPaletteView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    imPaletteThemeView.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
                break;

            case R.id.btnPlus:
                if (cpListRecyclerAdapter != null) {
                    cpListRecyclerAdapter.addCustomColorPalette();
                    cpListSmoothScroll((cpManager.getColorPalletsList().size() - 1));
                }
                break;

            case R.id.closeContainer:
                dismiss();
                break;

            case R.id.imPreviouslySelectedColor:
            case R.id.imPreviouslySelectedColor2:
                colorPickerView.selectByHsv(previouslySelectedColor, true);
                break;

        }
    }

    /**
     * givenOrientation starts at 0 on each showDialog, no orientation seen yet, which changes no
     * layout. The last orientation seen is replayed when list scrolling stops, so rotations
     * received during a drag are applied later.
     */
    private int givenOrientation = 0;
    /**
     * On idle the drag marker resets and the last stored orientation is replayed, applying a
     * rotation that arrived mid-drag. SCROLL_STATE_SETTLING is not handled, so a fling keeps the
     * marker at 1 until the list stops.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    rv_scrolling = 0;
                    onSimpleOrientationChanged(givenOrientation);
                    System.out.println("SCROLL_RV   The RecyclerView is not scrolling");
                    break;

                case RecyclerView.SCROLL_STATE_DRAGGING:
                    rv_scrolling = 1;
                    System.out.println("SCROLL_RV   Scrolling now");
                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Slides the view down by a full window height in 500 ms and hides it when the animation ends;
     * the view stays visible while it moves.
     */
    private void slideBottomGone(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, windowHeight);
        animate.setDuration(500);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);
    }

    /**
     * Makes the view visible first and then slides it from one window height above its place, so
     * the new panel enters from the top while the old one leaves at the bottom.
     */
    private void slideBottomVisible(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, -windowHeight, 0);
        animate.setDuration(500);
        view.startAnimation(animate);
    }

    /**
     * SNAP_TO_ANY stops once the target item is on screen instead of aligning it to an edge.
     */
    private void cpListSmoothScroll(int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };

        smoothScroller.setTargetPosition(position);
        cpListLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * A zero-duration animation with fillAfter holds the three tab icons at toDegrees around their
     * centers; one animation instance is shared by all three.
     */
    private void rotateView(float fromDegrees, float toDegrees, boolean bln) {
        RotateAnimation animate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animate.setDuration(0);
        animate.setInterpolator(new LinearInterpolator());
        animate.setFillAfter(true);

        imColorPickerView.startAnimation(animate);
        imColorPaletteView.startAnimation(animate);
        imPaletteThemeView.startAnimation(animate);
    }

    /**
     * Each rotateView… helper passes its angles and one bound view to
     * ViewAnimateManager.rotateView; the selector variant also passes 0.1f, 0.8f and the 120,120
     * pivot used elsewhere.
     */
    private void rotateView1Upper(float fromDegrees, float toDegrees, float rotation) {
        ViewAnimateManager.rotateView(fromDegrees, toDegrees, view1UpperContainer, rotation);
    }

    private void rotateView1Bottom(float fromDegrees, float toDegrees, float rotation) {
        ViewAnimateManager.rotateView(fromDegrees, toDegrees, view1BottomContainer, rotation);
    }

    private void rotateView2Bottom(float fromDegrees, float toDegrees, float rotation) {
        ViewAnimateManager.rotateView(fromDegrees, toDegrees, view2BottomContainer, rotation);
    }

    private void rotateView2Upper(float fromDegrees, float toDegrees, float rotation) {
        ViewAnimateManager.rotateView(fromDegrees, toDegrees, view2UpperLayout, rotation);
    }

    private void rotateThemeView(float fromDegrees, float toDegrees, float rotation) {
        ViewAnimateManager.rotateView(fromDegrees, toDegrees, cpThemeViewChild, rotation);
    }

    private void rotateColorSelectors(float fromDegrees, float toDegrees, float rotation) {
        ViewAnimateManager.rotateView(fromDegrees, toDegrees, selectedColorContainer2, rotation, 0.1f, 0.8f, 120, 120);
    }

    /**
     * Animates the close button over 800 ms using closeButtonTransY minus one bar unit, the same y
     * that rotatePortrait sets directly; the landscape variant uses the negated distance and 0.
     */
    private void animateClosePortrait() {
        ViewAnimateManager.transformView(0f, 0f, 0f, closeButtonTransY - dialogActionbarWidth, closeContainer, false, 0f, true, closeButtonTransY - dialogActionbarWidth, 800);
    }

    private void animateCloseLandscape() {
        ViewAnimateManager.transformView(0f, 0f, 0f, -(closeButtonTransY - dialogActionbarWidth), closeContainer, false, 0f, true, 0, 800);
    }

    /**
     * Saves the palettes, then puts the working color at the front of the recent list unless it is
     * already there. At 30 entries index 29 is removed before inserting, so the list stays at 30.
     * The list is saved last. It is loaded in showDialog, so it is null if the dialog was never
     * shown that way.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        CPManager.getInstance(activity).saveColorPalletsList();
        // keep the most recent colors first, at most 30 entries
        if (!recentPalette.contains(currentSelectedColor)) {
            if (recentPalette.size() >= 30) {
                recentPalette.remove(29);
                recentPalette.add(0, Integer.valueOf(currentSelectedColor));
            } else
                recentPalette.add(0, Integer.valueOf(currentSelectedColor));
        }
        CPManager.getInstance(activity).saveRecentPalletList(recentPalette);

    }

    /**
     * Acts only while showing and no edit is open. It stores the orientation, closes any delete
     * dialog, and changes layout only when the list is not being dragged and the current
     * orientation differs from the target. Both branches repeat rotateLandscape or rotatePortrait,
     * but animate the close button and refresh the list 790 ms later.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing() && isRotationEnabled) {
                this.givenOrientation = orientation;
                if (deleteDialog != null && deleteDialog.isShowing())
                    deleteDialog.dismiss();
                if (confirmDeleteDialog != null && confirmDeleteDialog.isShowing())
                    confirmDeleteDialog.dismiss();

                if (rv_scrolling == 0) {
                    if (orientation == ScreenRotation.LANDSCAPE) {
                        if (!isLandscape) {
                            animateCloseLandscape();
                            rotateView(-90, 0, true);
                            // Both branches of each visibility check set the same angles, so
                            // hidden panels are already turned when a tab shows them.
                            if (cpPickerView.getVisibility() == View.VISIBLE) {
                                view1UpperContainer.setRotation(0);
                                view1BottomContainer.setRotation(0);
                            } else {
                                view1UpperContainer.setRotation(0);
                                view1BottomContainer.setRotation(0);
                            }
                            if (cpPaletteView.getVisibility() == View.VISIBLE) {
                                view2BottomContainer.setRotation(0);
                                view2UpperLayout.setRotation(0);
                                selectedColorContainer2.setRotation(0);
                            } else {
                                view2BottomContainer.setRotation(0);
                                view2UpperLayout.setRotation(0);
                                selectedColorContainer2.setRotation(0);
                                selectedColorContainer2.setPivotX(120);
                                selectedColorContainer2.setPivotY(120);
                            }
                            if (cpThemeView.getVisibility() == View.VISIBLE) {
                                cpThemeViewChild.setRotation(0);
                            } else {
                                cpThemeViewChild.setRotation(0);
                            }

                            if (cpThemeView != null) {
                                cpThemeView.getLayoutParams().height = dialogContainerHeightLandscape + dialogActionbarWidth;
                                cpThemeView.invalidate();
                            }
                            if (rvListContainer != null) {
                                rvListContainer.getLayoutParams().height = dialogContainerHeightLandscape;
                                rvListContainer.getLayoutParams().width = (themeViewItemWidth * 10) + themeViewMarginsSize;
                                rvListContainer.invalidate();
                            }
                            if (pvPlusContainer != null) {
                                pvPlusContainer.getLayoutParams().width = themeViewItemWidth * 10;
                                pvPlusContainer.invalidate();
                            }

                            // Writes the list layout manager's scroll directions to standard
                            // output.
                            System.out.println("CAN_SCROLL canScrollHorizontally " + cpListLayoutManager.canScrollHorizontally());
                            System.out.println("CAN_SCROLL canScrollVertically " + cpListLayoutManager.canScrollVertically());

                            cpListRecyclerAdapter.setLandscape();
                            isLandscape = true;

                            // The list refresh runs 790 ms later, just before the 800 ms
                            // close-button animation ends.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (cpListRecyclerAdapter != null)
                                        cpListRecyclerAdapter.notifyDataSetChanged();
                                }
                            }, 790);
                        }
                    } else if (orientation == ScreenRotation.PORTRAIT) {
                        if (isLandscape) {
                            animateClosePortrait();
                            rotateView(0, -90, false);
                            if (cpPickerView.getVisibility() == View.VISIBLE) {
                                view1UpperContainer.setRotation(-180);
                                view1BottomContainer.setRotation(-90);
                            } else {
                                view1UpperContainer.setRotation(-180);
                                view1BottomContainer.setRotation(-90);
                            }
                            if (cpPaletteView.getVisibility() == View.VISIBLE) {
                                view2BottomContainer.setRotation(-90);
                                view2UpperLayout.setRotation(-90);
                                selectedColorContainer2.setRotation(-90);
                            } else {
                                view2BottomContainer.setRotation(-90);
                                view2UpperLayout.setRotation(-90);
                                selectedColorContainer2.setRotation(-90);
                                selectedColorContainer2.setPivotX(120);
                                selectedColorContainer2.setPivotY(120);
                            }
                            if (cpThemeView.getVisibility() == View.VISIBLE) {
                                cpThemeViewChild.setRotation(-90);
                            } else {
                                cpThemeViewChild.setRotation(-90);
                            }

                            if (cpThemeView != null) {
                                cpThemeView.getLayoutParams().height = dialogContainerWidthLandscape + dialogActionbarWidth;
                                cpThemeView.invalidate();
                            }
                            if (rvListContainer != null) {
                                rvListContainer.getLayoutParams().height = dialogContainerWidthLandscape;
                                rvListContainer.getLayoutParams().width = (themeViewItemWidth * 6) + themeViewMarginsSize;
                                rvListContainer.invalidate();
                            }
                            if (pvPlusContainer != null) {
                                pvPlusContainer.getLayoutParams().width = themeViewItemWidth * 6;
                                pvPlusContainer.invalidate();
                            }

                            System.out.println("CAN_SCROLL canScrollHorizontally " + cpListLayoutManager.canScrollHorizontally());
                            System.out.println("CAN_SCROLL canScrollVertically " + cpListLayoutManager.canScrollVertically());

                            cpListRecyclerAdapter.setPortrait();
                            isLandscape = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (cpListRecyclerAdapter != null)
                                        cpListRecyclerAdapter.notifyDataSetChanged();
                                }
                            }, 790);

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the transition is printed and swallowed, which can leave
            // isLandscape unchanged.
            System.out.println(e.getMessage());
        }
    }
}
