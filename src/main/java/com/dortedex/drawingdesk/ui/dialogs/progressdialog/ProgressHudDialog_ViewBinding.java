/*
 * Fills all eight view fields of the HUD dialog from its window decor, and on unbind detaches from
 * the dialog and nulls the same eight fields.
 */
package com.dortedex.drawingdesk.ui.dialogs.progressdialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class ProgressHudDialog_ViewBinding implements Unbinder {
    private ProgressHudDialog target;

    @UiThread
    public ProgressHudDialog_ViewBinding(ProgressHudDialog target) {
        // The decor view only contains these views after setContentView, so binding must come
        // after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgressHudDialog_ViewBinding(ProgressHudDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another type, so the layout
        // must contain all eight views. The lookups do not depend on one another, so their order
        // does not matter.
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", RelativeLayout.class);
        target.progressDialog = Utils.findRequiredViewAsType(source, R.id.progressDialog, "field 'progressDialog'", CardView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
        target.progressDialogViewOne = Utils.findRequiredViewAsType(source, R.id.progressDialogViewOne, "field 'progressDialogViewOne'", LinearLayout.class);
        target.lottieLoadingTwo = Utils.findRequiredViewAsType(source, R.id.lottieLoadingTwo, "field 'lottieLoadingTwo'", LottieAnimationView.class);
        target.progressDialogViewTwo = Utils.findRequiredViewAsType(source, R.id.progressDialogViewTwo, "field 'progressDialogViewTwo'", RelativeLayout.class);
        target.dialogBG = Utils.findRequiredViewAsType(source, R.id.dialogBG, "field 'dialogBG'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressHudDialog target = this.target;
        // Unbind may run only once; the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any repeat call fail fast.
        this.target = null;

        // After this, dialog methods that touch these views would hit a NullPointerException.
        // onSimpleOrientationChanged catches it, while showDialog and dismissDialog do not.
        target.lottieLoading = null;
        target.progressContainer = null;
        target.progressDialog = null;
        target.tvText = null;
        target.progressDialogViewOne = null;
        target.lottieLoadingTwo = null;
        target.progressDialogViewTwo = null;
        target.dialogBG = null;
    }
}
