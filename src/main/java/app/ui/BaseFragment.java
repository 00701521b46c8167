/*
 * Base fragment with a colour lookup through the host activity's resources and an empty click
 * handler for subclasses to override.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

public  class BaseFragment extends Fragment implements  View.OnClickListener {
    public int getColor(int resId) {
        return getActivity().getResources().getColor(resId);
    }

    /**
     * 非注解的点击事件处理
     */
    @Override
    public void onClick(View v) {

    }
}
