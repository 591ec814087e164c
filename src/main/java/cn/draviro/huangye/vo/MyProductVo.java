package cn.draviro.huangye.vo;

import cn.draviro.huangye.entity.MyProduct;
import cn.draviro.huangye.entity.Read;

import java.io.Serializable;
import java.util.List;

/**
 * 我的产品：浏览记录和产品列表
 */
public class MyProductVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Read> readList;
    private List<MyProduct> productList;

    public List<Read> getReadList() {
        return readList;
    }

    public void setReadList(List<Read> readList) {
        this.readList = readList;
    }

    public List<MyProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<MyProduct> productList) {
        this.productList = productList;
    }
}
