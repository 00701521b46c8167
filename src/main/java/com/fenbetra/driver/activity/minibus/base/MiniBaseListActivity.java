/*
 * Loads a paged list from the server, keeps it in dataList and shows it in a RecyclerView.
 * onCreate runs the subclass configuration chain, inflates the layout and wires pull-to-refresh
 * and the scroll listener, which ask for the next page. Each page goes out through the inherited
 * sendRequest. The reply comes back in handleActionSuccess or showActionError, and codes other
 * than the list's two are passed to the superclass. Two swipe layouts share one refresh listener,
 * and only one is visible: nullSwipeRefresh with its hint when the list is empty,
 * commonSwipeRefresh otherwise. A reload started while a next-page request is pending marks that
 * request stale, so its late reply is dropped.
 */
package com.fenbetra.driver.activity.minibus.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.XSwipeRefreshLayout;

import adapter.ListAdapter2;

import app.net.SerializableParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小巴列表页面：子类在配置方法里给出布局、接口、数据类型和列表项布局，在 bindItemView 里渲染每一行。
 * Each setting has the names the subclasses use; the first one set wins. The list's own requests
 * use codes 1098 (reload) and 1099 (next page), so the subclasses' codes 1–3 do not clash.
 */
public abstract class MiniBaseListActivity<T> extends MiniBaseUiActivity implements ListAdapter2.ListDataCallback {

    public static final int LIST_RELOAD = 1098;
    public static final int LIST_MORE = 1099;

    /**
     * Tried in this order by firstSet; if all are zero, recycle_view_default is inflated.
     */
    public int layoutId, layoutResId, contentLayoutId, listLayoutId;
    /**
     * The first nonzero one is passed to the adapter when it is created.
     */
    public int itemLayoutId, itemLayoutResId;
    /**
     * itemClass wins over dataClass as the type sendRequest parses the reply into.
     */
    public Class<T> itemClass, dataClass;
    /**
     * loadPage uses listUrl, then url, then apiUrl, taking the first that is not null.
     */
    public String listUrl, url, apiUrl;
    /**
     * Used as the reply path only while listDataPath is null.
     */
    public String listKey = "list";
    public String listDataPath;
    /**
     * pagingEnabled needs both to be true; otherwise no pageNo or pageSize is sent and no next
     * page is ever loaded.
     */
    public boolean loadMoreEnabled = true, autoLoadMore = true;
    /**
     * refreshEnabled only switches commonSwipeRefresh; the empty-state layout can always be
     * pulled. addFooter decides whether the adapter is given pageSize or 0.
     */
    public boolean refreshEnabled = true, autoLoad = true, searchEnabled, addFooter = true;
    /**
     * Extra parameters for every list request; loadPage copies them, so paging values never end up
     * in this map.
     */
    public Map<String, Object> requestParams = new HashMap<>();

    /**
     * Cleared on a reload reply and appended to on a next-page reply; the adapter is built on this
     * same list.
     */
    public List<T> dataList = new ArrayList<>();
    public ListAdapter2<T> mAdapter;
    public RecyclerView listView;
    public XSwipeRefreshLayout commonSwipeRefresh, nullSwipeRefresh;
    public TextView emptyHint;
    /**
     * Count of pages loaded. The last page counts as full when dataList.size() == pageNo *
     * pageSize: with pageSize 10 and pageNo 2, 20 items means another page may exist, while 17
     * means the end was reached.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Set by loadPage and cleared by a list reply that is not stale; while set, scrolling starts
     * no new page.
     */
    public boolean isLoading = false;
    /**
     * True from a next-page request until its reply arrives or a reload marks it stale.
     */
    private boolean moreInFlight = false;
    /**
     * Number of next-page replies still to be ignored; each stale reply that arrives lowers it by
     * one.
     */
    private int staleMoreCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the layout id comes from the configuration.
        initListConfig();
        setContentView(firstSet(layoutId, layoutResId, contentLayoutId, listLayoutId, R.layout.recycle_view_default));
        listView = findViewById(R.id.recyclerView);
        commonSwipeRefresh = findViewById(R.id.common_swipe_refresh_layout);
        nullSwipeRefresh = findViewById(R.id.null_swipe_refresh_layout);
        emptyHint = findViewById(R.id.tv_null);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);
        SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        };
        commonSwipeRefresh.setOnRefreshListener(onRefresh);
        // Only the list's own layout follows refreshEnabled; nullSwipeRefresh is left enabled so
        // an empty screen can still be pulled.
        commonSwipeRefresh.setEnabled(refreshEnabled);
        nullSwipeRefresh.setOnRefreshListener(onRefresh);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚到底部且上一页是满页时加载下一页
                if (!isLoading && pagingEnabled() && newState == RecyclerView.SCROLL_STATE_IDLE
                        && dataList.size() == pageNo * pageSize
                        && manager.findLastVisibleItemPosition() + 1 >= mAdapter.getItemCount()) {
                    // Raised before the request; showActionError lowers it again if this page
                    // fails, so the next idle scroll at the bottom asks for the same page.
                    pageNo++;
                    loadPage(LIST_MORE);
                }
            }
        });
        initViews();
        // Runs after initViews and before the first load, so subscribers are in place when data
        // arrives.
        subscribeRefresh();
        if (autoLoad) {
            refreshList();
        }
    }

    /**
     * Returns the first nonzero argument, or 0 when every argument is zero.
     */
    private static int firstSet(int... values) {
        for (int v : values) {
            if (v != 0) return v;
        }
        return 0;
    }

    public boolean pagingEnabled() {
        return loadMoreEnabled && autoLoadMore;
    }

    // 配置：在加载布局之前调用，子类覆盖其中一个
    public void initListConfig() {
        // Configuration passes down initListConfig → applyListConfig → initData → initConfig; a
        // subclass that overrides one step without calling super cuts off the later steps.
        applyListConfig();
    }

    public void applyListConfig() {
        initData();
    }

    public void initData() {
        initConfig();
    }

    public void initConfig() {
    }

    // 布局加载之后调用
    public void initViews() {
        // Passes down initViews → onInitView → refreshOrderList in the same way.
        onInitView();
    }

    public void onInitView() {
        refreshOrderList();
    }

    public void refreshOrderList() {
    }

    public void subscribeRefresh() {
    }

    /**
     * A reload during a pending next page counts that page's reply as stale, so it cannot append
     * old items after the reload clears the list.
     */
    public void refreshList() {
        if (moreInFlight) {
            staleMoreCount++;
            moreInFlight = false;
        }
        pageNo = 1;
        loadPage(LIST_RELOAD);
    }

    public void refresh() {
        refreshList();
    }

    public void reloadList() {
        refreshList();
    }

    /**
     * Returns true only for a next-page reply that a reload has marked stale, using up one mark.
     * Otherwise it ends the pending next-page state and lets the reply through.
     */
    private boolean dropStaleMore(int requestCode) {
        if (requestCode != LIST_MORE) return false;
        if (staleMoreCount > 0) {
            staleMoreCount--;
            return true;
        }
        moreInFlight = false;
        return false;
    }

    /**
     * Sends the request for page pageNo. The reply path is listDataPath if set, otherwise listKey.
     */
    private void loadPage(int code) {
        isLoading = true;
        if (code == LIST_MORE) {
            moreInFlight = true;
        }
        Map<String, Object> params = new HashMap<>(requestParams);
        if (pagingEnabled()) {
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
        }
        String path = listDataPath != null ? listDataPath : listKey;
        sendRequest(code, listUrl != null ? listUrl : url != null ? url : apiUrl, params,
                itemClass != null ? itemClass : dataClass, true, path);
    }

    /**
     * None of the three getters checks bounds; an index outside dataList makes the list's get
     * throw.
     */
    public T getItem(int position) {
        return dataList.get(position);
    }

    public T getListItem(int position) {
        return dataList.get(position);
    }

    public T getItemAt(int position) {
        return dataList.get(position);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * The adapter's bind callback passes down bindItem → onBindItem → bindItemView, the hook
     * subclasses fill in.
     */
    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        onBindItem(position, holder);
    }

    public void onBindItem(int position, ListAdapter2.ItemViewHolder holder) {
        bindItemView(position, holder);
    }

    public void bindItemView(int position, ListAdapter2.ItemViewHolder holder) {
    }

    @Override
    public void handleActionSuccess(int requestCode, SerializableParams params) {
        if (requestCode != LIST_RELOAD && requestCode != LIST_MORE) {
            super.handleActionSuccess(requestCode, params);
            return;
        }
        if (dropStaleMore(requestCode)) {
            return;
        }
        dismissLoading();
        isLoading = false;
        commonSwipeRefresh.setRefreshing(false);
        nullSwipeRefresh.setRefreshing(false);
        if (requestCode == LIST_RELOAD) {
            // A reload replaces the list, and a next page appends to it.
            dataList.clear();
        }
        // Only a List tag is added; any other tag leaves dataList unchanged, so a reload reply
        // without a list shows the empty state.
        if (params.getTag() instanceof List) {
            dataList.addAll((List<T>) params.getTag());
        }
        boolean empty = dataList.isEmpty();
        // Set again on every success, because a failed load may have switched the hint to the
        // network-error text.
        emptyHint.setText("暂无数据，下拉刷新");
        nullSwipeRefresh.setVisibility(empty ? View.VISIBLE : View.GONE);
        commonSwipeRefresh.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The adapter is created once, on the first reply, and is given dataList itself; later
        // replies only refresh it.
        if (mAdapter == null) {
            mAdapter = new ListAdapter2<>(this, dataList, firstSet(itemLayoutId, itemLayoutResId),
                    pagingEnabled() && addFooter ? pageSize : 0, this);
            listView.setAdapter(mAdapter);
        }
        // Tells the adapter whether another page may follow, for example true for 10 items with
        // pageNo 1 and pageSize 10, and false for 7.
        mAdapter.setHasMore(pagingEnabled() && dataList.size() == pageNo * pageSize);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActionError(int requestCode, SerializableParams params) {
        if (requestCode == LIST_RELOAD || requestCode == LIST_MORE) {
            // A stale next-page failure returns before super.showActionError, so no error is shown
            // for it.
            if (dropStaleMore(requestCode)) {
                return;
            }
            isLoading = false;
            commonSwipeRefresh.setRefreshing(false);
            nullSwipeRefresh.setRefreshing(false);
            if (requestCode == LIST_MORE) {
                pageNo--;
            }
            // When items are already shown they stay on screen; the error screen only replaces an
            // empty list.
            if (dataList.isEmpty()) {
                emptyHint.setText("网络异常，下拉刷新重试");
                nullSwipeRefresh.setVisibility(View.VISIBLE);
                commonSwipeRefresh.setVisibility(View.GONE);
            }
        }
        super.showActionError(requestCode, params);
    }
}
