/*
 * Runs one of two password-recovery requests, chosen by the ForgetPwdType given to the
 * constructor, and posts the parsed string in a ForgetPwdEvent. Mobile, new password and captcha
 * come only from the setters, so they must be set before the job runs. Only the most recently
 * constructed job of this class makes a request; older jobs return without posting.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.ForgetPwdType;
import cn.draviro.huangye.event.common.ForgetPwdEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchForgetPwdJob extends BaseJob {

  /**
   * Shared across all instances. Because each constructor calls incrementAndGet, the newest job's
   * id equals the current value.
   */
  private static final AtomicInteger jobCounter = new AtomicInteger(0);
  @Inject
  protected transient EventBus bus;
  @Inject
  protected transient SimpleJsonFactory simpleJsonFactory;
  private String mobile;
  private String newPwd;
  private String captcha;
  private ForgetPwdType forgetPwdType;
  private final int id = jobCounter.incrementAndGet();

  public FetchForgetPwdJob(ForgetPwdType type) {
    super(new Params(Priority.LOW)
    .requireNetwork()
    .groupBy("fetch-system"));
    
    forgetPwdType = type;
    
  }
  
  public String getMobile() {
	return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
	
	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}
  
  @Override public void onAdded() {
  }

  @Override public void onRun() throws Throwable {
    if (id != jobCounter.get()) {
      return;
    }
    
    
	String result = null;
    try {
      EncodingBuilder encodingBuilder = new EncodingBuilder();
      // Each field is sent only when it is non-empty, so a SEND_MSG job that set only the mobile
      // sends just mobile.
      if(Strings.notEmpty(mobile)){
    	  encodingBuilder.add("mobile",mobile);
      }
      if(Strings.notEmpty(newPwd)){
    	  encodingBuilder.add("newpassword",newPwd);
      }
      if(Strings.notEmpty(captcha)){
    	  encodingBuilder.add("captcha",captcha);
      }
      Response response = null;
      // A type other than PWD_CHANGE or SEND_MSG makes no request. The response stays null and the
      // final event carries a null result.
      if(ForgetPwdType.PWD_CHANGE == forgetPwdType){
    	  response = TaskMethod.API_GET_USER_FORGET_PWD_CHANGE.newRequest(encodingBuilder);
      }else if (ForgetPwdType.SEND_MSG == forgetPwdType) {
    	  response = TaskMethod.API_GET_USER_FORGET_PWD_SEND_MSG.newRequest(encodingBuilder);
	}
      
      if(response !=null){
      		String resultJson = response.body().string();
      		int responseCode = response.code();
      		Log.i("vita", "===result = " + resultJson);
      		
      		result = (String) simpleJsonFactory.getModel(resultJson, ReturnType.forgetPwdType,responseCode);
      }
      
    } catch (Exception e) {
    	e.printStackTrace();
    	// Posts a null result so listeners learn of the failure, then returns so the event below
    	// is not posted a second time.
    	bus.post(new ForgetPwdEvent(forgetPwdType, null));
    	return;
    }
    
    // Reached on every run past the id check that did not throw. The result is null when no
    // request was made or the response was null.
    bus.post(new ForgetPwdEvent(forgetPwdType, result));
  }

  @Override protected void onCancel() {
  }

  @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
    if (throwable instanceof AppException) {
      AppException appException = (AppException) throwable;
      // Client errors 400 to 499 are not retried. Any other code or throwable is retried.
      if(appException.getCode() >= 400 && appException.getCode() <= 499){
        return false;
      }
    }
    return true;
  }

}
