/*
 * Shows the daily sign cycle in a dialog. The constructor takes the cycle's entries and the
 * setters store the button listeners. createView wires those listeners, fills a 7-column grid and
 * titles the dialog with today's entry, which getSelectedBean finds.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldato.base.bean.SignBean;

import java.util.List;

/**
 * Daily sign dialog: the 7 days of the cycle with today's reward, a confirm button and a close
 * control. The listeners are set before show().
 */
public class SignDialog extends BaseDialog {

    public List<SignBean> data;
    /**
     * Read only in createView, so a listener set after the view is built never reaches its button.
     */
    public View.OnClickListener confirmListener;
    public View.OnClickListener closeListener;

    public SignDialog(Activity activity, List<SignBean> data) {
        super(activity);
        this.data = data;
        setAnimator(new CenterScaleAnimator());
    }

    public SignDialog setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SignDialog setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
        return this;
    }

    /**
     * Today's entry of the cycle, or null when the list has none.
     */
    public SignBean getSelectedBean() {
        // Null entries are skipped, and if several entries are flagged 1 the first one wins.
        for (SignBean bean : data) {
            if (bean != null && bean.getIsToday() == 1) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        RecyclerView days = view.findViewById(R.id.signDays);
        // Seven columns put a week of the cycle on one row.
        days.setLayoutManager(new GridLayoutManager(context, 7));
        days.setAdapter(new SignAdapter(R.layout.item_sign, data));
        // A null listener leaves the button with no click handler.
        view.findViewById(R.id.signConfirm).setOnClickListener(confirmListener);
        view.findViewById(R.id.signClose).setOnClickListener(closeListener);
        SignBean today = getSelectedBean();
        // E.g. day 3 worth 100 coins gives "第3天签到可领100金币"; with no today entry the layout's own
        // title stays.
        if (today != null) {
            ((TextView) view.findViewById(R.id.signTitle)).setText("第" + today.getDayIndex() + "天签到可领" + today.getCoins() + "金币");
        }
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        return view;
    }
}
