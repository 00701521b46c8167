package app.wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.fenbetra.driver.activity.minibus.activity.widget.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds two pools of item views removed from the wheel layout. Each list is created on first use
 * and is null until then.
 */
public class WheelRecycler {
	/** 车轮视图 */
	public WheelView wheel;
		
	/** 回收的视图列表 */
	public List<View> recycledViews;
	/** 放弃的视图列表 */
	public List<View> discardedViews;
	
	/**
	 * 构造方法
	 * @param wheel 轮子视图
	 */
	public WheelRecycler(WheelView wheel) {
		this.wheel = wheel;
	}
	
	/**
	 * 回收items
	 * @param layout 布局元素
	 * @param firstItem 第一个视图中项的编号
	 * @param range 需要的范围视图
	 * @return 第一个元素数量视图
	 */
	public int recycleItems(LinearLayout layout, int firstItem, ItemRange range) {
		int index = firstItem;
		// i advances only when a child is kept, because removing a child shifts the next one into
		// slot i. index advances every pass to track the item number.
		for (int i = 0; i < layout.getChildCount();) {
			if (!range.contains(index)) {
				recycleView(layout.getChildAt(i), index);
				layout.removeViewAt(i);
				// Only removals at the front move the first item number. With children 5..9 and
				// range 6..8, item 5 is removed (giving 6), and item 9 is removed from the end,
				// leaving 6.
				if (i == 0) { // 第一个已删除
					firstItem++;
				}
			} else {
				i++; // go to next item
			}
			index++;
		}
		return firstItem;
	}
	
	/**
	 * 获取废弃的视图
	 * @return 废弃视图
	 */
	public View getDiscardedView() {
		return pollView(discardedViews);
	}
	
	/**
	 * 获取已经回收的视图
	 * @return 已回收视图
	 */
	public View getRecycledView() {
		return pollView(recycledViews);
	}
	
	/**
	 * 清除回收视图和废弃视图
	 */
	public void clearAll() {
		if (recycledViews != null) {
			recycledViews.clear();
		}
		if (discardedViews != null) {
			discardedViews.clear();
		}
	}

	/**
	 * 添加视图到列表
	 * @param view 视图
	 * @param cache 缓存
	 * @return 缓存
	 */
	private List<View> addToList(View view, List<View> cache) {
		// The list is created on demand, so callers must store the returned list.
		if (cache == null) {
			cache = new LinkedList<View>();
		}
		cache.add(view);
		return cache;
	}
	
	/**
	 * 回收视图
	 * @param view 回收视图
	 * @param index 项目编号 
	 */
	private void recycleView(View view, int index) {
		int count = wheel.getViewAdapter().getItemsCount();
		
		// Views of items outside 0..count-1 on a non-cyclic wheel go to the discarded pool. All
		// others go to the recycled pool.
		if ((index < 0 || index >= count) && !wheel.isCyclic()) {
			// 放弃找到没有循环的项目视图
			discardedViews = addToList(view, discardedViews);
		} else {
			while (index < 0) {
				index = count + index;
			}
			index %= count;
			recycledViews = addToList(view, recycledViews);
		}
	}
	
	/**
	 * 获得视图从视图列表中与释放
	 * @param cache 视图列表
	 * @return 视图
	 */
	private View pollView(List<View> cache) {
		View view = null;
		// Returns null when the pool is empty or was never created. Otherwise it takes the oldest
		// view from the front.
		if (cache != null && cache.size() > 0) {
			view = cache.get(0);
			cache.remove(0);
		}
		return view;
	}
}
