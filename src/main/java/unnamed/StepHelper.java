package unnamed;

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

    public void refresh() {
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
