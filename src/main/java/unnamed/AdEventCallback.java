package unnamed;

import android.view.View;

/**
 * Told by RewardVideoLoader when its video fails to load, with the view and type it was given.
 */
public interface AdEventCallback {
    void onEvent(View view, int type);
}
