/*
 * Finds the dialog's views by id under a root view and stores them in its fields, failing if any
 * id is missing or has the wrong type. It routes clicks on both buttons to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may be called once only.
 */
package com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ButtonUndoDialog_ViewBinding implements Unbinder {
    private ButtonUndoDialog target;

    private View view7f0a01c9;

    private View view7f0a0106;

    public ButtonUndoDialog_ViewBinding(ButtonUndoDialog target) {
        // With no root given, the search starts from the dialog window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ButtonUndoDialog_ViewBinding(final ButtonUndoDialog target, View source) {
        this.target = target;

        View view;
        // The quoted description only appears in the exception thrown when the id is absent or has
        // another type.
        target.imRedo = Utils.findRequiredViewAsType(source, R.id.imRedo, "field 'imRedo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", RelativeLayout.class);
        // The button is kept so that unbind can detach its click listener.
        view7f0a01c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imClear = Utils.findRequiredViewAsType(source, R.id.imClear, "field 'imClear'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", RelativeLayout.class);
        view7f0a0106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.actionBarUndoPopup = Utils.findRequiredViewAsType(source, R.id.actionBarUndoPopup, "field 'actionBarUndoPopup'", CardView.class);
    }

    @Override
    public void unbind() {
        ButtonUndoDialog target = this.target;
        // A second call throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imRedo = null;
        target.btnRedo = null;
        target.imClear = null;
        target.btnClear = null;
        target.actionBarUndoPopup = null;

        // Detaching the listeners stops the buttons from calling into a dialog whose fields are
        // now null.
        view7f0a01c9.setOnClickListener(null);
        view7f0a01c9 = null;
        view7f0a0106.setOnClickListener(null);
        view7f0a0106 = null;
    }
}
