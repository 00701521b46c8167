/*
 * Turns push-message payloads about orders into the sentences read aloud to the driver. New-order
 * messages split by type: type 2 is built inline from a per-car-type price list, a raise amount,
 * distance and the pickup and drop-off places. Every other type goes through buildOrderSpeech,
 * which picks a string-resource template by order type and by whether a distance or drop-off is
 * present. That template is filled with a relative day (today, tomorrow, day after) or an explicit
 * month and day. Loot-fail, cancel and loot-success messages each fill one resource template, and
 * an empty string means nothing is to be spoken.
 */
package app.jpush;

import android.content.res.Resources;
import android.text.TextUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.bean.jpush.JpushLootFailBean;
import com.fenbetra.driver.bean.jpush.JpushLootSuccessBean;
import com.fenbetra.driver.bean.jpush.JpushNewMessageReminderBean;
import com.fenbetra.driver.bean.jpush.JpushOrderCancelBean;

import app.config.AppConstants;
import app.util.AppUtils;
import app.util.NumberFormatUtil;
import app.util.TimeUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class JpushSpeechBuilder {

    public static JpushSpeechBuilder instance;

    /**
     * Lazily creates the one shared builder; it holds no state, so the instance only saves
     * repeated allocation.
     */
    public static JpushSpeechBuilder getInstance() {

        if (instance == null) {
            synchronized (JpushSpeechBuilder.class) {
                if (instance == null) {
                    instance = new JpushSpeechBuilder();
                }
            }
        }

        return instance;
    }

    /**
     * The type name looked up by index opens the sentence, prefixed with "企业" when entOrder is 1;
     * getType() must be a valid index into ORDER_TYPE_NAMES.
     */
    public String buildNewMessageSpeech(JpushNewMessageReminderBean entity) {
        String speech;

        speech = AppConstants.ORDER_TYPE_NAMES[entity.getType()];
        if (entity.getEntOrder() == 1) {
            speech = "企业" + speech;
        }
        speech += "，";

        // Only type 2 uses the opening built above; other types go to buildOrderSpeech, whose
        // result replaces it and carries its own order name.
        if (entity.getType() == 2) {

            String raisePrice = entity.getRaisePrice();
            String rateStr = entity.getCarTypeRatePrice();

            // The car type used to pick a price comes from the order's liked types; when that
            // yields null, the user's own car type id is matched instead.
            int[] carTypeIds = AppUtils.parseIntList(entity.getLikeCarType());
            CarTypeEntity carType = CarTypeData.getCarTypeShow(ShareCarDriverApplication.getInstance(), carTypeIds);

            UserData mUserInfo = UserData.getInfo(ShareCarDriverApplication.getInstance());

            if (!TextUtils.isEmpty(rateStr) || !TextUtils.isEmpty(raisePrice)) {

                float price = 0;
                if (!TextUtils.isEmpty(rateStr)) {

                    // rateStr holds comma-separated id;price entries, and the first entry whose id
                    // matches wins. For example, "3;12.5,5;20" with car type 5 matches the second
                    // entry, giving 2000 cents and a price of 20.0.
                    String[] s = rateStr.split(",");

                    int price_cent_ = 0;

                    if (carType != null) {
                        for (int i = 0; i < s.length; i++) {
                            String[] str = s[i].split(";");
                            if (str != null && str.length > 0) {
                                if (!TextUtils.isEmpty(str[0])) {
                                    if (carType.getCarTypeId() == Integer.parseInt(str[0])) {

                                        // An entry with an id but a missing or unparsable price is
                                        // caught here; the loop still stops, leaving the price at
                                        // 0.
                                        try {
                                            //乘以100换算成分
                                            price_cent_ = Math.round(Float.parseFloat(str[1]) * 100);
                                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }

                                        break;
                                    }
                                }
                            }
                        }
                    } else {

                        for (int i = 0; i < s.length; i++) {
                            String[] str = s[i].split(";");
                            if (str != null && str.length > 0) {
                                if (!TextUtils.isEmpty(str[0])) {
                                    if (("" + mUserInfo.getCarTypeId()).equals(str[0])) {

                                        try {
                                            //乘以100换算成分
                                            price_cent_ = Math.round(Float.parseFloat(str[1]) * 100);
                                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }

                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Passing through whole cents rounds the rate to two decimals, e.g. 20.456
                    // becomes 2046 cents and then 20.46.
                    price = price_cent_ / 100f;
                }

                if (!TextUtils.isEmpty(raisePrice)) {
                    // The raise text is wrapped in one character on each side, which is dropped
                    // before parsing, so "(8.5)" yields 8.5, and with a rate of 20.0 the total
                    // becomes 28.5.
                    raisePrice = raisePrice.substring(1, raisePrice.length() - 1);

                    try {

                        int raiseprice_cent_ = Math.round(Float.parseFloat(raisePrice) * 100);

                        price += (raiseprice_cent_ / 100f);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // The raise phrase is spoken only for a positive total, so no rate match and no
                // raise leave it out.
                if (price > 0f) {

                    speech += "加价" + NumberFormatUtil.roundFloatTwoDecimals(price) + "元，";
                }
            }

            // distanceMe is in metres; formatDistance turns it into metres or kilometres.
            if (entity.getDistanceMe() > 0) {

                speech += "距离" + formatDistance(entity.getType(), entity.getDistanceMe()) + "，";
            }

            // With no drop-off, the sentence names only the pickup; otherwise it runs from pickup
            // to drop-off.
            if (TextUtils.isEmpty(entity.getXiaChe())) {

                speech += "在" + entity.getShangChe() + "上车";
            } else {

                speech += "从" + entity.getShangChe() + "到" + entity.getXiaChe();
            }
        } else {

            speech = buildOrderSpeech(entity.getType(), entity.getJieSongTime(), entity.getShangChe(), entity.getXiaChe(), entity.getDistanceMe(), entity.getRaisePrice(), entity.getEntOrder(),entity.getOrderMileageType());
        }

        return speech;
    }

    /**
     * Returns an empty string when the time or the pickup place is missing. Otherwise it first
     * tries a short form with a relative day word, then falls back to a form with month and day.
     * Both forms choose a template by order type: types 1 and 10 have their own, 11 depends on
     * whether a drop-off exists, and all other types share one. The distance variant is used when
     * distanceMe is positive.
     */
    private String buildOrderSpeech(int orderType, String jieSongTime, String shangChe, String xiaChe, int distanceMe, String raisePrice, int entOrder,int orderMileageType) {

        Resources res = ShareCarDriverApplication.getInstance().getResources();

        String orderSpeech = "";
        if (!TextUtils.isEmpty(jieSongTime) && !TextUtils.isEmpty(shangChe)) {
            Date orderDate = TimeUtil.parseDate(jieSongTime, "yyyy-MM-dd HH:mm:ss");
            Date currentDate = new Date();

            String jiaJiaMsg = "";
            // Any raise text is appended as-is with a trailing space, at the end of the time part.
            if (!TextUtils.isEmpty(raisePrice))
                jiaJiaMsg = raisePrice + " ";

            //是否是3天内的订单
            if (orderDate.getMonth() == currentDate.getMonth() && orderDate.getDate() - currentDate.getDate() < 3) {
                // The short form applies to orders in the current month and fewer than three days
                // ahead by day of month. A negative difference passes that check but matches no
                // day word, so dateStr stays empty and the month-and-day form is used. Example:
                // today is the 12th and the order is on the 14th, a difference of 2, giving the
                // day-after-tomorrow word.
                String dateStr = "";
                String msgFormat = "";

                //按订单类型选择播报模板
                if (orderType == 1) {

                    if (distanceMe > 0)
                        msgFormat = res.getString(R.string.new_order_speak_777);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_7);
                }
                else if (orderType == 10) {

                    if (distanceMe > 0)
                        msgFormat = res.getString(R.string.new_order_speak_555);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_5);
                }
                else if (orderType == 11) {

                    if (TextUtils.isEmpty(xiaChe))
                        msgFormat = res.getString(R.string.new_order_speak_1);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_2);
                }
                else {

                    if (distanceMe > 0)
                        msgFormat = res.getString(R.string.new_order_speak_333);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_3);
                }

                //今天
                if (orderDate.getDate() - currentDate.getDate() == 0) {
                    dateStr = res.getString(R.string.date_text_today);
                }
                //明天
                else if (orderDate.getDate() - currentDate.getDate() == 1) {
                    dateStr = res.getString(R.string.date_text_tomorrow);
                }
                //后天
                else if (orderDate.getDate() - currentDate.getDate() == 2) {
                    dateStr = res.getString(R.string.date_text_after_tomorrow);
                }

                // An empty dateStr leaves orderSpeech empty, which sends control to the
                // month-and-day form below.
                if (!TextUtils.isEmpty(dateStr)) {

                    String orderName = AppConstants.ORDER_TYPE_NAMES[orderType];
                    if (entOrder == 1)
                        orderName = "企业" + orderName;

                    // Type 11 appends 单程 or 往返 to the name for mileage types 1 and 2 and never
                    // speaks a distance; its time part combines the day word, hour, minute and
                    // raise text.
                    if (orderType == 11) {

                        if (orderMileageType == 1) {

                            orderName =orderName+ "单程";
                        } else if (orderMileageType == 2) {

                            orderName =orderName+ "往返";
                        }

                        String time = String.format(res.getString(R.string.string_time), dateStr, orderDate.getHours(), orderDate.getMinutes()) + jiaJiaMsg;

                        if (TextUtils.isEmpty(xiaChe)) {
                            // The argument count must match the template chosen above: three with
                            // no drop-off, four with one.
                            orderSpeech = String.format(msgFormat, orderName, shangChe, time);
                        } else {
                            orderSpeech = String.format(msgFormat, orderName, shangChe, xiaChe, time);
                        }
                    } else {

                        if (distanceMe > 0) {
                            // Arguments follow the template: name, distance, day word, hour,
                            // minute, pickup, drop-off, raise text; the no-distance variant drops
                            // the second.
                            orderSpeech = String.format(msgFormat, orderName, formatDistance(orderType, distanceMe), dateStr, orderDate.getHours(), orderDate.getMinutes(), shangChe, xiaChe, jiaJiaMsg);
                        } else {
                            orderSpeech = String.format(msgFormat, orderName, dateStr, orderDate.getHours(), orderDate.getMinutes(), shangChe, xiaChe, jiaJiaMsg);
                        }
                    }
                }
            }

            // Reached for orders outside the short-form window, or on an earlier day of the
            // current month.
            if (TextUtils.isEmpty(orderSpeech)) {

                String msgFormat = "";

                //按订单类型选择播报模板
                if (orderType == 1) {

                    if (distanceMe > 0)
                        msgFormat = res.getString(R.string.new_order_speak_888);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_8);
                }
                else if (orderType == 10) {

                    if (distanceMe > 0)
                        msgFormat = res.getString(R.string.new_order_speak_666);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_6);
                }
                else if (orderType == 11) {

                    if (TextUtils.isEmpty(xiaChe))
                        msgFormat = res.getString(R.string.new_order_speak_1);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_2);
                }
                else {

                    if (distanceMe > 0)
                        msgFormat = res.getString(R.string.new_order_speak_444);
                    else
                        msgFormat = res.getString(R.string.new_order_speak_4);
                }

                String orderName = AppConstants.ORDER_TYPE_NAMES[orderType];
                if (entOrder == 1)
                    orderName = "企业" + orderName;

                if (orderType == 11) {

                    if (orderMileageType == 1) {

                        orderName =orderName+ "单程";
                    } else if (orderMileageType == 2) {

                        orderName =orderName+ "往返";
                    }

                    // getMonth() counts from 0, hence the +1 for the spoken month.
                    String time = String.format(res.getString(R.string.string_date_time), orderDate.getMonth() + 1, orderDate.getDate(), orderDate.getHours(), orderDate.getMinutes()) + jiaJiaMsg;

                    if (TextUtils.isEmpty(xiaChe)) {
                        orderSpeech = String.format(msgFormat, orderName, shangChe, time);
                    } else {
                        orderSpeech = String.format(msgFormat, orderName, shangChe, xiaChe, time);
                    }
                } else {

                    if (distanceMe > 0) {
                        orderSpeech = String.format(msgFormat, orderName, formatDistance(orderType, distanceMe), orderDate.getMonth() + 1, orderDate.getDate(), orderDate.getHours(), orderDate.getMinutes(), shangChe, xiaChe, jiaJiaMsg);
                    } else {
                        orderSpeech = String.format(msgFormat, orderName, orderDate.getMonth() + 1, orderDate.getDate(), orderDate.getHours(), orderDate.getMinutes(), shangChe, xiaChe, jiaJiaMsg);
                    }
                }
            }
        }

        return orderSpeech;
    }

    /**
     * Type 11 never gets a distance. Otherwise, 1000 m and above become kilometres rounded half-up
     * to two decimals: 1234 gives 1.23公里, and 2500 gives 2.5公里 because the double drops the
     * trailing zero. Values from 1 to 999 stay in metres, e.g. 800米, and zero or negative gives an
     * empty string.
     */
    private String formatDistance(int type, int distance) {

        String distanceStr = "";

        if (type == 11) {

            distanceStr = "";
        } else {

            if (distance >= 1000) {
                distanceStr = new BigDecimal(distance / 1000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "公里";
            } else if (distance > 0 && distance < 1000) {
                distanceStr = distance + "米";
            }
        }

        return distanceStr;
    }

    /**
     * Speaks only when getIsJoinLoot() is 1, otherwise returns an empty string; the two-place
     * template is used when a drop-off exists, the pickup-only one otherwise.
     */
    public String buildLootFailSpeech(JpushLootFailBean entity) {

        String speech = "";
        if (entity.getIsJoinLoot() != 1) {
            return speech;
        }

        Resources res = ShareCarDriverApplication.getInstance().getResources();

        if (!TextUtils.isEmpty(entity.getOrderDetail().getXiaChe())) {

            speech = String.format(res.getString(R.string.speech_order_fail), entity.getOrderDetail().getShangChe(), entity.getOrderDetail().getXiaChe());
        } else {

            speech = String.format(res.getString(R.string.speech_order_fail_2), entity.getOrderDetail().getShangChe());
        }

        return speech;
    }

    /**
     * Same rule as the loot-fail message: empty unless getIsJoinLoot() is 1, and the template
     * depends on whether a drop-off exists.
     */
    public String buildOrderCancelSpeech(JpushOrderCancelBean entity) {

        String speech = "";
        if (entity.getIsJoinLoot() != 1) {
            return speech;
        }

        Resources res = ShareCarDriverApplication.getInstance().getResources();

        if (!TextUtils.isEmpty(entity.getOrderDetail().getXiaChe())) {

            speech = String.format(res.getString(R.string.speech_order_cancel), entity.getOrderDetail().getShangChe(), entity.getOrderDetail().getXiaChe());
        } else {

            speech = String.format(res.getString(R.string.speech_order_cancel_2), entity.getOrderDetail().getShangChe());
        }

        return speech;
    }

    /**
     * Automatic grabs speak the dispatch price through one template. Manual grabs build a time
     * phrase from the pickup time with the same three-day window as buildOrderSpeech, but read
     * through Calendar fields. An earlier day in the current month yields no time phrase and so an
     * empty sentence.
     */
    public String buildLootSuccessSpeech(JpushLootSuccessBean entity) {

        String speech = "";

        Resources res = ShareCarDriverApplication.getInstance().getResources();

        if (entity.getIsAutoLoot() == 1) {
            String msgFormat = res.getString(R.string.success_order_speak_2);

            speech = String.format(msgFormat, entity.getSendOrderPrice());
        } else {
            String msgFormat = res.getString(R.string.success_order_speak_1);

            Date orderDate = TimeUtil.parseDate(entity.getShangCheTime(), "yyyy-MM-dd HH:mm:ss");
            Calendar date_ = Calendar.getInstance();
            date_.setTime(orderDate);
            Date now = new Date();
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTime(now);

            //是否是3天内的订单
            if (date_.get(Calendar.MONTH) == nowDate.get(Calendar.MONTH) && date_.get(Calendar.DATE) - nowDate.get(Calendar.DATE) < 3) {
                String dateStr = "";

                //今天
                if (date_.get(Calendar.DATE) - nowDate.get(Calendar.DATE) == 0) {
                    dateStr = res.getString(R.string.date_text_today);
                } else if (date_.get(Calendar.DATE) - nowDate.get(Calendar.DATE) == 1) {
                    dateStr = res.getString(R.string.date_text_tomorrow);
                } else if (date_.get(Calendar.DATE) - nowDate.get(Calendar.DATE) == 2) {
                    dateStr = res.getString(R.string.date_text_after_tomorrow);
                }

                if (!TextUtils.isEmpty(dateStr)) {
                    // msgFormat is reused to hold the finished time phrase, which then fills the
                    // template below.
                    msgFormat = String.format(res.getString(R.string.string_time), dateStr, orderDate.getHours(), orderDate.getMinutes());
                } else {
                    msgFormat = "";
                }
            } else {
                // Other months, and days three or more ahead, get month and day; getMonth() counts
                // from 0, hence the +1.
                msgFormat = String.format(res.getString(R.string.string_date_time), orderDate.getMonth() + 1, orderDate.getDate(), orderDate.getHours(), orderDate.getMinutes());
            }

            if (!TextUtils.isEmpty(msgFormat)) {

                String msg = String.format(res.getString(R.string.success_order_speak_1), msgFormat);
                speech = msg;
            }
        }

        return speech;
    }
}
