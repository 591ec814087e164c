/*
 * Shows one product either as a read-only detail page or as an add/edit form, picked once from the
 * intent extras, with each mode using its own layout and widgets. Work runs as background jobs on
 * jobManager, and the results come back as bus events to the onEventMainThread handlers, most of
 * which check the product id first. The form keeps picked images in the shared static list
 * Bimp.tempSelectBitmap: camera shots, album picks and grid taps change that list, and showImages
 * redraws the grid from it. localOnCreate needs its order: it registers on the bus, then initView
 * finds the widgets, then addJob starts loading.
 */
package cn.draviro.huangye.ui.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ProductImgListAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.MyProduct;
import cn.draviro.huangye.entity.OperateMode;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.ReportType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.service.GetProductDelEvent;
import cn.draviro.huangye.event.service.GetServiceAddEditEvent;
import cn.draviro.huangye.event.service.GetServiceInfoEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationProductInfoEvent;
import cn.draviro.huangye.event.user.GetReportTypeEvent;
import cn.draviro.huangye.event.common.GetUserReportEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchGetReportTypeJob;
import cn.draviro.huangye.jobs.FetchOperateModeJob;
import cn.draviro.huangye.jobs.FetchServiceAddEditJob;
import cn.draviro.huangye.jobs.FetchServiceDelJob;
import cn.draviro.huangye.jobs.FetchServiceInfoJob;
import cn.draviro.huangye.jobs.FetchUserReportJob;
import cn.draviro.huangye.manager.AccountManager;
import cn.draviro.huangye.manager.UserTypeRightsManager;
import cn.draviro.huangye.model.MyProductModel;
import cn.draviro.huangye.model.OperateModeModel;
import cn.draviro.huangye.ui.common.ImgGalleryActivity;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;
import cn.draviro.huangye.ui.upload.AlbumActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.SharePopupMenu;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.upload.Bimp;
import cn.draviro.huangye.view.upload.ImageItem;
import cn.draviro.huangye.view.upload.PublicWay;

import de.greenrobot.dao.query.LazyList;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 产品页面. "service_input_type" VIEW shows the product in "service" (which may hold only its id);
 * ADD and EDIT show the product form. A successful add, edit or delete returns result data.
 */
public class ProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult tells the returning screens apart
     * by them, so the four values must stay distinct.
     */
    private static final int CHOOSE_INDUSTRY = 1;
    private static final int CHOOSE_REGION = 2;
    private static final int TAKE_PICTURE = 3;
    private static final int EDIT_PRODUCT = 4;

    /**
     * Set once in localOnCreate, and an UNKNOW value becomes VIEW. Most methods branch on it
     * because only one layout's widgets are ever looked up, so the fields for the other mode stay
     * null.
     */
    private ServiceInputType serviceInputType;
    /**
     * In ADD mode this is normally null. Otherwise it holds at least an id, and
     * GetServiceInfoEvent replaces it with the fetched copy. A successful collect or cancel
     * changes its collect fields in place.
     */
    private Service service;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

    // 查看
    private LinearLayout llProductImgs;
    private TextView tvProductName;
    private TextView tvProductPrice;
    private TextView tvProductMinBuynum;
    /**
     * Operate mode, industry and region views exist in both layouts. In form mode they are also
     * tap targets that open a picker, and onActivityResult or chooseOperateMode writes the chosen
     * name back into them.
     */
    private TextView tvProductOperateMode;
    private TextView tvProductIndustry;
    private TextView tvProductRegion;
    private TextView tvProductDesc;
    private LinearLayout llProductSeller;
    private ImageView ivSellerHead;
    private TextView tvSellerName;
    private TextView tvSellerCompany;
    private TextView tvSellerProducts;
    private TextView tvProductCollect;
    private TextView tvProductShare;
    private TextView tvProductReport;
    /**
     * Edit is only in the view layout. Delete is in both, and in view mode it is shown only to the
     * owner.
     */
    private TextView tvProductEdit;
    private TextView tvProductDelete;
    /**
     * Built on the first share tap and reused on later taps. Its listener sends the Share job for
     * whatever id the menu reports.
     */
    private SharePopupMenu sharePopupMenu;
    /**
     * The collect type ("1" collect, "0" cancel) of the request in flight.
     */
    private String collectType;
    /** Set by a tap on 举报 until the server's report types answer it, so one tap gives one dialog. */
    private boolean isReport;
    /**
     * The last non-empty report type list from any GetReportTypeEvent. It is kept across events,
     * so an empty later answer still leaves earlier types to offer.
     */
    private List<ReportType> reportTypeList;

    // 新增、编辑
    private EditText etProductName;
    private EditText etProductDesc;
    private EditText etProductPrice;
    private EditText etProductUnit;
    private EditText etProductMinBuynum;
    private TextView tvProductAddImg;
    private GridView gvProductImgs;
    private ProductImgListAdapter productImgListAdapter;
    /**
     * Given to ProductImgListAdapter as its data. This class only changes the grid through the
     * adapter's clearItem and addItemLast.
     */
    private LinkedList<ServiceImg> serviceImgList = new LinkedList<ServiceImg>();
    /**
     * The ids chosen on the form. They stay null in ADD mode until a picker sets them, fillForm
     * seeds them from a loaded product, and submit sends them as they are, even when null.
     */
    private String industryId;
    private String provinceId;
    private String cityId;
    private String modeId;
    /**
     * File name of the pending camera shot under Constants.TEMP_DIR. It is saved and restored
     * through the instance state so the TAKE_PICTURE result can still find the file if this
     * activity is recreated while the camera is open.
     */
    private String photoName;
    /**
     * Only setNum is called on it here, with the same image limit that goes to the album screen.
     */
    private PublicWay publicWay = new PublicWay();

    /**
     * Works out the mode and product from the intent, checks them, and only then registers on the
     * bus, sets the layout and starts loading.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        serviceInputType = ServiceInputType.ofType(intent.getStringExtra("service_input_type"));
        service = (Service) intent.getSerializableExtra("service");
        if (serviceInputType == ServiceInputType.UNKNOW) {
            serviceInputType = ServiceInputType.VIEW;
        }
        // VIEW and EDIT need a product id to fetch. Without one the page closes here, before bus
        // registration, and onDestroy then calls unregister inside its try/catch.
        if (serviceInputType != ServiceInputType.ADD && (service == null || Strings.isEmpty(service.getServiceId()))) {
            ToastUtils.show(this, R.string.product_not_found);
            finish();
            return;
        }

        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(this);
        try {
            // Registers before addJob so that events from the jobs started at the end of this
            // method reach the handlers below.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (serviceInputType == ServiceInputType.VIEW) {
            setContentView(R.layout.layout_product);
        } else {
            // The picked images live in Bimp.tempSelectBitmap, which starts empty for a new form.
            if (savedInstanceState == null) {
                Bimp.tempSelectBitmap.clear();
            } else {
                // A recreated form keeps its picked images and gets back the name of the camera
                // file it is waiting for.
                photoName = savedInstanceState.getString("photo_name");
            }
            setContentView(R.layout.layout_product_edit);
        }
        // initView must come before addJob, because the event handlers write into the widgets it
        // finds.
        initView();
        addJob();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a form that is really finishing empties the shared list. After a configuration
        // change the activity is not finishing, so the recreated form keeps its picks. VIEW pages
        // never touch the list.
        if (serviceInputType != null && serviceInputType != ServiceInputType.VIEW && isFinishing()) {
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
        // photoName may still be null here if no photo has been requested.
        outState.putString("photo_name", photoName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only in form mode. Redrawing on every resume shows any change made to
        // Bimp.tempSelectBitmap while another screen, such as the album, was in front.
        if (productImgListAdapter != null) {
            showImages();
        }
    }

    /**
     * Form modes also fetch the operate mode list that chooseOperateMode reads. Any existing
     * product is refetched by id under module "product_info", and GetServiceInfoEvent answers it.
     * In ADD mode only the mode list is fetched. This also runs again after an EDIT_PRODUCT return
     * to reload the page.
     */
    private void addJob() {
        if (serviceInputType != ServiceInputType.VIEW) {
            jobManager.addJobInBackground(new FetchOperateModeJob());
        }
        if (service != null) {
            FetchServiceInfoJob fetchServiceInfoJob = new FetchServiceInfoJob(service.getServiceId());
            fetchServiceInfoJob.setModule("product_info");
            jobManager.addJobInBackground(fetchServiceInfoJob);
        }
    }

    @Override
    protected void initView() {
        // Both layouts must contain R.id.headerbar. ComeBackFactory supplies the title and buttons
        // for the current mode.
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        if (serviceInputType == ServiceInputType.VIEW) {
            llProductImgs = (LinearLayout) findViewById(R.id.ll_product_imgs);
            tvProductName = (TextView) findViewById(R.id.tv_product_name);
            tvProductPrice = (TextView) findViewById(R.id.tv_product_price);
            tvProductMinBuynum = (TextView) findViewById(R.id.tv_product_minbuynum);
            tvProductOperateMode = (TextView) findViewById(R.id.tv_product_operatemode);
            tvProductIndustry = (TextView) findViewById(R.id.tv_product_industry);
            tvProductRegion = (TextView) findViewById(R.id.tv_product_region);
            tvProductDesc = (TextView) findViewById(R.id.tv_product_desc);
            llProductSeller = (LinearLayout) findViewById(R.id.ll_product_seller);
            llProductSeller.setOnClickListener(this);
            ivSellerHead = (ImageView) findViewById(R.id.iv_product_seller_head);
            tvSellerName = (TextView) findViewById(R.id.tv_product_seller_name);
            tvSellerCompany = (TextView) findViewById(R.id.tv_product_seller_company);
            tvSellerProducts = (TextView) findViewById(R.id.tv_product_seller_products);
            tvSellerProducts.setOnClickListener(this);
            tvProductCollect = (TextView) findViewById(R.id.tv_product_collect);
            tvProductCollect.setOnClickListener(this);
            tvProductShare = (TextView) findViewById(R.id.tv_product_share);
            tvProductShare.setOnClickListener(this);
            tvProductReport = (TextView) findViewById(R.id.tv_product_report);
            tvProductReport.setOnClickListener(this);
            tvProductEdit = (TextView) findViewById(R.id.tv_product_edit);
            tvProductEdit.setOnClickListener(this);
            tvProductDelete = (TextView) findViewById(R.id.tv_product_delete);
            tvProductDelete.setOnClickListener(this);
            // The first fill shows whatever the intent's product carried, possibly only its id,
            // until the fetched copy arrives.
            fillView();
        } else {
            etProductName = (EditText) findViewById(R.id.et_product_name);
            etProductDesc = (EditText) findViewById(R.id.et_product_desc);
            etProductPrice = (EditText) findViewById(R.id.et_product_price);
            etProductUnit = (EditText) findViewById(R.id.et_product_unit);
            etProductMinBuynum = (EditText) findViewById(R.id.et_product_minbuynum);
            tvProductIndustry = (TextView) findViewById(R.id.tv_product_industry);
            tvProductIndustry.setOnClickListener(this);
            tvProductRegion = (TextView) findViewById(R.id.tv_product_region);
            tvProductRegion.setOnClickListener(this);
            tvProductOperateMode = (TextView) findViewById(R.id.tv_product_operatemode);
            tvProductOperateMode.setOnClickListener(this);
            tvProductAddImg = (TextView) findViewById(R.id.tv_product_add_img);
            tvProductAddImg.setOnClickListener(this);
            tvProductDelete = (TextView) findViewById(R.id.tv_product_delete);
            tvProductDelete.setOnClickListener(this);
            // Deleting only makes sense for a product that already exists, so ADD hides the
            // button.
            tvProductDelete.setVisibility(serviceInputType == ServiceInputType.EDIT ? View.VISIBLE : View.GONE);
            gvProductImgs = (GridView) findViewById(R.id.gv_product_imgs);
            productImgListAdapter = new ProductImgListAdapter(this, serviceImgList);
            gvProductImgs.setAdapter(productImgListAdapter);
            gvProductImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap on a picked image takes it out again.
                    if (position < Bimp.tempSelectBitmap.size()) {
                        // Positions match only when the grid shows picked images. If nothing is
                        // picked, the grid shows the product's own images, the list size is 0, and
                        // taps on them do nothing.
                        Bimp.tempSelectBitmap.remove(position);
                        showImages();
                    }
                }
            });
        }
    }

    /**
     * False in ADD mode, where service is null. Otherwise it depends on AccountManager matching
     * the product's user id. It decides between edit/delete and report.
     */
    private boolean isOwn() {
        return service != null && AccountManager.getInstance(this).isOwnByUserId(service.getUserId());
    }

    /**
     * 显示产品详情
     */
    private void fillView() {
        // Runs on the intent's product, again on each info event and after each collect change, so
        // every field is set outright rather than added to.
        tvProductName.setText(service.getProductName());
        if (Strings.notEmpty(service.getPrice())) {
            // For example price "12" with unit "箱" shows "12元/箱", and "12" with no unit shows
            // "12元". An empty price shows "面议".
            String price = service.getPrice() + "元";
            if (Strings.notEmpty(service.getPriceUnit())) {
                price = price + "/" + service.getPriceUnit();
            }
            tvProductPrice.setText(price);
        } else {
            tvProductPrice.setText("面议");
        }
        if (Strings.notEmpty(service.getMinBuynum())) {
            // For example "100" with unit "箱" shows "100箱起批". With no unit it falls back to "个",
            // giving "100个起批".
            String unit = Strings.notEmpty(service.getPriceUnit()) ? service.getPriceUnit() : "个";
            tvProductMinBuynum.setText(service.getMinBuynum() + unit + "起批");
        } else {
            tvProductMinBuynum.setText("");
        }
        tvProductOperateMode.setText(service.getModeCn());
        tvProductIndustry.setText(service.getIndustryCn());
        tvProductRegion.setText(joinRegion(service.getProvinceCn(), service.getCityCn()));
        tvProductDesc.setText(service.getProductDesc());
        tvSellerName.setText(service.getName());
        tvSellerCompany.setText(service.getCompanyName());
        asyncImageLoaderPhoto.loadImageAsync(service.getHeadSImg(), ivSellerHead, R.drawable.inc_normal_avatar);
        // Only the exact string "1" counts as collected. The label offers the opposite action,
        // which onClick also works out from getIsCollect.
        if ("1".equals(service.getIsCollect())) {
            tvProductCollect.setText(R.string.cancel_collect);
        } else {
            tvProductCollect.setText(R.string.bussiness_collect);
        }

        // Removes the thumbnails added by an earlier call so that repeated fills don't duplicate
        // them.
        llProductImgs.removeAllViews();
        final List<ServiceImg> imgList = service.getServiceImgList();
        if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                // A final copy of i, so each listener opens the gallery at its own image.
                final int position = i;
                ImageView imageView = new ImageView(this);
                // Each thumbnail is half of gridview_width_two wide and as tall as the strip.
                // rightMargin is in raw pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.gridview_width_two) / 2,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lp.rightMargin = 8;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                asyncImageLoaderPhoto.loadImageAsync(imgList.get(i).getServiceSImg(), imageView, R.drawable.grey);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductActivity.this, ImgGalleryActivity.class);
                        intent.putExtra("position", position);
                        // Copied into an ArrayList so the list can go into the intent as a
                        // Serializable extra.
                        intent.putExtra("list", new ArrayList<ServiceImg>(imgList));
                        startActivity(intent);
                    }
                });
                llProductImgs.addView(imageView, lp);
            }
        }

        // Owners get edit and delete, everyone else gets report, so the two sets never show
        // together.
        boolean own = isOwn();
        tvProductEdit.setVisibility(own ? View.VISIBLE : View.GONE);
        tvProductDelete.setVisibility(own ? View.VISIBLE : View.GONE);
        tvProductReport.setVisibility(own ? View.GONE : View.VISIBLE);
    }

    /**
     * 表单填入已有产品
     */
    private void fillForm() {
        // Called from the info event in form mode. It overwrites anything already typed, and it
        // seeds the ids so that submit re-sends the current values if the user changes nothing.
        etProductName.setText(service.getProductName());
        etProductDesc.setText(service.getProductDesc());
        etProductPrice.setText(service.getPrice());
        etProductUnit.setText(service.getPriceUnit());
        etProductMinBuynum.setText(service.getMinBuynum());
        industryId = service.getIndustryId();
        tvProductIndustry.setText(service.getIndustryCn());
        provinceId = service.getProvince();
        cityId = service.getCity();
        tvProductRegion.setText(joinRegion(service.getProvinceCn(), service.getCityCn()));
        modeId = service.getModeId();
        tvProductOperateMode.setText(service.getModeCn());
        showImages();
    }

    /**
     * For example ("广东", "深圳") gives "广东-深圳", ("广东", empty) gives "广东", (empty, "深圳") gives "深圳",
     * and both empty give "".
     */
    private String joinRegion(String province, String city) {
        String area = Strings.notEmpty(province) ? province : "";
        if (Strings.notEmpty(city)) {
            area = Strings.notEmpty(area) ? area + "-" + city : city;
        }
        return area;
    }

    /**
     * The picked images when there are any (they replace the product's images on saving),
     * otherwise the product's current images.
     */
    private void showImages() {
        // The adapter is emptied first so each call rebuilds the grid rather than appending to it.
        productImgListAdapter.clearItem();
        if (Bimp.tempSelectBitmap.size() != 0) {
            List<ServiceImg> picked = new ArrayList<ServiceImg>();
            for (ImageItem imageItem : Bimp.tempSelectBitmap) {
                ServiceImg serviceImg = new ServiceImg();
                serviceImg.setServiceImg("file://" + imageItem.getImagePath());
                serviceImg.setServiceSImg("file://" + imageItem.getImagePath());
                picked.add(serviceImg);
            }
            productImgListAdapter.addItemLast(picked);
        } else if (service != null && service.getServiceImgList() != null) {
            productImgListAdapter.addItemLast(service.getServiceImgList());
        }
        productImgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both layouts. Ids the current layout lacks never arrive here.
        int id = v.getId();
        if (id == R.id.tv_product_industry) {
            Intent intent = new Intent(this, IndustryChooseActivity.class);
            intent.putExtra("is_show_all", false);
            startActivityForResult(intent, CHOOSE_INDUSTRY);
        } else if (id == R.id.tv_product_region) {
            Intent intent = new Intent(this, RegionChooseActivity.class);
            intent.putExtra("is_show_all", false);
            startActivityForResult(intent, CHOOSE_REGION);
        } else if (id == R.id.tv_product_operatemode) {
            chooseOperateMode();
        } else if (id == R.id.tv_product_add_img) {
            chooseImage();
        } else if (id == R.id.tv_product_delete) {
            confirmDelete();
        } else if (id == R.id.tv_product_edit) {
            // Opens a second instance of this activity in EDIT mode on the current product. Its
            // result comes back under EDIT_PRODUCT.
            Intent intent = new Intent(this, ProductActivity.class);
            intent.putExtra("service_input_type", ServiceInputType.EDIT.getType());
            intent.putExtra("service", service);
            startActivityForResult(intent, EDIT_PRODUCT);
        } else if (id == R.id.ll_product_seller) {
            Intent intent = new Intent(this, BusinessCardActivity.class);
            // seller() builds a partial User from fields copied off the product.
            intent.putExtra("user", seller());
            startActivity(intent);
        } else if (id == R.id.tv_product_seller_products) {
            Intent intent = new Intent(this, TaProductListActivity.class);
            intent.putExtra("user", seller());
            startActivity(intent);
        } else if (id == R.id.tv_product_collect) {
            // A product marked "1" asks to cancel ("0"), anything else asks to collect ("1"). The
            // result handler reads collectType to know which way the request went.
            collectType = "1".equals(service.getIsCollect()) ? "0" : "1";
            FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
                    "product_info", service.getServiceId(), AticlesOperationType.Collect, -1);
            fetchAticlesOperationJob.setType(collectType);
            jobManager.addJobInBackground(fetchAticlesOperationJob);
        } else if (id == R.id.tv_product_share) {
            if (sharePopupMenu == null) {
                sharePopupMenu = new SharePopupMenu(this);
                sharePopupMenu.setOnShareListener(new SharePopupMenu.OnShareListener() {
                    @Override
                    public void onShare(String serviceId) {
                        jobManager.addJobInBackground(new FetchAticlesOperationJob("product_info",
                                serviceId, AticlesOperationType.Share, -1));
                    }
                });
            }
            // Refreshed on every tap because service may have been replaced since the menu was
            // built.
            sharePopupMenu.setShareContent(service.getServiceId(), service.getProductName());
            sharePopupMenu.showAtLocation(v);
        } else if (id == R.id.tv_product_report) {
            // The flag makes GetReportTypeEvent show a dialog for this tap. That handler clears it
            // once the server answers.
            isReport = true;
            jobManager.addJobInBackground(new FetchGetReportTypeJob());
        }
    }

    /**
     * Copies only the id, name, head image and company off the product. The other User fields keep
     * their defaults.
     */
    private User seller() {
        User user = new User();
        user.setUserId(service.getUserId());
        user.setName(service.getName());
        user.setHeadSImg(service.getHeadSImg());
        user.setCompanyName(service.getCompanyName());
        return user;
    }

    /**
     * The lazy list is copied and then closed, so the dialog works on plain data after the cursor
     * is released. An empty copy means the modes aren't loaded yet, so they are fetched again and
     * the user is asked to retry.
     */
    private void chooseOperateMode() {
        LazyList<OperateMode> lazyList = OperateModeModel.getInstance().lazyLoadModelList();
        final List<OperateMode> modeList = new ArrayList<OperateMode>(lazyList);
        lazyList.close();
        if (modeList.size() == 0) {
            jobManager.addJobInBackground(new FetchOperateModeJob());
            ToastUtils.show(this, R.string.product_operatemode_loading);
            return;
        }
        String[] names = new String[modeList.size()];
        for (int i = 0; i < modeList.size(); i++) {
            names[i] = modeList.get(i).getModeName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.product_operatemode_hint)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes names, which was built in the same order as modeList.
                        modeId = modeList.get(which).getModeId();
                        tvProductOperateMode.setText(modeList.get(which).getModeName());
                    }
                }).show();
    }

    /**
     * 拍照或从相册选择, up to the number of product images the member type allows.
     */
    private void chooseImage() {
        // Only picked images count toward the limit, not the product's existing ones. For example,
        // with a limit of 5 and 5 already picked, only the toast shows.
        final int max = UserTypeRightsManager.getInstance().getProductImgNumber();
        if (Bimp.tempSelectBitmap.size() >= max) {
            ToastUtils.show(this, getString(R.string.product_img_limit, max));
            return;
        }
        String[] items = new String[]{getString(R.string.product_img_camera), getString(R.string.product_img_album)};
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            photo();
                        } else {
                            // The album screen gets the same limit through publicWay and the "num"
                            // extra. Whatever it changes in Bimp.tempSelectBitmap shows up through
                            // onResume.
                            publicWay.setNum(max);
                            Intent intent = new Intent(ProductActivity.this, AlbumActivity.class);
                            intent.putExtra("num", max);
                            startActivity(intent);
                        }
                    }
                }).show();
    }

    /**
     * The camera writes its full image to TEMP_DIR plus a name built from the current time. The
     * name is kept in photoName so onActivityResult can read the file back. The folder is created
     * if it is missing.
     */
    private void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoName = "MyPic" + System.currentTimeMillis() + ".jpg";
        File dir = new File(Constants.TEMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.TEMP_DIR + photoName)));
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Nothing is sent until the positive button is pressed. The job uses module "my_product_info",
     * and GetProductDelEvent answers it and hides the progress dialog.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.product_delete_confirm)
                .setPositiveButton(R.string.product_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        jobManager.addJobInBackground(new FetchServiceDelJob(service.getServiceId(), "my_product_info"));
                    }
                })
                .setNegativeButton(R.string.product_cancel, null)
                .show();
    }

    /**
     * 发布或保存产品
     */
    private void submit() {
        // The name is the only required field. The other fields are sent trimmed, even when empty.
        String productName = etProductName.getText().toString().trim();
        if (Strings.isEmpty(productName)) {
            ToastUtils.show(this, R.string.product_name_empty);
            return;
        }
        // Only new products are checked against the publish limit, using the locally stored
        // MyProduct rows. For example, with a limit of 10 and 10 rows stored, the form stays open
        // with a toast.
        if (serviceInputType == ServiceInputType.ADD) {
            LazyList<MyProduct> myProductList = MyProductModel.getInstance().lazyLoadModelList();
            int count = myProductList.size();
            myProductList.close();
            int max = UserTypeRightsManager.getInstance().getPublishProductNum();
            if (count >= max) {
                ToastUtils.show(this, getString(R.string.product_publish_limit, max));
                return;
            }
        }
        FetchServiceAddEditJob fetchServiceAddEditJob = new FetchServiceAddEditJob(serviceInputType);
        fetchServiceAddEditJob.setsType(ServiceType.Product.getType());
        fetchServiceAddEditJob.setProductName(productName);
        // sContent also carries the product name.
        fetchServiceAddEditJob.setsContent(productName);
        fetchServiceAddEditJob.setProductDesc(etProductDesc.getText().toString().trim());
        fetchServiceAddEditJob.setPrice(etProductPrice.getText().toString().trim());
        fetchServiceAddEditJob.setPriceUnit(etProductUnit.getText().toString().trim());
        fetchServiceAddEditJob.setMinBuynum(etProductMinBuynum.getText().toString().trim());
        fetchServiceAddEditJob.setIndustryId(industryId);
        fetchServiceAddEditJob.setProvince(provinceId);
        fetchServiceAddEditJob.setCity(cityId);
        fetchServiceAddEditJob.setModeId(modeId);
        // Only an existing product has an id to send. In ADD mode none is set.
        if (service != null) {
            fetchServiceAddEditJob.setServiceId(service.getServiceId());
        }
        // Picked images go as a copy of the shared list, so later changes to it don't alter the
        // queued job. With no picks, no image list is set on the job.
        if (Bimp.tempSelectBitmap.size() != 0) {
            fetchServiceAddEditJob.setImageItemList(new ArrayList<ImageItem>(Bimp.tempSelectBitmap));
        }
        // GetServiceAddEditEvent hides this dialog on success or failure.
        showProgressDialog();
        jobManager.addJobInBackground(fetchServiceAddEditJob);
    }

    /**
     * Pickers return their choice in extras, and a cancelled picker with null data is ignored. The
     * camera branch checks RESULT_OK instead, because its image is in the file, not in data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_INDUSTRY && data != null) {
            Industry industry = (Industry) data.getSerializableExtra("industry");
            if (industry != null) {
                industryId = industry.getIndustryId();
                tvProductIndustry.setText(industry.getIndustryName());
            }
        } else if (requestCode == CHOOSE_REGION && data != null) {
            Region region = (Region) data.getSerializableExtra("region");
            Region parentRegion = (Region) data.getSerializableExtra("parent_region");
            // Both values are needed: parent_region supplies the province id and region the city
            // id.
            if (region != null && parentRegion != null) {
                provinceId = parentRegion.getRegionId();
                cityId = region.getRegionId();
                tvProductRegion.setText(joinRegion(parentRegion.getRegionName(), region.getRegionName()));
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // Reads back the file the camera wrote. If it can't be decoded (null), nothing is
            // added.
            Bitmap bitmap = CommonUtils.getBitmapForFile(Constants.TEMP_DIR + photoName);
            if (bitmap != null) {
                if (Constants.screenWidth > 0) {
                    // Scales to two thirds of the screen width, e.g. 1080 gives 720. This is
                    // skipped while the width is still unknown (0).
                    bitmap = CommonUtils.resizeBitmap(bitmap, Constants.screenWidth * 2 / 3);
                }
                ImageItem takePhoto = new ImageItem();
                takePhoto.setBitmap(bitmap);
                takePhoto.setImagePath(Constants.TEMP_DIR + photoName);
                takePhoto.setDone(true);
                Bimp.tempSelectBitmap.add(takePhoto);
                showImages();
            }
        } else if (requestCode == EDIT_PRODUCT && data != null) {
            // 编辑或删除后: a deleted product closes this page too; an edited one is reloaded.
            if (data.getBooleanExtra("service_is_del", false)) {
                // The edit screen's result is passed on so the screen that opened this page also
                // learns of the deletion.
                setResult(RESULT_OK, data);
                finish();
            } else {
                setResult(RESULT_OK, data);
                // The edit result carries only an id, so the page refetches the product to show
                // the saved values.
                addJob();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Other instances of this page, such as a view page under its edit form, are registered too,
     * so events for other product ids are dropped. Both POSTING and POSTED replace the product and
     * refill the current mode's widgets. Other states are ignored.
     */
    public void onEventMainThread(GetServiceInfoEvent event) {
        if (event == null || event.getService() == null || service == null) {
            return;
        }
        Service result = event.getService();
        // Reaching here means service is non-null, and localOnCreate already required a non-empty
        // id for VIEW and EDIT.
        if (!service.getServiceId().equals(result.getServiceId())) {
            return;
        }
        if (event.getEventType() == EventType.POSTING || event.getEventType() == EventType.POSTED) {
            service = result;
            if (serviceInputType == ServiceInputType.VIEW) {
                fillView();
            } else {
                fillForm();
            }
        }
    }

    /**
     * Handles the results of this page's collect and share jobs. A false result changes nothing
     * and shows no toast.
     */
    public void onEventMainThread(GetAticlesOperationProductInfoEvent event) {
        if (event == null || event.getResult() == null || service == null
                || !service.getServiceId().equals(event.getServiceId())) {
            return;
        }
        if (event.getAticlesOperationType() == AticlesOperationType.Collect) {
            if (event.getResult()) {
                // An unparsable or missing collect count counts as 0. For example "3" becomes "2"
                // on cancel and "4" on collect, and "0" stays "0" on cancel because of Math.max.
                int count = 0;
                try {
                    count = Integer.parseInt(service.getCollectTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("0".equals(collectType)) {
                    service.setIsCollect("0");
                    service.setCollectTime(String.valueOf(Math.max(0, count - 1)));
                    ToastUtils.show(this, R.string.product_collect_canceled);
                } else {
                    service.setIsCollect("1");
                    service.setCollectTime(String.valueOf(count + 1));
                    ToastUtils.show(this, R.string.product_collected);
                }
                fillView();
            }
        } else if (event.getAticlesOperationType() == AticlesOperationType.Share && event.getResult()) {
            ToastUtils.show(this, R.string.product_shared);
        }
    }

    /**
     * View pages ignore these events. There is no id check, so any form registered at the time
     * handles each add/edit result.
     */
    public void onEventMainThread(GetServiceAddEditEvent event) {
        if (event == null || serviceInputType == ServiceInputType.VIEW) {
            return;
        }
        hideProgressDialog();
        if (event.getResult() != null && event.getResult()) {
            ToastUtils.show(this, serviceInputType == ServiceInputType.ADD
                    ? R.string.product_publish_success : R.string.product_edit_success);
            Intent intent = new Intent();
            intent.putExtra("service_input_type", serviceInputType.getType());
            // The "service" extra holds the id from the event as a String, not a Service object.
            intent.putExtra("service", event.getServiceId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(this, R.string.product_save_fail);
        }
    }

    /**
     * View pages and edit forms both handle this when the ids match. Either one that shows the
     * deleted product finishes with service_is_del, which a view page above its list, or below an
     * edit form, reads in onActivityResult.
     */
    public void onEventMainThread(GetProductDelEvent event) {
        if (event == null || service == null || !service.getServiceId().equals(event.getServiceId())) {
            return;
        }
        hideProgressDialog();
        if (event.getResult() != null && event.getResult()) {
            ToastUtils.show(this, R.string.product_delete_success);
            Intent intent = new Intent();
            intent.putExtra("service", service.getServiceId());
            intent.putExtra("service_is_del", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(this, R.string.product_delete_fail);
        }
    }

    /**
     * isReport drops events that this page's report tap didn't ask for, and stops a dialog from
     * opening on a finishing page.
     */
    public void onEventMainThread(GetReportTypeEvent event) {
        if (event == null || !isReport || isFinishing()) {
            return;
        }
        if (event.getReportTypeList() != null && event.getReportTypeList().size() > 0) {
            reportTypeList = event.getReportTypeList();
        }
        // The cached types come first; the choice is offered once the server has answered.
        if (event.getState() != LoadingState.REFRESH) {
            // For example, cached types arrive first and are only stored. The later REFRESH answer
            // then shows the newest non-empty list. If neither had any types, the flag is cleared
            // and no dialog opens.
            return;
        }
        isReport = false;
        if (reportTypeList == null) {
            return;
        }
        // A final local copy for the listener, so a later change to the field can't shift the
        // indexes behind an open dialog.
        final List<ReportType> reportTypeList = this.reportTypeList;
        String[] names = new String[reportTypeList.size()];
        for (int i = 0; i < reportTypeList.size(); i++) {
            names[i] = reportTypeList.get(i).getReportTypeName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.product_report)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jobManager.addJobInBackground(new FetchUserReportJob(service.getUserId(),
                                reportTypeList.get(which).getReportTypeId(), service.getServiceId()));
                    }
                }).show();
    }

    /**
     * A failed report shows nothing.
     */
    public void onEventMainThread(GetUserReportEvent event) {
        if (event != null && event.getResult() != null && event.getResult()) {
            ToastUtils.show(this, R.string.product_report_success);
        }
    }

    /**
     * Passed to headerBar.handleStatus in initView to build the bar's behaviour.
     */
    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * The title follows the mode. Only forms get a right button, labelled publish for ADD and save
     * for EDIT.
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                if (serviceInputType == ServiceInputType.ADD) {
                    headerBar.setTitle(getString(R.string.business_published_products));
                } else if (serviceInputType == ServiceInputType.EDIT) {
                    headerBar.setTitle(getString(R.string.product_edit));
                } else {
                    headerBar.setTitle(getString(R.string.product_detail));
                }
                headerBar.setLeftBarText("返回");
                if (serviceInputType != ServiceInputType.VIEW) {
                    headerBar.setRightBarText(getString(serviceInputType == ServiceInputType.ADD
                            ? R.string.product_publish : R.string.product_save));
                }
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {
            // Checks the mode again so that a right tap on a view page never reaches submit, whose
            // fields are null there.
            if (serviceInputType != ServiceInputType.VIEW) {
                submit();
            }
        }

        /**
         * The header's search action is unused on this page.
         */
        @Override
        public void search(View v) {
        }
    }
}
