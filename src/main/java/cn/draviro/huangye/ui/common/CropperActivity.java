/*
 * Shows the first picture waiting in Bimp.tempCopperBitmap in a square, fixed-ratio crop view and
 * lets the user rotate it. On confirm it writes the crop under Constants.TEMP_DIR and moves that
 * item into Bimp.tempSelectBitmap. The two static Bimp lists are the state shared with the screens
 * around it: this one reads only index 0 of the crop list and empties the list when done.
 * SelectPicManager tracks the picture-picking screens: this activity registers on create,
 * unregisters on destroy, and on confirm asks the manager to finish them all. The back button
 * clears both lists and closes only this screen.
 */
package cn.draviro.huangye.ui.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.manager.SelectPicManager;
import cn.draviro.huangye.utils.BitmapUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;

import com.edmodo.cropper.CropImageView;
import com.squareup.okhttp.MediaType;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

public class CropperActivity extends BaseActivity implements View.OnClickListener{

    private static final MediaType MEDIA_TYPE_PNG=MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPEG=MediaType.parse("image/jpeg");

    private CropImageView cropImageView;
    private static final int ON_TOUCH=1;
    /**
     * Used for both axes, so 10:10 gives a square crop frame.
     */
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;
    private static final String ASPECT_RATIO_X ="ASPECT_RATIO_X";
    private static final String ASPECT_RATIO_Y ="ASPECT_RATIO_Y";

    @Inject SelectPicManager selectPicManager;
    private TextView btn_l_90,btn_r_90;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ASPECT_RATIO_X, mAspectRatioX);
        outState.putInt(ASPECT_RATIO_Y, mAspectRatioY);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mAspectRatioX=savedInstanceState.getInt(ASPECT_RATIO_X);
        mAspectRatioY=savedInstanceState.getInt(ASPECT_RATIO_Y);
    }

    private int mAspectRatioX=DEFAULT_ASPECT_RATIO_VALUES;
    private int mAspectRatioY=DEFAULT_ASPECT_RATIO_VALUES;
    private static final int ROTATE_NINETY_DEGREES=90;

    @Override
    protected void initView() {

    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_cropper);
        // Registered before the empty check, so even a screen that closes at once stays tracked
        // until onDestroy removes it.
        selectPicManager.addActivity(this);
        // With nothing to crop there is no bitmap to show, so the screen closes before any view is
        // wired up.
        if(Bimp.tempCopperBitmap.size()==0){
            finish();
            return;
        }

        headerBar=(HeaderBar)findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        // The factory supplies ComeBackMain, which labels the header and handles its left and
        // right buttons.
        headerBar.handleStatus(new ComeBackFactory());

        Bitmap bitmap=Bimp.tempCopperBitmap.get(0).getBitmap();
        cropImageView=(CropImageView)findViewById(R.id.CropImageView);
        cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
        cropImageView.setImageBitmap(bitmap);
        // A fixed ratio keeps the frame square while the user drags it.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setSelected(true);

        // Button rotate left
        btn_l_90 = (TextView) findViewById(R.id.btn_l_90);
        btn_l_90.setOnClickListener(this);

        // Button rotate right
        btn_r_90 = (TextView) findViewById(R.id.btn_r_90);
        btn_r_90.setOnClickListener(this);

    }

    Bitmap croppedImage;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_l_90:
                // The left button passes +90 and the right button passes -90 to the crop view.
                cropImageView.rotateImage(ROTATE_NINETY_DEGREES);
                break;
            case R.id.btn_r_90:
                cropImageView.rotateImage(-ROTATE_NINETY_DEGREES);
                break;
        }
    }

    //保存文件
    public void saveBitmap(Bitmap bm, String picName) throws Exception {
        //保存图片的位置
        File dir=new File(Constants.TEMP_DIR);
        if(!dir.exists()){
            dir.mkdir();
        }
        File f=new File(Constants.TEMP_DIR, picName);
        if(f.exists()){
            f.delete();
        }
        FileOutputStream out = new FileOutputStream(f);
        bm.compress(Bitmap.CompressFormat.PNG, 10, out);
        out.flush();
        out.close();
        Log.i("vita", "已经保存");
    }

    @Override
    protected void onDestroy() {
        // Drops this screen from the manager's list before the base teardown runs.
        selectPicManager.finishActivity(this);
        super.onDestroy();
    }


    protected class ComeBackFactory extends MainHeaderFactory {

        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Header behaviour for this screen: the left button cancels the whole pick and the right
     * button commits the crop.
     */
    protected class ComeBackMain implements IHeaderBar{

        @Override
        public void show() {
            if(headerBar!=null){
                headerBar.setLeftBarText("返回");
                headerBar.setRightBarText("确定");
            }
        }

        @Override
        public void leftButton(View v) {
            // Cancelling clears both the selected and the pending pictures, so nothing from this
            // pick is kept.
            Bimp.tempSelectBitmap.clear();
            Bimp.tempCopperBitmap.clear();
            finish();
        }

        @Override
        public void rightButton(View v) {
            // The crop replaces the item's bitmap before saving, so it stays replaced even if the
            // save below fails.
            croppedImage=cropImageView.getCroppedImage();
            ImageItem imageItem=Bimp.tempCopperBitmap.get(0);
            imageItem.setBitmap(croppedImage);
            // The file name is the last '/' segment of the original path. For example,
            // "/sdcard/DCIM/a.png" splits into "", "sdcard", "DCIM", "a.png" and gives "a.png". A
            // path made only of slashes splits to an empty array, which leaves the name empty.
            String[] imageArray= imageItem.getImagePath().split("/");
            String picName="";
            MediaType type=MEDIA_TYPE_JPEG;
            if(imageArray.length!=0){
                picName=imageArray[imageArray.length-1];
                if(picName.endsWith("png")){
                    type=MEDIA_TYPE_PNG;
                }else{
                    type=MEDIA_TYPE_JPEG;
                }
            }
            try{
                // The saved copy keeps the original file name but lives in TEMP_DIR, so the item's
                // path is switched there.
                Bitmap bitmap= BitmapUtils.compressAndSaveImage(imageItem.getBitmap(), Constants.TEMP_DIR + picName);

                imageItem.setBitmap(bitmap);

                imageItem.setImagePath(Constants.TEMP_DIR + picName);
                imageItem.setDone(true);

                //添加到选取的图片，清除截取的图片
                Bimp.tempSelectBitmap.add(imageItem);
                // The item moves to the selected list only on success; after an exception it stays
                // in the crop list and is not marked done.
                Bimp.tempCopperBitmap.clear();
            }catch(Exception e){
                e.printStackTrace();
            }
            // This runs whether or not the save worked, asking the manager to close the screens
            // registered with it.
            selectPicManager.finishAllActivity();
        }

        @Override
        public void search(View v) {

        }
    }
}
