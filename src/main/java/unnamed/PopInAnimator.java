/*
 * Builds a 700 ms pop-in on the inherited animator set by running alpha and both scales together.
 * Each property has four evenly spaced keyframes, so alpha reaches 1 at about 233 ms, while the
 * scale rises from 0.5 to 1.05, dips to 0.95 and settles at 1.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class PopInAnimator extends AnimatorBuilder {

    {
        duration = 700;
    }

    @Override
    public void applyAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1f)
        );
    }
}
