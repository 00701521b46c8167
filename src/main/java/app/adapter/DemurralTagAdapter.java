/*
 * Renders a list of demurral tag beans as text chips, styling each chip from the bean's selected
 * flag. The adapter only reads the selection state. Whoever toggles isSelected must call
 * notifyDataSetChanged, because the style changes only when getView reads the flag again on the
 * next bind. Every count and bind reads the list directly, so it must be non-null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.DemurralTagBean;

import java.util.List;

public class DemurralTagAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public Context context;
	public List<DemurralTagBean> tags;

	public DemurralTagAdapter(Context context, List<DemurralTagBean> tags) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The bean is looked up before the holder is resolved, so a position past the end of the
		// list throws here.
		final DemurralTagBean bean = tags.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tag_order_demurral, parent, false);
			holder = new ViewHolder();
			holder.content = (TextView) convertView
					.findViewById(R.id.text_demurral_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (bean != null) {
			holder.content.setText(bean.getContent());
			// Both branches set background, text colour and padding, because a recycled chip still
			// carries the previous row's style. Padding is applied after the background because
			// setting a drawable background can replace the view's padding.
			if (bean.isSelected()) {
				holder.content.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.bg_round_frame));
				holder.content.setTextColor(context.getResources().getColor(
						R.color.white));
				holder.content.setPadding(15, 10, 15, 10);
			} else {
				holder.content.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.round_frame_line_normal));
				holder.content.setTextColor(context.getResources().getColor(
						R.color.gray_8));
				holder.content.setPadding(15, 10, 15, 10);
			}
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView content;
	}

}
