/*
 * Background job that downloads the user-type rights list and replaces the stored copy with it. It
 * runs at LOW priority in the network-requiring fetch-system group. Each constructor takes the
 * next value of a shared counter, and onRun does work only while that value still equals the
 * counter, so only the newest instance sends a request. The injected SimpleJsonFactory parses the
 * body, and a non-null list clears the stored rows before the new ones are inserted. Exceptions
 * propagate to the queue, where shouldReRunOnThrowable decides whether to retry.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.UserTypeRights;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.UserTypeRightsModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchUserTypeRightsJob extends BaseJob {

	/**
	 * The counter is shared by every instance of this class and always holds the id of the most
	 * recently constructed job.
	 */
	private final static AtomicInteger jobCounter = new AtomicInteger(0);

	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;
	@Inject
	protected transient UserTypeRightsModel userTypeRightsModel;

	/**
	 * Example: after three constructions the counter is 3, so jobs 1 and 2 return from onRun
	 * without a request and only job 3 fetches.
	 */
	private final int id = jobCounter.incrementAndGet();

	public FetchUserTypeRightsJob() {
		super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		if (id == jobCounter.get()) {
			List<UserTypeRights> result = null;
			try {
				EncodingBuilder eb = new EncodingBuilder();
				Response response = TaskMethod.API_GET_USER_USER_TYPERIGHTS.newRequest(eb);
				// A null response leaves result null, so the stored rights are not touched.
				if (response != null) {
					String body = response.body().string();
					int code = response.code();
					Log.i("vita", "===result = " + body);
					result = (List<UserTypeRights>) simpleJsonFactory.getModel(body, ReturnType.UserTypeRights, code);
				}
				if (null != result) {
					// The answer holds the current type's rights; the old type's rows go.
					userTypeRightsModel.deleteModelList();
					userTypeRightsModel.insertOrReplaceAll(result);
				}
			} catch (Exception e) {
				// Exceptions are printed and passed on to shouldReRunOnThrowable.
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		boolean rerun = true;
		if (throwable instanceof AppException) {
			AppException appException = (AppException) throwable;
			if (appException.getCode() >= 400 && appException.getCode() <= 499) {
				rerun = false;
			}
		}
		return rerun;
	}

}
