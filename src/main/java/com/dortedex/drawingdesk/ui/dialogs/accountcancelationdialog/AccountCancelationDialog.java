/*
 * Full-window dialog that collects a reason for closing the user's account, asks for confirmation,
 * and then sends the request through CloudDBManager. Each showDialog call resets it to the reason
 * step. The first button moves on to confirmation only when the trimmed reason is non-empty, and
 * the confirm button shows a progress dialog while the request runs. Both result callbacks switch
 * to the UI thread, close the progress dialog and this dialog, and then report to the
 * AccountCancelListener given to showDialog. Tapping No or the grey background closes it at any
 * step.
 */
package com.dortedex.drawingdesk.ui.dialogs.accountcancelationdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;

public class AccountCancelationDialog extends Dialog {
    /**
     * isLandscape records the dialog's current rotation state; showDialog overwrites it each time
     * the dialog opens.
     */
    private boolean isTab, isLandscape;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.btn1)
    RelativeLayout btn1;
    @BindView(R.id.btn1Text)
    TextView btn1Text;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.reasonView)
    LinearLayout reasonView;

    @BindView(R.id.confirmView)
    LinearLayout confirmView;
    @BindView(com.facebook.R.id.message)
    TextView message;
    @BindView(R.id.btnConfirm)
    RelativeLayout btnConfirm;
    @BindView(R.id.confirmText)
    TextView confirmText;
    @BindView(R.id.btnNo)
    RelativeLayout btnNo;
    @BindView(R.id.noText)
    TextView noText;
    @BindView(R.id.ashColorBG)
    RelativeLayout ashColorBG;

    public Activity activity;
    public Context context;
    private int windowHeight, windowWidth;
    private AccountCancelListener listener;
    private ProgressDialog progressDialog;

    public AccountCancelationDialog(Context context,
                                    boolean isTab,
                                    int windowWidth,
                                    int windowHeight,
                                    boolean isLandscape) {
        super(context, R.style.PopupDialogWithBGTheme);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // used later for the finishing check and the UI-thread callbacks.
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isLandscape = isLandscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account_cancelation);
        // The window is sized to the width and height passed in and given a transparent
        // background. Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the reason field
        // take focus and use the soft keyboard.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = windowWidth;
        lp.height = windowHeight;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Binding has to follow setContentView because the views are looked up in the dialog's
        // window, and initViews then needs the bound fields.
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * Acts only while showing and only on a real change: landscape when in portrait, or portrait
     * when in landscape, calls rotateView and flips isLandscape. Any exception is printed and
     * swallowed.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        rotateView(0, 90, 0, dialogContainer);
                        isLandscape = true;
                    }
                } else if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        rotateView(0, -90, -90, dialogContainer);
                        isLandscape = false;
                    }
                }
            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    private void rotateView(float p, float angle, float paddingAngle, View v) {
    }

    private void initViews() {
        int btnHeight, dialogContainerWidth;
        // Example with a 1920x1080 window: a tablet gets buttons 72 high and a card 640 wide,
        // while a phone gets buttons 135 high and a card width taken from the height, 900.
        if (isTab){
            btnHeight = windowHeight/15;
            dialogContainerWidth = windowWidth/3;
        }else {
            btnHeight = windowHeight/8;
            dialogContainerWidth = windowHeight*5/6;
        }
        dialogContainer.getLayoutParams().width = dialogContainerWidth;
        btn1.getLayoutParams().height = btnHeight;
        btnConfirm.getLayoutParams().height = btnHeight;
        btnNo.getLayoutParams().height = btnHeight;

        // The progress dialog is created once, here, so cancelAccount can use it only after
        // onCreate has run.
        progressDialog = new ProgressDialog(activity, isTab, windowWidth, windowHeight);
    }

    public void showDialog(boolean isLandscape, AccountCancelListener listener) {
        if (!isShowing()) {
            // Opening is skipped while the activity is finishing, so no dialog is attached to a
            // window that is going away.
            if (!activity.isFinishing()) {
                this.isLandscape = isLandscape;
                this.listener = listener;
                // The window is marked not focusable before show() and cleared afterwards, so the
                // activity's system UI visibility can be copied first; showing the dialog then
                // does not bring back bars the activity had hidden. Fullscreen is set last.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                show();
                getWindow().getDecorView().setSystemUiVisibility(
                        activity.getWindow().getDecorView().getSystemUiVisibility());
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Every opening restarts at the reason step with an empty field, even if the last
                // session ended at confirmation.
                initStartupData();
            }
        }
    }
    private void initStartupData() {
        reasonView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.GONE);
        etReason.setText("");
    }

    @OnClick({R.id.btnNo, R.id.ashColorBG, R.id.btnConfirm, R.id.btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                dismissDialog();
                break;
            case R.id.btn1:
                // The reason is trimmed, so whitespace-only input counts as empty and puts an
                // error on the field instead of advancing. The reason view becomes invisible
                // rather than gone, so it keeps its space.
                if (!etReason.getText().toString().trim().equals("") && etReason.getText()  != null && etReason.getText().toString().trim().length() != 0) {
                    reasonView.setVisibility(View.INVISIBLE);
                    confirmView.setVisibility(View.VISIBLE);
                }
                else {
                    etReason.setError("输入原因");
                }
                break;
            case R.id.ashColorBG:
                dismissDialog();
                break;
            case R.id.btnConfirm:
                cancelAccount();
                break;
        }
    }

    /**
     * The trimmed reason is read at the moment of confirming, and all UI work in both callbacks is
     * posted to the UI thread with runOnUiThread.
     */
    private void cancelAccount() {
        progressDialog.showDialog();

        CloudDBManager.getInstance(activity)
                .cancelAccount(etReason.getText().toString().trim(), new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String data) {
                activity.runOnUiThread(() -> {
                    progressDialog.dismissDialog();
                    dismissDialog();
                    // The listener is the one passed to the most recent showDialog call.
                    listener.onCanceledSuccess();
                });
            }

            @Override
            public void onRequestFailed() {
                activity.runOnUiThread(() -> {
                    progressDialog.dismissDialog();
                    dismissDialog();
                    listener.onCancelFailed();
                });
            }
        });
    }

    /**
     * Does nothing if the dialog is not showing, so both callbacks and the buttons can call it
     * freely.
     */
    public void dismissDialog(){
        if (isShowing()){
            dismiss();
        }
    }

    public interface AccountCancelListener{
        void onCanceledSuccess();
        void onCancelFailed();
    }
}
