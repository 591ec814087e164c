/*
 * Sends one field/value pair to the save-user-extend API from a network-gated, LOW-priority queue
 * job and reports the parsed outcome on the EventBus as a GetSaveUserExtendEvent. The constructor
 * stamps a per-class id and passes it with the field to markLatest. onRun asks isSuperseded with
 * the same pair before doing any work. Network and parsing failures are logged and swallowed, so
 * the event is still posted, carrying a null result.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.user.GetSaveUserExtendEvent;
import cn.draviro.huangye.exception.AppException;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchSaveUserExtendJob extends BaseJob {
    /**
     * Shared by all instances of this class. Each constructor takes the next number, so only the
     * most recently built job for a given field still holds a matching id.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    private final int id;
    private String field;
    private String value;

    public FetchSaveUserExtendJob(String field, String value) {
        // Jobs sharing the fetch-user group run one at a time in the queue.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-user"));
        this.id = jobCounter.incrementAndGet();
        markLatest(field, this.id);
        this.field = field;
        this.value = value;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // A newer instance of this class exists for the same field, so this one returns without posting any event.
        if (isSuperseded(field, id)) {
            return;
        }

        Boolean result = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("field", field);
            eb.add("val", value);

            Response response = TaskMethod.API_GET_USER_SAVE_USER_EXTEND.newRequest(eb);
            if (response != null) {
                String strResult = response.body().string();
                int statusCode = response.code();
                Log.i("vita", "===result = " + strResult);

                // The cast expects ReturnType.Normal to yield a Boolean; a ClassCastException here
                // lands in the catch below and leaves result null.
                result = (Boolean) simpleJsonFactory.getModel(strResult, ReturnType.Normal, statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bus.post(new GetSaveUserExtendEvent(result, field, value));
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        boolean isReRun = true;
        if (throwable instanceof AppException) {
            AppException appException = (AppException)throwable;
            // Example: an AppException with code 404 returns false and the job is not retried;
            // code 500, or any other throwable, returns true.
            if (appException.getCode() >= 400 && appException.getCode() <= 499) {
                //40X错误，不再重试
                isReRun = false;
            }
        }

        return isReRun;
    }
}
