/*
 * Generic paged list screen. Subclasses fill url, params, itemClass and itemLayout in onPrepare(),
 * which runs when the layout id is asked for. bindViews() wires a RecyclerView and two swipe
 * layouts, one around the list and one around the empty or error text, and can auto-load the first
 * page. Pulls and scrolls post delayed messages to handler3, which loads page 1 (request 1098) or
 * the next page (request 1099). onSuccess merges results into items and switches the visible
 * layout. onFailure rolls back the page number, and the loading flag keeps requests from
 * overlapping.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.ListAdapter2;
import app.net.SerializableParams;
import decoration.DividerDecoration;

public abstract class BaseListFragment<T> extends BaseViewFragment implements ListAdapter2.ListDataCallback{

    public RecyclerView recyclerView;
    public XSwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyTextView;
    public XSwipeRefreshLayout nullSwipeRefreshLayout;

    /**
     * pageNo is 1-based and counts the pages requested so far; pageSize is both the request size
     * and the unit for spotting a full last page.
     */
    public int pageNo = 1, pageSize = 10;

    /**
     * Set in loadPage and cleared in onSuccess or onFailure; while it is true, refresh messages
     * only stop the spinners and scroll events are ignored.
     */
    public boolean loading = false;
    /**
     * When false, no paging keys are sent and the adapter is always told there is more.
     */
    public boolean pagingEnabled = true;
    public boolean showDivider=true;

    public final String pageSizeKey = "pageSize", pageNoKey = "pageNo";

    /** 列表对应json数据名*/
    public String listKey = "list";

    /** 列表Fragment对应layout文件，默认为recyclerview，可覆盖*/
    public int layoutId = R.layout.recycler_view;
    /** 列表项对应layout文件*/
    public int itemLayout = 0;

    /** 列表请求数据的url*/
    public String url = "";
    /** 列表请求数据的参数*/
    public Map<String, Object> params = new HashMap<>();

    public Class<T> itemClass;

    public List<T> items = new ArrayList<>();
    public ListAdapter2<T> adapter = null;

    public String emptyText = "暂无数据，下拉刷新";
    /**
     * Updated on every scroll and compared with the adapter row count to tell when the last row is
     * visible.
     */
    public int lastVisiblePosition = 0;

    /** 获取布局前调用，可在此准备url, params等参数*/
    public abstract void onPrepare();

    /**
     * 列表加载完毕，设置adapter之后
     */
    public void onLoadFinished() {

    }

    /** 数据加载完毕，获得items之后*/
    public void onDataLoaded() {

    }

    public void onBeforeRefresh() {

    }

    public void loadFirstPage() {
        // Request code 1098 marks a first-page load: loadPage resets pageNo to 1, and onSuccess
        // clears items before adding the response.
        loadPage(1098);
    }

    @Override
    public int getLayoutResId() {
        // onPrepare runs here, before inflation, so a subclass may change layoutId as well as url
        // and params.
        onPrepare();
        return layoutId;
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed refresh and load-more messages so they do not run after the
        // fragment is destroyed.
        handler3.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public ListAdapter2 getAdapter() {
        return adapter;
    }

    /** 1：刷新第一页，2：加载下一页*/
    public Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    // 正在加载时只结束刷新动画
                    if (loading) {
                        swipeRefreshLayout.setRefreshing(false);
                        nullSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Turns off the loading dialog for this pull-triggered load.
                        showLoading=false;
                        loadFirstPage();
                    }
                    break;
                case 2:
                    if (!loading) {
                        showLoading=false;
                        // pageNo goes up before the request is sent and is lowered again on failure.
                        params.put(pageNoKey, ++pageNo);
                        loadPage(1099);
                    }
                    break;
            }
        }
    };

    /** 配合Handler延迟1.5秒刷新或加载下一页*/
    private void scheduleRefreshDelayed() {
        // If the first request is still running when a second delayed message arrives, that
        // message finds loading true and only stops the spinners.
        handler3.sendEmptyMessageDelayed(1, 1500);
    }
    private void scheduleLoadMoreDelayed() {
        handler3.sendEmptyMessageDelayed(2, 1500);
    }

    public <T> T getItems() {
        return (T) items;
    }

    public void initView() {
        /**配置LayoutManager*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        /**配置分隔线*/
        if(showDivider) {
            recyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));
        }

        // 为swipeRefreshLayout设置监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scheduleRefreshDelayed();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (loading) {
                    return;
                }
                // With no items, any change of scroll state asks for the first page.
                if (items.isEmpty()) {
                    scheduleRefreshDelayed();
                } else if (items.size() % pageSize == 0 && items.size() / pageSize == pageNo
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Load-more needs exactly pageNo full pages, an idle scroll and the last
                    // adapter row visible. Example: pageSize 10, pageNo 2 and 20 items request
                    // page 3; with 17 items the last page was short, so nothing is requested.
                    scheduleLoadMoreDelayed();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here because onScrollStateChanged gets no position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        nullSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scheduleRefreshDelayed();
            }
        });
    }

    private void loadPage(int requestCode) {
        // When refreshing is disabled, the load is skipped and only the spinners stop; loading is
        // left unchanged.
        if (!isRefreshable) {
            swipeRefreshLayout.setRefreshing(false);
            nullSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        loading = true;

        // A first-page load restarts at page 1; a load-more uses the pageNo that handler3 has
        // already raised.
        if (requestCode == 1098) {
            pageNo = 1;
        }

        if (pagingEnabled) {
            params.put(pageNoKey, pageNo);
            params.put(pageSizeKey, pageSize);
        }
        // listKey names the JSON list field; onSuccess reads the parsed list from the response
        // tag.
        requestDataWithTag(requestCode, url, params, itemClass, true, listKey);
    }

    public <T> T getItem(int index) {
        return (T) items.get(index);
    }

    @Override
    public void onFailure(int requestId, SerializableParams serializableParams) {
        // loading is cleared so that the next pull can retry. When no items are shown, the empty
        // layout then shows the error text.
        hideLoading();
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        nullSwipeRefreshLayout.setRefreshing(false);
        if (requestId == 1099) {
            // Undoes the increment made in handler3, so the same page is asked for next time.
            pageNo--;
        }
        if (items.isEmpty()) {
            emptyTextView.setText("网络异常，下拉刷新重试");
            nullSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.common_swipe_refresh_layout);
        emptyTextView = view.findViewById(R.id.tv_null);
        nullSwipeRefreshLayout = view.findViewById(R.id.null_swipe_refresh_layout);
        initView();
        if(isAutoLoad) {
            // Only this first automatic load shows the loading dialog; loads started by a pull
            // turn it off.
            showLoading=true;
            loadPage(1098);
        }

    }

    @Override
    public void onSuccess(int requestCode, final SerializableParams responseData) {
        // The superclass queues message 2, which dismisses the loading dialog.
        super.onSuccess(requestCode, responseData);
        swipeRefreshLayout.setRefreshing(false);
        nullSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1098) {
            // Items are cleared only after a successful first-page response, so a failed refresh
            // keeps the old list.
            items.clear();
            onBeforeRefresh();
        }
        // A null tag adds nothing, so the list stays as it was.
        if(responseData.getTag()!=null) {
            items.addAll((List<T>)responseData.getTag());
        }
        onDataLoaded();

        if (items.isEmpty()) {
            emptyTextView.setText(emptyText);
            emptyTextView.setOnClickListener(null);

            nullSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            nullSwipeRefreshLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        if (adapter == null) {
            // The adapter wraps the same items list, so later loads only need
            // notifyDataSetChanged.
            adapter = new ListAdapter2<T>(getActivity(), items, itemLayout, pageSize, this);
            recyclerView.setAdapter(adapter);
        } else {
            // Example: pageNo 3 with pageSize 10 expects 30 items; with 25 items the last page was
            // short and hasMore becomes false, while with 30 it stays true.
            if(pagingEnabled&&pageNo * pageSize > items.size()) {
                adapter.setHasMore(false);
            }else{
                adapter.setHasMore(true);
            }
            adapter.notifyDataSetChanged();
        }

        // loading is cleared only after the adapter is updated, just before the subclass hook
        // runs.
        loading = false;
        onLoadFinished();
    }
}
