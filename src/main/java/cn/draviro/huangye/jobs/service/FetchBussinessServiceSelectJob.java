/*
 * Fetches one page of service listings for a module, caches it through ServiceModel and reports
 * progress on the EventBus. Callers set the filter fields and page before queuing the job. onAdded
 * then posts any cached rows for a first-page request, and onRun builds the query, stores the
 * parsed page and posts the outcome. A static counter lets only the most recently constructed job
 * of this class do network work. maxPage, taken from the response, drives incrementPage and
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
import cn.draviro.huangye.event.service.select.GetBussinessServiceSelectEvent;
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

public class FetchBussinessServiceSelectJob extends BaseJob {

    /**
     * Shared by every instance of this class; each constructor increments it, so its current value
     * belongs to the newest job.
     */
    private final static AtomicInteger jobCounter = new AtomicInteger(0);

    /**
     * This job's counter value, compared in onRun to skip jobs that a newer one has superseded.
     */
    private final int id;
    /**
     * One-based; page 1 is treated as a refresh that replaces the module's cached rows.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a response with page info is parsed or setMaxPage is called.
     */
    private int maxPage;
    private String sort;
    /**
     * Defaults to descending, so an order parameter is sent unless a caller clears it.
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
    private String lastUpdate;
    private String userId;
    private String module;
    private String showForward;

    @Inject
    EventBus bus;
    /**
     * Transient fields are skipped by Java serialization, so a deserialized job has none of them
     * until it is injected again.
     */
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient ServiceModel serviceModel;

    /**
     * Low priority, held until a network is available, and grouped so that jobs in the
     * "fetch-system" group run one at a time.
     */
    public FetchBussinessServiceSelectJob() {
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
     * Advances only while currentPage has not passed maxPage, so it can end one beyond it. With
     * maxPage 3, page 3 becomes 4 and further calls do nothing. With maxPage still 0, page 1 stays
     * put.
     */
    public void incrementPage() {
        if (maxPage >= currentPage)
            currentPage++;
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
     * With the default maxPage of 0, page 1 already counts as last; with maxPage 5, pages 5 and up
     * do.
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

    public String getShowForward() {
        return showForward;
    }

    public void setShowForward(String showForward) {
        this.showForward = showForward;
    }

    /**
     * Runs when the queue accepts the job. For a first-page request it posts the module's cached
     * services as a CACHE event, so a list can show them before the fetch ends. The module is
     * passed even when null.
     */
    @Override
    public void onAdded() {
        if (currentPage == 1) {
            List<Service> services = serviceModel.loadModelListModule(module);
            bus.post(new GetBussinessServiceSelectEvent(EventType.POSTING, LoadingState.CACHE, services));
        }
    }

    @Override
    public void onRun() throws Throwable {
        // A job constructed after this one makes this one skip all work, and it posts no events at
        // all.
        if (id == jobCounter.get()) {
            ResultList<Service> pageResult = null;
            try {

                EncodingBuilder params = new EncodingBuilder();
                // Each filter is sent only if it passes Strings.notEmpty, so unset filters stay
                // out of the query.
                if (Strings.notEmpty(sort)) {
                    params.add("sort", sort);
                }
                if (Strings.notEmpty(order)) {
                    params.add("order", order);
                }
                if (Strings.notEmpty(province)) {
                    params.add("province", province);
                }
                if (Strings.notEmpty(city)) {
                    params.add("city", city);
                }
                if (Strings.notEmpty(industryId)) {
                    params.add("industry_id", industryId);
                }
                // Checked only for null, so an empty keyword is still sent.
                if (keyword != null) {
                    params.add("keyword", keyword);
                }
                if (Strings.notEmpty(startDate)) {
                    params.add("start_date", startDate);
                }
                if (Strings.notEmpty(endDate)) {
                    params.add("end_date", endDate);
                }
                if (Strings.notEmpty(isFriend)) {
                    params.add("is_friend", isFriend);
                }
                if (Strings.notEmpty(sType)) {
                    params.add("s_type", sType);
                }
                if (Strings.notEmpty(size)) {
                    params.add("size", size);
                }
                if (Strings.notEmpty(lastUpdate)) {
                    // lastUpdate is sent under the add_time key.
                    params.add("add_time", lastUpdate);
                }
                if (Strings.notEmpty(userId)) {
                    params.add("user_id", userId);
                }
                if (Strings.notEmpty(showForward)) {
                    params.add("show_forward", showForward);
                }
                // The page number is always sent, unlike the optional filters.
                params.add("page", String.valueOf(currentPage));

                Response resp = TaskMethod.API_GET_SERVICE_SERVICESELECT.newRequest(params);
                // A null response leaves pageResult null. No FAILURE event is posted, and the
                // POSTED event below carries no data.
                if (resp != null) {
                    String responseStr = resp.body().string();

                    int code = resp.code();
                    Log.i("vita", "===result = " + responseStr);
                    // The status code goes to the parser with the body. The cast expects
                    // ServiceSelect to yield a ResultList of Service.
                    pageResult = (ResultList<Service>) simpleJsonFactory.getModel(responseStr, ReturnType.ServiceSelect, code);

                    if (pageResult != null) {
                        // Only page 1 clears the module's cached rows, so a refresh replaces the
                        // cache while later pages add to it.
                        if (currentPage == 1) {
                            serviceModel.deletModelListForModule(module);
                        }
                        List<Service> items = pageResult.getData();
                        // Tagging each item with the module lets loadModelListModule in onAdded
                        // find it later.
                        for (Service s : items) {
                            s.setModule(module);
                        }
                        Page page = pageResult.getPage();
                        // Without page info, maxPage keeps its previous value.
                        if (page != null) {
                            maxPage = page.getMaxPage();
                        }
                        serviceModel.insertOrReplaceAll(items);
                    }
                }
            } catch (final Exception e) {
                // Any Exception from building, sending, parsing or storing lands here. The FAILURE
                // event is followed by the POSTED event below.
                e.printStackTrace();

                bus.post(new GetBussinessServiceSelectEvent(EventType.FAILURE, null, null));
            }
            // Sent after success and failure alike: REFRESH for page 1, LOAD_MORE otherwise. If
            // the exception came after parsing, the parsed data is still attached.
            bus.post(new GetBussinessServiceSelectEvent(EventType.POSTED, (currentPage == 1) ? LoadingState.REFRESH : LoadingState.LOAD_MORE, pageResult != null ? pageResult.getData() : null));
        }
    }

    @Override
    protected void onCancel() {
    }

    /**
     * Retries unless the throwable is an AppException with a code from 400 to 499. A 404 gives
     * false, while a 500 or any other throwable gives true. onRun handles Exceptions inside its
     * try, so only what is thrown outside it reaches here.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return (!(throwable instanceof AppException)) || (((AppException) throwable).getCode() < 400 || ((AppException) throwable).getCode() > 499);
    }
}
