/*
 * Sends an edited user profile to the server and stores the account the server returns. The
 * constructor keeps the Account and takes a sequence number from a counter shared by every job of
 * this class. When the queue runs the job, onRun builds a multipart form from the non-empty
 * account fields and posts it. It parses the reply into an Account, then either copies that onto
 * the locally stored account or inserts it. The outcome is posted on the event bus as a
 * GetEditUserEvent, and onCancel posts the same event with null. shouldReRunOnThrowable stops
 * retries for 4xx AppExceptions.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.user.GetEditUserEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * The injected fields are transient and are filled by the inject adapter; account is the only
 * request data the job carries.
 */
public class FetchUserEditJob extends BaseJob {

    /**
     * Each constructor takes the next value, so the newest job always holds the current count. For
     * example, after jobs 1, 2 and 3 are created, jobs 1 and 2 find the counter at 3 and skip
     * their work.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient AccountModel accountModel;

    /**
     * The profile values to send; when it is null, onRun does nothing and posts no event.
     */
    protected Account account;

    @Inject
    protected transient EventBus bus;

    public FetchUserEditJob(Account account) {
        // Low priority and requireNetwork make the queue hold the job until a network is
        // available. FetchUserFriendJob uses the same group name, "fetch-user".
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-user"));
        this.id = jobCounter.incrementAndGet();
        this.account = account;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job does the work
        if (id == jobCounter.get() && account != null) {
            // This stays null when the request returns no response or the parser returns nothing,
            // and the event then carries null.
            Account responseModel = null;
            try {
                MultipartBuilder eb = new MultipartBuilder();
                // FORM makes the body multipart/form-data.
                eb.type(MultipartBuilder.FORM);
                // Only non-empty values are added, so a field left blank is not sent at all rather
                // than sent as empty.
                if (Strings.notEmpty(account.getName())) {
                    eb.addFormDataPart("name", account.getName());
                }
                if (Strings.notEmpty(account.getEName())) {
                    eb.addFormDataPart("e_name", account.getEName());
                }
                if (Strings.notEmpty(account.getEmail())) {
                    eb.addFormDataPart("email", account.getEmail());
                }
                if (Strings.notEmpty(account.getUserIntro())) {
                    eb.addFormDataPart("user_intro", account.getUserIntro());
                }
                if (Strings.notEmpty(account.getIndustryId())) {
                    eb.addFormDataPart("industry_id", account.getIndustryId());
                }
                if (Strings.notEmpty(account.getCompanyJob())) {
                    eb.addFormDataPart("company_job", account.getCompanyJob());
                }
                if (Strings.notEmpty(account.getCompanyName())) {
                    eb.addFormDataPart("company_name", account.getCompanyName());
                }
                if (Strings.notEmpty(account.getCtypeId())) {
                    eb.addFormDataPart("ctype_id", account.getCtypeId());
                }
                if (Strings.notEmpty(account.getProvince())) {
                    eb.addFormDataPart("province", account.getProvince());
                }
                if (Strings.notEmpty(account.getCity())) {
                    eb.addFormDataPart("city", account.getCity());
                }
                RequestBody requestBody = eb.build();
                Response response = TaskMethod.API_POST_USER_USEREDIT.newRequest(requestBody);
                if (response != null) {
                    // The body can be read as a string only once; the status code is passed to the
                    // parser along with it.
                    String result = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + result);
                    // The parser returns the server's view of the account, or null; a null result
                    // leaves local storage untouched.
                    responseModel = (Account) simpleJsonFactory.getModel(result, ReturnType.AcountLoginOrEdit, code);
                    if (responseModel != null) {
                        // When an account is already stored, the server values are copied onto
                        // that stored record and saved with update(), instead of replacing the
                        // record.
                        Account lastModel = accountModel.getLastModel();
                        if (lastModel != null) {
                            lastModel.setCompanyName(responseModel.getCompanyName());
                            lastModel.setCompanyJob(responseModel.getCompanyJob());
                            lastModel.setName(responseModel.getName());
                            lastModel.setIndustryId(responseModel.getIndustryId());
                            lastModel.setCtypeId(responseModel.getCtypeId());
                            lastModel.setUserIntro(responseModel.getUserIntro());
                            lastModel.setProvince(responseModel.getProvince());
                            lastModel.setCity(responseModel.getCity());
                            lastModel.setEmail(responseModel.getEmail());
                            lastModel.setName(responseModel.getName());
                            lastModel.setEName(responseModel.getEName());
                            lastModel.setUserIntro(responseModel.getUserIntro());
                            lastModel.setHeadImg(responseModel.getHeadImg());
                            lastModel.setHeadSImg(responseModel.getHeadSImg());
                            lastModel.setTypeId(responseModel.getTypeId());
                            lastModel.setCtypeId(responseModel.getCtypeId());
                            lastModel.setCompanyJob(responseModel.getCompanyJob());
                            lastModel.setIndustryId(responseModel.getIndustryId());
                            lastModel.setCompanyName(responseModel.getCompanyName());
                            lastModel.setProvince(responseModel.getProvince());
                            lastModel.setCity(responseModel.getCity());
                            lastModel.setCityCn(responseModel.getCityCn());
                            lastModel.setProvinceCn(responseModel.getProvinceCn());
                            lastModel.setIndustryCn(responseModel.getIndustryCn());
                            lastModel.update();
                        } else {
                            // With no stored account, the parsed server account becomes the stored
                            // one.
                            accountModel.insertOrReplace(responseModel);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the request, parsing or storage are passed on to the queue,
                // which decides through shouldReRunOnThrowable whether to run the job again.
                e.printStackTrace();
                // Rethrowing skips the success event, so the queue's retry decision and onCancel
                // determine what listeners receive.
                throw e;
            }
            // A null account means nothing was saved; when the queue gives up, onCancel posts it.
            bus.post(new GetEditUserEvent(responseModel));
        }

    }

    @Override
    protected void onCancel() {
        // This runs when the queue gives up on the job, so listeners still get an event and see
        // null as failure.
        bus.post(new GetEditUserEvent(null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // client errors (4xx) are not retried
        boolean reRun = true;
        if (throwable instanceof AppException) {
            AppException e = (AppException) throwable;
            // For example, code 404 gives false and the job is dropped, 500 gives true, and any
            // Throwable that is not an AppException is always retried.
            if (e.getCode() >= 400 && e.getCode() <= 499) {
                reRun = false;
            }
        }
        return reRun;
    }


}
