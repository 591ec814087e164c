/*
 * Adapter that shows the user's Admire records, one row per entry of a list the caller supplies.
 * getView inflates list_item_my_admire only when no recycled row is offered and keeps its child
 * views in a Holder stored as the view's tag. On every call it rebinds the row: avatar loaded
 * asynchronously, name, content, a service-type label and a relative time. The add and clear
 * methods change that same list object, so the caller must call notifyDataSetChanged afterwards.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.TimeUtils;

import java.util.List;

/**
 * 我的点赞
 */
public class MyAdmireListAdapter extends BaseAdapter {

    private Context context;
    private List<Admire> admireList;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater mInflater;

    /**
     * Caches one row's child views so rebinding a recycled row needs no findViewById; one Holder
     * lives in the tag of each inflated row.
     */
    static private class Holder {
        TextView ivAdmireContent;
        ImageView ivAdmireHeadPortrait;
        TextView ivAdmireUsername;
        TextView tvAdmireMySerivce;
        TextView tvCreateTime;
    }

    public MyAdmireListAdapter(Context context, List<Admire> values) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Keeps the caller's list by reference, so changes made on either side are what getCount
        // and getView read.
        this.admireList = values;
        this.asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
    }

    @Override
    public int getCount() {
        return this.admireList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.admireList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an entry's id changes when the list changes before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            // Inflated against parent for its layout params but not attached (false), as the list
            // view attaches the returned row itself.
            convertView = mInflater.inflate(R.layout.list_item_my_admire, parent, false);

            holder = new Holder();
            holder.tvAdmireMySerivce = (TextView) convertView.findViewById(R.id.tv_admire_my_serivce);
            holder.ivAdmireUsername = (TextView) convertView.findViewById(R.id.iv_item_admire_username);
            holder.ivAdmireContent = (TextView) convertView.findViewById(R.id.iv_item_admire_content);
            holder.ivAdmireHeadPortrait = (ImageView) convertView.findViewById(R.id.iv_item_admire_head_portrait);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        Admire admire = this.admireList.get(position);
        if (admire != null) {
            // The grey drawable is the placeholder shown while the avatar loads.
            this.asyncImageLoaderPhoto.loadImageAsync(admire.getHeadSImg(), holder.ivAdmireHeadPortrait,
                    R.drawable.grey, null);
            holder.ivAdmireUsername.setText(admire.getName());
            holder.ivAdmireContent.setText(admire.getSContent());
            // Maps the stored type code to a ServiceType; each known type fills the shared
            // message_admire_my_serivce format with its own label, and any other type leaves the
            // text empty.
            ServiceType serviceType = ServiceType.ofType(admire.getSType());
            String admireServiceText = "";
            if (serviceType == ServiceType.Product) {
                admireServiceText = context.getString(R.string.message_admire_my_serivce,
                        context.getString(R.string.product));
            } else if (serviceType == ServiceType.Supply) {
                admireServiceText = context.getString(R.string.message_admire_my_serivce,
                        context.getString(R.string.supply));
            } else if (serviceType == ServiceType.Demand) {
                admireServiceText = context.getString(R.string.message_admire_my_serivce,
                        context.getString(R.string.demand));
            } else if (serviceType == ServiceType.Recruitment) {
                admireServiceText = context.getString(R.string.message_admire_my_serivce,
                        context.getString(R.string.recruitment));
            } else if (serviceType == ServiceType.Purchase) {
                admireServiceText = context.getString(R.string.message_admire_my_serivce,
                        context.getString(R.string.purchase));
            } else if (serviceType == ServiceType.Dynamic) {
                admireServiceText = context.getString(R.string.message_admire_my_serivce,
                        context.getString(R.string.dynamic));
            }
            // Setting the empty string for an unmatched type also clears a label left over from
            // the row's previous item.
            holder.tvAdmireMySerivce.setText(admireServiceText);
            // addTime is treated as seconds, and multiplying by 1000 gives milliseconds before
            // formatting and making it relative; e.g. "90" becomes 90000. A non-numeric value
            // makes parseLong throw NumberFormatException.
            if (Strings.notEmpty(admire.getAddTime())) {
                holder.tvCreateTime.setText(TimeUtils.friendly_time(TimeUtils.toDateStringType(
                        Long.parseLong(admire.getAddTime()) * 1000)));
            } else {
                // Cleared explicitly so a recycled row does not keep the previous entry's time.
                holder.tvCreateTime.setText("");
            }
        }
        return convertView;
    }

    /**
     * Appends to the held list in place; nothing here notifies the view.
     */
    public void addItemLast(List<Admire> datas) {
        this.admireList.addAll(datas);
    }

    public void addItemTop(List<Admire> datas) {
        for (Admire info : datas) {
            this.admireList.add(info);
        }
    }

    /**
     * Empties the held list object itself, which is also the caller's list.
     */
    public void clearItem() {
        this.admireList.clear();
    }
}
