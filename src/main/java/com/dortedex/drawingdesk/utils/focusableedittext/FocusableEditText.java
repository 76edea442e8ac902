/*
 * Text field that turns editing on with a single tap and off when the user presses Back or the
 * keyboard's Done action. Each constructor builds the same gesture setup and registers the view as
 * its own touch and editor-action listener. Touches go through the detector, whose single-tap
 * callback enables the cursor and focusability. Both ways of leaving (Back key-up and Done) run
 * the same pair of steps: notify the optional EditTextKeyboardListener, then hide the cursor and
 * clear the background.
 */
package com.dortedex.drawingdesk.utils.focusableedittext;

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
    /**
     * Optional and may stay null; both exit paths check it before calling.
     */
    private EditTextKeyboardListener editTextKeyboardListener;

    public FocusableEditText(Context context) {
        super(context);
        // A single tap-up enables editing; double taps return false and do nothing else.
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
        mContext = context;
        // Registering itself routes every touch to onTouch and so through the detector.
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }


    /**
     * Same wiring as the one-argument constructor.
     */
    public FocusableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        mContext = context;
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }

    public FocusableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        mContext = context;
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }

    public FocusableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
        mContext = context;
        setOnTouchListener(this);
        setOnEditorActionListener(this);
    }

    public void setEditTextKeyboardListener(EditTextKeyboardListener editTextKeyboardListener) {
        this.editTextKeyboardListener = editTextKeyboardListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up half of Back acts, so one press notifies once rather than on both down
        // and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (editTextKeyboardListener != null)
                    editTextKeyboardListener.onKeyboardGone();

                disableEditText();
            }
        }
        // The event is always handed to super, so this view never consumes Back itself.
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the detector's verdict; when it reports the event unhandled, the EditText's own
        // touch handling still runs.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Hides the cursor and clears the background but leaves focusability as it is, so a later tap
     * can re-enable editing.
     */
    private void disableEditText() {
        setCursorVisible(false);
        setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Makes the field focusable in touch mode and shows the cursor; the background is kept
     * transparent in both states.
     */
    private void enableEditText(){
        setFocusable(true);
        setClickable(true);
        setCursorVisible(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            if (editTextKeyboardListener != null)
                editTextKeyboardListener.onKeyboardGone();
            disableEditText();
        }
        // Returning false lets the TextView still carry out its default handling for the action,
        // Done included.
        return false;
    }
}
