/*
 * Answers rights questions for the current user from stored rights records. Each getter first
 * checks that AccountModel has a latest account. It then looks up the record for its key through
 * UserTypeRightsModel.getModelByVal and turns the record's text value into a number or flag,
 * falling back to a default when anything is missing. The two model fields are filled by Dagger
 * field injection and must be set before any getter runs. The single instance comes from
 * getInstance.
 */
package cn.draviro.huangye.manager;

import android.content.Context;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.UserTypeRights;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.UserTypeRightsModel;
import cn.draviro.huangye.utils.Strings;

import javax.inject.Inject;

// 用户权限数据管理
public class UserTypeRightsManager extends BaseManager {
    /**
     * Default for the numeric rights, and also the text value ("1") that marks pmeg sending as
     * free.
     */
    public static final int DEFAULT_VALUE = 1;
    /**
     * Keys passed to getModelByVal to pick each right's record.
     */
    private static final String service_img_numer = "service_img_numer";
    private static final String isfree_send_pmeg = "isfree_send_pmeg";
    private static final String publish_product_num = "publish_product_num";
    private static final String product_recom_num = "product_recom_num";
    private static final String product_img_number = "product_img_number";
    private static final String focus_num_perday = "focus_num_perday";

    private Context context;

    private static UserTypeRightsManager instance;

    public static UserTypeRightsManager getInstance() {
        if(null == instance)
            instance = new UserTypeRightsManager(HuangYeApplication.getInstance());
        return instance;
    }

    private UserTypeRightsManager(Context context) {
        this.context = context;
    }

    @Inject
    AccountModel accountModel;

    @Inject
    UserTypeRightsModel userTypeRightsModel;


    /**
     * The latest account (highest non-null UserId) from AccountModel; null means none is stored,
     * and every getter then returns its default.
     */
    private Account getAccount() {
        return accountModel.getLastModel();
    }

    /** 获取业务卡图片数量 */
    public int getServiceImgNumer() {
        // Example: a stored value "6" gives 6, while "six", a missing record, an empty value or no
        // account give 1. A parse failure is caught and printed, not thrown.
        int result = DEFAULT_VALUE;
        Account userAccount = getAccount();
        if (null != userAccount) {
            UserTypeRights userTypeRights = userTypeRightsModel.getModelByVal(service_img_numer);
            if (null != userTypeRights && Strings.notEmpty(userTypeRights.getValue())) {
                try {
                    result = Integer.parseInt(userTypeRights.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /** 判断pmeg是否免费 */
    public boolean isFreeSendPmeg() {
        // True only when the stored value is exactly "1"; "0", "2", " 1", no record or no account
        // all yield false.
        boolean result = false;
        Account userAccount = getAccount();
        if (null != userAccount) {
            UserTypeRights userTypeRights = userTypeRightsModel.getModelByVal(isfree_send_pmeg);
            if (null != userTypeRights && Strings.notEmpty(userTypeRights.getValue())) {
                if (userTypeRights.getValue().equals(String.valueOf(DEFAULT_VALUE)))
                    result = true;
                else
                    result = false;
            }
        }
        return result;
    }

    /** 获取可发布的商品项 */
    public int getPublishProductNum() {
        // Same lookup and fallback as getServiceImgNumer, keyed by publish_product_num.
        int result = DEFAULT_VALUE;
        Account userAccount = getAccount();
        if (null != userAccount) {
            UserTypeRights userTypeRights = userTypeRightsModel.getModelByVal(publish_product_num);
            if (null != userTypeRights && Strings.notEmpty(userTypeRights.getValue())) {
                try {
                    result = Integer.parseInt(userTypeRights.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /** 获取推荐商品的数量 */
    public int getProductRecomNum() {
        // Same lookup and fallback as getServiceImgNumer, keyed by product_recom_num.
        int result = DEFAULT_VALUE;
        Account userAccount = getAccount();
        if (null != userAccount) {
            UserTypeRights userTypeRights = userTypeRightsModel.getModelByVal(product_recom_num);
            if (null != userTypeRights && Strings.notEmpty(userTypeRights.getValue())) {
                try {
                    result = Integer.parseInt(userTypeRights.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /** 获取商品图片的数量 */
    public int getProductImgNumber() {
        // Same lookup and fallback as getServiceImgNumer, keyed by product_img_number.
        int result = DEFAULT_VALUE;
        Account userAccount = getAccount();
        if (null != userAccount) {
            UserTypeRights userTypeRights = userTypeRightsModel.getModelByVal(product_img_number);
            if (null != userTypeRights && Strings.notEmpty(userTypeRights.getValue())) {
                try {
                    result = Integer.parseInt(userTypeRights.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    @Override
    public boolean addData() {
        return false;
    }

}
