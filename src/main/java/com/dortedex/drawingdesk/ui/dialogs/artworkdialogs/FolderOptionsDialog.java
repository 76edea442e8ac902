/*
 * A pop-up menu of folder actions placed next to a tapped view. The constructor only stores sizes;
 * the layout is chosen, bound and sized in onCreate and initViews, which Dialog runs on the first
 * show(). showDialog stores the folder, its position and the tapped view, shows the window, then
 * places it from the view's window coordinates and the sizes initViews worked out. Row clicks
 * arrive in onViewClicked and go to the FolderOptionsListener with an option constant, and every
 * dismissal ends in onDismiss.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;

public class FolderOptionsDialog extends Dialog implements DialogInterface.OnDismissListener {
    public Activity activity;
    @BindView(R.id.dialogBG)
    LinearLayout dialogBG;
    @BindView(R.id.tvExportArtworks)
    TextView tvExportArtworks;
    @BindView(R.id.btnExportArtworks)
    LinearLayout btnExportArtworks;
    @BindView(R.id.breakLine1)
    View breakLine1;
    @BindView(R.id.tvDuplicate)
    TextView tvDuplicate;
    @BindView(R.id.btnDuplicate)
    LinearLayout btnDuplicate;
    @BindView(R.id.breakLine2)
    View breakLine2;
    @BindView(R.id.tvSync)
    TextView tvSync;
    @BindView(R.id.btnSync)
    LinearLayout btnSync;
    @BindView(R.id.breakLine3)
    View breakLine3;
    @BindView(R.id.tvChangeColor)
    TextView tvChangeColor;
    @BindView(R.id.btnChangeColor)
    LinearLayout btnChangeColor;
    @BindView(R.id.breakLine4)
    View breakLine4;
    @BindView(R.id.tvRename)
    TextView tvRename;
    @BindView(R.id.btnRename)
    LinearLayout btnRename;
    @BindView(R.id.breakLine5)
    View breakLine5;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.btnDelete)
    LinearLayout btnDelete;
    @BindView(R.id.breakLine6)
    View breakLine6;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    public Context context;
    private View selectedView;
    private FolderModel folderModel;
    private FolderOptionsListener folderOptionsListener;
    private int windowHeight;
    private int windowWidth;
    private int btnSize;
    /**
     * Six rows' height, used to centre the menu vertically on the tapped view.
     */
    private int dialogHeight;
    private int dialogWidth;
    private boolean isTab;
    /**
     * Orientation the menu was last shown or updated for; onSimpleOrientationChanged compares each
     * new orientation against it.
     */
    private boolean isLandscape;
    /**
     * Position of the folder, passed back with each option click.
     */
    private int folderPosition;

    public FolderOptionsDialog(Context context, boolean isTab, int windowWidth, int windowHeight) {
        super(context, R.style.PopupDialogTheme);
        // The context must be an Activity, or this cast throws; the activity later supplies
        // strings and its system UI state.
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab) {
            setContentView(R.layout.dialog_folder_options_tab);
            // Width scales with the window width by 311/2388, multiplying first so integer
            // division keeps precision; a 1194-pixel window gives 155.
            dialogWidth = 311 * windowWidth / 2388;
            WindowManager.LayoutParams layout_params = getWindow().getAttributes();
            layout_params.gravity = Gravity.TOP | Gravity.START;
            layout_params.width = dialogWidth;
            getWindow().setAttributes(layout_params);
        } else {
            setContentView(R.layout.dialog_folder_options_phone);

            // Row size scales with the window height at 130/1242, so 1242 gives 130; it then
            // becomes six rows plus a fifth of a row, 806 in that case, and is applied to both the
            // width and the height of the window.
            int dialogDimen = 130 * windowHeight / 1242;
            // Phone menu width from the window width at 469/2688, so 2688 gives 469; initViews
            // applies it to the card, and showDialog uses it for horizontal placement.
            dialogWidth = 469 * windowWidth / 2688;
            dialogDimen = dialogDimen * 6 + dialogDimen / 5;
            WindowManager.LayoutParams layout_params = getWindow().getAttributes();
            layout_params.gravity = Gravity.TOP | Gravity.START;
            layout_params.width = dialogDimen;
            layout_params.height = dialogDimen;
            getWindow().setAttributes(layout_params);

        }

        // Transparent window background, so only the layout's own card shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must follow setContentView, because ButterKnife searches the window's decor view
        // for the required ids.
        ButterKnife.bind(this);

        // The dialog is its own dismiss listener, so every dismissal reaches onDismiss.
        setOnDismissListener(this);

        initViews();
    }

    private void initViews() {
        if (isTab) {
            // Tablet row height at 95/1668 of the window height, so 1668 gives 95 and a
            // dialogHeight of 570.
            btnSize = 95 * windowHeight / 1668;
        } else {
            btnSize = 130 * windowHeight / 1242;
            dialogContainer.getLayoutParams().width = dialogWidth;
        }
        dialogHeight = btnSize * 6;

        btnExportArtworks.getLayoutParams().height = btnSize;
        btnDuplicate.getLayoutParams().height = btnSize;
        btnSync.getLayoutParams().height = btnSize;
        btnChangeColor.getLayoutParams().height = btnSize;
        btnRename.getLayoutParams().height = btnSize;
        btnDelete.getLayoutParams().height = btnSize;

        // Four labels are set from string resources at runtime; the export and sync rows keep
        // their layout text and are hidden below.
        tvDuplicate.setText(activity.getString(R.string.DUPLICATE));
        tvChangeColor.setText(activity.getString(R.string.CHANGE_COLOR));
        tvRename.setText(activity.getString(R.string.RENAME));
        tvDelete.setText(activity.getString(R.string.DELETE_TEXT));

        // Removes the export and sync rows and the first two divider lines from the layout, so
        // only duplicate, change colour, rename and delete show.
        btnExportArtworks.setVisibility(View.GONE);
        btnSync.setVisibility(View.GONE);
        breakLine1.setVisibility(View.GONE);
        breakLine2.setVisibility(View.GONE);
    }

    public void showDialog(FolderModel folderModel, View selectedView, boolean isLandscape, int folderPosition) {
        // Calls made while the menu is showing are ignored, so the first folder and anchor stay
        // until it is dismissed.
        if (!isShowing()) {
            this.selectedView = selectedView;
            this.folderModel = folderModel;
            this.isLandscape = isLandscape;
            this.folderPosition = folderPosition;

            int[] location = new int[2];
            // Top-left corner of the tapped view in window coordinates; all placement below is
            // measured from it.
            selectedView.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];

            // The window is shown unfocusable and takes the activity's system UI visibility before
            // focus is allowed again further down.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


            // On the first call show() runs onCreate, so dialogHeight, dialogWidth and the bound
            // views read below are ready only after this line.
            show();

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // An eighth of the window height, used as a horizontal shift only in phone portrait.
            int mid = windowHeight / 8;

            if (!isTab) {
                if (isLandscape) {
                    dialogContainer.setRotation(0);

                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    // Phone landscape puts the menu to the left of the view, its right edge half
                    // the view's width left of the view's left edge; subtracting dialogHeight / 2
                    // centres the menu on the view's top edge.
                    layoutParams.x = x - dialogWidth - selectedView.getMeasuredWidth() / 2;
                    layoutParams.y = y - dialogHeight / 2;

                } else {
                    // Phone portrait turns the card a quarter turn counter-clockwise, so its long
                    // side runs horizontally and the x offset uses dialogHeight plus the mid
                    // shift.
                    dialogContainer.setRotation(-90);
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    layoutParams.x = x - dialogHeight + mid;
                    layoutParams.y = y - dialogHeight / 2;
                }
            } else {
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                // Tablets shift left by three quarters of the view width plus half the menu width;
                // x 1000, width 200 and dialogWidth 311 give 1000 - (150 + 155) = 695.
                layoutParams.x = x - (selectedView.getMeasuredWidth() * 3 / 4 + dialogWidth / 2);
                layoutParams.y = y - dialogHeight / 2;
            }

            // Copies the activity's system UI visibility, so showing the menu keeps the same state
            // of the system bars.
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // The fullscreen window flag matches the activity's fullscreen look.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Runs after each show, so the dimming matches the folder now shown.
            changeViews();
        }


    }

    private void changeViews() {
        // The default folder's colour and delete rows are dimmed to 40%, and onViewClicked also
        // ignores clicks on them.
        if (folderModel.isDefaultFolder()) {
            btnChangeColor.setAlpha(0.4f);
            btnDelete.setAlpha(0.4f);
        } else {
            btnChangeColor.setAlpha(1f);
            btnDelete.setAlpha(1f);
        }
    }

    public void setFolderOptionsListener(FolderOptionsListener folderOptionsListener) {
        this.folderOptionsListener = folderOptionsListener;
    }

    /**
     * Dismisses a showing menu when the device turns between landscape and portrait relative to
     * the stored isLandscape, then records the new orientation; when the menu is hidden, or for
     * other orientation values, nothing changes. Exceptions are only printed.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        dismissDialog();
                        isLandscape = true;
                    }
                } else if (orientation == ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        dismissDialog();
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Guarded, so calling it on a hidden dialog does nothing.
     */
    public void dismissDialog() {
        if (this.isShowing()) {
            dismiss();
        }
    }

    @OnClick({R.id.btnExportArtworks, R.id.btnDuplicate, R.id.btnSync, R.id.btnChangeColor, R.id.btnRename, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnExportArtworks:
                folderOptionsListener.onTabClicked(folderModel, FolderOptionsListener.EXPORT_FOLDER,folderPosition);
                break;
            case R.id.btnDuplicate:
                folderOptionsListener.onTabClicked(folderModel, FolderOptionsListener.DUPLICATE,folderPosition);
                break;
            case R.id.btnSync:
                folderOptionsListener.onTabClicked(folderModel, FolderOptionsListener.SYNC,folderPosition);
                break;
            case R.id.btnChangeColor:
                // The default folder cannot take a colour change, so this click does nothing.
                if (!folderModel.isDefaultFolder()) {
                    folderOptionsListener.onTabClicked(folderModel, FolderOptionsListener.CHANGE_COLOR,folderPosition);
                }
                break;
            case R.id.btnRename:
                folderOptionsListener.onTabClicked(folderModel, FolderOptionsListener.RENAME,folderPosition);
                break;
            case R.id.btnDelete:
                // The same guard stops delete for the default folder.
                if (!folderModel.isDefaultFolder()) {
                    folderOptionsListener.onTabClicked(folderModel, FolderOptionsListener.DELETE,folderPosition);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.dialogBG)
    @Optional
    public void onDialogBGClicked(View view) {
        switch (view.getId()) {
            case R.id.dialogBG:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including those caused by orientation changes and background
        // taps.
        folderOptionsListener.onDialogDismissed();
    }


    public interface FolderOptionsListener {
        void onTabClicked(FolderModel folderModel, int optionNo, int folderPosition);

        void onDialogDismissed();

        void onDialogReopen(FolderModel folderModel, View selectedView, boolean isTab, int folderPosition);

        /**
         * Option numbers passed as optionNo to onTabClicked, one for each row of the menu.
         */
        int EXPORT_FOLDER = 1;
        int DUPLICATE = 2;
        int SYNC = 3;
        int CHANGE_COLOR = 4;
        int RENAME = 5;
        int DELETE = 6;
    }
}
