/*
 * Fetches one page of the user's friend list and posts it on the event bus. Callers set the
 * filter, sort and paging fields through the setters and then queue the job. onRun sends only the
 * non-empty values, plus the current page, and stores the server's page count in maxPage. In
 * statistics mode it records the total friend count and posts a StatisticsEvent instead of the
 * list event. Failures are rethrown to the queue. onCancel posts the list event with null data,
 * and shouldReRunOnThrowable stops retries on 4xx AppExceptions.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.FriendType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.user.GetUserFriendListEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.UserModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.Page;
import cn.draviro.huangye.vo.ResultList;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchUserFriendJob extends BaseJob {

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * Fixed at construction, so re-queuing this same instance after a newer job exists makes onRun
     * do nothing.
     */
    private final int id;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient UserModel userModel;
    @Inject
    protected transient EventBus bus;
    /**
     * Page number sent to the server, starting at 1; page 1 yields a REFRESH event and any other
     * page yields LOAD_MORE.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last response; it stays 0 until a response with a Page arrives.
     */
    private int maxPage;
    private String size;
    private String sort;
    private String order;
    private FriendType friendType;
    private String keyword;
    private String noData;
    private String addTime;
    private boolean isStatistics = false;

    public FetchUserFriendJob() {
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-user"));
        this.id = jobCounter.incrementAndGet();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void resetCurrentPage() {
        this.currentPage = 1;
    }

    /**
     * The check allows one step past the last page. For example, with maxPage 3, page 3 becomes 4
     * and then stays at 4.
     */
    public void incrementPage() {
        if (maxPage >= currentPage) {
            currentPage++;
        }
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public boolean isLastPage() {
        // Before any response maxPage is 0, so page 1 already counts as the last page.
        return currentPage >= maxPage;
    }

    public FriendType getFriendType() {
        return friendType;
    }

    public void setFriendType(FriendType friendType) {
        this.friendType = friendType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getNoData() {
        return noData;
    }

    public void setNoData(String noData) {
        this.noData = noData;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public boolean isStatistics() {
        return isStatistics;
    }

    public void setStatistics(boolean statistics) {
        isStatistics = statistics;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job does the work
        if (id == jobCounter.get()) {
            ResultList<User> responseModel = null;
            try {
                EncodingBuilder eb = new EncodingBuilder();
                if (Strings.notEmpty(sort))
                    eb.add("sort", sort);
                if (Strings.notEmpty(order))
                    eb.add("order", order);
                if (Strings.notEmpty(size))
                    eb.add("size", size);
                if (friendType != null)
                    eb.add("friend_type", friendType.getType());
                // Only null is filtered here, so an empty keyword is still sent.
                if (keyword != null)
                    eb.add("keyword", keyword);
                if (Strings.notEmpty(noData))
                    eb.add("no_data", noData);
                if (Strings.notEmpty(addTime))
                    eb.add("add_time", addTime);
                // The page is always sent, even when every other parameter is empty.
                eb.add("page", String.valueOf(currentPage));
                Response response = TaskMethod.API_GET_USER_USERFRIEND.newRequest(eb);
                if (response != null) {
                    String result = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + result);
                    responseModel = (ResultList) simpleJsonFactory.getModel(result, ReturnType.UserList, code);
                    // statistics mode only updates the friend count and skips the list event
                    if (isStatistics && responseModel != null && responseModel.getPage() != null) {
                        Page page = responseModel.getPage();
                        // The friend count is kept in a static field for other screens to read.
                        // Returning here also skips the maxPage update and the list event.
                        AppStatic.userFriendCount = page.getCount();
                        bus.post(new StatisticsEvent(MessageStatisticsType.NewFriend, false));
                        return;
                    }
                    if (responseModel != null) {
                        Page page = responseModel.getPage();
                        if (page != null) {
                            // maxPage is only updated when the response carries a Page; otherwise
                            // the previous value stays.
                            maxPage = page.getMaxPage();
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the request or parsing are passed on to the queue,
                // which decides on a retry; onCancel posts the list event with null data when it gives up.
                e.printStackTrace();
                throw e;
            }
            // Data is null when there was no response or nothing was parsed.
            bus.post(new GetUserFriendListEvent(
                    EventType.POSTED,
                    currentPage == 1 ? LoadingState.REFRESH : LoadingState.LOAD_MORE,
                    responseModel != null ? responseModel.getData() : null));
        }

    }

    @Override
    protected void onCancel() {
        // The same loading state is worked out here as in onRun, so the listener can tell a failed
        // refresh from a failed load-more.
        bus.post(new GetUserFriendListEvent(EventType.POSTED,
                currentPage == 1 ? LoadingState.REFRESH : LoadingState.LOAD_MORE, null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // client errors (4xx) are not retried
        boolean reRun = true;
        if (throwable instanceof AppException) {
            AppException e = (AppException) throwable;
            if (e.getCode() >= 400 && e.getCode() <= 499) {
                reRun = false;
            }
        }
        return reRun;
    }


}
