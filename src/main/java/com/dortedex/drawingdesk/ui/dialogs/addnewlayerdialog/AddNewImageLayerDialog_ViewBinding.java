/*
 * Connects the dialog's @BindView fields to the views with those ids under a root view and routes
 * clicks on the four option rows to onViewClicked. ButterKnife.bind(dialog) in onCreate constructs
 * it; the one-argument constructor searches the dialog's decor view, so it only works after
 * setContentView. unbind reverses everything: it nulls the fields, removes the click listeners and
 * drops its own reference to the dialog.
 */
package com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class AddNewImageLayerDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; this is how a second unbind is detected.
     */
    private AddNewImageLayerDialog target;

    /**
     * Holds the four clickable rows so unbind can remove their listeners after the dialog's fields
     * have been nulled.
     */
    private View view7f0a00f3, view7f0a00f6, view7f0a00f7, view7f0a00f4;

    @UiThread
    public AddNewImageLayerDialog_ViewBinding(AddNewImageLayerDialog target) {
        // The decor view contains whichever layout onCreate set, tablet or phone.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewImageLayerDialog_ViewBinding(final AddNewImageLayerDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is of a different type. Both the tablet and phone layouts must therefore define every
        // bound id with a matching view class.
        target.imAddDrawingLayer = Utils.findRequiredViewAsType(source, R.id.imAddDrawingLayer, "field 'imAddDrawingLayer'", ImageView.class);
        target.containerAddDrawingLayer = Utils.findRequiredViewAsType(source, R.id.containerAddDrawingLayer, "field 'containerAddDrawingLayer'", RelativeLayout.class);
        target.tvAddDrawingLayer = Utils.findRequiredViewAsType(source, R.id.tvAddDrawingLayer, "field 'tvAddDrawingLayer'", TextView.class);
        // The view found here is both a field and a click target. It is looked up first and then
        // cast, and the error message names both uses.
        View view = Utils.findRequiredView(source, R.id.btnAddDrawingLayer, "field 'btnAddDrawingLayer' and method 'onViewClicked'");
        target.btnAddDrawingLayer = Utils.castView(view, R.id.btnAddDrawingLayer, "field 'btnAddDrawingLayer'", LinearLayout.class);
        view7f0a00f3 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts at
        // most one import.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so the row keeps the dialog reachable
                // until unbind clears it.
                target.onViewClicked(p0);
            }
        });
        target.imAddStickerLayer = Utils.findRequiredViewAsType(source, R.id.imAddStickerLayer, "field 'imAddStickerLayer'", ImageView.class);
        target.containerAddStickerLayer = Utils.findRequiredViewAsType(source, R.id.containerAddStickerLayer, "field 'containerAddStickerLayer'", RelativeLayout.class);
        target.tvAddStickerLayer = Utils.findRequiredViewAsType(source, R.id.tvAddStickerLayer, "field 'tvAddStickerLayer'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.btnAddStickerLayer, "field 'btnAddStickerLayer' and method 'onViewClicked'");
        target.btnAddStickerLayer = Utils.castView(view1, R.id.btnAddStickerLayer, "field 'btnAddStickerLayer'", LinearLayout.class);
        view7f0a00f6 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btnAddTextLayer, "field 'btnAddTextLayer' and method 'onViewClicked'");
        target.btnAddTextLayer = Utils.castView(view2, R.id.btnAddTextLayer, "field 'btnAddTextLayer'", LinearLayout.class);
        view7f0a00f7 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imAddTextLayer = Utils.findRequiredViewAsType(source, R.id.imAddTextLayer, "field 'imAddTextLayer'", ImageView.class);
        target.containerAddTextLayer = Utils.findRequiredViewAsType(source, R.id.containerAddTextLayer, "field 'containerAddTextLayer'", RelativeLayout.class);
        target.tvAddTextLayer = Utils.findRequiredViewAsType(source, R.id.tvAddTextLayer, "field 'tvAddTextLayer'", TextView.class);
        // dialogContainer is found like every other view, so the null checks before its rotation
        // in setDialogLocationOnWindow only matter after unbind.
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.imAddImageLayer = Utils.findRequiredViewAsType(source, R.id.imAddImageLayer, "field 'imAddImageLayer'", ImageView.class);
        target.containerAddImageLayer = Utils.findRequiredViewAsType(source, R.id.containerAddImageLayer, "field 'containerAddImageLayer'", RelativeLayout.class);
        target.tvAddImageLayer = Utils.findRequiredViewAsType(source, R.id.tvAddImageLayer, "field 'tvAddImageLayer'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.btnAddImageLayer, "field 'btnAddImageLayer' and method 'onViewClicked'");
        target.btnAddImageLayer = Utils.castView(view3, R.id.btnAddImageLayer, "field 'btnAddImageLayer'", LinearLayout.class);
        view7f0a00f4 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view0 = Utils.findRequiredView(source, R.id.view0, "field 'view0'");
        target.card_dialog_add_new_layer = Utils.findRequiredViewAsType(source, R.id.card_dialog_add_new_layer, "field 'card_dialog_add_new_layer'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewImageLayerDialog target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields are reset, so even if a later step throws, the binding counts
        // as released.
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
        target.card_dialog_add_new_layer = null;

        // Removing the listeners breaks the link from each row to the captured dialog. Without it
        // the views would keep the dialog and its activity alive after unbinding.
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
