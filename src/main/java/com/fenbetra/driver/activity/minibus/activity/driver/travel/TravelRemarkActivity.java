/*
 * Lets the driver write a trip remark of up to 200 characters and pick tags from a list fetched
 * from the server, then returns them. onCreate reads the caller's remark, preset tags, location
 * list and linkage flag, then requests the tags. onTagsLoaded builds one check box per tag and
 * pre-checks the preset ones, and each box's listener keeps selectedTags in step. Submitting
 * either returns the data directly or, when linked, forwards it to TravelSectionPriceActivity and
 * relays that screen's OK result back to the caller.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import app.net.SerializableParams;
import app.support.ApiUrls;
import app.support.ViewTextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.TagsData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.map.StringUtils;

public class TravelRemarkActivity extends MiniBaseUiActivity {
    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.fl_travel_remark_impression)
    public FlowLayout flTravelRemarkImpression;
    @BindView(R.id.sv_section_price)
    public ScrollView svSectionPrice;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    public String remark = "";
    /**
     * Read from the linkage extra; decides whether submit finishes here or opens the section price
     * screen first.
     */
    public boolean linkedToSectionPrice = false;
    /**
     * Taken from the intent and passed on unchanged in the submit intent; null if the caller did
     * not send the extra.
     */
    public ArrayList<SFLocationData> sfLocationDatas = new ArrayList<>();
    /**
     * Changed only by the check boxes' listener, including calls triggered by pre-checking.
     */
    public ArrayList<TagsData.SourceTagListBean> selectedTags = new ArrayList<>();
    /**
     * Replaced in onCreate by the tagsDatas extra and can become null, which onTagsLoaded checks.
     */
    public ArrayList<TagsData.SourceTagListBean> presetTags = new ArrayList<>();

    private void requestTags() {
        HashMap<String, Object> params = new HashMap<>();
        // Request id 1 with no parameters; the response is parsed as TagsData.
        sendRequest(1, ApiUrls.ORDER_TAG_LIST_URL, params, TagsData.class, true);
    }

    @Override
    public void onTagsLoaded(final int requestID, final SerializableParams responseParams) {
        super.onTagsLoaded(requestID, responseParams);
        // Clears the previous boxes, so a repeated response rebuilds the list rather than
        // appending to it.
        this.flTravelRemarkImpression.removeAllViews();
        TagsData tagsData = (TagsData) responseParams.getTypedTag();
        for (int i = 0; i < tagsData.getSourceTagList().size(); i++) {
            View itemView = View.inflate(this, R.layout.sf_activity_travel_remark_item, null);
            CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_impression);
            checkBox.setText(tagsData.getSourceTagList().get(i).getContent());
            checkBox.setPadding(10, 10, 10, 10);
            // The tag bean is stored on the box so the listener can recover which tag was toggled.
            checkBox.setTag(R.id.view_tag, tagsData.getSourceTagList().get(i));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    TagsData.SourceTagListBean sourceTagListBean = (TagsData.SourceTagListBean) buttonView.getTag(R.id.view_tag);
                    // Checking adds the box's bean and unchecking removes that same object, so
                    // selectedTags mirrors the checked boxes; a box with no bean is ignored.
                    if (isChecked) {
                        if (sourceTagListBean != null) {
                            selectedTags.add(sourceTagListBean);
                            return;
                        }
                        return;
                    }
                    if (sourceTagListBean != null) {
                        selectedTags.remove(sourceTagListBean);
                    }
                }
            });
            // Pre-check tags that were passed in by the caller
            if (this.presetTags != null && this.presetTags.size() > 0) {
                // Matches by id against the caller's tags. The listener is already attached, so
                // setChecked(true) adds the bean to selectedTags; a second preset with the same id
                // changes nothing because the box is already checked.
                Iterator<TagsData.SourceTagListBean> it = this.presetTags.iterator();
                while (it.hasNext()) {
                    if (it.next().getId() == tagsData.getSourceTagList().get(i).getId()) {
                        checkBox.setChecked(true);
                    }
                }
            }
            this.flTravelRemarkImpression.addView(itemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6201:
                // 6201 is the code submit uses for the section price screen, and -1 is RESULT_OK:
                // that screen's result data is passed back unchanged and this screen closes; on
                // any other result it stays open.
                if (resultCode == -1) {
                    setResult(-1, data);
                    finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("sfLocationDatas", this.sfLocationDatas);
        intent.putParcelableArrayListExtra("tagsDatas", this.selectedTags);
        intent.putExtra("des", this.etRemark.getText().toString());
        // With linkage the three extras go to the section price screen, whose result
        // onActivityResult relays; without it they become this screen's result.
        if (this.linkedToSectionPrice) {
            intent.setClass(getActivity(), TravelSectionPriceActivity.class);
            startActivityForResult(intent, 6201);
        } else {
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_travel_remark);
        // Binding must follow setContentView so etRemark exists before the intent data is applied.
        ButterKnife.bind(this);
        setTitleText("行程备注");
        this.remark = getIntent().getStringExtra("des");
        if (!StringUtils.isAllEmpty(new String[]{this.remark})) {
            this.etRemark.setText(this.remark);
        }
        this.presetTags = getIntent().getParcelableArrayListExtra("tagsDatas");
        this.sfLocationDatas = getIntent().getParcelableArrayListExtra("sfLocationDatas");
        this.linkedToSectionPrice = getIntent().getBooleanExtra("linkage", false);
        ViewTextHelper.setMaxLength(this.etRemark, 200);
        // Requested last, after presetTags is set, so pre-checking can see the caller's tags.
        requestTags();
    }
}
