/*
 * Looks up the sticker tab dialog's views by id in a source view and stores them on the target's
 * fields, and sends close button clicks to target.onViewClicked. Make it once per target, use the
 * fields while the view lives, then call unbind a single time.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

/**
 * Written after FrameContentDialogTab_ViewBinding, which binds the same ids of the same layout
 * (dialog_content_stickers_tab).
 *
 * Binds the dialog's views and the close button's click handler onto the target's fields, and
 * clears them again in unbind.
 */
public class StickerContentDialogTab_ViewBinding implements Unbinder {
    private StickerContentDialogTab target;

    /**
     * Kept so that unbind can take the click listener off the close button.
     */
    private View view7f0a0108;

    public StickerContentDialogTab_ViewBinding(StickerContentDialogTab target) {
        // Uses the dialog window's decor view as the source, so every id is searched across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    public StickerContentDialogTab_ViewBinding(final StickerContentDialogTab target, View source) {
        this.target = target;

        View view;
        target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
        // btnClose is first found as a plain View, because that one view takes both the field and
        // the click listener; castView then turns it into the field's RelativeLayout type.
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        view7f0a0108 = view;
        // The debouncing listener ignores a click that follows right after another, so a fast
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
        target.rvBannerSliding = Utils.findRequiredViewAsType(source, R.id.rvBannerSliding, "field 'rvBannerSliding'", RecyclerView.class);
        target.topBannerContainer = Utils.findRequiredViewAsType(source, R.id.topBannerContainer, "field 'topBannerContainer'", RelativeLayout.class);
        target.topBannerContainerParent = Utils.findRequiredViewAsType(source, R.id.topBannerContainerParent, "field 'topBannerContainerParent'", FrameLayout.class);
        target.rvContentCategory = Utils.findRequiredViewAsType(source, R.id.rvContentCategory, "field 'rvContentCategory'", RecyclerView.class);
        target.rvContentCategoryContainer = Utils.findRequiredViewAsType(source, R.id.rvContentCategoryContainer, "field 'rvContentCategoryContainer'", RelativeLayout.class);
        target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
        target.rvContentsContainer = Utils.findRequiredViewAsType(source, R.id.rvContentsContainer, "field 'rvContentsContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StickerContentDialogTab target = this.target;
        // A second unbind throws here instead of clearing fields on a target that may be in use
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so any later call takes the throw above.
        this.target = null;

        target.imClose = null;
        target.btnClose = null;
        target.dialogContainer = null;
        target.rvBannerSliding = null;
        target.topBannerContainer = null;
        target.topBannerContainerParent = null;
        target.rvContentCategory = null;
        target.rvContentCategoryContainer = null;
        target.rvContents = null;
        target.rvContentsContainer = null;

        // Removing the listener drops its captured reference to the target along with the view.
        view7f0a0108.setOnClickListener(null);
        view7f0a0108 = null;
    }
}
