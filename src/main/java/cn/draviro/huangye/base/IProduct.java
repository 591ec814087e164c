/*
 * Write-only contract for product records, with setters for image, price, location, industry,
 * service and order fields. Every setter takes a string, so price and minimum order amount get no
 * numeric check at this level.
 */
package cn.draviro.huangye.base;

import java.io.Serializable;

public interface IProduct extends Serializable{
    void setProductImg(String productImg);

    void setUpgradeTime(String upgradeTime);

    void setIndustryId(String industryId);

    void setSContent(String sContent);

    void setPriceUnit(String priceUnit);

    void setProductSImg(String productSImg);

    void setPrice(String price);

    void setProvince(String province);

    void setProductId(String productId);

    void setServiceId(String serviceId);

    void setModeId(String modeId);

    void setCity(String city);

    void setMinBuynum(String minBuynum);

    void setProductName(String productName);

    void setProductDesc(String productDesc);

    void setRecommend(String recommend);

    void setIndustryName(String industryName);
}
