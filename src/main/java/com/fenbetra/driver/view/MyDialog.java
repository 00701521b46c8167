/*
 * A dialog built from a custom layout with a title, a message, an extra tip line and confirm and
 * cancel buttons. It is centred at 80% of the screen width. Callers construct it, fill it with
 * setContent or setContentWithTip, and then show it. In both fill methods a null button title
 * hides that button. A null cancel listener makes cancel just dismiss the dialog.
 */
package com.fenbetra.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;

/**
 * 系统通用对话框
 * 
 * 
 */

public class MyDialog extends Dialog{
	public Context context;
	public TextView messageView;
	public WindowManager.LayoutParams windowParams;
	public Button confirmButton;
	public Button cancelButton;
	public TextView titleView;
	public LayoutInflater inflater;
	public TextView otherMessageView;
	
	public MyDialog(Context context){
		super(context,R.style.Dialog);
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the window width set below, not the layout root, decides the
		// dialog size.
		View layout = inflater.inflate(R.layout.view_dialog, null);
		messageView = (TextView) layout.findViewById(R.id.text_msg);
		titleView = (TextView) layout.findViewById(R.id.text_title);
		confirmButton = (Button) layout.findViewById(R.id.btn_confirm);
		cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
		otherMessageView = (TextView) layout.findViewById(R.id.text_msg_other);
		//获取窗体参数
		windowParams = getWindow().getAttributes();		
		
		// 调整位于中央部位
		windowParams.gravity = Gravity.CENTER;
		windowParams.dimAmount=0.7f;  //黑暗度
		windowParams.alpha=1.0f;  //设置透明度
		// The width is the application's screenWidth times 0.8; for example, 1080 px gives 864 px.
		double BookPriceXishu=ShareCarDriverApplication.getInstance().screenWidth*0.8;
		windowParams.width=(int)BookPriceXishu;  //设置宽度
		getWindow().setAttributes(windowParams);
		// Touches outside the dialog do not dismiss it, so it closes only through a button or the
		// back key.
		setCanceledOnTouchOutside(false);
		setContentView(layout);
	}
	/**
	 * @param title  对话框标题
	 * @param message  对话框消息
	 * @param confirmTitle	确认按钮
	 * @param cancelTitle	取消按钮
	 * @param confirmlistener 确认按钮监听器
	 * @param cancellistener	取消按钮监听器
	 */
	public void setContent(String title,String message,String confirmTitle,String cancelTitle,  View.OnClickListener confirmlistener,View.OnClickListener cancellistener){
		// A null confirm listener leaves any earlier listener in place; with none set, confirm
		// does nothing.
		if(confirmlistener!=null){
			confirmButton.setOnClickListener(confirmlistener);
		}
		if(cancellistener!=null){
			cancelButton.setOnClickListener(cancellistener);
		}else{//如果没有设置取消按钮监听器，则默认按钮退出此处对话框
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		// A null message or title keeps whatever text the view already has.
		if(message!=null){
			messageView.setText(message);
		}
		if(title!=null){
			titleView.setText(title);
		}
		if (confirmTitle != null){
			confirmButton.setText(confirmTitle);
		}else{
			confirmButton.setVisibility(View.GONE);
		}
		if (cancelTitle != null){
			cancelButton.setText(cancelTitle);
		}else{
			cancelButton.setVisibility(View.GONE);
		}
	}
	/**
	 * 点击就位按钮弹出对话框方式
	 * 
	 * @param title 标题
	 * @param message 提示信息
	 * @param contentMessage 提示内容
	 * @param confirmButtonTitle 确认按钮标题
	 * @param cancelButtonTitle 取消按钮标题
	 * @param confirmButtonListener 确认按钮监听事件
	 * @param cancelButtonListener 取消按钮监听事件
	 */
	public void setContentWithTip(String title,String message,String contentMessage,String confirmButtonTitle,String cancelButtonTitle,View.OnClickListener confirmButtonListener,View.OnClickListener cancelButtonListener ) { 
		if(confirmButtonListener!=null){
			confirmButton.setOnClickListener(confirmButtonListener);
		}
		if(cancelButtonListener!=null){
			cancelButton.setOnClickListener(cancelButtonListener);
		}else{//如果没有设置取消按钮监听器，则默认按钮退出此处对话框
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		if(message!=null){
			messageView.setText(message);
		}
		// The tip line is shown only when contentMessage is non-null. For the two fixed titles its
		// value is ignored and a built-in reminder is shown instead.
		if(contentMessage!=null){
			//当标题为“确定就位”时
			if("确定就位".equals(title)){
				// String.format puts the quoted button name inside the font tag, and Html.fromHtml
				// renders it in orange.
				otherMessageView.setText(Html.fromHtml(String.format("提醒:请确定您是否到达就位地点，到达后再点击<font color='"+"#ff6600"+"'>%s</font>按钮。", "“就位”")));
				otherMessageView.setVisibility(View.VISIBLE);
			}else if("确定开始".equals(title)){
				otherMessageView.setText(Html.fromHtml(String.format("提醒:请确定乘客是否上车，乘客上车之后再点击<font color='"+"#ff6600"+"'>%s</font>按钮。", "“开始”")));
				otherMessageView.setVisibility(View.VISIBLE);
			}else{
				// For any other title the caller's text is shown as plain text.
				otherMessageView.setText(contentMessage);
				otherMessageView.setVisibility(View.VISIBLE);
			}
		}
		if(title!=null){
			titleView.setText(title);
		}
		if (confirmButtonTitle != null){
			confirmButton.setText(confirmButtonTitle);
		}else{
			confirmButton.setVisibility(View.GONE);
		}
		if (cancelButtonTitle != null){
			cancelButton.setText(cancelButtonTitle);
		}else{
			cancelButton.setVisibility(View.GONE);
		}
	}

}
