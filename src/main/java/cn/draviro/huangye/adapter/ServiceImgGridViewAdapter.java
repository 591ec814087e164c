/*
 * Shows a post's images as grid cells, each loaded asynchronously with a grey placeholder. Tapping
 * a cell starts ImgGalleryActivity. The intent carries the tapped index under "position" and a
 * copy of the whole image list under "list".
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.ui.common.ImgGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态/产品的图片九宫格. Tapping an image opens the gallery on that image.
 */
public class ServiceImgGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceImg> serviceImgList;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater mInflater;

    static private class Holder {
        ImageView ivServiceImg;
    }

    public ServiceImgGridViewAdapter(Context context, List<ServiceImg> values) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_service_img_grid, parent, false);
            holder.ivServiceImg = (ImageView) convertView.findViewById(R.id.iv_service_grid_img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ServiceImg serviceImg = this.serviceImgList.get(position);
        // A null entry skips the load, so the cell keeps whatever image it already showed. The
        // click listener is still attached.
        if (serviceImg != null) {
            this.asyncImageLoaderPhoto.loadImageAsync(serviceImg.getServiceSImg(), holder.ivServiceImg,
                    R.drawable.grey, null);
        }
        // A new listener is attached on every bind, so a recycled cell opens the gallery at its
        // current position.
        holder.ivServiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ImgGalleryActivity.class);
                // This is the index into the list passed alongside it, so the gallery starts on
                // the tapped image.
                intent.putExtra("position", position);
                // A new ArrayList is built when the tap happens. The intent therefore carries the
                // list as it is at that moment, whatever type the held list has.
                intent.putExtra("list", new ArrayList<ServiceImg>(serviceImgList));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
