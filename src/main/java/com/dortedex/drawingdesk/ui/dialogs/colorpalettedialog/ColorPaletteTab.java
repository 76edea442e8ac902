/*
 * Runs a floating color-picking dialog that combines a color wheel with a brightness slider, six
 * H/S/L and R/G/B seekbars, a hex text field, two grids showing the current palette, and a
 * scrollable list of palettes with add, rename and delete. Nearly every input ends in
 * colorPickerView.selectByHsv, whose listener set in initView stores currentSelectedColor, tints
 * the wheel thumb and reports the color to the caller's CPColorClickListener and to the three
 * adapters. When the picker flags an event as onlySelection, that listener also rewrites the hex
 * field and every seekbar. Seekbar drags instead compute the color locally in onSeekbarChange,
 * guarded by three mode flags, and hand it to the wheel only when the finger lifts. The
 * constructor derives the dialog size from the window size, onCreate binds and sizes the views,
 * showDialog loads the recent-colors list and shows the window, and onDismiss saves the palettes
 * and pushes the final color onto that list.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.dortedex.drawingdesk.managers.customlayoutmanager.NonScrollableGridLayoutManager;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPColorClickListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPDeleteListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPListRecyclerAdapterTab;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPManager;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPOnSignInListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPTextChangeListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextTapUpListener;

import java.util.ArrayList;

/**
 * Dialog that also listens to its own dismissal, so saving palettes and the recent color happens
 * however the dialog is closed. The views below are injected by ButterKnife in onCreate and stay
 * null until then, which is why the public setters check them for null.
 */
public class ColorPaletteTab extends Dialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.btnPlus)
    ImageView btnPlus;
    @BindView(R.id.colorPaletteListRecyclerView)
    RecyclerView colorPaletteListRecyclerView;
    @BindView(R.id.pvPlusContainer)
    RelativeLayout pvPlusContainer;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.brightnessSlideBar)
    BrightnessSlideBar brightnessSlideBar;
    @BindView(R.id.tvColorTitle)
    TextView tvColorTitle;
    @BindView(R.id.rvContainer)
    RelativeLayout rvContainer;
    @BindView(R.id.colorPaletteRecyclerView)
    RecyclerView colorPaletteRecyclerView;
    @BindView(R.id.rvContainer2)
    RelativeLayout rvContainer2;
    @BindView(R.id.tvColorTitle2)
    TextView tvColorTitle2;
    @BindView(R.id.colorPaletteRecyclerView2)
    RecyclerView colorPaletteRecyclerView2;
    @BindView(R.id.imSelectedColor2)
    ImageView imSelectedColor2;
    @BindView(R.id.imPreviouslySelectedColor2)
    ImageView imPreviouslySelectedColor2;
    @BindView(R.id.selectedColorContainer2)
    RelativeLayout selectedColorContainer2;
    @BindView(R.id.selectedColorContainerInside2)
    LinearLayout selectedColorContainerInside2;
    @BindView(R.id.tvNameL)
    TextView tvNameL;
    @BindView(R.id.tvValueL)
    TextView tvValueL;
    @BindView(R.id.tvNameS)
    TextView tvNameS;
    @BindView(R.id.tvValueS)
    TextView tvValueS;
    @BindView(R.id.tvNameH)
    TextView tvNameH;
    @BindView(R.id.tvValueH)
    TextView tvValueH;
    @BindView(R.id.tvNameB)
    TextView tvNameB;
    @BindView(R.id.tvValueB)
    TextView tvValueB;
    @BindView(R.id.tvNameG)
    TextView tvNameG;
    @BindView(R.id.tvValueG)
    TextView tvValueG;
    @BindView(R.id.tvNameR)
    TextView tvNameR;
    @BindView(R.id.tvValueR)
    TextView tvValueR;
    @BindView(R.id.etHexadecimal)
    DoubleClickEditText etHexadecimal;
    @BindView(R.id.etHexadecimalContainer)
    LinearLayout etHexadecimalContainer;
    @BindView(R.id.hexadecimalContainer)
    CardView hexadecimalContainer;
    @BindView(R.id.imSelectedColor)
    ImageView imSelectedColor;
    @BindView(R.id.imPreviouslySelectedColor)
    ImageView imPreviouslySelectedColor;
    @BindView(R.id.imColorPick)
    ImageView imColorPick;
    @BindView(R.id.selectedColorContainer)
    LinearLayout selectedColorContainer;
    @BindView(R.id.selectedColorContainerRelative)
    RelativeLayout selectedColorContainerRelative;
    @BindView(R.id.paletteViewTopContainer)
    LinearLayout paletteViewTopContainer;
    @BindView(R.id.pickerViewTopContainer)
    LinearLayout pickerViewTopContainer;
    @BindView(R.id.seekBarL)
    SeekBar seekBarL;
    @BindView(R.id.seekBarS)
    SeekBar seekBarS;
    @BindView(R.id.seekBarH)
    SeekBar seekBarH;
    @BindView(R.id.seekBarB)
    SeekBar seekBarB;
    @BindView(R.id.seekBarG)
    SeekBar seekBarG;
    @BindView(R.id.seekBarR)
    SeekBar seekBarR;
    @BindView(R.id.colorPickerContainer)
    LinearLayout colorPickerContainer;
    @BindView(R.id.sliderContainer)
    RelativeLayout sliderContainer;
    @BindView(R.id.sliderWidthCopy)
    RelativeLayout sliderWidthCopy;
    @BindView(R.id.sliderRowContainer)
    RelativeLayout sliderRowContainer;
    @BindView(R.id.cpPickerView)
    LinearLayout cpPickerView;
    @BindView(R.id.cpPaletteView)
    LinearLayout cpPaletteView;
    @BindView(R.id.cpThemeView)
    LinearLayout cpThemeView;
    @BindView(R.id.btnColorPickerView)
    RelativeLayout btnColorPickerView;
    @BindView(R.id.btnColorPaletteView)
    RelativeLayout btnColorPaletteView;
    @BindView(R.id.btnPaletteThemeView)
    RelativeLayout btnPaletteThemeView;
    @BindView(R.id.imColorPickerView)
    ImageView imColorPickerView;
    @BindView(R.id.imColorPaletteView)
    ImageView imColorPaletteView;
    @BindView(R.id.imPaletteThemeView)
    ImageView imPaletteThemeView;
    @BindView(R.id.dialogTopActionBar)
    CardView dialogTopActionBar;
    /**
     * Hex text captured on the last single tap of the hex field; it is written back when the typed
     * text cannot be parsed as a color. It is null until the first tap.
     */
    private String previousHexValue;
    private Point windowSize;
    /**
     * windowWidth and windowHeight come from the caller; dialogWidth and dialogHeight are derived
     * from them once in the constructor and drive every size computed in initView and the slide
     * distance of the panel animations.
     */
    private int windowWidth, windowHeight, dialogWidth, dialogHeight;
    /**
     * The color the dialog currently holds; every input path writes it, and onDismiss adds it to
     * the recent list. It starts as a fixed default, which the adapters receive if
     * setSelectedColor has not run before onCreate.
     */
    private int currentSelectedColor = Color.parseColor("#BB882D");
    /**
     * Color the wheel is moved to shortly after the views are created, in
     * setSelectedColorFirstTime.
     */
    private int startSelectedColor;
    /**
     * Color shown in the previous-color swatches; tapping either swatch reselects it through the
     * wheel.
     */
    private int previouslySelectedColor;

    /**
     * Two adapters over the same ColorModel, one for the grid in the picker panel and one for the
     * grid in the palette panel; they are kept in step by calling the same method on both.
     */
    private CPRecyclerAdapter cpRecyclerAdapter, cpRecyclerAdapter2;
    private CPColorClickListener cpColorClickListener;
    public Activity activity;
    public Context context;
    private boolean isTab;
    private final CPManager cpManager;
    private CPListRecyclerAdapterTab cpListRecyclerAdapterTab;
    private LinearLayoutManager cpListLayoutManager;
    /**
     * Cached wheel thumb, created on first use by colorPickerThumb and then only recolored.
     */
    private GradientDrawable cpSelectorDrawable;
    private ColorModel colorModel;
    private CPOnSignInListener cpOnSignInListener;
    private Dialog deleteDialog, confirmDeleteDialog;
    private int deskColor;
    /**
     * Mode flags set when a seekbar drag starts: an H, S or L drag sets the HSV flag and clears
     * the RGB flag, and an R, G or B drag does the opposite. onSeekbarChange acts only on
     * callbacks from bars of the active mode, so the progress it writes into the other group's
     * bars does not loop back.
     */
    private boolean isColorChangeRGB, isColorChangeHSV;
    /**
     * True only while the user is dragging a seekbar; cleared by the picker listener before it
     * sets progress on the bars, so those programmatic changes are ignored by onSeekbarChange.
     */
    private boolean isColorChangeFromSeekbar;
    /**
     * Recent-colors list taken from the palette at index 0 in showDialog and updated in onDismiss.
     */
    private ArrayList<Integer> recentPalette;
    /**
     * Panel currently on screen, either cpPickerView, cpPaletteView or cpThemeView; onViewClicked
     * compares it by reference to skip switching to the panel already shown.
     */
    private View selectedView;

    /**
     * Stores the sizes and colors that onCreate and initView need later, since no views exist yet
     * at this point. The context must be an Activity, because it is cast to one.
     */
    public ColorPaletteTab(Context context, boolean isTab, Point windowSize, int windowWidth, int windowHeight,
                           int startSelectedColor, int deskColor, CPColorClickListener cpColorClickListener) {
        super(context, R.style.PopupDialogTheme);

        // A context that is not an Activity makes this cast throw ClassCastException.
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
        this.cpManager = CPManager.getInstance(activity);

        // Leaves two twelfths and a forty-eighth of the window height free; for windowHeight 1200
        // this gives 1200 - 100 * 2 - 25 = 975. All divisions are integer divisions.
        this.dialogHeight = this.windowHeight - (windowHeight / 12) * 2 - windowHeight / 48;
        // A third of the window width, for example 1920 / 3 = 640.
        this.dialogWidth = this.windowWidth / 3;
    }

    /**
     * Can be called before the dialog has been created. The value is kept in the field either way,
     * so initView and the swatch taps use it later.
     */
    public void setPreviouslySelectedColor(int previouslySelectedColor) {
        this.previouslySelectedColor = previouslySelectedColor;

        // The swatches exist only after ButterKnife has bound the views in onCreate; before that
        // only the field is updated.
        if (this.imPreviouslySelectedColor != null)
            this.imPreviouslySelectedColor.setImageDrawable(new ColorDrawable(this.previouslySelectedColor));

        if (this.imPreviouslySelectedColor2 != null)
            this.imPreviouslySelectedColor2.setImageDrawable(new ColorDrawable(this.previouslySelectedColor));
    }

    /**
     * Order matters here: the title feature must be requested before setContentView, the layout
     * must be set before ButterKnife.bind, and binding must finish before initView touches any
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_palette_tab);

        // Gives the window the size computed in the constructor and pins it to the start edge,
        // centered vertically.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        getWindow().setAttributes(layoutParams);
        // A transparent window background lets the layout's own shapes show without the theme's
        // default frame behind them.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setOnDismissListener(this);
        // Binding a Dialog looks the annotated ids up in its window's content, so it must follow
        // setContentView; the @OnClick method below is wired here as well.
        ButterKnife.bind(this);
        initView();
        setSelectedColorFirstTime();

        // Picks one of two pick icons by comparing the desk color with the sketch-desk color
        // resource; any other desk color gets the second icon.
        if (deskColor == activity.getResources().getColor(R.color.colorSketchDesk, null))
            imColorPick.setImageResource(R.drawable.dd_color_palette_pick_icon);
        else
            imColorPick.setImageResource(R.drawable.dd_color_palette_pick_icon_doodle);
    }

    /**
     * Moves the wheel to startSelectedColor 100 ms later on the calling thread's looper, giving
     * the picker view time to be laid out before its selector is placed.
     */
    public void setSelectedColorFirstTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes false as the second argument, while the user-driven selections in this
                // class pass true; what the flag changes is decided inside ColorPickerView.
                colorPickerView.selectByHsv(startSelectedColor, false);
                colorPickerView.invalidate();
            }
        }, 100);
    }

    /**
     * Updates both the start and the current color. With the views built, the wheel selects the
     * color and its listener reports it to the caller; before onCreate the caller's listener is
     * called directly so it still receives the color.
     */
    public void setSelectedColor(int startSelectedColor) {
        this.startSelectedColor = startSelectedColor;
        this.currentSelectedColor = startSelectedColor;
        if (colorPickerView != null)
            colorPickerView.selectByHsv(startSelectedColor, true);
        else {
            if (cpColorClickListener != null) {
                cpColorClickListener.onColorClick(startSelectedColor);
            }
        }
    }

    /**
     * Sizes nearly every child view from dialogWidth and dialogHeight, then builds the adapters
     * and listeners. Worked example for a 1920 x 1200 window: dialogHeight 975 and colorFullSize
     * 640 give selectIconHeight 975 / 14 + 2 = 71, colorGridWidth (975 - 71) / 2 = 452,
     * imageLayoutHeight 640 / 8 = 80, colopRemove 452 / 12 = 37, colOpAddGap 640 / 40 = 16,
     * paletteGridWidth 640 - 80 = 560 and paletteGridHeight 452 - (48 + 37) = 367.
     */
    private void initView() {

        final int selectIconHeight, imageLayoutHeight, colorGridWidth, colorFullSize, colopRemove, colOpAddGap,
                paletteGridWidth, paletteGridHeight;

        colorFullSize = windowWidth / 3;
        selectIconHeight = dialogHeight / 14 + 2;
        colorGridWidth = (dialogHeight - selectIconHeight) / 2;
        imageLayoutHeight = colorFullSize / 8;
        colopRemove = colorGridWidth / 12;
        colOpAddGap = colorFullSize / 40;
        // Size handed to the palette adapters
        paletteGridWidth = colorFullSize - colOpAddGap * 5;
        // Removes three gaps and the title height from the grid side, matching the title row and
        // margins set around the palette grids below.
        paletteGridHeight = colorGridWidth - (colOpAddGap * 3 + colopRemove);

        // The casts to FrameLayout, LinearLayout and RelativeLayout LayoutParams depend on the
        // parent types in the dialog layout and throw ClassCastException if those parents change.
        FrameLayout.LayoutParams cppvTopContainerLayoutParams = (FrameLayout.LayoutParams) pickerViewTopContainer.getLayoutParams();
        cppvTopContainerLayoutParams.setMargins(colOpAddGap * 2, colOpAddGap, colOpAddGap * 2, colOpAddGap);

        FrameLayout.LayoutParams sliderContainerLayoutParams = (FrameLayout.LayoutParams) sliderContainer.getLayoutParams();
        sliderContainerLayoutParams.setMargins(colOpAddGap * 2, colOpAddGap * 2, colOpAddGap * 2, colOpAddGap * 2);

        // The slider column is the grid width minus the left and right double gaps, for example
        // 452 - 64 = 388.
        sliderContainer.getLayoutParams().width = colorGridWidth - colOpAddGap * 4;

        sliderRowContainer.getLayoutParams().height = imageLayoutHeight;

        sliderWidthCopy.getLayoutParams().width = imageLayoutHeight;

        dialogTopActionBar.getLayoutParams().height = selectIconHeight;

        // The tab icon of the panel on screen is tinted with the desk color; onViewClicked moves
        // this tint when panels switch.
        imColorPickerView.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
        ViewGroup.LayoutParams imColorPickerViewLayoutParams = imColorPickerView.getLayoutParams();
        imColorPickerViewLayoutParams.width = selectIconHeight / 2;

        imColorPaletteView.getLayoutParams().width = selectIconHeight / 2;

        imPaletteThemeView.getLayoutParams().width = selectIconHeight / 2;

        selectedColorContainerRelative.getLayoutParams().width = imageLayoutHeight;

        colorPickerContainer.getLayoutParams().width = colorGridWidth;
        colorPickerContainer.getLayoutParams().height = colorGridWidth;

        brightnessSlideBar.getLayoutParams().width = colorGridWidth * 4 / 5;

        selectedColorContainer.getLayoutParams().width = imageLayoutHeight * 4 / 5;

        imColorPick.getLayoutParams().width = imageLayoutHeight * 3 / 5;

        imSelectedColor.getLayoutParams().height = colorGridWidth / 5;

        imPreviouslySelectedColor.getLayoutParams().height = colorGridWidth / 5;

        // Attaches the brightness bar to the wheel before either selector drawable is set.
        colorPickerView.attachBrightnessSlider(brightnessSlideBar);

        brightnessSlideBar.setSelectorDrawable(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab)));
        // Starts with a white-filled thumb; the picker listener later refills the same cached
        // drawable with each selected color.
        colorPickerView.setSelectorDrawable(colorPickerThumb(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));

        LinearLayout.LayoutParams tvColorTitleLayoutParams = (LinearLayout.LayoutParams) tvColorTitle.getLayoutParams();
        tvColorTitleLayoutParams.setMargins(colOpAddGap * 5 / 2, 0, 0, 0);
        tvColorTitle.getLayoutParams().height = colopRemove;

        LinearLayout.LayoutParams rvContainerLayoutParams = (LinearLayout.LayoutParams) rvContainer.getLayoutParams();
        rvContainerLayoutParams.setMargins(colOpAddGap * 2, colOpAddGap, colOpAddGap * 2, colOpAddGap);

        RelativeLayout.LayoutParams colorPaletteRecyclerViewLayoutParams1 = (RelativeLayout.LayoutParams) colorPaletteRecyclerView.getLayoutParams();
        colorPaletteRecyclerViewLayoutParams1.setMargins(colOpAddGap / 2, colOpAddGap / 2, colOpAddGap / 2, colOpAddGap / 2);

        // The selected palette id is used as an index into the palette list, so it must be a valid
        // position in that list.
        colorModel = cpManager.getColorPalletsList().get(cpManager.getSelectedPalletId());

        // The grid adapter receives the current color and the grid size computed above.
        cpRecyclerAdapter = new CPRecyclerAdapter(context, colorModel, windowWidth, windowHeight, isTab, paletteGridWidth, paletteGridHeight, currentSelectedColor);
        cpRecyclerAdapter.setCpColorClickListener(new CPColorClickListener() {
            @Override
            public void onColorClick(int colorValue) {
                // A value of 0 (fully transparent black) is treated as a request to redraw all
                // three adapters instead of as a color, so that color cannot be selected through a
                // grid click.
                if (colorValue == 0) {
                    if (cpRecyclerAdapter != null) {
                        cpRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (cpRecyclerAdapter2 != null) {
                        cpRecyclerAdapter2.notifyDataSetChanged();
                    }
                    if (cpListRecyclerAdapterTab != null) {
                        cpListRecyclerAdapterTab.notifyDataSetChanged();
                    }
                } else {
                    // Routing the click through the wheel makes the picker listener update every
                    // other view and notify the caller.
                    colorPickerView.selectByHsv(colorValue, true);
                }
            }

            @Override
            public void onColorLongClick(int colorValue) {
                // A long click only redraws the three adapters; it does not change the selection.
                if (cpRecyclerAdapter != null) {
                    cpRecyclerAdapter.notifyDataSetChanged();
                }
                if (cpRecyclerAdapter2 != null) {
                    cpRecyclerAdapter2.notifyDataSetChanged();
                }
                if (cpListRecyclerAdapterTab != null) {
                    cpListRecyclerAdapterTab.notifyDataSetChanged();
                }
            }
        });

        // Six columns, so for example 18 palette colors fill three rows.
        colorPaletteRecyclerView.setLayoutManager(new NonScrollableGridLayoutManager(context,
                6));//Lays out colors vertically in Palette View
        colorPaletteRecyclerView.setAdapter(cpRecyclerAdapter);
        colorPaletteRecyclerView.setNestedScrollingEnabled(false);

        // An empty palette title is replaced by a fixed placeholder text; the same rule is applied
        // wherever a title is shown below.
        if (colorModel.getTitle().equals(""))
            tvColorTitle.setText("无标题");
        else
            tvColorTitle.setText(colorModel.getTitle());

        int hexIconHeight, seekbarValueWidth;

        // For colorGridWidth 452 and imageLayoutHeight 80 this gives a hex row 64 high and a value
        // area 240 wide.
        hexIconHeight = colorGridWidth / 7;
        seekbarValueWidth = imageLayoutHeight * 3;

        // Half of the thumb dimension, used both as the seekbar side padding and to shorten the
        // progress gradient.
        int thumbWidthHeight = (int) (activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab) / 2);

        // Width of the track each gradient spans; with colorFullSize 640, value width 240 and a 40
        // px thumb dimension this is 640 - 240 - 40 = 360.
        float progressDrawableWidth = colorFullSize - seekbarValueWidth - thumbWidthHeight * 2;

        ((LinearLayout.LayoutParams) paletteViewTopContainer.getLayoutParams()).setMargins(colOpAddGap * 2, 0, colOpAddGap * 2, colOpAddGap);


        selectedColorContainer2.getLayoutParams().width = imageLayoutHeight;
        selectedColorContainerInside2.getLayoutParams().width = imageLayoutHeight * 4 / 5;

        // The second pair of swatches is 6/5 of imageLayoutHeight tall, for example 96 when that
        // height is 80.
        imSelectedColor2.getLayoutParams().height = imageLayoutHeight * 6/ 5;

        imPreviouslySelectedColor2.getLayoutParams().height = imageLayoutHeight * 6 / 5;

        // Each label is a quarter of the value area and each value text is imageLayoutHeight wide,
        // for example 60 and 80.
        tvNameL.getLayoutParams().width = seekbarValueWidth / 4;
        tvValueL.getLayoutParams().width = imageLayoutHeight;

        tvNameS.getLayoutParams().width = seekbarValueWidth / 4;
        tvValueS.getLayoutParams().width = imageLayoutHeight;

        tvNameH.getLayoutParams().width = seekbarValueWidth / 4;
        tvValueH.getLayoutParams().width = imageLayoutHeight;

        tvNameB.getLayoutParams().width = seekbarValueWidth / 4;
        tvValueB.getLayoutParams().width = imageLayoutHeight;

        tvNameG.getLayoutParams().width = seekbarValueWidth / 4;
        tvValueG.getLayoutParams().width = imageLayoutHeight;

        tvNameR.getLayoutParams().width = seekbarValueWidth / 4;
        tvValueR.getLayoutParams().width = imageLayoutHeight;

        setSeekBars(progressDrawableWidth, thumbWidthHeight);

        hexadecimalContainer.getLayoutParams().height = hexIconHeight;
        etHexadecimalContainer.getLayoutParams().width = hexIconHeight * 3;
        // Marks the hex field as clickable so its tap listener below is called.
        etHexadecimal.setClickableET(true);

        etHexadecimal.setTextTapListener(new EditTextTapUpListener() {
            @Override
            public void onSingleTap() {
                // Saves the text as it stood when tapped, so a later failed parse can restore it.
                previousHexValue = etHexadecimal.getText().toString();
            }
        });

        // Each edit is parsed as "#" followed by the field text; Color.parseColor accepts six
        // (RRGGBB) or eight (AARRGGBB) hex digits and throws IllegalArgumentException for anything
        // else, so a partial entry such as "FF8" falls into the catch.
        etHexadecimal.setTextChangeListener(new EditTextChangeListener() {
            @Override
            public void onTextChange() {
                try {
                    // A successful parse stores the color and routes it through the wheel, whose
                    // listener notifies the caller and the adapters.
                    currentSelectedColor = Color.parseColor("#" + etHexadecimal.getText().toString());
                    colorPickerView.selectByHsv(currentSelectedColor, true);
                } catch (Exception e) {
                    // Puts back the text saved at the last tap; before any tap this is null.
                    etHexadecimal.setText(previousHexValue);
                }
            }
        });

        LinearLayout.LayoutParams tvColorTitleLayoutParams2 = (LinearLayout.LayoutParams) tvColorTitle2.getLayoutParams();
        tvColorTitleLayoutParams2.setMargins(colOpAddGap * 5 / 2, 0, 0, 0);
        tvColorTitle2.getLayoutParams().height = colopRemove;

        LinearLayout.LayoutParams rvContainerLayoutParams2 = (LinearLayout.LayoutParams) rvContainer2.getLayoutParams();
        rvContainerLayoutParams2.setMargins(colOpAddGap * 2, colOpAddGap, colOpAddGap * 2, colOpAddGap);

        RelativeLayout.LayoutParams colorPaletteRecyclerViewLayoutParams2 = (RelativeLayout.LayoutParams) colorPaletteRecyclerView2.getLayoutParams();
        colorPaletteRecyclerViewLayoutParams2.setMargins(colOpAddGap / 2, colOpAddGap / 2, colOpAddGap / 2, colOpAddGap / 2);

        // Second adapter over the same palette and sizes, shown in the palette panel; it gets the
        // same click handling as the first.
        cpRecyclerAdapter2 = new CPRecyclerAdapter(context, colorModel, windowWidth, windowHeight, isTab, paletteGridWidth, paletteGridHeight, currentSelectedColor);
        cpRecyclerAdapter2.setCpColorClickListener(new CPColorClickListener() {
            @Override
            public void onColorClick(int colorValue) {
                if (colorValue == 0) {
                    if (cpRecyclerAdapter != null) {
                        cpRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (cpRecyclerAdapter2 != null) {
                        cpRecyclerAdapter2.notifyDataSetChanged();
                    }
                    if (cpListRecyclerAdapterTab != null) {
                        cpListRecyclerAdapterTab.notifyDataSetChanged();
                    }
                } else {
                    colorPickerView.selectByHsv(colorValue, true);
                }
            }

            @Override
            public void onColorLongClick(int colorValue) {
                if (cpRecyclerAdapter != null) {
                    cpRecyclerAdapter.notifyDataSetChanged();
                }
                if (cpRecyclerAdapter2 != null) {
                    cpRecyclerAdapter2.notifyDataSetChanged();
                }
                if (cpListRecyclerAdapterTab != null) {
                    cpListRecyclerAdapterTab.notifyDataSetChanged();
                }
            }
        });

        colorPaletteRecyclerView2.setLayoutManager(new NonScrollableGridLayoutManager(context,
                6));//Lays out colors vertically in Palette View
        colorPaletteRecyclerView2.setAdapter(cpRecyclerAdapter2);
        colorPaletteRecyclerView2.setNestedScrollingEnabled(false);

        if (colorModel.getTitle().equals(""))
            tvColorTitle2.setText("无标题");
        else
            tvColorTitle2.setText(colorModel.getTitle());

        // Only the palette-panel previous swatch is filled here; the other one is filled by
        // setPreviouslySelectedColor.
        imPreviouslySelectedColor2.setImageDrawable(new ColorDrawable(previouslySelectedColor));

        // Palette list adapter; besides the sizes it receives the desk color.
        cpListRecyclerAdapterTab = new CPListRecyclerAdapterTab(getContext(), windowWidth, windowHeight, isTab, paletteGridWidth, paletteGridHeight, currentSelectedColor, deskColor);
        cpListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        colorPaletteListRecyclerView.setLayoutManager(cpListLayoutManager);
        colorPaletteListRecyclerView.setAdapter(cpListRecyclerAdapterTab);

        // Clicks in the palette list follow the grid rule: 0 redraws the two grid adapters, and
        // any other value is routed through the wheel.
        cpListRecyclerAdapterTab.setCpListColorClickListener(colorValue -> {
                    if (colorValue == 0) {
                        if (cpRecyclerAdapter != null) {
                            cpRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (cpRecyclerAdapter2 != null) {
                            cpRecyclerAdapter2.notifyDataSetChanged();
                        }
                    } else {
                        colorPickerView.selectByHsv(colorValue, true);
                    }
                }
        );

        // A delete request from the list first asks for confirmation in showConfirmDeleteDialog.
        cpListRecyclerAdapterTab.setCpDeleteClickListener(new CPDeleteListener() {
            @Override
            public void onPaletteDeleted(ColorModel colorModel) {
                showConfirmDeleteDialog(colorModel);
            }
        });

        cpListRecyclerAdapterTab.setCpTextChangeListener(new CPTextChangeListener() {
            @Override
            public void onColorTitleChange(ColorModel colorModel) {
                // Only a rename of the palette shown in the grids changes the titles; palettes are
                // matched by palette ID, not by object identity.
                if (ColorPaletteTab.this.colorModel.getPaletteID().equals(colorModel.getPaletteID())) {
                    if (colorModel.getTitle().equals("")) {
                        tvColorTitle.setText("无标题");
                        tvColorTitle2.setText("无标题");
                    } else {
                        tvColorTitle.setText(colorModel.getTitle());
                        tvColorTitle2.setText(colorModel.getTitle());
                    }
                }
            }

            @Override
            public void onColorTitleClicked(int selectedPosition) {
            }
        });

        // Selecting a palette in the list swaps the model shown by both grids and both titles. The
        // adapter passes null to signal a palette that cannot be deleted, which shows the
        // information dialog instead.
        cpListRecyclerAdapterTab.setDefaultPaletteClickListener(colorModel -> {
            if (colorModel == null) {
                showCannotDeleteDialog();
            } else {
                // The field, both grid adapters and both titles are updated together so the two
                // panels show the same palette.
                ColorPaletteTab.this.colorModel = colorModel;
                cpRecyclerAdapter.setColorModel(colorModel);
                cpRecyclerAdapter2.setColorModel(colorModel);
                if (colorModel.getTitle().equals("")) {
                    tvColorTitle.setText("无标题");
                    tvColorTitle2.setText("无标题");
                } else {
                    tvColorTitle.setText(colorModel.getTitle());
                    tvColorTitle2.setText(colorModel.getTitle());
                }

            }
        });

        // For selectIconHeight 71 the plus row is 106 high and the plus button 106 * 3 / 5 = 63
        // wide.
        int plusContainerHeight = selectIconHeight * 3 / 2;

        pvPlusContainer.getLayoutParams().height = plusContainerHeight;

        btnPlus.getLayoutParams().width = plusContainerHeight * 3 / 5;
        ((RelativeLayout.LayoutParams) btnPlus.getLayoutParams()).setMargins(0, 0, colOpAddGap * 2, 0);

        // Central handler for every color change that reaches the wheel, whether from a drag on
        // the wheel, the brightness bar, a palette click, the hex field, a previous swatch or the
        // release of a seekbar.
        colorPickerView.setColorListener(new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope envelope, boolean fromUser, boolean pickFromCP, int RecyclerViewPosition, boolean onlySelection) {
                // The envelope's hex code is parsed back into an int color, which becomes the
                // dialog's current color.
                currentSelectedColor = Color.parseColor(envelope.getHexCode());
                imSelectedColor.setImageDrawable(new ColorDrawable(currentSelectedColor));
                // Refills the cached thumb drawable with the new color while keeping a white
                // outline.
                colorPickerView.setSelectorDrawable(colorPickerThumb(currentSelectedColor, Color.parseColor("#FFFFFF")));

                // The caller is told about every selection, not only the ones flagged
                // onlySelection.
                cpColorClickListener.onColorClick(currentSelectedColor);

                // Each adapter receives the current color.
                if (cpRecyclerAdapter != null) {
                    cpRecyclerAdapter.setCurrentColor(currentSelectedColor);
                }
                if (cpRecyclerAdapter2 != null) {
                    cpRecyclerAdapter2.setCurrentColor(currentSelectedColor);
                }
                if (cpListRecyclerAdapterTab != null) {
                    cpListRecyclerAdapterTab.setCurrentColor(currentSelectedColor);
                }

                // Only when the event is flagged onlySelection are the hex field, the second
                // swatch and the six seekbars rewritten from the new color.
                if (onlySelection) {
                    // Cleared before any setProgress call below, so the onProgressChanged
                    // callbacks those calls fire are ignored by onSeekbarChange and do not
                    // recompute the color.
                    isColorChangeFromSeekbar = false;
                    // Masking with 0xFFFFFF drops the alpha and %06X pads to six uppercase digits,
                    // so 0xFF0A0B0C becomes "0A0B0C".
                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));

                    float[] hsv = new float[3];

                    int r = Color.red(currentSelectedColor);
                    int g = Color.green(currentSelectedColor);
                    int b = Color.blue(currentSelectedColor);

                    // Converts to hue in degrees (0 to 360) and saturation and value in 0 to 1;
                    // the last two are scaled to percent below. For example 0xFF8000 gives r 255,
                    // g 128, b 0 and hue about 30.1, saturation 100 and value 100.
                    Color.RGBToHSV(r, g, b, hsv);

                    float hValue = hsv[0];
                    float sValue = hsv[1] * 100;
                    float lValue = hsv[2] * 100;

                    // Progress values are truncated to int while the texts keep one decimal, so
                    // hue 30.1 sets the bar to 30 and shows "30.1'". String.format uses the
                    // default locale, so the decimal separator follows the device locale.
                    seekBarR.setProgress(r);
                    tvValueR.setText(String.valueOf(r));

                    seekBarG.setProgress(g);
                    tvValueG.setText(String.valueOf(g));

                    seekBarB.setProgress(b);
                    tvValueB.setText(String.valueOf(b));

                    seekBarH.setProgress((int) hValue);
                    tvValueH.setText(String.format("%.1f", hValue) + "'");

                    seekBarS.setProgress((int) sValue);
                    tvValueS.setText(String.format("%.1f", sValue) + "%");

                    seekBarL.setProgress((int) lValue);
                    tvValueL.setText(String.format("%.1f", lValue) + "%");

                }
            }
        });

        // The picker panel is the one shown first, matching the tint applied to its tab icon
        // above.
        selectedView = cpPickerView;
    }

    /**
     * Only stores the listener.
     */
    public void setShowSignInListener(final CPOnSignInListener cpOnSignInListener) {
        this.cpOnSignInListener = cpOnSignInListener;
    }

    /**
     * Builds a fresh non-cancelable notice each time it is called, closed only by its OK button.
     */
    private void showCannotDeleteDialog() {
        deleteDialog = new Dialog(activity, R.style.DeleteDialogTheme);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable off, back presses and outside touches do not close it.
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.cannot_delete_dialog);
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RelativeLayout ashColorBG = (RelativeLayout) deleteDialog.findViewById(R.id.ashColorBG);
        ashColorBG.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout btnOK = deleteDialog.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        // The window is made non-focusable while it is shown, given the activity's system UI
        // visibility flags, and then made focusable again; the same sequence is used in
        // showConfirmDeleteDialog and showDialog, so showing it does not change how the activity's
        // system bars are displayed.
        deleteDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        if (!deleteDialog.isShowing())
            deleteDialog.show();

        deleteDialog.getWindow().getDecorView().setSystemUiVisibility(
                activity.getWindow().getDecorView().getSystemUiVisibility());

        deleteDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        deleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Builds a fresh non-cancelable yes/no dialog for the palette passed in by the list adapter.
     */
    private void showConfirmDeleteDialog(final ColorModel colorModel) {
        confirmDeleteDialog = new Dialog(activity, R.style.DeleteDialogTheme);
        confirmDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDeleteDialog.setCancelable(false);
        confirmDeleteDialog.setContentView(R.layout.confirm_delete_dialog);
        confirmDeleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RelativeLayout ashColorBG = (RelativeLayout) confirmDeleteDialog.findViewById(R.id.ashColorBG);
        ashColorBG.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout btnYes = confirmDeleteDialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the palette at the position it holds in the list, then redraws the list
                // so the removed row disappears.
                cpManager.removeTheme(colorModel.getPositionInThemeViewList());
                cpListRecyclerAdapterTab.notifyDataSetChanged();
                confirmDeleteDialog.dismiss();
            }
        });

        RelativeLayout btnNo = confirmDeleteDialog.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDeleteDialog.dismiss();
                // Declining also redraws the list.
                cpListRecyclerAdapterTab.notifyDataSetChanged();
            }
        });

        confirmDeleteDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        if (!confirmDeleteDialog.isShowing())
            confirmDeleteDialog.show();

        confirmDeleteDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().
                getDecorView().getSystemUiVisibility());

        confirmDeleteDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        confirmDeleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Configures all six seekbars the same way: a gradient track as wide as progressDrawableWidth,
     * a round desk-colored thumb, a maximum matching the channel range and side padding of half a
     * thumb so the thumb stays inside at both ends. Each bar forwards progress to onSeekbarChange
     * under its tag, sets the mode flags when a drag starts and commits currentSelectedColor to
     * the wheel when it ends.
     */
    private void setSeekBars(float progressDrawableWidth, int thumbWidthHeight) {
        // With null positions the six stops are spread evenly along the track, starting and ending
        // with red so both ends of the hue range match.
        LinearGradient linGrad = new LinearGradient(0, 0, progressDrawableWidth, 0,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.parseColor("#e32ddc"), Color.RED},
                null, Shader.TileMode.CLAMP);
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(linGrad);
        seekBarH.setProgressDrawable(shape);
        seekBarH.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab)));
        // Hue range 0 to 360 degrees; S and L use 0 to 100 percent and R, G and B use 0 to 255.
        seekBarH.setMax(360);
        // Padding of half a thumb on each side keeps the thumb fully visible at 0 and at the
        // maximum.
        seekBarH.setPadding(thumbWidthHeight, 0, thumbWidthHeight, 0);
        seekBarH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekbarChange("H", progress);
            }

            // A drag on H, S or L enables HSV-mode updates and blocks RGB-mode updates until the
            // next drag starts.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isColorChangeFromSeekbar = true;
                isColorChangeRGB = false;
                isColorChangeHSV = true;
            }

            // The drag itself only updates the bars and fields; the color reaches the wheel, and
            // through its listener the caller and adapters, only when the finger lifts.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerView.selectByHsv(currentSelectedColor, false);
            }
        });

        // The saturation and lightness gradients are fixed and do not follow the current hue.
        linGrad = new LinearGradient(0, 0, progressDrawableWidth, 0,
                new int[]{Color.GRAY, Color.RED},
                null, Shader.TileMode.CLAMP);
        shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(linGrad);
        seekBarS.setProgressDrawable(shape);
        seekBarS.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab)));
        seekBarS.setMax(100);
        seekBarS.setPadding(thumbWidthHeight, 0, thumbWidthHeight, 0);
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

        linGrad = new LinearGradient(0, 0, progressDrawableWidth, 0,
                new int[]{Color.BLACK, Color.WHITE},
                null, Shader.TileMode.CLAMP);
        shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(linGrad);
        seekBarL.setProgressDrawable(shape);
        seekBarL.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab)));
        seekBarL.setMax(100);
        seekBarL.setPadding(thumbWidthHeight, 0, thumbWidthHeight, 0);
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

        // The R, G and B tracks run from black to the pure channel color.
        linGrad = new LinearGradient(0, 0, progressDrawableWidth, 0,
                new int[]{Color.BLACK, Color.RED},
                null, Shader.TileMode.CLAMP);
        shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(linGrad);
        seekBarR.setProgressDrawable(shape);
        seekBarR.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab)));
        seekBarR.setMax(255);
        seekBarR.setPadding(thumbWidthHeight, 0, thumbWidthHeight, 0);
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

        linGrad = new LinearGradient(0, 0, progressDrawableWidth, 0,
                new int[]{Color.BLACK, Color.GREEN},
                null, Shader.TileMode.CLAMP);
        shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(linGrad);
        seekBarG.setProgressDrawable(shape);
        seekBarG.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab)));
        seekBarG.setMax(255);
        seekBarG.setPadding(thumbWidthHeight, 0, thumbWidthHeight, 0);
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

        linGrad = new LinearGradient(0, 0, progressDrawableWidth, 0,
                new int[]{Color.BLACK, Color.BLUE},
                null, Shader.TileMode.CLAMP);
        shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(linGrad);
        seekBarB.setProgressDrawable(shape);
        seekBarB.setThumb(seekBarThumb((int) activity.getResources().getDimension(R.dimen.cp_seekbar_thumb_size_tab)));
        seekBarB.setMax(255);
        seekBarB.setPadding(thumbWidthHeight, 0, thumbWidthHeight, 0);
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
     * Rebuilds currentSelectedColor from the dragged bar and the other bars of the same group,
     * then writes the derived values into the other group's bars, the hex field and the second
     * swatch. It does not notify the caller; that happens when the drag ends.
     */
    private void onSeekbarChange(String tag, int progress) {

        switch (tag) {
            case "H":
                // Acts only during a user drag in HSV mode; programmatic setProgress calls, and
                // callbacks from the R, G and B bars during an HSV drag, fail this check and are
                // ignored.
                if (isColorChangeFromSeekbar && isColorChangeHSV) {
                    colorPickerView.setIsPickFromCP(false);
                    // The L bar feeds the third HSV component. For example H 30, S 100 and L 100
                    // give HSVToColor([30, 1, 1]), about (255, 128, 0).
                    currentSelectedColor = Color.HSVToColor(new float[]{progress, (float) seekBarS.getProgress() / 100,
                            (float) seekBarL.getProgress() / 100});

                    int r = Color.red(currentSelectedColor);
                    int g = Color.green(currentSelectedColor);
                    int b = Color.blue(currentSelectedColor);

                    // Setting the same progress again fires no change callback, and the R, G and B
                    // updates below fail the RGB check, so no recursion follows.
                    seekBarH.setProgress(progress);
                    tvValueH.setText(progress + "'");

                    seekBarR.setProgress(r);
                    tvValueR.setText(String.valueOf(r));

                    seekBarG.setProgress(g);
                    tvValueG.setText(String.valueOf(g));

                    seekBarB.setProgress(b);
                    tvValueB.setText(String.valueOf(b));

                    // Same format as in the picker listener: six uppercase hex digits without
                    // alpha.
                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }


                break;

            case "S":
                if (isColorChangeFromSeekbar && isColorChangeHSV) {
                    colorPickerView.setIsPickFromCP(false);
                    currentSelectedColor = Color.HSVToColor(new float[]{seekBarH.getProgress(),
                            (float) progress / 100,
                            (float) seekBarL.getProgress() / 100});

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
                    currentSelectedColor = Color.HSVToColor(new float[]{seekBarH.getProgress(),
                            (float) seekBarS.getProgress() / 100,
                            (float) progress / 100});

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
                // Acts only during a user drag in RGB mode; the H, S and L updates below re-enter
                // this method but fail the HSV check.
                if (isColorChangeFromSeekbar && isColorChangeRGB) {
                    colorPickerView.setIsPickFromCP(false);
                    // Combines the dragged red value with the current green and blue progress into
                    // an opaque color.
                    currentSelectedColor = Color.rgb(progress, seekBarG.getProgress(), seekBarB.getProgress());

                    float[] hsvValue = new float[3];
                    // Uses the same components to derive hue, saturation and value; for example R
                    // 255, G 0 and B 0 give hue 0 and saturation and value 100, shown as "0.0'",
                    // "100.0%" and "100.0%".
                    Color.RGBToHSV(progress, seekBarG.getProgress(),
                            seekBarB.getProgress(), hsvValue);

                    float hValue = hsvValue[0];
                    float sValue = hsvValue[1] * 100;
                    float lValue = hsvValue[2] * 100;

                    seekBarR.setProgress(progress);
                    tvValueR.setText("" + progress);

                    seekBarH.setProgress((int) hValue);
                    tvValueH.setText(String.format("%.1f", hValue) + "'");

                    seekBarS.setProgress((int) sValue);
                    tvValueS.setText(String.format("%.1f", sValue) + "%");

                    seekBarL.setProgress((int) lValue);
                    tvValueL.setText(String.format("%.1f", lValue) + "%");

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));

                }
                break;

            case "G":
                if (isColorChangeFromSeekbar && isColorChangeRGB) {
                    colorPickerView.setIsPickFromCP(false);
                    currentSelectedColor = Color.rgb(seekBarR.getProgress(), progress, seekBarB.getProgress());

                    float[] hsvValue = new float[3];
                    Color.RGBToHSV(seekBarR.getProgress(), progress,
                            seekBarB.getProgress(), hsvValue);

                    float hValue = hsvValue[0];
                    float sValue = hsvValue[1] * 100;
                    float lValue = hsvValue[2] * 100;

                    seekBarG.setProgress(progress);
                    tvValueG.setText("" + progress);

                    seekBarH.setProgress((int) hValue);
                    tvValueH.setText(String.format("%.1f", hValue) + "'");

                    seekBarS.setProgress((int) sValue);
                    tvValueS.setText(String.format("%.1f", sValue) + "%");

                    seekBarL.setProgress((int) lValue);
                    tvValueL.setText(String.format("%.1f", lValue) + "%");

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }
                break;

            case "B":
                if (isColorChangeFromSeekbar && isColorChangeRGB) {
                    colorPickerView.setIsPickFromCP(false);
                    currentSelectedColor = Color.rgb(seekBarR.getProgress(), seekBarG.getProgress(), progress);

                    float[] hsvValue = new float[3];
                    Color.RGBToHSV(seekBarR.getProgress(), seekBarG.getProgress(),
                            progress, hsvValue);

                    float hValue = hsvValue[0];
                    float sValue = hsvValue[1] * 100;
                    float lValue = hsvValue[2] * 100;

                    seekBarB.setProgress(progress);
                    tvValueB.setText("" + progress);

                    seekBarH.setProgress((int) hValue);
                    tvValueH.setText(String.format("%.1f", hValue) + "'");

                    seekBarS.setProgress((int) sValue);
                    tvValueS.setText(String.format("%.1f", sValue) + "%");

                    seekBarL.setProgress((int) lValue);
                    tvValueL.setText(String.format("%.1f", lValue) + "%");

                    etHexadecimal.setText(String.format("%06X", (0xFFFFFF & currentSelectedColor)));
                    imSelectedColor2.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }
                break;

        }
    }

    /**
     * Invoked to manage color picker thumb's drawable
     */
    private GradientDrawable colorPickerThumb(int halfColor, int strokeColor) {
        // Creates the rounded square thumb once and afterwards only refills it, returning the same
        // instance each time; after the first call the stroke color argument has no effect.
        if (cpSelectorDrawable != null) {
            cpSelectorDrawable.setColor(halfColor);
            return cpSelectorDrawable;
        } else {
            // The dimension is used as the side length and half of it as the corner radius.
            float thumbRadius = activity.getResources().getDimension(R.dimen.cp_color_wheel_thumb_size_tab);

            cpSelectorDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{halfColor, halfColor});
            cpSelectorDrawable.setShape(GradientDrawable.RECTANGLE);
            cpSelectorDrawable.setCornerRadius(thumbRadius / 2);
            // A square with a corner radius of half its side is drawn as a circle.
            cpSelectorDrawable.setSize((int) thumbRadius, (int) thumbRadius);
            cpSelectorDrawable.setStroke(3, strokeColor);

            return cpSelectorDrawable;
        }
    }

    /**
     * Builds a new drawable on each call, so each seekbar and the brightness bar get their own
     * instance: a circle filled with the desk color and outlined in white.
     */
    private GradientDrawable seekBarThumb(int thumbRadius) {
        GradientDrawable drawableSlider = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{deskColor, deskColor});
        drawableSlider.setShape(GradientDrawable.RECTANGLE);
        // Half the side as corner radius, using a float division so odd sizes are not rounded
        // down.
        drawableSlider.setCornerRadius(thumbRadius / 2f);
        drawableSlider.setSize(thumbRadius, thumbRadius);
        drawableSlider.setStroke(3, ContextCompat.getColor(activity, R.color.colorWhite));
        return drawableSlider;
    }

    /**
     * Invoked to display the Dialog
     *
     * @param isShowDialog If true, the dialog is positioned horizontally relative to itemView
     */
    public void showDialog(boolean isShowDialog, View itemView) {
        // Does nothing if the dialog is already showing. Otherwise it may compute a horizontal
        // offset from itemView, refreshes the palette model and the recent list, shows the window
        // without disturbing the activity's system UI flags and redraws the palette list before
        // and after showing.
        if (!isShowing()) {

            if (isShowDialog) {
                int[] location = new int[2];
                itemView.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                WindowManager.LayoutParams param = getWindow().getAttributes();
                param.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                // Offset from the left edge: the item's x minus half the dialog width plus a
                // thirty-second of the window height; for x 500, dialogWidth 640 and windowHeight
                // 1200 this gives 500 - 320 + 37 = 217.
                param.x = x - dialogWidth / 2 + windowHeight / 32;
                System.out.println("dialog width ====> " + x);
                System.out.println("dialog width ====> " + dialogWidth / 2);
            }
            // Rereads the selected palette, using its id as an index into the palette list as in
            // initView.
            colorModel = cpManager.getColorPalletsList().get(cpManager.getSelectedPalletId());

            // The palette at index 0 holds the recent colors that onDismiss updates, so this call
            // must happen before the dialog can be dismissed.
            recentPalette = cpManager.getColorPalletsList().get(0).getColorCodes();

            if (cpListRecyclerAdapterTab != null)
                cpListRecyclerAdapterTab.notifyDataSetChanged();

            // Same show sequence as in the delete dialogs: non-focusable while shown, then the
            // activity's system UI visibility is copied and focus is allowed again.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            show();

            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Redraws the list once more now that the window is on screen.
            if (cpListRecyclerAdapterTab != null)
                cpListRecyclerAdapterTab.notifyDataSetChanged();

        }

    }

    /**
     * Click handler wired by ButterKnife.bind in onCreate for the plus button, the three panel
     * tabs and both previous-color swatches.
     */
    @OnClick({R.id.btnPlus, R.id.btnColorPickerView, R.id.btnColorPaletteView,
            R.id.btnPaletteThemeView, R.id.imPreviouslySelectedColor2, R.id.imPreviouslySelectedColor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPlus:
                if (cpListRecyclerAdapterTab != null) {
                    cpListRecyclerAdapterTab.addCustomColorPalette();
                    // Scrolls the list to its last index, where the palette just added is expected
                    // to appear.
                    cpListSmoothScroll(cpManager.getColorPalletsList().size() - 1);
                }
                break;

            case R.id.btnColorPickerView:
                // Switching slides the current panel out to the left and the chosen one in from
                // the right, then moves the desk-color tint to the chosen tab icon; a tap on the
                // tab of the panel already shown does nothing.
                if (selectedView != cpPickerView) {
                    slideLeftGone(selectedView);
                    slideLeftVisible(cpPickerView);
                    selectedView = cpPickerView;

                    imColorPickerView.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                    imColorPaletteView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                    imPaletteThemeView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                }
                break;

            case R.id.btnColorPaletteView:
                if (selectedView != cpPaletteView) {
                    slideLeftGone(selectedView);
                    slideLeftVisible(cpPaletteView);
                    selectedView = cpPaletteView;

                    imColorPickerView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                    imColorPaletteView.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                    imPaletteThemeView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);

                }
                break;

            case R.id.btnPaletteThemeView:
                if (selectedView != cpThemeView) {
                    slideLeftGone(selectedView);
                    slideLeftVisible(cpThemeView);
                    selectedView = cpThemeView;

                    imColorPickerView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                    imColorPaletteView.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                    imPaletteThemeView.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);

                }
                break;

            case R.id.imPreviouslySelectedColor:
                // Both swatches go through the wheel, so its listener updates the caller, the
                // adapters and, for selections flagged onlySelection, the fields.
                colorPickerView.selectByHsv(previouslySelectedColor, true);
                break;

            case R.id.imPreviouslySelectedColor2:
                colorPickerView.selectByHsv(previouslySelectedColor, true);
                break;
        }
    }

    /**
     * Slides the view one dialog width to the left over 500 ms and hides it at the end; a
     * TranslateAnimation only moves the drawing, so without setting GONE the view would reappear
     * in place when the animation ends.
     */
    private void slideLeftGone(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -dialogWidth, 0, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE also removes the view from layout, so the incoming panel can take its
                // space.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(translateAnimation);
    }

    private void slideLeftVisible(View view) {
        // Made visible before the animation starts, so it is drawn while sliding in from one
        // dialog width to the right.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(dialogWidth, 0, 0, 0);
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
    }

    /**
     * Smooth-scrolls the palette list to the given position through the list's layout manager.
     */
    private void cpListSmoothScroll(int lastPosition) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_ANY scrolls only as far as needed to bring the target row into view,
                // without aligning it to the top or bottom.
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };

        smoothScroller.setTargetPosition(lastPosition);
        cpListLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Runs on every dismissal, since onCreate registers this dialog as its own dismiss listener.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Saves the palette list first, so renames, additions and deletions made while the dialog
        // was open are kept.
        CPManager.getInstance(activity).saveColorPalletsList();

        // contains compares boxed Integer values with equals; a color already in the list is not
        // moved to the front.
        if (!recentPalette.contains(currentSelectedColor)) {
            // Keeps the list at most 30 long: with 30 entries index 29 is dropped before the new
            // color goes in front, leaving 30. A list already longer than 30 loses only one entry
            // per new color, so its length does not shrink.
            if (recentPalette.size() >= 30) {
                // The int literal selects remove(int index), not remove(Object), so the entry at
                // position 29 is removed.
                recentPalette.remove(29);
                recentPalette.add(0, currentSelectedColor);
            } else
                recentPalette.add(0, currentSelectedColor);
        }
        // Saves the updated recent list after the palettes.
        CPManager.getInstance(activity).saveRecentPalletList(recentPalette);
    }
}
