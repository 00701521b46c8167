/*
 * Shows a bank card number passed in the launching Intent and submits it, together with the
 * contact name and phone, to the driver-info endpoint. If the Intent flag "hasBeenAddedCard" is
 * true, the submit starts during onCreate without asking. Otherwise the user confirms with the
 * confirm button or closes the dialog with cancel. Both outcomes arrive under request code 1.
 * Success closes this activity and the screen held in ModifyCardNumAndContacts.instance. Failure
 * shows a toast and closes only this activity.
 */
package com.fenbetra.driver.activity.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.activity.usercenter.ModifyCardNumAndContacts;

import java.util.HashMap;
import java.util.Map;

import app.config2.ServerUrls;
import app.net.SerializableParams;

public class BankCardDialogActivity extends BaseHttpActivity implements
		View.OnClickListener {
	/**
	 * 标题（根据不同的提示语言，显示标题）
	 */
	public TextView titleText;
	/**
	 * 银行卡号
	 */
	public TextView bankCardText;
	/**
	 * 确定按钮
	 */
	public Button confirmButton;
	/**
	 * 取消按钮
	 */
	public Button cancelButton;

	/**
	 * 把银行卡号和联系人的姓名和手机号码提交到服务器
	 */
	private void submitBankCard() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The three values are read straight from the Intent extras "cardNum", "name" and "phone".
		// None of them is checked here before sending.
		params.put("bankCard", getIntent().getStringExtra("cardNum"));// 银行卡
		params.put("urgentContact", getIntent().getStringExtra("name"));// 姓名
		params.put("urgentContactPhone", getIntent().getStringExtra("phone"));// 紧急联系人电话
		// bankType is fixed at "4" whatever card number was entered.
		params.put("bankType", "4");// 银行代码
		// Request code 1 must match the case 1 branches in onSuccess and onFailure. The null
		// argument means no response class is given.
		requestSilently(1, ServerUrls.DRIVER_INFO_SAVE_URL,
				params, null);
	}

	private void setDialogLayout() {
		Display display = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// Width is 90% of the display, truncated to an int; for example, a 1080 px display gives
		// 972.
		lp.width = (int) (display.getWidth() * 0.9);
		lp.alpha = 1.0f;
		lp.dimAmount = 0.7f; // 对话框弹出背景变暗
		getWindow().setAttributes(lp);
	}

	/**
	 * 显示不同的提交信息
	 */
	private void showCardNumber() {
		boolean hasBeenAdded = this.getIntent().getBooleanExtra(
				"hasBeenAddedCard", false);
		StringBuilder cardNumBuilder = new StringBuilder();
		String cardNum = this.getIntent().getStringExtra("cardNum");
		cardNumBuilder.append(cardNum);

		if (hasBeenAdded) {
			// When the card was already added, the request goes out straight away from onCreate.
			// The title and number views are left as the layout defines them.
			submitBankCard();
		} else {
			String who = "本人";
			// 显示xx(本人 紧急联系人）的XX银行卡号
			String html = "请再次确认<font color='" + "#e26600"
					+ "'>%s</font>建设银行卡号";
			titleText.setText(Html.fromHtml(String.format(html, who)));
			// A 19-digit number gets spaces at 4, 9, 14 and 19, and each index counts the spaces
			// already added. For example, "1234567890123456789" becomes "1234 5678 9012 3456 789".
			if (cardNumBuilder.length() == 19) {
				cardNumBuilder.insert(4, ' ');
				cardNumBuilder.insert(9, ' ');
				cardNumBuilder.insert(14, ' ');
				cardNumBuilder.insert(19, ' ');
			}
			// This check must stay after the 19-digit block. A 16-digit number grows to 19
			// characters once spaced, so checking 16 first would let it be spaced a second time.
			// Lengths other than 16 or 19 are shown unspaced.
			if (cardNumBuilder.length() == 16) {
				cardNumBuilder.insert(4, ' ');
				cardNumBuilder.insert(9, ' ');
				cardNumBuilder.insert(14, ' ');
			}
			bankCardText.setText(cardNumBuilder.toString());
		}
	}

	private void initUI() {
		// setFinishOnTouchOutside exists only from API 11. Turning it off keeps a tap outside the
		// dialog from closing it.
		if (Build.VERSION.SDK_INT >= 11) {
			this.setFinishOnTouchOutside(false);
		}
		bankCardText = (TextView) findViewById(R.id.text_bank_card);
		titleText = (TextView) findViewById(R.id.text_bank_title);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		// Runs last because it uses titleText and bankCardText, which are only assigned above.
		showCardNumber();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_bank_card_confirm);
		ShareCarDriverApplication.getInstance().networkTipShown = true;

		setDialogLayout();
		initUI();
	}

	@Override
	public void onFailure(int requestCode, SerializableParams params) {
		super.onFailure(requestCode, params);
		switch (requestCode) {
		case 1:
			showToast("提交失败，请检查网络或联系车管！");
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, SerializableParams params) {
		super.onSuccess(requestCode, params);
		switch (requestCode) {
		case 1:
			// Reads a static field of another activity, so that field must be set before a success
			// arrives.
			ModifyCardNumAndContacts.instance.finish();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			submitBankCard();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

}
