/*
 * Lists image albums for picking photos. Each row shows the album name, a count string, and the
 * first image's file as the cover, loaded asynchronously with a grey placeholder.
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
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.view.upload.ImageBucket;

import java.util.List;

/**
 * 相册文件夹列表: each album with its first image as cover, its name and its image count.
 */
public class FolderAdapter extends BaseAdapter {

    private Context context;
    private List<ImageBucket> bucketList;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater mInflater;

    static private class Holder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged after changing it.
     */
    public FolderAdapter(Context context, List<ImageBucket> values) {
        this.context = context;
        this.bucketList = values;
        mInflater = LayoutInflater.from(context);
        this.asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
    }

    @Override
    public int getCount() {
        return this.bucketList.size();
    }

    @Override
    public ImageBucket getItem(int position) {
        return this.bucketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_folder, parent, false);
            holder = new Holder();
            holder.ivCover = (ImageView) convertView.findViewById(R.id.iv_folder_cover);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_folder_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_folder_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ImageBucket bucket = this.bucketList.get(position);
        // A null bucket returns the row as inflated or recycled, without binding any new values.
        if (bucket == null) return convertView;

        holder.tvName.setText(bucket.bucketName);
        // The bucket's count field is passed into the folder_count format. It is not derived from
        // the size of imageList.
        holder.tvCount.setText(context.getString(R.string.folder_count, bucket.count));
        String coverPath = null;
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            coverPath = bucket.imageList.get(0).getImagePath();
        }
        // A local file goes through the loader as a file:// URI; no cover shows the grey drawable.
        this.asyncImageLoaderPhoto.loadImageAsyncFile(coverPath == null ? null : "file://" + coverPath,
                holder.ivCover, R.drawable.grey);
        return convertView;
    }
}
