/*
 * Fills PrivacyPolicyDialog's close button, action bar, content container and web view from its
 * layout, and sends close-button taps to onViewClicked, in the form ButterKnife.bind expects.
 * unbind clears all of them and throws if called twice.
 */
package com.dortedex.drawingdesk.ui.dialogs.privacypolicydialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
    private PrivacyPolicyDialog target;

    private View btnCloseView;

    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
        // Looks views up in the dialog window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent, naming both the field and the method in
        // the message.
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        // The raw view is kept so unbind can remove its click listener.
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.actionBarContainer = Utils.findRequiredViewAsType(source, R.id.actionBarContainer, "field 'actionBarContainer'", CardView.class);
        target.infoContainer = Utils.findRequiredViewAsType(source, R.id.infoContainer, "field 'infoContainer'", LinearLayout.class);
        // A layout without a WebView at this id fails here instead of later in showDialog.
        target.privacyWebView = Utils.findRequiredViewAsType(source, R.id.privacyWebView, "field 'privacyWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyDialog target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.actionBarContainer = null;
        target.infoContainer = null;
        target.privacyWebView = null;

        // Removing the listener breaks the button's reference back to the dialog.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
