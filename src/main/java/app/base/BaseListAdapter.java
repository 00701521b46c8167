/*
 * Adapts the list fragment base class for subclasses that describe themselves through configure
 * and bindView. onPrepare copies their settings into the base fields, and bindItem forwards each
 * row to bindView. Responses pass through two overridable hooks before they reach the base
 * handling.
 */
package app.base;

import java.util.Map;

import adapter.ListAdapter2;
import app.net.SerializableParams;
import app.ui.BaseListFragment;

/**
 * 列表Fragment（车票列表用的名字）：configure 中给出 url、数据类、列表字段和布局，bindView 绑定每一项
 */
public abstract class BaseListAdapter<T> extends BaseListFragment<T> {

    /** 列表Fragment的布局 */
    public int defaultChildLayoutId = 0;
    public Class<T> dataClass;
    public boolean loadMoreEnabled = true;
    public String requestUrl = "";

    public abstract void configure();

    public abstract void bindView(int position, ListAdapter2.ItemViewHolder vh);

    @Override
    public void onPrepare() {
        // configure must run first so the remapping below sees the subclass's values. Example: if
        // configure sets layoutId to the row layout and defaultChildLayoutId to the list layout,
        // then afterwards itemLayout is the row and layoutId is the list. With
        // defaultChildLayoutId 0, layoutId keeps the value configure gave it.
        configure();
        // 这里 layoutId 指列表项布局，defaultChildLayoutId 指列表本身的布局
        itemLayout = layoutId;
        if (defaultChildLayoutId != 0) {
            layoutId = defaultChildLayoutId;
        }
        itemClass = dataClass;
        pagingEnabled = loadMoreEnabled;
        url = requestUrl;
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        bindView(position, holder);
    }

    public <K> void sendRequest(int what, String url, Map<String, Object> params, Class<K> clazz, boolean showLoading) {
        requestDataWithFlag(what, url, params, clazz, showLoading);
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams responseData) {
        // A response runs through onSuccess, then onActionResult, then onDataResult, then the base
        // onSuccess. An override of either hook that does not call the next step skips the base
        // list handling.
        onActionResult(requestCode, responseData);
    }

    public void onActionResult(int what, SerializableParams data) {
        onDataResult(what, data);
    }

    public void onDataResult(int what, SerializableParams data) {
        super.onSuccess(what, data);
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void refresh() {
        loadFirstPage();
    }
}
