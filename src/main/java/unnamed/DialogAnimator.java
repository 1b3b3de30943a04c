package unnamed;

import android.view.View;

/**
 * Entrance animation of a BaseDialog's content view, run when the dialog shows: a 300 ms fade in.
 */
public class DialogAnimator {

    public void start(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
