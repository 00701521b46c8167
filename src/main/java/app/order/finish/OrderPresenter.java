/*
 * Fetches one order's details by id from the order-detail endpoint and passes them to OrderView,
 * with a loading indicator shown until the request ends.
 */
package app.order.finish;

import com.fenbetra.driver.bean.data.OrderDetails;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import contract.OrderView;
import app.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class OrderPresenter extends BasePresenter {

    public OrderView view;

    public OrderPresenter(OrderView view) {
        this.view = view;
        init();
    }

    public void loadOrderDetails(String orderId) {
        getBaseView().showLoading("请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiClient.getInstance().post(ServerUrls.ORDER_DETAIL_URL, params, OrderDetails.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int reqid, SerializableParams data) {
                getBaseView().hideLoading();
                // The cast relies on the typed tag being the OrderDetails type requested in the
                // post call.
                OrderDetails orderDetails = (OrderDetails)data.getTypedTag();
                view.onOrderDetails(orderDetails);
            }

            @Override
            public void onFailure(int reqid, SerializableParams data) {
                getBaseView().hideLoading();
                // Errors go to the base view with the request id and the response label, and
                // OrderView is not called.
                getBaseView().onError(reqid, data.getLabel());
            }
        });
    }

}
