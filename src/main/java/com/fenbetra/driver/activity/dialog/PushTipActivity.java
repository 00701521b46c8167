/*
 * Shows a push notification's title and alert text, read from JPush intent extras, in a
 * dialog-style activity that outside touches do not close. If either extra is empty or missing,
 * the activity finishes at once. The confirm button is hidden, so cancel is the only way to close
 * it.
 */
package com.fenbetra.driver.activity.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.fenbetra.driver.R;

public class PushTipActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.dialog_progressbar)
    public ProgressBar dialogProgressbar;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_oline_tip);
        setFinishOnTouchOutside(false);
        // Binding fills the @BindView fields from the layout, so it has to follow setContentView
        // and come before any field is used.
        ButterKnife.bind(this);

        // Because confirm is hidden, onClick only ever receives cancel, and it has no case for
        // confirm.
        btnConfirm.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE))
                && !TextUtils.isEmpty(getIntent().getStringExtra(JPushInterface.EXTRA_ALERT))) {
            tvTitle.setText(getIntent().getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            tvContent.setText(getIntent().getStringExtra(JPushInterface.EXTRA_ALERT));
        } else {
            finish();
        }

    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
