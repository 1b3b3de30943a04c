package unnamed;

import com.seldato.base.bean.EarnDetailBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One row per ledger line: the coins (a gain with "+", a debit with its minus sign) and when.
 */
public class EarnDetailAdapter extends BaseRecyclerAdapter<EarnDetailBean, AdapterViewHolder> {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public EarnDetailAdapter() {
        super(R.layout.item_earn_detail, null);
    }

    @Override
    public void convert(AdapterViewHolder helper, EarnDetailBean item) {
        helper.setText(R.id.tv_coins, (item.getCoinNum() < 0 ? "" : "+") + item.getCoinNum() + "金币")
                .setText(R.id.tv_time, dateFormat.format(item.getCreateTime()));
    }
}
