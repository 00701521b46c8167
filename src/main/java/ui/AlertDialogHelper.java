/*
 * Builds and shows SEAlertDialog popups with one, two or three buttons and sends each button press
 * to an overridable hook. Subclasses override onConfirm, onNeutral or onCancel. The default hooks
 * do nothing, so a button without an override just closes the dialog. Every click listener
 * dismisses the dialog before calling its hook. Each show method builds a new dialog and keeps no
 * state, so one helper instance can show several dialogs.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;

import com.fenbetra.driver.R;
import com.fenbetra.driver.view.SEAlertDialog;

/**
 * The class is abstract but has no abstract methods, so a subclass only overrides the hooks it
 * needs.
 */
public abstract class AlertDialogHelper {

	/**
	 * Two-button dialog whose OK and cancel captions come from string resources. OK calls
	 * onConfirm and cancel calls onCancel.
	 */
	public void showConfirm(Context context,String title,String message) {
		new SEAlertDialog.Builder(context).setTitle(title).setMessage(message)
		.setPositiveButton(context.getResources().getString(R.string.app_ok), new SEAlertDialog.OnButtonClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The dialog is dismissed first, so the hook runs after this dialog is already
				// closed.
				arg0.dismiss();
				AlertDialogHelper.this.onConfirm();
			}
		}).setNegativeButton(context.getResources().getString(R.string.app_cancel), new SEAlertDialog.OnButtonClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onCancel();
			}
		}).create().show();
	}

	/**
	 * Single OK button; only onConfirm is wired to a button here.
	 */
	public void showAlert(Context context,String title,String message) {
		new SEAlertDialog.Builder(context).setTitle(title).setMessage(message)
		.setPositiveButton(context.getResources().getString(R.string.app_ok), new SEAlertDialog.OnButtonClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onConfirm();
			}
		}).create().show();
	}

	/**
	 * Same as showAlert, but with a fixed button caption instead of the resource string.
	 */
	public void showNotice(Context context, String title, String msg) {
		new SEAlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("我知道了", new SEAlertDialog.OnButtonClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						AlertDialogHelper.this.onConfirm();
					}
				}).create().show();
	}

	/**
	 * Like showNotice, with the caller choosing the button caption.
	 */
	public void showTitledNotice(Context context, String title, String message,
			String btnText) {
		new SEAlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(btnText, new SEAlertDialog.OnButtonClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						AlertDialogHelper.this.onConfirm();
					}
				}).create().show();
	}
	
	/**
	 * No title is set. The caller supplies both captions; positive calls onConfirm and negative
	 * calls onCancel.
	 */
	public void showMessageConfirm(Context context, String msg, String confimText,String cancelText) {
		new SEAlertDialog.Builder(context).setMessage(msg)
		.setPositiveButton(confimText, new SEAlertDialog.OnButtonClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onConfirm();
				
			}
		}).setNegativeButton(cancelText, new SEAlertDialog.OnButtonClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onCancel();
				
			}
		}).create().show();
	}
	
	/**
	 * Same wiring as showMessageConfirm, plus a title.
	 */
	public void showCustomConfirm(Context context, String title, String msg, String confimText,String cancelText) {
		new SEAlertDialog.Builder(context).setTitle(title).setMessage(msg)
		.setPositiveButton(confimText, new SEAlertDialog.OnButtonClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onConfirm();
				
			}
		}).setNegativeButton(cancelText, new SEAlertDialog.OnButtonClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onCancel();
				
			}
		}).create().show();
	}
	
	/**
	 * Three buttons: positive calls onConfirm, neutral calls onNeutral and negative calls
	 * onCancel.
	 */
	public void showThreeButtonAlert(Context context,String title,String message,String confim,String neutral,String cancel){
		new SEAlertDialog.Builder(context).setTitle(title).setMessage(message)
		.setPositiveButton(confim, new SEAlertDialog.OnButtonClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onConfirm();
			}
		}).setNeutralButton(neutral, new SEAlertDialog.OnButtonClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onNeutral();
			}
		}).setNegativeButton(cancel, new SEAlertDialog.OnButtonClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onCancel();
			}
		}).create().show();
	}
	
	/**
	 * The button captions come before title and message in the parameter list. Title and message
	 * go to createWithWaitMessage rather than to setTitle and setMessage.
	 */
	public void showTwoButtonAlert(Context context,String positiveString,String negativeString,String title,String message,int style){
		new SEAlertDialog.Builder(context)
		.setPositiveButton(positiveString, new SEAlertDialog.OnButtonClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onConfirm();
			}
		}).setNegativeButton(negativeString, new SEAlertDialog.OnButtonClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				AlertDialogHelper.this.onCancel();
			}
		}).createWithWaitMessage(title, message).show();
	}
	
	/**
	 * Message-only dialog; the OK caption comes from resources and the button calls onConfirm.
	 */
	public void showMessage(Context context,String message){
		new SEAlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(context.getResources().getString(R.string.app_ok), new SEAlertDialog.OnButtonClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
						AlertDialogHelper.this.onConfirm();
					}
				}).create().show();
	}
	
	/**
	 * The hooks below do nothing by default. Override the ones whose buttons a dialog actually
	 * shows.
	 */
	public void onConfirm() {
	}
	
	public void onNeutral(){
	}

	public void onCancel() {

	}
}
