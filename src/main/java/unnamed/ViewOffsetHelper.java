package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 当View需要设置偏移时，用到ViewOffsetHelper,
 * 目的是View位于原位置后，再变换位置。
 * 具体原理：
 * 系统layout()完成后，保存view的top/left,
 * 在此基础上进行位置偏移。
 */
public class ViewOffsetHelper {

    public final View view;

    public int layoutTop;
    public int targetLeft;
    public int layoutLeft;
    public int getLayoutTop() {
        return layoutTop;
    }

    public int targetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Call after every layout pass. Layout puts the view back at its laid-out position, so the
     * stored offsets must be applied again from the new origin.
     */
    public void onViewLayout() {
        // Now grab the intended top & left
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();

        // And offset it to our adjusted value
        applyOffsets();
    }

    public int getTopOffset() {
        return targetTop;
    }

    /**
     * @param offset the X offset in px.
     *
     * @return true if the offset has changed
     */
    public boolean setLeftOffset(int offset) {
        // An unchanged offset returns false and does not move the view.
        if (targetLeft != offset) {
            targetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }


    /**
     * 参数代表目标偏移，然后在此基础上修改
     *
     * @return true if the offset has changed
     */
    public boolean setTopOffset(int offset) {
        if (targetTop != offset) {
            targetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Moves only by the gap to the target, so repeated calls are harmless. For example, with
     * layoutTop 100, a current top of 110 and targetTop 30, the view moves by 20 and its top ends
     * at 130.
     */
    public final void applyOffsets() {
        // move the view by the difference between the target offset and its current offset
        ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, targetLeft - (view.getLeft() - layoutLeft));
    }

}
