package cn.draviro.huangye.base;

import android.os.Handler;
import android.os.Looper;

import cn.draviro.huangye.HuangYeApplication;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseJob extends Job {

    protected static final String fetchCommon = "fetch-common";
    protected static final String fetchUser = "fetch-user";
    protected static final String fetchService = "fetch-system";
    /**
     * Handler on the main looper, used to post results to the UI thread from job threads.
     */
    protected static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());
    /**
     * The newest job id per job class and key, for jobs where a newer one for the same key
     * supersedes an older one that has not run yet.
     */
    private static final ConcurrentHashMap<String, Integer> LATEST_JOB_IDS = new ConcurrentHashMap<String, Integer>();

    protected BaseJob(Params params) {
        super(params);
        HuangYeApplication.getInstance().inject(this);
    }

    /** Records id as the newest job of this class for key. */
    protected void markLatest(String key, int id) {
        LATEST_JOB_IDS.put(getClass().getName() + ":" + key, id);
    }

    /**
     * Whether a newer job of this class was marked for key after id. A job that is not superseded
     * clears its mark, so the map only holds jobs that have not run yet.
     */
    protected boolean isSuperseded(String key, int id) {
        String classKey = getClass().getName() + ":" + key;
        Integer latest = LATEST_JOB_IDS.get(classKey);
        if (latest != null && latest != id) {
            return true;
        }
        LATEST_JOB_IDS.remove(classKey, id);
        return false;
    }
}
