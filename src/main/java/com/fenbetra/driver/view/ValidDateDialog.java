/*
 * Shows a dialog that outside touches cannot close, whose agree button opens the system date
 * settings and whose other button just closes it.
 */
package com.fenbetra.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenbetra.driver.R;

public class ValidDateDialog extends Dialog{
	
	public Context context;
	
	public ValidDateDialog(Context context) {
		super(context,R.style.Dialog);
		setContentView(R.layout.dialog_valid_date);
		this.context = context;
		setCanceledOnTouchOutside(false);
		
		// Dismisses first, then starts the date settings screen through the stored context. The
		// back key can still cancel the dialog.
		this.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
				ValidDateDialog.this.context.startActivity(intent);
			}
		});
		this.findViewById(R.id.btn_unagree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	

}
