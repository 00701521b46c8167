/*
 * Builds WeChat share payloads for posted rides, shift details, ride requests and friend
 * invitations. Each public static method only opens a ShareDialog, and all payload work runs later
 * in its ResultCallback, after the user picks a share target. That callback reads the share type
 * from its first parameter and fills a ShareData with a title, content text, link URL and the app
 * logo. When KeyValueStore holds a cached advert under ADVERT_DATA, it also sets that advert's
 * large article image as the head path. It then hands the payload and share type to
 * WeChatShare.shareWebpage; if an exception is caught while building it, the exception is printed
 * and nothing is shared.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import callback.ResultCallback;
import app.env.EnvManager;
import app.support.ApiUrls;
import app.support.DateUtils;
import app.support.PreferenceKeys;
import app.map.StringUtils;
import app.util.KeyValueStore;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.AdvertListBean;
import com.fenbetra.driver.activity.minibus.activity.data.ShareData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.DemandData;
import com.fenbetra.driver.activity.minibus.activity.widget.ShareDialog;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;

/**
 * Holds no state: every method is static and returns as soon as the dialog is shown, so the share
 * itself happens later, from the dialog's callback.
 */
public class RideShareHelper {
    /**
     * Shares a posted ride. The title is built from the pickup and drop-off names, the departure
     * time, the passenger price and the seat count, and the link is keyed by the order id.
     */
    public static void shareTodoOrder(final Context activity , final SFTodoOrderData data){
        final String title = "";

        new ShareDialog(activity, title, new ResultCallback() {
            @Override
            public void onResult(Object... params) {
                // The dialog's callback is expected to pass the chosen share type as an Integer in
                // the first slot. This cast sits outside the try, so a missing or mistyped value
                // is not caught by the ParseException handler.
                int shareType = (Integer) params[0];
                ShareData shareData = new ShareData();

                try {
                    // The departure time must match yyyy-MM-dd HH:mm:ss exactly; otherwise
                    // ParseException jumps straight to the catch and no share is sent.
                    Date date = DateUtils.parseDate(data.getJieSongTime(), "yyyy-MM-dd HH:mm:ss");
                    String dateStr = DateUtils.formatDate(date, "M月d日");
                    String timeStr = DateUtils.formatDate(date, "HH:mm");

                    // The date text and the HH:mm time (for example 08:05) are joined with no
                    // space between them; only the route is separated from them by a space.
                    shareData.setTitle(data.getShangChe() + "→" + data.getXiaChe() + " " + dateStr +
                            timeStr + "分，" + data.getPricePassenger() + "元，" + data.getCcrNum() +
                            "个座位，点击预定；顺风出行，邻里相约！顺风车邀您同行！");

                    StringBuilder stringBuilder = new StringBuilder();
                    // TextUtils.isEmpty treats both null and "" as empty, so a missing transit
                    // string falls back to the plain welcome sentence ending in 。.
                    if (!TextUtils.isEmpty(data.getTransitNames())) {
                        stringBuilder.append("欢迎乘坐我发布的顺风车，我途经")
                                .append(data.getTransitNames()).append("。");
                    } else {
                        stringBuilder.append("欢迎乘坐我发布的顺风车")
                                .append("。");
                    }
                    shareData.setContent(stringBuilder.toString());
                    // The order id is substituted into the LINE_SHARE_URL format template. The
                    // other ride methods use the same template; the ride-request methods use
                    // DEMAND_SHARE_URL instead.
                    shareData.setUrl(String.format(ApiUrls.LINE_SHARE_URL, data.getId()));

                    shareData.setImg(R.drawable.sf_app_logo);

                    // The cast assumes the cached object under ADVERT_DATA is an
                    // AdvertisementsBean; when nothing is cached, the head path is left unset.
                    KeyValueStore kvStore = KeyValueStore.getInstance(activity);
                    AdvertListBean.AdvertisementsBean model = (AdvertListBean.AdvertisementsBean) kvStore
                            .getObject(PreferenceKeys.ConfigKeys.ADVERT_DATA);
                    if(model != null){
                        shareData.setHeadPath(model.getArticleBigImageUrl());
                    }

                    WeChatShare.shareWebpage(shareData,
                            shareType,
                            activity);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .show();
    }

    /**
     * Same payload as shareTodoOrder, but the route, time, seat count and link id come from the
     * nested order, the price comes from the shift detail, and the transit text is built from a
     * point list.
     */
    public static void shareTodoOrderDetail(final Context activity , final SFTodoOrderDetailData data){
        final String title = "";

        new ShareDialog(activity, title, new ResultCallback() {
            @Override
            public void onResult(Object... params) {
                int shareType = (Integer) params[0];
                ShareData shareData = new ShareData();

                try {
                    Date date = DateUtils.parseDate(data.getOrderDetail().getZcOrder().getJieSongTime(), "yyyy-MM-dd HH:mm:ss");
                    String dateStr = DateUtils.formatDate(date, "M月d日");
                    String timeStr = DateUtils.formatDate(date, "HH:mm");

                    shareData.setTitle(data.getOrderDetail().getZcOrder().getShangChe() + "→" + data.getOrderDetail().getZcOrder().getXiaChe() + " " + dateStr +
                            timeStr + "分，" + data.getShiftDetail().getPricePassenger() + "元，" + data.getOrderDetail().getZcOrder().getCcrNum() +
                            "个座位，点击预定；顺风出行，邻里相约！顺风车邀您同行！");

                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("欢迎乘坐我发布的顺风车");

                    // A null or empty list and a list with no type-3 points both end the content
                    // with just the base sentence and 。.
                    if(data.getTransitList() != null && data.getTransitList().size() > 0){

                        // The first type-3 name is preceded by this clause, and later names only
                        // by a comma. For example, types [3 "A", 1 "B", 3 "C"] produce the base
                        // sentence followed by ，我途经A,C。.
                        String separator = "，我途经";

                        // only points of type 3 are listed as transit stops
                        for(int i=0 ; i<data.getTransitList().size(); i++){

                            if(data.getTransitList().get(i).getPointType() == 3){

                                // Type-3 names are joined with ","; "。" is appended once after
                                // the loop.
                                stringBuffer.append(separator);
                                stringBuffer.append(data.getTransitList().get(i).getName());
                                separator = ",";

                            }

                        }

                        stringBuffer.append("。");

                    }else{
                        stringBuffer.append("。");
                    }


                    shareData.setContent(stringBuffer.toString());
                    shareData.setUrl(String.format(ApiUrls.LINE_SHARE_URL, data.getOrderDetail().getZcOrder().getId()));

                    shareData.setImg(R.drawable.sf_app_logo);

                    KeyValueStore kvStore = KeyValueStore.getInstance(activity);
                    AdvertListBean.AdvertisementsBean model = (AdvertListBean.AdvertisementsBean) kvStore
                            .getObject(PreferenceKeys.ConfigKeys.ADVERT_DATA);
                    if(model != null){
                        shareData.setHeadPath(model.getArticleBigImageUrl());
                    }

                    WeChatShare.shareWebpage(shareData,
                            shareType,
                            activity);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .show();
    }


    /**
     * Shares a shift. The route names, price and remaining seat count come from the shift, while
     * the departure time and the link id come from the order.
     */
    public static void shareShiftDetail(final Context context,
                                        final SFShiftDetailData data) {
        String title = "";

        // The dialog gets the title argument only; unlike shareInvite, no content text is passed
        // to it.
        new ShareDialog(context, title, new ResultCallback() {
            @Override
            public void onResult(Object... params) {
                int shareType = (Integer) params[0];
                ShareData shareData = new ShareData();

                try {
                    Date date = DateUtils.parseDate(data.getOrder().getJieSongTime(), "yyyy-MM-dd HH:mm:ss");
                    String dateStr = DateUtils.formatDate(date, "M月d日");
                    String timeStr = DateUtils.formatDate(date, "HH:mm");

                    shareData.setTitle(data.getShift().getStartName() + "→" + data.getShift().getEndName() + " " + dateStr +
                            timeStr + "分，" + data.getShift().getPricePassenger() + "元，" + data.getShift().getRemainingCount() +
                            "个座位，点击预定；顺风出行，邻里相约！顺风车邀您同行！");

                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(data.getShift().getTransitNames())) {
                        stringBuilder.append("欢迎乘坐我发布的顺风车，我途经")
                                .append(data.getShift().getTransitNames()).append("。");
                    } else {
                        stringBuilder.append("欢迎乘坐我发布的顺风车")
                                .append("。");
                    }
                    shareData.setContent(stringBuilder.toString());
                    shareData.setUrl(String.format(ApiUrls.LINE_SHARE_URL, data.getOrder().getId() ));

                    shareData.setImg(R.drawable.sf_app_logo);

                    KeyValueStore kvStore = KeyValueStore.getInstance(context);
                    AdvertListBean.AdvertisementsBean model = (AdvertListBean.AdvertisementsBean) kvStore
                            .getObject(PreferenceKeys.ConfigKeys.ADVERT_DATA);
                    if(model != null){
                        shareData.setHeadPath(model.getArticleBigImageUrl());
                    }

                    WeChatShare.shareWebpage(shareData,
                            shareType,
                            context);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .show();
    }

    /**
     * Shares an invitation page. The dialog shows its own fixed title and prompt, while the WeChat
     * payload gets a separate title whose amount comes from cached configuration.
     */
    public static void shareInvite(Context activity, String phoneNum, String name) {
        String title = "邀请好友";
        final String content = "邀请邻里，获得出行鼓励金，快告诉您的小伙伴吧！";
        final Context context = activity;
        new ShareDialog(activity, title, content, new ResultCallback() {

            @Override
            public void onResult(Object... params) {
                int shareType = (Integer) params[0];
                ShareData data = new ShareData();

                // A broad catch covers both reading the cache and the UTF-8 URL encoding below,
                // which is declared to throw UnsupportedEncodingException.
                try{
                    KeyValueStore kvStore = KeyValueStore.getInstance(context);
                    // The invite title uses the configuration value cached under PARAM_VALUE_DATA.
                    String param5 = kvStore.getString(PreferenceKeys.ConfigKeys.PARAM_VALUE_DATA);

                    // An absent or empty value, or "0", gives the generic title. Any other value
                    // is inserted as the amount; for example, "20" yields a title ending in
                    // 最高达20元！.
                    if(StringUtils.isAllEmpty(new String[]{param5}) || "0".equals(param5)){
                        data.setTitle("邻里邀你乘坐顺风车，可获得出行鼓励金!");
                    }else{
                        data.setTitle("邻里邀你乘坐顺风车，可获得出行鼓励金最高达" + param5 + "元！");
                    }

                    data.setContent("绿色共享，邻里互助！顺风车与您同行！");

                    // The link is built on the currently selected environment's base URL, so
                    // invite links follow whichever environment EnvManager is configured for.
                    String url = EnvManager.getInstance().getEnvConfig().getBaseUrl()+"/minibus/minibus/buyticket/invite.html";

                    // The nickname is URL-encoded as UTF-8 before being appended as the nick query
                    // parameter; the phone number is appended as passed in.
                    data.setUrl(url + "?phone=" + phoneNum + "&nick=" + URLEncoder.encode("" + name, "UTF-8"));
                    data.setImg(R.drawable.sf_app_logo);

                    AdvertListBean.AdvertisementsBean model = (AdvertListBean.AdvertisementsBean) kvStore
                            .getObject(PreferenceKeys.ConfigKeys.ADVERT_DATA);
                    if(model != null){
                        data.setHeadPath(model.getArticleBigImageUrl());
                    }
                    WeChatShare.shareWebpage(data, shareType, context);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Shares a ride request described entirely by strings. Only time is parsed; the other values
     * are inserted into the title as given.
     */
    public static void shareTrip(final Context activity , final String time,
                                 final String from, final String to,
                                 final String rmb, final String num, final String id) {
        String title = "";

        new ShareDialog(activity, title, new ResultCallback() {
            @Override
            public void onResult(Object... params) {
                int shareType = (Integer) params[0];
                ShareData shareData = new ShareData();

                try {
                    // An unparseable time raises ParseException, and the catch then skips the
                    // share entirely.
                    Date date = DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss");
                    String dateStr = DateUtils.formatDate(date, "M月d日");

                    String timeStr = DateUtils.formatDate(date, "HH:mm");

                    // The destination and price are joined with no space. For example, from "A",
                    // to "B", rmb "30" and num "2" give 我要坐车：A→B30元, then the date, a space, the
                    // time, a space and 2人同行.
                    shareData.setTitle("我要坐车：" + from + "→" + to + rmb + "元 " + dateStr +
                            " " + timeStr + " " + num + "人同行");

                    shareData.setContent("点击进入，邀请Ta同行");
                    // The id is substituted into the DEMAND_SHARE_URL template, not the ride-line
                    // template.
                    shareData.setUrl(String.format(ApiUrls.DEMAND_SHARE_URL, id));

                    shareData.setImg(R.drawable.sf_app_logo);

                    KeyValueStore kvStore = KeyValueStore.getInstance(activity);
                    AdvertListBean.AdvertisementsBean model = (AdvertListBean.AdvertisementsBean) kvStore
                            .getObject(PreferenceKeys.ConfigKeys.ADVERT_DATA);
                    if(model != null){
                        shareData.setHeadPath(model.getArticleBigImageUrl());
                    }

                    WeChatShare.shareWebpage(shareData,
                            shareType,
                            activity);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .show();
    }

    /**
     * Shares a stored ride request. Unlike the other request and ride methods, the time is not
     * parsed but inserted as stored, directly after the drop-off name with no separator.
     */
    public static void shareDemand(final Context context,
                                   final DemandData demandData) {
        String title = "";

        new ShareDialog(context, title, new ResultCallback() {
            @Override
            public void onResult(Object... params) {
                // Read outside the try, so a bad share type is not caught by the Exception handler
                // below.
                int shareType = (Integer) params[0];
                ShareData data = new ShareData();

                // Catching Exception here means any failure while building the payload, not only a
                // parse error, cancels the share after printing the stack trace.
                try {
                    data.setTitle("邀我同行：" + demandData.getShangChe() + "---" +
                            demandData.getXiaChe() + demandData.getJieSongTime() + demandData.getCcrNum()
                            + "人同行");
                    data.setContent("点击进入，邀请Ta同行。");
                    // The id is turned into a String before formatting into DEMAND_SHARE_URL, the
                    // same template shareTrip uses.
                    data.setUrl(String.format(ApiUrls.DEMAND_SHARE_URL, demandData.getId() + ""));

                    data.setImg(R.drawable.sf_app_logo);

                    // As in the other methods, the advert image is re-read from the cache on every
                    // share, so a newly cached advert takes effect on the next share.
                    KeyValueStore kvStore = KeyValueStore.getInstance(context);
                    AdvertListBean.AdvertisementsBean model = (AdvertListBean.AdvertisementsBean) kvStore
                            .getObject(PreferenceKeys.ConfigKeys.ADVERT_DATA);
                    if(model != null){
                        data.setHeadPath(model.getArticleBigImageUrl());
                    }

                    WeChatShare.shareWebpage(data,
                            shareType,
                            context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .show();
    }
}
