/*
 * Asks the server to delete one service by id and, on a true answer, removes the cached copy from
 * ServiceModel. The outcome goes to the EventBus as one of three event types, chosen by the module
 * string given at construction. The constructor registers the job with markLatest, and onRun
 * checks isSuperseded with the same service id and job id before doing any work.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.service.GetDynamicDelEvent;
import cn.draviro.huangye.event.service.GetProductDelEvent;
import cn.draviro.huangye.event.service.GetServiceDelEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 删除服务

 */
public class FetchServiceDelJob extends BaseJob {

    /**
     * The counter is shared by all delete jobs. An older job for the same service, queued before a
     * newer one, returns without deleting anything or posting an event.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    private String module;

    private String serviceId;

    @Inject protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject protected transient ServiceModel serviceModel;
    @Inject protected transient EventBus bus;

    public FetchServiceDelJob(String serviceId,String module) {
        // HIGH priority; because it shares the fetch-system group with the add/edit and info jobs,
        // the queue runs these jobs one after another.
        super(new Params(Priority.HIGH).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
        this.module = module;
        this.serviceId = serviceId;
        markLatest(serviceId, id);
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        // Skips the request and posts no event when isSuperseded returns true for this service id
        // and job id.
        if(isSuperseded(serviceId, id)) {
            return;
        }

        if(Strings.isEmpty(serviceId)) return;
        // Stays null when no response arrives, so listeners can tell a missing answer (null) from
        // a false answer.
        Boolean result = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("service_id", serviceId);

            Response response = TaskMethod.API_GET_SERVICE_SERVICEDEL.newRequest(eb);

            if(response != null) {
                String body = response.body().string();
                int code = response.code();

                Log.i("vita", "===result = " + body);

                result = (Boolean)simpleJsonFactory.getModel(body, ReturnType.Normal, code);
                // The cached copy is removed only after the server confirms the delete, so a
                // failed request leaves it in place.
                if(result!=null&&result){
                    serviceModel.deleteModelById(serviceId);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            // On an exception the event carries a null result, and the method returns, skipping
            // the normal post below. module must not be null, since equals is called on it.
            if (module.equals("my_dynamic")){
                bus.post(new GetServiceDelEvent(serviceId,null));
            }else if (module.equals("dynamic_info")){
                bus.post(new GetDynamicDelEvent(serviceId,null));
            }else if (module.equals("my_product_info")){
                bus.post(new GetProductDelEvent(serviceId,null));
            }
            return;
        }

        // A module other than my_dynamic, dynamic_info or my_product_info posts no event at all.
        if(module.equals("my_dynamic")){
            bus.post(new GetServiceDelEvent(serviceId,result));
        }else if (module.equals("dynamic_info")){
            bus.post(new GetDynamicDelEvent(serviceId,result));
        }else if (module.equals("my_product_info")){
            bus.post(new GetProductDelEvent(serviceId,result));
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
