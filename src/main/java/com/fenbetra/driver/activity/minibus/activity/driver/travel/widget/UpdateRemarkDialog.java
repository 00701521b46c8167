/*
 * A centred, dimmed dialog for editing a trip remark and ticking impression tags. On confirm it
 * passes the remark text and the comma-joined ids of the checked tags to a ResultCallback.
 * bindTags fills the flow layout with one checkbox per tag and pre-checks those whose content
 * appears in a comma-separated impression string. Each checkbox's listener keeps selectedTags in
 * step with its checked state. setRemark and bindTags both rely on the views the constructor has
 * already bound.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.TagsData;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import java.util.ArrayList;

import callback.ResultCallback;

public class UpdateRemarkDialog extends Dialog {

    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.fl_travel_remark_impression)
    public FlowLayout flTravelRemarkImpression;
    @BindView(R.id.view_line)
    public View viewLine;

    public Context context;

    public ResultCallback callback;
    public String remark = "";
    public TagsData tagsData;
    public String impressions;
    /**
     * Checked tags in the order they were ticked; only the checkbox listeners add to or remove
     * from it, and bindTags clears it.
     */
    public ArrayList<TagsData.SourceTagListBean> selectedTags = new ArrayList<>();

    public UpdateRemarkDialog(Context context, ResultCallback callback) {
        super(context, R.style.Dialog);
        this.context = context;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.sf_dialog_update_remark, null);
        // Binding precedes bindListeners because that method dereferences tvConfirm.
        ButterKnife.bind(this, view);
        setupWindow();
        bindListeners();
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    private void setupWindow() {
        @SuppressWarnings("deprecation")
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wparams = getWindow().getAttributes();
        wparams.gravity = Gravity.CENTER;
        wparams.alpha = 1f;
        wparams.dimAmount = 0.7f;
        getWindow().setAttributes(wparams);
    }

    public void bindListeners() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    String impression = "";
                    // Each id is prefixed with a comma. Tags with ids 3 and 7 give ",3,7", and the
                    // leading comma is then cut to leave "3,7".
                    for (TagsData.SourceTagListBean bean : selectedTags) {
                        impression = impression + ","+bean.getId();
                    }
                    // With no selected tags the string stays "" and contains no comma, so the
                    // substring step is skipped.
                    if(impression.indexOf(",")!=-1){
                        impression = impression.substring(1,impression.length());
                    }
                    // The output lists tag ids, while bindTags matches its input impression string
                    // against tag content.
                    callback.onResult(etRemark.getText().toString(),impression);
                }
                // The dialog is dismissed even when callback is null, and in that case nothing is
                // reported.
                dismiss();
            }
        });
    }

    public void setRemark(String remark) {
        this.etRemark.setText(remark);
    }

    /**
     * 绑定 印象标签
     */
    public void bindTags(TagsData tagsData, String impression) {
        this.tagsData = tagsData;
        this.impressions = impression;
        // Clears tag views and selected tags from an earlier call.
        flTravelRemarkImpression.removeAllViews();
        selectedTags.clear();
        for (int i = 0; i < tagsData.getSourceTagList().size(); i++) {
            View view = View.inflate(context, R.layout.sf_activity_travel_remark_item, null);
            CheckBox checkBox = view.findViewById(R.id.cb_impression);
            checkBox.setText(tagsData.getSourceTagList().get(i).getContent());
            checkBox.setPadding(10, 10, 10, 10);
            // Storing the bean on the checkbox lets the shared-style listener recover the tag from
            // the view rather than from the loop index.
            checkBox.setTag(R.id.view_tag, tagsData.getSourceTagList().get(i));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    TagsData.SourceTagListBean bean = (TagsData.SourceTagListBean) buttonView.getTag(R.id.view_tag);
                    if (isChecked) {
                        if (bean != null) {
                            selectedTags.add(bean);
                        }
                    } else {
                        if (bean != null) {
                            selectedTags.remove(bean);
                        }
                    }
                }
            });
            // The condition holds for any non-null, non-empty string, since a string containing a
            // comma is never empty.
            if (impression != null && (impression.indexOf(",") != -1 || impression.length() > 0)) {
                // For example, "Clean,Quiet" splits into "Clean" and "Quiet", and only a tag whose
                // content equals one of them exactly is checked.
                String[] imps = impression.split(",");
                for (int j = 0; j < imps.length; j++) {
                    if (tagsData.getSourceTagList().get(i).getContent().equals(imps[j])) {
                        // The listener is attached before this call, so pre-checked tags are also
                        // added to selectedTags and are included on confirm.
                        checkBox.setChecked(true);
                    }
                }
            }
            flTravelRemarkImpression.addView(view);
        }
    }
}
