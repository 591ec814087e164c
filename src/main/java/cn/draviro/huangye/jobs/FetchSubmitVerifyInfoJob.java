/*
 * Uploads one verification photo. The image item's bitmap is compressed, written to the temp
 * directory under a verify_info_ name and sent as the multipart form part verify_photo. The parsed
 * VerifyFeedback, or null on any failure, is posted as a VerifyInfoEvent. As in the other fetch
 * jobs, a static counter lets only the newest instance run.
 */
package cn.draviro.huangye.jobs;

import android.graphics.Bitmap;
import android.util.Log;

import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.event.common.VerifyInfoEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.BitmapUtils;
import cn.draviro.huangye.view.upload.ImageItem;
import cn.draviro.huangye.vo.VerifyFeedback;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchSubmitVerifyInfoJob extends BaseJob {
    /**
     * Each constructor takes the next value as its id; onRun of an older instance returns at once.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPEG  = MediaType.parse("image/jpeg");


    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    private final int id;

    private ImageItem imageItem;

    public FetchSubmitVerifyInfoJob(ImageItem imageItem){
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        id = jobCounter.incrementAndGet();
        this.imageItem =imageItem;
    }

    @Override public void onAdded() {
    	
    }

    @Override public void onRun() throws Throwable {
        // A newer instance exists; like the null image check below, this returns without posting
        // any event.
        if(id != jobCounter.get()){
            return;
        }
        if(imageItem == null)
            return;
        VerifyFeedback result = null;

        try {
            MultipartBuilder eb = new MultipartBuilder();
            eb.type(MultipartBuilder.FORM);
            Bitmap bitmap = new BitmapUtils().compressImage(imageItem.getBitmap());

            // Name and type come from the last path segment: "/x/a.png" gives "a.png", PNG, saved
            // as "verify_info_a.png", while "/x/b.jpg" gives JPEG. A path made only of slashes
            // splits to an empty array, so the name becomes just "verify_info_" and JPEG is used.
            String[] imageArray = imageItem.getImagePath().split("/");
            MediaType mediaType;
            String picName = "";
            if(imageArray.length == 0) {
                mediaType = MEDIA_TYPE_JPEG;
            } else {
                picName = imageArray[imageArray.length - 1];
                if(picName.endsWith("png"))
                    mediaType = MEDIA_TYPE_PNG;
                else
                    mediaType = MEDIA_TYPE_JPEG;
            }
            picName = "verify_info_" + picName;
            // The file must be written before the part is built, since the request body reads it
            // from TEMP_DIR.
            saveBitmap(bitmap, picName);

            eb.addFormDataPart("verify_photo", picName, RequestBody.create(mediaType, new File(Constants.TEMP_DIR + picName)));
            RequestBody requestBody = eb.build();
            Response response = TaskMethod.API_POST_USER_SUBMIT_VERIFY_INFO.newRequest(requestBody);

            if(response != null) {
                String body = response.body().string();
                int httpResultCode = response.code();
                Log.i("vita", "===result = " + body);

                result = (VerifyFeedback) simpleJsonFactory.getModel(body, ReturnType.VerifyFeedback, httpResultCode);
            }
        } catch(Exception e){
            // Failures, including a null image path or a failed file write, are only logged;
            // result stays null and the event is still posted.
            e.printStackTrace();
        }

        bus.post(new VerifyInfoEvent(result));
    }

    /**
     * Replaces any existing file of that name in TEMP_DIR and encodes the bitmap as PNG when the
     * name ends in "png", otherwise as JPEG.
     */
    public void saveBitmap(Bitmap bm, String picName) throws Exception {
        File f = new File(Constants.TEMP_DIR, picName);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream out = new FileOutputStream(f);
        try {
            // Quality 100 applies to JPEG; PNG encoding is lossless and ignores it.
            bm.compress(picName.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closing in finally releases the file handle even when compress throws.
            out.close();
        }
        Log.i("vita","已经保存");
    }

    @Override protected void onCancel() {

    }

    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No rerun only for an AppException with a 4xx code, such as 403; other codes and all
        // other throwables give true.
        return !(throwable instanceof AppException) || !(((AppException)throwable).getCode() >= 400
                && ((AppException)throwable).getCode() <= 499);
    }
}
