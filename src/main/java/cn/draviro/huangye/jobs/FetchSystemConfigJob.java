/*
 * Job that downloads the system configuration from the server and saves it locally. Each
 * constructor call takes the next number from a class-wide counter, and onRun does nothing unless
 * the instance holds the latest number, so only the most recently created job fetches. The
 * response body is parsed by SimpleJsonFactory into a SystemConfig and stored through
 * SystemConfigModel. Failures are logged and rethrown.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.SystemConfig;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.SystemConfigModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 下载系统配置信息的Job
 */
public class FetchSystemConfigJob extends BaseJob {
    /**
     * Transient, so the field is excluded from Java serialization of the job; its value comes from
     * injection.
     */
    @Inject protected transient SystemConfigModel systemConfigModel;

    @Inject protected transient SimpleJsonFactory simpleJsonFactory;

    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    public FetchSystemConfigJob() {
        // Low priority, runs only with a network, and shares the fetch-system group, whose jobs
        // the queue runs one after another.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));

        id = jobCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A later job has already bumped the counter. For example, with jobs 1 and 2 created, job
        // 1 returns here and only job 2 downloads.
        if (id != jobCounter.get()) {
            return;
        }
        try {

            // 下载系统配置信息
            EncodingBuilder eb = new EncodingBuilder();
            Response response = TaskMethod.API_GET_SYSTEM_CONFIG.newRequest(eb);
            if (response != null) {
                final String result = response.body().string();
                final int code = response.code();
                Log.i("vita", "===result = " + result);
                // 解析
                final SystemConfig systemConfig = (SystemConfig) simpleJsonFactory.getModel(result, ReturnType.SystemConfig, code);
                if(systemConfig!=null){
                    systemConfigModel.insertOrReplace(systemConfig);
                }
            }
        }catch (final Exception e){

            // Exceptions are passed on to shouldReRunOnThrowable, which decides whether to
            // retry.
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        if (throwable instanceof AppException) {
            // Client errors 400 to 499 are not retried, so 404 gives false. Any other code, such
            // as 500, or any other throwable is retried.
            if (((AppException) throwable).getCode() >= 400 && ((AppException) throwable).getCode() <= 499) {
                return false;
            }
        }
        return true;
    }
}
