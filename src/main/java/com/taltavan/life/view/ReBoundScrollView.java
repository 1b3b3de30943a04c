/*
 * Gives a ScrollView an elastic pull at its edges by moving its first child directly. onLayout
 * stores the child's resting bounds. Touch events record whether the content is at an edge, shift
 * the child by half the drag while it is pulled past that edge, and on release animate it back.
 * Every event still reaches ScrollView.
 */
package com.taltavan.life.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReBoundScrollView extends ScrollView {
    public View contentView;
    public float lastTouchY;
    public Rect contentRect = new Rect();
    public boolean atTop = false;
    public boolean atBottom = false;
    public boolean overscrolled = false;

    public ReBoundScrollView(Context context) {
        super(context);
    }

    public ReBoundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //判断ScrollView是否在滚动到顶部
    public final boolean isAtTop() {
        // This is also true when the content ends above the viewport's bottom edge, for example
        // 500 px of content in an 800 px view, which makes atTop and atBottom both true.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    //判断ScrollView是否滚动到底部
    public final boolean isAtBottom() {
        return  contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom =isAtBottom();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Away from the edges, lastTouchY follows the finger, so the pull distance is
                // measured from the point where the edge was first reached.
                if (!atTop && !atBottom) {
                    lastTouchY = ev.getY();
                    atTop = isAtTop();
                    atBottom =isAtBottom();
                } else {
                    //到达边界时，按手指移动距离的一半偏移内容
                    int deltaY = (int) (ev.getY() - lastTouchY);
                    if ((atTop && deltaY > 0) || (atBottom && deltaY < 0) || (atBottom && atTop)) {
                        // For example, a 120 px drag down at the top moves the child 60 px. The
                        // offset is applied to contentRect and not to the current position, so it
                        // does not add up across move events.
                        int offset = (int) ((deltaY) * 0.5f);
                        contentView.layout(contentRect.left, contentRect.top + offset,
                                contentRect.right, contentRect.bottom + offset);
                        overscrolled = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (overscrolled) {
                    // The child slides from its pulled top back to its resting top over 100 ms
                    // while its layout is reset at once. The edge flags are cleared so the next
                    // touch-down checks them again.
                    TranslateAnimation ta = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
                    ta.setDuration(100);
                    contentView.startAnimation(ta);
                    contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
                    atTop = false;
                    atBottom = false;
                    overscrolled = false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }

        // The bounds are read after super.onLayout, so they hold the child's resting position that
        // pulls are measured from and returned to.
        contentRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }
}
