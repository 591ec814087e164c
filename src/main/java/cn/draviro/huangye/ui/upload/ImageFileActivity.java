/*
 * Lists the image folders found by AlbumHelper; tapping one opens ShowAllPhotoActivity for that
 * folder. The crop flag this screen received is passed on unchanged. The screen registers with
 * SelectPicManager so that finishing or cancelling in the album closes it too.
 */
package cn.draviro.huangye.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.FolderAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.manager.SelectPicManager;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.AlbumHelper;
import cn.draviro.huangye.view.upload.ImageBucket;

import java.util.List;

import javax.inject.Inject;

/**
 * 相册文件夹列表; 点一个文件夹打开其中的图片 (ShowAllPhotoActivity)
 */
public class ImageFileActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Inject
    SelectPicManager selectPicManager;

    private ListView lvFolder;
    private FolderAdapter folderAdapter;
    private List<ImageBucket> bucketList;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_image_file);
        selectPicManager.addActivity(this);
        // Buckets are read once, before initView, because the adapter is built from this list.
        bucketList = AlbumHelper.getImageBuckets(this);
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

        lvFolder = (ListView) findViewById(R.id.lv_folder);
        folderAdapter = new FolderAdapter(this, bucketList);
        lvFolder.setAdapter(folderAdapter);
        lvFolder.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends the bucket name as the folder extra and forwards the crop flag, which defaults to
        // false when absent.
        ImageBucket bucket = folderAdapter.getItem(position);
        Intent intent = new Intent(this, ShowAllPhotoActivity.class);
        intent.putExtra(ShowAllPhotoActivity.EXTRA_FOLDER_NAME, bucket.bucketName);
        intent.putExtra(Constants.Extra.EXTRA_COPPER, getIntent().getBooleanExtra(Constants.Extra.EXTRA_COPPER, false));
        startActivity(intent);
    }

    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Only the left button acts, and it returns to the album grid; the right and search handlers
     * do nothing and no right text is set.
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.album_folders));
                headerBar.setLeftBarText(getString(R.string.comeback));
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
