// Stand-in for the marquee view library (com.gongwen.marqueen): flips through its factory's
// views, sliding each new one up from below every FLIP_MILLIS.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Flips every FLIP_MILLIS with 500 ms slides: the new view comes up from below and the old one
 * leaves upward. setMarqueeFactory swaps all views for the factory's.
 */
public class SimpleMarqueeView<E> extends ViewFlipper {

    public static final int FLIP_MILLIS = 3000;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_MILLIS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setMarqueeFactory(MarqueeFactory<E> factory) {
        removeAllViews();
        for (View view : factory.createViews()) {
            addView(view);
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
