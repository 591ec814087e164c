/*
 * Calls the click-comment service endpoint with a service id, a comment title and an optional
 * parent id. It parses the reply as a Boolean and posts it in a GetClickCommentEvent. Nothing is
 * posted when the job is queued. A run that does not throw posts the parsed value. Thrown errors
 * go to shouldReRunOnThrowable, and onCancel posts a null result.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.event.service.GetClickCommentEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class FetchClickCommentJob extends BaseJob {

    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    @Inject
    protected transient ServiceModel serviceModel;

    private String servceId;
    private String commentTitle;
    private String parentId;

    /**
     * Unlike the fetch jobs with a static counter, every queued instance sends its request, so two
     * clicks give two calls.
     */
    public FetchClickCommentJob(String serviceId, String commentTitle,String parentId) {
        // Shares the "fetch-service" group, so it runs one at a time with other jobs in that
        // group.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-service"));
        this.servceId = serviceId;
        this.commentTitle=commentTitle;
        this.parentId=parentId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Both service id and title are required; if either is empty the job returns without
        // posting any event at all.
        if (Strings.isEmpty(servceId)||Strings.isEmpty(commentTitle)) return;

        Boolean result=null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            eb.add("service_id", servceId);
            eb.add("comment_title", commentTitle);
            // parent_id is added only when non-empty, so a request without one omits the field
            // entirely.
            if (Strings.notEmpty(parentId))
                eb.add("parent_id", parentId);

            Response response = TaskMethod.API_GET_SERVICE_CLICKCOMMENT.newRequest(eb);
            if (response != null) {
                String resultJSON = response.body().string();
                int responseCode = response.code();
                Log.i("vita", "===result = " + resultJSON);
                // Stays null if there is no response.
                result = (Boolean) simpleJsonFactory.getModel(resultJSON, ReturnType.Normal, responseCode);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the job is retried; if it is finally cancelled, one null event is posted.
            throw e;
        }

        // Reached only by a run that did not throw, including one that got no response, which
        // posts null.
        bus.post(new GetClickCommentEvent(result));
    }

    @Override
    protected void onCancel() {
        // Uses the same event type as success, so a listener cannot tell a cancelled job from a
        // request that returned no response.
        bus.post(new GetClickCommentEvent(null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        if(throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            // Codes 400 to 499 end retries; every other code and every other throwable allows
            // another run.
            if(appException.getCode() <= 499 && appException.getCode() >= 400) {
                return false;
            }
        }
        return true;
    }
}
