/*
 * A GridView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so inside a scrolling
 * parent it grows to show every row.
 */
package com.fenbetra.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ChargeGridView extends GridView{
	public ChargeGridView(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside MeasureSpec's 30-bit size field, because the top two
		// bits hold the mode.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public ChargeGridView(Context context){
		super(context);
	}

	public ChargeGridView(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
	
}
