package unnamed;

import android.view.View;

import com.seldato.base.bean.BoxInfo;
import com.seldato.base.bean.TimeAwardConfig;
import com.taltavan.life.activity.RedRainActivity;

/**
 * Counts a red rain for RedRainActivity: every opened box adds its share of the award's coins to
 * rainCount (shown as "+n"); when the rain is over the button that started it works again and
 * the coins gathered are claimed through the reward video, or with none the award is shown again.
 */
public class RainAwardCallback {
    public final RedRainActivity activity;
    public final View trigger;

    public RainAwardCallback(RedRainActivity activity, View trigger) {
        this.activity = activity;
        this.trigger = trigger;
    }

    public void onBoxOpen(BoxInfo box, int boxCount) {
        activity.rainCount += config().getCoins() / boxCount;
        activity.countText.setText("+" + activity.rainCount);
    }

    public void onRainEnd() {
        trigger.setEnabled(true);
        TimeAwardConfig config = config();
        if (activity.rainCount > 0) {
            activity.showRewardAd(activity.rainCount, config.getAdtype(), config.getPosid());
        } else {
            activity.fetchTimeAwardConfig();
        }
    }

    /** The latest award config, which RedRainActivity keeps on countText. */
    public TimeAwardConfig config() {
        return (TimeAwardConfig) activity.countText.getTag();
    }
}
