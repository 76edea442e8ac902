/*
 * Callback SingleClickEditText fires when editing ends by back or Done.
 */
package com.dortedex.drawingdesk.utils.etdoubleclick;

public interface EditTextChangeListener
{
	public abstract void onTextChange();
}
