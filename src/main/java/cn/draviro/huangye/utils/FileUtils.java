package cn.draviro.huangye.utils;

import android.os.Environment;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.base.config.Constants;

import java.io.File;

/**
 * 文件存储目录
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 应用的存储根目录: the app's external files directory, or, before the application exists or
     * without external storage, the folder Constants.folderName on external storage. It is
     * created when missing.
     */
    public static String getDir() {
        File dir = null;
        HuangYeApplication app = HuangYeApplication.getInstance();
        if (app != null) {
            dir = app.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), Constants.folderName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
