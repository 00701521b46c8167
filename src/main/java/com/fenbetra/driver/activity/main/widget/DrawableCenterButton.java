/*
 * Draws like DrawableCenterTextView, which centres the left drawable and text together, but offers
 * only the one- and two-argument constructors.
 */
package com.fenbetra.driver.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 左侧图片与文字一起居中显示的按钮
 */
public class DrawableCenterButton extends DrawableCenterTextView {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
