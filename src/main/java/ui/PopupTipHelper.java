/*
 * Shows a short text tip in a PopupWindow next to a given view, through one lazily created shared
 * instance. show builds a centered white-text layout on a background drawable and places the popup
 * from the anchor's screen position. The popup is kept in popup for dismiss to close. Each show
 * creates a new PopupWindow and replaces the reference to any earlier one.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbetra.driver.R;

public class PopupTipHelper {

	public static PopupTipHelper instance;
	public Context context;
	public PopupWindow popup;

	/**
	 * The instance is created on the first call, and later calls return the same one.
	 */
	public static PopupTipHelper getInstance() {
		if (instance == null)
			instance = new PopupTipHelper();
		return instance;
	}
	
	public void show(Context context,View view,String text) {
		this.context = context;
		if(context == null)
		return;
		LinearLayout root = new LinearLayout(context);
		root.setBackgroundResource(R.drawable.pop_bg);
		root.setGravity(Gravity.CENTER);
		
		TextView txt = new TextView(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(20, 10, 20, 10);
		txt.setLayoutParams(layoutParams);
		txt.setText(text);
		txt.setTextColor(Color.WHITE);
		txt.setGravity(Gravity.CENTER);
		
		root.addView(txt);
		popup = new PopupWindow(root,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		popup.setAnimationStyle(R.style.popwin_anim_style);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		int x = 0, y = 0;
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		x = location[0];
		y = location[1];
		// The context must be an Activity. A finishing one gets no popup, even though the window
		// was already built.
		if (((Activity) context).isFinishing())
			return;
		// getHeight returns the WRAP_CONTENT value -2 here, not a measured height. Example: an
		// anchor at (200, 400) with height 60 puts the popup at (150, 462).
		popup.showAtLocation(view, Gravity.NO_GRAVITY, x - 50, y - popup.getHeight() + view.getHeight());
	}

	public void dismiss() {
		try {
			// Nothing is dismissed if the last context is null.
			if (context == null)
				return;
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
				// Clearing the field means a second dismiss call finds nothing to close.
				popup = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
