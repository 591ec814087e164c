package cn.draviro.huangye.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

    /** 压缩后的最大字节数 */
    private static final int MAX_SIZE = 100 * 1024;

    public BitmapUtils() {
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality in steps of 10 until they fit in MAX_SIZE or
     * the quality reaches 10.
     */
    private static byte[] compress(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > MAX_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 读取图片文件, 按 2 的倍数缩小到长边不超过 maxSide; 不能解码时为 null
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩图片质量, 返回压缩后的图片
     */
    public Bitmap compressImage(Bitmap image) {
        byte[] data = compress(image);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 压缩图片并保存到 path (以 .png 结尾时存为 PNG, 否则为 JPEG), 返回压缩后的图片
     */
    public static Bitmap compressAndSaveImage(Bitmap image, String path) throws IOException {
        byte[] data;
        if (path.endsWith(".png")) {
            // PNG is lossless, so it is written as it is.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            data = baos.toByteArray();
        } else {
            data = compress(image);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
