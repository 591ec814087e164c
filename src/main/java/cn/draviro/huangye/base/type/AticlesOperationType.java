package cn.draviro.huangye.base.type;

/**
* 定义一个枚举类型，表示文章的操作类型
*/
public enum AticlesOperationType {
    /**收藏*/
    Collect,
    /**点赞*/
    Admire,
    /**分享*/
    Share,
    /**阅读数量*/
    Read,
    /**转发数量*/
    Forward,
    /**
     * None stands for no operation rather than a real article action.
     */
    None
}
