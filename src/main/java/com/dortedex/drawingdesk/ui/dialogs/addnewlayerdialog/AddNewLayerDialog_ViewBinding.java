/*
 * Looks up the new-layer dialog's views by resource id under a given root view, stores them in the
 * dialog's fields, and sends clicks on the four add-layer buttons to the dialog's single
 * onViewClicked method. The two-argument constructor does every lookup in one pass. unbind
 * reverses it by nulling every field the constructor set and removing the four click listeners,
 * and it can succeed only once per binding object.
 */
package com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class AddNewLayerDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddNewLayerDialog target;

  /**
   * This field and the next three hold the four clickable buttons (drawing, sticker, text, image).
   * They are kept apart from the target's fields because unbind nulls those first and still needs
   * the views to detach the listeners.
   */
  private View view7f0a00f3;

  private View view7f0a00f6;

  private View view7f0a00f7;

  private View view7f0a00f4;

  /**
   * Binds against the dialog window's decor view. The dialog's layout must already be set, because
   * every lookup below is required.
   */
  public AddNewLayerDialog_ViewBinding(AddNewLayerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes this constructor
   * throw rather than leave a field null.
   */
  public AddNewLayerDialog_ViewBinding(final AddNewLayerDialog target, View source) {
    this.target = target;

    View view;
    target.imAddDrawingLayer = Utils.findRequiredViewAsType(source, R.id.imAddDrawingLayer, "field 'imAddDrawingLayer'", ImageView.class);
    target.containerAddDrawingLayer = Utils.findRequiredViewAsType(source, R.id.containerAddDrawingLayer, "field 'containerAddDrawingLayer'", RelativeLayout.class);
    target.tvAddDrawingLayer = Utils.findRequiredViewAsType(source, R.id.tvAddDrawingLayer, "field 'tvAddDrawingLayer'", TextView.class);
    // Buttons use findRequiredView followed by castView, so the same View both fills the typed
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnAddDrawingLayer, "field 'btnAddDrawingLayer' and method 'onViewClicked'");
    target.btnAddDrawingLayer = Utils.castView(view, R.id.btnAddDrawingLayer, "field 'btnAddDrawingLayer'", LinearLayout.class);
    view7f0a00f3 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons call the same method, so the dialog must tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    target.imAddStickerLayer = Utils.findRequiredViewAsType(source, R.id.imAddStickerLayer, "field 'imAddStickerLayer'", ImageView.class);
    target.containerAddStickerLayer = Utils.findRequiredViewAsType(source, R.id.containerAddStickerLayer, "field 'containerAddStickerLayer'", RelativeLayout.class);
    target.tvAddStickerLayer = Utils.findRequiredViewAsType(source, R.id.tvAddStickerLayer, "field 'tvAddStickerLayer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddStickerLayer, "field 'btnAddStickerLayer' and method 'onViewClicked'");
    target.btnAddStickerLayer = Utils.castView(view, R.id.btnAddStickerLayer, "field 'btnAddStickerLayer'", LinearLayout.class);
    view7f0a00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddTextLayer, "field 'btnAddTextLayer' and method 'onViewClicked'");
    target.btnAddTextLayer = Utils.castView(view, R.id.btnAddTextLayer, "field 'btnAddTextLayer'", LinearLayout.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imAddTextLayer = Utils.findRequiredViewAsType(source, R.id.imAddTextLayer, "field 'imAddTextLayer'", ImageView.class);
    target.containerAddTextLayer = Utils.findRequiredViewAsType(source, R.id.containerAddTextLayer, "field 'containerAddTextLayer'", RelativeLayout.class);
    target.tvAddTextLayer = Utils.findRequiredViewAsType(source, R.id.tvAddTextLayer, "field 'tvAddTextLayer'", TextView.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    // view0, view1 and view2 are bound as plain View, so there is no type check for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imAddImageLayer = Utils.findRequiredViewAsType(source, R.id.imAddImageLayer, "field 'imAddImageLayer'", ImageView.class);
    target.containerAddImageLayer = Utils.findRequiredViewAsType(source, R.id.containerAddImageLayer, "field 'containerAddImageLayer'", RelativeLayout.class);
    target.tvAddImageLayer = Utils.findRequiredViewAsType(source, R.id.tvAddImageLayer, "field 'tvAddImageLayer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddImageLayer, "field 'btnAddImageLayer' and method 'onViewClicked'");
    target.btnAddImageLayer = Utils.castView(view, R.id.btnAddImageLayer, "field 'btnAddImageLayer'", LinearLayout.class);
    view7f0a00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view0 = Utils.findRequiredView(source, R.id.view0, "field 'view0'");
  }

  @Override
  public void unbind() {
    AddNewLayerDialog target = this.target;
    // Guards against unbinding twice. The target is cleared just below, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imAddDrawingLayer = null;
    target.containerAddDrawingLayer = null;
    target.tvAddDrawingLayer = null;
    target.btnAddDrawingLayer = null;
    target.imAddStickerLayer = null;
    target.containerAddStickerLayer = null;
    target.tvAddStickerLayer = null;
    target.btnAddStickerLayer = null;
    target.btnAddTextLayer = null;
    target.imAddTextLayer = null;
    target.containerAddTextLayer = null;
    target.tvAddTextLayer = null;
    target.dialogContainer = null;
    target.view1 = null;
    target.view2 = null;
    target.imAddImageLayer = null;
    target.containerAddImageLayer = null;
    target.tvAddImageLayer = null;
    target.btnAddImageLayer = null;
    target.view0 = null;

    // Listeners are removed through the stored views because the target's button fields were
    // already nulled above.
    view7f0a00f3.setOnClickListener(null);
    view7f0a00f3 = null;
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00f4.setOnClickListener(null);
    view7f0a00f4 = null;
  }
}
