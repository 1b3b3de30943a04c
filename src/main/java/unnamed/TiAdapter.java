package unnamed;

import com.seldato.base.bean.WordsTi;

/**
 * The 4x4 puzzle grid: the two idioms' characters, the shared one (the answer) left as the gap
 * that buildLetterGrid makes, the cells outside both lines left blank.
 */
public class TiAdapter extends BaseRecyclerAdapter<WordsTi, AdapterViewHolder> {

    public TiAdapter() {
        super(R.layout.item_ti, null);
    }

    @Override
    public void convert(AdapterViewHolder helper, WordsTi item) {
        helper.setText(R.id.tv_word, item.getWord())
                .setVisible(R.id.tv_word, !item.getWord().isEmpty());
    }
}
