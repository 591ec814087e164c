/*
 * Background job that asks the server to change the user's password and reports the outcome on the
 * EventBus as a GetModifyPwdEvent. The constructor stores both passwords and stamps the job with
 * the next value of a class-wide counter. onRun only sends the request while that stamp is still
 * the latest, so of several jobs created in a row only the newest does the work. The response is
 * parsed into the Boolean that the event carries, or null when there is no response or an
 * exception is caught.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.user.GetModifyPwdEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchModifyPwdJob extends BaseJob{

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    @Inject protected transient EventBus bus;
    @Inject protected transient SimpleJsonFactory simpleJsonFactory;
    private String oldPwd;
    private String newPwd;

    public FetchModifyPwdJob(String oldPwd, String newPwd) {
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();
        this.oldPwd= oldPwd;
        this.newPwd= newPwd;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A stale job (for example id 1 after a second job took id 2) or an empty new password
        // ends the run with no event posted at all.
        if (id != jobCounter.get() || Strings.isEmpty(newPwd)) {
            return;
        }
        Boolean result = null;
        try{
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("old_pwd",oldPwd);
            eb.add("new_pwd",newPwd);
            Response response = TaskMethod.API_GET_USER_MODIFYPWD.newRequest(eb);
            if(response!=null){
                String resultStr = response.body().string();
                int statusCode = response.code();
                Log.i("vita","===result = "+resultStr);
                result = (Boolean) simpleJsonFactory.getModel(resultStr, ReturnType.Normal,statusCode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        bus.post(new GetModifyPwdEvent(result));
    }

    @Override
    protected void onCancel() {

    }

    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        final boolean shouldReRunOnThrowable;
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            int code = appException.getCode();
            // An AppException with a client-error code is treated as final: code 404 gives false
            // and code 500 gives true. Any throwable that is not an AppException also gives true.
            shouldReRunOnThrowable = !(code >= 400 && code <= 499);
        } else {
            shouldReRunOnThrowable = true;
        }
        return shouldReRunOnThrowable;
    }
}
