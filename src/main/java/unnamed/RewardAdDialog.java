package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Offers a reward for watching a video: the confirm and close buttons do what their listeners
 * say, which may be set after show().
 */
public class RewardAdDialog extends BaseDialog {

    public View contentView;

    public RewardAdDialog(Activity activity) {
        super(activity);
        setAnimator(new CenterScaleAnimator());
    }

    @Override
    public View createView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_reward_choice, null);
        setCanceledOnTouchOutside(false);
        return contentView;
    }

    public RewardAdDialog setConfirmListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(listener);
        return this;
    }

    public RewardAdDialog setCloseListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.iv_close).setOnClickListener(listener);
        return this;
    }
}
