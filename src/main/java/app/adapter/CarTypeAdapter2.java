/*
 * Binds a list of car type entries to list rows, with each row showing one entry's car name in a
 * single text label. Every count and bind reads the list given to the constructor or to
 * setCarTypes, so that list must be non-null before the adapter is attached.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.CarTypeEntity;

import java.util.List;

public class CarTypeAdapter2 extends BaseAdapter {
	public List<CarTypeEntity> carTypes;
	public LayoutInflater inflater;
	public Context context;

	public CarTypeAdapter2(Context context, List<CarTypeEntity>carTypes) {
		this.inflater = LayoutInflater.from(context);
		this.carTypes=carTypes;
		this.context=context;
	}
	
	/**
	 * Replaces the backing list, then calls notifyDataSetChanged so the attached view asks for the
	 * count again and rebinds the rows it shows.
	 */
	public void setCarTypes(List<CarTypeEntity> carTypes) {
		this.carTypes = carTypes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return carTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return carTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids change whenever the list is reordered or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		CarTypeEntity entity = carTypes.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tag_car_type, parent, false);
			holder = new ViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.tag_text_car_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null entry skips setText, so a recycled row keeps the car name of the entry it showed
		// last.
		if(entity!=null){
			holder.label.setText(entity.getCarName());
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView label;
	}

}
