/*
 * Binds the palette item's color swatch and check mark ImageViews into a ViewHolder and clears
 * both on unbind; a second unbind throws IllegalStateException.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class DoodleCPRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DoodleCPRecyclerAdapter.ViewHolder target;

    public DoodleCPRecyclerAdapter$ViewHolder_ViewBinding(DoodleCPRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent from the item view or is not an ImageView; the quoted field
        // name appears in that error.
        target.cpColor = Utils.findRequiredViewAsType(source, R.id.cpColor, "field 'cpColor'", ImageView.class);
        target.tikImage = Utils.findRequiredViewAsType(source, R.id.tikImage, "field 'tikImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        DoodleCPRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpColor = null;
        target.tikImage = null;
    }
}
