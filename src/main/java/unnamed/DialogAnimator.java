package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Plain dialog entrance: the content fades in.
 */
public class DialogAnimator extends AnimatorBuilder {

    @Override
    public void applyAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
