/*
 * Wires PlayBackEndDialog's view fields by finding each id under a root view and casting it to the
 * expected widget type. The four button views (yes, no, continue, close) are routed through
 * debouncing listeners to the dialog's single onViewClicked handler. Those four views are also
 * kept in this object's own fields, so unbind can still detach their listeners after it has nulled
 * the dialog's fields. A binding can be unbound once; a second unbind throws.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

/**
 * Binds the dialog's view fields and its click handler, and clears them again in unbind().
 */
public class PlayBackEndDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PlayBackEndDialog target;

    /**
     * Held here, apart from the dialog's fields, because unbind nulls the dialog's fields before
     * it removes these listeners.
     */
    private View viewBtnClose;
    private View viewBtnContinue;
    private View viewBtnYes;
    private View viewBtnNo;

    public PlayBackEndDialog_ViewBinding(PlayBackEndDialog target) {
        // Uses the dialog window's decor view as the root, so the dialog's content view must
        // already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public PlayBackEndDialog_ViewBinding(final PlayBackEndDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing under source or the view is another
        // type; the quoted text only feeds that error message.
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", CardView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.headerDescription = Utils.findRequiredViewAsType(source, R.id.headerDescription, "field 'headerDescription'", TextView.class);
        target.bottomDescription = Utils.findRequiredViewAsType(source, R.id.bottomDescription, "field 'bottomDescription'", TextView.class);
        // Clickable views are found untyped first, so the same View can be cast for the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", FrameLayout.class);
        viewBtnYes = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // them, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four buttons call the same method, which has to tell them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", FrameLayout.class);
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onViewClicked'");
        target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", FrameLayout.class);
        viewBtnContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBtnYes = Utils.findRequiredViewAsType(source, R.id.tvBtnYes, "field 'tvBtnYes'", TextView.class);
        target.tvBtnNo = Utils.findRequiredViewAsType(source, R.id.tvBtnNo, "field 'tvBtnNo'", TextView.class);
        target.tvBtnText = Utils.findRequiredViewAsType(source, R.id.tvBtnText, "field 'tvBtnText'", TextView.class);
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
        target.ashColorBG = Utils.findRequiredViewAsType(source, R.id.ashColorBG, "field 'ashColorBG'", RelativeLayout.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", RelativeLayout.class);
        target.coloredBitmap = Utils.findRequiredViewAsType(source, R.id.coloredBitmap, "field 'coloredBitmap'", ImageView.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
        target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
        target.bottomDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.bottomDescriptionContainer, "field 'bottomDescriptionContainer'", LinearLayout.class);
        target.btnYesContainer = Utils.findRequiredViewAsType(source, R.id.btnYesContainer, "field 'btnYesContainer'", LinearLayout.class);
        target.btnNoContainer = Utils.findRequiredViewAsType(source, R.id.btnNoContainer, "field 'btnNoContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        // Cast to RelativeLayout, unlike the three FrameLayout buttons, so the layout's btnClose
        // must be a RelativeLayout or binding throws.
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
        target.btnYesNoContainer = Utils.findRequiredViewAsType(source, R.id.btnYesNoContainer, "field 'btnYesNoContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlayBackEndDialog target = this.target;
        // A second unbind, or one after the target was cleared, ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as spent even if a later
        // step throws.
        this.target = null;

        target.dialog = null;
        target.userName = null;
        target.headerDescription = null;
        target.bottomDescription = null;
        target.btnYes = null;
        target.btnNo = null;
        target.btnContinue = null;
        target.tvBtnYes = null;
        target.tvBtnNo = null;
        target.tvBtnText = null;
        target.dialogContainer = null;
        target.ashColorBG = null;
        target.imageContainer = null;
        target.coloredBitmap = null;
        target.headerContainer = null;
        target.bottomContainer = null;
        target.btnContainer = null;
        target.bottomDescriptionContainer = null;
        target.btnYesContainer = null;
        target.btnNoContainer = null;
        target.btnClose = null;
        target.imClose = null;
        target.btnYesNoContainer = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the dialog after unbind.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnContinue.setOnClickListener(null);
        viewBtnContinue = null;
        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;
        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;
    }
}
