/*
 * Fetches one page of recommended-user search results and posts them as a GetUserListEvent.
 * Callers set optional filters and paging through setters, then queue the job. onRun sends each
 * filter that passes Strings.notEmpty plus the current page, stores the server's max page, and
 * posts POSTED with REFRESH for page 1 or LOAD_MORE otherwise. Each construction bumps a static
 * counter, and onRun returns without posting when its id is no longer the latest value.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.FriendType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.user.GetUserListEvent;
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

public class FetchSearchRecomuserListJob extends BaseJob {
    /**
     * Static, so every instance of this class draws from one sequence; the first id is 1.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient UserModel userModel;

    private String sort;
    private String order;
    private String size;
    private int maxPage;
    /**
     * Pages count from 1; resetCurrentPage restores this value and onRun maps page 1 to REFRESH.
     */
    private int currentPage = 1;

    private final int id;
    private String keyword;
    private String industryId;
    private String cityId;
    private String isRecommend;
    private String isRecommendNotin;
    private FriendType friendType;

    public FetchSearchRecomuserListJob() {
        // No group is set, so the queue does not serialise this job with others by group.
        super(new Params(Priority.LOW).requireNetwork());
        this.id = jobCounter.incrementAndGet();
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public void resetCurrentPage() {
        this.currentPage = 1;
    }

    /**
     * Advances only while currentPage has not passed maxPage: with maxPage 3, page 3 becomes 4 but
     * a second call leaves 4, and with maxPage 0 (before any parsed Page) nothing moves.
     */
    public void incrementPage() {
        if (maxPage >= this.currentPage) {
            ++this.currentPage;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsRecommendNotin() {
        return isRecommendNotin;
    }

    public void setIsRecommendNotin(String isRecommendNotin) {
        this.isRecommendNotin = isRecommendNotin;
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
     * True while maxPage is still 0, for example before any run, and for page 3 of 3.
     */
    public boolean isLastPage() {
        return this.currentPage >= this.maxPage;
    }

    public FriendType getFriendType() {
        return friendType;
    }

    public void setFriendType(FriendType friendType) {
        this.friendType = friendType;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (id != jobCounter.get()) {
            return;
        }

        ResultList<User> result = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            // Each optional parameter is added only when Strings.notEmpty accepts it; page below
            // is always sent.
            if (Strings.notEmpty(sort)) {
                eb.add("sort", sort);
            }
            if (Strings.notEmpty(order)) {
                eb.add("order", order);
            }
            if (Strings.notEmpty(size)) {
                eb.add("size", size);
            }

            if (Strings.notEmpty(keyword)) {
                eb.add("keyword", keyword);
            }
            if (Strings.notEmpty(industryId)) {
                eb.add("industry_id", industryId);
            }
            if (Strings.notEmpty(cityId)) {
                eb.add("city_id", cityId);
            }
            if (Strings.notEmpty(isRecommend)) {
                eb.add("is_recommend", isRecommend);
            }
            if (Strings.notEmpty(isRecommendNotin)) {
                eb.add("is_recommend_notin", isRecommendNotin);
            }

            eb.add("page", String.valueOf(currentPage));

            Response response = TaskMethod.API_GET_USER_SEARCH_RECOMUSER.newRequest(eb);
            if (response != null) {
                String strResult = response.body().string();
                int statusCode = response.code();
                Log.i("vita", "===result = " + strResult);

                // The raw ResultList cast assumes ReturnType.UserList yields a list of User; a
                // mismatch throws into the catch, which posts FAILURE.
                result = (ResultList) simpleJsonFactory.getModel(strResult, ReturnType.UserList, statusCode);
                if (result != null) {
                    Page page = result.getPage();
                    if (page != null) {
                        // Stored on the job itself, so a caller holding this instance sees the
                        // server's page count through getMaxPage, incrementPage and isLastPage.
                        maxPage = page.getMaxPage();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after FAILURE is posted, so the POSTED event below is
            // skipped and shouldReRunOnThrowable decides on a retry.
            bus.post(new GetUserListEvent(EventType.FAILURE, null, null));
            throw e;
        }

        // A null result here means there was no response or the parse returned null; the event
        // then carries null data.
        bus.post(new GetUserListEvent(EventType.POSTED, currentPage == 1 ? LoadingState.REFRESH : LoadingState.LOAD_MORE,
                result != null ? result.getData() : null));
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        boolean isReRun = true;
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            // Example: code 403 stops retries, while 503 or any throwable that is not an
            // AppException allows them.
            if (appException.getCode() >= 400 && appException.getCode() <= 499) {
                //40X错误，不再重试
                isReRun = false;
            }
        }

        return isReRun;
    }
}
