/*
 * Looks up the stencil dialog's child views by resource id, stores them in the dialog's fields,
 * and wires the close button's clicks to the dialog's onViewClicked. The one-argument constructor
 * searches the dialog window's decor view, while the two-argument one accepts any root view.
 * unbind may run once after construction: it clears every bound field and detaches the click
 * listener so the dialog stops holding the views.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog;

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

public class StencilContentDialogTab_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private StencilContentDialogTab target;

    /**
     * Holds the btnClose view so unbind can still remove its listener after the dialog's own field
     * has been nulled.
     */
    private View view7f0a0108;

    public StencilContentDialogTab_ViewBinding(StencilContentDialogTab target) {
        // The window must already have its content set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public StencilContentDialogTab_ViewBinding(final StencilContentDialogTab target, View source) {
        this.target = target;

        View view;
        target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
        // findRequiredView and castView fail at once with a message naming the field if the id is
        // absent or the view has another type, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        view7f0a0108 = view;
        // A debounced listener, so quick repeated taps on the close button do not each reach the
        // handler.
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
        StencilContentDialogTab target = this.target;
        // A second call throws, so each binding must be paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Goes through the saved reference because target.btnClose was nulled above.
        view7f0a0108.setOnClickListener(null);
        view7f0a0108 = null;
    }
}
