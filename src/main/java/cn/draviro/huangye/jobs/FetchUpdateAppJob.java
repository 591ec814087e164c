/*
 * Job that asks the server whether a newer app version exists and reports the answer on the
 * EventBus. onRun sends the platform to the update endpoint and parses a Version. An update counts
 * as available only when all of these hold: isOn is 1; isTest is 0, or isTest is 1 in a debug
 * build; the server version is newer than the installed version code; and a download URL is
 * present. The module string picks the event: update_page gets UpdateVersionEvent, and any other
 * value gets AutoUpdateVersionEvent. Only the most recently constructed instance does any work.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.event.common.AutoUpdateVersionEvent;
import cn.draviro.huangye.event.common.UpdateVersionEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.utils.AppUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.Version;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 更新APP最新的版本
 */
public class FetchUpdateAppJob extends BaseJob {

    @Inject
    protected transient SimpleJsonFactory simpleJsonFactory;
    @Inject
    protected transient EventBus bus;
    private String module;
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    public FetchUpdateAppJob(String module) {
        // Uses the same fetch-system group as FetchSystemConfigJob, so the queue runs the two jobs
        // one at a time.
        super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
        this.module = module;
        id = jobCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (id != jobCounter.get()) {
            return;
        }
        // Stays 0 unless every update check below passes, in which case it becomes 1. It then
        // becomes the boolean in the posted event.
        int type = 0;
        try {

            EncodingBuilder eb = new EncodingBuilder();

            eb.add("platform", "android");
            Response response = TaskMethod.API_GET_SERVICE_UPDATE.newRequest(eb);
            // Stays null when there is no response, so the event then carries a null version with
            // no update.
            Version version = null;
            if (response != null) {
                final String result = response.body().string();
                final int code = response.code();
                Log.i("vita", "===result = " + result);
                version = (Version) simpleJsonFactory.getModel(result, ReturnType.Version, code);

                if (version != null && (version.getIsOn().equals("1") && version.getIsTest().equals("0") || (version.getIsOn().equals("1") && version.getIsTest().equals("1") && AppStatic.isDebug))) {
                    int currentVersionCode = AppUtils.getAppVersionCode(HuangYeApplication.getInstance());

                    // Turns the server version string into an integer that can be compared with
                    // the installed version code. It drops dots, letters, commas and CJK
                    // ideographs, then leading zeros, so "v1.0.5" becomes 105 and "0.9.1" becomes
                    // 91. A string that ends up empty, such as "0.0", makes parseInt throw, and
                    // the catch block reports no update.
                    String tempUpgradeVersionCode = version.getVersionCode().replace(".", "").replaceAll("[a-zA-Z,\\u4e00-\\u9fa5]", "").replaceFirst("^0*","");
                    int upgradeVersionCode = Integer.parseInt(tempUpgradeVersionCode);
                    if (upgradeVersionCode > currentVersionCode) {
                        // 有更新
                        if (Strings.notEmpty(version.getDownloadUrl())) {
                            type = 1;
                        }
                    }
                }
            }

            // Comparing with the literal first means a null module falls through to
            // AutoUpdateVersionEvent.
            if ("update_page".equals(module)) {
                bus.post(new UpdateVersionEvent(version, type == 1));
            } else {
                bus.post(new AutoUpdateVersionEvent(version, type == 1));
            }

        } catch (final Exception e) {
            // Any exception is consumed here after a no-update event is posted, so subscribers
            // still get an answer and the exception is not rethrown to the queue.
            if ("update_page".equals(module)) {
                bus.post(new UpdateVersionEvent(null, false));
            } else {
                bus.post(new AutoUpdateVersionEvent(null, false));
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        if (throwable instanceof AppException) {
            if (((AppException) throwable).getCode() >= 400 && ((AppException) throwable).getCode() <= 499) {
                return false;
            }
        }
        return true;
    }
}
