/*
 * Binds the views of a ColorCategoryDialog layout into the dialog's fields with ButterKnife. It
 * routes clicks from the four category buttons and the parent container to the dialog's single
 * onViewClicked handler. The constructor looks up each view by id and casts it to its expected
 * widget type. It also keeps its own references to the clickable views so unbind can later detach
 * their listeners. unbind may run only once: it clears the dialog's fields and the listeners, then
 * refuses any further call.
 */
package com.dortedex.coloringview.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ColorCategoryDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ColorCategoryDialog target;

  /**
   * Kept apart from the dialog's btnGradient field because unbind clears that field first and
   * still needs this reference to remove the click listener.
   */
  private View btnGradientView;

  private View btnSolidView;

  private View btnColorgramView;

  private View btnMyPalettesView;

  private View containerParentView;

  /**
   * Searches from the dialog window's decor view, so the layout must already be in the window or
   * the required lookups below throw.
   */
  public ColorCategoryDialog_ViewBinding(ColorCategoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColorCategoryDialog_ViewBinding(final ColorCategoryDialog target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field description when the
    // id is missing from source. findRequiredViewAsType also fails when the view found is not of
    // the requested class.
    target.imGradient = Utils.findRequiredViewAsType(source, R.id.imGradient, "field 'imGradient'", ImageView.class);
    target.tvGradient = Utils.findRequiredViewAsType(source, R.id.tvGradient, "field 'tvGradient'", TextView.class);
    // Clickable views are fetched once and then cast, so one View object serves as the typed
    // field, the saved reference and the listener owner.
    View view = Utils.findRequiredView(source, R.id.btnGradient, "field 'btnGradient' and method 'onViewClicked'");
    target.btnGradient = Utils.castView(view, R.id.btnGradient, "field 'btnGradient'", LinearLayout.class);
    btnGradientView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps. All five listeners pass the
    // tapped view to the same onViewClicked, which must tell the sources apart from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imSolid = Utils.findRequiredViewAsType(source, R.id.imSolid, "field 'imSolid'", ImageView.class);
    target.tvSolid = Utils.findRequiredViewAsType(source, R.id.tvSolid, "field 'tvSolid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSolid, "field 'btnSolid' and method 'onViewClicked'");
    target.btnSolid = Utils.castView(view, R.id.btnSolid, "field 'btnSolid'", LinearLayout.class);
    btnSolidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imColorgram = Utils.findRequiredViewAsType(source, R.id.imColorgram, "field 'imColorgram'", ImageView.class);
    target.tvColorgram = Utils.findRequiredViewAsType(source, R.id.tvColorgram, "field 'tvColorgram'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnColorgram, "field 'btnColorgram' and method 'onViewClicked'");
    target.btnColorgram = Utils.castView(view, R.id.btnColorgram, "field 'btnColorgram'", LinearLayout.class);
    btnColorgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imMyPalettes = Utils.findRequiredViewAsType(source, R.id.imMyPalettes, "field 'imMyPalettes'", ImageView.class);
    target.tvMyPalettes = Utils.findRequiredViewAsType(source, R.id.tvMyPalettes, "field 'tvMyPalettes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMyPalettes, "field 'btnMyPalettes' and method 'onViewClicked'");
    target.btnMyPalettes = Utils.castView(view, R.id.btnMyPalettes, "field 'btnMyPalettes'", LinearLayout.class);
    btnMyPalettesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.containerImGradient = Utils.findRequiredViewAsType(source, R.id.containerImGradient, "field 'containerImGradient'", RelativeLayout.class);
    target.containerImSolid = Utils.findRequiredViewAsType(source, R.id.containerImSolid, "field 'containerImSolid'", RelativeLayout.class);
    target.containerImColorgram = Utils.findRequiredViewAsType(source, R.id.containerImColorgram, "field 'containerImColorgram'", RelativeLayout.class);
    target.containerImMyPalettes = Utils.findRequiredViewAsType(source, R.id.containerImMyPalettes, "field 'containerImMyPalettes'", RelativeLayout.class);
    // containerChild is bound but, unlike containerParent, gets no click listener.
    target.containerChild = Utils.findRequiredViewAsType(source, R.id.containerChild, "field 'containerChild'", CardView.class);
    // containerParent also reports to onViewClicked, so taps on the parent container reach the
    // same handler as the category buttons.
    view = Utils.findRequiredView(source, R.id.containerParent, "field 'containerParent' and method 'onViewClicked'");
    target.containerParent = Utils.castView(view, R.id.containerParent, "field 'containerParent'", RelativeLayout.class);
    containerParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ColorCategoryDialog target = this.target;
    // Fails loudly on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imGradient = null;
    target.tvGradient = null;
    target.btnGradient = null;
    target.imSolid = null;
    target.tvSolid = null;
    target.btnSolid = null;
    target.imColorgram = null;
    target.tvColorgram = null;
    target.btnColorgram = null;
    target.imMyPalettes = null;
    target.tvMyPalettes = null;
    target.btnMyPalettes = null;
    target.containerImGradient = null;
    target.containerImSolid = null;
    target.containerImColorgram = null;
    target.containerImMyPalettes = null;
    target.containerChild = null;
    target.containerParent = null;

    // Removing the listeners means the views no longer hold the anonymous classes that refer to
    // the dialog.
    btnGradientView.setOnClickListener(null);
    btnGradientView = null;
    btnSolidView.setOnClickListener(null);
    btnSolidView = null;
    btnColorgramView.setOnClickListener(null);
    btnColorgramView = null;
    btnMyPalettesView.setOnClickListener(null);
    btnMyPalettesView = null;
    containerParentView.setOnClickListener(null);
    containerParentView = null;
  }
}
