/*
 * A popup dialog that lets the user switch background playback music on or off and pick one of
 * five tracks, reporting every choice to a caller-supplied listener. The window and card sizes are
 * computed from the screen size the caller passes in, with separate formulas for tablet and phone.
 * The caller must go through showDialog, which shows the window, places it next to an anchor view
 * and fills the controls from SharedPref. Taps on the toggle row persist the on/off state, while
 * taps on a track only update the highlight and notify the listener.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

public class ChangePlayBackMusicDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Must be the Context given to the constructor cast to Activity; it supplies colors, the
     * SharedPref instance and the system UI flags copied in showDialog.
     */
    public Activity activity;
    public Context context;
    /**
     * Written by showDialog just before positioning, and read only by setDialogLocationOnWindow on
     * phones to choose between the landscape and portrait placement.
     */
    private boolean isLandscape;
    /**
     * Pixel width computed in onCreate and reused by initViews as the base for the card and item
     * sizes, so onCreate must set it before initViews runs.
     */
    private int dialogWidth;
    @BindView(R.id.card_dialog_change_music)
    CardView card_dialog_change_music;

    private SharedPref sharedPref;
    @BindView(R.id.containerWatermark)
    RelativeLayout containerWatermark;
    @BindView(R.id.tbWatermark)
    AppCompatToggleButton tbWatermark;
    @BindView(R.id.tvWatermark)
    TextView tvWatermark;

    @BindView(R.id.music1Container)
    RelativeLayout music1Container;
    @BindView(R.id.music1)
    ImageView music1;
    @BindView(R.id.playMusic1Container)
    RelativeLayout playMusic1Container;
    @BindView(R.id.playMusic1)
    ImageView playMusic1;

    @BindView(R.id.music2Container)
    RelativeLayout music2Container;
    @BindView(R.id.music2)
    ImageView music2;
    @BindView(R.id.playMusic2Container)
    RelativeLayout playMusic2Container;
    @BindView(R.id.playMusic2)
    ImageView playMusic2;

    @BindView(R.id.music3Container)
    RelativeLayout music3Container;
    @BindView(R.id.music3)
    ImageView music3;
    @BindView(R.id.playMusic3Container)
    RelativeLayout playMusic3Container;
    @BindView(R.id.playMusic3)
    ImageView playMusic3;

    @BindView(R.id.music4Container)
    RelativeLayout music4Container;
    @BindView(R.id.music4)
    ImageView music4;
    @BindView(R.id.playMusic4Container)
    RelativeLayout playMusic4Container;
    @BindView(R.id.playMusic4)
    ImageView playMusic4;

    @BindView(R.id.music5Container)
    RelativeLayout music5Container;
    @BindView(R.id.music5)
    ImageView music5;
    @BindView(R.id.playMusic5Container)
    RelativeLayout playMusic5Container;
    @BindView(R.id.playMusic5)
    ImageView playMusic5;

    @BindView(R.id.tvMusic1)
    TextView tvMusic1;
    @BindView(R.id.tvMusic2)
    TextView tvMusic2;
    @BindView(R.id.tvMusic3)
    TextView tvMusic3;
    @BindView(R.id.tvMusic4)
    TextView tvMusic4;
    @BindView(R.id.tvMusic5)
    TextView tvMusic5;
    @BindView(R.id.btnEnableMusic)
    RelativeLayout btnEnableMusic;
    @BindView(R.id.btnMusicOnOff)
    FrameLayout btnMusicOnOff;
    @BindView(R.id.btnMusic1)
    LinearLayout btnMusic1;
    @BindView(R.id.btnMusic2)
    LinearLayout btnMusic2;
    @BindView(R.id.btnMusic3)
    LinearLayout btnMusic3;
    @BindView(R.id.btnMusic4)
    LinearLayout btnMusic4;
    @BindView(R.id.btnMusic5)
    LinearLayout btnMusic5;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    private PlayBackClickListener playBackClickListener;

    /**
     * Callback to the host: onSoundClicked receives 1 to 5 for the tapped row, onSoundEnabled the
     * new on/off state, and onDialogDismissed fires once per dismissal.
     */
    public interface PlayBackClickListener {
        public void onSoundClicked(int soundType);

        public void onSoundEnabled(boolean isSoundEnable);

        void onDialogDismissed();
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; windowWidth and
     * windowHeight are pixel sizes the caller measures and are only used in the size formulas.
     */
    public ChangePlayBackMusicDialog(Context context, boolean isTab, int windowWidth, int windowHeight, PlayBackClickListener playBackClickListener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.playBackClickListener = playBackClickListener;
    }


    /**
     * Runs inside the first call to show(), so every bound view and sharedPref stay null until
     * showDialog has shown the dialog once.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_change_play_back_music);
        WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
        // Integer math multiplies before dividing to keep precision; a tablet of width 2388 gives
        // 450 * 2388 / 2388 = 450 px, and a phone of width 2688 gives 800 px.
        if (isTab) {
            dialogWidth = 450 * windowWidth / 2388;
        } else {
            dialogWidth = 800 * windowWidth / 2688;
            // Only phones force a square window (height equals width); tablets keep the height set
            // by the theme.
            wmlp.height = dialogWidth;
        }
        wmlp.width = dialogWidth;
        this.getWindow().setAttributes(wmlp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        sharedPref = SharedPref.getInstance(activity);
        // Binding must follow setContentView so the ids resolve, and it must precede initViews,
        // which dereferences the bound views.
        ButterKnife.bind(this);
        // Registering itself means onDismiss runs for every way the dialog closes, not only
        // dismissDialog.
        setOnDismissListener(this);
        initViews();
    }

    /**
     * The five track rows get the same sizing in both branches: each container is one sixth of the
     * card height, the note icon a third of that and the play icon half of it.
     */
    private void initViews() {
        int cardHeight;
        int itemWidth;
        if (isTab) {
            // Tablet example: windowHeight 1668 and dialogWidth 450 give cardHeight 510, itemWidth
            // 330 and imageHeight 85, so the toggle is 85 by 42, note icons 28 and play icons 42
            // px.
            cardHeight = 510 * windowHeight / 1668;
            itemWidth = 330 * dialogWidth / 450;
            int imageHeight = cardHeight / 6;
            dialogContainer.getLayoutParams().width = dialogWidth;
            card_dialog_change_music.getLayoutParams().width = itemWidth;
            card_dialog_change_music.getLayoutParams().height = cardHeight;
            tbWatermark.getLayoutParams().width = imageHeight;
            tbWatermark.getLayoutParams().height = imageHeight / 2;

            music1Container.getLayoutParams().width = imageHeight;
            music1.getLayoutParams().width = imageHeight / 3;
            playMusic1Container.getLayoutParams().width = imageHeight;
            playMusic1.getLayoutParams().width = imageHeight / 2;

            music2Container.getLayoutParams().width = imageHeight;
            music2.getLayoutParams().width = imageHeight / 3;
            playMusic2Container.getLayoutParams().width = imageHeight;
            playMusic2.getLayoutParams().width = imageHeight / 2;

            music3Container.getLayoutParams().width = imageHeight;
            music3.getLayoutParams().width = imageHeight / 3;
            playMusic3Container.getLayoutParams().width = imageHeight;
            playMusic3.getLayoutParams().width = imageHeight / 2;

            music4Container.getLayoutParams().width = imageHeight;
            music4.getLayoutParams().width = imageHeight / 3;
            playMusic4Container.getLayoutParams().width = imageHeight;
            playMusic4.getLayoutParams().width = imageHeight / 2;

            music5Container.getLayoutParams().width = imageHeight;
            music5.getLayoutParams().width = imageHeight / 3;
            playMusic5Container.getLayoutParams().width = imageHeight;
            playMusic5.getLayoutParams().width = imageHeight / 2;
        } else {
            // Phone example: dialogWidth 800 gives itemWidth 500 and cardHeight 800 - 25 = 775, so
            // imageHeight is 129, note icons 43 and play icons 64 px.
            itemWidth = 500 * dialogWidth / 800;
            cardHeight = dialogWidth - (itemWidth / 20);
            int imageHeight = cardHeight / 6;
            dialogContainer.getLayoutParams().width = dialogWidth;
            card_dialog_change_music.getLayoutParams().width = itemWidth;
            card_dialog_change_music.getLayoutParams().height = cardHeight;
            tbWatermark.getLayoutParams().width = imageHeight;
            tbWatermark.getLayoutParams().height = imageHeight / 2;

            music1Container.getLayoutParams().width = imageHeight;
            music1.getLayoutParams().width = imageHeight / 3;
            playMusic1Container.getLayoutParams().width = imageHeight;
            playMusic1.getLayoutParams().width = imageHeight / 2;

            music2Container.getLayoutParams().width = imageHeight;
            music2.getLayoutParams().width = imageHeight / 3;
            playMusic2Container.getLayoutParams().width = imageHeight;
            playMusic2.getLayoutParams().width = imageHeight / 2;

            music3Container.getLayoutParams().width = imageHeight;
            music3.getLayoutParams().width = imageHeight / 3;
            playMusic3Container.getLayoutParams().width = imageHeight;
            playMusic3.getLayoutParams().width = imageHeight / 2;

            music4Container.getLayoutParams().width = imageHeight;
            music4.getLayoutParams().width = imageHeight / 3;
            playMusic4Container.getLayoutParams().width = imageHeight;
            playMusic4.getLayoutParams().width = imageHeight / 2;

            music5Container.getLayoutParams().width = imageHeight;
            music5.getLayoutParams().width = imageHeight / 3;
            playMusic5Container.getLayoutParams().width = imageHeight;
            playMusic5.getLayoutParams().width = imageHeight / 2;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is dereferenced without a check, so a null listener passed to the
        // constructor makes dismissal throw.
        playBackClickListener.onDialogDismissed();
    }

    /**
     * ivcolors is the anchor view whose window position is read; imageClick is used as the y
     * offset on tablets and as the x offset on phones in portrait.
     */
    public void showDialog(boolean isLandscape, View ivcolors, int imageClick) {
        // Repeated calls while visible do nothing, so the position and the displayed preferences
        // are not refreshed then.
        if (!this.isShowing()) {
            this.isLandscape = isLandscape;
            // Show without focus so the system UI visibility of the activity is kept
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // show() must come before positioning and setDialogData because onCreate, which binds
            // the views and loads sharedPref, runs inside the first show().
            this.show();
            setDialogLocationOnWindow(ivcolors, imageClick);
            // Copies the activity's system UI visibility onto the dialog so bars hidden by the
            // activity stay hidden while the dialog is up.
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            // Focus is restored once the flags are copied so the dialog can take key input again;
            // the fullscreen flag is then set on the dialog window.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setDialogData();
        }
    }

    /**
     * Reads the stored state each time the dialog opens, so the toggle, row dimming and highlight
     * match what was last saved.
     */
    private void setDialogData() {
        tbWatermark.setChecked(sharedPref.isPlaybackMusicEnable());
        enableMusic(sharedPref.isPlaybackMusicEnable());
        setSelectedMusicType(sharedPref.getPlaybackMusicType());
    }

    /**
     * Clears every row first so exactly one row is highlighted; a value outside 1 to 5 leaves all
     * five rows in the normal style.
     */
    private void setSelectedMusicType(int soundType) {
        resetAllUIData();
        switch (soundType) {
            case 1:
                tvMusic1.setTypeface(null, Typeface.BOLD_ITALIC);
                playMusic1.setColorFilter(ContextCompat.getColor(activity, R.color.colorColoringDesk));
                break;
            case 2:
                tvMusic2.setTypeface(null, Typeface.BOLD_ITALIC);
                playMusic2.setColorFilter(ContextCompat.getColor(activity, R.color.colorColoringDesk));
                break;
            case 3:
                tvMusic3.setTypeface(null, Typeface.BOLD_ITALIC);
                playMusic3.setColorFilter(ContextCompat.getColor(activity, R.color.colorColoringDesk));
                break;
            case 4:
                tvMusic4.setTypeface(null, Typeface.BOLD_ITALIC);
                playMusic4.setColorFilter(ContextCompat.getColor(activity, R.color.colorColoringDesk));
                break;
            case 5:
                tvMusic5.setTypeface(null, Typeface.BOLD_ITALIC);
                playMusic5.setColorFilter(ContextCompat.getColor(activity, R.color.colorColoringDesk));
                break;
        }
    }

    /**
     * Normal style is a plain title and the play icon tinted with dark_ash; the selected row
     * instead gets bold italic and colorColoringDesk.
     */
    private void resetAllUIData() {
        tvMusic1.setTypeface(null, Typeface.NORMAL);
        playMusic1.setColorFilter(ContextCompat.getColor(activity, R.color.dark_ash));
        tvMusic2.setTypeface(null, Typeface.NORMAL);
        playMusic2.setColorFilter(ContextCompat.getColor(activity, R.color.dark_ash));
        tvMusic3.setTypeface(null, Typeface.NORMAL);
        playMusic3.setColorFilter(ContextCompat.getColor(activity, R.color.dark_ash));
        tvMusic4.setTypeface(null, Typeface.NORMAL);
        playMusic4.setColorFilter(ContextCompat.getColor(activity, R.color.dark_ash));
        tvMusic5.setTypeface(null, Typeface.NORMAL);
        playMusic5.setColorFilter(ContextCompat.getColor(activity, R.color.dark_ash));
    }

    /**
     * On tablets the window is anchored top-start at the anchor's x and the given y; phones in
     * landscape anchor bottom-start with an upright card, while portrait anchors top-start at the
     * given x and turns the card by -90 degrees.
     */
    private void setDialogLocationOnWindow(View view, int topoffset) {
        // Any exception, such as a null anchor view, is caught and only its message printed, so
        // the dialog still appears at its default position.
        try {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            int x = loc[0];
            int y = loc[1];
            if (isTab) {
                WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
                wmlp.gravity = Gravity.START | Gravity.TOP;
                wmlp.y = topoffset;
                wmlp.x = x;
            } else {
                if (isLandscape) {
                    // The null check covers a call made before the views have been bound.
                    if (card_dialog_change_music != null) {
                        card_dialog_change_music.setRotation(0);
                    }
                    WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
                    wmlp.gravity = Gravity.START | Gravity.BOTTOM;
                } else {
                    if (card_dialog_change_music != null) {
                        card_dialog_change_music.setRotation(-90);
                    }
                    WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
                    wmlp.gravity = Gravity.START | Gravity.TOP;
                    wmlp.x = topoffset;
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Safe to call at any time; dismissing a hidden dialog is skipped, and a real dismissal
     * triggers onDismiss and so the listener.
     */
    public void dismissDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * ButterKnife wires all six rows to this method during bind in onCreate; the switch on the
     * view id picks the action.
     */
    @OnClick({R.id.btnEnableMusic, R.id.btnMusic1, R.id.btnMusic2, R.id.btnMusic3, R.id.btnMusic4, R.id.btnMusic5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnEnableMusic:
                // The toggle's own checked state is the source of truth: it is flipped, saved to
                // SharedPref, reported to the listener, then the track rows are dimmed or
                // restored.
                if (tbWatermark.isChecked()) {
                    tbWatermark.setChecked(false);
                    sharedPref.setPlaybackMusicEnable(false);
                    playBackClickListener.onSoundEnabled(false);
                    enableMusic(false);
                } else {
                    tbWatermark.setChecked(true);
                    sharedPref.setPlaybackMusicEnable(true);
                    playBackClickListener.onSoundEnabled(true);
                    enableMusic(true);
                }
                break;
            // A track tap updates only the highlight and the listener; nothing here writes the
            // chosen track to SharedPref, so the next open shows whatever the stored value is.
            case R.id.btnMusic1:
                setSelectedMusicType(1);
                playBackClickListener.onSoundClicked(1);
                break;
            case R.id.btnMusic2:
                setSelectedMusicType(2);
                playBackClickListener.onSoundClicked(2);
                break;
            case R.id.btnMusic3:
                setSelectedMusicType(3);
                playBackClickListener.onSoundClicked(3);
                break;
            case R.id.btnMusic4:
                setSelectedMusicType(4);
                playBackClickListener.onSoundClicked(4);
                break;
            case R.id.btnMusic5:
                setSelectedMusicType(5);
                playBackClickListener.onSoundClicked(5);
                break;
        }
    }

    /**
     * Disabling dims the five track rows to 40 percent opacity and makes them non-clickable, so
     * their taps no longer reach onViewClicked; the on/off row is never affected.
     */
    private void enableMusic(boolean enable) {
        if (enable) {
            btnMusic1.setAlpha(1.0f);
            btnMusic2.setAlpha(1.0f);
            btnMusic3.setAlpha(1.0f);
            btnMusic4.setAlpha(1.0f);
            btnMusic5.setAlpha(1.0f);
        } else {
            btnMusic1.setAlpha(0.4f);
            btnMusic2.setAlpha(0.4f);
            btnMusic3.setAlpha(0.4f);
            btnMusic4.setAlpha(0.4f);
            btnMusic5.setAlpha(0.4f);
        }
        // Clickability is set after the alpha in both branches, so enabling again fully restores
        // the rows that the disabled state blocked.
        btnMusic1.setClickable(enable);
        btnMusic1.setFocusable(enable);
        btnMusic2.setClickable(enable);
        btnMusic2.setFocusable(enable);
        btnMusic3.setClickable(enable);
        btnMusic3.setFocusable(enable);
        btnMusic4.setClickable(enable);
        btnMusic4.setFocusable(enable);
        btnMusic5.setClickable(enable);
        btnMusic5.setFocusable(enable);
    }
}
