/*
 * Displays a list of ServiceImg pictures, passed in the launching intent, as a swipeable
 * full-screen pager that opens at the given position. MyPageAdapter inflates one page per index on
 * demand and starts an asynchronous load of that item's image into a zoomable PhotoView. While the
 * image loads, the page shows a progress bar; if the load fails, a toast appears. The pager
 * creates and removes pages as the user swipes. The header's left button and the hardware back key
 * both just close the screen.
 */
package cn.draviro.huangye.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.Res;
import cn.draviro.huangye.view.zoom.PhotoView;
import cn.draviro.huangye.view.zoom.ViewPagerFixed;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ImgGalleryActivity extends BaseActivity{

    private Context mContext;
    private Intent intent;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater layoutInflater;

    private ViewPagerFixed pager;
    private TextView positionTextView;
    private int position;
    private List<ServiceImg> serviceImgList;
    private MyPageAdapter adapter;

    private int location = 0;
    private ArrayList<View> listViews = null;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int arg0) {
            location = arg0;
        }
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_img_gallery);
        mContext = this;
        intent = getIntent();
        // getInt yields 0 when "position" is absent, and getSerializable yields null when "list"
        // is absent.
        Bundle bundle = intent.getExtras();
        position = bundle.getInt("position");
        serviceImgList=(List<ServiceImg>)bundle.getSerializable("list");

        asyncImageLoaderPhoto=new AsyncImageLoaderPhoto(this);
        layoutInflater=LayoutInflater.from(this);

        pager=(ViewPagerFixed)findViewById(R.id.gallery01);
        pager.setOnPageChangeListener(pageChangeListener);

        // A null list gives the adapter a count of zero, so the pager shows no pages.
        adapter=new MyPageAdapter(serviceImgList);

        pager.setAdapter(adapter);
        // The gap between pages comes from a dimension resource looked up by name.
        pager.setPageMargin(getResources().getDimensionPixelOffset(Res.getDimenID("ui_10_dip")));
        // This is set after the adapter so the index is checked against its count; ViewPager
        // clamps an index past the end to the last page.
        pager.setCurrentItem(position);

        headerBar=(HeaderBar)findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());
    }

    private void initListViews(ServiceImg bm) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        PhotoView img = new PhotoView(this);
        img.setBackgroundColor(Color.BLACK);
        asyncImageLoaderPhoto.loadImageAsync(bm.getServiceImg(), img);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        listViews.add(img);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and is consumed here; other keys go to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps its own reference to the list plus a cached size; getCount reads only the cache.
     */
    class MyPageAdapter extends PagerAdapter{

        private int size;
        private List<ServiceImg> serviceImgList;

        public MyPageAdapter(List<ServiceImg> serviceImgList){
            this.serviceImgList=serviceImgList;
            // The size is cached, so a new list must go through setServiceImgList to keep getCount
            // in step.
            size=serviceImgList==null?0:serviceImgList.size();
        }

        public void setServiceImgList(ArrayList<ServiceImg> serviceImgList){
            this.serviceImgList=serviceImgList;
            size=serviceImgList==null?0:serviceImgList.size();
        }

        public int getCount() {
            return size;
        }

        /**
         * POSITION_NONE marks every page as changed, so after notifyDataSetChanged the pager
         * destroys and rebuilds all pages rather than keeping old ones.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Removes the same layout that instantiateItem added, which is also the key object the
         * pager holds for that position.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPagerFixed)container).removeView((View) object);
        }

        public void finishUpdate(View container) {
        }

        /**
         * This View-typed overload is reached through PagerAdapter's default ViewGroup version.
         * Each call inflates a fresh page, so no view is reused between indexes.
         */
        public Object instantiateItem(View container,final int index) {
            // With a null parent, the layout params of the XML root are not applied against the
            // pager.
            LinearLayout linearLayout=(LinearLayout)layoutInflater.inflate(R.layout.item_pager_image,null);
            // The bar is final so the load callbacks, which can run after this method returns, can
            // still hide it.
            final ProgressBar bar=(ProgressBar)linearLayout.findViewById(R.id.loading);
            ServiceImg serviceImg=serviceImgList.get(index);
            PhotoView img=(PhotoView)linearLayout.findViewById(R.id.iv_image);
            img.setBackgroundColor(Color.BLACK);
            asyncImageLoaderPhoto.loadImageAsync(serviceImg.getServiceImg(), img,R.drawable.default_image,new SimpleImageLoadingListener(){
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    bar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    String message = null;
                    // Each failure kind picks its own string resource for the toast.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = getString(R.string.io_error);
                            break;
                        case DECODING_ERROR:
                            message = getString(R.string.decoding_error);
                            break;
                        case NETWORK_DENIED:
                            message = getString(R.string.network_denied);
                            break;
                        case OUT_OF_MEMORY:
                            message = getString(R.string.out_of_memory);
                            // Besides choosing the message, out of memory also calls the loader's
                            // ImageGC.
                            asyncImageLoaderPhoto.ImageGC();
                            break;
                        case UNKNOWN:
                            message = getString(R.string.unkonw_error);
                            break;
                    }
                    Toast.makeText(ImgGalleryActivity.this, message, Toast.LENGTH_SHORT).show();
                    // The bar is hidden once the message is shown, so a failed page shows only the
                    // placeholder image.
                    if(bar!=null)
                        bar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The bar is hidden only if still visible; a page that never reported a start
                    // keeps the bar as inflated.
                    if(bar!=null&&bar.getVisibility()==View.VISIBLE)
                        bar.setVisibility(View.GONE);
                }
            });
            ((ViewPagerFixed) container).addView(linearLayout, 0);
            return linearLayout;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page layout itself, so identity is the match test.
            return arg0 == arg1;
        }
    }

    protected class ComeBackFactory extends MainHeaderFactory {

        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Header behaviour for the gallery: only the left button acts, closing the screen.
     */
    protected class ComeBackMain implements IHeaderBar{

        @Override
        public void show() {
            if(headerBar!=null){
                headerBar.setLeftBarText("返回");
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {

        }

        @Override
        public void search(View v) {

        }
    }
}
