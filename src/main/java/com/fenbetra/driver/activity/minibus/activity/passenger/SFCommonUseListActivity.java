/*
 * Sets up the base list activity to load a single page of items from a fixed URL and fills each
 * row from its item. Tapping a row sends request code 1 for that item's detail. The reply is
 * handled here: its points are split into start, end and intermediate locations and passed with
 * the detail to TravelCompleteActivity, while other request codes go to the base handling. A bus
 * subscription made in subscribeRefresh reloads the list on every refresh event and is released in
 * onDestroy.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFCYDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFCommonUseData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelCompleteActivity;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import adapter.ListAdapter2;
import app.map.RxBus;
import app.net.SerializableParams;
import app.support.ApiUrls;
import app.support.BroadcastActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 车主常用路线：点一行取回路线详情，带着它打开发布页编辑；编辑保存后列表刷新
 */
public class SFCommonUseListActivity extends MiniBaseListActivity<SFCommonUseData> {

    /**
     * Held so that onDestroy can pass the same Observable back to RxBus.unsubscribe; it stays null
     * if subscribeRefresh never ran.
     */
    public Observable<Boolean> refreshEvent;

    @Override
    public void initConfig() {
        itemClass = SFCommonUseData.class;
        // "page.list" is the path inside the response data where the rows sit; loadMoreEnabled
        // false keeps the list to one page.
        listKey = "page.list";
        loadMoreEnabled = false;
        itemLayoutId = R.layout.sf_activity_common_use_item;
        listUrl = ApiUrls.OFTEN_SHIFT_LIST_URL;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        setTitleText("常用路线");
    }

    @Override
    public void subscribeRefresh() {
        // The Boolean payload is ignored: any event on this action reloads the whole list.
        refreshEvent = RxBus.getInstance().subscribe(BroadcastActions.ACTION_COMMON_USE_LIST_REFRESH, Boolean.class);
        refreshEvent.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean changed) throws Exception {
                refreshList();
            }
        });
    }

    @Override
    public void onDestroy() {
        RxBus.getInstance().unsubscribe(BroadcastActions.ACTION_COMMON_USE_LIST_REFRESH, refreshEvent);
        super.onDestroy();
    }

    @Override
    public void bindItemView(int position, ListAdapter2.ItemViewHolder holder) {
        // Each bind sets a new click listener holding this item, so a recycled row sends the id of
        // the item it currently shows.
        final SFCommonUseData item = getItem(position);
        ((TextView) holder.getView(R.id.tv_startAddr)).setText(item.getShangChe());
        ((TextView) holder.getView(R.id.tv_endAddr)).setText(item.getXiaChe());
        ((TextView) holder.getView(R.id.tv_startTime)).setText("行程开始时间：" + item.getTicketTime());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("circleShiftId", item.getCircleShiftId());
                // Request code 1 sends the reply to onRequestSuccess below; the true flag says the
                // response has the {status, data} shape.
                sendRequest(1, ApiUrls.OFTEN_SHIFT_DETAIL_URL, params, SFCYDetailData.class, true);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode, SerializableParams params) {
        // Any other code, such as the list load itself, goes to the base chain unchanged.
        if (requestCode != 1) {
            super.onRequestSuccess(requestCode, params);
            return;
        }
        // This branch does not call super, so it closes the loading indicator itself.
        dismissLoading();
        SFCYDetailData data = (SFCYDetailData) params.getTypedTag();
        SFCYDetailData.DetailBean detail = data.getDetail();
        // 途经点类型：1 起点，2 终点，3 途经点
        SFLocationData start = null, end = null;
        // Every point whose type is neither 1 nor 2 is kept, in order, as an intermediate point.
        // If several points share type 1 or 2, the last one wins; if none has it, start or end
        // stays null and is sent as a null extra.
        ArrayList<SFLocationData> points = new ArrayList<>();
        for (SFCYDetailData.TransitListBean point : data.getTransitList()) {
            SFLocationData location = new SFLocationData();
            location.setName(point.getName());
            // The point's name is used for both the name and the address, so the editor shows the
            // name in the address position too.
            location.setAddress(point.getName());
            location.setLatLng(new LatLng(point.getLat(), point.getLng()));
            location.setStationId(point.getStationId());
            location.setPrice(point.getPrice());
            if (point.getPointType() == 1) {
                start = location;
            } else if (point.getPointType() == 2) {
                end = location;
            } else {
                points.add(location);
            }
        }
        // Three extras use literal keys rather than TravelCompleteActivity constants, so any
        // change to those keys must be matched by hand on the reading side.
        Intent intent = new Intent(this, TravelCompleteActivity.class);
        intent.putExtra("activityTitle", "编辑常用路线");
        intent.putExtra("circleShiftId", detail.getId());
        intent.putExtra("mCircleRule", detail.getCircleRule());
        intent.putExtra(TravelCompleteActivity.EXTRA_TIME, detail.getTicketTime());
        intent.putExtra(TravelCompleteActivity.EXTRA_START_LOCATION, start);
        intent.putExtra(TravelCompleteActivity.EXTRA_END_LOCATION, end);
        intent.putParcelableArrayListExtra(TravelCompleteActivity.EXTRA_POINTS_LOCATION, points);
        intent.putExtra(TravelCompleteActivity.EXTRA_PRICE, detail.getPrice());
        intent.putExtra(TravelCompleteActivity.EXTRA_SEATS, detail.getVolume());
        intent.putExtra(TravelCompleteActivity.EXTRA_REMARK, detail.getRemark());
        intent.putParcelableArrayListExtra("taglist", data.getTagList());
        startActivity(intent);
    }
}
