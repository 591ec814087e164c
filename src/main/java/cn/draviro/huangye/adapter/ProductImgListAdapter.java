/*
 * Adapter that shows a LinkedList of ServiceImg entries as image-only rows of
 * list_item_product_img. getView inflates a row only when no recycled view is offered, caches its
 * ImageView in a Holder tag, and starts an asynchronous load of the entry's image with a grey
 * placeholder. The add and clear methods edit the caller's list in place, and the caller must
 * notify the view afterwards.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;

import java.util.LinkedList;
import java.util.List;

/**
 * 产品图片
 */
public class ProductImgListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Typed as LinkedList because addItemTop calls addFirst on it.
     */
    private LinkedList<ServiceImg> serviceImgList;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater mInflater;

    private boolean isEdit = false;

    static private class Holder {
        ImageView ivProductImg;
        ImageView ivRemove;
        ImageView ivEditProductImg;
        ImageView ivAddProductImg;
    }

    public ProductImgListAdapter(Context context, LinkedList<ServiceImg> values) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.serviceImgList = values;
        this.asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
    }

    @Override
    public int getCount() {
        return this.serviceImgList.size();
    }

    @Override
    public ServiceImg getItem(int position) {
        return this.serviceImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            // Inflated against parent for its layout params but not attached; the list view
            // attaches the returned row.
            convertView = mInflater.inflate(R.layout.list_item_product_img, parent, false);
            holder.ivProductImg = (ImageView) convertView.findViewById(R.id.iv_product_img);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        final ServiceImg serviceImg = this.serviceImgList.get(position);
        if (serviceImg != null) {
            // Each bind restarts the load for the recycled ImageView, with the grey drawable as
            // the placeholder.
            this.asyncImageLoaderPhoto.loadImageAsync(serviceImg.getServiceSImg(), holder.ivProductImg,
                    R.drawable.grey, null);
        }

        return convertView;
    }

    public void addItemLast(List<ServiceImg> datas) {
        this.serviceImgList.addAll(datas);
    }

    /**
     * Each item is pushed to the head in turn, so the batch ends up reversed; e.g. adding [a, b]
     * to [x] gives [b, a, x].
     */
    public void addItemTop(List<ServiceImg> datas) {
        for (ServiceImg info : datas) {
            this.serviceImgList.addFirst(info);
        }
    }

    /**
     * Empties the caller's list object itself.
     */
    public void clearItem() {
        this.serviceImgList.clear();
    }
}
