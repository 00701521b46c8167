/*
 * Collects a star rating and a text comment for the order whose id comes from the intent extra
 * "orderId", and posts them as request 1 to the comment URL. On a non-null reply it opens the
 * order details screen for the same order and shows the reply's message. Leaving through the back
 * arrow or the back key also opens those details.
 */
package com.fenbetra.driver.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import app.config2.ServerUrls;
import app.net.SerializableParams;

public class OrderCommentActivity extends BaseUiActivity {

	public String orderId;
	public RatingBar ratingBar;
	public EditText editText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_comment);
		orderId = getIntent().getStringExtra("orderId");
		initUI();
	}

	private void initUI(){
		setBackNavigation("评价", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				ShareCarDriverApplication.startOrderDetails(OrderCommentActivity.this, orderId);
			}
		});

		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		editText = (EditText) findViewById(R.id.edit_text);
	}

	@Override
	public void onSuccess(int requestCode, SerializableParams response) {
		super.onSuccess(requestCode, response);
		switch (requestCode) {
		case 1:
			BaseBean baseBean = (BaseBean) response.getTypedTag();
			// A null reply is ignored, so the user stays on this screen with no message.
			if (baseBean != null) {
				ShareCarDriverApplication.getInstance();
				ShareCarDriverApplication.startOrderDetails(this, orderId);
				showToast(baseBean.getMsg());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		ShareCarDriverApplication.startOrderDetails(this, orderId);
		super.onBackPressed();
	}

	/**
	 * 提交评论
	 */
	public void onClickSubmit(View v) {

		Float count = new Float(ratingBar.getRating());
		Map<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("orderId", orderId);
		// The rating is cut to a whole number, not rounded: a rating of 3.5 gives 3, which is sent
		// as the string "3".
		mapParam.put("star", count.intValue() + "");
		mapParam.put("content", editText.getEditableText().toString());

		// Request code 1 is the value that onSuccess checks to handle the reply from this submit.
		request(1, ServerUrls.COMMENT_URL, mapParam, BaseBean.class);
	}

}
