package unnamed;

import com.seldato.base.bean.WordsTi;

/**
 * The row of candidate characters; a tap picks one (see WordsFragment).
 */
public class GuessAdapter extends BaseRecyclerAdapter<WordsTi, AdapterViewHolder> {

    public GuessAdapter() {
        super(R.layout.item_guess, null);
    }

    @Override
    public void convert(AdapterViewHolder helper, WordsTi item) {
        helper.setText(R.id.tv_word, item.getWord());
    }
}
