/*
 * Signs the current user out. onRun sends a request with no fields to the logout endpoint, parses
 * the reply as a Boolean, and posts it in a GetLogoutUserEvent. Exceptions are printed and not
 * rethrown, so the event goes out with whatever value result held at that point. The job runs in
 * the "fetch-user" group, in order with login and register jobs.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.user.GetLogoutUserEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.UserModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 用户注销  任务
 */
public class FetchLogoutJob extends BaseJob {

    private final int id;
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    protected transient EventBus bus;

    @Inject
    protected transient UserModel userModel;

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;


    public FetchLogoutJob() {
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-user"));
        this.id = jobCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the newest logout job does anything; older ones return without posting.
        if (id == jobCounter.get()) {

            // Starts as false, so a null response or an exception before parsing reports false. A
            // null from getModel is posted as null.
            Boolean result = false;
            try {
                EncodingBuilder eb = new EncodingBuilder();
                Response response = TaskMethod.API_GET_USER_LOGINOUT.newRequest(eb);

                if(response != null) {
                    String jsonStr = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + jsonStr);
                    result = (Boolean) simpleJsonFactory.getModel(jsonStr, ReturnType.AccountLogout, code);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try block, so it is reached on success and after a caught exception
            // alike.
            bus.post(new GetLogoutUserEvent(result));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Example: an AppException coded 403 ends retries, while code 500 or a non-AppException
        // allows one more run.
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
