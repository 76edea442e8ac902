/*
 * Connects a ColoringDeskViewMoreDialog's fields to the views in its layout and routes six views'
 * clicks to its single onViewClicked handler. Construction does all the lookups at once, so the
 * layout must already be set on the target. unbind later empties those fields and removes the
 * listeners, and it can run only once per binding.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

/**
 * Binds the dialog's view fields and its click handler, and clears them again in unbind().
 */
public class ColoringDeskViewMoreDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind sets it to null, and that is how a second unbind is caught.
     */
    private ColoringDeskViewMoreDialog target;

    /**
     * The six clickable views are kept here, apart from the dialog's own fields, so unbind can
     * still remove their listeners after those fields are nulled.
     */
    private View viewAshColorBG;
    private View viewBtn1;
    private View viewBtn2;
    private View viewBtn3;
    private View viewBtn4;
    private View viewBtn5;

    /**
     * Binds against the dialog window's decor view, so every id below is looked up across the
     * whole window.
     */
    public ColoringDeskViewMoreDialog_ViewBinding(ColoringDeskViewMoreDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required: the binding throws during construction if any id is missing
     * from the source view.
     */
    public ColoringDeskViewMoreDialog_ViewBinding(final ColoringDeskViewMoreDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another class, and the
        // quoted text names the field in that error.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
        // Clickable views are first looked up as plain views, so the same reference can be cast
        // into the field, saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", RelativeLayout.class);
        viewBtn1 = view;
        // The debounced listener drops repeat clicks that arrive before the main thread re-enables
        // clicking. Every button forwards the view itself, so onViewClicked must tell the buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", RelativeLayout.class);
        viewBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The button labels and divider lines are only bound, never clicked, and the layout must
        // hold views of these classes under these ids.
        target.btn1TextTV = Utils.findRequiredViewAsType(source, R.id.btn1Text, "field 'btn1TextTV'", TextView.class);
        target.btn2TextTV = Utils.findRequiredViewAsType(source, R.id.btn2Text, "field 'btn2TextTV'", TextView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
        target.containerLine = Utils.findRequiredViewAsType(source, R.id.containerLine, "field 'containerLine'", View.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'dialogContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
        target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", RelativeLayout.class);
        viewBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onViewClicked'");
        target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", RelativeLayout.class);
        viewBtn4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'onViewClicked'");
        target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", RelativeLayout.class);
        viewBtn5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btn3TextTV = Utils.findRequiredViewAsType(source, R.id.btn3Text, "field 'btn3TextTV'", TextView.class);
        target.btn4Text = Utils.findRequiredViewAsType(source, R.id.btn4Text, "field 'btn4Text'", TextView.class);
        target.btn5Text = Utils.findRequiredViewAsType(source, R.id.btn5Text, "field 'btn5Text'", TextView.class);
        target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", View.class);
        target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", View.class);
        // ashColorBG is the sixth click target and goes to the same handler as the buttons.
        view = Utils.findRequiredView(source, R.id.ashColorBG, "field 'ashColorBG' and method 'onViewClicked'");
        target.ashColorBG = Utils.castView(view, R.id.ashColorBG, "field 'ashColorBG'", RelativeLayout.class);
        viewAshColorBG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor: it clears the target's view fields and then detaches the six click
     * listeners, so the dialog no longer holds its views afterwards.
     */
    @Override
    public void unbind() {
        ColoringDeskViewMoreDialog target = this.target;
        // target is read and cleared first, so a second call fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.messageTV = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn1TextTV = null;
        target.btn2TextTV = null;
        target.line1 = null;
        target.line2 = null;
        target.containerLine = null;
        target.contentContainer = null;
        target.dialogContainer = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn3TextTV = null;
        target.btn4Text = null;
        target.btn5Text = null;
        target.line3 = null;
        target.line4 = null;
        target.ashColorBG = null;

        // Listeners are removed through the saved view references, because the target's fields
        // were already nulled above.
        viewAshColorBG.setOnClickListener(null);
        viewAshColorBG = null;
        viewBtn1.setOnClickListener(null);
        viewBtn1 = null;
        viewBtn2.setOnClickListener(null);
        viewBtn2 = null;
        viewBtn3.setOnClickListener(null);
        viewBtn3 = null;
        viewBtn4.setOnClickListener(null);
        viewBtn4 = null;
        viewBtn5.setOnClickListener(null);
        viewBtn5 = null;
    }
}
