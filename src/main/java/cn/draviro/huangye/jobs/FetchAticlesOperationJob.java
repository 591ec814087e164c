/*
 * Background job that sends one admire, collect, forward, read or share action for a single item
 * and reports the result to the screen module that asked for it. The constructor fixes the item,
 * the operation type, the module and a list position, and passes its id to markLatest under a key
 * built from the operation and the item. onRun returns early when isSuperseded reports a newer job
 * for that key. Otherwise it calls the endpoint for the type and parses the response into a
 * Boolean. It then posts the event class that matches the module, carrying the item id, result,
 * type and position.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationDynamicInfoModuleEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationHomeModuleEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationMomentEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationMyCollectionEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationProductInfoEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationProductListEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationTaProductListEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchAticlesOperationJob extends BaseJob {

    /**
     * Shared by all instances; per item and operation, only the job holding the latest value runs its request.
     */
    private final static AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    protected transient EventBus bus;

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    /**
     * Drawn from the shared jobCounter, so ids increase in construction order across all keys.
     */
    private final int id;

    private String serviceId;

    private String module;

    private String type;

    private AticlesOperationType aticlesOperationType;

    /**
     * Index of the item in the caller's list, passed back unchanged in the result event.
     */
    private int position;
    public FetchAticlesOperationJob(String module, String serviceId, AticlesOperationType aticlesOperationType,int position) {
        // Same low-priority, network-only fetch-system group as FetchAdmireShareForwardJob, so
        // jobs in that group run one after another.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
        this.position = position;
        this.serviceId = serviceId;
        this.module = module;
        this.aticlesOperationType = aticlesOperationType;
        // Registered at construction rather than when the job runs, so a newer job for the same
        // key supersedes an older one still waiting in the queue.
        markLatest(latestKey(), id);
    }

    private String latestKey() {
        // The key combines operation and item: a type that prints as Admire with service id 42
        // gives Admire:42, so jobs for different items or operations do not supersede each other.
        return String.valueOf(aticlesOperationType) + ":" + serviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A newer job for the same item and operation has been constructed since this one, so this
        // one ends without posting any event.
        if (isSuperseded(latestKey(), id)) {
            return;
        }

        // With no item id, nothing is sent and no event is posted.
        if(Strings.isEmpty(serviceId)){
            return;
        }

        // Stays null when the request throws or no response comes back, and the event then carries
        // that null.
        Boolean isOperation = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("service_id", serviceId);
            if (Strings.notEmpty(type)) {
                // type is optional and is sent only when setType was called before the job runs.
                eb.add("type", type);
            }

            // 响应
            Response response = null;
            if(aticlesOperationType == AticlesOperationType.Admire){
                response = TaskMethod.API_GET_SERVICE_CLICKADMIRE.newRequest(eb);
            } else if(aticlesOperationType == AticlesOperationType.Collect){
                response = TaskMethod.API_GET_SERVICE_CLICKCOLLECT.newRequest(eb);
            } else if(aticlesOperationType == AticlesOperationType.Forward){
                response = TaskMethod.API_GET_SERVICE_CLICKFORWARD.newRequest(eb);
            } else if(aticlesOperationType == AticlesOperationType.Read){
                response = TaskMethod.API_GET_SERVICE_CLICKREAD.newRequest(eb);
            } else if(aticlesOperationType == AticlesOperationType.Share){
                response = TaskMethod.API_GET_SERVICE_CLICKSHARE.newRequest(eb);
            } else {
                return;
            }

            if (null != response) {
                String result = response.body().string();
                int statusCode = response.code();
                Log.i("vita", "===result = " + result);

                // getModel receives the body and the status code, and its result is cast to
                // Boolean for the event.
                isOperation = (Boolean)this.simpleJsonFactory.getModel(result, ReturnType.AticlesOperation, statusCode);
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed here, so request and parsing failures do not
            // cause a retry; the job still posts its event, with a null result.
            e.printStackTrace();
        }

        // The module picks which event class is posted; a module other than these seven gets no
        // event.
        if("my_collection".equals(module)){
            bus.post(new GetAticlesOperationMyCollectionEvent(serviceId, isOperation, aticlesOperationType, position));
        } else if("moment".equals(module)){
            bus.post(new GetAticlesOperationMomentEvent(serviceId, isOperation, aticlesOperationType, position));
        } else if("home".equals(module)){
            bus.post(new GetAticlesOperationHomeModuleEvent(serviceId, isOperation, aticlesOperationType, position));
        } else if("dynamic_info".equals(module)){
            bus.post(new GetAticlesOperationDynamicInfoModuleEvent(serviceId, isOperation, aticlesOperationType,position));
        } else if("product_info".equals(module)){
            bus.post(new GetAticlesOperationProductInfoEvent(serviceId, isOperation, aticlesOperationType,position));
        } else if("product_list".equals(module)){
            bus.post(new GetAticlesOperationProductListEvent(serviceId, isOperation, aticlesOperationType,position));
        } else if("ta_product_list".equals(module)){
            bus.post(new GetAticlesOperationTaProductListEvent(serviceId, isOperation, aticlesOperationType,position));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Only throwables that escape onRun's try block reach here; AppException codes 400–499
        // stop retries, and everything else is retried.
        if (throwable instanceof AppException) {
            AppException e = (AppException) throwable;
            if (e.getCode() >= 400 && e.getCode() <= 499) {
                return false;
            }
        }
        return true;
    }
}
