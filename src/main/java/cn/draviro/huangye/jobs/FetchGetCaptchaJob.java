/*
 * Requests a captcha for a mobile number as a low-priority, network-bound queued job and reports
 * the outcome as a GetCaptchaEvent on the bus. Each new instance takes an id from a class-wide
 * counter, and onRun stops early unless that id is still the latest. Otherwise it sends the
 * request, parses the body into a Boolean and posts it, null when anything failed.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.common.GetCaptchaEvent;
import cn.draviro.huangye.exception.AppException;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchGetCaptchaJob extends BaseJob {
	/**
	 * Shared by every instance; since each constructor takes the next value, only the most
	 * recently built job still matches the counter.
	 */
	private static final AtomicInteger jobCounter = new AtomicInteger(0);

	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;


	private final int id;
	private String mobile;

	public FetchGetCaptchaJob(String mobile) {
		super(new Params(Priority.LOW).requireNetwork());
		id = jobCounter.incrementAndGet();
		this.mobile=mobile;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		// a newer job of this kind has been created, this one is no longer valid.
		if (id != jobCounter.get()) {
			// Example: jobs are built with ids 1 and 2; when job 1 runs the counter reads 2, so it
			// returns without posting any event.
			return;
		}
		// Stays null when there is no response, the request throws, or the parsed model is not a
		// Boolean (the failed cast is caught below), and that null is posted as is.
		Boolean result=null;
		try {
			EncodingBuilder eb = new EncodingBuilder();
			eb.add("mobile", mobile);
			Response response = TaskMethod.API_GET_USER_GETCAPTCHA.newRequest(eb);
			if (response != null) {
				String body = response.body().string();
				int code = response.code();
				Log.i("vita", "===result = " + body);
				result= (Boolean) simpleJsonFactory.getModel(body, ReturnType.Normal, code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		bus.post(new GetCaptchaEvent(result));
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		if (throwable instanceof AppException) {
			AppException e = (AppException) throwable;
			// Codes 400 through 499 inclusive, e.g. 404, stop retries; 399, 500 or any other
			// throwable lets the queue run the job again.
			if (e.getCode() >= 400 && e.getCode() <= 499) {
				return false;
			}
		}
		return true;
	}

}
