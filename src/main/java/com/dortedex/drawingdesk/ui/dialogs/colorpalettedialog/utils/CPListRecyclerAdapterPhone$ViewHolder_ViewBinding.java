/*
 * Connects the views of one palette-list row to the fields of
 * CPListRecyclerAdapterPhone.ViewHolder, and later disconnects them. The constructor looks up each
 * field's view by its id in the row view passed as source. Utils.findRequiredViewAsType checks
 * that the view has the expected type, and it fails with the quoted field name if the id is
 * missing. unbind nulls the same twelve fields and can succeed only once per binding, because it
 * clears its own target first.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;

public class CPListRecyclerAdapterPhone$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private CPListRecyclerAdapterPhone.ViewHolder target;

    @UiThread
    public CPListRecyclerAdapterPhone$ViewHolder_ViewBinding(CPListRecyclerAdapterPhone.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is independent, so their order does not matter; the quoted string is used
        // only to name the field in the error raised when the id is absent or the view has another
        // type.
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
        target.tvSetDefault = Utils.findRequiredViewAsType(source, R.id.tvSetDefault, "field 'tvSetDefault'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.paletteTitle = Utils.findRequiredViewAsType(source, R.id.paletteTitle, "field 'paletteTitle'", DoubleClickEditText.class);
        target.rvCPInsideList = Utils.findRequiredViewAsType(source, R.id.rvCPInsideList, "field 'rvCPInsideList'", RecyclerView.class);
        target.rvContainerInsideList = Utils.findRequiredViewAsType(source, R.id.rvContainerInsideList, "field 'rvContainerInsideList'", RelativeLayout.class);
        target.imSync = Utils.findRequiredViewAsType(source, R.id.imSync, "field 'imSync'", ImageView.class);
        target.btnSync = Utils.findRequiredViewAsType(source, R.id.btnSync, "field 'btnSync'", RelativeLayout.class);
        target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btnDefault, "field 'btnDefault'", CardView.class);
        target.btnSetDefault = Utils.findRequiredViewAsType(source, R.id.btnSetDefault, "field 'btnSetDefault'", CardView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
        target.rvListDetailsContainer = Utils.findRequiredViewAsType(source, R.id.rvListDetailsContainer, "field 'rvListDetailsContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CPListRecyclerAdapterPhone.ViewHolder target = this.target;
        // Copying target to a local and clearing the field before nulling the views makes a
        // repeated unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the holder's references to this row's views.
        target.tvDefault = null;
        target.tvSetDefault = null;
        target.tvDelete = null;
        target.paletteTitle = null;
        target.rvCPInsideList = null;
        target.rvContainerInsideList = null;
        target.imSync = null;
        target.btnSync = null;
        target.btnDefault = null;
        target.btnSetDefault = null;
        target.btnDelete = null;
        target.rvListDetailsContainer = null;
    }
}
