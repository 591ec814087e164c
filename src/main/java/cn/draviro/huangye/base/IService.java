package cn.draviro.huangye.base;

import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.ServiceImg;

import java.io.Serializable;
import java.util.List;

/**
 * Contract for a shared service post that combines the poster's profile, the product on offer and
 * social state such as collect, forward, comment and admire times and lists. Almost every member
 * is a setter, and getServiceId is the only reader. Code that holds an IService can therefore fill
 * it in and find its id but read nothing else through this type. Because it extends Serializable,
 * the list elements an implementation stores must also be serializable for the whole object to
 * serialize.
 */
public interface IService extends Serializable {
    void setPriceUnit(String priceUnit);

    void setCity(String city);

    void setHeadSImg(String headSImg);

    void setPrice(String price);

    void setCompanyJob(String companyJob);

    void setModeCn(String modeCn);

    void setProvinceCn(String provinceCn);

    void setIsForward(String isForward);

    void setHeadImg(String headImg);

    void setProductDesc(String productDesc);

    void setRecommend(String recommend);

    /**
     * Images, comments and admires arrive as lists of their own entity types rather than as
     * strings.
     */
    void setServiceImgList(List<ServiceImg> imgList);

    void setModeId(String modeId);

    void setFriendStatus(String friendStatus);

    void setIsEnable(String isEnable);

    void setProductId(String productId);

    void setShareTime(String shareTime);

    void setAddTime(String addTime);

    void setServiceId(String serviceId);

    void setCommentTime(String commentTime);

    void setProductName(String productName);

    void setIndustryCn(String industryCn);

    void setUpgradeStartTime(String upgradeStartTime);

    void setVerifyStatus(String verifyStatus);

    void setLastUpdate(String lastUpdate);

    void setSContent(String sContent);

    void setIndustryId(String industryId);

    void setUserId(String userId);

    void setMobile(String mobile);

    void setSType(String sType);

    void setIsCollect(String isCollect);

    void setCollectTime(String collectTime);

    void setCityCn(String cityCn);

    void setTypeId(String typeId);

    void setCompanyName(String companyName);

    void setName(String name);

    void setReadTime(String readTime);

    void setAdmireTime(String admireTime);

    void setCommentList(List<Comment> commentList);

    void setMinBuynum(String minBuynum);

    String getServiceId();

    void setAdmireList(List<Admire> admireList);

    void setUpgradeTime(String upgradeTime);

    void setSourceId(String sourceId);

    void setForwardTime(String forwardTime);

    void setProvince(String province);

    void setProductImg(String productImg);

    void setProductSImg(String productSImg);

    void setUpgradeEndTime(String upgradeEndTime);

}
