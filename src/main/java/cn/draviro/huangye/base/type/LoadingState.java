package cn.draviro.huangye.base.type;

/**
 * The last constant shares the enum's name and is referred to as LoadingState.LoadingState.
 */
public enum LoadingState {

    /**
     *刷新数据
     */
    REFRESH,

    /**
     * 上拉加载
     */
    LOAD_MORE,

    /**
     * 缓存
     */
    CACHE,

    //初始状态
    LoadingState
}
