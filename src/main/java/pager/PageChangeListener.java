/*
 * A single-method callback whose implementers receive the position of the page just selected.
 */
package pager;

/**
 * 页面切换回调
 */
public interface PageChangeListener {
    void onPageSelected(int position);
}
