/*
 * Shows a full-screen, dimmed, dialog-style screen in which one tag can be picked from a list
 * handed over in the launching intent, and returns that list as the activity result. onCreate
 * sizes the window, then initViews reads the button labels and the serializable tag list from the
 * intent. A non-empty list fills a grid whose item clicks keep exactly one tag marked selected. An
 * empty or absent list shows a fixed explanatory text instead. Confirm sends the list back with
 * RESULT_OK, while cancel and taps on the background layout finish without setting a result, so
 * the caller sees RESULT_CANCELED.
 */
package com.fenbetra.driver.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.bean.DemurralTagBean;

import app.adapter.DemurralTagAdapter;

import java.io.Serializable;
import java.util.List;

public class OrderDemurralDialogActivity extends BaseHttpActivity implements View.OnClickListener {

    public Button confirmButton;
    public Button cancelButton;

    public List<DemurralTagBean> demurralTags;

    public GridView tagGridView;

    public DemurralTagAdapter tagAdapter;

    public TextView contentText;

    public Context activityContext;

    private void initViews() {
        String cancelText = getIntent().getStringExtra("cancel");
        String confirmText = getIntent().getStringExtra("confirm");
        // The cast is unchecked, so a list with other element types only fails when its elements
        // are used. If the extra is absent, demurralTags is null and the empty-text branch below
        // is taken.
        demurralTags = (List<DemurralTagBean>) getIntent().getSerializableExtra("demurralTagList");
        // The background layout fills the whole window (see setupWindow), so tapping anywhere
        // outside the dialog content closes the screen.
        findViewById(R.id.layout_order_demurral_bg).setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_order_demurral_cancel);
        confirmButton = (Button) findViewById(R.id.btn_order_demurral_confirm);
        contentText = (TextView) findViewById(R.id.text_content);
        cancelButton.setText(cancelText);
        cancelButton.setTextColor(getResources().getColor(R.color.color_yellow));
        confirmButton.setText(confirmText);
        confirmButton.setTextColor(getResources().getColor(R.color.color_yellow));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        tagGridView = (GridView) findViewById(R.id.gridview_order_demurral_tag);
        // A transparent selector hides the grid's own press highlight. Which tag is chosen is
        // carried by each tag's isSelected flag instead.
        tagGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (demurralTags != null && demurralTags.size() > 0) {
            tagAdapter = new DemurralTagAdapter(OrderDemurralDialogActivity.this, demurralTags);
            tagGridView.setAdapter(tagAdapter);
            tagGridView.setVisibility(View.VISIBLE);
        } else {
            contentText.setText("      如果您认为订单有异议，可手动挂起。挂起后，客服将进行核验，核验后，解除挂起。");
            contentText.setTextColor(getResources().getColor(R.color.gray_8));
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_10sp));
            contentText.setVisibility(View.VISIBLE);
        }
        // The grid only gets an adapter when the list is non-empty. Item clicks can only come from
        // rows that adapter supplies, so demurralTags and tagAdapter are set whenever this
        // listener runs.
        tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This enforces single selection by rewriting every flag. For example, a click at
                // position 2 of 4 tags leaves the flags as 0, 0, 1, 0.
                for (int i = 0; i < demurralTags.size(); i++) {
                    if (position == i) {
                        demurralTags.get(i).setIsSelected(1);
                    } else {
                        demurralTags.get(i).setIsSelected(0);
                    }
                }
                // The flags changed in place, so the adapter must be told before the grid redraws
                // the selection.
                tagAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupWindow() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;

        // Multiplying by 1 keeps the window at the full display size, which lets the background
        // layout catch outside taps. dimAmount 0.6 darkens whatever lies behind the window.
        attr.width = d.getWidth() * 1;
        attr.height = d.getHeight() * 1;
        attr.alpha = 1.0f;
        attr.dimAmount = 0.6f;

        getWindow().setAttributes(attr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_demurral_cancel:
                finish();
                break;
            case R.id.btn_order_demurral_confirm:
                Intent intent = new Intent();
                // The whole list goes back, including every isSelected flag, so the caller finds
                // the chosen tag by its flag. If no list was passed in, null is put under the key.
                intent.putExtra("demurralList", (Serializable) demurralTags);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_order_demurral_bg:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws. setupWindow
        // and initViews both come after the layout is set, because initViews looks up its views in
        // that layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShareCarDriverApplication.getInstance().addActivity(this);
        setContentView(R.layout.dialog_order_demurral);
        activityContext = this;
        setupWindow();
        initViews();
    }

}
