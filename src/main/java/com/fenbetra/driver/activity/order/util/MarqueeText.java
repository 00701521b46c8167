/*
 * A text view that reports itself as always focused and ignores window focus changes, so
 * ellipsize-marquee scrolling keeps running without the view holding real focus.
 */
package com.fenbetra.driver.activity.order.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义Marquee跑马灯不会失去焦点<br>
 * 
 * 将该自定义组件下的Textview的焦点全部返回true<br>
 */

public class MarqueeText extends AppCompatTextView {
    
    public MarqueeText(Context context) {

        super(context);

    }

    public MarqueeText(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    /**
     * Returning true regardless of actual focus lets several such views scroll at the same time.
     */
    @Override
    public boolean isFocused() {

        return true;

    }

    @Override
    public void onWindowFocusChanged(boolean focused) {

        // 忽略窗口焦点变化，跑马灯保持滚动

    }
}
