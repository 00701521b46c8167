/*
 * Form for a bank card number plus an emergency contact's name and phone. Values passed in as
 * extras are shown read-only in grey, and a stored 19-character card is masked. On submit, only
 * the enabled fields are validated. If a card was already on file, the data is posted to the
 * server and the screen closes on success; otherwise the values are forwarded to
 * BankCardDialogActivity. CardNumberWatcher regroups typed digits into blocks of four, and
 * ObliqueLineView draws a diagonal divider.
 */
package com.fenbetra.driver.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.dialog.BankCardDialogActivity;
import com.fenbetra.driver.bean.data.BaseResultData;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import app.config2.ServerUrls;
import app.net.SerializableParams;

public class ModifyCardNumAndContacts extends BaseUiActivity {

	private static final int REQUEST_BANK_CARD = 1;

	public EditText cardNumberInput;
	public EditText contactNameInput;
	public EditText contactPhoneInput;

	public String cardNum;
	public String contactName;
	public String contactPhone;

	public boolean hasBeenAddedCard = false;

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
	 */
	public static ModifyCardNumAndContacts instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.layout_modify_card_and_contacts);
		initUI();
		Intent intent = getIntent();
		cardNum = intent.getStringExtra("cardNum");
		contactName = intent.getStringExtra("name");
		contactPhone = intent.getStringExtra("phone");
		if (!TextUtils.isEmpty(cardNum)) {
			// Keeps the first 4 and last 3 characters with 12 asterisks, so the length stays 19.
			// The watcher added in initUI then spaces it, e.g. 1234 **** **** **** 567.
			if (cardNum.length() == 19) {
				cardNumberInput.setText(cardNum.substring(0, 4)
						+ "************"
						+ cardNum.substring(cardNum.length() - 3));
			} else {
				// Other lengths are shown in full. Replacing the filters with an Integer.MAX_VALUE
				// limit lets the whole number fit.
				InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(
						Integer.MAX_VALUE) };
				cardNumberInput.setFilters(filters);
				cardNumberInput.setText(cardNum);
			}
			// A disabled field both reads as fixed and makes onSubmitClicked skip its validation.
			// hasBeenAddedCard routes submit to the direct server post.
			cardNumberInput.setEnabled(false);
			cardNumberInput
					.setTextColor(getResources().getColor(R.color.black_666666));
			hasBeenAddedCard = true;
		}
		if (!TextUtils.isEmpty(contactName)) {
			contactNameInput.setText(contactName);
			contactNameInput.setEnabled(false);
			contactNameInput
					.setTextColor(getResources().getColor(R.color.black_666666));
		}
		if (!TextUtils.isEmpty(contactPhone)) {
			contactPhoneInput.setText(contactPhone);
			contactPhoneInput.setEnabled(false);
			contactPhoneInput
					.setTextColor(getResources().getColor(R.color.black_666666));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * Adds 0.5 but keeps the float, so 1 dp at density 2.0 gives 2.5 and 0.5 dp at density 3.0
	 * gives 2.0.
	 */
	private float toPixels(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return (dp * density + 0.5f);
	}

	private void initUI() {

		setBackNavigation("银行卡和联系人");

		setRightText("提交", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onSubmitClicked();
			}
		});

		cardNumberInput = (EditText) findViewById(R.id.text_modify_card);
		cardNumberInput.addTextChangedListener(new CardNumberWatcher());
		contactNameInput = (EditText) findViewById(R.id.text_modify_name);
		contactPhoneInput = (EditText) findViewById(R.id.text_modify_phone);

		String text = String
				.format("提示：请提供<font color='#FF0000'>%s</font>卡号用于工资发放，不做他用，请放心填写。",
						"本人");
		TextView hintText = (TextView) findViewById(R.id.text_modify_card_hint);
		// Html.fromHtml turns the font tag into red text around the word filled in by %s.
		hintText.setText(Html.fromHtml(text));

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_oblique_line);
		layout.addView(new ObliqueLineView(this), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

	}

	private void onSubmitClicked() {

		// A card already on file keeps its stored number
		if (!hasBeenAddedCard) {
			// Removes the watcher's spaces before the length check, e.g. "1234 5678 9012 3456"
			// becomes 16 digits.
			cardNum = cardNumberInput.getText().toString().trim().replaceAll(" ", "");
		}
		contactName = contactNameInput.getText().toString();
		contactPhone = contactPhoneInput.getText().toString().trim();

		// Valid card lengths are 16 or 19 digits after spaces are stripped.
		if (cardNumberInput.isEnabled()) {
			if (TextUtils.isEmpty(cardNum)) {
				showToast("银行卡号不能为空!");
				return;
			} else if (cardNum.length() != 19 && cardNum.length() != 16) {
				showToast("银行卡号有误!");
				return;
			}
		}

		if (contactNameInput.isEnabled()) {
			if (TextUtils.isEmpty(contactName)) {
				showToast("联系人姓名不能为空!");
				return;
			} else {
				// Every character must be in the CJK Unified Ideographs block, so letters, digits,
				// spaces and characters in extension blocks all fail.
				int nameLen = contactName.length();
				for (int i = 0; i < nameLen; i++) {
					if (!isChineseChar(contactName.charAt(i))) {
						showToast("联系人姓名只能为汉字！");
						return;
					}
				}
			}
		}

		if (contactPhoneInput.isEnabled()) {
			if (TextUtils.isEmpty(contactPhone)) {
				showToast("电话不能为空!");
				return;
			} else if (!AppUtils.isMobileNumber(contactPhone)) {
				showToast("您输入的号码有误！");
				return;
			}
		}

		// With a card on file the data is posted directly; otherwise the entered values go to the
		// confirmation screen.
		if (hasBeenAddedCard) {
			submitBankCard();
		} else {
			Intent intent = new Intent();
			intent.putExtra("cardNum", cardNum);
			intent.putExtra("name", contactName);
			intent.putExtra("phone", contactPhone);
			intent.putExtra("hasBeenAddedCard", hasBeenAddedCard);
			intent.setClass(this, BankCardDialogActivity.class);
			startActivity(intent);
		}
	}

	public boolean isChineseChar(char c) {
		return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
	}

	private void submitBankCard() {

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("bankCard", cardNum);
		param.put("urgentContact", contactName);
		param.put("urgentContactPhone", contactPhone);
		param.put("bankType", "4");

		// REQUEST_BANK_CARD tags the request so onSuccess and onFailure can recognise its
		// response.
		requestSilently(REQUEST_BANK_CARD, ServerUrls.DRIVER_INFO_SAVE_URL,
				param, BaseResultData.class);
	}

	@Override
	public void onSuccess(int actionId, SerializableParams requestParams) {
		super.onSuccess(actionId, requestParams);
		if (actionId == REQUEST_BANK_CARD) {
			finish();
		}
	}

	@Override
	public void onFailure(int actionId, SerializableParams requestParams) {
		// This request's failures get their own toast; other actions fall back to the base
		// handling.
		if (actionId == REQUEST_BANK_CARD) {
			showToast("提交失败，请检查网络或联系车管！");
		} else {
			super.onFailure(actionId, requestParams);
		}
	}

	/**
	 * Per edit, beforeTextChanged records the old length and space count and clears the buffer,
	 * onTextChanged copies the new text and decides whether to reformat, and afterTextChanged
	 * rebuilds the spacing and moves the cursor.
	 */
	public class CardNumberWatcher implements TextWatcher {
		public int newLength = 0;
		public int oldLength = 0;
		public boolean isNeedChar = false;
		public int selectionEndIndex = 0;
		public StringBuffer buffer = new StringBuffer();
		public int spaceCounts = 0;
		public char[] newChar;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			newLength = s.length();
			buffer.append(s.toString());
			// Reformats only when the length changed, there are more than 3 characters and the
			// flag is not already set. The watcher's own setText arrives while the flag is still
			// true, so that nested pass resets it and does nothing.
			if (newLength != oldLength && newLength > 3 && isNeedChar == false) {
				isNeedChar = true;
			} else {
				isNeedChar = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			oldLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			spaceCounts = 0;

			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') {
					spaceCounts++;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isNeedChar) {
				selectionEndIndex = cardNumberInput.getSelectionEnd();
				int spaceCounts = 0;

				// Strip every space, re-checking the same index after a removal
				for (int i = 0; i < buffer.length(); ) {
					if (buffer.charAt(i) == ' ') {
						buffer.deleteCharAt(i);
					} else {
						i++;
					}
				}
				// Counts the spaces to insert: one after each complete group of four except a
				// final one. For example, 8 digits give 1 space ("1234 5678") and 10 digits give 2
				// ("1234 5678 90").
				int index = buffer.length() / 4;

				if (buffer.length() % 4 == 0) {
					index--;
				}

				for (int i = 0; i < index; i++) {
					// The offset adds the i spaces already inserted, giving positions 4, 9, 14 and
					// so on.
					buffer.insert((i + 1) * 4 + i, ' ');
					spaceCounts++;
				}

				// Moves the cursor past newly added spaces. Typing a fifth digit after "1234"
				// makes the text "1234 5" with one more space, so the cursor goes from 5 to 6.
				if (spaceCounts > this.spaceCounts) {
					selectionEndIndex += spaceCounts - this.spaceCounts;
				}
				newChar = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), newChar, 0);
				String str = buffer.toString();
				// Clamped to the text bounds because Selection.setSelection throws outside them.
				if (selectionEndIndex > str.length()) {
					selectionEndIndex = str.length();
				} else if (selectionEndIndex < 0) {
					selectionEndIndex = 0;
				}
				// Re-enters this watcher; see the flag rule in onTextChanged.
				cardNumberInput.setText(str);
				Editable etable = cardNumberInput.getText();
				Selection.setSelection(etable, selectionEndIndex);
				isNeedChar = false;
			}
		}
	}

	/**
	 * Draws one line from the top-right to the bottom-left corner, inset half a dp horizontally,
	 * with a 1 dp stroke. initUI adds it to fill its layout.
	 */
	public class ObliqueLineView extends View {
		public Paint paint;

		public ObliqueLineView(Context context) {
			super(context);
			paint = new Paint();
			paint.setStrokeWidth(toPixels(1));
			paint.setAntiAlias(true);
			paint.setColor(context.getResources().getColor(R.color.line));
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (canvas != null) {
				int width = this.getWidth();
				int height = this.getHeight();
				float offset = toPixels((float) 0.5);
				canvas.drawLine(width - offset, 0, offset, height, paint);
			}
		}
	}
}
