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
import cn.draviro.huangye.event.service.select.GetProductListSelectEvent;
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

/**
 * Description :
 * 产品select查询的job
 */
public class FetchProductListSelectJob extends BaseJob
{
    /**
     * Shared by every instance of this class. Each constructor call takes the next value, so the
     * highest id always belongs to the newest job.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    @Inject
    EventBus bus;

    /**
     * Transient, so Java serialization skips it and any deserialized copy needs injecting again.
     */
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    @Inject
    protected transient ServiceModel serviceModel;

    private int currentPage = 1;
    private String sort;
    /**
     * Defaults to descending. Setting it to null or empty leaves the order parameter out of the
     * request.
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
    private int maxPage;
    private String lastUpdate;
    private String userId;
    private String module;

    public FetchProductListSelectJob()
    {
        // Low priority and needs a network connection. It shares the "fetch-system" group, so
        // queued jobs in that group run one at a time.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        id = jobCounter.incrementAndGet();
    }

    public void setCurrentPage(int page)
    {
        this.currentPage = page;
    }

    public void resetCurrentPage(){
        currentPage = 1;
    }

    public void incrementPage(){
        // Advances only while maxPage is at least the current page. With maxPage 3 the page goes
        // 1, 2, 3, 4 and then stays at 4. With maxPage 0, before any response, it stays at 1.
        if (maxPage >= currentPage){
            currentPage++;
        }
    }

    public String getSort()
    {
        return sort;
    }

    public void setSort(String sort)
    {
        this.sort = sort;
    }

    public String getOrder()
    {
        return order;
    }

    public void setOrder(String order)
    {
        this.order = order;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getIndustryId()
    {
        return industryId;
    }

    public void setIndustryId(String industryId)
    {
        this.industryId = industryId;
    }

    public String getKeyword()
    {
        return keyword;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public String getIsFriend()
    {
        return isFriend;
    }

    public void setIsFriend(String isFriend)
    {
        this.isFriend = isFriend;
    }

    public String getsType()
    {
        return sType;
    }

    public void setsType(String sType)
    {
        this.sType = sType;
    }

    public String getSize()
    {
        return size;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public int getMaxPage()
    {
        return maxPage;
    }

    public void setMaxPage(int maxPage)
    {
        this.maxPage = maxPage;
    }

    /**
     * True once the page reaches maxPage. Also true before the first response, while maxPage is
     * still 0.
     */
    public boolean isLastPage(){
        return currentPage >= maxPage;
    }

    public String getLastUpdate()
    {
        return lastUpdate;
    }

    public void setLastUpdate(String last_update)
    {
        this.lastUpdate = last_update;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public void onAdded()
    {

    }

    @Override
    public void onRun() throws Throwable
    {
        // Only the most recently constructed job of this class goes on. An older one returns here
        // without a request and without posting any event.
        if (id != jobCounter.get()) return;

        ResultList<Service> resultList = null;
        try
        {
            EncodingBuilder eb = new EncodingBuilder();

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
            // Unlike the other filters, an empty keyword is still sent. Only null leaves it out.
            if (keyword != null)
                eb.add("keyword", keyword);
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
            // lastUpdate is sent to the server under the name add_time.
            if (Strings.notEmpty(lastUpdate))
                eb.add("add_time", lastUpdate);
            if (Strings.notEmpty(userId))
                eb.add("user_id", userId);
            // The page number is always sent, even when every filter is left out.
            eb.add("page",String.valueOf(currentPage));

            Response response = TaskMethod.API_GET_SERVICE_SERVICESELECT.newRequest(eb);

            if (response != null)
            {
                // Reads the whole body into memory. An OkHttp body can be read only once.
                String result = response.body().string();
                int code = response.code();

                Log.i("vita", "===result = " + result);
                resultList = (ResultList<Service>)simpleJsonFactory.getModel(result, ReturnType.ServiceSelect, code);

                if (resultList != null){
                    List<Service> serviceList = resultList.getData();

                    // Each service gets this job's isFriend value before it is stored, null
                    // included.
                    for (Service service : serviceList){
                        service.setIsFriend(isFriend);
                    }

                    Page vitaPage = resultList.getPage();
                    // maxPage changes only when the response carries page information. Otherwise
                    // the earlier value is kept.
                    if (vitaPage != null){
                        maxPage = vitaPage.getMaxPage();
                    }

                    serviceModel.insertOrReplaceAll(serviceList);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // After this failure event the method still falls through and posts POSTED below, with
            // null data.
            bus.post(new GetProductListSelectEvent(EventType.FAILURE, null, null));
        }

        // Page 1 is reported as a refresh and later pages as loading more. Data is null when there
        // was no response, no parsed result, or an exception.
        bus.post(new GetProductListSelectEvent(EventType.POSTED, (currentPage == 1) ? LoadingState.REFRESH : LoadingState.LOAD_MORE, resultList != null ? resultList.getData() : null));
    }

    @Override
    protected void onCancel()
    {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable)
    {
        // Codes 400 to 499 are not retried, while other codes and other throwables are. Exceptions
        // from the request block are caught in onRun and never reach here.
        if (throwable instanceof AppException)
        {
            AppException appException = (AppException)throwable;
            return !(appException.getCode() >= 400 && appException.getCode() <= 499);
        }
        return true;
    }
}
