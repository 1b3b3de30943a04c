package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Dialog entrance that grows the content from half size at its centre while fading it in.
 */
public class CenterScaleAnimator extends AnimatorBuilder {

    @Override
    public void applyAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
        );
    }
}
