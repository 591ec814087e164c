/*
 * Background job that looks up users by a list of mobile numbers and posts the parsed List<User>
 * to whichever screen the module string names. The caller sets the numbers with setMobileList
 * after construction and before the job runs, since onRun reads the field when it builds the form.
 * Each instance takes the next value of a class-wide counter, and onRun does nothing unless that
 * value is still the newest. The request body is a multipart form whose single optional part is
 * mobile, and the response is parsed with ReturnType.UserAddressList.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.user.GetChatMsgEvent;
import cn.draviro.huangye.event.user.GetChatUserListEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.UserModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchMultiUserinfoListJob extends BaseJob{

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * Stamp taken from jobCounter; onRun compares it to drop every job except the last one
     * constructed.
     */
    private final int id;
    @Inject protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient UserModel userModel;
    private List<String> mobileList;
    private String module;

    public FetchMultiUserinfoListJob(final String module) {
        super(new Params(Priority.LOW).requireNetwork());
        this.id = jobCounter.incrementAndGet();
        this.module = module;

    }
    public List<String> getMobileList() {
        return mobileList;
    }

    public void setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (id != jobCounter.get()) {
            return;
        }
        List<User> result = null;
        try{
            MultipartBuilder eb = new MultipartBuilder();
            eb.type(MultipartBuilder.FORM);
            // A null list sends the form with no mobile part at all.
            if(mobileList!=null){
                // join the mobile numbers into one comma-separated value
                StringBuffer sb = new StringBuffer();
                for (int i=0; i<mobileList.size(); i++) {
                    sb.append(mobileList.get(i)).append(",");
                }
                // For ["a", "b"] the loop yields "a,b," and this step strips the last comma to
                // give "a,b". An empty list leaves the buffer empty, and the length check keeps
                // deleteCharAt from receiving -1, so mobile is sent as an empty value.
                if (sb.length()!=0 && sb.charAt(sb.length()-1)==',') {
                    sb.deleteCharAt(sb.length()-1);
                }
                eb.addFormDataPart("mobile", sb.toString());
            }
            RequestBody requestBody = eb.build();
            Response response = TaskMethod.API_POST_USER_MULTIUSERINFO.newRequest(requestBody);
            if(response!=null){
                String resultStr = response.body().string();
                int statusCode = response.code();
                Log.i("vita","===result = " + resultStr);
                result = (List<User>) simpleJsonFactory.getModel(resultStr, ReturnType.UserAddressList,statusCode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // result is null when there was no response or an exception was caught. A module other
        // than these two, including null, posts nothing.
        if("chat_msg".equals(module)){
            bus.post(new GetChatMsgEvent(result));
        }else if("chat_list".equals(module)){
            bus.post(new GetChatUserListEvent(result));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        final boolean shouldReRunOnThrowable;
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            int code = appException.getCode();
            shouldReRunOnThrowable = !(code >= 400 && code <= 499);
        } else {
            shouldReRunOnThrowable = true;
        }
        return shouldReRunOnThrowable;
    }
}
