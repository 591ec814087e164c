/*
 * Background job that loads one page of the who-read-me list, caches it per module and announces
 * it on the event bus. When page 1 is requested, onAdded first posts the module's cached list
 * marked CACHE. onRun works only in the newest instance. It sends each of sort, order, size,
 * add_time and no_data that is non-empty, plus the page number. In statistics mode a response with
 * page info only updates the shared unread count and posts a StatisticsEvent. Otherwise the
 * module's cached rows are replaced, maxPage is taken from the response, and a POSTED event
 * carries the data, marked REFRESH for page 1 and LOAD_MORE for later pages.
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
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.user.GetWhoReadMeListEvent;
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

public class FetchWhoReadMeJob extends BaseJob {

	private final static AtomicInteger jobCounter = new AtomicInteger(0);

	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;
	@Inject
	protected transient ServiceModel serviceModel;

	private final int id = jobCounter.incrementAndGet();

	private String module;

	private String sort;

	private String order;

	private String size;

	/**
	 * Pages are counted from 1; page 1 alone triggers the cache post in onAdded and the REFRESH
	 * state.
	 */
	private int currentPage = 1;

	/**
	 * maxPage stays 0 until setMaxPage is called or a response carries page info.
	 */
	private int maxPage;

	private String addTime;

	private String noData;

	private boolean isStatistics = false;

	public FetchWhoReadMeJob() {
		super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-system"));
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void resetCurrentPage() {
		this.currentPage = 1;
	}

	public void incrementPage() {
		// The page can move one step past maxPage: with maxPage 3, calls move 1→2→3→4 and then
		// stay at 4, and with maxPage still 0 the page stays at 1.
		if (maxPage >= currentPage)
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

	public boolean isLastPage() {
		// Returns true once currentPage reaches maxPage, for example page 3 of 3, and also while
		// maxPage is still 0.
		return currentPage >= maxPage;
	}

	/**
	 * Returns the value stored by setAddTime, which onRun sends as add_time.
	 */
	public String getLastTime() {
		return addTime;
	}

	public void setAddTime(String lastTime) {
		this.addTime = lastTime;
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
		// The cache is read only for page 1 with a module set, because cached rows are stored per
		// module.
		if (currentPage == 1 && module != null) {
			try {
				List<Service> serviceList = serviceModel.loadModelListModule(module);
				// Subscribers get the cached list before the network result arrives.
				bus.post(new GetWhoReadMeListEvent(EventType.POSTING, LoadingState.CACHE, serviceList));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRun() throws Throwable {
		if (id == jobCounter.get()) {
			ResultList<Service> result = null;
			try {
				EncodingBuilder eb = new EncodingBuilder();
				if (Strings.notEmpty(sort))
					eb.add("sort", sort);
				if (Strings.notEmpty(order))
					eb.add("order", order);
				if (Strings.notEmpty(size))
					eb.add("size", size);
				if (Strings.notEmpty(addTime))
					eb.add("add_time", addTime);
				if (Strings.notEmpty(noData))
					eb.add("no_data", noData);
				// The page parameter is sent in every request, even when all the optional
				// parameters are empty.
				eb.add("page", String.valueOf(currentPage));
				Response response = TaskMethod.API_GET_USER_WHOREADME.newRequest(eb);
				if (response != null) {
					String body = response.body().string();
					int code = response.code();
					Log.i("vita", "===result = " + body);
					ResultList<Service> listResult = (ResultList<Service>) simpleJsonFactory.getModel(body, ReturnType.Whoreadme, code);
					// In statistics mode, a response with page info ends onRun here, leaving the
					// cache, maxPage and the list event untouched; if the page info is missing,
					// the list path below runs instead.
					if (isStatistics && null != listResult && null != listResult.getPage()) {
						Page page = listResult.getPage();
						// The page count is stored in a shared static field as the unread count.
						AppStatic.whoReadMeUnReadCount = page.getCount();
						bus.post(new StatisticsEvent(MessageStatisticsType.WhoReadMe, false));
						return;
					} else {
						result = listResult;
					}
					if (null != result) {
						List<Service> serviceList = result.getData();
						if (serviceList != null) {
							// The module's existing rows are cleared before the new entities are
							// stored, each tagged with the same module so the cache read in
							// onAdded finds them.
							serviceModel.deletModelListForModule(module);
							for (Service entity : serviceList) {
								entity.setModule(module);
								serviceModel.insertOrReplaceAll(serviceList);
							}
						}
						Page page = result.getPage();
						if (null != page) {
							// maxPage changes only here or through setMaxPage, so incrementPage
							// and isLastPage depend on an earlier successful response.
							maxPage = page.getMaxPage();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This event is posted after a success and after caught exceptions alike, with null
			// data on failure. The state follows currentPage, so page 1 gives REFRESH and page 2
			// gives LOAD_MORE.
			bus.post(new GetWhoReadMeListEvent(EventType.POSTED, currentPage == 1 ? LoadingState.REFRESH : LoadingState.LOAD_MORE, result != null ? result.getData() : null));
		}
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		boolean rerun = true;
		if (throwable instanceof AppException) {
			AppException appException = (AppException) throwable;
			if (appException.getCode() >= 400 && appException.getCode() <= 499) {
				rerun = false;
			}
		}
		return rerun;
	}

}
