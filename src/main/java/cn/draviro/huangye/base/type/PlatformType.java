/*
 * Ties platform ids to constants: MOBILE 0, WEIBO 1, QQ 2. QQ is declared before WEIBO, so
 * ordinal() does not equal platformId.
 */
package cn.draviro.huangye.base.type;

import java.io.Serializable;

public enum  PlatformType implements Serializable {

    /** 手机*/
    MOBILE(0),

    /** QQ*/
    QQ(2),

    /** 微博*/
    WEIBO(1);

    private int platformId;
    PlatformType(int platformId){
        this.platformId = platformId;
    }

    public int getPlatformId() {
        return platformId;
    }

    /**
     * Any id other than 0, 1 or 2 falls back to MOBILE.
     */
    public static PlatformType ofModel(int platformId){
        for(PlatformType type : values()){
            if(type.platformId == platformId)
                return type;
        }
        return MOBILE;
    }
}
