/*
 * Binds the phone sticker dialog's views by resource id into the dialog's fields and routes clicks
 * from three of them, the banner image, the dialog background and the close button, to the single
 * onViewClicked handler, which receives the clicked view. The one-argument constructor searches
 * the dialog window's decor view; the two-argument one accepts any root. Each view with a listener
 * is also kept in a private field so unbind can detach it after the dialog's own fields are
 * nulled. unbind is allowed once per binding and throws on a repeat.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog;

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

import com.dortedex.drawingdesk.cn.R;

public class StickerContentDialogPhone_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private StickerContentDialogPhone target;

    /**
     * view7f0a04b0, view7f0a0320 and view7f0a0108 hold imBanner, contentDialogBG and btnClose
     * respectively, so their listeners can be removed in unbind.
     */
    private View view7f0a04b0;

    private View view7f0a0320;

    private View view7f0a0108;

    public StickerContentDialogPhone_ViewBinding(StickerContentDialogPhone target) {
        this(target, target.getWindow().getDecorView());
    }

    public StickerContentDialogPhone_ViewBinding(final StickerContentDialogPhone target, View source) {
        this.target = target;

        View view;
        target.rvContentCategory = Utils.findRequiredViewAsType(source, R.id.rvContentCategory, "field 'rvContentCategory'", RecyclerView.class);
        target.rvContentCategoryContainer = Utils.findRequiredViewAsType(source, R.id.rvContentCategoryContainer, "field 'rvContentCategoryContainer'", RelativeLayout.class);
        // The message names both the field and the method, so a missing or mistyped view reports
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.imBanner, "field 'imBanner' and method 'onViewClicked'");
        target.imBanner = Utils.castView(view, R.id.imBanner, "field 'imBanner'", ImageView.class);
        view7f0a04b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The banner, background and close button all share this handler, so it has to
                // tell them apart from clickedView.
                target.onViewClicked(clickedView);
            }
        });

        target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
        target.rvContentsContainer = Utils.findRequiredViewAsType(source, R.id.rvContentsContainer, "field 'rvContentsContainer'", RelativeLayout.class);
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", TextView.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
        // The background view is clickable as well; its clicks reach the same onViewClicked,
        // debounced like the others.
        view = Utils.findRequiredView(source, R.id.contentDialogBG, "field 'contentDialogBG' and method 'onViewClicked'");
        target.contentDialogBG = Utils.castView(view, R.id.contentDialogBG, "field 'contentDialogBG'", RelativeLayout.class);
        view7f0a0320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.dialogContainerChild = Utils.findRequiredViewAsType(source, R.id.dialogContainerChild, "field 'dialogContainerChild'", LinearLayout.class);
        target.topBannerContainer = Utils.findRequiredViewAsType(source, R.id.topBannerContainer, "field 'topBannerContainer'", RelativeLayout.class);
        target.rvBannerSliding = Utils.findRequiredViewAsType(source, R.id.rvBannerSliding, "field 'rvBannerSliding'", RecyclerView.class);
        target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        view7f0a0108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.topBannerContainerParent = Utils.findRequiredViewAsType(source, R.id.topBannerContainerParent, "field 'topBannerContainerParent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        StickerContentDialogPhone target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step in unbind fails the binding is
        // already marked as cleared.
        this.target = null;

        target.rvContentCategory = null;
        target.rvContentCategoryContainer = null;
        target.imBanner = null;
        target.rvContents = null;
        target.rvContentsContainer = null;
        target.dialogContainer = null;
        target.contentTitle = null;
        target.titleContainer = null;
        target.contentDialogBG = null;
        target.dialogContainerChild = null;
        target.topBannerContainer = null;
        target.rvBannerSliding = null;
        target.imClose = null;
        target.btnClose = null;
        target.topBannerContainerParent = null;

        // Listeners are removed through the saved views because the matching dialog fields are
        // already null; all three were set in the constructor, and the check above keeps a second
        // unbind from reaching here.
        view7f0a04b0.setOnClickListener(null);
        view7f0a04b0 = null;
        view7f0a0320.setOnClickListener(null);
        view7f0a0320 = null;
        view7f0a0108.setOnClickListener(null);
        view7f0a0108 = null;
    }
}
