/*
 * Pages through the images in Bimp.tempSelectBitmap, starting at the extra position, and shows
 * "current/total" in the header. With the delete extra set, the right button removes the current
 * image from that shared list. When the list becomes empty the screen closes; AlbumActivity
 * refreshes its grid and count in onResume when the user comes back.
 */
package cn.draviro.huangye.ui.upload;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.manager.SelectPicManager;
import cn.draviro.huangye.view.PhotoViewPager;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;

import javax.inject.Inject;

/**
 * 预览已选的图片 (Bimp.tempSelectBitmap), 从 extra "position" 开始; 带 "is_del" 时可删除当前图片.
 */
public class GalleryActivity extends BaseActivity {

    @Inject
    SelectPicManager selectPicManager;

    private PhotoViewPager pager;
    private GalleryAdapter adapter;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private boolean isDel;
    /**
     * Index of the shown page in Bimp.tempSelectBitmap; the page listener and deleteCurrent keep
     * it up to date.
     */
    private int location;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_gallery);
        selectPicManager.addActivity(this);
        isDel = getIntent().getBooleanExtra(Constants.Extra.EXTRA_IS_DEL, false);
        location = getIntent().getIntExtra(Constants.Extra.EXTRA_POSITION, 0);
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        selectPicManager.finishActivity(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());
        // The delete button is shown only when the caller passed the delete extra.
        headerBar.setButtonRightVisibility(isDel);

        pager = (PhotoViewPager) findViewById(R.id.vp_gallery);
        adapter = new GalleryAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageListener(new PhotoViewPager.OnPageSelectedListener() {
            @Override
            public void onPageChange(int pos) {
            }

            @Override
            public void onPageSelected(int position) {
                location = position;
                showTitle();
            }
        });
        pager.setCurrentItem(location);
        // The title is also set directly here, so the counter does not wait on a page callback.
        showTitle();
    }

    private void showTitle() {
        // For example, location 0 with 3 selected images shows "1/3".
        headerBar.setTitle((location + 1) + "/" + Bimp.tempSelectBitmap.size());
    }

    /**
     * 删除当前图片; 删完时关闭
     */
    private void deleteCurrent() {
        // The bounds check avoids removing past the end if location is out of range.
        if (location < Bimp.tempSelectBitmap.size()) {
            Bimp.tempSelectBitmap.remove(location);
        }
        if (Bimp.tempSelectBitmap.isEmpty()) {
            finish();
            return;
        }
        // Clamps to the new last page. For example, deleting index 2 of 3 leaves size 2, so
        // location becomes 1.
        if (location >= Bimp.tempSelectBitmap.size()) {
            location = Bimp.tempSelectBitmap.size() - 1;
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so the removed
        // image's view does not linger.
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(location);
        showTitle();
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count follows the shared list directly, so any change to it must be
            // followed by notifyDataSetChanged.
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(GalleryActivity.this);
            img.setBackgroundColor(Color.BLACK);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageItem item = Bimp.tempSelectBitmap.get(position);
            // Uses the bitmap already decoded in finishSelect when there is one; otherwise it
            // loads from the file with a default image.
            if (item.getBitmap() != null) {
                img.setImageBitmap(item.getBitmap());
            } else {
                asyncImageLoaderPhoto.loadImageAsyncFile("file://" + item.getImagePath(), img, R.drawable.default_image);
            }
            container.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * 左: 返回; 右: 删除当前图片
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                headerBar.setLeftBarText(getString(R.string.comeback));
                headerBar.setRightBarText(getString(R.string.gallery_delete));
            }
        }

        @Override
        public void leftButton(View v) {
            // Only leaves the gallery; the selection keeps any deletions.
            finish();
        }

        @Override
        public void rightButton(View v) {
            deleteCurrent();
        }

        @Override
        public void search(View v) {
        }
    }
}
