/*
 * Binds the views of a StampContentDialogPhone layout into the target's fields. Clicks on three
 * views (imBanner, contentDialogBG and btnClose) all go to the one method onViewClicked, which
 * must tell them apart by the clicked view. The constructor finds each view by id under a root,
 * checks its type, assigns it, and keeps each clickable view in its own field. unbind, allowed
 * only once, nulls all seventeen bound fields, then removes and forgets the three listeners; a
 * second call throws IllegalStateException.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog;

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

public class StampContentDialogPhone_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; that null is what makes a repeated unbind fail.
     */
    private StampContentDialogPhone target;

    /**
     * The imBanner view, kept apart from target.imBanner so its listener can be removed once that
     * field is nulled.
     */
    private View view7f0a04b0;

    /**
     * The contentDialogBG view, kept for detaching its listener in unbind.
     */
    private View view7f0a0320;

    /**
     * The btnClose view, kept for detaching its listener in unbind.
     */
    private View view7f0a0108;

    public StampContentDialogPhone_ViewBinding(StampContentDialogPhone target) {
        // Uses the target window's decor view as the search root, so every required id must be
        // somewhere in that window's tree.
        this(target, target.getWindow().getDecorView());
    }

    public StampContentDialogPhone_ViewBinding(final StampContentDialogPhone target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when the id is missing or the view has the wrong type, so a
        // layout lacking any of these views fails at bind time.
        target.rvContentCategory = Utils.findRequiredViewAsType(source, R.id.rvContentCategory, "field 'rvContentCategory'", RecyclerView.class);
        target.rvContentCategoryContainer = Utils.findRequiredViewAsType(source, R.id.rvContentCategoryContainer, "field 'rvContentCategoryContainer'", RelativeLayout.class);
        // Found as a plain View first so the same object can get the click listener and be stored
        // for unbind; castView then checks the field's type.
        view = Utils.findRequiredView(source, R.id.imBanner, "field 'imBanner' and method 'onViewClicked'");
        target.imBanner = Utils.castView(view, R.id.imBanner, "field 'imBanner'", ImageView.class);
        view7f0a04b0 = view;
        // Debounced: a second tap that comes while an earlier click is still being handled is
        // dropped, so onViewClicked runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
        target.rvContentsContainer = Utils.findRequiredViewAsType(source, R.id.rvContentsContainer, "field 'rvContentsContainer'", RelativeLayout.class);
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", TextView.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
        // The background view also goes to onViewClicked, so a tap on it arrives through the same
        // method as the close button and the banner.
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
        // Third listener on the shared handler; onViewClicked gets btnClose itself as clickedView,
        // not the inner imClose.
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
        target.contentTitlePortrait = Utils.findRequiredViewAsType(source, R.id.contentTitlePortrait, "field 'contentTitlePortrait'", TextView.class);
        target.topActionBarPortrait = Utils.findRequiredViewAsType(source, R.id.topActionBarPortrait, "field 'topActionBarPortrait'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        StampContentDialogPhone target = this.target;
        // Guards against a second unbind, which would otherwise fail on the view fields that were
        // already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so the guard catches any later call before any view is touched.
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
        target.contentTitlePortrait = null;
        target.topActionBarPortrait = null;

        // Each listener is removed before its field is nulled, because after that the view can no
        // longer be reached; this also breaks the view's hold on target through the anonymous
        // listener.
        view7f0a04b0.setOnClickListener(null);
        view7f0a04b0 = null;
        view7f0a0320.setOnClickListener(null);
        view7f0a0320 = null;
        view7f0a0108.setOnClickListener(null);
        view7f0a0108 = null;
    }
}
