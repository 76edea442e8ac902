/*
 * Shows a cancelable, title-less confirmation dialog whose width and text size come from the
 * screen height, and reports which of its two buttons was tapped. The constructor inflates the
 * layout, scales it, sets the texts and wires each button to call the listener with 1 or 2 and
 * then dismiss. Because the click handlers call listner without a null check, setOnClickListner
 * must be called before the user can tap a button. show() copies the host activity's system-UI
 * visibility so an immersive screen stays immersive.
 */
package com.dortedex.coloringview.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortedex.drawingdesk.cn.R;

public class DDAlertDialog extends Dialog {
   public interface DialogOnClickListner{
       void onClick(int btnId);
   }
    private int btns = 0;
    public Activity context;
    public DDAlertDialog.DialogOnClickListner listner;
    private TextView txt_title;
    private Button btn_no;
    private Button btn_save;
    private final LinearLayout dialogContainer;

    public DDAlertDialog(Activity context,String title, String btn1Text, String btn2Text, String btn3Text, int screenHight,boolean isTablet) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        setCancelable(true);

        View contentLayout =LayoutInflater.from(context).inflate(R.layout.custom_alert_layout_coloring_view,null);
        setContentView(contentLayout);
        btn_save = (Button) contentLayout.findViewById(R.id.saveBtn);
        btn_no = (Button) contentLayout.findViewById(R.id.noBtn);
        txt_title = contentLayout.findViewById(butterknife.R.id.title);
        dialogContainer = (LinearLayout) contentLayout.findViewById(R.id.dialogContainer);

        // Tablets get a narrower dialog with larger text: for screenHight 1600, the width is
        // 1600/4 = 400 px and the text size is 1600/145 ≈ 11.0 sp, against 1600*5/16 = 500 px and
        // 1600/185 ≈ 8.6 sp otherwise.
        if(isTablet){
            dialogContainer.getLayoutParams().width = screenHight/4;
            txt_title.setTextSize(screenHight/145f);
            btn_no.setTextSize(screenHight/145f);
            btn_save.setTextSize(screenHight/145f);
        }
        else{
            dialogContainer.getLayoutParams().width = screenHight*5/16;
            txt_title.setTextSize(screenHight/185f);
            btn_no.setTextSize(screenHight/185f);
            btn_save.setTextSize(screenHight/185f);
        }


        txt_title.setText(title);
        // The negative button shows btn3Text and the positive button shows btn2Text.
        btn_no.setText(btn3Text);
        btn_save.setText(btn2Text);


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onClick(1);
                DDAlertDialog.this.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onClick(2);
                DDAlertDialog.this.dismiss();
            }
        });

    }
    public void setOnClickListner(DialogOnClickListner listener){
        listner = listener;
    }

    @Override
    public void show() {
        // The window is made non-focusable before showing so the dialog does not take focus and
        // bring the system bars back. After super.show() the activity's system-UI flags are copied
        // onto the dialog's decor view, and only then is focus allowed again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().getDecorView().setSystemUiVisibility(context.getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Keeps the status bar hidden while the dialog window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
