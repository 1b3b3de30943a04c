package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.seldato.base.bean.StepRandomGold;
import com.taltavan.woaizoulu.fragment.StepFragment;

/**
 * Fetches the home coin bubbles for the step tab and hands them to StepFragment.showRandomGold.
 */
public class StepHelper {

    public StepFragment fragment;

    public StepHelper(StepFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Posted: the pager shows the tab (onUserVisibleHint(true)) before it attaches the fragment,
     * and showRandomGold needs the fragment attached.
     */
    public void refresh() {
        new Handler(Looper.getMainLooper()).post(this::fetch);
    }

    public void fetch() {
        new MainPageCoinRequest().fetchStepRandomGold(new LoadCallback<StepRandomGold>() {
            @Override
            public void onSuccess(StepRandomGold stepRandomGold) {
                if (stepRandomGold != null) {
                    fragment.showRandomGold(stepRandomGold);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
