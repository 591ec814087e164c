/*
 * Background job that fetches one page of the admire, forward, share or read list for an item. It
 * picks the endpoint from aticlesOperationType and sends only the non-empty filters plus the page
 * number. Callers set it up through the setters before queuing it; onAdded then posts any cached
 * admire list for the first page, and onRun performs the request. Only admire results are parsed:
 * they either set the unread counter and post a StatisticsEvent, or replace the module's cached
 * rows and post a GetAdmireListEvent. The paging fields let the caller step through pages with
 * incrementPage and isLastPage.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.service.GetAdmireListEvent;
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

/**
 * 获取点赞/转发/分享/阅读列表
 */
public class FetchAdmireShareForwardJob extends BaseJob {
    /**
     * 工作ID生成器
     */
    private final static AtomicInteger jobCounter = new AtomicInteger(0);

    @Inject
    protected transient EventBus bus;

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;

    @Inject
    protected transient MessageModel messageModel;

    /**
     * Taken from jobCounter at construction; onRun compares it with the counter, so only the most
     * recently constructed job of this class sends a request.
     */
    private final int id;

    private String sort;

    private String order;

    private String size;

    private String addTime;

    private String serviceId;

    private String userId;
    
    private String sType;

    /**
     * 1-based page number, sent as page; page 1 also enables the cache preload and selects the
     * REFRESH state.
     */
    private int currentPage = 1;

    /**
     * Set from the server's page info after each non-statistics admire response, and 0 until then.
     */
    private int maxPage;
    
    /**
     * When true, the admire response only sets the unread count, and the list is neither cached
     * nor posted.
     */
    private boolean isStatistics = false;

    private AticlesOperationType aticlesOperationType;
    
    private String noData;
    
    /**
     * Key under which admire rows are cached in MessageModel; onRun skips caching when it is
     * empty, while onAdded skips the preload only when it is null.
     */
    private String module;

    public  FetchAdmireShareForwardJob(){
        // Low priority, runs only with a network connection, and belongs to the fetch-system
        // group, so it runs one at a time with the other jobs in that group.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.id = jobCounter.incrementAndGet();

    }
    public AticlesOperationType getAticlesOperationType() {
        return aticlesOperationType;
    }

    public void setAticlesOperationType(AticlesOperationType aticlesOperationType) {
        this.aticlesOperationType = aticlesOperationType;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void resetCurrentPage() {
        this.currentPage = 1;
    }

    /**
     * Advances only while currentPage has not passed maxPage: with maxPage 3, page 3 moves to 4
     * and a further call leaves 4; while maxPage is still 0, page 1 stays at 1.
     */
    public void incrementPage() {
        if (maxPage >= this.currentPage)
            this.currentPage++;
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
     * 是否最后一页
     *
     * @return
     */
    public boolean isLastPage() {
        // Also true before any response has arrived, since maxPage starts at 0 and currentPage 1
        // >= 0.
        return currentPage >= maxPage;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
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

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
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
        /***==========================先加载缓存=======================*/
        if(currentPage==1 && aticlesOperationType == AticlesOperationType.Admire && module!=null){

            List<Admire> admireList = messageModel.lazyLoadModelListForAdmireModule(module);
            bus.post(new GetAdmireListEvent(EventType.POSTING,LoadingState.CACHE,admireList));
        }
        /***==========================先加载缓存END=======================*/
    }

    @Override
    public void onRun() throws Throwable {
        // Another job of this class was constructed after this one, so this one ends without a
        // request or an event.
        if (id != jobCounter.get()) {
            return;
        }

        // Without an operation type there is no endpoint to call and nothing is posted.
        if(this.aticlesOperationType == null){
            return;
        }
        
        try {
            EncodingBuilder eb = new EncodingBuilder();
            if (Strings.notEmpty(sort)) {
                eb.add("sort", sort);
            }
            if (Strings.notEmpty(order)) {
                eb.add("order", order);
            }
            if (Strings.notEmpty(size)) {
                eb.add("size", size);
            }
            if (Strings.notEmpty(addTime)) {
                eb.add("add_time", addTime);
            }
            if (Strings.notEmpty(userId)) {
                eb.add("user_id", userId);
            }
            
            if (Strings.notEmpty(serviceId)) {
                eb.add("service_id", serviceId);
            }
            
            if (Strings.notEmpty(sType)) {
                eb.add("s_type", sType);
            }
            
            if (Strings.notEmpty(noData)) {
                eb.add("no_data", noData);
            }
            
            // page is sent on every request, even when no other filter is set.
            eb.add("page", String.valueOf(currentPage));

            // 响应
            Response response = null;
            // Any other type, such as Collect, leaves response null, so nothing is parsed or
            // posted.
            if(this.aticlesOperationType == AticlesOperationType.Admire){
                response = TaskMethod.API_GET_SERVICE_ADMIRELIST.newRequest(eb);
            } else if(this.aticlesOperationType == AticlesOperationType.Forward){
                response = TaskMethod.API_GET_SERVICE_FORWARDLIST.newRequest(eb);
            } else if(this.aticlesOperationType == AticlesOperationType.Share){
                response = TaskMethod.API_GET_SERVICE_SHARELIST.newRequest(eb);
            } else if(this.aticlesOperationType == AticlesOperationType.Read){
                response = TaskMethod.API_GET_SERVICE_READLIST.newRequest(eb);
            }
            
            if (null != response) {
                // The body string and the status code both go to getModel for parsing.
                String result = response.body().string();
                int statusCode = response.code();
                Log.i("vita","===result = "+result);

                // Forward, share and read responses are read but not parsed or posted; only admire
                // lists go further.
                if(this.aticlesOperationType == AticlesOperationType.Admire){
                    ResultList<Admire> lists = (ResultList<Admire>)this.simpleJsonFactory.getModel(result, ReturnType.Admire, statusCode);
                    // Statistics mode takes only the page's count as the unread admire total and
                    // posts no list.
                    if(isStatistics){
                        if(lists!=null && lists.getPage()!=null){
                            Page page = lists.getPage();
                            AppStatic.admireUnReadCount = page.getCount();
                            bus.post(new StatisticsEvent(MessageStatisticsType.Admire, false));
                        }
                    } else {
                        if(Strings.notEmpty(module)){
                            if(lists != null && lists.getData()!=null){
                                // The first page replaces the module's cached rows: the old ones
                                // are deleted before inserting, while later pages add to them.
                                if(currentPage == 1){
                                    messageModel.dleletModelListForAdmireModule(module);
                                }
        
                                List<Admire> admireList = lists.getData();
                                for (Admire admire : admireList) {
                                    // Tagging each row with the module lets onAdded's
                                    // lazyLoadModelListForAdmireModule load this list again next
                                    // time.
                                    admire.setModule(module);
                                    messageModel.insertOrReplaceAdmire(admire);
                                }
                            }
                        }
                        
                        // A null result or a missing page keeps the previous maxPage.
                        Page page = lists != null ? lists.getPage() : null;
                        if(page!=null)
                            this.setMaxPage(page.getMaxPage());
        
                        // The event is posted even when parsing gave null, with REFRESH for page 1
                        // and LOAD_MORE for any later page.
                        bus.post(new GetAdmireListEvent(EventType.POSTED,currentPage==1? LoadingState.REFRESH:LoadingState.LOAD_MORE,
                                lists != null ? lists.getData() : null));
                    }
                    
                }
            }

        } catch (Exception e) {
            // The exception is logged and rethrown so shouldReRunOnThrowable decides on a retry.
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    protected void onCancel() {
        // Statistics jobs and non-admire types post nothing on cancel; admire list jobs post a
        // null list with the same REFRESH or LOAD_MORE state that onRun would use.
        if (!isStatistics && aticlesOperationType == AticlesOperationType.Admire) {
            bus.post(new GetAdmireListEvent(EventType.POSTED, currentPage==1? LoadingState.REFRESH:LoadingState.LOAD_MORE, null));
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Client errors in 400–499 are not retried, e.g. an AppException with code 404 returns
        // false; code 500 or any other throwable, such as an IOException, returns true and the
        // queue runs the job again.
        if (throwable instanceof AppException) {
            AppException e = (AppException) throwable;
            if (e.getCode() >= 400 && e.getCode() <= 499) {
                return false;
            }
        }
        return true;
    }
}
