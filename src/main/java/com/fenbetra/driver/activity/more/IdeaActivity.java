/*
 * Feedback screen with a text box that refuses punctuation and a submit button that posts
 * non-empty text to the feedback endpoint as request 1. onSuccess for request 1 closes the screen
 * when the server status is 1 and shows the server message in either case.
 */
package com.fenbetra.driver.activity.more;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.config2.ServerUrls;
import app.net.SerializableParams;
import app.map.StringUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdeaActivity extends BaseUiActivity {
    private EditText contentEdit;
    private Button submitButton;

    private void initUI() {
        contentEdit = (EditText) findViewById(R.id.edit_text);
        applyInputFilter(contentEdit);
        
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                if (!StringUtils.isEmpty(content)) {
                    sendFeedback(content);
                } else {
                    // Only the check above stops an empty submit; nothing is sent for empty text.
                    showToast("反馈内容不能为空!");
                }
            }

        });
        setBackNavigation("意见反馈");
    }
    
    private void sendFeedback(String content) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        // The mobile field is always sent empty, and appType is fixed to "1".
        params.put("mobile", "");
        params.put("version", ShareCarDriverApplication.getInstance().getVersionName());
        params.put("appType", "1");
        
        // Request id 1 is the one onSuccess checks for, so the two must change together.
        requestSilently(1, ServerUrls.FEEDBACK_URL, params, BaseBean.class);
    }
    
    @Override
    public void onSuccess(int id, SerializableParams params) {
        super.onSuccess(id, params);
        if (id == 1) {
            BaseBean response = (BaseBean)params.getTypedTag();
            if (response != null) {
                if (response.getStatus() == 1) {
                    // The screen closes before the toast, but the toast still shows because it
                    // does not depend on this activity staying open.
                    finish();
                }
                // A failed status keeps the screen open and shows only the server message.
                showToast(response.getMsg());
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_idea);
        initUI();
    }

    /**
     * Installs a filter that rejects any typed or pasted chunk containing a listed ASCII or
     * full-width punctuation mark.
     */
    public static void applyInputFilter(EditText editText) {
        InputFilter[] filters = {new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’、]";
                // The pattern is compiled again on each filter call, once per edit.
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if(matcher.find()) {
                    // Returning "" drops the whole inserted chunk, not only the punctuation:
                    // pasting "ok!" inserts nothing.
                    return "";
                } else {
                    // Returning null keeps the input as it is.
                    return null;
                }
            }
        }};
        // setFilters replaces every filter already on the EditText, including any length limit set
        // in the layout.
        editText.setFilters(filters);
    }

}
