package unnamed;

import android.view.View;

import com.taltavan.life.wxapi.WXEntryActivity;

/**
 * Close control of the daily sign dialog: closes it without signing.
 */
public class SignDialogCloseListener implements View.OnClickListener {

    public WXEntryActivity activity;

    public SignDialogCloseListener(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signDialog.dismiss();
    }
}
