/*
 * Runs photo identity verification for the logged-in account. On create it reads the account's
 * user id, registers on the bus and queues FetchVerifyInfoJob behind a progress dialog. The
 * VerifyInfoEvent reply chooses the pending, unverified, passed or failed layout and whether the
 * right "确定" button shows. The photo or failure text opens a bottom popup for the camera or
 * AlbumActivity, and both choices clear the static Bimp image lists first. onResume previews the
 * first finished image from those lists, and the right header button submits the first entry of
 * Bimp.tempSelectBitmap through FetchSubmitVerifyInfoJob.
 */
package cn.draviro.huangye.ui.common;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.common.VerifyInfoEvent;
import cn.draviro.huangye.jobs.FetchSubmitVerifyInfoJob;
import cn.draviro.huangye.jobs.FetchVerifyInfoJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.upload.AlbumActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;
import cn.draviro.huangye.view.upload.PublicWay;
import cn.draviro.huangye.vo.VerifyFeedback;

import java.io.File;

import javax.inject.Inject;

public class AuthenticateActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Assigned by AuthenticateActivity$$InjectAdapter.injectMembers. localOnCreate reads it, so
	 * injection must have run before that.
	 */
	@Inject AccountModel accoutModel;

	private ImageView iv_authenticate;
	private TextView tv_authenticete_photo;
	private TextView tv_authenticete_fail;

	private LinearLayout ll_popup;
	private LinearLayout ll_authenticate;
	private LinearLayout ll_authenticete_through;
	private LinearLayout ll_authenticete_fail;
	private PopupWindow pop = null;

	/**
	 * File name of the latest camera capture under Constants.TEMP_DIR. It is saved in
	 * onSaveInstanceState and restored in localOnCreate, so onActivityResult can still find the
	 * file if the activity was recreated while the camera was open.
	 */
	private String PHOTO_NAME;
	private static final int TAKE_PICTURE = 1;

	private PublicWay publicWay = new PublicWay();
	private String userId;
	private FetchVerifyInfoJob fetchVerifyInfoJob;
	/**
	 * Whether the right confirm button is shown. It starts true so the header's show() sets the
	 * "确定" text. The verify event then sets it: true for unverified and failed, false for pending
	 * and passed.
	 */
	private boolean isShowComfire=true;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_authenticate);
		if (savedInstanceState != null) {
			PHOTO_NAME = savedInstanceState.getString("photo_name");
		}
		// userId stays null when no account is stored, and the verify job is built with that
		// value.
		Account account = accoutModel.getLastModel();
		if(account!=null){
			userId = account.getUserId();
		}
		try{
			bus.register(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		initView();
		addJob();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the PublicWay count to 9 and empties the static selection list, so the next
		// screen using Bimp starts without this screen's picture.
		publicWay.setNum(9);
		Bimp.tempSelectBitmap.clear();// 清空缓存的图片

		try {
			bus.unregister(this);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preview is hidden when both static lists are empty. The camera list wins over the
		// album list, so a capture in tempCopperBitmap is shown even if tempSelectBitmap also has
		// an entry. Only items whose isDone() is true are displayed.
		if((Bimp.tempCopperBitmap.size()==0&&Bimp.tempSelectBitmap.size()==0)||iv_authenticate==null){
			iv_authenticate.setVisibility(View.GONE);
		}else{
			if(Bimp.tempCopperBitmap.size()!=0){
				ImageItem item=Bimp.tempCopperBitmap.get(0);
				if(item!=null&&item.isDone()) {
					iv_authenticate.setImageBitmap(item.getBitmap());
					iv_authenticate.setVisibility(View.VISIBLE);
				}
			}else if(Bimp.tempSelectBitmap.size()!=0){
				ImageItem item=Bimp.tempSelectBitmap.get(0);
				if(item!=null&&item.isDone()) {
					iv_authenticate.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
					iv_authenticate.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void addJob(){
		// The job is created once and re-queued on later calls.
		if(fetchVerifyInfoJob==null){
			fetchVerifyInfoJob =new FetchVerifyInfoJob(userId);
		}
		showProgressDialog();
		jobManager.addJobInBackground(fetchVerifyInfoJob);
	}

	/**
	 * The progress dialog is hidden for every event, even a null one. A code other than 0 to 3
	 * changes no panels but still applies the previous isShowComfire to the header. The pending
	 * state disables the photo text, so the popup cannot be opened from it.
	 */
	public void onEventMainThread(VerifyInfoEvent event){
		hideProgressDialog();
		if(event!=null && event.getVerify()!=null){
			VerifyFeedback verifyFeedback=event.getVerify();
			if(verifyFeedback.getCode()==1) {//验证中
				tv_authenticete_photo.setVisibility(View.VISIBLE);
				tv_authenticete_photo.setText(R.string.setting_authenticeting);
				tv_authenticete_photo.setEnabled(false);
				ll_authenticete_fail.setVisibility(View.GONE);
				ll_authenticete_through.setVisibility(View.GONE);
				ToastUtils.show(this, verifyFeedback.getMsg());
				isShowComfire = false;
			}else if(verifyFeedback.getCode()==0){//未验证
				tv_authenticete_photo.setVisibility(View.VISIBLE);
				tv_authenticete_photo.setText(R.string.setting_photo_authenticete);
				ll_authenticete_fail.setVisibility(View.GONE);
				ll_authenticete_through.setVisibility(View.GONE);
				isShowComfire = true;
			}else if(verifyFeedback.getCode()==2){//验证通过
				tv_authenticete_photo.setVisibility(View.GONE);
				ll_authenticete_fail.setVisibility(View.GONE);
				ll_authenticete_through.setVisibility(View.VISIBLE);
				ToastUtils.show(this, verifyFeedback.getMsg());
				isShowComfire = false;
			}else if(verifyFeedback.getCode()==3){//验证失败
				tv_authenticete_photo.setVisibility(View.GONE);
				ll_authenticete_fail.setVisibility(View.VISIBLE);
				ll_authenticete_through.setVisibility(View.GONE);
				ToastUtils.show(this, verifyFeedback.getMsg());
				isShowComfire = true;
			}

			headerBar.setButtonRightVisibility(isShowComfire);
		}
	}

	@Override
	protected void initView() {
		headerBar = (HeaderBar)findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
		headerBar.handleStatus(new ComeBackFactory());

		tv_authenticete_photo=(TextView)findViewById(R.id.tv_authenticete_photo);
		tv_authenticete_photo.setOnClickListener(this);
		iv_authenticate=(ImageView)findViewById(R.id.iv_authenticate);

		ll_authenticate=(LinearLayout)findViewById(R.id.ll_authenticate);
		ll_authenticete_through=(LinearLayout)findViewById(R.id.ll_authenticete_through);
		ll_authenticete_fail=(LinearLayout)findViewById(R.id.ll_authenticete_fail);

		tv_authenticete_fail=(TextView)findViewById(R.id.tv_authenticete_fail);
		tv_authenticete_fail.setOnClickListener(this);

		// The popup is built once and reused. A background drawable is set so that, with outside
		// touch enabled, touches outside the popup dismiss it.
		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

		ll_popup = (LinearLayout)view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout)view.findViewById(R.id.parent);
		Button bt1 = (Button)view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button)view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button)view.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the popup's outer area closes it without choosing anything.
		parent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// The camera choice clears both static lists first, so the preview and send only see the
		// new capture.
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bimp.tempSelectBitmap.clear();
				Bimp.tempCopperBitmap.clear();
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// The album choice clears both lists, then opens AlbumActivity with copper=true and num=1.
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bimp.tempSelectBitmap.clear();
				Bimp.tempCopperBitmap.clear();
				Intent intent = new Intent(AuthenticateActivity.this,
						AlbumActivity.class);
				intent.putExtra("copper", true);
				intent.putExtra("num", 1);
				startActivity(intent);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}

	/**
	 * Both the photo text and the failure text open the chooser, sliding in and anchored to the
	 * bottom of ll_authenticate.
	 */
	@Override
	public void onClick(View v) {
		int n=v.getId();
			if(n == tv_authenticete_photo.getId()||tv_authenticete_fail.getId()==n){
				ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
				pop.showAtLocation(ll_authenticate,Gravity.BOTTOM, 0, 0);
			}
	}

	/**
	 * Only the first entry of tempSelectBitmap is submitted, and only once it is done. With an
	 * empty list or an unfinished item nothing is queued and no message appears.
	 */
	private void send(){
		if(Bimp.tempSelectBitmap.size()==0||iv_authenticate==null){
			return;
		}

		ImageItem item=Bimp.tempSelectBitmap.get(0);
		if(item!=null&&item.isDone()) {
			FetchSubmitVerifyInfoJob fetchSubmitVerifyInfoJob = new FetchSubmitVerifyInfoJob(item);
			jobManager.addJobInBackground(fetchSubmitVerifyInfoJob);
		}

	}

	/**
	 * Asks the camera to write the full image to TEMP_DIR under a new name of the form "MyPic"
	 * plus current milliseconds plus ".jpg". The result comes back with request code TAKE_PICTURE.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		PHOTO_NAME = "MyPic" + System.currentTimeMillis() + ".jpg";
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
				.fromFile(new File(Constants.TEMP_DIR + PHOTO_NAME)));
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case TAKE_PICTURE:
				if (resultCode == Activity.RESULT_OK) {
					// The capture is scaled to two thirds of the screen width (e.g. 1080 gives
					// 720) and added to tempCopperBitmap before CropperActivity opens. Cancelled
					// captures and other request codes are ignored.
					Bitmap bm=CommonUtils.resizeBitmap(CommonUtils.getBitmapForFile(Constants.TEMP_DIR+PHOTO_NAME), Constants.screenWidth * 2 / 3);
					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(bm);
					takePhoto.setImagePath(Constants.TEMP_DIR+PHOTO_NAME);
					Bimp.tempCopperBitmap.add(takePhoto);
					Intent intent = new Intent();
					intent.setClass(AuthenticateActivity.this, CropperActivity.class);
					startActivity(intent);
				}
				break;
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
	 * show() sets the right button text only if isShowComfire is true at that moment. Later
	 * visibility changes come from setButtonRightVisibility in the verify handler. The right
	 * button calls send(), and the left button closes the screen.
	 */
	protected class ComeBackMain implements IHeaderBar {

		@Override
		public void show() {
			if (null != headerBar) {
				headerBar.setTitle(getString(R.string.header_authenticate));
				headerBar.setLeftBarText("返回");
				if(isShowComfire) {
					headerBar.setRightBarText("确定");
				}
			}
		}

		@Override
		public void leftButton(View v) {
			finish();
		}

		@Override
		public void rightButton(View v) {
			send();
		}

		@Override
		public void search(View v) {

		}
	}
	/******************************************End************************************************/

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the pending camera file name across recreation; localOnCreate reads it back.
		super.onSaveInstanceState(outState);
		outState.putString("photo_name", PHOTO_NAME);
	}
}
