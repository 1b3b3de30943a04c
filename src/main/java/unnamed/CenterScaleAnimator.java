package unnamed;

import android.view.View;

/**
 * Grows the dialog's content from half size at its centre while fading it in.
 */
public class CenterScaleAnimator extends DialogAnimator {

    @Override
    public void start(View view) {
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.setAlpha(0f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();
    }
}
