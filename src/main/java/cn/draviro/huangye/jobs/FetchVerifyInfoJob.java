/*
 * Background job that asks the server for verification info about one user and posts the outcome
 * as a VerifyInfoEvent. A static counter numbers the instances, and only the newest one sends a
 * request. The target user's id goes out as to_userid. An empty id ends onRun with no request and
 * no event.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.common.VerifyInfoEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.VerifyFeedback;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchVerifyInfoJob extends BaseJob {

	private final static AtomicInteger jobCounter = new AtomicInteger(0);

	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;

	private final int id = jobCounter.incrementAndGet();

	private String toUserId;

	public FetchVerifyInfoJob(String toUserId) {
		super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
		this.toUserId = toUserId;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		if (id == jobCounter.get()) {
			if (Strings.isEmpty(toUserId))
				return;
			VerifyFeedback result = null;
			try {
				EncodingBuilder eb = new EncodingBuilder();
				eb.add("to_userid", toUserId);
				Response response = TaskMethod.API_GET_USER_VERIFY_INFO.newRequest(eb);
				if (response != null) {
					String body = response.body().string();
					int code = response.code();
					Log.i("vita", "===result = " + body);
					result = (VerifyFeedback) simpleJsonFactory.getModel(body, ReturnType.VerifyFeedback, code);
				}
			} catch (Exception e) {
				// Failures are printed and not rethrown, so control still reaches the post below.
				e.printStackTrace();
			}
			// This line runs after a success and after any caught exception alike, so subscribers
			// receive a null VerifyFeedback when the response was null or parsing failed.
			bus.post(new VerifyInfoEvent(result));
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
