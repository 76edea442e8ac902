/*
 * Binds a UserFollowersDialog to its layout with ButterKnife. The constructor stores each required
 * view in the dialog's matching field and wires btnBack's clicks to onViewClicked. unbind later
 * clears those fields and that listener, and may be called only once.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class UserFollowersDialog_ViewBinding implements Unbinder {
    private UserFollowersDialog target;

    /**
     * Extra reference to the btnBack view, needed because unbind nulls the dialog's own field
     * before it detaches the listener.
     */
    private View view7f0a00fb;

    /**
     * Searches the window's decor view, so the dialog's content view must be set before this runs
     * or the first lookup fails.
     */
    public UserFollowersDialog_ViewBinding(UserFollowersDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserFollowersDialog_ViewBinding(final UserFollowersDialog target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws an IllegalStateException naming the
        // quoted field, so a layout change that drops or retypes any of these views fails here.
        target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
        view7f0a00fb = view;
        // The anonymous listener captures target, so it keeps the dialog reachable until unbind
        // removes it. Clicks arriving before the previous one is handled are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
        target.rvFollowers = Utils.findRequiredViewAsType(source, R.id.rvFollowers, "field 'rvFollowers'", RecyclerView.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
        target.followersDialogTitle = Utils.findRequiredViewAsType(source, R.id.followersDialogTitle, "field 'followersDialogTitle'", TextView.class);
        target.rvFollowing = Utils.findRequiredViewAsType(source, R.id.rvFollowing, "field 'rvFollowing'", RecyclerView.class);
        target.dialogFollowersContainer = Utils.findRequiredViewAsType(source, R.id.dialogFollowersContainer, "field 'dialogFollowersContainer'", LinearLayout.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.noContentText = Utils.findRequiredViewAsType(source, R.id.noContentText, "field 'noContentText'", TextView.class);
    }

    @Override
    public void unbind() {
        UserFollowersDialog target = this.target;
        // Clearing target first makes a repeated unbind throw here instead of reaching the
        // already-nulled click view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.btnBack = null;
        target.logo = null;
        target.topActionBar = null;
        target.rvFollowers = null;
        target.fragmentContainer = null;
        target.followersDialogTitle = null;
        target.rvFollowing = null;
        target.dialogFollowersContainer = null;
        target.swipeContainer = null;
        target.noContentText = null;

        // Detaching the listener also drops its captured reference to the dialog.
        view7f0a00fb.setOnClickListener(null);
        view7f0a00fb = null;
    }
}
