/*
 * Uploads a head image as a multipart form and posts the parsed result string in a
 * GetEditHeadImgEvent. Only the file name of the image item's path is used: the file read is that
 * name under Constants.TEMP_DIR, the directory saveBitmap writes to. The static counter lets only
 * the most recently constructed job of this class do any work.
 */
package cn.draviro.huangye.jobs;

import android.graphics.Bitmap;
import android.util.Log;

import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.event.user.GetEditHeadImgEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.view.upload.ImageItem;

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

public class FetchEditHeadImgJob extends BaseJob {

	private static final AtomicInteger jobCounter = new AtomicInteger(0);
	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;
	private final int id = jobCounter.incrementAndGet();
	private ImageItem imageItem;
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
	private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

	public FetchEditHeadImgJob(ImageItem imageItem) {
		super(new Params(Priority.HIGH)
				.requireNetwork()
				.groupBy("fetch-user"));

		this.imageItem = imageItem;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		// The counter is static, so if jobs 1 and 2 are built before either runs, it stays at 2.
		// Job 1 then returns without a request or an event.
		if (id != jobCounter.get()) {
			return;
		}
		if (imageItem != null) {
			String result = null;
			try {
				RequestBody requestBodys;
				MultipartBuilder builder = new MultipartBuilder();
				builder.type(MultipartBuilder.FORM);
				String[] nameArray = imageItem.getImagePath().split("/");
				String picName = "";
				MediaType mediaType = MEDIA_TYPE_JPEG;
				// A path of "/" splits to an empty array, which leaves picName empty and the type
				// JPEG. "dir/a.png" gives picName "a.png" and PNG.
				if (nameArray.length != 0) {
					picName = nameArray[nameArray.length - 1];
					// upload as PNG only when the file name says so
					if (picName.endsWith("png")) {
						mediaType = MEDIA_TYPE_PNG;
					} else {
						mediaType = MEDIA_TYPE_JPEG;
					}
				}
				requestBodys = builder
						.addFormDataPart("head_img",
								picName,
								RequestBody.create(mediaType, new File(Constants.TEMP_DIR + picName)))
						.build();

				Response response = TaskMethod.API_POST_USER_EDITHEADIMG.newRequest(requestBodys);
				if(response !=null){
					String resultJson = response.body().string();
					int responseCode = response.code();
					Log.i("vita", "===result = " + resultJson);
					result = (String) simpleJsonFactory.getModel(resultJson, ReturnType.headImg,responseCode);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Also posted after a caught exception, so listeners receive null when the upload
			// failed or no response came back.
			bus.post(new GetEditHeadImgEvent(result));
		}
	}

	@Override
	protected void onCancel() {
	}


	public void saveBitmap(Bitmap bitmap, String name) throws Exception {
		//根据路径获得file
		File file = new File(Constants.TEMP_DIR, name);
		// Deleting first makes the new PNG replace any older file of the same name.
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream out = new FileOutputStream(file);
		try {
			//压缩图片
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
		} finally {
			// Closed in finally, so the stream is released even when compress or flush throws.
			out.close();
		}
		Log.i("vita", "已经保存");
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		if (throwable instanceof AppException) {
			AppException appException = (AppException) throwable;
			// Codes 400 through 499 end retries. Every other code and every other throwable is
			// retried.
			if (appException.getCode() >= 400 && appException.getCode() <= 499) {
				return false;
			}
		}
		return true;
	}

}
