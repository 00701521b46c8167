/*
 * Shows a new-order push in a vertical layout: date, car type, distance or package text, price,
 * added price and start and end addresses. The constructors only store the context, and nothing is
 * inflated until bind is called. bind stores the message, inflates the layout, binds the views
 * through ButterKnife and then runs refresh. refresh casts the message data to a new-order
 * reminder bean and fills each view in turn. It resolves prices against the car type on display,
 * or against the user's own car type id when none is resolved. setAddresses builds each address
 * line from a place name and a detailed address.
 */
package com.fenbetra.driver.jpush.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.bean.jpush.JpushMessageBean;
import com.fenbetra.driver.bean.jpush.JpushNewMessageReminderBean;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NumberFormatUtil;

import app.map.StringUtils;

/**
 * 新订单推送
 *
 */
public class JpushModel1View extends LinearLayout {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_carType)
    public TextView tvCarType;
    @BindView(R.id.tv_runDistance)
    public TextView tvRunDistance;
    @BindView(R.id.tv_cost)
    public TextView tvCost;
    @BindView(R.id.tv_add_price)
    public TextView tvAddPrice;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    public JpushMessageBean message;
    public Context context;

    public JpushModel1View(Context context) {
        super(context);
        this.context = context;
    }

    public JpushModel1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public JpushModel1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind looks up the views, and
     * refresh needs both the bound views and the message.
     */
    private void initView() {
        setOrientation(VERTICAL);
        inflate(context, R.layout.jpush_model_view1, this);
        ButterKnife.bind(this);
        refresh();
    }

    /**
     * 刷新显示内容
     */
    private void refresh() {

        // Precondition: the message data must be a JpushNewMessageReminderBean, otherwise this
        // cast throws ClassCastException.
        JpushNewMessageReminderBean bean = (JpushNewMessageReminderBean) message.getData();
        // date
        String dateString = DateUtils.formatWeekdayTime(bean.getJieSongTime());
        tvDate.setText(dateString);

        // carType
        int[] likeCarType = AppUtils.parseIntList(bean.getLikeCarType());//，车辆类型
        // carTypeShow may be null; then the car type text keeps its layout default, and the price
        // lookups below fall back to the user's car type id.
        CarTypeEntity carTypeShow = CarTypeData.getCarTypeShow(context,likeCarType);
        if (carTypeShow != null) {
            tvCarType.setText(carTypeShow.getCarName());
        }

        // runDistance
        String runDistance = null;
        // Type 11 shows the package text and leaves the view as it is when that text is empty;
        // every other type shows the formatted distance.
        if (bean.getType() == 11) {//包车
            runDistance = bean.getPackageInfo();
            if (!TextUtils.isEmpty(runDistance)) {
                tvRunDistance.setText(runDistance);
            }
        } else {
            runDistance = AppUtils.formatDistanceText(bean.getType(), bean.getDistanceMileage(), false);//上下车距离，非包车
            tvRunDistance.setText(runDistance);
        }

        // Fetched here because it is the fallback key whenever no display car type was resolved.
        UserData info = UserData.getInfo(context);

        // cost 计算外层的价钱
        double costPrice =0;
        String likeCarTypeStr = bean.getLikeCarType();
        if(!TextUtils.isEmpty(likeCarTypeStr)){
            // Entries are type;price pairs separated by commas. For "3;25.5,5;40" and a display
            // car type id of 5, the first entry does not match and the second does, so costPrice
            // becomes 40.0.
            String[] likeCarTypes = likeCarTypeStr.split(",");//车型;价格,车型;价格
            if(carTypeShow!=null){
                for (int i = 0; i < likeCarTypes.length; i++) {
                    String tempStr = likeCarTypes[i];
                    String[] str = tempStr.split(";");
                    if(str!=null&&str.length>0){
                        if(!TextUtils.isEmpty(str[0])){
                            if(carTypeShow.getCarTypeId()==Integer.parseInt(str[0])){
                                try{
                                    costPrice =  Double.parseDouble(str[1]);
                                }catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                                // The loop stops at the first matching type even if its price
                                // failed to parse, leaving costPrice at 0 so the cost is hidden.
                                break;
                            }
                        }
                    }
                }
            }else{
                for (int i = 0; i < likeCarTypes.length; i++) {
                    String tempStr = likeCarTypes[i];
                    String[] str = tempStr.split(";");
                    if(str!=null&&str.length>0){
                        if(!TextUtils.isEmpty(str[0])){
                            // Here the match is a string comparison with the user's car type id,
                            // so a key such as "05" does not match 5, unlike the parseInt
                            // comparison in the branch above.
                            if((info.getCarTypeId()+"").equals(str[0])){
                                try{
                                    costPrice =  Double.parseDouble(str[1]);
                                }catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }


        // 一口价或估价
        if (costPrice > 0) {
            // The fixed-price label is possible only when fixPrice is non-empty and contains a
            // colon; otherwise the price is always labelled as an estimate.
            if(!StringUtils.isAllEmpty(new String[]{bean.getFixPrice()})&&!TextUtils.isEmpty(bean.getFixPrice())&&bean.getFixPrice().indexOf(":")!=-1){
                String[] fixprices = bean.getFixPrice().split(",");
                // Entries with no second part, or whose second part fails to parse, leave their
                // slot at 0.
                int[] pirceArr = new int[fixprices.length];
                for (int i = 0; i < fixprices.length; i++) {
                    String temFixprice = fixprices[i];
                    String[] priceStrs = temFixprice.split(":");
                    if(priceStrs!=null && priceStrs.length > 1){
                        try{
                            pirceArr[i] = Integer.parseInt(priceStrs[1]);
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
                // Only the first entry decides the label: with fixPrice "1:1" and costPrice 40.0
                // the text is 一口价40.0元, and any other first value gives 估40.0元.
                if(pirceArr[0]==1){
                    tvCost.setText("一口价" + costPrice + "元");
                }else{
                    tvCost.setText("估" + costPrice + "元");
                }
            }else{
                tvCost.setText("估" + costPrice + "元");
            }
            tvCost.setVisibility(VISIBLE);
        } else {
            // A cost of zero or less, including the case where no entry matched, hides the view.
            tvCost.setVisibility(GONE);
        }

        // addPrice
        String raisePrice = bean.getRaisePrice();
        String carTypeRatePrice = bean.getCarTypeRatePrice();
        float addPrice = 0;
        int tempadd = 0;
        // When both strings are empty, the add-price view's visibility is left untouched and keeps
        // whatever it had.
        if(!TextUtils.isEmpty(carTypeRatePrice) || !TextUtils.isEmpty(raisePrice)){
            //carTypeRatePrice
            if(!TextUtils.isEmpty(carTypeRatePrice)){
                // Same type;price format and matching rules as the cost lookup above.
                String[] carTyperates = carTypeRatePrice.split(",");//车型;价格,车型;价格
                if(carTypeShow!=null){
                    for (int i = 0; i < carTyperates.length; i++) {
                        String tempStr = carTyperates[i];
                        String[] str = tempStr.split(";");
                        if(str!=null&&str.length>0){
                            if(!TextUtils.isEmpty(str[0])){
                                if(carTypeShow.getCarTypeId()==Integer.parseInt(str[0])){
                                    try{
                                        // Rounded to cents: "3.456" gives round(345.6) = 346, so
                                        // addPrice is 3.46.
                                        tempadd = Math.round(Float.parseFloat(str[1])*100);
                                        addPrice = tempadd / 100f;
                                    }catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }else{
                    for (int i = 0; i < carTyperates.length; i++) {
                        String tempStr = carTyperates[i];
                        String[] str = tempStr.split(";");
                        if(str!=null&&str.length>0){
                            if(!TextUtils.isEmpty(str[0])){
                                if((info.getCarTypeId()+"").equals(str[0])){
                                    try{
                                        tempadd = Math.round(Float.parseFloat(str[1])*100);
                                        addPrice = tempadd / 100f;
                                    }catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Reset so that the raise-price step starts from 0 rather than from the value left by
            // the rate lookup.
            tempadd = 0 ;
            //raisePrice
            if(!TextUtils.isEmpty(raisePrice)){
                try{
                    tempadd = Math.round(Float.parseFloat(raisePrice)*100);
                    // Added on top of the car-type rate: a rate of 3.46 plus a raisePrice of "2"
                    // gives 5.46.
                    addPrice += tempadd / 100f;
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }

            // A total of zero or less hides the view; this also covers the case where both parts
            // failed to parse.
            if (addPrice > 0) {
                tvAddPrice.setText(getResources().getString(R.string.order_add_price)+NumberFormatUtil.roundFloatTwoDecimals(addPrice)+"元");
                tvAddPrice.setVisibility(VISIBLE);
            } else {
                tvAddPrice.setVisibility(GONE);
            }
        }

        setAddresses(bean.getShangChe(), bean.getShangCheAddress(), bean.getXiaChe(), bean.getXiaCheAddress());
    }

    /**
     * Must be called before the view shows anything; it stores the bean and then runs the inflate,
     * bind and refresh sequence.
     */
    public void bind(JpushMessageBean bean) {
        message = bean;
        initView();
    }

    /**
     * For each end, AppUtils.setAddressText is called with no view and only its returned text is
     * used. Place and address are joined as place-address when both are non-empty and differ; a
     * single non-empty value, or two equal ones, is shown alone. For "Airport" and "Terminal 2"
     * the start line is Airport-Terminal 2; for "" and "Terminal 2" it is Terminal 2.
     */
    private void setAddresses(String shangChe, String shangCheAddr, String xiaChe, String xiaCheAddr) {
        String startAddr = null;
        String endAddr = null;
        String shangCheStr = AppUtils.setAddressText(context, null, shangChe, null);
        String shangCheAddrStr = AppUtils.setAddressText(context, null, shangCheAddr, null);
        if (!TextUtils.isEmpty(shangCheStr)) {
            if (!TextUtils.isEmpty(shangCheAddrStr) && !shangCheStr.equals(shangCheAddrStr)) {
                startAddr = shangCheStr + "-" + shangCheAddrStr;
            } else {
                startAddr = shangCheStr;
            }
        } else {
            startAddr = shangCheAddrStr;
        }
        AppUtils.setAddressText(context, null, startAddr, tvStartAddr);
        String xiaCheStr = AppUtils.setAddressText(context, null, xiaChe, null);
        String xiaCheAddrStr = AppUtils.setAddressText(context, null, xiaCheAddr, null);
        if (!TextUtils.isEmpty(xiaCheStr)) {
            if (!TextUtils.isEmpty(xiaCheAddrStr) && !xiaCheStr.equals(xiaCheAddrStr)) {
                endAddr = xiaCheStr + "-" + xiaCheAddrStr;
            } else {
                endAddr = xiaCheStr;
            }
        } else {
            endAddr = xiaCheAddrStr;
        }
        AppUtils.setAddressText(context, null, endAddr, tvEndAddr);
    }
}
