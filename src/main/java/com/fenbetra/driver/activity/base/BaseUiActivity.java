/*
 * Adds a shared toolbar to the HTTP base activity. Every setContentView variant binds the
 * annotated toolbar, centre title and left and right text views, so any layout used must contain
 * those ids before a setter is called. The setters share one convention: a drawable or colour of 0
 * leaves it unchanged, "-1" as text keeps the current text, and a null listener keeps the existing
 * one. The exception is toolbar navigation, where a null listener makes a click finish the
 * activity.
 */
package com.fenbetra.driver.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;

public class BaseUiActivity extends BaseHttpActivity {

    @BindView(R.id.nav_right_text_button)
    public TextView mNavRightTextBtn;

    @BindView(R.id.nav_left_text)
    public TextView mNavLeftText;

    @BindView(R.id.toolbar)
    public Toolbar mToolBar;

    @BindView(R.id.center_title)
    public TextView mCenterTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param layoutResID layout resource ID.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding again after each setContentView points the fields at views from the layout just
        // set.
        ButterKnife.bind(this);
    }

    /**
     * @param view The desired content to display.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * @param view   The desired content to display.
     * @param params Layout parameters for the view.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    /**
     * 隐藏掉工具条
     */
    public void hideToolbar() {
        mToolBar.setVisibility(View.GONE);
    }

    /**
     * 隐藏掉返回图标
     */
    public void hideNavigationIcon() {
        mToolBar.setNavigationIcon(null);
    }

    /**
     * 给左侧按钮添加图片和文字
     */
    public void setBackNavigation(String text) {

        // Passing no listener makes a click on the back icon finish the activity.
        this.setBackNavigation(text, null);

    }

    /**
     * 给左侧按钮添加图片和文字
     */
    public void setBackNavigation(String text, View.OnClickListener onListener) {

        this.setToolbarNavigation(R.drawable.back_arrow_normal, text, onListener);

    }

    /**
     * 给左侧菜单添加图标，设置居中标题；没有传点击事件时默认点击关闭页面
     */
    public void setToolbarNavigation(int resId, String text, View.OnClickListener onListener) {
        // Makes mToolBar the action bar and hides its built-in title, so only mCenterTitle shows
        // text.
        setSupportActionBar(mToolBar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolBar.setNavigationIcon(resId);
        if (null != onListener) {
            mToolBar.setNavigationOnClickListener(onListener);
        } else {
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();

                }
            });
        }
        // Unlike the style setters, this always sets the text, even when it is "-1".
        mCenterTitle.setText(text);
    }

    public void setNavigationIcon(int res) {
        mToolBar.setNavigationIcon(res);
    }

    /**
     * @param text 右侧显示的文本
     */
    public void setRightText(String text) {
        // A drawable and colour of 0 leave them unchanged, and the null listener keeps any
        // listener already set.
        this.setRightTextStyle(0, text, 0, null);
    }

    public void setRightText(String text, View.OnClickListener onListener) {
        this.setRightTextStyle(0, text, 0, onListener);
    }

    /**
     * @param titleText 显示的居中标题
     */
    public void setCenterTitle(String titleText) {

        this.setCenterTitleStyle(0, titleText, 0);

    }

    /**
     * @param title            标题内容
     * @param color            标题颜色
     * @param drawableRightRes 要显示在左边的图片
     */
    public void setCenterTitleStyle(int drawableRightRes, String title, int color) {
        //设置标题图片
        if (drawableRightRes != 0) {
            // setCompoundDrawables shows nothing without bounds, so the bounds are set here from
            // the drawable's minimum size.
            Drawable drawable = getResources().getDrawable(drawableRightRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCenterTitle.setCompoundDrawables(drawable, null, null, null);//设置在左边的图片
        }
        // 如果ThisTextView是-1则使用已经存在的文字
        if (!"-1".equals(title)) {
            mCenterTitle.setText(title);
        }
        //设置按钮文字颜色
        if (color != 0) {
            // color is a colour resource id that is resolved here, not an ARGB value.
            mCenterTitle.setTextColor(getResources().getColor(color));
        }

    }
    public void setCenterTitleClickListener(View.OnClickListener onClickListener ) {
        mCenterTitle.setOnClickListener(onClickListener);
    }


    /**
     * @param leftText 在左边显示的文字
     */
    public void setNavLeftText(String leftText) {
        this.setNavLeftStyle(0, leftText, 0, null);
    }

    public void setNavLeftText(String text, View.OnClickListener onListener) {
        this.setNavLeftStyle(0, text, 0, onListener);
    }

    /**
     * @param color            按钮颜色
     * @param leftText         显示的内容
     * @param drawableRightRes 要显示在左边的图片
     * @param onClickListener  按钮点击事件
     */
    public void setNavLeftStyle(int drawableRightRes, String leftText, int color,
                                View.OnClickListener onClickListener) {
        if (drawableRightRes != 0) {
            Drawable drawable = getResources().getDrawable(drawableRightRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mNavLeftText.setCompoundDrawables(drawable, null, null, null);//设置在左边的图片
        }
        // 如果ThisTextView是-1则使用已经存在的文字
        if (!"-1".equals(leftText)) {
            mNavLeftText.setText(leftText);
        }
        //设置按钮文字颜色
        if (color != 0) {
            mNavLeftText.setTextColor(getResources().getColor(color));
        }

        if (null != onClickListener) {
            mNavLeftText.setOnClickListener(onClickListener);
        }
        // The view is made visible on every call, even when only one attribute changed.
        mNavLeftText.setVisibility(View.VISIBLE);
    }


    /**
     * @param color            按钮颜色
     * @param rightText        按钮显示文本
     * @param drawableRightRes 按钮显示图片
     */
    public void setRightTextStyle(int drawableRightRes, String rightText, int color, View.OnClickListener onClickListener) {

        if (null != onClickListener) {
            mNavRightTextBtn.setOnClickListener(onClickListener);
        }
        if (drawableRightRes != 0) {
            Drawable drawable = getResources().getDrawable(drawableRightRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mNavRightTextBtn.setCompoundDrawables(drawable, null, null, null);//设置在左边的图片
        }
        // 如果ThisTextView是-1则使用已经存在的文字
        if (!"-1".equals(rightText)) {
            mNavRightTextBtn.setText(rightText);
            if (drawableRightRes != 0) {
                // A 5-pixel gap between icon and text is set only when this call sets both text
                // and a drawable.
                mNavRightTextBtn.setCompoundDrawablePadding(5);
            }
        }
        //设置按钮文字颜色
        if (color != 0) {
            mNavRightTextBtn.setTextColor(getResources().getColor(color));
        }
        mNavRightTextBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Before Lollipop this does nothing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect, and any exception, such as an unknown colour id, is
        // only printed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
