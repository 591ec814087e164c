/*
 * Edits the signed-in user's profile and avatar. The form is filled from GetMyUserEvent. Company
 * type comes from a server list dialog, and industry and region come from two chooser screens;
 * their ids are written straight onto the loaded Account. The header's save copies the text fields
 * onto the same Account and queues FetchUserEditJob. For the avatar, a popup leads to the camera
 * or AlbumActivity and then to CropperActivity; onResume takes the cropped image from the shared
 * Bimp.tempSelectBitmap and uploads it, and the returned address is stored on the local account.
 * photoName and isChangeHeadImg survive state saving, so a camera round trip that recreates the
 * screen can still finish.
 */
package cn.draviro.huangye.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.CompanyTypes;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.GetCompanyTypesEvent;
import cn.draviro.huangye.event.user.GetEditHeadImgEvent;
import cn.draviro.huangye.event.user.GetEditUserEvent;
import cn.draviro.huangye.event.user.GetMyUserEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchEditHeadImgJob;
import cn.draviro.huangye.jobs.FetchGetCompanyTypesJob;
import cn.draviro.huangye.jobs.FetchMyUserInfoJob;
import cn.draviro.huangye.jobs.FetchUserEditJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.common.CropperActivity;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;
import cn.draviro.huangye.ui.upload.AlbumActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * 编辑我的资料: 先显示本地账户, 再显示服务器上的资料; 头部 "保存" 用 FetchUserEditJob 提交. 头像从相册或相机取一张,
 * 经 CropperActivity 裁剪后 (结果在 Bimp.tempSelectBitmap) 用 FetchEditHeadImgJob 上传.
 */
public class EditMyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell the camera apart from the industry and region
     * choosers.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int REQUEST_INDUSTRY = 2;
    private static final int REQUEST_REGION = 3;

    @Inject AccountModel accountModel;
    @Inject AsyncImageLoaderPhoto asyncImageLoaderPhoto;

    private LinearLayout llEditMyInfo;
    private LinearLayout llEditHeadImg;
    private ImageView ivEditHeadImg;
    private EditText etEditName;
    private EditText etEditEName;
    private EditText etEditEmail;
    private EditText etEditIntro;
    private EditText etEditCompany;
    private EditText etEditJob;
    private TextView tvEditCompanyType;
    private TextView tvEditIndustry;
    private TextView tvEditRegion;

    private LinearLayout llPopup;
    private PopupWindow pop;

    /**
     * Last stored account, loaded once in localOnCreate; every edit and choice is written onto
     * this object, and this object is what FetchUserEditJob receives.
     */
    private Account account;
    /**
     * Name of the current camera shot inside Constants.TEMP_DIR; onActivityResult needs it to read
     * the photo back, so it is kept across state saving.
     */
    private String photoName;
    /**
     * Bimp 的列表是各界面共用的, 只有从这里选了头像, 回来时才上传其中的图片.
     */
    private boolean isChangeHeadImg = false;
    /**
     * Image whose upload is pending; it is non-null only between queueing FetchEditHeadImgJob and
     * handling its result, which lets the handler ignore uploads this screen did not start.
     */
    private ImageItem headImgItem;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_edit_my_info);
        // Restored first, so a screen rebuilt after the camera still knows the file name and that
        // an avatar change is in progress.
        if (savedInstanceState != null) {
            photoName = savedInstanceState.getString("photoName");
            isChangeHeadImg = savedInstanceState.getBoolean("isChangeHeadImg", false);
        }
        account = accountModel.getLastModel();
        // With no stored account there is nothing to edit, so the screen closes before registering
        // on the bus or building its views.
        if (account == null) {
            finish();
            return;
        }
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();

        // 先收到本地账户里的资料, 随后是服务器上的
        FetchMyUserInfoJob fetchMyUserInfoJob = new FetchMyUserInfoJob();
        // Queued only after registration and initView, so both GetMyUserEvent results find the bus
        // subscriber and the form fields ready.
        fetchMyUserInfoJob.setOwn(true);
        jobManager.addJobInBackground(fetchMyUserInfoJob);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written on every save; photoName is still null if no photo has been
        // taken.
        outState.putString("photoName", photoName);
        outState.putBoolean("isChangeHeadImg", isChangeHeadImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从裁剪回来时, 裁好的图片在 tempSelectBitmap 的第一项.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so it only uploads while the flag set by the popup buttons is
        // still true and the shared list holds an image.
        if (isChangeHeadImg && Bimp.tempSelectBitmap.size() != 0) {
            ImageItem item = Bimp.tempSelectBitmap.get(0);
            // An item that is not done leaves the flag set, so a later resume checks again.
            if (item != null && item.isDone()) {
                // The flag is cleared and the shared list emptied before queueing, so a second
                // resume cannot upload the same image again.
                isChangeHeadImg = false;
                headImgItem = item;
                Bimp.tempSelectBitmap.clear();
                jobManager.addJobInBackground(new FetchEditHeadImgJob(item));
                showProgressDialog();
            }
        }
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        llEditMyInfo = (LinearLayout) findViewById(R.id.ll_edit_my_info);
        llEditHeadImg = (LinearLayout) findViewById(R.id.ll_edit_head_img);
        llEditHeadImg.setOnClickListener(this);
        ivEditHeadImg = (ImageView) findViewById(R.id.iv_edit_head_img);

        etEditName = (EditText) findViewById(R.id.et_edit_name);
        etEditEName = (EditText) findViewById(R.id.et_edit_e_name);
        etEditEmail = (EditText) findViewById(R.id.et_edit_email);
        etEditIntro = (EditText) findViewById(R.id.et_edit_intro);
        etEditCompany = (EditText) findViewById(R.id.et_edit_company);
        etEditJob = (EditText) findViewById(R.id.et_edit_job);

        tvEditCompanyType = (TextView) findViewById(R.id.tv_edit_company_type);
        tvEditCompanyType.setOnClickListener(this);
        tvEditIndustry = (TextView) findViewById(R.id.tv_edit_industry);
        tvEditIndustry.setOnClickListener(this);
        tvEditRegion = (TextView) findViewById(R.id.tv_edit_region);
        tvEditRegion.setOnClickListener(this);

        initPopupWindow();
    }

    /**
     * 选头像的弹窗: 拍照、从相册选择、取消.
     */
    private void initPopupWindow() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // A background together with focusable and outside-touchable lets a tap outside the
        // window, or the back key, close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button btPhoto = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button btCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // Tapping the parent layout around the buttons closes the popup, just like cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopup();
            }
        });
        btCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both shared Bimp lists are emptied before a new pick, so leftovers from another
                // screen are not taken as this avatar; the flag then marks the pick as this
                // screen's.
                Bimp.tempSelectBitmap.clear();
                Bimp.tempCopperBitmap.clear();
                isChangeHeadImg = true;
                photo();
                dismissPopup();
            }
        });
        btPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bimp.tempSelectBitmap.clear();
                Bimp.tempCopperBitmap.clear();
                isChangeHeadImg = true;
                // 相册选一张, 交给 CropperActivity 裁剪
                Intent intent = new Intent(EditMyInfoActivity.this, AlbumActivity.class);
                // Started without a request code: the chosen image comes back through the shared
                // list read in onResume, not through onActivityResult.
                intent.putExtra(Constants.Extra.EXTRA_COPPER, true);
                intent.putExtra(Constants.Extra.EXTRA_NUM, 1);
                startActivity(intent);
                dismissPopup();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    private void dismissPopup() {
        pop.dismiss();
        // Clears the slide-in animation that was started when the popup opened.
        llPopup.clearAnimation();
    }

    private void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp gives each shot a new name ("MyHead", then the current millis,
        // then ".jpg"); EXTRA_OUTPUT makes the camera write the full image to that file instead of
        // returning it in the intent.
        photoName = "MyHead" + System.currentTimeMillis() + ".jpg";
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.TEMP_DIR + photoName)));
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == llEditHeadImg.getId()) {
            hideKeyBoard();
            // The popup is anchored at the bottom of the root layout, and its content slides in.
            llPopup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(llEditMyInfo, Gravity.BOTTOM, 0, 0);
        } else if (id == tvEditCompanyType.getId()) {
            // The types are fetched from the server on each tap; the choice dialog opens from
            // GetCompanyTypesEvent.
            jobManager.addJobInBackground(new FetchGetCompanyTypesJob());
            showProgressDialog();
        } else if (id == tvEditIndustry.getId()) {
            Intent intent = new Intent(this, IndustryChooseActivity.class);
            // Both choosers open with EXTRA_IS_SHOW_ALL set to false; each pick returns to
            // onActivityResult under its own request code.
            intent.putExtra(Constants.Extra.EXTRA_IS_SHOW_ALL, false);
            startActivityForResult(intent, REQUEST_INDUSTRY);
        } else if (id == tvEditRegion.getId()) {
            Intent intent = new Intent(this, RegionChooseActivity.class);
            intent.putExtra(Constants.Extra.EXTRA_IS_SHOW_ALL, false);
            startActivityForResult(intent, REQUEST_REGION);
        }
    }

    private void save() {
        // Only the name is required, and the other fields may be saved empty; the toast reuses the
        // login prompt string.
        if (Strings.isEmpty(etEditName.getText().toString())) {
            ToastUtils.show(this, R.string.login_input_username);
            return;
        }
        hideKeyBoard();
        // 企业类型、行业和地区在选择时已记到 account 上
        account.setName(etEditName.getText().toString());
        account.setEName(etEditEName.getText().toString());
        account.setEmail(etEditEmail.getText().toString());
        account.setUserIntro(etEditIntro.getText().toString());
        account.setCompanyName(etEditCompany.getText().toString());
        account.setCompanyJob(etEditJob.getText().toString());
        // The job receives the same Account instance, so the company type, industry and region ids
        // chosen earlier go with the text fields.
        jobManager.addJobInBackground(new FetchUserEditJob(account));
        showProgressDialog();
    }

    /**
     * 自己的资料: 第一次来自本地账户, 第二次来自服务器 (失败时为 null).
     */
    public void onEventMainThread(GetMyUserEvent event) {
        // A null user is ignored, so a failed server fetch keeps whatever the local data put in
        // the form.
        if (event == null || event.getUser() == null) {
            return;
        }
        User user = event.getUser();
        // Each GetMyUserEvent overwrites every field, so a server result that arrives after the
        // user starts typing replaces the typed text.
        etEditName.setText(user.getName());
        etEditEName.setText(user.getEName());
        etEditEmail.setText(user.getEmail());
        etEditIntro.setText(user.getUserIntro());
        etEditCompany.setText(user.getCompanyName());
        etEditJob.setText(user.getCompanyJob());
        tvEditCompanyType.setText(user.getCtypeCn());
        tvEditIndustry.setText(user.getIndustryCn());
        // With province "A" and city "B" the label reads "A-B"; without a city only the province
        // is shown.
        if (Strings.notEmpty(user.getProvinceCn()) && Strings.notEmpty(user.getCityCn())) {
            tvEditRegion.setText(user.getProvinceCn() + "-" + user.getCityCn());
        } else {
            tvEditRegion.setText(user.getProvinceCn());
        }
        // Without an avatar address the image view keeps its layout image.
        if (Strings.notEmpty(user.getHeadSImg())) {
            asyncImageLoaderPhoto.loadImageAsyncAvatar(user.getHeadSImg(), ivEditHeadImg, R.drawable.inc_normal_avatar);
        }
    }

    public void onEventMainThread(GetEditUserEvent event) {
        hideProgressDialog();
        // A non-null account in the event means the edit succeeded and the screen closes;
        // otherwise it stays open so the user can save again.
        if (event != null && event.getAccount() != null) {
            ToastUtils.show(this, R.string.edit_my_info_success);
            finish();
        } else {
            ToastUtils.show(this, R.string.edit_my_info_fail);
        }
    }

    /**
     * 上传成功返回小头像的地址: 记到本地账户, 并显示刚上传的图片. 别的界面发起的上传不在这里处理.
     */
    public void onEventMainThread(GetEditHeadImgEvent event) {
        // Only an upload started by this screen's onResume is handled; any other upload result
        // leaves the dialog and the view untouched.
        if (headImgItem == null) {
            return;
        }
        hideProgressDialog();
        ImageItem item = headImgItem;
        // Cleared before the result is checked, so a repeated event returns early.
        headImgItem = null;
        // On success the returned small-avatar address goes into the stored account, and the view
        // shows the local cropped bitmap instead of downloading it.
        if (event != null && Strings.notEmpty(event.getResult())) {
            Account lastAccount = accountModel.getLastModel();
            if (lastAccount != null) {
                lastAccount.setHeadSImg(event.getResult());
                lastAccount.update();
            }
            ivEditHeadImg.setImageBitmap(item.getBitmap());
            ToastUtils.show(this, R.string.edit_head_img_success);
        } else {
            ToastUtils.show(this, R.string.edit_head_img_fail);
        }
    }

    public void onEventMainThread(GetCompanyTypesEvent event) {
        hideProgressDialog();
        if (event != null && event.getCompanyTypesList() != null) {
            final List<CompanyTypes> companyTypesList = event.getCompanyTypesList();
            // Names are built in list order, so the index the dialog reports maps back to the same
            // CompanyTypes entry and its id.
            final String[] items = new String[companyTypesList.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = companyTypesList.get(i).getCtypeName();
            }
            // With a null list only the progress dialog is hidden and no choice dialog opens.
            new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    tvEditCompanyType.setText(items[i]);
                    // Only the id is stored on the account; it reaches the server when save()
                    // runs.
                    account.setCtypeId(companyTypesList.get(i).getCtypeId());
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE) {
            // A cancelled shot does nothing here; the flag stays set, but the shared list is
            // empty, so onResume skips the upload.
            if (resultCode == Activity.RESULT_OK) {
                // 拍好的照片交给 CropperActivity 裁剪, onResume 再上传
                Bitmap bm = CommonUtils.resizeBitmap(CommonUtils.getBitmapForFile(Constants.TEMP_DIR + photoName), Constants.screenWidth * 2 / 3);
                ImageItem takePhoto = new ImageItem();
                takePhoto.setBitmap(bm);
                takePhoto.setImagePath(Constants.TEMP_DIR + photoName);
                Bimp.tempCopperBitmap.add(takePhoto);
                startActivity(new Intent(this, CropperActivity.class));
            }
        } else if (data != null && data.getExtras() != null) {
            // 选择界面的结果码是 1, 不是 RESULT_OK
            Bundle bundle = data.getExtras();
            if (requestCode == REQUEST_INDUSTRY) {
                Industry industry = (Industry) bundle.getSerializable(Constants.Extra.EXTRA_INDUSTRY);
                Industry parentIndustry = (Industry) bundle.getSerializable(Constants.Extra.EXTRA_PARENT_INDUSTRY);
                // Both parent and child must be present; the label reads "parent-child", but only
                // the child's industry id is stored.
                if (industry != null && parentIndustry != null) {
                    tvEditIndustry.setText(parentIndustry.getIndustryName() + "-" + industry.getIndustryName());
                    account.setIndustryId(industry.getIndustryId());
                }
            } else if (requestCode == REQUEST_REGION) {
                Region region = (Region) bundle.getSerializable(Constants.Extra.EXTRA_REGION);
                Region parentRegion = (Region) bundle.getSerializable(Constants.Extra.EXTRA_PARENT_REGION);
                if (region != null && parentRegion != null) {
                    tvEditRegion.setText(parentRegion.getRegionName() + "-" + region.getRegionName());
                    // The parent region's id becomes the province and the child's id the city.
                    account.setProvince(parentRegion.getRegionId());
                    account.setCity(region.getRegionId());
                }
            }
        }
    }

    /*******************************************HeadBar********************************************/
    protected class ComeBackFactory extends MainHeaderFactory {

        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Back closes the screen without saving; the right text runs save(), and search does nothing.
     */
    protected class ComeBackMain implements IHeaderBar {

        @Override
        public void show() {
            if (null != headerBar) {
                headerBar.setTitle(getString(R.string.edit_my_info_title));
                headerBar.setLeftBarText("返回");
                headerBar.setRightBarText(getString(R.string.edit_my_info_save));
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {
            save();
        }

        @Override
        public void search(View v) {
        }
    }
    /******************************************End************************************************/
}
