/*
 * Logs a user in, or reloads the logged-in user's data, and reports the outcome to the screen that
 * asked. onRun builds request fields from the account according to the request type and calls the
 * login endpoint. It parses the reply into an Account, replaces the stored account, and saves the
 * latest time of each history type the reply lists. In a finally block it posts one event whose
 * class depends on the module. Exceptions are caught and turned into a null result, so onRun does
 * not throw from this path.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.base.type.HistorySelectType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.HistorySelect;
import cn.draviro.huangye.event.user.GetLoginUserEvent;
import cn.draviro.huangye.event.user.RegAndLoginUserEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.AccountModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 获取 用户信息 任务
 */
public class FetchLoginJob extends BaseJob {

    private final int id;
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    protected transient EventBus bus;

    @Inject
    protected transient AccountModel accountModel;

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    /**
     * Supplies the credentials or user id for the request, plus the name and password copied onto
     * the stored result.
     */
    private Account account;
    //请求类型：Login, GetInfo
    private AccountGetType accountGetType;
    //哪个子模块调用：login, reg
    private String module;

    /**
     * module decides which event class is posted; it is not sent to the server.
     */
    public FetchLoginJob(Account account, AccountGetType accountGetType, String module) {
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-user"));
        this.id = jobCounter.incrementAndGet();

        this.account = account;
        this.accountGetType = accountGetType;
        this.module = module;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the newest FetchLoginJob with a non-null account runs. An older job exits without
        // posting any event, even from the finally block.
        if (id == jobCounter.get() && account != null) {

            Account result = null;
            try {
                EncodingBuilder eb = new EncodingBuilder();
                // Login sends username and password, and GetInfo sends user_id. Any other type
                // sends no fields, and every type goes to the same endpoint.
                if (accountGetType == AccountGetType.Login) {
                    eb.add("username",   account.getUserName());
                    eb.add("password",   account.getPassword());
                }
                else if (accountGetType == AccountGetType.GetInfo) {
                    eb.add("user_id",   account.getUserId());
                }
                Response response = TaskMethod.API_GET_USER_LOGIN.newRequest(eb);

                if(response != null) {
                    String jsonStr = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + jsonStr);
                    result = (Account) simpleJsonFactory.getModel(jsonStr, ReturnType.AcountLoginOrEdit, code);
                    if(result != null){
                        // Stored accounts are cleared first, so the logged-in account replaces
                        // them. The name and password on that row come from the request, not from
                        // the reply.
                        accountModel.deleteModelList();
                        result.setUserName(account.getUserName());
                        result.setPassword(account.getPassword());
                        accountModel.insertOrReplace(result);

                        //处理last_time
                        List<HistorySelect> list = result.getHistorySelectList();
                        // Each history entry stores its add time under its type. Chat entries and
                        // unmatched types store nothing. Example: a Comment entry with add time
                        // "1500" calls saveMyCommentTime(1500).
                        if(list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                HistorySelect hs = list.get(i);
                                HistorySelectType type = HistorySelectType.ofType(hs.getMType());
                                // parseLong throws NumberFormatException on text that is not a
                                // number. That exception is caught below, and the result becomes
                                // null, but the account row written above stays stored.
                                long addTime = Long.parseLong(hs.getAddTime());
                                if(type == HistorySelectType.Friend)
                                    HuangYeData.saveNewFriendTime(addTime);
                                else if(type == HistorySelectType.Comment)
                                    HuangYeData.saveMyCommentTime(addTime);
                                else if(type == HistorySelectType.Admire)
                                    HuangYeData.saveMyAdmireTime(addTime);
                                else if(type == HistorySelectType.Chat)
                                    ;
                                else if(type == HistorySelectType.WhoLoodMe)
                                    HuangYeData.saveWhoReadMeTime(addTime);
                                else if(type == HistorySelectType.System) {
                                    HuangYeData.saveSysMessageTime(addTime);
                                }
                            }
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
                // Any failure, including one after the account was stored, is reported as null.
                result = null;
            }finally {
                // finally runs after both success and failure. module "login" posts
                // GetLoginUserEvent, "reg" posts RegAndLoginUserEvent, and any other value posts
                // nothing.
                if("login".equals(module))
                    bus.post(new GetLoginUserEvent(result));
                else if("reg".equals(module))
                    bus.post(new RegAndLoginUserEvent(result));
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Example: code 401 stops retries, while 503 or a non-AppException allows another run.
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
