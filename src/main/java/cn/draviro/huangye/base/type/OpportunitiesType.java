package cn.draviro.huangye.base.type;

import java.io.Serializable;

/**
* 定义枚举类型，机遇的类型包括供应和需求
*/
public enum OpportunitiesType implements Serializable
{
    /**供应*/
    SUPPLY,
    /**需求*/
    DEMAND
}
