/*
 * Binds a list to a RecyclerView. Each item row is inflated from itemLayout and filled by the
 * callback, and one text row is added after the items while more pages may follow. Counting, view
 * types and binding all split positions at items.size(): positions below it are items, and the
 * position equal to it is the footer. The items list is kept by reference, so changes the owner
 * makes to it show up on the next count or bind.
 */
package adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用列表 adapter：每项用 itemLayout 填充，由 ListDataCallback 绑定数据。
 * 一页满 pageSize 条且还有更多时，末尾显示一行"正在加载..."。
 */
public class ListAdapter2<T> extends RecyclerView.Adapter<ListAdapter2.ItemViewHolder> {

    /**
     * TYPE_ITEM is used for positions inside items, and TYPE_FOOTER for the single extra position
     * past the end.
     */
    private static final int TYPE_ITEM = 0, TYPE_FOOTER = 1;

    /**
     * Called only for item positions, never for the footer.
     */
    public interface ListDataCallback {
        void bindItem(int position, ItemViewHolder holder);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches findViewById results per id for this row, so later binds skip the tree search. An
         * id that is not found stores null and is searched again on the next call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public View getRootView() {
            return itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public View findView(int id) {
            return getView(id);
        }
    }

    public Context context;
    public List<T> items;
    public int itemLayout;
    public int pageSize;
    public ListDataCallback callback;
    /**
     * Starts true, so a full page shows the footer until the owner calls setHasMore(false).
     */
    public boolean hasMore = true;

    public ListAdapter2(Context context, List<T> items, int itemLayout, int pageSize, ListDataCallback callback) {
        this.context = context;
        this.items = items;
        this.itemLayout = itemLayout;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    /**
     * Only changes the flag and does not notify the RecyclerView, so the footer row changes only
     * once the owner refreshes the adapter.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private boolean showFooter() {
        // Example with pageSize 10: 10 or more items with hasMore give a footer, while 9 items,
        // hasMore false or pageSize 0 give none.
        return hasMore && pageSize > 0 && items.size() >= pageSize;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 20, 0, 20);
            footer.setText("正在加载...");
            return new ItemViewHolder(footer);
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The footer position has no data behind it, so it is left as created.
        if (position < items.size()) {
            callback.bindItem(position, holder);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 items with the footer showing give 21, and position 20 is the footer.
        return items.size() + (showFooter() ? 1 : 0);
    }
}
