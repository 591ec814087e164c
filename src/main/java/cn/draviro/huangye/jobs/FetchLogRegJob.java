/*
 * Registers a new user with a mobile number, password and captcha. onRun posts a multipart form to
 * the register endpoint and parses the reply into an Account. On success it replaces the stored
 * account with the parsed one. Each run that passes the guard posts one GetLoginRegUserEvent
 * carrying the account or null. Exceptions in the request are caught and reported as a null event
 * rather than thrown. The job shares the "fetch-user" group with the login and logout jobs, so the
 * queue runs them one at a time.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.user.GetLoginRegUserEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.UserModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 用户注册 任务
 */
public class FetchLogRegJob extends BaseJob {

    private final int id;
    /**
     * One counter per class per process; each constructor call takes the next value, and onRun
     * compares against it.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    AccountModel accountModel;

    @Inject
    protected transient EventBus bus;

    @Inject
    protected transient UserModel userModel;

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    private Account account;
    private String captcha;

    public FetchLogRegJob(Account account, String captcha) {

        // groupBy makes the queue run "fetch-user" jobs one after another, never in parallel.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-user"));
        this.id = jobCounter.incrementAndGet();

        this.account = account;
        this.captcha = captcha;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently constructed register job with a non-null account does anything.
        // With ids 1 and 2 created, job 1 returns without posting an event.
        if (id == jobCounter.get() && account != null) {

            Account result = null;
            try {

                RequestBody requestBody = new MultipartBuilder()
                        .type(MultipartBuilder.FORM)
                        .addFormDataPart("mobile", account.getUserName())
                        .addFormDataPart("password", account.getPassword())
                        .addFormDataPart("captcha",  captcha)
                        .build();

                Response response = TaskMethod.API_POST_USER_REGISTER.newRequest(requestBody);

                if (response != null) {
                    String jsonStr = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + jsonStr);
                    result = (Account) simpleJsonFactory.getModel(jsonStr, ReturnType.AccountReg, code);
                    if(result != null){
                        // Stored accounts are cleared before the insert, so the newly registered
                        // one replaces them.
                        accountModel.deleteModelList();
                        // The stored row carries the name and password that were sent, in place of
                        // whatever the reply held for those fields.
                        result.setUserName(account.getUserName());
                        result.setPassword(account.getPassword());
                        accountModel.insertOrReplace(result);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
                bus.post(new GetLoginRegUserEvent(null));
                // Returning skips the later post, so a failed run posts only the null event.
                return;
            }
            bus.post(new GetLoginRegUserEvent(result));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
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
