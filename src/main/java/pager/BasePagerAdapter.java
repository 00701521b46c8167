package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 页面适配器基类
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
