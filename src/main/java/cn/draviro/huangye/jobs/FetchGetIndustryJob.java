/*
 * Loads industries either at top level or as children of one given industry, reporting first from
 * the local store and then from the server. onAdded posts a POSTING/CACHE GetIndustryEvent built
 * from IndustryModel as soon as the job is queued. onRun, if this is still the newest instance,
 * requests the list for the parent id, stamps each result with that parent id, stores non-empty
 * results and posts a POSTED/LOAD_MORE event. Child lists already fetched are skipped through a
 * cache key per industry.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.cache.FunctionCacheSetting;
import cn.draviro.huangye.base.cache.SimpleCacheStrategy;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.IndustryGetType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.event.common.GetIndustryEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.IndustryModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 获取行业信息任务
 */
public class FetchGetIndustryJob extends BaseJob {
	/**
	 * Class-wide counter; each constructor takes the next value, so only the latest job's id
	 * equals it when onRun checks.
	 */
	private static final AtomicInteger jobCounter = new AtomicInteger(0);

	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient IndustryModel industryModel;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;


	private final int id;
	/**
	 * Read by both onAdded and onRun, so changing it through the setter after queueing changes
	 * which list each phase reports.
	 */
	private IndustryGetType industryGetType;
	private Industry industry;

	public FetchGetIndustryJob(IndustryGetType industryGetType, Industry industry) {
		super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-industry"));
		id = jobCounter.incrementAndGet();
		this.industryGetType = industryGetType;
		this.industry = industry;
	}

	/**
	 * 获取到的行业 若为获取父行业,则为null
	 */
	public Industry getIndustry() {
		return industry;
	}

	public void setIndustry(Industry industry) {
		this.industry = industry;
	}

	/**
	 * 获取行业动作类型
	 */
	public IndustryGetType getIndustryGetType() {
		return industryGetType;
	}

	public void setIndustryGetType(IndustryGetType industryGetType) {
		this.industryGetType = industryGetType;
	}

	/**
	 * The cached list is posted immediately so a listener can show stored industries while the
	 * network request waits.
	 */
	@Override
	public void onAdded() {
		List<Industry> industries = null;
		if (industryGetType == IndustryGetType.ParentIndustry) {
			industries = industryModel.lazyLoadModelListByParentIndustryId();
		} else {
			// With a child request and no industry, the list stays null and the CACHE event
			// carries null.
			if (null != industry)
				industries = industryModel.lazyLoadModelListByParentIndustryId(industry.getIndustryId());
		}
		bus.post(new GetIndustryEvent(EventType.POSTING, LoadingState.CACHE, industryGetType, industries));
	}

	@Override
	public void onRun() throws Throwable {
		// a newer job of this kind has been created, this one is no longer valid.
		if (id != jobCounter.get()) {
			// A stale job returns here without posting a POSTED event; only the CACHE event from
			// onAdded went out for it.
			return;
		}

		// A fresh strategy is built per run, so any memory of loaded industries must come from the
		// strategy's own storage.
		SimpleCacheStrategy simpleCacheStrategy = new SimpleCacheStrategy(new FunctionCacheSetting());
		List<Industry> result = null;
		try {
			EncodingBuilder eb = new EncodingBuilder();
			if (industryGetType == IndustryGetType.ParentIndustry) {
				// Top-level industries are requested with parent id 0 and are never checked
				// against or recorded in the cache.
				eb.add("parent_id", "0");
			} else {
				if (null != industry) {
					// Example: for industry id 12 the key is industryId12; when operate returns
					// true the run ends with no POSTED event.
					if (simpleCacheStrategy.operate("industryId" + industry.getIndustryId())) {
						//已经加载过该行业 返回
						return;
					}
					eb.add("parent_id", industry.getIndustryId());
				}
			}

			Response response = TaskMethod.API_GET_USER_CHILD_INDUSTRY.newRequest(eb);
			if (response != null) {
				String body = response.body().string();
				int code = response.code();
				Log.i("vita", "===result = " + body);
				result = (List<Industry>) simpleJsonFactory.getModel(body, ReturnType.Industry, code);
				if (result != null) {
					// Each item is given the parent id it was requested under, so the
					// lazyLoadModelListByParentIndustryId calls in onAdded can find it later.
					for (Industry i : result) {
						if (industryGetType == IndustryGetType.ParentIndustry) {
							i.setParentIndustryId("0");
						} else {
							i.setParentIndustryId(industry.getIndustryId());
						}
					}
					// The key is saved for any non-null child result, even an empty one, so that
					// industry is skipped on later runs.
					if (industryGetType != IndustryGetType.ParentIndustry && null != industry) {
						simpleCacheStrategy.saveCacheKey("industryId" + industry.getIndustryId());
					}
				}
				// Only non-empty results are written; an empty list is still posted below but
				// leaves the store unchanged.
				if (result != null && result.size() != 0) {
					if (null != industry)
						Log.i("vita",industry.getIndustryName());
					for (Industry i : result) {
						Log.i("vita", i.getParentIndustryId() + i.getIndustryName());
					}
					industryModel.insertOrReplaceAll(result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// result is null when there was no response or an exception was caught above.
		bus.post(new GetIndustryEvent(EventType.POSTED, LoadingState.LOAD_MORE, industryGetType, result));
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		if (throwable instanceof AppException) {
			AppException e = (AppException) throwable;
			if (e.getCode() >= 400 && e.getCode() <= 499) {
				return false;
			}
		}
		// Codes 400 to 499 inclusive are not retried; any other throwable requests another run.
		return true;
	}

}
