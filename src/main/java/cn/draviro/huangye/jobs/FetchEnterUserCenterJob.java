/*
 * Sends the target user id as to_userid to the enter-user-center endpoint. Only the most recently
 * constructed job of this class makes the request, which the static counter checks. The response
 * is parsed with ReturnType.Normal, but no event is posted. Exceptions are printed and swallowed,
 * so the job completes normally.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchEnterUserCenterJob extends BaseJob {

  private static final AtomicInteger jobCounter = new AtomicInteger(0);
  @Inject
  protected transient EventBus bus;
  @Inject
  protected transient SimpleJsonFactory simpleJsonFactory;
  private String userId;
  private final int id = jobCounter.incrementAndGet();

  public FetchEnterUserCenterJob(String userid) {
    // Has no groupBy, unlike the other jobs here, so the queue does not tie this job to their
    // groups.
    super(new Params(Priority.LOW)
    .requireNetwork());
    
    userId = userid;
  }
  
  @Override public void onAdded() {
  }

  @Override public void onRun() throws Throwable {
    if (id != jobCounter.get()) {
      return;
    }
    // An empty id skips the request entirely.
    if(!Strings.isEmpty(userId)){
        try {
            EncodingBuilder encodingBuilder = new EncodingBuilder();
            encodingBuilder.add("to_userid", userId);
            Response response = TaskMethod.API_GET_USER_ENTER_USERCENTER.newRequest(encodingBuilder);
            if(response !=null){
                String resultJson = response.body().string();
                int responseCode = response.code();
                Log.i("vita", "===result = " + resultJson);
                Boolean result = (Boolean) simpleJsonFactory.getModel(resultJson, ReturnType.Normal, responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
  }
  
  @Override protected void onCancel() {
  }

  @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
    if (throwable instanceof AppException) {
      AppException appException = (AppException) throwable;
      // A 404 gives false and stops retries. A 500 or a throwable that is not an AppException
      // gives true.
      if(appException.getCode() >= 400 && appException.getCode() <= 499){
        return false;
      }
    }
    return true;
  }

}
