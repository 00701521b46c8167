/*
 * Shows evaluation tags as rows of tag text and a count, one row per EvaluateTagEntity in the list
 * given at construction. The list is read directly on each call, and rows are recycled through a
 * holder kept in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.EvaluateTagEntity;

import java.util.List;

public class EvaluateTagAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public Context context;
    public List<EvaluateTagEntity> tags;

    public EvaluateTagAdapter(Context context, List<EvaluateTagEntity> tags) {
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
        EvaluateTagEntity entity = tags.get(position);
        EvaluateTagViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself, while the parent
            // still supplies layout params.
            convertView = inflater.inflate(R.layout.evaluate_tag, parent, false);

            holder = new EvaluateTagViewHolder();

            holder.setContentView((TextView) convertView.findViewById(R.id.text_evaluate_content));
            holder.setNumView((TextView) convertView.findViewById(R.id.text_evaluate_num));

            convertView.setTag(holder);
        } else {
            holder = (EvaluateTagViewHolder) convertView.getTag();
        }

        if (entity != null) {
            holder.getContentView().setText(entity.getFlag());
            // The count gets the suffix 次; for example, times 5 displays "5次". A null entity
            // leaves the recycled row's earlier text in place.
            holder.getNumView().setText(entity.getTimes() + "次");
        }
        return convertView;
    }

    /**
     * Static nested class, so holders keep no reference to the adapter; each setter stores its
     * argument and returns it.
     */
    public static class EvaluateTagViewHolder {

        public TextView contentView;
        public TextView numView;

        public TextView setContentView(TextView contentView) {
            this.contentView = contentView;
            return contentView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView getNumView() {
            return numView;
        }

        public TextView setNumView(TextView numView) {
            this.numView = numView;
            return numView;
        }
    }

}
