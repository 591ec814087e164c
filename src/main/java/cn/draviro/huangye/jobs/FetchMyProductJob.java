/*
 * Background job that refreshes the user's product list together with its Read records and mirrors
 * both in MyProductModel. onAdded bundles the cached products and the Read rows tagged
 * READ_PRODUCT into a MyProductVo and posts it as POSTING/CACHE. onRun fetches from the server,
 * parses a MyProductVo with ReturnType.MyProduct, replaces the cached products and READ_PRODUCT
 * reads, and posts the result as POSTED/REFRESH. Each instance takes the next value of a
 * class-wide counter, and only the newest one does the fetch. onCancel posts POSTED/REFRESH with
 * null.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.MyProduct;
import cn.draviro.huangye.entity.Read;
import cn.draviro.huangye.event.service.GetMyProductEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.MyProductModel;
import cn.draviro.huangye.vo.MyProductVo;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchMyProductJob extends BaseJob {

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * Stamp compared against jobCounter in onRun; constructing another FetchMyProductJob makes
     * this one stale.
     */
    private final int id;
    @Inject
    protected transient EventBus bus;
    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient MyProductModel myProductModel;

    public FetchMyProductJob() {
        super(new Params(Priority.LOW).requireNetwork());
        this.id = jobCounter.incrementAndGet();

    }

    @Override
    public void onAdded() {
        List<MyProduct> myProductList = myProductModel.lazyLoadModelList();
        // Only Read rows tagged with belong id READ_PRODUCT are loaded, which is the same tag onRun
        // writes.
        List<Read> readList = myProductModel.lazyLoadModelReadList(Constants.MyInfo.READ_PRODUCT);
        MyProductVo myProductVo = new MyProductVo();
        myProductVo.setProductList(myProductList);
        myProductVo.setReadList(readList);
        bus.post(new GetMyProductEvent(EventType.POSTING, LoadingState.CACHE, myProductVo));
    }

    @Override
    public void onRun() throws Throwable {
        // Stale jobs return without any event; for example, after two constructions the first has
        // id 1 while the counter reads 2.
        if (id != jobCounter.get()) {
            return;
        }
        MyProductVo result = null;
        try {
            EncodingBuilder eb = new EncodingBuilder();
            Response response = TaskMethod.API_GET_SERVICE_MYPRODUCT.newRequest(eb);
            if (response != null) {
                String resultStr = response.body().string();
                int statusCode = response.code();
                Log.i("vita", "===result = " + resultStr);
                result = (MyProductVo) simpleJsonFactory.getModel(resultStr, ReturnType.MyProduct, statusCode);
                // Nothing is deleted unless parsing yields a value, so a null parse result leaves
                // the cache as it was.
                if (result != null) {
                    myProductModel.deleteModelList();
                    // Deletes only Read rows tagged READ_PRODUCT, so rows under other belong ids
                    // survive.
                    myProductModel.deleteReadBelongId(Constants.MyInfo.READ_PRODUCT);
                    List<MyProduct> myProductList = result.getProductList();
                    // When the server omits the product list, the cache stays empty, because the
                    // delete above has already run.
                    if (myProductList != null) {
                        myProductModel.insertOrReplaceAll(myProductList);
                    }
                    List<Read> readList = result.getReadList();
                    // The same holds for reads: a null list leaves no READ_PRODUCT rows after the
                    // delete.
                    if (readList != null) {
                        for (Read read : readList) {
                            // Tags every incoming Read with READ_PRODUCT so the next
                            // lazyLoadModelReadList and deleteReadBelongId calls match these rows.
                            read.setBelongId(Constants.MyInfo.READ_PRODUCT);
                        }
                        myProductModel.insertOrReplaceReadAll(readList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so the queue applies shouldReRunOnThrowable; the event below is not posted
            // on this path.
            throw e;
        }
        bus.post(new GetMyProductEvent(EventType.POSTED, LoadingState.REFRESH, result));
    }

    @Override
    protected void onCancel() {
        bus.post(new GetMyProductEvent(EventType.POSTED, LoadingState.REFRESH, null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        final boolean shouldReRunOnThrowable;
        if (throwable instanceof AppException) {
            AppException appException = (AppException) throwable;
            int code = appException.getCode();
            // An AppException with a 4xx code (say 403) stops retries, while 5xx codes and any
            // other throwable return true.
            shouldReRunOnThrowable = !(code >= 400 && code <= 499);
        } else {
            shouldReRunOnThrowable = true;
        }
        return shouldReRunOnThrowable;
    }
}
