/*
 * A Dialog that inflates dialog_custom, centres itself at 80% of the application's screenWidth,
 * dims the background and does not close on outside touches. Both constructors repeat the same
 * setup. The second one also stores an UpdateBean. Callers then fill the dialog with setDialogText
 * or setDialogSpanned for the two-button form, or with setThreeButtonContent to also show the
 * middle download button. onKeyDown uses the stored UpdateBean so that a compulsory update blocks
 * going back: with a network it exits the app, and without one it finishes the hosting activity.
 */
package com.fenbetra.driver.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.data.UpdateBean;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomDialog extends Dialog {

	/** 上下文 */
	public Context context;
	/** 布局加载器 */
	public LayoutInflater inflater;
	/** dialog的内容 */
	public TextView messageText;
	/** dialog的标题 */
	public TextView titleText;
	/** 左侧按钮 */
	public Button leftButton;
	/** 右侧按钮 */
	public Button rightButton;
	/** 中间按钮 */
	public Button downloadButton;
	/** 右侧按钮的分界线 */
	public View line1;
	//控制两个按钮之间的分界线
	public View line2;
	/**
	 * Holds the same window attributes object after the constructor has applied it.
	 */
	public WindowManager.LayoutParams params;
	/**
	 * Set only by the two-argument constructor. It stays null otherwise, which turns off the
	 * forced-update handling in onKeyDown.
	 */
	public UpdateBean updateInfo;// 版本更新信息

	public CustomDialog(Context context) {

		super(context, R.style.Dialog);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_custom, null);
		messageText = (TextView) layout.findViewById(R.id.text_msg);
		titleText = (TextView) layout.findViewById(R.id.text_title);
		leftButton = (Button) layout.findViewById(R.id.btn_left);
		downloadButton = (Button)layout.findViewById(R.id.btn_download);
		line2 = layout.findViewById(R.id.view_line2);
		rightButton = (Button) layout.findViewById(R.id.btn_right);
		line1 = layout.findViewById(R.id.view_line);
		params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.alpha = 1.0f;
		params.dimAmount = 0.7f; // 对话框弹出背景变暗
		// For example, a screenWidth of 1080 gives a width of 864. The value comes from the
		// application object, so it must be filled in before any dialog is built.
		params.width = (int) (ShareCarDriverApplication.getInstance().screenWidth * 0.8);

		getWindow().setAttributes(params);
		// Only touches outside are ignored. The back key still reaches onKeyDown.
		this.setCanceledOnTouchOutside(false);
		setContentView(layout);
	}

	/**
	 * 设置Dialog的Content
	 * 
	 * @param title
	 *            Dialog的标题
	 * @param msg
	 *            Dialog的提示信息
	 * @param leftPositive
	 *            左边的Button的名字
	 * @param rightNegative
	 *            右边的Button的名字
	 * @param left
	 *            左边Button的监听
	 * @param right
	 *            右边Button的监听
	 */
	public void setDialogText(String title, String msg, String leftPositive,
			String rightNegative, View.OnClickListener left, View.OnClickListener right) {

		// A null listener leaves the left button with no click handler from this class.
		if (left != null) {
			leftButton.setOnClickListener(left);
		}

		if (right != null) {
			rightButton.setOnClickListener(right);
		} else {
			// Without a caller listener, the right button just dismisses the dialog.
			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		// An empty message keeps whatever text the layout already has.
		if (!TextUtils.isEmpty(msg)) {
			messageText.setText(msg);
		}
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		} else {
			// Later calls only set text and never restore visibility. Once the title is GONE, it
			// stays hidden on this instance.
			titleText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(leftPositive)) {
			leftButton.setText(leftPositive);
		} else {
			leftButton.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(rightNegative)) {
			rightButton.setText(rightNegative);
		} else {
			rightButton.setVisibility(View.GONE);
			// The divider line1 is hidden together with the right button.
			line1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 说明：直接按照服务器指定的格式，加载内容
	 */
	public void setDialogSpanned(String title, String msg, Spanned leftPositive,
			Spanned rightNegative, View.OnClickListener left, View.OnClickListener right){
		if (left != null) {
			leftButton.setOnClickListener(left);
		}
		
		if (right != null) {
			rightButton.setOnClickListener(right);
		} else {
			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		if (!TextUtils.isEmpty(msg)) {
			messageText.setText(msg);
		}
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		} else {
			titleText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(leftPositive)) {
			leftButton.setText(leftPositive);
		} else {
			leftButton.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(rightNegative)) {
			rightButton.setText(rightNegative);
		} else {
			rightButton.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 说明：传入版本更新信息，强制更新时按返回键退出程序
	 */
	public CustomDialog(Context context, UpdateBean updateBean) {
		super(context, R.style.Dialog);
		this.context = context;
		this.updateInfo = updateBean;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_custom, null);
		messageText = (TextView) layout.findViewById(R.id.text_msg);
		titleText = (TextView) layout.findViewById(R.id.text_title);
		leftButton = (Button) layout.findViewById(R.id.btn_left);
		downloadButton = (Button)layout.findViewById(R.id.btn_download);
		line2 = layout.findViewById(R.id.view_line2);
		rightButton = (Button) layout.findViewById(R.id.btn_right);
		line1 = layout.findViewById(R.id.view_line);
		params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.alpha = 1.0f;
		params.dimAmount = 0.7f; // 对话框弹出背景变暗
		params.width = (int) (ShareCarDriverApplication.getInstance().screenWidth * 0.8);

		getWindow().setAttributes(params);
		this.setCanceledOnTouchOutside(false);
		setContentView(layout);
	}
	
	 /**
     * 说明：设置三个按钮的内容
     * @param title		对话框标题
     * @param msg		对话框消息体
     * @param leftPositive		左侧按钮文字
     * @param MidPositive		中间按钮文字
     * @param rightNegative		右侧按钮文字
     * @param left			左侧按钮绑定监听器
     * @param mid			中间按钮绑定监听器
     * @param Right			右侧按钮绑定监听器
     */
    public void setThreeButtonContent(String title,String msg,Spanned leftPositive, Spanned MidPositive,Spanned rightNegative,
			View.OnClickListener left, View.OnClickListener mid, View.OnClickListener Right){
		//三个按钮都初始化内容
    	titleText.setText(title);
		// Unlike the two-button setters, title and message are set with no empty check.
		messageText.setText(msg);
		leftButton.setText(leftPositive);
		downloadButton.setText(MidPositive);
		if(!TextUtils.isEmpty(rightNegative)){
			rightButton.setText(rightNegative);
			// line2 is made visible only here. In the else branch it keeps its layout visibility.
			line2.setVisibility(View.VISIBLE);//当右侧的按钮显示时，显示line2
			rightButton.setOnClickListener(Right);
		}else{
			rightButton.setVisibility(View.GONE);
		}
		// The download button is shown only by this method; the two-button setters never touch it.
		downloadButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(left);
		downloadButton.setOnClickListener(mid);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only when an UpdateBean is present and getIsCompulsory() is 1.
			if(updateInfo!=null&&updateInfo.getIsCompulsory()==1){// 1表示强制升级，不更新则退出程序
				// The order is fixed: first the stop-services broadcast, then exitApp, then the
				// offline post. The activity is finished only when that post succeeds. A failed
				// post does nothing.
				if(AppUtils.isNetworkAvailable(context)){
					//停止所有后台服务
					ShareCarDriverApplication.getInstance()
					.sendStopServicesBroadcast();
					//退出程序
					ShareCarDriverApplication.getInstance()
					.exitApp(context);
					//设置为离线
					Map<String,Object> params=new HashMap<String,Object>();
					params.put("isOnline", "0");
					// isOnline "0" together with isExit "1" marks this as an exit rather than a
					// plain offline change.
					params.put("isExit","1");//此参数用于确定是退出登录还是下班
					ApiClient.getInstance().post(ServerUrls.ONLINE_URL, params, null, new ApiClient.ResponseCallback(){
						@Override
						public void onSuccess(int requestCode,
								SerializableParams params) {
							((Activity)context).finish();
						}
						@Override
						public void onFailure(int requestCode,
								SerializableParams params) {
							
						}});
				}else{
					((Activity) context).finish();
				}
				
			}
		}
		
		// Every key, back included, still goes through the default Dialog handling after the
		// branch above.
		return super.onKeyDown(keyCode, event);
	}

}
