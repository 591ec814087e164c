/*
 * Wraps the library's shared Universal Image Loader with preset display options for three kinds of
 * loading: asynchronous display into an ImageView, loading whose result arrives only through a
 * listener, and blocking loading. Each load method builds a fresh DisplayImageOptions into the
 * shared options field and passes it straight to the loader, so the field keeps only the most
 * recently built set. The shorter loadImageAsync overloads fill in defaults and chain down to the
 * four-argument version. Instances normally come from getInstance, which creates one on first use,
 * tied to the application context.
 */
package cn.draviro.huangye.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class AsyncImageLoaderPhoto {

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static AsyncImageLoaderPhoto asyncImageLoaderPhoto;

    public Context context;

    protected ImageLoader imageLoader;
    private DisplayImageOptions options;

    public AsyncImageLoaderPhoto(Context context) {
        this.context = context;
        // This is the library's process-wide loader; the library requires it to be initialised
        // with a configuration before any display or load call.
        imageLoader = ImageLoader.getInstance();
    }

    public static AsyncImageLoaderPhoto getInstance() {
        if (asyncImageLoaderPhoto == null) {
            // Uses the application object as context, so the shared instance holds no Activity.
            asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(HuangYeApplication.getInstance());
        }
        return asyncImageLoaderPhoto;
    }

    private AsyncImageLoaderPhoto() {
    }

    public void loadImageAsync(String url, ImageView view) {
        // R.drawable.transparent is the placeholder for empty URIs and failed loads.
        loadImageAsync(url, view, R.drawable.transparent);
    }
    
    public void loadImageAsync(String url, ImageView view, int defRes) {
        loadImageAsync(url, view, defRes, null);
    }
    
    public void loadImageAsyncFile(String url, ImageView view, int defRes) {
        // No caching flags are set here, so memory and disk caching keep the library defaults;
        // IN_SAMPLE_POWER_OF_2 decodes at a power-of-two subsample such as 1/2 or 1/4 of the
        // source size.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defRes).showImageOnFail(defRes)
                .showImageOnLoading(defRes).resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(url, view, options);
    }
    
    public void loadImageAsyncAvatar(String url, ImageView view, int defRes) {
        // Only the disk cache is requested, and cacheOnDisc is the library's older name for
        // cacheOnDisk; IN_SAMPLE_INT allows any integer subsample, for example 3, rather than only
        // powers of two.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defRes).showImageOnLoading(defRes).showImageOnFail(defRes).resetViewBeforeLoading(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(url, view, options, null);
    }

    public void loadImageAsync(String url,ImageView view,int defRes,SimpleImageLoadingListener simpleImageLoadingListener){
        // No loading placeholder is set, so with resetViewBeforeLoading the view is cleared, not
        // shown defRes, while the request runs; RGB_565 uses 2 bytes per pixel instead of 4 and
        // drops alpha.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defRes).showImageOnFail(defRes)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(url, view, options, simpleImageLoadingListener);
    }

    public void loadImage(String url,int defRes,SimpleImageLoadingListener loadingListener){
        // Without a target view, the decoded bitmap reaches the caller only through
        // loadingListener; EXACTLY decodes to the target size the loader works out rather than to
        // a subsample.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defRes).showImageOnLoading(defRes).showImageOnFail(defRes)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500)).build();

        imageLoader.loadImage(url,options, loadingListener);
    }

    public void loadImageAsyncTypeNone(String url, ImageView view, int defRes, SimpleImageLoadingListener simpleImageLoadingListener) {
        // ImageScaleType.NONE decodes at full source size with no subsampling, the most
        // memory-hungry choice among these variants; the bitmap fades in over 500 ms when shown.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defRes).showImageOnFail(defRes).showImageOnLoading(defRes)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
        imageLoader.displayImage(url, view, options, simpleImageLoadingListener);
    }

    /**
     * 清除内存
     */
    public void ImageGC() {
        // Drops only the in-memory cache; files already written to the disk cache remain.
        imageLoader.clearMemoryCache();
    }
    
    /**
     * 同步加载图片
     * @param uri 图片地址
     * @return 加载到的图片
     */
    public Bitmap loadImageSync(String uri) {
        // Blocks the calling thread until the bitmap is decoded, so calling it on the main thread
        // stalls the UI; it uses ARGB_8888, keeping alpha at 4 bytes per pixel, and sets no
        // placeholders because there is no view.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(500)).build();
        return imageLoader.loadImageSync(uri, options);
    }
}
