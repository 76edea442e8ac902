/*
 * A text field that shows its text read-only and opens it for editing on a double tap. Every touch
 * goes through the one GestureDetector built in init: single taps always reach the tap listener,
 * and double taps open editing only while clickableET is true. Editing ends in disableEditText,
 * reached from the keyboard's Done action or a released Back key, and each of those first calls
 * the change listener. Since onTouch returns the detector's answer, touches it does not take still
 * reach the field's own handling. All three listeners are optional and checked for null before
 * each call.
 */
package com.dortedex.drawingdesk.utils.etdoubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Starts read-only. When editing is allowed (setClickableET), a double tap makes it editable and
 * opens the keyboard; every tap is reported to the tap listener first, so it can keep the text as
 * it was. Done or Back notifies the change listener and makes it read-only again.
 */
public class DoubleClickEditText extends android.widget.EditText implements View.OnTouchListener, TextView.OnEditorActionListener
{
    private Context mContext;
    private GestureDetector gestureDetector;
    private boolean clickableET = false;
    private EditTextChangeListener     editTextChangeListener;
    private EditTextTapUpListener      editTextTapUpListener;
    private EditTextDoubleTapListener  editTextDoubleTapListener;

    public DoubleClickEditText(Context context)
    {
        super(context);
        init(context);
    }

    public DoubleClickEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public DoubleClickEditText(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
        init(context);
    }

    private void init(Context context)
    {
        mContext = context;
        // The callbacks read the listener fields at tap time, so listeners set after construction
        // still take effect.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent event)
            {
                if(editTextTapUpListener!=null)
                    editTextTapUpListener.onSingleTap();
                // The default answer is false, so a single tap is not consumed here and the field
                // still gets it.
                return super.onSingleTapUp(event);
            }

            @Override
            public boolean onDoubleTap(MotionEvent event)
            {
                // While clickableET is false the double tap falls to the default answer and
                // editing stays closed.
                if(clickableET)
                {
                    enableEditTextOnButtonClick();
                    if(editTextDoubleTapListener!=null)
                        editTextDoubleTapListener.onDoubleTap();
                    return true;
                }
                return super.onDoubleTap(event);
            }
        });

        // A view keeps only one touch listener, so calling setOnTouchListener from outside would
        // replace this one and end the tap handling.
        setOnTouchListener(this);
        setOnEditorActionListener(this);
        // The field starts unfocusable, so it takes no keyboard input until a double tap or
        // enableEditTextOnButtonClick opens it.
        disableEditText();
    }

    /**
     * Whether a double tap may open the text for editing.
     */
    public void setClickableET(boolean clickableET)
    {
        this.clickableET = clickableET;
    }

    public void setTextChangeListener(EditTextChangeListener editTextChangeListener)
    {
        this.editTextChangeListener = editTextChangeListener;
    }

    public void setTextTapListener(EditTextTapUpListener editTextTapUpListener)
    {
        this.editTextTapUpListener = editTextTapUpListener;
    }

    public void setEditTextDoubleTapListener(EditTextDoubleTapListener editTextDoubleTapListener)
    {
        this.editTextDoubleTapListener = editTextDoubleTapListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Only the release of Back counts, so one press calls the change listener once rather than
        // on both down and up; the event still goes to super afterwards.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            if(editTextChangeListener!=null)
                editTextChangeListener.onTextChange();

            disableEditText();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return gestureDetector.onTouchEvent(event);
    }

    private void disableEditText()
    {
        // The transparent background is set in both states, so opening and closing never change
        // the field's look.
        setFocusable(false);
        setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Opens the text for editing and shows the keyboard, also when no touch started it.
     */
    public void enableEditTextOnButtonClick()
    {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus has to be allowed before requestFocus, or the request would not take.
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(android.R.color.transparent);
        requestFocus();
        // Puts the cursor after the last character, so typing goes on from the end of the text.
        setSelection(length());
        // SHOW_FORCED asks for the keyboard even when the field was opened by code rather than a
        // touch on it.
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            if(editTextChangeListener!=null)
                editTextChangeListener.onTextChange();

            disableEditText();
        }
        // Returning false lets the action's default handling run as well.
        return false;
    }
}
