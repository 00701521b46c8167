/*
 * Lists car types with a checkbox each. Rows flagged as not shown are hidden, and the row for the
 * driver's current car type, read from stored user data at construction, cannot be chosen.
 * Checkbox clicks flip the matching entity's selected flag between 1 and 0 in the shared list.
 * getSelectedCarTypeIds later turns every entity with flag 1 into a comma-joined id string. Rows
 * are recycled through a CarTypeViewHolder stored in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.util.AppLogger;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.data.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 车型适配器
 */
public class CarTypeAdapter extends BaseAdapter {

    public static final String TAG = CarTypeAdapter.class.getSimpleName();

    public Context context;
    public List<CarTypeEntity> carTypes = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Car type id from the stored user data; each row's entity id is compared with it to mark the
     * one row whose choice is hidden.
     */
    public int currentCarTypeId;

    public CarTypeAdapter(Context context, List<CarTypeEntity> carTypes) {
        this.inflater = LayoutInflater.from(context);
        this.carTypes = carTypes;
        this.context = context;
        UserData userData = UserData.getInfo(context);
        // Integer.parseInt throws NumberFormatException if the stored id is null or not numeric,
        // so the adapter cannot be built without a numeric car type id.
        this.currentCarTypeId = Integer.parseInt(userData.getCarTypeId());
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CarTypeEntity entity = carTypes.get(position);
        CarTypeViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent so its layout params apply, but attachToRoot is false
            // because the list adds the row itself.
            convertView = inflater.inflate(R.layout.item_sel_car_type, parent, false);
            holder = new CarTypeViewHolder();
            holder.setCheckBox((CheckBox) convertView.findViewById(R.id.item_checkbox_car_type));
            holder.setNameView((TextView) convertView.findViewById(R.id.item_text_car_type));
            holder.setTagView((TextView) convertView.findViewById(R.id.item_text_view));
            holder.setRootView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CarTypeViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string lets the check work on whatever type getIsShowSel
        // returns; a value rendering as "0" hides the row. Both branches are needed because a
        // recycled view may carry the other state.
        if ("0".equals("" + entity.getIsShowSel())) {
            holder.getRootView().setVisibility(View.GONE);
        } else {
            holder.getRootView().setVisibility(View.VISIBLE);
        }

        if (entity != null) {
            // The current car type keeps its row space, but its checkbox and tag are INVISIBLE so
            // it cannot be toggled; other rows show both.
            if (entity.getCarTypeId() == currentCarTypeId) {
                holder.getCheckBox().setVisibility(View.INVISIBLE);
                holder.getTagView().setVisibility(View.INVISIBLE);
            } else {
                holder.getCheckBox().setVisibility(View.VISIBLE);
                holder.getTagView().setVisibility(View.VISIBLE);
            }
            // Checked state is taken from the model on each bind, so a recycled checkbox never
            // keeps another row's state.
            holder.getCheckBox().setChecked(entity.getSelected() == 1);
            holder.getNameView().setText(entity.getCarName());
            // A click toggles the CheckBox's own checked state, and toggleCarType flips the model
            // to match, so this row needs no redraw.
            holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleCarType(entity);
                }
            });
        }
        return convertView;
    }

    /**
     * Finds the first entity with the same id and flips selected: 1 becomes 0, and any other value
     * becomes 1. It stops at the first match, so a later duplicate id is left unchanged.
     */
    private void toggleCarType(CarTypeEntity entity) {
        if (carTypes != null && carTypes.size() > 0) {
            for (CarTypeEntity carType : carTypes) {
                if (carType.getCarTypeId() == entity.getCarTypeId()) {
                    carType.setSelected(carType.getSelected() == 1 ? 0 : 1);
                    AppLogger.logDebug(TAG, "updateCheck : id " + carType.getCarTypeId() + ", check:" + carType.getSelected());
                    break;
                }
            }
        }
    }

    /**
     * Collects the ids of entities whose selected flag is 1, in list order, and strips the
     * trailing comma. For example, ids 4 and 9 selected give "4,9". No selection, or a null or
     * empty list, gives an empty string.
     */
    public String getSelectedCarTypeIds() {
        StringBuffer sb = new StringBuffer();
        if (carTypes != null && carTypes.size() > 0) {
            for (CarTypeEntity carType : carTypes) {
                if (carType.getSelected() == 1) {
                    sb.append(carType.getCarTypeId() + ",");
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Caches one row's root, name, tag and checkbox views; each setter stores its argument and
     * returns it.
     */
    public class CarTypeViewHolder {
        public View rootView;
        public TextView nameView;
        public TextView tagView;
        public CheckBox checkBox;

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getNameView() {
            return nameView;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getTagView() {
            return tagView;
        }

        public CheckBox setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
            return checkBox;
        }

        public TextView setTagView(TextView tagView) {
            this.tagView = tagView;
            return tagView;
        }

        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public View setRootView(View rootView) {
            this.rootView = rootView;
            return rootView;
        }
    }

}
