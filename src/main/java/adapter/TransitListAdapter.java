/*
 * Shows one TextView per stop with the stop's name as its text. The row whose name equals upName
 * is drawn red, and every other row is dark gray.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetra.driver.activity.minibus.activity.data.TicketDetailTransitList;

import java.util.List;

/**
 * 行程站点列表：每行一个站点名，乘客的上车站高亮
 */
public class TransitListAdapter extends BaseAdapter {

    public Context context;
    public List<TicketDetailTransitList> list;
    public String upName;

    public TransitListAdapter(Context context, List<TicketDetailTransitList> list) {
        // upName stays null here, so no row is highlighted.
        this(context, list, null);
    }

    public TransitListAdapter(Context context, List<TicketDetailTransitList> list, String upName) {
        this.context = context;
        this.list = list;
        this.upName = upName;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise it creates a new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String name = list.get(position).getName();
        textView.setText(name);
        // A null name or a null upName falls to dark gray, and the match is exact and
        // case-sensitive.
        textView.setTextColor(name != null && name.equals(upName) ? Color.RED : Color.DKGRAY);
        return textView;
    }
}
