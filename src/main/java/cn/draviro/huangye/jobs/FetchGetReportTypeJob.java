/*
 * Loads the list of report types twice: first from the local cache, then from the server. onAdded
 * posts the cached list tagged CACHE as soon as the job is queued. onRun fetches the list,
 * replaces the whole cached table when parsing yields a list, and posts the result tagged REFRESH.
 * Subscribers can therefore show cached data first and update it afterwards. onCancel posts a null
 * REFRESH event so they stop waiting.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.ReportType;
import cn.draviro.huangye.event.user.GetReportTypeEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.ReportTypeModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 获取 举报类型 任务
 */
public class FetchGetReportTypeJob extends BaseJob {

    /**
     * Sequence number drawn from the class-wide counter at construction. If jobs 1, 2 and 3 are
     * created, the counter reads 3, and only job 3 does network work in onRun.
     */
    private final int id;
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    protected transient ReportTypeModel reportTypeModel;

    @Inject
    protected transient EventBus bus;

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    public FetchGetReportTypeJob() {
        super(new Params(Priority.LOW).requireNetwork());
        this.id = jobCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {
        // Runs before any network work, so listeners get cached data even when the device is
        // offline.
        List<ReportType> result = reportTypeModel.lazyLoadModelList();
        bus.post(new GetReportTypeEvent(result, LoadingState.CACHE));
    }

    @Override
    public void onRun() throws Throwable {
        // Older jobs return without posting anything, so only the newest request produces a
        // REFRESH event.
        if (id == jobCounter.get()) {
            List<ReportType> result = null;
            try {
                EncodingBuilder eb = new EncodingBuilder();
                Response response = TaskMethod.API_GET_USER_REPORT_TYPE.newRequest(eb);

                if(response != null) {
                    String jsonStr = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + jsonStr);
                    result = (List<ReportType>) simpleJsonFactory.getModel(jsonStr, ReturnType.ReportType, code);
                    if(result != null){
                        // Clearing happens only after a non-null parse, so a null response or a
                        // failed parse leaves the old cache in place.
                        reportTypeModel.deleteModelList();
                        reportTypeModel.insertOrReplaceAll(result);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
                // Rethrown so the queue can decide on a retry. On this path no REFRESH event is
                // posted from onRun.
                throw e;
            }
            bus.post(new GetReportTypeEvent(result, LoadingState.REFRESH));
        }
    }


    @Override
    protected void onCancel() {
        bus.post(new GetReportTypeEvent(null, LoadingState.REFRESH));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Example: an AppException with code 404 stops retries, while code 500 or any other
        // throwable lets the job run again.
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            // 400~499，客户端出错，不重新执行
            if (appException.getCode() >= 400 && appException.getCode() <= 499) {
                return false;
            }
        }
        return true;
    }

}
