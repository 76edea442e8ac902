/*
 * Edits one text item in a full-screen dialog and returns it as a rendered bitmap plus a
 * TextToolLayerModel. Both showDialog and editAddedText go through applySettings, which resets the
 * PaintView and sets every control and the preview from the given values. open then shows the
 * dialog with the keyboard up. Picker and slider callbacks change the preview and the fields
 * textColor, textPattern, fontPosition and isClickColorPicker. onOk reads those fields and the
 * slider positions to build the model, and passes on the matrices from editAddedText untouched at
 * most once.
 */
package com.example.texttoollayer.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.texttoollayer.R;
import com.example.texttoollayer.adapters.TextToolColorPickerAdapter;
import com.example.texttoollayer.adapters.TextToolFontsPickerAdapter;
import com.example.texttoollayer.adapters.TextToolPatternsPickerAdapter;
import com.example.texttoollayer.model.TextToolLayerModel;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * Full-screen editor for one text item: the typed text is previewed in a PaintView and styled
 * with a colour or a pattern, a font, size, letter and line spacing, opacity and alignment. OK
 * renders the text to a bitmap and hands it to the desk with the item id and its settings.
 */
public class TextLayerDialog extends Dialog implements CallBack {

    /**
     * Receiver of the finished text; textItemId is the id given when the editor was opened.
     */
    public interface TextToolListener {
        /**
         * @param matrices the text matrices given to the last editAddedText, or null for a new
         *                 text
         */
        void onTextToolOK(Bitmap bitmap, int textItemId, TextToolLayerModel textToolLayerModel, ArrayList<Matrix> matrices);
    }

    /**
     * Asset fonts, each loaded as "&lt;name&gt;.ttf".
     */
    static final String[] FONTS = {"DejaVuSansMono", "DejaVuSerif", "DejaVuSansMono-Bold"};
    /**
     * Pattern tiles are picked by index, so texturePosition must lie in 0..3 whenever a tile is
     * decoded from it.
     */
    static final int[] PATTERNS = {R.drawable.ttl_pattern_1, R.drawable.ttl_pattern_2, R.drawable.ttl_pattern_3, R.drawable.ttl_pattern_4};

    /**
     * Slider offset for size: progress 0 means text size 10, so size = progress + 10 everywhere.
     */
    private static final int MIN_TEXT_SIZE = 10;
    /**
     * Defaults for a new text: size 60 (slider 50), full opacity 255 and line space 10.
     */
    private static final int DEFAULT_TEXT_SIZE = 60, DEFAULT_ALPHA = 255, DEFAULT_LINE_SPACE = 10;

    RelativeLayout TextToolOption;
    RelativeLayout attributeLayoutTextTool;
    RelativeLayout seekBarContainer;
    RelativeLayout indicatorDown;
    RelativeLayout indicatorUp;
    RelativeLayout viewcontainerTextTool;
    LinearLayout recycleViewContainer;
    LinearLayout textAlignContainer;
    LinearLayout optionsContainer;
    LinearLayout seekbarsTextTool;
    SeekBar textsizeTextTool;
    SeekBar spaceTextTool;
    SeekBar alphaTextTool;
    SeekBar lineSpaceTextTool;
    ImageView imgTtKeyboard;
    ImageView imgTtTextFonts;
    ImageView imgTtstyle;
    ImageView imgTtTextTextures;
    ImageView imgTtSettings;
    ImageView imgTtOk;
    ImageView imgTextToolTextAlignRight;
    ImageView imgTextToolTextAlignLeft;
    ImageView imgTextToolTextCenter;
    RecyclerView recycleViewContent;
    PaintView paintView;
    EditText textForTextTool;

    private final Activity activity;
    private final boolean isTab;
    private final Point windowSize;
    private final int windowWidth, windowHeight;
    private final TextToolListener textToolListener;
    private final ArrayList<String> colors;
    /**
     * Lazy cache with one slot per FONTS entry, so each asset font is loaded at most once per
     * dialog.
     */
    private final Typeface[] typefaces = new Typeface[FONTS.length];
    private final TextToolColorPickerAdapter colorAdapter;
    private final TextToolFontsPickerAdapter fontsAdapter;
    private final TextToolPatternsPickerAdapter patternsAdapter;

    private int textItemId, textItemCount;
    private boolean showFlag;
    /**
     * Non-null only while an added text is being edited; it also decides whether Back commits.
     */
    private ArrayList<Matrix> editMatrices;
    /**
     * Kept even in pattern mode, so OK reports the last colour alongside a pattern.
     */
    private String textColor;
    private int fontPosition, texturePosition;
    private BitmapShader textPattern;
    /**
     * True in colour mode and false once a pattern is applied; when true, OK leaves the pattern
     * out of the model.
     */
    private boolean isClickColorPicker = true;

    public TextLayerDialog(Activity activity, boolean isTab, Point windowSize, int windowWidth, int windowHeight, TextToolListener textToolListener) {
        // Full-screen no-title theme; hideSystemBars also hides the status and navigation bars
        // after show.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.isTab = isTab;
        this.windowSize = windowSize;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.textToolListener = textToolListener;
        setContentView(R.layout.dialog_add_text_tool);
        ButterKnife.bind(this);
        // PaintView gets this dialog as its CallBack, the interface declaring showKeypad and
        // hideKeypad.
        paintView.callBack = this;

        // Landscape is judged from the passed window size, not from the device configuration.
        boolean isLandScape = windowWidth > windowHeight;
        // Colour strings come from a resource array; colors.get(0) is the default for new texts
        // and for null colours.
        colors = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.colorPickerColors)));
        colorAdapter = new TextToolColorPickerAdapter(colors, activity, windowWidth, windowHeight, isTab, isLandScape);
        colorAdapter.setItemPositionListner(position -> {
            selectColor(colors.get(position));
            // Re-applies the opacity slider's value to the preview after the colour change.
            paintView.setAlpha(alphaTextTool.getProgress());
        });
        fontsAdapter = new TextToolFontsPickerAdapter(new ArrayList<>(Arrays.asList(FONTS)), activity, windowWidth, windowHeight, isTab, isLandScape);
        // Font picks go straight to selectFont with the adapter position, which must be 0..2.
        fontsAdapter.setItemPositionListner(this::selectFont);
        ArrayList<Integer> patterns = new ArrayList<>();
        for (int id : PATTERNS) patterns.add(id);
        patternsAdapter = new TextToolPatternsPickerAdapter(patterns, activity, windowWidth, windowHeight, isTab, isLandScape);
        patternsAdapter.setItemPositionListner(position -> {
            // A null shader makes selectPattern decode the tile for this position.
            selectPattern(position, null);
            paintView.setAlpha(alphaTextTool.getProgress());
        });
        recycleViewContent.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The picker panel takes 55% of the window height (1920 gives 1056); it keeps its layout
        // height when the size is 0.
        if (windowHeight > 0) {
            attributeLayoutTextTool.getLayoutParams().height = windowHeight * 11 / 20;
        }

        textForTextTool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including setText from applySettings, pushes the whole string to
                // the preview.
                paintView.setText(s.toString());
            }
        });
        textsizeTextTool.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives size 60.
                paintView.setFontSize(progress + MIN_TEXT_SIZE);
            }
        });
        spaceTextTool.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Letter spacing in hundredths: progress 25 gives 0.25.
                paintView.setFontSpace(progress / 100f);
            }
        });
        alphaTextTool.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                paintView.setAlpha(progress);
            }
        });
        lineSpaceTextTool.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                paintView.setLineSpace((float) progress);
            }
        });

        imgTtKeyboard.setOnClickListener(v -> {
            attributeLayoutTextTool.setVisibility(View.GONE);
            showKeypad();
        });
        imgTtTextFonts.setOnClickListener(v -> showList(fontsAdapter));
        imgTtstyle.setOnClickListener(v -> showList(colorAdapter));
        imgTtTextTextures.setOnClickListener(v -> showList(patternsAdapter));
        // Hides the keyboard and the picker list so only the slider panel shows.
        imgTtSettings.setOnClickListener(v -> {
            hideKeypad();
            recycleViewContainer.setVisibility(View.GONE);
            seekBarContainer.setVisibility(View.VISIBLE);
            attributeLayoutTextTool.setVisibility(View.VISIBLE);
        });
        // PaintView alignment codes: 1 left, 0 centre, 2 right.
        imgTextToolTextAlignLeft.setOnClickListener(v -> paintView.setAlign(1));
        imgTextToolTextCenter.setOnClickListener(v -> paintView.setAlign(0));
        imgTextToolTextAlignRight.setOnClickListener(v -> paintView.setAlign(2));
        imgTtOk.setOnClickListener(v -> onOk());
        // The desk takes a text off its layer while it is edited, so Back hands it back as OK does.
        setOnCancelListener(dialog -> {
            if (editMatrices != null) onOk();
        });
    }

    /**
     * Opens the editor empty, for a new text that will get the given id.
     */
    public void showDialog(int textItemId, boolean flag) {
        // editMatrices set to null marks the next OK as an add and makes Back a plain close.
        this.textItemId = textItemId;
        this.textItemCount = textItemId;
        this.showFlag = flag;
        editMatrices = null;
        // Empty text, first colour, full opacity, size 60, font 0, no letter spacing, line space
        // 10, colour mode.
        applySettings("", colors.get(0), DEFAULT_ALPHA, DEFAULT_TEXT_SIZE, 0, 0f, DEFAULT_LINE_SPACE, null, 0, true);
        open();
    }

    /**
     * Opens the editor prefilled with an added text. The matrices are handed back unchanged
     * with OK, so the desk can put every text back where it was.
     */
    public void editAddedText(boolean flag, ArrayList<Matrix> matrices, int textItemId, String text, String color, int alpha, int size,
                              int fontPosition, float textSpace, float lineSpace, BitmapShader pattern, int texturePosition,
                              String fontType, boolean isClickColorPicker) {
        this.textItemId = textItemId;
        this.showFlag = flag;
        editMatrices = matrices;
        // The font is looked up by name first, then by the stored index, then falls back to 0. For
        // example, fontType DejaVuSerif gives 1, while a null fontType with index 7 gives 0.
        int font = fontType == null ? -1 : Arrays.asList(FONTS).indexOf(fontType);
        if (font < 0) font = fontPosition >= 0 && fontPosition < FONTS.length ? fontPosition : 0;
        applySettings(text, color, alpha, size, font, textSpace, lineSpace, pattern, texturePosition, isClickColorPicker);
        open();
    }

    /**
     * Number of texts an opened artwork already holds.
     */
    public void getTextItemCountFromOldArtWork(int count) {
        textItemCount = count;
    }

    /**
     * Called by the desk's onResume while the editor shows: full screen again, keyboard back.
     */
    public void getOnResume() {
        hideSystemBars();
        if (textForTextTool.hasFocus()) {
            showKeypad();
        }
    }

    @Override
    public void showKeypad() {
        // Focus comes first, since showSoftInput only takes effect on a focused view.
        textForTextTool.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(textForTextTool, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service is null, both keypad methods do nothing.
        if (imm != null) imm.hideSoftInputFromWindow(textForTextTool.getWindowToken(), 0);
    }

    private void open() {
        // Closes any picker panel left open from the previous edit.
        attributeLayoutTextTool.setVisibility(View.GONE);
        show();
        // Bars are hidden after show, once the dialog window is displayed.
        hideSystemBars();
        // Puts the caret at the end of the prefilled text.
        textForTextTool.setSelection(textForTextTool.length());
        showKeypad();
    }

    private void hideSystemBars() {
        if (getWindow() == null) return;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    private void showList(RecyclerView.Adapter<?> adapter) {
        hideKeypad();
        // One RecyclerView is shared by all three pickers; swapping its adapter switches the list.
        recycleViewContent.setAdapter(adapter);
        seekBarContainer.setVisibility(View.GONE);
        recycleViewContainer.setVisibility(View.VISIBLE);
        attributeLayoutTextTool.setVisibility(View.VISIBLE);
    }

    private void applySettings(String text, String color, int alpha, int size, int font, float textSpace, float lineSpace,
                               BitmapShader pattern, int texturePosition, boolean isClickColorPicker) {
        // Reset first so no style from an earlier text survives; every setting below is then
        // reapplied.
        paintView.initPaintView();
        selectFont(font);
        // Colour mode wins when asked for, or when no pattern can be built (null shader and index
        // outside 0..3). For example, isClickColorPicker false, a null pattern and index 2 decodes
        // tile 2.
        if (isClickColorPicker || (pattern == null && (texturePosition < 0 || texturePosition >= PATTERNS.length))) {
            selectColor(color == null ? colors.get(0) : color);
        } else {
            // Pattern mode still records the colour, which selectColor would otherwise have set.
            textColor = color == null ? colors.get(0) : color;
            selectPattern(texturePosition, pattern);
        }
        // Stored after the branch so an edited text keeps its tile index even in colour mode.
        this.texturePosition = texturePosition;
        // Slider and PaintView are set separately, because setProgress fires the listener only
        // when the value changes. A size under 10 clamps the slider to 0 while the preview still
        // gets the raw size.
        textsizeTextTool.setProgress(Math.max(0, size - MIN_TEXT_SIZE));
        paintView.setFontSize(size);
        // 0.25 letter spacing becomes progress 25 after rounding.
        spaceTextTool.setProgress(Math.round(textSpace * 100));
        paintView.setFontSpace(textSpace);
        lineSpaceTextTool.setProgress(Math.round(lineSpace));
        paintView.setLineSpace(lineSpace);
        alphaTextTool.setProgress(alpha);
        paintView.setAlpha(alpha);
        // Null text is shown as empty.
        textForTextTool.setText(text == null ? "" : text);
        // The preview is also set directly from the field's content.
        paintView.setText(textForTextTool.getText().toString());
    }

    private void selectColor(String color) {
        // Clearing textPattern leaves colour as the only fill.
        textColor = color;
        textPattern = null;
        isClickColorPicker = true;
        paintView.setFontColor(color, null);
    }

    private void selectPattern(int position, BitmapShader shader) {
        // A given shader, as passed by editAddedText, is reused; otherwise the tile is decoded
        // anew on every pick.
        if (shader == null) {
            Bitmap tile = BitmapFactory.decodeResource(activity.getResources(), PATTERNS[position]);
            // REPEAT on both axes tiles the pattern across the glyphs.
            shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        texturePosition = position;
        textPattern = shader;
        isClickColorPicker = false;
        paintView.setPattern(shader);
    }

    private void selectFont(int position) {
        // A position outside 0..2 throws here.
        if (typefaces[position] == null) {
            typefaces[position] = Typeface.createFromAsset(activity.getAssets(), FONTS[position] + ".ttf");
        }
        fontPosition = position;
        fontsAdapter.setSelectedFontPosition(position);
        paintView.setFontFamily(typefaces[position]);
    }

    private void onOk() {
        hideKeypad();
        String text = textForTextTool.getText().toString();
        // Matrices are taken and cleared before any return, so they reach the listener at most
        // once.
        ArrayList<Matrix> matrices = editMatrices;
        editMatrices = null;
        // Blank or whitespace-only text closes the dialog without calling the listener.
        if (text.trim().isEmpty()) {
            dismiss();
            return;
        }
        TextToolLayerModel model = new TextToolLayerModel();
        model.setText(text);
        model.setTextColor(textColor);
        model.setTextAlpha(alphaTextTool.getProgress());
        // Model values are read from the sliders: size progress 50 gives 60, and space progress 25
        // gives 0.25.
        model.setTextSize(textsizeTextTool.getProgress() + MIN_TEXT_SIZE);
        model.setTextSpace(spaceTextTool.getProgress() / 100f);
        model.setLineSpace(lineSpaceTextTool.getProgress());
        model.setFontFamily(typefaces[fontPosition]);
        model.setFontPosition(fontPosition);
        model.setFontType(FONTS[fontPosition]);
        // In colour mode the pattern is left out.
        model.setTextPattern(isClickColorPicker ? null : textPattern);
        model.setTexturePosition(texturePosition);
        model.setClickColorPicker(isClickColorPicker);
        model.setTextItemId(textItemId);
        // Rendered before dismiss, while the PaintView still holds the styled text.
        Bitmap bitmap = exportBitmap();
        textToolListener.onTextToolOK(bitmap, textItemId, model, matrices);
        dismiss();
    }

    /**
     * PaintView sets the text box it exports only while drawing its preview, so the preview is
     * drawn once off screen first. The PaintView is reset and styled again on the next open.
     */
    private Bitmap exportBitmap() {
        // Falls back to the window size when the PaintView has not been laid out and measures 0.
        int w = paintView.getWidth() > 0 ? paintView.getWidth() : windowWidth;
        int h = paintView.getHeight() > 0 ? paintView.getHeight() : windowHeight;
        // Throwaway bitmap; only the draw pass matters.
        paintView.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
        Bitmap bitmap = paintView.getBitmapFromView(windowWidth, windowHeight);
        paintView.initPaintView();
        return bitmap;
    }

    /**
     * Lets each slider listener override only onProgressChanged.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
