/*
 * Rows come from data through convert, and positions past the data hold a single footer whose type
 * depends on loadMoreStatus; an empty list replaces everything with one empty row. loadMoreStatus
 * moves from IDLE to LOADING when the footer binds, then to IDLE, FAIL or END through the caller's
 * loadMoreComplete, loadMoreFail or loadMoreEnd, and each change redraws the whole list. The
 * footer appears only after setOnLoadMoreListener, which also supplies the recyclerView its
 * binding posts to.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter base: one row layout filled by convert(), item clicks, an empty view while there is
 * no data, and a load-more footer that asks the listener for the next page when it comes into view
 * (the error view stands in for it after a failed load; a tap asks again).
 */
public abstract class BaseRecyclerAdapter<T, K extends AdapterViewHolder> extends RecyclerView.Adapter<AdapterViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Footer and empty types differ from 0, the type of every data row.
     */
    public static final int TYPE_EMPTY = 0x111;
    public static final int TYPE_LOAD_MORE = 0x222;
    public static final int TYPE_ERROR = 0x333;

    public static final int LOAD_IDLE = 0;
    public static final int LOAD_LOADING = 1;
    public static final int LOAD_FAIL = 2;
    public static final int LOAD_END = 3;

    public int layoutResId;
    public List<T> data;
    public Context context;
    public OnItemClickListener onItemClickListener;
    public OnLoadMoreListener loadMoreListener;
    public RecyclerView recyclerView;
    public boolean loadMoreEnable;
    public int loadMoreStatus = LOAD_IDLE;
    /** loadMoreEnd(true): the footer is removed instead of saying there is no more. */
    public boolean loadMoreEndGone;
    public View emptyView;
    public int emptyLayoutResId;
    public int errorLayoutResId;

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so data is never null for the counting methods.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // Reset to IDLE so the new list's footer can ask for a page again.
        loadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // Leaves loadMoreStatus as it is; the caller still ends the load with loadMoreComplete,
        // loadMoreFail or loadMoreEnd.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
    }

    /** Turns load-more off while every row already fits on the screen. */
    public void disableLoadMoreIfNotFullPage() {
        // Needs setOnLoadMoreListener first and a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 10 rows and index 9 fully visible, 10 >= 10 turns load-more off; with only
        // index 6 fully visible, 7 < 10 leaves it on.
        if (data.isEmpty() || manager.findLastCompletelyVisibleItemPosition() + 1 >= data.size()) {
            setEnableLoadMore(false);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_IDLE);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL);
    }

    public void loadMoreEnd(boolean gone) {
        loadMoreEndGone = gone;
        setLoadMoreStatus(LOAD_END);
    }

    public void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setErrorView(int layoutResId) {
        errorLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public boolean hasEmptyView() {
        // The empty row shows only when an empty view or layout was set; otherwise an empty list
        // has no items at all.
        return data.isEmpty() && (emptyView != null || emptyLayoutResId != 0);
    }

    public boolean hasLoadMoreView() {
        // There is no footer on an empty list, and none after loadMoreEnd(true).
        return loadMoreEnable && loadMoreListener != null && !data.isEmpty()
                && !(loadMoreStatus == LOAD_END && loadMoreEndGone);
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        // Example: 20 rows plus a footer give 21 items, and position 20 is the footer.
        return data.size() + (hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return TYPE_EMPTY;
        }
        if (position < data.size()) {
            return 0;
        }
        // The error layout stands in only after a failure and only if one was set; otherwise the
        // load-more view shows the failure text.
        return loadMoreStatus == LOAD_FAIL && errorLayoutResId != 0 ? TYPE_ERROR : TYPE_LOAD_MORE;
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which inflates the empty layout with it.
        context = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            FrameLayout box = new FrameLayout(context);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new AdapterViewHolder(box);
        }
        if (viewType == TYPE_LOAD_MORE || viewType == TYPE_ERROR) {
            final AdapterViewHolder holder = new AdapterViewHolder(LayoutInflater.from(context).inflate(
                    viewType == TYPE_ERROR ? errorLayoutResId : ResourceIds.quick_view_load_more, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a failed page is asked for again on a tap
                    if (loadMoreStatus == LOAD_FAIL) {
                        // Going back to IDLE rebinds the footer, now as TYPE_LOAD_MORE, and that
                        // bind calls onLoadMore; taps in any other state do nothing.
                        setLoadMoreStatus(LOAD_IDLE);
                    }
                }
            });
            return holder;
        }
        final AdapterViewHolder holder = new AdapterViewHolder(LayoutInflater.from(context)
                .inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time, so rows shifted since binding report
                // their current position; NO_POSITION during a pending update is skipped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            FrameLayout box = (FrameLayout) holder.itemView;
            box.removeAllViews();
            View view;
            if (emptyView != null) {
                view = emptyView;
                // A view can have only one parent, so the shared emptyView is detached from its
                // old box before being added to this one.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                view = LayoutInflater.from(context).inflate(emptyLayoutResId, box, false);
            }
            box.addView(view);
        } else if (type == TYPE_LOAD_MORE) {
            TextView text = holder.getView(R.id.load_more_text);
            if (loadMoreStatus == LOAD_IDLE) {
                // the footer came into view: ask for the next page once
                loadMoreStatus = LOAD_LOADING;
                // The status is LOADING before the post, so a rebind before the listener runs does
                // not ask twice; posting runs the listener after the current layout pass, during
                // which RecyclerView forbids change notifications.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
            // By this point IDLE has become LOADING, so the text shows loading, the failure (when
            // no error layout is set) or the end.
            text.setText(loadMoreStatus == LOAD_FAIL ? "加载失败，点击重试"
                    : loadMoreStatus == LOAD_END ? "没有更多了" : "加载中…");
        } else if (type == 0) {
            convert((K) holder, data.get(position));
        }
    }
}
