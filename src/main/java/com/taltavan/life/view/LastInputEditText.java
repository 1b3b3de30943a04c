/*
 * Keeps the text cursor at the end of the text: whenever the selection collapses to a single
 * caret, it is moved to the end, while a range selection is left as it is.
 */
package com.taltavan.life.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class LastInputEditText extends EditText {
    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 防止光标置于0位置
        // 设置光标总是在最后
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
}
