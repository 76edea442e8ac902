package com.dortedex.coloringview.ColorPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dortedex.coloringview.ColorPicker.Listeners.ColorEnvelopeListener;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorListener;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorPickerViewListener;

/**
 * HSV colour wheel. Besides the picks themselves it tells its listener whether the colour was
 * picked on the wheel (isPickFromCP) and whether it was set from code through selectByHsv.
 */
public class ColorPickerView extends com.skydoves.colorpickerview.ColorPickerView {

    private boolean isPickFromCP = true;
    private boolean onlySelection = false;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorListener(final ColorPickerViewListener listener) {
        super.setColorListener((com.skydoves.colorpickerview.listeners.ColorEnvelopeListener) (envelope, fromUser) -> {
            if (listener instanceof ColorEnvelopeListener) {
                ((ColorEnvelopeListener) listener).onColorSelected(new ColorEnvelope(envelope.getColor()), fromUser, isPickFromCP, getPureColor(), onlySelection);
            } else if (listener instanceof ColorListener) {
                ((ColorListener) listener).onColorSelected(envelope.getColor(), fromUser);
            }
        });
    }

    @Override
    public ColorEnvelope getColorEnvelope() {
        return new ColorEnvelope(getColor());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the wheel is a pick from the colour picker again.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            isPickFromCP = true;
        return super.onTouchEvent(event);
    }

    /**
     * Moves the selector to the colour; the listener gets onlySelection as its last argument.
     * The view must be laid out; a palette other than the HSV wheel ignores the call.
     */
    public void selectByHsv(int color, boolean onlySelection) {
        this.onlySelection = onlySelection;
        try {
            selectByHsvColor(color);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            this.onlySelection = false;
        }
    }

    public void setIsPickFromCP(boolean isPickFromCP) {
        this.isPickFromCP = isPickFromCP;
    }

    public boolean getIsPickFromCP() {
        return isPickFromCP;
    }
}
