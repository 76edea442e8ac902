/*
 * Modal settings popup with rate, guide and OK buttons plus two toggles, one for a wand effect and
 * one for sounds. onCreate runs on the first show: it sets the window width, binds views, sizes
 * every row from the window height, then loads both toggles from SharedPref. Clicks arrive through
 * onViewClicked. Toggles write their new state back to SharedPref under the keys initViews reads
 * before telling the listener. The three buttons notify the listener and close the popup.
 * setListener has to be called before any click reaches the popup.
 */
package com.dortedex.drawingdesk.ui.dialogs.kdsettingsdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.nightonke.jellytogglebutton.JellyToggleButton;

public class KDSettingsDialog extends Dialog {
    public Activity activity;
    public Context context;
    private boolean isTab;
    private int windowWidth, windowHeight, deskColor;

    /**
     * The toggle cases leave the popup open; the three button cases call the listener first and
     * then dismiss.
     */
    @OnClick({R.id.btnRateUs, R.id.toggleWandEffect, R.id.toggleSounds, R.id.btnGuide, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRateUs:
                listener.onReviewUsClicked();
                dismissDialog();
                break;
            case R.id.toggleWandEffect:
                // This key must match the one read in initViews, or the toggle would not restore
                // its state the next time the dialog is created.
                SharedPref.getInstance(activity).setEffect("kd_wand_effect", toggleWandEffect.isChecked());
                listener.onWandEffectClicked(toggleWandEffect.isChecked());
                break;
            case R.id.toggleSounds:
                SharedPref.getInstance(activity).setEffect("sounds", toggleSounds.isChecked());
                listener.onSoundClicked(toggleSounds.isChecked());
                break;
            case R.id.btnGuide:
                listener.onGuideClicked();
                dismissDialog();
                break;
            case R.id.btnOk:
                listener.onOkClicked();
                dismissDialog();
                break;
        }
    }

    @BindView(R.id.imReviewUs)
    ImageView imReviewUs;
    @BindView(R.id.btnRateUs)
    LinearLayout btnRateUs;
    @BindView(R.id.tvRateUs)
    TextView tvRateUs;
    @BindView(R.id.llSounds)
    LinearLayout llSounds;
    @BindView(R.id.tvSounds)
    TextView tvSounds;
    @BindView(R.id.toggleSounds)
    JellyToggleButton toggleSounds;
    @BindView(R.id.imGuide)
    ImageView imGuide;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.btnGuide)
    LinearLayout btnGuide;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.btnOk)
    LinearLayout btnOk;
    @BindView(R.id.llWandEffect)
    LinearLayout llWandEffect;
    @BindView(R.id.containerReviewUsImage)
    RelativeLayout containerReviewUsImage;
    @BindView(R.id.containerGuideImage)
    RelativeLayout containerGuideImage;
    @BindView(R.id.tvWandEffect)
    TextView tvWandEffect;
    @BindView(R.id.toggleWandEffect)
    JellyToggleButton toggleWandEffect;

    /**
     * Receives every click outcome; it is null until setListener is called, and onViewClicked does
     * not check it.
     */
    private KDSettingsListener listener;
    private boolean isLandscape;

    public KDSettingsDialog(Context context, boolean isTab, int windowWidth, int windowHeight, int deskColor) {
        super(context, R.style.PopupDialogThemeDimBG);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_kd_settings);

        // Set dialog styling
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the width is set, to 2/7 of the window: a window 1400 px wide gives a 400 px popup.
        lp.width = (windowWidth * 2) / 7;
        getWindow().setAttributes(lp);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        int dialogTextItemHeight;

        // Row height is 1/14 of the window height on tablets and 1/10 otherwise, so a window 1400
        // px tall gives 100 px or 140 px rows.
        if (isTab) {
            dialogTextItemHeight = windowHeight / 14;
            tvRateUs.setTextAppearance(R.style.text_size_14);
            tvWandEffect.setTextAppearance(R.style.text_size_14);
            tvSounds.setTextAppearance(R.style.text_size_14);
            tvGuide.setTextAppearance(R.style.text_size_14);
            tvOk.setTextAppearance(R.style.text_size_14);
        } else {
            dialogTextItemHeight = windowHeight / 10;
            tvRateUs.setTextAppearance(R.style.text_size_13);
            tvWandEffect.setTextAppearance(R.style.text_size_13);
            tvSounds.setTextAppearance(R.style.text_size_13);
            tvGuide.setTextAppearance(R.style.text_size_13);
            tvOk.setTextAppearance(R.style.text_size_13);
        }

        tvRateUs.setTypeface(FontTypeManager.getMediumTypeFace(activity));
        tvWandEffect.setTypeface(FontTypeManager.getMediumTypeFace(activity));
        tvSounds.setTypeface(FontTypeManager.getMediumTypeFace(activity));
        tvGuide.setTypeface(FontTypeManager.getMediumTypeFace(activity));
        tvOk.setTypeface(FontTypeManager.getMediumTypeFace(activity));

        btnRateUs.getLayoutParams().height = dialogTextItemHeight;
        llWandEffect.getLayoutParams().height = dialogTextItemHeight;
        llSounds.getLayoutParams().height = dialogTextItemHeight;
        btnGuide.getLayoutParams().height = dialogTextItemHeight;
        btnOk.getLayoutParams().height = dialogTextItemHeight;

        // Each toggle is half a row high and one row wide, with a thumb radius of half its height;
        // a 100 px row gives a 50 x 100 px toggle with a 25 px thumb radius.
        toggleWandEffect.getLayoutParams().height = dialogTextItemHeight / 2;
        toggleWandEffect.setThumbRadius(dialogTextItemHeight / 4f);
        toggleSounds.getLayoutParams().height = dialogTextItemHeight / 2;
        toggleSounds.setThumbRadius(dialogTextItemHeight / 4f);

        toggleWandEffect.getLayoutParams().width = dialogTextItemHeight;
        toggleSounds.getLayoutParams().width = dialogTextItemHeight;

        // Icon containers are one row wide and the icons three quarters of that, 75 px for a 100
        // px row.
        containerReviewUsImage.getLayoutParams().width = dialogTextItemHeight;
        containerGuideImage.getLayoutParams().width = dialogTextItemHeight;
        imReviewUs.getLayoutParams().width = (dialogTextItemHeight * 3) / 4;
        imGuide.getLayoutParams().width = (dialogTextItemHeight * 3) / 4;

        toggleWandEffect.setDuration(400);
        // Dragging is turned off, so the state changes through taps, which the binding routes to
        // onViewClicked.
        toggleWandEffect.setDraggable(false);
        toggleSounds.setDuration(400);
        toggleSounds.setDraggable(false);

        // Initial states come from the same SharedPref keys that onViewClicked writes, so the
        // settings carry over to later dialogs.
        toggleWandEffect.setChecked(SharedPref.getInstance(activity).getEffect("kd_wand_effect"));
        toggleSounds.setChecked(SharedPref.getInstance(activity).getEffect("sounds"));
    }

    public void setListener(KDSettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same focus sequence as the brush size popup: shown non-focusable, given the
     * activity's system UI visibility, then made focusable and full screen. Does nothing if the
     * popup is already showing.
     */
    public void showDialog() {
        if (!isShowing()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Only dismisses a popup that is showing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Callbacks for the host. The toggle callbacks receive the state already saved to SharedPref,
     * and the button callbacks run just before the popup closes.
     */
    public interface KDSettingsListener {
        void onReviewUsClicked();
        void onWandEffectClicked(boolean isChecked);
        void onSoundClicked(boolean isChecked);
        void onGuideClicked();
        void onOkClicked();
    }
}
