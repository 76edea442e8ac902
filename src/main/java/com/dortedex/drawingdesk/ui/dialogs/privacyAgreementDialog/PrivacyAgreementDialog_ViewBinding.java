/*
 * Fills PrivacyAgreementDialog's view fields from its layout and sends taps on the agree and
 * disagree buttons to its onViewClicked, in the form ButterKnife.bind expects. unbind reverses all
 * of this and can run only once.
 */
package com.dortedex.drawingdesk.ui.dialogs.privacyAgreementDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class PrivacyAgreementDialog_ViewBinding implements Unbinder {
    private PrivacyAgreementDialog target;

    private View btnDisagreeView;
    private View btnAgreeView;

    /**
     * Looks views up in the dialog window's decor view, so setContentView must already have run or
     * the required lookups fail.
     */
    public PrivacyAgreementDialog_ViewBinding(PrivacyAgreementDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyAgreementDialog_ViewBinding(final PrivacyAgreementDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has a different type. The
        // string names the field in that error message.
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
        // One view serves both as the field value and as the click source, so the required lookup
        // names the field and the method together.
        view = Utils.findRequiredView(source, R.id.btnDisagree, "field 'btnDisagree' and method 'onViewClicked'");
        target.btnDisagree = Utils.castView(view, R.id.btnDisagree, "field 'btnDisagree'", RelativeLayout.class);
        // The raw view is kept so unbind can remove its listener after the target's fields have
        // been cleared.
        btnDisagreeView = view;
        // The debouncing listener drops rapid repeated clicks, so a quick double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", RelativeLayout.class);
        btnAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.privacyPolicyContent = Utils.findRequiredViewAsType(source, R.id.privacyPolicyContent, "field 'privacyPolicyContent'", RelativeLayout.class);
        target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyAgreementDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogContainer = null;
        target.titleContainer = null;
        target.btnDisagree = null;
        target.btnAgree = null;
        target.privacyPolicyContent = null;
        target.btnContainer = null;
        target.tvDescription = null;

        // Removing the listeners breaks the buttons' references back to the dialog.
        btnDisagreeView.setOnClickListener(null);
        btnDisagreeView = null;
        btnAgreeView.setOnClickListener(null);
        btnAgreeView = null;
    }
}
