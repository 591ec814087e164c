/*
 * Reports a target to the server, with the report type and service ids given to the constructor,
 * and posts the server's Boolean answer as a GetUserReportEvent. onRun works only when this is the
 * newest job of its class and all three ids are non-empty. Request and parse errors are logged
 * rather than rethrown, so the event then carries null. onCancel posts nothing.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.common.GetUserReportEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchUserReportJob extends BaseJob {

    /**
     * Shared by every report job; only the job holding the latest value runs its request.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    private String targetId;
    private String reportTypeId;
    private String serviceId;
    @Inject
    protected transient EventBus bus;

    public FetchUserReportJob(String targetId, String reportTypeId, String serivceId) {
        // The "fetch-system" group keeps report jobs apart from the "fetch-user" jobs.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
        this.targetId = targetId;
        this.reportTypeId = reportTypeId;
        this.serviceId = serivceId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job does the work
        if (id == jobCounter.get() && !Strings.isEmpty(targetId) &&
                !Strings.isEmpty(reportTypeId) && !Strings.isEmpty(serviceId)) {
            // This stays null when the response is missing, parsing fails or an exception is
            // caught.
            Boolean responseModel = null;
            try {
                EncodingBuilder eb = new EncodingBuilder();
                eb.add("target_id", targetId);
                eb.add("reporttype_id", reportTypeId);
                eb.add("service_id", serviceId);
                Response response = TaskMethod.API_GET_USER_USER_REPORT.newRequest(eb);
                if (response != null) {
                    String result = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + result);
                    responseModel = (Boolean) simpleJsonFactory.getModel(result, ReturnType.Normal, code);
                }
            } catch (Exception e) {
                // The exception is not rethrown, so the queue treats the run as finished and does
                // not call shouldReRunOnThrowable for it.
                e.printStackTrace();
            }
            // Posted after both success and caught failures, so listeners always get an answer
            // from a job that passed the check above.
            bus.post(new GetUserReportEvent(responseModel));
        }

    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // client errors (4xx) are not retried
        boolean reRun = true;
        if (throwable instanceof AppException) {
            AppException e = (AppException) throwable;
            if (e.getCode() >= 400 && e.getCode() <= 499) {
                reRun = false;
            }
        }
        return reRun;
    }


}
