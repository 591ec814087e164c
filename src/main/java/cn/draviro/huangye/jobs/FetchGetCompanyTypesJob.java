/*
 * Downloads the full list of company types, replaces the locally stored list with it, and posts
 * the list as a GetCompanyTypesEvent. Instances share the fetch-getcompanyType queue group and a
 * class-wide id counter. Only the newest instance does any work; older ones return from onRun
 * silently.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.entity.CompanyTypes;
import cn.draviro.huangye.event.common.GetCompanyTypesEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.CompanyTypesModel;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FetchGetCompanyTypesJob extends BaseJob {
	private static final AtomicInteger jobCounter = new AtomicInteger(0);

	@Inject
	protected transient EventBus bus;
	@Inject
	protected transient CompanyTypesModel companyTypesModel;
	@Inject
	protected transient SimpleJsonFactory simpleJsonFactory;

	private final int id;

	public FetchGetCompanyTypesJob() {
		// Jobs in the same group are run one at a time by the queue, so two fetches never write
		// the model concurrently.
		super(new Params(Priority.LOW).requireNetwork().groupBy("fetch-getcompanyType"));
		id = jobCounter.incrementAndGet();
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		// a newer job of this kind has been created, this one is no longer valid.
		if (id != jobCounter.get()) {
			return;
		}

		// Left null when there is no response, when parsing fails or when an exception is caught;
		// the stored list is then left untouched and null is posted.
		List<CompanyTypes> result = null;

		try {
			EncodingBuilder eb = new EncodingBuilder();
			Response response = TaskMethod.API_GET_USER_COMPANY_TYPES.newRequest(eb);
			if (response != null) {
				String body = response.body().string();
				int code = response.code();
				Log.i("vita", "===result = " + body);
				result = (List<CompanyTypes>) simpleJsonFactory.getModel(body, ReturnType.CompanyTypes, code);
				if (result != null) {
					// Deleting before inserting drops types that are no longer in the response; a
					// non-null empty list therefore clears the store.
					companyTypesModel.deleteModelList();
					companyTypesModel.insertOrReplaceAll(result);
				}
			}
		} catch (Exception e) {
			// Any exception is swallowed here, so the event below is still posted, carrying
			// whatever result held before the failure.
			e.printStackTrace();
		}

		bus.post(new GetCompanyTypesEvent(result));
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		if (throwable instanceof AppException) {
			AppException e = (AppException) throwable;
			// An AppException coded 400 to 499 inclusive is treated as final; every other
			// throwable asks the queue to retry.
			if (e.getCode() >= 400 && e.getCode() <= 499) {
				return false;
			}
		}
		return true;
	}

}
