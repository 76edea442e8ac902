/*
 * An EditText that switches between a passive look and an editable state. Every constructor
 * registers the view as its own touch and editor-action listener, and touches go to a
 * GestureDetector whose single-tap callback enables focus, clicking and the cursor. Releasing Back
 * while the keyboard is up, or the Done action, notifies the optional EditTextKeyboardListener and
 * hides the cursor, which stays hidden until the next single tap.
 */
package com.example.importviewlib.utils.focusableedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class FocusableEditText extends EditText implements View.OnTouchListener, TextView.OnEditorActionListener {

    private Context mContext;
    private GestureDetector gestureDetector;
    private EditTextKeyboardListener editTextKeyboardListener;

    public FocusableEditText(Context context) {
        super(context);
        mContext = context;
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }

    public FocusableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }

    public FocusableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }

    public FocusableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }

    {
        // A double tap is reported as not handled; a single tap enables editing and then returns
        // the default result.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                enableEditText();
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }
        });
    }

    public void setEditTextKeyboardListener(EditTextKeyboardListener editTextKeyboardListener) {
        this.editTextKeyboardListener = editTextKeyboardListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back counts, so one press-and-release pair notifies the listener
        // once; the event is still passed to super, so default handling is unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (editTextKeyboardListener != null) {
                editTextKeyboardListener.onKeyboardGone();
            }
            disableEditText();

        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch goes to the detector, and its result is returned as whether the touch was
        // consumed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Hides only the cursor; the focus and click flags set by enableEditText stay on.
     */
    private void disableEditText() {
        setCursorVisible(false);
        setBackgroundResource(android.R.color.transparent);
    }

    private void enableEditText() {
        // Both focus flags are needed for a tap to give the view focus in touch mode.
        setFocusable(true);
        setClickable(true);
        setCursorVisible(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(android.R.color.transparent);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (editTextKeyboardListener != null) {
                editTextKeyboardListener.onKeyboardGone();
            }
            disableEditText();
        }
        // Returns false for every action, including Done, so none is reported as consumed.
        return false;
    }
}
