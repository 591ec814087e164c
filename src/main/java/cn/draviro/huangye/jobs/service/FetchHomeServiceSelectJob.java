/*
 * Fetches one page of service listings from the service-select API, caches it per module through
 * ServiceModel, and reports progress on the EventBus with GetHomeServiceSelectEvent. Callers set
 * the filter fields and the page, then add the job to the queue. onAdded posts the cached list for
 * page 1 at once. onRun builds the query, parses the reply, replaces or extends the module's cache
 * and posts the outcome. A static counter shared by all instances of this class lets only the
 * newest job do network work, and maxPage, taken from the reply, drives incrementPage and
 * isLastPage.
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
import cn.draviro.huangye.event.service.select.GetHomeServiceSelectEvent;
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

public class FetchHomeServiceSelectJob extends BaseJob {
    /**
     * This counter belongs to this class alone. Each constructor takes the next value, so the
     * highest id always belongs to the most recently built job.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient ServiceModel serviceModel;

    /**
     * Page 1 counts as a refresh: it clears the module cache and reports REFRESH. Any other page
     * reports LOAD_MORE.
     */
    private int currentPage = 1;

    private String sort;
    /**
     * Sent as the order parameter unless it is set to null or empty.
     */
    private String order = "desc";
    private String province;
    private String city;
    private String industryId;
    private String keyword;
    private String startDate;
    private String endDate;
    private String isFriend;
    private String sType;
    private String size;
    /**
     * Stays 0 until a reply carries a Page, so before the first success isLastPage is true for any
     * page of 0 or more.
     */
    private int maxPage;
    private String lastUpdate;
    private String userId;
    /**
     * Tags each stored Service and selects which cached rows are loaded or deleted.
     */
    private String module;

    /**
     * Fixed at construction and compared with jobCounter in onRun.
     */
    private final int id;

    public FetchHomeServiceSelectJob() {
        // The job runs at low priority and waits for a network connection. It shares the
        // "fetch-system" group, so the queue runs it one at a time with other jobs in that group.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        id = jobCounter.incrementAndGet();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void resetCurrentPage(){
        this.currentPage = 1;
    }

    /**
     * Advances only while the current page is not past maxPage. With maxPage 3, page 3 becomes 4;
     * with maxPage 0 (no reply yet), page 1 stays 1.
     */
    public void incrementPage(){
        if (maxPage >= currentPage){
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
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
     * With maxPage 5, pages 5 and up count as last.
     */
    public boolean isLastPage() {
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

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @Override
    public void onAdded() {
        // For a first page, posts the rows stored under module as a POSTING/CACHE event before any
        // network step, so stored data can be shown at once. Later pages post nothing here.
        if (currentPage == 1) {
            List<Service> serviceList = serviceModel.loadModelListModule(module);
            bus.post(new GetHomeServiceSelectEvent(EventType.POSTING, LoadingState.CACHE, serviceList));
        }
    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job performs the request
        if (id == jobCounter.get()) {
            ResultList<Service> result = null;

            try {
                EncodingBuilder eb = new EncodingBuilder();
                // Each filter is sent only when Strings.notEmpty passes.
                if (Strings.notEmpty(sort))
                    eb.add("sort", sort);
                if (Strings.notEmpty(order))
                    eb.add("order", order);
                if (Strings.notEmpty(province))
                    eb.add("province", province);
                if (Strings.notEmpty(city))
                    eb.add("city", city);
                if (Strings.notEmpty(industryId))
                    eb.add("industry_id", industryId);
                // Unlike the other filters, keyword is checked only for null, so an empty keyword
                // is still sent.
                if (keyword != null){
                    eb.add("keyword", keyword);
                }
                if (Strings.notEmpty(startDate))
                    eb.add("start_date", startDate);
                if (Strings.notEmpty(endDate))
                    eb.add("end_date", endDate);
                if (Strings.notEmpty(isFriend))
                    eb.add("is_friend", isFriend);
                if (Strings.notEmpty(sType))
                    eb.add("s_type", sType);
                if (Strings.notEmpty(size))
                    eb.add("size", size);
                // lastUpdate is sent under the name add_time.
                if (Strings.notEmpty(lastUpdate))
                    eb.add("add_time", lastUpdate);
                if (Strings.notEmpty(userId))
                    eb.add("user_id", userId);
                // The page number is sent on every request, even when no filter is.
                eb.add("page", String.valueOf(currentPage));

                Response response = TaskMethod.API_GET_SERVICE_SERVICESELECT.newRequest(eb);
                // A null response skips parsing and storing; result stays null, so the POSTED
                // event below carries no data.
                if (response != null) {
                    // The body is read once into a string, and both it and the status code go to
                    // the parser.
                    String body = response.body().string();
                    int code = response.code();
                    Log.i("vita", "===result = " + body);
                    // If the parser returns null, nothing is stored and POSTED carries null data.
                    if ((result = (ResultList<Service>) simpleJsonFactory.getModel(body, ReturnType.ServiceSelect, code)) != null) {
                        // Deleting before inserting makes a page-1 reply replace the module's
                        // cache; later pages only add or replace rows.
                        if (currentPage == 1) serviceModel.deletModelListForModule(module);
                        List<Service> serviceList = result.getData();
                        for (Service service : serviceList){
                            // Stamps module on each row so that loadModelListModule finds these
                            // rows on the next cached load.
                            service.setModule(module);
                        }
                        Page page = result.getPage();
                        if (page != null) {
                            // A reply without a Page leaves maxPage at its previous value.
                            maxPage = page.getMaxPage();
                        }
                        serviceModel.insertOrReplaceAll(serviceList);
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown inside the try end here and never reach the queue, so they do
                // not cause a retry.
                e.printStackTrace();
                bus.post(new GetHomeServiceSelectEvent(EventType.FAILURE, null, null));
            }
            // Posted after both success and failure, so a FAILURE event is followed by this one.
            // Page 1 gives REFRESH and any other page LOAD_MORE. If an exception came after result
            // was assigned, the parsed data is still sent.
            bus.post(new GetHomeServiceSelectEvent(EventType.POSTED, currentPage == 1 ? LoadingState.REFRESH : LoadingState.LOAD_MORE, result != null ? result.getData() : null));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Retries by default. Only an AppException with a code from 400 through 499 stops it: 404
        // ends the job, while 500 or any other throwable retries. Since onRun catches Exception
        // inside its try, this sees only throwables raised outside that block.
        boolean reRun = true;
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            if (appException.getCode() >= 400 && appException.getCode() <= 499) {
                reRun = false;
            }
        }
        return reRun;
    }
}
