/*
 * Shows the title and message from the Intent in a dialog sized to 90% of the display width. It
 * registers itself with the application's activity list. Type 1 broadcasts
 * "FINISH_ORDER_DETAIL_ACTION" and type 2 broadcasts "REFRESH_ORDER_DETAIL_ACTION". Both types
 * also vibrate for 500 ms when shaking is enabled. The confirm button and the close image each
 * finish the activity.
 */
package com.fenbetra.driver.activity.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;

public class MessageDialogActivity extends BaseHttpActivity {
	public TextView titleText;
	public TextView messageText;
	public ImageView closeImage;
	public Button confirmButton;
	public int messageType;// 消息类型

	public MediaPlayer mediaPlayer;

	private void setWindowLayout() {
		Display d = getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = (int) (d.getWidth() * 0.9);
		params.alpha = 1.0f;
		params.dimAmount = 0.7f; // 对话框弹出背景变暗
		getWindow().setAttributes(params);
	}

	@SuppressLint("NewApi")
	private void initUI() {
		if (Build.VERSION.SDK_INT >= 11) {
			this.setFinishOnTouchOutside(false);
		}
		titleText = (TextView) findViewById(R.id.text_title);
		messageText = (TextView) findViewById(R.id.text_message);
		closeImage = (ImageView) findViewById(R.id.btn1_close);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void confirmClick(View v) {
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ShareCarDriverApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.dialog_pop_message);
		setWindowLayout();
		initUI();
		titleText.setText(this.getIntent().getStringExtra("title"));
		messageText.setText(this.getIntent().getStringExtra("message"));
		// A missing "type" reads as 0, which sends no broadcast and skips vibration.
		messageType = this.getIntent().getIntExtra("type", 0);
		if (messageType == 1 || messageType == 2) {
			if (messageType == 1) {// 如果是 1 则关闭订单详情页面
				Intent it = new Intent("FINISH_ORDER_DETAIL_ACTION");
				sendBroadcast(it);
			} else {// 刷新详情页面
				Intent it = new Intent("REFRESH_ORDER_DETAIL_ACTION");
				sendBroadcast(it);
			}

			if (ShareCarDriverApplication.getInstance().isShakeEnabled()) {
				Vibrator vibrator = (Vibrator) this
						.getSystemService(this.VIBRATOR_SERVICE);
				vibrator.vibrate(500);
			}
		}
		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
