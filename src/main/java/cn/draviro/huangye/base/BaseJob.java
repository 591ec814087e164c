package cn.draviro.huangye.base;

import android.os.Handler;
import android.os.Looper;

import cn.draviro.huangye.HuangYeApplication;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public abstract class BaseJob extends Job {

    protected static final String fetchCommon = "fetch-common";
    protected static final String fetchUser = "fetch-user";
    protected static final String fetchService = "fetch-system";
    /**
     * Handler on the main looper, used to post results to the UI thread from job threads.
     */
    protected static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    protected BaseJob(Params params) {
        super(params);
        HuangYeApplication.getInstance().inject(this);
    }
}
