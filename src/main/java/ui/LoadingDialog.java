/*
 * Shows a centered progress dialog with a text message and tracks the one shown through
 * showLoading in the static field current. showLoading creates and shows a dialog only when none
 * is showing, and a dismiss listener clears current when that same dialog closes. dismissCurrent
 * cancels whatever current holds and resets it to null. The window is sized from the application's
 * screen dimensions: half the width and a seventh of the height.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;

public class LoadingDialog extends Dialog {

	/**
	 * 当前正在提示的对话框对象，调用dismissCurrent方法时取消此对象的提示
	 */
	public static LoadingDialog current;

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
	public LoadingDialog(Context context, String layoutResID) {
		// The inflated layout must contain a TextView with id text_text, which setMessage fills.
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
	 * Return the current LoadingDialog object
	 * 
	 * @return the current dialog
	 */
	public static LoadingDialog getCurrent() {
		return current;
	}

	public static void dismissCurrent() {
		try {
			if (current != null && current.isShowing()) {
				// run() executes this Runnable immediately on the calling thread; nothing is
				// posted to a handler.
				new Runnable() {

					@Override
					public void run() {
						try {
							if (getCurrent() != null && getCurrent().isShowing()) {
								getCurrent().cancel();
								// cancel also dismisses, and the listener from showLoading clears
								// current as well. Setting null here also covers dialogs stored
								// through setCurrent, which have no such listener.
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
		layoutParams = getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER;// 居中显示
		layoutParams.dimAmount = 0.7f;// 模糊度
		layoutParams.alpha = 1f;// 透明度
		// 设置Dialog显示的宽高占屏幕宽高的百分比
		layoutParams.width = ShareCarDriverApplication.getInstance().screenWidth / 2;
		layoutParams.height = ShareCarDriverApplication.getInstance().screenHeight / 7;

		getWindow().setAttributes(layoutParams);
	}

	public static LoadingDialog setCurrent(LoadingDialog current) {
		LoadingDialog.current = current;
		return current;
	}

	private void setMessage(String message) {
		TextView progressText = (TextView) view.findViewById(R.id.text_text);
		progressText.setText(message);
	}

	public static void showLoading(Context context, String message,
			boolean cancelOnTouchOutside, boolean cancelable) {
		// A null context does nothing. If a dialog is already showing, the new message is ignored
		// rather than replacing the old one.
		if (context != null) {
			if (LoadingDialog.current != null
					&& LoadingDialog.current.isShowing()) {
				return;
			}

			// The context must be an Activity, or this cast throws outside the try. A finishing
			// Activity gets no dialog.
			if (!((Activity) context).isFinishing()) {
				try {
					final LoadingDialog dialog = new LoadingDialog(context, message);
					LoadingDialog.current = dialog;
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface d) {
							// The check compares against the captured dialog, so an older dialog
							// closing does not clear a newer one stored in current.
							if (LoadingDialog.current == dialog) {
								LoadingDialog.current = null;
							}
						}
					});
					LoadingDialog.current.show();
					// These flags are applied after show and override the false set in the
					// constructor.
					LoadingDialog.current.setCanceledOnTouchOutside(cancelOnTouchOutside);
					LoadingDialog.current.setCancelable(cancelable);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
