/*
 * Drives a paged list screen built on a RecyclerView. A subclass sets url, entityClass, params and
 * layouts in initContent. onCreate then inflates the layout, wires the two swipe layouts and the
 * scroll listener, and requests the first page. Pulls and reaching the bottom post delayed
 * messages to handler, which call requestData with tag 1098 to reload from page 1 or tag 1099 to
 * load the next page. onSuccess and onFailure stop the spinners, reset or extend dataList, switch
 * between the data and empty layouts and clear isLoading. The onDataCleared, onDataLoaded and
 * onPageLoaded hooks let subclasses act at each step.
 */
package com.fenbetra.driver.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.XSwipeRefreshLayout;

import app.net.SerializableParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.ListAdapter2;

import decoration.DividerDecoration;

/**
 * 一个abstract列表界面，套路基本一样，只是业务接口，数据模型，列表项渲染三个东西不一样而已
 * <p>
 * 子类实现{@link #initContent()}，在加载布局之前完成初始化
 */
public abstract class BaseListActivity<T> extends BaseUiActivity implements ListAdapter2.ListDataCallback {

    //有数据时显示common_swipe_refresh_layout，数据为空时显示null_swipe_refresh_layout
    public XSwipeRefreshLayout commonSwipeRefresh, nullSwipeRefresh;
    //空数据提示文本
    public TextView emptyHint;
    public RecyclerView recyclerView;

    //相关变量
    public Class<T> entityClass;
    /**
     * url, params, entityClass and listKey are passed to request on every call. params is shared
     * state, so page keys written into it stay there between requests.
     */
    public String url;
    public Map<String, Object> params = new HashMap<>();

    /**
     * Keys under which the page number and size are written into params, only while pagingEnabled
     * is true.
     */
    public final String PAGE_SIZE = "pageSize";
    public final String PAGE_NO = "pageNo";

    public String listKey = "list";
    //默认列表布局
    public int layoutRes = R.layout.recycle_view_default;
    //默认item 布局;
    public int itemLayoutRes = 0;

    /**
     * Filled and cleared in place and never reassigned; the same reference is handed to the
     * adapter when it is first created.
     */
    public List<T> dataList = new ArrayList<>();
    public ListAdapter2<T> mAdapter;

    public boolean pagingEnabled = true;//是否需要分页，默认为true
    public boolean dividerEnabled = true;//是否有分割线

    public String emptyHintTextView = "暂无数据，下拉刷新";

    /**
     * Starts at 1 and is reset to 1 by every tag-1098 request. It is incremented before a
     * load-more and decremented again if that load fails.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * Written on every scroll from the layout manager and read when scrolling stops, to tell
     * whether the last row is in view.
     */
    public int lastVisibleItem = 0;

    /**
     * Set in requestData and cleared in onSuccess and onFailure. The delayed handlers check it, so
     * a pull or scroll while a request is pending does not start another.
     */
    public boolean isLoading = false;

    /**
     * 处理两个事件，延迟刷新和延迟加载
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // When a request is already running, a pull only stops both spinners. Otherwise
                // reload starts again from page 1 without the loading indicator.
                case 1://延迟刷新事件
                    if (isLoading) {
                        commonSwipeRefresh.setRefreshing(false);
                        nullSwipeRefresh.setRefreshing(false);
                    } else {
                        showLoading = false;
                        reload();
                    }
                    break;
                case 2://延迟加载事件
                    if (!isLoading) {
                        showLoading = false;
                        // pageNo is incremented before the request, so with pageNo 2 this asks for
                        // page 3. If that request fails, onFailure for tag 1099 sets it back to 2.
                        params.put(PAGE_NO, ++pageNo);
                        requestData(1099);

                    }
                    break;

            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so a subclass can set layoutRes, itemLayoutRes, url, entityClass
        // and params before the layout is inflated and the first request is made.
        initContent();
        setContentView(layoutRes);
        ButterKnife.bind(this);

        // These views are found by fixed ids, so any layoutRes a subclass sets must contain
        // recyclerView, both swipe layouts and tv_null.
        recyclerView = findViewById(R.id.recyclerView);
        commonSwipeRefresh = findViewById(R.id.common_swipe_refresh_layout);
        emptyHint = findViewById(R.id.tv_null);
        nullSwipeRefresh = findViewById(R.id.null_swipe_refresh_layout);

        initRecyclerView();

        //首次进入页面时请求数据
        if (finishOnError) {
            // The first request runs only when finishOnError is true. It shows the loading
            // indicator and uses tag 1098, so pageNo starts at 1.
            showLoading = true;
            requestData(1098);
        }

    }

    //设置初始内容
    public abstract void initContent();

    //页面RecyclerView的相关状态初始化
    public void initRecyclerView() {
        // Declared final so the scroll listener below can read the last visible position from it.
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        if (dividerEnabled) {
            // 添加分割线
            recyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));
        }

        // Both swipe layouts post the same delayed refresh, so pulling either the data view or the
        // empty view reloads page 1.
        commonSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefreshDelayed();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no rows yet, any scroll-state change queues a refresh, which asks for
                // page 1.
                if (isLoading) return;
                if (dataList.isEmpty()) {
                    postRefreshDelayed();
                    return;
                }
                // Load-more is offered only when dataList holds exactly pageNo full pages. With
                // pageSize 10 and pageNo 2, 20 rows qualify; 17 rows mean the last page came back
                // short and there is nothing more to load.
                if (dataList.size() % pageSize == 0 && (dataList.size() / (pageSize)) == pageNo) {
                    // Triggers only once scrolling has come to rest with the last adapter position
                    // visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && (lastVisibleItem + 1) == mAdapter.getItemCount()) {
                        // 滚到底部进行加载更多
                        postLoadMoreDelayed();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });

        nullSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefreshDelayed();
            }
        });
    }

    //发送延迟刷新消息
    private void postRefreshDelayed() {
        // The message is handled after 1500 ms as case 1 of handleMessage. Each call queues its
        // own message, and the isLoading check there drops any that arrive while a request is
        // pending.
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * 把滚到底部加载更多改为延迟加载
     */
    private void postLoadMoreDelayed() {
        handler.sendEmptyMessageDelayed(2, 1500);
    }

    /**
     * Tag 1098 means a fresh load from page 1 and tag 1099 means load-more; onSuccess and
     * onFailure branch on the same numbers. When cancelable is false nothing is sent and only the
     * spinners are stopped.
     */
    private void requestData(int requestTag) {
        if (!cancelable) {
            commonSwipeRefresh.setRefreshing(false);
            nullSwipeRefresh.setRefreshing(false);
            return;
        }

        isLoading = true;

        if (requestTag == 1098) {
            pageNo = 1;
        }
        // With paging off no page keys are written, but keys already in params from earlier
        // requests stay.
        if (pagingEnabled) {
            params.put(PAGE_NO, pageNo);
            params.put(PAGE_SIZE, pageSize);
        }

        request(requestTag, url, params, entityClass, true, listKey);
    }

    public void reload() {
        requestData(1098);
    }

    @Override
    public void onDestroy() {
        // Removes pending delayed refresh and load messages so none of them calls request after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public ListAdapter2 getAdapter() {
        return mAdapter;
    }

    /**
     * This method's own T shadows the class's T, so the caller's assignment decides the return
     * type and the cast is unchecked.
     */
    public <T> T getItems() {
        return (T) dataList;
    }


    /**
     * With mAdapter null, the next onSuccess builds a new adapter and sets it on recyclerView
     * instead of notifying the old one.
     */
    public void clearAdapter() {
        mAdapter = null;
    }

    public <T> T getItem(int index) {
        return (T) dataList.get(index);
    }

    @Override
    public void onFailure(int tag, SerializableParams params) {
        hideLoading();
        isLoading = false;
        commonSwipeRefresh.setRefreshing(false);
        nullSwipeRefresh.setRefreshing(false);

        // A failed load-more steps pageNo back. Loaded rows stay; only an empty list switches to
        // the empty layout.
        if (tag == 1099) {
            pageNo--;
        }
        if (!dataList.isEmpty()) {
            return;
        }
        // Reached only when there are no rows. This text differs from the hint shown when a load
        // succeeds but returns no rows.
        emptyHint.setText("网络异常，下拉刷新重试");

        nullSwipeRefresh.setVisibility(View.VISIBLE);
        commonSwipeRefresh.setVisibility(View.GONE);

    }

    @Override
    public void onSuccess(int tag, SerializableParams params) {
        super.onSuccess(tag, params);
        commonSwipeRefresh.setRefreshing(false);
        nullSwipeRefresh.setRefreshing(false);
        // A reload empties the rows and calls onDataCleared before the new page is appended.
        if (tag == 1098) {
            dataList.clear();
            onDataCleared();
        }
        //处理显示结果
        if (params.getTag() != null) {
            // The parsed rows arrive in params.getTag(). A null tag leaves dataList as it was.
            dataList.addAll(((List<T>) params.getTag()));
        }
        onDataLoaded();
        //处理页面显示问题
        if (dataList.isEmpty()) {
            emptyHint.setText(emptyHintTextView);
            // Removes any click listener set on the hint, so the empty view reacts only to
            // pulling.
            emptyHint.setOnClickListener(null);

            nullSwipeRefresh.setVisibility(View.VISIBLE);
            commonSwipeRefresh.setVisibility(View.GONE);

        } else {
            nullSwipeRefresh.setVisibility(View.GONE);
            commonSwipeRefresh.setVisibility(View.VISIBLE);
        }
        //处理Adapter
        if (mAdapter == null) {
            // The first success creates the adapter with pageSize and this as its callback.
            // setHasMore is not called on this path.
            mAdapter = new ListAdapter2(getActivity(), dataList, itemLayoutRes, pageSize, this);
            recyclerView.setAdapter(mAdapter);
        } else {
            // Example: pageNo 3, pageSize 10 and 25 rows give 30 > 25, so there is no more to
            // load; 30 rows leave hasMore true. With paging off, hasMore is always true.
            if (pagingEnabled && pageNo * pageSize > dataList.size()) {
                mAdapter.setHasMore(false);
            } else {
                mAdapter.setHasMore(true);
            }
            mAdapter.notifyDataSetChanged();
        }
        // isLoading is cleared only after the adapter has been updated, and onPageLoaded runs
        // last.
        isLoading = false;
        onPageLoaded();
    }

    public void onDataCleared() {
    }

    public void onDataLoaded() {
    }

    public void onPageLoaded() {
    }

}
