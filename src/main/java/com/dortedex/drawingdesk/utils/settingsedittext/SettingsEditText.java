/*
 * An EditText that stays non-focusable, with a transparent background, until enableEditText
 * focuses it and forces the soft keyboard up. Pressing Done, or releasing Back while the keyboard
 * is shown, notifies the dismiss listener and makes the field non-focusable again. Each edit
 * therefore runs as enable, type, dismiss.
 */
package com.dortedex.drawingdesk.utils.settingsedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class SettingsEditText extends EditText implements TextView.OnEditorActionListener {
    /**
     * Kept from construction so enableEditText can look up the input method service.
     */
    private Context mContext;
    private SettingsKeyboardDismissListener settingsKeyboardDismissListener;
    private boolean clickable = false;

    public SettingsEditText(Context context) {
        super(context);
        mContext = context;
        setOnEditorActionListener(this);
        // Every constructor ends here, so an inflated field cannot take focus until it is enabled.
        disableEditText();
    }

    public SettingsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnEditorActionListener(this);
        disableEditText();
    }

    public SettingsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOnEditorActionListener(this);
        disableEditText();
    }

    public SettingsEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        setOnEditorActionListener(this);
        disableEditText();
    }

    public interface SettingsKeyboardDismissListener{
        void onKeyboardDismissed();
    }

    public void setSettingsKeyboardDismissListener(SettingsKeyboardDismissListener settingsKeyboardDismissListener){
        this.settingsKeyboardDismissListener = settingsKeyboardDismissListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the Back release is handled. The superclass result is always returned, so the
        // keyboard still closes as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_UP){
                if(settingsKeyboardDismissListener != null)
                    settingsKeyboardDismissListener.onKeyboardDismissed();
                // The listener has already been called, so it sees the field while it is still
                // focusable.
                disableEditText();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private void disableEditText(){
        setFocusable(false);
        setBackgroundResource(android.R.color.transparent);
    }

    public void enableEditText(){
        // Focus and keyboard are requested twice. The first request happens before the view is
        // marked focusable, and the second comes after the flags are set.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(android.R.color.transparent);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);

        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    public void enableEditText(int position){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the position is out of range, setSelection throws and the exception is ignored, so
        // the field is still enabled.
        try
        {
            setSelection(position);
        }
        catch (Exception e)
        {
        }
        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(android.R.color.transparent);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);

        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done dismisses. Returning false keeps the default IME handling for every action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if(settingsKeyboardDismissListener != null)
                settingsKeyboardDismissListener.onKeyboardDismissed();
            disableEditText();
        }
        return false;
    }
}
