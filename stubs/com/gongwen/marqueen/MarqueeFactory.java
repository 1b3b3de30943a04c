// Stand-in for the marquee view library (com.gongwen.marqueen): makes one view per item.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * createViews makes one view per item of the list last set, and none before setData.
 */
public abstract class MarqueeFactory<E> {

    protected final Context context;
    private List<E> data = new ArrayList<>();

    public MarqueeFactory(Context context) {
        this.context = context;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    public List<View> createViews() {
        List<View> views = new ArrayList<>();
        for (E item : data) {
            views.add(createItemView(item));
        }
        return views;
    }

    protected abstract View createItemView(E item);
}
