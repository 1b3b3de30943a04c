/*
 * RecyclerView holder that finds child views by id once, caches them in a SparseArray, and builds
 * chainable setters for text, color, image and visibility on that lookup. Each setter casts the
 * cached view to the type it needs, so the id must belong to a view of that type.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public AdapterViewHolder bindItem(BaseRecyclerAdapter adapter) {
        return this;
    }

    public AdapterViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public AdapterViewHolder setTextColor(int viewId, @ColorInt int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

    public AdapterViewHolder setImageResource(int viewId, @DrawableRes int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    /**
     * A hidden view uses INVISIBLE, so it keeps its space in the layout.
     */
    public AdapterViewHolder setVisible(int viewId, boolean isVisible) {
        getView(viewId).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    // 按 id 缓存查找过的控件
    public <T extends View> T getView(int viewId) {
        // A cache miss triggers a fresh findViewById; the result is stored even when null, so an
        // id that is not found is searched again on every call.
        T t = (T) views.get(viewId);
        if (t == null) {
            t = itemView.findViewById(viewId);
            views.put(viewId, t);
        }
        return t;
    }
}
