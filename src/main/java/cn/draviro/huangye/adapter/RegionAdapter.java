/*
 * Lists provinces and highlights one row. The caller sets the highlighted row with
 * setSelectedPosition, and getView colours each row by comparing its position with that value.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Region;

import java.util.List;

/**
 * 地区选择的省份列表，选中的一行高亮
 */
public class RegionAdapter extends BaseAdapter {

    private Context context;
    private List<Region> list;
    private LayoutInflater mInflater;
    /**
     * The highlighted row; -1 highlights none. Call notifyDataSetInvalidated after changing it.
     */
    private int selectedPosition = -1;

    static private class Holder {
        TextView tvName;
    }

    /**
     * The list is kept by reference, so the caller fills it and calls notifyDataSetChanged.
     */
    public RegionAdapter(Context context, List<Region> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * This only stores the index and does not redraw anything. Any value that is not a row index,
     * such as -1, leaves every row unhighlighted.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Region getItem(int position) {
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
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_multilist_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Region item = list.get(position);
        holder.tvName.setText(item == null ? "" : item.getRegionName());
        // Both branches set both the background and the text colour. A recycled view from a
        // previously highlighted row must be reset, or the old highlight would show on the wrong
        // row.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.multilist_selected_bg));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.multilist_selected_text));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.multilist_normal_bg));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.multilist_normal_text));
        }
        return convertView;
    }
}
