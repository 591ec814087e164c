/*
 * Background job that fetches one page of a filtered service search, stores the returned services
 * locally and announces the outcome on the event bus. Callers set the filters and the page cursor
 * through the setters, then queue the job. onRun encodes every non-empty filter, sends the request
 * and parses the body into a ResultList. It then tags each service with the friend filter, records
 * the page count in maxPage and saves the list. A shared counter gives each instance an id, so
 * only the newest job actually sends a request.
 */
package cn.draviro.huangye.jobs.service;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.select.GetSearchServiceSelectEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.jobs.Priority;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.Page;
import cn.draviro.huangye.vo.ResultList;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchSearchServiceSelectJob extends BaseJob {

    /**
     * Shared by all instances and bumped by each constructor, so its current value is the id of
     * the newest job created in this process.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject EventBus bus;
    @Inject protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject protected transient ServiceModel serviceModel;

    /**
     * 1-based page sent as the page parameter; page 1 is reported to listeners as a refresh and
     * any other page as load-more.
     */
    private int currentPage = 1;
    private String Sort;
    /**
     * Defaults to descending; when Strings.notEmpty rejects the value, no order parameter is sent.
     */
    private String order = "desc";
    private String Province;
    private String City;
    private String IndustryId;
    private String Keyword;
    private String StartDate;
    private String EndDate;
    private String IsFriend;
    private String sType;
    private String size;
    private String lastUpdate;
    private String userId;
    private String showForward;

    /**
     * Page count taken from the last response that carried page info; it is 0 until then.
     */
    private int maxPage;

    /**
     * Snapshot of jobCounter taken at construction and compared in onRun to skip jobs that a newer
     * one has superseded.
     */
    private final int id;

    public FetchSearchServiceSelectJob() {
        // Low priority, runs only with network, and is grouped under fetch-system, so the job
        // queue runs it one at a time with other jobs in that group.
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
     * Advances only while maxPage is at least the current page; e.g. with maxPage 3 and page 2 the
     * page becomes 3, but before any response maxPage is 0 and page 1 stays 1.
     */
    public void incrementPage() {
        if (maxPage >= currentPage) {
            this.currentPage++;
        }
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        this.Sort = sort;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        this.Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String IndustryId) {
        this.IndustryId = IndustryId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        this.Keyword = keyword;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(String IsFriend) {
        this.IsFriend = IsFriend;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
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
     * True once the cursor reaches or passes maxPage, so it is also true before the first response
     * while maxPage is still 0.
     */
    public boolean isLastPage(){
        return currentPage >= maxPage;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShowForward() {
        return showForward;
    }

    public void setShowForward(String showForward) {
        this.showForward = showForward;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // only the most recently created job runs
        if (id != jobCounter.get()) {
            // An older job returns without a request or an event, so listeners hear only from the
            // newest search.
            return;
        }

        // Stays null when there is no response, the model is null or an exception occurs; the
        // final event then carries no data.
        ResultList<Service> result = null;

        try {
            EncodingBuilder encodingBuilder = new EncodingBuilder();
            if (Strings.notEmpty(Sort)) {
                encodingBuilder.add("sort", Sort);
            }
            if (Strings.notEmpty(order)) {
                encodingBuilder.add("order", order);
            }
            if (Strings.notEmpty(Province)) {
                encodingBuilder.add("province", Province);
            }
            if (Strings.notEmpty(City)) {
                encodingBuilder.add("city", City);
            }
            if (Strings.notEmpty(IndustryId)) {
                encodingBuilder.add("industry_id", IndustryId);
            }
            // Only null is checked here, so an empty keyword is still sent as an empty keyword
            // parameter.
            if (Keyword != null) {
                encodingBuilder.add("keyword", Keyword);
            }
            if (Strings.notEmpty(StartDate)) {
                encodingBuilder.add("start_date", StartDate);
            }
            if (Strings.notEmpty(EndDate)) {
                encodingBuilder.add("end_date", EndDate);
            }
            if (Strings.notEmpty(IsFriend)) {
                encodingBuilder.add("is_friend", IsFriend);
            }
            if (Strings.notEmpty(sType)) {
                encodingBuilder.add("s_type", sType);
            }
            if (Strings.notEmpty(size)) {
                encodingBuilder.add("size", size);
            }
            if (Strings.notEmpty(lastUpdate)) {
                // The lastUpdate value goes out under the add_time parameter name.
                encodingBuilder.add("add_time", lastUpdate);
            }
            if(Strings.notEmpty(userId)){
                encodingBuilder.add("user_id",userId);
            }
            if(Strings.notEmpty(showForward)){
                encodingBuilder.add("show_forward",showForward);
            }
            // Always sent, page 1 included.
            encodingBuilder.add("page", String.valueOf(currentPage));

            Response response = TaskMethod.API_GET_SERVICE_SERVICESELECT.newRequest(encodingBuilder);
            if (response != null) {
                final String responsejson = response.body().string();
                int statusCode = response.code();
                Log.i("vita", "===result = " + responsejson);
                // The status code is passed with the body so the factory can judge the reply; a
                // null model means nothing is stored and result stays null.
                Object model = simpleJsonFactory.getModel(responsejson, ReturnType.ServiceSelect, statusCode);

                if (model != null) {
                    result = (ResultList<Service>) model;
                    List<Service> list = result.getData();

                    // Stamps the request's friend filter onto each service before saving, so
                    // stored rows carry the filter they were fetched under.
                    for (Service service : list) {
                        service.setIsFriend(IsFriend);
                    }

                    Page page = result.getPage();
                    if (page != null) {
                        // Updated only when the response has page info; otherwise the earlier
                        // maxPage is kept.
                        maxPage = page.getMaxPage();
                    }

                    //保存服务
                    serviceModel.insertOrReplaceAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is not rethrown, so the job queue does not retry it; listeners get
            // FAILURE and then still receive the POSTED event below with null data.
            bus.post(new GetSearchServiceSelectEvent(EventType.FAILURE, null,null));
        }

        // Posted on every path that passes the id check, failures included; the loading state
        // follows currentPage, e.g. page 1 gives REFRESH and page 2 gives LOAD_MORE.
        bus.post(new GetSearchServiceSelectEvent(EventType.POSTED, currentPage == 1 ? LoadingState.REFRESH : LoadingState.LOAD_MORE, result != null ? result.getData() : null));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // AppException codes 400 to 499 stop retries; e.g. 404 returns false, while 500 or any
        // other throwable returns true and lets the job run again.
        if( throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            if(appException.getCode() >= 400 && appException.getCode() <= 499) {
                return false;
            }
        }
        return true;
    }
}
