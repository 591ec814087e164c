/*
 * Measures the screen and stores the results in Constants, then converts between dp and pixels for
 * the rest of the app. init keeps the context in a static field and calls getScreenSize only while
 * density, width or height is still zero. getScreenSize reads the display metrics and, on API 13
 * and later, replaces width and height with the full physical size; it then derives a status bar
 * height and a tablet flag. The conversion helpers use either the cached Constants.screenDensity
 * or live metrics read through the stored context. The context-based helpers return 0 before init
 * runs.
 */
package cn.draviro.huangye.base.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.draviro.huangye.utils.SmartBarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CalculatorConfig {

    /**
     * Set by init. getDimension, getPixelFromDip and getDipFromPixel return 0 while this field is
     * null.
     */
    private static Context mContext = null;

    private static final String TAG = CalculatorConfig.class.getSimpleName();

    private static float widthScale = 1;

    /**
     * Counts calls to getScreenSize; the count is only logged.
     */
    private static int count = 0;

    /**
     * Physical screen height minus the display-metrics height. It keeps its previous value below
     * API 13, or when the reflective calls throw before it is assigned.
     */
    public static int statusbarHeight = 0;

    public static void init(Context context) {
        mContext = context;
        Log.i(TAG, "getScreenSize() count = " + count);
        // When all three values are already non-zero, measuring is skipped. Later calls, even with
        // another context, then reuse the first measurement while still replacing mContext.
        if (Constants.screenDensity == 0 || Constants.screenWidth == 0 || Constants.screenHeight == 0) {
            getScreenSize(context);
            setViewSize();
        }
    }

    /**
     * Public, so a direct call remeasures without the zero check in init. The context must be an
     * Activity, because it is cast to one to reach the window manager; any other context throws
     * ClassCastException.
     */
    public static final void getScreenSize(Context mContext) {
        count++;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Constants.screenDensity = dm.density;
        Constants.screenDensityDPI = dm.densityDpi;

        Constants.screenWidth = dm.widthPixels;
        Constants.screenHeight = dm.heightPixels;
        // Becomes 0 if the reflective status bar lookup fails.
        Constants.titleBar = getStatusBarHeight(mContext);
        int ver = Build.VERSION.SDK_INT;

        WindowManager windowManager = (WindowManager) ((Activity) mContext).getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // On API 13 to 16, the hidden getRawHeight and getRawWidth methods give the size including
        // system decorations. For example, a raw height of 1920 against a metrics height of 1776
        // gives a statusbarHeight of 144. If a call throws, the metrics values assigned above
        // remain.
        if (ver >= 13 && ver < 17) { // 使用反射获得精确的屏幕分辨率
            try {
                Method mt = display.getClass().getMethod("getRawHeight");
                Constants.screenHeight = (Integer) mt.invoke(display);

                mt = display.getClass().getMethod("getRawWidth");
                Constants.screenWidth = (Integer) mt.invoke(display);

                statusbarHeight = Constants.screenHeight - dm.heightPixels;

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ver >= 17) { // 使用反射获得精确的屏幕分辨率
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);

                Constants.screenWidth = realSize.x;
                Constants.screenHeight = realSize.y;

                statusbarHeight = Constants.screenHeight - dm.heightPixels;

                Rect rect = new Rect();
                ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Log.i(TAG, "getScreenSize() 宽： " + Constants.screenWidth);
        Log.i(TAG, "getScreenSize() 高 ：" + Constants.screenHeight);
        Log.i(TAG, "getScreenSize() 密度 ：" + Constants.screenDensity);
        Log.i(TAG, "getScreenSize() 一英寸多少像素： " + Constants.screenDensity * 160);
        Log.i(TAG, "getScreenSize() 一英寸多少像素： " + Constants.screenDensity * 160);
        Log.i(TAG, "getScreenSize() 状态栏的高度： " + statusbarHeight);

        // The diagonal is measured in pixels and divided by pixels per inch (160 × density), which
        // gives inches. For 1280x800 at density 1, about 1509.4 / 160 ≈ 9.4 exceeds 6, so it is a
        // tablet. For 1080x1920 at density 3, about 2202.9 / 480 ≈ 4.6 is not.
        double diagonalPixels = Math.sqrt(Math.pow(Constants.screenWidth, 2) + Math.pow(Constants.screenHeight, 2));
        if (diagonalPixels / (160 * Constants.screenDensity) > 6) {
            Constants.isTabletPC = true;
        } else {
            Constants.isTabletPC = false;
        }
    }

    /**
     * Resolves the framework status_bar_height dimension id through reflection on
     * com.android.internal.R$dimen, then converts it to pixels with the given context. Any failure
     * along the way is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    private static void setViewSize() {

        switch (Constants.screenDensityDPI) {
            case 160: // MDPI
                if (Constants.isTabletPC) {

                }
                break;
            case 240: // HDPI
                if (Constants.isTabletPC) {

                }
                break;
            case 320: // XHDPI
                if (Constants.isTabletPC) {

                }
                break;
            case 480: // XXHDPI
                if (Constants.isTabletPC) {

                }
                break;
            default:
                break;
        }

    }

    /**
     * Calls SmartBarUtils.hide only when the model string exactly matches one of the listed codes.
     * Reflection exceptions from hide are printed and swallowed, so the caller never sees a
     * failure.
     */
    public static void smartbar(View cv, final String model) {
        CustomPhoneModel cmodel = CustomPhoneModel.ofModel(model);
        try {
            if (cmodel != CustomPhoneModel.UNKNOWN) {
                SmartBarUtils.hide(cv);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cached density and adds 0.5 before truncating, so positive values round half up.
     * For example, 10 dp at density 1.5 gives 15.5, which becomes 15.
     */
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Constants.screenDensity + 0.5f);
    }

    public static int dip2pxDimen(int id) {
        // getDimension already converts the resource's dp to pixels.
        return getDimension(id);
    }

    /**
     * Reads the resource as truncated pixels, then converts back to dp. It therefore needs both
     * mContext and Constants.screenDensity to be set.
     */
    public static int px2dipDimen(int id) {
        return px2dip(getDimension(id));
    }

    /**
     * Divides by the cached density and rounds half up: 15 px at density 1.5 gives 10 + 0.5, which
     * becomes 10.
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / Constants.screenDensity + 0.5f);
    }

    /**
     * Resources.getDimension returns a float in pixels; the cast drops any fraction rather than
     * rounding.
     */
    public static int getDimension(int id) {
        return (int) (mContext != null ? mContext.getResources().getDimension(id) : 0);
    }

    /**
     * Reads live display metrics instead of the cached density, and returns the unrounded float,
     * unlike dip2px.
     */
    public static float getPixelFromDip(float size) {
        return mContext != null ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                size, mContext.getResources().getDisplayMetrics()) : 0;
    }

    public static float getDipFromPixel(float size) {
        return mContext != null ? size / mContext.getResources().getDisplayMetrics().density : 0;
    }

    private static enum CustomPhoneModel {

        MEIZU_M031("M031"), MEIZU_M032("M032"), MEIZU_M040("M040"), MEIZU_M045("M045"), MEIZU_M351("M351"), MEIZU_M353("M353"), MEIZU_M355(
                "M355"), MEIZU_M356("M356"),

        UNKNOWN("");

        private String model;

        private CustomPhoneModel(String model) {
            this.model = model;
        }

        /**
         * Matching is exact and case-sensitive. A null model or a model that matches no entry
         * yields UNKNOWN.
         */
        public static CustomPhoneModel ofModel(String model) {
            if (null != model) {
                for (CustomPhoneModel item : values()) {
                    if (item.model.equals(model)) {
                        return item;
                    }
                }
            }
            return UNKNOWN;
        }

    }
}
