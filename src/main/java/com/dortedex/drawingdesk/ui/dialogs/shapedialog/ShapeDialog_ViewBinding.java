/*
 * Connects ShapeDialog's view fields to the views in its layout and routes clicks on the nine
 * button views to onViewClicked, then undoes both in unbind. The constructor looks up each id
 * under a source view, casts it to the field's type, and fails fast if a view is missing or of the
 * wrong type. Each clickable view is also kept in a private field, so unbind can detach its
 * listener after the dialog's fields are nulled. A binding is single-use: unbind clears the
 * target, and a second call throws.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapedialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ShapeDialog_ViewBinding implements Unbinder {
  private ShapeDialog target;

  /**
   * Held only so unbind can remove the click listeners; each refers to the same view as the
   * matching btn field.
   */
  private View heartClickView, circleClickView, triangleClickView, rectangleClickView, starClickView, arrowClickView
          , hexagonClickView, ellipseClickView, closeClickView;

  /**
   * Uses the window's decor view as the search root, so it must run after the dialog's content
   * view is set, as ShapeDialog.onCreate does before ButterKnife.bind.
   */
  @UiThread
  public ShapeDialog_ViewBinding(ShapeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below: findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is absent, and the cast helpers throw when a view has another
   * type. Fields are assigned directly, which works because ShapeDialog declares them
   * package-private in this same package.
   */
  @UiThread
  public ShapeDialog_ViewBinding(final ShapeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    target.shapeContainer = Utils.findRequiredViewAsType(source, R.id.shapeContainer, "field 'shapeContainer'", RelativeLayout.class);
    View view;
    // Each button id is looked up once and then cast, because the same view both fills the field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnHeart, "field 'btnHeart' and method 'onViewClicked'");
    target.btnHeart = Utils.castView(view, R.id.btnHeart, "field 'btnHeart'", RelativeLayout.class);
    heartClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imHeart = Utils.findRequiredViewAsType(source, R.id.imHeart, "field 'imHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnCircle, "field 'btnCircle' and method 'onViewClicked'");
    target.btnCircle = Utils.castView(view, R.id.btnCircle, "field 'btnCircle'", RelativeLayout.class);
    circleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imCircle = Utils.findRequiredViewAsType(source, R.id.imCircle, "field 'imCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTriangle, "field 'btnTriangle' and method 'onViewClicked'");
    target.btnTriangle = Utils.castView(view, R.id.btnTriangle, "field 'btnTriangle'", RelativeLayout.class);
    triangleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imTriangle = Utils.findRequiredViewAsType(source, R.id.imTriangle, "field 'imTriangle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRectangle, "field 'btnRectangle' and method 'onViewClicked'");
    target.btnRectangle = Utils.castView(view, R.id.btnRectangle, "field 'btnRectangle'", RelativeLayout.class);
    rectangleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imRectangle = Utils.findRequiredViewAsType(source, R.id.imRectangle, "field 'imRectangle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnStar, "field 'btnStar' and method 'onViewClicked'");
    target.btnStar = Utils.castView(view, R.id.btnStar, "field 'btnStar'", RelativeLayout.class);
    starClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imStar = Utils.findRequiredViewAsType(source, R.id.imStar, "field 'imStar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnArrow, "field 'btnArrow' and method 'onViewClicked'");
    target.btnArrow = Utils.castView(view, R.id.btnArrow, "field 'btnArrow'", RelativeLayout.class);
    arrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imArrow = Utils.findRequiredViewAsType(source, R.id.imArrow, "field 'imArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnHexagon, "field 'btnHexagon' and method 'onViewClicked'");
    target.btnHexagon = Utils.castView(view, R.id.btnHexagon, "field 'btnHexagon'", RelativeLayout.class);
    hexagonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imHexagon = Utils.findRequiredViewAsType(source, R.id.imHexagon, "field 'imHexagon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnEllipse, "field 'btnEllipse' and method 'onViewClicked'");
    target.btnEllipse = Utils.castView(view, R.id.btnEllipse, "field 'btnEllipse'", RelativeLayout.class);
    ellipseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imEllipse = Utils.findRequiredViewAsType(source, R.id.imEllipse, "field 'imEllipse'", ImageView.class);
    // imClose is bound but gets no listener; taps are handled only by the surrounding btnClose.
    target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first, so a repeat call hits the IllegalStateException above instead of running
   * again. It then clears every view field and detaches the nine listeners, so the views no longer
   * reference the dialog.
   */
  @Override
  public void unbind() {
    ShapeDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.titleContainer = null;
    target.dialogContainer = null;
    target.shapeContainer = null;
    target.btnHeart = null;
    target.imHeart = null;
    target.btnCircle = null;
    target.imCircle = null;
    target.btnTriangle = null;
    target.imTriangle = null;
    target.btnRectangle = null;
    target.imRectangle = null;
    target.btnStar = null;
    target.imStar = null;
    target.btnArrow = null;
    target.imArrow = null;
    target.btnHexagon = null;
    target.imHexagon = null;
    target.btnEllipse = null;
    target.imEllipse = null;
    target.imClose = null;
    target.btnClose = null;

    // Listener removal uses the saved views rather than the target's fields, which were nulled
    // just above.
    heartClickView.setOnClickListener(null);
    heartClickView = null;
    circleClickView.setOnClickListener(null);
    circleClickView = null;
    triangleClickView.setOnClickListener(null);
    triangleClickView = null;
    rectangleClickView.setOnClickListener(null);
    rectangleClickView = null;
    starClickView.setOnClickListener(null);
    starClickView = null;
    arrowClickView.setOnClickListener(null);
    arrowClickView = null;
    hexagonClickView.setOnClickListener(null);
    hexagonClickView = null;
    ellipseClickView.setOnClickListener(null);
    ellipseClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
