/*
 * Background job that refreshes the user's collect list from the server and keeps a local copy in
 * MyCollectModel. onAdded posts the cached list at once as a POSTING/CACHE event. onRun fetches
 * the list, parses it with ReturnType.MyCollect, swaps the cache contents and posts the fresh list
 * as POSTED/REFRESH. A class-wide counter stamps every instance so that only the most recently
 * constructed job does the fetch. onCancel posts a POSTED/REFRESH event with a null list.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.MyCollect;
import cn.draviro.huangye.event.service.GetMyCollectEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.MyCollectModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchMyCollectJob extends BaseJob {

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient MyCollectModel myCollectModel;

    public FetchMyCollectJob() {
        super(new Params(Priority.LOW).requireNetwork());
        this.id = jobCounter.incrementAndGet();

    }

    @Override
    public void onAdded() {
        List<MyCollect> myCollectList= myCollectModel.lazyLoadModelList();
        bus.post(new GetMyCollectEvent(EventType.POSTING, LoadingState.CACHE,myCollectList));
    }

    @Override
    public void onRun() throws Throwable {
        // A stale job returns here without posting any event, so the only event its listeners
        // receive is the cached POSTING one sent by onAdded.
        if (id != jobCounter.get()) {
            return;
        }
        List<MyCollect> result = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            Response response = TaskMethod.API_GET_SERVICE_MYCOLLECT.newRequest(eb);
            if (response != null) {
                String resultStr = response.body().string();
                int statusCode = response.code();
                Log.i("vita", "===result = " + resultStr);
                result = (List<MyCollect>) simpleJsonFactory.getModel(resultStr, ReturnType.MyCollect, statusCode);
                // Deleting before inserting makes the cache hold exactly the server's list; a null
                // parse result keeps the old cache.
                if(result!=null){
                    myCollectModel.deleteModelList();
                    myCollectModel.insertOrReplaceAll(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so the job queue sees the failure and consults shouldReRunOnThrowable; on
            // this path the POSTED event below is skipped.
            throw e;
        }
        bus.post(new GetMyCollectEvent(EventType.POSTED, LoadingState.REFRESH, result));
    }

    @Override
    protected void onCancel() {
        bus.post(new GetMyCollectEvent(EventType.POSTED, LoadingState.REFRESH, null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        final boolean shouldReRunOnThrowable;
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            int code = appException.getCode();
            shouldReRunOnThrowable = !(code >= 400 && code <= 499);
        } else {
            shouldReRunOnThrowable = true;
        }
        return shouldReRunOnThrowable;
    }
}
