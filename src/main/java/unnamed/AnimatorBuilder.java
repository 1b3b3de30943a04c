/*
 * Runs a property animation on a view through one AnimatorSet kept per builder. A subclass
 * supplies the animation in applyAnimation. startAnimation, reached directly or through animate,
 * first puts the view back to its neutral transform. It then applies duration, interpolator and
 * start delay from the public fields to the set, swaps in a listener that forwards events to the
 * optional AnimationCallback, and starts the set. The fields are read at each start, so changing
 * them between runs affects only the next run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class AnimatorBuilder {
    /**
     * Milliseconds. setDuration on an AnimatorSet applies to each child animation, so this value
     * overrides any durations the subclass gave its animators.
     */
    public long duration = 500;
    public AnimatorSet animatorSet = new AnimatorSet();
    public AnimationCallback listener;
    public long startDelay;
    public Interpolator interpolator;

    /**
     * Sets alpha and both scales to 1, and X/Y translation and all three rotations to 0, so a new
     * run starts from the untransformed view.
     */
    public static void resetView(View v) {
        v.setAlpha(1);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setRotation(0);
        v.setRotationY(0);
        v.setRotationX(0);
    }

    /**
     * startAnimation calls this after resetView and before the timing settings, so whatever it
     * adds to animatorSet receives the duration, interpolator and delay.
     */
    public abstract void applyAnimation(View view);

    /**
     * Resets the view first so transforms left from an earlier run do not offset the new one.
     * animatorSet is shared, so each call drops the forwarding listener of the call before.
     */
    public void startAnimation(View view) {
        resetView(view);
        applyAnimation(view);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }
        animatorSet.removeAllListeners();
        if (listener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }
            });
        }
        animatorSet.start();
    }

    public void animate(View view) {
        startAnimation(view);
    }

    /**
     * Returns this for chaining. A null listener means no forwarding listener is added at the next
     * start.
     */
    public AnimatorBuilder setListener(AnimationCallback listener) {
        this.listener = listener;
        return this;
    }

    public interface AnimationCallback {
        public void onAnimationStart(Animator animation);

        public void onAnimationEnd(Animator animation);

        public void onAnimationCancel(Animator animation);

        public void onAnimationRepeat(Animator animation);

    }
}
