/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and a load-more footer.
 * loadFirstPage requests page 1 and replaces the list, while fetchNextPage requests the page held
 * in "page" and appends it. fetchNextPage drops its result if a refresh started in the meantime.
 * Both go through appendItems, which advances "page" and tells the adapter whether more data may
 * follow. Network callbacks move to the UI thread before they touch the adapter or the refresh
 * spinner.
 */
package com.taltavan.life.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltavan.life.R;
import com.seldato.base.bean.WithDrawHistory;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.LoadCallback;
import unnamed.WithdrawHistoryAdapter;
import unnamed.StatusBarUtils;
import unnamed.UserCoinApi;

public class MyOrderActivity extends BaseActivity {

    public RecyclerView     recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public WithdrawHistoryAdapter adapter;

    /**
     * Next page number to request. loadFirstPage sets it back to 1, and appendItems raises it by
     * one for each accepted result.
     */
    public int page = 1;

    /**
     * Uses recyclerView, so initViews must run first, as it does in onCreate.
     */
    public final void initAdapter() {
        adapter = new WithdrawHistoryAdapter();
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fetchNextPage();
            }
        }, recyclerView);

        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.item_empty, null));
        adapter.setErrorView(R.layout.item_error);
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The spinner shows for the initial load that onCreate starts; loadFirstPage turns it off
        // when that request ends, on success or on error.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public final void fetchNextPage() {
        // Snapshot of the page this request asks for. It is compared with "page" when the answer
        // arrives, to detect a refresh that reset the numbering.
        final int requested = page;
        new UserCoinApi().getWithdrawHistory(page, new LoadCallback<List<WithDrawHistory>>() {
            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreFail();
                        Toast.makeText(MyOrderActivity.this, "加载更多失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccess(final List<WithDrawHistory> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh since the request (still running, or "page" moved on) makes
                        // this result stale.
                        if (requested != page || refreshLayout.isRefreshing()) {
                            return;
                        }
                        // True when the first load failed and load-more then asked for page 1
                        // again; in that case the list is replaced rather than appended.
                        boolean isFirstPage = page == 1;
                        appendItems(isFirstPage, list);
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, false, true, true);
        setContentView(R.layout.activity_my_order);

        initViews();
        initAdapter();
        loadFirstPage();
    }


    public final void loadFirstPage() {
        this.page = 1;
        // Load-more stays off while page 1 is in flight, so a scroll to the bottom cannot request
        // a page against the old numbering. It is turned back on after success or error.
        adapter.setEnableLoadMore(false);

        new UserCoinApi().getWithdrawHistory(page, new LoadCallback<List<WithDrawHistory>>() {
            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(final List<WithDrawHistory> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appendItems(true, list);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    //填充数据并翻页
    public final void appendItems(boolean isFirstPage, List<WithDrawHistory> list) {
        this.page++;
        // A null list counts as zero items; on the first page it is still passed to setNewData as
        // it is.
        int len = list == null ? 0 : list.size();
        if (isFirstPage) {
            adapter.setNewData(list);
        } else if (len > 0) {
            adapter.addData(list);
        }

        // A page shorter than 10 items is treated as the last one. For example, a first page of 4
        // items calls loadMoreEnd(true), while a full page of 10 calls loadMoreComplete and keeps
        // load-more armed for the next page.
        if (len < 10) {
            adapter.loadMoreEnd(isFirstPage);
        } else {
            adapter.loadMoreComplete();
        }
    }

}
