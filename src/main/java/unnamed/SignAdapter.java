/*
 * Binds each SignBean to one day cell of a sign-in list. It sets the "N天" label, its colour and
 * size, the sign image and a per-day icon. Because cells are recycled, every branch sets each
 * property explicitly, so a reused cell never keeps the previous day's state.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldato.base.bean.SignBean;

import java.util.List;

public class SignAdapter extends BaseRecyclerAdapter<SignBean, AdapterViewHolder> {

    public SignAdapter(int layoutResId, List<SignBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(AdapterViewHolder helper, SignBean item) {
        // getSignStatus() is unboxed with byteValue(), so a null status throws.
        TextView txtDay = helper.getView(R.id.day_index);
        ImageView imgIcon = helper.getView(R.id.sign_icon);
        ImageView imgSign = helper.getView(R.id.sign_img);
        // Unsigned days other than today get the sign image and grey text, the others neither.
        // Today gets larger text instead.
        if(item.getSignStatus().byteValue()==0&&item.getIsToday()!=1) {
            imgSign.setVisibility(View.VISIBLE);
            txtDay.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            imgSign.setVisibility(View.GONE);
            txtDay.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Sizes are in sp: 13 for today and 11 for any other day.
        txtDay.setTextSize(item.getIsToday()==1 ? 13 : 11);

        // For example, day index 3 gives "3天".
        txtDay.setText(item.getDayIndex()+"天");
        int dayIndex = item.getDayIndex();
        // Days 2, 3, 5 and 7 set their own icon. Other days get the layout's icon back.
        switch (dayIndex){
            case 2:
                imgIcon.setImageResource(2131492962);
                break;
            case 7:
                imgIcon.setImageResource(2131492896);
                break;
            case 5:
                imgIcon.setImageResource(2131492882);
                break;
            case 3:
                imgIcon.setImageResource(2131492906);
                break;
            // Any day outside 2, 3, 5 and 7, including 1, 4, 6 or values above 7, gets the default
            // coin icon.
            default:
                imgIcon.setImageResource(R.mipmap.ic_sign_coin);
                break;
        }
    }
}
