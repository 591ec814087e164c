/*
 * Reuses AlbumActivity's grid, selection and crop behaviour but loads only the images of the
 * folder named in the extra, and uses that name as the title. Back and the left button only close
 * this screen, so the selection made here is kept and the folder list shows again. Finishing or
 * cancelling still goes through the inherited logic, which closes all picker screens.
 */
package cn.draviro.huangye.ui.upload;

import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.AlbumHelper;
import cn.draviro.huangye.view.upload.ImageItem;

import java.util.List;

/**
 * 一个相册文件夹中的图片 (extra "folder_name"), 选法与 AlbumActivity 相同; 返回时回到文件夹列表.
 */
public class ShowAllPhotoActivity extends AlbumActivity {

    public static final String EXTRA_FOLDER_NAME = "folder_name";

    @Override
    protected List<ImageItem> loadImages() {
        // Passes the folder name where AlbumActivity passes null; if the extra is missing, null is
        // passed as well.
        return AlbumHelper.getImages(this, getIntent().getStringExtra(EXTRA_FOLDER_NAME));
    }

    @Override
    protected MainHeaderFactory createHeaderFactory() {
        return new FolderFactory();
    }

    @Override
    public void onBackPressed() {
        // Overrides the parent's cancel, so going back does not restore the earlier selection.
        finish();
    }

    protected class FolderFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new FolderMain();
        }
    }

    /**
     * 左: 回到文件夹列表
     */
    protected class FolderMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getIntent().getStringExtra(EXTRA_FOLDER_NAME));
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
