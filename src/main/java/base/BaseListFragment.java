/*
 * Adapter layer over app.ui.BaseListFragment. Subclasses set their own fields in initParams,
 * onPrepare copies those fields onto the parent's fields, and rows are bound through onBindItem.
 */
package base;

import java.util.Map;

import adapter.ListAdapter2;

/**
 * 列表Fragment（需求列表用的名字）：initParams 中给出 url、数据类、列表路径和布局，onBindItem 绑定每一项
 */
public abstract class BaseListFragment<T> extends app.ui.BaseListFragment<T> {

    public Class<T> dataClass;
    public String listPath = "list";
    public boolean loadMoreEnabled = true;
    public int itemLayoutId = 0;

    public abstract void initParams();

    public abstract void onBindItem(int position, ListAdapter2.ItemViewHolder holder);

    @Override
    public void onPrepare() {
        // initParams must run first because the four assignments below read the fields it sets;
        // fields left unset keep their defaults of null, "list", true and 0.
        initParams();
        itemClass = dataClass;
        listKey = listPath;
        pagingEnabled = loadMoreEnabled;
        itemLayout = itemLayoutId;
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        onBindItem(position, holder);
    }

    public <K> void request(int requestCode, String url, Map<String, Object> params, Class<K> clazz) {
        requestData(requestCode, url, params, clazz);
    }

    public void refresh() {
        loadFirstPage();
    }
}
