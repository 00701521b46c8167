/*
 * Shows drop-down list popups under tab-style TextViews, one each for areas, check items, cities
 * and a second set of check items. Each show method colours its tab as open, builds its popup on
 * the first call through the matching build method, caches it in a field, and anchors it just
 * below the tab. Tapping a row moves the highlight off the previously selected row, which is kept
 * in a per-popup field. It then dismisses the popup, writes the row's label into the tab and hands
 * the row's data object to the caller's callback. Any dismissal, whether by a tap, an outside
 * touch or the back key, restores the tab's closed look.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DensityUtil;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.CheckItemData;
import com.fenbetra.driver.activity.minibus.activity.data.CityData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.SFAreaData;

import java.util.List;

/**
 * 列表选择弹框
 */
public class CheckView {
    /**
     * 弹框最大高度和单个条目高度
     */
    public int maxPopupHeight = 0, itemHeight = 0;
    /**
     * 最大容器的边距
     */
    public int margin = 0;
    /**
     * 弹框及当前选中的条目
     */
    public PopupWindow areaPopup, checkItemPopup, cityPopup, otherCheckItemPopup;
    /**
     * Row currently marked as selected in each popup, or null before the first pick. Each build
     * method's click handler reads its own field to undo the old highlight and then replaces it.
     * Rows live inside the cached popups, so a selection stays visible when the popup is closed
     * and reopened.
     */
    public View selectedAreaView, selectedCheckItemView, selectedCityView, selectedOtherCheckItemView;
    /**
     * 上下文
     */
    public Context context;

    /**
     * Converts the dp sizes to pixels once so every popup shares them. The height cap is 240dp of
     * rows plus the same margin each popup adds under its rows.
     */
    public CheckView(Context context) {
        this.context = context;
        margin = DensityUtil.dip2px(context, 10.0F);
        maxPopupHeight = DensityUtil.dip2px(context, 240.0F) + margin;
        itemHeight = DensityUtil.dip2px(context, 40.0F);
    }

    /**
     * 分区
     */
    public void showAreaPopup(final Context context, final TextView view, List<SFAreaData> areaData, final SelectionCallback selectionCallback) {
        // A null or empty list returns at once, leaving the tab untouched and showing nothing. The
        // tab colours here come from the context argument, while the build methods use the context
        // field.
        if (areaData != null && !areaData.isEmpty()) {
            view.setTextColor(context.getResources().getColor(R.color.color_yellow));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable
                    (R.drawable.sf_tab_up_yellow), null);
            // The popup is built only on the first call with a non-empty list and is then cached
            // in areaPopup. Later calls reuse those rows and that dismiss listener, so a different
            // list or TextView passed later only affects the empty check and the tab coloured
            // above.
            if (areaPopup == null) {
                View contentView = buildAreaView(view, areaData, selectionCallback);
                // Height is one itemHeight per row plus margin, capped at maxPopupHeight. Suppose
                // the conversions give margin 20, itemHeight 80 and cap 500: 3 rows give
                // 3*80+20=260, which is used as is, and 10 rows give 820, which is cut to 500.
                int temp = areaData.size() * itemHeight + margin;
                int height = temp > maxPopupHeight ? maxPopupHeight : temp;
                areaPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
                // The background drawable is set together with outside-touchable so that a tap
                // outside the popup closes it. Focusable lets the popup take key events such as
                // back.
                areaPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                areaPopup.setFocusable(true);
                areaPopup.setOutsideTouchable(true);
                // Runs on every dismissal, including the one a row tap triggers, and turns the
                // captured tab back to grey text with the downward arrow.
                areaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                        Drawable drawable = context.getResources().getDrawable(R.drawable.sf_tab_down_gray);
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                });
                areaPopup.update();
            }
            // Shown on every call directly under the tab, with no offset.
            areaPopup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 选项列表
     */
    public void showCheckItemPopup(final Context context, final TextView view, List<CheckItemData> checkItems, final SelectionCallback selectionCallback) {
        // Same flow as showAreaPopup, but the rows are CheckItemData and the popup is cached in
        // checkItemPopup.
        if (checkItems != null && !checkItems.isEmpty()) {
            view.setTextColor(context.getResources().getColor(R.color.color_yellow));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable
                    (R.drawable.sf_tab_up_yellow), null);
            if (checkItemPopup == null) {
                View contentView = buildCheckItemView(view, checkItems, selectionCallback);
                // Same height rule as for areas, based on the number of check items.
                int temp = checkItems.size() * itemHeight + margin;
                int height = temp > maxPopupHeight ? maxPopupHeight : temp;
                checkItemPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
                checkItemPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                checkItemPopup.setFocusable(true);
                checkItemPopup.setOutsideTouchable(true);
                checkItemPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the tab that was passed on the first build, as in the area
                        // popup.
                        view.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                        Drawable drawable = context.getResources().getDrawable(R.drawable.sf_tab_down_gray);
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                });
                checkItemPopup.update();
            }
            checkItemPopup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 城市
     */
    public void showCityPopup(final Context context, final TextView view, List<CityData> cityData, final SelectionCallback selectionCallback) {
        // Same flow for cities, with its own cached cityPopup and its own selection field.
        if (cityData != null && !cityData.isEmpty()) {
            view.setTextColor(context.getResources().getColor(R.color.color_yellow));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable
                    (R.drawable.sf_tab_up_yellow), null);
            if (cityPopup == null) {
                View contentView = buildCityView(view, cityData, selectionCallback);
                // Same height rule, based on the number of cities.
                int temp = cityData.size() * itemHeight + margin;
                int height = temp > maxPopupHeight ? maxPopupHeight : temp;
                cityPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
                cityPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                cityPopup.setFocusable(true);
                cityPopup.setOutsideTouchable(true);
                cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                        Drawable drawable = context.getResources().getDrawable(R.drawable.sf_tab_down_gray);
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                });
                cityPopup.update();
            }
            cityPopup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 另一组选项列表
     */
    public void showOtherCheckItemPopup(final Context context, final TextView view, List<CheckItemData> checkItems, final SelectionCallback selectionCallback) {
        // Same flow as showCheckItemPopup, but with a separate popup and selection field. Its
        // highlight is therefore independent of checkItemPopup even though both take CheckItemData
        // lists.
        if (checkItems != null && !checkItems.isEmpty()) {
            view.setTextColor(context.getResources().getColor(R.color.color_yellow));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable
                    (R.drawable.sf_tab_up_yellow), null);
            if (otherCheckItemPopup == null) {
                View contentView = buildOtherCheckItemView(view, checkItems, selectionCallback);
                // Same height rule, based on the number of items in this second list.
                int temp = checkItems.size() * itemHeight + margin;
                int height = temp > maxPopupHeight ? maxPopupHeight : temp;
                otherCheckItemPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
                otherCheckItemPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                otherCheckItemPopup.setFocusable(true);
                otherCheckItemPopup.setOutsideTouchable(true);
                otherCheckItemPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                        Drawable drawable = context.getResources().getDrawable(R.drawable.sf_tab_down_gray);
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                });
                otherCheckItemPopup.update();
            }
            otherCheckItemPopup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 分区界面构造填充
     */
    private View buildAreaView(final TextView view, List<SFAreaData> areaData, final SelectionCallback selectionCallback) {
        // Inflates the shared popup layout and adds one sf_check_item row per list entry to its
        // items container, in list order.
        View contentView = View.inflate(context, R.layout.sf_popupwindow, null);
        LinearLayout lin = (LinearLayout) contentView.findViewById(R.id.items);
        for (final SFAreaData name : areaData) {
            final LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.sf_check_item, null);
            // Each row is exactly itemHeight tall, which keeps the rows in step with the popup
            // height that showAreaPopup computes from the same value.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            final TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            // Zero width with weight 1 lets the name take the width left over in the row.
            tv_name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
            tv_name.setText(name.getDistrictName());
            final ImageView iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            // The listener captures this row, its name view, its check icon and its data item, so
            // each row reports its own entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the previous row's normal look: selector background, black text and
                    // a hidden check mark. Re-tapping the same row resets it here and highlights
                    // it again below.
                    if (selectedAreaView != null) {
                        selectedAreaView.setBackgroundResource(R.drawable.sf_btn_menu_item_selector);
                        TextView tv_name = (TextView) selectedAreaView.findViewById(R.id.tv_name);
                        tv_name.setTextColor(context.getResources().getColor(R.color.black));
                        View iv_selected = selectedAreaView.findViewById(R.id.iv_selected);
                        iv_selected.setVisibility(View.GONE);
                        selectedAreaView = null;
                    }
                    // v is the tapped row, the same view as itemView.
                    v.setBackgroundColor(context.getResources().getColor(R.color
                            .transparent_33FFFFFF));
                    tv_name.setTextColor(context.getResources().getColor(R.color.color_yellow));
                    iv_selected.setVisibility(View.VISIBLE);
                    selectedAreaView = itemView;
                    // Dismissal comes before setText. The dismiss listener first greys the tab,
                    // and then the tab shows the chosen district name.
                    areaPopup.dismiss();
                    //填充文本
                    view.setText(name.getDistrictName());
                    // The callback gets the SFAreaData itself as its only argument.
                    selectionCallback.onSelected(name);
                }
            });
            lin.addView(itemView);
        }
        return contentView;
    }

    /**
     * 选项界面构造填充
     */
    private View buildCheckItemView(final TextView view, List<CheckItemData> checkItems, final SelectionCallback selectionCallback) {
        // Builds the check item rows in the same way as buildAreaView.
        View contentView = View.inflate(context, R.layout.sf_popupwindow, null);
        LinearLayout lin = (LinearLayout) contentView.findViewById(R.id.items);
        for (final CheckItemData name : checkItems) {
            final LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.sf_check_item, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            final TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
            // The label comes from getValue, and the same text goes into the tab when the row is
            // tapped.
            tv_name.setText(name.getValue());
            final ImageView iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears only the highlight in checkItemPopup. The other popups keep their own
                    // selections.
                    if (selectedCheckItemView != null) {
                        selectedCheckItemView.setBackgroundResource(R.drawable.sf_btn_menu_item_selector);
                        TextView tv_name = (TextView) selectedCheckItemView.findViewById(R.id.tv_name);
                        tv_name.setTextColor(context.getResources().getColor(R.color.black));
                        View iv_selected = selectedCheckItemView.findViewById(R.id.iv_selected);
                        iv_selected.setVisibility(View.GONE);
                        selectedCheckItemView = null;
                    }
                    v.setBackgroundColor(context.getResources().getColor(R.color
                            .transparent_33FFFFFF));
                    tv_name.setTextColor(context.getResources().getColor(R.color.color_yellow));
                    iv_selected.setVisibility(View.VISIBLE);
                    selectedCheckItemView = itemView;
                    // As in the area popup, dismissing first greys the tab and setText then fills
                    // it.
                    checkItemPopup.dismiss();
                    //填充文本
                    view.setText(name.getValue());
                    // The callback gets the CheckItemData as its only argument.
                    selectionCallback.onSelected(name);
                }
            });
            lin.addView(itemView);
        }
        return contentView;
    }

    /**
     * 城市界面构造填充
     */
    private View buildCityView(final TextView view, List<CityData> cityData, final SelectionCallback selectionCallback) {
        // Builds the city rows in the same way as buildAreaView.
        View contentView = View.inflate(context, R.layout.sf_popupwindow, null);
        LinearLayout lin = (LinearLayout) contentView.findViewById(R.id.items);
        for (final CityData name : cityData) {
            final LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.sf_check_item, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            final TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
            // Row label and the tab text after a tap both use getCityName.
            tv_name.setText(name.getCityName());
            final ImageView iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Undoes the previous city highlight, as in the area popup.
                    if (selectedCityView != null) {
                        selectedCityView.setBackgroundResource(R.drawable.sf_btn_menu_item_selector);
                        TextView tv_name = (TextView) selectedCityView.findViewById(R.id.tv_name);
                        tv_name.setTextColor(context.getResources().getColor(R.color.black));
                        View iv_selected = selectedCityView.findViewById(R.id.iv_selected);
                        iv_selected.setVisibility(View.GONE);
                        selectedCityView = null;
                    }
                    v.setBackgroundColor(context.getResources().getColor(R.color
                            .transparent_33FFFFFF));
                    tv_name.setTextColor(context.getResources().getColor(R.color.color_yellow));
                    iv_selected.setVisibility(View.VISIBLE);
                    selectedCityView = itemView;
                    // As in the area popup, dismissing first greys the tab and setText then fills
                    // it.
                    cityPopup.dismiss();
                    //填充文本
                    view.setText(name.getCityName());
                    // The callback gets the CityData as its only argument.
                    selectionCallback.onSelected(name);
                }
            });
            lin.addView(itemView);
        }
        return contentView;
    }

    /**
     * 另一组选项界面构造填充
     */
    private View buildOtherCheckItemView(final TextView view, List<CheckItemData> checkItems, final SelectionCallback selectionCallback) {
        // Builds the rows for the second check item list in the same way as buildCheckItemView.
        View contentView = View.inflate(context, R.layout.sf_popupwindow, null);
        LinearLayout lin = (LinearLayout) contentView.findViewById(R.id.items);
        for (final CheckItemData name : checkItems) {
            final LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.sf_check_item, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            final TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
            tv_name.setText(name.getValue());
            final ImageView iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads and writes selectedOtherCheckItemView, never selectedCheckItemView.
                    if (selectedOtherCheckItemView != null) {
                        selectedOtherCheckItemView.setBackgroundResource(R.drawable.sf_btn_menu_item_selector);
                        TextView tv_name = (TextView) selectedOtherCheckItemView.findViewById(R.id.tv_name);
                        tv_name.setTextColor(context.getResources().getColor(R.color.black));
                        View iv_selected = selectedOtherCheckItemView.findViewById(R.id.iv_selected);
                        iv_selected.setVisibility(View.GONE);
                        selectedOtherCheckItemView = null;
                    }
                    v.setBackgroundColor(context.getResources().getColor(R.color
                            .transparent_33FFFFFF));
                    tv_name.setTextColor(context.getResources().getColor(R.color.color_yellow));
                    iv_selected.setVisibility(View.VISIBLE);
                    selectedOtherCheckItemView = itemView;
                    // As in the area popup, dismissing first greys the tab and setText then fills
                    // it.
                    otherCheckItemPopup.dismiss();
                    //填充文本
                    view.setText(name.getValue());
                    // The callback gets this list's CheckItemData as its only argument.
                    selectionCallback.onSelected(name);
                }
            });
            lin.addView(itemView);
        }
        return contentView;
    }

    /**
     * 选中后回调
     */
    public interface SelectionCallback {
        /**
         * Receives the tapped row's data object as the single vararg element: an SFAreaData,
         * CheckItemData or CityData, depending on which popup fired. Implementations must cast
         * params[0].
         */
        void onSelected(Object... params);
    }
}
