/*
 * Loads regions at top level or as children of one region, posting a POSTING/CACHE GetRegionEvent
 * from RegionModel when queued and a POSTED/LOAD_MORE event once the server answers. onRun runs
 * only for the newest instance. It stamps each returned region with its parent id, stores the list
 * and rethrows failures so the queue can retry. onCancel posts a POSTED event with a null list, so
 * listeners still see the load end when the queue abandons the job.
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
import cn.draviro.huangye.base.type.RegionGetType;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.event.common.GetRegionEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.RegionModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchGetRegionJob extends BaseJob {
	/**
	 * Class-wide counter; each constructor takes the next value, so a job whose id is no longer
	 * current is stale.
	 */
	private static final AtomicInteger jobCounter = new AtomicInteger(0);

	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient RegionModel regionModel;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;


	private final int id;
	/**
	 * Used by both onAdded and onRun, so a setter call after queueing changes what each phase
	 * loads.
	 */
	private RegionGetType regionGetType;
	private Region region;

	public FetchGetRegionJob(RegionGetType regionGetType, Region region) {
		super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-region"));
		id = jobCounter.incrementAndGet();
		this.regionGetType = regionGetType;
		this.region = region;
	}

	/**
	 * 获取地区动作类型
	 */
	public RegionGetType getRegionGetType() {
		return regionGetType;
	}

	public void setRegionGetType(RegionGetType regionGetType) {
		this.regionGetType = regionGetType;
	}

	public Region getRegion() {
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	/**
	 * Posting the stored list at once lets listeners show cached regions before the network result
	 * arrives.
	 */
	@Override
	public void onAdded() {
		List<Region> regions = null;
		if (regionGetType == RegionGetType.ParentRegion) {
			regions = regionModel.lazyLoadModelListByParentRegionId();
		} else {
			// A child request without a region leaves the list null, and the CACHE event carries
			// null.
			if (null != region)
				regions = regionModel.lazyLoadModelListByParentRegionId(region.getRegionId());
		}
		bus.post(new GetRegionEvent(EventType.POSTING, LoadingState.CACHE, regionGetType, regions));
	}

	@Override
	public void onRun() throws Throwable {
		// a newer job of this kind has been created, this one is no longer valid.
		if (id != jobCounter.get()) {
			// A stale job returns without posting a POSTED event.
			return;
		}

		List<Region> result = null;
		try {
			EncodingBuilder eb = new EncodingBuilder();
			if (regionGetType == RegionGetType.ParentRegion) {
				// Top-level regions are requested with parent id 0, the same id stamped on them
				// below.
				eb.add("parent_id", "0");
			} else {
				if (null == region) {
					// A child request without a region cannot name a parent, so it ends here with
					// a POSTED event carrying null.
					bus.post(new GetRegionEvent(EventType.POSTED, LoadingState.LOAD_MORE, regionGetType, null));
					return;
				}
				eb.add("parent_id", region.getRegionId());
			}

			Response response = TaskMethod.API_GET_USER_CHILD_REGION.newRequest(eb);
			if (response != null) {
				String body = response.body().string();
				int code = response.code();
				Log.i("vita", "===result = " + body);
				result = (List<Region>) simpleJsonFactory.getModel(body, ReturnType.Region, code);
				if (result != null) {
					for (Region i : result) {
						if (regionGetType == RegionGetType.ParentRegion) {
							// Stamping the requested parent id lets
							// lazyLoadModelListByParentRegionId in onAdded find these rows on
							// later runs.
							i.setParentRegionId("0");
						} else {
							i.setParentRegionId(region.getRegionId());
						}
					}
					// Any non-null list is stored, including an empty one.
					regionModel.insertOrReplaceAll(result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing skips the POSTED event below and hands the failure to the queue, which
			// consults shouldReRunOnThrowable.
			throw e;
		}

		// The result is null when there was no response.
		bus.post(new GetRegionEvent(EventType.POSTED, LoadingState.LOAD_MORE, regionGetType, result));
	}

	@Override
	protected void onCancel() {
		// Sends the same POSTED/LOAD_MORE event as a failed run, with a null list, so waiting
		// listeners are released.
		bus.post(new GetRegionEvent(EventType.POSTED, LoadingState.LOAD_MORE, regionGetType, null));
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		if (throwable instanceof AppException) {
			AppException e = (AppException) throwable;
			if (e.getCode() >= 400 && e.getCode() <= 499) {
				// For example, a 404 AppException ends the job without a retry, while a 500 or any
				// non-AppException throwable lets it run again.
				return false;
			}
		}
		return true;
	}

}
