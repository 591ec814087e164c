/*
 * Fetches one page of services from the select endpoint using optional filter fields, stores the
 * parsed services through ServiceModel and posts them on the EventBus. Callers set the filters and
 * the page on a job instance before it runs. onRun turns each filled filter into a request
 * parameter, records the server's max page and always ends by posting an event. The static counter
 * means only the most recently constructed job of this class does any work, so older queued
 * instances exit silently. Paging state (currentPage, maxPage) lives on the instance and is read
 * by incrementPage and isLastPage.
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
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.GetServiceSelectEvent;
import cn.draviro.huangye.exception.AppException;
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

public class FetchServiceSelectJob extends BaseJob {
    /**
     * Shared by every instance; each constructor takes the next value as its id, so onRun can tell
     * whether a newer job of this class has been created since.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * 1-based page number sent as the page parameter; page 1 marks the posted result as a refresh
     * rather than a load-more.
     */
    private int currentPage = 1;
    private String sort;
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
    /**
     * Zero until a response carrying page info has been parsed; incrementPage and isLastPage
     * compare against it.
     */
    private int maxPage;

    /**
     * Transient fields are skipped by Java serialization, so they are filled by injection rather
     * than stored with the job.
     */
    @Inject
    protected transient ServiceModel serviceModel;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    EventBus bus;

    private final int id;

    private String cache;


    public FetchServiceSelectJob(String cache){
        // Low priority, held until network is available, and grouped with the other "fetch-system"
        // jobs so they run one after another rather than in parallel.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        id = jobCounter.incrementAndGet();
        this.cache = cache;
    }

    @Override public void onAdded() {
    	
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void resetCurrentPage() {
        currentPage = 1;
    }

    /**
     * Advances while maxPage is at least currentPage: with maxPage 3, page 3 moves to 4 and page 4
     * stays. Before any response maxPage is 0, so page 1 does not advance.
     */
    public void incrementPage(){
        if(maxPage >= currentPage)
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
	 * True before any response, since maxPage is 0; with maxPage 3 it is true from page 3 on.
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

	@Override public void onRun() throws Throwable {
        // A newer instance exists, so this one exits without a request or an event.
        if(id != jobCounter.get()){
            return;
        }

        ResultList<Service> result = null;

        try {
            EncodingBuilder eb = new EncodingBuilder();
            if(Strings.notEmpty(sort))
            	eb.add("sort", sort);
            if(Strings.notEmpty(order))
            	eb.add("order", order);
            if(Strings.notEmpty(province))
            	eb.add("province", province);
            if(Strings.notEmpty(city))
            	eb.add("city", city);
            if(Strings.notEmpty(industryId))
            	eb.add("industry_id", industryId);
            // Unlike the other filters, keyword is sent whenever it is non-null, so an empty
            // string still reaches the server as an empty keyword.
            if(keyword != null)
            	eb.add("keyword", keyword);
            if(Strings.notEmpty(startDate))
            	eb.add("start_date", startDate);
            if(Strings.notEmpty(endDate))
            	eb.add("end_date", endDate);
            if(Strings.notEmpty(isFriend))
            	eb.add("is_friend", isFriend);
            if(Strings.notEmpty(sType))
            	eb.add("s_type", sType);
            if(Strings.notEmpty(size))
            	eb.add("size", size);
            // The lastUpdate value travels under the add_time parameter.
            if(Strings.notEmpty(lastUpdate))
            	eb.add("add_time", lastUpdate);
            if(Strings.notEmpty(userId))
            	eb.add("user_id", userId);
            eb.add("page", String.valueOf(currentPage));

            // A null response skips parsing and leaves result null.
            Response response = TaskMethod.API_GET_SERVICE_SERVICESELECT.newRequest(eb);
            if(response != null) {
                String body = response.body().string();
                int httpResultCode = response.code();
                Log.i("vita", "===result = " + body);

                result = (ResultList<Service>) simpleJsonFactory.getModel(body, ReturnType.ServiceSelect, httpResultCode);
                if (result != null) {
                	List<Service> serviceList = result.getData();
                	// Each service is tagged with this job's isFriend filter before storage; on a
                	// first run with isFriend null they are given null.
                	for(Service service : serviceList){
                		service.setIsFriend(this.isFriend);
                	}
                	
                    Page page = result.getPage();
                    // Without page info, maxPage keeps its previous value.
                    if(page != null)
                        maxPage = page.getMaxPage();
                    serviceModel.insertOrReplaceAll(serviceList);
                }
            }
        } catch(Exception e){
            // Any failure in building, sending or parsing is only logged; result stays null and
            // the event below still goes out with null data.
            e.printStackTrace();
        }
        
        // Runs after the request, so it only affects later runs of this same instance, which then
        // send is_friend=0.
        if(this.isFriend == null){
        	this.isFriend = String.valueOf(0);
        }
        
        // Posted on success and failure alike; subscribers can tell them apart only by the null
        // data.
        bus.post(new GetServiceSelectEvent(
        		EventType.POSTED, 
        		(currentPage == 1 ? LoadingState.REFRESH: LoadingState.LOAD_MORE),
        		(result == null) ? null : result.getData()));
    }

    @Override protected void onCancel() {

    }

    /**
     * Returns false only for an AppException whose code lies in 400–499: code 404 gives false,
     * while code 500 or any other throwable gives true, allowing a rerun.
     */
    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return !(throwable instanceof AppException) || !(((AppException)throwable).getCode() >= 400
                && ((AppException)throwable).getCode() <= 499);
    }
}
