package cn.draviro.huangye.view.upload;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 读取设备中的图片 (MediaStore), 按相册文件夹分组
 */
public class AlbumHelper {

    private AlbumHelper() {
    }

    /**
     * 相册列表: in the order of each album's newest image, each with its images newest first.
     */
    public static List<ImageBucket> getImageBuckets(Context context) {
        LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        query(context, null, buckets);
        return new ArrayList<ImageBucket>(buckets.values());
    }

    /**
     * 图片列表, newest first; bucketName 不为空时只取该相册的图片
     */
    public static List<ImageItem> getImages(Context context, String bucketName) {
        return query(context, bucketName, new LinkedHashMap<String, ImageBucket>());
    }

    /**
     * Reads the images from MediaStore into a list and into buckets by album name. Rows whose
     * file is gone are left out; with no media provider the lists stay empty.
     */
    private static List<ImageItem> query(Context context, String bucketName,
            LinkedHashMap<String, ImageBucket> buckets) {
        List<ImageItem> list = new ArrayList<ImageItem>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String name = cursor.getString(1);
                if (name == null) {
                    name = new File(path).getParentFile().getName();
                }
                if (bucketName != null && !bucketName.equals(name)) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.setImagePath(path);
                list.add(item);

                ImageBucket bucket = buckets.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = name;
                    bucket.imageList = new ArrayList<ImageItem>();
                    buckets.put(name, bucket);
                }
                bucket.imageList.add(item);
                bucket.count = bucket.imageList.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
