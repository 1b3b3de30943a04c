/*
 * Callbacks for touch gestures: down, up, scroll, long-press scroll, fling, long press, and
 * confirmed single or double taps. The two tap callbacks also receive a
 * GestureHelper.GestureState.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchGestureListener {

    void onDown(MotionEvent e);

    void onScroll(MotionEvent e1, float distanceX, float distanceY);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onSingleTapConfirmed(MotionEvent e, GestureHelper.GestureState gestureHelper);

    void onUp(MotionEvent e);

    void onLongScroll(MotionEvent e1, float distanceX, float distanceY);

    void onDoubleTap(MotionEvent e, GestureHelper.GestureState gestureHelper);

    void onLongPress(MotionEvent e);

}
