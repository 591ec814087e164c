/*
 * Fetches one page of comments, in one of two modes chosen by isStatistics. In list mode, onAdded
 * first posts the comments stored for the module when page 1 of a service is requested. onRun then
 * fetches the page, replaces or extends the stored list and posts it as a refresh or load-more
 * event. In statistics mode the page's total count is written to a shared static and a
 * StatisticsEvent is posted instead. maxPage, learned during a run, drives incrementPage and
 * isLastPage. Only the newest constructed job runs.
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
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.service.GetCommentListEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.MessageModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.Page;
import cn.draviro.huangye.vo.ResultList;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchCommentListJob extends BaseJob {

    /**
     * Bumped by every constructor, so its value is the id of the most recent job across all
     * instances.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;
    /**
     * Page 1 means a refresh: it triggers the cache post, clears stored comments and selects
     * LoadingState.REFRESH.
     */
    private int currentPage = 1;
    private String sort;
    private String order;
    private String size;
    /**
     * Stays 0 until a run reads page info from the response.
     */
    private int maxPage;
    private String serviceId;
    private String userId;
    private String addTime;
    /**
     * When true, the job only reports the unread count and never stores or lists comments.
     */
    private boolean isStatistics = false;

    private String noData;
    private String module;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient MessageModel messageModel;
    @Inject
    protected transient EventBus bus;

    public FetchCommentListJob() {
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        id = jobCounter.incrementAndGet();
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void resetCurrentPage() {
        this.currentPage = 1;
    }

    /**
     * Stops one past maxPage: with maxPage 3, page 3 becomes 4, but 4 stays 4; while maxPage is
     * still 0 nothing changes.
     */
    public void incrementPage() {
        if(maxPage >= currentPage) {
            this.currentPage++;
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

    /**
     * With maxPage still 0 this is already true on page 1, before any run has set maxPage.
     */
    public boolean isLastPage() {
        return currentPage >= maxPage;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setStatistics(boolean isStatistics) {
        this.isStatistics = isStatistics;
    }

    public String getNoData() {
        return noData;
    }

    public void setNoData(String noData) {
        this.noData = noData;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @Override
    public void onAdded() {

        // Reads stored comments by module, not by service id, so the service id only gates whether
        // the cache is shown.
        if(currentPage == 1&& Strings.notEmpty(serviceId)) {
            List<Comment> commentList = messageModel.lazyLoadModelListForCommentModule(module);
            bus.post(new GetCommentListEvent(EventType.POSTING, LoadingState.CACHE, commentList));
        }
    }

    @Override
    public void onRun() throws Throwable {
        // Stale when a newer job was constructed since, e.g. id 2 against counter 4; the run stops
        // without posting.
        if(id != jobCounter.get()) {
            return;
        }

        try {
            EncodingBuilder eb = new EncodingBuilder();

            // Empty filters are left out of the request; page is always sent.
            if (Strings.notEmpty(sort)) eb.add("sort", sort);
            if (Strings.notEmpty(order)) eb.add("order", order);

            if (Strings.notEmpty(size)) eb.add("size", size);

            if (Strings.notEmpty(serviceId)) eb.add("service_id", serviceId);
            if (Strings.notEmpty(userId)) eb.add("user_id", userId );
            if (Strings.notEmpty(addTime)) eb.add("add_time", addTime);
            if (Strings.notEmpty(noData)) eb.add("no_data", noData);

            eb.add("page", String.valueOf(currentPage));

            Response response = TaskMethod.API_GET_SERVICE_COMMENTLIST.newRequest(eb);
            if (response != null) {
                String result = response.body().string();
                int responseCode = response.code();
                Log.i("vita", "===result = " + result);
                ResultList<Comment> resultList = (ResultList<Comment>) simpleJsonFactory.getModel(result, ReturnType.CommentList, responseCode);

                // Statistics mode uses only the page count; if the list or its page info is
                // missing, the run posts nothing.
                if (isStatistics && resultList != null && resultList.getPage() != null) {
                    Page rowsPage = resultList.getPage();

                    // Shared static state, overwritten on each statistics run; listeners read it
                    // after the StatisticsEvent.
                    AppStatic.commentUnReadCount = rowsPage.getCount();
                    bus.post(new StatisticsEvent(MessageStatisticsType.Comment, false));

                } else if (!isStatistics) {
                    if (resultList != null) {

                        List<Comment> commentList = resultList.getData();
                        if (commentList != null) {
                            // The stored list is cleared only on page 1 and only when new data
                            // arrived, so an empty parse keeps the old cache.
                            if(currentPage == 1) {
                                messageModel.dleletModelListForCommentModule(module);
                            }
                            for (Comment comment : commentList) {
                                // Tagged with the module so onAdded's module-based read finds
                                // these comments next time.
                                comment.setModule(module);
                                messageModel.insertOrReplaceComment(comment);
                            }
                        }

                        Page pages = resultList.getPage();
                        if (pages != null) {
                            // Updates this instance's limit, which incrementPage and isLastPage
                            // use later.
                            maxPage = pages.getMaxPage();
                        }

                        // The data list can be null even when the result is not; listeners get
                        // that null.
                        bus.post(new GetCommentListEvent(EventType.POSTED, currentPage==1?LoadingState.REFRESH:LoadingState.LOAD_MORE, resultList.getData()));
                    }
                }

            }
        } catch (Exception e) {
            // Failures are printed and rethrown to the retry policy; onCancel posts an empty list when it gives up.
            e.printStackTrace();
            throw e;
        }
    }


    @Override
    protected void onCancel() {
        // Statistics jobs post nothing on cancel; list jobs post a null list with the loading
        // state for the current page.
        if (!isStatistics) {
            bus.post(new GetCommentListEvent(EventType.POSTED, currentPage==1?LoadingState.REFRESH:LoadingState.LOAD_MORE, null));
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            // Codes 400 to 499 stop retries; any other failure, including non-AppException
            // throwables, is retried.
            if (appException.getCode() <= 499 && appException.getCode() >= 400) {
                return false;
            }
        }
        return true;
    }
}
