/*
 * A centered progress dialog with a text message, tracked in the static field current so one
 * caller can show it and another can cancel it. showLoading creates and shows a dialog only when
 * none is showing. dismissCurrent cancels and clears the tracked dialog, and onStop clears current
 * when that dialog stops. Unlike LoadingDialog, setMessage is public, so the text of a showing
 * dialog can be changed.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;

public class ProgressDialog extends Dialog {

	/**
	 * 当前正在提示的对话框对象，调用dismissCurrent方法时取消此对象的提示
	 */
	public static ProgressDialog current;

	public Context context;

	/** the window layout parameters */
	public WindowManager.LayoutParams layoutParams;

	/**
	 * @see android.view.LayoutInflater
	 */
	public LayoutInflater inflater;

	/** the layout view */
	public View view;

	/**
	 * @param context
	 *            : android.content.Context
	 * @param layoutResID
	 *            : the message to show
	 */
	public ProgressDialog(Context context, String layoutResID) {
		// The inflated layout must contain a TextView with id text_text for setMessage.
		super(context, R.style.Dialog);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.layout_progress_page, null);
		this.setCanceledOnTouchOutside(false);

		configureWindow();
		setContentView(view);
		setMessage(layoutResID);
	}

	/**
	 * Return the current ProgressDialog object
	 * 
	 * @return the current dialog
	 */
	public static ProgressDialog getCurrent() {
		return current;
	}

	public static void dismissCurrent() {
		try {
			if (current != null && current.isShowing()) {
				// The Runnable is invoked directly, so the cancel happens synchronously on the
				// calling thread.
				new Runnable() {

					@Override
					public void run() {
						try {
							if (getCurrent() != null && getCurrent().isShowing()) {
								getCurrent().cancel();
								// onStop may already have cleared current during cancel; setting
								// null again changes nothing.
								setCurrent(null);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.run();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 配置默认显示方式
	 */
	private void configureWindow() {
		// 配置Dialog的默认属性
		layoutParams = this.getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER;// 居中显示
		layoutParams.dimAmount = 0.7f;// 模糊度
		layoutParams.alpha = 1f;// 透明度
		// 设置Dialog显示的宽高占屏幕宽高的百分比
		layoutParams.width = ShareCarDriverApplication.getInstance().screenWidth / 2;
		layoutParams.height = ShareCarDriverApplication.getInstance().screenHeight / 7;

		this.getWindow().setAttributes(layoutParams);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only the tracked dialog clears current, so an older instance stopping leaves a newer one
		// tracked.
		if (current == this) {
			current = null;
		}
	}

	public static ProgressDialog setCurrent(ProgressDialog current) {
		ProgressDialog.current = current;
		return current;
	}

	public void setMessage(String message) {
		TextView progressText = (TextView) view.findViewById(R.id.text_text);
		progressText.setText(message);
	}

	public static void showLoading(Context context, String message,
			boolean cancelOnTouchOutside, boolean cancelable) {
		if (context != null) {
			// A showing dialog blocks a new one, and its message is not replaced.
			if (ProgressDialog.current != null
					&& ProgressDialog.current.isShowing()) {
				return;
			}

			// Needs an Activity context. There is no try here, so exceptions from the cast, the
			// constructor or show reach the caller.
			if (!((Activity) context).isFinishing()) {
				ProgressDialog.current = new ProgressDialog(context, message);
				ProgressDialog.current.show();
				// Applied after show, these override the constructor's setting of no cancel on
				// outside touch.
				ProgressDialog.current.setCanceledOnTouchOutside(cancelOnTouchOutside);
				ProgressDialog.current.setCancelable(cancelable);
			}
		}

	}

}
