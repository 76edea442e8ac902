/*
 * Wires the dialog's fields to views in its layout and routes taps on eight of those views to
 * onViewClicked. The constructor looks up each view by id under the given root and stores it on
 * the target. For each clickable view, it also keeps a private reference so unbind can later
 * detach the listener. unbind nulls every field on the target and removes every listener, and it
 * may be called only once.
 */
package com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class DrawingLayerDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DrawingLayerDialog target;

  /**
   * Kept apart from the target's fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View brush1View;

  private View brush2View;

  private View eraserView;

  private View btnUndoView;

  private View btnRedoView;

  private View btnCloseView;

  private View brush3View;

  private View brush4View;

  public DrawingLayerDialog_ViewBinding(DrawingLayerDialog target) {
    // Uses the dialog window's decor view as the root. The lookups below search that hierarchy, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DrawingLayerDialog_ViewBinding(final DrawingLayerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // has another type. The quoted string only feeds that message.
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    target.imBrush1 = Utils.findRequiredViewAsType(source, R.id.imBrush1, "field 'imBrush1'", ImageView.class);
    target.imBrush2 = Utils.findRequiredViewAsType(source, R.id.imBrush2, "field 'imBrush2'", ImageView.class);
    target.imBrush3 = Utils.findRequiredViewAsType(source, R.id.imBrush3, "field 'imBrush3'", ImageView.class);
    target.imBrush4 = Utils.findRequiredViewAsType(source, R.id.imBrush4, "field 'imBrush4'", ImageView.class);
    target.imUndo = Utils.findRequiredViewAsType(source, R.id.imUndo, "field 'imUndo'", ImageView.class);
    target.imRedo = Utils.findRequiredViewAsType(source, R.id.imRedo, "field 'imRedo'", ImageView.class);
    target.imEraser = Utils.findRequiredViewAsType(source, R.id.imEraser, "field 'imEraser'", ImageView.class);
    target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
    target.imColor = Utils.findRequiredViewAsType(source, R.id.imColor, "field 'imColor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.brush1, "field 'brush1' and method 'onViewClicked'");
    target.brush1 = Utils.castView(view, R.id.brush1, "field 'brush1'", RelativeLayout.class);
    brush1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the tapped view to
    // onViewClicked, where its id picks the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brush2, "field 'brush2' and method 'onViewClicked'");
    target.brush2 = Utils.castView(view, R.id.brush2, "field 'brush2'", RelativeLayout.class);
    brush2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brush3, "field 'brush3' and method 'onViewClicked'");
    target.brush3 = Utils.castView(view, R.id.brush3, "field 'brush3'", RelativeLayout.class);
    brush3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brush4, "field 'brush4' and method 'onViewClicked'");
    target.brush4 = Utils.castView(view, R.id.brush4, "field 'brush4'", RelativeLayout.class);
    brush4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraser, "field 'eraser' and method 'onViewClicked'");
    target.eraser = Utils.castView(view, R.id.eraser, "field 'eraser'", RelativeLayout.class);
    eraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", RelativeLayout.class);
    btnUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", RelativeLayout.class);
    btnRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnColor is only looked up and stored. Unlike the eight views above, no click listener is
    // attached to it here.
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btnColor, "field 'btnColor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DrawingLayerDialog target = this.target;
    // A second call fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields are null, so any later access to them from the dialog
    // throws.
    target.dialogContainer = null;
    target.imBrush1 = null;
    target.imBrush2 = null;
    target.imBrush3 = null;
    target.imBrush4 = null;
    target.imUndo = null;
    target.imRedo = null;
    target.imEraser = null;
    target.imClose = null;
    target.imColor = null;
    target.brush1 = null;
    target.brush2 = null;
    target.brush3 = null;
    target.brush4 = null;
    target.eraser = null;
    target.btnUndo = null;
    target.btnRedo = null;
    target.btnClose = null;
    target.btnColor = null;

    // Listeners are removed through the saved view references, because the target's own fields
    // were already nulled above.
    brush1View.setOnClickListener(null);
    brush1View = null;
    brush2View.setOnClickListener(null);
    brush2View = null;
    brush3View.setOnClickListener(null);
    brush3View = null;
    brush4View.setOnClickListener(null);
    brush4View = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    btnUndoView.setOnClickListener(null);
    btnUndoView = null;
    btnRedoView.setOnClickListener(null);
    btnRedoView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
