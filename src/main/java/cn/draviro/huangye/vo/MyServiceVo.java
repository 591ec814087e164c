package cn.draviro.huangye.vo;

import cn.draviro.huangye.entity.MyService;
import cn.draviro.huangye.entity.Read;

import java.io.Serializable;
import java.util.List;

/**
 * 我的话题：浏览记录和话题列表
 */
public class MyServiceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Read> readList;
    private List<MyService> serviceList;

    public List<Read> getReadList() {
        return readList;
    }

    public void setReadList(List<Read> readList) {
        this.readList = readList;
    }

    public List<MyService> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<MyService> serviceList) {
        this.serviceList = serviceList;
    }
}
