/*
 * Text view that shows an integer and, when the value grows, counts up to it with an eased
 * animation. number holds the last target, and setNumber changes it without touching the text,
 * which sets where the next setNumberText starts counting.
 */
package com.taltavan.life.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class CountUpTextView extends AppCompatTextView {

    /**
     * Static, so a change affects later animations of every instance; the value is in
     * milliseconds.
     */
    public static int animationDuration = 1400;
    public int number = 0;
    public ValueAnimator valueAnimator;

    public CountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each animation step writes the current int as the text, for example 0 up to 250 over 1400
     * ms.
     */
    public void animateNumber(int start, int end) {
        valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(CountUpTextView.animationDuration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumber(float number) {
        // Truncates toward zero, so 3.9 stores 3.
        this.number = (int) number;
    }

    /**
     * Only increases animate; an equal or lower value is shown immediately. A count-up still
     * running is cancelled first. number takes the target at once, so the next call counts up
     * from here.
     */
    public void setNumberText(int number) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (number > this.number) {
            animateNumber(this.number, number);
        } else {
            setText("" + number);
        }
        this.number = number;
    }
}
