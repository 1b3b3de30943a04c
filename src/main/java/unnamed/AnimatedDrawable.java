/*
 * Declares an Animatable extension whose nested callback base class ignores drawable updates
 * unless a subclass overrides onDrawableUpdate.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface AnimatedDrawable extends Animatable {

    abstract class AnimationCallback {
        public void onDrawableUpdate(Drawable drawable) {
            // do nothing
        }
    }
}
