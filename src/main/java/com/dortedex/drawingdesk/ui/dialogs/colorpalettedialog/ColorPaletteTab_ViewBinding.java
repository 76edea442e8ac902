/*
 * Binds the views of a ColorPaletteTab layout to the tab's fields with Butterknife, and routes
 * clicks on six of them to the tab's single onViewClicked handler. A binding is built from a root
 * view, or from the target's window decor view. After construction each view field assigned here
 * is filled and the click listeners are live. unbind reverses this: it clears those fields and
 * detaches the listeners, and may be called only once per binding. The tab can rely on these
 * fields being non-null only between construction and unbind.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.coloringview.ColorPicker.ColorPickerView;
import com.dortedex.coloringview.ColorPicker.Sliders.BrightnessSlideBar;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;

/**
 * Implements Unbinder so the owner can keep this object and release every binding it made through
 * one unbind call.
 */
public class ColorPaletteTab_ViewBinding implements Unbinder {
  /**
   * The tab being bound; unbind sets this to null and treats a null here as the sign that the
   * bindings are already cleared.
   */
  private ColorPaletteTab target;

  /**
   * The raw views that got click listeners are kept here, apart from the typed fields on the
   * target, because unbind nulls the target's fields first and still needs these references to
   * remove each listener afterwards; the five fields below follow the same pattern.
   */
  private View imPreviouslySelectedColorView;

  private View btnColorPickerViewView;

  private View btnColorPaletteViewView;

  private View btnPaletteThemeViewView;

  private View btnPlusView;

  private View imPreviouslySelectedColor2View;

  /**
   * Binds against the target's window decor view, so the layout must already be in that window;
   * otherwise the first required lookup fails.
   */
  public ColorPaletteTab_ViewBinding(ColorPaletteTab target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view by id under source and stores it on the target; target is final so the
   * anonymous click listeners can capture it. Every lookup is required: if an id is missing from
   * source or the view has another class, Butterknife throws an IllegalStateException whose
   * message uses the quoted field description, so a layout change that drops or retypes one of
   * these views fails here at bind time and not later as a null field.
   */
  public ColorPaletteTab_ViewBinding(final ColorPaletteTab target, View source) {
    this.target = target;

    // Reused for each clickable view, holding the untyped View between the required lookup, the
    // typed cast into the target field and the listener registration.
    View view;
    target.dialogTopActionBar = Utils.findRequiredViewAsType(source, R.id.dialogTopActionBar, "field 'dialogTopActionBar'", CardView.class);
    target.imColorPick = Utils.findRequiredViewAsType(source, R.id.imColorPick, "field 'imColorPick'", ImageView.class);
    target.imSelectedColor = Utils.findRequiredViewAsType(source, R.id.imSelectedColor, "field 'imSelectedColor'", ImageView.class);
    // For views that also take a click handler, the lookup and cast are split: findRequiredView
    // returns the raw View, with a description that also names the method for the error message,
    // then castView checks the type for the field, and the raw reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.imPreviouslySelectedColor, "field 'imPreviouslySelectedColor' and method 'onViewClicked'");
    target.imPreviouslySelectedColor = Utils.castView(view, R.id.imPreviouslySelectedColor, "field 'imPreviouslySelectedColor'", ImageView.class);
    imPreviouslySelectedColorView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable step posted after the previous click, so a fast double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six clickable views call the same handler with the clicked view, so onViewClicked
        // has to tell them apart itself, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.selectedColorContainer = Utils.findRequiredViewAsType(source, R.id.selectedColorContainer, "field 'selectedColorContainer'", LinearLayout.class);
    target.selectedColorContainerRelative = Utils.findRequiredViewAsType(source, R.id.selectedColorContainerRelative, "field 'selectedColorContainerRelative'", RelativeLayout.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    target.brightnessSlideBar = Utils.findRequiredViewAsType(source, R.id.brightnessSlideBar, "field 'brightnessSlideBar'", BrightnessSlideBar.class);
    target.colorPickerContainer = Utils.findRequiredViewAsType(source, R.id.colorPickerContainer, "field 'colorPickerContainer'", LinearLayout.class);
    target.imColorPickerView = Utils.findRequiredViewAsType(source, R.id.imColorPickerView, "field 'imColorPickerView'", ImageView.class);
    // Same split pattern; this button and the two that follow are RelativeLayouts, so castView
    // succeeds only while the layout declares them as RelativeLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btnColorPickerView, "field 'btnColorPickerView' and method 'onViewClicked'");
    target.btnColorPickerView = Utils.castView(view, R.id.btnColorPickerView, "field 'btnColorPickerView'", RelativeLayout.class);
    btnColorPickerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imColorPaletteView = Utils.findRequiredViewAsType(source, R.id.imColorPaletteView, "field 'imColorPaletteView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnColorPaletteView, "field 'btnColorPaletteView' and method 'onViewClicked'");
    target.btnColorPaletteView = Utils.castView(view, R.id.btnColorPaletteView, "field 'btnColorPaletteView'", RelativeLayout.class);
    btnColorPaletteViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imPaletteThemeView = Utils.findRequiredViewAsType(source, R.id.imPaletteThemeView, "field 'imPaletteThemeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPaletteThemeView, "field 'btnPaletteThemeView' and method 'onViewClicked'");
    target.btnPaletteThemeView = Utils.castView(view, R.id.btnPaletteThemeView, "field 'btnPaletteThemeView'", RelativeLayout.class);
    btnPaletteThemeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvColorTitle = Utils.findRequiredViewAsType(source, R.id.tvColorTitle, "field 'tvColorTitle'", TextView.class);
    target.colorPaletteRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorPaletteRecyclerView, "field 'colorPaletteRecyclerView'", RecyclerView.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rvContainer, "field 'rvContainer'", RelativeLayout.class);
    target.colorPaletteListRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorPaletteListRecyclerView, "field 'colorPaletteListRecyclerView'", RecyclerView.class);
    target.cpPickerView = Utils.findRequiredViewAsType(source, R.id.cpPickerView, "field 'cpPickerView'", LinearLayout.class);
    target.cpThemeView = Utils.findRequiredViewAsType(source, R.id.cpThemeView, "field 'cpThemeView'", LinearLayout.class);
    target.pvPlusContainer = Utils.findRequiredViewAsType(source, R.id.pvPlusContainer, "field 'pvPlusContainer'", RelativeLayout.class);
    // btnPlus is bound as an ImageView; changing its type in the layout to something that is not
    // an ImageView makes castView throw here.
    view = Utils.findRequiredView(source, R.id.btnPlus, "field 'btnPlus' and method 'onViewClicked'");
    target.btnPlus = Utils.castView(view, R.id.btnPlus, "field 'btnPlus'", ImageView.class);
    btnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cpPaletteView = Utils.findRequiredViewAsType(source, R.id.cpPaletteView, "field 'cpPaletteView'", LinearLayout.class);
    // The seek bars and their name and value TextViews come in groups keyed by a letter (L, S, H,
    // B, G, R). This binding links none of them to each other, so any link between a bar and its
    // texts has to be made by the target.
    target.seekBarL = Utils.findRequiredViewAsType(source, R.id.seekBarL, "field 'seekBarL'", SeekBar.class);
    target.seekBarS = Utils.findRequiredViewAsType(source, R.id.seekBarS, "field 'seekBarS'", SeekBar.class);
    target.imSelectedColor2 = Utils.findRequiredViewAsType(source, R.id.imSelectedColor2, "field 'imSelectedColor2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imPreviouslySelectedColor2, "field 'imPreviouslySelectedColor2' and method 'onViewClicked'");
    target.imPreviouslySelectedColor2 = Utils.castView(view, R.id.imPreviouslySelectedColor2, "field 'imPreviouslySelectedColor2'", ImageView.class);
    imPreviouslySelectedColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.selectedColorContainer2 = Utils.findRequiredViewAsType(source, R.id.selectedColorContainer2, "field 'selectedColorContainer2'", RelativeLayout.class);
    target.tvNameL = Utils.findRequiredViewAsType(source, R.id.tvNameL, "field 'tvNameL'", TextView.class);
    target.tvValueL = Utils.findRequiredViewAsType(source, R.id.tvValueL, "field 'tvValueL'", TextView.class);
    target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tvNameS, "field 'tvNameS'", TextView.class);
    target.tvValueS = Utils.findRequiredViewAsType(source, R.id.tvValueS, "field 'tvValueS'", TextView.class);
    target.tvNameH = Utils.findRequiredViewAsType(source, R.id.tvNameH, "field 'tvNameH'", TextView.class);
    target.seekBarH = Utils.findRequiredViewAsType(source, R.id.seekBarH, "field 'seekBarH'", SeekBar.class);
    target.tvValueH = Utils.findRequiredViewAsType(source, R.id.tvValueH, "field 'tvValueH'", TextView.class);
    target.tvNameB = Utils.findRequiredViewAsType(source, R.id.tvNameB, "field 'tvNameB'", TextView.class);
    target.seekBarB = Utils.findRequiredViewAsType(source, R.id.seekBarB, "field 'seekBarB'", SeekBar.class);
    target.tvValueB = Utils.findRequiredViewAsType(source, R.id.tvValueB, "field 'tvValueB'", TextView.class);
    target.tvNameG = Utils.findRequiredViewAsType(source, R.id.tvNameG, "field 'tvNameG'", TextView.class);
    target.seekBarG = Utils.findRequiredViewAsType(source, R.id.seekBarG, "field 'seekBarG'", SeekBar.class);
    target.tvValueG = Utils.findRequiredViewAsType(source, R.id.tvValueG, "field 'tvValueG'", TextView.class);
    target.tvNameR = Utils.findRequiredViewAsType(source, R.id.tvNameR, "field 'tvNameR'", TextView.class);
    target.seekBarR = Utils.findRequiredViewAsType(source, R.id.seekBarR, "field 'seekBarR'", SeekBar.class);
    target.tvValueR = Utils.findRequiredViewAsType(source, R.id.tvValueR, "field 'tvValueR'", TextView.class);
    target.colorPaletteRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.colorPaletteRecyclerView2, "field 'colorPaletteRecyclerView2'", RecyclerView.class);
    target.rvContainer2 = Utils.findRequiredViewAsType(source, R.id.rvContainer2, "field 'rvContainer2'", RelativeLayout.class);
    target.selectedColorContainerInside2 = Utils.findRequiredViewAsType(source, R.id.selectedColorContainerInside2, "field 'selectedColorContainerInside2'", LinearLayout.class);
    // etHexadecimal is bound as DoubleClickEditText, so the layout must declare that class or a
    // subclass for the type check to pass.
    target.etHexadecimal = Utils.findRequiredViewAsType(source, R.id.etHexadecimal, "field 'etHexadecimal'", DoubleClickEditText.class);
    target.etHexadecimalContainer = Utils.findRequiredViewAsType(source, R.id.etHexadecimalContainer, "field 'etHexadecimalContainer'", LinearLayout.class);
    target.hexadecimalContainer = Utils.findRequiredViewAsType(source, R.id.hexadecimalContainer, "field 'hexadecimalContainer'", CardView.class);
    target.tvColorTitle2 = Utils.findRequiredViewAsType(source, R.id.tvColorTitle2, "field 'tvColorTitle2'", TextView.class);
    target.pickerViewTopContainer = Utils.findRequiredViewAsType(source, R.id.pickerViewTopContainer, "field 'pickerViewTopContainer'", LinearLayout.class);
    target.sliderRowContainer = Utils.findRequiredViewAsType(source, R.id.sliderRowContainer, "field 'sliderRowContainer'", RelativeLayout.class);
    target.sliderContainer = Utils.findRequiredViewAsType(source, R.id.sliderContainer, "field 'sliderContainer'", RelativeLayout.class);
    // Bound like the other containers; nothing here reads or sets its size, so anything the target
    // does with it comes after binding.
    target.sliderWidthCopy = Utils.findRequiredViewAsType(source, R.id.sliderWidthCopy, "field 'sliderWidthCopy'", RelativeLayout.class);
    target.paletteViewTopContainer = Utils.findRequiredViewAsType(source, R.id.paletteViewTopContainer, "field 'paletteViewTopContainer'", LinearLayout.class);
  }

  /**
   * Releases the bindings and may be called at most once; afterwards the target's fields read as
   * null, so code in the tab that runs after unbind has to check for null or leave these views
   * alone.
   */
  @Override
  public void unbind() {
    ColorPaletteTab target = this.target;
    // A second call finds target already null and throws, so a double unbind is reported and not
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referring to the tab; the local copy is
    // still used for the clearing below.
    this.target = null;

    // Nulls each field the constructor set, in the same order, so the tab no longer keeps these
    // views, or the layout they sit in, reachable.
    target.dialogTopActionBar = null;
    target.imColorPick = null;
    target.imSelectedColor = null;
    target.imPreviouslySelectedColor = null;
    target.selectedColorContainer = null;
    target.selectedColorContainerRelative = null;
    target.colorPickerView = null;
    target.brightnessSlideBar = null;
    target.colorPickerContainer = null;
    target.imColorPickerView = null;
    target.btnColorPickerView = null;
    target.imColorPaletteView = null;
    target.btnColorPaletteView = null;
    target.imPaletteThemeView = null;
    target.btnPaletteThemeView = null;
    target.tvColorTitle = null;
    target.colorPaletteRecyclerView = null;
    target.rvContainer = null;
    target.colorPaletteListRecyclerView = null;
    target.cpPickerView = null;
    target.cpThemeView = null;
    target.pvPlusContainer = null;
    target.btnPlus = null;
    target.cpPaletteView = null;
    target.seekBarL = null;
    target.seekBarS = null;
    target.imSelectedColor2 = null;
    target.imPreviouslySelectedColor2 = null;
    target.selectedColorContainer2 = null;
    target.tvNameL = null;
    target.tvValueL = null;
    target.tvNameS = null;
    target.tvValueS = null;
    target.tvNameH = null;
    target.seekBarH = null;
    target.tvValueH = null;
    target.tvNameB = null;
    target.seekBarB = null;
    target.tvValueB = null;
    target.tvNameG = null;
    target.seekBarG = null;
    target.tvValueG = null;
    target.tvNameR = null;
    target.seekBarR = null;
    target.tvValueR = null;
    target.colorPaletteRecyclerView2 = null;
    target.rvContainer2 = null;
    target.selectedColorContainerInside2 = null;
    target.etHexadecimal = null;
    target.etHexadecimalContainer = null;
    target.hexadecimalContainer = null;
    target.tvColorTitle2 = null;
    target.pickerViewTopContainer = null;
    target.sliderRowContainer = null;
    target.sliderContainer = null;
    target.sliderWidthCopy = null;
    target.paletteViewTopContainer = null;

    // Removing listeners matters because each anonymous listener captures target; without this, a
    // view that outlives the binding would keep the tab reachable and could still call
    // onViewClicked after unbind.
    imPreviouslySelectedColorView.setOnClickListener(null);
    imPreviouslySelectedColorView = null;
    btnColorPickerViewView.setOnClickListener(null);
    btnColorPickerViewView = null;
    btnColorPaletteViewView.setOnClickListener(null);
    btnColorPaletteViewView = null;
    btnPaletteThemeViewView.setOnClickListener(null);
    btnPaletteThemeViewView = null;
    btnPlusView.setOnClickListener(null);
    btnPlusView = null;
    // The last clickable view is cleared the same way; a new clickable view needs its own saved
    // field, listener removal and nulling here, or its listener stays attached.
    imPreviouslySelectedColor2View.setOnClickListener(null);
    imPreviouslySelectedColor2View = null;
  }
}
