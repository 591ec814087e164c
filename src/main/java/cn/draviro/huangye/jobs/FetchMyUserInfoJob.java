/*
 * Loads a user profile: the signed-in account when isOwn is set, or otherwise a user chosen by
 * user id and mobile. Callers set those fields before adding the job. onAdded then posts the
 * locally cached profile, and onRun fetches from the server, writes the profile back to
 * AccountModel or UserModel and posts it, or null when nothing was parsed. markLatest and
 * isSuperseded, keyed by targetKey, let only the newest job for the same target send the request.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.user.GetMyUserEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.UserModel;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchMyUserInfoJob extends BaseJob {

	private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    /**
     * userId, mobile and isOwn select the target; they must be set before the job is added, since
     * onAdded reads them immediately.
     */
    private String userId;
    private String mobile;
    private boolean isOwn;
    
    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient UserModel userModel;
    @Inject
    protected transient AccountModel accountModel;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    
    public FetchMyUserInfoJob() {
        // groupBy makes the queue run fetch-user jobs one after another, so two profile writes
        // never overlap.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-user"));
        this.id = jobCounter.incrementAndGet();
    }
    
    public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public boolean isOwn() {
		return isOwn;
	}

	public void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	@Override
    public void onAdded() {
    	// Recording the id when the job is added is what lets an older job's onRun see that it was
    	// replaced.
    	markLatest(targetKey(), id);
    	if(isOwn) {
    		Account account = accountModel.getLastModel();
    		// The account is copied into a User because GetMyUserEvent carries a User; onRun
    		// copies the same seventeen fields back the other way.
    		User user = new User();
    		user.setName(account.getName());
    		user.setEName(account.getEName());
    		user.setUserIntro(account.getUserIntro());
    		user.setHeadImg(account.getHeadImg());
    		user.setHeadSImg(account.getHeadSImg());
    		user.setTypeId(account.getTypeId());
    		user.setCtypeId(account.getCtypeId());
    		user.setCtypeCn(account.getCtypeCn());
    		user.setIndustryId(account.getIndustryId());
    		user.setCompanyJob(account.getCompanyJob());
    		user.setCompanyName(account.getCompanyName());
    		user.setProvince(account.getProvince());
    		user.setEmail(account.getEmail());
    		user.setCity(account.getCity());
    		user.setCityCn(account.getCityCn());
    		user.setProvinceCn(account.getProvinceCn());
    		user.setIndustryCn(account.getIndustryCn());
    		
    		bus.post(new GetMyUserEvent(user));
    	} else {
    		// Only userId is used for the cache lookup; mobile matters only for the server
    		// request.
    		User user = userModel.getModelById(userId);
    		bus.post(new GetMyUserEvent(user));
    	}
    }

	@Override
	public void onRun() throws Throwable {

		// only the most recently added job for the same target does the fetch
		if (isSuperseded(targetKey(), id)) {
			return;
		}

		User result = null;
		try {
			EncodingBuilder eb = new EncodingBuilder();
			
			// Each parameter is sent only when non-empty, so a job with both set sends both, and
			// one with neither sends a bare request.
			if(Strings.notEmpty(userId)) {
				eb.add("user_id", userId);
			}
			if(Strings.notEmpty(mobile)) {
				eb.add("mobile", mobile);
			}
			
			Response response = TaskMethod.API_GET_USER_USERINFO.newRequest(eb);
			if (response != null) {
				String content = response.body().string();
				int code = response.code();
				Log.i("vita", "===result = " + content);

				result = (User) simpleJsonFactory.getModel(content,
		    			ReturnType.User, code);
				
				if(result != null) {
					// For the user's own profile, the existing account row is updated in place;
					// for other users, their cached user_info rows for this userId are replaced.
					if(isOwn) {
						Account account = accountModel.getLastModel();
						account.setName(result.getName());
						account.setEName(result.getEName());
						account.setUserIntro(result.getUserIntro());
						account.setHeadImg(result.getHeadImg());
						account.setHeadSImg(result.getHeadSImg());
						account.setTypeId(result.getTypeId());
						account.setCtypeId(result.getCtypeId());
						account.setCtypeCn(result.getCtypeCn());
						account.setIndustryId(result.getIndustryId());
						account.setCompanyJob(result.getCompanyJob());
						account.setCompanyName(result.getCompanyName());
						account.setProvince(result.getProvince());
						account.setCity(result.getCity());
						account.setEmail(result.getEmail());
						account.setCityCn(result.getCityCn());
						account.setProvinceCn(result.getProvinceCn());
						account.setIndustryCn(result.getIndustryCn());
						account.update();
					} else {
						userModel.deleteModelByUserIdModule(userId, "user_info");
						userModel.insertOrReplace(result);
					}
				}
			}
		} catch (Exception e) {
			// The exception is printed but not rethrown, so onRun returns normally, and a failed
			// request still ends with a GetMyUserEvent, carrying null unless parsing had already
			// succeeded.
			e.printStackTrace();
		}
		bus.post(new GetMyUserEvent(result));
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Retries unless the throwable is an AppException with a 4xx code; for example, 403 gives
		// false and 503 gives true.
		return !(throwable instanceof AppException)
				|| ((AppException) throwable).getCode() < 400
				|| ((AppException) throwable).getCode() > 499;
	}

	private String targetKey() {
		// Example: userId "42" with no mobile gives "42|null", while every lookup of the user's
		// own profile maps to "own" whatever the ids are.
		return isOwn ? "own" : userId + "|" + mobile;
	}

	@Override
	protected void onCancel() {
	}

}
