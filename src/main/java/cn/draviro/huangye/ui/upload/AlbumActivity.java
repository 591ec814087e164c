/*
 * Shows every image on the device in a grid and lets the user pick several of them, up to
 * PublicWay.num, or with the crop extra set, pick one image to crop. Selections live in the static
 * list Bimp.tempSelectBitmap, which GalleryActivity, ImageFileActivity and ShowAllPhotoActivity
 * also read and change. Each of these screens registers with SelectPicManager on create and
 * unregisters on destroy. Finishing or cancelling therefore closes the whole chain at once through
 * finishAllActivity. The selection is copied on entry so that cancel can put it back.
 */
package cn.draviro.huangye.ui.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.manager.SelectPicManager;
import cn.draviro.huangye.ui.common.CropperActivity;
import cn.draviro.huangye.utils.BitmapUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.AlbumHelper;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;
import cn.draviro.huangye.view.upload.PublicWay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 相册: 设备中的所有图片, 可多选 (最多 PublicWay.num 张). 选中的图片放在 Bimp.tempSelectBitmap;
 * 带 "copper" 时点一张图片即进入裁剪 (Bimp.tempCopperBitmap → CropperActivity).
 */
public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /** 选中图片解码后的最大边长 */
    protected static final int MAX_SIDE = 1280;

    /**
     * Screen registry shared by the picker screens; this activity adds itself in localOnCreate and
     * removes itself in onDestroy.
     */
    @Inject
    SelectPicManager selectPicManager;

    protected GridView gvAlbum;
    protected TextView tvPreview;
    protected TextView tvOk;
    protected PhotoAdapter photoAdapter;
    /**
     * The adapter holds this same list object, so adding to it and then calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    protected List<ImageItem> imageList = new ArrayList<ImageItem>();
    protected boolean isCopper;
    /** 进入相册前已选的图片, 取消时恢复 */
    private ArrayList<ImageItem> selectedBefore;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_album);
        selectPicManager.addActivity(this);
        Intent intent = getIntent();
        // In crop mode a tap crops one image at once instead of toggling selection, and the bottom
        // bar is hidden.
        isCopper = intent.getBooleanExtra(Constants.Extra.EXTRA_COPPER, false);
        if (intent.hasExtra(Constants.Extra.EXTRA_NUM)) {
            // The limit is read afterwards through PublicWay.num, in onItemClick and in updateOk;
            // without the extra, the current value is kept.
            new PublicWay().setNum(intent.getIntExtra(Constants.Extra.EXTRA_NUM, PublicWay.num));
        }
        // Copies the list itself but not its ImageItem objects, so cancel restores which items are
        // selected, while any bitmap or done flag already set on them stays.
        selectedBefore = new ArrayList<ImageItem>(Bimp.tempSelectBitmap);
        initView();
        // Images are loaded after initView because photoAdapter must exist before it can be
        // notified.
        imageList.addAll(loadImages());
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other picker screens may have changed Bimp.tempSelectBitmap, for example by deleting in
        // the gallery, so the check marks and the count are refreshed on every return.
        photoAdapter.notifyDataSetChanged();
        updateOk();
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
        headerBar.handleStatus(createHeaderFactory());

        gvAlbum = (GridView) findViewById(R.id.gv_album);
        photoAdapter = new PhotoAdapter(this, imageList);
        gvAlbum.setAdapter(photoAdapter);
        gvAlbum.setOnItemClickListener(this);

        tvPreview = (TextView) findViewById(R.id.tv_album_preview);
        tvPreview.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.tv_album_ok);
        tvOk.setOnClickListener(this);
        // 裁剪模式只选一张, 点图片即进入裁剪
        if (isCopper) {
            findViewById(R.id.ll_album_bottom).setVisibility(View.GONE);
        }
    }

    protected MainHeaderFactory createHeaderFactory() {
        return new ComeBackFactory();
    }

    /**
     * 本界面显示的图片
     */
    protected List<ImageItem> loadImages() {
        return AlbumHelper.getImages(this, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = imageList.get(position);
        // Crop mode decodes at once, with the longest side capped at MAX_SIDE. On failure it shows
        // a toast and leaves tempCopperBitmap as it was; on success it replaces its content with
        // this single image.
        if (isCopper) {
            ImageItem copper = new ImageItem();
            copper.setImagePath(item.getImagePath());
            copper.setBitmap(BitmapUtils.decodeFile(item.getImagePath(), MAX_SIDE));
            if (copper.getBitmap() == null) {
                ToastUtils.show(this, R.string.io_error);
                return;
            }
            Bimp.tempCopperBitmap.clear();
            Bimp.tempCopperBitmap.add(copper);
            startActivity(new Intent(this, CropperActivity.class));
            return;
        }
        // Toggle by path: a selected image is removed; an unselected one is added only below the
        // limit. For example, with num 9 and 9 already chosen, tapping a new image only shows the
        // toast.
        int index = indexOfSelected(item.getImagePath());
        if (index >= 0) {
            Bimp.tempSelectBitmap.remove(index);
        } else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
            ToastUtils.show(this, getString(R.string.album_max_num, PublicWay.num));
            return;
        } else {
            // A new entry stores only the path; finishSelect decodes its bitmap later.
            ImageItem selected = new ImageItem();
            selected.setImagePath(item.getImagePath());
            Bimp.tempSelectBitmap.add(selected);
        }
        photoAdapter.notifyDataSetChanged();
        updateOk();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_album_preview) {
            // Preview opens only when something is selected; it starts at the first image with
            // deletion allowed.
            if (Bimp.tempSelectBitmap.size() > 0) {
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra(Constants.Extra.EXTRA_POSITION, 0);
                intent.putExtra(Constants.Extra.EXTRA_IS_DEL, true);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_album_ok) {
            finishSelect();
        }
    }

    /**
     * 完成选择: 读取新选图片的位图, 关闭选图的所有界面. An image that cannot be decoded is dropped.
     */
    protected void finishSelect() {
        // Walks backwards so that removing index i does not shift entries not yet visited. For
        // example, with 3 items and the middle one failing to decode, index 1 is removed and index
        // 0 is still checked next.
        for (int i = Bimp.tempSelectBitmap.size() - 1; i >= 0; i--) {
            ImageItem item = Bimp.tempSelectBitmap.get(i);
            // Items already marked done keep the bitmap they got in an earlier pass and are not
            // decoded again.
            if (!item.isDone()) {
                item.setBitmap(BitmapUtils.decodeFile(item.getImagePath(), MAX_SIDE));
                if (item.getBitmap() == null) {
                    Bimp.tempSelectBitmap.remove(i);
                } else {
                    item.setDone(true);
                }
            }
        }
        // Closes every registered picker screen, including the folder list and any open folder
        // grid.
        selectPicManager.finishAllActivity();
    }

    /**
     * 取消: 恢复进入相册前的选择, 关闭选图的所有界面
     */
    protected void cancelSelect() {
        // Replaces the current selection with the snapshot taken in localOnCreate.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(selectedBefore);
        selectPicManager.finishAllActivity();
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancel, so any changes made in this visit are dropped.
        cancelSelect();
    }

    protected void updateOk() {
        tvOk.setText(getString(R.string.album_finish, Bimp.tempSelectBitmap.size(), PublicWay.num));
    }

    /**
     * Linear search by path equality that returns the first match or -1; path must be non-null
     * because equals is called on it. The adapter also calls it for every cell it binds.
     */
    protected static int indexOfSelected(String path) {
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            if (path.equals(Bimp.tempSelectBitmap.get(i).getImagePath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 图片格子: 缩略图和选中标记
     */
    protected static class PhotoAdapter extends BaseAdapter {
        /**
         * List shared by reference with the activity.
         */
        private List<ImageItem> list;
        private LayoutInflater inflater;
        private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

        public PhotoAdapter(Context context, List<ImageItem> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            this.asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so the thumbnail and the check mark are both set again on
                // every bind.
                convertView = inflater.inflate(R.layout.item_album_photo, parent, false);
            }
            ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_album_photo);
            ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_album_check);
            String path = list.get(position).getImagePath();
            asyncImageLoaderPhoto.loadImageAsyncFile("file://" + path, ivPhoto, R.drawable.grey);
            ivCheck.setVisibility(indexOfSelected(path) >= 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * 左: 取消选择; 右: 打开相册文件夹列表
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.album_title));
                headerBar.setLeftBarText(getString(R.string.cancel));
                headerBar.setRightBarText(getString(R.string.album_folders));
            }
        }

        @Override
        public void leftButton(View v) {
            cancelSelect();
        }

        @Override
        public void rightButton(View v) {
            Intent intent = new Intent(AlbumActivity.this, ImageFileActivity.class);
            // Passes the crop flag on, so the folder screens also crop on tap.
            intent.putExtra(Constants.Extra.EXTRA_COPPER, isCopper);
            startActivity(intent);
        }

        @Override
        public void search(View v) {
        }
    }
}
