/*
 * Lists the passenger's pending trips and routes each tap by trip status. Status 1 loads the
 * ticket detail and opens the payment screen, statuses 2 and 3 open TripInfoActivity, and status 4
 * loads the demand detail and opens the waiting screen. The base list class takes its settings
 * from initConfig; this class handles only its own request codes 1 (demand detail) and 2 (ticket
 * detail) and passes all other codes to the base class. A bus subscription reloads the list
 * whenever TripInfoActivity posts the refresh event, and onDestroy removes it.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.map.DateUtils;
import app.map.RxBus;
import app.support.ApiUrls;
import app.support.BroadcastActions;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.TripData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.PassengerDemandDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.TicketDetailData;
import com.fenbetra.driver.activity.minibus.activity.passenger.PayDetailActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.WaittingOrderActivity;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import app.net.SerializableParams;

import adapter.ListAdapter2;

import io.reactivex.Observable;

public class TripListActivity extends MiniBaseListActivity<TripData>
{
    public TripData selectedTrip;

    /**
     * Holds trips tapped in status 4, keyed by demand id as text, so 57 becomes "57".
     * startWaitingOrder removes the entry that matches the response, so each entry is used once,
     * and a second tap on the same demand before its response replaces the stored trip.
     */
    private final Map<String, TripData> demandTrips = new HashMap<>();

    /**
     * Kept so that onDestroy can unsubscribe the same observable; it stays null if
     * subscribeRefresh never ran.
     */
    public Observable<Boolean> refreshSubscription = null;

    @Override
    public void onBindItem(int position, ListAdapter2.ItemViewHolder holder)
    {
        final TripData trip = getItemAt(position);

        // The row shows the estimated boarding time, or the pickup time when that is null or
        // empty.
        String time = trip.getGetonEstimateArrivalTime();
        if (TextUtils.isEmpty(time))
        {
            time = trip.getJieSongTime();
        }

        ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.formatDateTime(time));
        ((TextView) holder.getView(R.id.tv_shift)).setText(trip.getStartName() + " → " + trip.getEndName());
        ((TextView) holder.getView(R.id.tv_status)).setText(trip.getStatusName());

        holder.getRootView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedTrip = trip;

                // A tap on a trip whose status is not 1, 2, 3 or 4 does nothing.
                switch (selectedTrip.getStatus())
                {
                    case 1:
                        loadTicketDetail(trip.getTicketId());
                        break;
                    case 2:
                    case 3:
                        // TripInfoActivity reads both extras: the status name becomes its title
                        // and the ticket id drives its requests.
                        Intent intent = new Intent(getActivity(), TripInfoActivity.class);
                        intent.putExtra("title", trip.getStatusName());
                        intent.putExtra("ticketId", trip.getTicketId());
                        startActivity(intent);
                        break;
                    case 4:
                        // The trip is stored before the request so that the response handler can
                        // recover the tapped row's time.
                        demandTrips.put(trip.getDemandId() + "", trip);
                        loadDemandDetail(trip.getDemandId());
                        break;
                }
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams response)
    {
        // The loading indicator is hidden for every response, including those passed to the base
        // class.
        hideLoading();

        // These codes differ from TripInfoActivity's: here 1 is the demand detail and 2 the ticket
        // detail.
        if (requestCode == 1)
        {
            // 加载需求详情
            startWaitingOrder((PassengerDemandDetailData) response.getTypedTag());
        }
        else if (requestCode == 2)
        {
            // 加载车票详情
            startPayDetail((TicketDetailData) response.getTypedTag());
        }
        else
        {
            super.onSuccess(requestCode, response);
        }
    }

    @Override
    public void onFailure(int requestCode, SerializableParams err)
    {
        hideLoading();

        // A failure of either detail request only shows the server's label; all other failures go
        // to the base class.
        if (requestCode == 1 || requestCode == 2)
        {
            showToast(err.getLabel());
        }
        else
        {
            super.onFailure(requestCode, err);
        }
    }

    @Override
    public void subscribeRefresh()
    {
        super.subscribeRefresh();

        refreshSubscription = RxBus.getInstance()
                .subscribe(BroadcastActions.ACTION_TRIP_LIST_REFRESH, Boolean.class);
        // The posted boolean is ignored, so every event, true or false, triggers a full reload.
        refreshSubscription.subscribe(new Consumer<Boolean>()
        {
            @Override
            public void accept(Boolean toRefresh) throws Exception
            {
                refreshList();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitleText("待处理行程");
    }

    @Override
    public void onDestroy()
    {
        // Unsubscribes with the stored observable; the call is skipped when no subscription was
        // made.
        if (refreshSubscription != null)
        {
            RxBus.getInstance().unsubscribe(BroadcastActions.ACTION_TRIP_LIST_REFRESH, refreshSubscription);
        }
        super.onDestroy();
    }

    @Override
    public void initConfig()
    {
        // These inherited settings choose the screen layout, the row layout, the list URL and the
        // row type, and turn the footer off.
        addFooter = false;
        layoutResId = R.layout.sf_activity_trip_list;
        itemLayoutResId = R.layout.sf_trip_item;
        listUrl = ApiUrls.CUSTOMER_TRIP_URL;
        itemClass = TripData.class;
    }

    public void loadDemandDetail(int demandId)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("id", demandId);

        // Code 1 sends the parsed PassengerDemandDetailData to startWaitingOrder through
        // onSuccess.
        request(1, ApiUrls.PASSENGER_DEMAND_DETAIL_URL, params, PassengerDemandDetailData.class, false);
    }

    public void loadTicketDetail(String ticketId)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketId);

        // Code 2 sends the parsed TicketDetailData to startPayDetail through onSuccess.
        request(2, ApiUrls.TICKET_DETAIL_URL, params, TicketDetailData.class, true);
    }

    public void startWaitingOrder(PassengerDemandDetailData detail)
    {
        Intent intent = new Intent(this, WaittingOrderActivity.class);
        // The demand id is passed as text, and the same text is the key looked up in demandTrips
        // below.
        intent.putExtra("demandId", detail.getValues().getValue().getId() + "");

        // Prefers the tapped trip's estimated time, falling back to the demand's pickup time.
        // The tapped trip is looked up by the demand id of this response.
        TripData demandTrip = demandTrips.remove(detail.getValues().getValue().getId() + "");
        String time = demandTrip != null ? demandTrip.getGetonEstimateArrivalTime() : null;
        if (TextUtils.isEmpty(time))
        {
            time = detail.getValues().getValue().getJieSongTime();
        }
        intent.putExtra("time", time);

        // Start and end are rebuilt from the demand's names, addresses and coordinates.
        SFLocationData startData = new SFLocationData();
        startData.setName(detail.getValues().getValue().getShangChe());
        startData.setAddress(detail.getValues().getValue().getStartAddress());
        startData.setLatLng(new LatLng(
                detail.getValues().getValue().getStartLat(),
                detail.getValues().getValue().getStartLng()));
        intent.putExtra("start", startData);

        SFLocationData endData = new SFLocationData();
        endData.setName(detail.getValues().getValue().getXiaChe());
        endData.setAddress(detail.getValues().getValue().getEndAddress());
        endData.setLatLng(new LatLng(
                detail.getValues().getValue().getEndLat(),
                detail.getValues().getValue().getEndLng()));
        intent.putExtra("end", endData);

        // The person count and price are passed as text, so a count of 2 arrives as "2".
        intent.putExtra("persons", detail.getValues().getValue().getCcrNum() + "");
        intent.putExtra("price", detail.getValues().getValue().getPrice() + "");
        startActivity(intent);
    }

    public void startPayDetail(TicketDetailData detail)
    {
        Intent intent = new Intent(this, PayDetailActivity.class);
        intent.putExtra("time", detail.getDetail().getGetonEstimateArrivalTime());

        // Only the name is set on the start and end stops; the ticket's point ids and coordinates
        // are not passed.
        SFShiftDetailData.TransitListBean start = new SFShiftDetailData.TransitListBean();
        start.setName(detail.getDetail().getGetonPointName());
        intent.putExtra("start", start);

        SFShiftDetailData.TransitListBean end = new SFShiftDetailData.TransitListBean();
        end.setName(detail.getDetail().getGetoffPointName());
        intent.putExtra("end", end);

        intent.putExtra("ticketId", detail.getDetail().getTicketId());
        // The ticket price is passed as text, and the whole driver and car info object goes as one
        // extra.
        intent.putExtra("money", detail.getDetail().getTicketPrice() + "");
        intent.putExtra("driver", detail.getDriverCarInfo());
        startActivity(intent);
    }
}
