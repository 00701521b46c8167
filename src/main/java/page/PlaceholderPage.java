/*
 * An empty fragment page: layout id 0, and every data and view hook does nothing.
 */
package page;

import android.view.View;

import app.ui.BaseViewFragment;

/**
 * 占位页
 */
public class PlaceholderPage extends BaseViewFragment {

    @Override
    public int getLayoutResId() {
        return 0;
    }

    public void loadData() {

    }

    public void refreshData() {

    }

    public void initData() {

    }

    @Override
    public void bindViews(View v) {

    }
}
