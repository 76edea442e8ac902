/*
 * Binds the views of a text-tool dialog to fields on a TextLayerDialog and later clears them. The
 * constructor looks up each view once by its resource id under a root view and stores it in the
 * matching field. unbind then sets every one of those fields back to null, and it can run only
 * once per binding. ButterKnife's findRequiredViewAsType fails with an exception naming the field
 * if a required id is absent or the view has another type.
 */
package com.example.texttoollayer.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.texttoollayer.R;

public class TextLayerDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. Non-null from construction until unbind, which uses null to mark that
   * the bindings are already cleared.
   */
  private TextLayerDialog target;

  /**
   * Uses the dialog window's decor view as the lookup root, so ids are searched across the whole
   * window content. The dialog's content must already be in its window, or the first required
   * lookup fails.
   */
  public TextLayerDialog_ViewBinding(TextLayerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run once, here. A view added to the hierarchy afterwards is not bound, and a missing
   * id stops construction at that field.
   */
  public TextLayerDialog_ViewBinding(TextLayerDialog target, View source) {
    this.target = target;

    // The quoted description only labels the field in the failure message. The view is matched by
    // id alone.
    target.TextToolOption = Utils.findRequiredViewAsType(source, R.id.TextToolOption, "field 'TextToolOption'", RelativeLayout.class);
    target.attributeLayoutTextTool = Utils.findRequiredViewAsType(source, R.id.attributeLayoutTextTool, "field 'attributeLayoutTextTool'", RelativeLayout.class);
    target.seekBarContainer = Utils.findRequiredViewAsType(source, R.id.seekBarContainer, "field 'seekBarContainer'", RelativeLayout.class);
    target.indicatorDown = Utils.findRequiredViewAsType(source, R.id.indicatorDown, "field 'indicatorDown'", RelativeLayout.class);
    target.indicatorUp = Utils.findRequiredViewAsType(source, R.id.indicatorUp, "field 'indicatorUp'", RelativeLayout.class);
    target.viewcontainerTextTool = Utils.findRequiredViewAsType(source, R.id.viewcontainerTextTool, "field 'viewcontainerTextTool'", RelativeLayout.class);
    target.recycleViewContainer = Utils.findRequiredViewAsType(source, R.id.recycleViewContainer, "field 'recycleViewContainer'", LinearLayout.class);
    target.textAlignContainer = Utils.findRequiredViewAsType(source, R.id.textAlignContainer, "field 'textAlignContainer'", LinearLayout.class);
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.optionsContainer, "field 'optionsContainer'", LinearLayout.class);
    target.seekbarsTextTool = Utils.findRequiredViewAsType(source, R.id.seekbarsTextTool, "field 'seekbarsTextTool'", LinearLayout.class);
    target.textsizeTextTool = Utils.findRequiredViewAsType(source, R.id.textsizeTextTool, "field 'textsizeTextTool'", SeekBar.class);
    target.spaceTextTool = Utils.findRequiredViewAsType(source, R.id.spaceTextTool, "field 'spaceTextTool'", SeekBar.class);
    target.alphaTextTool = Utils.findRequiredViewAsType(source, R.id.alphaTextTool, "field 'alphaTextTool'", SeekBar.class);
    target.lineSpaceTextTool = Utils.findRequiredViewAsType(source, R.id.lineSpaceTextTool, "field 'lineSpaceTextTool'", SeekBar.class);
    // Ids and field names differ in spelling, e.g. im_tt_Keyboard fills imgTtKeyboard, so renaming
    // a field needs no layout change.
    target.imgTtKeyboard = Utils.findRequiredViewAsType(source, R.id.im_tt_Keyboard, "field 'imgTtKeyboard'", ImageView.class);
    target.imgTtTextFonts = Utils.findRequiredViewAsType(source, R.id.im_tt_fonts, "field 'imgTtTextFonts'", ImageView.class);
    target.imgTtstyle = Utils.findRequiredViewAsType(source, R.id.im_tt_style, "field 'imgTtstyle'", ImageView.class);
    target.imgTtTextTextures = Utils.findRequiredViewAsType(source, R.id.im_tt_textures, "field 'imgTtTextTextures'", ImageView.class);
    target.imgTtSettings = Utils.findRequiredViewAsType(source, R.id.im_tt_Settings, "field 'imgTtSettings'", ImageView.class);
    target.imgTtOk = Utils.findRequiredViewAsType(source, R.id.im_tt_Ok, "field 'imgTtOk'", ImageView.class);
    target.imgTextToolTextAlignRight = Utils.findRequiredViewAsType(source, R.id.textToolTextAlignRight, "field 'imgTextToolTextAlignRight'", ImageView.class);
    target.imgTextToolTextAlignLeft = Utils.findRequiredViewAsType(source, R.id.textToolTextAlignLeft, "field 'imgTextToolTextAlignLeft'", ImageView.class);
    target.imgTextToolTextCenter = Utils.findRequiredViewAsType(source, R.id.textToolTextCenter, "field 'imgTextToolTextCenter'", ImageView.class);
    target.recycleViewContent = Utils.findRequiredViewAsType(source, R.id.recycleViewContent, "field 'recycleViewContent'", RecyclerView.class);
    // PaintView resolves from this package, since no import names it.
    target.paintView = Utils.findRequiredViewAsType(source, R.id.paintView, "field 'paintView'", PaintView.class);
    // The layout id editText fills textForTextTool.
    target.textForTextTool = Utils.findRequiredViewAsType(source, R.id.editText, "field 'textForTextTool'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second unbind call then hits the guard below and throws instead of silently repeating.
    TextLayerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the dialog no longer holds references to the
    // window's views. This list must match the constructor's list; a field bound there but not
    // cleared here stays referenced.
    target.TextToolOption = null;
    target.attributeLayoutTextTool = null;
    target.seekBarContainer = null;
    target.indicatorDown = null;
    target.indicatorUp = null;
    target.viewcontainerTextTool = null;
    target.recycleViewContainer = null;
    target.textAlignContainer = null;
    target.optionsContainer = null;
    target.seekbarsTextTool = null;
    target.textsizeTextTool = null;
    target.spaceTextTool = null;
    target.alphaTextTool = null;
    target.lineSpaceTextTool = null;
    target.imgTtKeyboard = null;
    target.imgTtTextFonts = null;
    target.imgTtstyle = null;
    target.imgTtTextTextures = null;
    target.imgTtSettings = null;
    target.imgTtOk = null;
    target.imgTextToolTextAlignRight = null;
    target.imgTextToolTextAlignLeft = null;
    target.imgTextToolTextCenter = null;
    target.recycleViewContent = null;
    target.paintView = null;
    target.textForTextTool = null;
  }
}
