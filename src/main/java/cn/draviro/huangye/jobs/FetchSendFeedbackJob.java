/*
 * Submits feedback text and an email to the send-feedback API and posts the parsed Boolean outcome
 * as a GetSentFeedbackEvent. Only the most recently constructed instance makes the request; any
 * earlier one sees a newer counter value and returns without posting. Failures are logged and
 * rethrown without an event, and shouldReRunOnThrowable then decides whether to retry. onCancel
 * posts a null-result event.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.common.GetSentFeedbackEvent;
import cn.draviro.huangye.exception.AppException;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchSendFeedbackJob extends BaseJob {
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    private final int id;
    private String fbContent;
    private String email;

    public FetchSendFeedbackJob(String fbContent, String email) {
        // Shares the fetch-system group, so queued feedback jobs run one at a time.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
        this.fbContent = fbContent;
        this.email = email;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (id != jobCounter.get()) {
            return;
        }

        Boolean result = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("fb_content", fbContent);
            eb.add("email", email);

            Response response = TaskMethod.API_GET_SERVICE_SENDFEEDBACK.newRequest(eb);
            if (response != null) {
                String strResult = response.body().string();
                int statusCode = response.code();
                Log.i("vita", "===result = " + strResult);

                // A non-Boolean parse result throws ClassCastException, which the catch logs and
                // rethrows.
                result = (Boolean) simpleJsonFactory.getModel(strResult, ReturnType.Normal, statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        // Posted with null when there was no response.
        bus.post(new GetSentFeedbackEvent(result));
    }

    @Override
    protected void onCancel() {
        // Subscribers receive the same event type with a null result, matching the no-response
        // case in onRun.
        bus.post(new GetSentFeedbackEvent(null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        boolean isReRun = true;
        if (throwable instanceof AppException) {
            AppException appException = (AppException)throwable;
            // Example: code 401 returns false; code 502 returns true.
            if (appException.getCode() >= 400 && appException.getCode() <= 499) {
                //40X错误，不再重试
                isReRun = false;
            }
        }

        return isReRun;
    }
}
