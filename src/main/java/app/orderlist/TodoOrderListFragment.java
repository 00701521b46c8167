/*
 * Paged list of the driver's to-do orders, filtered by the car types saved on the device.
 * onPrepare configures the base list fragment with layouts, item type, endpoint and a carType
 * parameter built by getCarTypeIds. bindItem then fills each row, using showOrderTypeLabel for the
 * type badge. Every row hides the map link, dashed line and grab button, and a tap opens order
 * details under request code 100.
 */
package app.orderlist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.OrderData;

import app.config.AppConstants;
import app.config2.ServerUrls;
import app.ui.BaseListFragment;
import app.util.AppUtils;
import app.util.DateUtils;

import adapter.ListAdapter2;

import java.util.List;

public class TodoOrderListFragment extends BaseListFragment<OrderData> {

    @Override
    public void onPrepare() {
        this.layoutId = R.layout.recycler_view;//设置自动的layoutId
        this.pagingEnabled = true;//是否开启分页
        this.itemClass = OrderData.class;//列表数据类型
        this.showDivider = false;//是否显示列表项间的分隔线
        this.itemLayout = R.layout.fragment_order_todo_list_item;//列表项布局文件
        this.url = ServerUrls.CURRENT_ORDER_NEW_LIST_URL;//列表数据接口地址
        // The id string is computed once here, so car types changed later reach the request only
        // if onPrepare runs again.
        this.params.put("carType", getCarTypeIds());//传递参数
    }

    /**
     * 返回车型id，多个之间用逗号(,)分隔
     */
    public String getCarTypeIds() {
        List<CarTypeEntity> carTypes = CarTypeData.getCarType(getActivity());
        String carTypeIds = "";
        for (CarTypeEntity carType : carTypes) {
            carTypeIds = carTypeIds + "," + carType.getCarTypeId();
        }
        // Every id is prefixed with a comma, so the first comma is stripped afterwards. For
        // example, ids 3 and 5 build ",3,5" and return "3,5", and no car types at all give an
        // empty string.
        carTypeIds = carTypeIds.replaceFirst(",", "");
        return carTypeIds;
    }

    /**
     * 绑定列表项
     *
     * @param index 列表项索引
     * @param h     view holder包装器，调用getItemView()获取本项视图
     */
    @Override
    public void bindItem(int index, ListAdapter2.ItemViewHolder h) {
        final OrderData order = getItem(index);

        //订单类型标签背景色
        View tvOrderType = h.getView(R.id.tv_orderType);
        // Type 2 gets the alternate badge background and every other type uses the default one.
        // This lookup and the next fetch the same tv_orderType view.
        tvOrderType.setBackgroundResource(order.getType() == 2 ? R.drawable.item_type_order_now_bg : R.drawable.item_type_order_bg);

        //Order_type
        TextView orderType = (TextView) h.getView(R.id.tv_orderType);
        showOrderTypeLabel(orderType, order);

        //用车时间
        String orderServeTime = DateUtils.formatRelativeDay(order.getJieSongTime());
        TextView orderServeTimeView = (TextView) h.getView(R.id.tv_orderServeTime);
        orderServeTimeView.setText(orderServeTime);

        //用车类型
        TextView carTypeView = (TextView) h.getView(R.id.tv_carType);
        carTypeView.setText(order.getCarName());

        //出发地点
        TextView shangCheView = (TextView) h.getView(R.id.tv_from);
        shangCheView.setText(order.getShangChe() + "-" + order.getShangCheAddress());

        //目的地点
        TextView xiaCheView = (TextView) h.getView(R.id.tv_destination);
        String destinationxiaNextDesText = order.getXiaChe() + "-" + order.getXiaCheAddress();
        //下车地点显示
        destinationxiaNextDesText = TextUtils.isEmpty(order.getXiaChe()) ? "未填写" : destinationxiaNextDesText;
        xiaCheView.setText(destinationxiaNextDesText);

        //距离我多少米
        TextView leftDistanceView = (TextView) h.getView(R.id.tv_leftDistance);
        String myDistanceText = "距我" + order.getDistanceMe() + "米";
        // Below 1000 the raw meters are shown, e.g. 850 gives 距我850米. From 1000 up the value goes
        // through metersToKm and is shown in 公里, so 1500 is converted.
        if (order.getDistanceMe() >= 1000) {
            myDistanceText = "距我" + AppUtils.metersToKm(order.getDistanceMe()) + "公里";
        }
        leftDistanceView.setText(myDistanceText);

        //预估费
        TextView estimateView = (TextView) h.getView(R.id.tv_estimate);
        // The estimate is shown exactly as received, unlike the fare below, which is rounded when
        // it has a decimal point.
        String estimatePrice = order.getPrice();
        estimateView.setText(estimatePrice);

        //车费
        TextView fareView = (TextView) h.getView(R.id.tv_fare);
        String farePrice = order.getRatePrice();
        // Only text with a decimal point is rounded; plain whole numbers such as "0" reach the
        // zero check unchanged.
        if (order.getRatePrice().contains(".")) {
            farePrice = "" + AppUtils.roundToTwoDecimals(Double.valueOf(order.getRatePrice()));
        }
        // The text "0", or a rounded zero "0.0", hides the fare and its two label views. Both
        // branches set visibility explicitly so a recycled row keeps no stale state.
        if (!"0".equals(farePrice) && !"0.0".equals(farePrice)) {
            fareView.setText(farePrice);
            h.getView(R.id.tv_skin_normal_text_color3).setVisibility(View.VISIBLE);
            h.getView(R.id.tv_fare).setVisibility(View.VISIBLE);
            h.getView(R.id.tv_skin_normal_text_color4).setVisibility(View.VISIBLE);
        } else {
            h.getView(R.id.tv_skin_normal_text_color3).setVisibility(View.GONE);
            h.getView(R.id.tv_fare).setVisibility(View.GONE);
            h.getView(R.id.tv_skin_normal_text_color4).setVisibility(View.GONE);
        }
        //虚线
        View dashedLine = h.getView(R.id.skin_dashed_line3);
        dashedLine.setVisibility(View.GONE);

        //线路地图
        View showMapView = h.getView(R.id.tv_showMap);
        showMapView.setVisibility(View.GONE);
        View lootOrderButton = h.getView(R.id.btn_lootOrder);
        lootOrderButton.setVisibility(View.GONE);
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderId", order.getId());
                startActivityForResult(intent, 100);
            }
        });
    }

    //订单类型标签
    public void showOrderTypeLabel(TextView orderType, OrderData data) {
        // The type value is used as an index into ORDER_TYPE_NAMES, and the name gets the 企业
        // prefix for enterprise orders. For type 11, a mileage type of 2 appends 往返 and 1 appends
        // 单程; any other value adds nothing.
        String orderTypeStr = AppConstants.ORDER_TYPE_NAMES[data.getType()];
        if (data.getEntOrder() == 1)
            orderTypeStr = "企业" + orderTypeStr;
        if (data.getType() == 11) {//计里程订单
            if (data.getOrderMileageType() == 2) {//往返
                orderTypeStr += "往返";
            } else if (data.getOrderMileageType() == 1) {//单程
                orderTypeStr += "单程";
            }
        }
        // A non-empty flight code is appended after two spaces, and the whole label is padded with
        // two spaces on each side. For example, an enterprise type-11 round trip with no flight
        // code shows 企业, the type name and 往返 between the paddings.
        orderType.setText("  " + (!TextUtils.isEmpty(data.getHangBanCode()) ? orderTypeStr + "  " + data.getHangBanCode() : orderTypeStr) + "  ");
    }
}
