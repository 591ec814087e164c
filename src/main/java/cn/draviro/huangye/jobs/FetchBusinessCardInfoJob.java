/*
 * Loads one user's business card, first from local storage and then from the network. When the job
 * is queued, onAdded posts the stored card as cached data. onRun then fetches the card by user id,
 * replaces the stored copy and posts the fresh result on the bus. A static counter tags each
 * instance so only the most recently constructed job makes the request. A failure posts a FAILURE
 * event and is rethrown, so shouldReRunOnThrowable decides whether to retry.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.BusinessCard;
import cn.draviro.huangye.event.service.GetBusinessCardEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.BusinessCardModel;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchBusinessCardInfoJob extends BaseJob {

    /**
     * Shared by all instances: each constructor bumps it, so its current value is always the id of
     * the newest job.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    @Inject
    protected transient BusinessCardModel businessCardModel;

    private String userId;

    public FetchBusinessCardInfoJob(String userId) {
        // Low priority and needs a network; sharing the "fetch-system" group makes it run one at a
        // time with other jobs in that group.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        id = jobCounter.incrementAndGet();
        this.userId=userId;
    }

    @Override
    public void onAdded() {
        BusinessCard businessCard = businessCardModel.getModelById(userId);
        bus.post(new GetBusinessCardEvent(EventType.POSTING, LoadingState.CACHE, businessCard));
    }

    @Override
    public void onRun() throws Throwable {
        // A newer job was built after this one, for example this id is 3 while the counter reads
        // 5, so this run stops without posting anything.
        if(id != jobCounter.get()) {
            return;
        }

        // An empty user id ends the run silently, and listeners receive only the cached event from
        // onAdded.
        if (Strings.isEmpty(userId) ) return;

        BusinessCard result = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("user_id", userId);

            Response response = TaskMethod.API_GET_USER_BUSINESSCARD_INFO.newRequest(eb);
            if (response != null) {
                String resultJSON = response.body().string();
                int responseCode = response.code();
                Log.i("vita", "===result = " + resultJSON);
                result = (BusinessCard) simpleJsonFactory.getModel(resultJSON, ReturnType.BusinessCardInfo, responseCode);

                if (result != null) {
                    // Deletes by the user id the server returned, not the requested one, so one
                    // card stays stored per user before the new one is inserted.
                    businessCardModel.deleteModelByUserId(result.getUserId());
                    businessCardModel.insertOrReplace(result);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so the retry policy decides whether the job runs again.
            bus.post(new GetBusinessCardEvent(EventType.FAILURE, null, null));
            throw e;
        }

        // Also reached when the response is null or fails to parse, and the POSTED event then
        // carries a null card.
        bus.post(new GetBusinessCardEvent(EventType.POSTED, LoadingState.REFRESH, result));
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        if(throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            // Client errors 400 to 499, such as 404, stop retries; 500 or any throwable that is
            // not an AppException is retried.
            if(appException.getCode() <= 499 && appException.getCode() >= 400) {
                return false;
            }
        }
        return true;
    }
}
