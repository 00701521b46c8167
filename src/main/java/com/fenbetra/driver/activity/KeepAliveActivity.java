/*
 * Activity whose window shrinks to a single pixel at the top-left corner and which registers
 * itself with KeepAliveManager when created.
 */
package com.fenbetra.driver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.tracking.KeepAliveManager;

/**
 * 一像素保活页：KeepAliveManager 启动它并在需要时关闭它
 */
public class KeepAliveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // A 1 by 1 pixel window at x 0, y 0 keeps the activity present while showing almost
        // nothing.
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // Hands this instance to the manager, which keeps it as the current page.
        KeepAliveManager.getInstance().setCurrentActivity(this);
    }
}
