/*
 * Gives subscreens title-bar helpers, each of them an alias that passes its arguments on to the
 * inherited setBackNavigation or setRightText.
 */
package com.fenbetra.driver.activity.minibus.base;

import android.view.View;

/**
 * 带标题栏的小巴页面：标题、返回和右侧按钮。
 */
public class MiniBaseUiActivity extends MiniBaseHttpActivity {

    /**
     * 居中标题和返回箭头，点击返回关闭页面
     */
    public void setTitleText(String title) {
        setBackNavigation(title);
    }

    public void setPageTitle(String title) {
        setBackNavigation(title);
    }

    public void setTitleWithBack(String title, View.OnClickListener onListener) {
        // Same as setTitleText, but the given listener runs on the left button in place of the
        // default action.
        setBackNavigation(title, onListener);
    }

    public void setLeftNavButton(String title, View.OnClickListener onListener) {
        setBackNavigation(title, onListener);
    }

    public void setRightButton(String text, View.OnClickListener onListener) {
        // Puts a text button on the right of the title bar.
        setRightText(text, onListener);
    }

    public void setRightNavButton(String text, View.OnClickListener onListener) {
        setRightText(text, onListener);
    }
}
