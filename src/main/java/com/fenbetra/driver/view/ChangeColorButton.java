package com.fenbetra.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetra.driver.R;

import app.util.AppUtils;

/**
 * Text and icon row that switches between an "empty" style showing the hint and a "filled" style
 * when setText is called.
 */
@SuppressLint("NewApi")
public class ChangeColorButton extends LinearLayout implements View.OnClickListener {

	public Context context;
	public TextView textView;
	public View icon;
	public String hint;
	public int filledTextColor;
	public int emptyTextColor;
	public Drawable filledBackground;
	public Drawable emptyBackground;
	public OnClickListener clickListener;


	public ChangeColorButton(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		LayoutInflater.from(this.context).inflate(R.layout.change_color_button, this);
		textView = (TextView) findViewById(R.id.txt);
		icon=findViewById(R.id.icon);
		// In the one-argument constructor, hint, colours and drawables are still null or 0 at this
		// point.
		textView.setHint(hint);
		textView.setTextColor(emptyTextColor);
		icon.setBackgroundDrawable(emptyBackground);
	}

	@Override
	public void onClick(View v) {
		if (null != clickListener) {
			clickListener.onClick(v);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
		// Stores the caller's listener and registers this view as the real handler, so clicks are
		// forwarded with this button as v.
		super.setOnClickListener(this);
	}
	
	@SuppressWarnings("deprecation")
	public void setText(CharSequence text) {
		// A null text throws here. Empty text shows the hint in the empty style. Both colours are
		// passed to getColor as resource ids.
		if(AppUtils.isNullOrEmpty(text.toString())){
			textView.setTextColor(getResources().getColor(emptyTextColor));
			icon.setBackgroundDrawable(emptyBackground);
			textView.setText(hint);
		}else{
			textView.setTextColor(getResources().getColor(filledTextColor));
			icon.setBackgroundDrawable(filledBackground);
			textView.setText(text);
		}
	}

	public ChangeColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.change_color_button);
		// Styleable indices: 0 filled drawable, 1 empty drawable, 2 hint, 3 colour. Both text
		// colours read index 3 and differ only in their fallback ids.
		hint = a.getString(2);
		if(AppUtils.isNullOrEmpty(hint)){
			hint="请输入...";
		}
		filledTextColor = a.getInt(3, R.color.black);
		emptyTextColor = a.getInt(3, R.color.text_666666);
		filledBackground = a.getDrawable(0);
		emptyBackground = a.getDrawable(1);
		// Recycled once all values are read, so the array must not be touched after this.
		a.recycle();
		
		initView(context);
	}

}
