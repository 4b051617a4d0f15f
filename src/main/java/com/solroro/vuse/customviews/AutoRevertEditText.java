/*
 * Edit field that falls back to the text it held when focus arrived. The text is saved on focus
 * gain. It is restored on focus loss if an error is set or the field is empty, and when Back is
 * pressed before the input method handles it.
 */
package com.solroro.vuse.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class AutoRevertEditText extends EditText {
	private String mOriginalText;

	public AutoRevertEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoRevertEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRevertEditText(Context context) {
        super(context);
    }

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused) {
			mOriginalText = getText().toString();
		}
		else {
			// Valid, non-empty edits are kept; for example, clearing the field and tapping
			// elsewhere brings back the saved text.
			if (getError() != null || getText().length() == 0) {
				setText(mOriginalText);
			}
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		boolean result = super.onKeyPreIme(keyCode, event);
        // Back also moves the caret to the start and drops focus; the superclass result is still
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			setText(mOriginalText);
			setSelection(0);
			clearFocus();
		}
		return result;
	}
}
