/*
 * A compound view that inflates an EditText and an icon view, and switches between an empty and a
 * filled style as text changes. It does this through its own TextWatcher. The XML constructor
 * reads the hint, colours and backgrounds from the change_color_button styleable. The one-argument
 * constructor sets only the filled colour.
 */
package com.fenbetra.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenbetra.driver.R;

import app.util.AppUtils;
import app.util.AppLogger;

public class ChangeColorEditText extends LinearLayout implements TextWatcher{

	public Context context;
	public EditText editText;
	public View iconsView;
	public String hint;
	public int filledTextColor;
	public int emptyTextColor;
	public Drawable filledBackground;
	public Drawable emptyBackground;
	public int selectionStart;
	public int selectionEnd;
	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		// Uses this.context, so each constructor must assign it before calling initView.
		LayoutInflater.from(this.context).inflate(R.layout.change_color_edittext, this);
		editText = (EditText) findViewById(R.id.edittext);
		iconsView=findViewById(R.id.icons);
		editText.setHint(hint);
		
		// Every instance starts in the empty style until afterTextChanged sees text.
		editText.setTextColor(emptyTextColor);
		iconsView.setBackgroundDrawable(emptyBackground);
		
		editText.addTextChangedListener(this);
		
	}
	

	public ChangeColorEditText(Context context) {
		super(context);
		this.context = context;
		filledTextColor = getResources().getColor(R.color.black);
		initView(context);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().equals("")) {
			AppLogger.logVerbose("menu","sss--"+s.toString());
			iconsView.setBackgroundDrawable(emptyBackground);
			editText.setHint(hint);
		} else {
			// filledTextColor holds a resolved colour value.
			editText.setTextColor(filledTextColor);
			iconsView.setBackgroundDrawable(filledBackground);
			// Once text is present the cursor moves to the selection end, which collapses any
			// range selection.
			selectionStart = editText.getSelectionStart();  
            selectionEnd = editText.getSelectionEnd(); 
            editText.setSelection(selectionEnd);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	
	public String getText(){
		return editText.getText().toString();
	}
	
	public void setInputType(int type){
		editText.setInputType(type);
	}
	public void setMaxLength(int mMaxLength) {
		// Replaces every existing input filter with this single length filter.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				mMaxLength) });
	}
	public void setText(String text){
		editText.setText(text);
	}
	public ChangeColorEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.change_color_button);
		// Index 2 is the hint; null or empty becomes "" so setHint never receives null.
		hint = a.getString(2);//获得hint属性  
		if(AppUtils.isNullOrEmpty(hint)){
			hint="";
		}
		
		filledTextColor = a.getColor(3, getResources().getColor(R.color.black));
		emptyTextColor = a.getInt(3, R.color.gray);
		// Index 0 is the filled background and index 1 the empty one; either may be null when the
		// attribute is absent.
		filledBackground = a.getDrawable(0);
		emptyBackground = a.getDrawable(1);
		
		a.recycle();//TypedArray容易被复用，使用完记得recycle()  
		initView(context);
	}

}
