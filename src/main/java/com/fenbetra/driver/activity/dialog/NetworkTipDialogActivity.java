/*
 * Activity shown as a centred dialog that displays the title and text passed in the starting
 * intent under the extras "showTitle" and "showText", and closes itself when the sure view is
 * tapped.
 */
package com.fenbetra.driver.activity.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseHttpActivity;

/**
 * 网络不给力弹窗界面
 */
public class NetworkTipDialogActivity extends BaseHttpActivity {
    public Handler handler = new Handler();
    public TextView titleView, sureView;
    public TextView contentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_tip);
        // Runs after setContentView. The window takes 90% of the display width (972 px on a 1080
        // px screen), is centred, and dims what is behind it by 0.7.
        configureWindowSize();
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getIntent().getStringExtra("showTitle"));
        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(getIntent().getStringExtra("showText"));
    }

    private void configureWindowSize() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = (int) (display.getWidth() * 0.9);
        p.alpha = 1f;
        p.dimAmount = 0.7f;
        getWindow().setAttributes(p);
    }
}
