/*
 * Binds each withdrawal record to a row: the amount inside a 提现…元 label and its creation time
 * through one shared minute-precision pattern.
 */
package unnamed;

import com.seldato.base.bean.WithDrawHistory;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Withdraw history rows (MyOrderActivity): the amount and when it was asked for.
 */
public class WithdrawHistoryAdapter extends BaseRecyclerAdapter<WithDrawHistory, AdapterViewHolder> {

    /**
     * One formatter is shared by every row this adapter binds, all on the thread that calls
     * convert.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public WithdrawHistoryAdapter() {
        super(R.layout.item_withdraw_history, null);
    }

    @Override
    public void convert(AdapterViewHolder helper, WithDrawHistory item) {
        helper.setText(R.id.tv_money, "提现" + item.getMoney() + "元")
                .setText(R.id.tv_time, dateFormat.format(item.getCreateTime()));
    }
}
