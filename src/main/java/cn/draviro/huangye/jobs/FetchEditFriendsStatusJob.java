/*
 * Sends a request that edits the friend status toward a target user, then posts the parsed
 * FriendStatusVo on the event bus. The constructor registers this job's id under the key
 * editType:targetId, and onRun checks that same key before any work, so both places must build the
 * key the same way. The module field picks which of two event types carries the result, and the
 * position given to the constructor is echoed back in that event. Request failures end in an event
 * with a null result, not a thrown exception.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.event.user.GetEditFriendsStatusEvent;
import cn.draviro.huangye.event.user.GetRecommendationFriendsStatusEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.FriendStatusVo;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Edits the friend status of a target user and posts the result.
 *
 */
public class FetchEditFriendsStatusJob extends BaseJob {

  /**
   * Shared by every instance of this class, and each constructor draws the next value, so the
   * first job gets 1 and the second gets 2.
   */
  private static final AtomicInteger jobCounter = new AtomicInteger(0);
  @Inject
  protected transient EventBus bus;
  @Inject
  protected transient SimpleJsonFactory simpleJsonFactory;
  private String targetId;
  private String editType;
  private AccountGetType accountGetType;
  private final int id = jobCounter.incrementAndGet();
  
  private int position = Constants.Common.NONE_POSITION;
  public String getModule() {
	return module;
  }

  public void setModule(String module) {
	this.module = module;
  }

/**
 * Set through setModule after construction. Only the exact value "Recommendation" routes results
 * to GetRecommendationFriendsStatusEvent; null or any other value gives GetEditFriendsStatusEvent.
 */
private String module;

  public FetchEditFriendsStatusJob(String targetId, String editType,int position) {
    super(new Params(Priority.LOW)
    .requireNetwork()
    .groupBy("fetch-user"));
    
    this.targetId = targetId;
    this.editType = editType;
    this.position = position;
    markLatest(editType + ":" + targetId, id);
  }

  
  
  @Override public void onAdded() {
  }

  @Override public void onRun() throws Throwable {
    // Only the newest job for the same target and edit type does any work. An older one that runs
    // after a newer one was created returns without a request or an event.
    if (isSuperseded(editType + ":" + targetId, id)) {
      return;
    }

    // When either value is empty, no request is made and no event is posted, so a listener waiting
    // on this job receives nothing.
    if(!Strings.isEmpty(targetId) && !Strings.isEmpty(editType)){
    	FriendStatusVo result = null;
    	try {
            EncodingBuilder encodingBuilder = new EncodingBuilder();
            encodingBuilder.add("edit_type",editType);
            encodingBuilder.add("target_id",targetId);
            Response response = TaskMethod.API_GET_USER_EDIT_FRIENDS_STATUS.newRequest(encodingBuilder);
            if(response !=null){
                String resultJson = response.body().string();
                int responseCode = response.code();
                Log.i("vita", "===result = " + resultJson);
                result = (FriendStatusVo) simpleJsonFactory.getModel(resultJson, ReturnType.EditFriendsStatus,responseCode);
            }
    	} catch (Exception e) {
    		e.printStackTrace();
    		// The null result tells the listener the edit failed, and the return keeps the success
    		// branch below from posting a second event.
    		if("Recommendation".equals(module)){
        		bus.post(new GetRecommendationFriendsStatusEvent(editType,targetId,null,position));
    		}else{
        		bus.post(new GetEditFriendsStatusEvent(editType,targetId,null,position));
    		}
    		return;
    	}
    	if("Recommendation".equals(module)){
    		bus.post(new GetRecommendationFriendsStatusEvent(editType,targetId,result,position));
		}else{
    		bus.post(new GetEditFriendsStatusEvent(editType,targetId,result,position));
		}
    }
    
    
  }

  @Override protected void onCancel() {
  }

  @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
    if (throwable instanceof AppException) {
      AppException appException = (AppException) throwable;
      // Codes 400 through 499 stop retries, so 404 gives false. A 500, any other AppException
      // code, or any other throwable returns true and the job runs again.
      if(appException.getCode() >= 400 && appException.getCode() <= 499){
        return false;
      }
    }
    return true;
  }

}
