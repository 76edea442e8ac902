/*
 * Shows a sized dialog hosting a WebView that loads a hosted H5 payment page built from an order
 * model's fields. The caller constructs the dialog and then calls showDialog, whose show()
 * triggers onCreate; onCreate sizes the window and wires the WebView in initView, and only
 * afterwards does loadURL run. Every navigation passes through overrideUrl, which hands app and
 * bank schemes to external activities and loads other pages in the WebView. The page ends the flow
 * through the JavaScript bridge named "Android", which destroys the WebView, notifies the dismiss
 * listener and dismisses the dialog.
 */
package com.dortedex.drawingdesk.ui.dialogs.xplorepaymentdialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.xploremanager.model.XploreOrderModel;

import java.util.HashMap;
import java.util.Map;

public class XplorePaymentDialog extends Dialog {

    public Context context;

    private boolean isLandscape = true;

    private XploreDialogDismissListener xploreDialogDismissListener;

    private boolean isTab;
    /**
     * Width and height in the units WindowManager.LayoutParams expects; applied to the window in
     * onCreate.
     */
    private int windowWidth;
    private int windowHeight;

    /**
     * Starts as the constructor's activity but is replaced by the context passed to showDialog;
     * used to launch external intents and to reach the UI thread.
     */
    private Activity activity;
    /**
     * Order whose fields form the payment URL; while null, loadURL loads nothing.
     */
    private XploreOrderModel xploreOrderModel;

    private WebView webView;

    public XplorePaymentDialog(Activity context,
                               boolean isTab,
                               int windowWidth,
                               int windowHeight,
                               XploreDialogDismissListener xploreDialogDismissListener) {
        super(context, R.style.PopupDialogTheme);

        this.context = context;
        this.activity = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.xploreDialogDismissListener = xploreDialogDismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_xplore_payment);

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();

        windowParams.width = windowWidth;
        windowParams.height = windowHeight;
        getWindow().setAttributes(windowParams);
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        webView = findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both by the payment page and by the closeWindow bridge registered
        // below.
        webSettings.setJavaScriptEnabled(true);

        // Both overloads route to overrideUrl: the request-based one is used from Lollipop on, the
        // string one on older WebView versions.
        webView.setWebViewClient(new WebViewClient(){
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return overrideUrl(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(view, url);
            }

        });
        // Bridge methods are called on a WebView background thread, so the teardown is posted to
        // the UI thread before touching views.
        JsInterface jsInterface =  new JsInterface(new WebStateListener() {
            @Override
            public void onCloseWindow() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The WebView is destroyed before the listener is notified and the dialog
                        // dismissed, so it must not be used again after this point.
                        webView.removeAllViews();
                        webView.destroy();
                        xploreDialogDismissListener.onDialogDismissed();
                        dismissDialog();
                    }
                });

            }
        });
        // The page's script reaches this object as window.Android, so renaming this string breaks
        // the page's close call.
        webView.addJavascriptInterface(jsInterface, "Android");
    }

    /**
     * Returns true when the URL was handed to another app or launching it threw; otherwise loads
     * the URL into the view itself and returns false. A null URL returns false with nothing
     * loaded.
     */
    private boolean overrideUrl(WebView view, String url){
        if (url == null) return false;
        // Any exception here, such as no installed app handling the scheme, returns true so the
        // WebView does not try to load a non-web scheme.
        try {
            if (url.startsWith("openapp://")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                return true;
            }
            if (url.startsWith("https://b.pingan.com.cn")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
            if (url.startsWith("bocmbciphone://h5://")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
            // These schemes, like the wallet schemes below, are launched with
            // FLAG_ACTIVITY_NEW_TASK; the earlier branches launch without it.
            if (url.startsWith("bocpay://") || url.startsWith("cmbmobilebank://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;

            }
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {// 打开微信、支付宝支付页面
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        // URLs on this host are loaded with an added Referer header; every other URL is loaded
        // with no extra headers.
        if (url.startsWith("https://wx.tenpay.com/")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://pay.ipaynow.cn");
            view.loadUrl(url, extraHeaders);
        } else {
            view.loadUrl(url);
        }
        return false;
    }

    /**
     * Casts the given context to Activity, so a non-Activity context throws ClassCastException;
     * nothing is shown or loaded if the dialog is already showing.
     */
    public void showDialog(Context mContext, XploreOrderModel xploreOrderModel) {
        activity = (Activity) mContext;
        this.xploreOrderModel = xploreOrderModel;
        if (activity != null && !isShowing()) {
            //Hiding system UI for alert dialog !!!

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Copies the activity's system UI visibility onto the dialog while the window is still
            // not focusable, then focus is allowed again so the dialog can take input.
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Runs after show() because the WebView is only looked up in onCreate, which the first
            // show() triggers.
            loadURL();
        }
    }

    /**
     * Appends the order's trade, merchant, amount, description, app, time, IP and signature fields
     * as query parameters in that fixed order, then loads the result.
     */
    private void loadURL() {
        if (xploreOrderModel == null) {
            return;
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://collect.h5mob.com/v3/pay/h5?");
        urlBuilder.append("trade_no=" + xploreOrderModel.getTrade_no());
        urlBuilder.append("&trader_name=" + xploreOrderModel.getTrader_name());
        urlBuilder.append("&amount=" + xploreOrderModel.getAmount());
        urlBuilder.append("&product_desc=" + xploreOrderModel.getProduct_desc());
        urlBuilder.append("&appid=" + xploreOrderModel.getAppid());
        urlBuilder.append("&timestamp=" + xploreOrderModel.getTimestamp());
        urlBuilder.append("&user_ip=" + xploreOrderModel.getUser_ip());
        urlBuilder.append("&sign=" + xploreOrderModel.getSign());

        String url = urlBuilder.toString();
        webView.loadUrl(url);

    }


    /**
     * Checks isShowing first, so a repeated call does nothing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    public void onSimpleOrientationChanged(int orientation) {
    }

    /**
     * Called from the bridge's close path before the dialog is dismissed.
     */
    public interface XploreDialogDismissListener{
        void onDialogDismissed();
    }

    public static class JsInterface {

        WebStateListener mWebStateListener;

        public JsInterface(WebStateListener webStateListener) {
            mWebStateListener = webStateListener;
        }

        @JavascriptInterface
        public void closeWindow() {
            mWebStateListener.onCloseWindow();
        }
    }
}
