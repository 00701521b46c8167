/*
 * Paged list of pending free orders. onPrepare tells the base list fragment which layouts, item
 * type and endpoint to use, and the base class calls bindItem for each row. bindItem fills in
 * service time, passenger count, pickup, drop-off and estimated fee. The map link, dashed line and
 * grab button are hidden on every row, and tapping a row opens that order's detail screen with its
 * id under request code 100.
 */
package app.orderlist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.free.FreeOrderDetailActivity;
import com.fenbetra.driver.bean.data.SFTodoOrderData;

import app.config2.ServerUrls;
import app.ui.BaseListFragment;
import app.util.AppUtils;
import app.util.DateUtils;

import adapter.ListAdapter2;

public class FreeTodoOrderListFragment extends BaseListFragment<SFTodoOrderData> {

    @Override
    public void onPrepare() {
        this.layoutId = R.layout.recycler_view;//设置自动的layoutId
        this.pagingEnabled = true;//是否开启分页
        this.showDivider = false;//是否显示列表项间的分隔线
        this.itemClass = SFTodoOrderData.class;//列表数据类型
        this.itemLayout = R.layout.sf_order_list_item;//列表项布局文件
        this.url = ServerUrls.MINIBUS_TODO_LIST_URL;//列表数据接口地址

    }

    @Override
    public void bindItem(int i, ListAdapter2.ItemViewHolder h) {
        final SFTodoOrderData order = getItem(i);

        //用车时间
        String orderServeTime = DateUtils.formatRelativeDay(order.getJieSongTime());
        TextView orderServeTimeView = (TextView) h.getView(R.id.tv_orderServeTime);
        orderServeTimeView.setText(orderServeTime);

        //乘车人数
        TextView passersView = (TextView) h.getView(R.id.tv_passers);
        passersView.setText(order.getCcrNum() + "");

        //上车地点
        TextView shangCheView = (TextView) h.getView(R.id.tv_from);
        shangCheView.setText(order.getShangChe());

        //下车地点
        TextView xiaCheView = (TextView) h.getView(R.id.tv_to);
        xiaCheView.setText(order.getXiaChe());

        //预估费
        TextView estimateView = (TextView) h.getView(R.id.tv_estimate);
        String estimatePrice = order.getEstimateMoney();
        // Only text containing a decimal point is parsed and rounded to two places; whole-number
        // text is shown exactly as received.
        if (estimatePrice.contains(".")) {
            estimatePrice = "" + AppUtils.roundToTwoDecimals(Double.valueOf(estimatePrice));
        }
        estimateView.setText(estimatePrice);

        //线路地图
        View showMapView = h.getView(R.id.tv_showMap);
        showMapView.setVisibility(View.GONE);

        //虚线
        View dashedLine = h.getView(R.id.skin_dashed_line3);
        dashedLine.setVisibility(View.GONE);
        View lootOrderButton = h.getView(R.id.btn_lootOrder);
        lootOrderButton.setVisibility(View.GONE);
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FreeOrderDetailActivity.class);
                intent.putExtra("orderId", order.getId());
                startActivityForResult(intent, 100);
            }
        });
    }
}
