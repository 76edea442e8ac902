/*
 * A popup that shows the signed-in Facebook user's name and picture and logs the user out. The
 * six-argument constructor stores the window size and a tablet flag. onCreate then inflates the
 * layout, turns on immersive flags and sizes every child from a quarter of the window width.
 * showDialog shows the window without focus so the system bars stay hidden, places it beside an
 * anchor view, and then fetches the user through a Graph API request. onSimpleOrientationChanged
 * turns the card between 0 and -90 degrees while the dialog is showing.
 */
package com.example.importviewlib.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.example.importviewlib.ImportViewActivity;
import com.example.importviewlib.R;
import com.example.importviewlib.datastore.ScreenRotation;
import com.example.importviewlib.facebook.fbmodels.FbUser;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class SignOutDialog extends Dialog {
    private Context context;
    LinearLayout userNameContainer;
    private Activity activity;
    private int windowWidth, windowHight;
    private int dialogHeight, dialogWidth;
    /**
     * Records which rotation the card has; showDialog sets it and onSimpleOrientationChanged
     * changes it only on an actual switch.
     */
    private boolean isLandscape;
    private CardView dialogContainer;
    private boolean isTab;
    private CircleImageView userImage;
    private TextView userName;
    private Button btnLogout;
    private SignOutListener signOutListener;
    RelativeLayout btnLogOutContainer;
    LinearLayout containerUserImage;

    /**
     * Only the six-argument constructor sets the activity, listener, sizes and tablet flag that
     * initDialog and showDialog use.
     */
    public SignOutDialog(Context context) {
        super(context);
    }


    /**
     * context must be an ImportViewActivity, because the logout click casts it. activity is used
     * for toasts and for copying its UI visibility flags.
     */
    public SignOutDialog(Activity activity, Context context, boolean isTab, int windowWidth, int windowHight, SignOutListener signOutListener) {
        super(context, R.style.PopupDialogTheme);
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHight = windowHight;
        this.activity = activity;
        this.signOutListener = signOutListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initDialog, whose findViewById calls look up views in it.
        setContentView(R.layout.dialog_sign_out);
        enableFullScreen();
        initDialog();
    }

    private void initDialog() {

        dialogContainer = findViewById(R.id.dialogContainer);
        userImage = findViewById(R.id.circleImageUser);
        userName = findViewById(R.id.currentUserName);
        btnLogout = findViewById(R.id.btnLogOut);
        btnLogOutContainer = findViewById(R.id.btnLogOutContainer);
        userNameContainer = findViewById(R.id.userNameContainer);
        containerUserImage = findViewById(R.id.containerUserImage);


        // Both branches measure everything from a quarter of the window width, and dialogHeight is
        // taken from the width too. Example with windowWidth 1600: the dialog is 400x400, the
        // image 100x100, the padding 50, the name row 400x100, the button row 266 wide and 114
        // high on a tablet (133 on a phone), and the card 320x320.
        if (isTab) {
            dialogWidth = windowWidth / 4;
            dialogHeight = windowWidth / 4;
            containerUserImage.getLayoutParams().width = dialogWidth / 4;
            containerUserImage.getLayoutParams().height = dialogWidth / 4;

            userImage.getLayoutParams().width = dialogWidth / 4;
            userImage.getLayoutParams().height = dialogWidth / 4;
            containerUserImage.setPadding(0, dialogHeight / 8, 0, 0);
            btnLogOutContainer.setPadding(0, 0, 0, dialogHeight / 8);

            userNameContainer.getLayoutParams().width = dialogWidth;
            userNameContainer.getLayoutParams().height = dialogWidth / 4;

            btnLogOutContainer.getLayoutParams().width = dialogWidth * 2 / 3;
            btnLogOutContainer.getLayoutParams().height = (dialogWidth * 2) / 7;

            dialogContainer.getLayoutParams().width = (dialogWidth * 8) / 10;
            dialogContainer.getLayoutParams().height = (dialogWidth * 8) / 10;
            dialogContainer.setRadius(10);

        } else {
            dialogWidth = windowWidth / 4;
            dialogHeight = windowWidth / 4;

            containerUserImage.getLayoutParams().width = dialogWidth / 4;
            containerUserImage.getLayoutParams().height = dialogWidth / 4;

            userImage.getLayoutParams().width = dialogWidth / 4;
            userImage.getLayoutParams().height = dialogWidth / 4;
            containerUserImage.setPadding(0, dialogHeight / 8, 0, 0);
            btnLogOutContainer.setPadding(0, 0, 0, dialogHeight / 8);

            userNameContainer.getLayoutParams().width = dialogWidth;
            userNameContainer.getLayoutParams().height = dialogWidth / 4;

            btnLogOutContainer.getLayoutParams().width = dialogWidth * 2 / 3;
            btnLogOutContainer.getLayoutParams().height = dialogWidth / 3;

            dialogContainer.getLayoutParams().width = (dialogWidth * 8) / 10;
            dialogContainer.getLayoutParams().height = (dialogWidth * 8) / 10;
            dialogContainer.setRadius(10);
        }
        // The window is a square of dialogWidth with a transparent background, so only the card's
        // rounded shape is seen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dialogWidth;
        params.height = dialogHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Facebook session is cleared first, then the dialog is dismissed, then the
                // listener and the activity are told about the sign-out.
                LoginManager.getInstance().logOut();
                dismissDialog();
                signOutListener.singOutFb();
                ((ImportViewActivity) context).singOut();
            }
        });

    }

    /**
     * Only LANDSCAPE and PORTRAIT are handled, and only while the dialog is showing. Landscape
     * sets the rotation to 0 and portrait to -90. Repeated reports of the same state do nothing,
     * and exceptions are only printed.
     */
    public void onSimpleOrientationChanged(int simpleOrientation) {
        try {
            if (isShowing()) {

                if (simpleOrientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        Toast.makeText(activity, "LAND", Toast.LENGTH_SHORT).show();
                        dialogContainer.setRotation(0);
                        isLandscape = true;

                    }
                } else if (simpleOrientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        Toast.makeText(activity, "PORTRAIT", Toast.LENGTH_SHORT).show();
                        dialogContainer.setRotation(-90);
                        isLandscape = false;

                    }
                }

            }

        } catch (Exception exp) {
            System.out.println(exp.getMessage());
        }

    }


    /**
     * Asks the Graph API for the current token's user, limited to the name and picture URL. The
     * nested picture.data.url path in the response matches the "picture{url}" field requested
     * below.
     */
    private void getCurrentUser() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A failed request delivers no user object
                        if (object == null) {
                            return;
                        }
                        // Gson maps the JSON onto FbUser. A response without a picture object
                        // would make the chained getters below throw.
                        FbUser user = new Gson().fromJson(object.toString(), FbUser.class);
                        String name = user.getName();
                        String imageUrl = user.getPicture().getData().getUrl();
                        Glide.with(context).load(imageUrl).centerCrop().
                                placeholder(R.drawable.im_pd_profile).into(userImage);

                        userName.setText(name);

                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "picture{url},name");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Hides the status and navigation bars. With immersive sticky, a swipe shows them only for a
     * short time.
     */
    private void enableFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }


    /**
     * Does nothing if the dialog is already showing. The window is shown without focus, given the
     * activity's UI visibility, and then made focusable again, so the system bars hidden by the
     * activity do not come back when the dialog appears. The windowWidth parameter is used for
     * positioning instead of the stored field.
     */
    public void showDialog(boolean isLandscape, View view, int windowWidth) {
        if (!isShowing()) {

            this.isLandscape = isLandscape;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            setDialogLocationOnWindow(view, windowWidth);
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The user is fetched after showing; name and picture fill in when the asynchronous
            // request completes.
            getCurrentUser();
        }
    }

    private void setDialogLocationOnWindow(View view, int windowWidth) {
        try {

            // On a tablet the dialog's top-left corner goes to the anchor view's position on
            // screen.
            if (isTab) {
                int[] locationX = new int[2];
                view.getLocationOnScreen(locationX);
                int x = locationX[0];
                int y = locationX[1];
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.TOP | Gravity.START;
                params.y = y;
                params.x = x;
            } else {

                // In landscape the top comes from the anchor's y, and x is fixed at a quarter of
                // windowWidth; for windowWidth 1600, x is 400.
                if (isLandscape) {
                    if (dialogContainer != null) {
                        dialogContainer.setRotation(0);
                    }
                    int[] locationX = new int[2];
                    view.getLocationOnScreen(locationX);
                    int x = locationX[0];
                    int y = locationX[1];

                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.gravity = Gravity.TOP | Gravity.START;
                    params.y = y;
                    params.x = (windowWidth / 4);
                    params.width = dialogWidth;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    System.out.println("WindowManager   x   ==> " + x);
                    System.out.println("WindowManager   y   ==> " + y);

                } else {

                    // In portrait the card is rotated -90 degrees. y is windowWidth*8/5 and x is
                    // the anchor's x plus a tenth of dialogWidth; for windowWidth 1600 and
                    // dialogWidth 400, y is 2560 and x is the anchor's x plus 40.
                    if (dialogContainer != null) {
                        dialogContainer.setRotation(-90);
                    }

                    int[] locationX = new int[2];
                    view.getLocationOnScreen(locationX);
                    int x = locationX[0];
                    int y = locationX[1];

                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.gravity = Gravity.TOP | Gravity.START;
                    params.y = (windowWidth * 8) / 5;
                    params.x = x + (dialogWidth / 10);
                    params.width = dialogWidth;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    System.out.println("WindowManager   x   ==> " + x);
                    System.out.println("WindowManager   y   ==> " + y);

                }
            }

        } catch (Exception exp) {
            System.out.println(exp.getMessage());
        }
    }

    /**
     * Dismisses only a showing dialog, so it can be called at any time.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Lets the owner react after the Facebook logout has run and the dialog has closed.
     */
    public interface SignOutListener {
        public void singOutFb();
    }

}
