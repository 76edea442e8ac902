/*
 * An EditText that starts locked and unlocks for typing either on a single tap, seen by its
 * GestureDetector, or through enableEditTextOnButtonClick, which also takes focus and forces the
 * soft keyboard. Editing ends when the IME Done action or the release of the back key arrives: the
 * change listener is notified first, then the field is locked again. Each constructor wires the
 * same tap handling, registers the view as its own touch and editor-action listener, and locks the
 * field. The background is transparent whether locked or not.
 */
package com.dortedex.drawingdesk.utils.etsingleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextTapUpListener;

/**
 * The view is its own touch and editor-action listener, so a later outside call to
 * setOnTouchListener or setOnEditorActionListener would replace this wiring.
 */
public class SingleClickEditText extends android.widget.EditText implements View.OnTouchListener, TextView.OnEditorActionListener
{
    private Context mContext;
    private GestureDetector gestureDetector;
    private boolean clickable = false;
    /**
     * Both listeners are optional; when null, events only lock or unlock the field.
     */
    private EditTextChangeListener     editTextChangeListener;
    private EditTextTapUpListener 	   editTextTapUpListener;

    public SingleClickEditText(Context context)
    {
        super(context);
        // onSingleTapUp runs on release of a plain tap; editing is unlocked before the listener is
        // called, so the listener sees an editable field.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent event)
            {
                enableEditText();
                if(editTextTapUpListener!=null)
                    editTextTapUpListener.onSingleTap();
                // SimpleOnGestureListener returns false here, so the tap is not reported as
                // consumed.
                return super.onSingleTapUp(event);
            }
        });
        mContext = context;

        // Touches reach the gesture detector first; this is where unlocking happens.
        setOnTouchListener(this);
        setOnEditorActionListener(this);
        // Starts locked, so typing needs a tap or enableEditTextOnButtonClick first.
        disableEditText();
    }

    public SingleClickEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Same tap handling as the one-argument constructor.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent event)
            {
                enableEditText();
                if(editTextTapUpListener!=null)
                    editTextTapUpListener.onSingleTap();
                return super.onSingleTapUp(event);
            }
        });
        mContext = context;

        setOnTouchListener(this);
        setOnEditorActionListener(this);
        disableEditText();
    }

    public SingleClickEditText(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent event)
            {
                enableEditText();
                if(editTextTapUpListener!=null)
                    editTextTapUpListener.onSingleTap();

                return super.onSingleTapUp(event);
            }
        });
        mContext = context;

        setOnTouchListener(this);
        setOnEditorActionListener(this);
        disableEditText();
    }

    public SingleClickEditText(Context context, AttributeSet attrs, int defaultStyles, int theme)
    {
        super(context, attrs, defaultStyles, theme);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent event)
            {
                enableEditText();
                if(editTextTapUpListener!=null)
                    editTextTapUpListener.onSingleTap();
                return super.onSingleTapUp(event);
            }
        });
        mContext = context;

        setOnTouchListener(this);
        setOnEditorActionListener(this);
        disableEditText();
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setTextChangeListener(EditTextChangeListener editTextChangeListener)
    {
        this.editTextChangeListener = editTextChangeListener;
    }

    public void setTextTapListener(EditTextTapUpListener editTextTapUpListener)
    {
        this.editTextTapUpListener = editTextTapUpListener;
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Only the release counts, so one back press notifies once rather than on both down and
        // up; onKeyPreIme sees it before the IME uses it to close the keyboard.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            if(editTextChangeListener!=null)
                editTextChangeListener.onTextChange();

            disableEditText();
        }
        // The default result is returned, so back is not swallowed here and the keyboard can still
        // close.
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // When this returns false, View still passes the event to EditText's own onTouchEvent,
        // which handles cursor placement.
        return gestureDetector.onTouchEvent(event);
    }

    private void disableEditText()
    {
        // While unfocusable, a tap cannot give the field focus or open the keyboard.
        setFocusable(false);
        setBackgroundResource(android.R.color.transparent);
    }

    private void enableEditText()
    {
        // Focusable in touch mode is what lets a tap place focus here.
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        // The same transparent background as when locked, so the field looks unchanged.
        setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Unlocks like a tap but also takes focus and forces the keyboard; it does not call the tap
     * listener.
     */
    public void enableEditTextOnButtonClick()
    {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(android.R.color.transparent);
        SingleClickEditText.this.requestFocus();
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by back.
        imm.showSoftInput(this, imm.SHOW_FORCED);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only Done ends editing; other actions such as Next leave the field unlocked.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            if(editTextChangeListener!=null)
                editTextChangeListener.onTextChange();

            disableEditText();
        }
        // Returning false lets TextView's default Done handling, which hides the keyboard, still
        // run.
        return false;

    }
}
