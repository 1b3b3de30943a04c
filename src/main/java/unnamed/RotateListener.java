package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Told by WheelSurfView when its go button is tapped, on every frame of a spin and when the spin
 * stops on a slot (1-based) with that slot's title.
 */
public interface RotateListener {
    void rotateBefore(ImageView goImg);

    void rotateUpdateAnimation(ValueAnimator animation);

    void rotateAfter(int position, String title);
}
