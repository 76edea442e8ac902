/*
 * Connects KidsMyArtworksDialog to its inflated layout. Each annotated field is filled by looking
 * up its view id under a root view. The delete, select and close views get debouncing click
 * listeners that all forward to onViewClicked. References to those three clickable views are kept
 * so unbind can detach their listeners. Binding must run after the layout is set, and unbind may
 * run only once, after which the dialog's view fields are null.
 */
package com.dortedex.drawingdesk.ui.dialogs.myartworksdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class KidsMyArtworksDialog_ViewBinding implements Unbinder {
    private KidsMyArtworksDialog target;

    private View view7f0a0129;

    private View view7f0a01dd;

    private View view7f0a0108;

    /**
     * Uses the dialog window's decor view as the lookup root, so the content view must already be
     * set.
     */
    public KidsMyArtworksDialog_ViewBinding(KidsMyArtworksDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public KidsMyArtworksDialog_ViewBinding(final KidsMyArtworksDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is not found, naming the field and method in its
        // message; castView likewise fails if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", RelativeLayout.class);
        view7f0a0129 = view;
        // The debouncing listener drops clicks that arrive before its re-enable, posted to the
        // main thread, has run, so rapid repeated taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectText = Utils.findRequiredViewAsType(source, R.id.tvSelectText, "field 'tvSelectText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'onViewClicked'");
        target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", RelativeLayout.class);
        view7f0a01dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvArtworksList = Utils.findRequiredViewAsType(source, R.id.rvArtworksList, "field 'rvArtworksList'", RecyclerView.class);
        target.artworkDialogContainer = Utils.findRequiredViewAsType(source, R.id.artworkDialogContainer, "field 'artworkDialogContainer'", LinearLayout.class);
        target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", RelativeLayout.class);
        target.closeContainer = Utils.findRequiredViewAsType(source, R.id.closeContainer, "field 'closeContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
        view7f0a0108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws on a second call. It clears every bound field and removes the three click listeners,
     * so afterwards the dialog must not touch these views or expect button clicks.
     */
    @Override
    public void unbind() {
        KidsMyArtworksDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDelete = null;
        target.tvSelectText = null;
        target.btnSelect = null;
        target.rvArtworksList = null;
        target.artworkDialogContainer = null;
        target.topActionBar = null;
        target.closeContainer = null;
        target.btnClose = null;

        view7f0a0129.setOnClickListener(null);
        view7f0a0129 = null;
        view7f0a01dd.setOnClickListener(null);
        view7f0a01dd = null;
        view7f0a0108.setOnClickListener(null);
        view7f0a0108 = null;
    }
}
