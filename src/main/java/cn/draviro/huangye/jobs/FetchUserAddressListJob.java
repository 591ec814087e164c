/*
 * Job that syncs the user's contact list with the server and keeps a local copy under the
 * "contact" module of UserModel. When the job is queued, onAdded at once posts the stored contacts
 * as a POSTING event. onRun then requests the list with the optional sort, order, size, add_time
 * and friend_type parameters and replaces stored records that share a user id with the downloaded
 * ones. It reloads and sorts the stored list and posts it as a POSTED event. As with the other
 * fetch jobs, a class-wide counter lets only the most recently constructed instance run.
 */
package cn.draviro.huangye.jobs;

import android.util.Log;

import cn.draviro.huangye.api.EncodingBuilder;
import cn.draviro.huangye.api.TaskMethod;
import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.user.GetUserAddressListEvent;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.UserModel;
import cn.draviro.huangye.utils.Strings;

import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * 下载用户通讯录列表的Job
 */
public class FetchUserAddressListJob extends BaseJob {
    @Inject protected transient UserModel userModel;

    @Inject protected transient SimpleJsonFactory simpleJsonFactory;

    @Inject protected transient EventBus bus;

    /**
     * Shared by all instances. Each constructor takes the next value, and onRun compares against
     * the latest one.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private String sort;
    private String order;
    private String size;
    /**
     * Paging state held for callers. currentPage starts at 1 and maxPage at 0, so isLastPage stays
     * true until setMaxPage raises the limit.
     */
    private int currentPage = 1;
    private int maxPage;
    private String addTime;
    private String friendType;

    private final int id;

    public FetchUserAddressListJob() {
        super(new Params(Priority.LOW).requireNetwork());

        id = jobCounter.incrementAndGet();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void resetCurrentPage() {
        this.currentPage = 1;
    }

    public void incrementPage() {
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

    /**
     * True once the current page reaches the maximum, for example page 3 of 3, or any page while
     * maxPage is still 0.
     */
    public boolean isLastPage() {
        return currentPage >= maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    @Override
    public void onAdded() {
        List<User> contactList = userModel.lazyLoadModelListForModule("contact");
        bus.post(new GetUserAddressListEvent(EventType.POSTING, contactList));
    }

    @Override
    public void onRun() throws Throwable {
        if (id != jobCounter.get()) {
            return;
        }
        // Remains null if there is no response or an exception occurs before the reload, so the
        // POSTED event then carries null.
        List<User> addressList = null;
        try {
            // 下载用户通讯录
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
            } else {
                // A missing or empty addTime is sent as "0" rather than left out.
                eb.add("add_time", "0");
            }
            if (Strings.notEmpty(friendType)) {
                eb.add("friend_type", friendType);
            }

            Response response = TaskMethod.API_GET_USER_USERFRIEND.newRequest(eb);
            if (response != null) {
                final String result = response.body().string();
                final int code = response.code();
                Log.i("vita", "===result = " + result);
                // 解析
                addressList = (List<User>) simpleJsonFactory.getModel(result, ReturnType.UserAddressList, code);
                if (addressList != null) {
                    // 将本地同用户ID的删除
                    for (int i = 0; i < addressList.size(); i++) {
                        // Any stored contact with the same user id as this downloaded user is
                        // deleted. The downloaded user is tagged with the contact module so the
                        // later reload finds it.
                        User localedUser = userModel.loadModelForUserIdModule(addressList.get(i).getUserId(), "contact");
                        if (localedUser != null) {
                            localedUser.delete();
                        }
                        addressList.get(i).setModule("contact");
                    }
                    // 添加本地
                    userModel.insertOrReplaceAll(addressList);
                }
                // 重新载入
                addressList = userModel.lazyLoadModelListForModule("contact");
                // The list was just reloaded from local storage. This happens whenever a response
                // arrived, even if parsing gave null, so the event carries every stored contact
                // ordered by User's natural ordering, not only the downloaded ones.
                Collections.sort(addressList);
            }
        } catch (final Exception e) {

            // The exception is logged and swallowed, so the POSTED event below is still sent.
            e.printStackTrace();
        }
        bus.post(new GetUserAddressListEvent(EventType.POSTED, addressList));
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
