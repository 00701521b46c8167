/*
 * A ListView measured with a huge AT_MOST height, so it lays out all its rows at full height.
 */
package com.fenbetra.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义listview,用于计费明细
 *
 */
public class ChargeListView extends ListView{

	public ChargeListView(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
		// MeasureSpec.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public ChargeListView(Context context){
		super(context);
	}

	public ChargeListView(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
}
