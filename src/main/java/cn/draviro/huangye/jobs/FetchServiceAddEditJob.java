/*
 * Sends a service's details and images to the server as a multipart form, using the add or the
 * edit endpoint chosen by the ServiceInputType given at construction. The outcome goes to the
 * EventBus as a GetServiceAddEditEvent with a success flag and the service id the server returned.
 * Callers fill the form values through the setters before queueing the job, because onRun reads
 * them straight from the fields. Each image is compressed into a file under Constants.TEMP_DIR,
 * and that file is attached as a part. A static counter lets only the most recently constructed
 * job of this class upload.
 */
package cn.draviro.huangye.jobs;

import android.graphics.Bitmap;
import android.util.Log;

import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.event.service.GetServiceAddEditEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.BitmapUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.upload.ImageItem;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 在新增或编辑服务时，Job进行请求。
 *
 */
public class FetchServiceAddEditJob extends BaseJob {

    /**
     * Shared by every FetchServiceAddEditJob; each constructor takes the next value, so the
     * counter holds the id of the newest job.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    private ServiceInputType serviceInputType;
    private String serviceId;
    private String sType;
    private String sContent;
    private String productName;
    private String industryId;
    private String modeId;
    private String productDesc;
    private String city;
    private String province;
    private String price;
    private String priceUnit;
    private String minBuynum;
    private String upgradeTime;
    /**
     * Content types for image parts: PNG only when the file name ends in png, JPEG otherwise.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Assigned by the inject adapter's injectMembers; transient keeps them out of Java
     * serialization of the job, so they stay null until injection runs.
     */
    @Inject protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject protected transient EventBus bus;
    /**
     * Null means the form gets no image parts; each entry's list index becomes its part name,
     * service_img[i].
     */
    private List<ImageItem> imageItemList;

    public FetchServiceAddEditJob(ServiceInputType serviceInputType) {
        // The job queue runs jobs in the fetch-system group one at a time, together with the
        // delete and info jobs that share the group, and only while a network is available.
        super(new Params(Priority.MID).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
        this.serviceInputType = serviceInputType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public List<ImageItem> getImageItemList() {
        return imageItemList;
    }

    public void setImageItemList(List<ImageItem> imageItemList) {
        this.imageItemList = imageItemList;
    }

    public ServiceInputType getServiceInputType() {
        return serviceInputType;
    }

    public void setServiceInputType(ServiceInputType serviceInputType) {
        this.serviceInputType = serviceInputType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getMinBuynum() {
        return minBuynum;
    }

    public void setMinBuynum(String minBuynum) {
        this.minBuynum = minBuynum;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    /**
     * Nothing is posted when the job is queued; the only event comes from onRun.
     */
    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {

        // A newer job has been constructed since this one, so this one skips the upload and posts
        // no event. For example, with jobs created as ids 1 and 2, job 1 sees the counter at 2 and
        // returns.
        if(id != jobCounter.get()) {
            return;
        }

        // Without an input type there is no endpoint to choose, so the job stops with no event.
        if(serviceInputType == null) return;

        boolean result = false;
        // Stays empty, and result stays false, unless the server returns an id that
        // Strings.notEmpty accepts, so a failed request or parse posts false.
        String sId = "";
        try {

            MultipartBuilder eb = new MultipartBuilder();
            eb.type(MultipartBuilder.FORM);

            // Each text field is added only when Strings.notEmpty accepts it, so unset fields are
            // left out of the form rather than sent as empty parts.
            if (Strings.notEmpty(sContent)) {
                eb.addFormDataPart("s_content", sContent);
            }

            if (Strings.notEmpty(productName)) {
                eb.addFormDataPart("product_name", productName);
            }

            if (Strings.notEmpty(productDesc)) {
                eb.addFormDataPart("product_desc", productDesc);
            }

            if (Strings.notEmpty(industryId)) {
                eb.addFormDataPart("industry_id", industryId);
            }

            if (Strings.notEmpty(modeId)) {
                eb.addFormDataPart("mode_id", modeId);
            }

            if (Strings.notEmpty(sType)) {
                eb.addFormDataPart("s_type", sType);
            }

            if (Strings.notEmpty(province)) {
                eb.addFormDataPart("province", province);
            }

            if (Strings.notEmpty(city)) {
                eb.addFormDataPart("city", city);
            }

            if (Strings.notEmpty(price)) {
                eb.addFormDataPart("price", price);
            }

            if (Strings.notEmpty(priceUnit)) {
                eb.addFormDataPart("price_unit", priceUnit);
            }

            if (Strings.notEmpty(minBuynum)) {
                eb.addFormDataPart("min_buynum", minBuynum);
            }

            if (Strings.notEmpty(upgradeTime)) {
                eb.addFormDataPart("upgrade_time", upgradeTime);
            }

            if (Strings.notEmpty(serviceId)) {
                eb.addFormDataPart("service_id", serviceId);
            }

            if (imageItemList != null) {
                for(int i=0; i<imageItemList.size(); i++) {

                    ImageItem imageItem = imageItemList.get(i);

                    // The file name is the last segment of the path: for /sdcard/DCIM/photo.png
                    // the name is photo.png and the part is typed image/png.
                    String[] imageArray = imageItem.getImagePath().split("/");
                    String name = "service_img[" + i + "]";
                    String picName = "";
                    MediaType mediaType = MEDIA_TYPE_JPEG;
                    if (imageArray.length != 0) {
                        picName = imageArray[imageArray.length - 1];
                        if (picName.endsWith("png")){
                            mediaType = MEDIA_TYPE_PNG;
                        } else{
                            mediaType = MEDIA_TYPE_JPEG;
                        }
                    }

                    File dir = new File(Constants.TEMP_DIR);
                    if (!dir.exists()){
                        dir.mkdir();
                    }

                    String savePath = Constants.TEMP_DIR + picName;
                    // A name without a .jpg, .png, .jpeg or .gif ending gets .jpg added to both
                    // the part file name and the save path, so img123 becomes img123.jpg; the
                    // media type chosen above stays as it was.
                    if(!savePath.endsWith(".jpg") && !savePath.endsWith(".png") && !savePath.endsWith(".jpeg") && !savePath.endsWith(".gif")){
                        picName += ".jpg";
                        savePath += ".jpg";
                    }

                    File f = new File(savePath);
                    // Any earlier file at this path is removed before the compressed bitmap is
                    // written there.
                    if (f.exists()) {
                        f.delete();
                    }

                    BitmapUtils.compressAndSaveImage(imageItem.getBitmap(), savePath);

                    // The part reads the compressed temp file, not the original image path.
                    eb.addFormDataPart(name, picName, RequestBody.create(mediaType, new File(savePath)));
                    Log.i("vita", "eb = " + savePath);
                }
            }

            RequestBody requestBody = eb.build();
            Response response = null;
            // An input type other than ADD or EDIT leaves response null, so the event reports
            // failure with an empty id.
            if(serviceInputType == ServiceInputType.ADD){
                response = TaskMethod.API_POST_SERVICE_SERVICE_ADD.newRequest(requestBody);
            }else if(serviceInputType == ServiceInputType.EDIT){
                response = TaskMethod.API_POST_SERVICE_SERVICE_EDIT.newRequest(requestBody);
            }

            if (response != null) {
                String body = response.body().string();
                int code = response.code();

                Log.i("vita", "===result = " + body);

                // For ServiceAddEdit the factory's result is cast to String and taken as the id of
                // the added or edited service; a value that Strings.notEmpty rejects counts as
                // failure.
                sId = (String)simpleJsonFactory.getModel(body, ReturnType.ServiceAddEdit, code);

                if(Strings.notEmpty(sId)){
                    result = true;
                }else{
                    result = false;
                }
            }

        }catch (Exception e){
            // Exceptions from building or sending the request are caught here, so they end in a
            // failure event instead of reaching shouldReRunOnThrowable and causing a retry.
            e.printStackTrace();
        }

        bus.post(new GetServiceAddEditEvent(result, sId));
    }

    /**
     * Writes the bitmap as PNG to picName inside Constants.TEMP_DIR, deleting any existing file of
     * that name first, then flushes and closes the stream.
     */
    public void saveBitmap(Bitmap bm, String picName) throws Exception {

        File f = new File(Constants.TEMP_DIR, picName);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream out = new FileOutputStream(f);
        bm.compress(Bitmap.CompressFormat.PNG, 90, out);
        out.flush();
        out.close();
        Log.i("vita", "已经保存");
    }

    @Override protected void onCancel() {

    }

    /**
     * An AppException with a code from 400 to 499, such as 404, stops retries; a 500 or any other
     * throwable lets the job run again.
     */
    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        if(throwable instanceof AppException){
            AppException appException = (AppException)throwable;

            if(appException.getCode() >= 400 && appException.getCode() <= 499){
                return false;
            }
        }
        return true;
    }
}
