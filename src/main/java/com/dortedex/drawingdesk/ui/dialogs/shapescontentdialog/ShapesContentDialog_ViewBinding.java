/*
 * Fills and clears the six @BindView fields of ShapesContentDialog, looking each view up by id in
 * a source view; ButterKnife.bind(this) in the dialog reaches this class by its name. The
 * one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. Each lookup throws if the id is absent or the view has a different type. unbind
 * nulls the fields, and a second call throws IllegalStateException.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ShapesContentDialog_ViewBinding implements Unbinder {
    private ShapesContentDialog target;

    public ShapesContentDialog_ViewBinding(ShapesContentDialog target) {
        // The decor view holds the inflated content, so every id in the dialog layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public ShapesContentDialog_ViewBinding(ShapesContentDialog target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message when the lookup fails.
        target.shapesMainContainer = Utils.findRequiredViewAsType(source, R.id.shapesMainContainer, "field 'shapesMainContainer'", FrameLayout.class);
        target.shapesContentDialog = Utils.findRequiredViewAsType(source, R.id.shapesContentDialog, "field 'shapesContentDialog'", LinearLayout.class);
        target.shapesTitle = Utils.findRequiredViewAsType(source, R.id.shapesTitle, "field 'shapesTitle'", TextView.class);
        target.mainRvContainer = Utils.findRequiredViewAsType(source, R.id.mainRvContainer, "field 'mainRvContainer'", RelativeLayout.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
        target.mainRv = Utils.findRequiredViewAsType(source, R.id.mainRv, "field 'mainRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShapesContentDialog target = this.target;
        // The target is cleared before the fields are, so this check makes unbind usable only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shapesMainContainer = null;
        target.shapesContentDialog = null;
        target.shapesTitle = null;
        target.mainRvContainer = null;
        target.titleContainer = null;
        target.mainRv = null;
    }
}
