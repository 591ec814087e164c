/*
 * Downloads the list of operate modes from the server and upserts it into OperateModeModel,
 * without posting any event. Only the most recently constructed job sends the request. A failure
 * is rethrown so the queue can decide on a retry through shouldReRunOnThrowable.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.OperateMode;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.OperateModeModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchOperateModeJob extends BaseJob {
	
	private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    
    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient OperateModeModel operateModeModel;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    public FetchOperateModeJob() {
        // Uses the fetch-system group, so the queue runs this job one at a time with other jobs in
        // that group.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
    }
    
    /**
     * Nothing is posted when the job is queued; results appear only through the model once onRun
     * stores them.
     */
    @Override
    public void onAdded() {
    }

	@Override
	public void onRun() throws Throwable {

		// only the most recently created job of this kind does the fetch
		if (id != jobCounter.get()) {
			return;
		}

		List<OperateMode> result = null;
		try {
			EncodingBuilder eb = new EncodingBuilder();
			
			Response response = TaskMethod.API_GET_SERVICE_OPERATEMODE.newRequest(eb);
			if (response != null) {
				String content = response.body().string();
				int code = response.code();
				Log.i("vita", "===result = " + content);

				result = (List<OperateMode>) simpleJsonFactory.getModel(content,
		    			ReturnType.OperateMode, code);
			}
			
			// A null response or an unparsed body skips the write and keeps the existing rows;
			// rows are not deleted first even when a list arrives.
			if(result != null) {
				operateModeModel.insertOrReplaceAll(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// AppException codes from 400 to 499 stop retrying; any other throwable retries.
		return !(throwable instanceof AppException)
				|| ((AppException) throwable).getCode() < 400
				|| ((AppException) throwable).getCode() > 499;
	}

	@Override
	protected void onCancel() {
	}

}
