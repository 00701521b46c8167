/*
 * Inflates the subclass's layout once and reuses it. On the first call, onCreateView() gets the
 * layout id, inflates it, binds ButterKnife and then calls bindViews(). Later calls return the
 * cached view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseViewFragment extends NetworkFragment {
    public abstract void bindViews(View view);

    public abstract int getLayoutResId();

    public View rootView;

    public View getRootView() {
        return rootView;
    }

    /** 页签切换到本页 */
    public void onFragmentVisible() {
    }

    /** 页签离开本页 */
    public void onFragmentInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, rootView);
            bindViews(rootView);
        }
        // A view may have only one parent, so a cached root still attached elsewhere is detached
        // before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


}
