/*
 * Lists coin-earning records in pages of 15, with pull-to-refresh and load-more. loadFirstPage
 * resets page to 1 and replaces the list, and loadMore requests the current page and appends to
 * it. Both feed applyPage, which advances page and tells the adapter whether more data may follow.
 * Because page is shared by both paths, loadMore checks it to drop results that a refresh has
 * overtaken.
 */
package com.taltavan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldato.base.bean.EarnDetailBean;
import com.taltavan.life.R;

import java.util.List;

import unnamed.StatusBarUtils;
import unnamed.UserManager;
import unnamed.EarnDetailAdapter;
import unnamed.EarnDetailRequest;
import unnamed.ToastUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.LoadCallback;

/**
 * 赚金币明细
 */

public class EarnDetailsActivity extends BaseActivity {

	public RecyclerView recyclerView;

	public SwipeRefreshLayout refreshLayout;

	public EarnDetailAdapter adapter;

	// 当前页码
	public int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setStatusBarStyle(this, false, true, true);
		setContentView(R.layout.activity_earn_details);
		initViews();
		initAdapter();
		loadFirstPage();
	}

	public final void initViews() {
		recyclerView = findViewById(R.id.recyclerView);
		refreshLayout = findViewById(R.id.refreshLayout);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// The spinner is switched on by hand because onCreate calls loadFirstPage directly, not
		// through a swipe; both load callbacks switch it off.
		refreshLayout.setRefreshing(true);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadFirstPage();
			}
		});

		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	public final void initAdapter() {
		adapter = new EarnDetailAdapter();
		adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadMore();
			}
		}, recyclerView);
		adapter.disableLoadMoreIfNotFullPage();
		recyclerView.setAdapter(adapter);
		adapter.setEmptyView(R.layout.view_empty);
	}

	public final void loadFirstPage() {
		page = 1;
		// Load-more is disabled while the first page is in flight and re-enabled in both
		// callbacks.
		adapter.setEnableLoadMore(false);
		new EarnDetailRequest().load(
				page, 15, UserManager.getUser().getId(), new LoadCallback<List<EarnDetailBean>>() {
					@Override
					public void onSuccess(final List<EarnDetailBean> entities) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								applyPage(true, entities);
								adapter.setEnableLoadMore(true);
								refreshLayout.setRefreshing(false);
							}
						});
					}

					@Override
					public void onError(int errCode, String errMsg) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.showShort(EarnDetailsActivity.this, "获取金币明细失败");
								// On failure page stays 1, so a later loadMore requests page 1
								// again and applyPage treats that result as a refresh.
								adapter.setEnableLoadMore(true);
								refreshLayout.setRefreshing(false);
							}
						});
					}
				}
		);
	}

	public final void loadMore() {
		// Captures the page asked for, so the UI-thread check can tell whether page changed before
		// the answer arrived.
		final int requested = page;
		new EarnDetailRequest().load(
				page, 15, UserManager.getUser().getId(), new LoadCallback<List<EarnDetailBean>>() {
					@Override
					public void onSuccess(final List<EarnDetailBean> entities) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A refresh since the request (still running, or page moved on)
								// makes this result stale.
								if (requested != page || refreshLayout.isRefreshing()) {
									return;
								}
								// page is still 1 here when the first load failed; the result then
								// replaces the list instead of being appended to it.
								applyPage(page == 1, entities);
							}
						});
					}

					@Override
					public void onError(int errCode, String errMsg) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adapter.loadMoreFail();
								Toast.makeText(EarnDetailsActivity.this, "加载更多失败", Toast.LENGTH_LONG).show();
							}
						});
					}
				}
		);
	}

	// 刷新时替换数据，否则追加；不足一页时结束加载更多
	public final void applyPage(boolean isRefresh, List<EarnDetailBean> dataList) {
		// page advances before the count is checked. After a first page of 15 items, page is 2 and
		// loadMoreComplete keeps paging open; 7 items would call loadMoreEnd instead.
		page++;
		// A null list counts as 0 items; on refresh, setNewData still receives the null.
		int count = dataList == null ? 0 : dataList.size();
		if (isRefresh) {
			adapter.setNewData(dataList);
		} else if (count > 0) {
			adapter.addData(dataList);
		}
		if (count < 15) {
			adapter.loadMoreEnd(isRefresh);
		} else {
			adapter.loadMoreComplete();
		}
	}
}
