/*
 * Pages through a fixed list of prebuilt views. When a page is instantiated, its view is added to
 * the ViewPager and returned as its own key. When the page is destroyed, that view is removed.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import pager.BasePagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends BasePagerAdapter {

    public List<View> views;
    public Context context;
    /**
     * 构造器
     * @param views 视图
     * @param context 上下文
     */
    public ViewPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Page keys are the views themselves, so an identity comparison matches a page to its
        // view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // The returned key is the same view that was added, which is what isViewFromObject
        // compares against.
        return views.get(position);
    }
}
