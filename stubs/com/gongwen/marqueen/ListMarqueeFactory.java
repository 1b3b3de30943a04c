// Stand-in for the marquee view library (com.gongwen.marqueen): one line of text per item.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Each item becomes a single-line TextView of String.valueOf(item), ellipsized at the end.
 */
public class ListMarqueeFactory<E> extends MarqueeFactory<E> {

    public ListMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(E item) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(item));
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }
}
