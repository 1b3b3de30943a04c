package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Spinner shown while a reward video loads, with the coins it will pay. Touches outside don't
 * close it; the caller dismisses it.
 */
public class LoadingDialog extends BaseDialog {

    public TextView coinsText;

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        coinsText = view.findViewById(R.id.loading_coins);
        setCanceledOnTouchOutside(false);
        return view;
    }

    public void setCoins(int coins) {
        coinsText.setText("视频加载中，看完领取" + coins + "金币");
    }
}
