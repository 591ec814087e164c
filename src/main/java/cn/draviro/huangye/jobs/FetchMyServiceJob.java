/*
 * Fetches the user's service list and read markers from the server on the job queue, keeping a
 * local copy in MyServiceModel. onAdded posts whatever the model already holds. onRun replaces the
 * stored services with the server's and posts them, and onCancel posts an empty result. A static
 * counter lets only the newest job send the request; older jobs return from onRun without posting
 * anything.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.MyService;
import cn.draviro.huangye.entity.Read;
import cn.draviro.huangye.event.service.GetMyServiceEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.MyServiceModel;
import cn.draviro.huangye.vo.MyServiceVo;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchMyServiceJob extends BaseJob {

	/**
	 * Shared by every instance; each constructor takes the next value as its id, so the counter's
	 * current value is always the id of the newest job built.
	 */
	private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    
    /**
     * Transient keeps the injected services out of Java serialization of the job; the injection
     * adapter sets them after construction.
     */
    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient MyServiceModel myServiceModel;

    public FetchMyServiceJob() {
        super(new Params(Priority.LOW).requireNetwork());
        this.id = jobCounter.incrementAndGet();
    }
	
    @Override
    public void onAdded() {
    	
    	List<MyService> myServiceList = myServiceModel.lazyLoadModelList();
    	List<Read> readList = myServiceModel.lazyLoadModelReadList(Constants.MyInfo.READ_SERVICE);
        
    	MyServiceVo myServiceVo = new MyServiceVo();
    	myServiceVo.setServiceList(myServiceList);
    	myServiceVo.setReadList(readList);
    	
    	// This CACHE event comes first. onRun later posts REFRESH with the server result; onCancel
    	// posts null after a failed fetch.
    	bus.post(new GetMyServiceEvent(EventType.POSTING, LoadingState.CACHE, myServiceVo));
    }

	@Override
	public void onRun() throws Throwable {

		// only the most recently created job of this kind does the fetch
		if (id != jobCounter.get()) {
			return;
		}

		MyServiceVo result = null;
		try {
			EncodingBuilder eb = new EncodingBuilder();
			
			Response response = TaskMethod.API_GET_SERVICE_MYSERVICE.newRequest(eb);
			if (response != null) {
				String content = response.body().string();
				int code = response.code();
				Log.i("vita", "===result = " + content);

				result = (MyServiceVo) simpleJsonFactory.getModel(content,
						ReturnType.MyService, code);
				
				// A null result, from either a null response or a body that did not parse, leaves
				// the stored services untouched, and the REFRESH event below carries null.
				if(result != null) {
					// Clearing first makes the stored service list match the server's list instead
					// of merging with old rows.
					myServiceModel.deleteModelList();
					
					List<MyService> myServiceList = result.getServiceList();
					if(myServiceList != null) {
						myServiceModel.insertOrReplaceAll(myServiceList);
					}
					
					List<Read> readList = result.getReadList();
					if(readList != null) {
						
						for(Read read : readList) {
							// Tagging each read with READ_SERVICE lets lazyLoadModelReadList in
							// onAdded find these rows on the next run.
							read.setBelongId(Constants.MyInfo.READ_SERVICE);
						}
						
						myServiceModel.insertOrReplaceReadAll(readList);
					}
				}
			}
		} catch (Exception e) {
			// Rethrowing hands the failure to the job queue, which asks shouldReRunOnThrowable
			// whether to retry; the REFRESH post below is skipped.
			e.printStackTrace();
			throw e;
		}
		bus.post(new GetMyServiceEvent(EventType.POSTED, LoadingState.REFRESH,
				result));
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Retries everything except an AppException with a code from 400 to 499: 404 stops, while
		// 500 or any other throwable retries. The casts run only after the instanceof test has
		// passed, so they cannot fail.
		return !(throwable instanceof AppException)
				|| ((AppException) throwable).getCode() < 400
				|| ((AppException) throwable).getCode() > 499;
	}

	@Override
	protected void onCancel() {
		bus.post(new GetMyServiceEvent(EventType.POSTED, LoadingState.REFRESH, null));
	}

}
