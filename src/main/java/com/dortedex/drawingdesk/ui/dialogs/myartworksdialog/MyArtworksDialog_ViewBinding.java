/*
 * Connects the artworks dialog's fields to views in its layout and sends clicks on nine buttons to
 * the dialog's onViewClicked. The constructor finds each view by id under a root view, casts it to
 * the field's type and assigns it. It also keeps each clickable view so that view's listener can
 * be removed later. unbind reverses this: it nulls every field, detaches the nine listeners and
 * drops its own references, and it can run only once per instance. The dialog's views must already
 * be inflated when a constructor runs.
 */
package com.dortedex.drawingdesk.ui.dialogs.myartworksdialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class MyArtworksDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value tells unbind the bindings are
   * already gone.
   */
  private MyArtworksDialog target;

  /**
   * These references exist only so unbind can remove the click listeners attached here; each stays
   * non-null until then.
   */
  private View btnLocalArtworksBoundView;
  private View btnUploadedArtworksBoundView;
  private View btnBackBoundView;
  private View btnExportBoundView;
  private View btnRecolorBoundView;
  private View btnUploadBoundView;
  private View btnDeleteBoundView;
  private View btnSignInBoundView;
  private View btnDeskReopenBoundView;

  public MyArtworksDialog_ViewBinding(MyArtworksDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it and call back into the dialog.
   */
  public MyArtworksDialog_ViewBinding(final MyArtworksDialog target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into its field, stored in its
    // bound-view field and given a listener.
    View view;
    target.imLocalArtworks = Utils.findRequiredViewAsType(source, R.id.imLocalArtworks, "field 'imLocalArtworks'", ImageView.class);
    target.imLocalArtworksSelected = Utils.findRequiredViewAsType(source, R.id.imLocalArtworksSelected, "field 'imLocalArtworksSelected'", ImageView.class);
    // The description names both the field and onViewClicked, so a missing id reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.btnLocalArtworks, "field 'btnLocalArtworks' and method 'onViewClicked'");
    target.btnLocalArtworks = Utils.castView(view, R.id.btnLocalArtworks, "field 'btnLocalArtworks'", RelativeLayout.class);
    btnLocalArtworksBoundView = view;
    // The debouncing listener suppresses rapid repeat clicks. The clicked view is handed to
    // onViewClicked as p0, and that one handler is shared by all nine buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icon and selected-state images are bound as plain fields with no listener; only the
    // enclosing layouts receive clicks.
    target.imUploadedArtworks = Utils.findRequiredViewAsType(source, R.id.imUploadedArtworks, "field 'imUploadedArtworks'", ImageView.class);
    target.imUploadedArtworksSelected = Utils.findRequiredViewAsType(source, R.id.imUploadedArtworksSelected, "field 'imUploadedArtworksSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnUploadedArtworks, "field 'btnUploadedArtworks' and method 'onViewClicked'");
    target.btnUploadedArtworks = Utils.castView(view, R.id.btnUploadedArtworks, "field 'btnUploadedArtworks'", RelativeLayout.class);
    btnUploadedArtworksBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topToolContainer = Utils.findRequiredViewAsType(source, R.id.topToolContainer, "field 'topToolContainer'", CardView.class);
    target.topToolContainerBG = Utils.findRequiredViewAsType(source, R.id.topToolContainerBG, "field 'topToolContainerBG'", RelativeLayout.class);
    target.imExport = Utils.findRequiredViewAsType(source, R.id.imExport, "field 'imExport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnExport, "field 'btnExport' and method 'onViewClicked'");
    target.btnExport = Utils.castView(view, R.id.btnExport, "field 'btnExport'", RelativeLayout.class);
    btnExportBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imRecolor = Utils.findRequiredViewAsType(source, R.id.imRecolor, "field 'imRecolor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRecolor, "field 'btnRecolor' and method 'onViewClicked'");
    target.btnRecolor = Utils.castView(view, R.id.btnRecolor, "field 'btnRecolor'", RelativeLayout.class);
    btnRecolorBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imUpload = Utils.findRequiredViewAsType(source, R.id.imUpload, "field 'imUpload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", RelativeLayout.class);
    btnUploadBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imDelete = Utils.findRequiredViewAsType(source, R.id.imDelete, "field 'imDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", RelativeLayout.class);
    btnDeleteBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomToolContainer = Utils.findRequiredViewAsType(source, R.id.bottomToolContainer, "field 'bottomToolContainer'", LinearLayout.class);
    target.bottomToolContainerBG = Utils.findRequiredViewAsType(source, R.id.bottomToolContainerBG, "field 'bottomToolContainerBG'", RelativeLayout.class);
    target.rvArtworksList = Utils.findRequiredViewAsType(source, R.id.rvArtworksList, "field 'rvArtworksList'", RecyclerView.class);
    target.artworksListContainer = Utils.findRequiredViewAsType(source, R.id.artworksListContainer, "field 'artworksListContainer'", RelativeLayout.class);
    // Optional lookup: if the current layout has no rvArtworksListContainer, the field is left
    // null instead of failing, so code using it must check for null.
    target.rvArtworksListContainer = Utils.findOptionalViewAsType(source, R.id.rvArtworksListContainer, "field 'rvArtworksListContainer'", RelativeLayout.class);
    target.rvBackupArtworksList = Utils.findRequiredViewAsType(source, R.id.rvBackupArtworksList, "field 'rvBackupArtworksList'", RecyclerView.class);
    target.bgForOpenDeskFromArtworkGallery = Utils.findRequiredViewAsType(source, R.id.bgForOpenDeskFromArtworkGallery, "field 'bgForOpenDeskFromArtworkGallery'", ImageView.class);
    // The field name differs from the resource id anim_loading; the id is what must exist in the
    // layout.
    target.animLoading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'animLoading'", LottieAnimationView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
    target.noBackupArtViewTop = Utils.findRequiredViewAsType(source, R.id.noBackupArtViewTop, "field 'noBackupArtViewTop'", RelativeLayout.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onViewClicked'");
    // This button is cast to CardView, unlike the RelativeLayout buttons; the cast fails if the
    // layout declares another type for this id.
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", CardView.class);
    btnSignInBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noSignInBackupDataContainer = Utils.findRequiredViewAsType(source, R.id.noSignInBackupDataContainer, "field 'noSignInBackupDataContainer'", LinearLayout.class);
    target.noSignInBackup = Utils.findRequiredViewAsType(source, R.id.noSignInBackup, "field 'noSignInBackup'", RelativeLayout.class);
    target.freezeLayout = Utils.findRequiredViewAsType(source, R.id.freezeLayout, "field 'freezeLayout'", RelativeLayout.class);
    target.noArtworkTextView = Utils.findRequiredViewAsType(source, R.id.noArtworkTextView, "field 'noArtworkTextView'", TextView.class);
    target.tvDesk = Utils.findRequiredViewAsType(source, R.id.tvDesk, "field 'tvDesk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDeskReopen, "field 'btnDeskReopen' and method 'onViewClicked'");
    target.btnDeskReopen = Utils.castView(view, R.id.btnDeskReopen, "field 'btnDeskReopen'", RelativeLayout.class);
    btnDeskReopenBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second optional view; like rvArtworksListContainer, it is null when the layout lacks this
    // id.
    target.noArtworkTextContainer = Utils.findOptionalViewAsType(source, R.id.noArtworkTextContainer, "field 'noArtworkTextContainer'", FrameLayout.class);
    target.noArtViewTop = Utils.findRequiredViewAsType(source, R.id.noArtViewTop, "field 'noArtViewTop'", RelativeLayout.class);
    // Last required lookup; every field the dialog reads is assigned once the constructor returns.
    target.containerDeskReopen = Utils.findRequiredViewAsType(source, R.id.containerDeskReopen, "field 'containerDeskReopen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyArtworksDialog target = this.target;
    // Calling unbind a second time throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset through the local copy, so this object no
    // longer keeps the dialog reachable.
    this.target = null;

    // Resets every field the constructor assigned, including the two optional ones that may
    // already be null.
    target.imLocalArtworks = null;
    target.imLocalArtworksSelected = null;
    target.btnLocalArtworks = null;
    target.imUploadedArtworks = null;
    target.imUploadedArtworksSelected = null;
    target.btnUploadedArtworks = null;
    target.imBack = null;
    target.btnBack = null;
    target.topToolContainer = null;
    target.topToolContainerBG = null;
    target.imExport = null;
    target.btnExport = null;
    target.imRecolor = null;
    target.btnRecolor = null;
    target.imUpload = null;
    target.btnUpload = null;
    target.imDelete = null;
    target.btnDelete = null;
    target.bottomToolContainer = null;
    target.bottomToolContainerBG = null;
    target.rvArtworksList = null;
    target.artworksListContainer = null;
    target.rvArtworksListContainer = null;
    target.rvBackupArtworksList = null;
    target.bgForOpenDeskFromArtworkGallery = null;
    target.animLoading = null;
    target.progressView = null;
    target.noBackupArtViewTop = null;
    target.tvSignIn = null;
    target.btnSignIn = null;
    target.noSignInBackupDataContainer = null;
    target.noSignInBackup = null;
    target.freezeLayout = null;
    target.noArtworkTextView = null;
    target.tvDesk = null;
    target.btnDeskReopen = null;
    target.noArtworkTextContainer = null;
    target.noArtViewTop = null;
    target.containerDeskReopen = null;

    // Listeners are removed through the stored views rather than the dialog's fields, which were
    // just nulled; this stops clicks from reaching the dialog after unbind.
    btnLocalArtworksBoundView.setOnClickListener(null);
    btnLocalArtworksBoundView = null;
    btnUploadedArtworksBoundView.setOnClickListener(null);
    btnUploadedArtworksBoundView = null;
    btnBackBoundView.setOnClickListener(null);
    btnBackBoundView = null;
    btnExportBoundView.setOnClickListener(null);
    btnExportBoundView = null;
    btnRecolorBoundView.setOnClickListener(null);
    btnRecolorBoundView = null;
    btnUploadBoundView.setOnClickListener(null);
    btnUploadBoundView = null;
    btnDeleteBoundView.setOnClickListener(null);
    btnDeleteBoundView = null;
    btnSignInBoundView.setOnClickListener(null);
    btnSignInBoundView = null;
    // Last of the nine; after this, this object holds no reference to the layout's views.
    btnDeskReopenBoundView.setOnClickListener(null);
    btnDeskReopenBoundView = null;
  }
}
