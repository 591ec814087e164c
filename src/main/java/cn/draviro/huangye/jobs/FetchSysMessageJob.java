/*
 * Loads one page of system messages, caches them through MessageModel and posts them on the
 * EventBus, optionally refreshing the unread system-message count. When added at page 1, it first
 * posts the locally stored list as a CACHE event, so the screen can show something before the
 * network result. onRun then sends non-empty sort, order, size, add_time and no_data values plus
 * the page, stores the result and updates maxPage. Only the newest constructed instance performs
 * the request.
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
import cn.draviro.huangye.entity.SystemMessage;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.service.GetSysMessageListEvent;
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

public class FetchSysMessageJob extends BaseJob {

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private int currentPage = 1;
    private String sort;
    private String order;
    private String size;
    private String addTime;
    private int maxPage;
    private  String noData;
    /**
     * When set, a run also copies the page's count into AppStatic.systemUnReadCount and posts a
     * StatisticsEvent.
     */
    private boolean isStatistics = false;

    @Inject
    protected transient MessageModel messageModel;

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient EventBus bus;

    private final int id;

    public FetchSysMessageJob(){
        // Unlike the select job, network availability is not required before this job runs.
        super(new Params(Priority.LOW).groupBy("fetch-system"));
        id = jobCounter.incrementAndGet();
    }
 
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void resetCurrentPage() {
        currentPage = 1;
    }

    /**
     * Advances only while maxPage is at least currentPage, so page 1 with maxPage 0 stays put.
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
	 * True until a response has set maxPage above currentPage; with the initial maxPage of 0 it is
	 * true.
	 */
	public boolean isLastPage() {
		return currentPage >= maxPage;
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
	
	@Override public void onAdded() {
		// Only the first page gets the cached preview; load-more jobs post nothing when added.
		if(currentPage == 1){
            List<SystemMessage> systemMessageList = messageModel.lazyLoadModelList();
            bus.post(new GetSysMessageListEvent(EventType.POSTING, LoadingState.CACHE, systemMessageList));
		}
    }

    @Override public void onRun() throws Throwable {
        // An older instance exits here with no request and no event.
        if(id != jobCounter.get()){
            return;
        }
        ResultList<SystemMessage> result = null;

        try {
            EncodingBuilder eb = new EncodingBuilder();
            if(Strings.notEmpty(sort))
            	eb.add("sort", sort);
            if(Strings.notEmpty(order))
                eb.add("order", order);
            if(Strings.notEmpty(size))
            	eb.add("size", size);
            if(Strings.notEmpty(addTime))
            	eb.add("add_time", addTime);
            if(Strings.notEmpty(noData))
                eb.add("no_data", noData);
            eb.add("page", String.valueOf(currentPage));

            Response response = TaskMethod.API_GET_SERVICE_SYSMESSAGE.newRequest(eb);
            if(response != null) {
                String body = response.body().string();
                int httpResultCode = response.code();
                Log.i("vita", "===result = " + body);

                result = (ResultList<SystemMessage>) simpleJsonFactory.getModel(body, ReturnType.SystemMessage, httpResultCode);
                
                // The count comes from the page info, so the statistic updates only when the
                // response has one; the StatisticsEvent goes out before the messages are stored.
                if(this.isStatistics && (result != null) && (result.getPage() != null)){
                	Page page = result.getPage();
                    
                    AppStatic.systemUnReadCount = page.getCount();
                	bus.post(new StatisticsEvent(MessageStatisticsType.System, false));
                }
                
                if (result != null) {
                	List<SystemMessage> systemMessageList = result.getData();
                	Page page = result.getPage();
                	messageModel.insertOrReplaceAll(systemMessageList);
                	// Without page info, maxPage keeps its previous value.
                	if(page != null) {
	                    maxPage = page.getMaxPage();
	                }
                }
            }
        } catch(Exception e){
            // On any exception a FAILURE event is posted, and execution still falls through to the
            // POSTED event below, so subscribers receive both. The second has null data unless
            // result was parsed before the failure.
            e.printStackTrace();
            bus.post(new GetSysMessageListEvent(EventType.FAILURE, null, null));
        }
        
        // REFRESH for page 1, LOAD_MORE for later pages; data is null when nothing was parsed.
        bus.post(new GetSysMessageListEvent(
        		EventType.POSTED,
        		(currentPage == 1 ? LoadingState.REFRESH: LoadingState.LOAD_MORE),
        		(result == null) ? null : result.getData()));
    }


    @Override protected void onCancel() {

    }

    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returns false only for an AppException with a code in 400–499, such as 404; a 500 code
        // or any other throwable returns true.
        return !(throwable instanceof AppException) || !(((AppException)throwable).getCode() >= 400
                && ((AppException)throwable).getCode() <= 499);
    }
}
