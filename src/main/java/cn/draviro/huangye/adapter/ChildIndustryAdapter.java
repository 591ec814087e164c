/*
 * Supplies the rows of a second-level industry list. Each row is a single name taken from the
 * caller's list and shown on the selected-row background. Positions double as item ids.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Industry;

import java.util.List;

/**
 * 行业选择的二级行业列表
 */
public class ChildIndustryAdapter extends BaseAdapter {

    private Context context;
    private List<Industry> list;
    private LayoutInflater mInflater;

    static private class Holder {
        TextView tvName;
    }

    /**
     * The list is kept by reference, so the caller fills it and calls notifyDataSetChanged.
     */
    public ChildIndustryAdapter(Context context, List<Industry> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Industry getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_multilist, parent, false);
            // The background is set only when a row is inflated. Every row of this list, recycled
            // or new, therefore keeps the selected-row colour.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.multilist_selected_bg));
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_multilist_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Industry item = list.get(position);
        // A null entry still takes a row but shows an empty name. This avoids calling
        // getIndustryName on null.
        holder.tvName.setText(item == null ? "" : item.getIndustryName());
        return convertView;
    }
}
