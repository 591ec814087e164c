/*
 * Unrelated static helpers that share no state: the time in seconds, opening a detail screen, a
 * text whose prefix is a clickable span, and decoding and scaling bitmaps.
 */
package cn.draviro.huangye.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import cn.draviro.huangye.R;

import com.ajra.multiactiontextview.InputObject;
import com.ajra.multiactiontextview.MultiActionTextView;
import com.ajra.multiactiontextview.MultiActionTextviewClickListener;

/**
 * 公共方法
 */
public class CommonUtils {

    /** 点击转发来源的用户，见 MyMultiActionClickListener */
    private static final int OPERATION_USER = 1;

    private CommonUtils() {
    }

    /**
     * 当前时间, 单位秒 (与服务端的时间戳一致)
     */
    public static long getCurrentTime() {
        // Integer division drops the milliseconds, e.g. 1500123456789 ms gives 1500123456 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 打开详情界面. An intent that already names its screen is started as it is; otherwise it is
     * sent to cls.
     */
    public static void startDetailActivity(Class<?> cls, Context context, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setClass(context, cls);
        }
        context.startActivity(intent);
    }

    /**
     * 显示 "转发自xx：" 加内容, 前缀可点击, 点击时以操作类型 1 (用户) 通知 listener.
     */
    public static void setMultiActionTextView(TextView textView, String prefix, String content,
            MultiActionTextviewClickListener listener) {
        // A null content shows the prefix alone.
        String text = prefix + (content == null ? "" : content);
        InputObject user = new InputObject();
        user.setStartSpan(0);
        // The span runs from offset 0 to prefix.length(), so only the prefix reacts to clicks;
        // e.g. a 6-char prefix spans 0 to 6 and leaves the content plain.
        user.setEndSpan(prefix.length());
        user.setOperationType(OPERATION_USER);
        user.setMultiActionTextviewClickListener(listener);
        int linkColor = textView.getContext().getResources().getColor(R.color.theme_color);
        MultiActionTextView.setSpannableText(textView, text, linkColor, user);
    }

    /**
     * 读取图片文件, 不能解码时为 null
     */
    public static Bitmap getBitmapForFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 按宽度等比缩放
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width) {
        // The product is taken as a long so that height times width cannot overflow int; e.g. an
        // 800x600 bitmap scaled to width 400 gets height 300.
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
