/*
 * Loads the details of one service for a given module. When queued, it posts the cached copy from
 * ServiceModel as a POSTING event. When it runs, it fetches the service from the server, replaces
 * the cached copy and posts POSTED, or posts FAILURE on an error reply or an exception. setModule
 * must be called before the job is queued, because onAdded and onRun both look up and store by id
 * and module. Only the most recently constructed info job does the fetch.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.GetServiceInfoEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.ErrorMsgVo;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 获取服务详情Job

 */
public class FetchServiceInfoJob extends BaseJob {

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    private String servceId;
    private String module;

    @Inject protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject protected transient ServiceModel serviceModel;
    @Inject protected transient EventBus bus;

    public FetchServiceInfoJob(String servceId) {
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
        this.servceId = servceId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @Override public void onAdded() {
        // The cached lookup result is posted as POSTING right away, so listeners can show stored
        // data before the network reply.
        if(Strings.notEmpty(servceId)) {
            Service service = serviceModel.getModelBySerivceIdAndModule(servceId, module);
            bus.post(new GetServiceInfoEvent(EventType.POSTING, service));
        }
    }

    @Override public void onRun() throws Throwable {

        // An older info job returns here without fetching and without posting POSTED or FAILURE.
        if(id != jobCounter.get()) {
            return;
        }

        if(Strings.isEmpty(servceId)) return;

        try {
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("service_id", servceId);

            Response response = TaskMethod.API_GET_SERVICE_SERVICEINFO.newRequest(eb);

            if(response != null) {
                String body = response.body().string();
                int code = response.code();

                Log.i("vita", "===result = " + body);

                Serializable result = simpleJsonFactory.getModel(body, ReturnType.ServiceInfo, code);

                // A null parse result ends the run with no further event, as does a null response,
                // so listeners then see only the earlier POSTING event.
                if(result != null) {

                    if(result instanceof ErrorMsgVo){
                        bus.post(new GetServiceInfoEvent(EventType.FAILURE, null));
                    }else {
                        Service service = (Service) result;
                        // The old cached row for this id and module is deleted before the new one
                        // is stored with the same module, so the next lookup returns the fresh
                        // copy.
                        Service old = serviceModel.getModelBySerivceIdAndModule(servceId, module);
                        if(old != null) {
                            serviceModel.deleteModel(old);
                        }
                        service.setModule(module);
                        serviceModel.insertOrReplace(service);

                        bus.post(new GetServiceInfoEvent(EventType.POSTED, service));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // Exceptions are caught and reported as FAILURE, so they do not reach
            // shouldReRunOnThrowable and the job is not retried.
            bus.post(new GetServiceInfoEvent(EventType.FAILURE, null));
        }
    }

    @Override protected void onCancel() {

    }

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
