/*
 * Lets the user write text and attach images for a new or existing post of one service type, send
 * it through a background job, or delete the existing post, and hands the outcome back with
 * setResult. The picked images live in the static list Bimp.tempSelectBitmap, which the album and
 * gallery screens also change. ImageAdapter draws that list plus an add cell, and onResume redraws
 * it when those screens return. Publish and delete each queue a job, show the progress dialog and
 * wait for the matching event on the bus, which is registered in localOnCreate and unregistered in
 * onDestroy.
 */
package cn.draviro.huangye.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.event.service.GetServiceAddEditEvent;
import cn.draviro.huangye.event.service.GetServiceDelEvent;
import cn.draviro.huangye.jobs.FetchServiceAddEditJob;
import cn.draviro.huangye.jobs.FetchServiceDelJob;
import cn.draviro.huangye.manager.UserTypeRightsManager;
import cn.draviro.huangye.ui.upload.AlbumActivity;
import cn.draviro.huangye.ui.upload.GalleryActivity;
import cn.draviro.huangye.utils.BitmapUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;
import cn.draviro.huangye.view.upload.PublicWay;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 发布或编辑一条动态或供求信息 (文字和图片), 或删除已有的一条; 结果通过 setResult 交回调用的界面.
 */
public class PublishServiceActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;

    @Inject
    UserTypeRightsManager userTypeRightsManager;

    private EditText etContent;
    private GridView gvImages;
    private TextView tvDelete;
    private ImageAdapter imageAdapter;
    private PopupWindow pop;
    private LinearLayout llPopup;

    private ServiceType serviceType;
    private ServiceInputType serviceInputType;
    private boolean isAdd;
    private String serviceId;
    private String content;
    /** 可上传的图片数 */
    private int imageNum;
    /**
     * Name of the file the camera writes into Constants.TEMP_DIR. It is saved with the instance
     * state so onActivityResult can still find the file if the screen is rebuilt while the camera
     * app is open.
     */
    private String photoName;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_publish_service);
        Intent intent = getIntent();
        serviceType = ServiceType.ofType(intent.getStringExtra(Constants.Extra.EXTRA_SERVICE_TYPE));
        isAdd = intent.getBooleanExtra(Constants.Extra.EXTRA_SERVICE_IS_ADD, false);
        serviceId = intent.getStringExtra(Constants.Extra.EXTRA_SERVICE);
        // MyTopicActivity always sends EDIT and marks a topic that does not exist yet with
        // service_is_add, so that one is added.
        serviceInputType = isAdd || Strings.isEmpty(serviceId) ? ServiceInputType.ADD : ServiceInputType.EDIT;
        // The image limit comes from the user's rights and caps both the grid's add cell and the
        // number the album screen may select.
        imageNum = userTypeRightsManager.getServiceImgNumer();
        // The picked images and the camera's file name survive a recreation of the screen.
        if (savedInstanceState == null) {
            // A fresh start empties the shared lists so images from an earlier visit do not
            // reappear; a rebuilt screen keeps them.
            Bimp.tempSelectBitmap.clear();
            Bimp.tempCopperBitmap.clear();
        } else {
            photoName = savedInstanceState.getString("photo_name");
        }
        try {
            // A registration failure is only logged, but without registration the add/edit and
            // delete result handlers below are never called.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        // The caller's text is set only after initView has created the field.
        etContent.setText(intent.getStringExtra(Constants.Extra.EXTRA_SERVICE_CONTENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Album and gallery screens change Bimp.tempSelectBitmap while this screen is hidden, so
        // the grid is redrawn each time it comes back.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new PublicWay().setNum(9);
        // Only a real finish drops the picked images. After a recreation the new instance keeps
        // them, because it gets a saved state and skips the clearing in localOnCreate.
        if (isFinishing()) {
            Bimp.tempSelectBitmap.clear();
        }
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated screen still match the pending capture result to its file.
        outState.putString("photo_name", photoName);
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        etContent = (EditText) findViewById(R.id.et_publish_content);
        gvImages = (GridView) findViewById(R.id.gv_publish_images);
        imageAdapter = new ImageAdapter();
        gvImages.setAdapter(imageAdapter);
        gvImages.setOnItemClickListener(this);

        tvDelete = (TextView) findViewById(R.id.tv_publish_delete);
        tvDelete.setOnClickListener(this);
        // Delete is offered only when editing an existing post.
        tvDelete.setVisibility(serviceInputType == ServiceInputType.EDIT ? View.VISIBLE : View.GONE);

        // The picker popup is built once and reused. Making it focusable and outside-touchable,
        // with a background drawable, lets a tap outside it or the back key dismiss it.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // The popup's root view also uses this listener, so tapping its empty area reaches onClick
        // and only dismisses the popup.
        view.findViewById(R.id.parent).setOnClickListener(this);
        ((Button) view.findViewById(R.id.item_popupwindows_camera)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.item_popupwindows_Photo)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.item_popupwindows_cancel)).setOnClickListener(this);
    }

    /**
     * Returns the title word for the current type; Dynamic and any type not listed fall to the
     * default.
     */
    private String typeName() {
        switch (serviceType) {
            case Supply:
                return getString(R.string.supply);
            case Demand:
                return getString(R.string.demand);
            case Purchase:
                return getString(R.string.purchase);
            case Recruitment:
                return getString(R.string.recruitment);
            case Product:
                return getString(R.string.product);
            default:
                return getString(R.string.dynamic);
        }
    }

    /**
     * 发布: a topic needs text, a post needs text or an image.
     */
    private void publish() {
        // Trimmed, so text made only of blanks counts as empty.
        content = etContent.getText().toString().trim();
        // For Dynamic, empty text passes only with at least one image; for every other type, empty
        // text always stops here. For example, a Supply post with only images gets the prompt
        // toast.
        if (Strings.isEmpty(content) && (serviceType != ServiceType.Dynamic || Bimp.tempSelectBitmap.isEmpty())) {
            ToastUtils.show(this, R.string.publish_input_content);
            return;
        }
        // The job's mode follows serviceInputType, and only EDIT carries the existing id.
        FetchServiceAddEditJob fetchServiceAddEditJob = new FetchServiceAddEditJob(serviceInputType);
        fetchServiceAddEditJob.setsType(serviceType.getType());
        fetchServiceAddEditJob.setsContent(content);
        if (serviceInputType == ServiceInputType.EDIT) {
            fetchServiceAddEditJob.setServiceId(serviceId);
        }
        // The job gets its own list, so clearing or editing the shared list after this point does
        // not change which items it uploads.
        fetchServiceAddEditJob.setImageItemList(new ArrayList<ImageItem>(Bimp.tempSelectBitmap));
        showProgressDialog();
        // The progress dialog stays up until GetServiceAddEditEvent arrives.
        jobManager.addJobInBackground(fetchServiceAddEditJob);
    }

    public void onEventMainThread(GetServiceAddEditEvent event) {
        // A result that arrives after finish() has been called is ignored.
        if (isFinishing()) {
            return;
        }
        hideProgressDialog();
        // A null event or null result counts as failure; the screen stays open so the user can try
        // again.
        if (event != null && event.getResult() != null && event.getResult()) {
            // For an add, the server's new id replaces the empty one; an empty id in the event
            // keeps the current value.
            if (Strings.notEmpty(event.getServiceId())) {
                serviceId = event.getServiceId();
            }
            // The caller gets the input type, service type, trimmed content, id and IS_DEL false.
            Intent data = new Intent();
            data.putExtra(Constants.Extra.EXTRA_SERVICE_INPUT_TYPE, serviceInputType.getType());
            data.putExtra(Constants.Extra.EXTRA_SERVICE_TYPE, serviceType.getType());
            data.putExtra(Constants.Extra.EXTRA_SERVICE_CONTENT, content);
            data.putExtra(Constants.Extra.EXTRA_SERVICE, serviceId);
            data.putExtra(Constants.Extra.EXTRA_SERVICE_IS_DEL, false);
            ToastUtils.show(this, R.string.publish_success);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastUtils.show(this, R.string.publish_fail);
        }
    }

    public void onEventMainThread(GetServiceDelEvent event) {
        if (isFinishing()) {
            return;
        }
        hideProgressDialog();
        // Same success rule as for add/edit: a null event or null or false result only shows the
        // failure toast.
        if (event != null && event.getResult() != null && event.getResult()) {
            Intent data = new Intent();
            data.putExtra(Constants.Extra.EXTRA_SERVICE_INPUT_TYPE, serviceInputType.getType());
            data.putExtra(Constants.Extra.EXTRA_SERVICE_TYPE, serviceType.getType());
            // A deletion returns empty content and IS_DEL true, with the id that was passed in.
            data.putExtra(Constants.Extra.EXTRA_SERVICE_CONTENT, "");
            data.putExtra(Constants.Extra.EXTRA_SERVICE, serviceId);
            data.putExtra(Constants.Extra.EXTRA_SERVICE_IS_DEL, true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastUtils.show(this, R.string.publish_delete_fail);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells before the end of the list are images; tapping one opens the gallery at that index
        // with the delete flag set. Any later cell is the add button.
        if (position < Bimp.tempSelectBitmap.size()) {
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra(Constants.Extra.EXTRA_POSITION, position);
            intent.putExtra(Constants.Extra.EXTRA_IS_DEL, true);
            startActivity(intent);
        } else {
            // Hides the keyboard, then slides the popup's content in at the bottom of the grid's
            // window.
            hideKeyBoard();
            llPopup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(gvImages, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete returns before the popup handling. serviceId is the id passed in, and the button
        // is visible only when editing.
        if (id == R.id.tv_publish_delete) {
            showProgressDialog();
            jobManager.addJobInBackground(new FetchServiceDelJob(serviceId, "my_dynamic"));
            return;
        }
        // Every other click comes from the popup. Camera, album, cancel and the empty area all
        // close it, and only camera and album then start something.
        pop.dismiss();
        llPopup.clearAnimation();
        if (id == R.id.item_popupwindows_camera) {
            photo();
        } else if (id == R.id.item_popupwindows_Photo) {
            Intent intent = new Intent(this, AlbumActivity.class);
            // The album screen is told the total image limit.
            intent.putExtra(Constants.Extra.EXTRA_NUM, imageNum);
            startActivity(intent);
        }
    }

    private void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp gives each capture its own file name.
        photoName = "MyPic" + System.currentTimeMillis() + ".jpg";
        // With EXTRA_OUTPUT, the camera writes the full picture to this file instead of returning
        // it in the result intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.TEMP_DIR + photoName)));
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoName is null if no capture was started in this instance or restored from the saved
        // state.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && photoName != null) {
            ImageItem takePhoto = new ImageItem();
            takePhoto.setImagePath(Constants.TEMP_DIR + photoName);
            // If decoding gives no bitmap, the image is dropped and the grid stays unchanged.
            takePhoto.setBitmap(BitmapUtils.decodeFile(takePhoto.getImagePath(), 1280));
            if (takePhoto.getBitmap() != null) {
                // Marks the image done, appends it to the shared list and redraws the grid.
                takePhoto.setDone(true);
                Bimp.tempSelectBitmap.add(takePhoto);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 已选的图片, 未满上限时最后一格为添加按钮
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int size = Bimp.tempSelectBitmap.size();
            // Example: imageNum 3 with 2 images gives 3 cells, the last one an add button; with 3
            // images it gives 3 cells and no add button.
            return size < imageNum ? size + 1 : size;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item behind it, so it returns null.
            return position < Bimp.tempSelectBitmap.size() ? Bimp.tempSelectBitmap.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cell views are reused, and each call sets the image again so a recycled
            // cell never keeps an old picture.
            if (convertView == null) {
                convertView = LayoutInflater.from(PublishServiceActivity.this)
                        .inflate(R.layout.item_publish_image, parent, false);
            }
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_publish_image);
            if (position < Bimp.tempSelectBitmap.size()) {
                ivImage.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            } else {
                ivImage.setImageResource(R.drawable.ic_publish_add);
            }
            return convertView;
        }
    }

    /**
     * Passed to headerBar.handleStatus to supply the header behaviour below.
     */
    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * 左: 返回 (不保存); 右: 发布
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                // The title is formatted with the type word from typeName.
                headerBar.setTitle(getString(R.string.publish_title, typeName()));
                headerBar.setLeftBarText(getString(R.string.comeback));
                headerBar.setRightBarText(getString(R.string.home_publish));
            }
        }

        @Override
        public void leftButton(View v) {
            // Finishing leads onDestroy to clear the picked images.
            finish();
        }

        @Override
        public void rightButton(View v) {
            // Validation and the job start happen in publish.
            publish();
        }

        @Override
        public void search(View v) {
        }
    }
}
