/*
 * TouchDelegate that forwards gestures starting inside bounds to delegateView. A DOWN inside
 * bounds sets pressed, and later MOVE and UP events go to the view only while pressed. Forwarded
 * events are moved to the view's centre. Once the finger leaves slopBounds (bounds grown by the
 * touch slop on each side), they are moved outside the view instead, so it sees the finger leave.
 * CANCEL is forwarded if pressed and clears the flag.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class ExpandedTouchDelegate extends TouchDelegate {
    public Rect bounds;
    public Rect slopBounds;
    public View delegateView;
    public int touchSlop;
    public boolean pressed;

    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.bounds = bounds;
        this.touchSlop = ViewConfiguration.get(delegateView.getContext())
                .getScaledTouchSlop();
        this.slopBounds = new Rect(bounds);
        // Negative insets grow the rect: bounds 0,0,100,100 with slop 8 become -8,-8,108,108.
        this.slopBounds.inset(-touchSlop, -touchSlop);
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;

        // Only MOVE and UP change this, so a forwarded DOWN or CANCEL always lands on the centre.
        boolean hit = true;

        // Any other action leaves sendToDelegate false and is reported unhandled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bounds.contains(x, y)) {
                    pressed = true;
                    sendToDelegate = true;
                } else {
                    pressed = false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = pressed;
                hit = slopBounds.contains(x, y);
                break;

            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = pressed;
                pressed = false;
                break;
        }

        if (sendToDelegate) {
            final View delegateView = this.delegateView;
            if (hit) {
                // Coordinates are replaced, not offset: the view sees each in-range event at its
                // exact centre.
                event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                // move the event outside the view so the delegate sees it leave
                event.setLocation(-(touchSlop * 2), -(touchSlop * 2));
            }
            // An invisible view receives nothing, and the touch is reported unhandled.
            return delegateView.getVisibility() == View.VISIBLE && delegateView.dispatchTouchEvent(event);
        }
        return false;
    }
}
